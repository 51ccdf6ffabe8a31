// OneSignal v3 (only the notification-extender classes; the served OneSignal 5 no longer has them): plain push stand-in.
package com.onesignal;

import org.json.JSONObject;

/** What a push carries: its title, text and the sender's custom data. */
public class OSNotificationPayload {
    public String title;
    public String body;
    public JSONObject additionalData;
}
