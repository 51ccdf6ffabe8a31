/*
 * Pages the active taxi bookings from CashUtils' cached list. The constructor keeps only bookings
 * in Advanced_Booking, Job_is_Dispatching or Job_Dispatched status and builds one
 * DashboardTaxiTileFragment for each, which getItem and getCount then serve. The fragment list is
 * fixed at construction, so later changes to taxiBookings add no pages.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package.taxiTile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cysaria.rtadubai.backend.Entity.taxiEntities.BookingStatus;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;

import java.util.ArrayList;

public class TaxiViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Read when the adapter is created, after super(fm) returns; a null result is replaced with an
     * empty list in the constructor.
     */
    public ArrayList<Taxi_Booking> taxiBookings = CashUtils.GetTaxiBookingArrayList();
    ArrayList<DashboardTaxiTileFragment> fragments;

    public TaxiViewPagerAdapter(FragmentManager fm) {
        super(fm);

        if (taxiBookings == null) {
            taxiBookings = new ArrayList<>();
        }

        if (taxiBookings == null) {
            taxiBookings = new ArrayList<>();
        }
        fragments = new ArrayList<>();

        // Pager positions stop matching taxiBookings indices once items are skipped:
        // [Job_is_Picked_Up, Job_Dispatched] gives one page, whose position 0 holds the booking at
        // index 1.
        if (taxiBookings.size() > 0) {
            for (int i = 0; i < taxiBookings.size(); i++) {
                // Not_Dispatched and Job_is_Picked_Up bookings are skipped, so tiles built here
                // never reach those branches of the fragment.
                if (taxiBookings.get(i).getStatus() == BookingStatus.Advanced_Booking
                        || taxiBookings.get(i).getStatus() == BookingStatus.Job_is_Dispatching
                        || taxiBookings.get(i).getStatus() == BookingStatus.Job_Dispatched) {
                    System.out.println("Taxi status , taxi_fra.CheckAndUpdateServiceDashboard item is added : " +
                            taxiBookings.get(i).getJobNumber());
                    fragments.add(new DashboardTaxiTileFragment(taxiBookings.get(i)));
                    System.out.println("TaxiViewPagerAdapter.TaxiViewPagerAdapter , add new one at : " + i);
                } else {
                    System.out.println("Taxi status , taxi_fra.CheckAndUpdateServiceDashboard No need to add it : " +
                            taxiBookings.get(i).getJobNumber());
                }
            }
        } else {
            //there is no taxi booking
            System.out.println("TaxiViewPagerAdapter.TaxiViewPagerAdapter  , there is no taxi booking ...");
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
