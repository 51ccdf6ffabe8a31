/*
 * Lists the fixed amounts as single-choice rows labelled with the AED text and keeps the tapped
 * position in selected. On Next it asks the host activity, cast to ChangeFragment, to switch to
 * page 1. The chosen value is offered through getSelectedAmount and is not passed along with the
 * page switch.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking.top_up_parking;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.cysaria.rtadubai.Interfaces.ChangeFragment;
import com.cysaria.rtadubai.R;

/**
 * First page of the parking-account top-up: the user picks one of the top-up amounts and goes on to the
 * confirmation page (the host's Replace(1, ...)).
 */
public class top_up_fragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Plain numbers in the same order as the list rows, so a row position is also an index into
     * this array.
     */
    private static final String[] AMOUNTS = {"30", "40", "50", "60"};

    private ListView amounts;
    /**
     * A row index into AMOUNTS; it starts at 0, so 30 is chosen before any tap.
     */
    private int selected = 0;

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public static top_up_fragment newInstance(String param1, String param2) {
        top_up_fragment fragment = new top_up_fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /** The chosen amount in AED, as a plain number. */
    public String getSelectedAmount() {
        // selected is only set to 0 or to a position in the four-row list, so the index stays
        // within 0 to 3.
        return AMOUNTS[selected];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_top_up_parking, container, false);
        amounts = (ListView) v.findViewById(R.id.top_up_amounts);
        String[] labels = new String[AMOUNTS.length];
        for (int i = 0; i < AMOUNTS.length; i++) {
            labels[i] = AMOUNTS[i] + " " + getString(R.string.aed);
        }
        amounts.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, labels));
        amounts.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Checks the stored row, so a recreated view shows the earlier choice for as long as this
        // fragment instance lives.
        amounts.setItemChecked(selected, true);
        amounts.setOnItemClickListener((parent, view, position, id) -> selected = position);
        Button next = (Button) v.findViewById(R.id.top_up_next);
        // The host activity has to implement ChangeFragment; otherwise the cast throws
        // ClassCastException when Next is pressed.
        next.setOnClickListener(view -> ((ChangeFragment) getActivity()).Replace(1, true));
        return v;
    }
}
