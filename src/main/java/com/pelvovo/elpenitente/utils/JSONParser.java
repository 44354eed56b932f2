/*
 * Makes one blocking HTTP request and turns the response body into a JSON object. On URL, network
 * or parse errors it returns an empty object instead, so the caller in this code never receives
 * null from it.
 */
package com.pelvovo.elpenitente.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

    // JSON PARSER CONSTRUCTOR
    public JSONParser() {

    }
    public JSONObject makeHttpRequest(String url, String method, List params) {
        // The object of this request: empty when it fails, so callers take their error path.
        JSONObject jObj = new JSONObject();

        HttpURLConnection con = null;
        try {
            URL obj = new URL(url);
            con = (HttpURLConnection) obj.openConnection();
            // Caching is switched off and no-cache headers are sent, so each call, such as an auto
            // refresh, gets current data rather than a stored copy.
            con.setUseCaches(false);
            con.setRequestProperty("Pragma", "no-cache");
            con.setRequestProperty("Expires", "0");

            // A stalled server gives up after 15 s to connect or 10 s between reads; the timeout
            // is an IOException, caught below, and the empty object is returned.
            con.setReadTimeout(10000); // milliseconds
            con.setConnectTimeout(15000); // milliseconds
            con.setRequestMethod(method);
            con.setRequestProperty("Content-length", "0");
            con.setAllowUserInteraction(false);

            con.connect();
            int status = con.getResponseCode();

            // Only 200 and 201 are parsed.
            if (status == HttpURLConnection.HTTP_OK
                    || status == HttpURLConnection.HTTP_CREATED) {
                BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
                StringBuilder sb = new StringBuilder();
                try {
                    String line;
                    // Lines are rejoined with newline characters until the end of the stream, and
                    // br is closed even if reading fails.
                    while ((line = br.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                } finally {
                    br.close();
                }

                String json = sb.toString();
                // A body that is not a JSON object throws JSONException, caught below, so the
                // empty object is kept.
                jObj = new JSONObject(json);

                Log.i("JSONPARSER DEBUG", json);
            }
        } catch (MalformedURLException e) {
            Log.i("PRUEBA", "ERROR 1"+ e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            Log.i("PRUEBA", "ERROR 2"+ e.getMessage());
            e.printStackTrace();
        } catch (JSONException e) {
            Log.i("PRUEBA", "ERROR 3"+ e.getMessage());
            e.printStackTrace();
        } finally {
            // The connection is released on every path, whether the request succeeds or fails.
            if (con != null) {
                con.disconnect();
            }
        }

        return jObj;

    }

}
