/*
 * Fills an info screen from shared preferences: a header image loaded by Picasso from an address
 * built with the province key, and a title and a description stored as HTML.
 */
package com.pelvovo.elpenitente.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelvovo.elpenitente.R;
import com.squareup.picasso.Picasso;

public class Directo_Info extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.directo_info, container, false);

        TextView titulo = rootView.findViewById(R.id.titulo);
        TextView descripcion = rootView.findViewById(R.id.descripcion);
        ImageView imagen = rootView.findViewById(R.id.imginfo);

        SharedPreferences settings = getActivity().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String pro = settings.getString("url", "malaga");

        // Picasso loads in the background, so the view is returned before the image appears.
        Picasso.get().load("https://cartel-feed.example/" + pro + "/webp/cabeceras/directo/info.webp").into(imagen);

        // Both texts fall back to "malaga" when nothing is stored, and they are parsed as HTML so
        // that stored markup shows as styled text.
        String t = settings.getString("tv_titulo", "malaga");
        String d = settings.getString("tv_descripcion", "malaga");

        titulo.setText(Html.fromHtml(t));
        descripcion.setText(Html.fromHtml(d));


        return rootView;
    }
}
