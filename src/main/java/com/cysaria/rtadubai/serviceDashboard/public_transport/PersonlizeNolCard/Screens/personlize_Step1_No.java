/*
 * Lists the card designs given at construction as single-choice rows and sends the checked design
 * to the host's holder-details step, together with the first passenger class and the first
 * passenger type. The host activity must implement ChangePersonlizeView. The constructor keeps the
 * lists as given, so they must not be null when the view is built.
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
 * First page of ordering a new personal nol card: the card designs offered (name and fee); "next" with a design
 * chosen goes on to the holder's details.
 */
public class personlize_Step1_No extends Fragment {

    private final ArrayList<Nol_ui_PASSENGER> passengerClasses;
    private final ArrayList<Nol_ui_PASSENGER> passengerTypes;
    private final ArrayList<special_Design_item> designs;

    public personlize_Step1_No() {
        // The no-argument form gives three empty lists, so the page shows no rows and the next
        // handler never gets past its check.
        this(new ArrayList<Nol_ui_PASSENGER>(), new ArrayList<Nol_ui_PASSENGER>(), new ArrayList<special_Design_item>());
    }

    @SuppressLint("ValidFragment")
    public personlize_Step1_No(ArrayList<Nol_ui_PASSENGER> passengerClasses, ArrayList<Nol_ui_PASSENGER> passengerTypes,
                               ArrayList<special_Design_item> designs) {
        this.passengerClasses = passengerClasses;
        this.passengerTypes = passengerTypes;
        this.designs = designs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_service_step, container, false);
        ArrayList<String> rows = new ArrayList<String>();
        // A design named "Classic" with fee 25 gives the row "Classic  25 AED". Position i matches
        // designs.get(i), because the rows are built in the list's order.
        for (special_Design_item d : designs) rows.add(d.getEnglishName() + "  " + d.getDesignFee() + " AED");
        final ListView list = (ListView) v.findViewById(R.id.step_list);
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice, rows));
        v.findViewById(R.id.step_next).setOnClickListener(view -> {
            int i = list.getCheckedItemPosition();
            // With nothing checked, the click is ignored.
            if (i == ListView.INVALID_POSITION) return;
            ((ChangePersonlizeView) getActivity()).ChangeViewToNOStep2(2, false, (Objects) null,
                    passengerClasses.isEmpty() ? null : passengerClasses.get(0),
                    passengerTypes.isEmpty() ? null : passengerTypes.get(0), designs.get(i));
        });
        return v;
    }
}
