/*
 * Lists eight transport apps under labels in the stored locale and sends a tap to that app's store
 * page, inside the dashboard frame this activity extends. onCreate inflates a tablet or phone
 * layout into main_view and wires the home, notification and menu buttons to the two drawers. On
 * tablets it also adds four popover menus, whose delegate callbacks here grey and restore their
 * icons and the shadow overlay. The notification badge is read from CashUtils in onCreate, on
 * every resume and whenever the left drawer closes; the counter and bubble views are bound in
 * onCreate, so the later refreshes depend on it having run. Start, resume and pause keep
 * RTA.Inforeground in step with whether the activity is in front.
 */
package com.cysaria.rtadubai.rightMenu.infoMenu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import java.util.Arrays;


public class All_RTA_Apps extends Dashboard1 {

    /**
     * Root of the inflated tablet or phone layout, added to main_view; most views are looked up
     * under it and the footer is built from it.
     */
    private View v;
    private LayoutInflater inflater;
    private RelativeLayout main_menu2;
    private RelativeLayout sub_close_noti;
    private FrameLayout sub_notifmenu;
    private TextView numberofnotifications, notification_counter;
    private RelativeLayout sub_menu, more_info_menu, setting_menu, Personal_menu;
    private ImageView icon_info, icon_setting, icon_personal, icon_mainMenu, notifbubble;
    /**
     * Latest list read from CashUtils.GetNotificatios, replaced on each refresh; only its size is
     * used here.
     */
    private ArrayList<Notification_item> notification_entities;
    /**
     * Read from the "main" intent extra (false when absent) and chooses the exit animations: slide
     * down when true, sideways otherwise.
     */
    boolean main;

