/*
 * Runs the info screen as a Dashboard1 subclass: it inflates a phone or tablet layout into the
 * inherited main_view, then wires up the home button, the two side drawers and the notification
 * badge. It reads the notification list from CashUtils in onCreate, in onResume and whenever the
 * left drawer closes, and sets the badge and the empty message from its size. On tablets,
 * Apply_tablet_View turns four header buttons into popovers. The four popover callbacks tint the
 * pressed icon and toggle the shadow overlay while a popover is up. Lifecycle methods keep
 * RTA.Inforeground in step with whether the screen is in front.
 */
package com.cysaria.rtadubai.rightMenu.infoMenu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;

import java.util.ArrayList;

/**
 * Each popover built here passes this activity to setDelegate, so the popoverView callbacks below
 * fire for all four header popovers.
 */
public class RTA_Info extends Dashboard1 {
    private TextView numberofnotifications;
    private LayoutInflater inflater;
    private View v;
    RelativeLayout sub_menu, sub_close_noti;
    FrameLayout sub_notifmenu;
    private RelativeLayout setting_menu, Personal_menu,more_info_menu,main_menu2;
    private ImageView icon_mainMenu,icon_info,icon_personal,icon_setting;
    /**
     * Replaced on each read from CashUtils; only its size is used, to drive the badge and the
     * empty message.
     */
    private ArrayList<Notification_item> notification_entities;
    private TextView notification_counter;
    private ImageView notifbubble;
    /**
     * Shows the shadow overlay as a popover opens; popoverViewDidDismiss hides it again.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("RTA_Info.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("RTA_Info.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("RTA_Info.popoverViewWillDismiss");
    }

    /**
     * Resets all four header icons to white, undoing the grey tint a click listener applies. Which
     * popover closed is not tracked, so every icon is reset rather than just the one that was
     * tinted.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("RTA_Info.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }
    /**
     * Only the tablet branch looks up the header buttons and icons and attaches listeners; on a
     * phone it only logs, so those fields keep whatever value they already had.
     */
    private void Apply_tablet_View(){
        if(RTA.isTablet()) {
            System.out.println("RTA_Info.Apply_tablet_View :  used is tablet ");
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            // This assigns the superclass field main_menu, not main_menu2, so the onDrawerClosed
            // handler's main_menu.performClick() reaches this listener.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);
            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting  = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);
            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popover is attached to the activity-level R.id.rel container and
                    // anchored at the clicked view's frame, which PopoverView.getFrameForView
                    // works out.
                    FrameLayout xxx = (FrameLayout) findViewById(R.id.rel);
                    PopoverView openpopover = new PopoverView("info", getSupportFragmentManager(), RTA_Info.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // The size comes from values held on RTA; intValue() drops any fraction, so a
                    // width of 300.7 becomes 300.
                    openpopover.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width.intValue(), RTA.popover_more_info_height.intValue()));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    openpopover.setDelegate(RTA_Info.this);
                    openpopover.showPopoverFromRectInViewGroup(xxx, PopoverView.getFrameForView(v), 1, true);
                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout xxx = (FrameLayout) findViewById(R.id.rel);
                    PopoverView openpopover = new PopoverView("setting", getSupportFragmentManager(), RTA_Info.this, RTA.getContext(), R.layout.popover_moreinfo);
                    openpopover.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width.intValue(), RTA.popover_settings_height.intValue()));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    openpopover.setDelegate(RTA_Info.this);
                    openpopover.showPopoverFromRectInViewGroup(xxx, PopoverView.getFrameForView(v), 1, true);
                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout xxx = (FrameLayout) findViewById(R.id.rel);
                    PopoverView openpopover = new PopoverView("personal", getSupportFragmentManager(), RTA_Info.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // A logged-in user gets a different popover height than a guest; the width is
                    // the same in both cases.
                    if (RTA.loggedin) {
                        openpopover.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_loggedin.intValue()));
                    } else {
                        openpopover.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_guest.intValue()));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    openpopover.setDelegate(RTA_Info.this);
                    openpopover.showPopoverFromRectInViewGroup(xxx, PopoverView.getFrameForView(v), 1, true);
                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout xxx = (FrameLayout) findViewById(R.id.rel);
                    PopoverView openpopover = new PopoverView("mainMenu", getSupportFragmentManager(), RTA_Info.this, RTA.getContext(), R.layout.popover_moreinfo);
                    openpopover.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width.intValue(), RTA.popover_mainMenu_height.intValue()));
                    openpopover.setDelegate(RTA_Info.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    openpopover.showPopoverFromRectInViewGroup(xxx, PopoverView.getFrameForView(v), 1, true);
                }
            });
        }

        else
        {
            System.out.println("RTA_Info.Apply_tablet_View :  used is Mobile ");
        }

    }
    /**
     * The content view is inflated before super.onCreate but added to main_view only after it, so
     * main_view must be ready once the superclass has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(RTA.isTablet()){v = inflater.inflate(R.layout.activity_rta__info_tab, null, false);}else{v = inflater.inflate(R.layout.activity_rta__info, null, false);}
        super.onCreate(savedInstanceState);
        CustomFontTextView tt=(CustomFontTextView) v.findViewById(R.id.header_text);
        // The header text is resized only for the Arabic locale: 15 on a phone, 26 on a tablet.
        // Any other locale keeps the size set in the layout.
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")){
            if(!RTA.isTablet()) {
                tt.setTextSize(15);
            }
            else
            {
                tt.setTextSize(26);
            }

        }
        main_view.addView(v);
        shadow=(RelativeLayout)v.findViewById(R.id.shadow);

        RelativeLayout home =(RelativeLayout)v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Points the dashboard pager at its dashboard page, opens Dashboard1 with a
                // left-in transition, and finishes this activity so it does not stay on the back
                // stack.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i=new Intent(RTA_Info.this,Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in,R.anim.right_out);
                finish();

            }
        });
        sub_notifmenu=(FrameLayout)findViewById(R.id.notifmenu);

        shadow=(RelativeLayout)v.findViewById(R.id.shadow);


        sub_close_noti= (RelativeLayout)v.findViewById(R.id.closenotimenu);
        // This overlay appears only while the left (notification) drawer is open; tapping it hides
        // the overlay and closes that drawer.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);


            }
        });
        sub_menu=(RelativeLayout)findViewById(R.id.menu);

        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        // The right drawer opens together with the shadow and a menuOpen(true) call; the
        // onDrawerClosed handler's else-branch undoes both.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);

            }
        });

        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // The drawer is identified by comparing its view id with left_menu. The left
                // drawer logs a notification event, and any other drawer logs the main navigator
                // event.
                if (drawerView.getId()==left_menu.getId()){

                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                }
                else{GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");}
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                sub_close_noti.setVisibility(View.GONE);
                // Closing the left drawer re-reads the cache, so entries added or cleared while it
                // was open show on the badge. For example, a size of 3 hides the empty message and
                // shows "3" with the bubble, while a size of 0 shows the empty message and hides
                // both.
                if(drawerView.getId()==left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");
                    try {
                        notification_entities = CashUtils.GetNotificatios();
                        if (notification_entities.size() > 0) {
                            empty_notif.setVisibility(View.GONE);
                        } else {
                            empty_notif.setVisibility(View.VISIBLE);
                        }
                        if (notification_entities.size() > 0) {
                            notification_counter.setText("" + notification_entities.size());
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

                }
                else
                {
                    // Any drawer other than the left one ends here. Besides clearing the menu-open
                    // state and the shadow, it clicks main_menu, which on a tablet opens the
                    // main-menu popover.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // The badge views are looked up before the cache read, so they are set even if that read
        // throws and the later refreshes in onResume and onDrawerClosed can still update them.
        notifbubble = (ImageView)v.findViewById(R.id.notifbubble);
        notification_counter = (TextView) v.findViewById(R.id.notification_counter);
        // If the cache read throws, the stack trace is printed and creation goes on, so the badge
        // keeps its layout state.
        try {

            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());
            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }

            if (notification_entities.size() > 0) {
                System.out.println("push , not and size 1: " + notification_entities.size());
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);

            } else {
                // Unlike the refreshes in onDrawerClosed and onResume, an empty list here only
                // logs and does not hide the badge, so it keeps whatever visibility the layout
                // gives it.
                System.out.println("push , not and size 2: " + notification_entities.size());
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // Tablet wiring comes after the content view is added, because its lookups go through v.
        Apply_tablet_View();
        // The inherited top header is hidden, because this layout brings its own header.
        View top_header = findViewById(R.id.top_header);
        top_header.setVisibility(View.GONE);
        try {
            FooterController.newInstance(RTA_Info.this, v).SetUpView_StaticFooter(v);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Inforeground goes false on pause and is set true again in onStart and onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;
        System.out.println("push , not in the resume  .....");
        try {

            notification_entities = CashUtils.GetNotificatios();
            // Like onDrawerClosed, this refresh shows the badge, and hides it when the count has
            // dropped to 0.
            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }

            if (notification_entities.size() > 0) {
                notification_counter.setText("" + notification_entities.size());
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
        // The footer is built again on every resume, with the same call used in onCreate; a
        // failure is only printed.
        try {
            FooterController.newInstance(RTA_Info.this, v).SetUpView_StaticFooter(v);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground=true;

    }

    /**
     * Closes any open drawer when the screen stops, so it is not still open when the user comes
     * back.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();
    }

    /**
     * Finishes without calling super.onBackPressed, so the custom exit animation is the one that
     * plays.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.defff,R.anim.right_out);


    }

    /**
     * After the state is saved, the locale stored in shared preferences is applied again to the
     * application context.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * Applies the stored locale again after a restore, so the restored screen uses it.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));
    }
}
