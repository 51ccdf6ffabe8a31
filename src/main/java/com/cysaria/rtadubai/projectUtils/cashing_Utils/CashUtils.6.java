package com.cysaria.rtadubai.projectUtils.cashing_Utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.Watch_utils.WatchAPIConnector;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.MadinatiForm;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User_login_details;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.serviceDashboard.Parking.ZonesTraiff;
import com.cysaria.rtadubai.sharedModels.AvailableZoneDuration;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

// This file is an excerpt of the class CashUtils. It holds a group of static helpers that
// manage parking zone durations, notification and reminder preferences, user login caching,
// and the cached list of taxi bookings.
// Members of the class used here, declared elsewhere in it:
//   public static User GetUser()
//   public static void CashTaxiBooking_item_History(Taxi_Booking taxi_booking_item)
//   public static void CheckTaxiStatus()
public class CashUtils{

    /**
     * Shortens the offered durations after an extension of selectedHours. The list is changed in
     * place and must not be empty. selectedHours must parse as an integer, otherwise
     * NumberFormatException is thrown.
     */
    public static parking_vehicle Update_Available_Durations(parking_vehicle item_to_add, String selectedHours) {
        Integer Seletedhours = Integer.valueOf(selectedHours);
        System.out.println("extend , selectedhours : "+Seletedhours);
        ArrayList<AvailableZoneDuration> CurrentZoneList = item_to_add.getAvailableZones();
        System.out.println("extend , old CurrentZoneList size :  "+CurrentZoneList.size());
        System.out.println("extend , old CurrentZoneList :  "+CurrentZoneList.toString());
        // The last entry holds the largest remaining duration. Only that entry is reduced; the
        // entries before it are removed below.
        Integer Current_Max = CurrentZoneList.get(CurrentZoneList.size() - 1).getZoneDuration();
        System.out.println("extend , The old Current_Max duration:  "+Current_Max);

        CurrentZoneList.get(CurrentZoneList.size() - 1).setZoneDuration(Current_Max - Seletedhours);
        System.out.println("extend , The New Max is :  "+ (Current_Max - Seletedhours) );
        // When the extension uses up the whole maximum, no durations are left to offer, so the
        // list is replaced with an empty one.
        if((Current_Max -Seletedhours) == 0){
            item_to_add.setAvailableZones(new ArrayList<>());
        }else{
            // Removal starts just before the last entry and moves backward, so the reduced maximum
            // always stays at the end. Example: with five entries, a last duration of 14 and
            // selectedHours 2, the last becomes 12, then indexes 3 and 2 are removed, leaving
            // three entries.
            int Postion = CurrentZoneList.size() - 2;
            System.out.println("extend , We will delete from : "+Postion);
            System.out.println("extend , we will delete number of obj : "+Seletedhours);
            for (int i = 0; i < Seletedhours ; i++) {
                try {
                    System.out.println("i : "+i);
                    CurrentZoneList.remove(Postion);
                }catch (Exception e){}
                Postion = Postion -1;
            }
            System.out.println("extend , New CurrentZoneList size :  "+CurrentZoneList.size());
            System.out.println("extend , New CurrentZoneList :  "+CurrentZoneList.toString());
            item_to_add.setAvailableZones(CurrentZoneList);
        }
        return item_to_add;
    }

