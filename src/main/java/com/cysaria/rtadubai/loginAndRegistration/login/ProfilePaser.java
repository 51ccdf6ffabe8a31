/*
 * Parses a login profile JSON response into a User, copies its fields into the default
 * SharedPreferences, and resets cached per-user data so nothing from a previous account remains. A
 * parallel set of "temp_" preference keys holds a snapshot of the user. SaveTempUser fills the
 * snapshot from CashUtils.GetUser, MigrateTempUserToUser copies it back to the live keys, and
 * ClearUser and ClearTempUser blank one set each. Every method writes through its own editor and
 * commits synchronously. The clear, migrate and temp-save methods also set RTA.TFN_found to "u"
 * when they write.
 */
package com.cysaria.rtadubai.loginAndRegistration.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.local_Notifications_Utils.L_NotificationUtils;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Plate_fines;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePaser {

    /**
     * Names of the CacheUtils files that remove_Nol_File overwrites with empty lists.
     */
    final private static String CACHE_FILE_NOLS = "cache_file_nol";
    final private static String CACHE_FILE_FINES_BY_PLATE = "cache_file_fines_by_plate";


    /**
     * Returns the parsed User, or null after blanking the core preference keys when any required
     * JSON key is missing. A null response throws NullPointerException at the contains check,
     * which nothing here catches.
     */
    public static User saveUserProfile(Context mcontext, String response) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mcontext);
        SharedPreferences.Editor editor = mPrefs.edit();

        User user_obj = null;
        // Responses carrying the "-secure-" marker go through CleanRes.cleanRespone before
        // parsing; all others are parsed as received.
        if (response.contains("-secure-")) {
            response = CleanRes.cleanRespone(response);
        }
        try {
            // The expected shape is {"userProfile":{"Users":[{...}],"OtherAccounts":[...]}}. Only
            // the first Users entry is read, and an empty Users array throws JSONException into
            // the catch below.
            JSONObject mJson = new JSONObject(response);
            JSONObject userprofile = mJson.getJSONObject("userProfile");
            JSONArray Users = userprofile.getJSONArray("Users");
            JSONObject user = Users.getJSONObject(0);
            Log.d("user ", "" + user.toString());

            // getString throws when a key is missing, so each field read outside an inner try is
            // required. Edits sit in this editor and are saved only by the commit at the end, so
            // an abort persists none of them.
            editor.putString("userName_en", user.getString("first_name_en"));
            editor.putString("mail", user.getString("mail"));
            editor.putString("first_name_ar", user.getString("first_name_ar"));
            editor.putString("last_name_ar", user.getString("last_name_ar"));
            editor.putString("lastName_en", user.getString("last_name_en"));
            System.out.println("ProfilePaser.saveUserProfile last_name: " + user.getString("last_name_en"));
            editor.putString("preferred_language", user.getString("preferred_language"));
            editor.putString("nationality_en", user.getString("nationality_en"));
            editor.putString("nationality_id", user.getString("nationality_id"));
            editor.putString("preferred_language", user.getString("preferred_language"));
            editor.putString("preferred_communication", user.getString("preferred_communication"));
            editor.putString("title_id", user.getString("title_id"));
            user_obj = new User();
            System.out.println("id , user " + user_obj.toString());

            // nationality_ar, user_id and title_en are optional here: a missing key is printed and
            // skipped instead of aborting the parse.
            try {
                editor.putString("nationality_ar", user.getString("nationality_ar"));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                editor.putString("user_id", user.getString("user_id"));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            editor.putString("mobile", user.getString("mobile"));
            try {
                editor.putString("title_en", user.getString("title_en"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // id_number is stored only when the key exists. A JSON null, which getString returns
            // as the text "null", is stored as "" instead.
            if (user.has("id_number")) {
                if (user.getString("id_number") != null) {
                    if (user.getString("id_number").equalsIgnoreCase("null")) {
                        editor.putString("id_number", "");
                    } else {
                        editor.putString("id_number", user.getString("id_number"));
                    }
                } else {
                    editor.putString("id_number", "");
                }
            }


            editor.putString("middlename_ar", user.getString("middlename_ar"));
            editor.putString("middlename_en", user.getString("middlename_en"));

            // Unlike the User field set further down, the preference receives the value as
            // getString returns it, so a JSON null is stored as "null".
            if (user.has("date_of_birth")) {
                if (user.optString("date_of_birth") != null) {
                    String dateofbirth = user.getString("date_of_birth");
                    System.out.println("user , the birth of date is : " + dateofbirth);
                    editor.putString("date_of_birth", user.getString("date_of_birth"));
                }
            }

            // OtherAccounts is read before any cache is cleared. A response without it aborts
            // here, which leaves the previous user's caches and RTA.loggedin unchanged.
            JSONArray OtherAccounts = userprofile.getJSONArray("OtherAccounts");
            RTA.loggedin = true;

            // Drop cached data of the previous user
            remove_Nol_File(mcontext);
            CashUtils.Clear_LicenseInfo();
            CashUtils.Clear_Traffic();
            CashUtils.Clear_vehicles();

            //Clear notification alarms
            L_NotificationUtils.ClearAlarm();
            //Clear notification Array list
            CashUtils.ClearNotifications();


            CashUtils.Clear_Parking_balance();
            CashUtils.Clear_Parking_vehicle();
            CashUtils.Clear_Cash_Salik();
            CashUtils.ClearTaxiBookingArrayList();
            CashUtils.ClearParkedVehicle();
            CashUtils.Clear_parking_plates();
            CashUtils.ClearAllLicense();
            CashUtils.ClearDeletedVehicleVehice();
            CashUtils.ClearNolDeletedItem();
            CashUtils.ClearDeletedLicense();
            // Ends as the parameters of the last OtherAccounts entry whose service is
            // "Smart_Parking". For two such entries with parameters "a" and "b", it ends as "b",
            // and it stays "" when there is none. Every entry must have a "service" key, or the
            // parse aborts.
            String linkageId = "";
            for (int x = 0; x < OtherAccounts.length(); x++) {
                JSONObject myItem = OtherAccounts.getJSONObject(x);
                String myservice = myItem.getString("service");

                if (myservice.equals("Smart_Parking")) {
                    String Parameters = myItem.getString("parameters");
                    linkageId = Parameters;

                }

            }
            // isNull is true both for a JSON null and for a missing key, so each User field below
            // falls back to "" in either case.
            if (!user.isNull("first_name_en")) {
                user_obj.setFirst_name_en(user.getString("first_name_en"));
            } else {
                user_obj.setFirst_name_en("");
            }

            if (!user.isNull("date_of_birth")) {
                user_obj.setDate_of_birth(user.getString("date_of_birth"));
            } else {
                user_obj.setDate_of_birth("");
            }

            if (!user.isNull("last_name_en")) {
                user_obj.setLast_name_en(user.getString("last_name_en"));
            } else {
                user_obj.setLast_name_en("");
            }


            // portal_id is read as an int and stored as text: 42 becomes "42". A value that is not
            // numeric throws and aborts the whole parse.
            if (!user.isNull("portal_id")) {
                user_obj.setPortal_id(String.valueOf(user.getInt("portal_id")));
            } else {
                user_obj.setPortal_id("");
            }

            // title_en is written to preferences again with the same value. title_ar reaches
            // preferences only here, and only when it is not null.
            if (!user.isNull("title_en")) {
                user_obj.setTitle_en(user.getString("title_en"));
                editor.putString("title_en", user.getString("title_en"));
            } else {
                user_obj.setTitle_en("");
            }

            if (!user.isNull("title_ar")) {
                user_obj.setTitle_ar(user.getString("title_ar"));
                editor.putString("title_ar", user.getString("title_ar"));
            } else {
                user_obj.setTitle_ar("");
            }

            if (!user.isNull("user_id")) {
                System.out.println("ProfilePaser.saveUserProfile : the user id : " + user.getString("user_id"));
                user_obj.setUser_id(user.getString("user_id"));
            } else {
                user_obj.setUser_id("");
            }

            if (!user.isNull("preferred_language")) {
                user_obj.setPreferred_language(user.getString("preferred_language"));
            } else {
                user_obj.setPreferred_language("");
            }

            if (!user.isNull("preferred_communication")) {
                user_obj.setPreferred_communication(user.getString("preferred_communication"));
            } else {
                user_obj.setPreferred_communication("");
            }

            if (!user.isNull("nationality_en")) {
                user_obj.setNationality_en(user.getString("nationality_en"));
            } else {
                user_obj.setNationality_en("");
            }


            if (!user.isNull("mobile")) {
                user_obj.setMobile(user.getString("mobile"));
            } else {
                user_obj.setMobile("");
            }

            if (!user.isNull("mail")) {
                user_obj.setMail(user.getString("mail"));
            } else {
                user_obj.setMail("");
            }

            if (!user.isNull("last_name_en")) {
                user_obj.setLast_name_en(user.getString("last_name_en"));
            } else {
                user_obj.setLast_name_en("");
            }

            // Boolean.valueOf is true only for "true" in any letter case, so "1" gives false. A
            // missing key throws at the first getString, so the catch stores false in preferences
            // and the User's flag is left unset.
            try {
                editor.putBoolean("is_mobile_verified", Boolean.valueOf(user.getString("is_mobile_verified")));
                if (user.has("is_mobile_verified")) {
                    user_obj.setIs_mobile_verified(Boolean.valueOf(user.getString("is_mobile_verified")));
                    System.out.println("ProfilePaser.saveUserProfile : here to set the is_mobile_verified :" + user_obj.getIs_mobile_verified());
                } else {
                    System.out.println("ProfilePaser.saveUserProfile : here to set the is_mobile_verified : field not found here to set it o true ...");
                    user_obj.setIs_mobile_verified(true);
                }
            } catch (Exception e) {
                editor.putBoolean("is_mobile_verified", false);
                e.printStackTrace();
            }

            try {
                System.out.println("linkageID = " + linkageId);
                // Stores "" when the profile has no Smart_Parking account.
                editor.putString("linkageID", linkageId);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // The success path saves every pending edit in one synchronous commit.
            editor.commit();


        } catch (JSONException e) {
            e.printStackTrace();
            SharedPreferences mPrefs1 = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
            SharedPreferences.Editor editor1 = mPrefs1.edit();
            editor1.putString("userName_en", "");
            editor1.putString("mail", "");
            editor1.putString("lastName_en", "");
            editor1.putString("user_id", "");
            editor1.putString("preferred_language", "");
            editor1.putString("first_name_ar", "");
            editor1.putString("last_name_ar", "");
            editor1.putString("nationality_en", "");
            editor1.putString("mobile", "");
            editor1.putString("middlename_ar", "");
            editor1.putString("middlename_en", "");

            editor1.putString("trafficNo", "u");
            editor1.putString("id_number", "");
            editor1.commit();
            RTA.TFN_found = "u";
            user_obj = null;

        }


        return user_obj;
    }

    // Empties the cached NOL cards and fines-by-plate files
    private static Boolean remove_Nol_File(Context mcontext) {

        try {
            CacheUtils.configureCache(mcontext);
            List<NOLItem> my_nol_new = CacheUtils.readObjectFile(CACHE_FILE_NOLS, new TypeToken<List<NOLItem>>() {
            }.getType());
            my_nol_new = new ArrayList<>();
            CacheUtils.writeObjectFile(CACHE_FILE_NOLS, my_nol_new);

            CacheUtils.configureCache(mcontext);
            RTA.tiles_animation = false;
            RTA.dataClear = true;
            RTA.my_nols_cards = new ArrayList<>();

            CacheUtils.configureCache(mcontext);
            List<Plate_fines> finesByPlate = new ArrayList<>();
            CacheUtils.writeObjectFile(CACHE_FILE_FINES_BY_PLATE, finesByPlate);
            RTA.vehicle_Fines_found=false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Copies the temp_ snapshot onto the live keys. When a temp key is absent, the defaults are ""
     * for strings, true for is_mobile_verified and "1" for title_en. Arabic names, date_of_birth
     * and linkageID are not copied, so they keep their current live values.
     */
    public static void MigrateTempUserToUser() {

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("userName_en", mPrefs.getString("temp_userName_en", ""));
        editor.putString("mail", mPrefs.getString("temp_mail", ""));
        editor.putString("lastName_en", mPrefs.getString("temp_lastName_en", ""));
        editor.putString("user_id", mPrefs.getString("temp_user_id", ""));
        editor.putString("preferred_language", mPrefs.getString("temp_preferred_language", ""));
        editor.putString("nationality_en", mPrefs.getString("temp_nationality_en", ""));
        editor.putString("mobile", mPrefs.getString("temp_mobile", ""));
        editor.putString("middlename_en", mPrefs.getString("temp_middlename_en", ""));
        editor.putString("trafficNo", "u");

        editor.putBoolean("is_mobile_verified", mPrefs.getBoolean("temp_is_mobile_verified", true));
        editor.putString("title_en", mPrefs.getString("temp_title_en", "1"));
        editor.putString("id_number", mPrefs.getString("temp_id_number", ""));

        editor.commit();
        RTA.TFN_found = "u";
    }

    /**
     * Snapshots CashUtils.GetUser into the temp_ keys. A null field skips its key, so that key
     * keeps its earlier temp value. temp_userName_en is written only when both first and last
     * names are non-null. temp_is_mobile_verified is set to true whatever the user holds. When
     * GetUser returns null, nothing is written and RTA.TFN_found is unchanged.
     */
    public static void SaveTempUser() {

        User user = CashUtils.GetUser();

        if (user != null) {
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
            SharedPreferences.Editor editor = mPrefs.edit();

            if (user.getFirst_name_en() != null && user.getLast_name_en() != null) {
                editor.putString("temp_userName_en", user.getFirst_name_en());
            }

            if (user.getMail() != null) {
                editor.putString("temp_mail", user.getMail());
            }

            if (user.getLast_name_en() != null) {
                editor.putString("temp_lastName_en", user.getLast_name_en());
            }

            if (user.getUser_id() != null) {

                editor.putString("temp_user_id", user.getUser_id());
            }

            if (user.getPreferred_language() != null) {
                editor.putString("temp_preferred_language", user.getPreferred_language());
            }

            if (user.getNationality_en() != null) {
                editor.putString("temp_nationality_en", user.getNationality_en());
            }

            if (user.getMobile() != null) {
                editor.putString("temp_mobile", user.getMobile());
            }

            if (user.getMiddlename_en() != null) {
                editor.putString("temp_middlename_en", user.getMiddlename_en());
            }

            if(user.getTitle_en() != null) {
                editor.putString("temp_title_en", user.getTitle_en());
            }

            editor.putString("temp_trafficNo", "u");
            editor.putBoolean("temp_is_mobile_verified", true);
            if (user.getId_number() != null) {

                editor.putString("temp_id_number", user.getId_number());
            }


            editor.commit();
            RTA.TFN_found = "u";
        } else {
            System.out.println("ProfilePaser.SaveTempUser : the user is null, So there is no temp user");
        }


    }

    /**
     * Blanks the live identity keys, setting is_mobile_verified to false and trafficNo to "u".
     * Keys outside this list keep their values, for example title_en, title_ar, date_of_birth and
     * linkageID.
     */
    public static void ClearUser() {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("userName_en", "");
        editor.putString("mail", "");
        editor.putString("lastName_en", "");
        editor.putString("user_id", "");
        editor.putString("preferred_language", "");
        editor.putString("first_name_ar", "");
        editor.putString("last_name_ar", "");
        editor.putString("nationality_en", "");
        editor.putString("mobile", "");
        editor.putString("middlename_ar", "");
        editor.putString("middlename_en", "");
        editor.putString("trafficNo", "u");
        editor.putBoolean("is_mobile_verified", false);
        editor.putString("id_number", "");
        editor.commit();
        RTA.TFN_found = "u";
    }

    /**
     * Blanks the temp_ keys. Because they now exist, a later MigrateTempUserToUser copies these
     * blanks and false rather than its defaults. temp_title_en is not cleared here, so an older
     * title would still be migrated.
     */
    public static void ClearTempUser() {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("temp_userName_en", "");
        editor.putString("temp_mail", "");
        editor.putString("temp_lastName_en", "");
        editor.putString("temp_user_id", "");
        editor.putString("temp_preferred_language", "");
        editor.putString("temp_first_name_ar", "");
        editor.putString("temp_last_name_ar", "");
        editor.putString("temp_nationality_en", "");
        editor.putString("temp_mobile", "");
        editor.putString("temp_middlename_ar", "");
        editor.putString("temp_middlename_en", "");
        editor.putString("temp_trafficNo", "u");
        editor.putBoolean("temp_is_mobile_verified", false);
        editor.putString("temp_id_number", "");
        editor.commit();
        RTA.TFN_found = "u";
    }


}
