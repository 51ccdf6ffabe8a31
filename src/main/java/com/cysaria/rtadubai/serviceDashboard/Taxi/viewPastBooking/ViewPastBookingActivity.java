/*
 * Shows the cached history of past taxi bookings in a swipeable list inside the Dashboard1 shell,
 * with a swipe-to-delete action and tap-to-expand rows. onCreate inflates a phone or tablet
 * layout, binds its views, loads the bookings from CashUtils and hands them to a
 * PastBookingsAdapter. Deleting a row writes through to the cache, then reloads the list and
 * builds a new adapter. The same screen keeps the notification drawer's counter and bubble in step
 * with the cached notifications, sets up the footer, and on tablets opens popover menus whose
 * delegate callbacks tint the header icons and show or hide the shadow overlay.
 */
package com.cysaria.rtadubai.serviceDashboard.Taxi.viewPastBooking;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.serviceDashboard.Taxi.viewPastBooking.adapter.PastBookingsAdapter;

import java.util.ArrayList;

public class ViewPastBookingActivity extends Dashboard1 {

    private RelativeLayout quickReturnFooterTv;
    private RelativeLayout activity_view_past_booking;
    private FrameLayout notifmenu;
    private ImageView notifring;
    private ImageView notifbubble;
    private CustomFontTextView notificationCounter;
    private RelativeLayout closenotimenu;
    private RelativeLayout home;
    private RelativeLayout menu;
    private RelativeLayout top_container;
    private RelativeLayout top;
    private CustomFontTextView title_text;
    private ImageView exit_buttom;
    private CustomFontTextView title_text_ar;
    private ImageView exit_buttom_ar;
    private View div;
    private SwipeMenuListView swipeMenuListView;
    private RelativeLayout shadow;
    private LayoutInflater inflater;
    private RelativeLayout topBar;
    private CustomFontTextView noPastBookin;
    private PastBookingsAdapter adapter;
    /**
     * Root view inflated in onCreate; every view lookup in this class goes through it rather than
     * through the activity's own content view.
     */
    View v;
    /**
     * Raw booking history as last read from the cache; it is re-read after every delete.
     */
    ArrayList<Taxi_Booking> taxiBookingsTemp;
    /**
     * List currently shown by the adapter; swipe-menu positions index into it, so it must always
     * be replaced together with the adapter.
     */
    ArrayList<Taxi_Booking> taxiBookings;
    private static final String TAG = "ViewPastBookingActivity";


