/*
 * Shows the vehicle chosen for the traffic file, and on "next" asks the ChangeReplaceVehicleView
 * host for the delivery screen. Only the traffic file number goes to that screen; its courier and
 * centre lists are new and empty, and the XML and transaction id are null.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.ReplaceVehicleRegisteration.Screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.Interfaces.ChangeReplaceVehicleView;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;

import java.util.ArrayList;

/**
 * Second step of the vehicle registration replacement: the vehicle chosen for the traffic file; "next" opens
 * the delivery step for that traffic file.
 */
public class RV_result_fra extends Fragment {

    private final UserVehicleItem vehicle;
    private final String TFN;

    public RV_result_fra() {
        this(null, null);
    }

    @SuppressLint("ValidFragment")
    public RV_result_fra(UserVehicleItem vehicle, String TFN) {
        this.vehicle = vehicle;
        this.TFN = TFN;
    }

    /**
     * Null gives an empty text. Otherwise, plate code "A", number "12345" and type "P" give "A
     * 12345 (P)" with the chassis number on a second line.
     */
    static String describe(UserVehicleItem item) {
        if (item == null) return "";
        return item.getPlate_code() + " " + item.getPlateNumber() + " (" + item.getPlateType() + ")\n" + item.getChassisNo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_service_step, container, false);
        ((TextView) v.findViewById(R.id.step_details)).setText(describe(vehicle));
        // The vehicle itself is not passed on, only TFN.
        v.findViewById(R.id.step_next).setOnClickListener(view -> ((ChangeReplaceVehicleView) getActivity())
                .ChangeViewToDeleveryScreen(new ArrayList<CorierItem>(), new ArrayList<Collection_center>(), null, null, TFN));
        return v;
    }
}
