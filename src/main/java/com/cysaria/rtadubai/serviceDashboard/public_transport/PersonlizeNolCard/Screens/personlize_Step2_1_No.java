/*
 * Builds the review text once, in the constructor, from the holder's details and the chosen
 * design, and shows it on the shared step layout. On "next" it turns the design into a single fee
 * line and hands the fee list and total to the hosting activity, which must implement
 * ChangePersonlizeView. The page still goes on without a design.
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
 * Review of a new personal nol card order: the holder's details and the design; "next" goes on to the payment
 * page with the design's fee.
 */
public class personlize_Step2_1_No extends Fragment {

    /**
     * Kept so the next-button handler can build the fee from it; null when no design was chosen or
     * the fragment was built through the no-argument constructor.
     */
    private final special_Design_item design;
    private final String details;

    public personlize_Step2_1_No() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    @SuppressLint("ValidFragment")
    public personlize_Step2_1_No(Nol_ui_PASSENGER passenger, Nol_ui_PASSENGER type1, special_Design_item design,
                                 String alterMobile_reraCode, Integer alterMobile_number, String emirateID, String email,
                                 String mobile_reraCode, Integer mobile_number, String firstName, String lastName,
                                 String salutation, String emirate, String concessionType, String layout_it,
                                 String passengerClass, String dateValue, Nol_ui_PASSENGER type) {
        this.design = design;
        // Phone lines are written as "0", the network code, a space and the number, so code "50"
        // and 1234567 give "050 1234567". The second mobile line appears only when its number is
        // non-null, and the design's English name only when a design is given.
        this.details = salutation + " " + firstName + " " + lastName + "\n" + emirateID + "\n" + email + "\n0" + mobile_reraCode
                + " " + mobile_number + (alterMobile_number != null ? "\n0" + alterMobile_reraCode + " " + alterMobile_number : "")
                + (design != null ? "\n" + design.getEnglishName() : "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_service_step, container, false);
        ((TextView) v.findViewById(R.id.step_details)).setText(details);
        v.findViewById(R.id.step_next).setOnClickListener(view -> {
            ArrayList<Fee> fees = new ArrayList<Fee>();
            String total = null;
            // Without a design the fee list stays empty and the total stays null.
            if (design != null) {
                Fee fee = new Fee();
                fee.setTitle(design.getEnglishName());
                fee.setTitle_ar(design.getArabicName());
                fee.setAmount(design.getDesignFee());
                fees.add(fee);
                // The total is the design fee itself, since that fee is the only line in the list.
                total = design.getDesignFee();
            }
            ((ChangePersonlizeView) getActivity()).ChangeViewToNoStep3(total, null, null, fees);
        });
        return v;
    }
}
