/*
 * Intercepts OneSignal pushes whose additional data holds an "alert", "title" or "content" key. It
 * takes messageEn for the en, ru and hi locales and messageAr otherwise, and stores a record in
 * the notification cache. In the foreground it passes the text to the dashboard activity held by
 * the application object. Otherwise it asks OneSignal to display the notification with a builder
 * extender that overrides its title, text, icons and style.
 */
package com.cysaria.rtadubai.projectUtils.Recievers;

import android.app.Notification;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationDisplayedResult;
import com.onesignal.OSNotificationReceivedResult;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public class NotificationServiceForOneSignal extends NotificationExtenderService {
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {


        Log.i("OneSignalExample", "onNotificationProcessing");
        JSONObject data = receivedResult.payload.additionalData;
        Log.i("OneSignalExample", String.valueOf(data));
        // Missing additional data, or data without any of the three keys, skips all handling; the
        // text itself always comes from messageEn or messageAr, and optString gives "" when these
        // are absent.
        if (data != null && (data.has("alert") || data.has("title") || data.has("content"))) {

            String alert = "";

            // With no title this is null, and the ticker text then carries the alert alone.
            final String notificationTitle  = data.optString("title", null);
            // Russian and Hindi users are shown the English text here, even though separate Hindi
            // and Russian texts are stored.
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")
                    || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                    || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")
                    )
            {

                alert =   data.optString("messageEn");
            } else
            {

                alert =   data.optString("messageAr");
            }


            // The record is stored before display, whether or not the app is in the foreground.
            getNotificationDataandCash(data);

            // With title "T" and alert "A", the ticker and dashboard text are "T: A".
            final String tickerText = notificationTitle == null ? alert
                    : String.format(Locale.getDefault(), "%s: %s", notificationTitle, alert);



            if (RTA.Inforeground) {
                System.out.println("push , Dashboard ======= about to notifiy dashboard ");

                ((RTA) getApplicationContext()).Dashboard1_activity.notifyDashboardNotification(tickerText);

            } else {


                System.out.println("push , Dashboard ======= app is not in foreground. ");
                // The extender is an anonymous class, so it needs a final copy of the alert.
                final String finalAlert = alert;
                OverrideSettings overrideSettings = new OverrideSettings();
                overrideSettings.extender = new NotificationCompat.Extender() {
                    @Override
                    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                        builder.setContentTitle(notificationTitle)
                                .setContentText(finalAlert)
                                .setTicker(tickerText)
                                .setSmallIcon(R.drawable.noti_icon)
                                .setLargeIcon(BitmapFactory.decodeResource(RTA.getContext().getResources(), R.mipmap.ic_launcher))
                                .setAutoCancel(true)
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(finalAlert))
                                .setDefaults(Notification.DEFAULT_ALL);
                        return builder;
                    }
                };

                Log.i("OneSignalExample", "onNotificationProcessing");

                // displayNotification applies the extender to OneSignal's builder and returns the
                // Android notification id that was used.
                OSNotificationDisplayedResult dispResult = displayNotification(overrideSettings);
                Log.d("OneSignalExample", "Notification displayed with id: " + dispResult.androidNotificationId);
            }
        }


        // Returns false on every path, whether or not anything was shown.
        return false;
    }


    /**
     * Every record gets the same id, "ID", with alert set to true; English and Arabic are stored
     * as optString returns them.
     */
    private void getNotificationDataandCash(JSONObject data) {

        Notification_item notification_item = new Notification_item();

        String id = "ID";


        notification_item.setId(id);
        notification_item.setAlert(true);
        notification_item.setMessageEn(data.optString("messageEn"));
        notification_item.setMessageAr(data.optString("messageAr"));
        // fall back to English when the localized message is missing
        if(data.optString("messageHi", null)!=null){
            notification_item.setMessageHi(data.optString("messageHi"));
        } else{
            notification_item.setMessageHi(data.optString("messageEn"));
        }
        // Only a missing key takes the fallback; a key that is present with an empty value is
        // stored as it is.
        if(data.optString("messageRu", null)!=null){
            notification_item.setMessageRu(data.optString("messageRu"));
        } else{
            notification_item.setMessageRu(data.optString("messageEn"));
        }
        notification_item.setNotificationTime(Calendar.getInstance());


        CashUtils.CachNotification(notification_item);


    }
}
