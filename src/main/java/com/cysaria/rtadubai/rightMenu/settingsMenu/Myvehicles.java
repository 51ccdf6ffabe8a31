/*
 * Shows the user's saved vehicles, read from the local cache, in a swipe-to-delete list, and wires
 * up the drawers and menus of the parent dashboard screen. onCreate inflates this screen's layout
 * before calling super.onCreate and adds it to main_view only after that call returns; it then
 * binds the drawers, the tablet popovers, the list and the notification badge, in that order. The
 * vehicles list and its adapter are rebuilt from the cache after every deletion. The notification
 * badge and the empty-notifications view are refreshed from the cache in onCreate, in onResume and
 * whenever the left drawer closes. The popover delegate methods show the shadow overlay when a
 * popover opens, and hide it and reset the icon tints when it closes.
 */
package com.cysaria.rtadubai.rightMenu.settingsMenu;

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
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;

import java.util.ArrayList;

/**
 * Extends Dashboard1 and reuses its drawer layout, main_view container, shadow, left_menu,
 * empty_notif and onMenuOpen. It also serves as the delegate for the tablet popovers.
 */
public class Myvehicles extends Dashboard1 {
    /**
     * Root of this screen's inflated layout. Lookups through v search only this layout, while
     * plain findViewById calls (the notification menu, R.id.menu, R.id.rel) search the whole
     * activity.
     */
    private View v;
    private LayoutInflater inflater;
    private SwipeMenuListView listView;
    private myvehicles_adapter adapter;
    private static final String CACHE_FILE_VEHILCES = "cache_file_vehicles";
    /**
     * Mirrors the cached vehicles. After onCreate it is never null, because a null cache result is
     * replaced with an empty list.
     */
    private ArrayList<UserVehicleItem> vehicles;
    /**
     * Empty-state label, shown only when vehicles has no items.
     */
    private CustomFontTextView No_items;

    //notification menu ...
    private FrameLayout sub_notifmenu;
    private RelativeLayout sub_close_noti;
    private ArrayList<Notification_item> notification_entities;
    private TextView notification_counter;
    private ImageView notifbubble;
    private RelativeLayout sub_menu;

    private TextView numberofnotifications;

    //tablet icons and title
    private RelativeLayout main_menu2,more_info_menu,setting_menu,Personal_menu;
    private ImageView icon_info,icon_setting,icon_personal,icon_mainMenu;


     /**
      * Does anything only on tablets. Each of the four header areas opens a PopoverView keyed by a
      * name string, sized from RTA's dimensions, with this activity as its delegate, and anchored
      * to the tapped view inside R.id.rel. On phones the icon fields stay unset, and no popover is
      * created to use them.
      */
     private void Apply_tablet_View()
{
    if(RTA.isTablet())
    {
        System.out.println("Myvehicles.Apply_tablet_View :  used is tablet ");

        //set tablet icons and titles ..
        //this is the main menu for the tablet ...
        more_info_menu = (RelativeLayout)v.findViewById(R.id.menu);

        setting_menu = (RelativeLayout)v.findViewById(R.id.settings);
        Personal_menu = (RelativeLayout)v.findViewById(R.id.personal_menu);
        main_menu= (RelativeLayout)v.findViewById(R.id.main_menu);
        icon_info = (ImageView)v.findViewById(R.id.icon_info);
        icon_personal = (ImageView)v.findViewById(R.id.icon_personal);
        icon_setting = (ImageView)v.findViewById(R.id.icon_setting);
        icon_mainMenu=(ImageView)v.findViewById(R.id.icon_mainMenu);


        more_info_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FrameLayout rootView = (FrameLayout)findViewById(R.id.rel);

                PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(),
                        Myvehicles.this, RTA.getContext(), R.layout.popover_moreinfo);

                popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width.intValue(), RTA.popover_more_info_height.intValue()));
                // Greys the tapped icon while its popover is open. popoverViewDidDismiss turns it
                // back to white.
                icon_info.setColorFilter(Color.parseColor("#9f9f9f"));

                popoverView.setDelegate(Myvehicles.this);

                popoverView.showPopoverFromRectInViewGroup(rootView,
                        PopoverView.getFrameForView(v),
                        1, true);

            }
        });


        setting_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrameLayout rootView = (FrameLayout)findViewById(R.id.rel);

                PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(),
                        Myvehicles.this, RTA.getContext(), R.layout.popover_moreinfo);

                popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width.intValue(), RTA.popover_settings_height.intValue()));
                icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                popoverView.setDelegate(Myvehicles.this);

                popoverView.showPopoverFromRectInViewGroup(rootView,
                        PopoverView.getFrameForView(v),
                        1, true);

            }
        });


        Personal_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrameLayout rootView = (FrameLayout)findViewById(R.id.rel);

                PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(),
                        Myvehicles.this, RTA.getContext(), R.layout.popover_moreinfo);

                // The personal popover is taller or shorter depending on login state: it uses the
                // logged-in height when RTA.loggedin is set and the guest height otherwise, with
                // the same width either way.
                if(RTA.loggedin)
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_loggedin.intValue()));
                else
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_guest.intValue()));

                icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                popoverView.setDelegate(Myvehicles.this);

                popoverView.showPopoverFromRectInViewGroup(rootView,
                        PopoverView.getFrameForView(v),
                        1, true);

            }
        });

        main_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrameLayout rootView = (FrameLayout)findViewById(R.id.rel);
                PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(),
                        Myvehicles.this, RTA.getContext(), R.layout.popover_moreinfo);

                popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width.intValue(), RTA.popover_mainMenu_height.intValue()));

                popoverView.setDelegate(Myvehicles.this);

                icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));

                popoverView.showPopoverFromRectInViewGroup(rootView,
                        PopoverView.getFrameForView(v),
                        1, true);


            }
        });

    }  else{
        System.out.println("Myvehicles.Apply_tablet_View :  used is Mobile ");

    }



}


