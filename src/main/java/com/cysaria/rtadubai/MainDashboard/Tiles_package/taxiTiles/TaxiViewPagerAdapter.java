/*
 * Builds one taxi tile fragment for each cached booking that is still active, and serves them as
 * pager pages. The filtering happens once, in the constructor, so the page list stays fixed for
 * the life of the adapter.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package.taxiTiles;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cysaria.rtadubai.backend.Entity.taxiEntities.BookingStatus;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;

import java.util.ArrayList;

public class TaxiViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * This initializer runs before the constructor body, so each adapter reads the cached booking
     * list once, at creation.
     */
    public ArrayList<Taxi_Booking> taxiBookings = CashUtils.GetTaxiBookingArrayList();

    ArrayList<DashboardTaxiTileFragment> fragments ;

    public TaxiViewPagerAdapter(FragmentManager fm) {
        super(fm);

        // A null cache becomes an empty list, which produces no pages.
        if (taxiBookings == null) taxiBookings = new ArrayList<>();
        if (taxiBookings == null) taxiBookings = new ArrayList<>();
        fragments = new ArrayList<>();

        if (taxiBookings.size() > 0) {

            for (int i = 0; i < taxiBookings.size(); i++) {

                // Only Advanced_Booking, Job_is_Dispatching and Job_Dispatched get a tile.
                // Bookings with other statuses are skipped, so a page position need not match the
                // booking's index in the cached list.
                if (taxiBookings.get(i).getStatus() == BookingStatus.Advanced_Booking || taxiBookings.get(i).getStatus() == BookingStatus.Job_is_Dispatching || taxiBookings.get(i).getStatus() == BookingStatus.Job_Dispatched) {
                    System.out.println("Taxi status 2, taxi_fra.CheckAndUpdateServiceDashboard item is added : " + taxiBookings.get(i).getJobNumber());
                    DashboardTaxiTileFragment temp = new DashboardTaxiTileFragment(taxiBookings.get(i));

                    fragments.add(temp);
                    System.out.println("TaxiViewPagerAdapter.TaxiViewPagerAdapter , add new one at : " + i);
                } else {
                    System.out.println("Taxi status 2, taxi_fra.CheckAndUpdateServiceDashboard No need to add it : " + taxiBookings.get(i).getJobNumber());
                }
            }
        }else{
            System.out.println("TaxiViewPagerAdapter.TaxiViewPagerAdapter  2, there is no taxi booking ...");
        }

    }

    @Override
    public Fragment getItem(int position) {
        // The position indexes the filtered list, and the same prebuilt fragment instance is
        // returned for that position every time.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
