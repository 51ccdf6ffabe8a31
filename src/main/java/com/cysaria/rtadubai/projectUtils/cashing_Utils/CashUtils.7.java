package com.cysaria.rtadubai.projectUtils.cashing_Utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.Tile;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.BookingStatus;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.local_Notifications_Utils.L_NotificationUtils;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Plate_fines;
import com.cysaria.rtadubai.serviceDashboard.favorite.models.FavoriteModel;

import java.util.ArrayList;
import java.util.List;

public class CashUtils {

    public static void CashTaxiBooking_item_History (Taxi_Booking taxi_booking_item) {
        Log.d("taxi", "CashTaxiBooking_item_History: ..... . .");
        ArrayList<Taxi_Booking> all_Booking_History_items = GetTaxiBookingHistoryArrayList();
        all_Booking_History_items.add (taxi_booking_item);
        if (RTA.getContext () != null) {
            CacheUtils.configureCache (RTA.getContext ());
            CacheUtils.writeObjectFile ("cash_file_taxi_booking_history", all_Booking_History_items);
            CacheUtils.configureCache (RTA.getContext ());
            System.out.println ("Taxi_status CashTaxiBooking_item_History ,Cashing : cashed ");

        } else
            System.out.println ("Taxi_status CashTaxiBooking_item_History ,Cashing : Not cashed ");
    }

    public static ArrayList<Taxi_Booking> GetTaxiBookingHistoryArrayList () {
        ArrayList<Taxi_Booking> Enabled_live_data = null;
        CacheUtils.configureCache (RTA.getContext ());
        if (RTA.getContext () != null) {
            CacheUtils.configureCache (RTA.getContext ());
            Enabled_live_data = CacheUtils.readObjectFile ("cash_file_taxi_booking_history", new TypeToken<ArrayList<Taxi_Booking>> () {
            }.getType ());
            if (Enabled_live_data == null) {
                return new ArrayList<> ();
            } else {
                return Enabled_live_data;
            }
        } else {
            System.out.println ("GetTaxiBookingHistoryArrayList ,Cashing : not found return null");
            return new ArrayList<> ();
        }
    }

    public static void RemoveCashTaxiBookingHistory_item(Taxi_Booking taxi_booking_item) {
        if (taxi_booking_item != null && taxi_booking_item.getJobNumber() != null) {
            ArrayList<Taxi_Booking> all_Booking_items = GetTaxiBookingHistoryArrayList();
            if (all_Booking_items == null) all_Booking_items = new ArrayList<>();
            int index = -1;
            for (int i = 0; i < all_Booking_items.size(); i++) {
                if (all_Booking_items.get(i).getJobNumber().equalsIgnoreCase(taxi_booking_item.getJobNumber())) {
                    System.out.println("CashUtils.RemoveCashTaxiBookingHistory_item found the target item at index: " + i);
                    index = i;
                }
            }
            if (index != -1) all_Booking_items.remove(index);
            if (RTA.getContext() != null) {
                CacheUtils.configureCache(RTA.getContext());
                CacheUtils.writeObjectFile("cash_file_taxi_booking_history", all_Booking_items);
                CacheUtils.configureCache(RTA.getContext());
                System.out.println("CashUtils.RemoveCashTaxiBookingHistory_item cash the new array after remove an item");
            } else
                System.out.println("CashUtils.RemoveCashTaxiBookingHistory_item rta.getContext is NULL");
        } else
            System.out.println("CashUtils.RemoveCashTaxiBookingHistory_item taxi_booking_item is NULL or jobNumber is Null");
    }