    /**
     * Builds the duration list from the tariff for the selected zone. The checks use contains and
     * run in order, so a zone string holding both "D" and "C" gets the D list. A zone matching
     * none of D, C or F keeps its current list. A null zone throws.
     */
    public static parking_vehicle Get_AvailableZoneDurations(parking_vehicle item_to_add) {
        if (item_to_add.getZone_selected().contains("D")){
            ArrayList<AvailableZoneDuration> obj = new ArrayList<>();
            obj.add(new AvailableZoneDuration(AvailableZoneDuration.DURATION_1, Double.valueOf(ZonesTraiff.GetZoneTraiff("D","1",false))));
            obj.add(new AvailableZoneDuration(AvailableZoneDuration.DURATION_2,Double.valueOf(ZonesTraiff.GetZoneTraiff("D","2",false))));
            obj.add(new AvailableZoneDuration(AvailableZoneDuration.DURATION_3,Double.valueOf(ZonesTraiff.GetZoneTraiff("D","3",false))));
            obj.add(new AvailableZoneDuration(AvailableZoneDuration.DURATION_4,Double.valueOf(ZonesTraiff.GetZoneTraiff("D","4",false))));
            // Only zone D offers the 14 duration as well as durations 1 to 4.
            obj.add(new AvailableZoneDuration(AvailableZoneDuration.DURATION_14,Double.valueOf(ZonesTraiff.GetZoneTraiff("D","14",false))));
            item_to_add.setAvailableZones(obj);
        }else if (item_to_add.getZone_selected().contains("C")){
            ArrayList<AvailableZoneDuration> obj = new ArrayList<>();
            obj.add(new AvailableZoneDuration(AvailableZoneDuration.DURATION_1, Double.valueOf(ZonesTraiff.GetZoneTraiff("C","1",false))));
            obj.add(new AvailableZoneDuration(AvailableZoneDuration.DURATION_2,Double.valueOf(ZonesTraiff.GetZoneTraiff("C","2",false))));
            obj.add(new AvailableZoneDuration(AvailableZoneDuration.DURATION_3,Double.valueOf(ZonesTraiff.GetZoneTraiff("C","3",false))));
            obj.add(new AvailableZoneDuration(AvailableZoneDuration.DURATION_4,Double.valueOf(ZonesTraiff.GetZoneTraiff("C","4",false))));
            item_to_add.setAvailableZones(obj);
        }else if (item_to_add.getZone_selected().contains("F")){
            // zone F uses the zone C tariffs
            ArrayList<AvailableZoneDuration> obj = new ArrayList<>();
            obj.add(new AvailableZoneDuration(AvailableZoneDuration.DURATION_1,Double.valueOf(ZonesTraiff.GetZoneTraiff("C","1",false))));
            obj.add(new AvailableZoneDuration(AvailableZoneDuration.DURATION_2,Double.valueOf(ZonesTraiff.GetZoneTraiff("C","2",false))));
            obj.add(new AvailableZoneDuration(AvailableZoneDuration.DURATION_3,Double.valueOf(ZonesTraiff.GetZoneTraiff("C","3",false))));
            obj.add(new AvailableZoneDuration(AvailableZoneDuration.DURATION_4,Double.valueOf(ZonesTraiff.GetZoneTraiff("C","4",false))));
            item_to_add.setAvailableZones(obj);
        }
        return item_to_add;
    }

    public static void SetGeneralNotificationEnabled(boolean isChecked) {
        try {
            final SharedPreferences.Editor Editor1=PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit();
            Editor1.putBoolean("general_notification",isChecked).apply();
        }catch (Exception ex ){
            ex.printStackTrace();
        }
    }

    public static void SetLocalNotificationEnabled(boolean isChecked) {
        try {
            final SharedPreferences.Editor Editor1=PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit();
            Editor1.putBoolean("local_notification",isChecked).apply();
        }catch (Exception ex ){
            ex.printStackTrace();
        }
    }

