/*
 * Shows a how-to-pay-parking-fines page inside the dashboard shell it extends, with the
 * notification drawer, the right-hand menu drawer and, on tablets only, four toolbar popovers.
 * onCreate inflates the phone or tablet layout, attaches it to the shell, wires the drawer buttons
 * and drawer listener, sets up the tablet popovers and fills the list. The notification count is
 * read from the cache in onCreate, onResume and whenever the notification drawer closes. It drives
 * the empty-state view, the counter text and the bubble. The activity is its own popover delegate,
 * so the show and dismiss callbacks below toggle the shadow overlay and reset the icon tints that
 * the popover click handlers set.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking;

import android.content.Context;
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

import com.cysaria.rtadubai.Adapters.StaticTextContent_Adapter;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.StaticTextContentItem;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;

import java.util.ArrayList;

public class HowToPayParkingFinesActivity extends Dashboard1 {

    /**
     * Looked up from the inflated page view v in onCreate; its adapter is set once there.
     */
    ListView how_to_pay_parking_fines_list;
    StaticTextContent_Adapter howToPayParkingFinesAdapter;
    ImageView backimage;
    RelativeLayout sub_menu, sub_close_noti;
    FrameLayout sub_notifmenu;
    /**
     * Root of the inflated page layout; every v.findViewById call depends on onCreate having set
     * it first.
     */
    private View v;
    private LayoutInflater inflater;
    /**
     * Latest notification list read from the cache; its size alone decides the counter and
     * empty-state visibility.
     */
    private ArrayList<Notification_item> notification_entities;
    private ImageView notifbubble;
    /**
     * notification_counter is only looked up inside onCreate's try block, and onResume and the
     * drawer listener use it afterwards.
     */
    private TextView numberofnotifications, notification_counter;
    private RelativeLayout more_info_menu, setting_menu, Personal_menu, main_menu2;
    private ImageView icon_info, icon_personal, icon_setting, icon_mainMenu;
    private FragmentTransaction fragmentTransaction;

    /**
     * Re-applies the locale stored in shared preferences after the framework saves state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        RTA.setLocale(getApplicationContext(),
                RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * Same locale re-application as on save, run after state is restored.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(),
                RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * Must run after v is inflated, since every view here is looked up in v; on phones it only
     * logs and leaves these menu and icon fields unassigned.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {
            System.out.println("HowToPayParkingFinesActivity.Apply_tablet_View :  used is tablet ");
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);

            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);

            // Each of the four handlers builds a new popover on every click, sizes it from the RTA
            // constants, greys its own icon and anchors it to the tapped view's frame inside the
            // R.id.rel container.
            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), HowToPayParkingFinesActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    // The grey tint marks the icon whose popover is open; popoverViewDidDismiss
                    // turns it white again.
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    // Registering this activity as delegate is what routes the will-show and
                    // did-dismiss callbacks below to this class.
                    popoverView.setDelegate(HowToPayParkingFinesActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), HowToPayParkingFinesActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(HowToPayParkingFinesActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), HowToPayParkingFinesActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // The personal popover is taller or shorter depending on whether the user is
                    // logged in; only the height changes, the width is the same.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(HowToPayParkingFinesActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            // Also triggered in code by performClick when the right-hand menu drawer closes.
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), HowToPayParkingFinesActivity.this, RTA.getContext(), R.layout.popover_moreinfo);// Initialize and set content size
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(HowToPayParkingFinesActivity.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

        } else {
            System.out.println("HowToPayParkingFinesActivity.Apply_tablet_View :  used is Mobile ");
        }
    }

    /**
     * Shows the dim shadow overlay while a popover is on screen.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("HowToPayParkingFinesActivity.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("HowToPayParkingFinesActivity.popoverViewDidShow");

    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("HowToPayParkingFinesActivity.popoverViewWillDismiss");

    }

    /**
     * Resets all four icons to white rather than only the one that opened, since the callback is
     * not told which icon was greyed, then hides the shadow.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("HowToPayParkingFinesActivity.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The page layout is inflated with no parent and not attached, and is added to the shell's
        // main_view only after super.onCreate returns.
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (RTA.isTablet()) {
            // Tablet and phone use separate layouts; both must contain the ids looked up below.
            v = inflater.inflate(R.layout.activity_how_to_pay_parking_fines_tab, null, false);
        } else {
            v = inflater.inflate(R.layout.activity_how_to_pay_parking_fines, null, false);
        }
        super.onCreate(savedInstanceState);
        main_view.addView(v);

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        // These lookups search the whole activity window rather than v, so the views may come from
        // the shell layout.
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // The close strip is visible only while the notification drawer was opened by the button;
        // tapping it hides the strip and closes the left drawer.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);

            }
        });
        // Tapping the menu opens the right drawer, shows the shadow and reports the open state
        // through RTA.onMenuOpen.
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

        // Tells the two drawers apart by comparing the drawer view id with left_menu, which is
        // treated as the notification drawer.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                //Called when a drawer's position changes.


            }

            @Override
            public void onDrawerOpened(View drawerView) {
                //Called when a drawer has settled in a completely open state.
                // The drawer is interactive at this point.
                if (drawerView.getId() == left_menu.getId()) {
                    // An analytics event is pushed on every full open: "Notification" for the left
                    // drawer, "My Dashboards" for any other.
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");

                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                //Called when a drawer has settled in a completely closed state.
                sub_close_noti.setVisibility(View.GONE);
                // Closing the notification drawer refreshes the count so notifications read there
                // are reflected at once.
                if (drawerView.getId() == left_menu.getId()) {
                    try {
                        // Any exception from the cache read or the view updates is caught and
                        // printed, leaving the views as they were.
                        notification_entities = CashUtils.GetNotificatios();
                        if (notification_entities.size() > 0) {
                            empty_notif.setVisibility(View.GONE);

                        } else {
                            empty_notif.setVisibility(View.VISIBLE);

                        }
                        // Here the counter and bubble are hidden when there are no notifications,
                        // as in onResume, unlike onCreate, which only ever shows them.
                        if (notification_entities.size() > 0) {
                            notification_counter.setText(notification_entities.size() + "");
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
                    // For the menu drawer, the close reports false, hides the shadow and clicks
                    // main_menu, which on tablets opens the main-menu popover.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }

            }

            @Override
            public void onDrawerStateChanged(int newState) {
                //Called when the drawer motion state changes. The new state will be one of STATE_IDLE, STATE_DRAGGING or STATE_SETTLING.
            }
        });
        // Called only after v is inflated and attached, since it reads views from v.
        Apply_tablet_View();

        // backimage is looked up below but given no listener in this class.
        how_to_pay_parking_fines_list = (ListView) v.findViewById(R.id.how_to_pay_parking_fines_list);

        backimage = (ImageView) v.findViewById(R.id.backimage);

        // The adapter gets one empty item and is attached to the list.
        ArrayList<StaticTextContentItem> my_list = new ArrayList<StaticTextContentItem>();
        // With the item list sized one, the list shows exactly one row, built by
        // StaticTextContent_Adapter from empty strings.
        my_list.add(new StaticTextContentItem("", ""));
        howToPayParkingFinesAdapter = new StaticTextContent_Adapter(HowToPayParkingFinesActivity.this, my_list);
        how_to_pay_parking_fines_list.setAdapter(howToPayParkingFinesAdapter);


        try {
            // Example: with 3 cached notifications, the empty view is hidden and the counter reads
            // "3"; with none, the empty view shows.
            notification_entities = CashUtils.GetNotificatios();
            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);

            } else {
                empty_notif.setVisibility(View.VISIBLE);

            }
            // The bubble and counter are looked up here, inside the try, so if the cache read
            // above throws they are never assigned.
            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);

            if (notification_entities.size() > 0) {
                notification_counter.setText(notification_entities.size() + "");
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Closes both drawers when the activity leaves the screen, so it comes back with them shut.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();
    }

    /**
     * Ends the activity without calling super and plays a custom exit animation in place of the
     * default.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }

    /**
     * RTA.Inforeground is a shared flag; it is cleared on pause and set again in onStart and
     * onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RTA.Inforeground = false;
    }

    /**
     * Refreshes the notification state each time the activity returns, since notifications may
     * have arrived while it was hidden.
     */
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
            // Unlike onCreate, the counter and bubble are hidden here when the count is zero, so a
            // cleared list hides them again.
            if (notification_entities.size() > 0) {
                notification_counter.setText(notification_entities.size() + "");
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);

            } else {
                notification_counter.setVisibility(View.GONE);
                notifbubble.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Sets the foreground flag as early as start, before onResume sets it again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        RTA.Inforeground = true;
    }
}
