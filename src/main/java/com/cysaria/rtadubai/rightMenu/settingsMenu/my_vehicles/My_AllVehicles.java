/*
 * Activity screen that shows the user's vehicles in a two-page pager that cannot be swiped,
 * switched by a pair of tab headers. One header is used for English, Russian and Hindi and a
 * mirrored one for Arabic, and the page order is swapped to match. onCreate inflates a phone or
 * tablet layout, adds it to the inherited main_view, and wires the drawers, the notification
 * counter, the footer and, on tablets only, four popover buttons. Adding a parking plate pushes an
 * Add_plate fragment and sets position to 1, so back closes that fragment instead of the screen.
 * Add_plate calls back through onRetrieveNewPlate to refresh the pager. Page indices and the
 * foreground flag are shared through static fields on RTA.
 */
package com.cysaria.rtadubai.rightMenu.settingsMenu.my_vehicles;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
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
import com.cysaria.rtadubai.Interfaces.NewPlateDelegate;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.Utils.NonSwipeableViewPager;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.rightMenu.settingsMenu.my_vehicles.screens.AllVehiclePagerAdapter;
import com.cysaria.rtadubai.serviceDashboard.Parking.Add_plate;

import java.util.ArrayList;

/**
 * Implements LinkAddViewDelegate through AddView and NewPlateDelegate through onRetrieveNewPlate.
 * main_view, mDrawerLayout, left_menu, main_menu, empty_notif and onMenuOpen are not declared here
 * and are used as inherited members.
 */
public class My_AllVehicles extends Dashboard1 implements LinkAddViewDelegate,NewPlateDelegate {
    /**
     * Root of the inflated layout; every view lookup in findViews and Apply_tablet_View goes
     * through it, so it must be set before either runs.
     */
    private View v;
    private LayoutInflater inflater;

    private FrameLayout sub_notifmenu;
    private RelativeLayout sub_close_noti,sub_menu,shadow,top;
    private LinearLayout pager_header,pager_header_ar;
    private ImageView notifbubble;
    private TextView notification_counter,myVehicles,parking_vehicles,myVehicles_ar,parking_vehicles_ar;
    private NonSwipeableViewPager pager;
    private AllVehiclePagerAdapter my_adapter;
    /**
     * If no view has focus, getCurrentFocus returns null and the resulting exception is swallowed,
     * so the call then does nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ex) {
        }
    }



    /**
     * Passing false does nothing. Passing true creates a fresh Add_plate each time and registers
     * this activity as its delegate so a saved plate reaches onRetrieveNewPlate. It then pushes
     * the fragment onto the back stack through addFragment.
     */
    public void ChangeToAddParkingVehicle(boolean add){
        if (add){
            add_plate_fra = new Add_plate();
            add_plate_fra.setNewPlateDelegate(this);
            addFragment(add_plate_fra);
            // Marks the add-plate fragment as on screen so onBackPressed pops it rather than
            // finishing the activity.
            position = 1;
        }
    }


    private TextView numberofnotifications;
    /**
     * Reloaded from CashUtils in onCreate, onResume and whenever the left drawer closes; its size
     * drives the counter bubble.
     */
    private ArrayList<Notification_item> notification_entities;

    /**
     * Shared by setFragment and onBackPressed; addFragment declares its own local of the same name
     * instead.
     */
    private FragmentTransaction fragmentTransaction;
    private Add_plate add_plate_fra;



    /**
     * Looks views up in v, so onCreate calls it only after inflating. The ids driver_detail and
     * vehicle_detail back the myVehicles and parking_vehicles tabs.
     */
    private void findViews(){

        top = (RelativeLayout)v.findViewById(R.id.top);
        pager_header = (LinearLayout)v.findViewById(R.id.pager_header);
        myVehicles = (TextView)v.findViewById(R.id.driver_detail);
        parking_vehicles = (TextView)v.findViewById(R.id.vehicle_detail);
        pager_header_ar = (LinearLayout)v.findViewById(R.id.pager_header_ar);
        parking_vehicles_ar = (TextView)v.findViewById(R.id.vehicle_detail_ar);
        myVehicles_ar = (TextView)v.findViewById(R.id.driver_detail_ar);
        pager = (NonSwipeableViewPager)v.findViewById(R.id.page);
    }



