/*
 * Turns app events into delayed local notifications. Each public Scheduale_ method fills a
 * broadcast Intent with a numeric "type" (sometimes also "type2"), four message extras and often a
 * JSON "formData" string, then hands it to AlarmManager through a PendingIntent. Every
 * PendingIntent takes its request code from a counter stored as "lastId" in the default
 * SharedPreferences, and the counter moves on only after that code is used, so ClearAlarm can
 * cancel codes 0 up to the counter. Card, fine, license and vehicle alarms are first looked up by
 * id in CashUtils and recorded there once set, so repeated calls skip them.
 */
package com.cysaria.rtadubai.projectUtils.local_Notifications_Utils;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.RegisteredNotification;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ramadan_time;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Plate_fines;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Every member is static. State is shared only through the default SharedPreferences and
 * CashUtils, so callers never need an instance, and every method fetches its context and
 * AlarmManager again through RTA.getContext().
 */
public class L_NotificationUtils {
    //////////////////////////////////////////////////////////////////
    //////////////////////////// Welcome Message //////////////
    ////////////////////////////////////////////////////////////////
    @SuppressLint("NewApi")
    public static void Scheduale_WelcomeMessage(int Mins) {

        //create new alarm
        AlarmManager alarmManager = (AlarmManager) RTA.getContext().getSystemService(Context.ALARM_SERVICE);
        // Two PendingIntents count as the same when their request code matches and their Intents
        // match on action and categories. Extras play no part in that match, which is why
        // ClearAlarm and CancelThisContent can rebuild a bare Intent with only this action and
        // category to reach this alarm.
        Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
        notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Type 0 marks a plain text message with no "formData" extra. The Maghreb and Emsak alarms
        // below reuse the same type.
        notificationIntent.putExtra("type", 0);
        notificationIntent.putExtra("messageEN", "Thank you for using RTA Application");
        notificationIntent.putExtra("messageAR", "\u0634\u0643\u0631\u0627\u064b \u0644\u0627\u0633\u062a\u062e\u062f\u0627\u0645\u0643 \u062a\u0637\u0628\u064a\u0642 RTA");

        notificationIntent.putExtra("messageHi", "RTA \u090f\u092a\u094d\u0932\u093f\u0915\u0947\u0936\u0928 \u0915\u093e \u0909\u092a\u092f\u094b\u0917 \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0927\u0928\u094d\u092f\u0935\u093e\u0926");
        notificationIntent.putExtra("messageRu", "\u0421\u043f\u0430\u0441\u0438\u0431\u043e \u0437\u0430 \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u043d\u0438\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f \u0423\u0414\u0422");
        System.out.println("Local , WelcomeMessage located with ID " + GetLastId());
        // FLAG_UPDATE_CURRENT replaces the extras of any live PendingIntent that already holds
        // this request code. The counter must therefore move on after each alarm, which SetLastId
        // does at the end of the method; without that, the next scheduled alarm would overwrite
        // this one's text.
        PendingIntent broadcast = PendingIntent.getBroadcast(RTA.getContext(), GetLastId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        Calendar cal = Calendar.getInstance();   // creates calendar
        // Mins is added to the moment of the call. For example, Mins = 5 at 10:00:00 gives
        // 10:05:00, and Mins = 0 asks for the current moment.
        cal.add(Calendar.MINUTE, Mins); // add Mins


        try {
            // From API 19, AlarmManager.set may defer and batch alarms, so setExact is used there
            // to keep the requested time; on older releases set() already fires at the given time.
            // Any exception is swallowed, and the counter still advances below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
            } else {

                alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
            }
        } catch (Exception ex) {

        }


        /*
        * auto increment alarm ids , so all alarms can be cleared later
        * */
        SetLastId();


    }

