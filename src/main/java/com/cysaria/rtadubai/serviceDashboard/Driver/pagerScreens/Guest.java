package com.cysaria.rtadubai.serviceDashboard.Driver.pagerScreens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysaria.rtadubai.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Guest#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Guest extends Fragment {

    /**
     * Set only by the one-argument constructor and never read here; it is not in the arguments
     * bundle, so recreation resets it to 0.
     */
    int type;
    private View v;

    public Guest() {
        // Required empty public constructor
    }

    /**
     * A fragment recreated by the system goes through the empty constructor, so the type given
     * here does not survive.
     */
    @SuppressLint("ValidFragment")
    public Guest(int type) {
        this.type = type;
    }

    /**
     * Factory method to create a new instance of this fragment.
     * The parameters are not used.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Guest.
     */
    public static Guest newInstance(String param1, String param2) {
        // The parameters are unused and no arguments are attached, so type stays 0.
        return new Guest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        v = inflater.inflate(R.layout.fragment_driver_pager_guest, container, false);

        return v;
    }

}
