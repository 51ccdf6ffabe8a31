/*
 * Shows one plate's number, colour description and fines total from the object given at
 * construction.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.rtadubai.R;

/** One plate's fines on the vehicles page: the plate, its colour and the total of its fines. */
public class total_fine_fragment extends Fragment {

    private Plate_fines plate;

    public total_fine_fragment() {
    }

    @SuppressLint("ValidFragment")
    public total_fine_fragment(Plate_fines plate) {
        this.plate = plate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_total_fine, container, false);
        // The no-argument constructor leaves plate null, and then the three fields keep the
        // layout's text. The total gets the localised AED suffix, so a total of 400 shows "400
        // AED". String.valueOf lets the plate number be of any type.
        if (plate != null) {
            ((TextView) v.findViewById(R.id.fine_plate_number)).setText(String.valueOf(plate.getPlateNo()));
            ((TextView) v.findViewById(R.id.fine_plate_color)).setText(plate.getPlateColorDescE());
            ((TextView) v.findViewById(R.id.fine_total)).setText(plate.getPlate_total_fines() + " " + getString(R.string.aed));
        }
        return v;
    }
}
