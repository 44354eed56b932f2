/*
 * Binds Iguala items into recycled card rows: background color, name, day and paso text, and a
 * crest image loaded by Picasso from a folder chosen by the item's tipo. Rows slide in under the
 * same rule as the other list adapter, with mLastPosition carried across getView calls to tell
 * downward binding from upward binding.
 */
package com.pelvovo.elpenitente.adapter;

import android.content.Context;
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
import com.pelvovo.elpenitente.model.Iguala;
import com.squareup.picasso.Picasso;

import java.util.List;

public class IgualasAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Iguala> items;
    Context context;

    /**
     * Position bound by the previous getView call, compared on the next one to decide whether the
     * row slides up.
     */
    private int mLastPosition = 0;

    public IgualasAdapter(Context context, List<Iguala> items) {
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
        return 0;
    }

    @Override
    public View getView(int position, View vi, ViewGroup parent) {
        if (vi == null) {
            vi = inflater.inflate(R.layout.single_igualas, parent, false);
        }

        CardView card = vi.findViewById(R.id.cards);
        TextView corto = vi.findViewById(R.id.corto);
        TextView dia = vi.findViewById(R.id.dia);
        TextView paso = vi.findViewById(R.id.horario);
        ImageView escudo = vi.findViewById(R.id.image);

        Iguala data = (Iguala) items.get(position);
        // The color must be hex digits without '#'; anything Color.parseColor cannot read makes it
        // throw IllegalArgumentException.
        card.setCardBackgroundColor(Color.parseColor("#" + data.getColor()));
        corto.setText(data.getNombre());
        dia.setText(data.getDia());
        paso.setText(data.getPaso());
        /* Imagen */
        String folder;
        // Tipo 2 selects the "cofradias" folder; 1 and every other value reach "visperas" through
        // the shared default label.
        switch (data.getTipo()){
            case 1: default:
                folder = "visperas";
                break;
            case 2:
                folder = "cofradias";
                break;
        }

        // The image path joins the chosen folder, the item's idcofradia and ".webp", so a tipo 2
        // item with idcofradia 7 loads 7.webp from the cofradias crest folder.
        Picasso.get()
                .load("https://app-content.example/sevilla/webp/escudos/" + folder + "/" + data.getIdcofradia() + ".webp")
                .into(escudo);
        /* Animacion */
        vi.setTranslationY((mLastPosition <= position) ? 800: 0);
        // Starts 800 px low when the position is at or past the previous one and eases to 0 over
        // 400 ms; rows bound while moving upward start at 0 and do not move.
        vi.animate()
                .setInterpolator(new DecelerateInterpolator(1.f))
                .translationY(0)
                .setDuration(400)
                .setListener(null);
        mLastPosition = position;

        return vi;
    }
}
