package com.cysaria.rtadubai.projectUtils.cashing_Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.m4b.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.Watch_utils.WatchAPIConnector;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyStationItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyZone2;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NolTags;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.license;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ramadan_time;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.traffics;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

public class CashUtils  {

    public static ArrayList<ramadan_time> GetRamadanTiming() {
        ArrayList<ramadan_time> ramadanArray;
        Calendar now = Calendar.getInstance();
        // Only YEAR, MONTH and DATE are overwritten, so lastday and firstDay keep the current time
        // of day; the bounds shift with the moment of the call.
        Calendar lastday = Calendar.getInstance();
        lastday.set(Calendar.YEAR, 2016);
        // Calendar months are zero-based, so 6 here and 5 below are the seventh and sixth months;
        // lastday and firstDay differ by exactly one month on the same day number.
        lastday.set(Calendar.MONTH, 6);
        lastday.set(Calendar.DATE, 6);
        Calendar firstDay = Calendar.getInstance();
        firstDay.set(Calendar.YEAR, 2016);
        firstDay.set(Calendar.MONTH, 5);
        firstDay.set(Calendar.DATE, 6);
        System.out.println("ramadan now is : " + now.toString());
        System.out.println("ramadan lastday is : " + lastday.toString());
        System.out.println("ramadan firstDay is : " + firstDay.toString());
        // Outside the window the method returns null rather than an empty list, so callers must
        // handle null separately from the empty list returned on a parse failure.
        if (now.after(lastday) || now.before(firstDay)) {

            System.out.println("ramadan , today after or befor last day ");
            return null;
        }
        else {
            System.out.println("ramadan , today is from ramadan");
            ramadanArray = new ArrayList<ramadan_time>();
            try {
                JSONArray RamadanTiningArray = new JSONArray(loadJSONfileAsset("ramdan.json"));
                for (int i = 0; i < RamadanTiningArray.length(); i++) {
                    JSONObject obj = RamadanTiningArray.getJSONObject(i);
                    ramadan_time ramadan_time_item = new ramadan_time();
                    ramadan_time_item.setEmsak(obj.getString("emsak"));
                    ramadan_time_item.setFajer(obj.getString("fajer"));
                    ramadan_time_item.setShrooq(obj.getString("shrooq"));
                    ramadan_time_item.setZoher(obj.getString("zoher"));
                    ramadan_time_item.setAser(obj.getString("aser"));
                    ramadan_time_item.setMaghreb(obj.getString("maghreb"));
                    ramadan_time_item.setIshaa(obj.getString("ishaa"));
                    // A malformed date or time drops only that entry; the other days are still
                    // added to the list.
                    try {
                        String english_day = obj.getString("english_day");
                        String emsak = obj.getString("emsak");
                        String maghreb = obj.getString("maghreb");
                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                        // The emsak and maghreb strings hold only a clock time with an AM/PM
                        // marker, for example "04:12 AM", so the parsed Date falls on the
                        // formatter's default day and needs the date fields copied in below.
                        SimpleDateFormat clockFormetter = new SimpleDateFormat("hh:mm a", Locale.US);
                        Date postDate = formatter.parse(english_day);
                        Date emsdate = clockFormetter.parse(emsak);
                        Date mogdate2 = clockFormetter.parse(maghreb);
                        Calendar DayCalendar = Calendar.getInstance();
                        Calendar EmsalCal = Calendar.getInstance();
                        Calendar MaghrebCal = Calendar.getInstance();
                        DayCalendar.setTime(postDate);
                        EmsalCal.setTime(emsdate);
                        MaghrebCal.setTime(mogdate2);
                        // Copying YEAR, MONTH and DATE from the entry's own day puts the clock
                        // time onto that day, so EmsalCal and MaghrebCal can be compared directly
                        // with now.
                        EmsalCal.set(Calendar.YEAR, DayCalendar.get(Calendar.YEAR));
                        EmsalCal.set(Calendar.MONTH, DayCalendar.get(Calendar.MONTH));
                        EmsalCal.set(Calendar.DATE, DayCalendar.get(Calendar.DATE));

                        MaghrebCal.set(Calendar.YEAR, DayCalendar.get(Calendar.YEAR));
                        MaghrebCal.set(Calendar.MONTH, DayCalendar.get(Calendar.MONTH));
                        MaghrebCal.set(Calendar.DATE, DayCalendar.get(Calendar.DATE));
                        ramadan_time_item.setDay_callendar(DayCalendar);
                        ramadan_time_item.setEmsak_calendar(EmsalCal);
                        ramadan_time_item.setMaghreb_calendar(MaghrebCal);
                        // Only the day-of-month is compared, not month or year, so an entry
                        // matches "today" whenever its day number equals the current one.
                        if (ramadan_time_item.getDay_callendar().get(Calendar.DATE) == now.get(Calendar.DATE)) {
                            ramadan_time_item.setToday(true);
                            ramadan_time_item.setTomorow(false);
                        } else if (ramadan_time_item.getDay_callendar().get(Calendar.DATE) == now.get(Calendar.DATE) + 1) {
                            ramadan_time_item.setToday(false);
                            ramadan_time_item.setTomorow(true);
                        } else {
                            ramadan_time_item.setToday(false);
                            ramadan_time_item.setTomorow(false);
                        }
                        ramadanArray.add(ramadan_time_item);

                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
                return ramadanArray;
            } catch (Exception e) {
                e.printStackTrace();
                ramadanArray = new ArrayList<ramadan_time>();
                return ramadanArray;
            }

        }
    }


    public static ArrayList<NearbyZone2> getparkingZoneUTIL()
    {
        ArrayList<NearbyZone2>                 nearestParkingZones = new ArrayList<NearbyZone2>();
        try
        {
            // If the asset cannot be read loadJSONFromAsset returns null and the JSONArray
            // constructor throws, so the catch below returns an empty list.
            JSONArray parkingZonesLoc     =   new JSONArray(loadJSONFromAsset());
            for (int i = 0; i < parkingZonesLoc.length(); i++) {
                JSONObject obj = parkingZonesLoc.getJSONObject(i);
                NearbyZone2 nearbyZone = new NearbyZone2();
                // Each zone object is expected to hold a single key; the first key is taken as the
                // zone description and its value as the point string.
                nearbyZone.setZoneDesc((String) obj.names().get(0));
                // The value is one comma-separated string, with optional spaces after each comma,
                // of alternating numbers, for example "55.27, 25.20, 55.28, 25.21" gives two
                // points.
                List<String> pointsList = Arrays.asList(obj.getString((String) obj.names().get(0)).split(",[ ]*"));
                ArrayList<LatLng> temp = new ArrayList<LatLng>();

                // points are stored as longitude, latitude pairs
                for (int j = 0; j < pointsList.size(); j += 2) {
                    try {
                        // An odd trailing number has no partner and is skipped, so a zone with 5
                        // numbers yields 2 points.
                        if ((j + 1) < pointsList.size()) {
                            // LatLng takes latitude first, so the second number of each pair goes
                            // first here.
                            LatLng latLng = new LatLng(Double.parseDouble(pointsList.get(j + 1)), Double.parseDouble(pointsList.get(j)));
                            temp.add(latLng);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                nearbyZone.setPoints(temp);
                nearestParkingZones.add(nearbyZone);
            }

            return nearestParkingZones;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return  new ArrayList<NearbyZone2>();
        }
    }


    public static ArrayList<String> GetNOLCards_Tagid() {

        ArrayList<String> tag_ids = new ArrayList<String>();
        // The cache is configured with the application context before every read or write in this
        // class, so each method can be called on its own without prior setup.
        CacheUtils.configureCache(RTA.getContext());
        List<NolTags> tags = (List<NolTags>) CacheUtils.readObjectFile("cache_file_nol_tags", new TypeToken<List<NolTags>>() {
        }.getType());
        // A missing or unreadable cache file yields an empty list rather than null.
        if (tags != null) {
            for (int i = 0; i < tags.size(); i++) {
                tag_ids.add(tags.get(i).getTagID().toString());
            }
        }

        return tag_ids;
    }

    /**
     * Returns the cached license numbers in stored order; an absent cache file gives an empty
     * list.
     */
    public static ArrayList<String> GetLicenseNumbers() {
        CacheUtils.configureCache(RTA.getContext());
        List<license> myClassListt = (List<license>) CacheUtils.readObjectFile("cache_file_license_number", new TypeToken<List<license>>() {
        }.getType());
        if (myClassListt == null) {
            myClassListt = new ArrayList<license>();
        }
        ArrayList<String> licesnse = new ArrayList<String>();
        for (int i = 0; i < myClassListt.size(); i++) {
            licesnse.add(myClassListt.get(i).getLicense_number());
        }
        return licesnse;

    }

    /**
     * Returns the cached traffic numbers in stored order; an absent cache file gives an empty
     * list.
     */
    public static ArrayList<String> GetTrafficNumbers() {
        CacheUtils.configureCache(RTA.getContext());
        ArrayList<String> traffics_numbers = new ArrayList<String>();
        List<traffics> traffics = (List<traffics>) CacheUtils.readObjectFile("cache_file_traffics_number", new TypeToken<List<traffics>>() {
        }.getType());
        if (traffics != null) {
            for (int i = 0; i < traffics.size(); i++) {
                traffics_numbers.add(traffics.get(i).getTraffic_number());
            }
        }
        return traffics_numbers;
    }

    public static ArrayList<String> GetPlatesNumbers() {
        CacheUtils.configureCache(RTA.getContext());
        List<Plate> myClassList = (List<Plate>) CacheUtils.readObjectFile("cache_file_plates_numbers", new TypeToken<List<Plate>>() {
        }.getType());
        if (myClassList == null) {
            myClassList = new ArrayList<Plate>();
        }
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < myClassList.size(); i++) {
            // Plate numbers are turned into strings with String.valueOf, so the result is always a
            // list of strings whatever getPlateNo returns.
            list.add(String.valueOf(myClassList.get(i).getPlateNo()));
        }

        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }


    /**
     * Both the license details and the license number list are overwritten with empty lists, so
     * later reads through GetLicenseNumbers return nothing.
     */
    public static void Clear_LicenseInfo() {
        CacheUtils.configureCache(RTA.getContext());
        List<DriverDetialsByTrafficNoEntity> myClassList = new ArrayList<DriverDetialsByTrafficNoEntity>();
        CacheUtils.writeObjectFile("cache_file_license", myClassList);
        CacheUtils.configureCache(RTA.getContext());
        List<license> myClassListt = new ArrayList<license>();
        CacheUtils.writeObjectFile("cache_file_license_number", myClassListt);
        CacheUtils.configureCache(RTA.getContext());
    }

    /**
     * Besides emptying the cached traffic file, this resets the in-memory license expiry flags,
     * edit flag and black points so the screens do not show data from the cleared profile.
     */
    public static void Clear_Traffic() {
        CacheUtils.configureCache(RTA.getContext());
        List<DriverDetialsByTrafficNoEntity> myClassList = new ArrayList<DriverDetialsByTrafficNoEntity>();
        CacheUtils.writeObjectFile("cache_file_traffic", myClassList);

        RTA.driver_license_expire = false;
        RTA.edited = false;
        RTA.blackPoints.clear();
        RTA.driver_license_expire_days = 0;
        CacheUtils.configureCache(RTA.getContext());
    }

    /**
     * The cached file and the in-memory vehicle list are both reset, so no stale vehicle survives
     * in either place.
     */
    public static void Clear_vehicles() {
        CacheUtils.configureCache(RTA.getContext());
        CacheUtils.writeObjectFile("cache_file_vehicles", new ArrayList<>());
        CacheUtils.configureCache(RTA.getContext());
        RTA.User_Vehicles_Found = false;
        RTA.User_vehicles       = new ArrayList<>();
    }


    /**
     * Returns null when nobody is logged in or when reading preferences throws; otherwise every
     * missing field becomes an empty string because each getString uses "" as its default.
     */
    public static User GetUser() {

        User user;
        if (RTA.loggedin) {

            try {
                SharedPreferences sharedPreferences = PreferenceManager
                        .getDefaultSharedPreferences(RTA.getContext());
                user = new User();
                String userId = sharedPreferences.getString("user_id", "");
                String mail = sharedPreferences.getString("mail", "");
                String last_name_en = sharedPreferences.getString("lastName_en", "");
                String first_name_en = sharedPreferences.getString("userName_en", "");
                String middlename_ar = sharedPreferences.getString("middlename_ar", "");
                String first_name_ar = sharedPreferences.getString("first_name_ar", "");
                String last_name_ar = sharedPreferences.getString("last_name_ar", "");
                String nationality_ar = sharedPreferences.getString("nationality_ar", "");
                String nationality_en = sharedPreferences.getString("nationality_en", "");
                String nationalityID = sharedPreferences.getString("nationality_id", "");
                user.setNationality_id(nationalityID);
                String mobile = sharedPreferences.getString("mobile", "");
                String linkageID = sharedPreferences.getString("linkageID", "");
                Boolean is_mobile_verified  = sharedPreferences.getBoolean("is_mobile_verified", false);
                String titleEN   =       sharedPreferences.getString("title_en",      "");
                String titleAR   =       sharedPreferences.getString("title_ar",      "");
                String preferredLanguage   =       sharedPreferences.getString("preferred_language",      "");
                String preferredCommunication   =       sharedPreferences.getString("preferred_communication",      "");
                String titleID  =       sharedPreferences.getString("title_id",      "");
                user.setTitle_en(titleEN);
                user.setTitle_ar(titleAR);
                user.setPreferred_language(preferredLanguage);
                user.setPreferred_communication(preferredCommunication);
                user.setTitle_id(titleID);
                user.setUser_id(userId);
                user.setIs_mobile_verified(is_mobile_verified);
                // getString is given a non-null default here, so these null checks only matter if
                // a key was stored with a null value.
                if(last_name_en!=null) {
                    user.setLast_name_en(last_name_en);
                }
                if (mail != null) {
                    user.setMail(mail);
                }
                if (first_name_en != null) {
                    user.setFirst_name_en(first_name_en);
                }
                if (middlename_ar != null) {
                    user.setMiddlename_ar(middlename_ar);
                }
                if (first_name_ar != null) {
                    user.setFirst_name_ar(first_name_ar);
                }
                if (last_name_ar != null) {
                    user.setLast_name_ar(last_name_ar);
                }
                if (nationality_ar != null) {
                    user.setNationality_ar(nationality_ar);
                }
                if (nationality_en != null) {
                    user.setNationality_en(nationality_en);
                }
                if (mobile != null) {
                    user.setMobile(mobile);
                }
                if(linkageID!=null){
                    user.setLinkageID(linkageID);
                }

                return user;

            } catch (Exception e) {
                user = null;

            }

        } else {
            user = null;
        }
        return user;

    }

    /**
     * Same as GetUser but reads the keys with the "temp_" prefix, except nationality_id, which is
     * read from the same key GetUser uses.
     */
    public static User GetTempUser() {

        User user;
        if (RTA.loggedin) {

            try {
                SharedPreferences sharedPreferences = PreferenceManager
                        .getDefaultSharedPreferences(RTA.getContext());
                user = new User();
                String userId = sharedPreferences.getString("temp_user_id", "");
                String mail = sharedPreferences.getString("temp_mail", "");
                String last_name_en = sharedPreferences.getString("temp_lastName_en", "");
                String first_name_en = sharedPreferences.getString("temp_userName_en", "");
                String middlename_ar = sharedPreferences.getString("temp_middlename_ar", "");
                String first_name_ar = sharedPreferences.getString("temp_first_name_ar", "");
                String last_name_ar = sharedPreferences.getString("temp_last_name_ar", "");
                String nationality_ar = sharedPreferences.getString("temp_nationality_ar", "");
                String nationality_en = sharedPreferences.getString("temp_nationality_en", "");
                String mobile = sharedPreferences.getString("temp_mobile", "");
                String linkageID = sharedPreferences.getString("temp_linkageID", "");
                Boolean is_mobile_verified  = sharedPreferences.getBoolean("temp_is_mobile_verified", false);
                String titleEN   =       sharedPreferences.getString("temp_title_en",      "");
                String titleAR   =       sharedPreferences.getString("temp_title_ar",      "");
                String nationalityID = sharedPreferences.getString("nationality_id", "");
                user.setNationality_id(nationalityID);
                String preferredLanguage   =       sharedPreferences.getString("temp_preferred_language",      "");
                String preferredCommunication   =       sharedPreferences.getString("temp_preferred_communication",      "");
                String titleID  =       sharedPreferences.getString("temp_title_id",      "");
                user.setTitle_en(titleEN);
                user.setTitle_ar(titleAR);
                user.setPreferred_language(preferredLanguage);
                user.setPreferred_communication(preferredCommunication);
                user.setTitle_id(titleID);
                user.setUser_id(userId);
                user.setIs_mobile_verified(is_mobile_verified);
                if(last_name_en!=null) {
                    user.setLast_name_en(last_name_en);
                }
                if (mail != null) {
                    user.setMail(mail);
                }
                if (first_name_en != null) {
                    user.setFirst_name_en(first_name_en);
                }
                if (middlename_ar != null) {
                    user.setMiddlename_ar(middlename_ar);
                }
                if (first_name_ar != null) {
                    user.setFirst_name_ar(first_name_ar);
                }
                if (last_name_ar != null) {
                    user.setLast_name_ar(last_name_ar);
                }
                if (nationality_ar != null) {
                    user.setNationality_ar(nationality_ar);
                }
                if (nationality_en != null) {
                    user.setNationality_en(nationality_en);
                }
                if (mobile != null) {
                    user.setMobile(mobile);
                }
                if(linkageID!=null){
                    user.setLinkageID(linkageID);
                }

                return user;

            } catch (Exception e) {
                user = null;

            }

        } else {
            user = null;
        }
        return user;

    }


    /**
     * Unlike GetUser this does not check the login flag; an empty stored user id alone decides
     * that there is no user, and null is returned.
     */
    public static User GetUserForWear() {

        User user;
            try {
                SharedPreferences sharedPreferences = PreferenceManager
                        .getDefaultSharedPreferences(RTA.getContext());
                user = new User();
                String userId = sharedPreferences.getString("user_id", "");
                Log.d("userID: ", ""+userId);
                if(userId.equalsIgnoreCase("")){
                    return null;
                }
                String mail = sharedPreferences.getString("mail", "");
                // This reads the key last_name_en, while GetUser reads lastName_en for the same
                // field.
                String last_name_en = sharedPreferences.getString("last_name_en", "");
                String first_name_en = sharedPreferences.getString("userName_en", "");
                String middlename_ar = sharedPreferences.getString("middlename_ar", "");
                String first_name_ar = sharedPreferences.getString("first_name_ar", "");
                String last_name_ar = sharedPreferences.getString("last_name_ar", "");
                String nationality_ar = sharedPreferences.getString("nationality_ar", "");
                String nationality_en = sharedPreferences.getString("nationality_en", "");
                String mobile = sharedPreferences.getString("mobile", "");
                String linkageID = sharedPreferences.getString("linkageID", "");
                user.setUser_id(userId);
                if(last_name_en!=null) {
                    user.setLast_name_en(last_name_en);
                }
                if (mail != null) {
                    user.setMail(mail);
                }
                if (first_name_en != null) {
                    user.setFirst_name_en(first_name_en);
                }
                if (middlename_ar != null) {
                    user.setMiddlename_ar(middlename_ar);
                }
                if (first_name_ar != null) {
                    user.setFirst_name_ar(first_name_ar);
                }
                if (last_name_ar != null) {
                    user.setLast_name_ar(last_name_ar);
                }
                if (nationality_ar != null) {
                    user.setNationality_ar(nationality_ar);
                }
                if (nationality_en != null) {
                    user.setNationality_en(nationality_en);
                }
                if (mobile != null) {
                    user.setMobile(mobile);
                }
                if(linkageID!=null){
                    user.setLinkageID(linkageID);
                }

                return user;

            } catch (Exception e) {
                user = null;

            }

            return null;
    }


    /**
     * apply writes asynchronously; a read through Get_Parking_Balance right after sees the new
     * value because the in-memory preferences update at once.
     */
    public static void Cash_Parking_Balance(String parkingBal) {
        SharedPreferences parking_balance = PreferenceManager
                .getDefaultSharedPreferences(RTA.getContext());
        SharedPreferences.Editor editor = parking_balance.edit();
        editor.putString("parking_balance", parkingBal);
        editor.apply();
    }

    /**
     * An empty string, never null, means no balance has been stored.
     */
    public static String Get_Parking_Balance() {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(RTA.getContext());
        return sharedPreferences.getString("parking_balance", "");
    }


    /**
     * The balance is set to an empty string rather than removed, which Update_Parking_Balance
     * treats the same as never stored.
     */
    public static void Clear_Parking_balance() {
        SharedPreferences parking_balance = PreferenceManager
                .getDefaultSharedPreferences(RTA.getContext());
        SharedPreferences.Editor editor = parking_balance.edit();
        editor.putString("parking_balance", "");
        editor.apply();
    }


    /**
     * Passes the cards to the watch connector unchanged; a null list throws on the size call
     * before anything is sent.
     */
    public static void CheckAllNolCards(ArrayList<NOLItem> nol_items) {
        Log.i("WatchAPIConnector", "CheckAllNolCards Num: " + nol_items.size());
        WatchAPIConnector.send_nol_items(nol_items);
    }

    /**
     * Mirrors the stored balance into the global RTA fields; the available flag is true exactly
     * when a non-empty balance is stored.
     */
    public static void Update_Parking_Balance() {
        String Balance = Get_Parking_Balance();
        if (!Balance.equalsIgnoreCase("")) {
            RTA.parking_balance = Balance;
            RTA.parking_balance_available = true;
        } else {
            RTA.parking_balance = "";
            RTA.parking_balance_available = false;
        }
    }

    /**
     * Convert Date to Calendar
     *
     * @param date Date object
     * @return Calendar object
     */

    public static Calendar DateToCalendar(Date date) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * Only the date part is kept; hours, minutes and seconds become zero. Joda months are 1-based,
     * hence the +1, so Calendar month 0 becomes Joda month 1.
     */
    public static DateTime CalendarToTime(Calendar calendar) {
        DateTime date = new DateTime(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), 0,
                0, 0);
        return date;
    }

    /**
     * Returns the whole parking zones asset as a UTF-8 string, or null if it cannot be opened or
     * read.
     */
    static String loadJSONFromAsset()
    {

        String json = null;
        InputStream is = null;

        try {
            is = RTA.getContext().getAssets().open("parking_zones_locations.json");
            // The buffer is sized from available() and filled with a single read call, so the
            // result depends on the stream delivering the whole asset in one read.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;



    }

    /**
     * Same as loadJSONFromAsset but for any asset name; null on an I/O error, so callers must not
     * pass the result on without a check.
     */
    public static  String loadJSONfileAsset(String Filename)
    {

        String json = null;
        InputStream is = null;

        try {
            is = RTA.getContext().getAssets().open(Filename);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;



    }

    /**
     * Returns the kiosk list asset as a UTF-8 string, or null on an I/O error.
     */
    public static String load_KiosksFromAsset()
    {

        String json = null;
        InputStream is = null;

        try {
            is = RTA.getContext().getAssets().open("kiosk_list.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;



    }



    public static int AbsoluteValue(int a)
    {
        // Zero maps to itself and negatives are negated, for example -7 gives 7; Integer.MIN_VALUE
        // stays negative because its negation overflows.
        if(a<=0) {  a = 0 -  a; }
        return a;
    }

    public static void ClearNotifications()
    {
        // The notification list is emptied before the stored notification items are deleted, so
        // both stores end up empty.
        CacheUtils.writeObjectFile("cash_registered_not", new ArrayList<>());
        CacheUtils.configureCache(RTA.getContext());
        DeleteAllNotificationItem();
    }

    public static void checkSignin() {

    }

    public static void CheckNearestStation(NearbyStationItem nearest_station) {


    }

    /**
     * A write failure is only logged, so callers cannot tell whether the plates were cleared.
     */
    public static void Clear_parking_plates() {
        CacheUtils.configureCache(RTA.getContext());

        try {
            List<Plate> myClassList = new ArrayList<Plate>();
            CacheUtils.writeObjectFile("cash_file_plate", myClassList);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        CacheUtils.configureCache(RTA.getContext());


    }

    /**
     * Reads from a separate preference file named ParkingSuccess, not the default preferences used
     * above; 0 is returned when nothing was stored.
     */
    public static Long GetParkingfromPrefernce() {

        SharedPreferences sharedPreferences = RTA.getContext().getSharedPreferences("ParkingSuccess", Context.MODE_PRIVATE);
        Long recordIndex = sharedPreferences.getLong("SuccessParking" , 0);

        return recordIndex;

    }


}
