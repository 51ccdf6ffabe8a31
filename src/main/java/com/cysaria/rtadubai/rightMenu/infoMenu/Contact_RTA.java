/*
 * Builds the contact screen on top of the Dashboard1 shell: it inflates a tablet or phone layout
 * into the inherited main view, then wires the home button, the left notification drawer, the
 * right menu drawer, the call and email buttons, a map and the footer. The map shows a fixed
 * office marker and, when the tracker reports a location, a marker for the device. The
 * notification count is read from CashUtils in onCreate, in onResume and when the left drawer
 * closes, and it drives the counter, the bubble and the empty-list view. On tablets the menu
 * buttons open popovers, with this activity as their delegate, which greys the tapped icon while a
 * popover is open and restores every icon and the shadow on dismiss.
 */
package com.cysaria.rtadubai.rightMenu.infoMenu;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.MapFragment;
import com.google.android.m4b.maps.OnMapReadyCallback;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;

import java.util.ArrayList;

public class Contact_RTA  extends Dashboard1 implements  OnMapReadyCallback
{
    GoogleMap map;
    FrameLayout sub_notifmenu;
    /**
     * Last list read from CashUtils; it is refreshed on create, on resume and on left-drawer
     * close, and only its size is used.
     */
    private ArrayList<Notification_item> notification_entities ;
    private TextView numberofnotifications;
    RelativeLayout sub_menu,sub_close_noti;
    /**
     * These menu views and the four icons below are bound only by Apply_tablet_View on tablets; on
     * phones they stay null.
     */
    private RelativeLayout more_info_menu,setting_menu,Personal_menu,main_menu2;

