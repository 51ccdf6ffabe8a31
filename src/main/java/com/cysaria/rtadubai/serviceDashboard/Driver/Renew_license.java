/*
 * Runs a multi-step driver licence renewal flow inside the Dashboard1 shell, with fragments
 * stacked in a shared container. onCreate inflates a phone or tablet layout into main_view, wires
 * the notification drawer on the left and the menu drawer on the right, and picks the Arabic or
 * non-Arabic header views. It then places the first guest fragment into R.id.container. Each
 * ChangeFragmentRenewLicense overload records the reached step in position, stacks a new fragment
 * on the back stack and redraws the header. onBackPressed reads position to pop one fragment and
 * restore the earlier header. The notification badge is recounted from CashUtils on create, on
 * resume and whenever the left drawer closes.
 */
package com.cysaria.rtadubai.serviceDashboard.Driver;

import android.app.Activity;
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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ChangeFragmentRenewLicense;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.NonSwipeableViewPager;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.RenewVehicleRegisteration.renew_Delevery_fra;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.RenewVehicleRegisteration.renew_Pay_fra;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.TFN_help_fra;

import java.util.ArrayList;

/**
 * main_view, shadow, mDrawerLayout, left_menu, main_menu, empty_notif and onMenuOpen are used
 * throughout but not declared in this class, so they come from the Dashboard1 hierarchy. Changing
 * them there changes this screen too.
 */
@SuppressWarnings("ALL")
public class Renew_license extends Dashboard1 implements ChangeFragmentRenewLicense {

    /**
     * Root of the inflated content. Most view lookups go through v.findViewById so the ids resolve
     * inside this screen's layout rather than the surrounding shell.
     */
    private View v;

    private LayoutInflater inflater;
    private NonSwipeableViewPager renew_driver_pager;
    private renew_pager_adadpter my_adapter;
    private LinearLayout indicator_linear;
    private LinearLayout indicator_linear_ar;
    private RelativeLayout rel_1;
    private RelativeLayout rel_1_ar;
    private ImageView backimage;
    private ImageView backimage_ar;
    private TextView renew_text;
    private TextView renew_text_ar;
    private ImageView exit_buttom_renew;
    private ImageView exit_buttom_renew_ar;
    private RelativeLayout more_info_menu;
    private RelativeLayout setting_menu;
    private RelativeLayout Personal_menu;
    private RelativeLayout main_menu2;
    private ImageView icon_info;
    private ImageView icon_personal;
    private ImageView icon_setting;
    private ImageView icon_mainMenu;
    private ArrayList<Notification_item> notification_entities;
    private TextView notification_counter;
    private ImageView notifbubble;
    private TextView numberofnotifications;

    /**
     * The four step indicator images and their number labels are bound in onCreate to either the
     * _ar set or the default set, and select_indicator recolours them.
     */
    private ImageView _1_image;
    private ImageView _2_image;
    private ImageView _3_image;
    private ImageView _4_image;

    private TextView _number_1;
    private TextView _number_2;
    private TextView _number_3;
    private TextView _number_4;

    private FrameLayout sub_notifmenu;
    private RelativeLayout sub_menu;
    private RelativeLayout sub_close_noti;
    /**
     * Code of the screen currently on top: 1 to 4 are wizard steps, and 10 and 11 are help
     * overlays. It starts at 0, so pressing back before any step is reached falls through to
     * finish in onBackPressed.
     */
    private int position = 0;
    /**
     * The step fragments are kept in fields so that onBackPressed can refer to the one it is
     * undoing. Each is overwritten every time its step is reached again.
     */
    private renew_Delevery_fra renew_delevery;
    private renew_Pay_fra renew_pay_fra;
    private TFN_help_fra helpFra;

