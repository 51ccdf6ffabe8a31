/*
 * Supplies the vehicle tile pages: one fines page per Plate_fines entry first, then one expiry
 * page per registered vehicle. The default constructor builds both page lists from RTA's static
 * lists. The other constructor takes a fines list and produces fines pages only. getItem maps a
 * position onto the two lists in sequence, and getItemPosition forces the pager to rebuild its
 * pages whenever the adapter reports a change.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package.vehicleTile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Plate_fines;

import java.util.ArrayList;

public class VehiclePagerAdapterTiles extends FragmentStatePagerAdapter {

    /**
     * Holds the same list object as RTA.vehicle_Fines_list when that list is non-empty, or a fresh
     * empty list otherwise.
     */
    ArrayList<Plate_fines> fines;
    ArrayList<UserVehicleItem> userVehicles;

    ArrayList<FinesFragment> fines_fragments;

    ArrayList<UserVehicleFragment> userVehicle_fragments;

    public VehiclePagerAdapterTiles(FragmentManager fm) {
        super(fm);
        fines_fragments = new ArrayList<FinesFragment>();
        fines = new ArrayList<Plate_fines>();

        userVehicle_fragments = new ArrayList<UserVehicleFragment>();

        if ((RTA.vehicle_Fines_list != null) && (RTA.vehicle_Fines_list.size() > 0)) {

            // The static list itself is stored, not a copy.
            fines = RTA.vehicle_Fines_list;

            for (int i = 0; i < fines.size(); i++) {

                FinesFragment temp = new FinesFragment(fines.get(i));

                fines_fragments.add(temp);
            }

        }
        System.out.println("fine , the list is : " + fines_fragments.size());

        // Vehicle pages are built only when RTA.User_vehicles is non-null and non-empty. Otherwise
        // userVehicles stays null and the vehicle page list stays empty.
        if ((RTA.User_vehicles != null) && (RTA.User_vehicles.size() > 0)) {

            userVehicles = RTA.User_vehicles;
            for (int i = 0; i < userVehicles.size(); i++) {
                UserVehicleFragment tempp = new UserVehicleFragment(userVehicles.get(i));
                userVehicle_fragments.add(tempp);
            }
        }
        System.out.println("fine , the list vehicle  : " + userVehicle_fragments.size());

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every current page as changed, so a notifyDataSetChanged call makes
        // the pager drop and recreate all pages.
        return POSITION_NONE;
    }

    /**
     * The fines list must be non-null, because its size is read at once. This constructor builds
     * no vehicle pages.
     */
    public VehiclePagerAdapterTiles(ArrayList<Plate_fines> fines, FragmentManager fm) {
        super(fm);
        fines_fragments = new ArrayList<FinesFragment>();
        userVehicle_fragments = new ArrayList<UserVehicleFragment>();
        this.fines = fines;
        System.out.println("the constractor of the pager adapter  - - - - - - - - ");
        for (int i = 0; i < fines.size(); i++) {
            FinesFragment temp = new FinesFragment(fines.get(i));
            System.out.println("the temp fragment is constracted . . .");
            fines_fragments.add(temp);
        }

        System.out.println("the fragments array size is  " + fines_fragments.size());
        System.out.println("the fragments array is  " + fines_fragments.toString());


    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {

        // Fines pages come first and vehicle pages follow. For example, with 2 fines and 3
        // vehicles, positions 0 and 1 are fines and positions 2 to 4 map to vehicles 0 to 2.
        if (fines_fragments.size() > 0) {

            if (position >= fines_fragments.size()) {
                return userVehicle_fragments.get(position - fines_fragments.size());

            } else {
                return fines_fragments.get(position);
            }

        } else {
            if (userVehicle_fragments.size() > 0) {

                return userVehicle_fragments.get(position);

            } else {
                // Reached only when both lists are empty, where getCount is 0 and any position is
                // out of range.
                return fines_fragments.get(position);

            }
        }

    }

    @Override
    public int getCount() {

        // The page count is the number of fines pages plus the number of vehicle pages, matching
        // the mapping in getItem.
        return fines_fragments.size() + userVehicle_fragments.size();
    }

}