    private ImageView icon_info,icon_setting,icon_personal,icon_mainMenu ;
    /**
     * Bound in onCreate before the first cache read; onResume and onDrawerClosed use them to show
     * or hide the count.
     */
    private TextView notification_counter;
    private ImageView notifbubble;
    /**
     * On tablets, binds the four toolbar buttons of the inflated view and gives each a click that
     * opens a popover of popover_moreinfo, tagged info, setting, personal or mainMenu, sized from
     * the matching RTA constants, anchored to the tapped view inside the rel frame and delegated
     * to this activity. The tapped icon is greyed to #9f9f9f until popoverViewDidDismiss whitens
     * all four. It needs v inflated first; on phones it only logs.
     */
    private void Apply_tablet_View()
    {

        if(RTA.isTablet())
        {

            System.out.println("Contact_RTA.Apply_tablet_View :  used is tablet ");

            more_info_menu=(RelativeLayout)v.findViewById(R.id.menu);
            setting_menu=(RelativeLayout)v.findViewById(R.id.settings);
            Personal_menu=(RelativeLayout)v.findViewById(R.id.personal_menu);
            // main_menu is an inherited field; the right drawer's close handler clicks it, which
            // on tablets opens the mainMenu popover wired below.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);

            icon_info=(ImageView) v.findViewById(R.id.icon_info);
            icon_personal=(ImageView)v.findViewById(R.id.icon_personal);
            icon_setting=(ImageView)v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);


            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    PopoverView popoverView= new PopoverView("info",getSupportFragmentManager(),Contact_RTA.this,RTA.getContext(),R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point( RTA.popover_more_info_width, RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Contact_RTA.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView= new PopoverView("setting",getSupportFragmentManager(),Contact_RTA.this,RTA.getContext(),R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point( RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Contact_RTA.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView= new PopoverView("personal",getSupportFragmentManager(),Contact_RTA.this,RTA.getContext(),R.layout.popover_moreinfo);
                    // The popover height depends on RTA.loggedin, taking either the logged-in or
                    // the guest height constant.
                    if(RTA.loggedin)
                    {
                        popoverView.setContentSizeForViewInPopover(new Point( RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    }
                    else
                    {
                        popoverView.setContentSizeForViewInPopover(new Point( RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Contact_RTA.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView= new PopoverView("mainMenu",getSupportFragmentManager(),Contact_RTA.this,RTA.getContext(),R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point( RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(Contact_RTA.this);
                    icon_mainMenu .setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);


                }
            });



        }else
        {
            System.out.println("Contact_RTA.Apply_tablet_View :  used is Mobile ");

        }

    }


    @Override
    public void popoverViewWillShow(PopoverView view) {

        System.out.println("Contact_RTA.popoverViewWillShow");
        // The inherited shadow is shown under any popover; popoverViewDidDismiss hides it again.
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("Contact_RTA.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("Contact_RTA.popoverViewWillDismiss");
    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("Contact_RTA.popoverViewDidDismiss");

        // All four icons are reset, not only the tapped one, because the delegate does not check
        // which popover closed. The icons are bound only on tablets, which is also the only path
        // here that opens a popover.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);

    }

    /**
     * Root of the inflated layout; every lookup through v searches only this screen's content.
     */
    private View v;
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        // Tablets get activity_contact__rt_tab and phones activity_contact__rt; the chosen layout
        // has to hold every id looked up through v below.
        if(RTA.isTablet()){
            v = inflater.inflate(R.layout.activity_contact__rt_tab, null, false);
        }else {
            v = inflater.inflate(R.layout.activity_contact__rt, null, false);
        }

        main_view.addView(v);
        // The inherited shadow field is pointed at this layout's shadow view, so the drawer and
        // popover handlers toggle the one on this screen.
        shadow  = (RelativeLayout) v.findViewById(R.id.shadow);
        RelativeLayout back = (RelativeLayout) v.findViewById(R.id.home);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling finish after startActivity removes this screen from the back stack, and
                // the left_in/right_out pair animates the switch.
                RTA.pager_index=RTA.index_Dashboard_fra;
                Intent i=new Intent(Contact_RTA.this,Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }
        });


        sub_notifmenu = (FrameLayout)v.findViewById(R.id.notifmenu);
        shadow=(RelativeLayout)v.findViewById(R.id.shadow);

        // The close overlay appears only while the left drawer is opened by the notification
        // button; tapping it hides the overlay and closes that drawer.
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });

        // Looked up from the whole activity rather than from v. On tablets, Apply_tablet_View
        // later sets a listener on the view with this id inside v, and since a view keeps only its
        // last click listener, the popover handler wins wherever both lookups find the same view.
        sub_menu = (RelativeLayout) findViewById(R.id.menu);
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);}
        });



        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);

                // RTA.onMenuOpen is told the menu opened; onDrawerClosed later sends false through
                // the inherited onMenuOpen.
                RTA.onMenuOpen.menuOpen(true);


            }
        });

        // One listener serves both drawers and tells them apart by comparing the view id with
        // left_menu; any other drawer is handled as the right menu.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) {

            }

            @Override
            public void onDrawerOpened(View view) {
                // open menu
                if(view.getId()==left_menu.getId() )
                {
                    // Opening the left drawer logs a Notification navigation event; the right
                    // drawer logs My Dashboards.
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");

                }else
                {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");

                }
            }

            @Override
            public void onDrawerClosed(View view) {

                // Hidden on every close, so a drawer closed by swiping does not leave the overlay
                // up.
                sub_close_noti.setVisibility(View.GONE);

                if(view.getId()==left_menu.getId() )
                {
                    System.out.println("push , not in the notification closed   .....");
                    try
                    {
                        // Closing the left drawer reads the cache again. With a size of 3 the
                        // counter shows "3" and the bubble shows; with 0 both hide and empty_notif
                        // shows. Any exception leaves the views as they were.
                        notification_entities=CashUtils.GetNotificatios();
                        if(notification_entities.size()>0)
                        {
                            empty_notif.setVisibility(View.GONE);

                        }else
                        {
                            empty_notif.setVisibility(View.VISIBLE);
                        }
                        if(notification_entities.size()>0)
                        {
                            notification_counter.setText(""+notification_entities.size());
                            notification_counter.setVisibility(View.VISIBLE);
                            notifbubble.setVisibility(View.VISIBLE);
                        }else
                        {
                            notification_counter.setVisibility(View.GONE);
                            notifbubble.setVisibility(View.GONE);

                        }
                    }catch (Exception ex)
                    {
                        System.out.println("push , exception ...");
                        ex.printStackTrace();
                    }
                }else
                {

                    // Closing the right drawer reports false, hides the shadow and clicks
                    // main_menu, so on tablets the mainMenu popover opens as the drawer closes.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);

                    main_menu.performClick();
                }


            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });

        // Needs v inflated and shadow bound, both done above, and runs after the drawer wiring.
        Apply_tablet_View();

        CustomFontTextView text = (CustomFontTextView) v.findViewById(R.id.contact);
        // Only the ar locale replaces the contact text; every other locale keeps the layout's
        // text.
        if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("ar")){
            text.setText("المكتب الرئيسي\nص.ب: 000000 \nدبي – الإمارات العربية المتحدة \n8000000\n");
        }


        // Found through the platform fragment manager; onMapReady runs once the map is ready, and
        // until then no markers exist.
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.taxi_map_container);
        mapFragment.getMapAsync(this);


        RelativeLayout call = (RelativeLayout) findViewById(R.id.phone);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number, which needs no permission.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "0097140000000"));
                startActivity(intent);
            }
        });

        RelativeLayout mail = (RelativeLayout) findViewById(R.id.email);
        mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto,
                // with the subject prefilled.
                Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto","contact@office.example", null));
                i.putExtra(Intent.EXTRA_SUBJECT, "Contact Us");
                startActivity(Intent.createChooser(i, "Send email"));
            }
        });

        try{
            // notifbubble and notification_counter are bound before the cache call, so the later
            // updates in onResume and onDrawerClosed can still use them if that call throws.
            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);
            // Unlike onResume and onDrawerClosed, a count of zero here does not hide the counter
            // or the bubble; they keep their layout visibility.
            notification_entities=CashUtils.GetNotificatios();
            System.out.println("push , not and size : "+notification_entities.size());
            if(notification_entities.size()>0)
            {
                empty_notif.setVisibility(View.GONE);
            }else
            {
                empty_notif.setVisibility(View.VISIBLE);
            }
            if(notification_entities.size()>0)
            {
                System.out.println("push , not and size 1: "+notification_entities.size());

                notification_counter.setText(""+notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }else
            {
                System.out.println("push , not and size 2: "+notification_entities.size());
            }
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }

        // Footer setup runs here and again on every resume, and its failures are only printed.
        try {FooterController.newInstance(this , v).SetUpView_StaticFooter(v);}catch (Exception ex){ex.printStackTrace();}

    }
    /**
     * Back only finishes with defff/right_out and does not start Dashboard1 as the home button
     * does, so the previous activity on the stack shows.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both drawers are closed once the screen is no longer visible, so it comes back with them
        // shut.
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        // The office position is fixed, and animateCamera moves from the default view to it at
        // zoom 20.
        LatLng office = new LatLng(25.234123, 55.356326);
        googleMap.setMyLocationEnabled(true);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(office, 20));
        // marker
        googleMap.addMarker(new MarkerOptions()
                .title("Dubai")
                .snippet("Head Office")
                .position(office));

        //current location marker
        gps= new GPSTracker(this);
        // check if GPS enabled
        if(gps.canGetLocation())
        {
            // Reached only when the GPSTracker created just above, kept in gps, reports
            // canGetLocation; the device marker uses its latitude and longitude. RTA.lang 0 gives
            // the English title, and any other value gives this Arabic label prefixed with U+200E,
            // the left-to-right mark.
            final String lab = "موقعي";
            if(RTA.lang ==0){
                googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(gps.getLatitude(), gps.getLongitude()))
                        .title("My Location"));
            }else{
                googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(gps.getLatitude(), gps.getLongitude()))
                        .title("\u200E"+ lab));
            }

        }else
        {
            // can't get location
            // GPS or Network is not enabled
            System.out.println("cant get you location gps is disabled");
        }
    }
    private GPSTracker gps;
    @Override
    public void onSaveInstanceState(Bundle outState,
                                    PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

        // The locale stored in shared preferences is applied again when state is saved and
        // restored, so the stored choice stays in force.
        RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState,
                                       PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);

        RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));

    }

    @Override
    protected void onPause() {
        super.onPause();

        // RTA.Inforeground is false while paused and is set true again by onStart and onResume.
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        RTA.Inforeground=true;
        System.out.println("push , not in the resume  .....");
        try
        {
            // Refreshes the notification state on every resume. As in the drawer-close path, the
            // bubble is hidden here when the count is zero.
            notification_entities=CashUtils.GetNotificatios();
            if(notification_entities.size()>0)
            {
                empty_notif.setVisibility(View.GONE);
            }else
            {
                empty_notif.setVisibility(View.VISIBLE);
            }
            if(notification_entities.size()>0)
            {
                notification_counter.setText(""+notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }else
            {
                notification_counter.setVisibility(View.GONE);
                notifbubble.setVisibility(View.GONE);
            }

        }catch (Exception ex)
        {
            System.out.println("push , exception ...");
            ex.printStackTrace();
        }
        try {FooterController.newInstance(this , v).SetUpView_StaticFooter(v);}catch (Exception ex){ex.printStackTrace();}

    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground = true;
    }
}
