// OneSignal v3 (only the notification-extender classes; the served OneSignal 5 no longer has them): plain push stand-in.
package com.onesignal;

/** The id under which a push was shown. */
public class OSNotificationDisplayedResult {
    public int androidNotificationId;
}
