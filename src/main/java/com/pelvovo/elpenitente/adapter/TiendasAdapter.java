/*
 * Fills a ListView with Tienda items, loading each image from the shop upload folder, showing a
 * new badge when flagged and hiding the title when it is empty. For an empty title the message
 * view gets temporary layout params; its original params are kept in a view tag the first time, so
 * a reused row that has a title can get them back.
 */
package com.pelvovo.elpenitente.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.model.Tienda;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TiendasAdapter extends BaseAdapter {

    private List<Tienda> items;
    private LayoutInflater inflater;

    Context context;

    public TiendasAdapter(Context context, List<Tienda> list) {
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

        view = (view == null) ? inflater.inflate(R.layout.single_tienda, viewGroup, false) : view;

        TextView nuevo = (TextView) view.findViewById(R.id.nuevo);
        ImageView imagen = (ImageView) view.findViewById(R.id.image);
        TextView titulo = (TextView) view.findViewById(R.id.titulo);
        TextView mensaje = (TextView) view.findViewById(R.id.mensaje);
        TextView empresa = (TextView) view.findViewById(R.id.empresa);
        TextView tipo = (TextView) view.findViewById(R.id.tipo);


        Tienda item = items.get(i);

        Picasso.get().load("https://elpenitente.app/images/upload/tienda/" + item.getUrl()).into((imagen));
        imagen.setVisibility(view.VISIBLE);

        // Any non-zero nuevo value shows the badge; zero hides it.
        if (item.getNuevo()== 0) {
            nuevo.setVisibility(view.GONE);
        } else {
            nuevo.setVisibility(view.VISIBLE);
        }

        final String TITLE = item.getTitulo();
        // getTitulo must not return null, or length() throws.
        if (TITLE.length() == 0) {

            // The params are saved only on a row's first empty-title bind, before they are
            // replaced, so the tag never holds the temporary params.
            if (mensaje.getTag(R.id.mensaje) == null) {
                mensaje.setTag(R.id.mensaje, mensaje.getLayoutParams());
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 20, 8, 20);
            mensaje.setLayoutParams(params); //causes layout update

            // The else branch restores visibility and the original message layout params, so
            // a reused row does not keep the empty-title layout.
            titulo.setVisibility(view.GONE);
        } else {
            // No tag means this row never took the empty-title branch, so its params are still the
            // inflated ones and nothing needs restoring.
            Object originalParams = mensaje.getTag(R.id.mensaje);
            if (originalParams != null) {
                mensaje.setLayoutParams((ViewGroup.LayoutParams) originalParams);
            }
            titulo.setVisibility(view.VISIBLE);
            titulo.setText(item.getTitulo());
        }

        mensaje.setText(item.getMensaje());

        empresa.setText(item.getEmpresa());
        tipo.setText(item.getTipo());

        return view;
    }


}
