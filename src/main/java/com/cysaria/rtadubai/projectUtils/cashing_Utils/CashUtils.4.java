package com.cysaria.rtadubai.projectUtils.cashing_Utils;

import com.google.android.m4b.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.Watch_utils.WatchAPIConnector;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyZone2;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingZoneItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ZonesAndNearest;
import com.cysaria.rtadubai.projectUtils.Utils.CaclulateDistance;
import com.cysaria.rtadubai.sharedModels.NearestZone;
import java.util.ArrayList;
import java.util.List;

public class CashUtils {



    /**
     * Clears the calendar flags on every cached vehicle and writes the list back through
     * CashVehiclesArray. The deleted-vehicle filter and the watch sync run again as part of that
     * call.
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
     * Saves the vehicle list to the cache, then pushes it to the watch and updates the shared
     * vehicle state in RTA. userVehicles is the same list object as user_Vehicles, so any removal
     * below also changes the caller's list. Returns true only when a vehicle's pending calendar
     * flag was carried over to the new list.
     */
    public static boolean CashVehiclesArray(ArrayList<UserVehicleItem> user_Vehicles)
    {
        boolean returedValue = false;

        CacheUtils.configureCache(RTA.getContext());
        ArrayList<UserVehicleItem> userVehicles = user_Vehicles;

        UserVehicleItem ReadyForCalendarSchedualingVehicle = null;
        Boolean found = false;

        // The old cache has to be read before it is overwritten, because it holds the
        // AddEventOnRefresh flag. The new list from the caller does not carry that flag. If
        // several old vehicles have the flag, the last one in the list wins.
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
        // Vehicles the user deleted locally are dropped from the incoming list, so they do not
        // come back after a refresh. This only happens when logged in, which is also the only case
        // where DeleteVehicle records deletions.
        if(RTA.loggedin)
        {
            try {
                ArrayList<UserVehicleItem> DeletedItems = CashUtils.GetDeletedVehicleVehice();

                if (user_Vehicles.size() > 0 && DeletedItems.size() > 0) {
                    for (int i = 0; i < user_Vehicles.size(); i++) {
                        for (int j = 0; j < DeletedItems.size(); j++) {
                            if (user_Vehicles.get(i).getPlateNumber().equalsIgnoreCase(DeletedItems.get(j).getPlateNumber())) {
                                // The index is stepped back after removing so the element that
                                // moves into slot i is still checked. The break stops comparing
                                // the removed element against the rest of the deleted list.
                                userVehicles.remove(i);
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
        // The plate comparison ignores case, so the flag is restored on every vehicle whose plate
        // matches the remembered one.
        if(found == true && ReadyForCalendarSchedualingVehicle != null)
        {
            System.out.println("DeviceCAl ,null at zero size  here 1409");

            for (int i = 0; i < userVehicles.size(); i++)
            {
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


        // The filtered list is written to the cache first and then sent to the watch, so the cache
        // and the watch receive the same contents.
        CacheUtils.writeObjectFile("cache_file_vehicles",userVehicles);
        WatchAPIConnector.sendVehicles((userVehicles));
        CacheUtils.configureCache(RTA.getContext());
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
            // Each vehicle with a plate code and a non-empty number is cached as a Plate with the
            // fixed "DXB" value. Integer.parseInt throws on non-digit or overflowing plate
            // numbers, and the inner catch skips those vehicles silently.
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
    /**
     * Plates are compared ignoring case, so a vehicle is stored at most once in the
     * deleted-vehicles cache.
     */
    public static void CashThisDeleted_Vehicle(UserVehicleItem vehicle)
    {
        // stores the vehicle in the deleted-vehicles cache unless it is already there
        CacheUtils.configureCache(RTA.getContext());
        ArrayList<UserVehicleItem> DeletedItems = GetDeletedVehicleVehice();
        int index = -1;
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
    /**
     * Only the last cached vehicle with a matching plate (ignoring case) is removed. If the cache
     * is empty, nothing is written and the RTA state is left unchanged.
     */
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
            // This is set to true even when the removal leaves the list empty.
            RTA.User_Vehicles_Found = true;
            RTA.User_vehicles       = CashedVehicles;

        }
    }

    public static void CashParkingZones(ArrayList<ParkingZoneItem> zones)
    {
        CacheUtils.configureCache(RTA.getContext());
        CacheUtils.writeObjectFile("cache_file_parking_zones",zones);
        CacheUtils.configureCache(RTA.getContext());
    }
    /**
     * Never returns null. A missing or empty cache gives a new empty list, and a non-empty result
     * is the list read from the cache.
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
     * For each zone outline, finds the vertex closest to the given point. That distance is stored
     * on every cached zone whose name matches the outline's description, ignoring case. Only zones
     * with a distance below 5000 go into the nearest list.
     */
    public static ZonesAndNearest GetNearestZones(Double latitude,Double Lonitude)
    {
        System.out.println("CashUtils.GetNearestZones ["+latitude + ", "+ Lonitude+"]");
        ZonesAndNearest result;
        CacheUtils.configureCache(RTA.getContext());
        List<ParkingZoneItem> zones = (List<ParkingZoneItem>) CacheUtils.readObjectFile("cache_file_parking_zones", new TypeToken<List<ParkingZoneItem>>() {
        }.getType());

        // readObjectFile may return null when the cache file is missing, and this size call relies
        // on it not doing so.
        if(zones.size() > 0)
        {
            ArrayList<ParkingZoneItem> ZonesArray = (ArrayList<ParkingZoneItem>) zones;
            ArrayList<NearbyZone2> nearestParkingZones = CashUtils.getparkingZoneUTIL();

            ArrayList<ParkingZoneItem> NearestZones = new ArrayList<ParkingZoneItem>();

            for (int i = 0; i < nearestParkingZones.size(); i++) {
                // This is a sentinel larger than any expected distance. If no vertex is closer,
                // the stored distance stays at 100000000 and the zone is not counted as near.
                double lowest_distance = 100000000;
                NearbyZone2 lowaest_distance_Nearby = nearestParkingZones.get(i);
                for (int j = 0; j < nearestParkingZones.get(i).getPoints().size(); j++) {
                    LatLng point = (LatLng) nearestParkingZones.get(i).getPoints().get(j);
                    double distance = CaclulateDistance.getDistanceBetweenTwoPoints(point.latitude, point.longitude, latitude, Lonitude);

                    if (distance < lowest_distance) {
                        lowest_distance = distance;
                        lowaest_distance_Nearby = nearestParkingZones.get(i);
                    }
                }
                for (int z = 0; z < ZonesArray.size(); z++) {
                    if (ZonesArray.get(z).getZoneName().equalsIgnoreCase(lowaest_distance_Nearby.getZoneDesc())) {

                        double final_distance = lowest_distance;
                        ZonesArray.get(z).setDistance(final_distance);
                        if (lowest_distance < 5000) {
                            NearestZones.add(ZonesArray.get(z));
                        }
                    }
                }
            }
            // When no zone is near, an empty ZonesAndNearest is returned, and the zones whose
            // distances were set are not attached to it.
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
     * Same closest-vertex calculation as GetNearestZones, but without the 5000 limit. Distances
     * are written into the list that is passed in, and that same list is returned. An empty input
     * returns a new empty list.
     */
    public static ArrayList<ParkingZoneItem> update_distance(Double latitude,Double Lonitude,ArrayList<ParkingZoneItem> CachedParkingZones)
    {
        ArrayList<ParkingZoneItem> zones = new ArrayList<ParkingZoneItem>();

        if(CachedParkingZones.size() > 0)
        {
            ArrayList<ParkingZoneItem> ZonesArray = (ArrayList<ParkingZoneItem>) CachedParkingZones;
            ArrayList<NearbyZone2> nearestParkingZones = CashUtils.getparkingZoneUTIL();
            for (int i = 0; i < nearestParkingZones.size(); i++) {
                double lowest_distance = 100000000;
                NearbyZone2 lowaest_distance_Nearby = nearestParkingZones.get(i);
                for (int j = 0; j < nearestParkingZones.get(i).getPoints().size(); j++) {
                    LatLng point = (LatLng) nearestParkingZones.get(i).getPoints().get(j);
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
     * Like update_distance, but each matching zone also gets the distance as its FarFramMarker and
     * is marked with MapLocation true. The caller's list is changed in place.
     */
    public static ArrayList<ParkingZoneItem> update_distance_withLimitation(Double latitude,Double Lonitude,ArrayList<ParkingZoneItem> CachedParkingZones)
    {
        ArrayList<ParkingZoneItem> zones = new ArrayList<ParkingZoneItem>();

        if(CachedParkingZones.size() > 0)
        {
            ArrayList<ParkingZoneItem> ZonesArray = (ArrayList<ParkingZoneItem>) CachedParkingZones;
            ArrayList<NearbyZone2> nearestParkingZones = CashUtils.getparkingZoneUTIL();
            for (int i = 0; i < nearestParkingZones.size(); i++) {
                double lowest_distance = 100000000;
                NearbyZone2 lowaest_distance_Nearby = nearestParkingZones.get(i);
                for (int j = 0; j < nearestParkingZones.get(i).getPoints().size(); j++) {
                    LatLng point = (LatLng) nearestParkingZones.get(i).getPoints().get(j);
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
     * Returns the plain mean of the zone's vertex coordinates, for example (25.0, 55.0) and (25.2,
     * 55.2) give (25.1, 55.1). With no points, the double division gives NaN instead of throwing.
     * An exception, such as null points, gives (0.0, 0.0).
     */
    public static LatLng centroid_zone(NearbyZone2 points){
        LatLng centroid = null;
        try {
            Double[] centroid_ = {0.0, 0.0};
            for (int i = 0; i < points.getPoints().size(); i++) {
                LatLng temp = (LatLng) points.getPoints().get(i);
                centroid_[0] += temp.latitude;
                centroid_[1] += temp.longitude;
            }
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
     * Gives each matching zone the centroid of its outline, the outline's index in the
     * getparkingZoneUTIL list as its Gson instance id, and Updated true. A null or empty input
     * gives a new empty list. Otherwise the input list is changed and returned.
     */
    public static ArrayList<ParkingZoneItem> UpdateParkingZone(ArrayList<ParkingZoneItem> parkingZoneListt)
    {
        ArrayList<ParkingZoneItem> parkingZoneList ;
        if(parkingZoneListt != null)
        {
            if(parkingZoneListt.size() > 0)
            {
                parkingZoneList = parkingZoneListt;
                ArrayList<NearbyZone2> nearestParkingZones = CashUtils.getparkingZoneUTIL();
                for (int i = 0; i < nearestParkingZones.size(); i++) {

                    NearbyZone2 lowaest_distance_Nearby = nearestParkingZones.get(i);
                    // The try sits inside the outer loop, so a failure on one outline skips only
                    // that outline and the rest are still applied.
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
     * Has the same body as UpdateParkingZone, so both update every matching zone whatever its
     * Updated flag is.
     */
    public static ArrayList<ParkingZoneItem> UpdateParkingZone_force(ArrayList<ParkingZoneItem> parkingZoneListt)
    {
        ArrayList<ParkingZoneItem> parkingZoneList ;
        if(parkingZoneListt != null)
        {
            if(parkingZoneListt.size() > 0)
            {
                parkingZoneList = parkingZoneListt;
                ArrayList<NearbyZone2> nearestParkingZones = CashUtils.getparkingZoneUTIL();
                for (int i = 0; i < nearestParkingZones.size(); i++) {

                    NearbyZone2 lowaest_distance_Nearby = nearestParkingZones.get(i);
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
     * A latitude of exactly 0.0 is treated as having no location. Finds the zone outline with the
     * closest vertex across all zones. The result and the RTA nearest-zone fields are set only
     * when that distance is at most 5000; otherwise they are cleared and null is returned.
     */
    public static NearbyZone2 CheckNearestZone(Double latitude,Double Lonitude)
    {
        NearbyZone2 lowaest_distance_Nearby = null;

        if(latitude != 0.0)
        {
            System.out.println("Parking nearest : Can Get Nearest Location =  lat " + latitude);
            System.out.println("Parking nearest : Can Get Nearest Location =  long " + Lonitude);
            ArrayList<NearbyZone2> nearestParkingZones = CashUtils.getparkingZoneUTIL();
            if(nearestParkingZones != null)
            {
                if(nearestParkingZones.size() > 0)
                {
                    lowaest_distance_Nearby = nearestParkingZones.get(0);
                    // This sentinel is smaller than the one used in GetNearestZones. If every
                    // vertex is farther than 1000000, the first zone stays selected but then fails
                    // the 5000 check.
                    double lowest_distance = 1000000;
                    for (int i = 0; i < nearestParkingZones.size(); i++) {
                        for (int j = 0; j < nearestParkingZones.get(i).getPoints().size(); j++) {
                            LatLng point = (LatLng) nearestParkingZones.get(i).getPoints().get(j);
                            double distance = CaclulateDistance.getDistanceBetweenTwoPoints(point.latitude, point.longitude, latitude, Lonitude);

                            if (distance < lowest_distance) {
                                lowest_distance = distance;
                                lowaest_distance_Nearby = nearestParkingZones.get(i);
                            }
                        }
                    }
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
     * Same search and the same RTA updates as CheckNearestZone, but returns only the distance and
     * zone description as a NearestZone, or null when no zone is within 5000.
     */
    public static  NearestZone GetNearestParkingZone(Double latitude , Double longitude )
    {
        NearestZone result = null;
        if(latitude != 0.0)
        {
            System.out.println("Parking nearest : Can Get Nearest Location =  lat " + latitude);
            System.out.println("Parking nearest : Can Get Nearest Location =  long " + longitude);
            ArrayList<NearbyZone2> nearestParkingZones = CashUtils.getparkingZoneUTIL();
            if(nearestParkingZones != null)
            {
                if(nearestParkingZones.size() > 0)
                {
                    NearbyZone2 lowaest_distance_Nearby = nearestParkingZones.get(0);
                    double lowest_distance = 1000000;
                    for (int i = 0; i < nearestParkingZones.size(); i++) {
                        for (int j = 0; j < nearestParkingZones.get(i).getPoints().size(); j++) {
                            LatLng point = (LatLng) nearestParkingZones.get(i).getPoints().get(j);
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
     * Loads cached vehicles into RTA and resets the edited flag, but only when the cache is
     * non-empty. An empty or missing cache leaves the RTA state untouched.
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
     * Never returns null. A missing cache file gives a new empty list, so callers can check size
     * without a null check.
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
}
