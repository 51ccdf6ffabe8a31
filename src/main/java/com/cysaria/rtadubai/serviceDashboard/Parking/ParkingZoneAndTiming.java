/*
 * Shows a searchable list of parking zone codes with their timing strings inside the Dashboard1
 * screen, filling the list from hard-coded entries in onCreate. onCreate inflates a phone or
 * tablet layout and adds it to the inherited main_view. It then wires the home, close, drawer and
 * search controls, and on tablets attaches popover menus whose show and dismiss callbacks come
 * back to this activity as their delegate. The notification count is read from CashUtils when the
 * screen is created, on every resume and whenever the left drawer closes; that count drives
 * empty_notif, the counter text and the bubble. The lifecycle methods keep the shared
 * RTA.Inforeground flag and the stored locale applied.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Adapters.TimeTable_Adapter;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.TimeTableItem;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Inherits the drawer layout, main_view, shadow, empty_notif, left_menu, main_menu and onMenuOpen
 * from Dashboard1, since none of them is declared here. The popover callbacks below are overrides,
 * so this activity can be passed to PopoverView.setDelegate.
 */
public class ParkingZoneAndTiming extends Dashboard1 {

    /**
     * Set at the start of onCreate and used only there, to inflate the content layout.
     */
    private LayoutInflater inflater;
    /**
     * Root of the inflated content layout, which is the phone or the tablet variant. Most view
     * lookups go through it rather than through the activity.
     */
    private View v;
    /**
     * Back button in the header; it closes the screen with the same animation as onBackPressed.
     */
    private ImageView close;
    private ListView parking_zone_list;
    /**
     * Kept as a field so the search TextWatcher can call filter on the adapter that backs
     * parking_zone_list.
     */
    private TimeTable_Adapter timeTable_adapter;
    private FrameLayout sub_notifmenu;
    /**
     * notifbubble and notification_counter are looked up inside the notifications try block of
     * onCreate. If that block throws first, they stay null, and the later refreshes fail inside
     * their own catch blocks.
     */
    private ImageView notifbubble;
    private TextView numberofnotifications, notification_counter;
    /**
     * sub_close_noti is shown while the left notification drawer is open and hidden again when any
     * drawer closes.
     */
    private RelativeLayout sub_close_noti,sub_menu;
    private FragmentTransaction fragmentTransaction;
    /**
     * Holds the most recent CashUtils.GetNotificatios() result. It is re-read on each refresh and
     * never changed in place here.
     */
    private ArrayList<Notification_item> notification_entities;
    private RelativeLayout more_info_menu, setting_menu, Personal_menu, main_menu2;
    /**
     * These icons are assigned only in the tablet branch of Apply_tablet_View; each one is tinted
     * while its popover is open.
     */
    private ImageView icon_info, icon_personal, icon_setting, icon_mainMenu;


