/*
 * Fills a fines summary from the FineItem given at construction and opens HowToPayFinesActivity
 * from the how-to-pay link.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.FineItem;

/**
 * The fines found for a search: how many fines, their total in AED and the black points, with the way to pay
 * them (the how-to-pay page).
 */
public class guest_view_fines_pay extends Fragment {

    private final FineItem fine;

    public guest_view_fines_pay() {
        this.fine = null;
    }

    @SuppressLint("ValidFragment")
    public guest_view_fines_pay(FineItem fine) {
        this.fine = fine;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_guest_view_fines_pay, container, false);
        // With the no-argument constructor the fine is null, so the three fields keep the layout's
        // text. The count is the size of the ticket list and the total gets the localised AED
        // suffix. For example, 3 tickets totalling 600 show "3" and "600 AED".
        if (fine != null) {
            ((TextView) v.findViewById(R.id.fines_count)).setText(String.valueOf(fine.getTicketsList().size()));
            ((TextView) v.findViewById(R.id.fines_total)).setText(fine.getTotalFine() + " " + getString(R.string.aed));
            ((TextView) v.findViewById(R.id.fines_black_points)).setText(String.valueOf(fine.getTotalBlackPoints()));
        }
        // The link is wired whether or not a fine was given.
        v.findViewById(R.id.fines_how_to_pay).setOnClickListener(view ->
                startActivity(new Intent(getActivity(), HowToPayFinesActivity.class)));
        return v;
    }
}
