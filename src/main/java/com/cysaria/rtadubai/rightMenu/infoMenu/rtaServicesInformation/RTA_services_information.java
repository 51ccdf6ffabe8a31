/*
 * Places a two-tab pager of services and information inside the inherited dashboard shell, and
 * lets the user drill into up to three levels of service fragments stacked over R.id.container.
 * onCreate inflates the phone or tablet layout, wires the tab headers, the drawers, the
 * notification badge and the footer, then selects the services tab. On tablets the four header
 * buttons open sized popovers; the popover callbacks grey the tapped icon and show the shadow
 * until dismissal restores them. Drill-down arrives through ChangeFragmentRenewLicense, which
 * records the depth in posFrag and adds a fragment to the back stack, and onBackPressed reads
 * posFrag to pop one level or finish. onStart and onStop bracket the app-indexing session on the
 * GoogleApiClient built in onCreate.
 */
package com.cysaria.rtadubai.rightMenu.infoMenu.rtaServicesInformation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.cysaria.rtadubai.Interfaces.ChangeFragmentRenewLicense;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.rta_services.GroupService;
import com.cysaria.rtadubai.backend.Model.RTAServices_Model;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.NonSwipeableViewPager;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.rightMenu.infoMenu.Services_l1_fra;
import com.cysaria.rtadubai.rightMenu.infoMenu.rtaServicesInformation.adapter.ServiceInformationAdapter;
import com.cysaria.rtadubai.serviceDashboard.Driver.renew_fra1_guest;

import java.util.ArrayList;

/**
 * Of the ChangeFragmentRenewLicense overloads implemented here, only the (int, Boolean, Object)
 * one has a body; the other three are empty.
 */
public class RTA_services_information  extends Dashboard1 implements ChangeFragmentRenewLicense {

    /**
     * Exactly 23 characters, the log tag length older Android releases accept.
     */
    final private static String TAG = "RTA_services_informatio";
    static public String grpname;
    /**
     * Current drill-down depth, set by ChangeFragmentRenewLicense; onBackPressed finishes the
     * activity at 1 and at any value outside 1 to 3.
     */
    int posFrag =1;
    /**
     * Most recent fragment created for each depth; a later call at the same depth overwrites the
     * reference.
     */
    public Fragment level1, level2,level3;
    private LayoutInflater inflater;
    private View v;
    private FragmentTransaction fragmentTransaction;
    //progress
    ProgressDialog progressDialog;
    //Services managment
    RTAServices_Model rtaServices_model ;
    private TextView notification_counter;

    /**
     * Last list read from CashUtils; only its size is used, to drive the badge and the
     * empty-notifications view.
     */
    private ArrayList<Notification_item> notification_entities;
    private ImageView notifbubble;

    private NonSwipeableViewPager viewPager;
    private CustomFontTextView services , information;
    /**
     * Logical tab ids, not raw pager pages: under the Arabic locale setPagerCurrentItem maps each
     * to the opposite page.
     */
    private int SERVICES = 0 , INFORMATION = 1 ;
    private LinearLayout pagerHeader ,pagerHeader_ar;
    /**
     * Built at the end of onCreate, connected in onStart and disconnected in onStop, so it is
     * non-null in both callbacks.
     */
    private GoogleApiClient client;
    private RelativeLayout setting_menu, Personal_menu, more_info_menu, main_menu2;
    private ImageView icon_info, icon_mainMenu, icon_personal, icon_setting;
    RelativeLayout sub_close_noti, sub_menu;
    FrameLayout sub_notifmenu;


