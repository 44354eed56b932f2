/*
 * Lists special processions as coloured cards with name, schedule, day text, distance, crest and
 * an optional alert. The constructor turns the city code into the path folder pro, and getView
 * combines that folder with each item's type and id to build the crest URL. Rows slide in from
 * below when the list scrolls forward, using the same mLastPosition rule as the other list
 * adapters.
 */
package com.pelvovo.elpenitente.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.model.Extraordinaria;
import com.pelvovo.elpenitente.v2.utils.Functions;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ExtraordinariasAdapter extends BaseAdapter {
    Context context;
    /**
     * Path segment for crest URLs, fixed at construction.
     */
    private String pro;
    private int mLastPosition;

    private LayoutInflater inflater;
    private List<Extraordinaria> items;

    /**
     * Only ciudad 1 maps to "malaga"; every other value, including 0, maps to "sevilla".
     */
    public ExtraordinariasAdapter(Context context, List<Extraordinaria> items, int ciudad) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context=context;
        if(ciudad==1) {
            pro = "malaga";
        } else {
            pro = "sevilla";
        }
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        if (v == null) {
            v = inflater.inflate(R.layout.single_extraordinarias, parent, false);
        }

        CardView cardView = v.findViewById(R.id.cards);
        TextView cofradia = v.findViewById(R.id.nombre);
        TextView horario = v.findViewById(R.id.horario);
        TextView nazarenos = v.findViewById(R.id.nazarenos);
        TextView distancia = v.findViewById(R.id.distancia);
        TextView susp = v.findViewById(R.id.susp);
        ImageView escudo = v.findViewById(R.id.image);

        final Extraordinaria e = (Extraordinaria) items.get(position);

        String tipo = e.getTipo();
        String idc = e.getIdc();

        // A null colour falls back to FFFFFF (white); a non-null value must be six or eight hex
        // digits, or Color.parseColor throws.
        String cadenaColor = "#" + (e.getColor()!=null?e.getColor():"FFFFFF");

        cardView.setCardBackgroundColor(Color.parseColor(cadenaColor));
        cofradia.setText(e.getNombre());
        horario.setText(e.getHorario());
        // The day text is parsed as HTML, so markup in getDia() is rendered.
        nazarenos.setText(Html.fromHtml(e.getDia()));
        // A distance of 350, for example, is shown as "350m" after the bold "Distancia" label.
        distancia.setText(Functions.boldHTMLText("Distancia", e.getDistancia()+"m"));

        // Type "1" selects the visperas crest folder and any other type selects cofradias;
        // getTipo() must not be null because equals is called on it.
        String visperas = (tipo.equals("1")) ? "visperas" : "cofradias";
        String urlImage = "https://hermandades-media.example/"+pro+"/webp/escudos/"+visperas+"/"+idc+".webp";
        Log.d("ESCUDO EXTRAORDINARIA",urlImage);
        Picasso.get()
                .load(urlImage)
                .into(escudo);

        // getAlerta() must not be null; an empty string hides the alert view.
        if(!e.getAlerta().isEmpty()) {
            susp.setText(e.getAlerta());
            susp.setVisibility(View.VISIBLE);
        }else
            susp.setVisibility(View.GONE);

        // Same slide-in rule: a row at or after the last bound position starts 800 pixels down.
        v.setTranslationY(mLastPosition <= position ? 800f : 0f);
        v.animate().setInterpolator(new DecelerateInterpolator(1.f)).translationY(0f)
                .setDuration(400l)
                .setListener(null);
        // And update the last position...
        mLastPosition = position;

        return v;
    }

}
