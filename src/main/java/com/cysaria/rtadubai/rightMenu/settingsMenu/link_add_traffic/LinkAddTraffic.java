/*
 * Screen for the two-page driver and vehicle detail flow. It inherits its frame, drawers and
 * notification views from Dashboard1 and adds either the tablet or the phone layout into that
 * frame. A non-swipeable pager holds the two pages, and their order depends on the stored locale.
 * The order is published through the static RTA.index_driver_link and RTA.index_vehicle_link, and
 * the tab listeners read those values to switch pages. The cached notification count is redrawn in
 * onCreate, in onResume and whenever the left drawer closes. The position field links the AddView
 * delegate callback to onBackPressed, so a back press removes an open help fragment before it
 * closes the screen.
 */
package com.cysaria.rtadubai.rightMenu.settingsMenu.link_add_traffic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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

import com.cysaria.rtadubai.Interfaces.LinkAddViewDelegate;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.Utils.NonSwipeableViewPager;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.TFN_help_fra;

import java.util.ArrayList;

/**
 * Implements LinkAddViewDelegate so that child pages can call AddView to stack a help fragment
 * over the pager; the popover callbacks below keep the shadow and menu icons in sync.
 */
public class LinkAddTraffic extends Dashboard1 implements LinkAddViewDelegate {

    private RelativeLayout top;
    private CustomFontTextView clickText;
    private ImageView exitButtom;
    private CustomFontTextView clickTextAr;
    private ImageView exitButtomAr;
    private RelativeLayout mainHeader;
    private LinearLayout pagerHeader;
    private TextView driverDetail;
    private TextView vehicleDetail;
    private LinearLayout pagerHeaderAr;
    private TextView vehicleDetailAr;
    private TextView driverDetailAr;
    private NonSwipeableViewPager pager;
    /**
     * Supplies the driver and vehicle pages to the pager; created in onCreate with the support
     * fragment manager.
     */
    private AddTrafficFile_adapter my_adapter;
    private  RelativeLayout setting_menu,Personal_menu,more_info_menu,shadow;
    private  ImageView icon_info,icon_setting,icon_personal,icon_mainMenu;
    private  LayoutInflater inflater ;
    /**
     * Root of the inflated screen layout; findViews, Apply_tablet_View and onCreate look up every
     * view through it, so none of them may run before inflation.
     */
    private View v ;
    private FragmentTransaction fragmentTransaction;
    private  TFN_help_fra helpFra;
    /**
     * Equals 1 while a help fragment added by AddView is on the back stack and 0 otherwise;
     * onBackPressed reads it to decide between popping that fragment and finishing.
     */
    private int position = 0 ;
    private FrameLayout sub_notifmenu;
    private RelativeLayout sub_close_noti , sub_menu;
    private RelativeLayout main_menu2;
    private TextView notification_counter;
    private ImageView notifbubble;
    /**
     * Last list read from CashUtils; only its size is used, to drive the notification counter and
     * the empty placeholder.
     */
    private ArrayList<Notification_item> notification_entities;
    private TextView numberofnotifications;


    // hide soft keyboard
    public static void hideSoftKeyboard(Activity activity) {
        try {
            // The catch also covers the case where no view has focus, because getCurrentFocus()
            // then returns null and the call fails; the exception is swallowed and the keyboard
            // stays as it is.
            InputMethodManager inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }catch (Exception e){

        }
    }

    // find activity_link_add_traffic_tab or activity_link_add_traffic elements
    private void findViews (){
        top = (RelativeLayout) v.findViewById(R.id.top);
        clickText = (CustomFontTextView) v.findViewById(R.id.click_text);
        exitButtom = (ImageView) v.findViewById(R.id.exit_buttom);
        clickTextAr = (CustomFontTextView) v.findViewById(R.id.click_text_ar);
        exitButtomAr = (ImageView) v.findViewById(R.id.exit_buttom_ar);
        mainHeader = (RelativeLayout) v.findViewById(R.id.main_header);
        pagerHeader = (LinearLayout) v.findViewById(R.id.pager_header);
        driverDetail = (TextView) v.findViewById(R.id.driver_detail);
        vehicleDetail = (TextView) v.findViewById(R.id.vehicle_detail);
        pagerHeaderAr = (LinearLayout) v.findViewById(R.id.pager_header_ar);
        vehicleDetailAr = (TextView) v.findViewById(R.id.vehicle_detail_ar);
        driverDetailAr = (TextView) v.findViewById(R.id.driver_detail_ar);
        pager = (NonSwipeableViewPager) v.findViewById(R.id.page);
    }

