/*
 * Supplies MenuRowsFragment with the "my dashboard" row names and the seven screens they open.
 */
package com.cysaria.rtadubai.rightMenu.mainMenu;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.rightMenu.settingsMenu.Accessibity_options;
import com.cysaria.rtadubai.rightMenu.settingsMenu.MyParkingVehicle;
import com.cysaria.rtadubai.rightMenu.settingsMenu.MyProfile;
import com.cysaria.rtadubai.rightMenu.settingsMenu.Mydrivinglicense;
import com.cysaria.rtadubai.rightMenu.settingsMenu.Mynol;
import com.cysaria.rtadubai.rightMenu.settingsMenu.Myvehicles;
import com.cysaria.rtadubai.rightMenu.settingsMenu.Notifications;

/** The side menu's "my dashboard" page: the user's own records (profile, vehicles, licence, nol cards, parking). */
public class mydashboard_fra extends MenuRowsFragment {

    @Override
    protected int rowNames() {
        return R.array.mydashboard_menu_items;
    }

    @Override
    protected Class<?>[] rowScreens() {
        // A tapped row's position indexes this array, so its order and length must match
        // mydashboard_menu_items; a name beyond the seventh would index past the end.
        return new Class<?>[]{MyProfile.class, Myvehicles.class, Mydrivinglicense.class, Mynol.class,
                MyParkingVehicle.class, Notifications.class, Accessibity_options.class};
    }

    /**
     * The hosting activity implements this so that MenuRowsFragment.onAttach picks it up and
     * reports each opened screen.
     */
    public interface OnFragmentInteractionListener extends OnMenuRowsInteractionListener {
    }
}