    public static boolean getShowUserLocationPopupStatus() {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
            boolean result = preferences.getBoolean("your_location_popup", true);
            return result;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    public static void setShowUserLocationPopupStatus(boolean status) {
        try {
            System.out.println("your_location_popup status , status :" + status);
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
            preferences.edit().putBoolean("your_location_popup", status).apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void RemoveThisBooking(Taxi_Booking taxi_booked) {
        if (taxi_booked != null) {
            if (taxi_booked.getJobNumber() != null) {

                try {
                    System.out.println("CTR CashUtils.RemoveThisBooking : the Jobnumber  = " + taxi_booked.getJobNumber ());
                }catch (Exception ex){ex.printStackTrace ();}
                ArrayList<Taxi_Booking> taxi_bookings = GetTaxiBookingArrayList ();
                if (taxi_bookings != null) {
                    int index = -1;
                    for (int i = 0; i < taxi_bookings.size (); i++) {
                        System.out.println ("CTR CashUtils.RemoveThisBooking the taxi is : "+ taxi_bookings.get (i).getJobNumber ());

                        if (taxi_booked.getJobNumber ().equalsIgnoreCase (taxi_bookings.get (i).getJobNumber ())) {
                            index = i;
                        }
                    }
                    if (index != -1) {
                        taxi_bookings.remove (index);
                        CashTaxiBookingArrayList (taxi_bookings);
                        CashTaxiBooking_item_History(taxi_booked);
                    }
                    else System.out.println ("CTR CashUtils.RemoveThisBooking 4");
                } else
                    System.out.println ("CTR CashUtils.RemoveThisBooking 1");

            } else {System.out.println ("CTR CashUtils.RemoveThisBooking 3");}
        } else {     System.out.println ("CTR CashUtils.RemoveThisBooking 3");   }
    }

    public static void CheckTaxiStatus () {
        boolean Data_Available = false;
        ArrayList<Taxi_Booking> Available_Booking = CashUtils.GetTaxiBookingArrayList ();
        if (Available_Booking != null && Available_Booking.size () > 0)
            for (int i = 0; i < Available_Booking.size (); i++) {
                if (Available_Booking.get (i) == null || Available_Booking.get (i) != null
                        && Available_Booking.get (i).getJobNumber () == null || Available_Booking.get (i).getJobStatus () == null
                        || Available_Booking.get (i).getStatus () == null) {
                    System.out.println ("Taxi status 1, taxi_fra.CheckAndUpdateServiceDashboard Some thing is wrong here . ");
                } else if (Available_Booking.get (i).getStatus () == BookingStatus.Advanced_Booking
                        || Available_Booking.get (i).getStatus () == BookingStatus.Job_is_Dispatching
                        || Available_Booking.get (i).getStatus () == BookingStatus.Job_Dispatched) {

                    Data_Available = true;
                    System.out.println ("Taxi status 1, taxi_fra.CheckAndUpdateServiceDashboard item is added : " + Available_Booking.get (i).getJobNumber ());

                } else {
                    System.out.println ("Taxi status 1, taxi_fra.CheckAndUpdateServiceDashboard No need to add it : " + Available_Booking.get (i).getJobNumber ());
                }
            }
        if (Data_Available) RTA.taxi_booked = true;
        else RTA.taxi_booked = false;
    }

    public static void SaveFavoriteToCash(FavoriteModel favorite) {
        if (RTA.loggedin) {
            Log.i("FAv", "SaveFavoriteToCash_true");
            CacheUtils.configureCache(RTA.getContext());
            ArrayList<FavoriteModel> favorites;
            if (CacheUtils.hasCache("cache_file_favorite_services_user")) {
                 favorites = CacheUtils.readObjectFile("cache_file_favorite_services_user", new TypeToken<ArrayList<FavoriteModel>>(){}.getType());
            }
            else {
                favorites = new ArrayList<>();
            }
            favorites.add(favorite);
            for (FavoriteModel model:favorites){
                Log.i("FAV_cash_add::",model.getServicesType()+","+ model.getSubServicesType());
            }
            CacheUtils.writeObjectFile("cache_file_favorite_services_user", favorites);
        }
        else {
            Log.i("FAv", "SaveFavoriteToCash_false");
            CacheUtils.configureCache(RTA.getContext());
            ArrayList<FavoriteModel> favorites;
            if (CacheUtils.hasCache("cache_file_favorite_services_guest")) {
                favorites = CacheUtils.readObjectFile("cache_file_favorite_services_guest", new TypeToken<ArrayList<FavoriteModel>>(){}.getType());
            }
            else {
                favorites = new ArrayList<>();
            }
            favorites.add(favorite);
            for (FavoriteModel model:favorites){
                Log.i("FAV_cash_add::",model.getServicesType()+","+ model.getSubServicesType());
            }
            CacheUtils.writeObjectFile("cache_file_favorite_services_guest", favorites);
        }
    }

    public static void RemoveFavoriteFromCash(FavoriteModel favorite) {
        if (RTA.loggedin) {
            Log.i("FAv", "RemoveFavoriteFromCash_true");
            CacheUtils.configureCache(RTA.getContext());
            if (CacheUtils.hasCache("cache_file_favorite_services_user")) {
                ArrayList<FavoriteModel> favorites = CacheUtils.readObjectFile("cache_file_favorite_services_user", new TypeToken<ArrayList<FavoriteModel>>(){}.getType());
                for (FavoriteModel f : favorites
                ) {
                    if (f.getServicesType() == favorite.getServicesType() && f.getSubServicesType() == favorite.getSubServicesType()) {
                        favorites.remove(f);
                        break;
                    }
                }
                for (FavoriteModel model:favorites){
                    Log.i("FAV_cash_remove::",model.getServicesType()+","+model.getSubServicesType());
                }
                CacheUtils.writeObjectFile("cache_file_favorite_services_user", favorites);
            }
        }
    }

    public static void ClearFavourite() {
        if (RTA.loggedin) {
            CacheUtils.configureCache(RTA.getContext());
            if (CacheUtils.hasCache("cache_file_favorite_services_user")) {
                CacheUtils.writeObjectFile("cache_file_favorite_services_user", new ArrayList<FavoriteModel>());
            }
        }
    }
    public static ArrayList<FavoriteModel> GetFavoriteFromCash() {
        if (RTA.loggedin) {
            Log.i("FAv", "GetFavoriteFromCash_true");
            CacheUtils.configureCache(RTA.getContext());
            if (CacheUtils.hasCache("cache_file_favorite_services_user")) {
                return (ArrayList<FavoriteModel>) CacheUtils.readObjectFile("cache_file_favorite_services_user", new TypeToken<ArrayList<FavoriteModel>>(){}.getType());
            }
        }
        else {
            Log.i("FAv", "GetFavoriteFromCash_false");
            CacheUtils.configureCache(RTA.getContext());
            if (CacheUtils.hasCache("cache_file_favorite_services_guest")) {
                return (ArrayList<FavoriteModel>) CacheUtils.readObjectFile("cache_file_favorite_services_guest", new TypeToken<ArrayList<FavoriteModel>>(){}.getType());
            }
        }
        return null;
    }

    public static boolean CheckIfFavoriteCashed() {
        if (RTA.loggedin) {
            Log.i("FAv", "CheckIfFavoriteCashed_true");
            if (CacheUtils.hasCache("cache_file_favorite_services_user")) {
                return true;
            }
        } else {
            Log.i("FAv", "CheckIfFavoriteCashed_false");
            if (CacheUtils.hasCache("cache_file_favorite_services_guest")) {
                return true;
            }
        }
        return false;
    }
    public static boolean CheckIfFavoriteAddedToCash(FavoriteModel favoriteModel) {
        if (RTA.loggedin) {
            Log.i("FAv", "CheckIfFavoriteAddedToCash_true");
            CacheUtils.configureCache(RTA.getContext());
             if (CacheUtils.hasCache("cache_file_favorite_services_user")) {
                 ArrayList<FavoriteModel> favorites;
                 favorites = CacheUtils.readObjectFile("cache_file_favorite_services_user", new TypeToken<ArrayList<FavoriteModel>>(){}.getType());

                for (FavoriteModel favorite:favorites
                ) {
                    if (favorite.getServicesType()==favoriteModel.getServicesType()  && favorite.getSubServicesType()==favoriteModel.getSubServicesType()){
                        return  true;
                    }
                }
            }
        }
        else {
            Log.i("FAv", "CheckIfFavoriteAddedToCash_false");
            CacheUtils.configureCache(RTA.getContext());
            if (CacheUtils.hasCache("cache_file_favorite_services_guest")) {
                ArrayList<FavoriteModel> favorites;
                favorites = CacheUtils.readObjectFile("cache_file_favorite_services_guest", new TypeToken<ArrayList<FavoriteModel>>(){}.getType());
                for (FavoriteModel favorite:favorites
                ) {
                    if (favorite.getServicesType()==favoriteModel.getServicesType()  && favorite.getSubServicesType()==favoriteModel.getSubServicesType()){
                        return  true;
                    }
                }
            }
        }
        return false;
    }

    public static void CashmStoreDocs (int mDocs) {
        try {
            System.out.println ("CashUtils.CashmStoreDocs ");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences (RTA.getContext ());
            preferences.edit ().putInt ("mstore_details", mDocs).apply ();
        } catch (Exception ex) {
            ex.printStackTrace ();
        }
    }

    public static int GetmStoreDocs () {
        try {
            System.out.println ("CashUtils.CashmStoreDocs : get the store count ");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences (RTA.getContext ());
            return preferences.getInt ("mstore_details", -1);
        } catch (Exception ex) {
            ex.printStackTrace ();
        }
        return 0;
    }

    public static void cashGreenPointsScore (String renk) {
        try {
            System.out.println ("CashUtils.cashGreenPointsScore , get the rank");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences (RTA.getContext ());
            preferences.edit ().putString ("green_renk", renk).apply ();
        } catch (Exception ex) {
            ex.printStackTrace ();
        }
    }

    public static String GetGreenPoints () {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences (RTA.getContext ());
            return preferences.getString ("green_renk", "");
        } catch (Exception ex) {
            ex.printStackTrace ();
        }
        return "";
    }

    public static void saveTilesOrder(ArrayList<Tile> tiles){
        try{
            Log.d("itemTouchOnMove", "saveTilesOrder: 1");
            CacheUtils.configureCache(RTA.getContext ());
            Log.d("itemTouchOnMove", "saveTilesOrder: 2");
            CacheUtils.writeObjectFile("cache_file_tile_order", tiles);
            Log.d("itemTouchOnMove", "saveTilesOrder: 3");
            CacheUtils.configureCache(RTA.getContext ());
            Log.d("itemTouchOnMove", "saveTilesOrder: 4");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static ArrayList<Tile> getTilesOrder(){
        try{
            CacheUtils.configureCache(RTA.getContext ());
            ArrayList<Tile> amenityItems  = CacheUtils.readObjectFile ("cache_file_tile_order", new TypeToken<ArrayList<Tile>>(){}.getType());
            return  amenityItems;
        }catch (Exception ex){ex.printStackTrace ();}
        return null;
    }

    public static void saveTilesOrder2(ArrayList<Integer> tiles){
        try{
            Log.d("itemTouchOnMove", "saveTilesOrder: 1");
            CacheUtils.configureCache(RTA.getContext ());
            Log.d("itemTouchOnMove", "saveTilesOrder: 2");
            CacheUtils.writeObjectFile("cache_file_tile_order_2", tiles);
            Log.d("itemTouchOnMove", "saveTilesOrder: 3");
            CacheUtils.configureCache(RTA.getContext ());
            Log.d("itemTouchOnMove", "saveTilesOrder: 4");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static ArrayList<Integer> getTilesOrder2(){
        try{
            CacheUtils.configureCache(RTA.getContext ());
            ArrayList<Integer> amenityItems  = CacheUtils.readObjectFile ("cache_file_tile_order_2", new TypeToken<ArrayList<Integer>>(){}.getType());
            return  amenityItems;
        }catch (Exception ex){ex.printStackTrace ();}
        return null;
    }

    public static void  CashVersionName (String version_Name) {
        CacheUtils.configureCache (RTA.getContext ());
        CacheUtils.writeObjectFile ("cache_file_version", version_Name);
        CacheUtils.configureCache (RTA.getContext ());
    }

    public static String GetCashedVersionName () {
        try {
            String Version_Name = CacheUtils.readObjectFile ("cache_file_version", String.class);
            return Version_Name;
        } catch (Exception ex) {
            ex.printStackTrace ();
        }
        return null;
    }

    public static void CashTempUserName (String user) {
        try {
            System.out.println ("CashUtils.CashTempUserName : Userid");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences (RTA.getContext ());
            preferences.edit ().putString ("Userid_login", user).apply ();
        } catch (Exception ex) {
            ex.printStackTrace ();
        }
    }

    public static void CashTempPassword (String pass) {
        try {
            System.out.println ("CashUtils.CashTempPassword : pass");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences (RTA.getContext ());
            preferences.edit ().putString ("password_login", pass).apply ();
        } catch (Exception ex) {ex.printStackTrace ();}
    }

    public static String GetUserName () {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences (RTA.getContext ());
            return preferences.getString ("Userid_login", "");
        } catch (Exception ex) { ex.printStackTrace ();        }
        return "";
    }

    public static String GetPassword () {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences (RTA.getContext ());
            return preferences.getString ("password_login", "");
        } catch (Exception ex) {
            ex.printStackTrace ();
        }
        return "";
    }

    public static void ClearLoginUser() {

        System.out.println ("OLD_USER CashUtils.ClearLoginUser");

        RTA.salik_balanse_response_arrived = false;

        CashUtils.remove_Nol_File ();
        CashUtils.Clear_LicenseInfo ();
        CashUtils.Clear_Traffic ();
        CashUtils.Clear_vehicles ();
        CashUtils.ClearDeletedVehicleVehice ();
        CashUtils.ClearNolDeletedItem ();
        CashUtils.ClearDeletedLicense ();
        L_NotificationUtils.ClearAlarm ();
        CashUtils.ClearNotifications ();
        CashUtils.ClearAllLicense ();
        CashUtils.Clear_Parking_balance ();
        CashUtils.Clear_parking_plates ();
        CashUtils.ClearParkedVehicle ();
        CashUtils.Clear_Parking_vehicle ();
        CashUtils.ClearMadinatiForm ();
        CashUtils.ClearTaxiBookingArrayList ();
        CashUtils.ClearFavourite();
        CashUtils.cashGreenPointsScore ("");
        CashUtils.CashmStoreDocs (-1);
        CashUtils.Clear_Cash_Salik ();
        CashUtils.remove_Nol_File ();


        RTA.loggedin = false;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences (RTA.getContext ());
        SharedPreferences.Editor editor = preferences.edit ();
        editor.putString ("userName_en", "");
        editor.putString ("middlename_en", "");
        editor.putString ("lastName_en", "");
        editor.putString ("user_id", "");
        editor.putString ("preferred_language", "");
        editor.putString ("first_name_ar", "");
        editor.putString ("middlename_ar", "");
        editor.putString ("last_name_ar", "");
        editor.putString ("nationality_en", "");
        editor.putString ("nationality_id", "");
        editor.putString ("mobile", "");
        editor.putString ("mail", "");
        editor.putString ("trafficNo", "u");
        editor.putBoolean ("is_mobile_verified", false);
        editor.putString ("id_number", "");
        editor.commit ();
        RTA.TFN_found = "u";
        RTA.pager_index = 1;
        GTM gtm = GTM.newInstance (RTA.getContext ());
        gtm.Push_logout_user ();
        RTA.clear ();
        UpdateOldUserStatus ();
    }


    public static Boolean remove_Nol_File () {
        try {
            CacheUtils.configureCache (RTA.getContext ());
            List<NOLItem> myClassList = new ArrayList<> ();
            CacheUtils.writeObjectFile ("cache_file_nol", myClassList);
            CacheUtils.configureCache (RTA.getContext ());
            RTA.tiles_animation = false;
            RTA.dataClear = true;
            RTA.my_nols_cards = new ArrayList<> ();


            // clear the cached fines by plate
            CacheUtils.configureCache (RTA.getContext ());
            List<Plate_fines> myClassList2 = new ArrayList<> ();

            CacheUtils.writeObjectFile ("cache_file_fines_by_plate", myClassList2);
            RTA.vehicle_Fines_found = false;


            return true;
        } catch (Exception ex) { ex.printStackTrace ();        }
        return false;
    }

    private static void UpdateOldUserStatus () {
        try {
            System.out.println ("_logout CashUtils.UpdateOldUserStatus: here to set the old user is updates");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences (RTA.getContext ());
            preferences.edit ().putBoolean ("old_user_logged_out", true).apply ();
        } catch (Exception ex) { ex.printStackTrace (); }
    }

    public static boolean GetoldUserStatus () {
        try {
            System.out.println ("_logout CashUtils.GetoldUserStatus");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences (RTA.getContext ());
            return preferences.getBoolean ("old_user_logged_out", false);
        } catch (Exception ex) {
            ex.printStackTrace ();
        }
        return false;
    }

    public static void setsessionID(Integer id) {
        try {
            System.out.println("Track : set the sessionID : " + id);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit();
            editor.putInt("sessionID", id.intValue()).apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static Integer getsessionID() {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
            System.out.println("Track : ask for sessionID CashUtils : " + preferences.getInt("sessionID", 1));
            return Integer.valueOf(preferences.getInt("sessionID", 1));
        } catch (Exception ex) {
            ex.printStackTrace();
            return Integer.valueOf(1);
        }
    }

}
