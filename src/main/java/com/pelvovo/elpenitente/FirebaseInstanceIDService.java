/*
 * Keeps the newest Firebase instance ID token on the device. Whenever a refresh is reported,
 * onTokenRefresh reads the current token and storeRegistrationId saves it as "regid" in the
 * private "preferences" file, overwriting the previous value.
 */
package com.pelvovo.elpenitente;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {

	public void onTokenRefresh() {
        // Get updated InstanceID token.
	    String refreshedToken = FirebaseInstanceId.getInstance().getToken();
		storeRegistrationId(refreshedToken);
	}

	private void storeRegistrationId(String regId) {
	    SharedPreferences settings = this.getSharedPreferences("preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = settings.edit();
		prefsEditor.putString("regid", regId);
		prefsEditor.apply();
	}
}
