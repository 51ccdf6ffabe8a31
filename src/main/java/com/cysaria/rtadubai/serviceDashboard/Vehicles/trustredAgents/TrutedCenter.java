/*
 * Hosts a two-page pager that cannot be swiped, with a tab header in an English form (en, ru, hi)
 * or an Arabic form (ar) that moves the pager between its pages. onCreate inflates a phone or
 * tablet layout, adds it to the inherited main_view after super.onCreate, and wires the home,
 * back, notification drawer and menu drawer buttons; on tablets it also wires four header
 * popovers. A shadow view is shown while a popover or the right drawer is open, and it is hidden
 * by the popover dismiss callback, drawer close, activity results and onResume. The notification
 * badge is reloaded from CashUtils in onCreate, after the left drawer closes and on each onResume,
 * while onStart, onResume and onPause keep RTA.Inforeground in step.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.trustredAgents;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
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
import com.cysaria.rtadubai.serviceDashboard.Vehicles.trustredAgents.screenAndUtils.TrustedCeter_adapter;

import java.util.ArrayList;

/**
 * Reuses the Dashboard1 frame, which supplies main_view, mDrawerLayout, left_menu, main_menu,
 * empty_notif and onMenuOpen; this class fills that frame with its own content view and header
 * behaviour.
 */
public class TrutedCenter extends Dashboard1 {

    private FragmentTransaction fragmentTransaction;

    /**
     * Obtained from the system service at the start of onCreate, before super.onCreate runs.
     */
    private LayoutInflater inflater;
    /**
     * Root of the inflated screen layout; every findViews and findViewById lookup in this class is
     * made against it, so it must be inflated before any of them.
     */
    private   View v;

    /** widget from xml**/
    private CustomFontTextView clickText,clickTextAr;
    private ImageView exitButtom,exitButtomAr;
    private RelativeLayout mainHeader;
    private LinearLayout pagerHeader, pagerHeaderAr;
    /**
     * English and Arabic tab labels; only the pair inside the header made visible for the current
     * locale is ever seen, but all four get click listeners.
     */
    private TextView vehicle_testing, driver_licensing_training,driver_licensing_trainingAr,vehicle_testingAr;
    /**
     * Holds the pages supplied by TrustedCeter_adapter; pages change only through the tab click
     * handlers and the initial setCurrentItem in onCreate.
     */
    private NonSwipeableViewPager pager;

    //adapter
    private TrustedCeter_adapter my_adapter;

    //menu items
    private RelativeLayout main_menu2, sub_menu, sub_close_noti;
    /**
     * Opens the left (notification) drawer when tapped.
     */
    private FrameLayout sub_notifmenu;
    /**
     * shadow dims the screen while a popover or the right drawer is open; the other three are
     * tablet header buttons, looked up only in Apply_tablet_View.
     */
    private RelativeLayout more_info_menu, setting_menu, Personal_menu ,shadow;
    /**
     * Header icons tinted grey while their popover is open and reset to white on dismiss; they are
     * assigned only when RTA.isTablet() is true.
     */
    private ImageView icon_info,icon_setting,icon_personal,icon_mainMenu;

    //notifications
    private ImageView notifbubble;
    /**
     * Badge text showing how many cached notifications exist, paired with notifbubble; both are
     * looked up inside the notification try block of onCreate.
     */
    private TextView notification_counter, numberofnotifications;
    /**
     * Last list read from CashUtils.GetNotificatios(); its size decides whether empty_notif or the
     * badge is shown.
     */
    private ArrayList<Notification_item> notification_entities;

    /**fields**/
    private int position=0;


    /**
     * Hides the soft keyboard for whichever view currently has focus; if nothing has focus,
     * getCurrentFocus() returns null and the resulting exception is caught and ignored, so callers
     * never need to check first.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try{
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            // Flag 0 requests no special hide behaviour.
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }catch (Exception e){

        }
    }

    /**
     * Binds the header, tab and pager widgets from v; it must run after v is inflated and before
     * any listener below uses these fields.
     */
    private void findViews(){
        clickText = (CustomFontTextView) v.findViewById(R.id.click_text);
        exitButtom = (ImageView) v.findViewById(R.id.exit_buttom);

        clickTextAr = (CustomFontTextView) v.findViewById(R.id.click_text_ar);
        exitButtomAr = (ImageView) v.findViewById(R.id.exit_buttom_ar);

        mainHeader = (RelativeLayout) v.findViewById(R.id.main_header);
        pagerHeader = (LinearLayout) v.findViewById(R.id.pager_header);
        vehicle_testing = (TextView) v.findViewById(R.id.vehicle_testing);
        driver_licensing_training = (TextView) v.findViewById(R.id.driver_licensing_training);

        //header for Arabic
        pagerHeaderAr = (LinearLayout) v.findViewById(R.id.pager_header_ar);
        driver_licensing_trainingAr = (TextView) v.findViewById(R.id.driver_licensing_training_ar);
        vehicle_testingAr = (TextView) v.findViewById(R.id.vehicle_testing_ar);
        pager = (NonSwipeableViewPager) v.findViewById(R.id.page);

    }

