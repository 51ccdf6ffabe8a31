/*
 * Builds the review text once, in the constructor. It keeps the name, Emirates ID and tag id apart
 * so that "next" can pass them to the hosting activity's ChangeViewToYesStep2, together with nulls
 * and true. The page itself only shows the text on the shared step layout and sends nothing
 * anywhere.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport.PersonlizeNolCard.Screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ChangePersonlizeView;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Fee;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Nol_ui_PASSENGER;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.special_Design_item;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Review of personalising the user's nol card: the card's tag id and the holder's details; "next" goes on to the
 * payment page.
 */
public class personlize_YES_3 extends Fragment {

    private final String name;
    private final String emiratesId;
    private final String tagId;
    private final String details;

    public personlize_YES_3() {
        this(null, null, null, null, null, null, null, null, null, null, null);
    }

    @SuppressLint("ValidFragment")
    public personlize_YES_3(String alterMobile_reraCode, Integer alterMobile_number, String emirateID, String refernce_Number,
                            String email, String mobile_reraCode, Integer mobile_number, String firstName, String lastName,
                            String salutation, String tagId) {
        // Joined with a single space; the same string goes into the review text and is handed on
        // by "next".
        this.name = firstName + " " + lastName;
        this.emiratesId = emirateID;
        this.tagId = tagId;
        // Line by line: tag id, title and name, Emirates ID, e-mail, then the mobile as "0", code,
        // space and number (code "52" and 7654321 give "052 7654321"). The second mobile follows
        // only when its number is non-null, and the reference only when it is non-null and
        // non-empty.
        this.details = tagId + "\n" + salutation + " " + name + "\n" + emirateID + "\n" + email + "\n0" + mobile_reraCode + " "
                + mobile_number + (alterMobile_number != null ? "\n0" + alterMobile_reraCode + " " + alterMobile_number : "")
                + (refernce_Number != null && !refernce_Number.isEmpty() ? "\n" + refernce_Number : "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_service_step, container, false);
        ((TextView) v.findViewById(R.id.step_details)).setText(details);
        v.findViewById(R.id.step_next).setOnClickListener(view ->
                ((ChangePersonlizeView) getActivity()).ChangeViewToYesStep2(null, name, emiratesId, null, null, tagId, true));
        return v;
    }
}
