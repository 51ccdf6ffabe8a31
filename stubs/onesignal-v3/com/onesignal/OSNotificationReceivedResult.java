// OneSignal v3 (only the notification-extender classes; the served OneSignal 5 no longer has them): plain push stand-in.
package com.onesignal;

/** A push as received, before it is shown. */
public class OSNotificationReceivedResult {
    public final OSNotificationPayload payload;
    public final boolean restoring;

    public OSNotificationReceivedResult(OSNotificationPayload payload, boolean restoring) {
        this.payload = payload;
        this.restoring = restoring;
    }
}
