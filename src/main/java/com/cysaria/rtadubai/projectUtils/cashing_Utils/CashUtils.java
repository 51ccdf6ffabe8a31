/*
 * Static helpers that keep the app's per-user data on the device. The data covers parking tickets
 * and plates, NOL cards, licenses and traffic numbers, salik items, vehicles, notifications, taxi
 * bookings, favorites and small settings. Lists are stored as named object files through
 * CacheUtils, read with Gson TypeTokens, while single values go into SharedPreferences. Most
 * methods follow the same cycle: configure the cache with RTA's context, read the list (treating
 * null as empty), change it, write it back, then copy the result into static fields on RTA and,
 * for several kinds, push it to the watch through WatchAPIConnector. A second group parses bundled
 * JSON assets (parking zone polygons, Ramadan timings) to compute distances and centroids.
 * ClearLoginUser ties it together by emptying the per-user files and profile keys on logout.
 */
package com.cysaria.rtadubai.projectUtils.cashing_Utils;

import android.content.Context;
import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.TermsConditions_Policy_entity;
import com.cysaria.rtadubai.projectUtils.local_Notifications_Utils.L_NotificationUtils;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import android.util.Log;
import com.cysaria.rtadubai.Watch_utils.WatchAPIConnector;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NolTags;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.license;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.traffics;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import java.util.Date;
import net.danlew.android.joda.JodaTimeAndroid;
import org.joda.time.Days;
import android.support.annotation.Nullable;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.RegisteredNotification;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.google.android.m4b.maps.model.LatLng;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyZone;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingZoneItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ZonesAndNearest;
import com.cysaria.rtadubai.projectUtils.Utils.CaclulateDistance;
import com.cysaria.rtadubai.sharedModels.NearestZone;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyStationItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ramadan_time;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.MadinatiForm;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User_login_details;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.serviceDashboard.Parking.ZonesTraiff;
import com.cysaria.rtadubai.sharedModels.AvailableZoneDuration;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.Tile;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.BookingStatus;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Plate_fines;
import com.cysaria.rtadubai.serviceDashboard.favorite.models.FavoriteModel;

/**
 * All lasting state lives in the cache files, the default SharedPreferences and static fields of
 * RTA. Instances therefore hold nothing the static methods read.
 */
public class CashUtils {

    /**
     * Cache file names handed to CacheUtils. Many methods below pass the same names as string
     * literals instead of these constants, so changing a constant's value does not move the data
     * those methods read and write.
     */
    private static final String CACHE_FILE_FAVORITE_SERVICES_GUEST = "cache_file_favorite_services_guest";
    private static final String CACHE_FILE_FAVORITE_SERVICES_USER = "cache_file_favorite_services_user";
    private static final String CACHE_FILE_FINES_BY_PLATE = "cache_file_fines_by_plate";
    private static final String CACHE_FILE_LICENSE = "cache_file_license";
    private static final String CACHE_FILE_LICENSE_NUMBERS = "cache_file_license_numbers";
    private static final String CACHE_FILE_License_DELETED = "cache_file_license_deleted";
    private static final String CACHE_FILE_NOLS_TAGS = "cache_file_nol_tags";
    private static final String CACHE_FILE_PARKING_ZONES = "cache_file_parking_zones";
    /**
     * The salik and taxi files use a "cash_" prefix. The literals in the salik and taxi methods
     * repeat these exact values, so the two must stay in step.
     */
    private static final String CACHE_FILE_SALIKS = "cash_file_saliks";
    private static final String CACHE_FILE_TAXI_BOOKING = "cash_file_taxi_booking";
    private static final String CACHE_FILE_TAXI_BOOKING_HISTORY = "cash_file_taxi_booking_history";
    private static final String CACHE_FILE_TILE_ORDER = "cache_file_tile_order";
    private static final String CACHE_FILE_TILE_ORDER_2 = "cache_file_tile_order_2";
    private static final String CACHE_FILE_TRAFFIC = "cache_file_traffic";
    private static final String CACHE_FILE_TRAFFIC_NUMBERS = "cache_file_traffics_number";
    private static final String CACHE_FILE_VEHILCES = "cache_file_vehicles";
    private static final String CACHE_FILE_VEHILCES_DELETED = "cache_file_vehicles_deleted";
    private static final String CACHE_FILE_VERSION = "cache_file_version";
    /**
     * This value, with no trailing s, is the file that cash_this_license and GetLicenseNumbers
     * use. CACHE_FILE_LICENSE_NUMBERS, ending in s, names a different file.
     */
    private static final String CASH_FILE_LICENSE_NUMBERS = "cache_file_license_number";
    private static final String CASH_FILE_REGISTERED_NOTIFICATION = "cash_registered_not";
    /**
     * CACHE_FILE_PLATES and CACHE_PLATE share one value: the file that GetLocalPlates,
     * DeleteLocalParkingPlate and Clear_parking_plates use. CACHE__PARKING_PLATES is the separate
     * parking-plate list.
     */
    public static final String CACHE_FILE_PLATES = "cash_file_plate";
    public static final String CACHE__PARKING_PLATES = "cash_file_plate_parking";
    public static final String CACHE_PLATE = "cash_file_plate";
    /**
     * Parking tickets (parking_vehicle entries) that every parked-vehicle method reads and
     * rewrites as one whole list.
     */
    public static final String CACHE_FILE_PARKING_VEHICLES = "cash_file_parking_vehicle";
    private static final String CACHE_FILE_TERMS_POLICIES = "cash_file_terms_policy";
    /**
     * Plate list written by CashThis_PLateNumber and flattened to strings by GetPlatesNumbers.
     */
    public static final String CASH_FILE_PLATES_NUMBERS = "cache_file_plates_numbers";
    private static final String CACHE_FILE_NOLS = "cache_file_nol";
    private static final String CACHE_FILE_NOL_DELETED = "cache_file_nol_deleted";
    /**
     * Taken from RTA when an instance is built. The static methods call RTA.getContext()
     * themselves on each use.
     */
    private Context context = RTA.getContext();
    private static final String CACHE_FILE_NOTIFICATIONS = "cache_file_notifications";

    /**
     * Returns the first stored terms entry. It returns null when RTA has no context or when the
     * stored list is missing or empty. Cash_termsConditions stores the entry as a one-element
     * list, so index 0 is the whole payload.
     */
    public static TermsConditions_Policy_entity Get_Cashed_termsConditions() {
        CacheUtils.configureCache(RTA.getContext());
        TermsConditions_Policy_entity termsConditions_policy_entity = null;
        if (RTA.getContext() != null) {
            CacheUtils.configureCache(RTA.getContext());
            // The TypeToken keeps the List element type at run time, so Gson rebuilds
            // TermsConditions_Policy_entity objects rather than generic maps. Every list read in
            // this class uses the same pattern.
            Type type = new TypeToken<List<TermsConditions_Policy_entity>>() {
            }.getType();
            List<TermsConditions_Policy_entity> TermsArray = (List<TermsConditions_Policy_entity>) CacheUtils.readObjectFile(
                    CACHE_FILE_TERMS_POLICIES,
                    type);
            // readObjectFile yields null for a missing or unreadable file. Swapping in an empty
            // list lets the size check below choose the null return.
            if (TermsArray == null) {
                TermsArray = new ArrayList<TermsConditions_Policy_entity>();
            }
            if (TermsArray.size() > 0) {
                System.out.println("Splash.On_VersionSuccess ," +
                        "Cashing : found return it");
                termsConditions_policy_entity = TermsArray.get(0);
            } else {
                System.out.println("Splash.On_VersionSuccess ," +
                        "Cashing : not found return null");
            }
        } else {
            System.out.println("Splash.On_VersionSuccess ," +
                    "Cashing : not found return null");
        }
        return termsConditions_policy_entity;
    }

    /**
     * Replaces the stored terms with a fresh one-element list, so earlier entries are dropped
     * rather than merged. Nothing is written when RTA has no context.
     */
    public static void Cash_termsConditions(TermsConditions_Policy_entity termsConditionsItem) {
        if (RTA.getContext() != null) {
            CacheUtils.configureCache(RTA.getContext());
            ArrayList<TermsConditions_Policy_entity> allEntity = new ArrayList<TermsConditions_Policy_entity>();
            allEntity.add(termsConditionsItem);
            CacheUtils.writeObjectFile(CACHE_FILE_TERMS_POLICIES, allEntity);
            CacheUtils.configureCache(RTA.getContext());
            System.out.println("Splash.On_VersionSuccess ," +
                    "Cashing : cashed ");
        } else {
            System.out.println("Splash.On_VersionSuccess ," +
                    "Cashing : Not cashed ");
        }
    }

    public static void CashThis_PLateNumber(Plate PlateNumber) {
        System.out.println("track 3 ");
        if (RTA.getContext() != null) {
            CacheUtils.configureCache(RTA.getContext());

            Type type = new TypeToken<List<Plate>>() {
            }.getType();
            List<Plate> myClassList = (List<Plate>) CacheUtils.readObjectFile(CASH_FILE_PLATES_NUMBERS, type);
            if (myClassList == null)
                myClassList = new ArrayList<Plate>();

            if (myClassList == null) {
                System.out.println("plate_cash , the array is null");
                myClassList = new ArrayList<Plate>();
            }

            ArrayList<Plate> new_plates = new ArrayList<Plate>();

            System.out.println("plate_cash , the plate is " + PlateNumber);
            boolean founded = false;
            for (int j = 0; j < myClassList.size(); j++) {
                System.out.println("plate_cash , compare " + PlateNumber.getPlateNo()
                        + " and  " + myClassList.get(j).getPlateNo());
                if (myClassList.get(j).getPlateNo() == PlateNumber.getPlateNo()) {
                    System.out.println("plate_cash , the plate is " + PlateNumber + "is founded");
                    founded = true;
                    break;
                }
            }
            if (!founded) {
                new_plates.add(PlateNumber);
                System.out.println("plate_cash , the wanted plates  is " + new_plates.size());
            }

            System.out.println("plate_cash  , the final size of the wanted array " + new_plates.size());

            myClassList.clear();
            myClassList.addAll(new_plates);

            System.out.println("plate_cash  , the  cashed array is  " + myClassList.toString());
            CacheUtils.writeObjectFile(CASH_FILE_PLATES_NUMBERS, myClassList);
            CacheUtils.configureCache(RTA.getContext());
        }
    }


    /**
     * Returns a new instance. Every other member is static and does not depend on it.
     */
    public static CashUtils newInstance() {
        return new CashUtils();
    }

