/*
 * Hosts the vehicle fines screen inside the Dashboard1 shell. onCreate inflates a tablet or phone
 * layout into main_view, wires the home button, both drawers and the footer, and places a
 * vehicle_view_fines_guest fragment in R.id.container, built from the "notificationForm" and
 * "plate" extras. Through the ChangeFinesFragment callback Replace, a fine detail (position 1) or
 * help page (position 2) is added on the back stack, and the position field tells onBackPressed
 * whether to pop it or finish. The notification badge is rebuilt from CashUtils.GetNotificatios in
 * onCreate, onResume and when the left drawer closes. On tablets, header buttons open PopoverViews
 * whose delegate callbacks here tint icons and toggle the shadow overlay, and App Indexing view
 * start and end are recorded in onStart and onStop once onNewIntent has supplied a page id.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.cysaria.rtadubai.Interfaces.ChangeFinesFragment;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.FineItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.tune.Tune;

import java.util.ArrayList;

public class View_fines_pay extends Dashboard1 implements ChangeFinesFragment {
    private static final String TAG = "ViewFines";
    private View v;
    private ImageView notifbubble;
    private RelativeLayout sub_menu;
    private LayoutInflater inflater;
    private RelativeLayout sub_close_noti;
    private FragmentTransaction fragmentTransaction;
    /**
     * Kept so onBackPressed can refer to the detail fragment that Replace adds for position 1.
     */
    private guest_view_fines_pay view_my_fine;
    /**
     * Kept so onBackPressed can refer to the help fragment that Replace adds for position 2.
     */
    private TFN_help_fra helpFra;
    /**
     * Dimming overlay shown while a popover or the right drawer is open; it is hidden again on
     * popover dismiss, right drawer close and any activity result.
     */
    public RelativeLayout shadow;
    private FrameLayout sub_notifmenu;
    private ArrayList<Notification_item> notification_entities;
    private TextView notification_counter;
    private TextView numberofnotifications;
    private GoogleApiClient mClient;
    /**
     * Set only by onNewIntent; onStart and onStop talk to App Indexing only while it is non-null.
     */
    private String pageId;

    private RelativeLayout more_info_menu, setting_menu, Personal_menu;
    private ImageView icon_info, icon_personal, icon_setting, icon_mainMenu;

    /**
     * For a VIEW intent with data, the text after the last slash becomes pageId, so data ending in
     * "/fines/42" gives "42". With no slash at all, lastIndexOf returns -1 and the whole string is
     * kept. Any other action, or null data, leaves pageId unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        String action = intent.getAction();
        String data = intent.getDataString();
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            // the last path segment of the deep link is the page id
            pageId = data.substring(data.lastIndexOf("/") + 1);
            System.out.println("App indexing : Url = " + data);
        }
    }
    /**
     * Does anything only on tablets, whose layout carries four header buttons. Each button opens a
     * PopoverView of its own kind ("info", "setting", "personal", "mainMenu") from
     * R.layout.popover_moreinfo, sized from RTA constants and anchored at the tapped view inside
     * the R.id.rel root. The tapped button's icon stays grey until popoverViewDidDismiss restores
     * white.
     */
    private void Apply_tablet_View(){
        if (RTA.isTablet()) {
            System.out.println("View_fines_pay.Apply_tablet_View :  used is tablet ");

            more_info_menu = (RelativeLayout)v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout)v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout)v.findViewById(R.id.personal_menu);
            // main_menu is inherited from Dashboard1; assigning it here is what lets the right
            // drawer's close handler open the main menu popover through performClick.
            main_menu = (RelativeLayout)v.findViewById(R.id.main_menu);


            icon_info = (ImageView)v.findViewById(R.id.icon_info);
            icon_personal = (ImageView)v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView)v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView)v.findViewById(R.id.icon_mainMenu);

            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    FrameLayout rootView = (FrameLayout)findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("info",getSupportFragmentManager(),View_fines_pay.this,RTA.getContext(),R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));

                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));

                    // Making the activity the delegate routes this popover's show and dismiss
                    // events to the popoverView callbacks below, which drive the shadow and the
                    // icon tints.
                    popoverView.setDelegate(View_fines_pay.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(view), 1, true);

                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    FrameLayout rootView = (FrameLayout)findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting",getSupportFragmentManager(),View_fines_pay.this,RTA.getContext(),R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));

                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.setDelegate(View_fines_pay.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(view), 1, true);
                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    FrameLayout rootView = (FrameLayout)findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal",getSupportFragmentManager(),View_fines_pay.this,RTA.getContext(),R.layout.popover_moreinfo);

                    // The personal popover is taller for a logged-in user than for a guest, so its
                    // height is chosen from RTA.loggedin at the moment of the tap.
                    if(RTA.loggedin){
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    }else{
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.setDelegate(View_fines_pay.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(view), 1, true);
                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    FrameLayout rootView = (FrameLayout)findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu",getSupportFragmentManager(),View_fines_pay.this,RTA.getContext(),R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));

                    popoverView.setDelegate(View_fines_pay.this);

                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(view), 1, true);

                }
            });


        }

    }

    /**
     * Runs before any of the tablet popovers appears, dimming the page behind it.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("View_fines_pay.popoverViewWillShow");

        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {

        System.out.println("View_fines_pay.popoverViewDidShow");


    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {

        System.out.println("View_fines_pay.popoverViewWillDismiss");

    }

    /**
     * All four icons are reset to white, so the grey tint from whichever button opened the popover
     * is cleared without tracking which one it was.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {

        System.out.println("View_fines_pay.popoverViewDidDismiss");

        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    /**
     * True when the activity was started with a "notificationForm" extra.
     */
    boolean fromNotifications = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated by hand and added to main_view, the container supplied by
        // Dashboard1, so the shared shell with its drawers surrounds this screen's content.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        // Only the tablet layout has the header buttons that Apply_tablet_View looks up.
        if (RTA.isTablet()) {
            v = inflater.inflate(R.layout.activity_view_fines_pay_tab, null, false);
        } else {
            v = inflater.inflate(R.layout.activity_view_fines_pay, null, false);
        }

