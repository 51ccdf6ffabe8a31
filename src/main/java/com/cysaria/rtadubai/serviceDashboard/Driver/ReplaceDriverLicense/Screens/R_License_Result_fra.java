/*
 * Shows the licence number and, when a licence record is given, the holder's English name and
 * licence type on the lines below. Its next button asks the hosting activity, as a
 * ChangeReplaceLicenseView, to switch to the delivery screen. It passes empty courier and centre
 * lists and null xml, transaction id and traffic file number.
 */
package com.cysaria.rtadubai.serviceDashboard.Driver.ReplaceDriverLicense.Screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.Interfaces.ChangeReplaceLicenseView;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;

import java.util.ArrayList;

/**
 * Second step of the driving licence replacement: the licence found for the traffic file (number, holder,
 * licence type); "next" opens the delivery step.
 */
public class R_License_Result_fra extends Fragment {

    private final String licenseNumber;
    private final DriverDetialsByTrafficNoEntity entity;

    public R_License_Result_fra() {
        // The no-argument form gives no number and no record, so the details text is empty.
        this(null, null);
    }

    @SuppressLint("ValidFragment")
    public R_License_Result_fra(String licenseNumber, DriverDetialsByTrafficNoEntity entity) {
        this.licenseNumber = licenseNumber;
        this.entity = entity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_service_step, container, false);
        // For example, number "123" with a record gives "123", then the name, then the type, each
        // on its own line; a null number starts the text empty.
        String details = licenseNumber != null ? licenseNumber : "";
        if (entity != null) details += "\n" + entity.getNameEn() + "\n" + entity.getLicenseTypeDescEn();
        ((TextView) v.findViewById(R.id.step_details)).setText(details);
        // The host activity must implement ChangeReplaceLicenseView, or the cast fails when next
        // is tapped.
        v.findViewById(R.id.step_next).setOnClickListener(view -> ((ChangeReplaceLicenseView) getActivity())
                .ChangeViewToDeleveryScreen(new ArrayList<CorierItem>(), new ArrayList<Collection_center>(), null, null, null));
        return v;
    }
}
