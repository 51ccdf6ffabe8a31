/*
 * Shows the RTA services catalogue as a stack of list fragments and keeps the notification badge,
 * the drawers and, on tablets, the header popovers in step with it. onCreate picks the tablet or
 * phone layout, shows a progress dialog and asks RTAServices_Model for all services. The model
 * answers through onRTAServicesSuccess or onRTAServicesFail, and success places the root
 * Services_l1_fra with the service groups. Deeper levels arrive through
 * ChangeFragmentRenewLicense(int, Boolean, Object), which stacks fragments and records the depth
 * in posFrag that onBackPressed unwinds. The badge is rebuilt from CashUtils.GetNotificatios in
 * onCreate, onResume and when the notification drawer closes.
 */
package com.cysaria.rtadubai.rightMenu.infoMenu;

import android.app.ProgressDialog;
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.serviceDashboard.Driver.renew_fra1_guest;

import java.util.ArrayList;

/**
 * Acts as the delegate for both the services request and the fragment navigation callbacks, so the
 * model and navigation callers must be handed this instance to reach it.
 */
public class RTA_services extends Dashboard1 implements RTAServices_Model.RTAServicesDelegate, ChangeFragmentRenewLicense {

    public static String grpname;
    /**
     * Latest fragment created for each navigation depth by ChangeFragmentRenewLicense;
     * onBackPressed refers to level2 and level3 when unwinding.
     */
    public Fragment level1;
    public Fragment level2;
    public Fragment level3;
    ProgressDialog progressDialog;
    RTAServices_Model rtaServices_model;
    RelativeLayout sub_menu;
    FrameLayout sub_notifmenu;
    RelativeLayout sub_close_noti;
    /**
     * Current navigation depth, starting at 1 for the root list. Only 2 and 3 are unwound one step
     * by onBackPressed; 1 and any other value finish the activity.
     */
    int posFrag = 1;
    private RelativeLayout main_menu2;
    private ImageView icon_mainMenu;
    private RelativeLayout more_info_menu;
    private RelativeLayout setting_menu;
    private RelativeLayout Personal_menu;
    private LayoutInflater inflater;
    private FragmentTransaction fragmentTransaction;
    private View contentView;
    private ImageView icon_info;
    private ImageView icon_personal;
    private ImageView icon_setting;
    private TextView numberofnotifications;
    private ArrayList<Notification_item> notification_entities;
    private TextView notification_counter;
    private ImageView notifbubble;

