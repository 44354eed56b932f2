/*
 * Turns a list of Banda objects into single_banda rows for a list view, one row per item in list
 * order. getView reuses a recycled row when given one and refills every field, including whether
 * the alert line shows, so nothing of the row's previous band carries over. The shield image is
 * fetched by Picasso from the band's own URL.
 */
package com.pelvovo.elpenitente.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.model.Banda;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows of BandasLista: shield, name, foundation year, members and the alert line (hidden when
 * empty).
 */
public class BandasAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Held by reference, so the count and rows follow whatever the list holds when the view asks.
     */
    private final List<Banda> items;

    public BandasAdapter(Context context, List<Banda> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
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
    public View getView(int position, View vi, ViewGroup parent) {
        if (vi == null) {
            vi = inflater.inflate(R.layout.single_banda, parent, false);
        }
        TextView nombre = vi.findViewById(R.id.nombre);
        TextView fundacion = vi.findViewById(R.id.fundacion);
        // The members text goes into the view with id director.
        TextView componentes = vi.findViewById(R.id.director);
        TextView status = vi.findViewById(R.id.susp);
        ImageView image = vi.findViewById(R.id.image);

        Banda data = items.get(position);
        nombre.setText(data.getNombre());
        // Html.fromHtml renders the b tags, so only the value is bold, e.g. Fundación 1975 with
        // 1975 in bold.
        fundacion.setText(Html.fromHtml("Fundación <b>" + data.getFun() + "</b>"));
        componentes.setText(Html.fromHtml("Componentes <b>" + data.getCom() + "</b>"));
        // Visibility is set on both branches because a recycled row may still show the previous
        // band's alert.
        if (!data.getAlerta().isEmpty()) {
            status.setText(data.getAlerta());
            status.setVisibility(View.VISIBLE);
        } else {
            status.setVisibility(View.GONE);
        }
        Picasso.get().load(data.getUrl()).into(image);
        return vi;
    }
}
