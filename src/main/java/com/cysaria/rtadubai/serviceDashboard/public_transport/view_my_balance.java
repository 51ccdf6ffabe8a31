/*
 * Builds one list row per card in RTA.my_nols_cards when the view is created, so cards read later
 * show only once the view is built again.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;

import java.util.ArrayList;
import java.util.Locale;

/** The balances of the user's nol cards, as the dashboard last read them (RTA.my_nols_cards). */
public class view_my_balance extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_menu_rows, container, false);
        ArrayList<String> rows = new ArrayList<>();
        for (NOLItem card : RTA.my_nols_cards) {
            // Each row is the card id, two spaces and the balance to two decimals with a dot, so
            // 7.5 shows as 7.50. An empty card list gives an empty list view.
            rows.add(String.format(Locale.US, "%s  %.2f %s", card.getCard_id(), card.getBalance(), getString(R.string.aed)));
        }
        ((ListView) v.findViewById(R.id.menu_rows_list)).setAdapter(
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
        return v;
    }
}
