// Tune (the TUNE attribution/analytics SDK, not served): plain analytics stand-in that counts sessions locally.
package com.tune;

import android.app.Activity;
import android.util.Log;

public class Tune {
    private static final Tune INSTANCE = new Tune();
    private String referrer;
    private int sessions;

    public static Tune getInstance() {
        return INSTANCE;
    }

    /** Takes the app that opened this activity, if any, as the referral source of the next session. */
    public void setReferralSources(Activity activity) {
        referrer = activity.getCallingPackage();
    }

    /** Records one session; nothing is sent anywhere. */
    public void measureSession() {
        sessions++;
        Log.i("Tune", "session " + sessions + (referrer != null ? " from " + referrer : ""));
    }
}
