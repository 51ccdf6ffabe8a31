package com.cysaria.rtadubai.projectUtils.cashing_Utils;

import android.support.annotation.Nullable;
import android.util.Log;
import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.Watch_utils.WatchAPIConnector;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.RegisteredNotification;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.license;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Caching helpers for salik, parking plate, license, notification and vehicle entries,
 * plus helpers that reset or query their in-progress and pop-up states.
 */
public class CashUtils {
    /**
     * Removes the cached Salik card with the same number, persists the result, pushes it to the
     * watch and refreshes the global Salik state.
     */
    public static void DeleteSalik(SalikItem salik) {

        CacheUtils.configureCache(RTA.getContext());
        ArrayList<SalikItem> CashedSalik = GetSalikList();
        // With nothing cached, the method does nothing at all: no write, no watch update and no
        // change to the global state.
        if (CashedSalik.size() > 0) {
            int index = -1;
            for (int i = 0; i < CashedSalik.size(); i++) {
                // Salik numbers match case-insensitively here. The loop keeps the last matching
                // index, so if duplicates exist only the last one is removed.
                if (CashedSalik.get(i).getSalik_number().equalsIgnoreCase(salik.getSalik_number()))
                    index = i;
            }
            if (index != -1) {
                CashedSalik.remove(index);
                if (RTA.loggedin) {
                }
            }
            // The list is rewritten and sent to the watch even when no card matched, so the watch
            // is refreshed on every call made against a non-empty cache.
            CacheUtils.writeObjectFile("cash_file_saliks", CashedSalik);
            Log.d("SALIK BALANCE", "SEND TO WATCH");
            WatchAPIConnector.sendSalikItems(CashedSalik);
            // The global Salik state mirrors the cache after deletion: the last remaining card
            // becomes the current item, and an empty list clears the balance flag and sets edited
            // to true.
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
     * Adds or replaces a Salik card keyed by its number, persists the list, pushes it to the watch
     * and updates the global Salik state.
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
            // Unlike DeleteSalik, this match is case-sensitive, so two numbers differing only in
            // letter case are stored as separate cards.
            if (temp.getSalik_number().toString().equals(item.getSalik_number().toString())) {
                found = true;
                index = i;
            }

        }
        if (found) {
            if (index != -1) {
                // An existing card is removed and the new item appended, so an updated card moves
                // to the end of the list. DeleteSalik relies on the last element as the current
                // card.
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
        // After caching, the given item becomes the current Salik card and the balance flag is
        // set, whether it was new or replaced.
        RTA.salik_balanse_found = true;
        RTA.salik_items_list = myClassList;
        RTA.salik_item = item;
        RTA.edited = false;
    }

    public static void Clear_Cash_Salik() {
        Log.i("Clear_Cash_Salik", "start Clear_Cash_Salik");
        CacheUtils.configureCache(RTA.getContext());
        // An empty list is written rather than deleting the file, so later reads get an empty list
        // instead of null. The watch and the global Salik fields are not touched.
        CacheUtils.writeObjectFile("cash_file_saliks", new ArrayList<SalikItem>());
        CacheUtils.configureCache(RTA.getContext());
        Log.i("Clear_Cash_Salik", "end Clear_Cash_Salik");

    }

    /**
     * Adds a license number to the cached list only if it is not already there. The comparison
     * ignores letter case, and the file is rewritten either way.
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
        CacheUtils.configureCache(RTA.getContext());
        CacheUtils.writeObjectFile("cash_file_plate_parking", parkingPlates);
        CacheUtils.configureCache(RTA.getContext());
    }

    /*Cash the parking Plate*/
    public static void Cash_this_Parking_vehicles(Plate parkingPlates) {
        // Appends the plate to the cached parking list unless an equal plate is already present.
        // The list is written back even when nothing was added.
        CacheUtils.configureCache(RTA.getContext());
        List<Plate> myClassList = CacheUtils.readObjectFile("cash_file_plate_parking", new TypeToken<List<Plate>>() {
        }.getType());
        if (myClassList == null)
            myClassList = new ArrayList<>();

        boolean found = false;

        for (int i = 0; i < myClassList.size(); i++) {
            // Plate numbers are compared with ==, while source and colour ids are compared without
            // regard to case. All three must match for the plate to count as already cached.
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

    public static ArrayList<Plate> Get_Parking_vehicle() {
        CacheUtils.configureCache(RTA.getContext());
        List<Plate> myClassList = CacheUtils.readObjectFile("cash_file_plate_parking", new TypeToken<List<Plate>>() {
        }.getType());
        if (myClassList == null) {
            myClassList = new ArrayList<>();
        }
        System.out.println("parking item size :" + myClassList.size());
        // The cast assumes the cache library returns an ArrayList. The fallback branch always
        // produces one.
        return (ArrayList<Plate>) myClassList;
    }

    public static void Clear_Parking_vehicle() {
        CacheUtils.configureCache(RTA.getContext());
        CacheUtils.writeObjectFile("cash_file_plate_parking", new ArrayList<Plate>());
        CacheUtils.configureCache(RTA.getContext());


    }

    /**
     * Reads the "cash_file_plate" file, which is separate from the parking plate file. Returns an
     * empty list when nothing is stored.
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
        for (int i = 0; i < UserParkingPlate.size(); i++) {
            // Plates here are matched by number and type, not by source and colour as in
            // Cash_this_Parking_vehicles.
            if (UserParkingPlate.get(i).getPlateNo() == newPlates.getPlateNo()
                    && UserParkingPlate.get(i).getType().equalsIgnoreCase(newPlates.getType())) {
                UserParkingPlate.remove(i);
            }
        }

        Cash_Parking_vehicles(UserParkingPlate);
    }

    /**
     * Removes matching plates from the local plate file and writes the remaining list back.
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
        CacheUtils.configureCache(RTA.getContext());
        List<RegisteredNotification> myClassList = CacheUtils.readObjectFile("cash_registered_not", new TypeToken<List<RegisteredNotification>>() {
        }.getType());
        if (myClassList == null)
            myClassList = new ArrayList<>();

        boolean found = false;

        for (int i = 0; i < myClassList.size(); i++) {
            // Only adds the notification when the duplicate check finds no match. The list is
            // written back in either case.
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
     * Returns an empty list, never null, when no notifications are cached.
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
     * Returns the first cached notification whose id matches case-insensitively and whose
     * destination date is not yet past, or null.
     */
    public static RegisteredNotification GetThisRegisteredNotification(String id) {
        ArrayList<RegisteredNotification> registerd_notifications = GetAllREgisteredNotifications();
        if (registerd_notifications.size() > 0) {
            for (int i = 0; i < registerd_notifications.size(); i++) {
                if (registerd_notifications.get(i).getId().equalsIgnoreCase(id)) {
                    try {
                        Calendar calendar = Calendar.getInstance();
                        // A notification whose destination date is already past is reported as
                        // absent, so callers get null for expired entries as well as for unknown
                        // ids.
                        if (calendar.after(registerd_notifications.get(i).getDitinationDate())) {
                            return null;
                        } else {
                            return registerd_notifications.get(i);
                        }

                    } catch (Exception ex) {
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
        // Returns an empty list, never null, when the deleted-vehicle file is missing.
        CacheUtils.configureCache(RTA.getContext());
        List<UserVehicleItem> User_vehicles = CacheUtils.readObjectFile("cache_file_vehicles_deleted", new TypeToken<List<UserVehicleItem>>() {
        }.getType());
        if (User_vehicles == null) {
            User_vehicles = new ArrayList<>();
        }
        return (ArrayList<UserVehicleItem>) User_vehicles;
    }

    /**
     * Writes an empty list so later reads see no deleted vehicles.
     */
    public static void ClearDeletedVehicleVehice() {
        CacheUtils.configureCache(RTA.getContext());
        List<UserVehicleItem> User_Deletedvehicles = new ArrayList<>();
        CacheUtils.writeObjectFile("cache_file_vehicles_deleted", User_Deletedvehicles);
        CacheUtils.configureCache(RTA.getContext());
    }

    /**
     * Writes an empty list to the deleted-license file. This file is separate from
     * "cache_file_license".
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
        // Clears both the renew-in-progress and the pop-up flags on every cached vehicle. The list
        // is only rewritten when at least one vehicle exists.
        ArrayList<UserVehicleItem> allUserVehicle = GetUserVehice();
        if (allUserVehicle != null && allUserVehicle.size() > 0) {
            try {
                for (int i = 0; i < allUserVehicle.size(); i++) {

                    allUserVehicle.get(i).setRenewOnProgress(false);
                    allUserVehicle.get(i).setAddEventOnRefresh(false);
                }

                // Any exception is only printed, so the cache may keep its previous state.
                CashVehiclesArray(allUserVehicle);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    //-------------------------------------------------------------

    public static void ResetAllLicenseState() {
        // The license counterpart of ResetAllVehicleState. Both flags are cleared and the list is
        // saved only when it is non-empty.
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

    public static void CacheAllLicenseInfo(ArrayList<DriverDetialsByTrafficNoEntity> all_licenses) {

        CacheUtils.configureCache(RTA.getContext());
        // A null list is stored as an empty list, so readers of "cache_file_license" never depend
        // on a null payload written here.
        if (all_licenses == null) {
            all_licenses = new ArrayList<>();
        }
        CacheUtils.writeObjectFile("cache_file_license", all_licenses);
        CacheUtils.configureCache(RTA.getContext());
    }


    /**
     * Returns the first cached license with the renew-in-progress flag set, or null when none is
     * flagged. A null flag counts as not in progress.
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
     * Sets the pop-up flag to the given result on every vehicle still marked in progress. The
     * in-progress flag itself is left unchanged, and the list is saved only when it is non-empty.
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
     * The license counterpart of UpdateProgressVehicle. The pop-up flag of each in-progress
     * license is set to the given result.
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
     * Clears both flags on every license. Unlike ResetAllLicenseState, the list is written even
     * when it is empty or null, and CacheAllLicenseInfo then stores an empty list.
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


}
