/*
 * Builds the pages of the parking dashboard pager from shared state held in RTA. The constructor
 * turns each parked vehicle into a page, then merges or appends a balance page and a nearest-zone
 * page, and creates a remember-location page when RTA holds saved location details. Before
 * building those pages it may clear a saved location through CashUtils, depending on the stored
 * location list and the vehicle plates. getCount and getItem put the remember-location page, when
 * present, at position 0 and shift every other page by one. All pages are built only in the
 * constructor, so later changes in RTA show up only in a new adapter.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking.Service_Dashboard_Utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.ParkingLocation;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.serviceDashboard.Parking.Service_Dashboard_Utils.Screens.SD_Parked_nAccount_nNearest;
import com.cysaria.rtadubai.serviceDashboard.Parking.Service_Dashboard_Utils.Screens.SD_RememberLocation;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;

import java.util.ArrayList;

public class Parking_Dashboard_PagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds the same list reference as RTA.my_parking_vehicle at construction time, not a copy.
     */
    public ArrayList<parking_vehicle> my_parking_itms = RTA.my_parking_vehicle;
    /**
     * Vehicle, balance and nearest-zone pages, in pager order after the optional remember-location
     * page.
     */
    public ArrayList<SD_Parked_nAccount_nNearest> parking_fragments = new ArrayList<>();
    /**
     * Stays null unless RTA.remember_location_detail is set when the constructor runs; getCount
     * and getItem branch on it.
     */
    public SD_RememberLocation RememberLocation_Fragment;

    public Parking_Dashboard_PagerAdapter(FragmentManager fm) {
        super(fm);

        if (RTA.my_parking_vehicle != null) {

            if (RTA.my_parking_vehicle.size() > 0) {
                System.out.println("PPP , add vehicle Pager adapter contsructor the array in the pager adapter is " + my_parking_itms.size());
                // Each vehicle page receives its index in the vehicle list, so vehicle 0 becomes
                // the first of these pages.
                for (int i = 0; i < my_parking_itms.size(); i++) {
                    SD_Parked_nAccount_nNearest item = new SD_Parked_nAccount_nNearest(my_parking_itms.get(i), i);
                    parking_fragments.add(item);
                }
                // With vehicles present, a saved location is cleared only if its plate matches
                // none of them.
                Check_and_validate_rememberLocations_if_not_found(my_parking_itms);
            } else {
                // With no vehicles, the stricter check runs; the null-list branch below does the
                // same.
                Check_and_validate_rememberLocations();
                System.out.println("PPP ,add vehicle Pager adapter constructor with zero size array pager adapter is " + my_parking_itms.size());
            }
        } else {
            Check_and_validate_rememberLocations();
            System.out.println("PPP ,add vehicle Pager adapter contsructor with null RTA.parking_vehicles ");
        }

        // If any page already has a non-null distance, the balance is attached to it and its type
        // becomes 3; otherwise a separate balance page is appended. With no pages at all, a new
        // list gets a single balance page.
        if (RTA.parking_balance_available) {
            if (parking_fragments == null || parking_fragments.size() == 0) {
                parking_fragments = new ArrayList<SD_Parked_nAccount_nNearest>();
                SD_Parked_nAccount_nNearest balance_fragment = new SD_Parked_nAccount_nNearest(null, 0, RTA.parking_balance);
                parking_fragments.add(balance_fragment);
                System.out.println("parking tile adapter : parking balance added to new one");
            } else {
                boolean found = false;
                // Every page with a distance receives the balance, not only the first match.
                for (int i = 0; i < parking_fragments.size(); i++) {
                    if (parking_fragments.get(i).distance != null) {
                        parking_fragments.get(i).UserBalance = RTA.parking_balance;
                        parking_fragments.get(i).type = 3;
                        found = true;
                    }
                }
                if (!found) {
                    SD_Parked_nAccount_nNearest balance_fragment = new SD_Parked_nAccount_nNearest(null, 0, RTA.parking_balance);
                    parking_fragments.add(balance_fragment);
                    System.out.println("parking PPP adapter : parking balance added to old array ");
                }
            }
        } else {
            System.out.println("parking PPP adapter : parking balance not available ");
        }
        // Mirrors the balance step: pages with a non-null UserBalance receive the nearest zone and
        // distance and become type 3, and if none qualifies a separate nearest page is appended.
        if (RTA.Nearest_Parking_available) {

            if (parking_fragments == null || parking_fragments.size() == 0) {
                parking_fragments = new ArrayList<SD_Parked_nAccount_nNearest>();
                SD_Parked_nAccount_nNearest NearestFragment = new SD_Parked_nAccount_nNearest(RTA.Lowaest_distance_Nearby, RTA.Nearest_Zone_Distance, RTA.parking_balance);
                parking_fragments.add(NearestFragment);
                System.out.println("parking PPP adapter : parking Nearest added to new one");

            } else {
                boolean found = false;

                for (int i = 0; i < parking_fragments.size(); i++) {
                    if (parking_fragments.get(i).UserBalance != null) {
                        parking_fragments.get(i).NearestZone = RTA.Lowaest_distance_Nearby;
                        parking_fragments.get(i).distance = RTA.Nearest_Zone_Distance;
                        parking_fragments.get(i).type = 3;
                        System.out.println("parking PPP adapter : parking Nearest Attached to Parking to old array ");
                        found = true;
                    }
                }
                if (!found) {
                    SD_Parked_nAccount_nNearest Nearest_fragment = new SD_Parked_nAccount_nNearest(RTA.Lowaest_distance_Nearby, RTA.Nearest_Zone_Distance, RTA.parking_balance);
                    // A nearest page appended without a balance match is marked type 1, while
                    // merged pages use type 3.
                    Nearest_fragment.type = 1;
                    parking_fragments.add(Nearest_fragment);
                    System.out.println("parking PPP adapter : parking Nearest add as not found Extension");
                }
            }
        }

        if (RTA.remember_location_detail != null) {
            System.out.println("parking PPP adapter : Remember My Location  . . . .");
            RememberLocation_Fragment = new SD_RememberLocation();
        }
    }

    /**
     * Reads the saved location list; when entry 5 equals "1009" ignoring case and entry 6 holds a
     * plate, the location is kept only if some vehicle has that plate, compared ignoring case.
     * Example: saved plate "ab12" with vehicles "AB12" and "C3" is kept; with only "C3" it is
     * cleared. Lists of six or fewer entries are left untouched.
     */
    private void Check_and_validate_rememberLocations_if_not_found(ArrayList<parking_vehicle> all_items) {

        ParkingLocation pl = new ParkingLocation(RTA.getContext());
        ArrayList<String> locationSP = pl.loadLocation();
        boolean found = false;
        // A null list is replaced by an empty one, so a matching saved location is then always
        // cleared.
        if (all_items == null) {
            all_items = new ArrayList<>();
        }
        // Size must exceed 6 for get(6).
        if (locationSP != null && locationSP.size() > 6) {
            if (locationSP.get(5) != null && locationSP.get(5).equalsIgnoreCase("1009") && locationSP.get(6) != null) {

                System.out.println("Parking_Dashboard_PagerAdapter.Check_and_validate_rememberLocations , it's from click and park ");
                String plate_number = locationSP.get(6);
                System.out.println("Parking_Dashboard_PagerAdapter.Check_and_validate_rememberLocations , the remmeber locatio plate number : " + plate_number);
                for (int i = 0; i < all_items.size(); i++) {
                    System.out.println("Parking_Dashboard_PagerAdapter.Check_and_validate_rememberLocations : plate : " + all_items.get(i).getPlate_number());
                    // Scanning continues after a match; found only ever turns true.
                    if (all_items.get(i).getPlate_number().equalsIgnoreCase(plate_number)) {
                        found = true;
                    }
                }
                if (!found) {
                    CashUtils.ClearRememberLocations();
                    System.out.println("Parking_Dashboard_PagerAdapter , deleted now ...");
                }
            } else {
                System.out.println("Parking_Dashboard_PagerAdapter.Check_and_validate_rememberLocations , it's not from click and park ");
            }
        }
    }

    /**
     * Like the method above, this reads the type from index 5.
     */
    private void Check_and_validate_rememberLocations() {
        ParkingLocation pl = new ParkingLocation(RTA.getContext());
        ArrayList<String> locationSP = pl.loadLocation();
        // Size must exceed 5 for get(5).
        if (locationSP != null && locationSP.size() > 5) {
            // With no vehicles to match against, any saved location whose entry 5 is "1009" is
            // cleared; other values, and lists of five or fewer entries, are kept.
            if (locationSP.get(5) != null && locationSP.get(5).equalsIgnoreCase("1009")) {
                System.out.println("Parking_Dashboard_PagerAdapter.Check_and_validate_rememberLocations , it's from click and park ");
                CashUtils.ClearRememberLocations();
            } else {
                System.out.println("Parking_Dashboard_PagerAdapter.Check_and_validate_rememberLocations , it's not from click and park ");
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Example: with a remember-location page and two other pages, getCount is 3; position 0
        // returns the remember-location page, and position 2 returns parking_fragments.get(1).
        if (RememberLocation_Fragment != null && parking_fragments.size() > 0) {
            if (position == 0) {
                return RememberLocation_Fragment;
            } else {
                return parking_fragments.get(position - 1);
            }
        } else if (RememberLocation_Fragment != null && parking_fragments.size() == 0) {
            return RememberLocation_Fragment;

        } else if (RememberLocation_Fragment == null && parking_fragments.size() > 0) {
            return parking_fragments.get(position);

        } else if (RememberLocation_Fragment != null) {
            return RememberLocation_Fragment;

        } else {
            // Reached only when both sources are empty, which is also when getCount returns 0.
            return null;
        }
    }

    @Override
    public int getCount() {
        // The remember-location page takes one extra slot ahead of parking_fragments.
        if (RememberLocation_Fragment != null) {
            return parking_fragments.size() + 1;
        } else {
            return parking_fragments.size();
        }


    }


    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager discard and re-request every page on
        // notifyDataSetChanged instead of keeping the existing fragments.
        return POSITION_NONE;
    }
}
