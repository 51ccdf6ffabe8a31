/*
 * Supplies the two registration steps as pages to a ViewPager and holds one instance of each step
 * fragment. getItem swaps their order when the stored locale preference equals "ar", ignoring
 * case. Every call hands back those same two instances.
 */
package com.cysaria.rtadubai.loginAndRegistration.registration.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.loginAndRegistration.registration.pagerScreens.RegistrationFirstStepFragment;
import com.cysaria.rtadubai.loginAndRegistration.registration.pagerScreens.RegistrationSecondStepFragment;

/**
 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 * @see FragmentPagerAdapter
 */
public class RegistrationAdapter extends FragmentPagerAdapter
{

    private static final String TAG = "RegistrationAdapter";
    /**
     * Both step fragments are created together with the adapter, and getItem returns them instead
     * of building new fragments.
     */
    private RegistrationFirstStepFragment registrationFirstStepFragment=new RegistrationFirstStepFragment();
    private RegistrationSecondStepFragment registrationSecondStepFragment=new RegistrationSecondStepFragment();

    public RegistrationAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        Log.d(TAG, "registration getItem: ");
        // For example, with locale "ar" position 0 gives the second step and position 1 the first;
        // with any other locale the order is reversed.
        if(position == 0) {
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                return registrationSecondStepFragment;
            } else {
                return registrationFirstStepFragment;
            }
        }else {
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                return registrationFirstStepFragment;
            } else {
                return registrationSecondStepFragment;
            }

        }
    }

    @Override
    public int getCount() {
        // Show 2 total pages.
        return 2;
    }

}
