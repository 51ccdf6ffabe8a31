/*
 * Takes a licence record, kept only if the argument really is one, and shows its details in the
 * shared step layout. Next asks the hosting activity, as a ChangeFragmentRenewLicense, to move on.
 * It passes empty courier and centre lists, two nulls and the record's traffic number.
 */
package com.cysaria.rtadubai.serviceDashboard.Driver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.Interfaces.ChangeFragmentRenewLicense;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;

import java.util.ArrayList;

/**
 * Step 2 of the driving licence renewal: the driver's details that step 1 looked up (name, licence number and
 * type, open fines); "next" opens the delivery step.
 */
public class renew_fra1_registered extends Fragment {

    private final DriverDetialsByTrafficNoEntity entity;

    public renew_fra1_registered() {
        this(null);
    }

    @SuppressLint("ValidFragment")
    public renew_fra1_registered(Object params) {
        // Any argument that is not a licence record, null included, leaves the page without
        // details.
        this.entity = params instanceof DriverDetialsByTrafficNoEntity ? (DriverDetialsByTrafficNoEntity) params : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_service_step, container, false);
        // The last line is ticket count, then total fine, e.g. "2 / 600"; the name is the first
        // line and the licence number and type share the second.
        if (entity != null) {
            ((TextView) v.findViewById(R.id.step_details)).setText(entity.getNameEn() + "\n" + entity.getLicenseNo() + "  "
                    + entity.getLicenseTypeDescEn() + "\n" + entity.getTicketsInfo_totalCount() + " / " + entity.getTicketsInfo_totalFine());
        }
        // The host activity must implement ChangeFragmentRenewLicense; with no record, the traffic
        // number passed on is null.
        v.findViewById(R.id.step_next).setOnClickListener(view -> ((ChangeFragmentRenewLicense) getActivity())
                .ChangeFragmentRenewLicense(new ArrayList<CorierItem>(), new ArrayList<Collection_center>(), null, null,
                        entity != null ? entity.getTrafficNo() : null));
        return v;
    }
}
