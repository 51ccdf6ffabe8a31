/*
 * Shows the fee list and total handed over by the review page on the shared step layout, one row
 * per fee, with the "next" button hidden so the flow ends on this page.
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
 * Payment page of a new personal nol card: the fees and their total. No payment call is named for this page, so
 * the amount stays unpaid.
 */
public class personlize_Step3_No extends Fragment {

    private final String total;
    /**
     * The no-argument constructor passes an empty list rather than null because onCreateView
     * iterates it without a check; callers of the other constructor must do the same.
     */
    private final ArrayList<Fee> fees;

    public personlize_Step3_No() {
        this(null, null, null, new ArrayList<Fee>());
    }

    @SuppressLint("ValidFragment")
    public personlize_Step3_No(String total, String sptrn, String reviewResponse, ArrayList<Fee> fees) {
        this.total = total;
        this.fees = fees;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_service_step, container, false);
        ArrayList<String> rows = new ArrayList<String>();
        // Each row is the title, two spaces, the amount and " AED", so a fee titled "Design" with
        // amount "50" shows as "Design  50 AED".
        for (Fee f : fees) rows.add(f.getTitle() + "  " + f.getAmount() + " AED");
        ((ListView) v.findViewById(R.id.step_list)).setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
        ((TextView) v.findViewById(R.id.step_amount)).setText(getString(R.string.service_step_amount, total != null ? total : ""));
        v.findViewById(R.id.step_next).setVisibility(View.GONE);
        return v;
    }
}
