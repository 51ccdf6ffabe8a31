/*
 * Builds the pages of the taxi service dashboard from the cached booking list read when the
 * adapter is created. The constructor turns each booking whose status is Advanced_Booking,
 * Job_is_Dispatching or Job_Dispatched into one fragment, either a map-details page or a reference
 * page, and keeps them in taxi_fragments, from which getItem and getCount answer. Pages are built
 * once. updateCurrentItem later finds a page by job number and replaces its booking in place,
 * without adding, removing or re-creating pages.
 */
package com.cysaria.rtadubai.serviceDashboard.Taxi.serviceDashboard.serviceDashboardUtils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cysaria.rtadubai.backend.Entity.taxiEntities.BookingStatus;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.serviceDashboard.Taxi.serviceDashboard.screenFragments.SD_TaxiMapTextDetails_fragment;
import com.cysaria.rtadubai.serviceDashboard.Taxi.serviceDashboard.screenFragments.SD_Taxi_Referance_Fragment;

import java.util.ArrayList;

public class TaxiServiceDashboardAdapter extends FragmentStatePagerAdapter {

    /**
     * Read from the cache each time an adapter is constructed; a null result becomes an empty
     * list, so the loop below builds no pages.
     */
    public ArrayList<Taxi_Booking> taxiBookings = CashUtils.GetTaxiBookingArrayList();
    /**
     * Filled only in the constructor, in the order of taxiBookings minus the skipped bookings, so
     * a page position is not a booking index.
     */
    ArrayList<Fragment> taxi_fragments;

    public TaxiServiceDashboardAdapter(FragmentManager fm) {
        super(fm);
        if (taxiBookings == null) {
            taxiBookings = new ArrayList<>();
        }

        taxi_fragments = new ArrayList<>();


        if (taxiBookings.size() > 0) {
            for (int i = 0; i < taxiBookings.size(); i++) {

                // An advanced or dispatching booking gets a reference page. Other statuses are
                // skipped silently.
                if (taxiBookings.get(i).getStatus()==BookingStatus.Advanced_Booking ||taxiBookings.get(i).getStatus()==BookingStatus.Job_is_Dispatching || taxiBookings.get(i).getStatus() == BookingStatus.Job_Dispatched) {

                    // Job_Dispatched gets the map page only when latitude and longitude are
                    // non-null and family name and plate name are non-empty. Otherwise it falls
                    // back to the reference page. For example, a dispatched booking with
                    // coordinates but an empty plate name becomes a reference page.
                    if (taxiBookings.get(i).getStatus()==BookingStatus.Job_is_Dispatching || taxiBookings.get(i).getStatus()==BookingStatus.Advanced_Booking){
                        taxi_fragments.add(new SD_Taxi_Referance_Fragment(taxiBookings.get(i)));
                    } else if (taxiBookings.get(i).getStatus() == BookingStatus.Job_Dispatched &&
                                    taxiBookings.get(i).getLatitude()!=null &&
                                    taxiBookings.get(i).getLongitude()!=null &&
                                    taxiBookings.get(i).getFamilyName()!=null && taxiBookings.get(i).getFamilyName().length() > 0 &&
                                    taxiBookings.get(i).getPlateName()!=null && taxiBookings.get(i).getPlateName().length() > 0
                                ) {
                        taxi_fragments.add(new SD_TaxiMapTextDetails_fragment(taxiBookings.get(i)));


                        // Logs the fields that qualified this booking for the map page.
                        if (taxiBookings.get(i).getStatus()!=null)
                             System.out.println("TaxiServiceDashboardAdapter.TaxiServiceDashboardAdapter ,getStatus: " + taxiBookings.get(i).getStatus());

                        if (taxiBookings.get(i).getLatitude()!=null)
                            System.out.println("TaxiServiceDashboardAdapter.TaxiServiceDashboardAdapter ,getLatitude: " + taxiBookings.get(i).getLatitude());

                        if (taxiBookings.get(i).getLongitude()!=null)
                            System.out.println("TaxiServiceDashboardAdapter.TaxiServiceDashboardAdapter ,getLongitude: " + taxiBookings.get(i).getLongitude());

                        if (taxiBookings.get(i).getFamilyName()!=null)
                            System.out.println("TaxiServiceDashboardAdapter.TaxiServiceDashboardAdapter ,getFamilyName: " + taxiBookings.get(i).getFamilyName());

                        if (taxiBookings.get(i).getPlateName()!=null)
                            System.out.println("TaxiServiceDashboardAdapter.TaxiServiceDashboardAdapter ,getPlateName: " + taxiBookings.get(i).getPlateName());
                    } else  if (taxiBookings.get(i).getStatus()==BookingStatus.Job_Dispatched){
                        // Reached for a dispatched booking lacking coordinates, a family name or a
                        // plate name. The checks below log only the fields that are null, so an
                        // empty name is not reported.
                        taxi_fragments.add(new SD_Taxi_Referance_Fragment(taxiBookings.get(i)));

                        if (taxiBookings.get(i).getStatus()==null)
                            System.out.println("TaxiServiceDashboardAdapter.TaxiServiceDashboardAdapter ,getStatus: null" );

                        if (taxiBookings.get(i).getLatitude()==null)
                            System.out.println("TaxiServiceDashboardAdapter.TaxiServiceDashboardAdapter ,getLatitude: null");

                        if (taxiBookings.get(i).getLongitude()==null)
                            System.out.println("TaxiServiceDashboardAdapter.TaxiServiceDashboardAdapter ,getLongitude: null");

                        if (taxiBookings.get(i).getFamilyName()==null)
                            System.out.println("TaxiServiceDashboardAdapter.TaxiServiceDashboardAdapter ,getFamilyName: null" );

                        if (taxiBookings.get(i).getPlateName()==null)
                            System.out.println("TaxiServiceDashboardAdapter.TaxiServiceDashboardAdapter ,getPlateName: null");


                    }else{
                        System.out.println("TaxiServiceDashboardAdapter.TaxiServiceDashboardAdapter-- ,--status: " + taxiBookings.get(i).getStatus());
                    }


                    System.out.println("TaxiServiceDashboardAdapter.TaxiServiceDashboardAdapter-- , --status at : " +i+"- -"+ taxiBookings.get(i).getStatus());

                }
            }
        }


    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the same prebuilt instance for a position on every call rather than creating
        // a new fragment.
        return taxi_fragments.get(position);
    }




