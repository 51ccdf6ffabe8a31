/*
 * Shows the holder's name and the card's tag id with the amount, and hides the next button, so the
 * page offers no way forward. Of the constructor's seven arguments, only total, name and tagId are
 * kept.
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
 * Payment page of personalising the user's nol card: the holder, the card's tag id and the amount. No payment
 * call is named for this page, so the amount stays unpaid.
 */
public class personalise_Step2_Yes extends Fragment {

    private final String total;
    private final String name;
    private final String tagId;

    public personalise_Step2_Yes() {
        // The no-argument form passes nulls, so string concatenation writes the word "null" for
        // each missing part of the details text.
        this(null, null, null, null, null, null, true);
    }

    @SuppressLint("ValidFragment")
    public personalise_Step2_Yes(String total, String name, String value, String sptrn, String reviewSuccess, String tagId, boolean fromYes) {
        this.total = total;
        this.name = name;
        this.tagId = tagId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_service_step, container, false);
        ((TextView) v.findViewById(R.id.step_details)).setText(name + "\n" + tagId);
        ((TextView) v.findViewById(R.id.step_amount)).setText(getString(R.string.service_step_amount, total != null ? total : ""));
        // Hiding next leaves the page with no action of its own.
        v.findViewById(R.id.step_next).setVisibility(View.GONE);
        return v;
    }
}
