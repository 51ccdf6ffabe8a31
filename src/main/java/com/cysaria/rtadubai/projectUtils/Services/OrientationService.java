package com.cysaria.rtadubai.projectUtils.Services;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

/**
 * While it runs, follows whether the device is held in portrait or landscape (orientation()); the
 * screens that must stay in portrait (Splash, Madinati) stop it.
 */
public class OrientationService extends Service {
    private static volatile int orientation = Configuration.ORIENTATION_PORTRAIT;
    private SimpleOrientationListener listener;

    public static int orientation() {
        return orientation;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        listener = new SimpleOrientationListener(this) {
            @Override
            public void onSimpleOrientationChanged(int newOrientation) {
                orientation = newOrientation;
            }
        };
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    @Override
    public void onDestroy() {
        if (listener != null) {
            listener.disable();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
