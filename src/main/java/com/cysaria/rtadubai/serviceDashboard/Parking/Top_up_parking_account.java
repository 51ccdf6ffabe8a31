/*
 * Hosts the parking-account top-up flow inside the dashboard shell it extends. onCreate inflates a
 * phone or tablet layout into the inherited main_view. It wires the notification drawer (left),
 * the menu drawer (right), and the home and close buttons, then places the amount-selection
 * fragment in R.id.container. When that fragment calls Replace with position 1, the activity
 * copies the selected amount into top_up_done and slides the confirmation fragment over it;
 * position then decides whether back removes that fragment or closes the activity. The
 * notification badge and footer are rebuilt from the CashUtils cache on create and on each resume,
 * and on tablets the header icons open popovers whose callbacks tint the icons and toggle the
 * shadow overlay.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ChangeFragment;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.mStore.mStoreItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.serviceDashboard.Parking.top_up_parking.top_up_done;
import com.cysaria.rtadubai.serviceDashboard.Parking.top_up_parking.top_up_fragment;

import java.util.ArrayList;

/**
 * Listens for both fragments and serves as their ChangeFragment target; of those callbacks,
 * onFragmentInteraction and the vehicle and store-item Replace overloads are empty.
 */
public class Top_up_parking_account extends Dashboard1 implements top_up_fragment.OnFragmentInteractionListener, ChangeFragment, top_up_done.OnFragmentInteractionListener {
    private static final String[] amount = new String[]{
            "30 AED", "40 AED", "50 AED", "60 AED"
    };
    private LayoutInflater inflater;
    private View v;
    private FrameLayout sub_notifmenu;
    private RelativeLayout sub_close_noti;
    private RelativeLayout sub_menu;
    private TextView notification_counter;
    private ImageView notifbubble;
    private ArrayList<Notification_item> notification_entities;
    private RelativeLayout more_info_menu;
    private RelativeLayout setting_menu;
    private RelativeLayout Personal_menu;
    private RelativeLayout main_menu2;
    private ImageView icon_info;
    private ImageView icon_personal;
    private ImageView icon_setting;
    private ImageView icon_mainMenu;
    private CustomFontTextView min;
    /**
     * 0 while amount selection is on top, 1 after Replace(1, ...) has added the confirmation
     * fragment; onBackPressed reads it and resets it to 0.
     */
    int position = 0;
    private FragmentTransaction fragmentTransaction;
    /**
     * Confirmation fragment, created in Replace only when pos is 1, and the instance onBackPressed
     * removes.
     */
    private top_up_done top_up_done1;
    private CustomFontTextView using_mpay;
    private ImageView close;
    /**
     * Amount-selection fragment created in onCreate; Replace reads its selected amount.
     */
    private top_up_fragment top_up_fragment_2;
    private ImageView close_ar;
    private TextView title;
    private TextView title_ar;

