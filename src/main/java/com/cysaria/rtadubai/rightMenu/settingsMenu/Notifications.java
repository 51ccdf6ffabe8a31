/*
 * Builds the notification settings screen on top of the Dashboard1 base activity. It inflates a
 * tablet or phone layout into the inherited main view, then wires two pairs of switches, a home
 * button, two drawers and a footer. Each setting has a plain switch and an Arabic-layout variant;
 * the saved locale decides which one of each pair is shown and given a listener, and every toggle
 * is written straight to CashUtils. The cached notification list drives three views together (the
 * empty placeholder, the counter text and the bubble icon), and it is re-read on create, on every
 * resume and whenever the left drawer closes. On tablets, four header buttons open PopoverView
 * menus with this activity as delegate, which tints the icons grey while a popover is open and
 * restores white and hides the shadow on dismiss.
 */
package com.cysaria.rtadubai.rightMenu.settingsMenu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;

import java.util.ArrayList;

/**
 * Project : RTA Dubai.
 * <p/>
 * Notification settings screen
 **/

public class Notifications extends Dashboard1 {

    /**
     * Each setting has two switches, a plain one and an _ar one; both get the same checked state
     * from the cache in onCreate, but the locale checks show only one of each pair.
     */
    Switch general_switch,general_switch_ar, person_switch , person_switch_ar;
    RelativeLayout sub_close_noti;
    RelativeLayout sub_menu;
    FrameLayout sub_notifmenu;
    private TextView numberofnotifications;
    /**
     * tablet support
     */
    private RelativeLayout more_info_menu, setting_menu, Personal_menu;
    private ImageView icon_info, icon_personal, icon_setting, icon_mainMenu,
            notifbubble;
    private LayoutInflater inflater;
    private TextView notification_counter;
    /**
     * Root of the layout inflated in onCreate; most view lookups in this class search within it
     * rather than the whole activity window.
     */
    private View v;
    /**
     * Last list read from CashUtils.GetNotificatios; its size decides the counter text and whether
     * the empty placeholder or the counter and bubble are shown.
     */
    private ArrayList<Notification_item> notification_entities;

