/*
 * Turns each incoming Firebase data message into a system notification for a news item.
 * onMessageReceived takes the id, title, subtitle, message, image name and sound code from the
 * data map and passes them to showNotification. That method downloads the image through
 * getBitmapFromURL, creates the "my_channel_01" channel if needed, then builds and posts the
 * notification. The numeric id is the notification id, the PendingIntent request code and the "id"
 * extra for NoticiaDetailActivity, so a message reusing an id replaces the earlier notification.
 */
package com.pelvovo.elpenitente.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.v2.ui.noticias.NoticiaDetailActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Every field comes from the data payload; a missing key yields null, which breaks
        // Integer.parseInt on id in showNotification.
        showNotification(remoteMessage.getData().get("id"),remoteMessage.getData().get("titulo"),remoteMessage.getData().get("subtitulo"),remoteMessage.getData().get("message"),remoteMessage.getData().get("imagen"),remoteMessage.getData().get("sonido"));
    }

    @Override
    public void onNewToken(String token) {
        // This only delegates to the superclass; the token is neither stored nor sent by this
        // class.
        super.onNewToken(token);
    }

    /**
     * Appends img to a fixed upload path and decodes the image on the calling thread. Any
     * IOException, a malformed URL included, is logged and returns null. decodeStream also returns
     * null for data it cannot decode, and showNotification then falls back to the text style.
     */
    public Bitmap getBitmapFromURL(String img) {
        try {
            URL url = new URL("https://noticias.example/images/upload/" + img);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                try (InputStream input = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(input);
                }
            } finally {
                // Runs after try-with-resources has closed the stream, whether decoding succeeded
                // or threw.
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void showNotification(String id, String title, String subtitle, String message, String img, String sonido) {

        Bitmap bitmap = getBitmapFromURL(img);
        final int NOTIFICATION_ID = Integer.parseInt(id);
        int color = getResources().getColor(R.color.morado);

        Intent rootIntent = new Intent(this, NoticiaDetailActivity.class);
        rootIntent.putExtra("id", Integer.parseInt(id));
        // Using the notification id as request code gives each news item its own PendingIntent,
        // and FLAG_UPDATE_CURRENT refreshes the extra when the same id arrives again.
        PendingIntent contentIntent = PendingIntent.getActivity(this, NOTIFICATION_ID, rootIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        //----------------------------------------------------------- CANAL IMPORTANCIA------

        Uri sonidoCampana = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + getApplicationContext().getPackageName() + "/" + R.raw.campana);
        Log.i("NOTI", String.valueOf(sonidoCampana));

        String channelId = "";
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Log.i("NOTI", "PREPARANDO NOTIFICATIONCHANNEL");

        if(sonidoCampana != null) {
                channelId = "my_channel_01";
                Log.i("NOTI", "USANDO NOTIFICATIONCHANNEL");
                // The channel is configured only when it does not exist yet, so edits to its
                // sound, lights or vibration below reach only devices where it was never created.
                NotificationChannel mChannel = mNotificationManager.getNotificationChannel(channelId);
                if (mChannel == null) {
                    CharSequence name = "Notificaciones Cofrades";
                    String description = "Sistema de Notificaciones de El Penitente";
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    mChannel = new NotificationChannel(channelId, name, importance);
                    mChannel.setDescription(description);
                    mChannel.enableLights(true);
                    mChannel.setLightColor(Color.RED);
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                            .build();
                    mChannel.setSound(sonidoCampana, audioAttributes);
                    // The pattern alternates wait and vibrate: 0 ms wait, 200 ms on, 200 off, 200
                    // on, 600 off, 500 on.
                    mChannel.setVibrationPattern(new long[]{0, 200, 200, 200, 600, 500});
                    mChannel.enableVibration(true);
                    mNotificationManager.createNotificationChannel(mChannel);
                }
            }
        //----------------------------------------------------------- FIN --------------------

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_campana)
                .setContentTitle(title)
                .setColor(color)
                .setSubText(subtitle)
                .setContentText(message)
                .setTicker(title)
                .setVibrate(new long[]{0, 200, 200, 200, 600, 500})
                .setLights(Color.MAGENTA, 1000, 1000)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean priority = prefs.getBoolean("priority", true);
        if (priority) {
            int PRIORITY_HIGH = 1;
            // 1 equals NotificationCompat.PRIORITY_HIGH; on devices with notification channels the
            // channel importance governs instead.
            builder.setPriority(PRIORITY_HIGH);

        }

        // A downloaded image becomes both the expanded picture and the large icon; without one,
        // the full message text is shown when expanded.
        if (bitmap != null && !bitmap.toString().equals("")) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle().bigPicture(bitmap);
            builder.setStyle(bigPictureStyle);
            builder.setLargeIcon(bitmap);
        } else {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                    .bigText(message);
            builder.setStyle(bigTextStyle);
            builder.setSmallIcon(R.drawable.ic_campana);
            builder.setColor(color);
        }

        SharedPreferences prefs3 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean switches3 = prefs3.getBoolean("noticias", true);
        // With the "noticias" preference on (default true), sound code "1" only logs and leaves
        // the bell sound set on the channel, while "2" requests the system default sound; with it
        // off, no sound default is added here.
        if (switches3) {
            // SONIDO CAMPANA RAW
            if ("1".equals(sonido)) {
                Log.i("NOTI", "CON CAMPANA");
            }

            // SONIDO SISTEMA;
            if ("2".equals(sonido)) {
                builder.setDefaults(Notification.DEFAULT_SOUND);
            }
        } else {
            Log.i("NOTI", "JEEEPAA");
        }

        // These checks run after the image branch, so for the subtitles App and Sponsor the app
        // logo replaces any downloaded image as the large icon.
        if("App".equals(subtitle)){
            // LOGO APP
            Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round_app);
            builder.setLargeIcon(bitmap2);
        }
        if("Sponsor".equals(subtitle)){
            Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round_app);
            builder.setLargeIcon(bitmap2);
        }

        // The id is parsed again here, and posting under an id that is already shown replaces that
        // notification.
        mNotificationManager.notify(Integer.parseInt(id), builder.build());

    }
}
