// Stand-in for the Google Maps SDK's BitmapDescriptor: keeps the bitmap it was made from (none for a default marker).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) { this.bitmap = bitmap; }

    /** Not in the SDK: the bitmap given to fromBitmap, or null for a default marker. */
    public Bitmap getBitmap() { return bitmap; }
}
