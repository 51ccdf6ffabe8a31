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
 * Use the {@link BlackPointWithLicence#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BlackPointWithLicence extends Fragment {

    /**
     * Stored only by the one-argument constructor and never read in this class; it is not saved to
     * the arguments bundle, so it resets to 0 when the system recreates the fragment.
     */
    int type;
    private View v;

    public BlackPointWithLicence() {
        // Required empty public constructor
    }

    /**
     * The system recreates fragments through the empty constructor, so a value passed here is lost
     * after recreation.
     */
    @SuppressLint("ValidFragment")
    public BlackPointWithLicence(int type) {
        this.type = type;
    }

    /**
     * Factory method to create a new instance of this fragment.
     * The parameters are not used.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BlackPointWithLicence.
     */
    public static BlackPointWithLicence newInstance(String param1, String param2) {
        // Both parameters are ignored and no arguments bundle is set, so the returned fragment
        // always has type 0.
        return new BlackPointWithLicence();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        v = inflater.inflate(R.layout.fragment_driver_pager_black_point_with_licence, container, false);

        return v;
    }
}
