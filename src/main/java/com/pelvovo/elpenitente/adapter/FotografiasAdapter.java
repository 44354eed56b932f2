/*
 * Supplies one ImageView per Fotografia to a GridView, built in code rather than inflated from a
 * layout. Each cell is sized to the grid's column width and filled by Picasso from the upload
 * folder plus the item's img name.
 */
package com.pelvovo.elpenitente.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelvovo.elpenitente.model.Fotografia;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Cells of the Fotografias grid: one square, centre-cropped photo each.
 */
public class FotografiasAdapter extends BaseAdapter {
    private final Context context;
    private final List<Fotografia> items;

    public FotografiasAdapter(Context context, List<Fotografia> items) {
        this.context = context;
        this.items = items;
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
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            // Set only when a view is created; recycled cells keep their crop mode.
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // parent must be the GridView for this cast; with a 240-pixel column every cell becomes
        // 240 by 240.
        int side = ((GridView) parent).getColumnWidth();
        image.setLayoutParams(new GridView.LayoutParams(side, side));
        // Same upload folder VerFoto loads the full photo from.
        Picasso.get().load("https://app-server.example/images/upload/fotos/" + items.get(position).getImg()).into(image);
        return image;
    }
}