    /**
     * Upserts one parking ticket into the parking-vehicle file and mirrors the list into RTA. A
     * stored entry matches on equal plate number plus source id and selected zone, both compared
     * ignoring case. A match has its expiry, times, durations and notification fields overwritten
     * in place; with no match the item is appended. It returns true when the ticket was appended
     * and false when an existing entry was updated. TileActivation is not read.
     */
    public static boolean CashNewParkedVehicle(parking_vehicle item_to_add, boolean TileActivation) {
        System.out.println("parking alert item updated or cashed here : " +
                item_to_add.getPlate_number() + item_to_add.getExpored_time().toString());
        if (item_to_add.getNotification_id() != null)
            System.out.println("parking alert item updated or cashed notification id is  = " +
                    item_to_add.getNotification_id());
        else
            System.out.println("parking alert item updated or cashed notification id is null ");

        CacheUtils.configureCache(RTA.getContext());

        List<parking_vehicle> myClassList = (List<parking_vehicle>) CacheUtils.readObjectFile(CACHE_FILE_PARKING_VEHICLES, new TypeToken<List<parking_vehicle>>() {
        }.getType());
        if (myClassList == null) {
            myClassList = new ArrayList<parking_vehicle>();
        }

        parking_vehicle temp;
        boolean found = false;
        for (int i = 0; i < myClassList.size(); i++) {
            temp = myClassList.get(i);
            // This try only guards the two debug prints. An exception from the comparisons below
            // is not caught here.
            try {
                System.out.println("test : temp.getPLateSourceid() : " + temp
                        .getPLateSourceid());
                System.out.println("test : item_to_add.getPLateSourceid()) : " +
                        item_to_add.getPLateSourceid());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Plate number uses case-sensitive equals, while source id and zone ignore case. All
            // three must match for an update.
            if (temp.getPlate_number().equals(item_to_add.getPlate_number())) {
                if (temp.getPLateSourceid().equalsIgnoreCase(item_to_add.getPLateSourceid())) {
                    if (temp.getZone_selected().equalsIgnoreCase(item_to_add.getZone_selected())) {
                        found = true;

                        // The loop has no break, so every matching entry gets the new values, not
                        // just the first.
                        myClassList.get(i).setExpored_time(item_to_add.getExpored_time());
                        myClassList.get(i).setOriginalParkingTime(item_to_add.getOriginalParkingTime());
                        myClassList.get(i).setAvailableZones(item_to_add.getAvailableZones());
                        myClassList.get(i).setClickedDate(item_to_add.getClickedDate());
                        myClassList.get(i).setZoneDurationNumber(item_to_add.getZoneDurationNumber());

                        myClassList.get(i).setNotified(item_to_add.getNotified());
                        myClassList.get(i).setNotification_id(item_to_add.getNotification_id());

                        System.out.println("test , here found ");

                    }

                }

            }
        }
        // Both branches write the whole list. The only difference is that the new ticket is
        // appended when nothing matched.
        if (found) {
            System.out.println("test , here found 1");
            CacheUtils.writeObjectFile(CACHE_FILE_PARKING_VEHICLES, myClassList);
        } else {
            System.out.println("test , here found 2");
            myClassList.add(item_to_add);
            CacheUtils.writeObjectFile(CACHE_FILE_PARKING_VEHICLES, myClassList);
        }
        CacheUtils.configureCache(RTA.getContext());

        // After either branch the list holds at least the given ticket, so RTA is marked parked
        // and given this same list object.
        if (myClassList.size() > 0) {
            System.out.println("test , here found 3");
            RTA.vehicle_parked = true;
            RTA.my_parking_vehicle = (ArrayList<parking_vehicle>) myClassList;
            RTA.edited = false;
            RTA.parking_last = "park";
        }
        return !found;
    }

    /**
     * Reconciles tickets from a fresh source with the stored ones, so each live ticket either
     * keeps its existing local parking notification or gets a new one. A ticket matches a stored
     * entry on plate number, source id and plate type, all ignoring case. At the end the stored
     * file is replaced by ActiveTickets exactly as passed in, including entries that were skipped
     * as expired or null. RTA is pointed at that same list.
     */
    public static void Cash_ActiveTickets
            (ArrayList<parking_vehicle> ActiveTickets, boolean TileActivation) {
        CacheUtils.configureCache(RTA.getContext());
        // Read once before the loop, so CashNewParkedVehicle calls inside the loop do not change
        // the entries being matched against.
        ArrayList<parking_vehicle> old_parking_vehicle = GetParkedVehicle();

        try {
            for (int i = 0; i < ActiveTickets.size(); i++) {

                // A ticket is handled only if its expiry is strictly after now. The short-circuit
                // skips null entries and a null expiry before after() is called.
                if (ActiveTickets.get(i) != null
                        && ActiveTickets.get(i).getExpored_time() != null
                        && ActiveTickets.get(i).getExpored_time().after(Calendar.getInstance())) {
                    boolean found = false;

                    for (int j = 0; j < old_parking_vehicle.size(); j++) {

                        if (ActiveTickets.get(i).getPlate_number()
                                .equalsIgnoreCase
                                        (old_parking_vehicle.get(j).getPlate_number())
                                && ActiveTickets.get(i).getPLateSourceid()
                                .equalsIgnoreCase
                                        (old_parking_vehicle.get(j).getPLateSourceid())
                                && ActiveTickets.get(i).getPlateTypeid()
                                .equalsIgnoreCase
                                        (old_parking_vehicle.get(j).getPlateTypeid())) {

                            found = true;

                            // A stored entry with no notified state is treated as notified with id
                            // -1. The branch below then copies -1 to the ticket and schedules
                            // nothing for it.
                            if (old_parking_vehicle.get(j).getNotified() == null) {
                                System.out.println
                                        ("parking_not parking alert , old item notified is null ");
                                old_parking_vehicle.get(j).setNotified(true);
                                old_parking_vehicle.get(j).setNotification_id(-1);
                            }
                            // getNotified() is non-null at this point because the block above
                            // fills it for the matched entry.
                            if (old_parking_vehicle.get(j).getNotified()) {

                                System.out.println
                                        ("parking_not parking alert , old one is notified");

                                //so we need to update the notification id
                                //to not schedual new notification for same ticket
                                ActiveTickets.get(i).setNotification_id(old_parking_vehicle.get(j)
                                        .getNotification_id());
                                ActiveTickets.get(i).setNotified(true);

                            } else {

                                System.out.println
                                        ("parking_not parking alert , Not notified Cancel and schedual new one ....");

                                // The stored id is copied first so that CancelThisContent removes
                                // the earlier alarm before a replacement is scheduled from the new
                                // ticket data.
                                ActiveTickets.get(i).setNotification_id(old_parking_vehicle.get(j)
                                        .getNotification_id());

                                ActiveTickets.get(i).setNotified(false);
                                L_NotificationUtils.CancelThisContent
                                        (old_parking_vehicle.get(j).getNotification_id(), null);
                                L_NotificationUtils.Scheduale_Parking_Notification(ActiveTickets.get(i));
                            }

                        } else {
                            System.out.println
                                    ("parking_not parking alert , Not detected yet ..");
                        }
                    }
                    if (!found) {
                        System.out.println
                                (" parking_not parking alert , " +
                                        "Not found , we will cash and schedual it ...");

                        // setNotified(false) is done before CashNewParkedVehicle so the copy
                        // written to the file carries that state. Scheduling follows the write.
                        ActiveTickets.get(i).setNotified(false);
                        CashNewParkedVehicle(ActiveTickets.get(i), true);
                        //if not found ,we need to add it and shedual new one ..
                        L_NotificationUtils.Scheduale_Parking_Notification(ActiveTickets.get(i));
                    } else {
                        System.out.println
                                (" parking_not parking alert , " +
                                        "it's found befor and not need to do more action");
                    }
                } else {
                    //expired or invalid tickets are not scheduled
                    System.out.println
                            ("parking_not CashUtils.Cash_ActiveTickets : the active tickets is" +
                                    " expired or something wronge");
                }

            }
        } catch (Exception ex) {
            System.out.println
                    ("parking_not parking alert , Exception here ....");
            ex.printStackTrace();
        }

        // This write replaces whatever CashNewParkedVehicle stored during the loop. The file ends
        // equal to ActiveTickets.
        CacheUtils.writeObjectFile(CACHE_FILE_PARKING_VEHICLES, ActiveTickets);
        CacheUtils.configureCache(RTA.getContext());

        // RTA flags are raised only for a non-empty input. An empty input still empties the file
        // but leaves RTA's parked fields as they were.
        if (ActiveTickets.size() > 0) {
            System.out.println(" parking_not test , here found 3");
            RTA.vehicle_parked = true;
            RTA.my_parking_vehicle = ActiveTickets;
            RTA.edited = false;
            RTA.parking_last = "park";
        }
    }

    public static boolean ClearParkedVehicle(parking_vehicle item_to_add, boolean TileActivation) {
        CacheUtils.configureCache(RTA.getContext());
        List<parking_vehicle> myClassList = (List<parking_vehicle>) CacheUtils
                .readObjectFile(CACHE_FILE_PARKING_VEHICLES, new TypeToken<List<parking_vehicle>>() {
                }.getType());
        if (myClassList == null) {
            myClassList = new ArrayList<parking_vehicle>();
        }

        CacheUtils.writeObjectFile(CACHE_FILE_PARKING_VEHICLES, myClassList);
        CacheUtils.configureCache(RTA.getContext());

        if (myClassList.size() > 0) {
            System.out.println("test , here found 3");
            RTA.vehicle_parked = false;
            RTA.my_parking_vehicle = new ArrayList<>();
        }
        return true;
    }

    /**
     * Reads the stored tickets and makes RTA agree with them: a non-empty list raises
     * vehicle_parked, an empty one clears it. my_parking_vehicle is set in both cases, to a fresh
     * empty list when there is nothing stored. Other methods call this to refresh RTA after
     * changing the file, and it returns the list it read.
     */
    public static ArrayList<parking_vehicle> GetParkedVehicle() {
        CacheUtils.configureCache(RTA.getContext());
        List<parking_vehicle> myClassList = (List<parking_vehicle>) CacheUtils
                .readObjectFile(CACHE_FILE_PARKING_VEHICLES,
                        new TypeToken<List<parking_vehicle>>() {
                        }.getType());
        if (myClassList == null) {
            myClassList = new ArrayList<parking_vehicle>();
        }
        RTA.my_parking_vehicle = (ArrayList<parking_vehicle>) myClassList;
        CacheUtils.configureCache(RTA.getContext());
        if (myClassList.size() > 0) {
            RTA.vehicle_parked = true;
            RTA.my_parking_vehicle = (ArrayList<parking_vehicle>) myClassList;
            RTA.edited = false;
            RTA.parking_last = "park";
        } else {
            RTA.vehicle_parked = false;
            RTA.my_parking_vehicle = new ArrayList<parking_vehicle>();
            RTA.edited = false;
            RTA.parking_last = "park";
        }
        return (ArrayList<parking_vehicle>) myClassList;
    }

    /**
     * Same read as GetParkedVehicle, but the flags change only while RTA.vehicle_parked is false.
     * A raised parked flag is therefore left alone even when the file is empty. my_parking_vehicle
     * is still replaced by the list that was read.
     */
    public static void CheckParkedVehicle() {
        CacheUtils.configureCache(RTA.getContext());

        List<parking_vehicle> myClassList = (List<parking_vehicle>) CacheUtils.
                readObjectFile(CACHE_FILE_PARKING_VEHICLES,
                        new TypeToken<List<parking_vehicle>>() {
                        }.getType());
        if (myClassList == null) {
            myClassList = new ArrayList<parking_vehicle>();
        }
        RTA.my_parking_vehicle = (ArrayList<parking_vehicle>) myClassList;
        CacheUtils.configureCache(RTA.getContext());
        if (myClassList.size() > 0) {
            if (!RTA.vehicle_parked) {
                RTA.vehicle_parked = true;
                RTA.my_parking_vehicle = (ArrayList<parking_vehicle>) myClassList;
                RTA.edited = false;
                RTA.parking_last = "park";
            }

        } else {
            if (!RTA.vehicle_parked) {
                RTA.vehicle_parked = false;
                RTA.my_parking_vehicle = new ArrayList<parking_vehicle>();
                RTA.edited = false;
                RTA.parking_last = "park";

            }
        }
    }

    /**
     * Removes a stored ticket by plate number, comparing trimmed values ignoring case, then
     * rewrites the file and updates RTA. It returns false when nothing matched or when an
     * exception was caught.
     */
    public static boolean RemoveParkedVehicle(parking_vehicle parking_vehicle1) {
        boolean success = false;
        CacheUtils.configureCache(RTA.getContext());
        List<parking_vehicle> myClassList = (List<parking_vehicle>) CacheUtils.readObjectFile(CACHE_FILE_PARKING_VEHICLES, new TypeToken<List<parking_vehicle>>() {
        }.getType());
        if (myClassList == null)
            myClassList = new ArrayList<parking_vehicle>();

        // With several entries on the same plate the loop keeps the last index, so only that one
        // is targeted.
        Integer Foundedposition = null;
        for (int i = 0; i < myClassList.size(); i++) {
            if (myClassList.get(i).getPlate_number().trim()
                    .equalsIgnoreCase(parking_vehicle1.getPlate_number().trim())) {
                Foundedposition = i;
            }
        }

        try {
            if (Foundedposition != null) {
                success = myClassList.remove(Foundedposition);
                ArrayList<parking_vehicle> temppCashedArray = (ArrayList<parking_vehicle>) myClassList;
                temppCashedArray.remove((int) Foundedposition);

                RTA.my_parking_vehicle = temppCashedArray;

                CacheUtils.writeObjectFile(CACHE_FILE_PARKING_VEHICLES, temppCashedArray);
                CacheUtils.configureCache(RTA.getContext());
                // When the list becomes empty RTA is reset to the not-parked state. Otherwise
                // my_parking_vehicle keeps the shortened list assigned above.
                if (myClassList.size() == 0) {
                    RTA.vehicle_parked = false;
                    RTA.my_parking_vehicle = new ArrayList<parking_vehicle>();
                    RTA.edited = false;
                    RTA.parking_last = "park";
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Syncs RTA.nol_card_found with whether any NOL cards are cached, and uses RTA.edited to
     * report the outcome. edited ends false when this call flipped nol_card_found and true when
     * the flag already matched the cache. Example: cards cached and the flag already true gives
     * edited true; no cards while the flag was true clears it and gives edited false.
     */
    public static void CheckNolCard() {
        ArrayList<NOLItem> items = GetNolCards();
        if (items == null)
            items = new ArrayList<>();

        if (items.size() > 0) {

            if (RTA.nol_card_found) {
                RTA.edited = true;
            } else {
                RTA.nol_card_found = true;
                RTA.edited = false;
            }

        } else {
            if (RTA.nol_card_found) {
                RTA.nol_card_found = false;
                RTA.edited = false;
            } else {
                RTA.edited = true;
            }

        }

    }

    /**
     * Removes the given ticket with the list's contains and remove, which depend on
     * parking_vehicle's equals. The file is rewritten even when nothing was removed, and RTA is
     * reset only when nothing is left.
     */
    public static void delete_from_cash(parking_vehicle parking_vehicle) {
        CacheUtils.configureCache(RTA.getContext());
        List<parking_vehicle> myClassList = (List<parking_vehicle>) CacheUtils
                .readObjectFile(CACHE_FILE_PARKING_VEHICLES, new TypeToken<List<parking_vehicle>>() {
                }.getType());
        if (myClassList == null) {
            myClassList = new ArrayList<parking_vehicle>();
        }
        CacheUtils.configureCache(RTA.getContext());

        if (myClassList.contains(parking_vehicle)) {
            myClassList.remove(parking_vehicle);
        }
        CacheUtils.writeObjectFile(CACHE_FILE_PARKING_VEHICLES, myClassList);
        CacheUtils.configureCache(RTA.getContext());
        if (myClassList.size() == 0) {
            RTA.vehicle_parked = false;
            RTA.my_parking_vehicle = new ArrayList<parking_vehicle>();
            RTA.edited = false;
            RTA.parking_last = "park";
        }
    }

    /**
     * Drops every ticket whose expiry is at or before now. Positions are collected first against
     * this local copy. Each ticket is then removed through RemoveParkedVehicle, which rereads and
     * rewrites the file itself and matches by plate, so the local positions stay valid while the
     * file shrinks. GetParkedVehicle then refreshes RTA from the result.
     */
    public static void RemoveAllFinishedParking() {
        CacheUtils.configureCache(RTA.getContext());
        List<parking_vehicle> myClassList = (List<parking_vehicle>) CacheUtils.readObjectFile(CACHE_FILE_PARKING_VEHICLES, new TypeToken<List<parking_vehicle>>() {
        }.getType());
        if (myClassList == null)
            myClassList = new ArrayList<parking_vehicle>();

        Calendar now = Calendar.getInstance();
        Calendar tempFinishedCalendar;
        ArrayList<Integer> finishedObjectPositoin = new ArrayList<Integer>();

        for (int i = 0; i < myClassList.size(); i = i + 1) {
            tempFinishedCalendar = myClassList.get(i).getExpored_time();
            // !now.before(expiry) also counts a ticket that expires exactly now as finished. For
            // example, expiry 10:00 and now 10:00 is collected.
            if (!now.before(tempFinishedCalendar)) {//Expiration Date
                finishedObjectPositoin.add(i);
            }
        }

        for (int i = 0; i < finishedObjectPositoin.size(); i = i + 1) {
            RemoveParkedVehicle(myClassList.get(finishedObjectPositoin.get(i)));
        }

        // The removal calls only update RTA when the list empties. This call resyncs RTA in every
        // case.
        GetParkedVehicle();
    }

    /**
     * Writes an empty ticket list and resets every RTA parking field regardless of what was
     * stored. ClearLoginUser calls this overload.
     */
    public static void ClearParkedVehicle() {
        List<parking_vehicle> myClassList = new ArrayList<parking_vehicle>();
        CacheUtils.writeObjectFile(CACHE_FILE_PARKING_VEHICLES, myClassList);
        CacheUtils.configureCache(RTA.getContext());

        RTA.vehicle_parked = false;
        RTA.my_parking_vehicle = new ArrayList<parking_vehicle>();
        RTA.edited = false;
        RTA.parking_last = "park";
    }

    /**
     * Returns the stored NOL cards, or an empty list when the file is missing. The result is a
     * mutable list that DeleteNolCard edits before writing it back.
     */
    public static ArrayList<NOLItem> GetNolCards() {
        CacheUtils.configureCache(RTA.getContext());
        List<NOLItem> myClassList = (List<NOLItem>) CacheUtils
                .readObjectFile(CACHE_FILE_NOLS,
                        new TypeToken<List<NOLItem>>() {
                        }.getType());
        if (myClassList == null) {
            myClassList = new ArrayList<NOLItem>();
        }
        return (ArrayList<NOLItem>) myClassList;
    }

    /**
     * Removes a NOL card by card id and refreshes RTA and the watch. Nothing happens when no cards
     * are cached.
     */
    public static void DeleteNolCard(NOLItem Nol_item) {
        CacheUtils.configureCache(RTA.getContext());
        ArrayList<NOLItem> CashedNol = GetNolCards();
        if (CashedNol.size() > 0) {
            int index = -1;
            for (int i = 0; i < CashedNol.size(); i = i + 1) {
                // Ids are compared ignoring case and the last match wins. When logged in, the
                // removed card is also written to the deleted-NOL list, which CacheNOL clears
                // again for that id if the card is re-added.
                if (CashedNol.get(i).getCard_id().equalsIgnoreCase(Nol_item.getCard_id())) {
                    index = i;
                }
            }

            if (index != -1) {
                CashedNol.remove(index);

                if (RTA.loggedin) {
                    CashThisDeleted_NOl(Nol_item);
                }
            }
            CacheUtils.writeObjectFile(CACHE_FILE_NOLS, CashedNol);
            CacheUtils.configureCache(RTA.getContext());

            RTA.nol_card_found = true;
            RTA.edited = false;

            // my_nols_cards is cleared and refilled rather than reassigned, so other code holding
            // that list object sees the new contents. CheckAllNolCards then sends the list to the
            // watch.
            RTA.my_nols_cards.clear();
            RTA.my_nols_cards.addAll(CashedNol);
            CheckAllNolCards(RTA.my_nols_cards);
        }
    }

    /**
     * Adds the card to the deleted-NOL list unless one with the same card id, ignoring case, is
     * already there. The list is rewritten either way.
     */
    public static void CashThisDeleted_NOl(NOLItem nol_item) {
        CacheUtils.configureCache(RTA.getContext());
        ArrayList<NOLItem> DeletedItems = GetDeletedNOL();
        int index = -1;
        for (int i = 0; i < DeletedItems.size(); i = i + 1) {
            if (DeletedItems.get(i).getCard_id().equalsIgnoreCase(nol_item.getCard_id())) {
                index = i;
            }
        }
        if (index == -1) {
            DeletedItems.add(nol_item);
        }
        CacheUtils.writeObjectFile(CACHE_FILE_NOL_DELETED, DeletedItems);
        CacheUtils.configureCache(RTA.getContext());
    }

    /**
     * Empties the deleted-NOL list. ClearLoginUser calls this on logout.
     */
    public static void ClearNolDeletedItem() {
        CacheUtils.configureCache(RTA.getContext());
        List<NOLItem> User_deletedNol = new ArrayList<>();
        CacheUtils.writeObjectFile(CACHE_FILE_NOL_DELETED, User_deletedNol);
        CacheUtils.configureCache(RTA.getContext());
    }

    /**
     * Returns the deleted-NOL list, or an empty list when the file is missing.
     */
    public static ArrayList<NOLItem> GetDeletedNOL() {
        CacheUtils.configureCache(RTA.getContext());
        List<NOLItem> User_deletedNol = (List<NOLItem>) CacheUtils
                .readObjectFile(CACHE_FILE_NOL_DELETED,
                        new TypeToken<List<NOLItem>>() {
                        }.getType());
        if (User_deletedNol == null) {
            User_deletedNol = new ArrayList<NOLItem>();
        }
        return (ArrayList<NOLItem>) User_deletedNol;
    }

	/**
	 * Stores a NOL card in two layers. With TileActivation, the card joins the card list unless
	 * its id is already present, the full list goes to the watch, any deleted-list entry for that
	 * id is dropped, and RTA's card fields are refreshed. In every case the card id is appended to
	 * the tag list if it is new; GetNOLCards_Tagid reads those ids back. refresh is only logged.
	 */
	public static void CacheNOL(NOLItem nolcard, boolean TileActivation,
			boolean refresh) {
		Log.i("CacheNOL", "TileActivation: " + TileActivation +" , refresh: " + refresh);
		System.out.println("nol cashing....");
		CacheUtils.configureCache(RTA.getContext());
		
		if (TileActivation) {

			List<NOLItem> myClassList = CacheUtils.readObjectFile(
					"cache_file_nol", new TypeToken<List<NOLItem>>() {
					}.getType());
			if (myClassList == null) {
				myClassList = new ArrayList<NOLItem>();
			}
			boolean found = false;
			for (int i = 0; i < myClassList.size(); i++) {
				NOLItem temp = myClassList.get(i);
				// The card-list check uses exact, case-sensitive equals. The deleted-list lookup
				// below ignores case.
				if (temp.getCard_id().toString()
						.equals(nolcard.getCard_id().toString())) {
					found = true;
				}
			}
			// The file is written only when the card was added. An already stored card keeps its
			// old object and is not replaced by the newer one.
			if (!found) {
				myClassList.add(nolcard);
                CacheUtils.writeObjectFile("cache_file_nol", myClassList);
            }


            CheckAllNolCards((ArrayList<NOLItem>) myClassList);
			ArrayList<NOLItem> DeletedItem = GetDeletedNOL();
			// Re-adding a card removes its entry from the deleted-NOL list that DeleteNolCard
			// fills. The id is matched ignoring case and the last match is taken.
			if (DeletedItem.size() > 0) {
				int indexDeleted = -1;
				for (int i = 0; i < DeletedItem.size(); i++) {
					if (nolcard.getCard_id().equalsIgnoreCase(DeletedItem.get(i).getCard_id())) {
						indexDeleted = i;
					}
				}
				if (indexDeleted != -1) {
					DeletedItem.remove(indexDeleted);
					CacheUtils.writeObjectFile("cache_file_nol_deleted", DeletedItem);
				}
			}
			System.out.println("nol cashing... 2.");
			CacheUtils.configureCache(RTA.getContext());
			RTA.nol_card_found = true;
			RTA.edited = false;
			// The list is refilled in place, as in DeleteNolCard, so existing references to
			// RTA.my_nols_cards stay current.
			RTA.my_nols_cards.clear();
			RTA.my_nols_cards.addAll(myClassList);

		}
		System.out.println("nol cashing...3.");
		List<NolTags> Tags = CacheUtils.readObjectFile("cache_file_nol_tags",
				new TypeToken<List<NolTags>>() {
				}.getType());
		if (Tags == null) {
			Tags = new ArrayList<NolTags>();
		}
		boolean found = false;
		// Tag ids are compared with case-sensitive equals on their string forms. A card whose tag
		// is already present leaves the tag file untouched.
		for (int i = 0; i < Tags.size(); i++) {
			NolTags temp = Tags.get(i);
			if (temp.getTagID().toString()
					.equals(nolcard.getCard_id().toString())) {
				found = true;
			}
		}
		if (!found) {
			Tags.add(new NolTags(nolcard.getCard_id()));
			CacheUtils.writeObjectFile("cache_file_nol_tags", Tags);
		}
		CacheUtils.configureCache(RTA.getContext());

	}



    /**
     * Records a license in the deleted-license list unless one with the same license number,
     * ignoring case, is already there. The list is rewritten in both cases.
     */
    public static void CashThisDeleted_License(DriverDetialsByTrafficNoEntity license) {
		CacheUtils.configureCache(RTA.getContext());
		ArrayList<DriverDetialsByTrafficNoEntity> DeletedItems = GetDeletedLicense();
		int index = -1;
		for (int i = 0; i < DeletedItems.size(); i++) {
			if (DeletedItems.get(i).getLicenseNo().equalsIgnoreCase(license.getLicenseNo())) {
				index = i;
			}
		}
		if (index == -1) {
			DeletedItems.add(license);
		}
		CacheUtils.writeObjectFile("cache_file_license_deleted", DeletedItems);
		CacheUtils.configureCache(RTA.getContext());
	}
	/**
	 * Returns the deleted-license list, or an empty list when the file is missing.
	 */
	public static ArrayList<DriverDetialsByTrafficNoEntity> GetDeletedLicense() {
		CacheUtils.configureCache(RTA.getContext());
		List<DriverDetialsByTrafficNoEntity> User_vehicles = (List<DriverDetialsByTrafficNoEntity>) CacheUtils
				.readObjectFile("cache_file_license_deleted",
						new TypeToken<List<DriverDetialsByTrafficNoEntity>>() {
						}.getType());
		if (User_vehicles == null) {
			User_vehicles = new ArrayList<DriverDetialsByTrafficNoEntity>();
		}
		return (ArrayList<DriverDetialsByTrafficNoEntity>) User_vehicles;
	}

	/**
	 * Stores a driver entity keyed by traffic number. With TileActivation, the traffic list gains
	 * the entity if its number is new, and RTA's black-points list and license-expiry fields are
	 * recomputed from the last entry. Independently of that flag, the traffic number is added to
	 * the numbers list read by GetTrafficNumbers. Refresh is not read.
	 */
	public static void CacheTraffic(DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity,
			boolean TileActivation, boolean Refresh) {

		CacheUtils.configureCache(RTA.getContext());
		

		if (TileActivation) {

			List<DriverDetialsByTrafficNoEntity> myClassList1 = CacheUtils
					.readObjectFile("cache_file_traffic",
							new TypeToken<List<DriverDetialsByTrafficNoEntity>>() {
							}.getType());
			if (myClassList1 == null) {
				myClassList1 = new ArrayList<>();
			}
			boolean found1 = false;
			for (int i = 0; i < myClassList1.size(); i++) {
				DriverDetialsByTrafficNoEntity temp = myClassList1.get(i);
				// Traffic numbers are compared as strings with case-sensitive equals. The numbers
				// list further down ignores case.
				if (temp.getTrafficNo()
						.toString()
						.equals(driverDetialsByTrafficNoEntity.getTrafficNo().toString())) {
					found1 = true;
				}
			}
            Log.d("license", "send to wear");
            WatchAPIConnector.sendLicenses(myClassList1);
            if (!found1) {
                myClassList1.add(driverDetialsByTrafficNoEntity);
                CacheUtils.writeObjectFile("cache_file_traffic", myClassList1);
            }
            // The list holds at least one entry here, either the one just added or a stored match.
            // The expiry shown is taken from the last entry.
            if (myClassList1.size() > 0) {
                RTA.driver_license_expire = true;
                RTA.edited = false;

                // blackPoints is cleared and refilled in place, so holders of that list object see
                // the change.
                RTA.blackPoints.clear();
                RTA.blackPoints.addAll(myClassList1);

                Date expire_date = myClassList1.get(myClassList1.size() - 1).getExpiryDate();
                Calendar expire = DateToCalendar(expire_date);
                Calendar todayy = Calendar.getInstance();
                // JodaTimeAndroid.init loads the Joda-Time zone data on Android. It has to run
                // before the DateTime objects below are built.
                JodaTimeAndroid.init(RTA.getContext());
                // CalendarToTime drops the time of day, so this counts whole calendar days.
                // Example: expiry ten days ahead gives daysBetween(expire, today) = -10,
                // AbsoluteValue turns it into 10 and future stays true. Expiry three days ago
                // gives 3 with future false.
                Days days = Days.daysBetween(CalendarToTime(expire), CalendarToTime(todayy));
                if (todayy.after(expire)) {
                    RTA.driver_license_expire_future = false;
                } else {
                    RTA.driver_license_expire_future = true;
                }
                RTA.driver_license_expire_days = AbsoluteValue(days.getDays());
            }
        }

        //This is for cashing the traffics numbers




        String new_traffic = driverDetialsByTrafficNoEntity.getTrafficNo();
		// Runs whether or not TileActivation is set. Each distinct traffic number, compared
		// ignoring case, is kept once.
		List<traffics> myClassList33 = CacheUtils.readObjectFile("cache_file_traffics_number",
						new TypeToken<List<traffics>>() {
						}.getType());
		if (myClassList33 == null) {
			myClassList33 = new ArrayList<>();
		}
		boolean found = false;
		for (int i = 0; i < myClassList33.size(); i++) {

			if (myClassList33.get(i).getTraffic_number().equalsIgnoreCase(new_traffic)) {
				found = true;
			}
		}

		if (!found) {
			myClassList33.add(new traffics(new_traffic));
		}
		// The numbers file is rewritten even when the number was already present.
		CacheUtils.writeObjectFile("cache_file_traffics_number", myClassList33);
		CacheUtils.configureCache(RTA.getContext());
	}


	//Notifications
	public static void CachNotification(Notification_item notification_item) {
		// Appends the notification without checking for an existing id. The id-based methods below
		// then act on the last or on every copy, depending on the method.
		CacheUtils.configureCache(RTA.getContext());
		List<Notification_item> notifications = CacheUtils.readObjectFile("cache_file_notifications",
						new TypeToken<List<Notification_item>>() {
						}.getType());
		if (notifications == null) {
			notifications = new ArrayList<>();
		}
		notifications.add(notification_item);
		CacheUtils.writeObjectFile("cache_file_notifications", notifications);
		CacheUtils.configureCache(RTA.getContext());
	}
	/**
	 * Marks every stored notification whose id matches, ignoring case, as closed and rewrites the
	 * list. Only the given item's id is used.
	 */
	public static void CloseNotification(Notification_item notification_item) {
		CacheUtils.configureCache(RTA.getContext());
		List<Notification_item> notifications = CacheUtils.readObjectFile("cache_file_notifications",
						new TypeToken<List<Notification_item>>() {
						}.getType());
		if (notifications == null) {
			notifications = new ArrayList<>();
		}
		for (int i = 0; i < notifications.size(); i++) {
			if (notifications.get(i).getId().equalsIgnoreCase(notification_item.getId())) {
				notifications.get(i).setClosed(true);
			}
		}
		CacheUtils.writeObjectFile("cache_file_notifications", notifications);
		CacheUtils.configureCache(RTA.getContext());
	}




	//Notification only return new Items -- I mean that  I didn't read them befor by clicking on them
	public static ArrayList<Notification_item> GetNotificatios() {
		// Returns stored notifications whose isShown is false. setOldNotifications is what sets
		// that flag on all of them.
		CacheUtils.configureCache(RTA.getContext());
		List<Notification_item> notifications = CacheUtils.readObjectFile("cache_file_notifications",
						new TypeToken<List<Notification_item>>() {
						}.getType());

		if (notifications == null) {
			notifications = new ArrayList<>();
		}

		ArrayList<Notification_item> newitems = new ArrayList<>();
		for (int i = 0;i < notifications.size();i++) {
			// If isShown throws, the catch below still counts the item as new.
			try {
				if (!notifications.get(i).isShown()) {
					newitems.add(notifications.get(i));
				}
			} catch (Exception e) {
				//The old item
				newitems.add(notifications.get(i));
			}
		}
		System.out.println("push ,get New Notifications cashed size : " + newitems.size());
		return newitems;
	}


	//return all Notifications
	public static ArrayList<Notification_item> GetNotificatios_main() {
		// Returns every stored notification, shown or not. setOldNotifications reads through this
		// method.
		CacheUtils.configureCache(RTA.getContext());
		List<Notification_item> notifications = CacheUtils.readObjectFile("cache_file_notifications",
						new TypeToken<List<Notification_item>>() {
						}.getType());
		if (notifications == null) {
			notifications = new ArrayList<>();
		}
		System.out.println("push ,get cash  notification cashed size : " + notifications.size());
		return (ArrayList<Notification_item>) notifications;
	}


	//set the cashed notification set the readed to readed --- I mean set the isShown to true
	public static void setOldNotifications() {
		//Reading the notifications
		List<Notification_item> notifications = CashUtils.GetNotificatios_main();
		// Every item is marked shown, closed ones included. GetNotificatios then returns an empty
		// list until a new item is cached.
		for (int i = 0; i < notifications.size(); i++) {
			notifications.get(i).setShown(true);
		}
		System.out.println("push ,get set all to readed size : " + notifications.size());
		//caching the list
		CacheUtils.configureCache(RTA.getContext());
		CacheUtils.writeObjectFile("cache_file_notifications", notifications);
		CacheUtils.configureCache(RTA.getContext());
	}
	public static void DeleteNotificationItem(Notification_item notification_item) {
		// Removes the last entry whose id equals the given item's id ignoring case. When an id is
		// stored twice, only one copy is removed.
		CacheUtils.configureCache(RTA.getContext());
		List<Notification_item> notifications = CacheUtils.readObjectFile("cache_file_notifications",
						new TypeToken<List<Notification_item>>() {
						}.getType());
		if (notifications == null) {
			notifications = new ArrayList<>();
		}
		int index = -1;
		for (int i = 0; i < notifications.size(); i++) {
			Notification_item temp = notifications.get(i);
			if (temp.getId().equalsIgnoreCase(notification_item.getId()))
				index = i;
		}

		if (index != -1) {
			notifications.remove(index);
		}
		CacheUtils.writeObjectFile("cache_file_notifications", notifications);
		CacheUtils.configureCache(RTA.getContext());
	}
	/**
	 * Uses the same id match as CloseNotification but closes only the last matching entry. The
	 * list is rewritten even when no entry matched.
	 */
	public static void setNotificationAsClosed(Notification_item notification_item) {
		CacheUtils.configureCache(RTA.getContext());
		List<Notification_item> notifications = CacheUtils.readObjectFile("cache_file_notifications",
						new TypeToken<List<Notification_item>>() {
						}.getType());
		if (notifications == null) {
			notifications = new ArrayList<>();
		}
		System.out.println("Dash push ,parking cash notification cashed size : " + notifications.size());
		int index = -1;
		for (int i = 0; i < notifications.size(); i++) {
			Notification_item temp = notifications.get(i);
			if (temp.getId().equalsIgnoreCase(notification_item.getId())) {
				index = i;
				System.out.println("Dash push ,parking cash notification found ....");
			}
		}
		if (index != -1) {
			notifications.get(index).setClosed(true);
			System.out.println("Dash push ,parking cash notification removed ....");
		} else {
			System.out.println("Dash push ,it's not found and we need.");
		}

		System.out.println("Dash push ,parking cash notification cashed size after checking : " + notifications.size());
		CacheUtils.writeObjectFile("cache_file_notifications", notifications);
		CacheUtils.configureCache(RTA.getContext());
	}

	/**
	 * Overload keyed by a numeric id. The number's string form is compared with the stored ids, so
	 * 42 matches "42" and the last match is removed.
	 */
	public static void DeleteNotificationItem(Integer notification_item) {
		CacheUtils.configureCache(RTA.getContext());
		List<Notification_item> notifications = CacheUtils.readObjectFile("cache_file_notifications",
						new TypeToken<List<Notification_item>>() {
						}.getType());
		if (notifications == null) {
			notifications = new ArrayList<>();
		}
		System.out.println("push ,parking cash notification cashed size : " + notifications.size());
		int index = -1;
		for (int i = 0; i < notifications.size(); i++) {
			Notification_item temp = notifications.get(i);
			if (temp.getId().equalsIgnoreCase(notification_item.toString())) {
				index = i;
				System.out.println("push ,parking cash notification found ....");
			}
		}
		if (index != -1) {
			notifications.remove(index);
			System.out.println("push ,parking cash notification removed ....");
		}
		System.out.println("push ,parking cash notification cashed size after checking : " + notifications.size());
		CacheUtils.writeObjectFile("cache_file_notifications", notifications);
		CacheUtils.configureCache(RTA.getContext());
	}
	/**
	 * Returns the first entry with this id, ignoring case, or null. Shown and closed entries are
	 * returned too.
	 */
	public static Notification_item GETNotificationItem(String id) {
		CacheUtils.configureCache(RTA.getContext());
		List<Notification_item> notifications = CacheUtils.readObjectFile("cache_file_notifications",
						new TypeToken<List<Notification_item>>() {
						}.getType());
		if (notifications == null) {
			notifications = new ArrayList<>();
		}

		for (int i = 0; i < notifications.size(); i++) {
			Notification_item temp = notifications.get(i);
			if (temp.getId().equalsIgnoreCase(id))
				return temp;
		}
		return null;
	}
	/**
	 * Writes an empty notifications list. ClearNotifications calls this after clearing the
	 * registered notifications.
	 */
	public static void DeleteAllNotificationItem() {
		CacheUtils.configureCache(RTA.getContext());
		List<Notification_item> notifications = new ArrayList<>();
		CacheUtils.writeObjectFile("cache_file_notifications", notifications);
		CacheUtils.configureCache(RTA.getContext());
	}
	//Notifications



	//license section - licenses

	public static void CheckLoggedInLicenseAndUpdate(DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity) {

		// Replaces the stored license that has the same license number, or appends the entity when
		// there is none. A replaced entry is removed and re-added, so it moves to the end, the
		// position GetUserLastLicense treats as the latest.
		List<DriverDetialsByTrafficNoEntity> myClassList = CacheUtils
				.readObjectFile("cache_file_license",
						new TypeToken<List<DriverDetialsByTrafficNoEntity>>() {
						}.getType());
		if (myClassList == null) {
			myClassList = new ArrayList<>();
		}
		boolean found = false;
		int index = -1;
		for (int i = 0; i < myClassList.size(); i++) {
			DriverDetialsByTrafficNoEntity temp = myClassList.get(i);
			if (temp.getLicenseNo()
					.toString()
					.equals(driverDetialsByTrafficNoEntity.getLicenseNo().toString())) {
				found = true;
				index = i;
			}
		}
		if (!found) {
			myClassList.add(driverDetialsByTrafficNoEntity);
			CacheUtils.writeObjectFile("cache_file_license", myClassList);
		} else if (index != -1) {
			myClassList.remove(index);
			myClassList.add(driverDetialsByTrafficNoEntity);
			System.out.println("DeviceCal : the old item is removed and added .... ");
			CacheUtils.writeObjectFile("cache_file_license", myClassList);
		} else {
			System.out.println("DeviceCal : the index is -1 ");
		}
	}

	/**
	 * Saves a license and reports whether it carries a pending calendar event. The pending flag,
	 * AddEventOnRefresh, is looked up on the stored licenses before anything is written, so a
	 * fresh object replacing a flagged entry gets the flag back. It returns true only when that
	 * carry-over happened. The license list changes only with tileactivation, while the license
	 * number is recorded in every case. Refresh is not read.
	 */
	public static boolean CachLicenseInfo(DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity,
										  boolean tileactivation,boolean Refresh) {

		CacheUtils.configureCache(RTA.getContext());



		boolean returedValue = false;

		DriverDetialsByTrafficNoEntity ReadyForCalendarSchedualingLicense = null;
		Boolean found = false;
		// Get_Caced_License also points RTA.blackPoints at the stored list when it is non-empty.
		ArrayList<DriverDetialsByTrafficNoEntity> old_license = Get_Caced_License();

		if (old_license != null && old_license.size() > 0) {
			for (int i = 0; i < old_license.size(); i++) {
				// If several stored licenses carry the flag, the last one wins.
				if (old_license.get(i).getAddEventOnRefresh() != null && old_license.get(i).getAddEventOnRefresh()) {
					System.out.println("DeviceCAl , found here 1377");
					found = true;
					ReadyForCalendarSchedualingLicense = old_license.get(i);
				}
			}
		} else {
			System.out.println("DeviceCAl ,null ot zero size  here 1383");
			found = false;
			ReadyForCalendarSchedualingLicense = null;
		}
		if (found && ReadyForCalendarSchedualingLicense != null) {
			System.out.println("DeviceCAl ,null at zero size  here 1409");
			// Carry-over needs the same license number ignoring case. Otherwise the incoming
			// entity keeps whatever flag it came with and the method returns false.
			if (ReadyForCalendarSchedualingLicense.getLicenseNo().equalsIgnoreCase(driverDetialsByTrafficNoEntity.getLicenseNo())) {
				System.out.println("DeviceCAl ,the wanted vehicle is found at the response here 1411");
				returedValue = true;
				driverDetialsByTrafficNoEntity.setAddEventOnRefresh(true);
			}
		} else {
			System.out.println("DeviceCAl ,the License is not found  1418");
		}



		// Uses the replace-or-append rule of CheckLoggedInLicenseAndUpdate. A replaced entry moves
		// to the end.
		if (tileactivation) {
			List<DriverDetialsByTrafficNoEntity> myClassList = CacheUtils
					.readObjectFile("cache_file_license",
							new TypeToken<List<DriverDetialsByTrafficNoEntity>>() {
							}.getType());
			if (myClassList == null) {
				myClassList = new ArrayList<>();
			}
			boolean found1 = false;
			int index = -1;
			for (int i = 0; i < myClassList.size(); i++) {
				DriverDetialsByTrafficNoEntity temp = myClassList.get(i);
				if (temp.getLicenseNo()
						.toString()
						.equals(driverDetialsByTrafficNoEntity.getLicenseNo().toString())) {
					found1 = true;
					index = i;
				}
			}
			if (!found1) {
				myClassList.add(driverDetialsByTrafficNoEntity);
				CacheUtils.writeObjectFile("cache_file_license", myClassList);

			} else if (index != -1) {
				myClassList.remove(index);
				myClassList.add(driverDetialsByTrafficNoEntity);
				System.out.println("DeviceCal : the old item is removed and added .... ");
				CacheUtils.writeObjectFile("cache_file_license", myClassList);

			} else {
				System.out.println("DeviceCal : the index is -1 ");
			}
		}

		// The number goes into the license-number list whether or not tileactivation is set.
		cash_this_license(driverDetialsByTrafficNoEntity.getLicenseNo());
		return returedValue;

	}
	/**
	 * Reads the license list without touching RTA. Get_Caced_License reads the same file and also
	 * sets RTA.blackPoints.
	 */
	public static ArrayList<DriverDetialsByTrafficNoEntity> GetLicenses() {
		CacheUtils.configureCache(RTA.getContext());
		List<DriverDetialsByTrafficNoEntity> myClassList = CacheUtils
				.readObjectFile("cache_file_license",
						new TypeToken<List<DriverDetialsByTrafficNoEntity>>() {
						}.getType());
		if (myClassList == null) {
			myClassList = new ArrayList<>();
		}
		return (ArrayList<DriverDetialsByTrafficNoEntity>) myClassList;
	}
	/**
	 * Removes the last license whose number matches ignoring case, and records it as deleted while
	 * logged in. It then rewrites the file, sends the remainder to the watch and resets RTA's
	 * expiry fields. The reset happens whenever some license was cached, even if the number was
	 * not found. With nothing cached, nothing happens.
	 */
	public static void DeleteLicense(DriverDetialsByTrafficNoEntity License) {
		CacheUtils.configureCache(RTA.getContext());
		ArrayList<DriverDetialsByTrafficNoEntity> CashedLicense = GetLicenses();
        if (CashedLicense.size() > 0) {
            int index = -1;
            for (int i = 0; i < CashedLicense.size(); i++) {
                if (CashedLicense.get(i).getLicenseNo().equalsIgnoreCase(License.getLicenseNo())) {
                    index = i;
                }
            }
            if (index != -1) {
                CashedLicense.remove(index);
                if (RTA.loggedin) {
                    CashThisDeleted_License(License);
                }
            }
            CacheUtils.writeObjectFile("cache_file_license", CashedLicense);
            CacheUtils.configureCache(RTA.getContext());
            Log.d("license", "send to wear");
            WatchAPIConnector.sendLicenses(CashedLicense);
            RTA.driver_license_expire = false;
            RTA.driver_license_expire_days = 0;
            RTA.driver_license_expire_future = false;
            RTA.edited = false;
        }
    }

    /**
     * Writes an empty license list. Clear_LicenseInfo does the same and also empties the
     * license-number list.
     */
    public static void ClearAllLicense() {
        CacheUtils.configureCache(RTA.getContext());
        ArrayList<DriverDetialsByTrafficNoEntity> CashedLicense = new ArrayList<>();
        CacheUtils.writeObjectFile("cache_file_license", CashedLicense);
        CacheUtils.configureCache(RTA.getContext());
    }


	/**
	 * Returns the stored licenses. A non-empty list is also assigned to RTA.blackPoints, so RTA
	 * and the caller share one list object. An empty result leaves blackPoints untouched.
	 */
	public static ArrayList<DriverDetialsByTrafficNoEntity> Get_Caced_License() {
		CacheUtils.configureCache(RTA.getContext());
		List<DriverDetialsByTrafficNoEntity> Cashed_License = CacheUtils
				.readObjectFile("cache_file_license",
						new TypeToken<List<DriverDetialsByTrafficNoEntity>>() {
						}.getType());
		if (Cashed_License == null) {
			Cashed_License = new ArrayList<DriverDetialsByTrafficNoEntity>();
		}
		if (Cashed_License.size() > 0) {
			RTA.blackPoints = (ArrayList<DriverDetialsByTrafficNoEntity>) Cashed_License;
		}
		return (ArrayList<DriverDetialsByTrafficNoEntity>) Cashed_License;
	}

	/**
	 * The last entry counts as the latest, since replace-or-append writes put a refreshed license
	 * at the end. Returns null when nothing is stored.
	 */
	public static DriverDetialsByTrafficNoEntity GetUserLastLicense() {
		ArrayList<DriverDetialsByTrafficNoEntity> All_license = Get_Caced_License();
		if (All_license.size() > 0) {
			return All_license.get(All_license.size() - 1);
		}
		return null;
	}



	//salik section
	public static ArrayList<SalikItem> GetSalikList() {


		// cash_saliks
		CacheUtils.configureCache(RTA.getContext());
		// A non-empty result is mirrored into RTA, with the last item as RTA.salik_item. An empty
		// or missing list leaves RTA's salik fields untouched.
		List<SalikItem> myClassList = CacheUtils
				.readObjectFile("cash_file_saliks",
						new TypeToken<List<SalikItem>>() {
						}.getType());
		if (myClassList == null) {
			myClassList = new ArrayList<>();
		} else if (myClassList.size() > 0) {
            CacheUtils.configureCache(RTA.getContext());
            RTA.salik_balanse_found = true;
            RTA.salik_items_list = myClassList;
            RTA.salik_item = myClassList.get(myClassList.size() - 1);
            RTA.edited = false;
        }
		return (ArrayList<SalikItem>) myClassList;
	}

    // Caching helpers for salik, parking plate, license, notification and vehicle entries,
    // plus helpers that reset or query their in-progress and pop-up states.
    public static void DeleteSalik(SalikItem salik) {

        // Removes the last item whose salik number matches ignoring case. It then rewrites the
        // file, sends the rest to the watch and updates RTA; an emptied list clears
        // salik_balanse_found and sets edited to true. Nothing happens when no items are cached.
        CacheUtils.configureCache(RTA.getContext());
        ArrayList<SalikItem> CashedSalik = GetSalikList();
        if (CashedSalik.size() > 0) {
            int index = -1;
            for (int i = 0; i < CashedSalik.size(); i++) {
                if (CashedSalik.get(i).getSalik_number().equalsIgnoreCase(salik.getSalik_number()))
                    index = i;
            }
            if (index != -1) {
                CashedSalik.remove(index);
                if (RTA.loggedin) {
                }
            }
            CacheUtils.writeObjectFile("cash_file_saliks", CashedSalik);
            Log.d("SALIK BALANCE", "SEND TO WATCH");
            WatchAPIConnector.sendSalikItems(CashedSalik);
            if (CashedSalik.size() > 0) {
                RTA.salik_balanse_found = true;
                RTA.salik_items_list = CashedSalik;
                RTA.salik_item = CashedSalik.get(CashedSalik.size() - 1);
                RTA.edited = false;
            } else {
                RTA.salik_balanse_found = false;
                RTA.salik_items_list = new ArrayList<>();
                RTA.edited = true;
            }
        }
    }

    /**
     * Upserts by salik number using exact string equals. A match is removed and the new item
     * appended, so the newest item is always last. That is the position GetSalikList copies into
     * RTA.salik_item. RTA and the watch receive the list after the write.
     */
    public static void cash_this_Salik_card(SalikItem item) {

        CacheUtils.configureCache(RTA.getContext());
        List<SalikItem> myClassList = CacheUtils.readObjectFile("cash_file_saliks", new TypeToken<List<SalikItem>>() {
        }.getType());
        if (myClassList == null) {
            myClassList = new ArrayList<>();
        }
        boolean found = false;
        int index = -1;

        for (int i = 0; i < myClassList.size(); i++) {
            SalikItem temp = myClassList.get(i);
            if (temp.getSalik_number().toString().equals(item.getSalik_number().toString())) {
                found = true;
                index = i;
            }

        }
        if (found) {
            if (index != -1) {
                myClassList.remove(index);
                myClassList.add(item);
                CacheUtils.writeObjectFile("cash_file_saliks", myClassList);
            }
        } else {
            myClassList.add(item);
            CacheUtils.writeObjectFile("cash_file_saliks", myClassList);
        }
        Log.d("SALIK BALANCE", "SEND TO WATCH");
        WatchAPIConnector.sendSalikItems(myClassList);
        CacheUtils.configureCache(RTA.getContext());
        RTA.salik_balanse_found = true;
        RTA.salik_items_list = myClassList;
        RTA.salik_item = item;
        RTA.edited = false;
    }

    /**
     * Writes an empty salik list. RTA's salik fields are not touched here.
     */
    public static void Clear_Cash_Salik() {
        Log.i("Clear_Cash_Salik", "start Clear_Cash_Salik");
        CacheUtils.configureCache(RTA.getContext());
        CacheUtils.writeObjectFile("cash_file_saliks", new ArrayList<SalikItem>());
        CacheUtils.configureCache(RTA.getContext());
        Log.i("Clear_Cash_Salik", "end Clear_Cash_Salik");

    }

    /**
     * Adds the license number unless it is already stored, compared ignoring case. The list is
     * rewritten even when unchanged. GetLicenseNumbers reads it back.
     */
    public static void cash_this_license(
            String s) {
        CacheUtils.configureCache(RTA.getContext());

        List<license> myClassList = CacheUtils.readObjectFile("cache_file_license_number", new TypeToken<List<license>>() {
        }.getType());
        if (myClassList == null)
            myClassList = new ArrayList<>();

        boolean found = false;

        for (int i = 0; i < myClassList.size(); i++) {
            if (myClassList.get(i).getLicense_number().equalsIgnoreCase(s.toString())) {
                found = true;
            }
        }

        if (!found) {
            myClassList.add(new license(s));
        }

        CacheUtils.writeObjectFile("cache_file_license_number", myClassList);
        CacheUtils.configureCache(RTA.getContext());
    }

    //-------------------------------------------------------------

    /**
     * Parking plates functions
     **/

    /*Cash the parking Plate*/
    public static void Cash_Parking_vehicles(ArrayList<Plate> parkingPlates) {
        // Overwrites the whole parking-plate list with the given one. DeleteParkingVehicle saves
        // its filtered copy through this method.
        CacheUtils.configureCache(RTA.getContext());
        CacheUtils.writeObjectFile("cash_file_plate_parking", parkingPlates);
        CacheUtils.configureCache(RTA.getContext());
    }

    /*Cash the parking Plate*/
    public static void Cash_this_Parking_vehicles(Plate parkingPlates) {
        // Appends a parking plate unless a stored one has the same plate number, source id and
        // colour id. Source and colour ids are compared ignoring case.
        CacheUtils.configureCache(RTA.getContext());
        List<Plate> myClassList = CacheUtils.readObjectFile("cash_file_plate_parking", new TypeToken<List<Plate>>() {
        }.getType());
        if (myClassList == null)
            myClassList = new ArrayList<>();

        boolean found = false;

        for (int i = 0; i < myClassList.size(); i++) {
            if (myClassList.get(i).getPlateNo() == parkingPlates.getPlateNo()
                    && myClassList.get(i).getPlateSourceId().equalsIgnoreCase(parkingPlates.getPlateSourceId())
                    && myClassList.get(i).getPlateColorId().equalsIgnoreCase(parkingPlates.getPlateColorId())) {
                found = true;
            }
        }
        if (!found) {
            System.out.println("parking plate adding to list  ...");
            myClassList.add(parkingPlates);
        }
        CacheUtils.writeObjectFile("cash_file_plate_parking", myClassList);
        CacheUtils.configureCache(RTA.getContext());

    }

    /**
     * Returns the parking-plate list, or an empty list when the file is missing.
     */
    public static ArrayList<Plate> Get_Parking_vehicle() {
        CacheUtils.configureCache(RTA.getContext());
        List<Plate> myClassList = CacheUtils.readObjectFile("cash_file_plate_parking", new TypeToken<List<Plate>>() {
        }.getType());
        if (myClassList == null) {
            myClassList = new ArrayList<>();
        }
        System.out.println("parking item size :" + myClassList.size());
        return (ArrayList<Plate>) myClassList;
    }

    /**
     * Writes an empty parking-plate list. ClearLoginUser calls this.
     */
    public static void Clear_Parking_vehicle() {
        CacheUtils.configureCache(RTA.getContext());
        CacheUtils.writeObjectFile("cash_file_plate_parking", new ArrayList<Plate>());
        CacheUtils.configureCache(RTA.getContext());


    }

    /**
     * Reads the cash_file_plate list, a different file from the parking plates.
     * DeleteLocalParkingPlate edits it and Clear_parking_plates empties it.
     */
    public static ArrayList<Plate> GetLocalPlates() {
        CacheUtils.configureCache(RTA.getContext());
        List<Plate> myClassList = CacheUtils.readObjectFile("cash_file_plate", new TypeToken<List<Plate>>() {
        }.getType());
        if (myClassList == null) {
            myClassList = new ArrayList<>();
        }
        return (ArrayList<Plate>) myClassList;
    }

    /**
     * Deletes from the parking plates: first we check if this plate is here, then we remove it, then save the array again with the function Cash_Parking_vehicles.
     **/
    public static void DeleteParkingVehicle(Plate newPlates) {

        //read the cached parking plates
        ArrayList<Plate> UserParkingPlate = Get_Parking_vehicle();
        // A plate matches on plate number together with type, and the type is compared ignoring
        // case.
        for (int i = 0; i < UserParkingPlate.size(); i++) {
            if (UserParkingPlate.get(i).getPlateNo() == newPlates.getPlateNo()
                    && UserParkingPlate.get(i).getType().equalsIgnoreCase(newPlates.getType())) {
                UserParkingPlate.remove(i);
            }
        }

        Cash_Parking_vehicles(UserParkingPlate);
    }

    /**
     * Applies the DeleteParkingVehicle match rule to the cash_file_plate list and writes the
     * result back directly.
     */
    public static void DeleteLocalParkingPlate(Plate newPlate) {
        ArrayList<Plate> Local_ParkingPlate = GetLocalPlates();
        for (int i = 0; i < Local_ParkingPlate.size(); i++) {
            if (Local_ParkingPlate.get(i).getPlateNo() == newPlate.getPlateNo()
                    && Local_ParkingPlate.get(i).getType().equalsIgnoreCase(newPlate.getType())) {
                Local_ParkingPlate.remove(i);
            }
        }

        CacheUtils.configureCache(RTA.getContext());
        CacheUtils.writeObjectFile("cash_file_plate", Local_ParkingPlate);
        CacheUtils.configureCache(RTA.getContext());


    }
    //-------------------------------------------------------------

    /**
     * Notifications and calender functions
     **/
    public static void CashRegisteredNotification(RegisteredNotification notificationItem) {
        // Adds the item to the registered-notification list and rewrites it. ClearNotifications
        // empties this file.
        CacheUtils.configureCache(RTA.getContext());
        List<RegisteredNotification> myClassList = CacheUtils.readObjectFile("cash_registered_not", new TypeToken<List<RegisteredNotification>>() {
        }.getType());
        if (myClassList == null)
            myClassList = new ArrayList<>();

        boolean found = false;

        for (int i = 0; i < myClassList.size(); i++) {
            if (myClassList.get(i).getId().equalsIgnoreCase(notificationItem.toString())) {
                found = true;
            }
        }
        if (!found) {
            myClassList.add(notificationItem);
        }
        CacheUtils.writeObjectFile("cash_registered_not", myClassList);
        CacheUtils.configureCache(RTA.getContext());
    }

    /**
     * Returns the registered list, or an empty list when the file is missing.
     */
    public static ArrayList<RegisteredNotification> GetAllREgisteredNotifications() {
        CacheUtils.configureCache(RTA.getContext());
        List<RegisteredNotification> myClassList = CacheUtils.readObjectFile("cash_registered_not", new TypeToken<List<RegisteredNotification>>() {
        }.getType());
        if (myClassList == null) {
            myClassList = new ArrayList<>();
        }
        return (ArrayList<RegisteredNotification>) myClassList;
    }

    /**
     * Returns the first registered item whose id matches ignoring case, but only while its
     * destination date is still ahead. It returns null for an empty list, for no match, or once
     * the current time is past that date.
     */
    public static RegisteredNotification GetThisRegisteredNotification(String id) {
        ArrayList<RegisteredNotification> registerd_notifications = GetAllREgisteredNotifications();
        if (registerd_notifications.size() > 0) {
            for (int i = 0; i < registerd_notifications.size(); i++) {
                if (registerd_notifications.get(i).getId().equalsIgnoreCase(id)) {
                    try {
                        Calendar calendar = Calendar.getInstance();
                        if (calendar.after(registerd_notifications.get(i).getDitinationDate())) {
                            return null;
                        } else {
                            return registerd_notifications.get(i);
                        }

                    } catch (Exception ex) {
                        // If reading or comparing the date throws, the matched item is returned
                        // anyway instead of being filtered out.
                        ex.printStackTrace();
                        return registerd_notifications.get(i);
                    }

                }
            }
        } else {
            return null;
        }

        return null;

    }

    //-------------------------------------------------------------

    /**
     * Caching user vehicles
     **/
    public static ArrayList<UserVehicleItem> GetDeletedVehicleVehice() {
        // Deleted-vehicle list. CashVehiclesArray uses it to filter vehicles while the user is
        // logged in. Returns an empty list when the file is missing.
        CacheUtils.configureCache(RTA.getContext());
        List<UserVehicleItem> User_vehicles = CacheUtils.readObjectFile("cache_file_vehicles_deleted", new TypeToken<List<UserVehicleItem>>() {
        }.getType());
        if (User_vehicles == null) {
            User_vehicles = new ArrayList<>();
        }
        return (ArrayList<UserVehicleItem>) User_vehicles;
    }

    /**
     * Empties the deleted-vehicle list, so CashVehiclesArray no longer filters any plate.
     */
    public static void ClearDeletedVehicleVehice() {
        CacheUtils.configureCache(RTA.getContext());
        List<UserVehicleItem> User_Deletedvehicles = new ArrayList<>();
        CacheUtils.writeObjectFile("cache_file_vehicles_deleted", User_Deletedvehicles);
        CacheUtils.configureCache(RTA.getContext());
    }

    /**
     * Empties the deleted-license list. ClearLoginUser calls this on logout.
     */
    public static void ClearDeletedLicense() {
        CacheUtils.configureCache(RTA.getContext());
        List<DriverDetialsByTrafficNoEntity> User_Deletedvehicles = new ArrayList<>();
        CacheUtils.writeObjectFile("cache_file_license_deleted", User_Deletedvehicles);
        CacheUtils.configureCache(RTA.getContext());
    }

    //-------------------------------------------------------------

    /**
     * All the functions in this section is about to make a reset of the vehicle state
     */
    public static void ResetAllVehicleState() {
        // Clears the renew-in-progress and pending-event flags on every stored vehicle, then saves
        // through CashVehiclesArray. That call also filters deleted plates, updates RTA and
        // notifies the watch. Any exception is caught and logged.
        ArrayList<UserVehicleItem> allUserVehicle = GetUserVehice();
        if (allUserVehicle != null && allUserVehicle.size() > 0) {
            try {
                for (int i = 0; i < allUserVehicle.size(); i++) {

                    allUserVehicle.get(i).setRenewOnProgress(false);
                    allUserVehicle.get(i).setAddEventOnRefresh(false);
                }

                CashVehiclesArray(allUserVehicle);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    //-------------------------------------------------------------

    public static void ResetAllLicenseState() {
        // Same reset for licenses. It saves with CacheAllLicenseInfo, which writes the list as
        // given with no flag carry-over.
        ArrayList<DriverDetialsByTrafficNoEntity> allUserLicense = Get_Caced_License();
        if (allUserLicense != null && allUserLicense.size() > 0) {
            try {
                for (int i = 0; i < allUserLicense.size(); i++) {

                    allUserLicense.get(i).setRenewOnProgress(false);
                    allUserLicense.get(i).setAddEventOnRefresh(false);
                }

                CacheAllLicenseInfo(allUserLicense);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Overwrites the license file with the given list. A null argument is stored as an empty list.
     */
    public static void CacheAllLicenseInfo(ArrayList<DriverDetialsByTrafficNoEntity> all_licenses) {

        CacheUtils.configureCache(RTA.getContext());
        if (all_licenses == null) {
            all_licenses = new ArrayList<>();
        }
        CacheUtils.writeObjectFile("cache_file_license", all_licenses);
        CacheUtils.configureCache(RTA.getContext());
    }


    /**
     * Returns the first license whose RenewOnProgress is TRUE; a null flag counts as not in
     * progress. Returns null when nothing matches or no licenses are stored.
     */
    @Nullable
    public static DriverDetialsByTrafficNoEntity GetInProgressLicense() {
        System.out.println("DeviceCal , at the function GetInProgressLicense ");
        DriverDetialsByTrafficNoEntity inProgressLicense = null;
        ArrayList<DriverDetialsByTrafficNoEntity> allUserLicense = Get_Caced_License();
        if (allUserLicense != null && allUserLicense.size() > 0) {
            System.out.println("DeviceCal ,  GetInProgressLicense the tile vehicle is not null and it's size greater than zero... ");
        } else {
            System.out.println("DeviceCal ,  GetInProgressLicense the tile vehicle is null or with zero size ");
            allUserLicense = new ArrayList<>();
        }
        if (allUserLicense != null && allUserLicense.size() > 0) {
            try {
                for (int i = 0; i < allUserLicense.size(); i++) {

                    if (allUserLicense.get(i).getRenewOnProgress() != null && allUserLicense.get(i).getRenewOnProgress()) {
                        System.out.println("DeviceCal ,  GetInProgressLicense We get the InProgressLicense , the license is  :" + allUserLicense.get(i).getLicenseNo());
                        return inProgressLicense = allUserLicense.get(i);
                    }
                }

                System.out.println("DeviceCal ,  GetInProgressLicense the In Progress Vehicle is not found . . .");


            } catch (Exception ex) {
                ex.printStackTrace();
                System.out.println("DeviceCal ,  GetInProgressLicense the In Progress Vehicle is not found . . . exceptoin 1");
            }
        } else {
            System.out.println("DeviceCal ,  GetInProgressLicense the In Progress Vehicle is not found . . . null values");
        }
        return inProgressLicense;

    }

    /**
     * Returns the first license whose AddEventOnRefresh is TRUE, the flag that CachLicenseInfo
     * carries over. Returns null otherwise.
     */
    @Nullable
    public static DriverDetialsByTrafficNoEntity GetInPopUpLicnese() {
        DriverDetialsByTrafficNoEntity inProgressItem = null;
        ArrayList<DriverDetialsByTrafficNoEntity> allUserLicense = Get_Caced_License();
        System.out.println("DeviceCal : the function is  GetInPopUpLicnese ");
        if (allUserLicense != null && allUserLicense.size() > 0) {
            System.out.println("DeviceCal : GetInPopUpLicnese the array is not null and it's size greater than zeor ");
        } else {
            System.out.println("DeviceCal : GetInPopUpLicnese the device calendar is null or with zero size ....");
        }
        if (allUserLicense != null && allUserLicense.size() > 0) {
            try {
                for (int i = 0; i < allUserLicense.size(); i++) {

                    if (allUserLicense.get(i).getAddEventOnRefresh() != null && allUserLicense.get(i).getAddEventOnRefresh()) {
                        System.out.println("DeviceCal : GetInPopUpLicnese the item is found with below data " + allUserLicense.get(i).getLicenseNo());
                        return inProgressItem = allUserLicense.get(i);

                    }
                }

                System.out.println("DeviceCal : GetInPopUpLicnese the item is not found");

            } catch (Exception ex) {
                ex.printStackTrace();
                System.out.println("DeviceCal : GetInPopUpLicnese the item is not found 1");
            }
        } else {
            System.out.println("DeviceCal : GetInPopUpLicnese the item is not found 2");
        }
        return inProgressItem;

    }

    /**
     * Vehicle version of GetInProgressLicense: the first vehicle with RenewOnProgress TRUE, or
     * null.
     */
    @Nullable
    public static UserVehicleItem GetInProgressVehicle() {
        System.out.println("DeviceCal , at the function GetInProgressVehicle ");
        UserVehicleItem inProgressVehicle = null;
        ArrayList<UserVehicleItem> allUserVehicle = GetUserVehice();
        if (allUserVehicle != null && allUserVehicle.size() > 0) {
            System.out.println("DeviceCal ,  GetInProgressVehicle the tile vehicle is not null and it's size greater than zero... ");
        } else {
            System.out.println("DeviceCal ,  GetInProgressVehicle the tile vehicle is null or with zero size ");
            allUserVehicle = new ArrayList<>();
        }
        if (allUserVehicle.size() > 0) {
            try {
                for (int i = 0; i < allUserVehicle.size(); i++) {

                    if (allUserVehicle.get(i).getRenewOnProgress() != null && allUserVehicle.get(i).getRenewOnProgress()) {
                        System.out.println("DeviceCal ,  GetInProgressVehicle We get the InProgressVehicle , the vehilce is  :" + allUserVehicle.get(i).getPlateNumber());
                        return inProgressVehicle = allUserVehicle.get(i);
                    }
                }

                System.out.println("DeviceCal ,  GetInProgressVehicle the In Progress Vehicle is not found . . .");


            } catch (Exception ex) {
                ex.printStackTrace();
                System.out.println("DeviceCal ,  GetInProgressVehicle the In Progress Vehicle is not found . . . exceptoin 1");
            }
        } else {
            System.out.println("DeviceCal ,  GetInProgressVehicle the In Progress Vehicle is not found . . . null values");
        }
        return inProgressVehicle;

    }

    /**
     * Vehicle version of GetInPopUpLicnese: the first vehicle with AddEventOnRefresh TRUE, or
     * null.
     */
    @Nullable
    public static UserVehicleItem GetInPopUpVehicle() {
        UserVehicleItem inProgressItem = null;
        ArrayList<UserVehicleItem> allUserVehicle = GetUserVehice();
        System.out.println("DeviceCal : the function is  GetInPopUpVehicle ");
        if (allUserVehicle != null && allUserVehicle.size() > 0) {
            System.out.println("DeviceCal : GetInPopUpVehicle the array is not null and it's size greater than zeor ");
        } else {
            System.out.println("DeviceCal : GetInPopUpVehicle the device calendar is null or with zero size ....");
        }
        if (allUserVehicle != null && allUserVehicle.size() > 0) {
            try {
                for (int i = 0; i < allUserVehicle.size(); i++) {

                    if (allUserVehicle.get(i).getAddEventOnRefresh() != null && allUserVehicle.get(i).getAddEventOnRefresh()) {
                        System.out.println("DeviceCal : GetInPopUpVehicle the item is found with below data " + allUserVehicle.get(i).getPlateNumber());
                        return inProgressItem = allUserVehicle.get(i);

                    }
                }

                System.out.println("DeviceCal : GetInPopUpVehicle the item is not found");

            } catch (Exception ex) {
                ex.printStackTrace();
                System.out.println("DeviceCal : GetInPopUpVehicle the item is not found 1");
            }
        } else {
            System.out.println("DeviceCal : GetInPopUpVehicle the item is not found 2");
        }
        return inProgressItem;

    }

    /**
     * Sets AddEventOnRefresh to success on every vehicle marked RenewOnProgress, then saves
     * through CashVehiclesArray. RenewOnProgress itself stays set. Does nothing when no vehicles
     * are stored.
     */
    public static void UpdateProgressVehicle(boolean success) {
        System.out.println("DeviceCal : the function is  UpdateProgressVehicle and param is " + String.valueOf(success));
        ArrayList<UserVehicleItem> allUserVehicle = GetUserVehice();

        if (allUserVehicle != null && allUserVehicle.size() > 0) {
            System.out.println("DeviceCal ,  UpdateProgressVehicle the tile vehicle is not null and it's size greater than zero... ");
        } else {
            System.out.println("DeviceCal ,  UpdateProgressVehicle the tile vehicle is null or with zero size ");
            allUserVehicle = new ArrayList<>();
        }
        if (allUserVehicle.size() > 0) {
            try {
                for (int i = 0; i < allUserVehicle.size(); i++) {
                    if (allUserVehicle.get(i).getRenewOnProgress() != null && allUserVehicle.get(i).getRenewOnProgress()) {
                        allUserVehicle.get(i).setAddEventOnRefresh(false);
                        allUserVehicle.get(i).setAddEventOnRefresh(success);
                        System.out.println("DeviceCal ,  UpdateProgressVehicle the wanted user vehicle is found , and it's refreshed not");
                    }
                }

                System.out.println("DeviceCal ,  UpdateProgressVehicle About to call cash the updated data .....");
                CashVehiclesArray(allUserVehicle);

            } catch (Exception ex) {
                System.out.println("DeviceCal ,  UpdateProgressVehicle Exception happened . . ");
                ex.printStackTrace();
            }
        }
    }


    /**
     * License version of UpdateProgressVehicle. It saves with CacheAllLicenseInfo, which writes
     * the list unchanged.
     */
    public static void UpdateProgressLicense(boolean success) {
        System.out.println("DeviceCal : the function is  UpdateProgressLicense and param is " + String.valueOf(success));
        ArrayList<DriverDetialsByTrafficNoEntity> allUserLicense = Get_Caced_License();

        if (allUserLicense != null && allUserLicense.size() > 0) {
            System.out.println("DeviceCal ,  UpdateProgressLicense the tile vehicle is not null and it's size greater than zero... ");
        } else {
            System.out.println("DeviceCal ,  UpdateProgressLicense the tile vehicle is null or with zero size ");
            allUserLicense = new ArrayList<>();
        }
        if (allUserLicense.size() > 0) {
            try {
                for (int i = 0; i < allUserLicense.size(); i++) {
                    if (allUserLicense.get(i).getRenewOnProgress() != null && allUserLicense.get(i).getRenewOnProgress()) {
                        allUserLicense.get(i).setAddEventOnRefresh(false);
                        allUserLicense.get(i).setAddEventOnRefresh(success);
                        System.out.println("DeviceCal ,  UpdateProgressLicense the wanted user vehicle is found , and it's refreshed not");
                    }

                }

                System.out.println("DeviceCal ,  UpdateProgressLicense About to call cash the updated data .....");
                CacheAllLicenseInfo(allUserLicense);

            } catch (Exception ex) {
                System.out.println("DeviceCal ,  UpdateProgressLicense Exception happened . . ");
                ex.printStackTrace();
            }
        }

    }

    /**
     * Clears both calendar flags on every license and writes the list back, even when it is empty.
     */
    public static void ClearCalendarEventParameter_license() {
        ArrayList<DriverDetialsByTrafficNoEntity> allUserLicense = Get_Caced_License();

        if (allUserLicense != null && allUserLicense.size() > 0) {
            for (int i = 0; i < allUserLicense.size(); i++) {
                allUserLicense.get(i).setAddEventOnRefresh(false);
                allUserLicense.get(i).setRenewOnProgress(false);
                System.out.println("DeviceCal : reset Done for " + i);

            }
        }


        CacheAllLicenseInfo(allUserLicense);
    }






    /**
     * Clears both calendar flags on every stored vehicle and saves the list through
     * CashVehiclesArray.
     */
    public static void ClearCalendarEventParameter()
    {
        ArrayList<UserVehicleItem> all_user_vehicle = CashUtils.GetUserVehice();
        if(all_user_vehicle != null)
        {
            if(all_user_vehicle.size() > 0)
            {
                for (int i = 0 ; i <all_user_vehicle.size();i++)
                {
                    all_user_vehicle.get(i).setAddEventOnRefresh(false);
                    all_user_vehicle.get(i).setRenewOnProgress(false);
                    System.out.println("DeviceCal : reset Done for " + i);
                }
            }
        }
        CashUtils.CashVehiclesArray(all_user_vehicle);

    }
    /**
     * Saves the full vehicle list in steps. It finds the last stored vehicle with
     * AddEventOnRefresh set and, while logged in, drops vehicles whose plate is in the deleted
     * list. It then sets the flag again on incoming vehicles with that plate, writes the file,
     * sends it to the watch and updates RTA. Finally it registers numeric plate numbers through
     * CashThis_PLateNumber. Returns true when the flag was carried to some vehicle.
     */
    public static boolean CashVehiclesArray(ArrayList<UserVehicleItem> user_Vehicles)
    {
        boolean returedValue = false;

        CacheUtils.configureCache(RTA.getContext());
        // userVehicles is the same object as the argument, so removals below also change the
        // caller's list.
        ArrayList<UserVehicleItem> userVehicles = user_Vehicles;

        UserVehicleItem ReadyForCalendarSchedualingVehicle = null;
        Boolean found = false;

        // Read before the write below, so the flag search sees the previous contents of the file.
        ArrayList<UserVehicleItem> old_vehicles = GetUserVehice();
        if (old_vehicles != null)
        {
            if(old_vehicles.size() > 0)
            {
                for (int i = 0; i < old_vehicles.size(); i++) {
                    if (old_vehicles.get(i).getAddEventOnRefresh() != null) {
                        if (old_vehicles.get(i).getAddEventOnRefresh() == true) {
                            System.out.println("DeviceCAl , found here 1377");
                            ReadyForCalendarSchedualingVehicle = old_vehicles.get(i);
                            found = true;
                        }
                    }
                }
            }else {
                System.out.println("DeviceCAl ,null ot zero size  here 1383");
                found = false;
                ReadyForCalendarSchedualingVehicle = null;
            }

        }else {
            System.out.println("DeviceCAl ,null ot zero size  here 1383");
            found = false;
            ReadyForCalendarSchedualingVehicle = null;
        }
        // Deleted plates are filtered only while logged in, which matches DeleteVehicle recording
        // deletions only in that state.
        if(RTA.loggedin)
        {
            try {
                ArrayList<UserVehicleItem> DeletedItems = CashUtils.GetDeletedVehicleVehice();

                if (user_Vehicles.size() > 0 && DeletedItems.size() > 0) {
                    for (int i = 0; i < user_Vehicles.size(); i++) {
                        for (int j = 0; j < DeletedItems.size(); j++) {
                            if (user_Vehicles.get(i).getPlateNumber().equalsIgnoreCase(DeletedItems.get(j).getPlateNumber())) {
                                userVehicles.remove(i);
                                // After index i is removed, i-- makes the next pass look at the
                                // vehicle that shifted into i. The break leaves the inner loop
                                // because the vehicle it was checking is gone.
                                i--;
                                break;
                            }
                        }
                    }

                }
            }catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        if(found == true && ReadyForCalendarSchedualingVehicle != null)
        {
            System.out.println("DeviceCAl ,null at zero size  here 1409");

            for (int i = 0; i < userVehicles.size(); i++)
            {
                // Every incoming vehicle whose plate matches, ignoring case, gets the flag set, so
                // it survives the overwrite below.
                if(ReadyForCalendarSchedualingVehicle.getPlateNumber().equalsIgnoreCase(userVehicles.get(i).getPlateNumber()))
                {
                    System.out.println("DeviceCAl ,the wanted vehicle is found at the response here 1411");
                    returedValue = true;
                    userVehicles.get(i).setAddEventOnRefresh(true);
                }
            }
        }else {
            System.out.println("DeviceCAl ,the vehicle is not found  1418");
        }


        CacheUtils.writeObjectFile("cache_file_vehicles",userVehicles);
        WatchAPIConnector.sendVehicles((userVehicles));
        CacheUtils.configureCache(RTA.getContext());
        // RTA.User_vehicles is reassigned only for a non-empty list. An empty list just clears
        // User_Vehicles_Found.
        if(userVehicles != null)
        {
            if(userVehicles.size() > 0)
            {
                RTA.User_Vehicles_Found = true;


                RTA.User_vehicles     =  user_Vehicles;

            }else {

                RTA.User_Vehicles_Found = false;
            }

        }else {

            RTA.User_Vehicles_Found = false;
        }

        try {
            // A vehicle with a plate code and a non-empty plate number becomes a Plate record with
            // source "DXB". Integer.parseInt rejects non-numeric numbers such as "A123", and the
            // empty catch skips that vehicle.
            for (int i = 0; i < user_Vehicles.size(); i++) {
                if (user_Vehicles.get(i).getPlate_code() != null) {
                    if (user_Vehicles.get(i).getPlateNumber().length() > 0) {
                        try {
                            Plate plate = new Plate("DXB", user_Vehicles.get(i).getPlateType(),
                                    Integer.parseInt(user_Vehicles.get(i).getPlateNumber()));
                            CashUtils.CashThis_PLateNumber(plate);
                        }catch (Exception ex){

                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return returedValue;
    }
    public static void CashThisDeleted_Vehicle(UserVehicleItem vehicle)
    {
        // stores the vehicle in the deleted-vehicles cache unless it is already there
        CacheUtils.configureCache(RTA.getContext());
        ArrayList<UserVehicleItem> DeletedItems = GetDeletedVehicleVehice();
        int index = -1;
        // The duplicate check is on plate number ignoring case. The file is rewritten even when
        // nothing was added.
        for (int i = 0 ; i < DeletedItems.size();i++)
        {
            if (DeletedItems.get(i).getPlateNumber().equalsIgnoreCase(vehicle.getPlateNumber()))
            {
                index = i;
            }
        }
        if(index == -1)
        {
            DeletedItems.add(vehicle);
        }

        CacheUtils.writeObjectFile("cache_file_vehicles_deleted",DeletedItems);
        CacheUtils.configureCache(RTA.getContext());
    }
    public static void DeleteVehicle(UserVehicleItem vehicle)
    {
        /*
        1- remove the vehicle from the cached vehicles
        2- cash the vehicle as deleted when logged in
        */
        CacheUtils.configureCache(RTA.getContext());

        ArrayList<UserVehicleItem> CashedVehicles = GetUserVehice();
        if(CashedVehicles.size() > 0)
        {
            int index = -1;
            // The last vehicle with a matching plate number, ignoring case, is removed.
            for (int i = 0 ; i < CashedVehicles.size(); i++)
            {
                if (CashedVehicles.get(i).getPlateNumber().equalsIgnoreCase(vehicle.getPlateNumber()))
                {
                    index = i;
                }
            }

            if(index != -1)
            {
                CashedVehicles.remove(index);
                if(RTA.loggedin)
                {
                    CashUtils.CashThisDeleted_Vehicle(vehicle);
                }
            }

            CacheUtils.writeObjectFile("cache_file_vehicles",CashedVehicles);
            CacheUtils.configureCache(RTA.getContext());
            RTA.User_Vehicles_Found = true;
            RTA.User_vehicles       = CashedVehicles;

        }
    }

    /**
     * Overwrites the stored zone list. GetParkingZones and GetNearestZones read it back.
     */
    public static void CashParkingZones(ArrayList<ParkingZoneItem> zones)
    {
        CacheUtils.configureCache(RTA.getContext());
        CacheUtils.writeObjectFile("cache_file_parking_zones",zones);
        CacheUtils.configureCache(RTA.getContext());
    }
    /**
     * Returns the stored zones, or a new empty list when the file is missing or empty.
     */
    public static ArrayList<ParkingZoneItem> GetParkingZones()
    {
        CacheUtils.configureCache(RTA.getContext());
        List<ParkingZoneItem> zones = (List<ParkingZoneItem>) CacheUtils.readObjectFile("cache_file_parking_zones", new TypeToken<List<ParkingZoneItem>>() {
        }.getType());

        if(zones != null)
        {
            if(zones.size() > 0)
            {
                return (ArrayList<ParkingZoneItem>) zones;
            }else {
                return new ArrayList<ParkingZoneItem>();
            }
        }else {
            return new ArrayList<ParkingZoneItem>();
        }

    }
    /**
     * For each zone polygon in the bundled asset, takes the shortest distance from the given point
     * to any of the polygon's vertices. That distance is written onto stored zones whose name
     * equals the polygon description ignoring case, and zones under 5000 are collected as nearest.
     * Distances use whatever unit CaclulateDistance returns. When nothing is under the limit the
     * result is a bare ZonesAndNearest with neither list set.
     */
    public static ZonesAndNearest GetNearestZones(Double latitude,Double Lonitude)
    {
        System.out.println("CashUtils.GetNearestZones ["+latitude + ", "+ Lonitude+"]");
        ZonesAndNearest result;
        CacheUtils.configureCache(RTA.getContext());
        List<ParkingZoneItem> zones = (List<ParkingZoneItem>) CacheUtils.readObjectFile("cache_file_parking_zones", new TypeToken<List<ParkingZoneItem>>() {
        }.getType());

        if(zones.size() > 0)
        {
            ArrayList<ParkingZoneItem> ZonesArray = (ArrayList<ParkingZoneItem>) zones;
            // Parsed from the asset on every call. The polygon order follows the order of objects
            // in the JSON.
            ArrayList<NearbyZone> nearestParkingZones = CashUtils.getparkingZoneUTIL();

            ArrayList<ParkingZoneItem> NearestZones = new ArrayList<ParkingZoneItem>();

            for (int i = 0; i < nearestParkingZones.size(); i++) {
                // The starting value is far above the 5000 limit, so a polygon with no points
                // keeps it and is never counted as near.
                double lowest_distance = 100000000;
                NearbyZone lowaest_distance_Nearby = nearestParkingZones.get(i);
                for (int j = 0; j < nearestParkingZones.get(i).getPoints().size(); j++) {
                    LatLng point = nearestParkingZones.get(i).getPoints().get(j);
                    double distance = CaclulateDistance.getDistanceBetweenTwoPoints(point.latitude, point.longitude, latitude, Lonitude);

                    if (distance < lowest_distance) {
                        lowest_distance = distance;
                        lowaest_distance_Nearby = nearestParkingZones.get(i);
                    }
                }
                for (int z = 0; z < ZonesArray.size(); z++) {
                    if (ZonesArray.get(z).getZoneName().equalsIgnoreCase(lowaest_distance_Nearby.getZoneDesc())) {

                        // The distance is stored on the zone even above 5000. Only membership in
                        // NearestZones depends on the limit. Zones with no matching polygon keep
                        // their previous distance.
                        double final_distance = lowest_distance;
                        ZonesArray.get(z).setDistance(final_distance);
                        if (lowest_distance < 5000) {
                            NearestZones.add(ZonesArray.get(z));
                        }
                    }
                }
            }
            // All zones and the nearest ones are returned together only when at least one zone is
            // near.
            if(NearestZones.size() > 0)
            {
                result = new ZonesAndNearest();
                result.setAllZone(ZonesArray);
                result.setNearest(NearestZones);
            }else {
                result = new ZonesAndNearest();
            }

        }else {
            System.out.println("parking , there is no CachedParking Found .");
            result = new ZonesAndNearest();
        }

        return result;
    }
    /**
     * Runs the same per-polygon distance pass as GetNearestZones, but on a list the caller
     * supplies and with no 5000 limit. The list is edited in place and, when non-empty, returned
     * as the same object.
     */
    public static ArrayList<ParkingZoneItem> update_distance(Double latitude,Double Lonitude,ArrayList<ParkingZoneItem> CachedParkingZones)
    {
        ArrayList<ParkingZoneItem> zones = new ArrayList<ParkingZoneItem>();

        if(CachedParkingZones.size() > 0)
        {
            ArrayList<ParkingZoneItem> ZonesArray = CachedParkingZones;
            ArrayList<NearbyZone> nearestParkingZones = CashUtils.getparkingZoneUTIL();
            for (int i = 0; i < nearestParkingZones.size(); i++) {
                double lowest_distance = 100000000;
                NearbyZone lowaest_distance_Nearby = nearestParkingZones.get(i);
                for (int j = 0; j < nearestParkingZones.get(i).getPoints().size(); j++) {
                    LatLng point = nearestParkingZones.get(i).getPoints().get(j);
                    double distance = CaclulateDistance.getDistanceBetweenTwoPoints(point.latitude, point.longitude, latitude, Lonitude);

                    if (distance < lowest_distance) {
                        lowest_distance = distance;
                        lowaest_distance_Nearby = nearestParkingZones.get(i);
                    }
                }
                for (int z = 0; z < ZonesArray.size(); z++) {
                    if (ZonesArray.get(z).getZoneName().equalsIgnoreCase(lowaest_distance_Nearby.getZoneDesc())) {
                        ZonesArray.get(z).setDistance(lowest_distance);
                    }
                }
            }

            if(ZonesArray.size() > 0)
            {
                System.out.println("CashUtils.update_distance ,ssssss here is the main size greater than 0");
                zones = ZonesArray;


            }else {
                System.out.println("CashUtils.update_distance ,ssssss here is the not greater than 0 ");
                zones = new ArrayList<ParkingZoneItem>();

            }


        }else {
            System.out.println("CashUtils.update_distance ,ssssss there is no CachedParking Found .");
            zones = new ArrayList<ParkingZoneItem>();
        }

        return zones;
    }
    /**
     * Like update_distance. It also sets FarFramMarker to the same distance and MapLocation to
     * true on each matched zone. This method applies no distance cut-off.
     */
    public static ArrayList<ParkingZoneItem> update_distance_withLimitation(Double latitude,Double Lonitude,ArrayList<ParkingZoneItem> CachedParkingZones)
    {
        ArrayList<ParkingZoneItem> zones = new ArrayList<ParkingZoneItem>();

        if(CachedParkingZones.size() > 0)
        {
            ArrayList<ParkingZoneItem> ZonesArray = CachedParkingZones;
            ArrayList<NearbyZone> nearestParkingZones = CashUtils.getparkingZoneUTIL();
            for (int i = 0; i < nearestParkingZones.size(); i++) {
                double lowest_distance = 100000000;
                NearbyZone lowaest_distance_Nearby = nearestParkingZones.get(i);
                for (int j = 0; j < nearestParkingZones.get(i).getPoints().size(); j++) {
                    LatLng point = nearestParkingZones.get(i).getPoints().get(j);
                    double distance = CaclulateDistance.getDistanceBetweenTwoPoints(point.latitude, point.longitude, latitude, Lonitude);

                    if (distance < lowest_distance) {
                        lowest_distance = distance;
                        lowaest_distance_Nearby = nearestParkingZones.get(i);
                    }
                }
                for (int z = 0; z < ZonesArray.size(); z++) {
                    if (ZonesArray.get(z).getZoneName().equalsIgnoreCase(lowaest_distance_Nearby.getZoneDesc())) {
                        ZonesArray.get(z).setDistance(lowest_distance);
                        ZonesArray.get(z).setFarFramMarker(lowest_distance);
                        ZonesArray.get(z).setMapLocation(true);

                    }
                }
            }

            if(ZonesArray != null && ZonesArray.size() > 0)
            {
                System.out.println("CashUtils.update_distance ,ssssss here is the main size greater than 0");
                zones = ZonesArray;


            }else {
                System.out.println("CashUtils.update_distance ,ssssss here is the not greater than 0 ");
                zones = new ArrayList<ParkingZoneItem>();

            }


        }else {
            System.out.println("CashUtils.update_distance ,ssssss there is no CachedParking Found .");
            zones = new ArrayList<ParkingZoneItem>();
        }

        return zones;
    }
    /**
     * Returns the plain average of the polygon's vertices. Example: points (25.0, 55.0) and (25.2,
     * 55.4) give (25.1, 55.2).
     */
    public static LatLng centroid_zone(NearbyZone points){
        LatLng centroid = null;
        try {
            Double[] centroid_ = {0.0, 0.0};
            for (int i = 0; i < points.getPoints().size(); i++) {
                LatLng temp = points.getPoints().get(i);
                centroid_[0] += temp.latitude;
                centroid_[1] += temp.longitude;
            }
            // With no points both sums stay 0.0 and the Double division yields NaN without
            // throwing. The catch handles exceptions such as a null point list and returns (0, 0).
            int totalPoints = points.getPoints().size();
            centroid_[0] = centroid_[0] / totalPoints;
            centroid_[1] = centroid_[1] / totalPoints;

            centroid = new LatLng(centroid_[0],centroid_[1]);
        }catch (Exception ex)
        {
            ex.printStackTrace();
            centroid = new LatLng(0.0,0.0);
        }
        return centroid;

    }
    /**
     * For each asset polygon, stamps the stored zones whose name equals the polygon description,
     * ignoring case. Each gets the polygon's vertex centroid, its position in the asset as
     * gson_instance_id, and updated set to true. A null or empty input returns a new empty list;
     * otherwise the input list itself is edited and returned. A failure while matching one polygon
     * is logged and the loop moves on.
     */
    public static ArrayList<ParkingZoneItem> UpdateParkingZone(ArrayList<ParkingZoneItem> parkingZoneListt)
    {
        ArrayList<ParkingZoneItem> parkingZoneList ;
        if(parkingZoneListt != null)
        {
            if(parkingZoneListt.size() > 0)
            {
                parkingZoneList = parkingZoneListt;
                ArrayList<NearbyZone> nearestParkingZones = CashUtils.getparkingZoneUTIL();
                for (int i = 0; i < nearestParkingZones.size(); i++) {

                    NearbyZone lowaest_distance_Nearby = nearestParkingZones.get(i);
                    try {
                        for (int z = 0; z < parkingZoneList.size(); z++) {
                            if (parkingZoneList.get(z).getZoneName().equalsIgnoreCase(lowaest_distance_Nearby.getZoneDesc())) {
                                LatLng center_lat_long = CashUtils.centroid_zone(lowaest_distance_Nearby);
                                // The index ties the zone to its polygon in the asset; for
                                // example, the third JSON object gives id 2. It stays meaningful
                                // only while the asset keeps its order.
                                int Json_zone_id = i;
                                parkingZoneList.get(z).setCenter_latitude(center_lat_long.latitude);
                                parkingZoneList.get(z).setCenter_longitude(center_lat_long.longitude);
                                parkingZoneList.get(z).setGson_instance_id(Json_zone_id);
                                parkingZoneList.get(z).setUpdated(true);

                            }
                        }
                    }catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
                if(parkingZoneList != null)
                {
                    if(parkingZoneList.size() <= 0)
                    {
                        parkingZoneList = new ArrayList<ParkingZoneItem>();
                    }
                }else {
                    parkingZoneList = new ArrayList<ParkingZoneItem>();
                }
            }else {
                parkingZoneList = new ArrayList<ParkingZoneItem>();
            }
        }else {
            parkingZoneList = new ArrayList<ParkingZoneItem>();
        }
        return parkingZoneList;
    }
    /**
     * Same body as UpdateParkingZone.
     */
    public static ArrayList<ParkingZoneItem> UpdateParkingZone_force(ArrayList<ParkingZoneItem> parkingZoneListt)
    {
        ArrayList<ParkingZoneItem> parkingZoneList ;
        if(parkingZoneListt != null)
        {
            if(parkingZoneListt.size() > 0)
            {
                parkingZoneList = parkingZoneListt;
                ArrayList<NearbyZone> nearestParkingZones = CashUtils.getparkingZoneUTIL();
                for (int i = 0; i < nearestParkingZones.size(); i++) {

                    NearbyZone lowaest_distance_Nearby = nearestParkingZones.get(i);
                    try {
                        for (int z = 0; z < parkingZoneList.size(); z++) {
                            if (parkingZoneList.get(z).getZoneName().equalsIgnoreCase(lowaest_distance_Nearby.getZoneDesc())) {
                                LatLng center_lat_long = CashUtils.centroid_zone(lowaest_distance_Nearby);
                                int Json_zone_id = i;
                                parkingZoneList.get(z).setCenter_latitude(center_lat_long.latitude);
                                parkingZoneList.get(z).setCenter_longitude(center_lat_long.longitude);
                                parkingZoneList.get(z).setGson_instance_id(Json_zone_id);
                                parkingZoneList.get(z).setUpdated(true);

                            }
                        }
                    }catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
                if(parkingZoneList != null)
                {
                    if(parkingZoneList.size() <= 0)
                    {
                        parkingZoneList = new ArrayList<ParkingZoneItem>();
                    }
                }else {
                    parkingZoneList = new ArrayList<ParkingZoneItem>();
                }
            }else {
                parkingZoneList = new ArrayList<ParkingZoneItem>();
            }
        }else {
            parkingZoneList = new ArrayList<ParkingZoneItem>();
        }
        return parkingZoneList;
    }
    /**
     * Searches every vertex of every asset polygon for the one closest to the point. When that
     * distance is at most 5000, the polygon and distance are published on RTA and the polygon is
     * returned. Example: a closest vertex at 3200 sets Nearest_Parking_available true with
     * distance 3200; one at 7000 resets the fields and returns null.
     */
    public static NearbyZone CheckNearestZone(Double latitude,Double Lonitude)
    {
        NearbyZone lowaest_distance_Nearby = null;

        // A latitude of exactly 0.0 is taken as no location fix. Because of unboxing, a null
        // latitude throws NullPointerException here.
        if(latitude != 0.0)
        {
            System.out.println("Parking nearest : Can Get Nearest Location =  lat " + latitude);
            System.out.println("Parking nearest : Can Get Nearest Location =  long " + Lonitude);
            ArrayList<NearbyZone> nearestParkingZones = CashUtils.getparkingZoneUTIL();
            if(nearestParkingZones != null)
            {
                if(nearestParkingZones.size() > 0)
                {
                    // Seeded with the first polygon. If no vertex comes under the 1000000 start
                    // value, the distance stays above 5000 and the reset branch below clears the
                    // result.
                    lowaest_distance_Nearby = nearestParkingZones.get(0);
                    double lowest_distance = 1000000;
                    for (int i = 0; i < nearestParkingZones.size(); i++) {
                        for (int j = 0; j < nearestParkingZones.get(i).getPoints().size(); j++) {
                            LatLng point = nearestParkingZones.get(i).getPoints().get(j);
                            double distance = CaclulateDistance.getDistanceBetweenTwoPoints(point.latitude, point.longitude, latitude, Lonitude);

                            if (distance < lowest_distance) {
                                lowest_distance = distance;
                                lowaest_distance_Nearby = nearestParkingZones.get(i);
                            }
                        }
                    }
                    // The limit is inclusive, so a distance of exactly 5000 still counts as
                    // available.
                    if(lowest_distance <= 5000)
                    {
                        RTA.Nearest_Parking_available = true;

                        RTA.Nearest_Zone_Distance      = lowest_distance;
                        RTA.Lowaest_distance_Nearby    = lowaest_distance_Nearby;
                    }else {

                        RTA.Nearest_Parking_available = false;

                        RTA.Nearest_Zone_Distance      = 0.0;
                        RTA.Lowaest_distance_Nearby    = null;
                        lowaest_distance_Nearby = null;
                    }

                }else {
                    RTA.Nearest_Parking_available = false;

                    RTA.Nearest_Zone_Distance      = 0.0;
                    RTA.Lowaest_distance_Nearby    = null;
                    lowaest_distance_Nearby = null;
                }

            }else {
                //Cant get Nearest Parking Data . no need for errors , but just return null
                RTA.Nearest_Parking_available = false;

                RTA.Nearest_Zone_Distance      = 0.0;
                RTA.Lowaest_distance_Nearby    = null;
                lowaest_distance_Nearby = null;
            }
        }else {

            //Cant get Nearest Parking Data . no need for errors , but just return null
            RTA.Nearest_Parking_available = false;

            RTA.Nearest_Zone_Distance      = 0.0;
            RTA.Lowaest_distance_Nearby    = null;
            lowaest_distance_Nearby = null;
        }
        return lowaest_distance_Nearby;
    }


    /**
     * Runs the same search and RTA updates as CheckNearestZone. It returns a NearestZone holding
     * the distance and the description only within 5000, and null otherwise, including for a 0.0
     * latitude.
     */
    public static  NearestZone GetNearestParkingZone(Double latitude , Double longitude )
    {
        NearestZone result = null;
        if(latitude != 0.0)
        {
            System.out.println("Parking nearest : Can Get Nearest Location =  lat " + latitude);
            System.out.println("Parking nearest : Can Get Nearest Location =  long " + longitude);
            ArrayList<NearbyZone> nearestParkingZones = CashUtils.getparkingZoneUTIL();
            if(nearestParkingZones != null)
            {
                if(nearestParkingZones.size() > 0)
                {
                    NearbyZone lowaest_distance_Nearby = nearestParkingZones.get(0);
                    double lowest_distance = 1000000;
                    for (int i = 0; i < nearestParkingZones.size(); i++) {
                        for (int j = 0; j < nearestParkingZones.get(i).getPoints().size(); j++) {
                            LatLng point = nearestParkingZones.get(i).getPoints().get(j);
                            double distance = CaclulateDistance.getDistanceBetweenTwoPoints(point.latitude, point.longitude, latitude, longitude);

                            if (distance < lowest_distance) {
                                lowest_distance = distance;
                                System.out.println("Refresh , Nearest lowest_name = "+  nearestParkingZones.get(i).getZoneDesc());
                                System.out.println("Refresh , Nearest lowest_distance = "+  lowest_distance);
                                lowaest_distance_Nearby = nearestParkingZones.get(i);
                            }
                        }
                    }
                    if(lowest_distance <= 5000)
                    {
                        System.out.println("Refresh , Nearest lowest_distance = "+  lowest_distance);
                        System.out.println("Refresh , Nearest lowaest_distance_Nearby = "+  lowaest_distance_Nearby.getZoneDesc());
                        System.out.println("Refresh , Nearest_Parking_available true 5");

                        RTA.Nearest_Parking_available = true;

                        RTA.Nearest_Zone_Distance      = lowest_distance;
                        RTA.Lowaest_distance_Nearby    = lowaest_distance_Nearby;
                        result = new NearestZone();
                        result.setDistance(lowest_distance);
                        result.setZoneDesc(lowaest_distance_Nearby.getZoneDesc());
                    }else {
                        System.out.println("Refresh , Nearest lowest_distance "+  lowest_distance);
                        System.out.println("Refresh , Nearest lowaest_distance_Nearby = "+lowaest_distance_Nearby.getZoneDesc());

                        System.out.println("Refresh , Nearest_Parking_available false 5");

                        RTA.Nearest_Parking_available = false;

                        RTA.Nearest_Zone_Distance      = 0.0;
                        RTA.Lowaest_distance_Nearby    = null;
                        result = null;
                    }

                }else {
                    System.out.println("Refresh , Nearest_Parking_available false 0");

                    RTA.Nearest_Parking_available = false;

                    RTA.Nearest_Zone_Distance      = 0.0;
                    RTA.Lowaest_distance_Nearby    = null;
                    result = null;
                }

            }else {


                System.out.println("Refresh , Nearest_Parking_available false 0");

                RTA.Nearest_Parking_available = false;

                RTA.Nearest_Zone_Distance      = 0.0;
                RTA.Lowaest_distance_Nearby    = null;
                result = null;
            }
        }else {

            //Cant get Nearest Parking Data . no need for errors , but just return null
            System.out.println("Refresh , Nearest_Parking_available false 1");


            RTA.Nearest_Parking_available = false;

            RTA.Nearest_Zone_Distance      = 0.0;
            RTA.Lowaest_distance_Nearby    = null;
            result = null;
        }
        return result;
    }
    /**
     * Raises RTA.User_Vehicles_Found and loads the list only when vehicles are stored. A missing
     * or empty file leaves RTA as it was.
     */
    public static void CheckVehicles()
    {
        CacheUtils.configureCache(RTA.getContext());
        List<UserVehicleItem> myClassList = (List<UserVehicleItem>) CacheUtils.readObjectFile("cache_file_vehicles", new TypeToken<List<UserVehicleItem>>() {
        }.getType());
        if(myClassList != null)
        {
            if(myClassList.size() > 0)
            {
                RTA.User_Vehicles_Found = true;
                RTA.User_vehicles = (ArrayList<UserVehicleItem>) myClassList;
                RTA.edited = false;
            }

        }
    }
    /**
     * Returns the stored vehicles, or a new empty list when the file is missing. Most vehicle
     * methods start from this read.
     */
    public static ArrayList<UserVehicleItem> GetUserVehice()
    {
        CacheUtils.configureCache(RTA.getContext());
        List<UserVehicleItem> User_vehicles = (List<UserVehicleItem>) CacheUtils.readObjectFile("cache_file_vehicles", new TypeToken<List<UserVehicleItem>>() {
        }.getType());
        if(User_vehicles == null)
        {
            User_vehicles = new ArrayList<UserVehicleItem>();
        }

        return (ArrayList<UserVehicleItem>) User_vehicles;
    }


    /**
     * Returns null outside a fixed window of days set in code. Inside it, returns the per-day
     * timings parsed from the ramdan.json asset, each flagged as today or tomorrow. An unreadable
     * or malformed asset gives an empty list, and single days whose date or time strings fail to
     * parse are left out.
     */
    public static ArrayList<ramadan_time> GetRamadanTiming() {
        ArrayList<ramadan_time> ramadanArray;
        Calendar now = Calendar.getInstance();
        Calendar lastday = Calendar.getInstance();
        // Calendar.getInstance keeps the current time of day, and MONTH is zero-based. Each bound
        // is therefore that calendar day at the current clock time.
        lastday.set(Calendar.YEAR, 2016);
        lastday.set(Calendar.MONTH, 6);
        lastday.set(Calendar.DATE, 6);
        Calendar firstDay = Calendar.getInstance();
        firstDay.set(Calendar.YEAR, 2016);
        firstDay.set(Calendar.MONTH, 5);
        firstDay.set(Calendar.DATE, 6);
        System.out.println("ramadan now is : " + now.toString());
        System.out.println("ramadan lastday is : " + lastday.toString());
        System.out.println("ramadan firstDay is : " + firstDay.toString());
        // Inside means not after the last bound and not before the first, so each bound day itself
        // counts as inside.
        if (now.after(lastday) || now.before(firstDay)) {

            System.out.println("ramadan , today after or befor last day ");
            return null;
        }
        else {
            System.out.println("ramadan , today is from ramadan");
            ramadanArray = new ArrayList<ramadan_time>();
            try {
                // loadJSONfileAsset returns null on a read failure, and the JSONArray constructor
                // then throws into the outer catch, which returns the empty list.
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
                    try {
                        String english_day = obj.getString("english_day");
                        String emsak = obj.getString("emsak");
                        String maghreb = obj.getString("maghreb");
                        // Locale.US keeps the AM/PM markers of "hh:mm a" in English whatever the
                        // device language. For example, "04:15 AM" parses to 04:15 and "07:05 PM"
                        // to 19:05.
                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                        SimpleDateFormat clockFormetter = new SimpleDateFormat("hh:mm a", Locale.US);
                        Date postDate = formatter.parse(english_day);
                        // A time parsed on its own lands on the formatter's base day. The year,
                        // month and date are copied from the day calendar below to move it onto
                        // the right day.
                        Date emsdate = clockFormetter.parse(emsak);
                        Date mogdate2 = clockFormetter.parse(maghreb);
                        Calendar DayCalendar = Calendar.getInstance();
                        Calendar EmsalCal = Calendar.getInstance();
                        Calendar MaghrebCal = Calendar.getInstance();
                        DayCalendar.setTime(postDate);
                        EmsalCal.setTime(emsdate);
                        MaghrebCal.setTime(mogdate2);
                        EmsalCal.set(Calendar.YEAR, DayCalendar.get(Calendar.YEAR));
                        EmsalCal.set(Calendar.MONTH, DayCalendar.get(Calendar.MONTH));
                        EmsalCal.set(Calendar.DATE, DayCalendar.get(Calendar.DATE));

                        MaghrebCal.set(Calendar.YEAR, DayCalendar.get(Calendar.YEAR));
                        MaghrebCal.set(Calendar.MONTH, DayCalendar.get(Calendar.MONTH));
                        MaghrebCal.set(Calendar.DATE, DayCalendar.get(Calendar.DATE));
                        ramadan_time_item.setDay_callendar(DayCalendar);
                        ramadan_time_item.setEmsak_calendar(EmsalCal);
                        ramadan_time_item.setMaghreb_calendar(MaghrebCal);
                        // Only the day of the month is compared. For example, a row for the 14th
                        // is today when now is the 14th, and tomorrow when now is the 13th.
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
                        // A bad row is logged and skipped; the loop continues with the next day.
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


    /**
     * Parses the parking_zones_locations.json asset into NearbyZone polygons. Each array element
     * is an object whose single key is the zone description and whose value is a comma-separated
     * string of numbers. If the asset cannot be read or parsed the whole result is an empty list,
     * while a bad number only drops its own point.
     */
    public static ArrayList<NearbyZone> getparkingZoneUTIL()
    {
        ArrayList<NearbyZone>                 nearestParkingZones = new ArrayList<NearbyZone>();
        try
        {
            JSONArray parkingZonesLoc     =   new JSONArray(loadJSONFromAsset());
            for (int i = 0; i < parkingZonesLoc.length(); i++) {
                JSONObject obj = parkingZonesLoc.getJSONObject(i);
                NearbyZone nearbyZone = new NearbyZone();
                nearbyZone.setZoneDesc((String) obj.names().get(0));
                // split(",[ ]*") also removes the spaces after each comma. For example, "55.30,
                // 25.20, 55.31,25.21" becomes four strings and therefore two points.
                List<String> pointsList = Arrays.asList(obj.getString((String) obj.names().get(0)).split(",[ ]*"));
                ArrayList<LatLng> temp = new ArrayList<LatLng>();

                // points are stored as longitude, latitude pairs
                for (int j = 0; j < pointsList.size(); j += 2) {
                    try {
                        // An odd trailing number has no partner and is skipped.
                        if ((j + 1) < pointsList.size()) {
                            // LatLng takes latitude first, hence j+1 before j: the pair 55.30,
                            // 25.20 becomes LatLng(25.20, 55.30).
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
            return  new ArrayList<NearbyZone>();
        }
    }


    /**
     * Returns the tag ids that CacheNOL records, as strings. Returns an empty list when none are
     * stored.
     */
    public static ArrayList<String> GetNOLCards_Tagid() {

        ArrayList<String> tag_ids = new ArrayList<String>();
        CacheUtils.configureCache(RTA.getContext());
        List<NolTags> tags = (List<NolTags>) CacheUtils.readObjectFile("cache_file_nol_tags", new TypeToken<List<NolTags>>() {
        }.getType());
        if (tags != null) {
            for (int i = 0; i < tags.size(); i++) {
                tag_ids.add(tags.get(i).getTagID().toString());
            }
        }

        return tag_ids;
    }

    /**
     * Flattens the license-number records into plain strings, in stored order.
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
     * Flattens the traffic-number records into plain strings. Returns an empty list when the file
     * is missing.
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

    /**
     * Plate numbers as strings via String.valueOf, so 12345 becomes "12345".
     */
    public static ArrayList<String> GetPlatesNumbers() {
        CacheUtils.configureCache(RTA.getContext());
        List<Plate> myClassList = (List<Plate>) CacheUtils.readObjectFile("cache_file_plates_numbers", new TypeToken<List<Plate>>() {
        }.getType());
        if (myClassList == null) {
            myClassList = new ArrayList<Plate>();
        }
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < myClassList.size(); i++) {
            list.add(String.valueOf(myClassList.get(i).getPlateNo()));
        }

        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }


    /**
     * Empties both the license list and the license-number list, so GetLicenses and
     * GetLicenseNumbers return nothing afterwards.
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
     * Empties the traffic list and resets RTA's license-expiry fields to match. blackPoints is
     * cleared in place.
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
     * Empties the stored vehicles and RTA's vehicle fields. The deleted-vehicle list is left for
     * ClearDeletedVehicleVehice.
     */
    public static void Clear_vehicles() {
        CacheUtils.configureCache(RTA.getContext());
        CacheUtils.writeObjectFile("cache_file_vehicles", new ArrayList<>());
        CacheUtils.configureCache(RTA.getContext());
        RTA.User_Vehicles_Found = false;
        RTA.User_vehicles       = new ArrayList<>();
    }


    /**
     * Builds a User from the default SharedPreferences while RTA.loggedin is true. It returns null
     * when logged out or when reading throws. Missing keys come back as empty strings, so the null
     * checks below do not fire for absent keys. The English first name is read from userName_en
     * and the last name from lastName_en.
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
     * Same as GetUser but reads the temp_-prefixed keys. The exception is nationality_id, which is
     * read from the unprefixed key.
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
     * Builds a user from the stored profile whatever RTA.loggedin says. It returns null when
     * user_id is empty, which is what ClearLoginUser leaves behind. It reads fewer fields than
     * GetUser (no titles, language or verification) and takes the last name from the last_name_en
     * key.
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
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * Get_Parking_Balance sees the value straight away.
     */
    public static void Cash_Parking_Balance(String parkingBal) {
        SharedPreferences parking_balance = PreferenceManager
                .getDefaultSharedPreferences(RTA.getContext());
        SharedPreferences.Editor editor = parking_balance.edit();
        editor.putString("parking_balance", parkingBal);
        editor.apply();
    }

    /**
     * An empty string means no balance is stored. Update_Parking_Balance relies on that.
     */
    public static String Get_Parking_Balance() {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(RTA.getContext());
        return sharedPreferences.getString("parking_balance", "");
    }


    /**
     * Blanks the key rather than removing it, which Get_Parking_Balance reports as empty.
     */
    public static void Clear_Parking_balance() {
        SharedPreferences parking_balance = PreferenceManager
                .getDefaultSharedPreferences(RTA.getContext());
        SharedPreferences.Editor editor = parking_balance.edit();
        editor.putString("parking_balance", "");
        editor.apply();
    }


    /**
     * Only forwards the card list to the watch connector and logs its size.
     */
    public static void CheckAllNolCards(ArrayList<NOLItem> nol_items) {
        Log.i("WatchAPIConnector", "CheckAllNolCards Num: " + nol_items.size());
        WatchAPIConnector.send_nol_items(nol_items);
    }

    /**
     * Copies the stored balance into RTA. An empty value marks the balance as unavailable.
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

        // Uses the default time zone and locale from Calendar.getInstance.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * Keeps only the calendar day at midnight in Joda's default zone. It adds 1 to the month
     * because Calendar months start at 0 and Joda-Time months at 1. For example, MONTH 0 with DATE
     * 5 becomes DateTime(year, 1, 5, 0, 0, 0).
     */
    public static DateTime CalendarToTime(Calendar calendar) {
        DateTime date = new DateTime(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), 0,
                0, 0);
        return date;
    }

    /**
     * Returns the parking-zones asset as UTF-8 text, or null on IOException. getparkingZoneUTIL
     * turns that null into an empty zone list.
     */
    static String loadJSONFromAsset()
    {

        String json = null;
        InputStream is = null;

        try {
            is = RTA.getContext().getAssets().open("parking_zones_locations.json");
            // The buffer is sized from available() and filled by a single read call.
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
     * Same read for any asset name. GetRamadanTiming passes its file name here.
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
     * Same read for the kiosk list asset. Returns null on IOException.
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



    /**
     * Negates values at or below zero: -10 gives 10 and 0 stays 0. Positive values pass through
     * unchanged.
     */
    public static int AbsoluteValue(int a)
    {
        if(a<=0) {  a = 0 -  a; }
        return a;
    }

    /**
     * Empties the registered-notification list, then the notification list through
     * DeleteAllNotificationItem.
     */
    public static void ClearNotifications()
    {
        CacheUtils.writeObjectFile("cash_registered_not", new ArrayList<>());
        CacheUtils.configureCache(RTA.getContext());
        DeleteAllNotificationItem();
    }

    public static void checkSignin() {

    }

    public static void CheckNearestStation(NearbyStationItem nearest_station) {


    }

    /**
     * Empties the cash_file_plate list read by GetLocalPlates. The parking-plate list has its own
     * clear, Clear_Parking_vehicle.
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
     * Reads from the separate ParkingSuccess preferences file, not the default one. Returns 0 when
     * nothing was ever stored.
     */
    public static Long GetParkingfromPrefernce() {

        SharedPreferences sharedPreferences = RTA.getContext().getSharedPreferences("ParkingSuccess", Context.MODE_PRIVATE);
        return sharedPreferences.getLong("SuccessParking" , 0);

    }



    // Static helpers that manage parking zone durations, notification and reminder preferences,
    // user login caching, and the cached list of taxi bookings.

    public static parking_vehicle Update_Available_Durations(parking_vehicle item_to_add, String selectedHours) {
        // Shrinks the list of durations still offered for a ticket after an extension. The last
        // entry holds the current maximum and is lowered by the selected hours; at zero the list
        // is emptied. Otherwise that many entries are removed, walking back from the one before
        // the last. Example: durations 1,2,3,4 with 1 hour selected: the maximum becomes 3 and the
        // entry at index 2 goes, leaving 1,2,3. A non-numeric selectedHours throws
        // NumberFormatException.
        Integer Seletedhours = Integer.valueOf(selectedHours);
        System.out.println("extend , selectedhours : "+Seletedhours);
        ArrayList<AvailableZoneDuration> CurrentZoneList = item_to_add.getAvailableZones();
        System.out.println("extend , old CurrentZoneList size :  "+CurrentZoneList.size());
        System.out.println("extend , old CurrentZoneList :  "+CurrentZoneList.toString());
        Integer Current_Max = CurrentZoneList.get(CurrentZoneList.size() - 1).getZoneDuration();
        System.out.println("extend , The old Current_Max duration:  "+Current_Max);

        CurrentZoneList.get(CurrentZoneList.size() - 1).setZoneDuration(Current_Max - Seletedhours);
        System.out.println("extend , The New Max is :  "+ (Current_Max - Seletedhours) );
        // When the selected hours use up the whole maximum, no duration is left to extend with.
        if((Current_Max -Seletedhours) == 0){
            item_to_add.setAvailableZones(new ArrayList<>());
        }else{
            // Removal starts at the entry before the last, so the lowered maximum stays at the
            // end.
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
     * Replaces the ticket's offered durations with the tariffs for its zone letter. Letters are
     * tested with contains in the order D, C, F, so a zone string containing both D and C gets the
     * D list. Zone D adds a fifth DURATION_14 entry; any other zone leaves the list unchanged.
     */
    public static parking_vehicle Get_AvailableZoneDurations(parking_vehicle item_to_add) {
        if (item_to_add.getZone_selected().contains("D")){
            ArrayList<AvailableZoneDuration> obj = new ArrayList<>();
            obj.add(new AvailableZoneDuration(AvailableZoneDuration.DURATION_1, Double.valueOf(ZonesTraiff.GetZoneTraiff("D","1",false))));
            obj.add(new AvailableZoneDuration(AvailableZoneDuration.DURATION_2,Double.valueOf(ZonesTraiff.GetZoneTraiff("D","2",false))));
            obj.add(new AvailableZoneDuration(AvailableZoneDuration.DURATION_3,Double.valueOf(ZonesTraiff.GetZoneTraiff("D","3",false))));
            obj.add(new AvailableZoneDuration(AvailableZoneDuration.DURATION_4,Double.valueOf(ZonesTraiff.GetZoneTraiff("D","4",false))));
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

    /**
     * GetGlobalNotificationEnabled reads the same general_notification key.
     */
    public static void SetGeneralNotificationEnabled(boolean isChecked) {
        try {
            final SharedPreferences.Editor Editor1=PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit();
            Editor1.putBoolean("general_notification",isChecked).apply();
        }catch (Exception ex ){
            ex.printStackTrace();
        }
    }

    /**
     * GetLocalNotificationEnabled reads the same local_notification key.
     */
    public static void SetLocalNotificationEnabled(boolean isChecked) {
        try {
            final SharedPreferences.Editor Editor1=PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit();
            Editor1.putBoolean("local_notification",isChecked).apply();
        }catch (Exception ex ){
            ex.printStackTrace();
        }
    }

    /**
     * Defaults to enabled both when the key is unset and when reading throws.
     */
    public static boolean GetLocalNotificationEnabled(){
        try {
            return PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).getBoolean("local_notification",true);
        }catch (Exception ex ){
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Defaults to enabled both when the key is unset and when reading throws.
     */
    public static boolean GetGlobalNotificationEnabled(){
        try {
            return PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).getBoolean("general_notification",true);
        }catch (Exception ex ){
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Records that the Ramadan reminders were scheduled, so GetRamadanSchedualed answers true
     * afterwards.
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
     * False until CheckRamadanAsScedualed runs. If reading throws it answers true, which treats
     * the reminders as already scheduled.
     */
    public static boolean GetRamadanSchedualed(){
        try {
            return PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).getBoolean("ramadan_notification",false);
        }catch (Exception ex ){
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * The form lives only in a static field on RTA, not in any cache file, so it does not survive
     * a process restart.
     */
    public static void SaveMadinatiForm(MadinatiForm item){
        RTA.madinatiForm = item;
    }

    /**
     * Returns a fresh empty form when none is held. That fresh form is not stored back.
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
     * False when the key is unset or reading throws.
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

    /**
     * Defaults to false, so the details popup stays off until setDetails_PopUp_Enable stores true.
     */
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

    /**
     * Defaults to false, so the GPS popup stays off until setGPS_PopUp_Enable stores true.
     */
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
     * Writes the linkage id only when GetUser returns a user, which needs RTA.loggedin. Later
     * GetUser calls pick the value up from the preference.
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
     * Remembers the username under rta_user and stores an empty rta_pass, so getCashedRTA_user
     * hands back an empty password.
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
     * Returns empty strings when nothing is stored or reading throws.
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

    /**
     * Same as Cash_new_user_details_RTA but under the myid_ keys.
     */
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

    /**
     * Returns empty strings when nothing is stored or reading throws.
     */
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
     * Stores the current time as a string of epoch milliseconds. Get_last_success_refresh parses
     * it back.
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
     * Falls back to the current time when nothing is stored or the value does not parse, so a
     * fresh install reports a refresh just now.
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
     * Stores now plus two hours as a millisecond string under min_date_reminder.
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
     * Returns null when the key is unset or does not parse, otherwise the stored instant, so
     * callers must handle null.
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
     * Blanks the rememberlocation key, wipes the whole Parking_Location preferences file and
     * resets RTA's remembered-location fields.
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
     * Upserts a booking by job number, ignoring case. Bookings without a job number are ignored.
     * After the write the list goes to the watch, and CheckTaxiStatus recomputes RTA.taxi_booked
     * even when there was no context to write with.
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
                // No break, so every stored booking with that job number is replaced. The booking
                // is appended only when none matched.
                if(all_Booking_items.get(i).getJobNumber().equalsIgnoreCase(taxi_booking_item.getJobNumber())){
                    all_Booking_items.set(i,taxi_booking_item);
                    founded = true;
                    System.out.println("Taxi_status CashTaxiBookingArrayList ,Cashing : updated ... " );
                }
            }
            if (!founded)
                all_Booking_items.add(taxi_booking_item);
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
     * Like CashTaxiBooking_item but only replaces existing entries. An unknown job number leaves
     * the list unchanged, though it is still rewritten and the watch is still notified.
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
     * Removes the last booking with the job number from the active list and rewrites it. The given
     * booking is then appended to history even if it was not in the active list.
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
     * Overwrites the active bookings with the given list, notifies the watch and recomputes
     * RTA.taxi_booked. Without a context nothing happens, not even the status check.
     */
    public static void CashTaxiBookingArrayList(ArrayList<Taxi_Booking> item) {

        System.out.println("CTR CashUtils.CashTaxiBookingArrayList");
        if (RTA.getContext()!=null){
            CacheUtils.configureCache(RTA.getContext());
            CacheUtils.writeObjectFile("cash_file_taxi_booking", item);
            CacheUtils.configureCache(RTA.getContext());
            WatchAPIConnector.sendTaxiBooking(item);
            try {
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
     * Returns the active bookings, or an empty list when the context or the file is missing.
     */
    public static ArrayList<Taxi_Booking> GetTaxiBookingArrayList() {
        ArrayList<Taxi_Booking> taxiBookings;
        CacheUtils.configureCache(RTA.getContext());
        if (RTA.getContext()!=null){
            CacheUtils.configureCache(RTA.getContext());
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
     * Empties the active list and recomputes RTA.taxi_booked, which becomes false.
     */
    public static void ClearTaxiBookingArrayList() {
        CacheUtils.configureCache(RTA.getContext());
        ArrayList<Taxi_Booking> taxiBookings=new ArrayList<>();
        CacheUtils.writeObjectFile("cash_file_taxi_booking", taxiBookings);
        CacheUtils.configureCache(RTA.getContext());
        CheckTaxiStatus();
    }




    /**
     * Appends to history without a duplicate check. RemoveCashTaxiBooking_item and
     * RemoveThisBooking both feed it.
     */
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

    /**
     * Returns the history list, or an empty list when the file or the context is missing.
     */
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

    /**
     * Removes the last history entry with the job number, ignoring case. The list is rewritten
     * even if nothing matched.
     */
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

    /**
     * Defaults to showing the popup when the key is unset or reading throws.
     */
    public static boolean getShowUserLocationPopupStatus() {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
            return preferences.getBoolean("your_location_popup", true);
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

    /**
     * Removes a booking from the active list by job number, taking the last match. Only when it
     * was found is the booking moved to history. The rewrite goes through
     * CashTaxiBookingArrayList, which also notifies the watch and recomputes RTA.taxi_booked.
     */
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

    /**
     * Sets RTA.taxi_booked to true when at least one stored booking is in Advanced_Booking,
     * Job_is_Dispatching or Job_Dispatched, and false otherwise. Entries with a null job number,
     * job status or status are only logged. Example: one Job_Dispatched booking next to one with
     * any other status gives true.
     */
    public static void CheckTaxiStatus () {
        boolean Data_Available = false;
        ArrayList<Taxi_Booking> Available_Booking = CashUtils.GetTaxiBookingArrayList ();
        if (Available_Booking != null && Available_Booking.size () > 0)
            for (int i = 0; i < Available_Booking.size (); i++) {
                // && binds tighter than ||, so this reads: null entry, or non-null with a null job
                // number, or null job status, or null status. The first test short-circuits before
                // a null entry is dereferenced.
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

    /**
     * Appends to the user or the guest favorites file, chosen by RTA.loggedin. There is no
     * duplicate check, so callers can ask CheckIfFavoriteAddedToCash first.
     */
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

    /**
     * Acts only for logged-in users. It removes the first favorite whose service and sub-service
     * types are == to the given one's, then rewrites the file.
     */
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
                        // The break ends the for-each right after the removal, before its iterator
                        // moves on over the changed list.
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

    /**
     * Empties only the user favorites file, and only while logged in. ClearLoginUser therefore
     * calls it before setting loggedin to false.
     */
    public static void ClearFavourite() {
        if (RTA.loggedin) {
            CacheUtils.configureCache(RTA.getContext());
            if (CacheUtils.hasCache("cache_file_favorite_services_user")) {
                CacheUtils.writeObjectFile("cache_file_favorite_services_user", new ArrayList<FavoriteModel>());
            }
        }
    }
    /**
     * Returns the user or guest list for the current login state, or null when hasCache reports no
     * such file.
     */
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

    /**
     * Reports whether hasCache finds a favorites file for the current login state, not whether
     * that file holds any entries.
     */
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
    /**
     * True when the list for the current login state has an entry whose service and sub-service
     * types are == to the given model's.
     */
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

    /**
     * Holds a count under mstore_details. ClearLoginUser writes -1 here.
     */
    public static void CashmStoreDocs (int mDocs) {
        try {
            System.out.println ("CashUtils.CashmStoreDocs ");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences (RTA.getContext ());
            preferences.edit ().putInt ("mstore_details", mDocs).apply ();
        } catch (Exception ex) {
            ex.printStackTrace ();
        }
    }

    /**
     * Returns -1 when nothing was stored and 0 when reading throws.
     */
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

    /**
     * Stored as a string. ClearLoginUser blanks it with an empty string.
     */
    public static void cashGreenPointsScore (String renk) {
        try {
            System.out.println ("CashUtils.cashGreenPointsScore , get the rank");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences (RTA.getContext ());
            preferences.edit ().putString ("green_renk", renk).apply ();
        } catch (Exception ex) {
            ex.printStackTrace ();
        }
    }

    /**
     * Returns an empty string both when nothing is stored and when reading throws.
     */
    public static String GetGreenPoints () {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences (RTA.getContext ());
            return preferences.getString ("green_renk", "");
        } catch (Exception ex) {
            ex.printStackTrace ();
        }
        return "";
    }

    /**
     * Stores the full Tile objects for the dashboard order. A failure is logged and the order is
     * not saved.
     */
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

    /**
     * Returns null when nothing is stored or reading fails, so callers need a default order.
     */
    public static ArrayList<Tile> getTilesOrder(){
        try{
            CacheUtils.configureCache(RTA.getContext ());
            ArrayList<Tile> amenityItems  = CacheUtils.readObjectFile ("cache_file_tile_order", new TypeToken<ArrayList<Tile>>(){}.getType());
            return  amenityItems;
        }catch (Exception ex){ex.printStackTrace ();}
        return null;
    }

    /**
     * Second form of the order, a list of integers kept in its own file.
     */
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

    /**
     * Returns null when nothing is stored or reading fails.
     */
    public static ArrayList<Integer> getTilesOrder2(){
        try{
            CacheUtils.configureCache(RTA.getContext ());
            ArrayList<Integer> amenityItems  = CacheUtils.readObjectFile ("cache_file_tile_order_2", new TypeToken<ArrayList<Integer>>(){}.getType());
            return  amenityItems;
        }catch (Exception ex){ex.printStackTrace ();}
        return null;
    }

    /**
     * Stores the version name as a single String object. GetCashedVersionName reads it back with
     * String.class.
     */
    public static void  CashVersionName (String version_Name) {
        CacheUtils.configureCache (RTA.getContext ());
        CacheUtils.writeObjectFile ("cache_file_version", version_Name);
        CacheUtils.configureCache (RTA.getContext ());
    }

    /**
     * Returns null when reading fails.
     */
    public static String GetCashedVersionName () {
        try {
            return CacheUtils.readObjectFile ("cache_file_version", String.class);
        } catch (Exception ex) {
            ex.printStackTrace ();
        }
        return null;
    }

    /**
     * Stored under Userid_login in the default preferences. GetUserName reads it back.
     */
    public static void CashTempUserName (String user) {
        try {
            System.out.println ("CashUtils.CashTempUserName : Userid");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences (RTA.getContext ());
            preferences.edit ().putString ("Userid_login", user).apply ();
        } catch (Exception ex) {
            ex.printStackTrace ();
        }
    }

    /**
     * Stored under password_login in the default preferences. GetPassword reads it back.
     */
    public static void CashTempPassword (String pass) {
        try {
            System.out.println ("CashUtils.CashTempPassword : pass");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences (RTA.getContext ());
            preferences.edit ().putString ("password_login", pass).apply ();
        } catch (Exception ex) {ex.printStackTrace ();}
    }

    /**
     * Returns an empty string when the key is unset or reading throws.
     */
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

    /**
     * Logs the user out locally. It empties the per-user cache files and preferences and cancels
     * alarms. It then blanks the profile keys, flips RTA.loggedin, pushes the GTM logout event,
     * resets RTA and sets the old-user flag. remove_Nol_File runs both first and last in the
     * clearing sequence.
     */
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
        // This must run while RTA.loggedin is still true, because ClearFavourite acts only for a
        // logged-in user.
        CashUtils.ClearFavourite();
        CashUtils.cashGreenPointsScore ("");
        CashUtils.CashmStoreDocs (-1);
        CashUtils.Clear_Cash_Salik ();
        CashUtils.remove_Nol_File ();


        // Set only after the clears above, since ClearFavourite checks it.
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
        // The traffic number is reset to "u", the same value set on RTA.TFN_found below.
        editor.putString ("trafficNo", "u");
        editor.putBoolean ("is_mobile_verified", false);
        editor.putString ("id_number", "");
        // commit writes synchronously, so the blanked profile is on disk before the GTM push and
        // RTA.clear run.
        editor.commit ();
        RTA.TFN_found = "u";
        RTA.pager_index = 1;
        GTM gtm = GTM.newInstance (RTA.getContext ());
        gtm.Push_logout_user ();
        RTA.clear ();
        UpdateOldUserStatus ();
    }


    /**
     * Empties the NOL card list and the plate-fines list and resets the RTA fields tied to them.
     * Returns true on success and false if an exception was caught.
     */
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

    /**
     * Marks that a logged-in user has logged out. GetoldUserStatus reads this flag.
     */
    private static void UpdateOldUserStatus () {
        try {
            System.out.println ("_logout CashUtils.UpdateOldUserStatus: here to set the old user is updates");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences (RTA.getContext ());
            preferences.edit ().putBoolean ("old_user_logged_out", true).apply ();
        } catch (Exception ex) { ex.printStackTrace (); }
    }

    /**
     * Returns false until a logout has happened, and also when reading throws.
     */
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

    /**
     * id.intValue() throws on a null id; the catch logs it.
     */
    public static void setsessionID(Integer id) {
        try {
            System.out.println("Track : set the sessionID : " + id);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit();
            editor.putInt("sessionID", id.intValue()).apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Defaults to 1 both when the key is unset and when reading throws.
     */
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
