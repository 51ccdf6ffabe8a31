/*
 * Handles a scheduled broadcast that carries a message in four languages, but only when the cached
 * local-notification setting is on. A positive "type" extra causes the trimmed messages to be
 * stored as a notification record first. The message shown is chosen by the saved locale, with
 * Arabic used for any unmatched locale. If the app is in the foreground, the text goes to the
 * dashboard activity held by the application object; otherwise a system notification is built that
 * opens Splash.
 */
package com.cysaria.rtadubai.projectUtils.Recievers;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.cysaria.rtadubai.MainDashboard.Splash;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.Utils.notification_utils.customParseNotificationManager;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String notificationTitle;
        Intent notificationIntent = new Intent(context, Splash.class);

        // Defaults to true, so if reading the cached setting throws, the notification still goes
        // ahead.
        boolean notificationEnabled = true;

        try {

            notificationEnabled = CashUtils.GetLocalNotificationEnabled();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (notificationEnabled) {

            System.out.println("Notification local is enabled");

            // The back stack includes Splash's declared parent stack; request code 0 with
            // FLAG_UPDATE_CURRENT reuses and updates one pending intent across alarms.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(Splash.class);
            stackBuilder.addNextIntent(notificationIntent);
            // create the PendingIntent

            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            new NotificationCompat.Builder(context);


            try {


                // getIntExtra returns 0 when "type" is missing, so this block only logs; the value
                // actually used is read again below.
                int type_get = intent.getIntExtra("type", 0);

                System.out.println("Local push , type : " + type_get);

            } catch (Exception ex) {
                ex.printStackTrace();
                System.out.println("Local Push , the type is null");
            }


            try {
                // A negative type gets fixed generic text and nothing is stored; 0 shows the
                // localized message without storing it; a positive type also stores it.
                int type = intent.getIntExtra("type", 0);
                String messageEN = intent.getStringExtra("messageEN");
                String messageAR = intent.getStringExtra("messageAR");
                String messageHI = intent.getStringExtra("messageHi");
                String messageRU = intent.getStringExtra("messageRu");

                // The "type2" extra is stored as the record's vehicle type and defaults to 0 when
                // absent.
                int  vehicleType = intent.getIntExtra("type2", 0);

                String formData = intent.getStringExtra("formData");
                System.out.println("notification , vehicle type  : " + vehicleType);


                String message = "";
                String alert = "";

                if (type >= 0) {
                    if (type > 0) {

                        // The trims run in order, so if one message is null the exception skips
                        // the trims after it and those messages stay as received.
                        try {
                            messageEN = messageEN.trim();
                            messageAR = messageAR.trim();
                            messageHI = messageHI.trim();
                            messageRU = messageRU.trim();

                        } catch (Exception ex) {
                            System.out.println("AlarmReceiver.onReceive : exceptionnnnnn" + ex.toString());
                        }


                        getNotificationDataandCash(messageEN, messageAR, type, vehicleType,formData, messageHI, messageRU);
                    }

                    // The title is the app's label as reported by the package manager.
                    notificationTitle = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();

                    // Hindi and Russian users get messageHi and messageRu here, and any locale
                    // other than en, hi and ru falls through to Arabic.
                    if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")) {
                        alert = messageEN;
                    } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                        alert = messageHI;
                    } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
                        alert = messageRU;
                    } else {
                        alert = messageAR;
                    }
                    System.out.println("AlarmReceiver.onReceive _NOTIFICATION_ alert : " + alert);


                    System.out.println("push , about to cash new notification .  . .");


                    try {
                        // In the foreground the alert stands alone; otherwise it is prefixed, e.g.
                        // title "App" and alert "Due" give "App: Due". If formatting throws, the
                        // plain alert is used.
                        if (RTA.Inforeground) { // InfoReground

                            message = String.format(Locale.getDefault(), "%s",alert);
                        } else {
                            message = String.format(Locale.getDefault(), "%s: %s", notificationTitle, alert);
                        }
                    } catch (Exception e) {
                        message = alert;
                        e.printStackTrace();
                    }
                } else {
                    // A negative type ignores the message extras and shows the fixed text
                    // "Notification received.".
                    notificationTitle = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
                    alert = "Notification received.";

                    if (RTA.Inforeground){ // InfoReground
                        message = String.format(Locale.getDefault(),"%s", alert);
                    } else{
                        message = String.format(Locale.getDefault(),"%s: %s",notificationTitle, alert);
                    }
                }

                // In the foreground the text goes to the dashboard and no system notification is
                // posted.
                if (RTA.Inforeground) {
                    System.out.println("push , Dashboard ======= about to notifiy dashboard ");

                    ((RTA) context.getApplicationContext()).Dashboard1_activity.notifyDashboardNotification(message);

                } else {
                    intent.getExtras();

                    Random rand = new Random();
                    context.getPackageName();
                    rand.nextInt();



                    System.out.println("push , Dashboard ======= app is not in foreground. ");


                    // Content text is the bare alert, the ticker is the prefixed message, and the
                    // initial big-text style expands to the title alone.
                    NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(context);
                    nBuilder.
                            setContentTitle(notificationTitle).
                                    setContentText(alert).
                                    setTicker(message).
                                    setPriority(Notification.PRIORITY_MAX).
                                    setSmallIcon(R.drawable.noti_icon).
                                    setLargeIcon(BitmapFactory.decodeResource(RTA.getContext().getResources(), R.mipmap.ic_launcher)).
                                    setStyle(new NotificationCompat.BigTextStyle().bigText(notificationTitle)).
                                    setAutoCancel(true).
                                    setContentIntent(pendingIntent).
                                    setDefaults(Notification.DEFAULT_ALL);

                    if (alert != null) {
                        // Alerts longer than 38 characters replace that style, so a 50-character
                        // alert expands to the full "title: alert" message under the title.
                        if (alert.length() > 38) {

                            NotificationCompat.BigTextStyle inboxStyle = new NotificationCompat.BigTextStyle();

                            inboxStyle.setBigContentTitle(notificationTitle);
                            inboxStyle.bigText(message);
                            nBuilder.setStyle(inboxStyle);
                        }
                    }





                    Notification newNotification=nBuilder.build();




                    if (newNotification != null) {

                        // Posting is left to customParseNotificationManager, and only a non-null
                        // build result is posted.
                        customParseNotificationManager.getInstance().showNotification(context, newNotification);

                    }

                }
            } catch (Exception e) {
                // Any exception in reading, storing or building drops this broadcast after
                // printing the stack trace.
                e.printStackTrace();
            }
        } else {
            System.out.println("Notification local not enabled . .");
        }
    }


    /**
     * Returns alert_icon on Lollipop and later and the launcher icon on earlier versions.
     */
    private int getNotificationIcon() {


        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);


        return useWhiteIcon ? R.drawable.alert_icon : R.mipmap.ic_launcher;
    }


    /**
     * Builds a record whose id is the current time in milliseconds, with alert set to false.
     * English and Arabic are trimmed again here, so a null in either throws to the caller's catch.
     * Hindi is stored as given.
     */
    private void getNotificationDataandCash(String messageEn, String messageAr, Integer type, int vehicletype, String formData,String messageHi, String messageRu) {

        Notification_item notification_item = new Notification_item();

        Calendar c = Calendar.getInstance();
        String id = String.valueOf(c.getTimeInMillis());


        notification_item.setId(id);
        notification_item.setAlert(false);
        notification_item.setMessageEn(messageEn.trim());
        notification_item.setType(type);
        notification_item.setVehicle_type(vehicletype);
        notification_item.setFormData(formData);
        notification_item.setMessageHi(messageHi);

        // Russian falls back to English when it is null or blank; e.g. "  " trims to empty, so
        // messageEn is stored instead.
        if (messageRu != null && !messageRu.trim().equalsIgnoreCase("")) {
            notification_item.setMessageRu(messageRu);
        } else {
            notification_item.setMessageRu(messageEn);
        }


        notification_item.setMessageAr(messageAr.trim());
        notification_item.setNotificationTime(Calendar.getInstance());


        // The record is persisted through CashUtils' notification cache.
        CashUtils.CachNotification(notification_item);


    }
}
