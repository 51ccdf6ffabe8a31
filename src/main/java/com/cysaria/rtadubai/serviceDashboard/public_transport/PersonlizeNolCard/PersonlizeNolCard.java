/*
 * Runs a multi-step screen flow inside the Dashboard1 activity shell. A root choice screen sits in
 * R.id.container, and one of two chains of step fragments is stacked on top of it, with a
 * five-step indicator and a close/back header kept in step with the screen on top. The
 * ChangePersonlizeView callbacks advance the flow: each adds the next fragment to the back stack
 * and records a numeric position. onBackPressed reads that position to pop the top fragment and
 * restore the previous screen's indicator step and position. onCreate also wires the header
 * buttons, both drawers, the notification badge and, on tablets, popover menus, and picks
 * left-to-right or Arabic views by the saved locale.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport.PersonlizeNolCard;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ChangePersonlizeView;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Fee;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Nol_ui_PASSENGER;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.special_Design_item;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.serviceDashboard.public_transport.PersonlizeNolCard.Screens.personalise_Step2_Yes;
import com.cysaria.rtadubai.serviceDashboard.public_transport.PersonlizeNolCard.Screens.personlize_Step1_No;
import com.cysaria.rtadubai.serviceDashboard.public_transport.PersonlizeNolCard.Screens.personlize_Step2_0_No;
import com.cysaria.rtadubai.serviceDashboard.public_transport.PersonlizeNolCard.Screens.personlize_Step2_1_No;
import com.cysaria.rtadubai.serviceDashboard.public_transport.PersonlizeNolCard.Screens.personlize_Step3_No;
import com.cysaria.rtadubai.serviceDashboard.public_transport.PersonlizeNolCard.Screens.personlize_Step3_Yes;
import com.cysaria.rtadubai.serviceDashboard.public_transport.PersonlizeNolCard.Screens.personlize_YES_1;
import com.cysaria.rtadubai.serviceDashboard.public_transport.PersonlizeNolCard.Screens.personlize_YES_2;
import com.cysaria.rtadubai.serviceDashboard.public_transport.PersonlizeNolCard.Screens.personlize_YES_3;
import com.cysaria.rtadubai.serviceDashboard.public_transport.PersonlizeNolCard.Screens.personlize_YesNo_fra;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Relies on fields inherited from Dashboard1 (main_view, shadow, mDrawerLayout, left_menu,
 * main_menu, empty_notif, onMenuOpen) that are not declared here. onCreate first touches main_view
 * after super.onCreate has returned.
 */
public class PersonlizeNolCard extends Dashboard1 implements ChangePersonlizeView {
    /**
     * Root view inflated in onCreate; findViews, Apply_tablet_View and most of onCreate look their
     * widgets up in it, so they can only run after it is assigned.
     */
    private View v;
    private RelativeLayout Personal_menu, setting_menu, more_info_menu;
    private ImageView icon_personal, icon_mainMenu, icon_info, icon_setting;
    private CustomFontTextView texttext, click_text;
    private LinearLayout indicator_linear, indicator_linear_ar;
    private ImageView _1_image, _2_image, _3_image, _4_image, _5_image;
    private TextView _number_1, _number_2, _number_3, _number_4, _number_5;
    private RelativeLayout rel1, rel2, rel3, rel4, rel5, pager_indicator_rel;

    private ImageView back, exit_buttom;

    private TextView numberofnotifications;
    private FragmentTransaction fragmentTransaction;
    private personlize_YesNo_fra fra_Personlize_yesNo;
    private personlize_Step1_No personlize_step1_no;
    private personlize_Step2_0_No personlize_step2_no;
    private personalise_Step2_Yes personalise_step2_yes;
    private personlize_Step3_No personlize_step3_no;
    private personlize_Step2_1_No personlize_step2_1_no;
    private personlize_Step3_Yes personlize_step3_yes;
    private personlize_YES_1 personlize_step1_yes;
    private personlize_YES_2 peronlize_yes_2;
    private personlize_YES_3 personlize_yes_3;


    private LayoutInflater inflater;
    /**
     * Tracks the screen on top. 0 is the root and 1 is the first step of either chain. One chain
     * continues through 10, 11, 3 and 4, the other through 2, 7, 5 and 6, as set by the callbacks
     * below; onBackPressed maps each value back to the one assigned for the screen beneath it.
     */
    private int position = 0;
    private ArrayList<Notification_item> notification_entities;
    private ImageView notifbubble;
    private TextView notification_counter;
    private FrameLayout sub_notifmenu;
    private RelativeLayout CloseRelative, sub_menu, sub_close_noti, BackRelative;

