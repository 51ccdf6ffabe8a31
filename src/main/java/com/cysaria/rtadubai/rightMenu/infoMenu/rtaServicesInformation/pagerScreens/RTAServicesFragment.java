/*
 * Shows a progress dialog, asks the services model to load the service groups, and on success
 * replaces the activity's container with a first-level list built from the result. The fragment
 * registers itself as the model's delegate before starting the load, and both callbacks close the
 * dialog on the UI thread; failure also shows an error pop-up. setFragment swaps the container
 * content, while addFragment stacks a page onto the back stack; both retry with a state-loss
 * commit if the normal commit throws.
 */
package com.cysaria.rtadubai.rightMenu.infoMenu.rtaServicesInformation.pagerScreens;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.rta_services.GroupService;
import com.cysaria.rtadubai.backend.Model.RTAServices_Model;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.rightMenu.infoMenu.Services_l1_fra;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RTAServicesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RTAServicesFragment extends Fragment implements RTAServices_Model.RTAServicesDelegate {

    private static final String TAG = "RtaServicesFragment";
    private View rootView;
    int type , posFrag = 1;
    private FragmentTransaction fragmentTransaction;
    RTAServices_Model rtaServices_model;

    public Fragment level1;
    public Fragment level2;
    public Fragment level3;

    ProgressDialog progressDialog;

    /**
     * The lint suppression is needed because Android re-creates fragments only through the empty
     * constructor, so the type set here is kept only on instances built directly with this
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public RTAServicesFragment(int type)
    {
        this.type=type;

    }

    public RTAServicesFragment() {
        // Required empty public constructor
    }


    /**
     * Creates a new instance of this fragment; the parameters are not used.
     */
    public static RTAServicesFragment newInstance(String param1, String param2) {
        return new RTAServicesFragment();

    }

    /**
     * Inflates the layout and starts loading the services.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_rta_services, container, false);


        Log.d(TAG, "RTASI onCreateView: ");

        progressDialog = CustomProgressDialog.ctor(getContext());
        progressDialog.show();

        // The delegate is set before getAllServices is called so that a quick reply still reaches
        // this fragment; the dialog shown above stays up until one of the callbacks dismisses it.
        rtaServices_model = new RTAServices_Model(getActivity());
        rtaServices_model.setRtaServicesDelegate(this);
        rtaServices_model.getAllServices();

        return rootView;
    }

    /**
     * This method sets a new fragment an activity
     * @param fragment the fragment to show
     */
    protected void setFragment(android.support.v4.app.Fragment fragment) {
        android.support.v4.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.isAddToBackStackAllowed();
        // Replace removes whatever fills R.id.container, and no back stack entry is added, so Back
        // does not restore the previous content.
        fragmentTransaction.replace(R.id.container, fragment);

        try
        {
            fragmentTransaction.commit();
        }
        catch (Exception ex)
        {
            // If commit throws, for example after the activity has saved its state, a fresh
            // transaction is built and committed allowing state loss so the swap still happens.
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    protected void addFragment(android.support.v4.app.Fragment fragment) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        fragmentTransaction = fragmentManager.beginTransaction();


        // The arguments are enter, exit, pop-enter and pop-exit: the new page slides in with
        // right_in and leaves with right_out when Back pops it.
        fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff,
                R.anim.defff, R.anim.right_out);


        fragmentTransaction.isAddToBackStackAllowed();


        fragmentTransaction.add(R.id.container, fragment);
        // The "frag2" entry lets Back remove the added page and reveal what lay under it in the
        // container.
        fragmentTransaction.addToBackStack("frag2");


        try
        {
            fragmentTransaction.commit();
        }
        catch (Exception ex)
        {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff,
                    R.anim.defff, R.anim.right_out);
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.addToBackStack("frag2");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onRTAServicesSuccess() {


        // Dismissal is posted to the UI thread because the model may call back from another
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });

        ArrayList<GroupService> hah;
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            hah = rtaServices_model.rtaServices_entity.getGroupServices();
        }
        else {
            hah = rtaServices_model.rtaServices_entity.getGroupServices();
        }

        Log.d(TAG, "onRTAServicesSuccess: ");
        // The loaded groups go to a first-level list that takes over R.id.container through
        // setFragment, with 1 as its second argument.
        setFragment(new Services_l1_fra(hah, 1));
    }

    @Override
    public void onRTAServicesFail(String message) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any exception from dismissing is swallowed so it cannot crash the UI thread.
                try {
                    progressDialog.dismiss();
                }
                catch (Exception ex)
                {

                }
            }
        });
        // The error pop-up is shown with an empty title and message.
        PopUp.uiShowError_Portraite(getActivity(), "", "");

    }

}
