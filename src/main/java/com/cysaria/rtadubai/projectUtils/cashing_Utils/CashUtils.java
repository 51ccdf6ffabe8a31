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

public class CashUtils {

    private static final String CACHE_FILE_FAVORITE_SERVICES_GUEST = "cache_file_favorite_services_guest";
    private static final String CACHE_FILE_FAVORITE_SERVICES_USER = "cache_file_favorite_services_user";
    private static final String CACHE_FILE_FINES_BY_PLATE = "cache_file_fines_by_plate";
    private static final String CACHE_FILE_LICENSE = "cache_file_license";
    private static final String CACHE_FILE_LICENSE_NUMBERS = "cache_file_license_numbers";
    private static final String CACHE_FILE_License_DELETED = "cache_file_license_deleted";
    private static final String CACHE_FILE_NOLS_TAGS = "cache_file_nol_tags";
    private static final String CACHE_FILE_PARKING_ZONES = "cache_file_parking_zones";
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
    private static final String CASH_FILE_LICENSE_NUMBERS = "cache_file_license_number";
    private static final String CASH_FILE_REGISTERED_NOTIFICATION = "cash_registered_not";
    public static final String CACHE_FILE_PLATES = "cash_file_plate";
    public static final String CACHE__PARKING_PLATES = "cash_file_plate_parking";
    public static final String CACHE_PLATE = "cash_file_plate";
    public static final String CACHE_FILE_PARKING_VEHICLES = "cash_file_parking_vehicle";
    private static final String CACHE_FILE_TERMS_POLICIES = "cash_file_terms_policy";
    public static final String CASH_FILE_PLATES_NUMBERS = "cache_file_plates_numbers";
    private static final String CACHE_FILE_NOLS = "cache_file_nol";
    private static final String CACHE_FILE_NOL_DELETED = "cache_file_nol_deleted";
    /**
     * Taken from RTA when an instance is created; the static methods read RTA.getContext() on
     * every call instead.
     */
    private Context context = RTA.getContext();
    private static final String CACHE_FILE_NOTIFICATIONS = "cache_file_notifications";

