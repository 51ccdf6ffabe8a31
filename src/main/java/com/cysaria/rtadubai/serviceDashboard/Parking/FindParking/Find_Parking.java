/*
 * Hosts a parking finder screen that shows three parking lists (public area, multi-story and Dubai
 * mall) as pages of a NonSwipeableViewPager, with a three-tab indicator above it. onCreate
 * inflates a tablet or phone layout, adds it to the inherited main_view, binds views chosen by
 * locale, reads the lists from the static parking_fra.parkings, and maps each category to a page
 * index that is reversed for locales other than en, ru and hi. The notification counter is read
 * from CashUtils when the screen is created, when it resumes, and when the notification drawer
 * closes. GetDetailFragment stacks a detail fragment over the pager and sets DetailView, and
 * onBackPressed uses that flag to pop the detail instead of finishing.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking.FindParking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Master_Parking;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.Utils.NonSwipeableViewPager;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Screen_Utils.FindParking_Adapter;
import com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Screens.Find_Parking_PA;
import com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Screens.Find_Parking_Park_Detail;
import com.cysaria.rtadubai.serviceDashboard.Parking.parking_fra;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Activity built on Dashboard1; main_view, mDrawerLayout, left_menu, empty_notif, main_menu and
 * onMenuOpen are not declared here and are only used after super.onCreate has run.
 */
public class Find_Parking extends Dashboard1 {

    /**
     * Holds the three category pages; pages change only through the indicator taps below, which
     * call setCurrentItem with a locale-dependent index.
     */
    private NonSwipeableViewPager Parking_Pager;


    /**
     * Root of the inflated screen layout; every v.findViewById lookup depends on it, so it must be
     * inflated before findViews or Apply_tablet_View run.
     */
    private View v;
    /**
     * Public-area page fragment, built in onCreate from the public-area list and handed to the
     * adapter rather than created by it.
     */
    public Find_Parking_PA Parking_PublicArea_fra;

    /**
     * Detail fragment currently shown over the pager; replaced by a new instance on each
     * GetDetailFragment call.
     */
    public Find_Parking_Park_Detail Parking_Detail_fra;
    private FindParking_Adapter findParking_adapter;
    /**
     * Category lists copied from parking_fra.parkings in onCreate; each stays null if that read
     * throws.
     */
    private ArrayList<Master_Parking> _parkings_Public_Area;
    private FragmentTransaction fragmentTransaction;
    private ArrayList<Master_Parking> _parkings_Multi_Story;
    private ArrayList<Master_Parking> _parkings_Dibai_mall;

    /**
     * Pager positions of the three categories. For en, ru and hi they are 0, 1, 2; for any other
     * locale public and Dubai mall swap to 2 and 0, while multi-story stays at 1.
     */
    private Integer index_public;
    private Integer index_MultiStory;
    private Integer index_DubaiMall;


    /**
     * True while a detail fragment opened by GetDetailFragment is on screen; onBackPressed reads
     * it to decide between popping the detail and finishing.
     */
    private Boolean DetailView;
    private RelativeLayout main_header;
    private RelativeLayout title_lay;
    private RelativeLayout pager_indicator_rel;
    /**
     * Static, so it holds the time of the most recent onCreate across all instances of this
     * screen.
     */
    public static Calendar LastUpdate;
    private FrameLayout container_big;
    /**
     * Dimming overlay shown while a tablet popover or the right drawer is open, and hidden again
     * on dismiss, drawer close and resume.
     */
    private RelativeLayout shadow;

    private CustomFontTextView header_text;
    private ImageView close;


    private LinearLayout indicator_linear;
    private RelativeLayout rel1;
    private ImageView _1_image;
    private TextView _number_1;

    private RelativeLayout rel2;
    private ImageView _2_image;
    private TextView _number_2;

    private RelativeLayout rel3;
    private ImageView _3_image;
    private TextView _number_3;

    private RelativeLayout more_info_menu;
    private ImageView icon_info;

    private RelativeLayout setting_menu;
    private ImageView icon_setting;

    private RelativeLayout Personal_menu;
    private ImageView icon_personal;

    private RelativeLayout main_menu2;
    private ImageView icon_mainMenu;

    int position = 0;
    private FrameLayout sub_notifmenu;
    private RelativeLayout sub_menu;
    private RelativeLayout sub_close_noti;

    private TextView numberofnotifications;
    private TextView notification_counter;
    private ImageView notifbubble;