    /**
     * Sets up to two alarms per day object, one at its Maghreb calendar and one at its Emsak
     * calendar. A calendar that is null or not after the start of the call is skipped, and each
     * alarm that is set takes its own request code. After the loop the days are marked as
     * scheduled in CashUtils, even when every entry was skipped.
     */
    public static void Sceduale_RamadanDays(ArrayList<ramadan_time> all_ramadandays) {


        // A null or empty list schedules nothing and does not set the scheduled mark, so a later
        // call with real data can still run.
        if (all_ramadandays != null && all_ramadandays.size() > 0) {

            // One snapshot of the current time serves the whole loop. A calendar that passes while
            // the loop runs is still handed to AlarmManager, which delivers an alarm whose time
            // has already gone right away.
            Calendar now = Calendar.getInstance();

            for (int i = 0; i < all_ramadandays.size(); i++) {

                // after(now) is strict, so a Maghreb time exactly equal to the snapshot is skipped
                // like a past one.
                if (all_ramadandays.get(i).getMaghreb_calendar() != null && all_ramadandays.get(i).getMaghreb_calendar().after(now)) {


                    //create new alarm
                    AlarmManager alarmManager = (AlarmManager) RTA.getContext().getSystemService(Context.ALARM_SERVICE);
                    Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
                    notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    notificationIntent.putExtra("type", 0);

                    notificationIntent.putExtra("messageEN", "it's the time for Maghrib azan in Dubai.");
                    notificationIntent.putExtra("messageAR", "\u062d\u0627\u0646 \u0645\u0648\u0639\u062f \u0623\u0630\u0627\u0646 \u0627\u0644\u0645\u063a\u0631\u0628 \u0641\u064a \u0645\u062f\u064a\u0646\u0629 \u062f\u0628\u064a .");
                    notificationIntent.putExtra("messageHi", "it's the time for Maghrib azan in Dubai.");
                    notificationIntent.putExtra("messageRu", "\u042d\u0442\u043e \u0432\u0440\u0435\u043c\u044f \u043f\u0440\u0438\u0437\u044b\u0432\u0430 \u043a \u041c\u0430\u0433\u0440\u0438\u0431\u0443 \u0432 \u0414\u0443\u0431\u0430\u0435.");

                    System.out.println("ramadan Local , WelcomeMessage located with ID " + GetLastId());
                    // The request code read here belongs only to the Maghreb alarm. SetLastId runs
                    // before the Emsak branch reads the counter again, so the two alarms of one
                    // day never share a code.
                    PendingIntent broadcast = PendingIntent.getBroadcast(RTA.getContext(), GetLastId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


                    // The day object's own Calendar is used as the fire time. Only its millis are
                    // read, so the object is not changed.
                    Calendar cal = all_ramadandays.get(i).getMaghreb_calendar();   // creates calendar
                    System.out.println("ramadan Local , magrib calendar : " + cal.getTimeInMillis());


                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
                        } else {

                            alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


        /*
        * auto increment alarm ids , so all alarms can be cleared later
        * */
                    SetLastId();


                } else {
                    System.out.println("ramadan Local , Maghrib calendar null " + i);
                }


                // This check is independent of the Maghreb branch, so one day can yield zero, one
                // or two alarms. For example, a day whose Emsak time is already past but whose
                // Maghreb time is later today yields only the Maghreb alarm.
                if (all_ramadandays.get(i).getEmsak_calendar() != null && all_ramadandays.get(i).getEmsak_calendar().after(now)) {


                    //create new alarm
                    AlarmManager alarmManager = (AlarmManager) RTA.getContext().getSystemService(Context.ALARM_SERVICE);
                    Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
                    notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    notificationIntent.putExtra("type", 0);

                    notificationIntent.putExtra("messageEN", "it's the time for Emsak azan in Dubai.");
                    notificationIntent.putExtra("messageAR", "\u062d\u0627\u0646 \u0645\u0648\u0639\u062f \u0623\u0630\u0627\u0646 \u0627\u0644\u0625\u0645\u0633\u0627\u0643 \u0641\u064a \u0645\u062f\u064a\u0646\u0629 \u062f\u0628\u064a .");
                    notificationIntent.putExtra("messageHi", "it's the time for Emsak azan in Dubai.");
                    notificationIntent.putExtra("messageRu", "\u042d\u0442\u043e \u0432\u0440\u0435\u043c\u044f \u043f\u0440\u0438\u0437\u044b\u0432\u0430 \u043a \u0418\u043c\u0441\u0430\u043a\u0443 \u0432 \u0414\u0443\u0431\u0430\u0435.");

                    System.out.println("Local , WelcomeMessage located with ID " + GetLastId());
                    PendingIntent broadcast = PendingIntent.getBroadcast(RTA.getContext(), GetLastId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


                    Calendar cal = all_ramadandays.get(i).getEmsak_calendar();   // creates calendar

                    System.out.println("ramadan Local , Emsak calendar : " + cal.getTimeInMillis());

                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
                        } else {

                            alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


        /*
        * auto increment alarm ids , so all alarms can be cleared later
        * */
                    SetLastId();


                } else {

                    System.out.println("ramadan Local , Emsak calendar null " + i);
                }

            }


            /**
             *
             * mark the Ramadan days as scheduled
             *
             */

            CashUtils.CheckRamadanAsScedualed();

        } else {
            System.out.println("ramadan Local , all is null ");
        }

    }

    //////////////////////////////////////////////////////////////////
    //////////////////////////// Parking alert. //////////////
    ////////////////////////////////////////////////////////////////
    // Parking alert
    public static void Scheduale_Parking_Notification(parking_vehicle my_content) {


        // Schedules the parking-expiry alert. The method builds the type 5 intent with the plate
        // text, writes the parked item back to CashUtils marked as notified with this request
        // code, picks a fire time from the expiry, and sets the alarm unless a stored type 5
        // notification already names the plate. The counter advances in every case.
        String PlateSource = "";
        String PlateSource_ar = "";
        Calendar ExpiryDate = Calendar.getInstance();
        // ExpiryDate and copyCal are two separate Calendar copies of the same instant. ExpiryDate
        // is later moved back ten minutes to become the fire time. copyCal keeps the real expiry,
        // which is written back into the item and compared with now.
        ExpiryDate.setTimeInMillis(my_content.getExpored_time().getTimeInMillis());
        Calendar copyCal = Calendar.getInstance();
        copyCal.setTimeInMillis(my_content.getExpored_time().getTimeInMillis());

        System.out.println("parking alert 0,  my_content to scehdual  : " + my_content.getExpored_time());
        // create new alarmManager
        AlarmManager alarmManager = (AlarmManager) RTA.getContext().getSystemService(Context.ALARM_SERVICE);

        //prepare content

        Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
        notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Type 5 is the intent type for parking alerts. The duplicate scan further down looks for
        // stored notifications of this same type.
        notificationIntent.putExtra("type", 5);

        // Index 0 picks the English place name and 1 picks the second string of each pair, which
        // goes into messageAR. An unknown or null source id yields "", and the text then goes
        // straight from the spaces to the plate code.
        PlateSource = getplateSource(my_content.getPLateSourceid(), 0);
        PlateSource_ar = getplateSource(my_content.getPLateSourceid(), 1);


        // A null zone list counts the same as an empty one. With at least one available zone, the
        // English text takes the longer form ending in "would you like to "; otherwise it ends
        // after the ten-minute sentence.
        if (my_content.getAvailableZones() != null && my_content.getAvailableZones().size() != 0) {
            notificationIntent.putExtra("messageEN", "Your Parking ticket for Vehicle " + PlateSource + " " + my_content.getPlateCode() + " " + my_content.getPlate_number() + " is expiring in 10 minutes. would you like to ");
            notificationIntent.putExtra("messageAR", "\u0628\u0637\u0627\u0642\u0629 \u0627\u0644\u0648\u0642\u0648\u0641 \u0644\u0644\u0645\u0631\u0643\u0628\u0629  " + PlateSource_ar + " " + my_content.getPlateCode() + " " + my_content.getPlate_number() + "\u0633\u062a\u0646\u062a\u0647\u064a \u062e\u0644\u0627\u0644 10 \u062f\u0642\u0627\u0626\u0642");
            notificationIntent.putExtra("messageHi", "\u0906\u092a\u0915\u0940 \u0935\u093e\u0939\u0928 \u0938\u0902\u0916\u094d\u092f\u093e " + PlateSource + " " + my_content.getPlateCode() + " " + my_content.getPlate_number() + " \u0915\u093e \u092a\u093e\u0930\u094d\u0915\u093f\u0902\u0917 \u091f\u093f\u0915\u091f \u0967\u0966 \u092e\u093f\u0928\u091f \u092e\u0947\u0902 \u0938\u092e\u093e\u092a\u094d\u0924 \u0939\u094b \u0930\u0939\u093e \u0939\u0948. \u0915\u094d\u092f\u093e \u0906\u092a \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902?\u0948");
            notificationIntent.putExtra("messageRu", "\u0421\u0440\u043e\u043a \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u044f \u0432\u0430\u0448\u0435\u0433\u043e \u043f\u0430\u0440\u043a\u043e\u0432\u043e\u0447\u043d\u043e\u0433\u043e \u0442\u0430\u043b\u043e\u043d\u0430 \u0434\u043b\u044f \u0430\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044f " + PlateSource + " " + my_content.getPlateCode() + " " + my_content.getPlate_number() + " \u0438\u0441\u0442\u0435\u043a\u0430\u0435\u0442 \u0447\u0435\u0440\u0435\u0437 10 \u043c\u0438\u043d\u0443\u0442. \u0412\u044b \u0445\u043e\u0442\u0435\u043b\u0438 \u0431\u044b ");

        } else {
            notificationIntent.putExtra("messageEN", "Your Parking ticket for Vehicle " + PlateSource + " " + my_content.getPlateCode() + " " + my_content.getPlate_number() + " is expiring in 10 minutes.");
            notificationIntent.putExtra("messageAR", "\u0628\u0637\u0627\u0642\u0629 \u0627\u0644\u0648\u0642\u0648\u0641 \u0644\u0644\u0645\u0631\u0643\u0628\u0629  " + PlateSource_ar + " " + my_content.getPlateCode() + " " + my_content.getPlate_number() + "\u0633\u062a\u0646\u062a\u0647\u064a \u062e\u0644\u0627\u0644 10 \u062f\u0642\u0627\u0626\u0642");
            notificationIntent.putExtra("messageHi", "\u0906\u092a\u0915\u0940 \u0935\u093e\u0939\u0928 \u0938\u0902\u0916\u094d\u092f\u093e " + PlateSource + " " + my_content.getPlateCode() + " " + my_content.getPlate_number() + " \u0915\u093e \u092a\u093e\u0930\u094d\u0915\u093f\u0902\u0917 \u091f\u093f\u0915\u091f \u0967\u0966 \u092e\u093f\u0928\u091f \u092e\u0947\u0902 \u0938\u092e\u093e\u092a\u094d\u0924 \u0939\u094b \u0930\u0939\u093e \u0939\u0948");
            notificationIntent.putExtra("messageRu", "\u0421\u0440\u043e\u043a \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u044f \u0432\u0430\u0448\u0435\u0433\u043e \u043f\u0430\u0440\u043a\u043e\u0432\u043e\u0447\u043d\u043e\u0433\u043e \u0442\u0430\u043b\u043e\u043d\u0430 \u0434\u043b\u044f \u0430\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044f " + PlateSource + " " + my_content.getPlateCode() + " " + my_content.getPlate_number() + " \u0438\u0441\u0442\u0435\u043a\u0430\u0435\u0442 \u0447\u0435\u0440\u0435\u0437 10 \u043c\u0438\u043d\u0443\u0442");

        }
        // put content values .to the intent,
        notificationIntent.putExtra("formData", NotificationJsonUtils.PrepareParkingObject(my_content).toString());


        System.out.println("Local , Scheduale_Parking alert located with ID " + GetLastId());
        // The same counter value is saved into the item as its notification id a few lines below.
        // The cached item therefore carries the request code that cancelAlarmIfExists needs to
        // remove this exact alarm.
        PendingIntent broadcast = PendingIntent.getBroadcast(RTA.getContext(), GetLastId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        // cal starts at the current moment. It becomes the fire time only when the ten-minute mark
        // before expiry has already passed.
        Calendar cal = Calendar.getInstance();   // creates calendar

        // set Notified  = true
        my_content.setNotified(true);
        // set origin date without calculate 10 munits
        my_content.setExpored_time(copyCal);
        //set current notification id
        my_content.setNotification_id(GetLastId());


        /*
        *
        *
        * update parked item , with notification flag , and origin
        *
        * */

        CashUtils.CashNewParkedVehicle(my_content, true);


        // alert 10 minutes before expiry; if that moment has already passed but the ticket
        // has not expired yet, fire the alert 10 seconds from now
        ExpiryDate.add(Calendar.MINUTE, -10);

        // Worked case with an expiry of 12:00, so ExpiryDate becomes 11:50. At 11:30 the alarm
        // stays at 11:50. At 11:55 the mark has passed but the ticket has not, so the alarm is set
        // for 11:55:10. At 12:05 both have passed, and the fire time stays at 11:50, which is
        // already past.
        if (cal.after(ExpiryDate)) {
            // copyCal still holds the untouched expiry. This test separates the case "inside the
            // last ten minutes" from the case "already expired". In the expired case only a log
            // line is written, and ExpiryDate is not moved.
            if (cal.after(copyCal)) {
                System.out.println("L_NotificationUtils.Scheduale_Parking_Notification , here. ww. .");
            } else {
                System.out.println("L_NotificationUtils.Scheduale_Parking_Notification , here. . . .");
                // ExpiryDate now refers to the same object as cal rather than a copy. cal is not
                // read again after this point.
                cal.add(Calendar.SECOND, 10);
                ExpiryDate = cal;
            }
        }


        System.out.println("parking alert ,Planned Done plate is : " + my_content.getPlate_number() + " , at the Time -->  " + ExpiryDate.getTimeInMillis());
        System.out.println("Local , Parking is not registered we will register it . . . ");


        // register alarm , manager
        ArrayList<Notification_item> NewNotification = CashUtils.GetNotificatios_main();
        // found starts false. When the stored list has no match, or the scan throws, the alarm is
        // set.
        boolean found = false;
        try {

            // A stored item of type 5 for the same plate sets found. When found is true no alarm is
            // set, but the id is still advanced, as the parking item was already cached with that id.
            for (int i = 0; i < NewNotification.size(); i++) {

                // This list comes from GetNotificatios_main, not from the RegisteredNotification
                // records checked by the other schedule methods. Only items whose type is 5 are
                // examined here.
                if (NewNotification.get(i).getType().intValue() == 5) {

                    // contains is a substring test on the English text. Plate "123" therefore also
                    // matches a stored message naming plate "41234", or one whose plate code or
                    // place text contains "123". A null message or plate number throws, and the
                    // catch below resets found.
                    if (NewNotification.get(i).getMessageEn().contains(my_content.getPlate_number())) {
                        System.out.println("L_NotificationUtils.Scheduale_Parking_Notification , found the parking ");
                        found = true;
                    }

                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception during the scan forces found back to false. A match already seen
            // earlier in the loop is discarded, and the alarm is set anyway.
            found = false;
        }

        // Only the alarm itself is skipped when found is true. The item was already cached with
        // this request code above, and SetLastId still runs afterwards.
        if (!found) {

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, ExpiryDate.getTimeInMillis(), broadcast);
                } else {

                    alarmManager.set(AlarmManager.RTC_WAKEUP, ExpiryDate.getTimeInMillis(), broadcast);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        /*
        * auto increment alarm ids , so all alarms can be cleared later
        * */
        SetLastId();


    }

    /**
     * Maps plate source ids "1" to "7" to a place name. langIndex 0 returns the English name, and
     * any other value returns the second string of the pair. Ids outside that set, such as "8",
     * "02" or " 2" with a space, return "".
     */
    private static String getplateSource(String pLateSourceid, int langIndex) {

        String source = "";

        try {
            if (pLateSourceid.equalsIgnoreCase("1")) {
                source = (langIndex == 0) ? "Abu Dhabi" : "\u0623\u0628\u0648 \u0638\u0628\u064a";

            } else if (pLateSourceid.equalsIgnoreCase("2")) {
                source = (langIndex == 0) ? "Dubai" : "\u062f\u0628\u064a";

            } else if (pLateSourceid.equalsIgnoreCase("3")) {
                source = (langIndex == 0) ? "Sharjah" : "\u0627\u0644\u0634\u0627\u0631\u0642\u0629";

            } else if (pLateSourceid.equalsIgnoreCase("4")) {
                source = (langIndex == 0) ? "Ajman" : "\u0639\u062c\u0645\u0627\u0646";

            } else if (pLateSourceid.equalsIgnoreCase("5")) {
                source = (langIndex == 0) ? "Um Al Quwain" : "\u0623\u0645 \u0627\u0644\u0642\u064a\u0648\u064a\u0646";

            } else if (pLateSourceid.equalsIgnoreCase("6")) {
                source = (langIndex == 0) ? "Ras al-Khaimah" : "\u0631\u0623\u0633 \u0627\u0644\u062e\u064a\u0645\u0629";

            } else if (pLateSourceid.equalsIgnoreCase("7")) {
                source = (langIndex == 0) ? "Fujairah" : "\u0627\u0644\u0641\u062c\u064a\u0631\u0629";

            }
        } catch (Exception ex) {
            // A null id throws at the first equalsIgnoreCase call. The stack trace is printed and
            // the initial "" is returned.
            ex.printStackTrace();
        }


        return source;
    }

    //////////////////////////////////////////////////////////////////
    ////////////////////////// Nol Low Balance
    ////////////////////////////////////////////////////////////////
    // NOl Balance

    @SuppressLint("NewApi")
    public static void Scheduale_NolCard(NOLItem card) {

        // create new alarmManager
        AlarmManager alarmManager = (AlarmManager) RTA.getContext().getSystemService(Context.ALARM_SERVICE);

        //prepare content

        Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
        notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Type 1 identifies the nol notification inside the broadcast. The record later written by
        // _Nol_Register uses type 2, because record types follow their own numbering.
        notificationIntent.putExtra("type", 1);
        notificationIntent.putExtra("messageEN", "Your nol card #" + card.getCard_id().trim() + ", has a low balance. would you like to ");
        // Only this Arabic text is assembled from two string resources around the card id. The
        // other three texts use literals, with the id trimmed.
        notificationIntent.putExtra("messageAR", RTA.getContext().getResources().getString(R.string.Ar_yourNolBalance) + " #" + card.getCard_id() + " " + RTA.getContext().getResources().getString(R.string.Ar_youhave));
        notificationIntent.putExtra("messageHi", "\u0906\u092a\u0915\u093e NOL \u0915\u093e\u0930\u094d\u0921 " + card.getCard_id().trim() + " \u0905\u092a\u0930\u094d\u092f\u093e\u092a\u094d\u0924 \u0927\u0928 \u0939\u0948, \u0924\u094b \u0906\u092a\u0915\u094b \u091a\u093e\u0939\u093f\u090f ");
        notificationIntent.putExtra("messageRu", "\u0412\u0430\u0448\u0430 \u043a\u0430\u0440\u0442\u0430 \u041d\u041e\u041b \u2116" + card.getCard_id().trim() + ", \u0438\u043c\u0435\u0435\u0442 \u043d\u0438\u0437\u043a\u0438\u0439 \u0431\u0430\u043b\u0430\u043d\u0441. \u0412\u044b \u0445\u043e\u0442\u0435\u043b\u0438 \u0431\u044b ");

        // put content values .to the intent,
        notificationIntent.putExtra("formData", NotificationJsonUtils.PrepareNolObject(card).toString());


        System.out.println("Local , Scheduale_NolCard located with ID " + GetLastId() + ",card id " + card.getCard_id() + ", bal : " + card.getBalance());
        // If the card is not yet registered, this same request code is stored in its record by
        // _Nol_Register before SetLastId moves the counter on.
        PendingIntent broadcast = PendingIntent.getBroadcast(RTA.getContext(), GetLastId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        Calendar cal = Calendar.getInstance();   // creates calendar


        // if Nol Notification registered before   . then no re register it . .

        /*
        *
        * the delay in minutes is the stored Nol shift
        *
        * */
        //get Current Shift
        int Shift_min = GetCurrentNolShift();

        //add extra Minutes to the Date : --> than the alarm will be alerted later.
        cal.add(Calendar.MINUTE, Shift_min);


        //check if alarm registered before then skip add.
        if (!_Nolregistered(card)) {
            // Worked order with lastId 12 and a stored shift of 1: the alarm fires one minute from
            // now with code 12, _Nol_Register records code 12, SetCurrentNolShift stores 12 + 5 =
            // 17, and SetLastId sets lastId to 13. The next unregistered card is therefore set 17
            // minutes out.
            System.out.println("Local , Nol is not registered we will register it . . . ");

            //register alarm.

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
                }
            } catch (Exception ex) {

            }

            //cash it cause it registered now
            _Nol_Register(card, GetLastId());
            // This must run before SetLastId, because the stored shift is derived from the counter
            // value this alarm has just used.
            SetCurrentNolShift();

        /*
        * auto increment alarm ids , so all alarms can be cleared later
        */
            SetLastId();
        } else {
            System.out.println("Local , Nol is registered . . . ");
        }
    }

    ////////////////////////////////////////////////////////////////
    ////////////////////////// LoggedIn Fines alert
    ////////////////////////////////////////////////////////////////
    //LoggedIn UserFines
    @SuppressLint("NewApi")
    public static void Scheduale_LoggedIn_UserFines(Plate_fines item) {

        // create new alarmManager
        AlarmManager alarmManager = (AlarmManager) RTA.getContext().getSystemService(Context.ALARM_SERVICE);

        //prepare content

        Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
        notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Fines and vehicles both send type 2; type2 1 marks fines and type2 2 marks vehicles, so
        // both extras are needed to tell them apart.
        notificationIntent.putExtra("type", 2);
        notificationIntent.putExtra("type2", 1);
        // Unlike Scheduale_Guest_UserFines, this method does not test the total before scheduling.
        // A total of 0 still produces a message and an alarm.
        notificationIntent.putExtra("messageEN", "Your total Fines for Traffic File Number " + item.getPlateNo() + " are " + item.getPlate_total_fines() + " AED. would you like to ");
        notificationIntent.putExtra("messageAR", "\u0625\u0646 \u0645\u062c\u0645\u0648\u0639 \u0645\u062e\u0627\u0644\u0641\u0627\u062a\u0643 \u0644\u0644\u0631\u0642\u0645 \u0627\u0644\u0645\u0631\u0648\u0631\u064a" + item.getPlateNo() + " " + RTA.getContext().getResources().getString(R.string.foryourtraffic) + " " + item.getPlate_total_fines() + " \u062f\u0631\u0647\u0645  .  \u0647\u0644 \u062a\u0648\u062f ");
        notificationIntent.putExtra("messageHi", "\u0906\u092a\u0915\u0947 \u0915\u0941\u0932 TFN\u00a0\u091c\u0941\u0930\u094d\u092e\u093e\u0928\u093e " + item.getPlateNo() + " are " + item.getPlate_total_fines() + " AED, \u0915\u094d\u092f\u093e \u0906\u092a \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902\u00a0? ");
        notificationIntent.putExtra("messageRu", "\u0418\u0442\u043e\u0433\u043e\u0432\u0430\u044f \u0441\u0443\u043c\u043c\u0430 \u0432\u0430\u0448\u0438\u0445 \u0448\u0442\u0440\u0430\u0444\u043e\u0432 \u043f\u043e \u043d\u043e\u043c\u0435\u0440\u0443 \u0444\u0430\u0439\u043b\u0430 \u0442\u0440\u0430\u043d\u0441\u043f\u043e\u0440\u0442\u043d\u044b\u0445 \u0434\u0430\u043d\u043d\u044b\u0445 " + item.getPlateNo() + " \u0441\u043e\u0441\u0442\u0430\u0432\u043b\u044f\u0435\u0442 " + item.getPlate_total_fines() + " \u0434\u0438\u0440\u0445\u0430\u043c\u043e\u0432. \u0412\u044b \u0445\u043e\u0442\u0435\u043b\u0438 \u0431\u044b ");

        // put content values .to the intent,
        notificationIntent.putExtra("formData", NotificationJsonUtils.PrepareLoggedinFines(item.getPlateNo()).toString());


        System.out.println("Local , Scheduale_LoggedIn_UserFines located with ID " + GetLastId());
        // This path and the guest fines path both look up records by getPlateNo().toString(). A
        // record written by either path therefore blocks the other for the same plate.
        PendingIntent broadcast = PendingIntent.getBroadcast(RTA.getContext(), GetLastId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        Calendar cal = Calendar.getInstance();   // creates calendar


        // if Fines Notification registered before   . then no re register it . .

        /*
        *
        * Fines Alarm fires 25 mins from now
        *
        * */

        int Shift_min = 6 + 19;
        //add extra Minutes to the Date : --> than the alarm will be alerted later.
        cal.add(Calendar.MINUTE, Shift_min);


        //check if alarm registered before then skip add.
        if (!_FinesRegistered(item)) {
            System.out.println("Local , LoggedIn UserFines is not registered we will register it . . . ");

            //register alarm.

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
                }
            } catch (Exception ex) {

            }

            // The record stores the plate as type 4 with the code of the alarm just set. It is
            // written before the counter moves, so it holds that exact code.
            _Fines_Register(item, GetLastId());

        /*
        * auto increment alarm ids , so all alarms can be cleared later
        * */
            SetLastId();
        } else {
            System.out.println("Local , LoggedIn UserFines  is registered . . . ");
        }
    }
    ////////////////////////////////////////////////////////////////
    ////////////////////////// LoggedIn License
    ////////////////////////////////////////////////////////////////
    //LoggedIn UserLicense

    @SuppressLint("NewApi")
    public static void Scheduale_LoggedIn_UserLicense(DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity) {

        // Only a license whose expiry is before now is scheduled; a future expiry just logs. The
        // day count in the text is therefore the number of calendar days since expiry.
        Calendar now = Calendar.getInstance();


        // only expired licenses are scheduled
        if (DateToCalendar(driverDetialsByTrafficNoEntity.getExpiryDate()).before(now)) {
            System.out.println("Local , this itme is expired , Go On .");

            // create new alarmManager
            AlarmManager alarmManager = (AlarmManager) RTA.getContext().getSystemService(Context.ALARM_SERVICE);

            //prepare content

            Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
            notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);
            notificationIntent.putExtra("type", 3);


            Date expire_date = driverDetialsByTrafficNoEntity.getExpiryDate();
            Calendar expire = DateToCalendar(expire_date);
            Calendar todayy = Calendar.getInstance();

            //diff in days
            Days days = Days.daysBetween(CalendarToTime(todayy), CalendarToTime(expire));

            // daysBetween(today, expiry) is negative for a past expiry, and AbsoluteValue turns it
            // positive. For example, an expiry three calendar days ago gives −3, shown as 3, while
            // an expiry earlier today gives 0.
            Integer Days1 = AbsoluteValue(days.getDays());

            notificationIntent.putExtra("messageEN", "Your License " + driverDetialsByTrafficNoEntity.getLicenseNo() + ", expired " + Days1.toString() + " days ago, would you like to ");
            notificationIntent.putExtra("messageAR", RTA.getContext().getResources().getString(R.string.ARrememberTorenewLicense) + " " + driverDetialsByTrafficNoEntity.getLicenseNo() + " \u0627\u0646\u062a\u0647\u062a \u0645\u0646\u0630  " + Days1.toString() + "  \u0647\u0644 \u062a\u0648\u062f ");
            notificationIntent.putExtra("messageHi", "\u0906\u092a\u0915\u093e \u0932\u093e\u0907\u0938\u0947\u0902\u0938 \u092e\u0947\u0902 \u0938\u092e\u093e\u092a\u094d\u0924 " + driverDetialsByTrafficNoEntity.getLicenseNo() + ", " + Days1.toString() + " \u0926\u093f\u0928 \u092a\u0939\u0932\u0947 ,\u0915\u094d\u092f\u093e \u0906\u092a \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902\u00a0? ");
            notificationIntent.putExtra("messageRu", "\u0412\u0430\u0448\u0435 \u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u0441\u043a\u043e\u0435 \u0443\u0434\u043e\u0441\u0442\u043e\u0432\u0435\u0440\u0435\u043d\u0438\u0435 " + driverDetialsByTrafficNoEntity.getLicenseNo() + ", \u0441\u0440\u043e\u043a \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u044f \u0438\u0441\u0442\u0435\u043a " + Days1.toString() + " \u0434\u043d\u044f \u043d\u0430\u0437\u0430\u0434, \u0412\u044b \u0445\u043e\u0442\u0435\u043b\u0438 \u0431\u044b ");

            // put content values .to the intent,
            notificationIntent.putExtra("formData", NotificationJsonUtils.PrepareLicense(driverDetialsByTrafficNoEntity).toString());


            System.out.println("Local , Scheduale_LoggedIn_UserLicense located with ID " + GetLastId());
            // When the license is new, this request code is passed on to _UserLicense_Register,
            // tying the record to this alarm.
            PendingIntent broadcast = PendingIntent.getBroadcast(RTA.getContext(), GetLastId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


            Calendar cal = Calendar.getInstance();   // creates calendar


            // if License Notification registered before   . then no re register it . .

        /*
        *
        * License Alarm fires 35 mins from now
        *
        * */

            int Shift_min = 5 + 30;
            //add extra Minutes to the Date : --> than the alarm will be alerted later.
            cal.add(Calendar.MINUTE, Shift_min);


            //check if alarm registered before then skip add.
            if (!_UserLicenseRegistered(driverDetialsByTrafficNoEntity)) {
                // The lookup key is the license number alone. Guest licenses use the same key, so
                // a license recorded by either path is skipped by both.
                System.out.println("Local , LoggedIn UserLicense is not registered we will register it . . . ");

                //register alarm.

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
                    }
                } catch (Exception ex) {

                }

                //cache content.

                _UserLicense_Register(driverDetialsByTrafficNoEntity, GetLastId());


            /*
            * auto increment alarm ids , so all alarms can be cleared later
            * */
                SetLastId();
            } else {
                System.out.println("Local , LoggedIn UserLicense  is registered . . . ");

            }
        } else {
            System.out.println("Local , this itme is not expired yet . . . ");

        }
    }
    ////////////////////////////////////////////////////////////////
    ////////////////////////// LoggedIn User Vehicles
    ////////////////////////////////////////////////////////////////
    // LoggedIn UserVehicles Schedualing, only for expired vehicles

    @SuppressLint("NewApi")
    public static void Scheduale_LoggedIn_Vehicles(ArrayList<UserVehicleItem> all_vehicles) {
        // The AlarmManager is fetched once for the whole list. A null list throws at size().
        AlarmManager alarmManager = (AlarmManager) RTA.getContext().getSystemService(Context.ALARM_SERVICE);

        Calendar now = Calendar.getInstance();


        // i counts every vehicle, including those skipped as not expired, so the delays follow
        // list position. For example, if only the first and third of three vehicles are expired,
        // their alarms go at 2 and 4 minutes.
        for (int i = 0; i < all_vehicles.size(); i++) {

            // A null expiry date throws inside DateToCalendar. That ends the loop, and no later
            // vehicle in the list is scheduled.
            if (DateToCalendar(all_vehicles.get(i).getExpiryDate()).before(now)) {

                System.out.println("Local , this vehicle is expired Go on...");

                Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
                notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);
                // type2 2 distinguishes vehicle alerts from fines, which share type 2.
                notificationIntent.putExtra("type", 2);
                notificationIntent.putExtra("type2", 2);


                Date expire_date = all_vehicles.get(i).getExpiryDate();
                Calendar expire = DateToCalendar(expire_date);
                Calendar todayy = Calendar.getInstance();

                //diff in days
                Days days = Days.daysBetween(CalendarToTime(todayy), CalendarToTime(expire));

                // This uses the same midnight-to-midnight count as the license path. For example,
                // an expiry five calendar days back gives 5.
                Integer Days1 = AbsoluteValue(days.getDays());


                if (expire.after(todayy)) {
                    notificationIntent.putExtra("messageEN", " Your Vehicle " + all_vehicles.get(i).getPlate_code() + all_vehicles.get(i).getPlateNumber() + ", expire in " + Days1.toString() + " days , would you like to ");
                    notificationIntent.putExtra("messageAR", "\u0625\u0646 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u0645\u0631\u0643\u0628\u0629" + all_vehicles.get(i).getPlate_code() + all_vehicles.get(i).getPlateNumber() + " " + " \u0633\u064a\u0646\u062a\u0647\u064a \u062e\u0644\u0627\u0644 " + Days1.toString() + " " + " \u064a\u0648\u0645 . \u0647\u0644 \u062a\u0648\u062f");
                    notificationIntent.putExtra("messageHi", "\u0906\u092a\u0915\u0947\u00a0\u0935\u093e\u0939\u0928 \u0938\u0902\u0916\u094d\u092f\u093e\u00a0" + all_vehicles.get(i).getPlate_code() + all_vehicles.get(i).getPlateNumber() + " " + " \u0915\u093e \u092a\u0902\u091c\u0940\u0915\u0930\u0923 " + Days1.toString() + " " + " \u0926\u093f\u0928 \u092a\u0939\u0932\u0947 \u0938\u092e\u093e\u092a\u094d\u0924 \u0939\u094b \u0917\u092f\u093e\u00a0");
                    notificationIntent.putExtra("messageRu", " \u0421\u0440\u043e\u043a \u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u0438 \u0432\u0430\u0448\u0435\u0433\u043e \u0430\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044f " + all_vehicles.get(i).getPlate_code() + all_vehicles.get(i).getPlateNumber() + ", \u0438\u0441\u0442\u0435\u043a\u0430\u0435\u0442 \u0447\u0435\u0440\u0435\u0437 " + Days1.toString() + " \u0434\u043d\u044f , \u0412\u044b \u0445\u043e\u0442\u0435\u043b\u0438 \u0431\u044b ");

                } else {

                    notificationIntent.putExtra("messageEN", " Your Vehicle " + all_vehicles.get(i).getPlate_code() + all_vehicles.get(i).getPlateNumber() + ", expired " + Days1.toString() + " days ago, would you like to ");
                    notificationIntent.putExtra("messageAR", "\u0625\u0646 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u0645\u0631\u0643\u0628\u0629" + all_vehicles.get(i).getPlate_code() + all_vehicles.get(i).getPlateNumber() + " " + "\u0627\u0646\u062a\u0647\u0649 \u0645\u0646\u0630 " + Days1.toString() + " " + " \u064a\u0648\u0645 .\u0647\u0644 \u062a\u0648\u062f");
                    notificationIntent.putExtra("messageHi", "\u0906\u092a\u0915\u0947\u00a0\u0935\u093e\u0939\u0928 \u0938\u0902\u0916\u094d\u092f\u093e\u00a0" + all_vehicles.get(i).getPlate_code() + all_vehicles.get(i).getPlateNumber() + " " + " \u0915\u093e\u00a0\u092a\u0902\u091c\u0940\u0915\u0930\u0923 " + Days1.toString() + " " + " \u0926\u093f\u0928 \u092a\u0939\u0932\u0947 \u0938\u092e\u093e\u092a\u094d\u0924 \u0939\u094b \u0917\u092f\u093e\u00a0");
                    notificationIntent.putExtra("messageRu", " \u0421\u0440\u043e\u043a \u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u0438 \u0432\u0430\u0448\u0435\u0433\u043e \u0430\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044f " + all_vehicles.get(i).getPlate_code() + all_vehicles.get(i).getPlateNumber() + ", \u0438\u0441\u0442\u0435\u043a " + Days1.toString() + " \u0434\u043d\u044f \u043d\u0430\u0437\u0430\u0434, \u0412\u044b \u0445\u043e\u0442\u0435\u043b\u0438 \u0431\u044b ");

                }

                // put content values .to the intent,
                notificationIntent.putExtra("formData", NotificationJsonUtils.PrepareUserVehicle(all_vehicles.get(i)).toString());

                System.out.println("Local , Scheduale_LoggedIn_Vehicles at I " + i + " located with ID " + GetLastId());
                // If this vehicle turns out to be registered already, SetLastId does not run. The
                // same counter value is then reused for the next vehicle, and the PendingIntent
                // built here is never given to AlarmManager.
                PendingIntent broadcast = PendingIntent.getBroadcast(RTA.getContext(), GetLastId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


                // The fire time is now plus i + 2 minutes: 2 minutes for the first list entry and
                // 5 for the fourth.
                Calendar cal = Calendar.getInstance();   // creates calendar


                // if Vehicle Notification registered before   . then no re register it . .

                //add extra Minutes to the Date : --> than the alarm will be alerted later.
                cal.add(Calendar.MINUTE, i + 2);


                //check if alarm registered before then skip add.
                if (!_UserVehicle(all_vehicles.get(i))) {

                    // The lookup key is the plate number without the plate code. Guest vehicle
                    // records use the same key, so a plate recorded by either path is skipped by
                    // both.
                    System.out.println("Local , LoggedIn UserVehicle is not registered we will register it . . . ");

                    //register alarm.
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
                        } else {
                            alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
                        }
                    } catch (Exception ex) {

                    }
                    //cache content.

                    _UserVehicle_Register(all_vehicles.get(i), GetLastId());



            /*
            * auto increment alarm ids , so all alarms can be cleared later
            * */
                    SetLastId();
                } else {
                    System.out.println("Local , LoggedIn UserLicense  is registered . . . ");

                }
            } else {
                System.out.println("Local , this vehicle is not expired ...");

            }

        }


    }

    ////////////////////////////////////////////////////////////////
    ////////////////////////// Guest User Vehicles
    ////////////////////////////////////////////////////////////////
    @SuppressLint("NewApi")
    public static void Scheduale_Guest_Vehicles(ArrayList<UserVehicleItem> guestSelectedVehicle) {

        // Works like Scheduale_LoggedIn_Vehicles, with guest JSON in "formData", a delay of i + 3
        // minutes and records typed "Guest Vehicle". A vehicle already recorded is skipped without
        // a log line.
        Calendar now = Calendar.getInstance();

        AlarmManager alarmManager = (AlarmManager) RTA.getContext().getSystemService(Context.ALARM_SERVICE);


        // i counts skipped vehicles too, so delays keep their list position. The third entry fires
        // 5 minutes out even if the first two were not expired.
        for (int i = 0; i < guestSelectedVehicle.size(); i++) {
            //only expired vehicles are scheduled

            if (DateToCalendar(guestSelectedVehicle.get(i).getExpiryDate()).before(now)) {
                System.out.println("Local , this vehicle is expired Go ON ...");

                Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
                notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);
                notificationIntent.putExtra("type", 2);
                notificationIntent.putExtra("type2", 2);


                Date expire_date = guestSelectedVehicle.get(i).getExpiryDate();
                Calendar expire = DateToCalendar(expire_date);
                Calendar todayy = Calendar.getInstance();


                //diff in days
                Days days = Days.daysBetween(CalendarToTime(todayy), CalendarToTime(expire));

                Integer Days1 = AbsoluteValue(days.getDays());

                if (expire.after(todayy)) {
                    notificationIntent.putExtra("messageEN", " Your Vehicle " + guestSelectedVehicle.get(i).getPlate_code() + guestSelectedVehicle.get(i).getPlateNumber() + " " + ", expire in " + " " + Days1.toString() + " days , would you like to ");
                    notificationIntent.putExtra("messageAR", "\u0625\u0646 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u0645\u0631\u0643\u0628\u0629" + guestSelectedVehicle.get(i).getPlate_code() + guestSelectedVehicle.get(i).getPlateNumber() + " " + " \u0633\u064a\u0646\u062a\u0647\u064a \u062e\u0644\u0627\u0644 " + " " + Days1.toString() + " \u064a\u0648\u0645  . \u0647\u0644 \u062a\u0648\u062f");
                    notificationIntent.putExtra("messageHi", "\u0906\u092a\u0915\u0947\u00a0\u0935\u093e\u0939\u0928 \u0938\u0902\u0916\u094d\u092f\u093e\u00a0" + guestSelectedVehicle.get(i).getPlate_code() + guestSelectedVehicle.get(i).getPlateNumber() + " " + " \u0915\u093e \u092a\u0902\u091c\u0940\u0915\u0930\u0923 " + Days1.toString() + " " + " \u0926\u093f\u0928 \u092a\u0939\u0932\u0947 \u0938\u092e\u093e\u092a\u094d\u0924 \u0939\u094b \u0917\u092f\u093e\u00a0");
                    notificationIntent.putExtra("messageRu", " \u0421\u0440\u043e\u043a \u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u0438 \u0432\u0430\u0448\u0435\u0433\u043e \u0430\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044f " + guestSelectedVehicle.get(i).getPlate_code() + guestSelectedVehicle.get(i).getPlateNumber() + " " + ", \u0438\u0441\u0442\u0435\u043a\u0430\u0435\u0442 \u0447\u0435\u0440\u0435\u0437 " + " " + Days1.toString() + " \u0434\u043d\u044f , \u0412\u044b \u0445\u043e\u0442\u0435\u043b\u0438 \u0431\u044b ");
                } else {

                    notificationIntent.putExtra("messageEN", " Your Vehicle " + guestSelectedVehicle.get(i).getPlate_code() + guestSelectedVehicle.get(i).getPlateNumber() + " " + ", expired " + Days1.toString() + " days ago, would you like to ");
                    notificationIntent.putExtra("messageAR", "\u0625\u0646 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u0645\u0631\u0643\u0628\u0629" + guestSelectedVehicle.get(i).getPlate_code() + guestSelectedVehicle.get(i).getPlateNumber() + " " + "\u0627\u0646\u062a\u0647\u0649 \u0645\u0646\u0630 " + " " + Days1.toString() + " \u064a\u0648\u0645 . \u0647\u0644 \u062a\u0648\u062f");
                    notificationIntent.putExtra("messageHi", "\u0906\u092a\u0915\u0947\u00a0\u0935\u093e\u0939\u0928 \u0938\u0902\u0916\u094d\u092f\u093e\u00a0" + guestSelectedVehicle.get(i).getPlate_code() + guestSelectedVehicle.get(i).getPlateNumber() + " " + " \u0915\u093e\u00a0\u092a\u0902\u091c\u0940\u0915\u0930\u0923 " + Days1.toString() + " " + " \u0926\u093f\u0928 \u092a\u0939\u0932\u0947 \u0938\u092e\u093e\u092a\u094d\u0924 \u0939\u094b \u0917\u092f\u093e\u00a0");
                    notificationIntent.putExtra("messageRu", " \u0421\u0440\u043e\u043a \u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u0438 \u0432\u0430\u0448\u0435\u0433\u043e \u0430\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044f " + guestSelectedVehicle.get(i).getPlate_code() + guestSelectedVehicle.get(i).getPlateNumber() + " " + ", \u0438\u0441\u0442\u0435\u043a " + Days1.toString() + " \u0434\u043d\u044f \u043d\u0430\u0437\u0430\u0434, \u0412\u044b \u0445\u043e\u0442\u0435\u043b\u0438 \u0431\u044b ");
                }


                // put content values .to the intent,
                notificationIntent.putExtra("formData", NotificationJsonUtils.PrepareGuestVehicle(guestSelectedVehicle.get(i)).toString());

                System.out.println("Local , Scheduale_Guest_Vehicles at I " + i + " located with ID " + GetLastId());
                // The counter moves on only when this vehicle is newly recorded. Otherwise the
                // code read here is reused for the next expired vehicle.
                PendingIntent broadcast = PendingIntent.getBroadcast(RTA.getContext(), GetLastId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


                Calendar cal = Calendar.getInstance();   // creates calendar


                // if Vehicle Notification registered before   . then no re register it . .

                //add extra Minutes to the Date : --> than the alarm will be alerted later.
                cal.add(Calendar.MINUTE, i + 3);


                //check if alarm registered before then skip add.
                if (!_GuestVehicleREgistered(guestSelectedVehicle.get(i))) {

                    // As in the other branches, an exception from AlarmManager is swallowed. The
                    // record is still written and the counter still advances.
                    try {

                        //register alarm.

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
                        } else {
                            alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
                        }

                    } catch (Exception ex) {

                    }
                    //cache content.
                    _GuestVehicle_Register(guestSelectedVehicle.get(i), GetLastId());


            /*
            * auto increment alarm ids , so all alarms can be cleared later
            * */
                    SetLastId();
                }


            } else {
                System.out.println("Local , this vehicle not expired yet texpired ...");
            }

        }


    }


    ///////////////////////////////////////////////////////////////////////////////
    ///////////////// Guest License
    ///////////////////////////////////////////////////////////////////////////
    @SuppressLint("NewApi")
    public static void Scheduale_Guest_License(DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity) {

        // Only a license whose expiry is before now is handled. The alarm is set 20 minutes after
        // the call, unless a record under the license number already exists.
        Calendar now = Calendar.getInstance();


        // only expired licenses are scheduled
        if (DateToCalendar(driverDetialsByTrafficNoEntity.getExpiryDate()).before(now)) {
            System.out.println("Local  , this license is expired , Go On ");

            // create new alarmManager
            AlarmManager alarmManager = (AlarmManager) RTA.getContext().getSystemService(Context.ALARM_SERVICE);

            //prepare content

            Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
            notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);
            notificationIntent.putExtra("type", 3);


            Date expire_date = driverDetialsByTrafficNoEntity.getExpiryDate();
            Calendar expire = DateToCalendar(expire_date);
            Calendar todayy = Calendar.getInstance();

            //diff in days
            Days days = Days.daysBetween(CalendarToTime(todayy), CalendarToTime(expire));

            // This uses the same calendar-day difference as the logged-in license. An expiry
            // earlier today gives 0.
            Integer Days1 = AbsoluteValue(days.getDays());


            notificationIntent.putExtra("messageEN", "Your License " + driverDetialsByTrafficNoEntity.getLicenseNo() + ", expired " + Days1.toString() + " days ago, would you like to ");
            notificationIntent.putExtra("messageAR", RTA.getContext().getResources().getString(R.string.ARrememberTorenewLicense) + " " + driverDetialsByTrafficNoEntity.getLicenseNo() + " \u0627\u0646\u062a\u0647\u062a \u0645\u0646\u0630  " + Days1.toString() + "  \u0647\u0644 \u062a\u0648\u062f .   \u0639\u0644\u064a\u0643  ");
            notificationIntent.putExtra("messageHi", "\u0906\u092a\u0915\u093e \u0932\u093e\u0907\u0938\u0947\u0902\u0938 " + Days1.toString() + " \u0926\u093f\u0928\u00a0\u092a\u0939\u0932\u0947 \u0938\u092e\u093e\u092a\u094d\u0924 \u0939\u094b \u091a\u0941\u0915\u093e \u0939\u0948\u00a0");
            notificationIntent.putExtra("messageRu", "\u0412\u0430\u0448\u0435 \u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u0441\u043a\u043e\u0435 \u0443\u0434\u043e\u0441\u0442\u043e\u0432\u0435\u0440\u0435\u043d\u0438\u0435 " + driverDetialsByTrafficNoEntity.getLicenseNo() + ", \u0438\u0441\u0442\u0435\u043a " + Days1.toString() + " \u0434\u043d\u044f \u043d\u0430\u0437\u0430\u0434, \u0412\u044b \u0445\u043e\u0442\u0435\u043b\u0438 \u0431\u044b ");


            // put content values .to the intent,
            notificationIntent.putExtra("formData", NotificationJsonUtils.PrepareLicense(driverDetialsByTrafficNoEntity).toString());


            System.out.println("Local , Scheduale_Guest_License located with ID " + GetLastId());
            // If the license is new, this request code becomes the one stored by
            // _GuestLicense_Register.
            PendingIntent broadcast = PendingIntent.getBroadcast(RTA.getContext(), GetLastId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


            Calendar cal = Calendar.getInstance();   // creates calendar


            // if License Notification registered before   . then no re register it . .

        /*
        *
        * Guest License Alarm fires 20 mins from now
        *
        * */

            int Shift_min = 20;
            //add extra Minutes to the Date : --> than the alarm will be alerted later.
            cal.add(Calendar.MINUTE, Shift_min);


            //check if alarm registered before then skip add.
            if (!_GuestLicenseRegistered(driverDetialsByTrafficNoEntity)) {

                // The record is written only in this branch, after the alarm attempt, so an
                // already registered license neither sets an alarm nor moves the counter.
                try {

                    //register alarm.

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
                    }

                } catch (Exception ex) {

                }
                //cache content.

                _GuestLicense_Register(driverDetialsByTrafficNoEntity, GetLastId());


            /*
            * auto increment alarm ids , so all alarms can be cleared later
            * */
                SetLastId();
            }

        } else {
            System.out.println("Local  , this license is not expired");

        }


    }

    /////////////////////////////////////////////////////////////////////////////////
    ///////////// Guest UserFines
    ////////////////////////////////////////////////////////////////////////////////
    @SuppressLint("NewApi")
    public static void Scheduale_Guest_UserFines(ArrayList<Plate_fines> plates_fines) {

        /*
        *
        * only plates that have fines more than zero are scheduled , other items are skipped
        *
        * */
        AlarmManager alarmManager = (AlarmManager) RTA.getContext().getSystemService(Context.ALARM_SERVICE);

        // i counts every plate, including those with no fines, so the delays are i + 1 minutes by
        // list position. For example, entries 0 and 2 with fines fire at 1 and 3 minutes.
        for (int i = 0; i < plates_fines.size(); i++) {

            // intValue drops any fraction, so a total of 0.75 counts as no fines and is skipped,
            // while 1.5 passes the test as 1.
            if (plates_fines.get(i).getPlate_total_fines().intValue() > 0) {
                System.out.println("Local , the plate fine is Bigger than Zero");

                //prepare content

                Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
                notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);
                notificationIntent.putExtra("type", 2);
                notificationIntent.putExtra("type2", 1);


                // add the Object to the Intent .
                notificationIntent.putExtra("formData", NotificationJsonUtils.PrepareUserFinesObject(plates_fines.get(i)).toString());


                // The order of putExtra calls does not matter, since extras are stored by key.
                // "formData" is set before the texts without effect on them.
                notificationIntent.putExtra("messageEN", "Your total fines for plate " + plates_fines.get(i).getPlateNo() + " are " + plates_fines.get(i).getPlate_total_fines() + " AED . would you like to ");
                notificationIntent.putExtra("messageAR", "\u0625\u0646 \u0645\u062c\u0645\u0648\u0639 \u0645\u062e\u0627\u0644\u0641\u0627\u062a\u0643 \u0644\u0644\u0648\u062d\u0629 " + plates_fines.get(i).getPlateNo() + " \u0647\u0648 " + plates_fines.get(i).getPlate_total_fines() + " \u062f\u0631\u0647\u0645 . \u0647\u0644 \u062a\u0648\u062f  ");
                notificationIntent.putExtra("messageHi", "\u092a\u0947 \u0915\u0941\u0932 \u091c\u0941\u0930\u094d\u092e\u093e\u0928\u093e " + plates_fines.get(i).getPlateNo() + " \u092a\u094d\u0932\u0947\u091f " + plates_fines.get(i).getPlate_total_fines() + " AED, \u0915\u094d\u092f\u093e \u0906\u092a \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902\u00a0? ");
                notificationIntent.putExtra("messageRu", "\u0418\u0442\u043e\u0433\u043e\u0432\u0430\u044f \u0441\u0443\u043c\u043c\u0430 \u0432\u0430\u0448\u0438\u0445 \u0448\u0442\u0440\u0430\u0444\u043e\u0432 " + plates_fines.get(i).getPlateNo() + " \u0441\u043e\u0441\u0442\u0430\u0432\u043b\u044f\u0435\u0442 " + plates_fines.get(i).getPlate_total_fines() + " \u0434\u0438\u0440\u0445\u0430\u043c\u043e\u0432 . \u0412\u044b \u0445\u043e\u0442\u0435\u043b\u0438 \u0431\u044b ");


                System.out.println("Local , Scheduale_Guest_UserFines located with ID " + GetLastId());
                // When the plate is new, this code is also the one stored with the record by
                // _GuestFines_Register.
                PendingIntent broadcast = PendingIntent.getBroadcast(RTA.getContext(), GetLastId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


                Calendar cal = Calendar.getInstance();   // creates calendar


                // if Fines Notification registered before   . then no re register it . .

                //add extra Minutes to the Date : --> than the alarm will be alerted later.
                cal.add(Calendar.MINUTE, i + 1);


                //check if alarm registered before then skip add.
                if (!_GuestFinesRegistered(plates_fines.get(i))) {
                    // Only plates with no record under getPlateNo().toString() reach here. A plate
                    // recorded by the logged-in fines path is skipped as well.
                    try {

                        //register alarm.

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
                        } else {
                            alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
                        }

                    } catch (Exception ex) {

                    }
                    //cache content.
                    _GuestFines_Register(plates_fines.get(i), GetLastId());


            /*
            * auto increment alarm ids , so all alarms can be cleared later
            * */
                    SetLastId();
                }

            } else {
                System.out.println("Local , the plate have no Fines");
            }


        }


    }

    ///////////////////////////////////////////////////////////////////////
    ////////////// Salik
    //////////////////////////////////////////////////////////////////////
    @SuppressLint("NewApi")
    public static void Scheduale_SalikCard(SalikItem salikCard) {

        // create new alarmManager
        AlarmManager alarmManager = (AlarmManager) RTA.getContext().getSystemService(Context.ALARM_SERVICE);

        //prepare content

        Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
        notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Type 4 marks this broadcast as a Salik alert. The record written for it uses type 1.
        notificationIntent.putExtra("type", 4);


        notificationIntent.putExtra("messageEN", "Your Salik Account #" + salikCard.getSalik_number() + ", has low balance. would you like to ");
        notificationIntent.putExtra("messageAR", " \u0625\u0646 \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643  #" + salikCard.getSalik_number() + " \u0644\u0627 \u064a\u0648\u062c\u062f \u0641\u064a\u0647 \u0631\u0635\u064a\u062f \u0643\u0627\u0641\u064a . \u0647\u0644 \u062a\u0648\u062f ");
        notificationIntent.putExtra("messageHi", "\u0906\u092a\u0915\u093e \u0938\u093e\u0932\u093f\u0915 \u0916\u0924\u093e # " + salikCard.getSalik_number() + " \u0909\u092a\u0938\u094d\u0925\u093f\u0924 \u0928\u0939\u0940\u0902 \u0939\u0948\u00a0");
        notificationIntent.putExtra("messageRu", "\u0412\u0430\u0448 \u0441\u0447\u0435\u0442 \u0421\u0430\u043b\u0438\u043a \u2116 " + salikCard.getSalik_number() + ", \u0438\u043c\u0435\u0435\u0442 \u043d\u0438\u0437\u043a\u0438\u0439 \u0431\u0430\u043b\u0430\u043d\u0441. \u0412\u044b \u0445\u043e\u0442\u0435\u043b\u0438 \u0431\u044b ");


        // add the Object to the Intent .
        notificationIntent.putExtra("formData", NotificationJsonUtils.PrepareSalikJson(salikCard).toString());


        System.out.println("Local , Scheduale_SalikCard located with ID " + GetLastId());
        // The fixed 30-minute delay is counted from this call. The same code is stored by
        // _Salik_Register when the account number has no record yet.
        PendingIntent broadcast = PendingIntent.getBroadcast(RTA.getContext(), GetLastId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        Calendar cal = Calendar.getInstance();   // creates calendar


        // if Salik Notification registered before   . then no re register it . .

        /*
        *
        * Salik Alarm fires 30 mins from now
        *
        * */

        int Shift_min = 5 + 25;
        //add extra Minutes to the Date : --> than the alarm will be alerted later.
        cal.add(Calendar.MINUTE, Shift_min);


        //check if alarm registered before then skip add.
        if (!_SalikRegistered(salikCard)) {

            // The alarm is attempted, and the record is written afterwards whether or not the set
            // call threw.
            try {

                //register alarm.

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
                }

            } catch (Exception ex) {

            }
            //cache content.
            _Salik_Register(salikCard, GetLastId());


            // The counter advances only when a new alarm was set. An account that is already
            // recorded leaves it untouched.
            SetLastId();
        }


    }


    ///////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////// helper api .
    /////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////


    private static boolean _GuestLicenseRegistered(DriverDetialsByTrafficNoEntity GuestLicense) {
        // Reports whether CashUtils holds any RegisteredNotification under this license number.
        // The initial true is always overwritten by one branch or the other. The lookup does not
        // check the record's type, so a record with the same id from any other path also counts.
        boolean isRegistered = true;

        if (CashUtils.GetThisRegisteredNotification(GuestLicense.getLicenseNo()) != null) {
            System.out.println("local , validate GuestLicense   with cashed , and it's founded ");
            isRegistered = true;
        } else {
            System.out.println("local , validate GuestLicense   with cashed , not Founddddd");
            isRegistered = false;

        }
        return isRegistered;
    }

    /**
     * Writes the registration record for a guest license alarm. The request code ties it to the
     * alarm, the id is the license number, the type is 7, and a destination date of one month
     * after the call is stamped on it.
     */
    private static void _GuestLicense_Register(DriverDetialsByTrafficNoEntity GuestLicense, Integer RequestCode) {


        /*
        *
        * prepare notification Object
        * */
        RegisteredNotification NotificationItem = new RegisteredNotification();
        NotificationItem.setRequestCode(RequestCode);
        NotificationItem.setId(GuestLicense.getLicenseNo());

        Calendar cal = Calendar.getInstance();
        // Calendar.add clamps the day to the length of the target month. For example, a call on
        // January 31 is stamped with February 28 or 29.
        cal.add(Calendar.MONTH, 1);
        NotificationItem.setDitinationDate(cal);
        NotificationItem.setRegistered(true);
        // Record types run 1 Salik, 2 NOL, 3 License, 4 Fines, 5 Vehicle (both user and guest), 6
        // guest fines and 7 guest license. This numbering is separate from the intent "type"
        // extras.
        NotificationItem.setType(7);
        NotificationItem.setTypeStr("Guest License");

        System.out.println("Local , Guest License Notification to be written : " + NotificationItem.toString());

        CashUtils.CashRegisteredNotification(NotificationItem);
    }

    /**
     * Looks up a record under getPlateNo().toString(). A null plate number throws, since toString
     * is called on it before the lookup.
     */
    private static boolean _GuestFinesRegistered(Plate_fines plates_fines) {
        boolean isRegistered = true;

        if (CashUtils.GetThisRegisteredNotification(plates_fines.getPlateNo().toString()) != null) {
            System.out.println("local , validate Guest plates_fines  with cashed , and it's founded ");
            isRegistered = true;
        } else {
            System.out.println("local , validate Guest plates_fines  with cashed , not Founddddd");
            isRegistered = false;

        }
        return isRegistered;

    }

    /**
     * Records a guest fines alarm under the plate number string with type 6. It is called only
     * after the lookup above found nothing.
     */
    private static void _GuestFines_Register(Plate_fines plates_fines, Integer RequestCode) {

        /*
        *
        * prepare notification Object
        * */
        RegisteredNotification NotificationItem = new RegisteredNotification();
        NotificationItem.setRequestCode(RequestCode);
        NotificationItem.setId(plates_fines.getPlateNo().toString());

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 1);
        NotificationItem.setDitinationDate(cal);
        NotificationItem.setRegistered(true);
        NotificationItem.setType(6);
        NotificationItem.setTypeStr("Guest plates_fines");


        System.out.println("Local , Guest plates_fines Notification to be written : " + NotificationItem.toString());

        CashUtils.CashRegisteredNotification(NotificationItem);
    }

    /**
     * Checks the plate number alone against the records. A logged-in vehicle with the same plate
     * number makes this return true.
     */
    private static boolean _GuestVehicleREgistered(UserVehicleItem guestSelectedVehicle) {
        boolean isRegistered = true;

        if (CashUtils.GetThisRegisteredNotification(guestSelectedVehicle.getPlateNumber()) != null) {
            System.out.println("local , validate Guest Vehicle  with cashed , and it's founded ");
            isRegistered = true;
        } else {
            System.out.println("local , validate Guest Vehicle  with cashed , not Founddddd");
            isRegistered = false;

        }
        return isRegistered;

    }

    /**
     * Records a guest vehicle under its plate number. The request code is the counter value the
     * alarm was built with.
     */
    private static void _GuestVehicle_Register(UserVehicleItem GuestVEhicle, Integer RequestCode) {

        /*
        *
        * prepare notification Object
        * */
        RegisteredNotification NotificationItem = new RegisteredNotification();
        NotificationItem.setRequestCode(RequestCode);
        NotificationItem.setId(GuestVEhicle.getPlateNumber());

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 1);
        NotificationItem.setDitinationDate(cal);
        NotificationItem.setRegistered(true);
        // Guest and logged-in vehicle records both use type 5. Only the type string tells them
        // apart.
        NotificationItem.setType(5);
        NotificationItem.setTypeStr("Guest Vehicle");


        System.out.println("Local , Guest Vehicle Notification to be written : " + NotificationItem.toString());

        CashUtils.CashRegisteredNotification(NotificationItem);
    }

    /**
     * Returns true when a record exists under this vehicle's plate number, which is what makes
     * Scheduale_LoggedIn_Vehicles skip it.
     */
    private static boolean _UserVehicle(UserVehicleItem vehicles) {
        boolean isRegistered = true;

        if (CashUtils.GetThisRegisteredNotification(vehicles.getPlateNumber()) != null) {
            System.out.println("local , validate User Vehicle  with cashed , and it's founded ");
            isRegistered = true;
        } else {
            System.out.println("local , validate User Vehicle  with cashed , not Founddddd");
            isRegistered = false;

        }
        return isRegistered;


    }

    /**
     * Records a logged-in vehicle under its plate number with the code of the alarm just set,
     * stamped one month ahead.
     */
    private static void _UserVehicle_Register(UserVehicleItem vehicles, Integer RequestCode) {

        /*
        *
        * prepare notification Object
        * */
        RegisteredNotification NotificationItem = new RegisteredNotification();
        NotificationItem.setRequestCode(RequestCode);
        NotificationItem.setId(vehicles.getPlateNumber());

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 1);
        NotificationItem.setDitinationDate(cal);
        NotificationItem.setRegistered(true);
        NotificationItem.setType(5);
        NotificationItem.setTypeStr("Vehicle");

        System.out.println("Local , Vehicle Notification to be written : " + NotificationItem.toString());

        CashUtils.CashRegisteredNotification(NotificationItem);
    }

    /**
     * Checks the plate number string of a fines entry. Records from the guest fines path match the
     * same key.
     */
    private static boolean _FinesRegistered(Plate_fines PlateFinse) {
        boolean isRegistered = true;

        if (CashUtils.GetThisRegisteredNotification(PlateFinse.getPlateNo().toString()) != null) {
            System.out.println("local , validate User Fines  with cashed , and it's founded ");
            isRegistered = true;
        } else {
            System.out.println("local , validate User Fines  with cashed , not Founddddd");
            isRegistered = false;

        }
        return isRegistered;

    }

    /**
     * Records a logged-in fines alarm as type 4, keyed by the plate number string.
     */
    private static void _Fines_Register(Plate_fines PlateFinse, Integer RequestCode) {

        /*
        *
        * prepare notification Object
        * */
        RegisteredNotification NotificationItem = new RegisteredNotification();
        NotificationItem.setRequestCode(RequestCode);
        NotificationItem.setId(PlateFinse.getPlateNo().toString());

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 1);
        NotificationItem.setDitinationDate(cal);
        NotificationItem.setRegistered(true);
        NotificationItem.setType(4);
        NotificationItem.setTypeStr("Fines");

        System.out.println("Local , Fines Notification to be written : " + NotificationItem.toString());

        CashUtils.CashRegisteredNotification(NotificationItem);
    }

    /**
     * Looks up a record under the license number. Guest license records share this key.
     */
    private static boolean _UserLicenseRegistered(DriverDetialsByTrafficNoEntity UserDriver) {

        boolean isRegistered = true;

        if (CashUtils.GetThisRegisteredNotification(UserDriver.getLicenseNo()) != null) {
            System.out.println("local , validate User License id with cashed , and it's founded ");
            isRegistered = true;
        } else {
            System.out.println("local , validate User License id with cashed , not Founddddd");
            isRegistered = false;

        }
        return isRegistered;
    }

    /**
     * Records a logged-in license alarm as type 3 under the license number, with the code of the
     * alarm set just before.
     */
    private static void _UserLicense_Register(DriverDetialsByTrafficNoEntity UserDriver, Integer RequestCode) {

        /*
        *
        * prepare notification Object
        * */
        RegisteredNotification NotificationItem = new RegisteredNotification();
        NotificationItem.setRequestCode(RequestCode);
        NotificationItem.setId(UserDriver.getLicenseNo());

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 1);
        NotificationItem.setDitinationDate(cal);
        NotificationItem.setRegistered(true);
        NotificationItem.setType(3);
        NotificationItem.setTypeStr("License");

        System.out.println("Local , License Notification to be written : " + NotificationItem.toString());

        CashUtils.CashRegisteredNotification(NotificationItem);
    }

    /**
     * Checks the Salik account number against the records. A record with that id from any other
     * path also counts as registered.
     */
    private static boolean _SalikRegistered(SalikItem salikCard) {

        boolean isRegistered = true;

        if (CashUtils.GetThisRegisteredNotification(salikCard.getSalik_number()) != null) {
            System.out.println("local , validate Salik id with cashed , and it's founded ");
            isRegistered = true;
        } else {
            System.out.println("local , validate Salik id with cashed , not Founddddd");
            isRegistered = false;

        }
        return isRegistered;
    }

    /**
     * Records a Salik alarm as type 1 under the account number, stamped one month ahead.
     */
    private static void _Salik_Register(SalikItem salikCard, Integer RequestCode) {


        /*
        *
        * prepare notification Object
        * */
        RegisteredNotification NotificationItem = new RegisteredNotification();
        NotificationItem.setRequestCode(RequestCode);
        NotificationItem.setId(salikCard.getSalik_number());

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 1);
        NotificationItem.setDitinationDate(cal);
        NotificationItem.setRegistered(true);
        NotificationItem.setType(1);
        NotificationItem.setTypeStr("Salik");

        System.out.println("Local , Salik Notification to be written : " + NotificationItem.toString());

        CashUtils.CashRegisteredNotification(NotificationItem);
    }

    /**
     * Records a nol alarm as type 2 under the card id without trimming it. The card id used for
     * the lookup in _Nolregistered is the same untrimmed value.
     */
    private static void _Nol_Register(NOLItem card, Integer RequestCode) {
        /*
        *
        * prepare notification Object
        * */
        RegisteredNotification NotificationItem = new RegisteredNotification();
        NotificationItem.setRequestCode(RequestCode);
        NotificationItem.setId(card.getCard_id());

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 1);
        NotificationItem.setDitinationDate(cal);
        NotificationItem.setRegistered(true);
        NotificationItem.setType(2);
        NotificationItem.setTypeStr("NOL");


        System.out.println("Local NOL Notification to be written : " + NotificationItem.toString());

        CashUtils.CashRegisteredNotification(NotificationItem);
    }

    /**
     * Returns true when a record exists under the card id. In that case Scheduale_NolCard sets no
     * alarm and leaves both the counter and the shift unchanged.
     */
    private static boolean _Nolregistered(NOLItem card) {

        boolean isRegistered = true;

        if (CashUtils.GetThisRegisteredNotification(card.getCard_id()) != null) {
            System.out.println("local , validate Nol Card id with cashed , and it's founded ");
            isRegistered = true;
        } else {
            System.out.println("local , validate Nol Card id with cashed , not Founddddd");
            isRegistered = false;

        }
        return isRegistered;
    }

    /**
     * Returns the delay in minutes for the next nol alarm: 1 when the key was never stored, and 0
     * if reading the preferences throws, in which case the alarm fires right away.
     */
    private static int GetCurrentNolShift() {
        int shift = 0;
        try {
            // The default of 1 matches the value written by InitCurrentNolShift.
            shift = PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).getInt("CurrentNolShift", 1);
        } catch (Exception ex) {

        }

        return shift;
    }

    /**
     * Stores the next nol delay as the current counter plus five. It is called right after a nol
     * alarm uses that counter value.
     */
    private static void SetCurrentNolShift() {
        try {
            SharedPreferences.Editor Editor1 = PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit();
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a following GetCurrentNolShift already sees the new value.
            Editor1.putInt("CurrentNolShift", GetLastId() + 5).apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Resets the nol delay to one minute with commit, which writes to disk before returning; its
     * boolean result is ignored.
     */
    @SuppressLint("CommitPrefEdits")
    public static void InitCurrentNolShift() {
        try {
            PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit().putInt("CurrentNolShift", 1).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    ///////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////// AutoIncrement reuest ID api .
    /////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    public static Integer GetLastId() {
        // Returns 0 when the counter was never stored or when reading throws. With 0, ClearAlarm's
        // loop cancels nothing.
        Integer lastId = 0;
        try {
            lastId = PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).getInt("lastId", 0);
        } catch (Exception ex) {

        }
        return lastId;
    }

    /**
     * Advances the request-code counter by one. Each schedule method calls this after the code it
     * read has been used.
     */
    @SuppressLint("CommitPrefEdits")
    public static void SetLastId() {

        try {
            SharedPreferences.Editor Editor1 = PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit();
            // The counter is read and then written back plus one with commit, which writes to disk
            // before returning. For example, a fresh install that has set five alarms has lastId 5
            // and has used codes 0 to 4.
            Editor1.putInt("lastId", (GetLastId() + 1)).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Stores an integer under "rateid" with apply.
     */
    private static void SaveRateId(Integer integer) {

        try {
            SharedPreferences.Editor Editor1 = PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit();
            Editor1.putInt("rateid", integer).apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the stored "rateid", or -1 when absent. If reading throws, the catch sets 0 instead.
     */
    private static int GetRateId() {
        int rateId = -1;
        try {
            rateId = PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).getInt("rateid", -1);

        } catch (Exception ex) {
            ex.printStackTrace();
            rateId = 0;
        }
        return rateId;
    }


    ///////////////////////////////////////////////////////////////////////
    ///////////// General _ LocalNotification Helper Function /.
    /////////////////////////////////////////////////////////////////////

    public static void ClearAlarm() {

        //prepare content

        Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
        // One bare Intent serves every code, because cancelling matches on request code plus
        // action and category, not on extras.
        notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // GetLastId is read again on each pass. With lastId 5, codes 0 to 4 are cancelled. The
        // counter itself is not reset, so new alarms keep receiving higher codes.
        for (int i = 0; i < GetLastId(); i++) {
            //to clear the item pending Intert . . .
            System.out.println("Local clear item at : " + i);
            cancelAlarmIfExists(RTA.getContext(), i, notificationIntent);
        }
        // The cached notifications are cleared only after every code has been cancelled.
        CashUtils.ClearNotifications();
    }

    /**
     * getBroadcast with FLAG_UPDATE_CURRENT returns the live PendingIntent for this code and
     * Intent, or creates one if none exists. Both the alarm and the PendingIntent are then
     * cancelled, so a code with no alarm simply produces a token that is thrown away.
     */
    public static void cancelAlarmIfExists(Context mContext, int requestCode, Intent intent) {
        try {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) RTA.getContext().getSystemService(Context.ALARM_SERVICE);
            // AlarmManager.cancel removes any alarm whose PendingIntent matches.
            // pendingIntent.cancel then invalidates the token, so a later getBroadcast with this
            // code builds a fresh one.
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
            System.out.println("parking alert cancelAlarmIfExists Local clear done with id :  " + requestCode);
        }
        catch (Exception e) {
            System.out.println("parking alert cancelAlarmIfExists  Local exception during delete Local Notifications : " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Cancels the alarm with the given request code, then deletes the cached item if one is given.
     * A null item only cancels the alarm, and any exception is printed rather than thrown.
     */
    public static void CancelThisContent(Integer RequestCode, Notification_item item) {

        try {
            //prepare content

            Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
            notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);

            //to clear the item pending Intert . . .
            L_NotificationUtils.cancelAlarmIfExists(RTA.getContext(), RequestCode, notificationIntent);
            if (item != null)
                CashUtils.DeleteNotificationItem(item);
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("parking alert cancelAlarmIfExists CancelThisContent exception");
        }
    }

    /**
     * Builds a Joda DateTime at midnight of the Calendar's date. One is added to MONTH because
     * Calendar months start at 0 and Joda's at 1. Feeding midnights to Days.daysBetween makes the
     * result count calendar days: 23:59 on one day to 00:01 the next gives 1, not 0.
     */
    public static DateTime CalendarToTime(Calendar calendar) {
        DateTime dateTime = null;

        try {
            dateTime = new DateTime(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

        } catch (Exception ex) {
            ex.printStackTrace();
            // If the calendar is null or its fields are rejected, the result falls back to the
            // current instant with its time of day kept, not midnight.
            dateTime = new DateTime(Calendar.getInstance());
        }

        return dateTime;
    }

    //Dat util helper.
    public static int AbsoluteValue(int days1) {

        // Negates non-positive values. For example, −3 becomes 3, 0 stays 0 and 4 stays 4.
        return days1 <= 0 ? 0 - days1 : days1;

    }

    /**
     * Returns a new Calendar in the default zone set to the given instant, so callers may change
     * it freely.
     */
    public static Calendar DateToCalendar(Date expire_date) {

        Calendar cal = Calendar.getInstance();
        // A null date throws here, because setTime reads the date's millis.
        cal.setTime(expire_date);
        return cal;
    }



    /*
    *
    *
    * Version code api.
    * */

    public static int GetVersionCode() {
        // Returns the stored "VersionCode", 0 when absent, and also 0 if reading throws.
        int versionCode = 0;
        try {
            versionCode = PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).getInt("VersionCode", 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return versionCode;
    }

    /**
     * A null versionCode throws when unboxed for putInt. The catch prints it, and nothing is
     * stored.
     */
    public static void SetVersionCode(Integer versionCode) {
        try {
            SharedPreferences.Editor Editor1 = PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit();
            Editor1.putInt("VersionCode", versionCode).apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /*
    *
    *
    *   RateEvent  api .
    * */
    @SuppressLint("NewApi")
    public static void Scheduale_RateEvent(int i) {

        // The rating moment is set i days after the call. With i = 0 it is due at once, and a
        // negative i puts it in the past.
        Calendar FutureCal = Calendar.getInstance();

        FutureCal.add(Calendar.DAY_OF_MONTH, i);

        try {


            SharedPreferences.Editor Editor1 = PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit();
            // The value is stored as epoch millis under "FutureCalendar", the key canShowRatePopUp
            // reads.
            Editor1.putLong("FutureCalendar", FutureCal.getTimeInMillis()).apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true once the stored rating moment is not after now. When it returns true, it also
     * moves that moment 1000 days ahead, so a second call right afterwards returns false.
     */
    @SuppressLint("NewApi")
    public static Boolean canShowRatePopUp() {

        Calendar now = Calendar.getInstance();

        Calendar FutureCal = Calendar.getInstance();

        Boolean canShow = false;
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
            // The default equals now's millis exactly. On the first call, with nothing stored,
            // after() is false and the pop-up is allowed.
            FutureCal.setTimeInMillis(pref.getLong("FutureCalendar", now.getTimeInMillis()));

            if (FutureCal.after(now)) {
                canShow = false;
            } else {
                // Allowing the pop-up and postponing the next one happen together, so each due
                // moment yields only one true result.
                canShow = true;

                /*
                *
                * postpone the next pop-up by 1000 days.
                * */
                Scheduale_RateEvent(1000);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure while reading preferences reports false, so the pop-up is not shown.
            canShow = false;
        }


        return canShow;
    }
}