    // setup keyboard
    @Override
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if(!(view instanceof EditText)) {

            // Returning false leaves the touch unconsumed, so buttons and lists still get the
            // event after the keyboard is hidden.
            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {

                    hideSoftKeyboard(LinkAddTraffic.this);
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            // Recurses into every descendant, so a tap on any view other than an EditText anywhere
            // in the tree hides the keyboard.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }

    private void Apply_tablet_View() {
        // Only the tablet layout is used for the popover triggers wired here; on a phone these
        // menu and icon fields are never assigned by this class.
        if(RTA.isTablet()){
            System.out.println("LinkAddTraffic.Apply_tablet_View :  used is tablet ");
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            // main_menu is not declared in this class, so this assigns the inherited field; the
            // right-drawer close handler in onCreate later calls performClick on whatever view it
            // holds.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);

            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);

            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    // Each trigger builds a new PopoverView whose first argument chooses its
                    // content, sizes it from the matching RTA dimensions and anchors it to the
                    // tapped view inside the rel frame. The trigger's icon is greyed while the
                    // popover is open.
                    PopoverView popoverView = new PopoverView ("info" , getSupportFragmentManager() , LinkAddTraffic.this , RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width.intValue(), RTA.popover_more_info_height.intValue()));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(LinkAddTraffic.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView ("setting" , getSupportFragmentManager() , LinkAddTraffic.this , RTA.getContext() ,R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width.intValue() , RTA.popover_settings_height.intValue()));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(LinkAddTraffic.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView ("personal" ,getSupportFragmentManager() ,  LinkAddTraffic.this , RTA.getContext(),R.layout.popover_moreinfo);
                    // The personal popover is taller for a logged-in user than for a guest; both
                    // heights come from RTA.
                    if(RTA.loggedin == true)
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_loggedin.intValue()));
                    else
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_guest.intValue()));
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(LinkAddTraffic.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu" ,getSupportFragmentManager() ,  LinkAddTraffic.this , RTA.getContext(),R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width.intValue() , RTA.popover_mainMenu_height.intValue()));
                    popoverView.setDelegate(LinkAddTraffic.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
        }
        else{
            System.out.println("LinkAddTraffic.Apply_tablet_View :  used is Mobile ");
        }
    }

    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("LinkAddTraffic.popoverViewWillShow");
        // The shadow dims the screen while a popover is showing; popoverViewDidDismiss hides it
        // again.
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("LinkAddTraffic.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("LinkAddTraffic.popoverViewWillDismiss");
    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("LinkAddTraffic.popoverViewDidDismiss");
        // All four icons go back to white whichever popover closed, which undoes the grey tint set
        // by the trigger that opened it.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    // start activity_link_add_traffic_tab or activity_link_add_traffic activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Inflate mobile or tablet layout
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated before super.onCreate, but it is only added to the inherited
        // main_view after super.onCreate returns.
        if(RTA.isTablet())
            v = inflater.inflate(R.layout.activity_link_add_traffic_tab, null, false);
        else
            v = inflater.inflate(R.layout.activity_link_add_traffic, null, false);


        super.onCreate(savedInstanceState);

        this.main_view.addView(v);

        // find activity_link_add_traffic_tab or activity_link_add_traffic elements
        findViews ();

        // Applies the tap-to-hide-keyboard listeners to the whole tree under the rel root.
        setupUI(v.findViewById(R.id.rel));


        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the shared pager index so that Dashboard1 opens on its dashboard page,
                // starts it with a slide animation and finishes this screen.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent (LinkAddTraffic.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }
        });

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_notifmenu = (FrameLayout) v.findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // The close strip is visible only while the left notification drawer is open; tapping it
        // hides the strip and closes that drawer.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
        sub_menu = (RelativeLayout) v.findViewById(R.id.menu);
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        // Opening the right drawer also shows the shadow and reports the open state through
        // RTA.onMenuOpen; onDrawerClosed clears both.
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

            // The drawer is identified by comparing its id with the inherited left_menu; the left
            // drawer logs the notification event and any other drawer logs the main-navigator
            // event.
            @Override
            public void onDrawerOpened(View drawerView) {
                // Push Notification And Google Analytics
                if (drawerView.getId() == left_menu.getId()){
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                }else {
                    // Push Notification And Google Analytics
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {

                sub_close_noti.setVisibility(View.GONE);

                // Closing the left drawer re-reads the cache, so the counter reflects
                // notifications that were viewed or removed while the drawer was open.
                if (drawerView.getId() == left_menu.getId()){
                    System.out.println ("push , not in the notification closed   .....");
                    // Any failure, such as a null list or an unassigned view, is printed and
                    // dropped, so closing the drawer never crashes the screen.
                    try {
                        notification_entities = CashUtils.GetNotificatios();

                        // With 3 cached items the placeholder is hidden, the counter reads "3" and
                        // the bubble is shown. With 0 items the placeholder is shown and the
                        // counter and bubble are hidden.
                        if (notification_entities.size() > 0)
                            empty_notif.setVisibility(View.GONE);
                        else
                            empty_notif.setVisibility(View.VISIBLE);

                        if (notification_entities.size() > 0){
                            notification_counter.setText(""+ notification_entities.size() );
                            notification_counter.setVisibility(View.VISIBLE);
                            notifbubble.setVisibility(View.VISIBLE);
                        }else {
                            notification_counter.setVisibility(View.GONE);
                            notifbubble.setVisibility(View.GONE);
                        }

                    }catch (Exception ex ){
                        System.out.println ("push , exception ...");
                        ex.printStackTrace();
                    }
                }else{
                    // Closing the right drawer clears the menu-open state and the shadow, then
                    // clicks main_menu programmatically; on a tablet that opens the main-menu
                    // popover set up in Apply_tablet_View.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // set up the tablet popover menus
        Apply_tablet_View();

        // English, Russian and Hindi use the left-to-right header with driver at index 0 and
        // vehicle at index 1. Arabic swaps both the header and the indexes. For any other locale
        // neither branch runs, so the layout's default visibility and the previous RTA index
        // values stay in effect.
        if ((RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en")) || (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) || (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))) {
            // visible english button
            clickText.setVisibility(View.VISIBLE);
            exitButtom.setVisibility(View.VISIBLE);
            /// not visible arabic button
            clickTextAr.setVisibility(View.GONE);
            exitButtomAr.setVisibility(View.GONE);
            // set pager header to english pager header linear layout
            pagerHeader.setVisibility(View.VISIBLE);
            pagerHeaderAr.setVisibility(View.GONE);
            // default select page is driver's details so we need to set current index pager to zero
            RTA.index_driver_link = 0;
            RTA.index_vehicle_link = 1;

        }else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
            // visible arabic button
            clickText.setVisibility(View.GONE);
            exitButtom.setVisibility(View.GONE);
            // not visible english button
            clickTextAr.setVisibility(View.VISIBLE);
            exitButtomAr.setVisibility(View.VISIBLE);
            // set pager header to arabic pager header linear layout
            pagerHeader.setVisibility(View.GONE);
            pagerHeaderAr.setVisibility(View.VISIBLE);
            // in right to left order the driver's page is at index 1 and the vehicle page at index 0
            RTA.index_driver_link = 1;
            RTA.index_vehicle_link = 0;
        }

        // set add traffic adapter to pager to show tfn's page and registration's page
        my_adapter = new AddTrafficFile_adapter(getSupportFragmentManager());
        // Opening on index_driver_link means the driver page is shown first in both directions, at
        // index 0 for left-to-right and index 1 for Arabic.
        pager.setAdapter(my_adapter);
        pager.setCurrentItem(RTA.index_driver_link);

        // exit button
        exitButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // exit button arabic version
        exitButtomAr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // driver detail and vehicle detail in arabic layouts
        driverDetailAr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped tab gets the red underline, bold font and red text, the other tab
                // gets grey normal styling, and the pager then moves to the tapped tab's
                // locale-dependent index.
                driverDetailAr.setBackgroundResource(R.drawable.border_from_one_side_selected_red);
                vehicleDetailAr.setBackgroundResource(R.drawable.border_from_one_side_unselected);
                driverDetailAr.setTypeface(Fonts.getTypeFace(LinkAddTraffic.this, "metabold"));
                vehicleDetailAr.setTypeface(Fonts.getTypeFace(LinkAddTraffic.this, "metanormal"));
                driverDetailAr.setTextColor(Color.parseColor("#ee0000"));
                vehicleDetailAr.setTextColor(Color.parseColor("#aaaaaa"));

                pager.setCurrentItem(RTA.index_driver_link);
            }
        });
        vehicleDetailAr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                driverDetailAr.setBackgroundResource(R.drawable.border_from_one_side_unselected);
                vehicleDetailAr.setBackgroundResource(R.drawable.border_from_one_side_selected_red);
                // set typeface
                driverDetailAr.setTypeface(Fonts.getTypeFace(LinkAddTraffic.this, "metanormal"));
                vehicleDetailAr.setTypeface(Fonts.getTypeFace(LinkAddTraffic.this, "metabold"));
                // set color
                driverDetailAr.setTextColor(Color.parseColor("#aaaaaa"));
                vehicleDetailAr.setTextColor(Color.parseColor("#ee0000"));

                pager.setCurrentItem(RTA.index_vehicle_link);
            }
        });

        // driver detail and vehicle detail in english and russian layout
        driverDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same selection styling for the left-to-right header as the Arabic listeners
                // above.
                driverDetail.setBackgroundResource(R.drawable.border_from_one_side_selected_red);
                vehicleDetail.setBackgroundResource(R.drawable.border_from_one_side_unselected);
                // set typeface
                driverDetail.setTypeface(Fonts.getTypeFace(LinkAddTraffic.this, "metabold"));
                vehicleDetail.setTypeface(Fonts.getTypeFace(LinkAddTraffic.this, "metanormal"));
                // set color
                driverDetail.setTextColor(Color.parseColor("#ee0000"));
                vehicleDetail.setTextColor(Color.parseColor("#aaaaaa"));

                pager.setCurrentItem(RTA.index_driver_link);
            }
        });
        vehicleDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                driverDetail.setBackgroundResource(R.drawable.border_from_one_side_unselected);
                vehicleDetail.setBackgroundResource(R.drawable.border_from_one_side_selected_red);
                // set type face
                driverDetail.setTypeface(Fonts.getTypeFace(LinkAddTraffic.this, "metanormal"));
                vehicleDetail.setTypeface(Fonts.getTypeFace(LinkAddTraffic.this, "metabold"));
                // set color
                driverDetail.setTextColor(Color.parseColor("#aaaaaa"));
                vehicleDetail.setTextColor(Color.parseColor("#ee0000"));

                pager.setCurrentItem(RTA.index_vehicle_link);
            }
        });



        /// Push Notification /////////
        try {
            // Initial draw of the notification badge; the bubble and counter are looked up inside
            // this try after the cache read, so they are assigned only if that read succeeds.
            notification_entities = CashUtils.GetNotificatios();
            System.out.println ("push , not and size : "+notification_entities.size());
            if (notification_entities.size() > 0)
                empty_notif.setVisibility(View.GONE);
            else
                empty_notif.setVisibility(View.VISIBLE);

            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);
            // With no notifications this path only logs; onResume, which runs after onCreate,
            // hides the counter and bubble in that case.
            if (notification_entities.size() > 0){
                System.out.println ("push , not and size 1: "+notification_entities.size());

                notification_counter.setText(""+ notification_entities.size() );
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }else {
                System.out.println ("push , not and size 2: "+notification_entities.size());
            }
        }catch (Exception ex ){
            ex.printStackTrace();
        }


        try{
            // Footer setup errors are printed and ignored so the rest of the screen still works;
            // onResume runs the same setup again.
            FooterController.newInstance(this,v).SetUpView_StaticFooter(v);
        }catch (Exception ex ){
            ex.printStackTrace();
        }

    }

    /**
     * Replaces the contents of the container without adding a back-stack entry, and
     * isAddToBackStackAllowed only returns a value. If commit throws, for example after the state
     * has been saved, a fresh transaction is built instead of reusing the one whose commit threw,
     * and it is committed with state loss allowed.
     */
    protected void setFragment(Fragment fragment)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.replace(R.id.container,fragment);
        try {
            fragmentTransaction.commit();
        }catch(Exception e){
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container,fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
    /**
     * Adds the fragment on top of the container's current content with slide animations and
     * records it under the back-stack name "frag2", so a single popBackStack in onBackPressed
     * reverses it. The retry path repeats the same steps on a new transaction committed with state
     * loss allowed.
     */
    protected void addFragment(Fragment fragment)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.right_in,R.anim.defff, R.anim.defff, R.anim.right_out);
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container,fragment);
        fragmentTransaction.addToBackStack("frag2");
        try {
            fragmentTransaction.commit();
        }catch(Exception e){
            FragmentTransaction retryTransaction = fragmentManager.beginTransaction();
            retryTransaction.setCustomAnimations(R.anim.right_in,R.anim.defff, R.anim.defff, R.anim.right_out);
            retryTransaction.add(R.id.container,fragment);
            retryTransaction.addToBackStack("frag2");
            retryTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from any started activity clears the dimming shadow.
        shadow.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drawers are closed whenever the screen is no longer visible, so it does not reappear
        // with a drawer open.
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onBackPressed() {
        // Popping the back stack undoes the addFragment transaction and removes the help fragment;
        // position then drops to 0, so the next back press finishes the screen.
        if(position==1) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(helpFra);
            fragmentManager.popBackStack();

            position = 0;
        }else{
            // -1 is Activity.RESULT_OK; the caller receives it with an "ok" extra, and the screen
            // slides out to the right.
            setResult(-1, new Intent().putExtra("ok","ok"));
            finish();
            overridePendingTransition(R.anim.defff, R.anim.right_out);
        }
    }


    /*
    *
    * save instance state and re-apply the locale
    * */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Each save and restore overload re-applies the locale stored in shared preferences to the
        // application context.
        super.onSaveInstanceState(outState, outPersistentState);
        /*
        * apply the locale stored in shared prefrence
        * */
        RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /*
    *
    * restore instance state and re-apply the locale
    * */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);

        /*
        * apply the locale stored in shared prefrence
        * */
        RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));
    }


    /**
     * Only pos 1 has an effect: for example AddView(1, true, "x") adds a TFN_help_fra built with
     * "x" and sets position to 1. Any other pos only overwrites position.
     */
    @Override
    public void AddView(int pos , boolean front ,String page) {
        System.out.println("ttt , link add view here ..... : "+page);
        position = pos;
        if(position == 1){
            helpFra =  new TFN_help_fra (page);
            addFragment(helpFra);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // RTA.Inforeground is false only while this screen is paused; onStart and onResume set it
        // back to true.
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resuming hides any shadow left by a popover or drawer, then refreshes the badge with the
        // same size rules as the drawer-close handler.
        shadow.setVisibility(View.GONE);
        RTA.Inforeground = true;
        System.out.println ("push , not in the resume  .....");

        /// push notification /////
        try {
            // Refreshes the notification count on each resume; as in the drawer-close handler, an
            // empty list hides the counter and bubble.
            notification_entities = CashUtils.GetNotificatios();

            if (notification_entities.size() > 0)
                empty_notif.setVisibility(View.GONE);
            else
                empty_notif.setVisibility(View.VISIBLE);

            if (notification_entities.size() > 0){
                notification_counter.setText(""+ notification_entities.size() );
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }else {
                notification_counter.setVisibility(View.GONE);
                notifbubble.setVisibility(View.GONE);
            }
        }catch (Exception ex ){
            System.out.println ("push , exception ...");
            ex.printStackTrace();
        }

        // set up the static footer
        try{
            // Rebuilds the static footer on every resume; errors are printed and skipped.
            FooterController.newInstance(this,v).SetUpView_StaticFooter(v);
        }catch (Exception ex ){
            ex.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        // Set here as well as in onResume, so the flag is true from the moment the screen becomes
        // visible.
        RTA.Inforeground = true;
    }
}
