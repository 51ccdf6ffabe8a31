package com.cysaria.rtadubai.loginAndRegistration.popups;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysaria.rtadubai.R;

/** The password rules (the ones the forms check: 8 characters or more, a special character, no spaces), with an OK button. */
public class PasswordHintPopup extends DialogFragment {

    public static PasswordHintPopup newInstance(String title, String message) {
        PasswordHintPopup fragment = new PasswordHintPopup();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.popup_password_hint, container, false);
        v.findViewById(R.id.password_hint_ok).setOnClickListener(view -> dismiss());
        return v;
    }
}