    /**
     * Hides the soft keyboard using the window token of whichever view has focus. When nothing has
     * focus, getCurrentFocus returns null and the method does nothing.
     */
    void hideKeyboard(){
        InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        // check if no view has focus:
        View currentFocusedView = getCurrentFocus();
        if (currentFocusedView != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED, so a forced
            // keyboard survives taps elsewhere.
            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Walks the view tree depth-first from the given view. It gives every view that is not an
     * EditText, containers included, a touch listener that hides the keyboard. Tapping an input
     * field therefore keeps the keyboard, and tapping anywhere else dismisses it.
     */
    @Override
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // setOnTouchListener replaces any touch listener the view already had, so running this
            // over a subtree overrides listeners set on those views earlier.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    // Returning false leaves the touch unconsumed, so clicks and scrolling on the
                    // view still work after the keyboard is hidden.
                    return false;
                }

            });
        }

        // If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // The child count is re-read on each pass. The recursion only adds listeners and never
            // adds or removes children, so the loop bounds stay stable.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * The PersistableBundle overloads of save and restore reapply the locale stored in shared
     * preferences to the application context.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

        // The saved preference is re-applied, rather than the current configuration, so the
        // app-chosen language wins over the system one.
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);

        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * On tablets, looks up the four header menu containers and their icons in v and gives each a
     * click handler that opens its own PopoverView. On phones it only logs, so the icon fields
     * stay null.
     */
    private void Apply_tablet_View() {

        if (RTA.isTablet())
        {
            System.out.println("ParkingZoneAndTiming.Apply_tablet_View :  used is tablet ");

            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            // main_menu is the inherited field, not main_menu2. The right-drawer close handler in
            // onCreate clicks this view.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);

            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);

            // Each handler builds a fresh PopoverView on every click, so no popover state is
            // carried between openings. The first constructor argument selects the menu kind, and
            // the content always comes from popover_moreinfo.
            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // R.id.rel is looked up on the activity, and the popover is added to that
                    // container, anchored to the frame of the clicked view.
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(),ParkingZoneAndTiming.this,RTA.getContext(), R.layout.popover_moreinfo);
                    // The popover size comes from static width and height constants on RTA, with
                    // one pair for each menu kind.
                    popoverView.setContentSizeForViewInPopover(new Point(com.cysaria.rtadubai.RTA.popover_more_info_width, com.cysaria.rtadubai.RTA.popover_more_info_height));
                    // The tint marks the icon as active while its popover is open;
                    // popoverViewDidDismiss resets it.
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    // The delegate must be set before show is called, so that popoverViewWillShow
                    // runs and turns the shadow on.
                    popoverView.setDelegate(ParkingZoneAndTiming.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 0x1, true);
                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(),ParkingZoneAndTiming.this,RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(com.cysaria.rtadubai.RTA.popover_settings_width, com.cysaria.rtadubai.RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(ParkingZoneAndTiming.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 0x1, true);

                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), ParkingZoneAndTiming.this,RTA.getContext(), R.layout.popover_moreinfo);

                    // The personal popover height depends on RTA.loggedin at the moment of the
                    // click, with one height for logged-in users and another for guests; the width
                    // is the same for both.
                    if (RTA.loggedin)
                        popoverView.setContentSizeForViewInPopover(new Point(com.cysaria.rtadubai.RTA.popover_personal_width, com.cysaria.rtadubai.RTA.popover_personal_height_loggedin));
                    else popoverView.setContentSizeForViewInPopover(new Point(com.cysaria.rtadubai.RTA.popover_personal_width, com.cysaria.rtadubai.RTA.popover_personal_height_guest));

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(ParkingZoneAndTiming.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v),  0x1, true);
                }
            });
            // Unlike the other three handlers, this one sets the delegate before tinting the icon.
            // Both happen before show, so the outcome is the same.
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(),ParkingZoneAndTiming.this,RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(com.cysaria.rtadubai.RTA.popover_mainMenu_width, com.cysaria.rtadubai.RTA.popover_mainMenu_height));
                    popoverView.setDelegate(ParkingZoneAndTiming.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v),  0x1, true);
                }
            });
        } else System.out.println("ParkingZoneAndTiming.Apply_tablet_View :  used is Mobile ");
    }

    //--- Pop over ----------------
    @Override
    public void popoverViewWillShow(PopoverView view) {
        // Called by PopoverView before it appears; it shows the shared shadow overlay behind the
        // popover.
        System.out.println("ParkingZoneAndTiming.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("ParkingZoneAndTiming.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("ParkingZoneAndTiming.popoverViewWillDismiss");
    }

    /**
     * Resets all four icons and not just the one that was opened, because the callback receives
     * only the PopoverView and not which menu it came from.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("ParkingZoneAndTiming.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        // Hides the same shadow that the right drawer also shows. Closing a popover therefore also
        // removes the overlay the drawer set.
        shadow.setVisibility(View.GONE);
    }


    /**
     * Builds the whole screen. The content is inflated and handed to super.onCreate, then the
     * controls and drawer listener are wired, the tablet popovers attached, the list and search
     * filled, and finally the notification badge and footer set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before super.onCreate; it is added to main_view only after super
        // returns.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // RTA.isTablet picks the layout. The tablet layout must contain the menu, settings,
        // personal_menu, main_menu and icon ids that Apply_tablet_View looks up.
        if (RTA.isTablet())
            v = inflater.inflate(R.layout.activity_parking_zone_and_timing_tab, null, false);
        else v = inflater.inflate(R.layout.activity_parking_zone_and_timing, null, false);
        super.onCreate(savedInstanceState);
        main_view.addView(v);
        // Runs after v is attached, so the keyboard-hiding listeners also reach v's views if they
        // sit under R.id.rel.
        setupUI(findViewById(R.id.rel));

        shadow=(RelativeLayout)v.findViewById(R.id.shadow);
        final RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        // Home sets the shared pager index to the dashboard page, opens Dashboard1 with a
        // left-in/right-out slide and finishes this activity, so Back does not return here.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.cysaria.rtadubai.RTA.pager_index = com.cysaria.rtadubai.RTA.index_Dashboard_fra;
                Intent i = new Intent(ParkingZoneAndTiming.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }
        });
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow=(RelativeLayout)v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // Closes the left notification drawer. The overlay is hidden right away, and
        // onDrawerClosed hides it again.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);

            }
        });

        // This is looked up on the activity. Apply_tablet_View later looks up R.id.menu in v. If
        // both return the same view, the tablet popover listener set there replaces the drawer
        // listener set below, because a view keeps only one click listener.
        sub_menu = (RelativeLayout) findViewById(R.id.menu);

                // Opens the left notification drawer and shows the close overlay that sits over
                // the rest of the screen.
                sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
       // Opens the right menu drawer, shows the shadow, and tells the shared RTA.onMenuOpen
       // callback that the menu is open.
       sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });

        // Only onDrawerClosed does work. The other three callbacks are required by the
        // DrawerListener interface and are empty.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                sub_close_noti.setVisibility(View.GONE);
                // The closed drawer is identified by comparing its id with left_menu. Any other
                // drawer is treated as the right menu.
                if (drawerView.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");
                    try {

                        // The notification list is re-read from the cache because items may have
                        // been handled in the drawer. For example, a cache that now holds 3 items
                        // hides empty_notif and shows the counter as 3 with the bubble; an empty
                        // cache does the reverse.
                        notification_entities = CashUtils.GetNotificatios();
                        if (notification_entities.size() > 0)
                            empty_notif.setVisibility(View.GONE);
                        else empty_notif.setVisibility(View.VISIBLE);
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
                    // When the right menu closes, the open-menu signal is cleared and the shadow
                    // hidden, then main_menu is clicked on the code's behalf.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Runs after the drawer wiring above, so on tablets its listeners replace any listener
        // earlier set on the same views.
        Apply_tablet_View();

        // Builds a fixed list of 139 entries, each a zone code followed by four time strings.
        // Every entry uses the same four values except 111E, whose second and fourth strings
        // differ, and 382F, whose last two are dash placeholders.
        ArrayList<TimeTableItem> my_list = new ArrayList<TimeTableItem>();
        my_list.add(new TimeTableItem("111A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("111E","08:00","23:00","16:00","23:00"));
        my_list.add(new TimeTableItem("112A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("112B","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("113A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("114A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("115A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("116A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("117A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("117B","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("118A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("119A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("119B","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("122A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("122C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("122D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("123A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("123C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("123D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("124A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("124C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("124D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("125A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("125C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("125D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("126A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("126D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("127A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("127C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("127D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("128A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("128C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("129A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("129C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("129D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("133A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("133C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("133D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("134C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("214A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("214C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("214D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("215C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("216C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("221A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("221C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("221D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("226C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("226D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("227C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("231C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("231D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("232C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("232D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("233C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("233D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("241C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("241D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("242C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("243C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("246C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("247C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("312A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("312B","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("313A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("313C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("313D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("314A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("314B","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("315A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("315C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("315D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("316A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("316C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("316D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("317A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("317C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("317D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("318A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("318C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("318D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("319A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("319C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("319D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("321A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("321C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("322A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("322C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("322D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("323A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("323C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("323D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("324D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("332C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("332D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("333C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("333D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("334A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("334C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("334D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("335A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("335B","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("336A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("337A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("342C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("343C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("343D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("345C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("345G","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("346C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("352C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("352D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("353C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("354C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("356C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("356D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("357C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("358C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("359C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("362C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("363C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("364C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("364D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("366C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("367C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("368C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("368D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("372C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("373C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("373D","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("376C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("382F","08:00","18:00","   -   ","   -   "));
        my_list.add(new TimeTableItem("388C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("392A","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("412C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("416C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("612C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("613C","08:00","22:00","16:00","21:00"));
        my_list.add(new TimeTableItem("626H","08:00","22:00","16:00","21:00"));

        parking_zone_list = (ListView) findViewById(R.id.parking_zone_list);
        // Sets the row divider to a thickness of 2 pixels.
        parking_zone_list.setDividerHeight(2);
        // The adapter receives my_list, and the search watcher's filter calls act on this adapter.
        timeTable_adapter=new TimeTable_Adapter(this,my_list);
        parking_zone_list.setAdapter(timeTable_adapter);
        close = (ImageView) findViewById(R.id.close);
        // Closes with the same finish and exit animation as onBackPressed, so the header button
        // and the system Back button look alike.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.defff, R.anim.right_out);
            }
        });

        CustomFontTextView title = (CustomFontTextView) v.findViewById(R.id.title);
        // For a stored locale of "ar" in any letter case, the title moves to the right edge and
        // the close button to the left. Other locales keep the layout's default placement.
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
            RelativeLayout.LayoutParams titlepar = (RelativeLayout.LayoutParams)
                    title.getLayoutParams();
            // Passing 0 as the anchor clears the ALIGN_PARENT_LEFT rule, because addRule with a
            // subject of 0 removes a rule, so the title is not pinned to both edges.
            titlepar.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            titlepar.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            RelativeLayout.LayoutParams backparams = (RelativeLayout.LayoutParams)
                    close.getLayoutParams();
            // Clears ALIGN_PARENT_RIGHT on the close button before pinning it left, for the same
            // reason as with the title.
            backparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            backparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        final EditText search = (EditText) v.findViewById(R.id.search_edit);
        //connect search field and filtering
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is lowercased with the device's default locale before it reaches the
                // adapter's filter. Typing "11" passes "11", and "a" or "A" both pass "a".
                String text = search.getText().toString()
                        .toLowerCase(Locale.getDefault());
                timeTable_adapter.filter(text);
                // When the field is cleared, the adapter's filter is called with an empty string.
                if (text.length() == 0) {
                    timeTable_adapter.filter("");
                }

            }

        });

        // notifications :
        try {
            // First fill of the notification badge. Here an empty cache only shows empty_notif and
            // leaves the counter and bubble at their layout visibility; onResume, which follows
            // onCreate, hides them.
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());
            if (notification_entities.size() > 0)
                empty_notif.setVisibility(View.GONE);
            else empty_notif.setVisibility(View.VISIBLE);


            // The badge views are looked up in v inside this try block. The drawer and onResume
            // refreshes depend on these fields being set here.
            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);

            if (notification_entities.size() > 0) {
                System.out.println("push , not and size 1: " + notification_entities.size());
                notification_counter.setText(notification_entities.size() + "");
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else {

                System.out.println("push , not and size 2: " + notification_entities.size());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //--- Set up the footer ------------
        try {
            // Footer setup failures are printed and ignored, so the screen still opens without a
            // working footer.
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Closing both drawers on stop means the screen never comes back with a drawer still open.
     */
    @Override
    protected void onStop() {
        super.onStop();

        // make sure the drawers aren't open
        mDrawerLayout.closeDrawers();

    }

    /**
     * Does not call super. finish() followed by the custom transition replaces the default back
     * behaviour so the exit slides out to the right.
     */
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }

    /**
     * The shared foreground flag is cleared on pause and set again in onStart and onResume, so it
     * stays false only while the screen is not in the foreground.
     */
    @Override
    protected void onPause() {

        super.onPause();
        RTA.Inforeground = false;
    }

    /**
     * Refreshes the badge on every return to the screen. For example, if the cache went from 2
     * items to 0 while the user was away, empty_notif is shown and the counter and bubble are
     * hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;
        System.out.println("push , not in the resume  .....");
        try {
            notification_entities = CashUtils.GetNotificatios();
            if (notification_entities.size() > 0)
                empty_notif.setVisibility(View.GONE);
            else empty_notif.setVisibility(View.VISIBLE);
            if (notification_entities.size() > 0) {

                // The count is shown as a plain number; for example, a list of 12 items sets the
                // text to "12".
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

    }

    /**
     * Sets the foreground flag even earlier than onResume, right after super.onStart.
     */
    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground = true;
    }
}
