// OneSignal v3 (only the notification-extender classes; the served OneSignal 5 no longer has them): plain push stand-in.
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives a push (an Intent whose "json_payload" extra holds the notification's JSON, with its custom data under
 * "custom"."a") and hands it to onNotificationProcessing; displayNotification posts it through the NotificationManager.
 */
public abstract class NotificationExtenderService extends Service {
    private static final String CHANNEL = "onesignal_default";
    private static int nextId = 1;
    private OSNotificationReceivedResult current;

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
        public Integer androidNotificationId;
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("json_payload")) {
            try {
                // Only the title, the alert text and custom.a are read into the payload; OneSignal
                // fills many more payload fields, such as the notification id, buttons and launch
                // URL.
                JSONObject json = new JSONObject(intent.getStringExtra("json_payload"));
                OSNotificationPayload payload = new OSNotificationPayload();
                payload.title = json.optString("title", null);
                payload.body = json.optString("alert", null);
                JSONObject custom = json.optJSONObject("custom");
                payload.additionalData = custom != null ? custom.optJSONObject("a") : null;
                current = new OSNotificationReceivedResult(payload, intent.getBooleanExtra("restoring", false));
                if (!onNotificationProcessing(current)) {
                    displayNotification(new OverrideSettings());
                }
            } catch (JSONException e) {
                android.util.Log.e("OneSignal", "Bad notification payload", e);
            } finally {
                current = null;
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    protected OSNotificationDisplayedResult displayNotification(OverrideSettings overrideSettings) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // No tap intent is set on the notification, so tapping it does nothing, while OneSignal
        // attaches its own open handling that launches the app and reports the open.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(getApplicationInfo().icon);
        if (current != null) {
            builder.setContentTitle(current.payload.title).setContentText(current.payload.body);
        }
        if (overrideSettings != null && overrideSettings.extender != null) {
            builder.extend(overrideSettings.extender);
        }
        int id = overrideSettings != null && overrideSettings.androidNotificationId != null ? overrideSettings.androidNotificationId : nextId++;
        manager.notify(id, builder.build());
        OSNotificationDisplayedResult result = new OSNotificationDisplayedResult();
        result.androidNotificationId = id;
        return result;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
