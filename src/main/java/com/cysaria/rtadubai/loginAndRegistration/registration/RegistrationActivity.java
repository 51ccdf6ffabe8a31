/*
 * Runs a two-step account registration screen inside the Dashboard1 shell, using a pager that
 * cannot be swiped and a header whose step-1 indicator can be tapped to go back. onCreate inflates
 * a tablet or phone layout and attaches it to the inherited main_view. It then picks the English
 * or Arabic header views, wires the notification and menu drawers, sets the pager adapter and
 * selects step 1. setPagerCurrentItem maps a logical step to a pager page, with the order reversed
 * for Arabic. The notification count is read from CashUtils in initActivity, onResume and when the
 * left drawer closes. onStart and onStop start and end an app-indexing action on a GoogleApiClient
 * built in onCreate.
 */
package com.cysaria.rtadubai.loginAndRegistration.registration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.iamServices.OtpEntity;
import com.cysaria.rtadubai.backend.Entity.iamServices.UserRegisterdata;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Model.RTAServices_Model;
import com.cysaria.rtadubai.loginAndRegistration.login.Login_IAM;
import com.cysaria.rtadubai.loginAndRegistration.registration.adapter.RegistrationAdapter;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.NonSwipeableViewPager;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.serviceDashboard.Driver.renew_fra1_guest;

import java.util.ArrayList;

public class RegistrationActivity extends Dashboard1 {
    /**
     * Logical step indices, not pager positions: setPagerCurrentItem turns them into page numbers,
     * which differ for Arabic. They are public, static and not final.
     */
    public static int STEP_1 = 0;
    public static int STEP_2 = 1;
    private static final String TAG = "RegistrationActivity";
    public static String grpname;
    /**
     * level2 and level3 are the fragments onBackPressed removes when posFrag is 2 or 3.
     */
    public Fragment level1;
    public Fragment level2;
    public Fragment level3;
    /**
     * Depth of the fragment stack as onBackPressed sees it: 1 finishes the activity, while 2 or 3
     * pops one level and decrements.
     */
    int posFrag = 1;
    private CustomFontTextView step_1_text, step_2_text;
    private ImageView step_1_line, step_2_line;
    /**
     * Reassigned by initActivity, setFragment, addFragment and onBackPressed, so it only ever
     * holds the most recently begun transaction.
     */
    private FragmentTransaction fragmentTransaction;
    private NonSwipeableViewPager viewPager;
    /**
     * Root of the inflated registration layout; most view lookups go through it rather than
     * through the activity.
     */
    private View v;
    private RelativeLayout step_1, step_2, pagerHeader, pagerHeader_ar;
    ProgressDialog progressDialog;
    /**
     * A new OtpEntity is created in onCreate each time the activity is built.
     */
    public OtpEntity user_OTPEntity;
    public UserRegisterdata userFormData;
    RTAServices_Model rtaServices_model;
    private LayoutInflater inflater;
    private RelativeLayout more_info_menu, setting_menu, Personal_menu, main_menu2;
    private ImageView icon_info, icon_setting, icon_personal, icon_mainMenu;
    private TextView numberofnotifications;
    private ArrayList<Notification_item> notification_entities = null;
    private ImageView notifbubble;
    private TextView notification_counter;
    RelativeLayout sub_close_noti;
    RelativeLayout sub_menu;
    FrameLayout sub_notifmenu;

