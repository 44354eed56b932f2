/*
 * Application that stores itself in a static field during onCreate. It builds the single Volley
 * RequestQueue on the first addToRequestQueue call, and every later call reuses that queue.
 */
package com.pelvovo.elpenitente.model;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import dagger.hilt.android.HiltAndroidApp;

/**
 * The Application: Hilt's root, and the app's one Volley request queue.
 */
@HiltAndroidApp(Application.class)
public class AppController extends Hilt_AppController {

    public static final String TAG = AppController.class.getSimpleName();

    /**
     * Stays null until onCreate runs, so getInstance returns null before then.
     */
    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // The queue is built on first use rather than in onCreate, and is then kept for the
        // process.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        // The tag lets a caller cancel this group of requests later through the queue.
        req.setTag(tag);
        mRequestQueue.add(req);
    }
}
