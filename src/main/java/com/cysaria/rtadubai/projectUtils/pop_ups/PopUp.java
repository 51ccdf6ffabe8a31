/*
 * Opens ErrorConnectionPopUP with a title, a message and a fixed screen orientation. The three
 * public methods differ only in the orientation constant they pass to show.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

/** Shows an error message (title and text) in the ErrorConnectionPopUP screen, in the caller's orientation. */
public class PopUp {

    public static void uiShowError_Portraite(Context context, String title, String message) {
        show(context, title, message, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void uiShowError_Landscape(Context context, String title, String message) {
        show(context, title, message, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void uiShowError_LandscapeReverse(Context context, String title, String message) {
        show(context, title, message, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }

    private static void show(Context context, String title, String message, int orientation) {
        Intent intent = new Intent(context, ErrorConnectionPopUP.class);
        // These extra keys must match wherever the popup reads them.
        intent.putExtra("tit", title);
        intent.putExtra("msg", message);
        intent.putExtra("orientation", orientation);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
