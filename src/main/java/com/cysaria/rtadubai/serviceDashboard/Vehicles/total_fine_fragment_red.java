/*
 * Shows one vehicle's plate and registration expiry, choosing the text and colour by whether the
 * expiry lies before the current time.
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
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** One of the user's vehicles on the vehicles page: plate and registration expiry, in red once it has expired. */
public class total_fine_fragment_red extends Fragment {

    private UserVehicleItem vehicle;

    public total_fine_fragment_red() {
    }

    @SuppressLint("ValidFragment")
    public total_fine_fragment_red(UserVehicleItem vehicle) {
        this.vehicle = vehicle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_total_fine_red, container, false);
        // With no vehicle, or with a vehicle that has no expiry date, the expiry field keeps the
        // layout's text and colour.
        if (vehicle != null) {
            ((TextView) v.findViewById(R.id.vehicle_plate_number)).setText(vehicle.getPlate_code() + " " + vehicle.getPlateNumber());
            TextView expiry = (TextView) v.findViewById(R.id.vehicle_expiry);
            Date date = vehicle.getExpiryDate();
            if (date != null) {
                // Expired means strictly before now. An expiry a day ago picks the "since" text
                // and the red colour; an expiry a day ahead picks the "in" text and the dark
                // colour.
                boolean expired = date.before(new Date());
                expiry.setText(getString(expired ? R.string.vehicle_expiring_since : R.string.vehicle_expiring_in)
                        + " " + new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date));
                expiry.setTextColor(getResources().getColor(expired ? R.color.legacy_expired_red : R.color.legacy_text_dark));
            }
        }
        return v;
    }
}