    /**
     * Shows the shadow overlay behind a popover as it appears; popoverViewDidDismiss hides it
     * again.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("All_RTA_Apps.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    /**
     * Runs only on tablets, where the layout has four menu buttons. Each click builds a
     * PopoverView from popover_moreinfo with its own key ("info", "setting", "personal",
     * "mainMenu") and a size taken from RTA. It then greys the button's icon to #9f9f9f, makes
     * this activity the delegate and anchors the popover to the clicked view's frame inside
     * R.id.rel. On phones only a log line is printed and none of these views are looked up.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {
            System.out.println("All_RTA_Apps.Apply_tablet_View :  used is tablet ");
            // This binds R.id.menu under v; setOnClickListener keeps only the last listener, so if
            // it is the same view as sub_menu from onCreate, this popover listener replaces the
            // drawer-opening one set there.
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
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), All_RTA_Apps.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    //show popover view
                    popoverView.setDelegate(All_RTA_Apps.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), All_RTA_Apps.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(All_RTA_Apps.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), All_RTA_Apps.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // Guests and logged-in users get different popover heights; RTA.loggedin is
                    // read on each click, so a login change is picked up the next time the popover
                    // opens.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(All_RTA_Apps.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });


            // main_menu is also clicked from code when the right drawer closes, so this popover
            // then opens right after the drawer shuts.
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), All_RTA_Apps.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(All_RTA_Apps.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });


        } else {
            System.out.println("All_RTA_Apps.Apply_tablet_View :  used is Mobile ");
        }
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("All_RTA_Apps.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("All_RTA_Apps.popoverViewWillDismiss");
    }

    /**
     * Resets all four menu icons to white rather than only the one that opened the popover, since
     * the dismissed popover is not checked, then hides the shadow.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("All_RTA_Apps.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with a null parent and then added to main_view, so the inflater does not apply
        // layout params from a parent to the layout's root.
        inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (RTA.isTablet())
            v = inflater.inflate(com.cysaria.rtadubai.R.layout.activity_all__rta__apps_tab, null, false);
        else
            v = inflater.inflate(R.layout.activity_all__rta__apps, null, false);
        main_view.addView(v);

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        // Returns to the dashboard: sets RTA.pager_index to the dashboard page, starts Dashboard1,
        // applies the animation chosen by main, then finishes this activity. main is read when the
        // click happens, so its assignment further down has already run by then.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(All_RTA_Apps.this, Dashboard1.class);
                startActivity(i);
                if (main)
                    overridePendingTransition(R.anim.slide_down, R.anim.bottom_out);
                else
                    overridePendingTransition(R.anim.left_in, R.anim.right_out);

                finish();
            }
        });
        // The notification button opens the left drawer and shows the closenotimenu overlay;
        // tapping that overlay hides it and closes the same drawer, and onDrawerClosed also hides
        // it when a drawer is dragged shut.
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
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

        // Opens the right-hand menu drawer, shows the shadow and tells RTA.onMenuOpen it is open;
        // onDrawerClosed reverses both.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });
        main = getIntent().getBooleanExtra("main", false);


        // The two drawers are told apart by comparing the drawer's id with left_menu: the left one
        // holds notifications, any other is the main menu.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Sends one analytics event per opening, naming the notification navigator for the
                // left drawer and "My Dashboards" for the other.
                if (drawerView.getId() == left_menu.getId())
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                else
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                sub_close_noti.setVisibility(View.GONE);
                // Closing the notification drawer re-reads the cache so the badge matches what is
                // left. For example, 3 stored items give counter text "3" with counter and bubble
                // visible and empty_notif hidden, while 0 items hide both and show empty_notif.
                if (drawerView.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");
                    // An exception from the cache read or the views is printed and ends this
                    // update.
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
                    // Closing the menu drawer reports it closed, removes the shadow and clicks
                    // main_menu; on tablets that runs the listener from Apply_tablet_View and
                    // opens the main-menu popover.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();

                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });


        // Must run after v is inflated, since the tablet buttons are looked up under it.
        Apply_tablet_View();


        ListView listView = (ListView) findViewById(R.id.listview);
        String[] mstring;
        // Labels come from the locale stored in shared preferences: "en", "ru" and "hi" (case
        // ignored) each have their own array, and anything else gets Arabic. Each array holds
        // eight labels in the same order as the position branches in the click listener below, so
        // adding or moving an app means changing all four arrays and that listener together.
        if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("en")) {
            mstring = new String[]{"RTA Smart Taxi Booking", "Wojhati Journey Planner"
                    , "RTA Corporate Services",
                    "RTA Drivers & Vehicles",
                    "RTA Public Transport", "RTA Smart Salik",
                    "RTA Smart Drive","RTA Sharekni"};
        } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru"))

            mstring = new String[]{"УДТ Умный заказ такси", "Планировщик поездок Wojhati", "УДТ. Корпоративные услуги"
                    , "Водители и транспортные средства УДТ",
                    "Общественный транспорт УДТ",
                    "УДТ Умный Салик",
                    "УДТ. Умное вождение",
                    "УДТ Каршер"};

        else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))

            mstring = new String[]{"RTA स्मार्ट टैक्सी बुकिंग", "वोझटी यात्रा प्लानर", "RTA कॉरपोरेट सेवाएं"
                    , "RTA ड्राइवर एवं वाहन",
                    "RTA सार्वजनिक परिवहन",
                    "RTA स्मार्ट सलिक",
                    "RTA स्मार्ट ड्राइव",
                    "RTA शेयरनी"};
        else
            mstring = new String[]{"التاكسي الذكي", "وجهتي", "خدمات قطاع الأعمال", "السائقون والمركبات", "المواصلات العامة",
                   "سالك الذكي",
                    "الطرق الذكية",
                    "شاركني"};
        // Copied into an ArrayList for Apps_adapter; a row's position equals its index in the
        // array.
        final ArrayList<String> list = new ArrayList<>(Arrays.asList(mstring));

        // Set adapter object to ListView
        listView.setAdapter(new Apps_adapter(list, All_RTA_Apps.this));


        // ListView Item Click Listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()

        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {


                // Positions 0 to 7 each open one store listing, and any other position does
                // nothing. Each branch first tries the market: URI; if no app handles it
                // (ActivityNotFoundException), it retries with the https Play Store page for the
                // same package. A tap on row 5, for example, opens the com.salik.smartsalik
                // listing either way.
                if (position == 0) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cysaria.mobile.smarttaxi&hl=en")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cysaria.mobile.smarttaxi&hl=en")));
                    }
                } else if (position == 1) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mdv.DubaiCompanion&hl=en")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mdv.DubaiCompanion&hl=en")));
                    }
                } else if (position == 2) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cysaria.corporates")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cysaria.corporates")));
                    }
                } else if (position == 3) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cysaria.driversandvehicles")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cysaria.driversandvehicles")));
                    }
                } else if (position == 4) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cysaria.publictransportation")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cysaria.publictransportation")));
                    }
                } else if (position == 5) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.salik.smartsalik")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.salik.smartsalik")));
                    }
                } else if (position == 6) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mireo.rtasmartdrive&hl=en")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mireo.rtasmartdrive&hl=en")));
                    }
                } else if (position == 7) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=rta.ae.sharekni&hl=en")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=rta.ae.sharekni&hl=en")));
                    }
                }

            }

        });


        // First badge fill, using the same rule as the later refreshes, except that with 0 items
        // the counter and bubble keep their layout visibility instead of being hidden.
        try {
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());

            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }

            // These views are bound only here, after the cache read returns; onResume and
            // onDrawerClosed use them inside their own try blocks.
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


        // Footer setup is repeated in onResume; a failure is printed and does not stop the
        // activity.
        try {

            FooterController.newInstance(All_RTA_Apps.this, v).SetUpView_StaticFooter(v);

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Shuts any open drawer once the activity is no longer visible, so it comes back with both
        // drawers closed.
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onBackPressed() {

        // Calls finish before overridePendingTransition so the transition applies to the finish
        // just requested; main chooses between slide-down and the sideways exit pair.
        finish();
        if (main)
            overridePendingTransition(R.anim.slide_down, R.anim.bottom_out);
        else
            overridePendingTransition(R.anim.defff, R.anim.right_out);

    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

        // Re-applies the locale saved in shared preferences through RTA.setLocale so resources
        // keep the user's language; onRestoreInstanceState does the same.
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));

    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);

        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on pause and set again in onStart and onResume, so RTA.Inforeground is true from
        // onStart until the next onPause.
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;

        System.out.println("push , not in the resume  .....");

        // Refreshes the badge every time the activity returns, so notifications cached while it
        // was hidden are counted; this follows the same rule as onDrawerClosed.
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

        try {

            // The footer is set up again on every resume through FooterController.newInstance;
            // exceptions are only printed.
            FooterController.newInstance(All_RTA_Apps.this, v).SetUpView_StaticFooter(v);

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


}
