/*
 * Builds the pages of the parking tile pager from shared static state in RTA, all in the
 * constructor. One ParkingFragment is made per parking vehicle. The parking balance and the
 * nearest parking zone are then either merged into existing pages or appended as new ones, so one
 * page can carry both. When remember-location detail exists, a RememberLocationFragment is placed
 * in front of the parking pages, and getItem and getCount shift every index by one to make room
 * for it. Before the pages are built, a stored remembered location tagged "1009" is cleared when
 * no listed vehicle has its plate, or when there are no vehicles at all.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package.parkingTile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.ParkingLocation;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;

import java.util.ArrayList;

public class ParkingViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Parking pages in display order; getItem maps pager positions onto this list, offset by one
     * when the remember-location page exists.
     */
    public ArrayList<ParkingFragment> ParkingFragments;
    /**
     * Same list object as RTA.my_parking_vehicle, not a copy, so it is null whenever that field is
     * null.
     */
    public ArrayList<parking_vehicle> my_parking_itms;
    /**
     * Non-null only when RTA.remember_location_detail was set at construction; its presence
     * decides whether pager position 0 is this page.
     */
    public RememberLocationFragment RememberLocation_Fragment;

    public ParkingViewPagerAdapter(FragmentManager fm) {
        super(fm);
        my_parking_itms = RTA.my_parking_vehicle;
        ParkingFragments = new ArrayList<>();
        if (RTA.my_parking_vehicle != null) {
            if (RTA.my_parking_vehicle.size() > 0) {
                for (int i = 0; i < my_parking_itms.size(); i++) {
                    ParkingFragment item = new ParkingFragment(my_parking_itms.get(i), i);
                    ParkingFragments.add(item);
                }
                // Vehicles exist, so a remembered location is cleared only if its plate matches
                // none of them; with no vehicles the other check clears any tagged entry.
                Check_and_validate_rememberLocations_if_not_found(my_parking_itms);
            } else {
                Check_and_validate_rememberLocations();
            }
        } else {
            Check_and_validate_rememberLocations();
        }
        // parking balance
        if (RTA.parking_balance_available) {
            // The list is never null here, because the constructor created it; an empty list means
            // there were no vehicles, so the balance becomes the only page, with no nearest-zone
            // data attached.
            if (ParkingFragments == null || ParkingFragments.size() == 0) {
                ParkingFragments = new ArrayList<>();
                ParkingFragment balance_fragment = new ParkingFragment(null, 0.0, RTA.parking_balance);
                ParkingFragments.add(balance_fragment);
                System.out.println("parking tile adapter : parking balance added to new one");
            } else {
                boolean found = false;
                for (int i = 0; i < ParkingFragments.size(); i++) {
                    // Every page with a non-null distance takes the balance and type 3, not just
                    // the first one found.
                    if (ParkingFragments.get(i).distance != null) {
                        //found extension
                        System.out.println("Check --- 3");
                        if (RTA.Nearest_Parking_available && RTA.Lowaest_distance_Nearby != null) {
                            ParkingFragments.get(i).NearestZone = RTA.Lowaest_distance_Nearby;
                            ParkingFragments.get(i).distance = RTA.Nearest_Zone_Distance;
                        }
                        ParkingFragments.get(i).UserBalance = RTA.parking_balance;
                        ParkingFragments.get(i).type = 3;
                        found = true;
                    }
                }
                // No page had a distance, so a separate balance page is appended after the vehicle
                // pages, with nearest-zone data attached when it is available.
                if (!found) {
                    // no extension found
                    ParkingFragment balance_fragment = new ParkingFragment(null, 0.0, RTA.parking_balance);
                    if (RTA.Nearest_Parking_available && RTA.Lowaest_distance_Nearby != null) {
                        System.out.println("Check --- 2");
                        balance_fragment.NearestZone = RTA.Lowaest_distance_Nearby;
                        balance_fragment.distance = RTA.Nearest_Zone_Distance;
                    }
                    ParkingFragments.add(balance_fragment);
                    System.out.println("parking tile adapter : parking balance added to old array ");

                }
            }
        } else {
            System.out.println("parking tile adapter : parking balance not available ");
        }

        //Nearby parking
        if (RTA.Nearest_Parking_available) {
            // Worked case: no vehicles, with balance and nearest both available. The balance step
            // created one page, so this list has size 1 and the else branch runs. That page has a
            // non-null UserBalance when RTA.parking_balance is non-null, so it receives the zone,
            // the distance and type 3, leaving a single combined page.
            if (ParkingFragments == null || ParkingFragments.size() == 0) {
                ParkingFragments = new ArrayList<>();
                ParkingFragment NearestFragment = new ParkingFragment(RTA.Lowaest_distance_Nearby, RTA.Nearest_Zone_Distance, RTA.parking_balance);
                ParkingFragments.add(NearestFragment);
                System.out.println("parking tile adapter : parking Nearest added to new one");
            } else {
                boolean found = false;
                for (int i = 0; i < ParkingFragments.size(); i++) {
                    // Any page holding a balance, including one appended by the balance step, gets
                    // the nearest zone attached.
                    if (ParkingFragments.get(i).UserBalance != null) {
                        //Extension found
                        System.out.println("Check --- 1");
                        ParkingFragments.get(i).NearestZone = RTA.Lowaest_distance_Nearby;
                        ParkingFragments.get(i).distance = RTA.Nearest_Zone_Distance;
                        ParkingFragments.get(i).type = 3;
                        System.out.println("parking tile adapter : parking Nearest Attached to Parking to old array ");
                        found = true;
                    }
                }
                if (!found) {
                    System.out.println("Check --- 0");
                    ParkingFragment Nearest_fragment = new ParkingFragment(RTA.Lowaest_distance_Nearby, RTA.Nearest_Zone_Distance, RTA.parking_balance);
                    // Type 1 is kept when no usable balance exists; it becomes 3 only when the
                    // balance is available and is a non-empty string.
                    Nearest_fragment.type = 1;
                    if (RTA.parking_balance_available) {
                        if (RTA.parking_balance != null && RTA.parking_balance.length() > 0) {
                            Nearest_fragment.UserBalance = RTA.parking_balance;
                            Nearest_fragment.type = 3;
                        }
                    }
                    ParkingFragments.add(Nearest_fragment);
                    System.out.println("parking tile adapter : parking Nearest add as not found Extension");

                }
            }
        }

        // remember location
        if (RTA.remember_location_detail != null) {
            // Created only here; getCount and getItem then treat position 0 as this page.
            RememberLocation_Fragment = new RememberLocationFragment();
        }
    }

    /**
     * Reads the stored location list and compares its plate, at index 6, with each vehicle's
     * plate, ignoring case. The entry is removed through CashUtils only when index 5 is "1009" and
     * no plate matches; entries without that tag are left alone.
     */
    private void Check_and_validate_rememberLocations_if_not_found(ArrayList<parking_vehicle> all_items) {
        ParkingLocation pl = new ParkingLocation(RTA.getContext());
        ArrayList<String> locationSP = pl.loadLocation();
        boolean found = false;
        // With a null list nothing can match, so a tagged entry would be cleared.
        if (all_items == null) all_items = new ArrayList<>();
        // Indexes 5 and 6 of the stored list are read, so the size must exceed 6 for get(6).
        if (locationSP != null && locationSP.size() > 6) {
            if (locationSP.get(5) != null && locationSP.get(5).equalsIgnoreCase("1009") && locationSP.get(6) != null) {
                System.out.println("Parking_Dashboard_PagerAdapter.Check_and_validate_rememberLocations , it's from click and park ");
                String plate_number = locationSP.get(6);
                System.out.println("Parking_Dashboard_PagerAdapter.Check_and_validate_rememberLocations , the remmeber locatio plate number : " + plate_number);
                for (int i = 0; i < all_items.size(); i++) {
                    System.out.println("Parking_Dashboard_PagerAdapter.Check_and_validate_rememberLocations : plate : " + all_items.get(i).getPlate_number());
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

    @Override
    public Fragment getItem(int position) {
        Fragment f1 = null;
        // Example with a remember page and three parking pages: getCount is 4, position 0 is the
        // remember page, and positions 1 to 3 map to ParkingFragments 0 to 2.
        if (RememberLocation_Fragment != null && ParkingFragments.size() > 0) {
            if (position == 0) {
                f1 = RememberLocation_Fragment;
            } else {
                f1 = ParkingFragments.get(position - 1);
            }
        } else if (RememberLocation_Fragment != null && ParkingFragments.size() == 0) {
            f1 = RememberLocation_Fragment;
        } else if (RememberLocation_Fragment == null && ParkingFragments.size() > 0) {
            f1 = ParkingFragments.get(position);
        } else if (RememberLocation_Fragment != null) {
            f1 = RememberLocation_Fragment;
        } else {
            // Reached when neither kind of page exists; getCount is then 0, so no position is
            // valid.
            f1 = null;
        }
        return f1;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and recreate every page on
        // notifyDataSetChanged, instead of keeping the fragments it already holds.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        if (RememberLocation_Fragment != null) {
            // The extra page is the remember-location fragment at position 0.
            return ParkingFragments.size() + 1;
        } else {
            return ParkingFragments.size();
        }

    }

    /**
     * Used when there are no vehicles. Any stored location whose index 5 is "1009" is cleared
     * without a plate check, and lists shorter than six entries are ignored.
     */
    private void Check_and_validate_rememberLocations() {
        ParkingLocation pl = new ParkingLocation(RTA.getContext());
        ArrayList<String> locationSP = pl.loadLocation();
        if (locationSP != null && locationSP.size() > 5) {
            if (locationSP.get(5) != null && locationSP.get(5).equalsIgnoreCase("1009")) {
                System.out.println("Parking_Dashboard_PagerAdapter.Check_and_validate_rememberLocations , it's from click and park ");
                CashUtils.ClearRememberLocations();
            } else {
                System.out.println("Parking_Dashboard_PagerAdapter.Check_and_validate_rememberLocations , it's not from click and park ");
            }
        }

    }

}
