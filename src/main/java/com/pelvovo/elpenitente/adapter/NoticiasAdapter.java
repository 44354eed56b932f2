/*
 * Fills a ListView with news cards from Noticia objects, colouring each card by a read flag kept
 * in shared preferences and choosing between a thumbnail and a header image by news type. Because
 * rows are recycled, getView first saves a row's original layout params and margins in view tags,
 * then puts them back whenever a branch that changed them is not taken. The tags are written only
 * on a row's first bind, so they hold the values of the freshly inflated layout.
 */
package com.pelvovo.elpenitente.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.model.Noticia;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NoticiasAdapter extends BaseAdapter {

    private List<Noticia> items;
    private LayoutInflater inflater;
    private int mLastPosition;

    Context context;


    public NoticiasAdapter(Context context, List<Noticia> list) {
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

        view = (view == null) ? inflater.inflate(R.layout.single_noticia, viewGroup, false) : view;

        CardView cards = (CardView) view.findViewById(R.id.cards);
        ImageView imagen = (ImageView) view.findViewById(R.id.image);
        ImageView imagen2 = (ImageView) view.findViewById(R.id.imgCabecera);
        TextView titulo = (TextView) view.findViewById(R.id.titulo);
        TextView leido = (TextView) view.findViewById(R.id.leido);
        TextView mensaje = (TextView) view.findViewById(R.id.mensaje);
        TextView fecha = (TextView) view.findViewById(R.id.fecha);
        TextView tipo = (TextView) view.findViewById(R.id.tipo);

        // Runs once per inflated row: tag R.id.mensaje on mensaje keeps its LayoutParams object,
        // and tag R.id.titulo on both mensaje and titulo keeps their margins as a four-int array
        // for restaurarMargenes.
        if (mensaje.getTag(R.id.mensaje) == null) {
            mensaje.setTag(R.id.mensaje, mensaje.getLayoutParams());
            mensaje.setTag(R.id.titulo, margenes(mensaje));
            titulo.setTag(R.id.titulo, margenes(titulo));
        }


        Noticia item = items.get(i);


        final String TITLE = item.getTitulo();
        final String TIPO = item.getTipo();

        SharedPreferences sharedPref = context.getSharedPreferences("preferences", 0);
        // A missing "noticia_" plus id key reads as false, so an item shows as unread until true
        // is stored for it.
        Boolean mNoLeido = sharedPref.getBoolean("noticia_" + item.getId(), false);

        Log.i("LOG",mNoLeido+" ID:" + item.getId());

        if (mNoLeido == true) {
            cards.setBackgroundResource(R.color.verde2);
            cards.setRadius(5);
            leido.setText("Leído");
            leido.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_leido_24dp), null, null, null);

        } else {
            cards.setBackgroundResource(R.color.rojo);
            cards.setRadius(5);
            leido.setText("Sin Leer");
            leido.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_sinleer_24dp), null, null, null);
        }

        // An empty title hides the title view and gives the message new wrap-content params with
        // fixed margins; getTitulo must not return null.
        if (TITLE.length() == 0) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 20, 8, 20);
            mensaje.setLayoutParams(params); //causes layout update

            // The else branch restores visibility and the message's original layout params for
            // recycled rows.
            titulo.setVisibility(view.GONE);
        } else {
            titulo.setVisibility(View.VISIBLE);
            // Restores the saved params object, then reapplies the saved margin numbers, because
            // the interview/report branch below edits that object's margins in place.
            mensaje.setLayoutParams((ViewGroup.LayoutParams) mensaje.getTag(R.id.mensaje));
            restaurarMargenes(mensaje);
            titulo.setText(item.getTitulo());
        }
        // Interview and report items load the full upload image into the header view and hide the
        // thumbnail; other types load from the thumb folder into the small image view.
        if (TIPO.equals("Entrevistas") || TIPO.equals("Reportajes")) {
            Picasso.get().load("https://elpenitente.app/images/upload/" + item.getUrl()).into((imagen2));
            imagen.setVisibility(view.GONE);
            imagen2.setVisibility(view.VISIBLE);
            MarginLayoutParams marginParams = (MarginLayoutParams) titulo.getLayoutParams();
            // These margins are changed in place without requestLayout; the else branches restore
            // the original title and message margins for rows reused from these types.
            marginParams.setMargins(35, 40, 35, 15);
            marginParams = (MarginLayoutParams) mensaje.getLayoutParams();
            marginParams.setMargins(35, 0, 35, 25);
        } else {
            Picasso.get().load("https://elpenitente.app/images/upload/thumb/" + item.getUrl()).into((imagen));
            imagen.setVisibility(view.VISIBLE);
            imagen2.setVisibility(view.GONE);
            restaurarMargenes(titulo);
            Log.i("TEST","NO");
        }

        mensaje.setText(item.getMensaje());

        fecha.setText(item.getFecha());
        tipo.setText(TIPO);


        // The first card gets a 45 top margin and the rest 15; requestLayout is needed because the
        // margins are edited in place on the existing params.
        if (i == 0) {
            MarginLayoutParams marginParams = (MarginLayoutParams) cards.getLayoutParams();
            marginParams.setMargins(32, 45, 32, 15);
            cards.requestLayout();
        } else {
            MarginLayoutParams marginParams = (MarginLayoutParams) cards.getLayoutParams();
            marginParams.setMargins(32, 15, 32, 15);
            cards.requestLayout();
        }

        mLastPosition = i;

        return view;
    }

    /**
     * Copies the four margins into a new array so later edits to the params do not change the
     * saved values; the cast requires MarginLayoutParams.
     */
    private static int[] margenes(View v) {
        MarginLayoutParams p = (MarginLayoutParams) v.getLayoutParams();
        return new int[] {p.leftMargin, p.topMargin, p.rightMargin, p.bottomMargin};
    }

    /**
     * Expects the array stored under R.id.titulo by the setup block in getView; without it m is
     * null.
     */
    private static void restaurarMargenes(View v) {
        int[] m = (int[]) v.getTag(R.id.titulo);
        ((MarginLayoutParams) v.getLayoutParams()).setMargins(m[0], m[1], m[2], m[3]);
        v.requestLayout();
    }



}
