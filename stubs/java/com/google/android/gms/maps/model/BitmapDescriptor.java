// Stand-in for the Google Maps SDK's BitmapDescriptor: keeps the bitmap or default-marker hue it was made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        this.bitmap = bitmap;
        this.hue = hue;
    }

    /** Not in the SDK: the bitmap given to fromBitmap, or null for a default marker. */
    public Bitmap getBitmap() { return bitmap; }

    /** Not in the SDK: the hue given to defaultMarker. */
    public float getHue() { return hue; }
}
