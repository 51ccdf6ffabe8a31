/*
 * Supplies the two pages of a tablet pop-over pager: a profile menu fragment and a language menu
 * fragment, both built by the caller and handed in, so the same instances are returned for every
 * request. Page order follows the saved locale: for "en", "ru" and "hi" the profile page comes
 * first, and for any other locale the language page comes first.
 */
package com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_Utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_screens.Tablet_Profile_menu;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_screens.Tablet_language_menu;

public class Profile_language_Pager_adapter extends FragmentStatePagerAdapter {

    private Tablet_Profile_menu tablet_profile_menu;
    private Tablet_language_menu tablet_language_menu;

    public Profile_language_Pager_adapter(FragmentManager fm, Tablet_Profile_menu Tablet_profile, Tablet_language_menu tablet_language_menu) {
        super(fm);
        this.tablet_profile_menu = Tablet_profile;
        this.tablet_language_menu = tablet_language_menu;
    }

    @Override
    public Fragment getItem(int position) {
        // The locale is read again on every call, so the mapping follows the current preference;
        // e.g. with "RU" saved, ignoring case still matches "ru" and position 0 yields the profile
        // menu.
        if (RTA.getSharePrefrenceLocale(RTA.getContext())
                .equalsIgnoreCase("en")
                || RTA.getSharePrefrenceLocale(RTA.getContext())
                .equalsIgnoreCase("ru")
                || RTA.getSharePrefrenceLocale(RTA.getContext())
                .equalsIgnoreCase("hi")
                ) {

            if (position == 0) { // if the fragment order shall be changed then the cases have to be changed according to the fragment pages

                return tablet_profile_menu;

            } else {

                return tablet_language_menu;
            }
        } else {
            if (position == 0) {
                return tablet_language_menu;
            } else {
                return tablet_profile_menu;
            }
        }
    }

    @Override
    public int getCount() {
        // Fixed at two pages; getItem sends every position other than 0 to the second fragment of
        // the current order.
        return 2;
    }

}
