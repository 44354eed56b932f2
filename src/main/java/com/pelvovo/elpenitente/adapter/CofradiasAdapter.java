/*
 * Supplies the card rows of a ListView from a list of Cofradia items, reusing a recycled row view
 * when one is passed in and rebinding every widget on each call. getView reads the province flag
 * from the "preferences" file to choose the label for the tronos count, shows or hides the alert
 * line, loads the crest image through Picasso and slides the row in. mLastPosition carries the
 * last bound position from one call to the next, so the slide runs only while the list is bound
 * downward.
 */
package com.pelvovo.elpenitente.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.model.Cofradia;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CofradiasAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    private List<Cofradia> items;

    /**
     * Position bound by the previous getView call; it starts at 0, so the very first row bound
     * also slides in.
     */
    private int mLastPosition = 0;

    public CofradiasAdapter( Context context, List<Cofradia> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;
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
        // Every row reports id 0, so row identity has to come from the position.
        return 0;
    }

    @Override
    public View getView(int position, View vi, ViewGroup parent) {
        if (vi == null) {
            vi = inflater.inflate(R.layout.single_cofradias, parent, false);
        }

        CardView card = vi.findViewById(R.id.cards);
        TextView status = vi.findViewById(R.id.susp);
        TextView nombre = vi.findViewById(R.id.nombre);
        TextView horario = vi.findViewById(R.id.horario);
        TextView nazarenos = vi.findViewById(R.id.nazarenos);
        TextView distancia = vi.findViewById(R.id.distancia);
        TextView tronos = vi.findViewById(R.id.tronos);
        ImageView images = vi.findViewById(R.id.image);

        Cofradia data = (Cofradia) items.get(position);
        // The stored color must be hex digits without the leading '#', such as RRGGBB or AARRGGBB;
        // any other text makes Color.parseColor throw IllegalArgumentException.
        card.setCardBackgroundColor(Color.parseColor("#" + data.getColor()));
        nombre.setText(data.getNombre());
        horario.setText(data.getHorario());
        nazarenos.setText(Html.fromHtml("Nazarenos <b>" + data.getNazarenos() + "</b>"));
        distancia.setText(Html.fromHtml("Distancia <b>" + data.getDistancia() + "m</b>"));
        /* Jornada pro */
        SharedPreferences preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // The flag is read on every getView call; a value of 1 labels the count "Tronos", and any
        // other value, including the default 0 when the key is missing, labels it "Pasos".
        int idpro = preferences.getInt("idpro",0);
        if (idpro == 1){
            tronos.setText(Html.fromHtml("Tronos <b>" + data.getTronos() + "</b>"));
        } else {
            tronos.setText(Html.fromHtml("Pasos <b>" + data.getTronos() + "</b>"));
        }
        /* Estado */
        if (!data.getAlerta().isEmpty()){
            status.setText(data.getAlerta());
            status.setVisibility(View.VISIBLE);
        } else {
            // Hiding it explicitly matters because a recycled view may still show the alert of the
            // row it held before.
            status.setVisibility(View.GONE);
        }
        /* Imagen */
        Picasso.get()
                .load(data.getUrl())
                .into(images);
        /* Animacion */
        vi.setTranslationY((mLastPosition <= position) ? 800: 0);
        // A row bound at or past the previous position starts 800 px low and eases up to 0 over
        // 400 ms; a row bound above it starts at 0, so nothing moves. For example, after position
        // 5, position 6 slides in, while position 4 appears in place.
        vi.animate()
                .setInterpolator(new DecelerateInterpolator(1.f))
                .translationY(0)
                .setDuration(400)
                .setListener(null);
        // Stored after the animation is started so the next call compares against this row.
        mLastPosition = position;

        return vi;
    }

}
