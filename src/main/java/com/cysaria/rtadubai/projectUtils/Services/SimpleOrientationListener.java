/*
 * Turns raw sensor angles into the two Configuration orientations and reports only changes;
 * subclasses supply onSimpleOrientationChanged.
 */
package com.cysaria.rtadubai.projectUtils.Services;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

/** Follows the device's sensor and tells when it turns between portrait and landscape. */
public abstract class SimpleOrientationListener extends OrientationEventListener {
    private int lastOrientation = Configuration.ORIENTATION_UNDEFINED;

    public SimpleOrientationListener(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        // Angles strictly between 45 and 135 or between 225 and 315 degrees are landscape; all
        // others, the boundaries included, are portrait. So 90 gives landscape, while 45 and 180
        // give portrait.
        int orientation = (degrees > 45 && degrees < 135) || (degrees > 225 && degrees < 315)
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        // lastOrientation starts undefined, so the first real reading is always reported.
        if (orientation != lastOrientation) {
            lastOrientation = orientation;
            onSimpleOrientationChanged(orientation);
        }
    }

    /** Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE. */
    public abstract void onSimpleOrientationChanged(int orientation);
}
