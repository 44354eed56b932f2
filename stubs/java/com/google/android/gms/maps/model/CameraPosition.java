// Stand-in for the Google Maps SDK's CameraPosition (the Maps SDK needs the Play services app).
package com.google.android.gms.maps.model;

import java.util.Objects;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    /**
     * The SDK rejects a tilt outside 0 to 90; this stub stores any tilt.
     */
    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = Objects.requireNonNull(target, "camera target must not be null.");
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom;
        private float tilt;

        public Builder target(LatLng location) { target = location; return this; }

        public Builder zoom(float zoom) { this.zoom = zoom; return this; }

        public Builder tilt(float tilt) { this.tilt = tilt; return this; }

        public CameraPosition build() { return new CameraPosition(target, zoom, tilt, 0); }
    }
}
