package com.cysaria.rtadubai.rightMenu.infoMenu.rtaServicesInformation.pagerScreens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysaria.rtadubai.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RtaInformationsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RtaInformationsFragment extends Fragment {

    /**
     * Only inflates a static layout; the type set by the second constructor is never read here.
     */
    private static final String TAG = "RtaInformationsFragment";
    private View rootView;
    int type;

    @SuppressLint("ValidFragment")
    public RtaInformationsFragment(int type)
    {
        this.type=type;


    }

    /**
     * The framework recreates fragments through this no-argument constructor, so a type passed to
     * the other constructor is not restored.
     */
    public RtaInformationsFragment() {
        // Required empty public constructor
    }


    /**
     * Creates a new instance of this fragment; the parameters are not used.
     */
    public static RtaInformationsFragment newInstance(String param1, String param2) {
        return new RtaInformationsFragment();
    }

    /**
     * Inflates the layout of this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_rta_information, container, false);


        Log.d(TAG, "RTASI onCreateView: ");



        return rootView;
    }
}