    /**
     * Walks the view tree depth first and gives every view that is not an EditText a touch
     * listener that closes the keyboard, so tapping anywhere outside a text field dismisses it.
     */
    @Override
    public void setupUI(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // setOnTouchListener replaces any touch listener the view already had.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(TrutedCenter.this);

                    // Returning false leaves the touch unconsumed, so buttons and scrolling still
                    // receive the event after the keyboard is hidden.
                    return false;
                }

            });
        }

        // If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Children are visited even when the container itself is an EditText check failure, so
            // nested text fields deeper in the tree are still skipped individually.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * On tablets only, wires the four header buttons so that each opens a PopoverView from
     * R.layout.popover_moreinfo, keyed by "info", "setting", "personal" or "mainMenu", anchored at
     * the tapped button.
     */
    private void Apply_tablet_View() {


        // On phones nothing here runs, so the icon_* and tablet menu fields stay unassigned.
        if (RTA.isTablet()) {

            System.out.println("LinkAddTraffic.Apply_tablet_View :  used is tablet ");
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
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    // The first argument selects which menu content the popover shows; the size
                    // comes from fixed RTA dimensions for that menu.
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), TrutedCenter.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    popoverView.setDelegate(TrutedCenter.this);
                    // Greys the icon while its popover is open; popoverViewDidDismiss restores it
                    // to white.
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    // Setting this activity as delegate before showing means popoverViewWillShow
                    // reveals the shadow as the popover appears.
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);


                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), TrutedCenter.this, RTA.getContext(), R.layout.popover_moreinfo);
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(TrutedCenter.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);


                }
            });


            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), TrutedCenter.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // A logged-in user gets the taller personal popover and a guest gets the
                    // shorter one; the width is the same in both cases.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(TrutedCenter.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);


                }
            });




            // main_menu is an inherited field that this method reassigns to the tablet layout's
            // R.id.main_menu view.
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), TrutedCenter.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(TrutedCenter.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);


                }
            });
        }
    }

    /**
     * Shows the dimming shadow behind any popover this activity delegates for.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {

        shadow.setVisibility(View.VISIBLE);

    }

    @Override
    public void popoverViewDidShow(PopoverView view) {

    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {

    }

    /**
     * Resets all four header icons to white rather than only the one that opened, since the
     * callback does not track which popover it was; the shadow is hidden at the same time.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {

        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);

    }

    /**
     * Builds the screen in a fixed order: inflate v, run super.onCreate, attach v, bind views,
     * wire listeners, apply tablet popovers, choose the locale header and pager page, then load
     * notifications and the footer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The inflater is taken here because v must exist before super.onCreate.
        inflater = (LayoutInflater) getSystemService(getBaseContext().LAYOUT_INFLATER_SERVICE);

        // Tablet and phone layouts are expected to share the view ids that findViews and the code
        // below look up.
        if(RTA.isTablet()){
            v =inflater.inflate(R.layout.activity_trusted_tab,null,false);
        }else {
            v =inflater.inflate(R.layout.activity_trusted,null,false);
        }





        // v is inflated before this call and attached to main_view right after it.
        super.onCreate(savedInstanceState);
        main_view.addView(v);



        //find view
        findViews();

        // Keyboard hiding covers the whole tree under R.id.rel, the same container the popovers
        // are later shown in.
        setupUI(v.findViewById(R.id.rel));

        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
/**
 * Home Button
 */

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tells Dashboard1 which page to open on, then replaces this screen with it,
                // sliding left, and finishes this activity so it is not left on the back stack.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent    i = new Intent(TrutedCenter.this,Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }
        });

        /** add popover view*/

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        //create main menu to the left
        sub_notifmenu = (FrameLayout) v.findViewById(R.id.notifmenu);
        // Second lookup of the same id; shadow already holds this view from the line above.
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);


        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);

        // Hides its own close button and closes the left drawer; onDrawerClosed hides it again
        // anyway.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });


        //create sub main menu
        sub_menu = (RelativeLayout) v.findViewById(R.id.menu);

        // The close button is shown only while the left drawer is open, so it is made visible here
        // and hidden in onDrawerClosed.
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);

            }
        });

        // Opening the right drawer also shows the shadow and tells RTA.onMenuOpen that the menu is
        // open; onDrawerClosed reverses both.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDrawerLayout.openDrawer(Gravity.RIGHT);

                shadow.setVisibility(View.VISIBLE);

                RTA.onMenuOpen.menuOpen(true);
            }
        });


        /**
         * Action after user open drawer
         */
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View v, float f) {
            }

            // Sends an analytics event when a drawer opens; the drawer is identified by comparing
            // its id with left_menu, and any other drawer counts as the main navigator.
            @Override
            public void onDrawerOpened(View v) {
                if (v.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }

            }

            // Closing the left drawer refreshes the notification badge, because items may have
            // changed while it was open; closing any other drawer undoes the right-menu open
            // state.
            @Override
            public void onDrawerClosed(View v) {

                sub_close_noti.setVisibility(View.GONE);

                // Example: if the cache holds 3 notifications, empty_notif is hidden and the badge
                // reads "3"; with 0, empty_notif shows and the badge and bubble are hidden.
                if (v.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");
                    try {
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
                    // Reports the menu as closed, drops the shadow and fires a click on main_menu,
                    // which runs whatever listener main_menu currently has.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }
            }

            @Override
            public void onDrawerStateChanged(int i) {
            }
        });
        // Runs after the drawer wiring and before the locale setup; on tablets it replaces
        // main_menu with the tablet header view before that view's click can be fired.
        Apply_tablet_View();

        // The locale is read from shared preferences; en, ru and hi all use the English header,
        // while ar uses the mirrored Arabic one.
        if(RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ){
            clickText.setVisibility(View.VISIBLE);
            exitButtom.setVisibility(View.VISIBLE);
            clickTextAr.setVisibility(View.GONE);
            exitButtomAr.setVisibility(View.GONE);
            pagerHeader.setVisibility(View.VISIBLE);
            pagerHeaderAr.setVisibility(View.GONE);
            // In English the driver link maps to page 0 and the vehicle link to page 1; the Arabic
            // branch swaps them to 1 and 0. Any other locale matches neither branch, leaving both
            // headers and the previous RTA indices as they were.
            RTA.index_driver_link=0;
            RTA.index_vehicle_link=1;
        }else if(RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")){
            clickText.setVisibility(View.GONE);
            exitButtom.setVisibility(View.GONE);
            clickTextAr.setVisibility(View.VISIBLE);
            exitButtomAr.setVisibility(View.VISIBLE);
            pagerHeader.setVisibility(View.GONE);
            pagerHeaderAr.setVisibility(View.VISIBLE);
            RTA.index_driver_link=1;
            RTA.index_vehicle_link=0;
        }

        // The adapter gets this activity's fragment manager, so its pages live as fragments of
        // this activity.
        my_adapter = new TrustedCeter_adapter(getSupportFragmentManager());
        pager.setAdapter(my_adapter);
        // The pager opens on RTA.index_driver_link: page 0 in English and page 1 in Arabic.
        pager.setCurrentItem(RTA.index_driver_link);

        exitButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        exitButtomAr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Each tab handler restyles both tabs of its own header, making the tapped one bold red
        // with the selected border and the other normal grey, then moves the pager.
        vehicle_testingAr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                vehicle_testingAr.setBackgroundResource(R.drawable.border_from_one_side_selected_red);
                driver_licensing_trainingAr.setBackgroundResource(R.drawable.border_from_one_side_unselected);
                //set typeface
                vehicle_testingAr.setTypeface(Fonts.getTypeFace(TrutedCenter.this, "metabold"));
                driver_licensing_trainingAr.setTypeface(Fonts.getTypeFace(TrutedCenter.this, "metanormal"));
                //set textcolor
                vehicle_testingAr.setTextColor(Color.parseColor("#ee0000"));
                driver_licensing_trainingAr.setTextColor(Color.parseColor("#aaaaaa"));
                // The vehicle_testing tabs move to RTA.index_driver_link and the
                // driver_licensing_training tabs to RTA.index_vehicle_link, so which page index a
                // tab reaches depends on the locale branch above.
                pager.setCurrentItem(RTA.index_driver_link);
            }
        });

        driver_licensing_trainingAr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vehicle_testingAr.setBackgroundResource(R.drawable.border_from_one_side_unselected);
                driver_licensing_trainingAr.setBackgroundResource(R.drawable.border_from_one_side_selected_red);
                //set typeface
                vehicle_testingAr.setTypeface(Fonts.getTypeFace(TrutedCenter.this, "metanormal"));
                driver_licensing_trainingAr.setTypeface(Fonts.getTypeFace(TrutedCenter.this, "metabold"));
                //set textcolo
                vehicle_testingAr.setTextColor(Color.parseColor("#aaaaaa"));
                driver_licensing_trainingAr.setTextColor(Color.parseColor("#ee0000"));
                pager.setCurrentItem(RTA.index_vehicle_link);


            }
        });
        //Change tab selctor
        vehicle_testing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vehicle_testing.setBackgroundResource(R.drawable.border_from_one_side_selected_red);
                driver_licensing_training.setBackgroundResource(R.drawable.border_from_one_side_unselected);
                //set typeface
                vehicle_testing.setTypeface(Fonts.getTypeFace(TrutedCenter.this, "metabold"));
                driver_licensing_training.setTypeface(Fonts.getTypeFace(TrutedCenter.this, "metanormal"));
                //set textcolor
                vehicle_testing.setTextColor(Color.parseColor("#ee0000"));
                driver_licensing_training.setTextColor(Color.parseColor("#aaaaaa"));
                // Same page as the initial setCurrentItem, so in English this tab and the opening
                // page are both page 0.
                pager.setCurrentItem(RTA.index_driver_link);
            }
        });

        driver_licensing_training.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vehicle_testing.setBackgroundResource(R.drawable.border_from_one_side_unselected);
                driver_licensing_training.setBackgroundResource(R.drawable.border_from_one_side_selected_red);
                //set typeface
                vehicle_testing.setTypeface(Fonts.getTypeFace(TrutedCenter.this, "metanormal"));
                driver_licensing_training.setTypeface(Fonts.getTypeFace(TrutedCenter.this, "metabold"));
                //set textcolo
                vehicle_testing.setTextColor(Color.parseColor("#aaaaaa"));
                driver_licensing_training.setTextColor(Color.parseColor("#ee0000"));
                // In English this is page 1; in Arabic the same tab pair sends the pager to page
                // 0.
                pager.setCurrentItem(RTA.index_vehicle_link);


            }
        });

        // First badge setup; any exception while reading the cache is printed and ignored, so the
        // screen still opens without a count.
        try {
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : "+ notification_entities.size());

            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }


            // Looked up only here; the drawer-close and onResume refreshes rely on this having run
            // first.
            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);

            // With an empty list this branch only logs, leaving the badge in its layout state;
            // onResume, which follows onCreate, then hides it explicitly.
            if (notification_entities.size() > 0) {
                System.out.println("push , not and size 1: "+ notification_entities.size());

                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }else {
                System.out.println("push , not and size 2: "+ notification_entities.size());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // add footer
        try{
            // Footer setup failures are logged so they cannot stop the activity from opening;
            // onResume sets it up again.
            FooterController.newInstance(this,v).SetUpView_StaticFooter(v);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Whatever was started for a result, the shadow is cleared when control comes back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shadow.setVisibility(View.GONE);
    }

    /**
     * Closing both drawers on stop means the screen never reopens with a drawer left half open.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();
    }

    /**
     * Does not call super; it finishes directly with its own exit animation, and both exit buttons
     * route here.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.defff,R.anim.right_out);
    }

    /**
     * Re-applies the locale stored in shared preferences to the application context whenever state
     * is saved or restored, so resources stay in the chosen language.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));
    }




    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * RTA.Inforeground is false while paused and set true again in onStart and onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RTA.Inforeground=false;
    }

    /**
     * Hides the shadow in case a popover or drawer left it showing, marks the app as in the
     * foreground, refreshes the badge from the cache and sets the footer up again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        shadow.setVisibility(View.GONE);
        RTA.Inforeground=true;
        System.out.println("push , not in the resume  .....");
        try {
            // Unlike the first load in onCreate, an empty list here also hides the counter and
            // bubble, so a cleared cache removes the badge.
            notification_entities= CashUtils.GetNotificatios();
            if(notification_entities.size()>0){
                empty_notif.setVisibility(View.GONE);
            }else {
                empty_notif.setVisibility(View.VISIBLE);
            }

            if (notification_entities.size()>0){
                notification_counter.setText(""+notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }else {
                notification_counter.setVisibility(View.GONE);
                notifbubble.setVisibility(View.GONE);
            }
        }catch (Exception ex){
            System.out.println("push , exception ...");
            ex.printStackTrace();
        }


        // add footer
        try{
            // Repeats the onCreate footer setup each time the screen becomes visible.
            FooterController.newInstance(this,v).SetUpView_StaticFooter(v);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Marks the app as in the foreground as soon as the screen starts, ahead of onResume.
     */
    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground=true;
    }
}
