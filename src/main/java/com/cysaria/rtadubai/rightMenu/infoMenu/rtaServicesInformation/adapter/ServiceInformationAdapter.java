/*
 * Supplies a two-page pager with a services page and an information page, swapping their order
 * when the saved locale is Arabic. Both page fragments are created once with the adapter and
 * returned on every request, so each page is a single reused instance.
 */
package com.cysaria.rtadubai.rightMenu.infoMenu.rtaServicesInformation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.rightMenu.infoMenu.rtaServicesInformation.pagerScreens.RTAServicesFragment;
import com.cysaria.rtadubai.rightMenu.infoMenu.rtaServicesInformation.pagerScreens.RtaInformationsFragment;

public class ServiceInformationAdapter extends FragmentPagerAdapter {
    private static final String TAG = "ServiceInformationAdapt";
    public RTAServicesFragment rtaServicesFragment = new RTAServicesFragment();
    public RtaInformationsFragment rtaInformationsFragment = new RtaInformationsFragment();


    public ServiceInformationAdapter(FragmentManager fragmentManager){
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        Log.d(TAG, "RTASI getItem: ");
        // Page order is mirrored for Arabic
        if (position==0)
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                return rtaInformationsFragment;
            }else {
                return rtaServicesFragment;
            }
        else
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                return rtaServicesFragment;
            }else {
                return rtaInformationsFragment;
            }

}

    @Override
    public int getCount() {
        return 2;
    }

}
