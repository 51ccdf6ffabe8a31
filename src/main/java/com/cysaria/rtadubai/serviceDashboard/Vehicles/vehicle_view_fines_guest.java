package com.cysaria.rtadubai.serviceDashboard.Vehicles;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysaria.rtadubai.Interfaces.ChangeFinesFragment;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.FineItem;

/**
 * The guest's fines search: three ways to look fines up (traffic file number, driving licence, fine number), one
 * search form at a time under its tab. A found fine opens in the fines screen's details page (Replace 1); the
 * help link opens its help page (Replace 2). Opened from a fines notification, it starts on the traffic file
 * search with the notification's traffic file filled in.
 */
public class vehicle_view_fines_guest extends Fragment implements FragmentAddClicked {

    private final String notificationValue;

    public vehicle_view_fines_guest() {
        this.notificationValue = null;
    }

    /** mode 1: a signed-in user's fines notification, mode 2: a guest's; value is the notification's traffic file. */
    @SuppressLint("ValidFragment")
    public vehicle_view_fines_guest(int mode, String value) {
        this.notificationValue = value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_vehicle_view_fines_guest, container, false);
        v.findViewById(R.id.fines_tab_traffic).setOnClickListener(view -> show(new Traffic_number_fra()));
        v.findViewById(R.id.fines_tab_licence).setOnClickListener(view -> show(Licence_number_fra.newInstance("", "")));
        v.findViewById(R.id.fines_tab_fine).setOnClickListener(view -> show(Fine_number_fra.newInstance("", "")));
        if (savedInstanceState == null) {
            show(notificationValue != null ? new Traffic_number_fra(notificationValue) : new Traffic_number_fra());
        }
        return v;
    }

    private void show(Fragment form) {
        getChildFragmentManager().beginTransaction().replace(R.id.fines_search_container, form).commitAllowingStateLoss();
    }

    @Override
    public void onAddClicked(String str) {
        ((ChangeFinesFragment) getActivity()).Replace(2, true, null);
    }

    @Override
    public void onAddClicked(FineItem fineItem) {
        ((ChangeFinesFragment) getActivity()).Replace(1, true, fineItem);
    }
}
