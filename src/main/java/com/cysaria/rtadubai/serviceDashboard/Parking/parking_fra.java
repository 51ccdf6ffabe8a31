/*
 * Builds the parking page from its layout, binds the five service rows to their favourite entries,
 * and then picks one of two layouts from the vehicle list and flags kept on RTA. change_view
 * stores the chosen type in view_type even before the view exists. onSelect binds the rows again
 * and reapplies that stored type each time the page is selected, which rebuilds the pager adapter.
 * The adapter is kept in the static RTA.app_parking_adapter, so code that reads it there sees the
 * one built last.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking;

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
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.serviceDashboard.Parking.Service_Dashboard_Utils.Parking_Dashboard_PagerAdapter;
import com.cysaria.rtadubai.serviceDashboard.favorite.ServicesTypes;
import com.cysaria.rtadubai.serviceDashboard.favorite.TilesTypes;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * The dashboard's parking page. "guest" shows the parking services only; "mixed" also shows a pager of what the user
 * has (parked vehicles, the remembered location, the parking balance, the nearest zone: Parking_Dashboard_PagerAdapter).
 * The find-parking lists that the dashboard loads are kept in parkings for Find_Parking.
 */
public class parking_fra extends Fragment implements FragmentSelected {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * A single static holder shared by every instance of this fragment and by anything that reads
     * parking_fra.parkings; it lives as long as the process, not the fragment.
     */
    public static ParkingArrays parkings = new ParkingArrays();

    /**
     * These are public so other classes can reach the labels; they stay null until onCreateView
     * has run.
     */
    public TextView hello, next, section_name_ar, parking_next;
    private RelativeLayout guest, mixed;
    private ViewPager parking_pager;
    private CirclePageIndicator indicator;
    private View pay, find, remember, topup, seasonal;
    /**
     * Starts as "guest"; every change_view call overwrites it, and onSelect reapplies the stored
     * value.
     */
    private String view_type = "guest";
    private OnFragmentInteractionListener mListener;

    public parking_fra() {
    }

    public static parking_fra newInstance(String param1, String param2) {
        parking_fra fragment = new parking_fra();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_parking_fra, container, false);
        hello = (TextView) v.findViewById(R.id.hello);
        next = (TextView) v.findViewById(R.id.next);
        section_name_ar = (TextView) v.findViewById(R.id.section_name_ar);
        parking_next = (TextView) v.findViewById(R.id.parking_next);
        guest = (RelativeLayout) v.findViewById(R.id.guest);
        mixed = (RelativeLayout) v.findViewById(R.id.mixed);
        parking_pager = (ViewPager) v.findViewById(R.id.parking_pager);
        indicator = (CirclePageIndicator) v.findViewById(R.id.parking_indicator);
        pay = v.findViewById(R.id.pay_parking_row);
        find = v.findViewById(R.id.find_parking_row);
        remember = v.findViewById(R.id.remember_location_row);
        topup = v.findViewById(R.id.topup_parking_row);
        seasonal = v.findViewById(R.id.seasonal_parking_row);
        // The rows are bound before the layout is chosen, so they are ready in either layout;
        // Update_Parking_Dashboard relies on guest and the pager being assigned above, or
        // change_view would return early.
        bindServices();
        Update_Parking_Dashboard();
        return v;
    }

    /** Shows the user's parking items (parked vehicles, remembered place, balance, nearest parking) when there are any, else the services only. */
    public void Update_Parking_Dashboard() {
        // && binds tighter than ||, so the size check only guards the list: a non-empty vehicle
        // list or any one true flag gives "mixed". For example, an empty my_parking_vehicle with
        // remember_location true still shows "mixed".
        change_view(RTA.my_parking_vehicle != null && RTA.my_parking_vehicle.size() > 0 || RTA.vehicle_parked
                || RTA.remember_location || RTA.parking_balance_available || RTA.Nearest_Parking_available ? "mixed" : "guest");
    }

    private void bindServices() {
        // Each row is bound with the parking tile type, its own service type and its label;
        // onSelect runs all five again on each selection.
        ServiceRows.bind(getActivity(), pay, TilesTypes.PARKING, ServicesTypes.CLICK_AND_PARK, R.string.click_and_park);
        ServiceRows.bind(getActivity(), find, TilesTypes.PARKING, ServicesTypes.FIND_PRKING, R.string.find_parking);
        ServiceRows.bind(getActivity(), remember, TilesTypes.PARKING, ServicesTypes.REMEMBER_MY_LOCATION, R.string.remember_my_location);
        ServiceRows.bind(getActivity(), topup, TilesTypes.PARKING, ServicesTypes.TOP_UP_PARKING_ACCOUNT, R.string.top_up_parking_account);
        ServiceRows.bind(getActivity(), seasonal, TilesTypes.PARKING, ServicesTypes.APPLAY_FOR_SEASONAL_PARKING_PERMIT, R.string.seasonal_parking_permit);
    }

    /** "mixed": the user's parking items in the pager above the services; anything else: the services only. */
    public void change_view(String type) {
        view_type = type;
        // Before onCreateView only the type is recorded; the layout is applied once the view
        // exists, through Update_Parking_Dashboard in onCreateView or view_type in onSelect.
        if (guest == null) {
            return;
        }
        // The match ignores case, so "Mixed" also counts; any other string, null included, falls
        // to the services-only branch.
        if ("mixed".equalsIgnoreCase(type)) {
            // A new adapter is built on every call with the child fragment manager, so its pages
            // belong to this fragment; it replaces the one stored on RTA.
            RTA.app_parking_adapter = new Parking_Dashboard_PagerAdapter(getChildFragmentManager());
            parking_pager.setAdapter(RTA.app_parking_adapter);
            indicator.setViewPager(parking_pager);
            // The dots show only for two or more pages; with one page they are INVISIBLE, which
            // keeps their space in the layout, unlike GONE.
            indicator.setVisibility(RTA.app_parking_adapter.getCount() > 1 ? View.VISIBLE : View.INVISIBLE);
            mixed.setVisibility(View.VISIBLE);
            guest.setVisibility(View.GONE);
        } else {
            mixed.setVisibility(View.GONE);
            guest.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSelect(Boolean isSelected) {
        // Boolean.TRUE.equals treats a null argument as not selected, and the guest check skips
        // the refresh while the view has not been created.
        if (Boolean.TRUE.equals(isSelected) && guest != null) {
            // The favourite stars follow what was added or removed on other pages.
            bindServices();
            change_view(view_type);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is kept only when the host implements the interface; otherwise mListener
        // stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment holds no reference to the old host.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
