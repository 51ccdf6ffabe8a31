/*
 * Shows the signed-in user's parking vehicles in a swipeable list, merging vehicles cached for the
 * account with plates saved only on the device, and lets the user delete either kind. onCreate
 * inflates a phone or tablet layout, wires the drawers, menu buttons and notification counter,
 * then builds the list and its swipe "delete" action. Deleting an account vehicle goes through
 * Delete_Parking_Model, whose success or failure callback later refreshes the list from the cache.
 * Deleting a local plate removes it from the cache and rebuilds the list right away. The
 * notification count is reloaded from the cache on resume and whenever the left drawer closes.
 */
package com.cysaria.rtadubai.rightMenu.settingsMenu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Model.Delete_Parking_Model;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

import java.util.ArrayList;

public class MyParkingVehicle extends Dashboard1 implements Delete_Parking_Model.Delete_Vehicle_Delegate{

    private View view;
    private LayoutInflater inflater;
    private RelativeLayout Personal_menu;
    private RelativeLayout setting_menu;
    private RelativeLayout more_info_menu;

    private ImageView icon_info;
    private ImageView icon_personal;
    private ImageView icon_setting;
    private ImageView icon_mainMenu;
    /**
     * Always bound to the same list object as the vehicles field, because every rebuild of that
     * field is followed by adapter.setData.
     */
    private myParkingvehicles_adapter adapter;
    private SwipeMenuListView listView;
    /**
     * Account vehicles first, then local plates; swipe positions index straight into this combined
     * list.
     */
    private ArrayList<Plate> vehicles;
    private User user;
    private Delete_Parking_Model delete_parking_model;
    /**
     * Set just before a server delete is requested and read by On_DeleteVehicle_Success to remove
     * the same plate from the cache; each new server delete overwrites it.
     */
    private Plate item_to_delete;
    private CustomFontTextView No_items;
    private RelativeLayout sub_menu;
    private ProgressDialog progressDialog;

    private ArrayList<Notification_item> notification_entities;
    private TextView numberofnotifications;
    private FrameLayout sub_notifmenu;
    private RelativeLayout sub_close_noti;
    private TextView notification_counter;
    private ImageView notifbubble;
    private static final String CACHE_FILE_VEHILCES ="cache_file_vehicles";


    /**
     * Needs the view field to be inflated first. On tablets it binds four toolbar buttons, each
     * opening a PopoverView with its own key string and size constants and tinting its icon grey
     * while open. popoverViewDidDismiss turns all four icons back to white. On phones nothing is
     * bound and the icon fields stay unset.
     */
    private void Apply_tablet_View(){
        if (RTA.isTablet()){
            System.out.println("Myvehicles.Apply_tablet_View :  used is tablet ");
            more_info_menu = (RelativeLayout) view.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) view.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) view.findViewById(R.id.personal_menu);
            main_menu = (RelativeLayout) view.findViewById(R.id.main_menu);

