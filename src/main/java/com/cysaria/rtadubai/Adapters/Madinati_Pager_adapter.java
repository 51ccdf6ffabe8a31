/*
 * Feeds four pages to a pager: new report, draft, history and about. They come in that order when
 * RTA.my_language is "en" and in reverse order otherwise. The new report, draft and history
 * fragments are built once in the constructor and returned on every request, while the about page
 * is built anew each time. One constructor builds draft and history from an Activity; the other
 * takes a parent Fragment and uses their newInstance methods.
 */
package com.cysaria.rtadubai.Adapters;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.landscapeScreens.Madinati.About;
import com.cysaria.rtadubai.landscapeScreens.Madinati.Draft;
import com.cysaria.rtadubai.landscapeScreens.Madinati.History;
import com.cysaria.rtadubai.landscapeScreens.Madinati.NewReport;

public class Madinati_Pager_adapter extends FragmentPagerAdapter{
    public Activity ParentActivity;
    public NewReport new_report;
    public Draft draft;
    public History history;
    /**
     * True when built with an Activity and false when built with a Fragment; this class never
     * reads it.
     */
    boolean Portrait;
    Fragment parent;
    /**
     * Both constructors build the draft and history pages.
     */
    public Madinati_Pager_adapter(FragmentManager fm, Activity parert ) {
        super(fm);
        new_report = new NewReport().newInstance("","");
        System.out.println("portrait , the adapter constructor . . . .");
        ParentActivity = parert;
        draft = new Draft(ParentActivity);
        history = new History(ParentActivity);
        Portrait = true;
    }
    public Madinati_Pager_adapter(FragmentManager fm, Fragment parert ) {
        super(fm);
        new_report = new NewReport().newInstance("","");
        parent = parert;
        draft = Draft.newInstance("", "");
        history = History.newInstance("", "");
        Portrait = false;
    }
    @Override
    public Fragment getItem(int pos) {
        switch(pos) {

            // Value comparison with "en"; any string equal to "en" matches.
            case 0: return "en".equals(RTA.my_language)? new_report  : About.newInstance("","");
            case 1: return "en".equals(RTA.my_language)? draft  : history;
            case 2: return "en".equals(RTA.my_language)? history  : draft;
            // Position 3 and any position past it land here.
            default:return "en".equals(RTA.my_language)? About.newInstance("","") : new_report;
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
