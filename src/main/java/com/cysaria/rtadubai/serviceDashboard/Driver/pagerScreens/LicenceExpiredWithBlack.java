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
 * Use the {@link LicenceExpiredWithBlack#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LicenceExpiredWithBlack extends Fragment {

    /**
     * Written only by the one-argument constructor and never read in this class; it is not kept in
     * the arguments bundle, so it is 0 after recreation.
     */
    int type;
    private View v;

    public LicenceExpiredWithBlack() {
        // Required empty public constructor
    }

    /**
     * After system recreation the empty constructor runs instead, so this type value is lost.
     */
    @SuppressLint("ValidFragment")
    public LicenceExpiredWithBlack(int type) {
        this.type = type;
    }

    /**
     * Factory method to create a new instance of this fragment.
     * The parameters are not used.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LicenceExpiredWithBlack.
     */
    public static LicenceExpiredWithBlack newInstance(String param1, String param2) {
        // Both parameters are ignored and no arguments bundle is attached.
        return new LicenceExpiredWithBlack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        v = inflater.inflate(R.layout.fragment_driver_pager_licence_expired_with_black, container, false);

        return v;
    }
}
