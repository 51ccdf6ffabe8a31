/*
 * Builds the vehicles-and-fines page: five service rows bound through ServiceRows and, on the
 * fines screen, a pager of fines whose adapter is kept in RTA.app_vehicle_fines_adapter.
 * newInstance stores the screen argument, and onCreate copies it into the static screen_number.
 * onCreateView then looks up every view, binds the rows and picks the layout from screen_number.
 * changeView and go_to_fines return early until onCreateView has run, because they test the view
 * fields for null.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles;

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

import com.cysaria.rtadubai.Adapters.Vehical_pager_adapter;
import com.cysaria.rtadubai.Interfaces.FragmentSelected;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.ServiceRows;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.serviceDashboard.favorite.ServicesTypes;
import com.cysaria.rtadubai.serviceDashboard.favorite.TilesTypes;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * The dashboard's vehicles and fines page. "guest" shows the vehicle services only; "fines" also shows a pager of
 * the fines found by plate and the user's vehicles (Vehical_pager_adapter). screen_number is the screen the page
 * shows: 0 the services, 2 the fines.
 */
public class vehiacle_fra extends Fragment implements FragmentSelected {

    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys shared by newInstance and onCreate.
     */
    private static final String ARG_SCREEN = "screen";

    /**
     * The field is static, so every instance shares it and it outlives the fragment. A later
     * instance created without a screen argument keeps the last value read.
     */
    public static int screen_number = 0;

    public TextView hello, next, section_name_ar, vehicle_next;
    private RelativeLayout fines;
    private ViewPager fines_pager;
    private CirclePageIndicator indicator;
    private View view_fines, new_plate, renew, replace, buy_plate;
    private OnFragmentInteractionListener mListener;

    public vehiacle_fra() {
    }

    public static vehiacle_fra newInstance(String param1, String screen) {
        vehiacle_fra fragment = new vehiacle_fra();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_SCREEN, screen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Integer.parseInt throws NumberFormatException on a non-numeric screen string. A missing
        // argument leaves screen_number unchanged.
        if (getArguments() != null && getArguments().getString(ARG_SCREEN) != null) {
            screen_number = Integer.parseInt(getArguments().getString(ARG_SCREEN));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_vehiacle_fra, container, false);
        hello = (TextView) v.findViewById(R.id.hello);
        next = (TextView) v.findViewById(R.id.next);
        section_name_ar = (TextView) v.findViewById(R.id.section_name_ar);
        vehicle_next = (TextView) v.findViewById(R.id.vehicle_next);
        fines = (RelativeLayout) v.findViewById(R.id.vehicle_fines);
        fines_pager = (ViewPager) v.findViewById(R.id.vehicle_fines_pager);
        indicator = (CirclePageIndicator) v.findViewById(R.id.vehicle_indicator);
        view_fines = v.findViewById(R.id.view_fines_row);
        new_plate = v.findViewById(R.id.new_plate_row);
        renew = v.findViewById(R.id.renew_registration_row);
        replace = v.findViewById(R.id.replace_registration_row);
        buy_plate = v.findViewById(R.id.buy_plate_row);
        // Rows are bound before changeView. Only 2 selects the fines layout; any other number
        // shows the services only.
        bindServices();
        changeView(screen_number == 2 ? "fines" : "guest");
        return v;
    }

    private void bindServices() {
        ServiceRows.bind(getActivity(), view_fines, TilesTypes.VEHICLES_AND_FINES, ServicesTypes.VIEW_FINES_AND_PAY, R.string.vehicle_view_fines);
        ServiceRows.bind(getActivity(), new_plate, TilesTypes.VEHICLES_AND_FINES, ServicesTypes.GET_NEW_DUBAI_LOGO_PLATE_NUMBER, R.string.vehicle_get_new_logo);
        ServiceRows.bind(getActivity(), renew, TilesTypes.VEHICLES_AND_FINES, ServicesTypes.RENEW_VEHICLE_REGISTRATION, R.string.renew_vehicle);
        ServiceRows.bind(getActivity(), replace, TilesTypes.VEHICLES_AND_FINES, ServicesTypes.REPLACE_VEHICLE_REGISTRATION_CARD, R.string.vehicle_replace_vehicle_card);
        ServiceRows.bind(getActivity(), buy_plate, TilesTypes.VEHICLES_AND_FINES, ServicesTypes.BUY_DISTINGUISHED_PLATE_NUMBER, R.string.vehicle_buy);
    }

    /**
     * Fills the fines pager from the fines and vehicles the dashboard read (RTA.vehicle_Fines_list, RTA.User_vehicles).
     * Returns false while the page has no view yet.
     */
    public boolean go_to_fines() {
        if (fines_pager == null) {
            return false;
        }
        // Each call builds a fresh adapter on the child fragment manager and stores it in RTA,
        // replacing any earlier one.
        RTA.app_vehicle_fines_adapter = new Vehical_pager_adapter(getChildFragmentManager());
        fines_pager.setAdapter(RTA.app_vehicle_fines_adapter);
        indicator.setViewPager(fines_pager);
        // The dots show only with two or more pages. With one page or none they stay hidden but
        // keep their space, since INVISIBLE keeps the layout where GONE would not.
        indicator.setVisibility(RTA.app_vehicle_fines_adapter.getCount() > 1 ? View.VISIBLE : View.INVISIBLE);
        return true;
    }

    /** "fines": the fines pager above the services; anything else: the services only. */
    public void changeView(String type) {
        if (fines == null) {
            return;
        }
        if ("fines".equalsIgnoreCase(type)) {
            // The pager is filled only on the first switch to "fines"; later switches reuse that
            // adapter, so a refresh needs a direct go_to_fines call. The match ignores case, so
            // "FINES" also works.
            if (fines_pager.getAdapter() == null) {
                go_to_fines();
            }
            fines.setVisibility(View.VISIBLE);
        } else {
            fines.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelect(Boolean isSelected) {
        // The rows are rebound each time the page is selected. The null check skips this before
        // the view exists, and Boolean.TRUE.equals treats a null argument as not selected.
        if (Boolean.TRUE.equals(isSelected) && view_fines != null) {
            bindServices();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement the listener leaves mListener null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
