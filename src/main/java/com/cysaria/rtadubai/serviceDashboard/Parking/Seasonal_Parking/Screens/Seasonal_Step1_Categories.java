/*
 * Turns up to three vehicles' plate fields into text rows for a list, above a header. The header
 * holds the choose-vehicle text, the owner name and the expiry date in the device's date format.
 * The next button hands the traffic file number on to the hosting activity.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking.Seasonal_Parking.Screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cysaria.rtadubai.Interfaces.ChangeSeasonalParkingView;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;

import java.util.ArrayList;
import java.util.Date;

/**
 * Step 2 of the seasonal parking card: the traffic file's owner and up to three vehicles (plate number, code,
 * category, emirate) with the card's expiry; "next" with a vehicle chosen opens the delivery step for the
 * traffic file.
 */
public class Seasonal_Step1_Categories extends Fragment {

    private final Date expiry;
    private final ArrayList<String> plates = new ArrayList<String>();
    private final String trafficFilesNumber;
    private final String owner;

    public Seasonal_Step1_Categories() {
        // Twenty-six nulls: no plates, owner or expiry, so only the choose-vehicle text shows,
        // above an empty list.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    @SuppressLint("ValidFragment")
    public Seasonal_Step1_Categories(Date V1_expiryDate, String V2_plateNUMBER, String V2_plateCODE, String V2_plateCAT, String V2_plateTYPE, String V2_plateCodeId, String V2_plateCategoryId, String V2_emirate, String V3_plateNUMBER, String V3_plateCODE, String V3_plateCAT, String V3_plateTYPE, String V3_plateCodeId, String V3_plateCategoryId, String V3_emirate, String V1_plateNUMBER, String V1_plateCODE, String V1_plateCAT, String V1_plateTYPE, String V1_plateCodeId, String V1_plateCategoryId, String V1_emirate, String trafficFileId, String trafficFilesNumber, String trafficFileOwner, String applicantName) {
        this.expiry = V1_expiryDate;
        // Rows follow V1, V2, V3 order, whatever order the parameters come in.
        add(V1_plateNUMBER, V1_plateCODE, V1_plateCAT, V1_emirate);
        add(V2_plateNUMBER, V2_plateCODE, V2_plateCAT, V2_emirate);
        add(V3_plateNUMBER, V3_plateCODE, V3_plateCAT, V3_emirate);
        this.trafficFilesNumber = trafficFilesNumber;
        // The applicant name is used only when the owner is null; an empty owner string is kept.
        this.owner = trafficFileOwner != null ? trafficFileOwner : applicantName;
    }

    private void add(String number, String code, String category, String emirate) {
        // A vehicle with a null or empty plate number is skipped, so the list holds 0 to 3 rows.
        // For example, emirate "DXB", code "A", number "12345" and category "Private" give "DXB A
        // 12345 (Private)".
        if (number != null && !number.isEmpty()) plates.add(emirate + " " + code + " " + number + " (" + category + ")");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The owner and expiry lines are added only when present; the date uses the device's short
        // date format.
        View v = inflater.inflate(R.layout.fragment_service_step, container, false);
        ((TextView) v.findViewById(R.id.step_details)).setText(getString(R.string.seasonal_choose_vehicle) + "\n" + (owner != null ? owner : "")
                + (expiry != null ? "\n" + android.text.format.DateFormat.getDateFormat(getActivity()).format(expiry) : ""));
        final ListView list = (ListView) v.findViewById(R.id.step_list);
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice, plates));
        // Next does nothing while getCheckedItemPosition reports no checked row. Otherwise the
        // host, as a ChangeSeasonalParkingView, gets empty courier and centre lists, two nulls and
        // the traffic file number. The checked row itself is not passed on.
        v.findViewById(R.id.step_next).setOnClickListener(view -> {
            if (list.getCheckedItemPosition() == ListView.INVALID_POSITION) return;
            ((ChangeSeasonalParkingView) getActivity()).ChangeViewToDeleveryScreen(new ArrayList<CorierItem>(),
                    new ArrayList<Collection_center>(), null, null, trafficFilesNumber);
        });
        return v;
    }
}
