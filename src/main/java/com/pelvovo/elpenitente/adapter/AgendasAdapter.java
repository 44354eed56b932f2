/*
 * Renders each agenda entry as a card with title, type, image and a Spanish date label, and uses
 * the "ads" value in the "preferences" store to decide whether a row is locked. getView inflates
 * or reuses the row layout, picks the locked or normal style, loads the image with Picasso, and
 * then formats the date. The date text goes through the shared field finalDay, and the capitalize
 * helpers turn the formatted names into capitalized words. Item ids are all 0.
 */
package com.pelvovo.elpenitente.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.model.Agenda;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.picasso.transformations.BlurTransformation;

//clase para mostrar el listado de la agenda
public class AgendasAdapter extends BaseAdapter {
    Context context;
    /**
     * Opened once in the constructor and read on every getView call, so a change to "ads" shows on
     * the next redraw.
     */
    SharedPreferences settings;

    private LayoutInflater inflater;
    private List<Agenda> items;
    /**
     * Holds the date text of the row being rendered; if a row's date fails to parse, that row
     * shows its raw date string.
     */
    String finalDay;

    /**
     * The list is kept by reference, not copied, so changes to it show after the list view
     * redraws.
     */
    public AgendasAdapter(Context context, List<Agenda> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context=context;
        this.settings = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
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
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        if (v == null) {
            v = inflater.inflate(R.layout.single_agendas, parent, false);
        }

        CardView cardView = v.findViewById(R.id.cards);
        TextView texto = v.findViewById(R.id.titulo);
        TextView tipo = v.findViewById(R.id.tipo);
        TextView fecha = v.findViewById(R.id.fecha);
        ImageView img = v.findViewById(R.id.image);
        ImageView candado = v.findViewById(R.id.image_candado);

        final Agenda s = (Agenda) items.get(position);

        // A missing "ads" key counts as 1, so rows stay locked until the value is set to something
        // else. With 1, positions 0 to 3 render normally and position 4 onward is locked; for
        // example, position 4 shows "En exclusiva con Premium" and a blurred image.
        Integer ad = settings.getInt("ads", 1);
        if (ad==1 && position>3) {
            texto.setText("En exclusiva con Premium");
            texto.setTextColor(ContextCompat.getColor(this.context, R.color.negro3));
            tipo.setText (Html.fromHtml(s.getTipo()));
            cardView.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.gris3));
            Picasso.get()
                    .load(s.getUrl())
                    .transform(new BlurTransformation(this.context, 15, 1)) //blurea
                    .into(img);
            tipo.setTextColor(ContextCompat.getColor(this.context, R.color.negro3));
            fecha.setTextColor(ContextCompat.getColor(this.context, R.color.negro3));
            candado.setVisibility(View.VISIBLE);
        } else {
            // Recycled views keep whatever styling they had before, so this branch sets the title
            // colour, card background and lock icon again rather than relying on the inflated
            // defaults.
            texto.setText(s.getTitulo());
            texto. setTextColor(ContextCompat.getColor(this.context, R.color.colorPrimaryDark));
            tipo.setText (Html.fromHtml(s.getTipo()));
            cardView.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.azul));
            Picasso.get()
                    .load(s.getUrl())
                    .into(img);
            candado.setVisibility(View.GONE);
        }

        // Expects s.getFecha() as "yyyy-MM-dd HH:mm:ss" and builds "<Weekday> <d> de <Month>". Day
        // and month names are in Spanish.
        try {
            // The pattern has to match the stored text exactly; any other shape throws
            // ParseException and drops into the fallback below.
            SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date convertedDate = formato.parse(s.getFecha());
            DateFormat dateFormatMonth = new SimpleDateFormat("EEEE", new Locale("es"));
            DateFormat dateFormatMonth2 = new SimpleDateFormat("d");

            // Month names come back lowercase from the Spanish locale, so capitalize raises the
            // first letter, for example "marzo" becomes "Marzo".
            DateFormat dateFormatMonth4 = new SimpleDateFormat("MMMM", new Locale("es"));
            // capitalize2 only knows the lowercase Spanish weekday names, which the Spanish
            // weekday format above always gives.
            finalDay = capitalize2(dateFormatMonth.format(convertedDate)) +" "+ dateFormatMonth2.format(convertedDate) +" de "+ capitalize(dateFormatMonth4.format(convertedDate));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } catch (ParseException ex) {
            ex.printStackTrace();
            finalDay = s.getFecha();
        }
        fecha.setText(finalDay);



        return v;
    }

    /**
     * Each run of letters a to z (in either case) becomes uppercase first letter plus lowercase
     * rest, and other characters are kept in place. An accented letter ends a run, so the rest of
     * that word is handled as a new run.
     */
    private String capitalize(String capString){
        StringBuffer capBuffer = new StringBuffer();
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find()){
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }

        return capMatcher.appendTail(capBuffer).toString();
    }

    /**
     * Matches only the seven lowercase Spanish weekday names exactly and returns null for any
     * other input.
     */
    private String capitalize2(String capString){return capString.equals("lunes")?"Lunes":capString.equals("martes")?"Martes":capString.equals("miércoles")?"Miércoles":capString.equals("jueves")?"Jueves":capString.equals("viernes")?"Viernes":capString.equals("sábado")?"Sábado":capString.equals("domingo")?"Domingo":null;}

}