    /**
     * Binds the header, notification, list and footer views from v, so v must already be inflated.
     * It also wires the phone header buttons: the notification icon opens the left drawer, the
     * menu icon opens the right one, and the exit icon closes the screen.
     */
    private void findViews(){

        activity_view_past_booking =  (RelativeLayout) v.findViewById(R.id.activity_view_past_booking);
        topBar =  (RelativeLayout) v.findViewById(R.id.top_bar);
        notifmenu =  (FrameLayout) v.findViewById(R.id.notifmenu);
        notifring =  (ImageView) v.findViewById(R.id.notifring);
        notifbubble =  (ImageView) v.findViewById(R.id.notifbubble);
        notificationCounter =  (CustomFontTextView) v.findViewById(R.id.notification_counter);
        closenotimenu =  (RelativeLayout) v.findViewById(R.id.closenotimenu);
        home =  (RelativeLayout) v.findViewById(R.id.home);
        menu =  (RelativeLayout) v.findViewById(R.id.menu);
        top_container =  (RelativeLayout) v.findViewById(R.id.top_container);
        top =  (RelativeLayout) v.findViewById(R.id.top);
        title_text =  (CustomFontTextView) v.findViewById(R.id.title_text);
        exit_buttom =  (ImageView) v.findViewById(R.id.exit_buttom);
        title_text_ar =  (CustomFontTextView) v.findViewById(R.id.title_text_ar);
        exit_buttom_ar =  (ImageView) v.findViewById(R.id.exit_buttom_ar);
        div =  v.findViewById(R.id.div);
        noPastBookin =  (CustomFontTextView) v.findViewById(R.id.no_past_bookin);
        quickReturnFooterTv =  (RelativeLayout) v.findViewById(R.id.quick_return_footer_tv);
        swipeMenuListView = (SwipeMenuListView) v.findViewById(R.id.listView);
        shadow =  (RelativeLayout) v.findViewById(R.id.shadow);

        notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closenotimenu is shown while the left drawer is open so it can be tapped to
                // close it; onDrawerClosed hides it again.
                closenotimenu.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });


        closenotimenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closenotimenu.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);

            }
        });



        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDrawerLayout.openDrawer(Gravity.RIGHT);
                // The shadow stays up while the right drawer is open; onDrawerClosed hides it for
                // that drawer.
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });

        exit_buttom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Same exit animation as onBackPressed, so both ways out look alike.
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });


    }

    @Override
    public void popoverViewWillShow(PopoverView view) {
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {

    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        // Puts every header icon back to white, undoing the grey tint that each popover's click
        // handler set when it opened.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }


    private RelativeLayout more_info_menu, setting_menu, Personal_menu;
    private ImageView icon_info, icon_setting, icon_personal, icon_mainMenu;

    private ArrayList<Notification_item> notification_entities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is inflated before super.onCreate, and main_view, which is inherited from
        // Dashboard1, is only used once super.onCreate has returned.
        inflater = (LayoutInflater) getSystemService(getApplicationContext().LAYOUT_INFLATER_SERVICE);

        if (RTA.isTablet()==true){
            v = inflater.inflate(R.layout.activity_view_past_booking_tablet, null, false);
        }else {
            v = inflater.inflate(R.layout.activity_view_past_booking, null, false);
        }

        super.onCreate(savedInstanceState);

        main_view.addView(v);
        // findViews must run before applyArabicTopHeader and initActivity, since both use the
        // views it binds: the title, the exit button, the counter, the bubble, closenotimenu and
        // shadow.
        findViews();
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar"))
            applyArabicTopHeader();
        initActivity();

        // Bookings come only from the local cache; nothing on this screen asks the network for
        // them.
        taxiBookingsTemp = CashUtils.GetTaxiBookingHistoryArrayList();

        taxiBookings =  filterTaxiBooking(taxiBookingsTemp);

        Log.d(TAG, "onCreate: taxiBookingsTemp size : " + taxiBookingsTemp.size());
        Log.d(TAG, "onCreate: taxiBookings size : " + taxiBookings.size());

        // An empty history shows the "no past booking" label above the list; any entries hide it.
        if (taxiBookings.size() == 0){
            noPastBookin.setVisibility(View.VISIBLE);
        }else {
            noPastBookin.setVisibility(View.GONE);
        }

        adapter = new PastBookingsAdapter(ViewPastBookingActivity.this, taxiBookings);
        swipeMenuListView.setAdapter(adapter);

        // Each row gets a single swipe action, a delete button 69dp wide with a 13x15.5dp icon.
        // Its index in the menu is 0, which is the case handled in onMenuItemClick.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                SwipeMenuItem openItem = new SwipeMenuItem(
                        ViewPastBookingActivity.this);
                openItem.setBackground(new ColorDrawable(Color.parseColor("#666666")));
                openItem.setWidth((int) pxFromDp(ViewPastBookingActivity.this, 69));
                openItem.setTitle(getResources().getString(R.string.delete));
                openItem.setIcon_width((int) pxFromDp(ViewPastBookingActivity.this, 13));
                openItem.setIcon_height((int) pxFromDp(ViewPastBookingActivity.this, 15.5f));
                openItem.setFont("metanormal");
                openItem.setIcon(R.drawable.draft_delete);
                openItem.setTitleSize(10);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };


// set creator
        swipeMenuListView.setMenuCreator(creator);