    /**
     * Reads the terms and policy entity stored as the first element of a one-item list. Returns
     * null when there is no context or the list is empty.
     */
    public static TermsConditions_Policy_entity Get_Cashed_termsConditions() {
        CacheUtils.configureCache(RTA.getContext());
        TermsConditions_Policy_entity termsConditions_policy_entity = null;
        if (RTA.getContext() != null) {
            CacheUtils.configureCache(RTA.getContext());
            Type type = new TypeToken<List<TermsConditions_Policy_entity>>() {
            }.getType();
            List<TermsConditions_Policy_entity> TermsArray = (List<TermsConditions_Policy_entity>) CacheUtils.readObjectFile(
                    CACHE_FILE_TERMS_POLICIES,
                    type);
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

    public static void Cash_termsConditions(TermsConditions_Policy_entity termsConditionsItem) {
        if (RTA.getContext() != null) {
            CacheUtils.configureCache(RTA.getContext());
            // Stored as a single-element list, replacing whatever was cached before, so the reader
            // only ever takes the first item.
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

    /**
     * A plate counts as already cached when its plate number compares equal with == to a cached
     * one.
     */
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

            // The cached plate list is replaced by new_plates, so after this call the file holds
            // only the given plate, or nothing when it was found already.
            myClassList.clear();
            myClassList.addAll(new_plates);

            System.out.println("plate_cash  , the  cashed array is  " + myClassList.toString());
            CacheUtils.writeObjectFile(CASH_FILE_PLATES_NUMBERS, myClassList);
            CacheUtils.configureCache(RTA.getContext());
        }
    }


    public static CashUtils newInstance() {
        CashUtils instance = new CashUtils();
        return instance;
    }

    /**
     * TileActivation is not used by this method.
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
            try {
                System.out.println("test : temp.getPLateSourceid() : " + temp
                        .getPLateSourceid());
                System.out.println("test : item_to_add.getPLateSourceid()) : " +
                        item_to_add.getPLateSourceid());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // An existing entry is updated in place only when plate number, plate source id and
            // selected zone all match. The zone and source comparisons ignore case, the plate
            // number comparison does not.
            if (temp.getPlate_number().equals(item_to_add.getPlate_number())) {
                if (temp.getPLateSourceid().equalsIgnoreCase(item_to_add.getPLateSourceid())) {
                    if (temp.getZone_selected().equalsIgnoreCase(item_to_add.getZone_selected())) {
                        found = true;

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
        // The whole list is rewritten in both branches. The only difference is whether the new
        // item was appended.
        if (found) {
            System.out.println("test , here found 1");
            CacheUtils.writeObjectFile(CACHE_FILE_PARKING_VEHICLES, myClassList);
        } else {
            System.out.println("test , here found 2");
            myClassList.add(item_to_add);
            CacheUtils.writeObjectFile(CACHE_FILE_PARKING_VEHICLES, myClassList);
        }
        CacheUtils.configureCache(RTA.getContext());

        if (myClassList.size() > 0) {
            System.out.println("test , here found 3");
            RTA.vehicle_parked = true;
            RTA.my_parking_vehicle = (ArrayList<parking_vehicle>) myClassList;
            RTA.edited = false;
            RTA.parking_last = "park";
        }
        // Returns true when the vehicle was appended as a new entry, false when an existing entry
        // was updated.
        return !found;
    }

    public static void Cash_ActiveTickets
            (ArrayList<parking_vehicle> ActiveTickets, boolean TileActivation) {
        CacheUtils.configureCache(RTA.getContext());
        ArrayList<parking_vehicle> old_parking_vehicle = GetParkedVehicle();

        try {
            for (int i = 0; i < ActiveTickets.size(); i++) {

                // Only tickets with a non-null expiry time later than now are matched or
                // scheduled. Null, expired or invalid tickets still stay in the list that is
                // written to the cache at the end.
                if (ActiveTickets.get(i) != null
                        && ActiveTickets.get(i).getExpored_time() != null
                        && ActiveTickets.get(i).getExpored_time().after(Calendar.getInstance())) {
                    boolean found = false;

                    // An old entry matches only when plate number, plate source id and plate type
                    // id all agree, ignoring case; zone is not compared here, unlike
                    // CashNewParkedVehicle.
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

                            // A cached entry with no notified flag is treated as already notified
                            // with notification id -1, so the branch below copies -1 onto the
                            // incoming ticket and schedules nothing for it.
                            if (old_parking_vehicle.get(j).getNotified() == null) {
                                System.out.println
                                        ("parking_not parking alert , old item notified is null ");
                                old_parking_vehicle.get(j).setNotified(true);
                                old_parking_vehicle.get(j).setNotification_id(-1);
                            }
                            // When the old entry was notified, the incoming ticket inherits its
                            // notification id and flag, so the same ticket does not get a second
                            // scheduled notification.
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

                                // When the old entry was not notified, its notification is
                                // cancelled by id and a fresh one is scheduled for the incoming
                                // ticket, which keeps the old id.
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

                        ActiveTickets.get(i).setNotified(false);
                        // This writes the ticket into the cached file and updates the RTA parking
                        // fields. That write is then replaced by the full ActiveTickets list
                        // below.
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

        // The cached parking list is replaced by exactly the incoming tickets, so cached vehicles
        // absent from ActiveTickets are dropped.
        CacheUtils.writeObjectFile(CACHE_FILE_PARKING_VEHICLES, ActiveTickets);
        CacheUtils.configureCache(RTA.getContext());

        // With an empty ActiveTickets the RTA parking fields keep their previous values.
        if (ActiveTickets.size() > 0) {
            System.out.println(" parking_not test , here found 3");
            RTA.vehicle_parked = true;
            RTA.my_parking_vehicle = ActiveTickets;
            RTA.edited = false;
            RTA.parking_last = "park";
        }
    }

    /**
     * The list is read and written back unchanged; only the RTA fields are cleared, and only when
     * the cached list is not empty. Always returns true.
     */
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

    public static ArrayList<parking_vehicle> GetParkedVehicle() {
        CacheUtils.configureCache(RTA.getContext());
        List<parking_vehicle> myClassList = (List<parking_vehicle>) CacheUtils
                .readObjectFile(CACHE_FILE_PARKING_VEHICLES,
                        new TypeToken<List<parking_vehicle>>() {
                        }.getType());
        if (myClassList == null) {
            myClassList = new ArrayList<parking_vehicle>();
        }
        // The RTA fields always reflect the cached list after this call, with an empty list when
        // nothing is cached.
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
        // RTA fields are changed only while vehicle_parked is false, so an existing parked state
        // is never overwritten here.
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

    public static boolean RemoveParkedVehicle(parking_vehicle parking_vehicle1) {
        boolean success = false;
        CacheUtils.configureCache(RTA.getContext());
        List<parking_vehicle> myClassList = (List<parking_vehicle>) CacheUtils.readObjectFile(CACHE_FILE_PARKING_VEHICLES, new TypeToken<List<parking_vehicle>>() {
        }.getType());
        if (myClassList == null)
            myClassList = new ArrayList<parking_vehicle>();

        Integer Foundedposition = null;
        for (int i = 0; i < myClassList.size(); i++) {
            if (myClassList.get(i).getPlate_number().trim()
                    .equalsIgnoreCase(parking_vehicle1.getPlate_number().trim())) {
                Foundedposition = i;
            }
        }

        try {
            if (Foundedposition != null) {
                // Foundedposition is an Integer, so this call resolves to remove(Object) and is
                // followed by the index-based remove below.
                success = myClassList.remove(Foundedposition);
                ArrayList<parking_vehicle> temppCashedArray = (ArrayList<parking_vehicle>) myClassList;
                temppCashedArray.remove((int) Foundedposition);

                RTA.my_parking_vehicle = temppCashedArray;

                CacheUtils.writeObjectFile(CACHE_FILE_PARKING_VEHICLES, temppCashedArray);
                CacheUtils.configureCache(RTA.getContext());
                // The RTA parking fields are reset only when the list is left empty; otherwise
                // my_parking_vehicle keeps the list assigned above.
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

    public static void CheckNolCard() {
        ArrayList<NOLItem> items = GetNolCards();
        if (items == null)
            items = new ArrayList<>();

        // edited is set to false only when the found state flips, in either direction; when the
        // state stays the same, edited becomes true.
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

    public static void delete_from_cash(parking_vehicle parking_vehicle) {
        CacheUtils.configureCache(RTA.getContext());
        List<parking_vehicle> myClassList = (List<parking_vehicle>) CacheUtils
                .readObjectFile(CACHE_FILE_PARKING_VEHICLES, new TypeToken<List<parking_vehicle>>() {
                }.getType());
        if (myClassList == null) {
            myClassList = new ArrayList<parking_vehicle>();
        }
        CacheUtils.configureCache(RTA.getContext());

        // Removal depends on the equals implementation of parking_vehicle; with no match the list
        // is written back unchanged.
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

    public static void RemoveAllFinishedParking() {
        CacheUtils.configureCache(RTA.getContext());
        List<parking_vehicle> myClassList = (List<parking_vehicle>) CacheUtils.readObjectFile(CACHE_FILE_PARKING_VEHICLES, new TypeToken<List<parking_vehicle>>() {
        }.getType());
        if (myClassList == null)
            myClassList = new ArrayList<parking_vehicle>();

        Calendar now = Calendar.getInstance();
        Calendar tempFinishedCalendar;
        ArrayList<Integer> finishedObjectPositoin = new ArrayList<Integer>();

        // An entry counts as finished when now is equal to or after its expiry time.
        for (int i = 0; i < myClassList.size(); i = i + 1) {
            tempFinishedCalendar = myClassList.get(i).getExpored_time();
            if (!now.before(tempFinishedCalendar)) {//Expiration Date
                finishedObjectPositoin.add(i);
            }
        }

        // Each finished entry is removed by plate number through RemoveParkedVehicle, which reads
        // and writes the cache file again for every entry.
        for (int i = 0; i < finishedObjectPositoin.size(); i = i + 1) {
            RemoveParkedVehicle(myClassList.get(finishedObjectPositoin.get(i)));
        }

        // Reloads the cache so the RTA parking fields match what is left on disk.
        GetParkedVehicle();
    }

    /**
     * Overwrites the cache with an empty list and resets the RTA parking fields unconditionally.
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
     * Never returns null; a missing cache file yields an empty list.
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

    public static void DeleteNolCard(NOLItem Nol_item) {
        CacheUtils.configureCache(RTA.getContext());
        ArrayList<NOLItem> CashedNol = GetNolCards();
        // With an empty cache nothing is written and the RTA NOL fields stay untouched.
        if (CashedNol.size() > 0) {
            int index = -1;
            for (int i = 0; i < CashedNol.size(); i = i + 1) {
                // Cards are matched by card id ignoring case; the last matching position is the
                // one removed.
                if (CashedNol.get(i).getCard_id().equalsIgnoreCase(Nol_item.getCard_id())) {
                    index = i;
                }
            }

            if (index != -1) {
                CashedNol.remove(index);

                // Deleted cards are remembered only for logged-in users.
                if (RTA.loggedin) {
                    CashThisDeleted_NOl(Nol_item);
                }
            }
            CacheUtils.writeObjectFile(CACHE_FILE_NOLS, CashedNol);
            CacheUtils.configureCache(RTA.getContext());

            // nol_card_found is set to true even when the removal leaves the list empty.
            RTA.nol_card_found = true;
            RTA.edited = false;

            RTA.my_nols_cards.clear();
            RTA.my_nols_cards.addAll(CashedNol);
            CheckAllNolCards(RTA.my_nols_cards);
        }
    }

    public static void CashThisDeleted_NOl(NOLItem nol_item) {
        CacheUtils.configureCache(RTA.getContext());
        ArrayList<NOLItem> DeletedItems = GetDeletedNOL();
        int index = -1;
        for (int i = 0; i < DeletedItems.size(); i = i + 1) {
            if (DeletedItems.get(i).getCard_id().equalsIgnoreCase(nol_item.getCard_id())) {
                index = i;
            }
        }
        // A card id is added to the deleted list at most once, compared ignoring case.
        if (index == -1) {
            DeletedItems.add(nol_item);
        }
        CacheUtils.writeObjectFile(CACHE_FILE_NOL_DELETED, DeletedItems);
        CacheUtils.configureCache(RTA.getContext());
    }

    public static void ClearNolDeletedItem() {
        CacheUtils.configureCache(RTA.getContext());
        List<NOLItem> User_deletedNol = new ArrayList<>();
        CacheUtils.writeObjectFile(CACHE_FILE_NOL_DELETED, User_deletedNol);
        CacheUtils.configureCache(RTA.getContext());
    }

    /**
     * Returns an empty list rather than null when nothing was cached.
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
}
