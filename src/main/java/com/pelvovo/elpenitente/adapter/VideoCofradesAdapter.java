/*
 * Binds a list of VideoCofrade entries to list rows. getView inflates or reuses a row, fills the
 * title, type and date, loads a thumbnail through Picasso and slides the row into place.
 * mLastPosition carries the previously bound position from one getView call to the next, and that
 * value decides the animation.
 */
package com.pelvovo.elpenitente.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.model.VideoCofrade;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VideoCofradesAdapter extends BaseAdapter {

    /**
     * The constructor keeps the caller's list as given, so getCount and getView always read its
     * current contents.
     */
    private List<VideoCofrade> items;
    private LayoutInflater inflater;
    Context context;
    /**
     * Holds the position bound by the previous getView call. It starts at 0, so the first row
     * bound also slides in.
     */
    private int mLastPosition;

    public VideoCofradesAdapter(Context context, List<VideoCofrade> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered. Every view below is overwritten, so nothing
        // from the row's previous position remains.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.single_videos, parent, false);
        }
        TextView Titulo = (TextView) convertView.findViewById(R.id.titulo);
        TextView Tipo = (TextView) convertView.findViewById(R.id.tipo);
        TextView Fecha = (TextView) convertView.findViewById(R.id.fecha);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        VideoCofrade current = items.get(position);
        Titulo.setText(current.getTitulo());
        Tipo.setText(current.getTipo());
        Fecha.setText(current.getFecha());
        // getUrl() becomes one path segment of a YouTube thumbnail address, so it must hold only
        // the bare video identifier.
        Picasso.get()
                .load("http://img.youtube.com/vi/" + current.getUrl() + "/sddefault.jpg")
                .into(image);

        // Rows slide in from below only while scrolling down
        convertView.setTranslationY(mLastPosition <= position ? 800f : 0);
        // Animates from the start offset back to 0 over 400 ms. For example, if the last position
        // was 5 and this one is 6, the row rises from 800 px; scrolling back to 4 starts at 0, so
        // the row does not move. The null listener drops any listener left on a recycled row.
        convertView.animate().setInterpolator(new DecelerateInterpolator(1.0f)).translationY(0)
                .setDuration(400l).setListener(null);

        // This is set after the comparison, so the next call compares against this position.
        mLastPosition = position;

        return convertView;
    }
}
