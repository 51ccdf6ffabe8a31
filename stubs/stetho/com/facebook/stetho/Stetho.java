// Stand-in for Facebook's Stetho debug bridge (com.facebook.stetho), which no registry serves: no inspector server, it notes that it was started.
package com.facebook.stetho;

import android.content.Context;
import android.util.Log;

public final class Stetho {
    private static volatile Context initializedWith;

    private Stetho() {
    }

    /** The real library opens a Chrome DevTools inspector for the app; here the app is only remembered. */
    public static void initializeWithDefaults(Context context) {
        initializedWith = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Log.i("Stetho", "initialized for " + context.getPackageName() + " (no inspector in this build)");
    }

}
