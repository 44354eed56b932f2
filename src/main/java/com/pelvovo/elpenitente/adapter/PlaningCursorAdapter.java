/*
 * Binds database cursor rows to the layout whose id is passed to the constructor, where
 * ResourceCursorAdapter inflates it. bindView copies the cofradia, calle, id and coordinate
 * columns into text views and shortens the fecha column to HH:mm.
 */
package com.pelvovo.elpenitente.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.pelvovo.elpenitente.R;

public class PlaningCursorAdapter extends ResourceCursorAdapter {
    Context context;
    /**
     * Overwritten on every bind, so it holds the time of the last row bound.
     */
    String ultimaHora;

    public PlaningCursorAdapter(Context context, int layout, Cursor c, int flags) {
        super(context, layout, c, flags);
        this.context = context;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        TextView nombre = (TextView) view.findViewById(R.id.nombre);
        TextView fecha = (TextView) view.findViewById(R.id.fecha);
        TextView calle = (TextView) view.findViewById(R.id.calle);
        TextView ide = (TextView) view.findViewById(R.id.ide);
        TextView idc = (TextView) view.findViewById(R.id.idc);
        TextView lon = (TextView) view.findViewById(R.id.lng);
        TextView lat = (TextView) view.findViewById(R.id.lat);

        String hora = cursor.getString(cursor.getColumnIndex("fecha"));

        // full timestamps are cut down to HH:mm
        if(hora.length() == 5){
            ultimaHora = hora;
        } else {
            ultimaHora = hora.substring(11,16);
        }

        nombre.setText(cursor.getString(cursor.getColumnIndex("cofradia")));
        fecha.setText(ultimaHora);
        calle.setText(cursor.getString(cursor.getColumnIndex("calle")));
        ide.setText(cursor.getString(cursor.getColumnIndex("_id")));
        idc.setText(cursor.getString(cursor.getColumnIndex("idc")));
        lon.setText(cursor.getString(cursor.getColumnIndex("lat")));
        lat.setText(cursor.getString(cursor.getColumnIndex("lon")));

    }

}
