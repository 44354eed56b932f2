/*
 * Fills a ListView with Traslado items: card colour, name, day, schedule, type, a crest image and
 * an optional alert line. The crest URL joins a province path from shared preferences with a
 * folder chosen by item type. Each bound row slides up into place while the list moves forward,
 * with mLastPosition holding the last index bound.
 */
package com.pelvovo.elpenitente.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.model.Traslado;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TrasladosAdapter extends BaseAdapter {

    private List<Traslado> items;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first row bound also slides in.
     */
    private int mLastPosition;

    Context context;

    public TrasladosAdapter(Context context, List<Traslado> list) {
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
    public View getView(int i, View view, ViewGroup viewGroup) {

        view = (view == null) ? inflater.inflate(R.layout.single_traslados, viewGroup, false) : view;

        CardView cards = (CardView) view.findViewById(R.id.cards);
        TextView susp = (TextView) view.findViewById(R.id.susp);
        TextView corto = (TextView) view.findViewById(R.id.corto);
        TextView dia = (TextView) view.findViewById(R.id.dia);
        TextView horario = (TextView) view.findViewById(R.id.horario);
        TextView tipo = (TextView) view.findViewById(R.id.tipo);
        ImageView imagen = (ImageView) view.findViewById(R.id.image);


        Traslado item = items.get(i);

        // An empty or malformed colour makes parseColor throw, and the catch falls back to a fixed
        // colour.
        try{
            cards.setCardBackgroundColor(Color.parseColor("#" + (item.getColor())));
        }catch (Exception e){
            cards.setCardBackgroundColor(Color.parseColor("#" + "610064"));
        }
        corto.setText(item.getNombre());
        dia.setText(item.getDia());
        horario.setText(item.getHorario());
        tipo.setText(item.getTipo2());

        String url = "https://elpenitente.app/";
        SharedPreferences sharedPref = context.getSharedPreferences("preferences", 0);
        // The stored url value becomes a path segment; when missing, the default "false" goes into
        // the URL as is.
        String provincia = sharedPref.getString("url", "false");

        // Only type 2 selects cofradias; type 1 and every other value use visperas.
        String filtro = "visperas";
       if(item.getTipo()==1) {
           filtro = "visperas";
       } else if(item.getTipo()==2) {
           filtro = "cofradias";
       }

        Picasso.get().load(url+provincia+"/webp/escudos/"+filtro+"/"+item.getIdcofradia()+".webp").into((imagen));

        // An empty alert hides the line so a reused row drops an earlier alert; getAlerta must not
        // return null.
        if(!item.getAlerta().isEmpty()){
            susp.setVisibility(view.VISIBLE);
            susp.setText(item.getAlerta());
        } else {
            susp.setVisibility(view.GONE);
        }

        int speed = 400;

        // slide in from below when scrolling forward
        if ( mLastPosition <= i){
            view.setTranslationY(800);

        } else {
            view.setTranslationY(0);
        }

        view.animate()
                .setInterpolator(new DecelerateInterpolator(1.0f))
                .translationY(0)
                .setDuration(speed)
                .setListener(null);
        mLastPosition=i;


        return view;
    }


}
