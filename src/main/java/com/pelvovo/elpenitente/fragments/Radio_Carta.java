/*
 * Shows a web page in a WebView inside the fragment, choosing the address from the stored
 * province, and displays a long Snackbar with a loading message as it opens.
 */
package com.pelvovo.elpenitente.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.pelvovo.elpenitente.R;

public class Radio_Carta extends Fragment {
    String url;

    public Radio_Carta() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.directo_carta, container, false);

        // Province 1, which is also the default when none is stored, selects the first address;
        // any other value selects the second.
        int idpro = getActivity().getSharedPreferences("preferences", 0).getInt("id_provincia", 1);

        if (idpro == 1) {
            url = "http://www.ondaazulmalaga.es/radio";
        }else{
            url = "https://app-host.example";
        }

        //find the WebView show how to load a web page in a WebView.
        WebView webView = rootView.findViewById(R.id.webView);

        // JavaScript is turned on so scripted pages can run in the view.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(url);
        // With a WebViewClient set, links followed from the page open inside this WebView instead
        // of being handed to another app.
        webView.setWebViewClient(new WebViewClient());

        View linearLayout = rootView.findViewById(R.id.linear);

        // The Snackbar is anchored to R.id.linear, from which it finds a parent view to show in.
        final Snackbar snackbar = Snackbar.make(linearLayout,
                getResources().getString(R.string.loadcarta), Snackbar.LENGTH_LONG);

        snackbar.show();

        return rootView;

    }


}