    @Override
    public int getCount() {
        // Counts only kept pages, so zero when no booking has one of the three accepted statuses.
        return taxi_fragments.size();
    }


    /**
     * Pushes a newer copy of a booking into the page showing the same job, matched by job number
     * ignoring case. Every matching page gets the new booking, but only the last match, held in
     * index, gets updatemapView. A page's fragment class never changes here, so a booking that
     * later qualifies for the map page stays on a reference page until a new adapter is built.
     */
    public void updateCurrentItem(Taxi_Booking content){
            if (taxi_fragments != null && taxi_fragments.size() > 0) {

                 // A null content throws at the first job-number comparison; the catch logs it and
                 // no page is changed.
                 try {
                     int index = -1;

                        for (int i = 0; i < taxi_fragments.size(); i++) {

                            if (taxi_fragments.get(i) instanceof SD_Taxi_Referance_Fragment) {
                                if (((SD_Taxi_Referance_Fragment) taxi_fragments.get(i)).my_Content != null && ((SD_Taxi_Referance_Fragment) taxi_fragments.get(i)).my_Content.getJobNumber() != null) {
                                    // equalsIgnoreCase returns false for a null argument, so a
                                    // content without a job number matches nothing and ends in the
                                    // not-found log.
                                    if (((SD_Taxi_Referance_Fragment) taxi_fragments.get(i)).my_Content.getJobNumber().equalsIgnoreCase(content.getJobNumber())) {
                                        // update this data without refresh;
                                        ((SD_Taxi_Referance_Fragment) taxi_fragments.get(i)).my_Content = content;
                                        index = i;

                                        System.out.println("taxi_status ,  TaxiServiceDashboardAdapter.updateCurrentItem ---> here to update data  0 ");

                                    }
                                }

                            } else if (taxi_fragments.get(i) instanceof SD_TaxiMapTextDetails_fragment) {
                                if (((SD_TaxiMapTextDetails_fragment) taxi_fragments.get(i)).my_Content != null && ((SD_TaxiMapTextDetails_fragment) taxi_fragments.get(i)).my_Content.getJobNumber() != null) {
                                    if (((SD_TaxiMapTextDetails_fragment) taxi_fragments.get(i)).my_Content.getJobNumber().equalsIgnoreCase(content.getJobNumber())) {
                                        // update this data without refresh;
                                        ((SD_TaxiMapTextDetails_fragment) taxi_fragments.get(i)).my_Content = content;
                                        index = i;
                                        System.out.println("taxi_status ,  TaxiServiceDashboardAdapter.updateCurrentItem ---> here to update data  1 ");

                                    }
                                }

                            }
                        }

                        // index stays -1 when no page matched, and then no page is touched.
                        if (index != -1) {
                            System.out.println("taxi_status ,  TaxiServiceDashboardAdapter.updateCurrentItem it's found man ");
                            if (taxi_fragments.get(index) instanceof SD_Taxi_Referance_Fragment)
                                ((SD_Taxi_Referance_Fragment) taxi_fragments.get(index)).updatemapView(content);
                            else if (taxi_fragments.get(index) instanceof SD_TaxiMapTextDetails_fragment)
                                ((SD_TaxiMapTextDetails_fragment) taxi_fragments.get(index)).updatemapView(content);
                        }else {
                            System.out.println("taxi_status ,  TaxiServiceDashboardAdapter.updateCurrentItem it's not found ...");
                        }

                }catch(Exception ex){
                    ex.printStackTrace();
                    System.out.println("taxi_status , taxi fragments is EXception happen here ... ");
                }

            } else {
                // Reached when the constructor kept no pages, because taxi_fragments is never null
                // after construction.
                System.out.println("taxi_status , taxi fragments is null or with zero size .... ");
            }
    }

}
