// Stand-in for the Google Maps SDK's UiSettings: keeps the control switches the app sets.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean compassEnabled = true;
    private boolean myLocationButtonEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }

    public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }

    public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }

    public boolean isCompassEnabled() { return compassEnabled; }

    public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }
}
