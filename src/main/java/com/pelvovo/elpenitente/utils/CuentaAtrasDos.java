/*
 * Drives a home-screen widget that counts the whole days left until the first date returned by
 * Functions.calcularSemanaSanta2 for the current year, and rolls over to next year's date once
 * that day has ended. onUpdate calls updateAppWidget for each widget id. That method refreshes the
 * static day count through updateAppWidget2 and then reads the "ads" flag from the "preferences"
 * store. With ads at 0 the count is split across three digit views and a tap opens Principal;
 * otherwise a premium notice is shown and a tap opens PremiumActivity.
 */
package com.pelvovo.elpenitente.utils;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.v2.utils.Functions;
import com.pelvovo.elpenitente.v2.ui.premium.PremiumActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/* Clase y Métodos para el Widget */

public class CuentaAtrasDos extends AppWidgetProvider {

    /**
     * Written by updateAppWidget2 and read by updateAppWidget; being static, every widget shares
     * the last computed value, and it keeps its previous value (0 at first) if date parsing fails.
     */
    static int dias;
    PendingIntent pendingIntent;
    String resultado;

    public static RemoteViews views;

    void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        views = new RemoteViews(context.getPackageName(), R.layout.cuenta_atras_dos);

        SharedPreferences preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);

        try {
            updateAppWidget2();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int ads = preferences.getInt("ads", 1);

        // A missing key reads as 1, so the countdown appears only once ads has been stored as 0.
        if (ads == 0) {

            // Pads to three characters so the substrings below have an index 2 for counts from 0
            // to 999, e.g. 7 gives "007" and 42 gives "042".
            if (dias >= 0 && dias < 10) {
                resultado = "00" + dias;
            } else if (dias < 100) {
                resultado = "0" + dias;
            } else {
                resultado = String.valueOf(dias);
            }

            // Index 0 is hundreds, 1 is tens and 2 is units: for "042", digito2 shows 0, digito1
            // shows 4 and digito0 shows 2.
            views.setTextViewText(R.id.digito1, resultado.substring(1, 2));
            views.setTextViewText(R.id.digito2, resultado.substring(0, 1));
            views.setTextViewText(R.id.digito0, resultado.substring(2, 3));
            Intent intent = new Intent(context, Principal.class);
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        else{
            views.setTextViewText(R.id.falta, "Uppss...");
            views.setTextViewText(R.id.dia, "¡Característica Premium!");
            Intent intent = new Intent(context, PremiumActivity.class);
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        views.setOnClickPendingIntent(R.id.widget_layout, pendingIntent);
        appWidgetManager.updateAppWidget(appWidgetId, views);

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        for (int appWidgetId : appWidgetIds) {

            try {
                updateAppWidget2();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {

    }

    @Override
    public void onDisabled(Context context) {

    }

    private static void updateAppWidget2() throws ParseException {

        Calendar year = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date actualDate = new Date();
        // Formatting and re-parsing with a seconds pattern drops the milliseconds from the current
        // time.
        Date actualDate2 = formatter.parse(formatter.format(actualDate));
        year.setTime(actualDate2);
        year.add(Calendar.DATE, 1);

        // Palm Sunday of this year, or of the next one once this year's has gone by.
        int anyo = Calendar.getInstance().get(Calendar.YEAR);
        Date eventDate = (new SimpleDateFormat("yyyy-MM-dd")).parse(Functions.calcularSemanaSanta2(anyo).get(0));
        // 86400000 ms is one day, so the event date stays selected through its whole day and
        // switches to next year's date only after that day is over.
        if (eventDate.getTime() + 86400000L <= actualDate2.getTime()) eventDate = (new SimpleDateFormat("yyyy-MM-dd")).parse(Functions.calcularSemanaSanta2(anyo + 1).get(0));
        Calendar dateStart = Calendar.getInstance();
        dateStart.setTime(eventDate);
        dateStart.add(Calendar.DATE, 1);

        Date currentDate = year.getTime();
        // Both ends are shifted one day forward, so diff is the event's midnight minus now; at
        // noon two and a half days before, diff is 60 hours and dias is 2, and on the event day
        // itself the negative hours truncate to 0.
        long diff = dateStart.getTime().getTime() - currentDate.getTime();
        long seconds2 = diff / 1000;
        long minutes = seconds2 / 60;
        long horas = minutes / 60;
        // Integer division, e.g. 36 hours gives 1 day.
        dias = (int) (horas / 24);

    }
}
