/*
 * Fills the shared step layout with the introduction text; on next it asks the host activity, cast
 * to ChangeFragment, to replace the page with page 1.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.NewDubaiPlate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.Interfaces.ChangeFragment;

/**
 * Opening page of the new Dubai plate; "next" opens the plate form (step 1).
 */
public class PlateLogo_fra extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_service_step, container, false);
        ((TextView) v.findViewById(R.id.step_details)).setText(R.string.new_dubai_plate_intro);
        // The host has to implement ChangeFragment or the cast throws; the false flag is handed to
        // Replace as it is.
        v.findViewById(R.id.step_next).setOnClickListener(view -> ((ChangeFragment) getActivity()).Replace(1, false));
        return v;
    }
}