// step 2. listener item click event

        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                // Index 0 is the only menu item added by the creator above.
                switch (index) {
                    case 0:
                        // delete
                        try {

                            Taxi_Booking taxiBooking = new Taxi_Booking();

                            // position is taken from the list that backs the current adapter. This
                            // holds because removeItemFromHistory swaps the list and the adapter
                            // together.
                            taxiBooking = taxiBookings.get(position);

                            removeItemFromHistory(taxiBooking);

                            Log.d(TAG, "onMenuItemClick: delete the item : " + taxiBooking.getJobNumber());

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                }

                return false;
            }
        });

        swipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The expandable area and the arrow are looked up inside the tapped row itself, so
                // each row toggles on its own.
                final ExpandableRelativeLayout expandableLayout = (ExpandableRelativeLayout) view.findViewById(R.id.expandableLayout);
                final ImageView arrow = (ImageView) view.findViewById(R.id.arrow);

                expandableLayout.toggle();

                // Keeps a reference to this listener so onAnimationEnd can put it back after
                // clearing it at the start.
                final AdapterView.OnItemClickListener o = this;

                // ignore clicks while the arrow is rotating
                arrow.animate().rotationBy(180).setDuration(400).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                        swipeMenuListView.setOnItemClickListener(null);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        swipeMenuListView.setOnItemClickListener(o);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            }
        });

        // Runs last so that, on tablets, its listener on the R.id.menu view replaces the drawer
        // listener findViews set on that same view.
        Apply_tablet_View();

    }

    /**
     * Mirrors the header for Arabic by moving the exit button to the left edge and the title to
     * the right. Each opposite rule is removed because a RelativeLayout child aligned to both
     * parent edges is stretched across the parent. title_text_ar and exit_buttom_ar are bound but
     * not moved here.
     */
    private void applyArabicTopHeader() {

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) exit_buttom.getLayoutParams();
        params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        exit_buttom.setLayoutParams(params2);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) title_text.getLayoutParams();
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        title_text.setLayoutParams(params1);
    }

    /**
     * Removes the booking from the cache, then rebuilds the whole screen state from the cache, not
     * from the old list. It re-reads, re-filters, updates the empty label, and sets a new adapter
     * so the positions match the fresh list.
     */
    private void removeItemFromHistory(Taxi_Booking taxiBooking) {
        CashUtils.RemoveCashTaxiBookingHistory_item(taxiBooking);
        taxiBookingsTemp = CashUtils.GetTaxiBookingHistoryArrayList();
        Log.d(TAG, "removeItemFromHistory: taxiBookingsTemp size" + taxiBookingsTemp.size());

        taxiBookings = filterTaxiBooking(taxiBookingsTemp);

        Log.d(TAG, "removeItemFromHistory: taxiBookings size" + taxiBookings.size());

        if (taxiBookings.size() == 0){
            noPastBookin.setVisibility(View.VISIBLE);
        }else {
            noPastBookin.setVisibility(View.GONE);
        }

        adapter = new PastBookingsAdapter(ViewPastBookingActivity.this, taxiBookings);
        swipeMenuListView.setAdapter(adapter);
    }

    // returns the bookings unfiltered
    private ArrayList<Taxi_Booking> filterTaxiBooking(ArrayList<Taxi_Booking> taxiBookingsTemp) {

        return taxiBookingsTemp;
    }

    /**
     * Fills the notification counter from the cached notifications, registers the drawer listener
     * and sets up the static footer. Everything is wrapped in try blocks, so a failure in the
     * notification or footer part does not stop onCreate. With 3 cached notifications the counter
     * reads "3" and the bubble shows. With none, empty_notif is shown, and this method leaves the
     * counter and bubble at their layout defaults.
     */
    private void initActivity() {

        try {

            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : "
                    + notification_entities.size());

            if (notification_entities.size() > 0)
                empty_notif.setVisibility(View.GONE);
            else
                empty_notif.setVisibility(View.VISIBLE);


            if (notification_entities.size() > 0) {
                System.out.println("push , not and size 1: "
                        + notification_entities.size());
                notificationCounter.setText("" + notification_entities.size());

                notificationCounter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);

            } else {
                System.out.println("push , not and size 2: "
                        + notification_entities.size());

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The left drawer is matched against left_menu, which is the notification drawer opened by
        // notifmenu. Any other drawer is treated as the right menu drawer.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

                // Opening a drawer only logs a navigation event to GTM: one label for the
                // notification drawer and another for the main menu.
                if(drawerView.getId()== left_menu.getId())
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                else
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");


            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Hidden on every close, whichever drawer closed, because the overlay belongs to
                // the open-drawer state.
                closenotimenu.setVisibility(View.GONE);

                if (drawerView.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");

                    try {

                        // The cache is read again on close, and this time both branches set the
                        // counter and bubble visibility. A count that drops to zero therefore
                        // hides them.
                        notification_entities = CashUtils.GetNotificatios();

                        if (notification_entities.size() > 0) {
                            empty_notif.setVisibility(View.GONE);
                        } else {
                            empty_notif.setVisibility(View.VISIBLE);
                        }

                        if (notification_entities.size() > 0) {

                            notificationCounter.setText(""
                                    + notification_entities.size());
                            notificationCounter.setVisibility(View.VISIBLE);
                            notifbubble.setVisibility(View.VISIBLE);
                        }
                        else {

                            notificationCounter.setVisibility(View.GONE);
                            notifbubble.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {

                        System.out.println("push , exception ...");
                        ex.printStackTrace();
                    }

                } else {

                    // Closing the right drawer reverses what the menu button did: it reports the
                    // menu closed and hides the shadow. It then fires main_menu's click handler,
                    // which on tablets is the main-menu popover listener set in Apply_tablet_View.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();

                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        try {

            // The footer is set up here and again on every onResume.
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        shadow.setVisibility(View.GONE);
        // RTA.Inforeground is set true in onStart and onResume and false in onPause, so it holds
        // true only between resume and pause.
        RTA.Inforeground = true;
        System.out.println("push , not in the resume  .....");
        try {

            notification_entities = CashUtils.GetNotificatios();

            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }

            // Like onDrawerClosed, both branches set visibility, so a count of 0 hides the counter
            // and bubble.
            if (notification_entities.size() > 0) {

                notificationCounter.setText("" + notification_entities.size());
                notificationCounter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else {
                notificationCounter.setVisibility(View.GONE);
                notifbubble.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            System.out.println("push , exception ...");
            ex.printStackTrace();
        }

        try {

            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        RTA.Inforeground = true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        RTA.Inforeground = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState,
                                    PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        RTA.setLocale(getApplicationContext(),
                RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState,
                                       PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(),
                RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        shadow.setVisibility(View.GONE);
    }


    /**
     * Tablet layouts only. Wires the four header buttons to open popovers anchored at the tapped
     * view inside the R.id.rel frame. Each handler picks a content size from RTA, tints its icon
     * grey #9f9f9f, and sets this activity as delegate so popoverViewDidDismiss can undo the tint
     * and the shadow. On phones none of these fields or listeners are set.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet() == true) {
            System.out.println("LinkAddTraffic.Apply_tablet_View :  used is tablet ");

            // R.id.menu is the same view findViews binds as menu, so on tablets this popover
            // listener replaces the drawer listener.
            more_info_menu =(RelativeLayout) v.findViewById(R.id.menu);
            setting_menu =(RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu =(RelativeLayout) v.findViewById(R.id.personal_menu);
            // main_menu is inherited; the right drawer's close handler in initActivity clicks it.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);

            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);

            more_info_menu.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v) {

                    // The popover is laid out in the activity's R.id.rel frame, using the tapped
                    // view's frame as the anchor.
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("info",
                            getSupportFragmentManager(), ViewPastBookingActivity.this,
                            RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));

                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.setDelegate(ViewPastBookingActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting",
                            getSupportFragmentManager(), ViewPastBookingActivity.this,
                            RTA.getContext(), R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.setDelegate(ViewPastBookingActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            Personal_menu.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("personal",
                            getSupportFragmentManager(), ViewPastBookingActivity.this,
                            RTA.getContext(), R.layout.popover_moreinfo);

                    // The personal popover is taller for a logged-in user than for a guest, read
                    // from RTA.loggedin when it is tapped.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.setDelegate(ViewPastBookingActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            main_menu.setOnClickListener(new View.OnClickListener()
            {



                @Override
                public void onClick(View v)
                {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("mainMenu",
                            getSupportFragmentManager(), ViewPastBookingActivity.this,
                            RTA.getContext(), R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(ViewPastBookingActivity.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
        }

    }

    @Override
    public void onBackPressed() {

        finish();
        overridePendingTransition(R.anim.defff, R.anim.bottom_out);
    }


}
