/*
 * Fills a cursor-backed row with a brotherhood name, city, id, optional note and a header image.
 * bindView reads the "nombre", "notas", "idc" and "pro" columns from the current cursor row, and
 * the image path is built from the "pro" and "idc" values.
 */
package com.pelvovo.elpenitente.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.pelvovo.elpenitente.R;
import com.squareup.picasso.Picasso;

public class ClientCursorAdapter extends ResourceCursorAdapter {

    /**
     * The layout, cursor and flags go straight to ResourceCursorAdapter, which inflates resID for
     * each new row.
     */
    public ClientCursorAdapter(Context context, int resID, Cursor cursor, int flags) {
        super(context, resID, cursor, flags);
    }

    @Override
    public void bindView(View vista, Context contexto, Cursor cursor) {

        ImageView imgCabecera = vista.findViewById(R.id.imgCabecera);
        TextView cofradia = vista.findViewById(R.id.nombre);
        TextView notas = vista.findViewById(R.id.nota);
        TextView id = vista.findViewById(R.id.ide);
        TextView lugar = vista.findViewById(R.id.ciudad);

        // Extrae las propiedades y lleva el cursor al contenedor
        final String nombre = cursor.getString(cursor.getColumnIndex("nombre"));
        final String nota = cursor.getString(cursor.getColumnIndex("notas"));
        final String ide = cursor.getString(cursor.getColumnIndex("idc"));
        final String ciudad = cursor.getString(cursor.getColumnIndex("pro"));


        // Asigna las imágenes y texto de las propiedades obtenidas
        cofradia.setText(nombre);
        lugar.setText(ciudad);
        id.setText(ide);
        // Only notes longer than one character are shown, so an empty or one-character note hides
        // the view.
        if (nota.length()>1) {
            notas.setText(nota);
            notas.setVisibility(View.VISIBLE);
        }else{
            notas.setVisibility(View.GONE);
        }
        // The "pro" value is the path folder and "idc" is the file name of the header image.
        Picasso.get()
                .load("https://hermandades-media.example/"+ciudad+"/img/cabeceras/cofradias/"+cursor.getString(cursor.getColumnIndex("idc"))+".jpg")
                .into(imgCabecera);

    }
}
