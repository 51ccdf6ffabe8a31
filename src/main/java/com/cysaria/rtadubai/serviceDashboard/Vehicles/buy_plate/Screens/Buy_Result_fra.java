/*
 * Lists the plates set through setPlates as single-choice rows and hands the checked plate's price
 * and id, with the stored TFN, to the host's delivery step. setPlates and setTFN must be called
 * before the view is built, since onCreateView reads the fields once. The host must implement
 * ChangeNewPlateView.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.buy_plate.Screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cysaria.rtadubai.Interfaces.ChangeNewPlateView;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateForSale;

import java.util.ArrayList;

/**
 * Search result of buying a plate: the plates for sale that the search found (code, number, price); "next" with
 * one chosen opens the delivery step with its price and id.
 */
public class Buy_Result_fra extends Fragment {

    /**
     * Starts as an empty list, so a fragment shown before setPlates shows no rows.
     */
    private ArrayList<PlateForSale> plates = new ArrayList<PlateForSale>();
    private String TFN;

    public void setPlates(ArrayList<PlateForSale> plates) {
        this.plates = plates;
    }

    public void setTFN(String TFN) {
        this.TFN = TFN;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_service_step, container, false);
        ArrayList<String> rows = new ArrayList<String>();
        // A plate with code "A", number "123" and price "5000" gives the row "A 123  5000 AED".
        // Position i in the list is plates.get(i), because the rows keep the list's order.
        for (PlateForSale p : plates) rows.add(p.getPLateCode() + " " + p.getPlateNumber() + "  " + p.getPrice() + " AED");
        final ListView list = (ListView) v.findViewById(R.id.step_list);
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice, rows));
        v.findViewById(R.id.step_next).setOnClickListener(view -> {
            int i = list.getCheckedItemPosition();
            // Without a checked row the click is ignored. The courier and collection lists are
            // sent on empty.
            if (i == ListView.INVALID_POSITION) return;
            ((ChangeNewPlateView) getActivity()).ChangeViewToDeleveryScreen(new ArrayList<CorierItem>(),
                    new ArrayList<Collection_center>(), plates.get(i).getPrice(), plates.get(i).getPLateId(), TFN);
        });
        return v;
    }
}
