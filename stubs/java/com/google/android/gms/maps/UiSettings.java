// Stand-in for the Google Maps SDK's UiSettings: takes the control switches the app sets; nothing is shown.
package com.google.android.gms.maps;

public final class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {}

    public void setCompassEnabled(boolean enabled) {}

    public void setMyLocationButtonEnabled(boolean enabled) {}
}
