package com.cysaria.rtadubai.serviceDashboard.public_transport.PersonlizeNolCard.Screens;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysaria.rtadubai.Interfaces.ChangePersonlizeView;
import com.cysaria.rtadubai.R;

/**
 * First page of the nol card personalisation: does the user already have a nol card to personalise? "Yes" goes
 * on with the card they have, "No" with ordering a new personal card.
 */
public class personlize_YesNo_fra extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_personlize_yes_no, container, false);
        final ChangePersonlizeView host = (ChangePersonlizeView) getActivity();
        v.findViewById(R.id.personlize_have_card).setOnClickListener(view -> host.ChangeViewToSecondStep(1, false, null));
        v.findViewById(R.id.personlize_new_card).setOnClickListener(view -> host.ChangeViewToSecondStep(1, true, null));
        return v;
    }
}
