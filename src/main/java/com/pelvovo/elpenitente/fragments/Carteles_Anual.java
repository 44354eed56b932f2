/*
 * Shows a list of posters from one fixed "annual" feed, chosen by the province key stored in
 * shared preferences. onCreateView reads that key and makes each list item open VerCartel with the
 * poster id. It then either reuses a list restored from saved state or starts CargarDatos.
 * CargarDatos shows a progress dialog and fetches and parses JSON off the main thread into the
 * shared Carteles list. Back on the main thread it rebinds the ListView through refreshAdapter, or
 * offers a retry dialog. Carteles is the one list used by the click handler, the adapter, the task
 * and state saving.
 */
package com.pelvovo.elpenitente.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.adapter.CartelesAdapter;
import com.pelvovo.elpenitente.model.Cartel;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.ver.VerCartel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Carteles_Anual extends Fragment {

    ArrayList<HashMap<String, String>> contenido;
    CoordinatorLayout linear;
    String pro;
    SharedPreferences settings;
    private ProgressDialog pDialog;

    // Creating JSON Parser object
    JSONParser jParser = new JSONParser();

    /**
     * Backing list for the adapter; positions reported by the ListView are used directly as
     * indices into it.
     */
    private List<Cartel> Carteles;
    ArrayList<HashMap<String, String>> empresaList;

    ListView lista;

    // url to get the list of posters
    String url_datos;

    // JSON Node names
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_RESULTADOS = "carteles";
    private static final String TAG_ID = "id";
    private static final String TAG_IDCOFRADIA = "idcofradia";
    private static final String TAG_CORTO = "corto";

    // posters JSONArray
    JSONArray resultados = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.pers_pasion, container, false);

        // Hashmap for ListView
        empresaList = new ArrayList<>();

        lista = rootView.findViewById(R.id.listAllProducts);

        settings = getContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);// Abrimos las preferencias
        // The province key becomes a path segment of the feed address built in onPreExecute.
        pro = settings.getString("url", "malaga"); // Recogemos url asociada a la provincia del usuario

        contenido = new ArrayList<>();

        linear = rootView.findViewById(R.id.linear);

        lista = rootView.findViewById(R.id.listAllProducts);
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes Carteles directly, which relies on refreshAdapter building
                // the adapter from this same list.
                Cartel c = Carteles.get(position);

                Intent i = new Intent(getActivity(), VerCartel.class);
                // por cada elemento enviamos su id
                i.putExtra("id", c.getId());
                startActivity(i);

            }
        });

        // Must run before the size check below, because Carteles has no list until restoreState
        // assigns one.
        restoreState(savedInstanceState);

        // A non-empty restored list avoids a second download when the view is recreated; a fresh
        // start or a saved empty list triggers a fetch.
        if (Carteles.size() == 0) {
            new CargarDatos().execute();
        } else {
            refreshAdapter();
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saved under the same key that restoreState reads back; the cast assumes Carteles is an
        // ArrayList.
        savedInstanceState.putParcelableArrayList("Carteles", (ArrayList<? extends Parcelable>) Carteles);
    }

    @Override
    public void onDestroy() {
        // A task still loading when the fragment is destroyed would leave its progress dialog on
        // screen, so it is dismissed here before the fragment goes away.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Takes the saved list when the fragment is being recreated, otherwise starts with an empty
     * list that the first download fills.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null)
            Carteles = new ArrayList<>();
        else
            Carteles = savedInstanceState.getParcelableArrayList("Carteles");
    }

    /**
     * Builds a new adapter on each call instead of notifying the old one, so the ListView always
     * reflects the current contents of Carteles.
     */
    private void refreshAdapter() {
        lista.setAdapter(new CartelesAdapter(getActivity(), Carteles));
    }

    /**
     * Background Async Task to load all posters by making HTTP Request
     */
    class CargarDatos extends AsyncTask<Void, Void, Boolean> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage(getResources().getString(R.string.loadcarteles));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();

            // Rebuilt on every run, including retries, from the province key read in onCreateView.
            url_datos = "https://cartel-feed.example/" + pro + "/json/get_anual_carteles.json";

        }

        /**
         * getting all posters from url
         */
        protected Boolean doInBackground(Void... p) {

            // Building Parameters
            ArrayList params = new ArrayList<>();

            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_datos, "GET", params);

            // Any exception in this block, such as a missing key or getInt on a null json object,
            // becomes false and leads to the retry dialog.
            try {
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);

                // When success is anything other than 1 the list is left as it was and the task
                // still returns true, so the old list is shown again.
                if (success == 1) {

                    // Clearing before the loop means a parse failure partway through the array
                    // leaves only the posters added so far.
                    Carteles.clear();
                    // posters found
                    // Getting Array of posters
                    resultados = json.getJSONArray(TAG_RESULTADOS);

                    // looping through all posters
                    for (int i = 0; i < resultados.length(); i++) {
                        JSONObject c = resultados.getJSONObject(i);
                        Carteles.add(from(c));
                    }
                }
            } catch (Exception e) {
                return false;
            }

            return true;
        }

        /**
         * Maps one array element to a Cartel; getString throws JSONException if any of the three
         * keys is missing, which aborts the whole load.
         */
        private Cartel from(JSONObject jsonObject) throws JSONException {
            // Storing each json item in variable
            String id = jsonObject.getString(TAG_ID);
            String cofradia = jsonObject.getString(TAG_IDCOFRADIA);
            String corto = jsonObject.getString(TAG_CORTO);
            // creating new Cartel
            return new Cartel(id, cofradia, corto);
        }

        /**
         * After completing background task Dismiss the progress dialog
         * *
         */
        @Override
        protected void onPostExecute(Boolean isSuccessful) {
            // If the fragment was detached while loading, nothing is touched, since getResources
            // and getActivity need an attached host.
            if (getContext() == null) return;

            pDialog.dismiss();

            if (isSuccessful) {
                refreshAdapter();
            } else {
                AlertDialog.Builder alerta = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                alerta.setTitle(getResources().getString(R.string.app_name));
                alerta.setMessage(getResources().getString(R.string.respuestaerror));
                alerta.setCancelable(true);
                // Yes starts a fresh CargarDatos for the same province; No opens Principal.
                alerta.setPositiveButton(getResources().getString(R.string.si),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialoginterface, int i) {
                                new CargarDatos().execute();
                            }
                        }).setNegativeButton(getResources().getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialoginterface, int i) {
                                startActivity(new Intent(getActivity(), Principal.class));
                            }
                        });
                alerta.show();
            }

        }

    }
}
