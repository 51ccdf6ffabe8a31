/*
 * Stores one parking location in the private "Parking_Location" SharedPreferences file and reads
 * it back as a positional list of strings. Each save overwrites the earlier values and commits
 * synchronously, returning whether the write succeeded. The five-argument save does not touch the
 * click_park and plateNumber keys, so loadLocation can still return those values from an earlier
 * seven-argument save.
 */
package com.cysaria.rtadubai.projectUtils.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class ParkingLocation {

    private Context context;

    public ParkingLocation(Context context) {
        this.context = context;
    }

    public boolean saveLocation(String latitude, String longitude, String locationName, String note, String floor) {
        SharedPreferences settings = context.getSharedPreferences("Parking_Location", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("latitude", latitude);
        editor.putString("longitude", longitude);
        editor.putString("locationName", locationName);
        editor.putString("note", note);
        editor.putString("floor", floor);
        // commit blocks until the write finishes and reports success, which the caller receives as
        // the return value.
        return editor.commit();

    }

    public boolean saveLocation(String latitude, String longitude, String locationName, String note, String floor, boolean fromClickPark, String plateNumber) {
        SharedPreferences settings = context.getSharedPreferences("Parking_Location", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("latitude", latitude);
        editor.putString("longitude", longitude);
        editor.putString("locationName", locationName);
        editor.putString("note", note);
        editor.putString("floor", floor);
        // Stored as given by fromClickPark.
        editor.putBoolean("click_park", fromClickPark);
        editor.putString("plateNumber", plateNumber);
        return editor.commit();

    }

    /**
     * Returns an empty list when no latitude has been stored, or when an empty one was saved;
     * otherwise it returns exactly seven entries in this order: latitude, longitude, locationName,
     * note, floor, click-park code, plateNumber.
     */
    public ArrayList<String> loadLocation() {
        ArrayList<String> result = new ArrayList<>();
        SharedPreferences settings = context.getSharedPreferences("Parking_Location", Context.MODE_PRIVATE);
        String latitude = settings.getString("latitude", "");
        String longitude = settings.getString("longitude", "");
        String locationName = settings.getString("locationName", "");
        String note = settings.getString("note", "");
        String floor = settings.getString("floor", "");
        // Defaults to false when no click_park entry exists, for example when only the
        // five-argument save has ever run.
        boolean click_park_flag = settings.getBoolean("click_park", false);
        String plateNumber = settings.getString("plateNumber", "");
        String click_park;
        // A true flag becomes the string "1009"; false or absent becomes "0".
        if (click_park_flag) {
            click_park = "1009";
        } else {
            click_park = "0";
        }

        // Latitude alone decides whether a location exists; the other fields are returned as
        // stored, with "" for any that are absent.
        if (!latitude.equals("")) {
            result.add(latitude);
            result.add(longitude);
            result.add(locationName);
            result.add(note);
            result.add(floor);
            result.add(click_park);
            result.add(plateNumber);

        }
        return result;
    }


}
