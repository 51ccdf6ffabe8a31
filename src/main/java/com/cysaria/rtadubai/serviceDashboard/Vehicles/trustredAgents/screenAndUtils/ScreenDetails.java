/*
 * Shows a fixed list of agents in a StaticListView and picks which list by an int type. The type
 * comes from the one-argument constructor. When the system recreates the fragment through the
 * empty constructor, onCreate reads the type back from the arguments Bundle. Each onCreateView
 * call builds the TrustedAgent entries in code and binds them through a TrustedAgentListAdapter.
 * Nothing is loaded from storage or network.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.trustredAgents.screenAndUtils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.TrustedAgent;
import com.cysaria.rtadubai.projectUtils.Utils.StaticListView;

import java.util.ArrayList;

public class ScreenDetails extends Fragment {

    /**
     * Bundle key that the one-argument constructor writes and onCreate reads, so both must use
     * this same key.
     */
    private static final String ARG_TYPE = "type";

    private ArrayList<TrustedAgent> myContent;
    /**
     * Assigned in onCreateView from the inflated layout and given the adapter there.
     */
    private StaticListView listview;
    /**
     * Selects the list in onCreateView: 1 gives the first list, and any other value gives the
     * second, including the default 0.
     */
    int type;

    public ScreenDetails() {

        // Required empty public constructor
    }

    /**
     * type is also kept in the arguments Bundle; onCreate reads it back when the system recreates
     * the fragment through the empty constructor.
     */
    @SuppressLint("ValidFragment")
    public ScreenDetails(int link) {
        // Setting the field directly makes onCreate skip the Bundle on first creation. For
        // example, with link 2 type is already 2, and after a recreation type starts at 0 and
        // onCreate restores 2 from the Bundle.
        this.type = link;
        Bundle typeArgs = new Bundle();
        typeArgs.putInt(ARG_TYPE, link);
        setArguments(typeArgs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero counts as "not set". getArguments is null when no arguments were ever set, as with
        // newInstance, and type then stays 0.
        if (type == 0 && getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE);
        }
    }

    /**
     * Creates a new instance of this fragment. The parameters are not used.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ScreenDetails.
     */
    public static ScreenDetails newInstance(String param1, String param2) {
        // No arguments are set, so type remains 0 and onCreateView shows the non-type-1 list.
        return new ScreenDetails();
    }

    /**
     * Root view inflated in onCreateView and returned from it.
     */
    private View v;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        v = inflater.inflate(R.layout.fragment_screen_details, container, false);

        // The cast needs the listview id in fragment_screen_details to be a StaticListView, or it
        // throws ClassCastException.
        listview = (StaticListView) v.findViewById(R.id.listview);


        // The list is rebuilt on each onCreateView, so each recreation of the view makes new
        // entries. Each entry takes a name resolved from string resources, a second name given as
        // an escaped literal, a phone string and a website string.
        ArrayList<TrustedAgent> mydata = new ArrayList<>();
        // type 1 lists vehicle testing and registration centers, any other type lists driving centers
        if (type == 1) {

            // The type-1 list holds eleven entries, in the order the rows appear.
            mydata.add(new TrustedAgent(getString(R.string.emerat_shamil), "\u0627\u0644\u0627\u0645\u0627\u0631\u0627\u062a \u0627\u0644\u0634\u0627\u0645\u0644", "800 4559", "http://www.shamil.ae"));
            mydata.add(new TrustedAgent(getString(R.string.enoc_tasjeel), "\u0627\u064a\u0646\u0648\u0643 \u062a\u0633\u062c\u064a\u0644", "800 3662", "http://www.enoctasjeel.com"));


            mydata.add(new TrustedAgent(getString(R.string.wasel_veh_test_center), "\u0648\u0627\u0635\u0644 \u0644\u0641\u062d\u0635 \u0627\u0644\u0645\u0631\u0643\u0628\u0627\u062a", "04 324 5524", "http://www.waselvehiclestesting.ae/en/"));

            mydata.add(new TrustedAgent(getString(R.string.almumayaz_veh_testing), "\u0627\u0644\u0645\u0645\u064a\u0632 \u0644\u0641\u062d\u0635 \u0627\u0644\u0645\u0631\u0643\u0628\u0627\u062a", "04 284 0303", "http://www.almumayaz.com"));

            mydata.add(new TrustedAgent(getString(R.string.tamam_veh_test), "\u062a\u0645\u0627\u0645 \u0644\u0641\u062d\u0635 \u0627\u0644\u0645\u0631\u0643\u0628\u0627\u062a", "04 333 4393", "http://www.alghandi.com/tamam/"));
            mydata.add(new TrustedAgent(getString(R.string.cars_vtx), "\u0643\u0627\u0631\u0633 \u0644\u0641\u062d\u0635 \u0627\u0644\u0645\u0631\u0643\u0628\u0627\u062a", "60 056 7776", "http://www.carsvtc.com"));
            mydata.add(new TrustedAgent(getString(R.string.speed_fit), "\u0633\u0628\u064a\u062f \u0641\u062a", "04 253 1700", "http://www.speedfit.me"));


            mydata.add(new TrustedAgent(getString(R.string.quick_registra), "\u0643\u0648\u064a\u0643 \u0644\u0644\u062a\u0633\u062c\u064a\u0644", "04 263 3322", "http://quickregistration.ae"));
            mydata.add(new TrustedAgent(getString(R.string.pal_auto_garage), "\u0643\u0631\u0627\u062c \u0628\u0627\u0644", "04 297 1222", "http://www.palautogarage.com/"));
            mydata.add(new TrustedAgent(getString(R.string.platinum_cwk_veh_reg_serv), "\u0643\u0648\u064a\u0643 \u0644\u0644\u062a\u0633\u062c\u064a\u0644", "04 279 0800", "http://www.platinumcwk.com"));
            mydata.add(new TrustedAgent(getString(R.string.al_shirawi_enterproses), "\u0645\u0634\u0627\u0631\u064a\u0639 \u0627\u0644\u0634\u064a\u0631\u0627\u0648\u064a", "04 371 8585", "http://www.alshirawienterprises.com"));

        } else {

            mydata.add(new TrustedAgent(getString(R.string.galadari), "\u0643\u0627\u0644\u062f\u0627\u0631\u064a", "60 059 5956", "http://gmdc.ae"));
            // Phone strings keep their spaces and parentheses, because the adapter puts them after
            // "tel:" as written when it builds the dial intent.
            mydata.add(new TrustedAgent(getString(R.string.belhasa), "\u0628\u0627\u0644\u062d\u0635\u0627\u0629", "800(2354272)", "http://www.bdc.ae"));
            mydata.add(new TrustedAgent(getString(R.string.emirates_driving_institute), "\u0645\u0631\u0643\u0632 \u0627\u0644\u0627\u0645\u0627\u0631\u0627\u062a", "04 263 1100", "http://edi-uae.com"));
            mydata.add(new TrustedAgent(getString(R.string.dubai_driving_center), "\u0645\u0631\u0643\u0632 \u062f\u0628\u064a \u0644\u0644\u0633\u064a\u0627\u0642\u0629", "04 345 5855", "http://www.dubaidrivingcenter.net"));
            mydata.add(new TrustedAgent(getString(R.string.al_ahli_dri_cen), "\u0645\u0631\u0643\u0632 \u0627\u0644\u0623\u0647\u0644\u064a \u0644\u0644\u0633\u064a\u0627\u0642\u0629", "80 025 2454", "http://www.alahlidubai.ae"));
            mydata.add(new TrustedAgent(getString(R.string.drive_dubai_center), "\u062f\u0631\u0627\u064a\u0641 \u062f\u0628\u064a", "04 885 5118", "http://www.drivedubai.ae"));

        }
        // getActivity supplies the context that the adapter uses to inflate rows and start the
        // dial and browser activities.
        TrustedAgentListAdapter adapter = new TrustedAgentListAdapter(getActivity(), mydata);
        listview.setAdapter(adapter);


        return v;
    }
}
