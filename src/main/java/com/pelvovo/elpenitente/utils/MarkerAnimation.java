package com.pelvovo.elpenitente.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.pelvovo.elpenitente.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Map marker helpers: a crest-and-street marker image, and smooth moves of a marker to a new
 * position.
 */
public class MarkerAnimation {

    private static final int DURATION = 3000;

    /**
     * Draws custom_marker_layout to a Bitmap: the crest of brotherhood idc (folder tipo, city pro;
     * the app logo when tipo is null) ringed in color (hex without '#'), over the text calle.
     */
    public static Bitmap createCustomMarker(Context context, int idc, String tipo, String pro, String calle, String color) {
        View marker = LayoutInflater.from(context).inflate(R.layout.custom_marker_layout, null);
        CircleImageView userDp = marker.findViewById(R.id.user_dp);
        TextView name = marker.findViewById(R.id.name);
        name.setText(calle);
        userDp.setBorderWidth(4);
        userDp.setBorderColor(color == null ? ContextCompat.getColor(context, R.color.morado2) : Color.parseColor("#" + color));
        // Only an image already in Picasso's memory cache is set before the view is drawn.
        Picasso.get()
                .load(tipo == null ? "https://procesiones.example/images/logo/logo.png"
                        : "https://procesiones.example/" + pro + "/webp/escudos/" + tipo + "/" + idc + ".webp")
                .placeholder(R.mipmap.ic_launcher_round_app)
                .into(userDp);
        marker.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        marker.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Moves the marker to finalPosition with a Handler loop (works on every API level).
     */
    public static void animateMarkerToGB(final Marker marker, final LatLng finalPosition, final LatLngInterpolator latLngInterpolator) {
        final LatLng startPosition = marker.getPosition();
        final Handler handler = new Handler(Looper.getMainLooper());
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                float t = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) DURATION);
                marker.setPosition(latLngInterpolator.interpolate(interpolator.getInterpolation(t), startPosition, finalPosition));
                if (t < 1) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    /**
     * Moves the marker to finalPosition with a ValueAnimator.
     */
    public static void animateMarkerToHC(final Marker marker, final LatLng finalPosition, final LatLngInterpolator latLngInterpolator) {
        final LatLng startPosition = marker.getPosition();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.addUpdateListener(animation -> marker.setPosition(
                latLngInterpolator.interpolate(animation.getAnimatedFraction(), startPosition, finalPosition)));
        valueAnimator.setDuration(DURATION);
        valueAnimator.start();
    }
}
