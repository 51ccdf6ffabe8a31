// Stand-in for the unserved Wear support library (com.google.android.support:wearable): an Activity that keeps the ambient state.
package android.support.wearable.activity;

import android.app.Activity;
import android.os.Bundle;

/** An Activity for a watch: it may opt in to ambient mode and is told when the watch enters or leaves it. */
public class WearableActivity extends Activity {
    private boolean ambientEnabled;
    private boolean ambient;

    /** Lets this activity stay on screen in ambient mode instead of giving way to the watch face. */
    public final void setAmbientEnabled() {
        ambientEnabled = true;
    }

    public final boolean isAmbientEnabled() {
        return ambientEnabled;
    }

    public final boolean isAmbient() {
        return ambient;
    }

    /** Called when the watch goes into ambient mode; subclasses call through to super. */
    public void onEnterAmbient(Bundle ambientDetails) {
        ambient = ambientEnabled;
    }

    /** Called when the watch leaves ambient mode; subclasses call through to super. */
    public void onExitAmbient() {
        ambient = false;
    }
}
