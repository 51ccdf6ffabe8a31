/*
 * Shows the vehicle's plate code, number, type and chassis number on the shared step layout. On
 * next, a FragmentRoundDone given at construction receives onDone("1", null, null). Without one,
 * the host activity, cast to NewDubaiViewDelegate, is asked for view 3 with empty courier and
 * centre lists and the vehicle's TNF.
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
import com.cysaria.rtadubai.Interfaces.NewDubaiViewDelegate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.FragmentRoundDone;

import java.util.ArrayList;

/**
 * Step 2 of the new Dubai plate: the vehicle the plate is for; "next" opens the delivery step (in the paged form,
 * the page listener moves on).
 */
public class Plate_fra1 extends Fragment {

    /**
     * Held in fields rather than in arguments, so a fragment the system rebuilds through the
     * no-argument constructor has both set to null.
     */
    private final UserVehicleItem item;
    private final FragmentRoundDone done;

    public Plate_fra1() {
        this(null, null);
    }

    @SuppressLint("ValidFragment")
    public Plate_fra1(UserVehicleItem item) {
        this(item, null);
    }

    @SuppressLint("ValidFragment")
    public Plate_fra1(UserVehicleItem item, FragmentRoundDone done) {
        this.item = item;
        this.done = done;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_service_step, container, false);
        // With no vehicle, the details text stays as the layout has it.
        if (item != null) ((TextView) v.findViewById(R.id.step_details)).setText(item.getPlate_code() + " " + item.getPlateNumber()
                + " (" + item.getPlateType() + ")\n" + item.getChassisNo());
        v.findViewById(R.id.step_next).setOnClickListener(view -> {
            // The callback takes precedence; the activity route runs only when done is null, and a
            // null item then passes a null TNF.
            if (done != null) done.onDone("1", null, null);
            else ((NewDubaiViewDelegate) getActivity()).ChangeDubaiView(3, new ArrayList<CorierItem>(), new ArrayList<Collection_center>(),
                    null, null, item != null ? item.getTNF() : null);
        });
        return v;
    }
}
