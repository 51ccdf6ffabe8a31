/*
 * Runs the vehicle registration renewal wizard as an activity built on Dashboard1. It inflates a
 * phone or tablet layout into the inherited main_view and adds the first plate screen. Each later
 * step is stacked on top as the hosted fragments call the changeViewTo overloads. The int field
 * position records which screen is on top: changeViewTo and changeTo_MapDetailCenters write it,
 * onBackPressed reads it to pop that screen and step back, and select_indicator repaints the
 * four-step header to match. The stored locale from RTA picks between Arabic and left-to-right
 * views and slide directions. On tablets the header menu items open popovers whose delegate
 * callbacks toggle the shadow overlay and icon tint.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.RenewVehicleRegisteration;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ChangeVehicleView;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CollectionMethod;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.CollectionMap_fra;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.FragmentRoundDone;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.TFN_help_fra;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.car_plate_fragment1;

import java.util.ArrayList;

/**
 * Implements the fragment listener interfaces so hosted screens can call back into this activity.
 * The onDone and onFragmentInteraction bodies are empty, so screen changes are driven only through
 * the changeViewTo overloads and changeTo_MapDetailCenters.
 */
public class Renew_registration extends Dashboard1 implements
        car_plate_fragment1.OnFragmentInteractionListener, renew_Plate_regitered_fra.OnFragmentInteractionListener,
        renew_Delevery_fra.OnFragmentInteractionListener,
        renew_Pay_fra.OnFragmentInteractionListener,
        FragmentRoundDone, ChangeVehicleView {
    /**
     * Header menu containers and icons, looked up only by Apply_tablet_View; popoverViewDidDismiss
     * tints the four icons back to white.
     */
    private RelativeLayout Personal_menu;
    private RelativeLayout main_menu2;
    private RelativeLayout more_info_menu;
    private RelativeLayout setting_menu;
    private RelativeLayout sub_close_noti;
    private RelativeLayout sub_menu;
    private ImageView icon_info;
    private ImageView icon_personal;
    private ImageView icon_setting;
    private ImageView icon_mainMenu;
    /**
     * Each step fragment is kept in a field so onBackPressed can name the same instance it added
     * when it removes it.
     */
    private renew_plate_guest2_fra renew_plate_guest2_fra_2;
    private renew_Plate_regitered_fra registered_plate;
    private renew_VehicleDelevery_fra delevery_fra;
    private renewVehicle_Pay_fra renew_pay_fra;
    private TFN_help_fra helpFra;
    private CollectionMap_fra collectionMap_fra;
    private MapTestCenters_fragment centers_fragment;
    private renew_Plate_guest_fra renew_plate_guest_fra;
    private FrameLayout sub_notifmenu;
    /**
     * Root of the inflated screen layout; FindViews, Apply_tablet_View and onCreate search for
     * their views inside it.
     */
    private View v;
    private LayoutInflater inflater;
    private TextView renew_text;
    private TextView renew_text_ar;
    private LinearLayout indicator_linear;
    private LinearLayout indicator_linear_ar;
    private ImageView exit_buttom_renew;
    private ImageView exit_buttom_renew_ar;
    /**
     * Screen code for the top of the stack: 0 first plate screen, 1 second plate screen, 2
     * delivery, 3 payment, 10 help opened from delivery, 11 help, 15 centers map, 20 collection
     * map. onBackPressed maps each code to the previous one.
     */
    private int position = 0;
    /**
     * Shared by every branch of onBackPressed, which overwrites it with a fresh transaction each
     * time.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Step number labels and underline images for the four-step indicator; FindViews fills them
     * from the Arabic or default ids.
     */
    private TextView _number_1;
    private TextView _number_2;
    private TextView _number_3;
    private TextView _number_4;
    private ImageView _1_image;
    private ImageView _2_image;
    private ImageView _3_image;
    private ImageView _4_image;
    private ImageView backimage;
    private TextView click_text;
    /**
     * select_indicator shows first_header on step 1 and second_header on step 2; tapping
     * second_header steps back.
     */
    private RelativeLayout first_header;
    private RelativeLayout second_header;

    /**
     * Must run after v is inflated, because every lookup searches v. Locale "ar" selects the _ar
     * ids for the indicator, back image and label. Every other locale value, such as "en", "ru" or
     * "hi", selects the default ids.
     */
    void FindViews() {
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
            _1_image = (ImageView) v.findViewById(R.id._1_image_ar);
            _2_image = (ImageView) v.findViewById(R.id._2_image_ar);
            _3_image = (ImageView) v.findViewById(R.id._3_image_ar);
            _4_image = (ImageView) v.findViewById(R.id._4_image_ar);
            _number_1 = (TextView) v.findViewById(R.id._number_1_ar);
            _number_2 = (TextView) v.findViewById(R.id._number_2_ar);
            _number_3 = (TextView) v.findViewById(R.id._number_3_ar);
            _number_4 = (TextView) v.findViewById(R.id._number_4_ar);
            backimage = (ImageView) v.findViewById(R.id.backimage_ar);
            click_text = (TextView) v.findViewById(R.id.click_text_ar);
        } else {
            _1_image = (ImageView) v.findViewById(R.id._1_image);
            _2_image = (ImageView) v.findViewById(R.id._2_image);
            _3_image = (ImageView) v.findViewById(R.id._3_image);
            _4_image = (ImageView) v.findViewById(R.id._4_image);
            _number_1 = (TextView) v.findViewById(R.id._number_1);
            _number_2 = (TextView) v.findViewById(R.id._number_2);
            _number_3 = (TextView) v.findViewById(R.id._number_3);
            _number_4 = (TextView) v.findViewById(R.id._number_4);
            backimage = (ImageView) v.findViewById(R.id.backimage);
            click_text = (TextView) v.findViewById(R.id.click_text);
        }
        // The back image and its label are made visible for whichever language variant was picked
        // above.
        backimage.setVisibility(View.VISIBLE);
        click_text.setVisibility(View.VISIBLE);
        // Both language variants of the title, exit button and indicator row are looked up here.
        // onCreate then hides one set according to the locale.
        first_header = (RelativeLayout) v.findViewById(R.id.first_header);
        second_header = (RelativeLayout) v.findViewById(R.id.second_header);
        renew_text_ar = (TextView) v.findViewById(R.id.renew_text_ar);
        renew_text = (TextView) v.findViewById(R.id.renew_text);
        exit_buttom_renew = (ImageView) v.findViewById(R.id.exit_buttom_renew);
        indicator_linear = (LinearLayout) v.findViewById(R.id.indicator_linear);
        indicator_linear_ar = (LinearLayout) v.findViewById(R.id.indicator_linear_ar);
        exit_buttom_renew_ar = (ImageView) v.findViewById(R.id.exit_buttom_renew_ar);
    }

    /**
     * Runs only on tablets, where the header holds four menu items that each open a popover. On
     * phones it only logs, and the menu and icon fields are left unset.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {
            System.out.println("Renew_registration.Apply_tablet_View :  used is tablet ");
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            // Replaces the inherited main_menu with the tablet header's item. The drawer-closed
            // listener in onCreate calls performClick on this view.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);
            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);
            // Each of the four listeners follows the same steps. It builds a PopoverView keyed by
            // a string, sizes it from RTA dimensions and tints its icon grey while open. It then
            // sets this activity as delegate so the show and dismiss callbacks arrive here, and
            // anchors the popover to the tapped view's frame inside the R.id.rel root.
            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), Renew_registration.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Renew_registration.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v),
                            1, true);
                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), Renew_registration.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Renew_registration.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v),
                            1, true);
                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), Renew_registration.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // The personal popover is taller or shorter depending on RTA.loggedin,
                    // presumably because its contents differ for signed-in users and guests.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Renew_registration.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v),
                            1, true);
                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), Renew_registration.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(Renew_registration.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v),
                            1, true);
                }
            });
        } else {
            System.out.println("Renew_registration.Apply_tablet_View :  used is Mobile ");
        }
    }

    /**
     * Shows the shadow overlay before the popover appears; popoverViewDidDismiss hides it again.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("Renew_registration.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("Renew_registration.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("Renew_registration.popoverViewWillDismiss");
    }

    /**
     * Resets all four icons to white because the dismissed popover is not tracked, so any of them
     * may be the grey one. It then hides the shadow overlay.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("Renew_registration.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    /**
     * Order matters here. The layout is inflated and added first, FindViews needs v, and the first
     * fragment is added before the drawers, locale visibility, tablet menus, back buttons and
     * footer are wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Tablets get the _tab layout. Both layouts are searched for the same ids below.
        if (RTA.isTablet()) {
            v = inflater.inflate(R.layout.activity_renew_registration_tab, null, false);
        } else v = inflater.inflate(R.layout.activity_renew_registration, null, false);
        main_view.addView(v);
        FindViews();
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        // A "notificationForm" extra, when present, is handed to the first plate screen's
        // constructor; otherwise the no-argument constructor is used.
        String NotificationForm = getIntent().getStringExtra("notificationForm");
        if (NotificationForm != null) {
            renew_plate_guest_fra = new renew_Plate_guest_fra(NotificationForm);
        } else renew_plate_guest_fra = new renew_Plate_guest_fra();
        // The first screen also goes on the back stack through addFragment. position stays 0, so
        // the first back press finishes the activity rather than popping it.
        addFragment(renew_plate_guest_fra);
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);

        // The close overlay appears while the left drawer is open; tapping it hides the overlay
        // and closes that drawer.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });

        // Looked up on the activity rather than v. Tapping it opens the right drawer, shows the
        // shadow and reports the open state through RTA.onMenuOpen.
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
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });
        // Home leaves the wizard. It sets RTA.pager_index to the dashboard page, starts Dashboard1
        // and finishes this activity with a slide-down exit.
        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(Renew_registration.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                finish();
            }
        });

        // Opening a drawer pushes an analytics event, telling left_menu apart from the other
        // drawer by view id. Closing any drawer hides the close overlay. Closing the non-left
        // drawer also reports menuOpen(false), hides the shadow and clicks main_menu.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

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
                if (drawerView.getId() != left_menu.getId()) {
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();

                }

            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // "en", "ru" and "hi" show the left-to-right title, exit button and indicator row, and
        // "ar" shows the Arabic ones. Any other locale value changes neither set, so both keep
        // their layout visibility.
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                ||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            renew_text.setVisibility(View.VISIBLE);
            renew_text_ar.setVisibility(View.GONE);
            exit_buttom_renew.setVisibility(View.VISIBLE);
            exit_buttom_renew_ar.setVisibility(View.GONE);
            indicator_linear.setVisibility(View.VISIBLE);
            indicator_linear_ar.setVisibility(View.GONE);
        } else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
            renew_text.setVisibility(View.GONE);
            renew_text_ar.setVisibility(View.VISIBLE);
            exit_buttom_renew.setVisibility(View.GONE);
            exit_buttom_renew_ar.setVisibility(View.VISIBLE);
            indicator_linear.setVisibility(View.GONE);
            indicator_linear_ar.setVisibility(View.VISIBLE);
        }
        //set view for tablet
        Apply_tablet_View();
        // Both exit buttons and second_header call onBackPressed, so they step back exactly like
        // the system back key.
        exit_buttom_renew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        exit_buttom_renew_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        second_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Any exception from footer setup is printed and swallowed so the screen still opens;
        // onResume repeats the same setup.
        try {
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces whatever is in container without adding a back stack entry. If commit throws, for
     * example after state has been saved, it retries on a new transaction with
     * commitAllowingStateLoss.
     */
    public void setFragment(Fragment fragment) {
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
     * Adds the fragment on top of container instead of replacing, so the previous step stays
     * underneath and popBackStack uncovers it. Every entry uses the back stack name "frag2". If
     * commit throws, the same add is retried with commitAllowingStateLoss, and a second failure is
     * swallowed. In that case the screen is not shown, although callers have already set position.
     */
    protected void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // add animation
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                ||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            // The four arguments are enter, exit, pop-enter and pop-exit. A new step slides in
            // from the right and slides back out to the right when popped; Arabic mirrors this
            // with the left animations.
            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
        } else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
            fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);
        }
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack("frag2");
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            try {
                fragmentTransaction = fragmentManager.beginTransaction();
                if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") ||
                        RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                        ||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
                } else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
                    fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);
                }
                fragmentTransaction.add(R.id.container, fragment);
                fragmentTransaction.addToBackStack("frag2");
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Same as addFragment but targets container_big, which holds the help, centers map and
     * collection map screens. Here an exception from the retry is not caught and reaches the
     * caller.
     */
    protected void addFragment_big(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // add animation
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                ||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
        } else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
            fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);
        }
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container_big, fragment);
        fragmentTransaction.addToBackStack("frag2");
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            fragmentTransaction = fragmentManager.beginTransaction();
            if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") ||
                    RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                    ||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
            } else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
                fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);
            }
            fragmentTransaction.add(R.id.container_big, fragment);
            fragmentTransaction.addToBackStack("frag2");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Screen 1 adds the second plate screen and highlights step 2. Screen 11 adds help text in the
     * big container and leaves the indicator unchanged. Screen 15 adds the centers map built from
     * param and params. Screen 0 adds nothing because onCreate already shows it, and any other
     * number only records position.
     */
    @Override
    public void changeViewTo(int screenNumber, String param, String params) {
        position = screenNumber;
        if (screenNumber == 0) {
            // the first screen is added in onCreate
        } else if (screenNumber == 1) {
            renew_plate_guest2_fra_2 = renew_plate_guest2_fra.newInstance("", "");
            select_indicator(2);
            addFragment(renew_plate_guest2_fra_2);
        } else if (screenNumber == 11) {
            helpFra = new TFN_help_fra(getResources().getString(R.string.vehicale_renew_sentenc_small));
            addFragment_big(helpFra);
        } else if (screenNumber == 15) {
            System.out.println("center fragment is null .....");
            centers_fragment = MapTestCenters_fragment.newInstance(param, params);
            addFragment_big(centers_fragment);
        }
    }

    /**
     * Handles only screen 1, passing the chosen vehicle item and param to the second plate
     * screen's constructor. Other numbers only record position.
     */
    @Override
    public void changeViewTo(int screenNumber, String param, String params, UserVehicleItem item) {
        position = screenNumber;
        if (screenNumber == 1) {

            renew_plate_guest2_fra_2 = new renew_plate_guest2_fra(item, param);
            select_indicator(2);
            addFragment(renew_plate_guest2_fra_2);
        }

    }

    /**
     * Screen 2 builds the delivery step from the courier list, collection centers, xml,
     * transaction id and TFN and highlights step 3. Other numbers only record position.
     */
    @Override
    public void changeViewTo(int screenNumber, ArrayList<CorierItem> courier, ArrayList<Collection_center> collection, String xml, String transaction_id,String TFN) {
        position = screenNumber;
        if (screenNumber == 2) {
            delevery_fra = new renew_VehicleDelevery_fra(courier, collection, xml, transaction_id,TFN);
            select_indicator(3);
            addFragment(delevery_fra);
        }
    }

    /**
     * screenNumber is ignored: this overload always opens the payment step, records position 3 and
     * highlights step 4.
     */
    @Override
    public void changeViewTo(int screenNumber, String xml, String token, String sptrn, String tra_id, String tffn) {
        position = 3;
        renew_pay_fra = new renewVehicle_Pay_fra(xml, token, sptrn, tra_id, tffn);
        select_indicator(4);
        addFragment(renew_pay_fra);
    }

    /**
     * params must be an Object[] whose first element is a String. "1" opens courier help and "2"
     * opens collection help, each joining a title and a note with two newlines. "3" sets position
     * to 2 without adding anything, and any other value leaves position at 10. For example, new
     * Object[]{"2"} shows the collection text, and back then returns to position 2.
     */
    @Override
    public void changeViewTo(int screenNumber, Boolean topView, Object params) {
        position = 10;
        String help = (String) ((Object[]) params)[0];

        if (help.equalsIgnoreCase("1")) {
            helpFra = new TFN_help_fra(getResources().getString(R.string.vehicale_renew_sentenc_small), getResources().getString(R.string.courier) + "\n\n" + getResources().getString(R.string.your_document));
            addFragment_big(helpFra);
        } else if (help.equalsIgnoreCase("2")) {
            helpFra = new TFN_help_fra(getResources().getString(R.string.vehicale_renew_sentenc_small), getResources().getString(R.string.collection) + "\n\n" + getResources().getString(R.string.collection_if_holiday));
            addFragment_big(helpFra);
        } else if (help.equalsIgnoreCase("3")) {
            position = 2;
        }
    }

    /**
     * Each branch removes the recorded fragment and pops the back stack, which uncovers the screen
     * added before it. It then sets the previous screen code and indicator step.
     * super.onBackPressed is never called, and a position with no branch makes back do nothing.
     */
    @Override
    public void onBackPressed() {
        // Collection map: the center name is read and cleared on the map fragment before popping.
        // A non-empty name is passed to the delivery step through SetResult, and position returns
        // to 2.
        if (position == 20) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            String centername = collectionMap_fra.centername;
            System.out.println("center name : " + centername);
            collectionMap_fra.centername = "";
            this.fragmentTransaction = fragmentManager.beginTransaction();
            this.fragmentTransaction.remove(collectionMap_fra);
            fragmentManager.popBackStack();
            if (!centername.equalsIgnoreCase("")) {
                delevery_fra.SetResult(centername);
            }
            this.position = 2;
        } else if (position == 15) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            this.fragmentTransaction = fragmentManager.beginTransaction();
            this.fragmentTransaction.remove(centers_fragment);
            fragmentManager.popBackStack();
            this.position = 1;
            select_indicator(2);
        } else if (position == 11) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(helpFra);
            fragmentManager.popBackStack();
            position = 0;
            select_indicator(1);
        } else if (position == 10) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(helpFra);
            fragmentManager.popBackStack();
            position = 2;
            select_indicator(3);
        } else if (position == 3) {
            FragmentManager fragmentManager2 = getSupportFragmentManager();
            fragmentTransaction = fragmentManager2.beginTransaction();
            fragmentTransaction.remove(renew_pay_fra);
            fragmentManager2.popBackStack();
            this.position = 2;
            select_indicator(3);
        } else if (position == 2) {
            FragmentManager fragmentManager2 = getSupportFragmentManager();
            fragmentTransaction = fragmentManager2.beginTransaction();
            fragmentTransaction.remove(delevery_fra);
            fragmentManager2.popBackStack();
            this.position = 1;
            select_indicator(2);
        } else if (position == 1) {
            FragmentManager fragmentManager1 = getSupportFragmentManager();
            fragmentTransaction = fragmentManager1.beginTransaction();
            fragmentTransaction.remove(renew_plate_guest2_fra_2);
            fragmentManager1.popBackStack();
            this.position = 0;
            select_indicator(1);
        } else if (position == 0) {
            /**
             * here to close the Renew Registeration ...
             */
            System.out.println("DeviceCal : here to close the Renew Registeration . . .");
            // Ends the wizard with the slide-down exit animation. The first plate screen's back
            // stack entry goes with the activity.
            finish();
            overridePendingTransition(R.anim.defff, R.anim.bottom_out);

        }
    }

    /**
     * Required by the fragment listener interfaces; these callbacks have no effect in this
     * activity.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * The onDone overloads below are empty; step results reach this activity through changeViewTo
     * instead.
     */
    @Override
    public void onDone(String b, String xml, String token) {

    }

    @Override
    public void onDone(String b) {

    }

    @Override
    public void onDone(String b, String plateNumber) {

    }

    @Override
    public void onDone(String b, ArrayList<String> courier, ArrayList<CollectionMethod> collection, String xml, String transId) {

    }

    @Override
    public void onDone(String b, String plateNumber, ArrayList<String> courier, ArrayList<CollectionMethod> collection, String xml, String transid, String TFN) {

    }

    /**
     * Closes both drawers when the activity stops, so it never comes back with one open.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();
    }

    /**
     * Recording position 20 before adding makes onBackPressed hand the chosen center back to the
     * delivery step. The boolean is passed straight to the CollectionMap_fra constructor.
     */
    public void changeTo_MapDetailCenters(boolean b) {
        position = 20;
        System.out.println("center fragment is null .....");
        collectionMap_fra = new CollectionMap_fra(b);
        addFragment_big(collectionMap_fra);
    }

    /**
     * Posts to the UI thread so it can be called from any thread. Step i from 1 to 4 gets a red
     * number and the selected underline, and the other three are greyed. Steps 1 and 2 also switch
     * between first_header and second_header, while 3 and 4 leave the headers as they were. Any
     * other value changes nothing.
     */
    private void select_indicator(final int i) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (i == 1) {
                    _number_1.setTextColor(Color.parseColor("#ee0000"));
                    _number_2.setTextColor(Color.parseColor("#cecece"));
                    _number_3.setTextColor(Color.parseColor("#cecece"));
                    _number_4.setTextColor(Color.parseColor("#cecece"));
                    _1_image.setImageResource(R.drawable.border_from_one_side_selected_green);
                    _2_image.setImageResource(R.drawable._image_unselected);
                    _3_image.setImageResource(R.drawable._image_unselected);
                    _4_image.setImageResource(R.drawable._image_unselected);
                    second_header.setVisibility(View.GONE);first_header.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    _number_1.setTextColor(Color.parseColor("#cecece"));
                    _number_2.setTextColor(Color.parseColor("#ee0000"));
                    _number_3.setTextColor(Color.parseColor("#cecece"));
                    _number_4.setTextColor(Color.parseColor("#cecece"));
                    _1_image.setImageResource(R.drawable._image_unselected);
                    _2_image.setImageResource(R.drawable.border_from_one_side_selected_green);
                    _3_image.setImageResource(R.drawable._image_unselected);
                    _4_image.setImageResource(R.drawable._image_unselected);
                    second_header.setVisibility(View.VISIBLE);first_header.setVisibility(View.GONE);
                } else if (i == 3) {
                    _number_1.setTextColor(Color.parseColor("#cecece"));
                    _number_2.setTextColor(Color.parseColor("#cecece"));
                    _number_3.setTextColor(Color.parseColor("#ee0000"));
                    _number_4.setTextColor(Color.parseColor("#cecece"));
                    _1_image.setImageResource(R.drawable._image_unselected);
                    _2_image.setImageResource(R.drawable._image_unselected);
                    _3_image.setImageResource(R.drawable.border_from_one_side_selected_green);
                    _4_image.setImageResource(R.drawable._image_unselected);
                } else if (i == 4) {
                    _number_1.setTextColor(Color.parseColor("#cecece"));
                    _number_2.setTextColor(Color.parseColor("#cecece"));
                    _number_3.setTextColor(Color.parseColor("#cecece"));
                    _number_4.setTextColor(Color.parseColor("#ee0000"));
                    _1_image.setImageResource(R.drawable._image_unselected);
                    _2_image.setImageResource(R.drawable._image_unselected);
                    _3_image.setImageResource(R.drawable._image_unselected);
                    _4_image.setImageResource(R.drawable.border_from_one_side_selected_green);
                }

            }
        });
    }

    /**
     * After the framework saves state, the stored locale is re-applied to the application context.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * Re-applies the stored locale to the application context after state is restored.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * Rebuilds the footer each time the activity returns to the foreground, swallowing any setup
     * exception as onCreate does.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A three-page pager adapter. Page 0 is the registered or guest plate screen depending on the
     * flag, page 1 is delivery and page 2 is payment. All four fragments are created once with the
     * adapter, and the one-argument constructor leaves registered false, so page 0 is the guest
     * screen.
     */
    private class Renew_pager_adapter extends FragmentPagerAdapter {
        renew_Plate_guest_fra guest_plate = new renew_Plate_guest_fra();
        renew_Plate_regitered_fra registered_plate = renew_Plate_regitered_fra.newInstance("", "");
        renew_Delevery_fra delevery_fra = renew_Delevery_fra.newInstance("", "");
        renew_Pay_fra pay_fra = renew_Pay_fra.newInstance("", "");
        Context context;
        boolean registered;

        public Renew_pager_adapter(Context context, FragmentManager fm, boolean registered) {
            super(fm);
            this.context = context;
            this.registered = registered;
        }

        public Renew_pager_adapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returning POSITION_NONE makes the pager drop and re-request every page when the data set
         * changes.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Positions outside 0 to 2 return null; getCount of 3 keeps the pager within that range.
         */
        @Override
        public Fragment getItem(int position) {

            if (position == 0) {
                if (registered) {
                    return registered_plate;
                } else if (!registered) {
                    return guest_plate;
                }
            } else if (position == 1) {
                return delevery_fra;
            } else if (position == 2) {
                return pay_fra;
            }
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

}