    /**
     * Binds the header and step-indicator widgets from v, using the plain ids for en, ru and hi
     * and the _ar ids otherwise. It starts the header with the close control shown and the back
     * control hidden, which matches the root screen that onCreate places first.
     */
    private void findViews() {
        notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
        CloseRelative = (RelativeLayout) v.findViewById(R.id.CloseRelative);
        BackRelative = (RelativeLayout) v.findViewById(R.id.BackRelative);
        CloseRelative.setVisibility(View.VISIBLE);
        BackRelative.setVisibility(View.GONE);


        // The locale is reread from shared preferences for each comparison, and equalsIgnoreCase
        // makes a stored "EN" match as well as "en".
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

            texttext = (CustomFontTextView) v.findViewById(R.id.texttext);
            click_text = (CustomFontTextView) v.findViewById(R.id.click_text);
            back = (ImageView) v.findViewById(R.id.back);
            exit_buttom = (ImageView) v.findViewById(R.id.exit_buttom);

        } else {
            texttext = (CustomFontTextView) v.findViewById(R.id.texttext_ar);
            click_text = (CustomFontTextView) v.findViewById(R.id.click_text_ar);
            back = (ImageView) v.findViewById(R.id.back_ar);
            exit_buttom = (ImageView) v.findViewById(R.id.exit_buttom_ar);

        }


        pager_indicator_rel = (RelativeLayout) v.findViewById(R.id.pager_indicator_rel);
        indicator_linear = (LinearLayout) v.findViewById(R.id.indicator_linear);
        indicator_linear_ar = (LinearLayout) v.findViewById(R.id.indicator_linear_ar);
        // Unlike the header block above, the right-to-left indicator ids are taken only when the
        // locale is exactly ar (ignoring case). In each branch only the matching indicator row is
        // made visible.
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            rel1 = (RelativeLayout) v.findViewById(R.id.rel1);
            _1_image = (ImageView) v.findViewById(R.id._1_image);
            _number_1 = (TextView) v.findViewById(R.id._number_1);

            rel2 = (RelativeLayout) v.findViewById(R.id.rel2);
            _2_image = (ImageView) v.findViewById(R.id._2_image);
            _number_2 = (TextView) v.findViewById(R.id._number_2);

            rel3 = (RelativeLayout) v.findViewById(R.id.rel3);
            _3_image = (ImageView) v.findViewById(R.id._3_image);
            _number_3 = (TextView) v.findViewById(R.id._number_3);

            rel4 = (RelativeLayout) v.findViewById(R.id.rel4);
            _4_image = (ImageView) v.findViewById(R.id._4_image);
            _number_4 = (TextView) v.findViewById(R.id._number_4);

