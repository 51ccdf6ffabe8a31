/*
 * Each tracking method turns its arguments into a small map headed by an event name and appends it
 * to one list shared by every GTM instance, and events() hands out copies of that list.
 */
package com.cysaria.rtadubai.projectUtils.GoogleAnalytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The older app's analytics events (screens, menus, forms, payments). Each event is kept in the
 * app's data layer (events()) and written to the log; nothing leaves the device.
 */
public class GTM {
    private static final String TAG = "GTM";
    private static final List<Map<String, String>> dataLayer = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final Context context;

    private GTM(Context context) {
        this.context = context;
    }

    public static GTM newInstance(Context context) {
        return new GTM(context);
    }

    /** The events pushed so far, oldest first. */
    public static List<Map<String, String>> events() {
        // The copy is taken while holding the list's own lock, so a push from another thread
        // cannot change it mid-copy, and callers get a snapshot they can read freely.
        synchronized (dataLayer) {
            return new ArrayList<>(dataLayer);
        }
    }

    private void push(String event, String... keyValues) {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("event", event);
        // Arguments are read as key, value pairs, and an odd trailing key is dropped. For example,
        // FormValidation("required", "email") stores {event=formValidation, error=required,
        // field=email}, in that order because the map is a LinkedHashMap.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            entry.put(keyValues[i], keyValues[i + 1]);
        }
        dataLayer.add(entry);
        Log.d(TAG, entry.toString());
    }

    public void TrackScreen(String screenName) {
        push("openScreen", "screenName", screenName);
    }

    public void TrackViewFines(String searchBy) {
        push("viewFines", "searchBy", searchBy);
    }

    public void TrackPayment_Method(String amount) {
        push("payment", "amount", amount);
    }

    public void FormValidation(String error, String field) {
        push("formValidation", "error", error, "field", field);
    }

    public void Push_Humburger_MainNavigator(String item) {
        push("mainMenu", "item", item);
    }

    public void Push_Notification_Navigator(String item) {
        push("notificationMenu", "item", item);
    }

    public void Push_logout_user() {
        push("logout");
    }
}
