/*
 * Shows the vehicle handed over from step 1: plate code, number and type, then its chassis number,
 * then its test-passed value, each on its own line. "next" asks the ChangeVehicleView host for
 * step 2. Only the traffic file number carries over; the courier and centre lists are new and
 * empty, and the XML and transaction id are null.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.RenewVehicleRegisteration;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.Interfaces.ChangeVehicleView;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;

import java.util.ArrayList;

/**
 * Step 2 of the vehicle registration renewal: the vehicle chosen in step 1 (plate, chassis, test passed); "next"
 * opens the delivery step for its traffic file.
 */
public class renew_plate_guest2_fra extends Fragment {

    private final UserVehicleItem item;
    private final String trafficFile;

    public renew_plate_guest2_fra() {
        this(null, null);
    }

    @SuppressLint("ValidFragment")
    public renew_plate_guest2_fra(UserVehicleItem item, String trafficFile) {
        this.item = item;
        this.trafficFile = trafficFile;
    }

    public static renew_plate_guest2_fra newInstance(String param1, String param2) {
        return new renew_plate_guest2_fra();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_service_step, container, false);
        // With no item, as after the no-argument constructor, the details line keeps whatever text
        // the layout gives it.
        if (item != null) ((TextView) v.findViewById(R.id.step_details)).setText(item.getPlate_code() + " " + item.getPlateNumber()
                + " (" + item.getPlateType() + ")\n" + item.getChassisNo() + "\n" + item.getVehicleHasPassTest());
        // The delivery step reached this way starts with empty lists, so it has no rows to check
        // until it is given some.
        v.findViewById(R.id.step_next).setOnClickListener(view -> ((ChangeVehicleView) getActivity()).changeViewTo(2,
                new ArrayList<CorierItem>(), new ArrayList<Collection_center>(), null, null, trafficFile));
        return v;
    }
}
