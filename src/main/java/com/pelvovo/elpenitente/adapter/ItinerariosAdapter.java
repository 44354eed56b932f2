/*
 * Fills a ListView with route points from a list of Itinerario objects, one single_itinerario row
 * each. getView reuses a recycled row when one is passed, writes the time and street, then picks a
 * clock icon by direction code and a street badge by recommendation code.
 */
package com.pelvovo.elpenitente.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.model.Itinerario;

import java.util.List;

public class ItinerariosAdapter extends BaseAdapter {

        private List<Itinerario> items;
        private LayoutInflater inflater;
        Context context;


    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list are seen by the
     * next getCount or getView call.
     */
    public ItinerariosAdapter(Context context, List<Itinerario> list) {
            items = list;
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
        public View getView(final int i, View view, ViewGroup viewGroup) {

            // Inflates with attachToRoot false so the list, not the inflater, adds the row; a
            // non-null view is a recycled row that still shows the previous item until its fields
            // are reset below.
            view = (view == null) ? inflater.inflate(R.layout.single_itinerario, viewGroup, false) : view;
            TextView fecha = (TextView) view.findViewById(R.id.fecha);
            TextView calle = (TextView) view.findViewById(R.id.calle);


            final Itinerario item = items.get(i);
            fecha.setText(item.getHora());
            calle.setText(item.getCalle());

            // clock icon colour depends on the direction of the route point
            if(item.getSentido()==1) {
                fecha.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reloj_verde_24dp, 0, 0, 0);
            } else if(item.getSentido()==2) {
                fecha.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reloj_morado_24dp, 0, 0, 0);
            } else if(item.getSentido()==3) {
                fecha.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reloj_azul_24dp, 0, 0, 0);
            }

            // Right-hand badge: 1 star, 2 muted music, 3 vintage filter; any other value clears
            // the drawable so a reused row drops an earlier badge.
            if(item.getRecomendado()==1) {
                calle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_star_24dp, 0);
            } else if(item.getRecomendado()==2) {
                calle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_music_off_24, 0);
            } else if(item.getRecomendado()==3) {
                calle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_filter_vintage_24, 0);
            } else {
                calle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }



            return view;
        }


    }
