// Stand-in for the Google Maps SDK's PolylineOptions (the Maps SDK needs the Play services app).
package com.google.android.gms.maps.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private float width = 10;
    private int color = Color.BLACK;

    public PolylineOptions add(LatLng... points) { this.points.addAll(Arrays.asList(points)); return this; }

    public PolylineOptions width(float width) { this.width = width; return this; }

    public PolylineOptions color(int color) { this.color = color; return this; }

    public List<LatLng> getPoints() { return points; }

    public float getWidth() { return width; }

    public int getColor() { return color; }
}
