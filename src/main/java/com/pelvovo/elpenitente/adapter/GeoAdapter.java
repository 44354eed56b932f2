/*
 * Shows each geolocated procession with crest, GPS marker, departure and end times, current
 * street, signal icon, distance from the user and a progress bar for the route. getView chooses
 * image URLs and the end-time label from the item's province (1 or 2), then works out progress in
 * minutes from departure and end time compared with the current time. Distance uses the user
 * Location passed to the constructor and a Location built from the row's coordinates. The fields
 * tipo, icono and mUserPro are overwritten on every row.
 */
package com.pelvovo.elpenitente.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.model.Geo;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

//clase que muestra el listado de cofradías geolocalizadas con su recorrido y distancia
public class GeoAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Geo> items;
    Context context;
    /**
     * tipo first holds the crest folder name and is then replaced by the full crest URL in the
     * same call.
     */
    String tipo, icono;
    private Location mUserPro, mUserLocation;

    /**
     * The user location is kept for every later row; it is read directly in getView.
     */
    public GeoAdapter(Context context, List<Geo> items, Location mUserLocation) {
        this.items = items;
        this.mUserLocation=mUserLocation;
        inflater = LayoutInflater.from(context);
        this.context=context;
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

        View v = convertView;

        if (v == null) {
            v = inflater.inflate(R.layout.single_geolocalizacion, parent, false);
        }

        CardView cardView = v.findViewById(R.id.cards);
        ImageView marcador = v.findViewById(R.id.imgIcon);
        ImageView escudo = v.findViewById(R.id.imgEscudo);
        TextView cofradia = v.findViewById(R.id.cofradia);
        TextView calle = v.findViewById(R.id.calle);
        TextView salida = v.findViewById(R.id.salida);
        TextView encierro = v.findViewById(R.id.encierro);
        TextView distancia = v.findViewById(R.id.distancia);
        ProgressBar progressBar = v.findViewById(R.id.customProgress);

        final Geo d = items.get(position);

        String cadenaColor = "#"+d.getColor();
        String mFechaController, mFechaControllerP;

        cardView.setCardBackgroundColor(Color.parseColor(cadenaColor));

        // Dashes become slashes because the parsers below use the "yyyy/MM/dd HH:mm:ss" pattern.
        mFechaController = d.getSalida().replace("-","/");
        mFechaControllerP = d.getEncierro().replace("-","/");

        SpannableStringBuilder str1 = new SpannableStringBuilder();
        str1.append("Salida", new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str1.append("\n");
        // For a 19-character timestamp "yyyy-MM-dd HH:mm:ss" this takes characters 11 to 15, which
        // is the "HH:mm" part.
        str1.append(d.getSalida().substring(11,d.getSalida().length()-3));

        salida.setText(str1);

        int iconp = d.getIcono();
        int tipop = d.getTipo();
        // Type 0 is left out of this mapping because it uses the generic logo URL below instead of
        // a folder.
        if(tipop==1)
            tipo = "visperas";
        else if(tipop==2)
            tipo = "cofradias";
        else if(tipop == 3)
            tipo = "glorias";

        int pro = d.getPro();

        // Province 1 labels the end time "Encierro" and province 2 labels it "Entrada"; for any
        // other province, no images are loaded and the end-time view is not set.
        if(pro==1) {
            if (tipop != 0)
                tipo = "https://hermandades-media.example/" + "malaga/webp/escudos/" + tipo + "/" + d.getIdc() + ".webp";
            else
                tipo = "https://hermandades-media.example/" + "images/logo/logo.png";

            icono = "https://hermandades-media.example/" + "malaga/webp/gps/" + iconp + ".webp";

            SpannableStringBuilder str2 = new SpannableStringBuilder();
            str2.append("Encierro", new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str2.append("\n");
            str2.append(d.getEncierro().substring(11,d.getEncierro().length()-3));

            encierro.setText(str2);

            Picasso.get()
                    .load(this.tipo)
                    .into(escudo);

            Picasso.get()
                    .load(this.icono)
                    .into(marcador);
        }else if(pro==2){
            if (tipop != 0)
                tipo = "https://hermandades-media.example/"+"sevilla/webp/escudos/"+tipo+"/"+d.getIdc()+".webp";
            else
                tipo = "https://hermandades-media.example/"+"images/logo/logo.png";
            icono = "https://hermandades-media.example/"+"sevilla/webp/gps/"+iconp+".webp";

            SpannableStringBuilder str2 = new SpannableStringBuilder();
            str2.append("Entrada", new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str2.append("\n");
            str2.append(d.getEncierro().substring(11,d.getEncierro().length()-3));

            encierro.setText(str2);

            Picasso.get()
                    .load(tipo)
                    .into(escudo);

            Picasso.get()
                    .load(icono)
                    .into(marcador);
        }
        Date fecha12=null, fecha12p=null, fecha21=null;

        try {
            fecha12p = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(mFechaControllerP);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Departure, end and current time are each moved forward by one day, so the differences
        // below are the same as without the shift.
        Calendar c11 = Calendar.getInstance();
        c11.setTime(fecha12p);
        c11.add(Calendar.DAY_OF_MONTH, 1);  // <-- add 1 day to datetime format

        try {
            fecha12 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(mFechaController);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar c12 = Calendar.getInstance();
        c12.setTime(fecha12);
        c12.add(Calendar.DAY_OF_MONTH, 1);  // <-- add 1 day to datetime format

        DateFormat df2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // Formatting the current time and parsing it back drops the milliseconds, so every time in
        // the calculation is in whole seconds.
        String s2 = df2.format(new Date());

        try {
            fecha21 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(s2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar c21 = Calendar.getInstance();
        c21.setTime(fecha21);
        c21.add(Calendar.DAY_OF_MONTH, 1);  // <-- add 1 day

        Date date11 = c11.getTime();
        Date date12 = c12.getTime();
        Date date21 = c21.getTime();

        // min1 is the route length in minutes (end minus departure); min2 is the minutes left
        // until the end.
        long diff1 = date11.getTime() - date12.getTime();
        long min1 = diff1 / (60 * 1000);

        long diff2 = date11.getTime() - date21.getTime();
        long min2 = diff2 / (60 * 1000);

        // minutos transcurridos desde la salida sobre la duración total del recorrido
        int porcentajem = (int) min1 - (int) min2;

        // ProgressBar keeps progress within 0 and max, so before departure the bar is empty and
        // after the end it is full.
        progressBar.setMax((int) min1);
        progressBar.setProgress(porcentajem);
        cofradia.setText(d.getCofradia());
        // Status 0, 1 and 2 set the signal icon from empty to full; any other status leaves the
        // icon the view already had.
        if (d.getStatus() == 0) {
            cofradia.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_signal_wifi_0_bar_24dp, 0, 0, 0);
        } else if(d.getStatus() == 1){
            cofradia.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_signal_wifi_2_bar_24dp, 0, 0, 0);
        } else if(d.getStatus() == 2){
            cofradia.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_signal_wifi_4_bar_24dp, 0, 0, 0);
        }
        String streetMarker = d.getCalle();
        calle.setText(streetMarker);

        // This Location uses an empty provider name and exists only to hold the row's coordinates
        // for distanceTo.
        mUserPro = new Location("");
        mUserPro.setLatitude(d.getLatitude());
        mUserPro.setLongitude(d.getLongitude());

        String latUserLocation = String.valueOf(mUserLocation.getLatitude());
        String longUserLocation = String.valueOf(mUserLocation.getLongitude());

        // Distance is shown only when the user's position is not exactly 0,0; if the row's
        // latitude or longitude is 0, "Distancia No Disponible" is shown instead.
        if((latUserLocation!=null || longUserLocation!=null) && (mUserLocation.getLatitude()!=0 || mUserLocation.getLongitude()!=0)){
            if(mUserPro.getLatitude()!=0 && mUserPro.getLongitude()!=0) {
                float distcirc = mUserPro.distanceTo(mUserLocation);
                // Math.round gives an int, so dividing by 100 truncates to whole metres; 1234.567
                // becomes 123457 and then 1234.
                String latMakerMapa = String.valueOf(Math.round(distcirc * 100.0f) / 100);
                distancia.setText(context.getResources().getString(R.string.distancia) + ": " + latMakerMapa + " m.");
                distancia.setVisibility(View.VISIBLE);
            }else{
                distancia.setText("Distancia No Disponible");
                distancia.setVisibility(View.VISIBLE);
            }
        }

        // Rows whose street is ENCIERRO, FINALIZADA or ENTRADA hide the distance, whatever was set
        // above.
        if(streetMarker.equals("ENCIERRO") || streetMarker.equals("FINALIZADA") || streetMarker.equals("ENTRADA"))
            distancia.setVisibility(View.GONE);

        return v;
    }

}
