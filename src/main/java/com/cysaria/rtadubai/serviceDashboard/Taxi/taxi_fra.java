/*
 * Builds the taxi page, binds the two service rows to their favourite entries, and then builds the
 * bookings pager through CheckAndUpdateServiceDashboard. The adapter is kept in a field so
 * updateServieDashboardDataForThisBooking can push a booking's new state into the existing pages.
 * A later CheckAndUpdateServiceDashboard call replaces that adapter with a new one. onSelect only
 * binds the service rows again and leaves the pager as it is.
 */
package com.cysaria.rtadubai.serviceDashboard.Taxi;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.FragmentSelected;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.ServiceRows;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.serviceDashboard.Taxi.serviceDashboard.serviceDashboardUtils.TaxiServiceDashboardAdapter;
import com.cysaria.rtadubai.serviceDashboard.favorite.ServicesTypes;
import com.cysaria.rtadubai.serviceDashboard.favorite.TilesTypes;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * The dashboard's taxi page: the taxi services (book a taxi, past bookings) and, above them, a pager of the user's
 * open bookings (TaxiServiceDashboardAdapter, from the cached bookings) while there are any.
 */
public class taxi_fra extends Fragment implements FragmentSelected {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Public labels that stay null until onCreateView has run.
     */
    public TextView hello, next, section_name_ar, taxi_ar_next;
    private RelativeLayout bookings;
    private ViewPager taxi_pager;
    private CirclePageIndicator indicator;
    private View book, past;
    /**
     * Null until the pager is first built; while it is null, booking updates are dropped.
     */
    private TaxiServiceDashboardAdapter adapter;
    private OnFragmentInteractionListener mListener;

    public taxi_fra() {
    }

    public static taxi_fra newInstance(String param1, String param2) {
        taxi_fra fragment = new taxi_fra();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_taxi_fra, container, false);
        hello = (TextView) v.findViewById(R.id.hello);
        next = (TextView) v.findViewById(R.id.next);
        section_name_ar = (TextView) v.findViewById(R.id.section_name_ar);
        taxi_ar_next = (TextView) v.findViewById(R.id.taxi_ar_next);
        bookings = (RelativeLayout) v.findViewById(R.id.taxi_bookings);
        taxi_pager = (ViewPager) v.findViewById(R.id.taxi_pager);
        indicator = (CirclePageIndicator) v.findViewById(R.id.taxi_indicator);
        book = v.findViewById(R.id.book_taxi_row);
        past = v.findViewById(R.id.past_booking_row);
        bindServices();
        // Runs after every view is assigned, because it uses taxi_pager, indicator and bookings.
        CheckAndUpdateServiceDashboard();
        return v;
    }

    private void bindServices() {
        ServiceRows.bind(getActivity(), book, TilesTypes.TAXI, ServicesTypes.CALL_TO_BOOK_A_TAXI, R.string.book_taxi);
        ServiceRows.bind(getActivity(), past, TilesTypes.TAXI, ServicesTypes.VIEW_PAST_BOOKING, R.string.view_past_booking);
    }

    /** Rebuilds the bookings pager from the cached bookings; hides it when none is open. */
    public void CheckAndUpdateServiceDashboard() {
        // Called before the view exists, it does nothing; the pager is built when onCreateView
        // calls it.
        if (taxi_pager == null) {
            return;
        }
        // A new adapter on each call, built on the child fragment manager so its pages belong to
        // this fragment.
        adapter = new TaxiServiceDashboardAdapter(getChildFragmentManager());
        taxi_pager.setAdapter(adapter);
        // For example, two pages show the pager with its dots; one page shows the pager with the
        // dots INVISIBLE, keeping their space; no page hides the whole bookings area with GONE.
        if (adapter.getCount() > 0) {
            indicator.setViewPager(taxi_pager);
            indicator.setVisibility(adapter.getCount() > 1 ? View.VISIBLE : View.INVISIBLE);
            bookings.setVisibility(View.VISIBLE);
        } else {
            bookings.setVisibility(View.GONE);
        }
    }

    /** A booking's new state (UpdateTaxiBookingService) goes to its page without rebuilding the pager. */
    public void updateServieDashboardDataForThisBooking(Taxi_Booking booking) {
        if (adapter != null) {
            adapter.updateCurrentItem(booking);
        }
    }

    @Override
    public void onSelect(Boolean isSelected) {
        // A null argument counts as not selected, and the book check skips the rebinding before
        // the view exists.
        if (Boolean.TRUE.equals(isSelected) && book != null) {
            bindServices();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            // The listener is kept only when the host implements the interface; otherwise it stays
            // null.
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so no reference to the old host remains.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