//popover delegate
@Override
public void popoverViewWillShow(PopoverView view) {
    System.out.println("Myvehicles.popoverViewWillShow");
    // The shadow stays visible for as long as the popover is open, and is hidden again in
    // popoverViewDidDismiss.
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

    @Override
    public void popoverViewDidDismiss(PopoverView view) {

        System.out.println("Myvehicles.popoverViewDidDismiss");

        // Resets all four icons to white, so the dismiss path does not need to know which popover
        // was open.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }


@Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be chosen before super.onCreate runs, and the tablet variant is needed
        // because Apply_tablet_View looks up the header IDs in it.
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(RTA.isTablet())
        {
            v = inflater.inflate(R.layout.activity_myvehicles_tab, null, false);

        }else {
            v = inflater.inflate(R.layout.activity_myvehicles, null, false);

        }

        super.onCreate(savedInstanceState);
        // Attaches this screen's content inside the container provided by the parent dashboard.
        main_view.addView(v);

        shadow = (RelativeLayout)v.findViewById(R.id.shadow);

         //notification menu ....
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);

        //shadow menu ....(used when menu is open , we used transparent shadow to close the menu when we tap outside the menu)
        shadow = (RelativeLayout)v.findViewById(R.id.shadow);

        //No Items ...
        No_items = (CustomFontTextView)v.findViewById(R.id.No_items);

        // A close overlay that is visible only while the notification drawer is open. Tapping it
        // hides the overlay and closes the left drawer.
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        sub_close_noti .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);

            }
        });


        sub_menu = (RelativeLayout) findViewById(R.id.menu);

        // Opening the notifications drawer also shows the close overlay, so a tap outside the
        // drawer can dismiss it.
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });


        // Opens the right-hand menu drawer, shows the shadow and reports an open state through
        // RTA.onMenuOpen; onDrawerClosed later reports false. On tablets, Apply_tablet_View later
        // sets its own listener on v's R.id.menu, and where that is this same view the popover
        // listener replaces this one.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);

            }
        });

        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the pager index to the dashboard fragment before launching Dashboard1, then
                // finishes this activity so it is not left behind on the back stack.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(Myvehicles.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }
        });
        //show menu ...
        DrawerLayout.DrawerListener mListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }



            @Override
            public void onDrawerOpened(View drawerView) {

                // The left drawer is the notifications drawer, and any other drawer is recorded as
                // the main navigator in the analytics push.
                if(drawerView.getId()==left_menu.getId()){

                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                }else{

                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }
            }

                @Override
                public void onDrawerClosed (View drawerView){

                    // The close overlay is hidden whichever drawer closed.
                    sub_close_noti.setVisibility(View.GONE);
                    //Runs when drawer is closed ...

                        if (drawerView.getId() == left_menu.getId()) {
                            System.out.println("push , not in the notification closed   .....");

                            try {
                                //get the notifications items and show them ...
                                notification_entities = CashUtils.GetNotificatios();
                                // Rebuilds the empty state and badge from the cache after the
                                // notifications drawer closes. For example, 3 cached notifications
                                // show "3" with the bubble, and 0 hides both and shows
                                // empty_notif. Any exception is printed and leaves the views as
                                // they were.
                                if (notification_entities.size() > 0) {
                                    empty_notif.setVisibility(View.GONE);
                                } else {
                                    empty_notif.setVisibility(View.VISIBLE);
                                }

                                if (notification_entities.size() > 0) {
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

                        } else {

                            // Closing the right menu drawer reports a closed state, hides the
                            // shadow and triggers a programmatic click on main_menu.
                            onMenuOpen.menuOpen(false);
                            shadow.setVisibility(View.GONE);
                            main_menu.performClick();
                        }


                }

                @Override
                public void onDrawerStateChanged ( int newState)
            {
            }
        };
        //Adding drawer listener here
        mDrawerLayout.addDrawerListener(mListener);



        // Runs after the drawer listener is registered, so tablet header listeners set here are
        // the last to be attached.
        Apply_tablet_View();

        // list view

        listView = (SwipeMenuListView) v.findViewById(R.id.listView);

        // The cache may return null, so an empty list is substituted before the size check and
        // before the adapter is built.
        vehicles  = CashUtils.GetUserVehice();
        if(vehicles==null){
            vehicles = new ArrayList<UserVehicleItem>();
        }

        if (vehicles.size() > 0) {
            No_items.setVisibility(View.GONE);
        } else {
            No_items.setVisibility(View.VISIBLE);
        }

        // The adapter starts with the same list instance as vehicles.
        adapter=new myvehicles_adapter (this,vehicles);

        listView.setAdapter(adapter);


        // step 1. create a MenuCreator ....
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Each row gets exactly one swipe action, which arrives as index 0 in the click
            // listener. Sizes are given in dp and converted with pxFromDp, so 69 dp at density 2.0
            // gives a 138 px wide button.
            @Override
            public void create(SwipeMenu menu) {

                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(Myvehicles.this);
                // set item background
                openItem.setBackground(new ColorDrawable(Color.parseColor("#666666")));
                // set item width

                openItem.setWidth((int)pxFromDp(Myvehicles.this,69  ));
                // set item title
                openItem.setTitle(getResources().getString(R.string.delete));
                openItem.setIcon_width((int)pxFromDp(Myvehicles .this,13 ));
                openItem.setIcon_height((int)pxFromDp(Myvehicles .this,15.5f ));
                openItem.setFont("metanormal");
                openItem.setIcon(R.drawable.draft_delete);
                // set item title fontsize
                openItem.setTitleSize(10);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
// set creator
        listView.setMenuCreator(creator);



        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item, the delete action, and position indexes into
                // vehicles. After deleting from the cache, the list is read again twice, once into
                // vehicles and once into the adapter, so from then on the two hold separate list
                // instances.
                switch (index) {
                    case 0:
                        try {

                            System.out.println("Vehicle :  About to delete item " + vehicles.get(position));
                            CashUtils.DeleteVehicle(vehicles.get(position));
                            vehicles  = CashUtils.GetUserVehice();

                            adapter.setData( CashUtils.GetUserVehice());
                            adapter.notifyDataSetChanged();
                            // A null result after deletion is replaced before the size check
                            // drives the empty-state label, so deleting the last vehicle shows
                            // No_items.
                            if(vehicles==null){
                                vehicles = new ArrayList<UserVehicleItem>();
                            }
                            if (vehicles.size() > 0) {
                                No_items.setVisibility(View.GONE);
                            } else {
                                No_items.setVisibility(View.VISIBLE);
                            }
                        }
                        catch (Exception ex){
                            // A failed delete or reload is only printed, and the list and label
                            // keep their previous state.
                            System.out.println("Vehicles , Exception ----- " + ex.toString());
                            ex.printStackTrace();
                        }
                        break;
                }
                return false;
            }
        });

        // For registered users, the "please" prompt is hidden and a footer is added under the
        // list. The local inflater here shadows the field of the same name.
        if(RTA.getRegistered()) {
            RelativeLayout please =(RelativeLayout)v.findViewById(R.id.please);
            please.setVisibility(View.GONE);

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View V = inflater.inflate(R.layout.myvehicles_footer, null);

            listView.addFooterView(V);

        }

        //initialisng the notifications ...
        try{
            //get the notifications items and show them ...
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());


            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }

            // The badge views are found here and reused by onResume and onDrawerClosed, which
            // expect them to be set already.
            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter=(TextView)v.findViewById(R.id.notification_counter);
            if (notification_entities.size() > 0) {
                System.out.println("push , not and size 1: " + notification_entities.size());
                notification_counter.setText(notification_entities.size()+"");
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }else {
                // With zero notifications the badge keeps its layout default here; onResume, which
                // follows onCreate in the activity lifecycle, then hides it explicitly.
                System.out.println("push , not and size 2: " + notification_entities.size());
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }




    }

    /**
     * Converts dp to pixels by multiplying by the display density. For example, 15.5 dp at density
     * 3.0 gives 46.5, which the caller's int cast truncates to 46.
     */
    @Override
    public float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }


/**
 * Closes both drawers when the screen stops, so it comes back with them shut.
 */
@Override
    protected void onStop () {

        super.onStop();
        mDrawerLayout.closeDrawers();

    }

    /**
     * Finishes directly instead of calling super, which lets it apply its own exit animation.
     */
    @Override
    public void onBackPressed ()
    {
        finish();
        overridePendingTransition(R.anim.defff,R.anim.right_out );

    }



    /**
     * Marks the app as in the foreground and refreshes the notification empty state and badge, so
     * changes made while the screen was away are shown. Any exception is printed and leaves the
     * views unchanged.
     */
    @Override
    protected void onResume () {
        super.onResume();
        RTA.Inforeground=true;

        System.out.println("push , not in the resume  .....");

        try{
            //get the notifications items and show them ...
            notification_entities = CashUtils.GetNotificatios();
            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }

            // The badge is shown when there are notifications and hidden when the count is zero.
            if (notification_entities.size() > 0) {
                notification_counter.setText(notification_entities.size()+"");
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

    }

}
