/*
 * Checks the tag id the user typed and passes it to the hosting activity's ChangeTo_YES_2 only
 * when it is exactly ten digits; the activity must implement ChangePersonlizeView.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport.PersonlizeNolCard.Screens;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ChangePersonlizeView;
import com.cysaria.rtadubai.R;

/** Personalising a card the user has: the nol tag id printed on the card (10 digits), then the holder's details. */
public class personlize_YES_1 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_personlize_yes_1, container, false);
        final EditText tagId = (EditText) v.findViewById(R.id.personlize_tag_id);
        final TextView error = (TextView) v.findViewById(R.id.personlize_tag_error);
        v.findViewById(R.id.personlize_tag_next).setOnClickListener(view -> {
            String tag = tagId.getText().toString().trim();
            // matches needs the whole trimmed text to be digits, ten of them: "0123456789" passes,
            // while "01234 56789" or eleven digits fail and show the error.
            if (!tag.matches("\\d{10}")) {
                error.setText(R.string.personlize_tag_invalid);
                return;
            }
            // Clears an earlier error before moving on.
            error.setText("");
            ((ChangePersonlizeView) getActivity()).ChangeTo_YES_2(tag);
        });
        return v;
    }
}