    /**
     * The local and general notification flags default to true, both when never set and when
     * preferences can't be read.
     */
    public static boolean GetLocalNotificationEnabled(){
        try {
            return PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).getBoolean("local_notification",true);
        }catch (Exception ex ){
            ex.printStackTrace();
        }
        return true;
    }

    public static boolean GetGlobalNotificationEnabled(){
        try {
            return PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).getBoolean("general_notification",true);
        }catch (Exception ex ){
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Only ever sets the flag to true; nothing shown here resets it.
     */
    public static void CheckRamadanAsScedualed(){
        try {
            final SharedPreferences.Editor Editor1=PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit();
            Editor1.putBoolean("ramadan_notification",true).apply();
        }catch (Exception ex ){
            ex.printStackTrace();
        }
    }

    /**
     * Returns false while the flag was never set, but true when preferences can't be read.
     */
    public static boolean GetRamadanSchedualed(){
        try {
            return PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).getBoolean("ramadan_notification",false);
        }catch (Exception ex ){
            ex.printStackTrace();
        }
        return true;
    }

    public static void SaveMadinatiForm(MadinatiForm item){
        RTA.madinatiForm = item;
    }

    /**
     * Never returns null; an empty form stands in when nothing is saved. The form lives only in
     * memory on RTA, not in preferences.
     */
    public static MadinatiForm GetMadinatiForm(){
        if (RTA.madinatiForm!=null){
            return RTA.madinatiForm;
        }
        return new MadinatiForm();
    }

    public static void ClearMadinatiForm(){
        RTA.madinatiForm = null;
    }

    /**
     * The happiness flag and both parking popup flags default to false when missing or unreadable.
     */
    public static boolean getHappinessMeter() {
        try {
            return PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).getBoolean("happiness",false);
        }catch (Exception ex ){
            ex.printStackTrace();
        }
        return false;
    }

    public static void setHappinessMeter(boolean status) {
        try {
            System.out.println("happiness , status :"+status);

            PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit().putBoolean("happiness",status).apply();
        }catch (Exception ex ){
            ex.printStackTrace();
        }
    }

    public static boolean getDetails_PopUp_Enable() {
        try {
            return PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).getBoolean("parking_popup_details",false);
        }catch (Exception ex ){
            ex.printStackTrace();
        }
        return false;
    }

    public static void setDetails_PopUp_Enable(boolean status) {
        try {
            System.out.println("click_park Details PopUp status , status :"+status);
            PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit().putBoolean("parking_popup_details",status).apply();
        }catch (Exception ex ){
            ex.printStackTrace();
        }
    }

    public static boolean getGPS_PopUp_Enable() {
        try {
            return PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).getBoolean("parking_popup_gps",false);
        }catch (Exception ex ){
            ex.printStackTrace();
        }
        return false;
    }

    public static void setGPS_PopUp_Enable(boolean status) {
        try {
            System.out.println("click_park GPS PopUp status , status :"+status);
            PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit().putBoolean("parking_popup_gps",status).apply();
        }catch (Exception ex ){
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing unless a user is present. The in-memory user is updated even when the
     * preference write fails.
     */
    public static void AddLinkageId(String value) {
        User current_User = CashUtils.GetUser();

        if (current_User!=null){
            try {
                PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit().putString("linkageID",value).apply();
            }catch (Exception ex ){
                ex.printStackTrace();
            }
            current_User.setLinkageID(value);
        }
    }

    /**
     * Only the username is remembered. The password key is always written as an empty string.
     */
    public static void Cash_new_user_details_RTA(User_login_details item){
        try {
            System.out.println("login remember me :"+item.getUsername());
            final SharedPreferences.Editor Editor1=PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit();
            Editor1.putString("rta_user",item.getUsername()).apply();
            Editor1.putString("rta_pass","").apply();
        }catch (Exception ex ){
            ex.printStackTrace();
        }

    }

    /**
     * Never returns null. Missing or unreadable values become empty strings, so the password read
     * back is empty after either cash method above.
     */
    public static User_login_details getCashedRTA_user() {
        User_login_details item = new User_login_details();
        try {
            SharedPreferences Editor = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
            item.setUsername(Editor.getString("rta_user",""));
            item.setPassword(Editor.getString("rta_pass",""));
        }catch (Exception ex ){
            ex.printStackTrace();
            item.setUsername("");
            item.setPassword("");
        }
        return item;
    }

    public static void Cash_new_user_details_MyID(User_login_details item) {
        try {
            System.out.println("login remember me :"+item.getUsername());
            final SharedPreferences.Editor Editor1=PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit();
            Editor1.putString("myid_user",item.getUsername()).apply();
            Editor1.putString("myid_pass","").apply();

        }catch (Exception ex ){
            ex.printStackTrace();
        }
    }

    public static User_login_details getCashedMyID_user() {
        User_login_details item = new User_login_details();
        try {
            SharedPreferences Editor = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
            item.setUsername(Editor.getString("myid_user",""));
            item.setPassword(Editor.getString("myid_pass",""));
        }catch (Exception ex ){
            ex.printStackTrace();
            item.setUsername("");
            item.setPassword("");
        }
        return item;
    }

    /**
     * Stores the current time as a millisecond string, which Get_last_success_refresh parses with
     * Long.parseLong.
     */
    public static void CashSuccessRefrsh() {
        Calendar cal = Calendar.getInstance();
        try {
            String value = String.valueOf(cal.getTimeInMillis());
            System.out.println("CashUtils.CashSuccessRefrsh : "+value);
            PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit().putString("last_success_Refresh",value).apply();
        }catch (Exception ex ){
            ex.printStackTrace();
        }
    }

    /**
     * Returns the current time when no refresh was ever recorded or the stored value can't be
     * parsed. Callers can't tell that apart from a refresh that just happened.
     */
    public static Calendar Get_last_success_refresh() {

        Calendar cal = Calendar.getInstance();
        Calendar default_val = Calendar.getInstance();
        try {
            SharedPreferences Editor = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
            cal.setTimeInMillis(Long.parseLong(Editor.getString("last_success_Refresh",String.valueOf(default_val.getTimeInMillis()))));
        }catch (Exception ex ){
            ex.printStackTrace();
            cal = default_val;
        }

        return cal;
    }

    /**
     * Stores now plus two hours as a millisecond string. Example: set at 10:00, GetMin_date reads
     * back 12:00 the same day.
     */
    public static void setMin_date() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, 2);
        System.out.println("Here to set the data to : "+calendar.toString());

        String value = String.valueOf(calendar.getTimeInMillis());
        try {
            PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit().putString("min_date_reminder",value).apply();
        }catch (Exception ex ){
            System.out.println("CashUtils.GetMin_date , 55");
            ex.printStackTrace();
        }

    }

    /**
     * Can return null, both when the value was never stored and when it can't be read or parsed.
     * Callers must check for null.
     */
    public static Calendar GetMin_date() {

        Calendar cal = Calendar.getInstance();
        Calendar default_val = null;
        try {
            SharedPreferences Editor = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
            if (Editor.getString("min_date_reminder",null ) == null){
                System.out.println("CashUtils.GetMin_date , 33");
                cal = default_val;
            }else{
                cal.setTimeInMillis(Long.parseLong(Editor.getString("min_date_reminder",null)));
                System.out.println("Here to Get the data is : "+cal.toString());

            }

        }catch (Exception ex ){

            ex.printStackTrace();
            System.out.println("CashUtils.GetMin_date , 44");

            cal = default_val;
        }

        return cal;

    }

    /**
     * Clears both the rememberlocation key in the default preferences and the whole
     * "Parking_Location" file, then resets the in-memory state on RTA.
     */
    public static void ClearRememberLocations() {
        System.out.println("remember locations cleared");
        PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit().putString("rememberlocation","").apply();
        SharedPreferences settings_pref = RTA.getContext().getSharedPreferences("Parking_Location", 0);
        SharedPreferences.Editor editor = settings_pref.edit();
        editor.clear().apply();
        RTA.remember_location_detail = null;
        RTA.remember_location = false;
        RTA.edited = false;
    }

    /**
     * Inserts or replaces a booking by job number. Bookings with a null job number, or a null
     * booking, are only logged and nothing is stored.
     */
    public static void CashTaxiBooking_item(Taxi_Booking taxi_booking_item) {

        if (taxi_booking_item==null || taxi_booking_item.getJobNumber()==null){
            System.out.println("CashUtils.CashTaxiBooking_item , here is to cash new Taxi Booking , but some of field is null . " );
        }
        else{
            System.out.println("CashUtils.CashTaxiBooking_item , here is to cash new Taxi Booking  : " + taxi_booking_item.getJobNumber());
        }

        if (taxi_booking_item==null || taxi_booking_item.getJobNumber()==null){
            System.out.println("Taxi_status , CashTaxiBookingArrayList ,Cashing : Not cashed " );
        }
        else{

            ArrayList<Taxi_Booking> all_Booking_items = GetTaxiBookingArrayList();
            if (all_Booking_items == null){
                all_Booking_items = new ArrayList<>();
            }
            boolean founded = false;
            for (int i = 0; i < all_Booking_items.size(); i++) {
                // Matching ignores case. Every stored booking must have a non-null job number,
                // otherwise this throws. All matches are replaced, not only the first.
                if(all_Booking_items.get(i).getJobNumber().equalsIgnoreCase(taxi_booking_item.getJobNumber())){
                    all_Booking_items.set(i,taxi_booking_item);
                    founded = true;
                    System.out.println("Taxi_status CashTaxiBookingArrayList ,Cashing : updated ... " );
                }
            }
            if (!founded)
                all_Booking_items.add(taxi_booking_item);
            // The file is written and sent to the watch only when a context exists. The status
            // check below runs either way.
            if (RTA.getContext()!=null){
                CacheUtils.configureCache(RTA.getContext());
                CacheUtils.writeObjectFile("cash_file_taxi_booking", all_Booking_items);
                CacheUtils.configureCache(RTA.getContext());
                System.out.println("Taxi_status CashTaxiBookingArrayList ,Cashing : cashed " );
                WatchAPIConnector.sendTaxiBooking(all_Booking_items);

            }else {
                System.out.println("Taxi_status CashTaxiBookingArrayList ,Cashing : Not cashed " );
            }
            CheckTaxiStatus();
        }

    }

    /**
     * Replaces bookings with a matching job number but never appends one. If there is no match,
     * the unchanged list is still written and sent.
     */
    public static void UpdateCashTaxiBooking_item(Taxi_Booking taxi_booking_item) {

        if (taxi_booking_item==null || taxi_booking_item.getJobNumber()==null){
            System.out.println("CashUtils.CashTaxiBooking_item , here is to cash new Taxi Booking , but some of field is null . " );
        }
        else{
            System.out.println("CashUtils.CashTaxiBooking_item , here is to cash new Taxi Booking  : " + taxi_booking_item.getJobNumber());
        }

        if (taxi_booking_item==null || taxi_booking_item.getJobNumber()==null){
            System.out.println("Taxi_status , CashTaxiBookingArrayList ,Cashing : Not cashed " );
        }
        else{

            ArrayList<Taxi_Booking> all_Booking_items = GetTaxiBookingArrayList();
            if (all_Booking_items == null){
                all_Booking_items = new ArrayList<>();
            }
            for (int i = 0; i < all_Booking_items.size(); i++) {
                if(all_Booking_items.get(i).getJobNumber().equalsIgnoreCase(taxi_booking_item.getJobNumber())){
                    all_Booking_items.set(i,taxi_booking_item);
                    System.out.println("Taxi_status CashTaxiBookingArrayList ,Cashing : updated ... " );
                }
            }
            if (RTA.getContext()!=null){
                CacheUtils.configureCache(RTA.getContext());
                CacheUtils.writeObjectFile("cash_file_taxi_booking", all_Booking_items);
                CacheUtils.configureCache(RTA.getContext());
                System.out.println("Taxi_status CashTaxiBookingArrayList ,Cashing : cashed " );
                WatchAPIConnector.sendTaxiBooking(all_Booking_items);

            }else {
                System.out.println("Taxi_status CashTaxiBookingArrayList ,Cashing : Not cashed " );
            }
            CheckTaxiStatus();
        }

    }

    /**
     * Removes the booking with this job number, then always records it in history, even when it
     * was not in the list.
     */
    public static void RemoveCashTaxiBooking_item(Taxi_Booking taxi_booking_item) {

        if (taxi_booking_item==null || taxi_booking_item.getJobNumber()==null){
            System.out.println("CashUtils.CashTaxiBooking_item , here is to cash new Taxi Booking , but some of field is null . " );
        }
        else{
            System.out.println("CashUtils.CashTaxiBooking_item , here is to cash new Taxi Booking  : " + taxi_booking_item.getJobNumber());
        }

        if (taxi_booking_item==null || taxi_booking_item.getJobNumber()==null){
            System.out.println("Taxi_status , CashTaxiBookingArrayList ,Cashing : Not cashed " );
        }
        else{

            ArrayList<Taxi_Booking> all_Booking_items = GetTaxiBookingArrayList();
            if (all_Booking_items == null){
                all_Booking_items = new ArrayList<>();
            }
            int removed_position = -1;
            for (int i = 0; i < all_Booking_items.size(); i++) {
                if(all_Booking_items.get(i).getJobNumber().equalsIgnoreCase(taxi_booking_item.getJobNumber())){
                    // Keeps overwriting the index, so only the last match is removed when there
                    // are duplicates.
                    removed_position = i;
                    System.out.println("Taxi_status CashTaxiBookingArrayList ,Cashing : updated ... " );
                }
            }
            if (removed_position!=-1)
                all_Booking_items.remove(removed_position);
            if (RTA.getContext()!=null){
                CacheUtils.configureCache(RTA.getContext());
                CacheUtils.writeObjectFile("cash_file_taxi_booking", all_Booking_items);
                CacheUtils.configureCache(RTA.getContext());
                System.out.println("Taxi_status CashTaxiBookingArrayList ,Cashing : cashed " );
                WatchAPIConnector.sendTaxiBooking(all_Booking_items);

            }else {
                System.out.println("Taxi_status CashTaxiBookingArrayList ,Cashing : Not cashed " );
            }
            CheckTaxiStatus();
            CashTaxiBooking_item_History(taxi_booking_item);
        }

    }

    /**
     * Overwrites the whole cached list with the given one. The status check runs only when a
     * context exists. A null list is passed on to the write and to the watch, and its size log
     * fails inside the try.
     */
    public static void CashTaxiBookingArrayList(ArrayList<Taxi_Booking> item) {

        System.out.println("CTR CashUtils.CashTaxiBookingArrayList");
        if (RTA.getContext()!=null){
            CacheUtils.configureCache(RTA.getContext());
            CacheUtils.writeObjectFile("cash_file_taxi_booking", item);
            CacheUtils.configureCache(RTA.getContext());
            WatchAPIConnector.sendTaxiBooking(item);
            try {
                // Calling size on a null list throws here; the try keeps that from stopping the
                // status check below.
                System.out.println("CTR cash array CashTaxiBookingArrayList ,Cashing : cashed "+ item.size());
            }
            catch (Exception ex){
                ex.printStackTrace();
            }

            CheckTaxiStatus();
        }else {
            System.out.println(" CTR CashTaxiBookingArrayList ,Cashing : Not cashed " );
        }
    }

    /**
     * Never returns null. A missing file, or a missing context, gives an empty list.
     */
    public static ArrayList<Taxi_Booking> GetTaxiBookingArrayList() {
        ArrayList<Taxi_Booking> taxiBookings;
        CacheUtils.configureCache(RTA.getContext());
        if (RTA.getContext()!=null){
            CacheUtils.configureCache(RTA.getContext());
            // The TypeToken keeps the generic element type, so the file is read back as a list of
            // Taxi_Booking.
            Type listType = new TypeToken<ArrayList<Taxi_Booking>>(){}.getType();
            taxiBookings  = (ArrayList<Taxi_Booking>) CacheUtils.readObjectFile("cash_file_taxi_booking", listType);
            if (taxiBookings==null){
                taxiBookings = new ArrayList<>();
            }
        }
        else {
            System.out.println("GetCashTaxiBookingArrayList ,Cashing : not found return null");
            taxiBookings  = new ArrayList<>();
        }
        return taxiBookings;
    }

    /**
     * Writes an empty list rather than deleting the file, so later reads still find a list.
     */
    public static void ClearTaxiBookingArrayList() {
        CacheUtils.configureCache(RTA.getContext());
        ArrayList<Taxi_Booking> taxiBookings=new ArrayList<>();
        CacheUtils.writeObjectFile("cash_file_taxi_booking", taxiBookings);
        CacheUtils.configureCache(RTA.getContext());
        CheckTaxiStatus();
    }


}