    /**
     * Walks the whole view tree depth first and gives every view except an EditText a touch
     * listener that hides the keyboard. setOnTouchListener replaces any listener a view already
     * had.
     */
    @Override
    public void setupUI(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {


            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {

                    hideSoftKeyboard(My_AllVehicles.this);
                    // Returning false leaves the touch unconsumed, so clicks and scrolling on the
                    // view still work.
                    return false;
                }
            });
        }

        //If the view is a ViewGroup, iterate through all children
        if (view instanceof ViewGroup) {
            // Recursing into each child reaches nested layouts at any depth, not only direct
            // children.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }



//<<<<<<<<<<<<<<<<<<<<<<<<<< POPOVER >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>


    private RelativeLayout more_info_menu;
    private RelativeLayout Personal_menu;
    private RelativeLayout setting_menu;
    private RelativeLayout main_menu2;
    private ImageView icon_info;
    private ImageView icon_personal;
    private ImageView icon_setting;
    private ImageView icon_mainMenu;

    /**
     * 0 while the vehicle pager is shown, 1 while the Add_plate fragment is on top; set by
     * ChangeToAddParkingVehicle and AddView and read by onBackPressed.
     */
    private int position = 0;
    /**
     * Runs only on tablets, whose layout holds the four header buttons. Each button opens a
     * PopoverView with its own tag and size from RTA, anchored at the tapped button inside the
     * R.id.rel container. The popover tints the button's icon grey and uses this activity as
     * delegate so the popoverView callbacks below fire. On phones the icon fields stay null, and
     * the dismiss callback relies on them being set here.
     */
    private void Apply_tablet_View(){
        if (RTA.isTablet()){
            System.out.println("All_vehicles.Apply_tablet_View :  used is tablet ");
            // R.id.menu is the same view onCreate stored in sub_menu. Because this runs later and
            // setOnClickListener keeps only the last listener, on tablets it opens the info
            // popover instead of the right drawer.
            more_info_menu = (RelativeLayout)v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout)v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout)v.findViewById(R.id.personal_menu);
            // main_menu is an inherited field; this points it at this layout's button, which
            // onDrawerClosed later clicks programmatically.
            main_menu = (RelativeLayout)v.findViewById(R.id.main_menu);
            icon_info = (ImageView)v.findViewById(R.id.icon_info);

            icon_personal = (ImageView)v.findViewById(R.id.icon_personal);

            icon_setting = (ImageView)v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView)v.findViewById(R.id.icon_mainMenu);



            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looked up on the activity, not on v; this finds the container because v has
                    // already been added to main_view.
                    FrameLayout customSpinner = (FrameLayout)findViewById(R.id.rel);
                    PopoverView pop = new PopoverView("info",getSupportFragmentManager(),My_AllVehicles.this, RTA.getContext(),R.layout.popover_moreinfo);
                    pop.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));


                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.setDelegate(My_AllVehicles.this);
                    pop.showPopoverFromRectInViewGroup(customSpinner, PopoverView.getFrameForView(v),
                            1, true);
                }
            });



            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout customSpinner = (FrameLayout)findViewById(R.id.rel);
                    PopoverView pop = new PopoverView("setting",getSupportFragmentManager(),My_AllVehicles.this, RTA.getContext(),R.layout.popover_moreinfo);
                    pop.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));


                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));



                    pop.setDelegate(My_AllVehicles.this);
                    pop.showPopoverFromRectInViewGroup(customSpinner, PopoverView.getFrameForView(v),
                            1, true);
                }
            });


            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout customSpinner = (FrameLayout)findViewById(R.id.rel);
                    PopoverView pop = new PopoverView("personal",getSupportFragmentManager(),My_AllVehicles.this, RTA.getContext(),R.layout.popover_moreinfo);

                    // The personal popover is taller or shorter depending on whether a user is
                    // logged in.
                    if (RTA.loggedin)
                        pop.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    else
                        pop.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));



                    pop.setDelegate(My_AllVehicles.this);
                    pop.showPopoverFromRectInViewGroup(customSpinner, PopoverView.getFrameForView(v),
                            1, true);
                }
            });



            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout customSpinner = (FrameLayout)findViewById(R.id.rel);
                    PopoverView pop = new PopoverView("mainMenu",getSupportFragmentManager(),My_AllVehicles.this, RTA.getContext(),R.layout.popover_moreinfo);
                    pop.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));

                    pop.setDelegate(My_AllVehicles.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));

                    pop.showPopoverFromRectInViewGroup(customSpinner, PopoverView.getFrameForView(v),
                            1, true);
                }
            });

        }else
            System.out.println("All_vehicles.Apply_tablet_View :  used is Mobile ");
    }

    /**
     * The shadow overlay stays visible from here until popoverViewDidDismiss hides it.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("All_vehicles.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("All_vehicles.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("All_vehicles.popoverViewWillDismiss");
    }

    /**
     * Which icon was tinted is not tracked, so all four are reset to white on every dismiss.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("All_vehicles.popoverViewDidDismiss");

        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }








//>>>>>>>>>>>>>>>>>>>>>>>>>> POPOVER <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<







    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tablet layout is chosen here because only it contains the popover buttons
        // Apply_tablet_View expects. v is inflated without a parent and attached to main_view once
        // super.onCreate has run.
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (RTA.isTablet()) {
            v = inflater.inflate(R.layout.activity_all_vehicles_tab, null, false);
        }else{
           v = inflater.inflate(R.layout.activity_all_vehicles, null, false);
        }
        super.onCreate(savedInstanceState);

        // Must come before any activity-level findViewById, such as the popover container lookup,
        // for those ids to resolve.
        main_view.addView(v);

        findViews();
        // Only the subtree under R.id.rel gets the hide-keyboard touch listeners.
        setupUI(v.findViewById(R.id.rel));

        // Setting RTA.pager_index before starting Dashboard1 selects the dashboard page that
        // screen opens on. Finishing this activity then leaves only the new dashboard.
        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(My_AllVehicles.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }
        });

        // Overlay shown while the right drawer or a popover is open and hidden on close, result
        // and resume.
        shadow = (RelativeLayout)v. findViewById(R.id.shadow);
        sub_notifmenu = (FrameLayout)v.findViewById(R.id.notifmenu);
        shadow = (RelativeLayout)v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout)v.findViewById(R.id.closenotimenu);
        // The close button is shown only while the left notification drawer is opened from this
        // screen.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
        sub_menu = (RelativeLayout)v.findViewById(R.id.menu);



        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        // Opens the right drawer, shows the overlay and reports the open menu through
        // RTA.onMenuOpen. On tablets this listener is replaced by Apply_tablet_View.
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

            // Sends an analytics event named after the drawer that opened: the left drawer counts
            // as the notification navigator, any other as the main navigator.
            @Override
            public void onDrawerOpened(View drawerView) {
                if (drawerView.getId()==left_menu.getId()){
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                }else
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");

            }

            // Closing the left drawer recounts the cached notifications. For example, 3 cached
            // items set the counter to "3", show the bubble and hide the empty message, while 0
            // items hide the counter and bubble and show the empty message. Closing the other
            // drawer reports the menu closed, hides the overlay and simulates a tap on main_menu,
            // which runs whatever listener it holds, on tablets the main-menu popover.
            @Override
            public void onDrawerClosed(View drawerView) {
                sub_close_noti.setVisibility(View.GONE);




                if (drawerView.getId()==left_menu.getId()){
                    System.out.println("push , not in the notification closed   .....");
                    try {
                        notification_entities =  CashUtils.GetNotificatios();
                        if (notification_entities.size() > 0) {
                            empty_notif.setVisibility(View.GONE);
                        } else {
                            empty_notif.setVisibility(View.VISIBLE);
                        }
                        if (notification_entities.size()>0) {
                            notification_counter.setText(notification_entities.size() + "");
                            notification_counter.setVisibility(View.VISIBLE);
                            notifbubble.setVisibility(View.VISIBLE);
                        }else{
                            notification_counter.setVisibility(View.GONE);
                            notifbubble.setVisibility(View.GONE);
                        }
                    }catch (Exception ex){
                        System.out.println("push , exception ...");
                        ex.printStackTrace();
                    }
                }else {
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });



        // Runs after the sub_menu listener above so the tablet popover listener is the one kept on
        // R.id.menu.
        Apply_tablet_View();
        // For en, ru and hi the left-to-right header is shown, with the driver page at 0 and the
        // vehicle page at 1. For ar the Arabic header is shown and the indices swap to 1 and 0 so
        // the pages follow the mirrored tab order. Any other locale matches neither branch,
        // leaving both headers at their layout visibility and the static indices at whatever they
        // held before.
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
            pager_header.setVisibility(View.VISIBLE);
            pager_header_ar.setVisibility(View.GONE);

            RTA.index_driver_link= 0;
            RTA.index_vehicle_link= 1;

        }else
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")){
            pager_header.setVisibility(View.GONE);
            pager_header_ar.setVisibility(View.VISIBLE);

            RTA.index_driver_link= 1;
            RTA.index_vehicle_link= 0;

        }

        my_adapter = new AllVehiclePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(my_adapter);

        // Opens on the driver page; under Arabic that is page 1.
        pager.setCurrentItem(RTA.index_driver_link);
        // Each tab tap styles itself selected (red, bold, red border) and its sibling unselected
        // (grey, normal). It then moves to the page through the static index, so a tab keeps its
        // meaning whichever order the pages are in.
        myVehicles_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myVehicles_ar.setBackgroundResource(R.drawable.border_from_one_side_selected_red);
                parking_vehicles_ar.setBackgroundResource(R.drawable.border_from_one_side_unselected);
                myVehicles_ar.setTypeface(Fonts.getTypeFace(My_AllVehicles.this,"metabold"));
                parking_vehicles_ar.setTypeface(Fonts.getTypeFace(My_AllVehicles.this,"metanormal"));

                myVehicles_ar.setTextColor(Color.parseColor("#ee0000"));
                parking_vehicles_ar.setTextColor(Color.parseColor("#555555"));

                pager.setCurrentItem(RTA.index_driver_link);

            }
        });

        parking_vehicles_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myVehicles_ar.setBackgroundResource(R.drawable.border_from_one_side_unselected);
                parking_vehicles_ar.setBackgroundResource(R.drawable.border_from_one_side_selected_red);

                myVehicles_ar.setTypeface(Fonts.getTypeFace(My_AllVehicles.this,"metanormal"));
                parking_vehicles_ar.setTypeface(Fonts.getTypeFace(My_AllVehicles.this,"metabold"));

                myVehicles_ar.setTextColor(Color.parseColor("#555555"));
                parking_vehicles_ar.setTextColor(Color.parseColor("#ee0000"));

                pager.setCurrentItem(RTA.index_vehicle_link);

            }
        });



        // Same selection logic for the left-to-right header used by en, ru and hi.
        myVehicles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myVehicles.setBackgroundResource(R.drawable.border_from_one_side_selected_red);
                parking_vehicles.setBackgroundResource(R.drawable.border_from_one_side_unselected);

                myVehicles.setTypeface(Fonts.getTypeFace(My_AllVehicles.this,"metabold"));
                parking_vehicles.setTypeface(Fonts.getTypeFace(My_AllVehicles.this,"metanormal"));

                myVehicles.setTextColor(Color.parseColor("#ee0000"));
                parking_vehicles.setTextColor(Color.parseColor("#555555"));

                pager.setCurrentItem(RTA.index_driver_link);


            }
        });
        parking_vehicles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myVehicles.setBackgroundResource(R.drawable.border_from_one_side_unselected);
                parking_vehicles.setBackgroundResource(R.drawable.border_from_one_side_selected_red);

                myVehicles.setTypeface(Fonts.getTypeFace(My_AllVehicles.this,"metanormal"));
                parking_vehicles.setTypeface(Fonts.getTypeFace(My_AllVehicles.this,"metabold"));

                myVehicles.setTextColor(Color.parseColor("#555555"));
                parking_vehicles.setTextColor(Color.parseColor("#ee0000"));

                pager.setCurrentItem(RTA.index_vehicle_link);

            }
        });


        // Initial notification count, computed the same way as on drawer close. With zero items
        // the counter is left at its layout visibility, and onResume hides it soon after.
        try{
            notification_entities =  CashUtils.GetNotificatios();
            System.out.println("push , not and size : "+ notification_entities.size());
            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }

            // The bubble and counter are first looked up here, after GetNotificatios has returned.
            // onResume and onDrawerClosed use them inside their own try blocks.
            notifbubble = (ImageView)v.findViewById(R.id.notifbubble);
            notification_counter = (TextView)v.findViewById(R.id.notification_counter);
            if (notification_entities.size()>0){
                System.out.println("push , not and size 1: "+ notification_entities.size());
                notification_counter.setText(notification_entities.size()+"");
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }else{
                System.out.println("push , not and size 2: "+ notification_entities.size() );
            }

        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        try {
            // Footer errors are printed and ignored so the screen still opens; onResume sets the
            // footer up again.
            FooterController.newInstance(this,v).SetUpView_StaticFooter(v);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }



    /**
     * Replaces whatever is in R.id.container without adding to the back stack. If commit throws,
     * for example after the state has been saved, it builds a fresh transaction and commits it
     * allowing state loss.
     */
    protected void setFragment(android.support.v4.app.Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.replace(R.id.container, fragment);
        try {
            fragmentTransaction.commit();

        } catch (Exception ex) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
    /**
     * Adds the fragment on top of R.id.container under the back-stack name "frag2". The four
     * animations are enter, exit, pop-enter and pop-exit, so popping slides the fragment out with
     * right_out.
     */
    protected void addFragment(android.support.v4.app.Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction  fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.setCustomAnimations(R.anim.right_in,R.anim.defff,R.anim.defff,R.anim.right_out);
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container, fragment);

        fragmentTransaction.addToBackStack("frag2");


        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            // A fresh transaction is built because the failed one cannot be committed again; the
            // same animations and back-stack entry are reapplied before committing with state loss
            // allowed.
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.right_in,R.anim.defff,R.anim.defff,R.anim.right_out);
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.addToBackStack("frag2");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity returning here clears the overlay, whatever the request or result code.
        shadow.setVisibility(View.GONE);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Closing both drawers on stop means the screen comes back with no drawer open.
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onBackPressed() {
        // While the add-plate screen is shown, back only closes it
        if (position == 1) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            // This remove is on a new transaction that is never committed; popBackStack is what
            // takes the Add_plate fragment added by addFragment off the container.
            fragmentTransaction.remove(add_plate_fra);
            fragmentManager.popBackStack();
            position = 0;
        } else {
            // Leaving the screen reports RESULT_OK with an "ok" extra to the caller, whatever the
            // user did here.
            setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
            finish();
            overridePendingTransition(R.anim.defff, R.anim.right_out);
        }
    }




    /**
     * This overload is the persistable-state variant. Like onRestoreInstanceState below, it
     * reapplies the locale stored in shared preferences to the application context.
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

    /**
     * Only pos is used, so a caller passing 1 makes the next back press pop the back stack;
     * front_first is ignored and act_of is only logged.
     */
    @Override
    public void AddView(int pos, boolean front_first, String act_of) {
        System.out.println("ttt , link add view here ..... : "+act_of);
        position = pos;
    }

    /**
     * RTA.Inforeground is false while paused and set back to true by onStart and onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RTA.Inforeground = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any overlay left from a drawer or popover while the activity was away.
        shadow.setVisibility(View.GONE);
        RTA.Inforeground = true;

        System.out.println("push , not in the resume  .....");

        // The notification count is refreshed on every resume; an empty list hides the counter.
        try{
            notification_entities =  CashUtils.GetNotificatios();
            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }
            if (notification_entities.size()>0){

                notification_counter.setText(notification_entities.size()+"");
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }else{
                notification_counter.setVisibility(View.GONE);
                notifbubble.setVisibility(View.GONE);
            }
        }
        catch (Exception ex){
            System.out.println("push , exception ...");
            ex.printStackTrace();
        }
        try {
            FooterController.newInstance(this,v).SetUpView_StaticFooter(v);
        }catch (Exception ex){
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
     * Called by Add_plate through NewPlateDelegate after a plate is saved. The locale test mirrors
     * onCreate: en, ru and hi select page 1 and any other locale selects page 0, which matches
     * index_vehicle_link for both en-style locales and ar. The adapter's parking fragment then
     * reloads its data. position is not reset here.
     */
    @Override
    public void onRetrieveNewPlate(Plate plate) {
        System.out.println("plate ,  onRetrieveNewPlate . . . . ");

        my_adapter.notifyDataSetChanged();

        if (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")
                && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
            pager.setCurrentItem(0);

        else
            pager.setCurrentItem(1);

        my_adapter.parking_fragment.update_data();


    }
}