    /**
     * Replaces whatever is in R.id.container without adding a back-stack entry. If commit throws,
     * for example once state has been saved, a fresh transaction repeats the replace and commits
     * while allowing state loss, so the fragment is still shown.
     */
    protected void setFragment(Fragment fragment) {
        System.out.println("set fraggggggggment =-=-=-=-=-=-=-=--=-=-=--=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.replace(R.id.container, fragment);
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Adds the fragment on top of the current one instead of replacing it, so the amount fragment
     * and its selection stay underneath. It enters with right_in and leaves with right_out when
     * popped, under the back-stack tag "frag2". The fallback repeats the animations, add and
     * back-stack entry on a new transaction before committing with state loss allowed.
     */
    protected void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);

        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack("frag2");
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.addToBackStack("frag2");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Runs only on tablets and binds the four header buttons. Each tap anchors a PopoverView to
     * the tapped view inside R.id.rel, using a key for the content, a size from RTA's popover
     * dimensions, and this activity as delegate. The matching icon is tinted grey until
     * popoverViewDidDismiss turns every icon white again. On phones the method only logs.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {
            System.out.println("Top_up_parking_account.Apply_tablet_View :  used is tablet ");

            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);


            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);
            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), Top_up_parking_account.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width.intValue(), RTA.popover_more_info_height.intValue()));

                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Top_up_parking_account.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), Top_up_parking_account.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width.intValue(), RTA.popover_settings_height.intValue()));

                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Top_up_parking_account.this);

                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), Top_up_parking_account.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // The personal popover keeps the same width but uses a different height for
                    // logged-in users than for guests.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_loggedin.intValue()));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_guest.intValue()));
                    }

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Top_up_parking_account.this);

                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), Top_up_parking_account.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width.intValue(), RTA.popover_mainMenu_height.intValue()));

                    popoverView.setDelegate(Top_up_parking_account.this);

                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });


        } else {

            System.out.println("Top_up_parking_account.Apply_tablet_View :  used is Mobile ");

        }
    }

    /**
     * Shows the shadow overlay while a popover is up; popoverViewDidDismiss hides it again.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {

        System.out.println("Top_up_parking_account.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);

    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("Top_up_parking_account.popoverViewDidShow");

    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("Top_up_parking_account.popoverViewWillDismiss");

    }

    /**
     * Resets all four header icons to white without checking which popover closed. These icon
     * fields are bound only in the tablet branch of Apply_tablet_View, where the popover listeners
     * are set.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("Top_up_parking_account.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);

    }

    /**
     * The layout is inflated before super.onCreate runs and is added to main_view afterwards, and
     * every later v.findViewById depends on that inflation. The rest wires the drawers and
     * buttons, sets the first fragment, applies the locale, loads the notification badge, sets up
     * the tablet popovers and builds the footer, in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (RTA.isTablet()) {

            v = inflater.inflate(R.layout.activity_top_up_parking_account_tab, null, false);
        } else {
            v = inflater.inflate(R.layout.activity_top_up_parking_account, null, false);

        }
        super.onCreate(savedInstanceState);

        main_view.addView(v);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        // sub_notifmenu and sub_menu are looked up across the whole activity with findViewById,
        // while the other views are searched only inside v.
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // The close strip is visible only while the left drawer is open. Tapping it hides itself
        // and closes the drawer, and onDrawerClosed also hides it when the drawer closes some
        // other way.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });

        sub_menu = (RelativeLayout) findViewById(R.id.menu);
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);

                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening the right menu drawer shows the shadow and notifies RTA.onMenuOpen;
                // onDrawerClosed undoes both.
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });


        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home sets the pager index the dashboard should show, starts Dashboard1 and
                // finishes this activity, so the top-up screen does not stay beneath it.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(Top_up_parking_account.this, Dashboard1.class);
                startActivity(i);

                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                finish();
            }
        });


        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {


            }

            // Each drawer opening is reported through GTM, with the left notification drawer and
            // the right menu drawer under different event names.
            @Override
            public void onDrawerOpened(View drawerView) {
                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                sub_close_noti.setVisibility(View.GONE);

                // After the notification drawer closes, the cached list is read again so the badge
                // matches the cache. With 3 items, the empty placeholder is hidden and the badge
                // shows "3". With 0 items, both badge views are hidden and the placeholder is
                // shown. Any exception is only logged and leaves the previous state.
                if (drawerView.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");
                    try {
                        notification_entities = CashUtils.GetNotificatios();

                        if (notification_entities.size() > 0) {
                            empty_notif.setVisibility(View.GONE);
                        } else {
                            empty_notif.setVisibility(View.VISIBLE);
                        }

                        if (notification_entities.size() > 0) {
                            notification_counter.setText(notification_entities.size() + "");
                            notification_counter.setVisibility(View.VISIBLE);
                            notifbubble.setVisibility(View.VISIBLE);
                        } else {

                            notification_counter.setVisibility(View.GONE);
                            notifbubble.setVisibility(View.GONE);
                        }

                    } catch (Exception ex) {
                        System.out.println("push , exception ...");

                        ex.printStackTrace();
                    }
                } else {
                    // Closing the right drawer clears the menu-open flag, hides the shadow and
                    // simulates a tap on main_menu; on tablets that tap runs the main-menu popover
                    // listener from Apply_tablet_View.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Starts with the amount-selection fragment, built with two empty arguments and set by
        // replace so it forms the base of the container.
        top_up_fragment_2 = com.cysaria.rtadubai.serviceDashboard.Parking.top_up_parking.top_up_fragment.newInstance("", "");

        setFragment(top_up_fragment_2);

        close = (ImageView) v.findViewById(R.id.close);
        close_ar = (ImageView) v.findViewById(R.id.close_ar);
        title = (TextView) v.findViewById(R.id.title);
        title_ar = (TextView) v.findViewById(R.id.title_ar);
        // For the "ar" locale preference, the English close button and title are hidden and the
        // Arabic pair is shown. Both close buttons go to onBackPressed, so either one first
        // dismisses the confirmation fragment if it is showing.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
            close.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            close_ar.setVisibility(View.VISIBLE);
            title_ar.setVisibility(View.VISIBLE);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        close_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try
        {
            notification_entities = CashUtils.GetNotificatios();

            System.out.println("push , not and size : " + notification_entities.size());


            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }


            // The two badge views are bound here, after the cache read, and reused by onResume and
            // onDrawerClosed.
            notifbubble=(ImageView) v.findViewById(R.id.notifbubble);
            notification_counter=(TextView) v.findViewById(R.id.notification_counter);

            if (notification_entities.size() > 0) {

                System.out.println("push , not and size 1: " + notification_entities.size());

                notification_counter.setText(notification_entities.size() + "");
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else {

                System.out.println("push , not and size 2: " + notification_entities.size());

            }

        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

        Apply_tablet_View();

        try {

            // A footer setup failure is logged and does not stop creation; onResume repeats the
            // same call.
            FooterController.newInstance(this,v).SetUpView_StaticFooter(v);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Closes both drawers whenever the activity stops, so it never comes back with a drawer left
     * open.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();
    }

    /**
     * With the confirmation fragment on top (position 1), back removes just that fragment, returns
     * to amount selection and sets position to 0. Otherwise the activity finishes with the defff
     * and bottom_out transition. super.onBackPressed is not called, so the "frag2" back-stack
     * entry from addFragment is not popped here.
     */
    @Override
    public void onBackPressed() {

        if (position == 1) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(top_up_done1);
            fragmentTransaction.commit();
            position = 0;

        } else {

            finish();
            overridePendingTransition(R.anim.defff,
                    R.anim.bottom_out);

        }


    }


    /**
     * No-op; URI interactions from the fragments are ignored.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Called by a fragment through ChangeFragment, with pos stored in position; only pos 1 creates
     * a new confirmation fragment. Before that fragment is added, the amount selected in
     * top_up_fragment_2 is copied into top_up_done through its static setAmount.
     */
    @Override
    public void Replace(int pos, boolean front) {
        position = pos;
        if (position == 1) {
            top_up_done1 = new top_up_done();
        }
        top_up_done.setAmount(top_up_fragment_2.getSelectedAmount());
        try {
            addFragment(top_up_done1);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * The vehicle and store-item overloads do nothing on this screen.
     */
    @Override
    public void Replace(int pos, boolean front, UserVehicleItem item) {

    }

    @Override
    public void Replace(boolean front, mStoreItem storeItem) {

    }

    /**
     * After the default save or restore, both persistable-state callbacks reapply the
     * shared-preference locale to the application context.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));

    }


    /**
     * RTA.Inforeground is false while paused and set true again in onStart and onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RTA.Inforeground=false;
    }

    /**
     * Each resume rebuilds the notification placeholder, badge and count from CashUtils using the
     * same rules as onDrawerClosed, then rebuilds the footer. A failure in either block is only
     * logged.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        RTA.Inforeground=true;
        System.out.println("push , not in the resume  .....");

        try {
            notification_entities = CashUtils.GetNotificatios();

            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }

            if (notification_entities.size() > 0) {
                notification_counter.setText(notification_entities.size() + "");
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else {
                notification_counter.setVisibility(View.GONE);
                notifbubble.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            System.out.println("push , exception ...");

            ex.printStackTrace();
        }

        try {

            FooterController.newInstance(this,v).SetUpView_StaticFooter(v);
        } catch (Exception edx) {

            edx.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground=true;
    }
}
