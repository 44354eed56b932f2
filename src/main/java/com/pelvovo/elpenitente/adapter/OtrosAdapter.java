/*
 * Binds Otros items to single_otros rows: title text and an image fetched by Picasso. The image
 * URL joins the serveruno string resource, /images/upload/ and the item's img value, with the
 * server read once when the adapter is built.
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
import com.pelvovo.elpenitente.model.Otros;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows of the related news under VerNoticia: image and title.
 */
public class OtrosAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<Otros> items;
    private final String server;

    public OtrosAdapter(Context context, List<Otros> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        // Read once; a serveruno value followed by img photo.jpg gives
        // serveruno/images/upload/photo.jpg.
        server = context.getResources().getString(R.string.serveruno);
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
        // Rows all report id 0.
        return 0;
    }

    @Override
    public View getView(int position, View vi, ViewGroup parent) {
        if (vi == null) {
            // Inflated only when the list has no row to recycle; title and image are overwritten
            // on every call either way.
            vi = inflater.inflate(R.layout.single_otros, parent, false);
        }
        TextView titulo = vi.findViewById(R.id.titulo);
        ImageView image = vi.findViewById(R.id.image);

        Otros data = items.get(position);
        titulo.setText(data.getTitulo());
        // Same upload folder VerNoticia loads its header image from.
        Picasso.get().load(server + "/images/upload/" + data.getImg()).into(image);
        return vi;
    }
}