    /**
     * On tablets, each header icon opens a popover anchored to that icon inside the R.id.rel
     * root. Each popover gets its own fixed size from RTA, and the personal one is taller or
     * shorter depending on whether the user is logged in. The pressed icon is greyed until
     * popoverViewDidDismiss.
     */
    private void Apply_tablet_View() {
        // The icon fields that popoverViewDidDismiss recolours are private and are assigned only
        // in this branch.
        if (RTA.isTablet()) {
            System.out.println("RTA_services.Apply_tablet_View :  used is tablet ");
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            // main_menu is inherited rather than declared here. onDrawerClosed later calls
            // performClick on it, so on tablets closing the right drawer runs the popover listener
            // set below.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);


            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);
            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The root comes from the activity, while the anchor frame comes from the
                    // clicked view; the parameter v shadows the layout field v.
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), RegistrationActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width.intValue(), RTA.popover_more_info_height.intValue()));
                    // The grey tint marks the pressed icon; popoverViewDidDismiss resets all four
                    // icons to white.
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(RegistrationActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), RegistrationActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width.intValue(), RTA.popover_settings_height.intValue()));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(RegistrationActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), RegistrationActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // RTA.loggedin is read on every click, so the popover height follows the login
                    // state at that moment, not at setup.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_loggedin.intValue()));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_guest.intValue()));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(RegistrationActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), RegistrationActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width.intValue(), RTA.popover_mainMenu_height.intValue()));
                    popoverView.setDelegate(RegistrationActivity.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
        } else {
            System.out.println("RTA_services.Apply_tablet_View :  used is Mobile ");
        }
    }

    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("RTA_services.popoverViewWillShow");
        // shadow is assigned in initActivity before Apply_tablet_View installs any listener, so it
        // is set by the time a popover can appear.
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

    @Override
    public void popoverViewDidDismiss(PopoverView view) {

        System.out.println("RTA_services.popoverViewDidDismiss");
        // The dismissed popover is not inspected, so every icon is reset whichever popover closed.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before super.onCreate but attached to main_view only after the
        // superclass has run.
        inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (RTA.isTablet()) {
            v = inflater.inflate(R.layout.activity_registration_tablet, null, false);
        } else {
            v = inflater.inflate(R.layout.activity_registration, null, false);
        }
        // Passing a null parent at inflation leaves v detached until addView. Activity-level
        // lookups in initActivity such as R.id.notifmenu can only find views inside v after that
        // call.
        super.onCreate(savedInstanceState);
        Log.d(TAG, "RTASI onCreate: ");
        // add the view

        main_view.addView(v);
        user_OTPEntity = new OtpEntity();

        // Posts the welcome popup 1000 ms later on a Handler tied to the thread running onCreate,
        // so it appears after the screen has been laid out.
        SchedualInfoMessage();
        viewPager = (NonSwipeableViewPager) v.findViewById(R.id.registeration_pager);
        pagerHeader = (RelativeLayout) v.findViewById(R.id.main_header);
        pagerHeader_ar = (RelativeLayout) v.findViewById(R.id.main_header_ar);
        // Only a stored locale equal to "ar" (ignoring case) selects the mirrored header; every
        // other value, including an unknown one, uses the left-to-right header.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
            step_1 = (RelativeLayout) v.findViewById(R.id.step1_header_ar);
            step_2 = (RelativeLayout) v.findViewById(R.id.step2_header_ar);
            pagerHeader.setVisibility(View.GONE);
            pagerHeader_ar.setVisibility(View.VISIBLE);
            step_1_line = (ImageView) v.findViewById(R.id._1_image_ar);
            step_2_line = (ImageView) v.findViewById(R.id._2_image_ar);
            step_1_text = (CustomFontTextView) v.findViewById(R.id._number_1_ar);
            step_2_text = (CustomFontTextView) v.findViewById(R.id._number_2_ar);
        } else {
            step_1 = (RelativeLayout) v.findViewById(R.id.step1_header);
            step_2 = (RelativeLayout) v.findViewById(R.id.step2_header);
            pagerHeader.setVisibility(View.VISIBLE);
            pagerHeader_ar.setVisibility(View.GONE);
            step_1_line = (ImageView) v.findViewById(R.id._1_image);
            step_2_line = (ImageView) v.findViewById(R.id._2_image);
            step_1_text = (CustomFontTextView) v.findViewById(R.id._number_1);
            step_2_text = (CustomFontTextView) v.findViewById(R.id._number_2);
        }
        // Only the step-1 header gets a listener, so tapping the header can move back to step 1
        // but never forward; reaching step 2 needs a call to setPagerCurrentItem(STEP_2).
        handelPagerIndicatorClick();
        // initActivity runs before the adapter is set, so the drawers, notification count and
        // footer are wired before any registration page is created.
        initActivity();
        viewPager.setAdapter(new RegistrationAdapter(getSupportFragmentManager()));
        // Example: with locale "en" this shows page 0; with "ar" it shows page 1, because the
        // Arabic pager holds the steps in reverse order.
        setPagerCurrentItem(STEP_1);
        // Built here and connected in onStart, which always follows onCreate, so onStart and
        // onStop never see a null client.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    private void SchedualInfoMessage() {
        try {
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                public void run() {
                    PopUp.uiShowError_Portraite(RegistrationActivity.this, getResources().getString(R.string.rta_account_sign_up), getResources().getString(R.string.welcom_to_our_registeration));
                }
            }, 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void handelPagerIndicatorClick() {
        step_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPagerCurrentItem(STEP_1);
            }
        });
    }

    /**
     * Header colours follow the logical step, and the pager page is then chosen by locale. For
     * "en", "ru" or "hi" the page equals the step; for "ar" it is swapped. Example:
     * setPagerCurrentItem(STEP_2) under "ar" highlights the step-2 header but shows page 0. For
     * any other locale only the colours change, and an index other than 0 or 1 does nothing.
     */
    public void setPagerCurrentItem(int index) {
        if (index == STEP_1) {
            step_1_line.setBackgroundColor(Color.parseColor("#ee0000"));
            step_2_line.setBackgroundResource(R.drawable._image_unselected);
            step_1_text.setTextColor(Color.parseColor("#ee0000"));
            step_2_text.setTextColor(Color.parseColor("#cecece"));
            if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                viewPager.setCurrentItem(STEP_1);
            } else
            if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
                viewPager.setCurrentItem(STEP_2);
            }
        } else if (index == STEP_2) {
            step_1_line.setBackgroundResource(R.drawable._image_unselected);
            step_2_line.setBackgroundColor(Color.parseColor("#ee0000"));
            step_1_text.setTextColor(Color.parseColor("#cecece"));
            step_2_text.setTextColor(Color.parseColor("#ee0000"));
            if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                viewPager.setCurrentItem(STEP_2);
            } else
            if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
                viewPager.setCurrentItem(STEP_1);
            }
        }

    }

    /**
     * Wires the home button, the left notification drawer, the right menu drawer and its listener,
     * the tablet popovers, the footer and the initial notification count, in that order.
     */
    private void initActivity() {

        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the dashboard tab before starting Dashboard1, then finishes this activity
                // so Back does not return to registration.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(RegistrationActivity.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }
        });
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        /**
         * Initializing layouts for the Notificacions
         */
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // The close overlay is shown only while the notification drawer is open: opening sets it
        // visible and either closing path hides it.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });

        // sub_menu and the tablet more_info_menu both look up R.id.menu. When they resolve to the
        // same view, the popover listener set later in Apply_tablet_View replaces this drawer
        // listener, since a view holds one click listener.
        sub_menu = (RelativeLayout) findViewById(R.id.menu);
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the right drawer also shows the shadow and reports the menu as open;
                // onDrawerClosed reverses both.
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // The left drawer is reported as the notification navigator, and any other drawer
                // as the main navigator.
                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing any drawer hides the close overlay. The left drawer then refreshes the
                // count, and the other one restores the menu state.
                sub_close_noti.setVisibility(View.GONE);
                if (drawerView.getId() == left_menu.getId()) {

                    System.out.println("push , not in the notification closed   .....");
                    try {
                        // Example: a cache with 3 items hides empty_notif and shows the counter
                        // "3" with its bubble; an empty cache shows empty_notif and hides both.
                        notification_entities = CashUtils.GetNotificatios();
                        if (notification_entities.size() > 0) {
                            empty_notif.setVisibility(View.GONE);
                        } else {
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
                    } catch (Exception ex) {
                        System.out.println("push , exception ...");
                        ex.printStackTrace();
                    }
                } else {
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    // Simulates a click on main_menu; on tablets this opens the main-menu popover
                    // through the listener set in Apply_tablet_View.
                    main_menu.performClick();
                }
            }
        });


        // Runs after shadow is assigned, because the popover callbacks it enables toggle shadow.
        Apply_tablet_View();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        renew_fra1_guest.setupUI(v, this);

        // The bubble and counter views are looked up before the try, so a failed cache read does
        // not leave them null for the later refreshes in onResume and onDrawerClosed.
        notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
        notification_counter = (TextView) v.findViewById(R.id.notification_counter);
        try {
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());
            // Unlike onResume and onDrawerClosed, the empty case here leaves the counter and
            // bubble untouched. onResume always follows onCreate and hides them there.
            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }
            if (notification_entities.size() > 0) {
                System.out.println("push , not and size 1: " + notification_entities.size());
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else {
                System.out.println("push , not and size 2: " + notification_entities.size());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Footer setup is repeated in onResume; each call is wrapped so a failure is only
            // printed and does not abort activity setup.
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Replaces the container contents without adding to the back stack, so Back cannot return to
     * the replaced fragment.
     */
    protected void setFragment(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.replace(R.id.container, fragment);
        // If commit throws, the change is rebuilt on a fresh transaction and committed allowing
        // state loss, because a FragmentTransaction may be committed only once.
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Adds on top of the container and pushes a back-stack entry named "frag2". The four
     * animations are enter, exit, pop-enter and pop-exit, so the fragment slides in from the right
     * and slides back out on pop.
     */
    protected void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack("frag2");
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            // Same fallback as setFragment: the whole transaction is rebuilt, because the failed
            // one cannot be committed again.
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.addToBackStack("frag2");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The indexing action is ended before the client is disconnected, since the end call goes
        // through the client.
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        // Closing the drawers here means the activity never returns from the background with a
        // drawer left open.
        mDrawerLayout.closeDrawers();
        client.disconnect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 114 with RESULT_OK, non-null data and an "ok" extra equal to "login"
        // (ignoring case) opens Login_IAM with login_apply set to true. Every other combination
        // only logs, and this activity stays open in all cases.
        if (requestCode == 114) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {

                    String result = data.getStringExtra("ok");
                    if (result != null && result.equalsIgnoreCase("login")) {
                        System.out.println("1 RegistrationSecondStepFragment.onActivityResult  : 1");
                        Intent i = new Intent(this, Login_IAM.class);
                        i.putExtra("login_apply", true);
                        System.out.println("1 Tablet Or mobile here Handle success 1");
                        System.out.println("1 here inside : 4");
                        startActivity(i);
                        overridePendingTransition(R.anim.bottom_in, R.anim.defff);

                    } else {
                        System.out.println("1 RegistrationSecondStepFragment.onActivityResult  : 2");
                    }

                } else {
                    System.out.println("1 RegistrationSecondStepFragment.onActivityResult  : 3");
                }

            } else {
                System.out.println("1 RegistrationSecondStepFragment.onActivityResult  : 4");
            }
        } else {
            System.out.println("1 RegistrationSecondStepFragment.onActivityResult  : 5");
        }

    }

    @Override
    public void onBackPressed() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Example: with posFrag 3, the top back-stack entry is popped and posFrag becomes 2; a
        // second Back pops again to 1, and a third finishes. The visible step back comes from
        // popBackStack undoing the last addFragment.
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
            // Any posFrag outside 1 to 3 also finishes the activity.
            finish();
        }


        // The exit animation is applied in every branch, including after finish.
        overridePendingTransition(R.anim.defff, R.anim.right_out);

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Every save and restore overload calls the superclass first, then reapplies the locale
        // stored in shared preferences to the application context.
        RTA.setLocale(this.getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(this.getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        RTA.setLocale(this.getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        RTA.setLocale(this.getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // RTA.Inforeground is cleared on pause and set again in onStart and onResume, so it is
        // true only while this screen is between resume and pause.
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;
        System.out.println("push , not in the resume  .....");
        try {
            // Same refresh as onDrawerClosed. Because onResume runs on every return to the screen,
            // the badge follows notifications cached while the activity was paused.
            notification_entities = CashUtils.GetNotificatios();
            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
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

    /**
     * Declared here but built in onCreate; onStart connects it and onStop disconnects it.
     */
    private GoogleApiClient client;

    @Override
    protected void onStart() {
        super.onStart();
        client.connect();
        System.out.println("push , not onStart true");
        RTA.Inforeground = true;
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    /**
     * Builds a new view action on each call with a fixed name and URL; onStart and onStop each
     * call it, so the ended action matches the one started.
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
}
