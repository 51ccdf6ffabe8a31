/*
 * Provides the two pages of a pager, a report page and an about page, whose order depends on
 * RTA.my_language. With "en" the report comes first; otherwise the about page does. The report
 * fragment is made once in the two-argument constructor and reused, while the about fragment is
 * made anew on each getItem call.
 */
package com.cysaria.rtadubai.Adapters;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.landscapeScreens.ALHares.Hares_About;
import com.cysaria.rtadubai.landscapeScreens.ALHares.Hares_NewReport;

public class Hares_Pager_adapter extends FragmentPagerAdapter {
    Activity hares_parent;
    Hares_NewReport hares_NewReport;
    public Hares_Pager_adapter(FragmentManager fm) {
        super(fm);
    }
    public Hares_Pager_adapter(FragmentManager fm,Activity parent) {
        super(fm);
        hares_parent =parent;
        // Only this constructor makes the report page; with the one-argument constructor the
        // report slot gets null.
        hares_NewReport =new Hares_NewReport(parent);
    }

    @Override
    public Fragment getItem(int pos) {
        switch(pos) {

            // Compared by value: the language may come from the saved settings (RTA.setLocale).
            case 0: return "en".equals(RTA.my_language) ? hares_NewReport : Hares_About.newInstance("", "");
            case 1: return "en".equals(RTA.my_language) ? Hares_About.newInstance("", "") : hares_NewReport;
            default:return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
