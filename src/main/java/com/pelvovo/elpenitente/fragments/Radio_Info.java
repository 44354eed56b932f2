/*
 * Builds the radio information page each time its view is created: it inflates the layout, reads
 * the province id stored in the "preferences" file and fills the header image, title and
 * description for that id. The header image is loaded asynchronously by Picasso from the host held
 * in the serverdos string resource, under a city folder chosen by the same switch. Both link
 * buttons always get click listeners that open a fixed web page through an ACTION_VIEW intent; in
 * the default branch the buttons are set to GONE first, so those listeners can never fire there.
 */
package com.pelvovo.elpenitente.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelvovo.elpenitente.R;
import com.squareup.picasso.Picasso;

/**
 * Radio information screen. Its content depends on the stored id_provincia: 1 gets the Málaga
 * program and its two link buttons, and every other value gets a placeholder.
 */
public class Radio_Info extends Fragment {

    /**
     * Nothing is kept in fields, so each call re-reads the preference and rebuilds the whole
     * content from scratch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /* Interfaz */
        View v = inflater.inflate(R.layout.radio_info, container, false);
        ImageView portada = v.findViewById(R.id.imginfo);
        TextView titulo = v.findViewById(R.id.titulo);
        TextView descripcion = v.findViewById(R.id.descripcion);
        Button buttonmc =  v.findViewById(R.id.btnMundoCofrade);
        Button buttonapt =  v.findViewById(R.id.btnAPiedeTrono);
        /* Jornada pro */
        SharedPreferences preferences = getActivity().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // A missing key yields 0, which falls to the default branch and the placeholder page.
        int idpro = preferences.getInt("id_provincia", 0);
        switch (idpro){
            case 1:
                // Both branches use the same header path and differ only in the city folder.
                Picasso.get()
                        .load(getResources().getString(R.string.serverdos) + "/malaga/webp/cabeceras/directo/radio.webp")
                        .into(portada);
                titulo.setText(Html.fromHtml("Sigue la Semana Santa de Málaga<br>“A pie de trono”"));
                String contenido = "Comenzamos el Domingo de Ramos a las 12:00h y cada día de Pasión, desde las 18:00h. Canal Málaga Radio (97.4 FM) te ofrece, en sus retransmisiones, todos los sonidos, las impresiones, los momentos, las sensaciones y las voces que dan forma a nuestro sentir cofrade.<br><br>Sigue todas las salidas procesionales a través de nuestros micrófonos.<br><br>Cada jornada más de 8 horas en directo con: Marcos Vidal, Lucía Prieto y las colaboraciones de: Tomás Herrero, Elena Sanz, Rafael Moreno y Sara Gil. Un espacio dirigido por Diego Romero. El jueves Santo te contamos además, el desembarco y los actos de Mena. El Viernes Santo a las 14:30h. Andrés Cabello nos relata la final íntegra del concurso Nacional de Saetas.<br><br>Porque en Canal Málaga Radio estamos con la Semana Santa. Estamos por tí.";
                // Html.fromHtml turns each <br> into a line break, so the "<br><br>" pairs in the
                // text separate paragraphs.
                descripcion.setText(Html.fromHtml(contenido));
                break;
            default:
                Picasso.get()
                        .load(getResources().getString(R.string.serverdos) + "/sevilla/webp/cabeceras/directo/radio.webp")
                        .into(portada);
                titulo.setText(Html.fromHtml("No Disponible"));
                descripcion.setText(Html.fromHtml("Lo sentimos, información no disponible."));
                // GONE removes the buttons from the layout as well as hiding them, so the space
                // they took collapses.
                buttonmc.setVisibility(View.GONE);
                buttonapt.setVisibility(View.GONE);
                break;
        }

        // Attached in every branch; this only has an effect for province 1, where the buttons stay
        // visible.
        buttonmc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://www.ondaazulmalaga.es/buscador/resultado/mundo-cofrade";
                // An implicit ACTION_VIEW intent with the page URI lets the system pick the app
                // that opens it.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        buttonapt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://www.ondaazulmalaga.es/buscador/resultado/a-pie-de-trono";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        return v;
    }
}
