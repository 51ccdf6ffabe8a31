/*
 * A dialog with an e-mail field, a label and OK and Cancel buttons. OK trims the text and checks
 * it with StaticUtilities.isValidEmail. A valid address dismisses the dialog and goes to the host
 * activity, which must be an EditProfile_Activity because getActivity() is cast to it.
 */
package com.cysaria.rtadubai.loginAndRegistration.popups;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.loginAndRegistration.login.EditProfile_Activity;
import com.cysaria.rtadubai.loginAndRegistration.registration.registrationUtilities.StaticUtilities;

/**
 * Asks the user for a new e-mail address. A valid address is handed to the profile screen
 * (EditProfile_Activity.onUserEditEmail), which sends the OTP that confirms it; an invalid one is marked red.
 */
public class ChangeEmailPopup extends DialogFragment {

    /**
     * Title and message go in the arguments Bundle, which the fragment manager keeps when it
     * recreates the dialog.
     */
    public static ChangeEmailPopup newInstance(String title, String message) {
        ChangeEmailPopup fragment = new ChangeEmailPopup();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.popup_change_email, container, false);
        final EditText email = (EditText) v.findViewById(R.id.change_email_edit);
        final TextView label = (TextView) v.findViewById(R.id.change_email_label);
        v.findViewById(R.id.change_email_cancel).setOnClickListener(view -> dismiss());
        v.findViewById(R.id.change_email_ok).setOnClickListener(view -> {
            String value = email.getText().toString().trim();
            if (!StaticUtilities.isValidEmail(value)) {
                label.setTextColor(Color.RED);
                return;
            }
            // The dialog is closed first, and then the trimmed address is handed to the profile
            // screen.
            dismiss();
            ((EditProfile_Activity) getActivity()).onUserEditEmail(value);
        });
        return v;
    }
}
