/*
 * Shows a screen listing opticians for an eye test, built on the Dashboard1 activity and the
 * drawers, shadow overlay and notification views it shares. onCreate inflates a tablet or phone
 * layout into main_view and wires the home, close, notification and menu controls. It then fills a
 * ListView from one of four hard-coded name arrays, chosen by the saved locale. On tablets,
 * Apply_tablet_View adds four header buttons that open PopoverView panels, and the popover
 * delegate callbacks dim the screen and reset the header icon tints. The cached notification list
 * is read again in onCreate, in onResume and whenever the left drawer closes, so the empty view,
 * counter and bubble follow its size.
 */
package com.cysaria.rtadubai.serviceDashboard.Driver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;

import java.util.ArrayList;

/**
 * Uses fields it does not declare, inherited from Dashboard1: main_view, mDrawerLayout, left_menu,
 * empty_notif, shadow, main_menu and onMenuOpen. onCreate calls super.onCreate before it touches
 * any of them.
 */
public class EyeTest extends Dashboard1 {

    /**
     * Root of the layout inflated in onCreate and added to main_view. Most view lookups, and the
     * footer setup, are made against it.
     */
    private View v;
    /**
     * Last list read from CashUtils.GetNotificatios. It is replaced on create, on resume and each
     * time the left drawer closes, and its size drives the empty view, the counter and the bubble.
     */
    private ArrayList<Notification_item> notification_entities;
    /**
     * Looked up together with notifbubble inside onCreate's notification try block. onResume and
     * onDrawerClosed use both without looking them up again.
     */
    private TextView notification_counter;
    private ImageView notifbubble;
    private FrameLayout sub_notifmenu;
    private RelativeLayout main_menu2, sub_menu, sub_close_noti, more_info_menu, Personal_menu, setting_menu;
    private LayoutInflater inflater;
    private TextView numberofnotifications;
    /**
     * Assigned only in the tablet branch of Apply_tablet_View. That branch is also the only place
     * where popovers with this activity as delegate are created, so the dismiss callback only runs
     * once these are set.
     */
    private ImageView icon_info, icon_personal, icon_setting, icon_mainMenu;
    private FragmentTransaction fragmentTransaction;

    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("EyeTest.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("EyeTest.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("EyeTest.popoverViewWillDismiss");
    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("EyeTest.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);

    }

    /**
     * On phones this only logs, and the header fields stay unset. On tablets, each of the four
     * buttons builds a new PopoverView on every tap with the same layout but its own key, sizes it
     * from the dimensions stored on RTA, tints its icon grey and shows it over the R.id.rel
     * container.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {
            System.out.println("EyeTest.Apply_tablet_View :  used is tablet ");

            //init menu
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            // main_menu is the inherited field, so this listener is the one that onDrawerClosed's
            // main_menu.performClick reaches on tablets.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);
            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);
            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), EyeTest.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width.intValue(), RTA.popover_more_info_height.intValue()));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(EyeTest.this);
                    // The popover is anchored to the tapped view's frame, placed inside the
                    // R.id.rel container.
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), EyeTest.this, RTA.getContext(), R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width.intValue(), RTA.popover_settings_height.intValue()));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(EyeTest.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), EyeTest.this, RTA.getContext(), R.layout.popover_moreinfo);

                    // Only the personal popover's height depends on login state; its width is the
                    // same for guests and logged-in users.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_loggedin.intValue()));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_guest.intValue()));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(EyeTest.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), EyeTest.this, RTA.getContext(), R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width.intValue(), RTA.popover_mainMenu_height.intValue()));
                    popoverView.setDelegate(EyeTest.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });
        } else {
            System.out.println("EyeTest.Apply_tablet_View :  used is Mobile ");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dashboard1 does its own setup first, before this screen adds its content into main_view.
        super.onCreate(savedInstanceState);


        //layout
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The tablet layout is the one that holds the header buttons Apply_tablet_View looks up by
        // id.
        if (RTA.isTablet()) {
            v = inflater.inflate(R.layout.activity_eye_test_tab, null, false);
        } else {
            v = inflater.inflate(R.layout.activity_eye_test, null, false);
        }
        //addView
        main_view.addView(v);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the pager index so Dashboard1 opens on its dashboard page. It then starts
                // Dashboard1 with a slide animation and finishes this activity so it does not stay
                // behind it.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(EyeTest.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }
        });

        //Drawer
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        // Close control for the notification drawer. It is visible only while that drawer is open:
        // opening the left drawer shows it, and tapping it or any drawer closing hides it.
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
        sub_menu = (RelativeLayout) findViewById(R.id.menu);

        //Notification listener
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        //Menu listener
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });


        //Listener drawer
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Sends an analytics event on each open: the left_menu drawer counts as
                // notifications, and any other drawer counts as the main navigator.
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
                    try {
                        notification_entities = CashUtils.GetNotificatios();
                        if (notification_entities.size() > 0) {
                            empty_notif.setVisibility(View.GONE);
                        } else {
                            empty_notif.setVisibility(View.VISIBLE);
                        }
                        //show bubble notif
                        if (notification_entities.size() > 0) {
                            notification_counter.setText("" + notification_entities.size());
                            notification_counter.setVisibility(View.VISIBLE);
                            notifbubble.setVisibility(View.VISIBLE);

                        } else {
                            notification_counter.setVisibility(View.GONE);
                            notifbubble.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // Closing any other drawer reports the menu as closed, hides the shadow and
                    // then clicks main_menu. On tablets that runs the listener from
                    // Apply_tablet_View, which opens the main-menu popover.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Runs after v is inflated and attached, because every lookup inside it goes through v.
        Apply_tablet_View();

        // The close icon goes through onBackPressed, so it finishes with the same exit animation
        // as the back key.
        ImageView close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        CustomFontTextView title = (CustomFontTextView) v.findViewById(R.id.title);
        // For Arabic, the title and the close icon swap sides. addRule with 0 clears an existing
        // rule, so the title moves from the parent's left edge to its right, and the close icon
        // moves from right to left.
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) title.getLayoutParams();
            params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) close.getLayoutParams();
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        ListView listView = (ListView) findViewById(R.id.listview);
        ArrayList<String> mdata = new ArrayList<String>();

        String[] data;
        // "en", "ru" and "hi" each have their own array. Any other saved locale, "ar" included,
        // falls through to the last array. All four arrays hold twelve entries.
        if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("en")) {
            data = new String[]{"Al Jaber Optics",
                    "Al Mazaya Optics",
                    "Al Yateem Optics",
                    "Barakat Optics",
                    "Dubai Optics",
                    "Grand Optics",
                    "Kasala Optics",
                    "Magrabi Optics",
                    "Prime Optics",
                    "Perfect Vision",
                    "The Vision Center Optics",
                    "Vision Care",
            };
        } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
            data = new String[]{"Оптика Аль Джабер",
                    "Оптика Аль Мазайа",
                    "Оптика Аль Йатим",
                    "Оптика Баракат",
                    "Оптики Дубаи",
                    "Оптика Гранд",
                    "Оптика Касала",
                    "Оптика Маграби",
                    "Оптика Прайм",
                    "Совершенный взгляд",
                    "Салон оптики \"Центр коррекции зрения\"",
                    "Уход за зрением\n",
            };


        } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            data = new String[]{"अल जबेर ऑप्टिक्स",
                    "\u0905\u0932 \u092e\u091c\u093c\u093e\u092f\u093e \u0911\u092a\u094d\u091f\u093f\u0915\u094d\u0938",
                    "अल यतीम ऑप्टिक्स",
                    "बरकत ऑप्टिक्स",
                    "दुबई ऑप्टिक्स",
                    "ग्रांड ऑप्टिक्स",
                    "कसाला ऑप्टिक्स",
                    "मगराबी ऑप्टिक्स",
                    "प्राइम ऑप्टिक्स",
                    "\u092a\u0930\u094d\u092b\u093c\u0947\u0915\u094d\u091f \u0935\u093f\u091c\u093c\u0928",
                    "\u0926 \u0935\u093f\u091c\u093c\u0928 \u0938\u0947\u0902\u091f\u0930 \u0911\u092a\u094d\u091f\u093f\u0915\u094d\u0938",
                    "दृष्टि देखभाल",
            };
        } else {
            data = new String[]{"بصريات الجابر",
                    "بصريات المزايا",
                    "بصريات اليتيم",
                    "بصريات بركات",
                    "بصريات دبي",
                    "بصريات جراند",
                    "بصريات كسلا",
                    "بصريات مغربي",
                    "بصريات برايم",
                    "مركز الرؤية المثالية",
                    "بصريات مركز الرؤيا",
                    "مركز فيجين كير",
            };
        }
        // Reads the notification count once at creation, after the list data is chosen and before
        // the adapter is set. A failure here is printed and the rest of the screen still loads.
        try {
            notification_entities = CashUtils.GetNotificatios();
            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }
            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);
            // This only ever shows the counter and bubble. Hiding them when the count drops to
            // zero happens in onResume and onDrawerClosed.
            if (notification_entities.size() > 0) {
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Copies the chosen array into an ArrayList in the same order, since the adapter takes a
        // list.
        for (int i = 0; i < data.length; i++) {
            mdata.add(data[i]);
        }

        // The adapter gets the names in the order they are listed in the chosen array.
        EyeTest_Adapter serviceDashboard_adapter = new EyeTest_Adapter(mdata, this);

        listView.setAdapter(serviceDashboard_adapter);
        try {
            // The footer is built here and again on every onResume. Its exceptions are printed so
            // a footer failure does not stop the screen from opening.
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }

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
    protected void onPause() {
        super.onPause();
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;
        try {
            notification_entities = CashUtils.GetNotificatios();
            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }
            //show bubble notif
            if (notification_entities.size() > 0) {
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else {
                notification_counter.setVisibility(View.GONE);
                notifbubble.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // The footer is set up again on each resume, with failures only printed, as in
            // onCreate.
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        // Marks the app as in the foreground before onResume runs as well.
        super.onStart();
        RTA.Inforeground = true;
    }


}