    /**
     * Last notification list read from CashUtils; its size drives the counter text, the bubble and
     * empty_notif.
     */
    private ArrayList<Notification_item> notification_entities;


    /**
     * Hides the soft keyboard for whatever view currently has focus. When no view has focus,
     * getCurrentFocus returns null, and the resulting exception is caught and ignored, so the call
     * then does nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    /**
     * Binds the header, indicator and pager views from v. The locale test picks which set of ids
     * to use: en, ru and hi bind the plain ids, and every other locale binds the _ar variants.
     * Either way the header, close button and indicator are made visible, so only the chosen set
     * appears.
     */
    private void findViews() {
        main_header = (RelativeLayout) v.findViewById(R.id.main_header);
        title_lay = (RelativeLayout) v.findViewById(R.id.title_lay);
        pager_indicator_rel = (RelativeLayout) v.findViewById(R.id.pager_indicator_rel);
        container_big = (FrameLayout) v.findViewById(R.id.container_big);

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);


        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

            header_text = (CustomFontTextView) v.findViewById(R.id.header_text);
            close = (ImageView) v.findViewById(R.id.close);
            header_text.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);

            indicator_linear = (LinearLayout) v.findViewById(R.id.indicator_linear);
            indicator_linear.setVisibility(View.VISIBLE);
            rel1 = (RelativeLayout) v.findViewById(R.id.rel1);
            _1_image = (ImageView) v.findViewById(R.id._1_image);
            _number_1 = (TextView) v.findViewById(R.id._number_1);

            rel2 = (RelativeLayout) v.findViewById(R.id.rel2);
            _2_image = (ImageView) v.findViewById(R.id._2_image);
            _number_2 = (TextView) v.findViewById(R.id._number_2);

            rel3 = (RelativeLayout) v.findViewById(R.id.rel3);
            _3_image = (ImageView) v.findViewById(R.id._3_image);
            _number_3 = (TextView) v.findViewById(R.id._number_3);

        } else {

            header_text = (CustomFontTextView) v.findViewById(R.id.header_text_ar);
            close = (ImageView) v.findViewById(R.id.close_ar);
            header_text.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);

            indicator_linear = (LinearLayout) v.findViewById(R.id.indicator_linear_ar);
            indicator_linear.setVisibility(View.VISIBLE);
            rel1 = (RelativeLayout) v.findViewById(R.id.rel1_ar);
            _1_image = (ImageView) v.findViewById(R.id._1_image_ar);
            _number_1 = (TextView) v.findViewById(R.id._number_1_ar);

            rel2 = (RelativeLayout) v.findViewById(R.id.rel2_ar);
            _2_image = (ImageView) v.findViewById(R.id._2_image_ar);
            _number_2 = (TextView) v.findViewById(R.id._number_2_ar);

            rel3 = (RelativeLayout) v.findViewById(R.id.rel3_ar);
            _3_image = (ImageView) v.findViewById(R.id._3_image_ar);
            _number_3 = (TextView) v.findViewById(R.id._number_3_ar);
        }

        Parking_Pager = (NonSwipeableViewPager) v.findViewById(R.id.Parking_Pager);


    }

    /**
     * Must run after findViews, because it uses the views bound there. Tab 1 starts bold and tabs
     * 2 and 3 normal, which matches the public-area page that onCreate selects first.
     */
    private void SetFonts() {
        _number_1.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
        _number_2.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
        _number_3.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));

        header_text.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));


    }


    /**
     * On tablets only, binds the four header menu buttons and gives each one a popover. On phones
     * nothing is bound here, so the icon_* fields and these listeners stay unset.
     */
    private void Apply_tablet_View() {

        if (RTA.isTablet()) {
            System.out.println("Find_Parking.Apply_tablet_View :  used is tablet ");
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);

            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);


            // Each button builds a PopoverView of the same layout with a type string and size from
            // RTA, greys its own icon, and anchors the popover to the tapped view's frame inside
            // R.id.rel. The delegate is this activity, so the popoverView callbacks below fire.
            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), Find_Parking.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.setDelegate(Find_Parking.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });


            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), Find_Parking.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.setDelegate(Find_Parking.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), Find_Parking.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // The personal popover height depends on login state: a logged-in user gets
                    // popover_personal_height_loggedin and a guest gets
                    // popover_personal_height_guest.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.setDelegate(Find_Parking.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), Find_Parking.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));

                    popoverView.setDelegate(Find_Parking.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
        } else {
            System.out.println("Find_Parking.Apply_tablet_View :  used is Mobile ");
        }
    }


    /**
     * Shows the dimming overlay as soon as any popover starts to appear.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("Find_Parking.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("Find_Parking.popoverViewDidShow");

    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("Find_Parking.popoverViewWillDismiss");
    }

    /**
     * Any popover closing restores all four icons to white, not just the one that opened it, and
     * hides the overlay again.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("Find_Parking.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));

        shadow.setVisibility(View.GONE);
    }

    private LayoutInflater inflater;

    /**
     * The layout is inflated before super.onCreate, but it is added to main_view only after
     * super.onCreate returns. The steps after that rely on views bound earlier: findViews before
     * SetFonts, and both before the listeners that use rel1-3 and close.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        if (RTA.isTablet()) {
            v = inflater.inflate(R.layout.activity_find__parking_tab, null, false);
        } else {
            v = inflater.inflate(R.layout.activity_find__parking, null, false);
        }
        super.onCreate(savedInstanceState);
        main_view.addView(v);

        findViews();
        SetFonts();


        // Stamped on every creation of this screen.
        LastUpdate = Calendar.getInstance();
        try {


            // Reads all three lists from the static holder. If parkings is null, the exception is
            // printed, the lists stay null, and they are still passed on to the fragments below.
            _parkings_Public_Area = parking_fra.parkings.getPA();
            _parkings_Multi_Story = parking_fra.parkings.getMultiStory();
            _parkings_Dibai_mall = parking_fra.parkings.getDubaiMall();
            System.out.println("FindParking , Arrive _parkings_Public_Area: " + _parkings_Public_Area.size());
        } catch (Exception ex) {
            System.out.println("FindParking , Arrive with null ");
            ex.printStackTrace();
        }

        DetailView = false;


        // Same locale test as findViews. For example, in Arabic a tap on rel1 (public) moves the
        // pager to page 2, and a tap on rel3 (Dubai mall) moves it to page 0.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            index_public = 0;
            index_MultiStory = 1;
            index_DubaiMall = 2;
        } else {
            index_public = 2;
            index_MultiStory = 1;
            index_DubaiMall = 0;
        }

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // The close control only exists while the left drawer is open: it is shown when the
        // notification button opens the drawer, and hidden here and again in onDrawerClosed.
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
        // Opening the right drawer also shows the overlay and reports menuOpen(true). The closing
        // half of this is in onDrawerClosed.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });
        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        // Returns to the dashboard by setting RTA.pager_index to the dashboard page, starting
        // Dashboard1, and finishing this screen with the bottom_out animation.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(Find_Parking.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                finish();
            }
        });
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            // Telling the drawers apart by view id: the left_menu drawer is logged as
            // Notification, and any other drawer as My Dashboards.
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

                // Closing the notification drawer reloads the cached notifications. The counter
                // and bubble are shown when the count is above zero and hidden otherwise.
                // empty_notif is toggled both ways.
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
                    // Closing the right drawer reverses what sub_menu's click did, then calls
                    // performClick on main_menu. On tablets that opens the mainMenu popover set in
                    // Apply_tablet_View.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }

            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // Runs after the drawer listener is set, and only binds views on tablets.
        Apply_tablet_View();


        // First notification read. notifbubble and notification_counter are bound inside this try,
        // after the read. When the count is zero, only empty_notif changes, and the counter and
        // bubble keep their layout visibility.
        try {
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());

            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);

            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }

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
        // The close button routes through onBackPressed, so an open detail is popped before the
        // screen itself closes.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each tab tap restyles the indicator and moves the pager to that category's
        // locale-dependent index. The multi-story and Dubai mall taps also refresh that page's
        // footer, while the public-area tap only switches the page.
        rel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select_indicator(3);
                Parking_Pager.setCurrentItem(index_DubaiMall);
                findParking_adapter.FP_Dubai_mall.UpdateFooter();
            }
        });
        rel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select_indicator(2);
                Parking_Pager.setCurrentItem(index_MultiStory);
                findParking_adapter.FP_multiStory_fragment.UpdateFooter();

            }
        });

        rel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select_indicator(1);
                Parking_Pager.setCurrentItem(index_public);

            }
        });


        // This placeholder detail fragment is replaced by GetDetailFragment before any detail is
        // shown.
        Parking_Detail_fra = new Find_Parking_Park_Detail();
        Parking_PublicArea_fra = new Find_Parking_PA(_parkings_Public_Area);
        // The public-area fragment is passed in already built; the multi-story and Dubai mall
        // fragments are reached later through the adapter's FP_multiStory_fragment and
        // FP_Dubai_mall fields.
        findParking_adapter = new FindParking_Adapter(Parking_PublicArea_fra, getSupportFragmentManager(), _parkings_Multi_Story, _parkings_Dibai_mall);
        Parking_Pager.setAdapter(findParking_adapter);

        // With a limit of 3, up to three pages on each side of the current one stay attached, so
        // switching tabs does not destroy the other category fragments.
        Parking_Pager.setOffscreenPageLimit(3);
        Parking_Pager.setCurrentItem(index_public);

        Parking_Pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (position == index_MultiStory) {

                    try {

                        findParking_adapter.FP_multiStory_fragment.adapter_MultiStory.notifyDataSetChanged();

                    } catch (Exception ex) {

                    }

                } else if (position == index_DubaiMall) {
                    try {

                        findParking_adapter.FP_Dubai_mall.adapter_MultiStory.notifyDataSetChanged();

                    } catch (Exception ex) {

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        try {

            // The footer is built once here and rebuilt in onResume; a failure is printed and the
            // screen carries on without it.
            FooterController.newInstance(Find_Parking.this, v).SetUpView_StaticFooter(v);

        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * Walks the view tree from view. Every view that is not an EditText gets a touch listener that
     * hides the keyboard. The listener returns false, so the touch still reaches the view's own
     * handling. For example, in a layout holding an EditText and a button, the layout and the
     * button get the listener and the EditText does not.
     */
    @Override
    public void setupUI(View view) {

        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    hideSoftKeyboard(Find_Parking.this);
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }

    }

    /**
     * Both save and restore overloads re-apply the locale stored in preferences after the base
     * call, so resources resolve in the user's chosen language.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * RTA.Inforeground is cleared here and set again in onStart and onResume, so it is true only
     * while this screen is visible.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RTA.Inforeground = false;
    }

    /**
     * Resuming hides any overlay left from a popover or drawer, re-reads the notification count,
     * and rebuilds the footer. This repeats the steps from onCreate so that changes made while the
     * screen was hidden are shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        shadow.setVisibility(View.GONE);
        RTA.Inforeground = true;
        System.out.println("push , not in the resume  .....");


        try {
            notification_entities = CashUtils.GetNotificatios();

            // Unlike the first read in onCreate, a zero count here also hides the counter and the
            // bubble.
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


        try {

            FooterController.newInstance(Find_Parking.this, v).SetUpView_StaticFooter(v);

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

    /**
     * Replaces whatever is in R.id.container, without a back-stack entry or animation. The
     * transaction is committed with commitAllowingStateLoss.
     */
    protected void setFragment(Fragment fragment) {
        android.support.v4.app.FragmentManager fragmentManager =
                getSupportFragmentManager();
        this.fragmentTransaction = fragmentManager.beginTransaction();

        this.fragmentTransaction.isAddToBackStackAllowed();
        this.fragmentTransaction.replace(R.id.container, fragment);
        this.fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Adds on top of R.id.container, keeping the current fragment, under back-stack name frag2.
     * For en, ru and hi the fragment enters from the right and pops out to the right; every other
     * locale uses the left-side animations.
     */
    protected void addFragment(Fragment fragment) {
        android.support.v4.app.FragmentManager fragmentManager =
                getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();
        if (RTA.getSharePrefrenceLocale(Find_Parking.this).equalsIgnoreCase("en")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

            fragmentTransaction.setCustomAnimations(R.anim.right_in,
                    R.anim.defff, R.anim.defff,
                    R.anim.right_out);
        } else {
            fragmentTransaction.setCustomAnimations(R.anim.left_in,
                    R.anim.defff, R.anim.defff,
                    R.anim.left_out);

        }

        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack("frag2");
        fragmentTransaction.commitAllowingStateLoss();


    }

    /**
     * Same as addFragment, but targets container_big. The locale test differs: only ar gets the
     * left-side animations, and any locale other than en, ru, hi or ar gets no custom animation.
     */
    protected void addFragment_big(Fragment fragment) {
        android.support.v4.app.FragmentManager fragmentManager =
                getSupportFragmentManager();


        android.support.v4.app.FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();

        if (RTA.getSharePrefrenceLocale(Find_Parking.this).equalsIgnoreCase("en")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

            fragmentTransaction.setCustomAnimations(R.anim.right_in,
                    R.anim.defff, R.anim.defff,
                    R.anim.right_out);
        } else if (RTA.getSharePrefrenceLocale(Find_Parking.this).equalsIgnoreCase("ar")) {
            fragmentTransaction.setCustomAnimations(R.anim.left_in,
                    R.anim.defff, R.anim.defff,
                    R.anim.left_out);

        }


        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container_big, fragment);
        fragmentTransaction.addToBackStack("frag2");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Highlights tab i, which must be 1, 2 or 3; any other value changes nothing. The chosen tab
     * gets red text, the orange border image at height 10 and the bold face, while the other two
     * revert to grey, height 4 and the normal face.
     */
    private void select_indicator(int i) {

        if (i == 1) {
            _number_1.setTextColor(Color.parseColor("#ee0000"));
            _number_2.setTextColor(Color.parseColor("#666666"));
            _number_3.setTextColor(Color.parseColor("#666666"));

            _1_image.setImageResource(R.drawable.border_from_one_side_selected_orange);
            _2_image.setImageResource(R.drawable._image_unselected);
            _3_image.setImageResource(R.drawable._image_unselected);

            _1_image.getLayoutParams().height = 10;
            _2_image.getLayoutParams().height = 4;
            _3_image.getLayoutParams().height = 4;

            _number_1.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
            _number_2.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
            _number_3.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));


        } else if (i == 2) {
            _number_1.setTextColor(Color.parseColor("#666666"));
            _number_2.setTextColor(Color.parseColor("#ee0000"));
            _number_3.setTextColor(Color.parseColor("#666666"));

            _1_image.setImageResource(R.drawable._image_unselected);
            _2_image.setImageResource(R.drawable.border_from_one_side_selected_orange);
            _3_image.setImageResource(R.drawable._image_unselected);

            _1_image.getLayoutParams().height = 4;
            _2_image.getLayoutParams().height = 10;
            _3_image.getLayoutParams().height = 4;

            _number_1.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
            _number_2.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
            _number_3.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));


        } else if (i == 3) {
            _number_1.setTextColor(Color.parseColor("#666666"));
            _number_2.setTextColor(Color.parseColor("#666666"));
            _number_3.setTextColor(Color.parseColor("#ee0000"));

            _1_image.setImageResource(R.drawable._image_unselected);
            _2_image.setImageResource(R.drawable._image_unselected);
            _3_image.setImageResource(R.drawable.border_from_one_side_selected_orange);

            _1_image.getLayoutParams().height = 4;
            _2_image.getLayoutParams().height = 4;
            _3_image.getLayoutParams().height = 10;

            _number_1.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
            _number_2.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
            _number_3.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));


        }
    }

    /**
     * With a detail open, popping the back stack undoes the add made in GetDetailFragment, and
     * clearing DetailView makes the next back press finish the screen. popBackStack is
     * asynchronous, so the detail disappears after this method returns.
     */
    @Override
    public void onBackPressed() {
        if (DetailView) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(Parking_Detail_fra);

            fragmentManager.popBackStack();
            DetailView = false;
        } else {
            // finish is called before overridePendingTransition so that the bottom_out exit
            // animation applies to this screen closing.
            finish();
            overridePendingTransition(R.anim.defff, R.anim.bottom_out);

        }

    }

    /**
     * Opens a detail for item and Section over the pager in container_big, under back-stack name
     * frag1. DetailView is set first, so that back presses and the close button pop the detail.
     * Its animation direction follows the same locale rule as addFragment.
     */
    public void GetDetailFragment(Master_Parking item, Integer Section) {
        DetailView = true;
        System.out.println("Find , GetDetailFragment ");
        Parking_Detail_fra = new Find_Parking_Park_Detail(item, Section);
        FragmentManager fragmentManager = getSupportFragmentManager();

        android.support.v4.app.FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();

        if (RTA.getSharePrefrenceLocale(Find_Parking.this).equalsIgnoreCase("en")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

            fragmentTransaction.setCustomAnimations(R.anim.right_in,
                    R.anim.defff, R.anim.defff,
                    R.anim.right_out);
        } else {
            fragmentTransaction.setCustomAnimations(R.anim.left_in,
                    R.anim.defff, R.anim.defff,
                    R.anim.left_out);

        }


        fragmentTransaction.isAddToBackStackAllowed();
        // Adding to container_big rather than container keeps the pager and its three pages alive
        // underneath the detail.
        fragmentTransaction.add(R.id.container_big, Parking_Detail_fra);
        fragmentTransaction.addToBackStack("frag1");
        fragmentTransaction.commitAllowingStateLoss();
    }


}
