/*
 * Fills a ListView with Rastreador items, tinting each card with the item's colour, loading a
 * crest by province and showing the distance from a user location given once to the constructor.
 * On each bind getView reads the province id from shared preferences and turns the day code into a
 * name through obtenerdia.
 */
package com.pelvovo.elpenitente.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.model.Rastreador;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RastreadorAdapter extends BaseAdapter {

    private List<Rastreador> items;
    private LayoutInflater inflater;
    private Location mUserLocation, mUserPro;
    String tipo;
    private int mLastPosition;

    Context context;

    /**
     * The location is read on every bind and must not be null; no setter is shown, so a newer fix
     * needs a new adapter.
     */
    public RastreadorAdapter(Context context, List<Rastreador> list, Location location) {
        items = list;
        this.mUserLocation = location;
        inflater = LayoutInflater.from(context);
        this.context = context;

    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        view = (view == null) ? inflater.inflate(R.layout.single_rastreador, viewGroup, false) : view;

        CardView cards = (CardView) view.findViewById(R.id.cards);
        ImageView imgEscudo = (ImageView) view.findViewById(R.id.imgEscudo);
        TextView dia = (TextView) view.findViewById(R.id.dia);
        TextView cofradia = (TextView) view.findViewById(R.id.cofradia);
        TextView calle = (TextView) view.findViewById(R.id.calle);
        TextView distancia = (TextView) view.findViewById(R.id.distancia);


        Rastreador item = items.get(i);

        // The colour is stored without the leading hash; an empty or malformed value makes
        // Color.parseColor throw IllegalArgumentException, which is not caught here.
        cards.setCardBackgroundColor(Color.parseColor("#" + (item.getColor())));

        SharedPreferences sharedPref = context.getSharedPreferences("preferences", 0);
        // Province id defaults to 1; ids 1 and 2 each pick a crest folder with the file named by
        // idc, and any other id loads no crest.
        int id = sharedPref.getInt("id_provincia", 1);
        if (id == 1) {
            tipo = "https://elpenitente.app/malaga/webp/escudos/cofradias/" + item.getIdc() + ".webp";
            Picasso.get().load(tipo).into((imgEscudo));

        } else if (id == 2) {
            tipo = "https://elpenitente.app/sevilla/webp/escudos/cofradias/" + item.getIdc() + ".webp";

            Picasso.get().load(tipo).into((imgEscudo));

        }


        dia.setText(obtenerdia(item.getDia()));
        cofradia.setText(item.getCofradia());
        calle.setText(item.getHora() + " - " + item.getCalle());

        mUserPro = new Location("");
        mUserPro.setLatitude(item.getLatitude());
        mUserPro.setLongitude(item.getLongitude());

        String lat = String.valueOf(mUserLocation.getLatitude());
        String lon = String.valueOf(mUserLocation.getLongitude());

        // A position of exactly 0,0 counts as no fix: the user needs one non-zero coordinate and
        // the item needs both, else the row says the distance is unavailable.
        if ((lat != null || lon != null) && (mUserLocation.getLatitude() != 0 || mUserLocation.getLongitude() != 0)) {
            if (mUserPro.getLatitude() != 0 && mUserPro.getLongitude() != 0) {

                // distanceTo returns metres; Math.round(dist * 100) is an int and the division is
                // integer division, so 123.456 gives 12346, then 123 whole metres.
                float dist = (mUserPro.distanceTo(mUserLocation));
                String valor = String.valueOf( (Math.round(dist * 100) / 100));

                distancia.setText(context.getResources().getString(R.string.distancia)+": "+valor +" m.");
                distancia.setVisibility(view.VISIBLE);
            } else {
                distancia.setText("Distancia No Disponible");
                distancia.setVisibility(view.VISIBLE);
            }

        }

        return view;
    }




    /**
     * Maps codes "1" to "9" to day names and anything else to "No info"; a null code throws on
     * equals.
     */
    private String obtenerdia(String di) {
        String dia = "";
        if (di.equals("1")) {
            dia = "Domingo de Ramos";
        } else if (di.equals("2")) {
            dia = "Lunes Santo";
        } else if (di.equals("3")) {
            dia = "Martes Santo";
        } else if (di.equals("4")) {
            dia = "Miércoles Santo";
        } else if (di.equals("5")) {
            dia = "Jueves Santo";
        } else if (di.equals("6")) {
            dia = "Viernes Santo";
        } else if (di.equals("7")) {
            dia = "Domingo de Resurrección";
        } else if (di.equals("8")) {
            dia = "Madrugá";
        } else if (di.equals("9")) {
            dia = "Sábado Santo";
        } else {
            dia = "No info";
        }
        return dia;

    }



}
