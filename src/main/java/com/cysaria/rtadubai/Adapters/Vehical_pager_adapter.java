/*
 * Supplies a fines dashboard pager with pages from two lists: fine fragments built from
 * Plate_fines entries, followed by vehicle fragments built from user vehicle items. One
 * constructor takes a fines list and builds fine pages only. The other reads the shared RTA lists
 * and builds each kind of page whose list is non-null and non-empty. getCount adds the two sizes,
 * and getItem maps a position across both lists in that order.
 */
package com.cysaria.rtadubai.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Plate_fines;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.total_fine_fragment;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.total_fine_fragment_red;

import java.util.ArrayList;

public class Vehical_pager_adapter extends FragmentStatePagerAdapter {
    ArrayList<Plate_fines> total_fines;
    ArrayList<UserVehicleItem> UserVehicles;
    ArrayList<total_fine_fragment> total_fragments;
    ArrayList<total_fine_fragment_red> UserVehicle_fragments;


    public Vehical_pager_adapter(ArrayList<Plate_fines> total_fines,
                                 FragmentManager fm) {
        super(fm);
        this.total_fines = total_fines;
        total_fragments = new ArrayList<>();
        UserVehicle_fragments = new ArrayList<>();
        System.out.println("the constructor of the pager adapter " + this.total_fines);

        // One fine page is built per entry, in list order; a null list throws on size().
        for (int i = 0; i < total_fines.size(); i++) {
            total_fine_fragment temp = new total_fine_fragment(
                    this.total_fines.get(i));
            total_fragments.add(temp);

        }
        System.out.println("number of fragments " + total_fragments.size());

    }

    public Vehical_pager_adapter(FragmentManager fm) {
        super(fm);
        total_fines = new ArrayList<>();
        UserVehicle_fragments = new ArrayList<>();
        total_fragments = new ArrayList<>();
        // A null or empty shared list leaves the matching page list empty instead of failing.
        if (RTA.vehicle_Fines_list != null
                && RTA.vehicle_Fines_list.size() > 0) {
            // total_fines refers to the shared list itself rather than a copy.
            total_fines = RTA.vehicle_Fines_list;

            for (int i = 0; i < total_fines.size(); i++) {
                total_fine_fragment temp = new total_fine_fragment(
                        total_fines.get(i));
                total_fragments.add(temp);
            }
        }
        System.out.println("fine dash, the list is : " + total_fragments.size());
        if (RTA.User_vehicles != null) {
            if (RTA.User_vehicles.size() > 0) {
                UserVehicles = RTA.User_vehicles;

                for (int i = 0; i < UserVehicles.size(); i++) {
                    total_fine_fragment_red tempp = new total_fine_fragment_red(
                            UserVehicles.get(i));
                    UserVehicle_fragments.add(tempp);
                }
            }
        }
        System.out.println("fine dash, the list vehicle  : " + UserVehicle_fragments.size());

    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    // fine pages come first, followed by the user's vehicle pages
    @Override
    public Fragment getItem(int position) {

        // For example, with 3 fine pages and 2 vehicle pages, positions 0 to 2 return fines and
        // positions 3 and 4 return vehicle pages at index position minus 3. With no fine pages,
        // the position indexes straight into the vehicle list.
        if (total_fragments.size() > 0) {
            if (position >= total_fragments.size())
                return UserVehicle_fragments.get(position - total_fragments.size());

            return total_fragments.get(position);

        } else if (UserVehicle_fragments.size() > 0)
            return UserVehicle_fragments.get(position);

        return total_fragments.get(position);

    }

    @Override
    public int getCount() {
        // With the first constructor UserVehicle_fragments stays empty, so the count is the number
        // of fines alone.
        return total_fragments.size() + UserVehicle_fragments.size();
    }
}
