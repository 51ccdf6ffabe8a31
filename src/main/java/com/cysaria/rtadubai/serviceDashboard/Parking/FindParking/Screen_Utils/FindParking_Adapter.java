/*
 * Supplies three parking fragments to a view pager in a fixed three-tab order, and reverses that
 * order when the stored locale is Arabic. The public-area fragment is passed in by the caller. The
 * multi-storey and mall fragments are built once in the constructor from the two lists, and every
 * getItem call returns those same instances. The language flag is read only at construction, so a
 * later locale change needs a new adapter.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Screen_Utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Master_Parking;
import com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Screens.Find_Parking_Mall;
import com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Screens.Find_Parking_MultiStory;
import com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Screens.Find_Parking_PA;

import java.util.ArrayList;

public class FindParking_Adapter extends FragmentPagerAdapter {

    private Find_Parking_PA FP_public_fragment;
    public Find_Parking_MultiStory FP_multiStory_fragment;
    public Find_Parking_Mall FP_Dubai_mall;


    private Context context;
    private Boolean English;

    public FindParking_Adapter(Find_Parking_PA publicAreaFra, FragmentManager fm, ArrayList<Master_Parking> multiStory, ArrayList<Master_Parking> DubaiMAll) {
        super(fm);

        FP_public_fragment = publicAreaFra;
        FP_multiStory_fragment = new Find_Parking_MultiStory(multiStory);
        FP_Dubai_mall = new Find_Parking_Mall(DubaiMAll);





        // Only the exact value "ar" selects the mirrored order. Any other stored value, including
        // "AR", keeps the English order.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equals("ar")) {

            English = false;
        }
        else {
            English = true;
        }
    }

    @Override
    public Fragment getItem(int position) {

        // Tab order is mirrored for right-to-left (Arabic) layout
        if (English) {
            // In English order, positions 0, 1 and 2 map to public, multi-storey and mall. Any
            // position above 1 falls into the last branch.
            if (position == 0) {
                return FP_public_fragment;
            } else if (position == 1) {
                return FP_multiStory_fragment;
            } else {
                return FP_Dubai_mall;
            }

        } else {
            // In mirrored order the multi-storey tab stays in the middle, and the outer two swap
            // places.
            if (position == 0) {
                return FP_Dubai_mall;
            } else if (position == 1) {
                return FP_multiStory_fragment;
            } else {
                return FP_public_fragment;
            }

        }
    }

    @Override
    public int getCount() {
        // This must match the three fragments held here, because getItem has exactly three
        // distinct results.
        return 3;
    }
}