GTM.newInstance(this).TrackScreen("View Fines & Pay");

        main_view.addView(v);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        // Returns to the dashboard. pager_index tells Dashboard1 which page to show, and finish
        // removes this screen so that back does not return to it.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(View_fines_pay.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                finish();
            }
        });
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // The close area is made visible only while the left notification drawer is open, and
        // tapping it closes that drawer.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);

            }
        });
        sub_menu = (RelativeLayout) findViewById(R.id.menu);
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);

            }
        });
        // The right drawer is the menu. The shadow and the RTA.onMenuOpen flag set here are undone
        // in onDrawerClosed.
        sub_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);


            }
        });
        // Tells the two drawers apart by comparing the drawer's id with left_menu. Open events are
        // reported to GTM under different names, and close events either refresh the notification
        // badge or tidy up after the menu.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {

                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                } else {

                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                sub_close_noti.setVisibility(View.GONE);
                // Closing the notification drawer re-reads the cached list so that the badge and
                // empty message match its current size.
                if (drawerView.getId() == left_menu.getId()) {

                    System.out.println("push , not in the notification closed   .....");

                    try {


                        notification_entities = CashUtils.GetNotificatios();

                        // With 3 cached items the empty message is hidden and the counter shows
                        // "3" beside the bubble; with 0 the empty message shows and the counter
                        // and bubble are hidden.
                        if( notification_entities.size() > 0 ){
                            empty_notif.setVisibility(View.GONE);
                        }else{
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

                    } catch (Exception e) {
                        System.out.println("push , exception ...");
                        e.printStackTrace();
                    }

                } else {
                    // After the right menu closes, the flag and shadow set on opening are cleared
                    // and main_menu is clicked; on tablets that runs the listener from
                    // Apply_tablet_View and opens the main menu popover.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }

            }

            @Override
            public void onDrawerStateChanged(int i) {
            }

        });

        // Called after v is inflated and added, since it looks up the tablet buttons inside v.
        Apply_tablet_View();

        // A "notificationForm" extra is passed on to the fines fragment with mode 2 when "plate"
        // is true and mode 1 otherwise, so plate=false gives vehicle_view_fines_guest(1, text).
        // Without the extra, the fragment is built with no arguments.
        String NotificationForm = getIntent().getStringExtra("notificationForm");
        boolean plate = getIntent().getBooleanExtra("plate", false);
        if(NotificationForm != null) {

            fromNotifications = true;
            if(plate){
                vehicle_view_fines_guest = new vehicle_view_fines_guest(2, NotificationForm);
            }else{
                vehicle_view_fines_guest = new vehicle_view_fines_guest(1, NotificationForm);
            }

        }else{
            vehicle_view_fines_guest = new vehicle_view_fines_guest();
        }
        setFragment(vehicle_view_fines_guest);

        try{


            // Fills the badge at start-up. Unlike onResume and the drawer handler, a count of zero
            // here leaves the counter and bubble as the layout defines them.
            notification_entities = CashUtils.GetNotificatios();

            System.out.println("push , not and size : " + notification_entities.size());

            if( notification_entities.size() > 0 ){
                empty_notif.setVisibility(View.GONE);
            }else{
                empty_notif.setVisibility(View.VISIBLE);
            }

            // The badge views are assigned inside this try, after the cache read. onResume and the
            // left drawer handler use them later and depend on this assignment.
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

        }catch(Exception e){

            e.printStackTrace();
        }

        try{
            // Footer setup errors are caught so they cannot stop the screen from opening.
            FooterController.newInstance(this,v).SetUpView_StaticFooter(v);
        }catch(Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Replaces whatever is in R.id.container without a back-stack entry, so back does not bring
     * the previous content back. If commit throws, as FragmentTransaction.commit does once the
     * activity state has been saved, a fresh transaction is built and committed with
     * commitAllowingStateLoss, because a transaction cannot be committed twice.
     */
    protected void setFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.replace(R.id.container, fragment);
        try {
            fragmentTransaction.commit(); // save the changes
        } catch (Exception e) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Adds the fragment over the current one and records the step as "frag2", so popBackStack in
     * onBackPressed can remove it. The animations are right_in on entry and right_out when popped,
     * with defff in the other two slots. The fallback mirrors setFragment but also catches a
     * failure of the retry.
     */
    protected void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack("frag2");
        try {
            fragmentTransaction.commit(); // save the changes
        } catch (Exception e) {
            try {
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
                fragmentTransaction.add(R.id.container, fragment);
                fragmentTransaction.addToBackStack("frag2");
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }


    /**
     * Closes any open drawer. When onStart recorded a page view, this reports its end to App
     * Indexing and disconnects the client; the callback only logs, and errors are ignored.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();
        try {
            if (pageId != null) {
                Uri APP_URI = Uri.parse("https://play.google.com/store/apps/details?id=com.cysaria.rtadubai");
                PendingResult<com.google.android.gms.common.api.Status> result = AppIndex.AppIndexApi.viewEnd(mClient,
                        this, APP_URI);
                result.setResultCallback(new ResultCallback<com.google.android.gms.common.api.Status>() {
                    @Override
                    public void onResult(com.google.android.gms.common.api.Status status) {
                        if (status.isSuccess()) {
                            System.out
                                    .println("App Indexing API: Recorded recipe view end successfully.");
                        } else {
                            System.out
                                    .println("App Indexing API: There was an error recording the recipe view."
                                            + status.toString());
                        }
                    }
                });
                mClient.disconnect();
            }

        } catch (Exception e) {
        }
    }

    /**
     * 0 while only the fines list is shown, 1 after Replace added a fine detail, and 2 after it
     * added the help page.
     */
    private int position = 0;
    /**
     * With a detail or help fragment on top, back pops the back-stack entry made by addFragment,
     * which shows the list again, and returns position to 0. Otherwise the activity finishes with
     * the bottom_out animation.
     */
    @Override
    public void onBackPressed() {
        if (position == 1) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(view_my_fine);
            try {
                fragmentManager.popBackStack();
            } catch (Exception e) {
            }
            position = 0;
        } else if (position == 2) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(helpFra);
            try {
                fragmentManager.popBackStack();
            } catch (Exception e) {
            }
            position = 0;
        } else {
            finish();
            overridePendingTransition(R.anim.defff, R.anim.bottom_out);
        }

    }
    /**
     * The fines list fragment, created in onCreate and placed in the container by setFragment.
     */
    private vehicle_view_fines_guest vehicle_view_fines_guest;
    /**
     * Callback from the fines fragments. pos 1 builds a guest_view_fines_pay for the given
     * FineItem and pos 2 builds a TFN_help_fra, and each is added on the back stack; any other
     * value only updates position. Errors while adding the detail fragment are swallowed.
     */
    @Override
    public void Replace(int pos, boolean from, FineItem finesModel) {
        position = pos;
        if (position == 1) {

            view_my_fine = new guest_view_fines_pay(finesModel);
            try{
                addFragment(view_my_fine);
            }catch(Exception e){

            }
        }else if(position == 2){
            helpFra = new TFN_help_fra();
            addFragment(helpFra);
        }
    }
    /**
     * Clears the shadow whenever a started activity returns, whatever its request or result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shadow.setVisibility(View.GONE);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // RTA.Inforeground is true from onStart or onResume until the next onPause.
        RTA.Inforeground = false;
    }

    /**
     * Each resume marks the app as in the foreground, rebuilds the notification badge, reports a
     * session to Tune and sets up the footer again. Each step has its own try, so a failure in one
     * does not skip the others.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;

        System.out.println("push , not in the resume  .....");

        try {


            // The notification list is re-read on every resume.
            notification_entities = CashUtils.GetNotificatios();

            // Unlike onCreate, a count of zero here hides the counter and bubble explicitly, so a
            // badge left over from an earlier count is cleared.
            if( notification_entities.size() > 0 ){
                empty_notif.setVisibility(View.GONE);
            }else{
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


        }catch(Exception e){
            System.out.println("push , exception ...");
            e.printStackTrace();
        }


        // Sends the referral source and a session to the Tune SDK; failures are only logged.
        try {
            Tune.getInstance().setReferralSources(this);
            Tune.getInstance().measureSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            FooterController.newInstance(this,v).SetUpView_StaticFooter(v);
        }catch(Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Marks the app as in the foreground. When onNewIntent has set pageId, it also connects the
     * App Indexing client and records a "View fines" view for the app's store URI, which onStop
     * later ends. The result callback only logs the outcome.
     */
    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");


        RTA.Inforeground = true;
        try {
            if (pageId != null) {
                mClient.connect();
                Uri APP_URI = Uri.parse("https://play.google.com/store/apps/details?id=com.cysaria.rtadubai");
                Uri WEB_URL = Uri.parse("https://play.google.com/store/apps/details?id=com.cysaria.rtadubai");
                PendingResult<com.google.android.gms.common.api.Status> result = AppIndex.AppIndexApi.view(mClient,
                        this, APP_URI,
                        "View fines", WEB_URL, null);
                result.setResultCallback(new ResultCallback<com.google.android.gms.common.api.Status>() {
                    @Override
                    public void onResult(com.google.android.gms.common.api.Status status) {
                        if (status.isSuccess()) {
                            System.out
                                    .println("App Indexing API: Recorded page view successfully.");
                        } else {
                            System.out
                                    .println("App Indexing API: There was an error recording the page view."
                                            + status.toString());
                        }
                    }
                });


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
