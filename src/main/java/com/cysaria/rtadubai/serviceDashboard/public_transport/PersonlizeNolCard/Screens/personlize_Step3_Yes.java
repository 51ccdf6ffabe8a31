package com.cysaria.rtadubai.serviceDashboard.public_transport.PersonlizeNolCard.Screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.rtadubai.R;

/**
 * Last page of the personalisation: the application was received; it shows its reference number and date, and
 * says what happens next (a card personalised, or a new personal card ordered).
 */
public class personlize_Step3_Yes extends Fragment {

    private final String reference;
    private final String date;
    private final boolean existingCard;

    public personlize_Step3_Yes() {
        this(null, null, true);
    }

    @SuppressLint("ValidFragment")
    public personlize_Step3_Yes(String reference, String date, boolean existingCard) {
        this.reference = reference;
        this.date = date;
        this.existingCard = existingCard;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_personlize_done, container, false);
        ((TextView) v.findViewById(R.id.personlize_done_reference)).setText(reference);
        ((TextView) v.findViewById(R.id.personlize_done_date)).setText(date);
        ((TextView) v.findViewById(R.id.personlize_done_message)).setText(existingCard
                ? R.string.personlize_done_existing : R.string.personlize_done_new);
        return v;
    }
}
