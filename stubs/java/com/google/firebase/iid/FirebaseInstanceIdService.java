// Stand-in for Firebase's old FirebaseInstanceIdService: a Service base class; onTokenRefresh is
// called by whoever refreshes the token (a test).
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {}

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
