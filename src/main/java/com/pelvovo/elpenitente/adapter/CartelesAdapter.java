/*
 * Binds Cartel items to single_otros rows for a list view: each row shows the item's short name
 * and a crest image loaded by Picasso. The crest path joins the province folder, read once when
 * the adapter is built, with the item's brotherhood id.
 */
package com.pelvovo.elpenitente.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.model.Cartel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows of the poster lists: the brotherhood's crest and its short name (row layout single_otros).
 */
public class CartelesAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<Cartel> items;
    private final String url;

    public CartelesAdapter(Context context, List<Cartel> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        // Read only here, so an adapter keeps the province it was built with; when unset it
        // defaults to malaga.
        url = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("url", "malaga");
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
            vi = inflater.inflate(R.layout.single_otros, parent, false);
        }
        TextView titulo = vi.findViewById(R.id.titulo);
        ImageView image = vi.findViewById(R.id.image);

        Cartel data = items.get(position);
        titulo.setText(data.getCorto());
        // For url sevilla and idCofradia 12 this loads .../sevilla/webp/escudos/cofradias/12.webp.
        Picasso.get().load("https://cartel-feed.example/" + url + "/webp/escudos/cofradias/" + data.getIdCofradia() + ".webp").into(image);
        return vi;
    }
}
