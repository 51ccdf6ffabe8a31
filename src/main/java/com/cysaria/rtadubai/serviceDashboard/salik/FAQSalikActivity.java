package com.cysaria.rtadubai.serviceDashboard.salik;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.FAQ_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.serviceDashboard.Driver.ExpandingListView;

import java.util.ArrayList;

/**
 * FAQ screen for the Salik service, built on Dashboard1; on tablets it adds popover menus for
 * info, settings, personal and main menu.
 */
public class FAQSalikActivity extends Dashboard1 {

    private static final String TAG = "FAQSalikActivity";



    private ExpandingListView faq_salik_list;
    private ArrayList<FAQ_item> all_items;

    private FragmentTransaction fragmentTransaction;

    private TextView notification_counter;
    private int CELL_DEFAULT_HEIGHT;
    private RelativeLayout sub_menu;
    private ImageView backimage, notifbubble;
    private FrameLayout sub_notifmenu;
    private ArrayList<Notification_item> notification_entities;
    private LayoutInflater inflater;
    private TextView numberofnotifications;
    private RelativeLayout sub_close_noti, main_menu2;
    private View v;
    private RelativeLayout setting_menu, more_info_menu, Personal_menu;
    private ImageView icon_info, icon_setting, icon_personal, icon_mainMenu;


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Reapplies the locale stored in shared preferences so the saved state keeps the user's
        // chosen language rather than the system one.
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {

        super.onRestoreInstanceState(savedInstanceState, persistentState);
        // Reapplies the stored locale after restore so restored views use the user's chosen
        // language.
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }


    /**
     * Wires the popover menus only on tablets; on phones nothing is bound and only a log line is
     * written.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {

            System.out.println("FAQSalikActivity.Apply_tablet_View :  used is tablet ");

            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            // main_menu has no declaration in this class, so it comes from Dashboard1.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);
            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);


            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    // A new popover is built on every click; the first argument picks which menu
                    // it shows, and all four share the popover_moreinfo layout.
                    final PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), FAQSalikActivity.this, RTA.getContext(), R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    // The gray tint marks the icon whose popover is open and stays until
                    // popoverViewDidDismiss restores white.
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));

                    // The activity is the delegate, so the popoverView callbacks below run for
                    // every popover opened here.
                    popoverView.setDelegate(FAQSalikActivity.this);
                    // The popover is anchored to the frame of the clicked view inside the R.id.rel
                    // root.
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });


            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    final PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), FAQSalikActivity.this, RTA.getContext(), R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(FAQSalikActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });


            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    final PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), FAQSalikActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // Logged-in users and guests get different popover heights for the personal
                    // menu, so the size is chosen on each click rather than once.
                    if (RTA.loggedin == true) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.setDelegate(FAQSalikActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });


            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    final PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), FAQSalikActivity.this, RTA.getContext(), R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));

                    popoverView.setDelegate(FAQSalikActivity.this);

                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });


        } else {

            System.out.println("FAQSalikActivity.Apply_tablet_View :  used is Mobile ");

        }

    }


    /**
     * Fires before a popover appears.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("FAQSalikActivity.popoverViewWillShow");
        // Dims the screen behind the popover while it is open; popoverViewDidDismiss hides it
        // again.
        shadow.setVisibility(View.VISIBLE);

    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("FAQSalikActivity.popoverViewDidShow");

    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("FAQSalikActivity.popoverViewWillDismiss");
    }

    /**
     * Fires after any of the four popovers closes.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("FAQSalikActivity.popoverViewDidDismiss");
        // Every dismissal resets all four icons to white, because the gray tint set on click is
        // not tracked per icon and whichever popover closes must clear it.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        // Hides the dimming shadow that popoverViewWillShow made visible, so the two calls must
        // stay paired.
        shadow.setVisibility(View.GONE);
    }
}
