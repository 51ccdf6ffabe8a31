/*
 * Posts local notifications through one shared instance whose counter gives each call the next id,
 * starting at 1. Distinct ids keep earlier notifications on screen.
 */
package com.cysaria.rtadubai.projectUtils.Utils.notification_utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

/** Posts the app's local notifications, each under a new id so that none replaces another. */
public class customParseNotificationManager {
    /**
     * The counter lives in this instance, so it starts again from 0 in each new process.
     */
    private static final customParseNotificationManager INSTANCE = new customParseNotificationManager();
    private final AtomicInteger lastId = new AtomicInteger(0);

    public static customParseNotificationManager getInstance() {
        return INSTANCE;
    }

    public void showNotification(Context context, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // incrementAndGet stays unique even when several threads post at once; a missing
            // NotificationManager means nothing is posted.
            manager.notify(lastId.incrementAndGet(), notification);
        }
    }
}