            icon_info = (ImageView) view.findViewById(R.id.icon_info);
            icon_personal = (ImageView) view.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) view.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) view.findViewById(R.id.icon_mainMenu);
            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("info",getSupportFragmentManager(), MyParkingVehicle.this,RTA.getContext() ,R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(MyParkingVehicle.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), MyParkingVehicle.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(MyParkingVehicle.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });

            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), MyParkingVehicle.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // The personal popover is taller for a logged-in user than for a guest, so the
                    // size is picked from RTA.loggedin when the button is clicked, not when it is
                    // bound.
                    if (RTA.loggedin){
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    }else{
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(MyParkingVehicle.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), MyParkingVehicle.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(MyParkingVehicle.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

        }else{
            System.out.println("Myvehicles.Apply_tablet_View :  used is Mobile ");
        }
    }
    /**
     * Shows the shadow overlay behind any popover; popoverViewDidDismiss hides it again.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("Myvehicles.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("Myvehicles.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("Myvehicles.popoverViewWillDismiss");
    }

    /**
     * Does not track which popover closed, so it resets all four icons to white. Only one icon was
     * greyed, so the other three are unchanged.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("Myvehicles.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }
    /**
     * The content view is inflated before super.onCreate, but main_view, shadow, mDrawerLayout and
     * the other Dashboard1 fields are used only after super.onCreate has run. Apply_tablet_View is
     * called after the drawer listener is added, and the list is built after that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (RTA.isTablet()){
            // The tablet layout holds the toolbar ids that Apply_tablet_View looks up; the phone
            // layout is used otherwise.
            view = inflater.inflate(R.layout.activity_myvehicles_tab, null, false);
        }else{
            view = inflater.inflate(R.layout.activity_myvehicles, null, false);

        }
        super.onCreate(savedInstanceState);
        main_view.addView(view);
        shadow = (RelativeLayout) view.findViewById(R.id.shadow);
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) view.findViewById(R.id.shadow);
        No_items = (CustomFontTextView) view.findViewById(R.id.No_items);

        sub_close_noti = (RelativeLayout) view.findViewById(R.id.closenotimenu);

        // This overlay is visible only while the notification drawer is open; tapping it hides the
        // overlay and closes the left drawer.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);

            }
        });

        //main menu
        sub_menu = (RelativeLayout) findViewById(R.id.menu);

        // The notification button opens the left drawer and shows the close overlay, which
        // onDrawerClosed hides again.
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);

            }
        });

        // Opens the right-hand menu drawer, shows the shadow and reports the open state through
        // RTA.onMenuOpen; onDrawerClosed reverses the shadow and the menu state.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                    shadow.setVisibility(View.VISIBLE);
                    RTA.onMenuOpen.menuOpen(true);


            }
        });


        user = CashUtils.GetUser();
        // This activity is both the context and the delegate, so the delete results arrive in
        // On_DeleteVehicle_Success or On_DeleteVehicle_Failler.
        delete_parking_model = new Delete_Parking_Model( this);
        delete_parking_model.set_Delete_vehicle_delegate(this);
        progressDialog = CustomProgressDialog.ctor(MyParkingVehicle.this);


        CustomFontTextView title = (CustomFontTextView) view.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.my_parking_vehicle_small));
        CustomFontTextView desc = (CustomFontTextView) view.findViewById(R.id.desc);
        desc.setText(getResources().getString(R.string.Parking_vehicle_desc));
        No_items.setText(getResources().getString(R.string.NoparkingVehicle));

        RelativeLayout home = (RelativeLayout) view.findViewById(R.id.home);
        // Sets the pager index to the dashboard page before starting Dashboard1, then finishes
        // this screen with a slide animation.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RTA.pager_index= RTA.index_Dashboard_fra;
                Intent i = new Intent(MyParkingVehicle.this,Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                MyParkingVehicle.this.finish();

            }
        });

        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {


            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            // The left drawer is the notification list and any other drawer is the main menu; each
            // opening pushes a different analytics event.
            public void onDrawerOpened(View drawerView) {
                if (drawerView.getId() == left_menu.getId()) {

                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                } else {

                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");

                }
            }

            // Closing the left drawer reloads the notification count from the cache, so
            // notifications read inside the drawer update the badge. Closing the right drawer
            // undoes the state set by the menu button.
            public void onDrawerClosed(View drawerView) {

                sub_close_noti.setVisibility(View.GONE);

                if (drawerView.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");
                    try {

                        notification_entities = CashUtils.GetNotificatios();
                        // With three cached notifications the empty label is hidden, the counter
                        // shows "3" and the bubble is shown; with zero the label is shown and the
                        // counter and bubble are hidden.
                        if (notification_entities.size() > 0) {
                            empty_notif.setVisibility(View.GONE);
                        }else{
                            empty_notif.setVisibility(View.VISIBLE);
                        }
                        //set the number of notification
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
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    // Fires main_menu's click handler; on tablets that is the listener set in
                    // Apply_tablet_View, which opens the main-menu popover.
                    main_menu.performClick();

                }

            }
            public void onDrawerStateChanged(int newState) {
            }
        });


        Apply_tablet_View();
         listView = (SwipeMenuListView) view.findViewById(R.id.listView);

        // The cache read can return null for account vehicles, so that case becomes an empty list
        // before the local plates are appended.
        vehicles = CashUtils.Get_Parking_vehicle();
        if (vehicles==null){
            vehicles = new ArrayList<>();
        }

        //add the locally saved plates too
        ArrayList<Plate> localPlates = CashUtils.GetLocalPlates();
        vehicles.addAll(localPlates);

        // The "no vehicles" label is shown only when both sources together are empty.
        if (vehicles.size()>0){
            No_items.setVisibility(View.GONE);
        }else{
            No_items.setVisibility(View.VISIBLE);
        }
        adapter = new myParkingvehicles_adapter(this,vehicles);
        listView.setAdapter(adapter);
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {





                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        MyParkingVehicle.this);
                // set item background
                openItem.setBackground(new ColorDrawable(Color.parseColor("#666666")));
                // set item width
                openItem.setWidth((int) pxFromDp(MyParkingVehicle.this, 69));
                // set item title
                openItem.setTitle(getResources().getString(R.string.delete));
                //set icon width
                openItem.setIcon_width((int) pxFromDp(MyParkingVehicle.this, 13));
                // Sizes go through pxFromDp, so on a density 2.0 screen the 69 dp button is 138 px
                // wide and the 15.5 dp icon is 31 px high.
                openItem.setIcon_height((int) pxFromDp(MyParkingVehicle.this, 15.5f));
                //set item title font

                openItem.setFont("metanormal");
                // set item icon
                openItem.setIcon(R.drawable.draft_delete);
                // set item title fontsize
                openItem.setTitleSize(10);
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);


            }
        };


        // set creator
        listView.setMenuCreator(creator);

        // step 2. listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index is the position of the button inside the swipe menu, not the row; the row
                // is given by position.
                switch (index) {

                    case 0:
                        // delete
                        try{
                            System.out.println("Vehicle :  About to delete item " + vehicles.get(position));


                            // An account vehicle needs a server request and is removed from the
                            // cache only once On_DeleteVehicle_Success runs. A local plate is
                            // removed at once and the list is rebuilt in this handler.
                            if (vehicles.get(position).isUser_vehicle_owned()){
                                // The dialog is dismissed by either delete callback, so it stays
                                // up until the server answers.
                                progressDialog.show();

                                item_to_delete = vehicles.get(position);

                                // The plate's number, type, source, plate type and colour ids are
                                // passed with the user's mobile and linkage id from the cached
                                // user loaded in onCreate.
                                delete_parking_model.DeleterUserVehicle("",""+item_to_delete.getPlateNo(),item_to_delete.getTypeDesc(),item_to_delete.getType(),item_to_delete.getPlateSourceId(),item_to_delete.getPlateTypeId(),item_to_delete.getPlateColorId(),user.getMobile(),user.getLinkageID());

                            }else{
                                //delete from local values

                                CashUtils.DeleteLocalParkingPlate(vehicles.get(position));
                                ArrayList<Plate> UserItems = CashUtils.Get_Parking_vehicle();
                                ArrayList<Plate> LocatItems = CashUtils.GetLocalPlates();
                                // A fresh list is built and handed to the adapter, so the adapter
                                // and this field always refer to the same list. The empty-state
                                // label is updated to match the new list.
                                vehicles = new ArrayList<>();
                                if (UserItems != null) {
                                    vehicles.addAll(UserItems);
                                }
                                vehicles.addAll(LocatItems);
                                adapter.setData(vehicles);
                                adapter.notifyDataSetChanged();
                                if (vehicles.size()>0){
                                    No_items.setVisibility(View.GONE);
                                }else{
                                    No_items.setVisibility(View.VISIBLE);
                                }
                            }


                        }catch(Exception ex){
                            System.out.println("Vehicles , Exception ----- " + ex.toString() );
                            ex.printStackTrace();
                        }
                        break;
                }
                return false;
            }
        });

        //if user is logged in
        if (RTA.getRegistered()){
            RelativeLayout pleasem = (RelativeLayout) view.findViewById(R.id.please);
            pleasem.setVisibility(View.GONE);
            LayoutInflater inflater  = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View plate_footer = inflater.inflate(R.layout.myvehicles_footer,null);
            listView.addFooterView(plate_footer);
        }


        // Also assigns notifbubble and notification_counter, which the drawer-close handler and
        // onResume use later. With zero notifications the counter keeps its layout visibility
        // here; onResume, which runs after onCreate, hides it.
        try {



            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());
            if (notification_entities.size() > 0) {

                empty_notif.setVisibility(View.GONE);
            }else{
                empty_notif.setVisibility(View.VISIBLE);

            }

            notifbubble = (ImageView) view.findViewById(R.id.notifbubble);
            notification_counter = (TextView) view.findViewById(R.id.notification_counter);

            if (notification_entities.size() > 0) {

                System.out.println("push , not and size 1: " + notification_entities.size());

                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }else{
                System.out.println("push , not and size 2: " + notification_entities.size());

            }
        }catch (Exception ex){
            ex.printStackTrace();
        }




    }

    /**
     * Closes any open drawer when the screen stops, so it is not still open when the user returns.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();
    }

    /**
     * Finishes with a custom exit animation instead of calling the default back handling.
     */
    @Override
    public void onBackPressed() {

        MyParkingVehicle.this.finish();

        MyParkingVehicle.this.overridePendingTransition(R.anim.defff, R.anim.right_out);

    }

    /**
     * Marks the app as in the foreground and refreshes the notification badge, which may have
     * changed while this screen was hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;

        System.out.println("push , not in the resume  .....");
        try {

            notification_entities = CashUtils.GetNotificatios();

            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            }else{
                empty_notif.setVisibility(View.VISIBLE);
            }
            //set the number of notification
            if (notification_entities.size() > 0) {

                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }else{
                notification_counter.setVisibility(View.GONE);
                notifbubble.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            System.out.println("push , exception ...");
            ex.printStackTrace();


        }


    }

    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @param context Context to get resources and device specific display metrics
     * @return A float value to represent px equivalent to dp depending on device density
     */
    @Override
    public float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Runs only after a server delete requested from the swipe handler, so item_to_delete holds
     * the plate that was sent. The cache entry is removed first, then the list is rebuilt from
     * both cache sources in the same order used by onCreate.
     */
    @Override
    public void On_DeleteVehicle_Success() {
        System.out.println("parking vehicle delete Success ...");
        progressDialog.dismiss();

        //delete from cache files
        CashUtils.DeleteParkingVehicle(item_to_delete);
        ArrayList<Plate> UserItems = CashUtils.Get_Parking_vehicle();
        ArrayList<Plate> LocatItems = CashUtils.GetLocalPlates();
        vehicles = new ArrayList<>();
        if (UserItems != null) {
            vehicles.addAll(UserItems);
        }
        vehicles.addAll(LocatItems);


        // The adapter and label updates are posted to the main thread, so the refresh works
        // whichever thread calls this callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setData(vehicles);
                adapter.notifyDataSetChanged();
                if (vehicles==null){
                    vehicles = new ArrayList<>();
                }
                if (vehicles.size()>0){
                    No_items.setVisibility(View.GONE);
                }else{
                    No_items.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The list and cache are left unchanged, so the vehicle stays shown; the dialog is closed and
     * an error popup is shown.
     */
    @Override
    public void On_DeleteVehicle_Failler(String error) {
        System.out.println("parking vehicle delete failure : " + error);
        progressDialog.dismiss();
        PopUp.uiShowError_Portraite(MyParkingVehicle.this,"","");
    }
}
