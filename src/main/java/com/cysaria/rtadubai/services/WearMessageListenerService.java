/*
 * Receives messages from a connected device through the Wearable API, chooses a handler by the
 * message path, compared ignoring case, and decodes the payload bytes into a string, usually JSON.
 * Depending on the path, Gson parses the payload into model objects that are stored in static
 * RTA_Wear fields or written to CacheUtils files, or the raw text is passed on as an Intent extra.
 * Each handled path then sends a local broadcast whose action tells in-app receivers what arrived.
 * Lists cached here use fixed keys that removeCacheUtilFiles deletes on logout, so any new cached
 * key needs a matching delete there. Unknown paths go to the superclass.
 */
package com.cysaria.rtadubai.services;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.models.NOLItem;
import com.cysaria.rtadubai.models.SalikItem;
import com.cysaria.rtadubai.models.User;
import com.cysaria.rtadubai.sharedModels.SettingEntity;
import com.cysaria.rtadubai.sharedModels.SharedNearbyStationItem;
import com.cysaria.rtadubai.sharedModels.driver.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.sharedModels.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.sharedModels.vehicle.Plate_fines;
import com.cysaria.rtadubai.sharedModels.vehicle.UserVehicleItem;
import com.cysaria.rtadubai.utility.RTA_Wear;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WearMessageListenerService extends WearableListenerService {

    private static final String LOG_TAG = "WearMessageService";

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        Log.e(LOG_TAG, "Arrived Background");
        Gson gson = new Gson();


        // Decodes with the platform default charset, which is UTF-8 on Android, so the sender must
        // encode the text, Arabic fields included, the same way.
        String obj_gson = new String(messageEvent.getData());
        Log.e(LOG_TAG, "Payload length: " + obj_gson.length());
        Log.e(LOG_TAG + "Path:", ": " + messageEvent.getPath());

        // equalsIgnoreCase lets a path such as "/NOL" reach the /nol branch; the chain is checked
        // top to bottom, and the first match wins.
        if (messageEvent.getPath().equalsIgnoreCase("/sign_in")) {
            // An empty payload makes Gson return null, and the log call below then throws
            // NullPointerException.
            User user = gson.fromJson(obj_gson, User.class);
            // Stored in a static field shared with the rest of the app; the user_status broadcast
            // carries no extras, so receivers read RTA_Wear.USER.
            RTA_Wear.USER = user;
            Log.e(LOG_TAG, "Username: " + user.getFirst_name_en() +
                    " , " + user.getFirst_name_ar());
            Intent i = new Intent("user_status");
            LocalBroadcastManager.getInstance(this).sendBroadcast(i);

        } else if (messageEvent.getPath().equalsIgnoreCase("/log_out")) {
            // Clears the cache files and the static user before broadcasting, so log_out receivers
            // already see the empty state.
            removeCacheUtilFiles();
            Intent i = new Intent("log_out");
            LocalBroadcastManager.getInstance(this).sendBroadcast(i);

        } else if (messageEvent.getPath().equalsIgnoreCase("/nol")) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // NOLItem objects instead of generic maps.
            Type sampleObject = new TypeToken<ArrayList<NOLItem>>() {
            }.getType();
            ArrayList<NOLItem> nolItems = gson.fromJson(obj_gson, sampleObject);
            // Overwrites any earlier nol file; the nol_event broadcast carries no extras, so
            // receivers load the list from this cache.
            CacheUtils.writeObjectFile("nol", nolItems);
            Intent i = new Intent("nol_event");
            LocalBroadcastManager.getInstance(this).sendBroadcast(i);

        } else if (messageEvent.getPath().equalsIgnoreCase("/weather")) {
            Intent i = new Intent("weather_event");
            // The weather JSON is passed on unparsed, and the receiver decodes it.
            i.putExtra("weather", obj_gson);
            LocalBroadcastManager.getInstance(this).sendBroadcast(i);

        } else if (messageEvent.getPath().equalsIgnoreCase("/customer_service_centers")) {
            Intent intent = new Intent("customer_service_centers_event");
            intent.putExtra("customer_service_centers", obj_gson);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        } else if (messageEvent.getPath().equalsIgnoreCase("/license")) {

            // Same TypeToken pattern, here for the license list.
            Type sampleObject = new TypeToken<List<DriverDetialsByTrafficNoEntity>>() {
            }.getType();
            List<DriverDetialsByTrafficNoEntity> driverDetialsByTrafficNoEntities = gson.fromJson(obj_gson, sampleObject);
            // Cached under "license", one of the keys removed on logout; the license_event
            // broadcast carries no data.
            CacheUtils.writeObjectFile("license", driverDetialsByTrafficNoEntities);
            Intent i = new Intent("license_event");
            LocalBroadcastManager.getInstance(this).sendBroadcast(i);

        } else if (messageEvent.getPath().equalsIgnoreCase("/green_point")) {
            // Gson unwraps a JSON string such as "42" into 42, and that score is then sent as a
            // String extra.
            String score = gson.fromJson(obj_gson, String.class);
            Intent intent = new Intent("green_point_event");
            intent.putExtra("green_point_score", score);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        } else if (messageEvent.getPath().equalsIgnoreCase("/nearest_station")) {

            SharedNearbyStationItem nearbyStationItem = gson.fromJson(obj_gson, SharedNearbyStationItem.class);

            // Caches the parsed item and also sends the raw JSON as an extra, so receivers can use
            // either source.
            CacheUtils.writeObjectFile("nearbyStation", nearbyStationItem);

            Intent intent = new Intent("nearest_station_event");
            intent.putExtra("nearest_station", obj_gson);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        } else if (messageEvent.getPath().equalsIgnoreCase("/vehicle_test_centers")) {
            // Forwards the raw payload, with no parsing or caching.
            Intent intent = new Intent("vehicle_test_centers");
            intent.putExtra("vehicle_test_centers", obj_gson);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else if (messageEvent.getPath().equalsIgnoreCase("/salik_items")) {
            Type sampleObject = new TypeToken<List<SalikItem>>() {
            }.getType();

            // The list is built from SalikItem objects, through the same TypeToken pattern as the
            // other lists.
            List<SalikItem> salikItems = gson.fromJson(obj_gson, sampleObject);
            // Cached under "salik", which removeCacheUtilFiles deletes on logout.
            CacheUtils.writeObjectFile("salik", salikItems);
            Intent i = new Intent("salik_items");
            LocalBroadcastManager.getInstance(this).sendBroadcast(i);

        } else if (messageEvent.getPath().equalsIgnoreCase("/parking_details")) {
            // Forwards the raw payload, with no parsing or caching.
            Intent intent = new Intent("parking_details");
            intent.putExtra("parking_details", obj_gson);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        } else if (messageEvent.getPath().equalsIgnoreCase("/vehicles")) {
            Type sampleObject = new TypeToken<ArrayList<UserVehicleItem>>() {
            }.getType();
            ArrayList<UserVehicleItem> userVehicles = gson.fromJson(obj_gson, sampleObject);
            Log.d("WearMessageService VEH", "Payload length: " + obj_gson.length());
            // Cached under "vehicles"; the vehicles_event broadcast carries no extras, so
            // receivers read this cache.
            CacheUtils.writeObjectFile("vehicles", userVehicles);
            Intent i = new Intent("vehicles_event");
            LocalBroadcastManager.getInstance(this).sendBroadcast(i);

        } else if (messageEvent.getPath().equalsIgnoreCase("/fines")) {
            Type sampleObject = new TypeToken<ArrayList<Plate_fines>>() {
            }.getType();
            ArrayList<Plate_fines> fines = gson.fromJson(obj_gson, sampleObject);
            Log.d("WearMessageService FINE", "Payload length: " + obj_gson.length());
            // Cached under "fines", and the broadcast action is also "fines", with no extras.
            CacheUtils.writeObjectFile("fines", fines);
            Intent i = new Intent("fines");
            LocalBroadcastManager.getInstance(this).sendBroadcast(i);

        } else if (messageEvent.getPath().equalsIgnoreCase("/failure")) {
            Intent i = new Intent("failure");
            // The extra only repeats the path; no payload is forwarded.
            i.putExtra("failure", "/failure");
            LocalBroadcastManager.getInstance(this).sendBroadcast(i);

        } else if (messageEvent.getPath().equalsIgnoreCase("/extend_parking")) {

            // Unwrapped from a JSON string in the same way as the green point score.
            String message = gson.fromJson(obj_gson, String.class);
            Intent intent = new Intent("extend_parking");
            intent.putExtra("extend_parking", message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        } else if (messageEvent.getPath().equalsIgnoreCase("/taxi")) {
            Type sampleObject = new TypeToken<ArrayList<Taxi_Booking>>() {
            }.getType();
            // Despite its name this variable holds taxi bookings; they are cached under
            // "taxi_booking", a file the logout cleanup removes.
            ArrayList<Taxi_Booking> fines = gson.fromJson(obj_gson, sampleObject);
            Log.d("WearMessageService Taxi", "Payload length: " + obj_gson.length());
            System.out.println("WearMessageListenerService.onMessageReceived ,taxi booking arrival ...");
            // Cached and also sent raw as the taxi_booking extra, so receivers can use either one.
            CacheUtils.writeObjectFile("taxi_booking", fines);
            Intent intent = new Intent("taxi_booking");
            intent.putExtra("taxi_booking", obj_gson);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);


        } else if (messageEvent.getPath().equalsIgnoreCase("/settings")) {
            System.out.println("WearMessageListenerService.onMessageReceived" +
                    " : here we changed the language of the App and Wear ");
            // An empty payload gives null here.
            SettingEntity settingEntity = gson.fromJson(obj_gson, SettingEntity.class);
            // Assigned even when null, so a null payload clears the earlier setting, yet the
            // Setting broadcast is sent only when a setting was parsed.
            RTA_Wear.WearSetting = settingEntity;

            if (settingEntity != null) {
                System.out.println("WearMessageListenerService.onMessageReceived : " +
                        "here to send the language data to broadcast with language : " + settingEntity.getLanguage());

                Intent i = new Intent("Setting");
                LocalBroadcastManager.getInstance(this).sendBroadcast(i);
            } else {
                System.out.println("WearMessageListenerService.onMessageReceived");
            }


        } else {
            // Unrecognized paths fall through to the superclass handler.
            super.onMessageReceived(messageEvent);
        }
    }

    /**
     * Clears RTA_Wear.USER and deletes all seven cache keys written above: license, nol, salik,
     * nearbyStation, vehicles, fines and taxi_booking. RTA_Wear.WearSetting is left as it is.
     */
    private void removeCacheUtilFiles() {
        RTA_Wear.USER = null;
        CacheUtils.deleteFile("license");
        CacheUtils.deleteFile("nol");
        CacheUtils.deleteFile("salik");
        CacheUtils.deleteFile("nearbyStation");
        CacheUtils.deleteFile("vehicles");
        CacheUtils.deleteFile("fines");
        CacheUtils.deleteFile("taxi_booking");
    }
}