    /**
     * Tablet-only wiring of the header buttons: finds the four menu buttons and their icons in v
     * and gives each one a listener that opens a PopoverView anchored on the tapped button inside
     * the R.id.rel frame. On phones it only logs.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {
            System.out.println("Notifications.Apply_tablet_View :  used is tablet ");
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v
                    .findViewById(R.id.personal_menu);
            // main_menu is inherited rather than declared here; it is reassigned from this layout,
            // so the performClick in onDrawerClosed reaches the listener set below.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);

            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);

            more_info_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    // The first argument is a key that differs per button ("info", "setting",
                    // "personal", "mainMenu"), while all four popovers share the popover_moreinfo
                    // layout and take their size from RTA constants.
                    PopoverView pop = new PopoverView("info",
                            getSupportFragmentManager(), Notifications.this,
                            RTA.getContext(), R.layout.popover_moreinfo);
                    pop.setContentSizeForViewInPopover(new Point(
                            RTA.popover_more_info_width,
                            RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.setDelegate(Notifications.this);
                    // Inside the listener, v is the click parameter, which shadows the layout
                    // field v, so getFrameForView anchors the popover on the tapped button.
                    pop.showPopoverFromRectInViewGroup(rootView,
                            PopoverView.getFrameForView(v),
                            1, true);
                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView pop = new PopoverView("setting",
                            getSupportFragmentManager(), Notifications.this,
                            RTA.getContext(), R.layout.popover_moreinfo);
                    pop.setContentSizeForViewInPopover(new Point(
                            RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.setDelegate(Notifications.this);
                    pop.showPopoverFromRectInViewGroup(rootView,
                            PopoverView.getFrameForView(v),
                            1, true);
                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView pop = new PopoverView("personal",
                            getSupportFragmentManager(), Notifications.this,
                            RTA.getContext(), R.layout.popover_moreinfo);
                    // RTA.loggedin is read at tap time, so the personal popover's height follows
                    // the current login state each time it opens.
                    if (RTA.loggedin) {
                        pop.setContentSizeForViewInPopover(new Point(
                                RTA.popover_personal_width,
                                RTA.popover_personal_height_loggedin));
                    } else {
                        pop.setContentSizeForViewInPopover(new Point(
                                RTA.popover_personal_width,
                                RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.setDelegate(Notifications.this);
                    pop.showPopoverFromRectInViewGroup(rootView,
                            PopoverView.getFrameForView(v),
                            1, true);
                }
            });

            main_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView pop = new PopoverView("mainMenu",
                            getSupportFragmentManager(), Notifications.this,
                            RTA.getContext(), R.layout.popover_moreinfo);
                    pop.setContentSizeForViewInPopover(new Point(
                            RTA.popover_mainMenu_width,
                            RTA.popover_mainMenu_height));
                    pop.setDelegate(Notifications.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.showPopoverFromRectInViewGroup(rootView,
                            PopoverView.getFrameForView(v),
                            1, true);
                }
            });
        } else {
            System.out
                    .println("Notifications.Apply_tablet_View :  used is Mobile ");
        }
    }

    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("Notifications.popoverViewWillShow");
        // The shadow dims the screen behind an open popover; popoverViewDidDismiss hides it again.
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("Notifications.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("Notifications.popoverViewWillDismiss");
    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("Notifications.popoverViewDidDismiss");
        // All four icons are reset to white whichever popover closed, which undoes the grey tint
        // set by the button that was tapped.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tablet and phone layouts are separate resources; both must hold the switch, shadow,
        // home, close and footer ids looked up below, while the header menu ids are read only on
        // tablets.
        inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (RTA.isTablet()) {
            v = inflater
                    .inflate(R.layout.activity_notifications_tab, null, false);

        } else {
            v = inflater.inflate(R.layout.activity_notifications, null, false);

        }

        super.onCreate(savedInstanceState);

        // main_view, inherited from Dashboard1, hosts this screen's inflated content.
        main_view.addView(v);
        // check the switches

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        // Both variants of each switch are looked up even though one will be hidden, because the
        // cached values further down are applied to both.
        general_switch = (Switch) v.findViewById(R.id.general_switch);
        general_switch_ar = (Switch) v.findViewById(R.id.general_switch_ar);
        person_switch = (Switch) v.findViewById(R.id.person_switch);
        person_switch_ar = (Switch) v.findViewById(R.id.person_switch_ar);

        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stores the dashboard index in the shared RTA.pager_index before starting
                // Dashboard1, then finishes this screen with the left_in/right_out animations in
                // place of the default transition.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(Notifications.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();

            }
        });



        // check the language
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") ||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

            // Only en, ru and hi show the plain switches, and only ar shows the _ar ones; for any
            // other saved locale this block changes no visibility and the layout's defaults stand.
            general_switch.setVisibility(View.VISIBLE);
            general_switch_ar.setVisibility(View.GONE);
            person_switch.setVisibility(View.VISIBLE);
            person_switch_ar.setVisibility(View.GONE);

        } else if(RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar"))
        {

            general_switch.setVisibility(View.GONE);
            general_switch_ar.setVisibility(View.VISIBLE);
            person_switch.setVisibility(View.GONE);
            person_switch_ar.setVisibility(View.VISIBLE);

        }

        // Listeners follow a broader split: en, ru and hi wire the plain switches, and every other
        // locale, including ar, wires the _ar switches.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") ||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

            general_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each toggle is stored at once; there is no separate save step.
                    CashUtils.SetGeneralNotificationEnabled(isChecked);

                }
            });

            person_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    CashUtils.SetLocalNotificationEnabled(isChecked);
                }
            });

        } else
        {

            general_switch_ar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    CashUtils.SetGeneralNotificationEnabled(isChecked);

                }
            });

            person_switch_ar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    CashUtils.SetLocalNotificationEnabled(isChecked);
                }
            });

        }



        // notifmenu and menu are looked up in the whole activity window via findViewById, not
        // within v like the other views.
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        // The close overlay is visible only while the left notification drawer is open: the
        // notifmenu tap shows it, its own tap hides it, and onDrawerClosed hides it again.
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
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
                // Opening the right drawer shows the shadow and reports the open state through
                // RTA.onMenuOpen; onDrawerClosed undoes both with menuOpen(false).
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);

            }
        });

        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View pDrawerView) {

                // Drawers are told apart by comparing the view id with left_menu; any other drawer
                // is treated as the right one. Each opening pushes an analytics event through GTM.
                if (pDrawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");

                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");

                }
            }

            @Override
            public void onDrawerClosed(View pDrawerView) {

                sub_close_noti.setVisibility(View.GONE);
                // Closing the left drawer re-reads the cached list and refreshes the placeholder,
                // counter and bubble; an exception is logged and leaves those views as they were.
                if (pDrawerView.getId() == left_menu.getId()) {

                    try {
                        System.out.println("push , not in the notification closed   .....");
                        notification_entities = CashUtils.GetNotificatios();

                        if (notification_entities.size() > 0) {
                            empty_notif.setVisibility(View.GONE);
                        } else {
                            empty_notif.setVisibility(View.VISIBLE);

                        }

                        if (notification_entities.size() > 0) {
                            // Concatenating with empty strings turns the int size into text, since
                            // TextView.setText(int) would treat the number as a resource id; 5
                            // cached items show "5".
                            notification_counter.setText("" + notification_entities.size() + "");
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
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    // On tablets this fires the mainMenu listener set in Apply_tablet_View, so
                    // closing the right drawer opens the main menu popover.
                    main_menu.performClick();
                }
            }
        });

        Apply_tablet_View();
        try {
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());
            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);

            }
            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v
                    .findViewById(R.id.notification_counter);
            // With 3 cached items the counter reads "3" and both it and the bubble become visible;
            // with none, this branch only logs and the layout's own visibility stands.
            if (notification_entities.size() > 0) {
                System.out.println("push , not and size 1: " + notification_entities.size());
                notification_counter.setText(""
                        + notification_entities.size() + "");
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else {
                System.out.println("push , not and size 2: " + notification_entities.size());

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // set the switches from the cache
        boolean LocalEnabled = CashUtils.GetLocalNotificationEnabled();
        // The values come from the cache, not the saved instance state, so the switches show the
        // last stored setting each time the screen is created.
        boolean GlobalEnabled = CashUtils.GetGlobalNotificationEnabled();

        // The listeners are already attached, so a setChecked that changes a visible switch's
        // state fires its listener and writes the same value back to CashUtils.
        if (LocalEnabled) {
            person_switch.setChecked(true);
            person_switch_ar.setChecked(true);
        } else {
            person_switch.setChecked(false);
            person_switch_ar.setChecked(false);
        }
        if (GlobalEnabled) {
            general_switch.setChecked(true);
            general_switch_ar.setChecked(true);
        } else {
            general_switch.setChecked(false);
            general_switch_ar.setChecked(false);
        }

        // A footer setup failure is logged and ignored so the screen still opens; the same setup
        // runs again in onResume.
        try {
            // static footer
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both drawers are closed whenever the activity stops, so it returns with no drawer open.
        mDrawerLayout.closeDrawers();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // RTA.Inforeground is a shared flag: onStart and onResume set it true, and onPause sets it
        // false.
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {

        super.onResume();
        RTA.Inforeground = true;
        System.out.println("push , not in the resume  .....");
        try {
            // The list is reloaded on every resume; as in onDrawerClosed, an empty list shows the
            // empty view and hides the counter and bubble.
            notification_entities = CashUtils.GetNotificatios();

            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);

            }
            if (notification_entities.size() > 0) {
                notification_counter.setText("" + notification_entities.size() + "");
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

        // A new FooterController bound to v is built on each resume.
        try {
            // static footer
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart() {

        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground = true;
    }

    @Override
    public void onBackPressed() {

        // Finishes without calling super.onBackPressed, so leaving this screen uses the defff and
        // right_out animations instead of the default transition.
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }

    @Override
    public float pxFromDp(Context context, float dp) {
        // Multiplies by the screen density from the display metrics; for example, 16 dp at density
        // 2.0 gives 32 px, and at density 0.75 gives 12 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

}