    private renew_fra1_registered registered;
    private renew_fra1_guest guest;
    /**
     * Transaction started by onBackPressed and reused across calls; setFragment and the add
     * methods use their own local transactions instead.
     */
    private FragmentTransaction fragmentTransaction;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The inherited main_view, mDrawerLayout and shadow are used right after this call, so
        // nothing below may move above it.
        super.onCreate(savedInstanceState);

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // Tablets get a layout carrying the popover header buttons that Apply_tablet_View looks
        // up; phones get one with the home button handled just below.
        if (RTA.isTablet()) {
            v = inflater.inflate(R.layout.activity_renew_license_tab, null, false);
        } else {
            v = inflater.inflate(R.layout.activity_renew_license, null, false);
        }
        // The inflated tree is attached to the inherited main_view, so it is drawn within the
        // shell's drawers and footer.
        main_view.addView(v);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);


        // Only the phone layout has a home button. It sets RTA.pager_index before launching
        // Dashboard1, then calls finish so this screen is not left beneath it, and plays
        // bottom_out as the exit animation.
        if (!RTA.isTablet()) {
            RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
            home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RTA.pager_index = RTA.index_Dashboard_fra;
                    Intent i = new Intent(Renew_license.this, Dashboard1.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                    finish();
                }
            });
        }

        //==================== Notifications Controller
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // The close overlay is only made visible while the notification drawer is opening. Tapping
        // it hides the overlay and closes the left drawer; onDrawerClosed hides it again in case
        // the drawer was closed by a swipe.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
        sub_menu = (RelativeLayout) findViewById(R.id.menu);


        // The notification icon shows the close overlay first, then opens the left drawer, so the
        // overlay is in place while the drawer slides in.
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        // The menu button shows the shadow and sends menuOpen(true). onDrawerClosed undoes both
        // when any drawer other than left_menu closes.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });
        // Both drawers share this one listener. A drawer is treated as the notification drawer
        // only when its id equals left_menu's id; every other drawer takes the menu branch.
        mDrawerLayout.addDrawerListener(
                new DrawerLayout.DrawerListener() {
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                    }

                    // One GTM event is pushed per opening, with a separate event name for each
                    // drawer. A fresh GTM instance is requested each time.
                    public void onDrawerOpened(View drawerView) {
                        if (drawerView.getId() == left_menu.getId()) {
                            final GTM instance = GTM.newInstance(RTA.getContext());
                            instance.Push_Notification_Navigator("Notification");
                        } else {
                            final GTM instance = GTM.newInstance(RTA.getContext());
                            instance.Push_Humburger_MainNavigator("My Dashboards");
                        }
                    }

                    // The close overlay is hidden on every close. Closing the notification drawer
                    // recounts the cached notifications, because items may have been read or
                    // cleared while it was open; closing the menu drawer resets the menu state
                    // instead.
                    public void onDrawerClosed(View drawerView) {

                        sub_close_noti.setVisibility(View.GONE);
                        if (drawerView.getId() == left_menu.getId()) {
                            System.out.println("push , not in the notification closed   .....");
                            try {
                                // Example: with 3 cached notifications, empty_notif is hidden, the
                                // counter reads "3" and the bubble is shown. With 0, empty_notif
                                // is shown and both the counter and the bubble are hidden. Any
                                // exception is printed, and the views keep whatever state they had
                                // before.
                                notification_entities = CashUtils.GetNotificatios();
                                if (notification_entities.size()> 0 ){
                                    empty_notif.setVisibility(View.GONE);
                                }else{
                                    empty_notif.setVisibility(View.VISIBLE);
                                }
                                if (notification_entities.size() > 0) {
                                    notification_counter.setText("" + notification_entities.size());
                                    notification_counter.setVisibility(View.VISIBLE);
                                    notifbubble.setVisibility(View.VISIBLE);

                                } else {
                                    notifbubble.setVisibility(View.GONE);
                                    notification_counter.setVisibility(View.GONE);
                                }
                            } catch (Exception ex) {
                                System.out.println("push , exception ...");
                                ex.printStackTrace();
                            }
                        } else {
                            onMenuOpen.menuOpen(false);
                            shadow.setVisibility(View.GONE);
                            // Simulates a tap on main_menu so that its current click handler runs.
                            // On tablets that handler is the main menu popover set in
                            // Apply_tablet_View.
                            main_menu.performClick();
                        }
                    }

                    public void onDrawerStateChanged(int newState) {
                    }
                }

        );

        //========================================== PopOver
        Apply_tablet_View();
        //==============  indicators
        indicator_linear = (LinearLayout) v.findViewById(R.id.indicator_linear);
        indicator_linear_ar = (LinearLayout) v.findViewById(R.id.indicator_linear_ar);
        // Only the exact locale "ar", compared ignoring case, selects the _ar indicator views;
        // every other locale uses the default set.
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
            _1_image = (ImageView) v.findViewById(R.id._1_image_ar);
            _2_image = (ImageView) v.findViewById(R.id._2_image_ar);
            _3_image = (ImageView) v.findViewById(R.id._3_image_ar);
            _4_image = (ImageView) v.findViewById(R.id._4_image_ar);

            _number_1 = (TextView) v.findViewById(R.id._number_1_ar);
            _number_2 = (TextView) v.findViewById(R.id._number_2_ar);
            _number_3 = (TextView) v.findViewById(R.id._number_3_ar);
            _number_4 = (TextView) v.findViewById(R.id._number_4_ar);
        } else {

            _1_image = (ImageView) v.findViewById(R.id._1_image);
            _2_image = (ImageView) v.findViewById(R.id._2_image);
            _3_image = (ImageView) v.findViewById(R.id._3_image);
            _4_image = (ImageView) v.findViewById(R.id._4_image);


            _number_1 = (TextView) v.findViewById(R.id._number_1);
            _number_2 = (TextView) v.findViewById(R.id._number_2);
            _number_3 = (TextView) v.findViewById(R.id._number_3);
            _number_4 = (TextView) v.findViewById(R.id._number_4);
        }
        //============ oriented arraw
        rel_1 = (RelativeLayout) v.findViewById(R.id.rel_1);
        rel_1_ar = (RelativeLayout) v.findViewById(R.id.rel_1_ar);
        //============ circle layout
        backimage_ar = (ImageView) v.findViewById(R.id.backimage_ar);
        backimage = (ImageView) v.findViewById(R.id.backimage);

        renew_text = (TextView) v.findViewById(R.id.renew_text);
        renew_text_ar = (TextView) v.findViewById(R.id.renew_text_ar);
        exit_buttom_renew = (ImageView) v.findViewById(R.id.exit_buttom_renew);
        exit_buttom_renew_ar = (ImageView) v.findViewById(R.id.exit_buttom_renew_ar);
        // en, ru and hi show the left-to-right title, exit button and indicator row, while ar
        // shows the right-to-left ones. Any other locale leaves both sets as the layout XML
        // defines them.
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            renew_text.setVisibility(View.VISIBLE);
            renew_text_ar.setVisibility(View.GONE);
            exit_buttom_renew.setVisibility(View.VISIBLE);
            exit_buttom_renew_ar.setVisibility(View.GONE);
            indicator_linear.setVisibility(View.VISIBLE);
            indicator_linear_ar.setVisibility(View.GONE);
        } else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
            renew_text.setVisibility(View.GONE);
            renew_text_ar.setVisibility(View.VISIBLE);
            exit_buttom_renew.setVisibility(View.GONE);
            exit_buttom_renew_ar.setVisibility(View.VISIBLE);
            indicator_linear.setVisibility(View.GONE);
            indicator_linear_ar.setVisibility(View.VISIBLE);
        }

        // Both exit buttons close the whole flow directly, whatever step is showing, without going
        // through onBackPressed.
        exit_buttom_renew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });

        exit_buttom_renew_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });
        // get notification
        try {
            // Initial badge count. It is the same logic as in onDrawerClosed and onResume, except
            // that the bubble and counter views are looked up here first.
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());

            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            }else{
                empty_notif.setVisibility(View.VISIBLE);
            }

            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);

            // With zero notifications this branch only logs. The bubble and counter keep the
            // visibility the layout gives them until onResume hides them.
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
        // Both header arrows go through onBackPressed, so the arrow and the system back key follow
        // the same step mapping.
        rel_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rel_1_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // check the Notification Form


        String NotificationForm = getIntent().getStringExtra("notificationForm");
        Fragment renew;
        if (null != NotificationForm) {
            renew = new renew_fra1_guest(this,NotificationForm);
        } else {
            renew = new renew_fra1_guest(this);
        }
        setFragment(renew);

        //get the Footer Utility

        try {
            // The footer is built here and again in every onResume. A failure is printed and
            // leaves the screen without a footer rather than stopping creation.
            final FooterController instance = FooterController.newInstance(Renew_license.this, v);
            instance.SetUpView_StaticFooter(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Replaces whatever fills R.id.container without recording the change on the back stack.
     * commit throws IllegalStateException once the activity state has been saved; in that case the
     * change is committed again with commitAllowingStateLoss, accepting that it may be lost on
     * restore.
     */
    public void setFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.replace(R.id.container, fragment);
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Adds the fragment on top of what is already in R.id.container, leaving the earlier fragment
     * underneath. It records the change on the back stack as "frag2", so one popBackStack in
     * onBackPressed undoes exactly one call.
     */
    protected void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // In setCustomAnimations the arguments are the enter, exit, pop-enter and pop-exit
        // animations. For en, ru and hi the new fragment slides in from the right and leaves to
        // the right on pop; ar mirrors this from the left. Other locales get no custom animation.
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
        } else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {

            fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);
        }
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack("frag2");
        // Always commitAllowingStateLoss, so a step pushed after state saving is applied instead
        // of throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same as addFragment, but it targets R.id.container_big. The help screens for positions 10
     * and 11 use it, so they cover a larger area than the step fragments.
     */
    protected void addFragment_big(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);


        } else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {

            fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);

        }
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container_big, fragment);
        fragmentTransaction.addToBackStack("frag2");
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // RTA.Inforeground is false while paused and true again in onStart and onResume, so other
        // code can tell whether this screen is in front.
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;

        System.out.println("push , not in the resume  .....");
        try {

            // Recounts on every resume, because notifications can arrive or be read while another
            // screen is in front.
            notification_entities = CashUtils.GetNotificatios();

            // On resume, the bubble is shown when the count is above zero and hidden when it has
            // dropped to zero.
            if (notification_entities.size()> 0 ){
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
        } catch (Exception ex) {
            System.out.println("push , exception ...");
            ex.printStackTrace();
        }
        // The footer is rebuilt on each resume against the same root view v.
        try {
            final FooterController instance = FooterController.newInstance(Renew_license.this, v);
            instance.SetUpView_StaticFooter(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground = true;

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any open drawer when the activity is no longer visible, so it does not come back
        // with a drawer showing.
        mDrawerLayout.closeDrawers();
    }

    /**
     * Maps each position to the step before it: 11 and 4 go to 3, 3 goes to 2, and 10 and 2 go to
     * 1. Anything else, including 0 and 1, finishes the activity. The visible undo is
     * popBackStack, which reverses the most recent addFragment or addFragment_big transaction.
     * Example: on the payment screen (position 4), back pops the payment fragment, sets position
     * to 3 and redraws the header with indicator 3 highlighted.
     */
    @Override
    public void onBackPressed() {
        if (position == 11) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(helpFra);
            fragmentManager.popBackStack();
            position = 3;
            changeHeader(3);

        } else if (position == 10) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(helpFra);
            fragmentManager.popBackStack();
            // A help screen opened from step 1 returns to position 1. changeHeader(1) then shows
            // the title and exit button again instead of the arrow.
            position = 1;
            changeHeader(1);
        } else if (position == 4) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(renew_pay_fra);
            fragmentManager.popBackStack();
            position = 3;
            changeHeader(3);

        } else if (position == 3) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(renew_delevery);
            fragmentManager.popBackStack();
            position = 2;
            changeHeader(2);
        } else if (position == 2) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(registered);
            fragmentManager.popBackStack();
            position = 1;
            changeHeader(1);
        } else {
            finish();
            overridePendingTransition(R.anim.defff, R.anim.bottom_out);
        }

    }

    @Override
    public void ChangeFragmentRenewLicense(int step, Boolean flag, Object params) {
        position = step;
        if (position == 1) {

            // Step 1 stacks a new guest fragment without touching the header or the indicators.
            guest = new renew_fra1_guest(this);
            addFragment(guest);


        } else if (position == 2) {
            // The keyboard is hidden before the registered screen is pushed, so it does not stay
            // over the new fragment.
            hideSoftKeyboard(this);
            changeHeader(2);
            registered = new renew_fra1_registered(params);
            addFragment(registered);

        } else if (position == 10) {
            // The help screens for 10 and 11 do not call changeHeader, so the header of the step
            // they cover stays as it was.
            helpFra = new TFN_help_fra(this.getResources().getString(R.string.renew_driver_small));
            addFragment_big(helpFra);

        } else if (position == 11) {
            // For step 11, params must be an Object[] whose first element is a String. Anything
            // else throws here, and the exception is not caught. "1" and "2" show the collection
            // text, "3" shows the registered mail text, and other values push nothing.
            Object[] params1 = (Object[]) params;
            String help = (String) params1[0];
            if (help.equalsIgnoreCase("1")) {
                helpFra = new TFN_help_fra(this.getResources().getString(R.string.renew_driver_small), this.getResources().getString(R.string.collection) + "\n\n" + this.getResources().getString(R.string.collection_if_holiday));
                addFragment_big(helpFra);
            } else if (help.equalsIgnoreCase("2")) {
                helpFra = new TFN_help_fra(this.getResources().getString(R.string.renew_driver_small), this.getResources().getString(R.string.collection) + "\n\n" + this.getResources().getString(R.string.collection_if_holiday));
                addFragment_big(helpFra);
            } else if (help.equalsIgnoreCase("3")) {
                helpFra = new TFN_help_fra(this.getResources().getString(R.string.renew_driver_small), this.getResources().getString(R.string.Registered_mail) + "\n\n" + this.getResources().getString(R.string.registered_you_will));
                addFragment_big(helpFra);
            }
        }
    }


    /**
     * For steps above 1, the title and exit button are hidden, the back arrow is shown and
     * indicator number step is highlighted. runOnUiThread runs the block at once when already on
     * the UI thread and posts it otherwise. For step 1 or below, the title and exit button come
     * back and the arrow is hidden, while the indicators keep their previous colours. Example:
     * changeHeader(3) hides the circle, shows the arrow and marks indicator 3.
     */
    private void changeHeader(final int step) {
        if (step > 1) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hide_circle();
                    show_oriented_arraw();
                    select_indicator(step);

                }
            });
        } else {
            Show_circle();
            hide_oriented_arraw();
        }

    }

    /**
     * Exactly one indicator is drawn in red (#ee0000) with the selected image, and the other three
     * in grey (#cecece) with the unselected image. A step outside 1 to 4 changes nothing.
     */
    private void select_indicator(int step) {
        if (step == 1) {
            _number_1.setTextColor(Color.parseColor("#ee0000"));
            _number_2.setTextColor(Color.parseColor("#cecece"));
            _number_3.setTextColor(Color.parseColor("#cecece"));
            _number_4.setTextColor(Color.parseColor("#cecece"));
            _1_image.setImageResource(R.drawable.__image_selected_dr);
            _2_image.setImageResource(R.drawable._image_unselected);
            _3_image.setImageResource(R.drawable._image_unselected);
            _4_image.setImageResource(R.drawable._image_unselected);
        } else if (step == 2) {
            _number_1.setTextColor(Color.parseColor("#cecece"));
            _number_2.setTextColor(Color.parseColor("#ee0000"));
            _number_3.setTextColor(Color.parseColor("#cecece"));
            _number_4.setTextColor(Color.parseColor("#cecece"));
            _1_image.setImageResource(R.drawable._image_unselected);
            _2_image.setImageResource(R.drawable.__image_selected_dr);
            _3_image.setImageResource(R.drawable._image_unselected);
            _4_image.setImageResource(R.drawable._image_unselected);
        } else if (step == 3) {
            _number_1.setTextColor(Color.parseColor("#cecece"));
            _number_2.setTextColor(Color.parseColor("#cecece"));
            _number_3.setTextColor(Color.parseColor("#ee0000"));
            _number_4.setTextColor(Color.parseColor("#cecece"));
            _1_image.setImageResource(R.drawable._image_unselected);
            _2_image.setImageResource(R.drawable._image_unselected);
            _3_image.setImageResource(R.drawable.__image_selected_dr);
            _4_image.setImageResource(R.drawable._image_unselected);
        } else if (step == 4) {
            _number_1.setTextColor(Color.parseColor("#cecece"));
            _number_2.setTextColor(Color.parseColor("#cecece"));
            _number_3.setTextColor(Color.parseColor("#cecece"));
            _number_4.setTextColor(Color.parseColor("#ee0000"));
            _1_image.setImageResource(R.drawable._image_unselected);
            _2_image.setImageResource(R.drawable._image_unselected);
            _3_image.setImageResource(R.drawable._image_unselected);
            _4_image.setImageResource(R.drawable.__image_selected_dr);
        }
    }

    /**
     * Shows only the arrow that matches the locale. For locales other than en, ru, hi and ar, both
     * arrows keep their current visibility.
     */
    private void show_oriented_arraw() {
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            rel_1.setVisibility(View.VISIBLE);
            rel_1_ar.setVisibility(View.GONE);
        } else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
            rel_1.setVisibility(View.GONE);
            rel_1_ar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both arrows regardless of locale, so a locale change cannot leave the other one
     * showing.
     */
    private void hide_oriented_arraw() {
        rel_1.setVisibility(View.GONE);
        rel_1_ar.setVisibility(View.GONE);
    }

    /**
     * Hides both language variants of the title and exit button, so the back arrow is the only way
     * out of steps above 1 apart from the system back key.
     */
    private void hide_circle() {
        renew_text.setVisibility(View.GONE);
        renew_text_ar.setVisibility(View.GONE);
        exit_buttom_renew.setVisibility(View.GONE);
        exit_buttom_renew_ar.setVisibility(View.GONE);
    }

    /**
     * Mirrors the locale choice made in onCreate. It is used when the flow returns to step 1, and
     * leaves the indicator row untouched.
     */
    private void Show_circle() {
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            renew_text.setVisibility(View.VISIBLE);
            renew_text_ar.setVisibility(View.GONE);
            exit_buttom_renew.setVisibility(View.VISIBLE);
            exit_buttom_renew_ar.setVisibility(View.GONE);
        } else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
            renew_text.setVisibility(View.GONE);
            renew_text_ar.setVisibility(View.VISIBLE);
            exit_buttom_renew.setVisibility(View.GONE);
            exit_buttom_renew_ar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void ChangeFragmentRenewLicense(final int step, final String xml, final String token, final String sptrn, final String tra_id, final String tffn) {
        position = 4;
        renew_pay_fra = new renew_Pay_fra(xml, token, sptrn, tra_id, tffn);
        changeHeader(4);
        addFragment(renew_pay_fra);

    }

    @Override
    public void ChangeFragmentRenewLicense(int step, String xml, String token) {
    }

    @Override
    public void ChangeFragmentRenewLicense(ArrayList<CorierItem> courier, ArrayList<Collection_center> collection, String xml, String transid, String TFN) {
        position = 3;
        renew_delevery = new renew_Delevery_fra(courier, collection, xml, transid, TFN);
        changeHeader(position);
        addFragment(renew_delevery);

    }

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
     * If no view has focus, getCurrentFocus returns null and the resulting exception is caught and
     * printed, so calling this with no keyboard showing has no other effect.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * On tablets, each of the four header buttons opens a PopoverView anchored to the tapped view
     * inside R.id.rel. Each popover is built with a type string, sized from constants held in RTA,
     * tints its icon grey (#9f9f9f) and reports back to this activity. popoverViewDidDismiss later
     * resets every tint to white.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {
            System.out.println("Renew_license.Apply_tablet_View :  used is tablet ");


            //======= id assign
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            // This overwrites the inherited main_menu field, so on tablets the performClick in
            // onDrawerClosed opens the main menu popover.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);
            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);

            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    final PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), Renew_license.this,
                            RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Renew_license.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);


                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    final PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), Renew_license.this,
                            RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Renew_license.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);


                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    final PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), Renew_license.this,
                            RTA.getContext(), R.layout.popover_moreinfo);
                    // The personal popover is taller or shorter depending on RTA.loggedin, since
                    // logged-in and guest users get different content heights.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Renew_license.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    final PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), Renew_license.this,
                            RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(Renew_license.this);
                    // Here the delegate is set before the icon is tinted, unlike the other three
                    // buttons. This order has no effect, because both happen before the popover is
                    // shown.
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);


                }
            });
        } else {
            System.out.println("Renew_license.Apply_tablet_View :  used is Mobile ");

        }
    }

    /**
     * The shared shadow dims the screen behind any popover. It is hidden again in
     * popoverViewDidDismiss, not in WillDismiss.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("Renew_license.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("Renew_license.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("Renew_license.popoverViewWillDismiss");
    }

    /**
     * All four icons are reset to white whichever popover closed, because the dismissed view is
     * not checked. The icon fields are only assigned on tablets.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("Renew_license.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);

    }
}
