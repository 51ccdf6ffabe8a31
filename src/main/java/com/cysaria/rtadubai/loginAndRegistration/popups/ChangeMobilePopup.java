/*
 * A dialog with a network-code spinner, a number field, a label and OK and Cancel buttons. OK
 * accepts only exactly seven digits. It then dismisses the dialog and passes the chosen code and
 * the digits, as separate strings, to the host activity, which must be an EditProfile_Activity
 * because getActivity() is cast to it.
 */
package com.cysaria.rtadubai.loginAndRegistration.popups;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.loginAndRegistration.login.EditProfile_Activity;

/**
 * Asks the user for a new UAE mobile number: the network code (50, 52, 54, 55, 56, 58) and the seven digits
 * after it. A complete number is handed to the profile screen (EditProfile_Activity.onUserEditMobile), which sends
 * the OTP that confirms it; an incomplete one is marked red.
 */
public class ChangeMobilePopup extends DialogFragment {

    /**
     * The spinner shows these codes in this order, so its selected position indexes straight back
     * into this array.
     */
    private static final String[] NETWORK_CODES = {"50", "52", "54", "55", "56", "58"};

    public static ChangeMobilePopup newInstance(String title, String message) {
        ChangeMobilePopup fragment = new ChangeMobilePopup();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.popup_change_mobile, container, false);
        final Spinner network = (Spinner) v.findViewById(R.id.change_mobile_network);
        // The adapter is built on the constant array, so the spinner always offers exactly these
        // six codes.
        network.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, NETWORK_CODES));
        final EditText number = (EditText) v.findViewById(R.id.change_mobile_edit);
        final TextView label = (TextView) v.findViewById(R.id.change_mobile_label);
        v.findViewById(R.id.change_mobile_cancel).setOnClickListener(view -> dismiss());
        v.findViewById(R.id.change_mobile_ok).setOnClickListener(view -> {
            String digits = number.getText().toString().trim();
            // After trimming, "1234567" passes, while "123456", "12345678" and "123 4567" fail and
            // turn the label red.
            if (!digits.matches("\\d{7}")) {
                label.setTextColor(Color.RED);
                return;
            }
            // For example, position 2 with "1234567" hands on "54" and "1234567".
            dismiss();
            ((EditProfile_Activity) getActivity()).onUserEditMobile(NETWORK_CODES[network.getSelectedItemPosition()], digits);
        });
        return v;
    }
}