    /**
     * Acts only on tablets: binds the four header buttons and their icons from v and makes each
     * open a PopoverView anchored to the tapped button. The first string argument selects the
     * popover's kind, and the Point sets its content size from the matching RTA dimensions. On
     * phones nothing is bound, so the icon fields stay null.
     */
    private void  Apply_tablet_View()
    {

        if(RTA.isTablet()){
            System.out.println("RTA_services.Apply_tablet_View :  used is tablet ");
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);
            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);

            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The popover is laid out inside this root, found on the activity window
                    // rather than on v; getFrameForView(view) supplies the rectangle of the tapped
                    // button as the anchor.
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("info",getSupportFragmentManager(),RTA_services_information.this, RTA.getContext(), R.layout.popover_moreinfo);
                    Point size = new Point(RTA.popover_more_info_width, RTA.popover_more_info_height);
                    popoverView.setContentSizeForViewInPopover(size);
                    // Greys the icon while its popover is open; popoverViewDidDismiss resets all
                    // four icons to white.
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(RTA_services_information.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(view), 1, true);

                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("setting",getSupportFragmentManager(),RTA_services_information.this, RTA.getContext(), R.layout.popover_moreinfo);
                    Point size = new Point(RTA.popover_settings_width, RTA.popover_settings_height);
                    popoverView.setContentSizeForViewInPopover(size);
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(RTA_services_information.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(view), 1, true);
                }
            });


            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("personal",getSupportFragmentManager(),RTA_services_information.this, RTA.getContext(), R.layout.popover_moreinfo);

                    // The personal popover keeps the same width but takes the logged-in or the
                    // guest height, depending on RTA.loggedin.
                    if (RTA.loggedin) {


                        Point size = new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin );
                        popoverView.setContentSizeForViewInPopover(size);
                    } else {


                        Point size = new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest);
                        popoverView.setContentSizeForViewInPopover(size);
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(RTA_services_information.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(view), 1, true);


                }
            });


            // main_menu is an inherited field, not the main_menu2 declared here; the right
            // drawer's close handler also triggers this listener through performClick.
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu",getSupportFragmentManager(),RTA_services_information.this, RTA.getContext(), R.layout.popover_moreinfo);
                    Point size = new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height);
                    popoverView.setContentSizeForViewInPopover(size);
                    popoverView.setDelegate(RTA_services_information.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(view), 1, true);

                }
            });

        }
        else
        {
            System.out.println("RTA_services.Apply_tablet_View :  used is Mobile ");
        }

    }
    /**
     * The popover callbacks come from the delegate set in Apply_tablet_View: the shadow shows
     * before a popover appears and is hidden again once it is dismissed.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {


        System.out.println("RTA_services.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);

    }

    @Override
    public void popoverViewDidShow(PopoverView view) {


        System.out.println("RTA_services.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {


        System.out.println("RTA_services.popoverViewWillDismiss");

    }

    /**
     * Resets all four icons, because the view argument is not used to tell which button opened the
     * popover. These icons are bound only in the tablet branch of Apply_tablet_View, so this
     * relies on popovers being opened from there.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {


        System.out.println("RTA_services.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));

        shadow.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is inflated before super.onCreate, but main_view, an inherited container, is
        // used only after super.onCreate has returned.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (RTA.isTablet())
            v = inflater.inflate(R.layout.activity_rta_services_information_tab, null, false);
        else
            v = inflater.inflate(R.layout.activity_rta_services_information, null, false);
        super.onCreate(savedInstanceState);

        Log.d(TAG, "RTASI onCreate: ");
        main_view.addView(v);

        //*****************************************//
        viewPager = (NonSwipeableViewPager) v.findViewById(R.id.services_information_pager);
        pagerHeader = (LinearLayout) v.findViewById(R.id.pager_header);
        pagerHeader_ar = (LinearLayout) v.findViewById(R.id.pager_header_ar);

        // Arabic switches to a separate header row with its own tab views; every other locale uses
        // the default row. The chosen pair is what handelPagerIndicatorClick wires, so it must be
        // assigned first.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
            services = (CustomFontTextView) v.findViewById(R.id.services_ar);
            information = (CustomFontTextView) v.findViewById(R.id.information_ar);
            pagerHeader.setVisibility(View.GONE);
            pagerHeader_ar.setVisibility(View.VISIBLE);
        } else {
            services = (CustomFontTextView) v.findViewById(R.id.services);
            information = (CustomFontTextView) v.findViewById(R.id.information);
            pagerHeader.setVisibility(View.VISIBLE);
            pagerHeader_ar.setVisibility(View.GONE);

        }

        handelPagerIndicatorClick();
        //************************************************//


        initActivity();

        // The adapter is set before setPagerCurrentItem so the requested page exists; SERVICES
        // becomes page 0, or page 1 under Arabic.
        viewPager.setAdapter(new ServiceInformationAdapter(getSupportFragmentManager()));
        setPagerCurrentItem(SERVICES);
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }

    /**
     * Each tab click marks itself as selected (green border, red text) and the other as unselected
     * (grey text). It then moves the pager through setPagerCurrentItem, so the Arabic page swap
     * applies.
     */
    private void handelPagerIndicatorClick() {

        services.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                services.setBackgroundResource(R.drawable.border_from_one_side_selected_green);
                information.setBackgroundResource(R.drawable.border_from_one_side_unselected);
                services.setTextColor(Color.parseColor("#ee0000"));
                information.setTextColor(Color.parseColor("#aaaaaa"));
                setPagerCurrentItem(SERVICES);
            }
        });

        information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                services.setBackgroundResource(R.drawable.border_from_one_side_unselected);
                information.setBackgroundResource(R.drawable.border_from_one_side_selected_green);
                services.setTextColor(Color.parseColor("#aaaaaa"));
                information.setTextColor(Color.parseColor("#ee0000"));
                setPagerCurrentItem(INFORMATION);
            }
        });
    }

    /**
     * Maps a logical tab to a pager page. For en, ru and hi the page equals the index; for ar the
     * two are swapped, so setPagerCurrentItem(SERVICES) under ar shows page 1. Any other locale,
     * or an index other than 0 or 1, leaves the pager where it is. The tab highlight is not
     * touched here.
     */
    public void setPagerCurrentItem(int index) {

        if (index == SERVICES) {
            if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                viewPager.setCurrentItem(SERVICES);
            } else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
                viewPager.setCurrentItem(INFORMATION);
            }
        } else if (index == INFORMATION) {
            if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

                viewPager.setCurrentItem(INFORMATION);
            } else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
                viewPager.setCurrentItem(SERVICES);
            }
        }
    }

    /**
     * Wires the home button, both drawers and their overlays, the tablet popovers, the
     * notification badge and the static footer. Runs once from onCreate, after the header tabs are
     * wired and before the pager adapter is set.
     */
    private void initActivity() {

        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Home resets the shared pager index to the dashboard page, starts Dashboard1 with
                // a left-in, right-out transition, and finishes this screen.
                RTA.pager_index= RTA.index_Dashboard_fra;
                Intent i = new Intent(RTA_services_information.this,Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();

            }
        });





        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        // The notification button and the menu button are found on the whole activity window,
        // while the overlays come from v.
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // The close overlay is visible only while the notification drawer is open; tapping it
        // hides the overlay and closes the left drawer.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });

        sub_menu = (RelativeLayout) findViewById(R.id.menu);


        sub_notifmenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);


            }
        });

        // The right drawer opens with the shadow shown and RTA.onMenuOpen notified; onDrawerClosed
        // reverses both.
        sub_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            // Pushes a GTM navigation event named by the drawer that opened: the left drawer
            // counts as the notification drawer and any other as the main menu.
            public void onDrawerOpened(View drawerView) {

                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                }else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");

                }

            }

            // Closing either drawer hides the notification close overlay. For the left drawer the
            // badge is recomputed from CashUtils: 3 items set the counter to "3" and hide
            // empty_notif, while 0 items hide the badge and show empty_notif. An exception there
            // is printed and ends the refresh. For the right drawer the menu-open state and the
            // shadow are reset and main_menu is clicked, which on tablets opens the main-menu
            // popover.
            public void onDrawerClosed(View drawerView) {


                sub_close_noti.setVisibility(View.GONE);


                if (drawerView.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");
                    try {

                        notification_entities = CashUtils.GetNotificatios();
                        if(notification_entities.size()>0)
                            empty_notif.setVisibility(View.GONE);
                        else
                            empty_notif.setVisibility(View.VISIBLE);

                        if (notification_entities.size() >0) {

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

                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }

            }

            public void onDrawerStateChanged(int newState) {
            }
        });


        Apply_tablet_View();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();


        renew_fra1_guest.setupUI(v,  this);


        // init notification
        try {

            // Initial badge state. The badge views are bound before GetNotificatios, so they are
            // set for later refreshes even if that call throws. With 0 items the badge keeps its
            // layout visibility.
            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());
            if(notification_entities.size()>0)
                empty_notif.setVisibility(View.GONE);
            else
                empty_notif.setVisibility(View.VISIBLE);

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
        // ***************** footer **************

        try {
            // A footer setup failure is printed and does not stop the screen; onResume repeats the
            // same call.
            FooterController.newInstance(this,v).SetUpView_StaticFooter(v);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Replaces whatever is in R.id.container without adding a back stack entry. If commit throws,
     * for example after the state has been saved, the replacement is retried in a new transaction
     * with commitAllowingStateLoss.
     */
    protected void setFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.replace(R.id.container, fragment);
        try {
            fragmentTransaction.commit();
        }catch(Exception e)
        {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }

        return;

    }

    /**
     * Adds the fragment on top of whatever R.id.container holds, so the lower level stays
     * underneath. It also records the fragment on the back stack under "frag2", so popBackStack
     * removes it. Enter slides in from the right and pop-exit slides out to the right. If commit
     * throws, a new transaction with the same animations and back-stack entry is committed with
     * commitAllowingStateLoss.
     */
    protected void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(
                R.anim.right_in, R.anim.defff,
                R.anim.defff, R.anim.right_out);
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack("frag2");
        try {
            fragmentTransaction.commit();
        }catch(Exception e)
        {
            // The failed transaction is not reused; a fresh one repeats every step before the
            // commit that tolerates state loss.
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(
                    R.anim.right_in, R.anim.defff,
                    R.anim.defff, R.anim.right_out);
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.addToBackStack("frag2");
            fragmentTransaction.commitAllowingStateLoss();
        }

        return;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Ends the indexing action started in onStart before the client disconnects, and closes
        // the drawers so none is left open when the screen returns.
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        mDrawerLayout.closeDrawers();

        client.disconnect();
    }

    /**
     * Walks posFrag back one level per press. At depth 3, a press pops the last back-stack entry
     * and sets posFrag to 2, the next press sets it to 1, and the next finishes the activity. The
     * exit animation is applied on every branch.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        if (posFrag == 1) {

            finish();
        } else if (posFrag == 2) {

            fragmentTransaction.remove(level2);
            // popBackStack undoes the most recent addFragment, which is what takes the fragment
            // off screen.
            fragmentManager.popBackStack();
            posFrag = posFrag - 1;

        } else if (posFrag == 3) {

            fragmentTransaction.remove(level3);
            fragmentManager.popBackStack();
            posFrag = posFrag - 1;

        } else {
            finish();
        }
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }


    /**
     * These are the PersistableBundle variants of the save and restore callbacks; both reapply the
     * locale stored in shared preferences to the application context.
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
     * RTA.Inforeground is cleared here and set again in onStart and onResume, so it is true
     * between resume and pause.
     */
    @Override
    protected void onPause() {
        super.onPause();

        RTA.Inforeground = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;
        System.out.println("push , not in the resume  .....");
        // Refreshes the badge on every resume. Like the drawer-close refresh, this path hides
        // the badge when the count drops to 0.
        try {

            notification_entities = CashUtils.GetNotificatios();
            if(notification_entities.size()>0)
                empty_notif.setVisibility(View.GONE);
            else
                empty_notif.setVisibility(View.VISIBLE);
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

        // The footer is rebuilt on every resume, after the badge refresh; a failure is only
        // printed.
        try {
            FooterController.newInstance(this,v).SetUpView_StaticFooter(v);

        }catch(Exception ex){
            ex.printStackTrace();
        }

    }
    /**
     * Connects the client before starting the indexing action that onStop ends.
     */
    @Override
    protected void onStart() {
        super.onStart();

        client.connect();
        System.out.println("push , not onStart true");
        RTA.Inforeground = true;
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    /**
     * Builds the same VIEW action, marked completed, for both the start call in onStart and the
     * end call in onStop; each call creates a new Action object.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("RTA_services_information Page") // TODO: Define a title for the content shown.
                // TODO: Make sure this auto-generated URL is correct.
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    /**
     * Opens drill-down level pos by creating a Services_l1_fra for obj and pos, keeping it in
     * level1, level2 or level3, and adding it over the current content through addFragment.
     * posFrag is set to pos first, so onBackPressed knows how many levels remain. Flag is not
     * used. For a pos outside 1 to 3, fragment stays null and is passed to addFragment as is.
     */
    @Override
    public void ChangeFragmentRenewLicense(int pos, Boolean Flag, Object obj) {
        posFrag = pos;

        Fragment fragment= null;
        if (pos ==1)
        {
            // For level 1, obj must be an ArrayList holding a GroupService at index 2; otherwise
            // the get or the cast throws before any fragment is created.
            Log.d(TAG, "ChangeFragmentRenewLicense: "+((GroupService)
                    ((ArrayList) obj).get(2)).
                            getName_ar());

            level1 = new Services_l1_fra( obj,   pos);
            fragment =level1;
        }

        else if (pos ==2)
        {
            level2 = new Services_l1_fra( obj,   pos);
            fragment =level2;
        }
        else if (pos ==3)
        {
            level3 = new Services_l1_fra( obj,   pos);
            fragment =level3;
        }



        addFragment(fragment);

    }

    /**
     * This overload and the two below have empty bodies, so these calls do nothing on this screen.
     */
    @Override
    public void ChangeFragmentRenewLicense(ArrayList<CorierItem> corierItems, ArrayList<Collection_center> collection_centers, String FullFormatedAddress, String transId, String TFN) {

    }

    @Override
    public void ChangeFragmentRenewLicense(int titleNumber, String title, String tra, String fees, String Type, String licence) {

    }

    @Override
    public void ChangeFragmentRenewLicense(int tra, String titleNote, String description) {

    }

}
