/*
 * Supplies MenuRowsFragment with the "other services" row names and the eight screens they open.
 */
package com.cysaria.rtadubai.rightMenu.mainMenu;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.otherProjectScreens.Kit.Kit_corner;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.Navigator;
import com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest.POI_Main_viewer;
import com.cysaria.rtadubai.otherProjectScreens.Service_FeedBack.ServiceFeedback;
import com.cysaria.rtadubai.otherProjectScreens.UseFulLink.UsefulLink;
import com.cysaria.rtadubai.otherProjectScreens.alharesPortait.HaresPortrait;
import com.cysaria.rtadubai.otherProjectScreens.madinatiPortrait.MadinatiPortrait;
import com.cysaria.rtadubai.otherProjectScreens.user_activities.UserActivity;

/** The side menu's "other services" page: the navigator, points of interest, Madinati, Al Harees and the rest. */
public class other_services_fra extends MenuRowsFragment {

    @Override
    protected int rowNames() {
        return R.array.other_services_menu_items;
    }

    @Override
    protected Class<?>[] rowScreens() {
        // A new array is built on each call, and a tap calls this twice. Row position indexes it,
        // so the order and length must follow other_services_menu_items.
        return new Class<?>[]{Navigator.class, POI_Main_viewer.class, MadinatiPortrait.class, HaresPortrait.class,
                Kit_corner.class, UsefulLink.class, UserActivity.class, ServiceFeedback.class};
    }

    /**
     * Implemented by the host activity so that it hears, through MenuRowsFragment, which screen a
     * tap opened.
     */
    public interface OnFragmentInteractionListener extends OnMenuRowsInteractionListener {
    }
}