            rel5 = (RelativeLayout) v.findViewById(R.id.rel5);
            _5_image = (ImageView) v.findViewById(R.id._5_image);
            _number_5 = (TextView) v.findViewById(R.id._number_5);
            indicator_linear.setVisibility(View.VISIBLE);
            indicator_linear_ar.setVisibility(View.GONE);
            indicator_linear.setVisibility(View.VISIBLE);
            indicator_linear_ar.setVisibility(View.GONE);

        } else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
            rel1 = (RelativeLayout) v.findViewById(R.id.rel1_ar);
            _1_image = (ImageView) v.findViewById(R.id._1_image_ar);
            _number_1 = (TextView) v.findViewById(R.id._number_1_ar);

            rel2 = (RelativeLayout) v.findViewById(R.id.rel2_ar);
            _2_image = (ImageView) v.findViewById(R.id._2_image_ar);
            _number_2 = (TextView) v.findViewById(R.id._number_2_ar);

            rel3 = (RelativeLayout) v.findViewById(R.id.rel3_ar);
            _3_image = (ImageView) v.findViewById(R.id._3_image_ar);
            _number_3 = (TextView) v.findViewById(R.id._number_3_ar);

            rel4 = (RelativeLayout) v.findViewById(R.id.rel4_ar);
            _4_image = (ImageView) v.findViewById(R.id._4_image_ar);
            _number_4 = (TextView) v.findViewById(R.id._number_4_ar);

            rel5 = (RelativeLayout) v.findViewById(R.id.rel5_ar);
            _5_image = (ImageView) v.findViewById(R.id._5_image_ar);
            _number_5 = (TextView) v.findViewById(R.id._number_5_ar);
            indicator_linear.setVisibility(View.GONE);
            indicator_linear_ar.setVisibility(View.VISIBLE);
            indicator_linear.setVisibility(View.GONE);
            indicator_linear_ar.setVisibility(View.VISIBLE);
        }
        // All four header controls are made visible whichever id set was chosen, since onCreate
        // attaches click listeners to three of them.
        texttext.setVisibility(View.VISIBLE);
        click_text.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        exit_buttom.setVisibility(View.VISIBLE);

    }

    // +++ start to apply tablet view
    private void Apply_tablet_View() {
        // Only on tablets, binds the four header menu buttons so that each opens a PopoverView
        // with its own key string (info, setting, personal, mainMenu), sized from RTA's constants
        // and anchored to the tapped view inside R.id.rel. On phones none of these fields are
        // assigned here.
        if (RTA.isTablet()) {
            System.out.println("PersonlizeNolCard.Apply_tablet_View :  used is tablet ");
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            // main_menu is an inherited field; assigning it here points it at the tablet header
            // view, whose listener onDrawerClosed later triggers through performClick.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);


            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);


            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout someView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), PersonlizeNolCard.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    // The grey tint marks the pressed icon while its popover is open; because this
                    // activity is the delegate, popoverViewDidDismiss turns it back to white.
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(PersonlizeNolCard.this);

                    popoverView.showPopoverFromRectInViewGroup(someView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout someView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), PersonlizeNolCard.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(PersonlizeNolCard.this);

                    popoverView.showPopoverFromRectInViewGroup(someView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            //personal_menu
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout someView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), PersonlizeNolCard.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // The personal popover keeps the same width but takes its height from
                    // RTA.loggedin at the moment of the tap, using separate logged-in and guest
                    // heights.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(PersonlizeNolCard.this);
                    popoverView.showPopoverFromRectInViewGroup(someView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            //main_menu
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout someView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), PersonlizeNolCard.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(PersonlizeNolCard.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(someView, PopoverView.getFrameForView(v), 1, true);
                }
            });

        } else {
            System.out.println("PersonlizeNolCard.Apply_tablet_View :  used is Mobile ");
        }
    }

    /**
     * Shows the shared dimming overlay before any popover that has this activity as delegate
     * appears; popoverViewDidDismiss hides it again.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("PersonlizeNolCard.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("PersonlizeNolCard.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("PersonlizeNolCard.popoverViewWillDismiss");
    }

    /**
     * Resets all four tablet header icons to white, so the one tinted grey by its click handler is
     * cleared whichever popover closed, then hides the overlay. The icon fields are assigned only
     * in the tablet branch of Apply_tablet_View, where these popovers are created.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("PersonlizeNolCard.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    // --- end to apply tablet view

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout, with a tablet variant, is inflated before super.onCreate and attached to
        // main_view only after super returns. Setup then runs in this order: header views, drawer
        // buttons and listeners, the notification badge, the tablet popovers, the indicator on
        // step 1 with position 0, and finally the root fragment. findViews must come before the
        // listeners because click_text, back and exit_buttom are null until it runs.
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (RTA.isTablet()) {
            v = inflater.inflate(R.layout.activity_persinlize_nol_card_tab, null, false);
        } else {
            v = inflater.inflate(R.layout.activity_persinlize_nol_card, null, false);
        }
        super.onCreate(savedInstanceState);
        main_view.addView(v);
        setupUI(v.findViewById(R.id.rel));

        findViews();
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        // The notification drawer's close strip is shown only while that drawer is open from
        // notifmenu. It is hidden here on tap and again in onDrawerClosed, so it also disappears
        // when the drawer is swiped shut.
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
        // Opening the right drawer shows the overlay and reports true to RTA.onMenuOpen;
        // onDrawerClosed undoes both for any drawer other than left_menu.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });

        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // RTA.pager_index is set before startActivity, so the value is already in place
                // when Dashboard1 starts; this activity then finishes with the bottom_out
                // animation.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(PersonlizeNolCard.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                finish();
            }
        });

        // click_text, exit_buttom and back all go through onBackPressed, so the header controls
        // follow the same position handling as the system back key.
        click_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        exit_buttom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });


        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // The two drawers are told apart by comparing the opened view's id with
                // left_menu's id: left_menu holds the notification list, and anything else is the
                // main menu. Each opening pushes its own GTM navigation event.
                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                sub_close_noti.setVisibility(View.GONE);
                if (drawerView.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");
                    try {
                        // After the notification drawer closes, the cached list is read again so
                        // the empty placeholder, counter and bubble match what remains. For
                        // example, two items hide the empty view and show "2"; zero items show the
                        // empty view and hide both counter and bubble.
                        notification_entities = CashUtils.GetNotificatios();

                        if (notification_entities.size() > 0)
                            empty_notif.setVisibility(View.GONE);
                        else
                            empty_notif.setVisibility(View.VISIBLE);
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
                } else {
                    // For the right drawer, false is reported to onMenuOpen, the overlay is
                    // hidden, and main_menu's click handler fires. On tablets that handler is the
                    // one set in Apply_tablet_View, which opens the main-menu popover.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Sets the initial badge state: with items, the counter shows the count and the bubble
        // appears; with zero items nothing is changed here and the layout's own visibility stands.
        // notification_counter is first assigned inside this block, so if GetNotificatios throws
        // first, the later badge updates in onResume and onDrawerClosed end in their own catch
        // blocks.
        try {
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());

            if (notification_entities.size() > 0)
                empty_notif.setVisibility(View.GONE);
            else
                empty_notif.setVisibility(View.VISIBLE);

            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);
            if (notification_entities.size() > 0) {
                System.out.println("push , not and size 1: " + notification_entities.size());
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else {
                System.out.println("push , not and size 2: " + notification_entities.size());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Apply_tablet_View();

        // Resets the flow to its root state: indicator visible on step 1 and position 0, the value
        // onBackPressed treats as "finish on back".
        ViewIndicator(true);
        select_indicator(1);
        position = 0;
        // The root screen goes in with setFragment, which replaces without a back-stack entry.
        // Every later addFragment entry therefore sits above it, and popBackStack never removes
        // it.
        fra_Personlize_yesNo = new personlize_YesNo_fra();
        setFragment(fra_Personlize_yesNo);

        // A failure while setting up the static footer is printed and ignored, so the rest of the
        // screen still opens.
        try {
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RTA.Inforeground stays false from onPause until the next onStart or onResume, both of which
     * set it back to true.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any overlay left by a popover or drawer, then recomputes the notification badge
        // from the cache in the same way as onDrawerClosed.
        shadow.setVisibility(View.GONE);
        RTA.Inforeground = true;
        System.out.println("push , not in the resume  .....");
        try {
            notification_entities = CashUtils.GetNotificatios();

            if (notification_entities.size() > 0)
                empty_notif.setVisibility(View.GONE);
            else
                empty_notif.setVisibility(View.VISIBLE);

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

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground = true;
    }


    /**
     * On saving and restoring state, and on configuration changes, the locale stored in shared
     * preferences is reapplied to the application context through RTA.setLocale.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        RTA.setLocale(PersonlizeNolCard.this.getApplicationContext(), RTA.getSharePrefrenceLocale(PersonlizeNolCard.this.getApplicationContext()));

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(PersonlizeNolCard.this.getApplicationContext(), RTA.getSharePrefrenceLocale(PersonlizeNolCard.this.getApplicationContext()));


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RTA.setLocale(PersonlizeNolCard.this.getApplicationContext(), RTA.getSharePrefrenceLocale(PersonlizeNolCard.this.getApplicationContext()));

    }

    /**
     * Both drawers are closed when the activity stops, so it comes back with neither one open.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();
    }

    /**
     * Stacks fragment on top of R.id.container under the back-stack name frag2, so each
     * onBackPressed branch can undo one step with popBackStack. The enter and pop-exit slides come
     * from the right for en, ru and hi and from the left otherwise; exit and pop-enter use defff.
     * If commit throws, the same transaction is rebuilt and committed with
     * commitAllowingStateLoss, and a failure there is swallowed, leaving the fragment unadded.
     */
    protected void addFragment(final Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff,
                    R.anim.right_out);
        } else {
            fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff,
                    R.anim.left_out);
        }

        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack("frag2");
        // commit throws IllegalStateException once the activity's state has been saved. The retry
        // below accepts that this step may be lost if the activity is later restored.
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            // The retry builds a fresh transaction that repeats the same locale-dependent
            // animations, the add and the frag2 back-stack name.
            try {
                fragmentTransaction = fragmentManager.beginTransaction();
                if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff,
                            R.anim.right_out);
                } else {
                    fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff,
                            R.anim.left_out);
                }
                fragmentTransaction.add(R.id.container, fragment);
                fragmentTransaction.addToBackStack("frag2");
                fragmentTransaction.commitAllowingStateLoss();


            } catch (Exception ex) {
            }
        }
    }

    /**
     * Replaces whatever is in R.id.container with no animation and no back-stack entry; onCreate
     * uses it for the root screen. As in addFragment, a commit that throws is retried on a new
     * transaction with commitAllowingStateLoss.
     */
    protected void setFragment(final Fragment fragment) {
        System.out.println("set fraggggggggment =-=-=-=-=-=-=-=--=-=-=--=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.replace(R.id.container, fragment);

        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            try {
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception ex) {
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    // position identifies the step screen currently on top; each branch pops it and restores the previous step
    @Override
    public void onBackPressed() {
        // Each branch calls popBackStack to undo the latest addFragment, shows the header's back
        // control, selects the indicator step the screen beneath had, and restores the position
        // that screen's callback assigned. For example, at 11 (set by ChangeTo_YES_3), back
        // selects step 3 and returns to 10, the value ChangeTo_YES_2 sets. Values with no branch,
        // such as 8 or 9, make back do nothing.
        if (position == 11) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(personlize_yes_3);
            fragmentManager.popBackStack();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewClose(false);
                }
            });
            select_indicator(3);
            ViewIndicator(true);
            position = 10;

        } else if (position == 10) {
            // Back from the screen added by ChangeTo_YES_2 returns to position 1 on step 2, the
            // state left when personlize_YES_1 was added.
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(peronlize_yes_2);
            fragmentManager.popBackStack();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewClose(false);
                }
            });
            select_indicator(2);
            ViewIndicator(true);
            position = 1;

        } else if (position == 7) {
            // Position 7 comes from ChangeTo_NO_SecondStep_Section_2; back restores position 2 and
            // step 3, the values ChangeViewToNOStep2 sets.
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(personlize_step2_1_no);
            fragmentManager.popBackStack();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewClose(false);
                }
            });
            select_indicator(3);
            ViewIndicator(true);
            position = 2;
        } else if (position == 6) {
            // Position 6 is the Step3_Yes screen opened with Yes false, which hid the indicator.
            // Back shows the indicator again on step 5 and restores 5, the value
            // ChangeViewToNoStep3 sets.
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(personlize_step3_yes);
            fragmentManager.popBackStack();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewClose(false);
                }
            });
            select_indicator(5);
            ViewIndicator(true);
            position = 5;

        } else if (position == 5) {
            // Back from the screen added by ChangeViewToNoStep3 goes to position 7 on step 4. The
            // indicator is already visible at this point, so its visibility is left alone.
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(personlize_step3_no);
            fragmentManager.popBackStack();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewClose(false);
                }
            });

            select_indicator(4);
            position = 7;

        } else if (position == 4) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(personlize_step3_yes);
            fragmentManager.popBackStack();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewClose(false);
                }
            });
            // Position 4 is entered with the indicator hidden, so it is shown again on step 5 when
            // going back to position 3.
            select_indicator(5);
            ViewIndicator(true);
            position = 3;

        } else if (position == 3) {
            // Back from the screen added by ChangeViewToYesStep2 goes to position 11 on step 4,
            // the values ChangeTo_YES_3 sets.
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(personalise_step2_yes);
            fragmentManager.popBackStack();

            select_indicator(4);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewClose(false);
                }
            });
            position = 11;

        } else if (position == 2) {
            // Back from the screen added by ChangeViewToNOStep2 restores position 1 on step 2.
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(personlize_step2_no);
            fragmentManager.popBackStack();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewClose(false);
                }
            });
            select_indicator(2);
            position = 1;

        } else if (position == 1) {
            // Back from either first-step screen. Whichever of personlize_step1_no and
            // personlize_step1_yes is set is nulled, with the no-branch field checked first, and
            // the header returns to its close control because the root screen is next.
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            if (personlize_step1_no != null) {
                fragmentTransaction.remove(personlize_step1_no);
                personlize_step1_no = null;
            } else {
                if (personlize_step1_yes != null) {
                    fragmentTransaction.remove(personlize_step1_yes);
                    personlize_step1_yes = null;

                }
            }
            fragmentManager.popBackStack();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewClose(true);
                }
            });
            ViewIndicator(true);
            select_indicator(1);
            // Position 0 with the indicator visible on step 1 is the same state onCreate starts
            // in.
            position = 0;

        } else if (position == 0) {
            // At the root, back closes the activity with the same bottom_out animation the home
            // button uses.
            finish();
            overridePendingTransition(R.anim.defff, R.anim.bottom_out);

        }
    }

    /**
     * true shows the close control and hides the back control, as on the root screen; false does
     * the reverse, for every deeper step. Callers post it through runOnUiThread.
     */
    public void ViewClose(boolean x) {
        if (x == true) {
            CloseRelative.setVisibility(View.VISIBLE);
            BackRelative.setVisibility(View.GONE);

        } else {
            CloseRelative.setVisibility(View.GONE);
            BackRelative.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Opens the first step of one chain. value true adds a personlize_Step1_No and leaves the
     * indicator as it is; false adds personlize_YES_1 and selects step 2. Both record position 1,
     * which onBackPressed undoes by clearing whichever step-1 field is set.
     */
    @Override
    public void ChangeViewToSecondStep(int key, boolean value, Object o) {
        if (value == true) {
            System.out.println("Personlize : ChangeView .0. . and value is : " + value);
            personlize_step1_no = new personlize_Step1_No();
            addFragment(personlize_step1_no);
            position = 1;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewClose(false);
                }
            });

            System.out.println("Personlize : ChangeView .1. . and value is : " + value);
        } else {
            System.out.println("Personlize : ChangeView .0. . and value is : " + value);
            personlize_step1_yes = new personlize_YES_1();
            addFragment(personlize_step1_yes);
            position = 1;
            select_indicator(2);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewClose(false);
                }
            });

            System.out.println("Personlize : ChangeView .1. . and value is : " + value);
        }
    }

    /**
     * Works like the true branch of ChangeViewToSecondStep, but builds the step-1 screen from the
     * passenger, app UI and design lists and makes sure the indicator is visible on step 2.
     */
    @Override
    public void ChangeViewToSecondStepNo(
            int key, boolean value, ArrayList<Nol_ui_PASSENGER> PassengarClass, ArrayList<Nol_ui_PASSENGER> AppUiList
            , ArrayList<special_Design_item> Design_List) {
        System.out.println("Personlize : ChangeViewToSecondStep No   ");
        personlize_step1_no = new personlize_Step1_No(PassengarClass, AppUiList, Design_List);
        addFragment(personlize_step1_no);
        position = 1;
        ViewIndicator(true);
        select_indicator(2);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewClose(false);
            }
        });
        System.out.println("Personlize :  No ");
    }

    /**
     * Adds the Step2_0_No screen built from the chosen passenger, type and design, and records
     * position 2 on step 3; the back branch for 2 returns to position 1.
     */
    @Override
    public void ChangeViewToNOStep2(int key, boolean value, Objects o, Nol_ui_PASSENGER pass, Nol_ui_PASSENGER type, special_Design_item selectedDesign) {
        Log.e("corier", "ChangeViewToNOStep2");
        personlize_step2_no = new personlize_Step2_0_No(pass, type, selectedDesign);
        addFragment(personlize_step2_no);
        position = 2;
        select_indicator(3);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewClose(false);
            }
        });
    }

    /**
     * Carries every value gathered so far into a Step2_1_No screen and records position 7 on step
     * 4. Many parameters share a type (two Nol_ui_PASSENGER values and many Strings), so the
     * argument order passed below must match the constructor exactly, or values land in the wrong
     * fields without a compile error.
     */
    @Override
    public void ChangeTo_NO_SecondStep_Section_2(int key, boolean value, Objects o, Nol_ui_PASSENGER pass, Nol_ui_PASSENGER type1, special_Design_item selectedDesign,
                                                 String alterMobile_reraCode, Integer alterMobile_number,
                                                 String emirateID, String email,
                                                 String mobile_reraCode, Integer mobile_number,
                                                 String firstName, String lastName, String salutation,
                                                 String emirate, String concessionType, String layout_it,
                                                 String passengerClass, String dateValue,
                                                 Nol_ui_PASSENGER type) {
        personlize_step2_1_no = new personlize_Step2_1_No(pass, type1, selectedDesign, alterMobile_reraCode, alterMobile_number, emirateID, email, mobile_reraCode, mobile_number, firstName, lastName, salutation, emirate, concessionType, layout_it, passengerClass, dateValue, type);
        addFragment(personlize_step2_1_no);
        position = 7;
        select_indicator(4);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewClose(false);
            }
        });
    }

    /**
     * Adds the Step2_Yes screen with the review values and records position 3 on step 5; back from
     * here goes to 11.
     */
    @Override
    public void ChangeViewToYesStep2(String Total, String name, String value, String Sptrn, String Review_Success, String Tag_id, boolean is_from_yes) {
        personalise_step2_yes = new personalise_Step2_Yes(Total, name, value, Sptrn, Review_Success, Tag_id, true);
        addFragment(personalise_step2_yes);
        position = 3;
        select_indicator(5);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewClose(false);
            }
        });
    }

    /**
     * Both outcomes add a personlize_Step3_Yes with the same arguments and hide the indicator, but
     * record different positions so back returns along the right chain. Yes false records 6, which
     * goes back to 5; Yes true records 4, which goes back to 3.
     */
    @Override
    public void ChangeViewToYesStep3(int key, String value, String appRefernceId, String date, boolean Yes) {
        System.out.println("personlize info ,appRefernceId:" + appRefernceId);
        System.out.println("personlize info , date:" + date);
        System.out.println("personlize info , Yes:" + Yes);
        if (Yes == false) {
            select_indicator(4);
            personlize_step3_yes = new personlize_Step3_Yes(appRefernceId, date, Yes);
            addFragment(personlize_step3_yes);
            position = 6;
            ViewIndicator(false);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewClose(false);
                }
            });
        } else {
            ViewIndicator(false);

            personlize_step3_yes = new personlize_Step3_Yes(appRefernceId, date, Yes);
            addFragment(personlize_step3_yes);
            position = 4;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewClose(false);
                }
            });
        }

    }

    /**
     * Adds the Step3_No screen with the total, review response and fee list, and records position
     * 5 on step 5; back returns to 7.
     */
    @Override
    public void ChangeViewToNoStep3(String Total, String Sptrn, String ReviewResponse, ArrayList<Fee> fees) {
        personlize_step3_no = new personlize_Step3_No(Total, Sptrn, ReviewResponse, fees);
        addFragment(personlize_step3_no);
        position = 5;
        select_indicator(5);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewClose(false);
            }
        });
    }

    /**
     * Opens the screen that follows personlize_YES_1, passing the tag id on, and records position
     * 10 on step 3.
     */
    @Override
    public void ChangeTo_YES_2(String tag_id_nol) {
        Log.e("corier", "ChangeViewToNOStep2");
        peronlize_yes_2 = new personlize_YES_2(tag_id_nol);
        addFragment(peronlize_yes_2);
        position = 10;
        select_indicator(3);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewClose(false);
            }
        });
    }

    /**
     * Passes the collected contact details and tag id to personlize_YES_3 in constructor order and
     * records position 11 on step 4; back from here returns to 10.
     */
    @Override
    public void ChangeTo_YES_3(String alterMobile_reraCode, Integer alterMobile_number,
                               String emirateID, String refernce_Number,
                               String email, String mobile_reraCode, Integer mobile_number,
                               String firstName, String lastName, String salutation, String tagId) {

        personlize_yes_3 = new personlize_YES_3(alterMobile_reraCode, alterMobile_number, emirateID, refernce_Number,
                email, mobile_reraCode, mobile_number, firstName, lastName, salutation, tagId);
        addFragment(personlize_yes_3);
        position = 11;
        select_indicator(4);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewClose(false);
            }
        });
    }

    // ++ start of select indecator ++

    private void select_indicator(final int i) {
        // Highlights one of the five step markers bound in findViews. Step i gets the #171c8f
        // number colour and the selected border drawable; all others get #cecece and the
        // unselected drawable. For example, select_indicator(3) colours _number_3 and _3_image and
        // greys the other four pairs, and values outside 1 to 5 change nothing. runOnUiThread runs
        // the work at once on the UI thread and queues it otherwise, so any thread can call this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (i == 1) {
                    _number_1.setTextColor(Color.parseColor("#171c8f"));
                    _number_2.setTextColor(Color.parseColor("#cecece"));
                    _number_3.setTextColor(Color.parseColor("#cecece"));
                    _number_4.setTextColor(Color.parseColor("#cecece"));

                    _number_5.setTextColor(Color.parseColor("#cecece"));

                    _1_image.setImageResource(R.drawable.border_from_one_side_selected_blue);
                    _2_image.setImageResource(R.drawable._image_unselected);
                    _3_image.setImageResource(R.drawable._image_unselected);
                    _4_image.setImageResource(R.drawable._image_unselected);
                    _5_image.setImageResource(R.drawable._image_unselected);

                } else if (i == 2) {
                    _number_1.setTextColor(Color.parseColor("#cecece"));
                    _number_2.setTextColor(Color.parseColor("#171c8f"));
                    _number_3.setTextColor(Color.parseColor("#cecece"));
                    _number_4.setTextColor(Color.parseColor("#cecece"));
                    _number_5.setTextColor(Color.parseColor("#cecece"));

                    _number_5.setTextColor(Color.parseColor("#cecece"));

                    _1_image.setImageResource(R.drawable._image_unselected);
                    _2_image.setImageResource(R.drawable.border_from_one_side_selected_blue);
                    _3_image.setImageResource(R.drawable._image_unselected);
                    _4_image.setImageResource(R.drawable._image_unselected);
                    _5_image.setImageResource(R.drawable._image_unselected);

                } else if (i == 3) {
                    _number_1.setTextColor(Color.parseColor("#cecece"));
                    _number_2.setTextColor(Color.parseColor("#cecece"));
                    _number_3.setTextColor(Color.parseColor("#171c8f"));
                    _number_4.setTextColor(Color.parseColor("#cecece"));
                    _number_5.setTextColor(Color.parseColor("#cecece"));


                    _1_image.setImageResource(R.drawable._image_unselected);
                    _2_image.setImageResource(R.drawable._image_unselected);
                    _3_image.setImageResource(R.drawable.border_from_one_side_selected_blue);
                    _4_image.setImageResource(R.drawable._image_unselected);
                    _5_image.setImageResource(R.drawable._image_unselected);

                } else if (i == 4) {
                    _number_1.setTextColor(Color.parseColor("#cecece"));
                    _number_2.setTextColor(Color.parseColor("#cecece"));
                    _number_3.setTextColor(Color.parseColor("#cecece"));
                    _number_4.setTextColor(Color.parseColor("#171c8f"));
                    _number_5.setTextColor(Color.parseColor("#cecece"));

                    _1_image.setImageResource(R.drawable._image_unselected);
                    _2_image.setImageResource(R.drawable._image_unselected);
                    _3_image.setImageResource(R.drawable._image_unselected);
                    _4_image.setImageResource(R.drawable.border_from_one_side_selected_blue);
                    _5_image.setImageResource(R.drawable._image_unselected);
                } else if (i == 5) {
                    _number_1.setTextColor(Color.parseColor("#cecece"));
                    _number_2.setTextColor(Color.parseColor("#cecece"));
                    _number_3.setTextColor(Color.parseColor("#cecece"));
                    _number_4.setTextColor(Color.parseColor("#cecece"));
                    _number_5.setTextColor(Color.parseColor("#171c8f"));


                    _1_image.setImageResource(R.drawable._image_unselected);
                    _2_image.setImageResource(R.drawable._image_unselected);
                    _3_image.setImageResource(R.drawable._image_unselected);
                    _4_image.setImageResource(R.drawable._image_unselected);
                    _5_image.setImageResource(R.drawable.border_from_one_side_selected_blue);
                }
            }
        });


    }

    // ** end of select indecator **** //

    public void ViewIndicator(final boolean x) {
        // Shows or hides the whole step indicator block. ChangeViewToYesStep3 hides it for the
        // final screens, and onBackPressed shows it again on the way back. The work is posted
        // through runOnUiThread, as in select_indicator.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (x) {
                    pager_indicator_rel.setVisibility(View.VISIBLE);
                } else {
                    pager_indicator_rel.setVisibility(View.GONE);
                }

            }
        });
    }


}
