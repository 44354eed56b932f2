/*
 * Turns each incoming Firebase data message into a system notification. onMessageReceived pulls
 * six string fields from the payload and passes them to showNotification. That method downloads
 * the optional image through getBitmapFromURL and prepares activity intents carrying the numeric
 * message id. It then configures a builder whose priority, sound, icon and tap target depend on
 * default shared preferences and on the subtitle text. The message id is also the notification id,
 * so a later message with the same id replaces the one already shown.
 */
package com.pelvovo.elpenitente;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.pelvovo.elpenitente.utils.GeoMap;
import com.pelvovo.elpenitente.ver.VerFoto;
import com.pelvovo.elpenitente.ver.VerNoticia;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
	
    private NotificationManager mNotificationManager;

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
        // A key missing from the payload arrives as null. "id" must hold a decimal integer string,
        // because showNotification parses it with Integer.parseInt.
        showNotification(remoteMessage.getData().get("id"), remoteMessage.getData().get("titulo"), remoteMessage.getData().get("subtitulo"), remoteMessage.getData().get("message"), remoteMessage.getData().get("imagen"),remoteMessage.getData().get("sonido"));
	
	}
	
	@SuppressWarnings("deprecation")
	private void showNotification(String id, String titulo, String subtitulo, String mensaje, String imagen, String sonido){
		Bitmap bitmap;
		// The download blocks this method until the request finishes. An I/O failure yields null,
		// which selects the plain text style further down.
		bitmap = getBitmapFromURL(imagen);
		
		// This single value serves as the intent extra, the PendingIntent request code and the
		// notification id passed to notify.
		int iD = Integer.parseInt(id);
		int color = getResources().getColor(R.color.morado);

		//LLAMADA A LA NOTICIA
		Intent intentNoticias = new Intent(this, VerNoticia.class);
		intentNoticias.putExtra("id",iD);
		
		//LLAMADA LAS FOTOS
		Intent intentFotos = new Intent(this, VerFoto.class);			
		intentFotos.putExtra("id",iD);
		
		//LLAMADA A GEOLOCALIZACIÓN
		Intent intentGeo = new Intent(this, Geolocalizacion.class);			
		intentGeo.putExtra("id",iD);
				
		//LLAMADA AL MAPA
		Intent intentGeoMap = new Intent(this, GeoMap.class);			
		intentGeoMap.putExtra("id",iD);

		// All four use iD as request code with FLAG_UPDATE_CURRENT, so each notification keeps the
		// extras of its own message.
		PendingIntent IntentNoticias = PendingIntent.getActivity(this, iD, intentNoticias,PendingIntent.FLAG_UPDATE_CURRENT);
		PendingIntent IntentFotos = PendingIntent.getActivity(this, iD, intentFotos,PendingIntent.FLAG_UPDATE_CURRENT);
		PendingIntent IntentGeo = PendingIntent.getActivity(this, iD, intentGeo,PendingIntent.FLAG_UPDATE_CURRENT);
		@SuppressWarnings("unused")
		PendingIntent IntentGeoMap = PendingIntent.getActivity(this, iD, intentGeoMap,PendingIntent.FLAG_UPDATE_CURRENT);

		mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// By default a tap opens the news screen; the subtitle checks below may replace that
		// target. The vibration array starts with a 0 ms delay, then alternates on and off
		// durations.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
			.setSmallIcon(R.drawable.ic_campana)
			.setContentTitle(titulo)
			.setColor(color)
			.setSubText(subtitulo)
			.setContentText(mensaje)
			.setTicker(titulo)
			.setVibrate(new long[] { 0, 200, 200, 200, 600, 500 })
			.setLights(0xFFFF00FF, 1000, 1000)
			.setAutoCancel(true)
			.setContentIntent(IntentNoticias);

		//PRIORIDAD DE LA NOTIFICACIÓN
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing "priority" preference counts as true. PRIORITY_HIGH is set only on API 16 and
		// later.
		boolean usingPrio = prefs.getBoolean("priority", true);		
		if (usingPrio){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mBuilder.setPriority(Notification.PRIORITY_HIGH);
            }
        }   
		
		//IMAGEN EN LA NOTIFICACIÓN
		if (bitmap != null && !bitmap.toString().equals("")){
			// The downloaded image serves as both the expanded picture and the large icon. The
			// else branch expands the message text instead and reapplies the same small icon and
			// colour.
			mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
			mBuilder.setLargeIcon(bitmap);
		}else{
			mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(mensaje));
			mBuilder.setSmallIcon(R.drawable.ic_campana);
			mBuilder.setColor(color);
		}
		
		//SONIDO DE LA NOTIFICACIÓN SEGÚN PREFERENCIAS
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing "noticias" preference counts as true. When it is false, the notification is
		// still posted, just without sound.
		boolean pushnoticias = pref.getBoolean("noticias", true);
		if (pushnoticias){
			// Only "1" (bundled sound) and "2" (system default sound) are recognised; other values
			// stay silent, including a null "sonido".
			if ("1".equals(sonido)){
				mBuilder.setSound(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.holaplaycofrade));
            }
        	if ("2".equals(sonido)){
        		mBuilder.setDefaults(Notification.DEFAULT_SOUND);
            }
		}
		
		//ICONOS ----- TITULOS DE LAS NOTIFICACIONES
		if ("Fotografía del día".equals(subtitulo)){
			mBuilder.setSmallIcon(R.drawable.ic_camera_24dp);
			mBuilder.setContentIntent(IntentFotos);
		}

		if ("Geolocalización".equals(subtitulo)){
			mBuilder.setSmallIcon(R.drawable.ic_geolocalizacion);
			mBuilder.setContentIntent(IntentGeo);
		}
		
		if ("Aplicación".equals(subtitulo)){
			mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        }
		
		if ("Patrocinador".equals(subtitulo)){
			mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
		}
		
		// Posting with an id that is already shown updates that notification instead of adding a
		// new one.
		mNotificationManager.notify(iD, mBuilder.build());
		
	}
	
	/**
	 * Appends strURL to a fixed upload path; a null argument becomes the text "null" in the URL.
	 * The inner finally closes the stream before the outer finally disconnects. An IOException
	 * returns null, and decodeStream may also return null for data that is not an image.
	 */
	public Bitmap getBitmapFromURL(String strURL) {
	    HttpURLConnection connection = null;
	    try {
	        URL url = new URL("http://static.hermandades.example/images/upload/" + strURL);
	        connection = (HttpURLConnection) url.openConnection();
	        connection.setDoInput(true);
	        connection.connect();
	        InputStream input = connection.getInputStream();
	        try {
	            Bitmap myBitmap = BitmapFactory.decodeStream(input);
	            return myBitmap;
	        } finally {
	            input.close();
	        }
	    } catch (IOException e) {
	        e.printStackTrace();
	        return null;
	    } finally {
	        if (connection != null) {
	            connection.disconnect();
	        }
	    }
	}

}
