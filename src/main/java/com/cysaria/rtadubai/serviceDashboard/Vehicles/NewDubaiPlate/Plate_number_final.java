/*
 * Hosts a three-step flow in a NonSwipeableViewPager: a plate page (Plate_fra1), a delivery page
 * (renew_Delevery_fra) and a payment page (renew_Pay_fra), all built by the inner
 * FragmentPagerAdapter. The plate page gets the UserVehicleItem passed to the constructor and gets
 * this fragment as its FragmentRoundDone callback. The onDone overloads move the pager forward,
 * and on status "2" they also hand the xml and token to the payment page. Because swiping is
 * turned off, pages change only through setCurrentItem in these callbacks. The back image leaves
 * the flow through the activity's back handling.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.NewDubaiPlate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CollectionMethod;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.NonSwipeableViewPager;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.FragmentRoundDone;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.RenewVehicleRegisteration.renew_Delevery_fra;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.RenewVehicleRegisteration.renew_Pay_fra;

import java.util.ArrayList;

/**
 * A {@link Fragment} that walks through the plate number, delivery and payment steps
 * in a non-swipeable pager.
 * Use the {@link Plate_number_final#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Plate_number_final extends Fragment  implements FragmentRoundDone{
    /**
     * Bundle keys: newInstance writes them and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    NonSwipeableViewPager pager;
    Plate_Pager_adapter adapter;
    RelativeLayout fts,scnd,thrd;
    View fts_view,scnd_view,thrd_view;
    CustomFontTextView fts_num,scnd_num,thrd_num,select;
    public ProgressDialog progressDialog;

    /**
     * Vehicle handed to page 0. Only the one-argument constructor sets it, so an instance made
     * with the empty constructor or newInstance, or recreated by the framework, gives Plate_fra1 a
     * null item.
     */
    UserVehicleItem my_content;
    public Plate_number_final() {
        // Required empty public constructor
    }

    /**
     * Lint's ValidFragment check is silenced because this constructor takes an argument. The
     * framework restores fragments through the empty constructor, which leaves my_content unset.
     */
    @SuppressLint("ValidFragment")
    public Plate_number_final(UserVehicleItem ts) {
        my_content=ts;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Plate_number_final.
     */
    public static Plate_number_final newInstance(String param1, String param2) {
        Plate_number_final fragment = new Plate_number_final();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was created through newInstance; otherwise both
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    WLCallProcedure callProcedure;
    private WLCallProcedure methodProcedure;
    public ProgressDialog dialog,deliveryDialog;
    FragmentRoundDone fragmentRoundDone1;
    String xml;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v= inflater.inflate(R.layout.fragment_plate_number_final, container, false);

        pager = (NonSwipeableViewPager) v.findViewById(R.id. pager);
        // The child fragment manager nests the pages under this fragment, so they follow its
        // lifecycle.
        adapter = new Plate_Pager_adapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        fts=(RelativeLayout)v. findViewById(R.id. fts);
        scnd=(RelativeLayout)v. findViewById(R.id. scnd);
        thrd=(RelativeLayout)v. findViewById(R.id. thrd);
        fts_view=v.findViewById(R.id. fts_view);
        fts_num=(CustomFontTextView)v. findViewById(R.id. fts_num);
        scnd_num=(CustomFontTextView)v. findViewById(R.id. scnd_num);
        scnd_view=v.findViewById(R.id. scnd_view);
        thrd_num=(CustomFontTextView)v. findViewById(R.id. thrd_num);
        thrd_view=v.findViewById(R.id. thrd_view);
        ImageView back=(ImageView) v.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow hands control to the host activity's back handling rather than
                // stepping the pager back.
                getActivity().onBackPressed();
            }
        });
        return v;
    }

    public void onButtonPressed(Uri uri) {
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }



    @Override
    public void onDone(String status) {

    }

    @Override
    public void onDone(String status, String xml, String token) {
        // Status "1" from a child page moves to the delivery page (position 1). The match uses
        // reference equality (==) with the literal.
        if(status=="1"){
            pager.setCurrentItem(1);
        }else if(status=="2"){
            // The switch to the payment page is posted to the pager's queue, so it runs only after
            // this method returns.
            Runnable run=new Runnable() {
                @Override
                public void run() {
                    pager.setCurrentItem(2);
                }
            };
            // The next line runs before that posted switch. It asks the adapter for the page-2
            // fragment (instantiateItem returns the one the child manager already holds, or builds
            // it through getItem) and passes it xml and token through setplatenumber.
            pager.postDelayed(run, 0);
            ((renew_Pay_fra)adapter.instantiateItem(pager, 2)).setplatenumber(xml, token);

        }
    }

    @Override
    public void onDone(String status, String plateNumber) {

    }

    @Override
    public void onDone(String status, String plateNumber, ArrayList<String> courier, ArrayList<CollectionMethod> collection, String xml, String transId, String TFN) {

    }

    ArrayList<CollectionMethod> collectionMethods=new ArrayList<CollectionMethod>();
    Boolean courier=true;
    ArrayList<String> courierDates=new ArrayList<String>();
    ArrayList<String> collectionDates=new ArrayList<String>();
    @Override
    public void onDone(String status, ArrayList<String> dates, ArrayList<CollectionMethod> methods, String id, String fees) {
        // Only status "1" is handled, moving to page 1; the dates, methods, id and fees passed in
        // are not stored by this method.
        if(status=="1"){
            pager.setCurrentItem(1);
        }
    }

    //plate number fragment
     class Plate_Pager_adapter extends FragmentPagerAdapter {

        public Plate_Pager_adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            Fragment fragment = null;
            // Position 0 builds the plate page with my_content and this fragment as callback, and
            // position 1 the delivery page. Any other position, which is 2 given getCount, builds
            // the payment page. The pager calls this only when no fragment for that position
            // exists yet.
            switch (pos) {
                case 0:
                    fragment=new Plate_fra1(my_content,Plate_number_final.this);
                    break;
                case 1:
                    fragment=renew_Delevery_fra.newInstance("", "");
                    break;
                default:
                    fragment=renew_Pay_fra.newInstance("", "");
                    break;

            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at three, which matches the positions handled in getItem and the indices 1 and
            // 2 that onDone jumps to.
            return 3;
        }


    }






    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
