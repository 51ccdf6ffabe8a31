package com.cysaria.rtadubai.MainDashboard;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.rightMenu.infoMenu.All_RTA_Apps;
import com.cysaria.rtadubai.rightMenu.infoMenu.Contact_RTA;
import com.cysaria.rtadubai.rightMenu.infoMenu.Feedback;
import com.cysaria.rtadubai.rightMenu.infoMenu.RTAPrivacyPolicies;
import com.cysaria.rtadubai.rightMenu.infoMenu.RTA_Info;
import com.cysaria.rtadubai.rightMenu.infoMenu.rtaServicesInformation.RTA_services_information;
import com.cysaria.rtadubai.rightMenu.infoMenu.RTA_termAndConditions;
import com.cysaria.rtadubai.rightMenu.infoMenu.Techniqal;
import com.cysaria.rtadubai.rightMenu.infoMenu.Walkthrough;
import com.cysaria.rtadubai.rightMenu.mainMenu.MenuRowsFragment;

/** The side menu's info page (page 3 of Dashboard1's menu pager): about RTA, its services, contact, feedback, terms. */
public class info_fra extends MenuRowsFragment {

    /** Whether the page shows in the phone's drawer (Dashboard1 makes it with true). */
    final boolean phone;

    public info_fra() {
        this(true);
    }

    public info_fra(boolean phone) {
        this.phone = phone;
    }

    @Override
    protected int rowNames() {
        return R.array.info_menu_items;
    }

    @Override
    protected Class<?>[] rowScreens() {
        return new Class<?>[]{RTA_Info.class, RTA_services_information.class, Contact_RTA.class, Feedback.class,
                All_RTA_Apps.class, RTA_termAndConditions.class, RTAPrivacyPolicies.class, Techniqal.class,
                Walkthrough.class};
    }

    public interface OnFragmentInteractionListener extends OnMenuRowsInteractionListener {
    }
}
