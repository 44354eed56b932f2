/*
 * Shows the brotherhoods in the schedule view as coloured cards with crest, name, street and a
 * marker icon. getView reads "id_provincia" from the "preferences" store on each row to choose the
 * crest folder, and uses each item's recomendado code to choose the icon next to the street. Item
 * ids are all 0.
 */
package com.pelvovo.elpenitente.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.model.Horario;
import com.squareup.picasso.Picasso;

import java.util.List;

//clase para mostrar el listado de las cofradías de la fragment de horarios
public class HorarioAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Horario> items;
    Context context;

    public HorarioAdapter(Context context, List<Horario> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context=context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }


    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        if (v == null) {
            v = inflater.inflate(R.layout.single_horario, parent, false);
        }

        final CardView cardView = v.findViewById(R.id.cards);
        ImageView escudo = v.findViewById(R.id.imgEscudo);
        TextView cofradia = v.findViewById(R.id.cofradia);
        TextView calle = v.findViewById(R.id.calle);

        final Horario d = items.get(position);

        // A null list entry leaves the reused or newly inflated view as it is.
        if(d!=null) {

            // getColor() must be a hex colour without the "#"; Color.parseColor throws on anything
            // else.
            String cadenaColor = "#" + d.getColor();
            cardView.setCardBackgroundColor(Color.parseColor(cadenaColor));

            SharedPreferences settings = this.context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
            // The preference is read again for every row, and a missing value counts as province
            // 1. Only 1 (malaga folder) and 2 (sevilla folder) load a crest; any other value loads
            // nothing.
            int idProvincia = settings.getInt("id_provincia", 1);

            if (idProvincia == 1) {
                Picasso.get()
                        .load("https://hermandades-media.example/"+"malaga/webp/escudos/cofradias/" + d.getIdc() + ".webp")
                        .into(escudo);
            } else if (idProvincia == 2) {
                Picasso.get()
                        .load("https://hermandades-media.example/"+"sevilla/webp/escudos/cofradias/" + d.getIdc() + ".webp")
                        .into(escudo);
            }

            // Codes 1, 2 and 3 put an icon at the end of the street text. Any other code clears
            // the drawables, which matters because a recycled view may still show the previous
            // row's icon.
            if (d.getRecomendado() == 1) {
                calle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_star_24dp, 0);
            } else if (d.getRecomendado() == 2){
                calle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_music_off_24, 0);
            } else if (d.getRecomendado() == 3) {
                calle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_filter_vintage_24, 0);
            } else {
                calle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            cofradia.setText(d.getCofradia());
            calle.setText(d.getCalle());
        }

        return v;
    }

}
