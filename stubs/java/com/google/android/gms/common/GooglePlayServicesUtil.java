// Stand-in for Play services' GooglePlayServicesUtil: the Play services features the app uses are
// stood in for in stubs/, so the availability check answers SUCCESS (ConnectionResult is the real one).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {}

    public static int isGooglePlayServicesAvailable(Context context) { return ConnectionResult.SUCCESS; }

    public static boolean isUserRecoverableError(int errorCode) {
        return GooglePlayServicesUtilLight.isUserRecoverableError(errorCode);
    }

    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(GooglePlayServicesUtilLight.getErrorString(errorCode)).create();
    }
}