    /**
     * Runs only on tablets, where it wires the four header buttons so each opens a PopoverView
     * anchored on the tapped view inside the R.id.rel frame, with this activity as the popover
     * delegate. On phones nothing is looked up, so the icon fields stay unset. It reads
     * contentView, so it must run after onCreate has inflated the layout.
     */
    private void Apply_tablet_View() {

        if (RTA.isTablet()) {
            System.out.println("RTA_services.Apply_tablet_View :  used is tablet ");
            more_info_menu = (RelativeLayout) contentView
                    .findViewById(R.id.menu);

            setting_menu = (RelativeLayout) contentView
                    .findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) contentView
                    .findViewById(R.id.personal_menu);
            // Replaces the inherited main_menu with the tablet header button. onDrawerClosed later
            // calls main_menu.performClick(), so on tablets closing the right drawer opens the
            // main menu popover.
            main_menu = (RelativeLayout) contentView
                    .findViewById(R.id.main_menu);


            icon_info = (ImageView) contentView
                    .findViewById(R.id.icon_info);
            icon_personal = (ImageView) contentView
                    .findViewById(R.id.icon_personal);
            icon_setting = (ImageView) contentView
                    .findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) contentView
                    .findViewById(R.id.icon_mainMenu);


            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), RTA_services.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    // The grey tint marks the button whose popover is open; popoverViewDidDismiss
                    // turns it back to white.
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(RTA_services.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });


            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), RTA_services.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(RTA_services.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });


            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), RTA_services.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // Width is the same in both cases; only the height differs between a logged-in
                    // user and a guest.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(RTA_services.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });


            main_menu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), RTA_services.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(RTA_services.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
        } else {
            //mobile
            System.out.println("RTA_services.Apply_tablet_View :  used is Mobile ");


        }

    }

    /**
     * Dims the content behind the popover; popoverViewDidDismiss hides the shadow again.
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
     * Resets all four header icons to white, so it does not matter which button opened the popover
     * that just closed.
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


    /**
     * The layout variant is picked by RTA.isTablet(); only the tablet layout is searched for the
     * header buttons in Apply_tablet_View.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        if (RTA.isTablet())
            contentView = inflater.inflate(R.layout.activity_rta_services_tab, null, false);
        else
            contentView = inflater.inflate(R.layout.activity_rta_services, null, false);

        super.onCreate(savedInstanceState);

        // The dialog stays up until one of the two model callbacks dismisses it. The delegate is
        // set before getAllServices so a result cannot arrive while no delegate is registered.
        progressDialog = CustomProgressDialog.ctor(RTA_services.this);
        progressDialog.show();
        rtaServices_model = new RTAServices_Model(this);
        rtaServices_model.setRtaServicesDelegate(this);
        rtaServices_model.getAllServices();

        // contentView is attached to the inherited main_view. Later lookups use either contentView
        // or the activity's findViewById, which searches the whole window.
        main_view.addView(contentView);
        RelativeLayout home = (RelativeLayout) contentView.findViewById(R.id.home);
        // Sets the shared pager index to the dashboard entry, starts Dashboard1 and finishes this
        // activity so Back does not return here.
        home.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RTA.pager_index = RTA.index_Dashboard_fra;//home
                Intent intent = new Intent(RTA_services.this, Dashboard1.class);
                startActivity(intent);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }
        });


        // The inherited shadow field is pointed at this layout's overlay; popovers and the right
        // drawer show and hide it.
        shadow = (RelativeLayout) contentView.findViewById(R.id.shadow);


        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);


        shadow = (RelativeLayout) contentView.findViewById(R.id.shadow);
        // The close strip is shown only while the notification drawer is open. Tapping it hides
        // the strip and closes the left drawer, and onDrawerClosed hides it too when the drawer is
        // swiped shut.
        sub_close_noti = (RelativeLayout) contentView.findViewById(R.id.closenotimenu);

        sub_close_noti.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
        sub_menu = (RelativeLayout) findViewById(R.id.menu);
        sub_notifmenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        // Opening the right drawer shows the shadow and reports the menu as open; the right-drawer
        // branch of onDrawerClosed reverses both.
        sub_menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });


        // Drawers are told apart by id: the view whose id equals left_menu is the notification
        // drawer, and any other drawer is treated as the main hamburger menu.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {


                if (drawerView.getId() == left_menu.getId()) {

                    // An analytics event is pushed each time a drawer finishes opening, with a
                    // different event for each drawer.
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");


                } else {

                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");


                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {


                sub_close_noti.setVisibility(View.GONE);


                // When the notification drawer closes, the cache is read again so notifications
                // handled inside the drawer are reflected in the badge. Any exception is printed
                // and the badge keeps its previous state.
                if (drawerView.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");
                    try {
                        RTA_services.this.notification_entities = CashUtils.GetNotificatios();
                        if (RTA_services.this.notification_entities.size() > 0) {


                            empty_notif.setVisibility(View.GONE);
                        } else
                            empty_notif.setVisibility(View.VISIBLE);

                        if (RTA_services.this.notification_entities.size() > 0) {
                            // The counter shows the list size as text; three cached notifications
                            // display as "3".
                            notification_counter.setText(RTA_services.this.notification_entities.size() + "");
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
                    // Right drawer closed: the menu is reported closed, the shadow is removed, and
                    // main_menu is clicked, which runs whatever listener the current main_menu
                    // holds.
                    RTA_services.this.onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Called after the layout is attached and shadow is assigned, because the popover
        // callbacks it enables use shadow.
        Apply_tablet_View();

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();


        renew_fra1_guest.setupUI(contentView, RTA_services.this);


        // The badge views are looked up at the start of this try, before GetNotificatios, so later
        // refreshes in onResume and onDrawerClosed can still use them if that call throws.
        try {
            notifbubble = (ImageView) contentView.findViewById(R.id.notifbubble);
            notification_counter = (TextView) contentView.findViewById(R.id.notification_counter);
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());
            if (notification_entities.size() > 0)
                empty_notif.setVisibility(View.GONE);
            else
                empty_notif.setVisibility(View.VISIBLE);

            // With no notifications the bubble and counter keep their visibility from the layout
            // here. onResume and onDrawerClosed hide them explicitly.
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

        try {
            // Wrapped so a footer failure does not abort the rest of onCreate; onResume builds the
            // footer again.
            FooterController.newInstance(RTA_services.this, contentView).SetUpView_StaticFooter(contentView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Replaces whatever is in the container without a back stack entry. It is used for the root
     * list, so Back at depth 1 finishes the activity rather than revealing an empty container.
     */
    protected void setFragment(Fragment fragment) {


        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.isAddToBackStackAllowed();

        fragmentTransaction.replace(R.id.container, fragment);
        // If commit throws, for example after the activity state was saved, the replace is redone
        // on a new transaction without state-loss checks. In that case the change may be lost on recreation.
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    /**
     * Adds the fragment on top of the current one and records a back stack entry named "frag2" for
     * every add, so each popBackStack in onBackPressed removes the most recent level. The
     * animations are enter right_in, exit defff, pop-enter defff and pop-exit right_out.
     */
    protected void addFragment(Fragment fragment) {


        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.right_in,
                R.anim.defff,
                R.anim.defff,
                R.anim.right_out);
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack("frag2");

        // Same fallback as in setFragment, rebuilt with the animations and back stack entry.
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.right_in,
                    R.anim.defff,
                    R.anim.defff,
                    R.anim.right_out);
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.addToBackStack("frag2");
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    /**
     * Closes any open drawer when the activity stops, so it does not come back with a drawer still
     * open.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();
    }

    /**
     * Unwinds one level per press. For example, at depth 3 Back pops level3 and leaves posFrag at
     * 2, the next press pops level2 and leaves 1, and the press after that finishes the activity.
     */
    @Override
    public void onBackPressed() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        if (posFrag == 1) {
            finish();
        } else if (posFrag == 2) {
            fragmentTransaction.remove(level2);
            fragmentManager.popBackStack();
            posFrag--;
        } else if (posFrag == 3) {
            fragmentTransaction.remove(level3);
            fragmentManager.popBackStack();
            posFrag--;
        } else {
            finish();
        }


        // The slide-out transition is applied in every branch, including the ones that finish.
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }


    /**
     * The dismiss goes through runOnUiThread so it works whichever thread the model uses for the
     * callback. The root list is installed with setFragment, so posFrag stays at 1.
     */
    @Override
    public void onRTAServicesSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
        //Get the list of groups
        ArrayList<GroupService> groups;
        if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("en") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            groups = rtaServices_model.rtaServices_entity.getGroupServices();
        } else {
            groups = rtaServices_model.rtaServices_entity.getGroupServices();
        }
        Log.d("RTA_services", "onRTAServicesSuccess: ");
        setFragment(new Services_l1_fra(groups, 1));


    }

    /**
     * Dismissing is wrapped in try because the dialog may no longer be attached when the failure
     * arrives; the error popup is shown after it.
     */
    @Override
    public void onRTAServicesFail(String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    progressDialog.dismiss();
                } catch (Exception exception) {
                }

            }
        });
        PopUp.uiShowError_Portraite(RTA_services.this, "", "");
    }

    /**
     * Posts a long toast to the UI thread, so it can be called from any thread.
     */
    void uIToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RTA_services.this, message,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * This overload and the next two do nothing here; only the (int, Boolean, Object) overload
     * drives navigation in this activity.
     */
    @Override
    public void ChangeFragmentRenewLicense(int pos, String xml, String token, String plateDetails, String transactionId, String TFN) {

    }

    @Override
    public void ChangeFragmentRenewLicense(int pos, String xml, String token) {

    }

    @Override
    public void ChangeFragmentRenewLicense(ArrayList<CorierItem> corierItems, ArrayList<Collection_center> centerItems, String element, String TrId, String TFN) {

    }

    /**
     * Records pos as the new depth, builds a Services_l1_fra for pos 1 to 3 from params, keeps it
     * in the matching level field and stacks it with addFragment. For example, pos 2 with a
     * group's params sets posFrag to 2 and stores the new list in level2, which the next Back
     * press pops.
     */
    @Override
    public void ChangeFragmentRenewLicense(int pos, Boolean page, Object params) {
        posFrag = pos;

        Fragment fragment = null;

        if (pos == 1) {
            level1 = new Services_l1_fra(params, pos);
            fragment = level1;
        } else if (pos == 2) {
            level2 = new Services_l1_fra(params, pos);
            fragment = level2;

        } else if (pos == 3) {
            level3 = new Services_l1_fra(params, pos);
            fragment = level3;
        }

        addFragment(fragment);


    }

    /**
     * These are the PersistableBundle overloads; both re-apply the locale stored in shared
     * preferences to the application context.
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
     * RTA.Inforeground is false while the activity is not visible; onStart and onResume set it
     * back to true.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RTA.Inforeground = false;


    }

    /**
     * Re-reads the cached notifications so ones that arrived while the activity was away show in
     * the badge, then builds the footer again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;
        System.out.println("push , not in the resume  .....");
        try {
            RTA_services.this.notification_entities = CashUtils.GetNotificatios();
            // Same badge refresh as in onDrawerClosed.
            if (RTA_services.this.notification_entities.size() > 0) {


                empty_notif.setVisibility(View.GONE);
            } else
                empty_notif.setVisibility(View.VISIBLE);

            if (RTA_services.this.notification_entities.size() > 0) {
                notification_counter.setText(RTA_services.this.notification_entities.size() + "");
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

        try {
            FooterController.newInstance(RTA_services.this, contentView).SetUpView_StaticFooter(contentView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Marks the app as in the foreground as soon as the activity becomes visible, before onResume
     * runs.
     */
    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground = true;

    }
}
