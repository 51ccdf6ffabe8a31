/*
 * Collects the holder's details, checks them all in the next button's handler, and on success
 * passes them to the host's review step with the passenger, type and design given at construction.
 * Salutations come from a string array resource, and both mobile prefixes come from CODES. Invalid
 * input shows one error message and stops there. The host must implement ChangePersonlizeView.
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

import android.widget.EditText;
import android.widget.Spinner;

import com.cysaria.rtadubai.loginAndRegistration.registration.registrationUtilities.StaticUtilities;

/**
 * The holder's details for a new personal nol card (the same form as for personalising a card the user has):
 * title, names, Emirates ID, e-mail, mobile and another mobile; a complete form goes on to the review page.
 */
public class personlize_Step2_0_No extends Fragment {

    /**
     * These are the mobile prefixes shown in both prefix spinners. A spinner's selected position
     * indexes straight into this array, so the spinner items and the array must stay in the same
     * order.
     */
    private static final String[] CODES = {"50", "52", "54", "55", "56", "58"};
    private final Nol_ui_PASSENGER passenger;
    private final Nol_ui_PASSENGER type;
    private final special_Design_item design;

    public personlize_Step2_0_No() {
        // With all nulls the form still works, and the design's layout id is then sent as null.
        this(null, null, null);
    }

    @SuppressLint("ValidFragment")
    public personlize_Step2_0_No(Nol_ui_PASSENGER passenger, Nol_ui_PASSENGER type, special_Design_item design) {
        this.passenger = passenger;
        this.type = type;
        this.design = design;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_personlize_yes_2, container, false);
        final Spinner salutation = (Spinner) v.findViewById(R.id.personlize_salutation);
        salutation.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.personlize_salutations)));
        final Spinner mobileCode = codes(v, R.id.personlize_mobile_code);
        final Spinner altCode = codes(v, R.id.personlize_alt_mobile_code);
        final TextView error = (TextView) v.findViewById(R.id.personlize_details_error);
        v.findViewById(R.id.personlize_details_next).setOnClickListener(view -> {
            String first = text(v, R.id.personlize_first_name);
            String last = text(v, R.id.personlize_last_name);
            String emiratesId = text(v, R.id.personlize_emirates_id);
            String email = text(v, R.id.personlize_email);
            String mobile = text(v, R.id.personlize_mobile);
            String altMobile = text(v, R.id.personlize_alt_mobile);
            // Every rule must hold: both names non-empty after trimming, an Emirates ID of exactly
            // 15 digits, an e-mail that StaticUtilities accepts, and a mobile of exactly 7 digits.
            // The other mobile must be empty or exactly 7 digits. For example, "055 1234" fails,
            // because trimming removes only outer spaces and the inner space stays.
            if (first.isEmpty() || last.isEmpty() || !emiratesId.matches("\\d{15}") || !StaticUtilities.isValidEmail(email)
                    || !mobile.matches("\\d{7}") || !(altMobile.isEmpty() || altMobile.matches("\\d{7}"))) {
                error.setText(R.string.personlize_details_invalid);
                return;
            }
            // A valid submit clears any error left from an earlier try.
            error.setText("");
            ((ChangePersonlizeView) getActivity()).ChangeTo_NO_SecondStep_Section_2(3, false, (Objects) null, passenger, type, design,
                    CODES[altCode.getSelectedItemPosition()], altMobile.isEmpty() ? null : Integer.valueOf(altMobile), emiratesId, email,
                    CODES[mobileCode.getSelectedItemPosition()], Integer.valueOf(mobile), first, last, (String) salutation.getSelectedItem(),
                    null, null, design != null ? design.getLayoutId() : null, null, null, type);
        });
        return v;
    }

    private Spinner codes(View v, int id) {
        Spinner spinner = (Spinner) v.findViewById(id);
        // Both spinners get the same CODES items, so each starts on "50", the first entry.
        spinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, CODES));
        return spinner;
    }

    private static String text(View v, int id) {
        // Text is trimmed, so input of only spaces counts as empty.
        return ((EditText) v.findViewById(id)).getText().toString().trim();
    }
}
