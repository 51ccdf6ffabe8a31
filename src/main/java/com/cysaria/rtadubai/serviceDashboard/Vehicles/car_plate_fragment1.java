package com.cysaria.rtadubai.serviceDashboard.Vehicles;

import android.support.v4.app.Fragment;

/**
 * Plate page of the vehicle renewal; the renewal screen listens to it through OnFragmentInteractionListener.
 */
public class car_plate_fragment1 extends Fragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(android.net.Uri uri);
    }
}
