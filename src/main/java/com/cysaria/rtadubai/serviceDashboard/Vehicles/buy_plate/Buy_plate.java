/*
 * Runs the plate-buying flow as an activity built on the dashboard base class. onCreate inflates a
 * phone or tablet layout, wires the header, drawers, notification badge and tablet popovers, then
 * shows the validation step. Each step fragment calls back through the ChangeNewPlateView methods,
 * which build the next fragment, add it to the back stack, and set the indicator bar and the
 * position field. onBackPressed reads position to pop one step and restore the indicator for the
 * step underneath, so each callback and the back branch for the same number must stay matched.
 * Help screens use a second container and positions 10 and 11.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.buy_plate;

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

import com.cysaria.rtadubai.Interfaces.ChangeNewPlateView;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.EmirateItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateCategoryItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateCodeItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateForSale;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.TFN_help_fra;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.buy_plate.Screens.Buy_Delvery_fra;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.buy_plate.Screens.Buy_Filter_fra;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.buy_plate.Screens.Buy_Result_fra;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.buy_plate.Screens.Buy_pay_fra;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.buy_plate.Screens.Buy_validate_fra;

import java.util.ArrayList;

/**
 * <h1>Buy plate is the main activity for buying the plate
 * once the user click on the button to buy the plate
 * he will go to this activity </h1>
 * <p/>
 * this activity hosts the fragments of the buying steps, which are
 * 1- the validation step.
 * 2- the filter step, filled with the license sources, plate codes and plate categories.
 * 3- the result screen, listing the plates for sale.
 * 4- the delivery screen, where the user selects how to receive the documents
 * (courier, collection center or registered mail).
 * 5- the pay screen.
 * a help fragment can also be shown above these steps.
 *
 * @see Fragment
 * @see ChangeNewPlateView
 */
public class Buy_plate extends Dashboard1 implements ChangeNewPlateView {

    /**
     * hold a bunch number that will indicate a screen for me...
     * where this number will used in <strong>onBackPressed</strong>
     */
    int position = 0;
    /**
     * main stuff to manage the work of fragments..
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * the help fragment shown in the big container above the steps.
     */
    private TFN_help_fra helpFra;
    /**
     * the first step fragment, the validation screen.
     */
    private Buy_validate_fra buy_validate_fra;
    /**
     * <p>the filter step fragment, filled with the lookups
     * passed to <strong>ChangeViewWithLookups</strong>.</p>
     *
     * @see Buy_validate_fra
     */
    private Buy_Filter_fra buy_filter_fra;
    /**
     * <p>this fragment will present the plates for sale that were found
     * for the filter entered in the previous fragment.</p>
     */
    private Buy_Result_fra buy_result_fra;
    /**
     * the delivery fragment, where the user selects how to receive the documents.
     */
    private Buy_Delvery_fra buy_delvery_fra;
    /**
     * The pay step fragment, built in ChangeViewToPayScreen and kept so the position 4 branch of
     * onBackPressed can refer to it.
     */
    private Buy_pay_fra buy_pay_fra;
    /**
     * the title main view <strong>header_text</strong>,
     * its value is set per the if-else statement inside <strong>findViews()</strong> method.
     */
    private CustomFontTextView header_text;
    /**
     * the back and close buttons, taken from the <strong>Arabic</strong>
     * or the <strong>English,Russian,Hindi</strong> header.
     */
    private ImageView back, close;
    /**
     * main view is the root view for this activity which is
     * <strong>View</strong>, it is instanceof <strong>v</strong> in this
     * class , where it will be used in <strong>findViews</strong>; it is inflated
     * with the <strong>LayoutInflater</strong> inflater.
     */
    private View v;
    /**
     * update it with the valu of <strong>(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);</strong>
     */
    private LayoutInflater inflater;
    /**
     * the images of the 4 step indicators.
     */
    private ImageView _1_image, _2_image, _3_image, _4_image;
    /**
     * the containers of the 4 step indicators.
     */
    private RelativeLayout rel1, rel2, rel3, rel4;
    /**
     * the numbers of the 4 step indicators.
     */
    private TextView _number_1, _number_2, _number_3, _number_4;
    /**
     * update it with the valu of the container that is contain the 4 indicators
     */
    private LinearLayout indicator_linear, indicator_linear_ar;
    /**
     * update it with the valu of the container that is contain the 4 indicators
     */
    private RelativeLayout pager_indicator_rel;
    /**
     * this view is the main header where it will have inside the following views
     * <li>Title htext</li>
     * <li>Back button</li>
     * <li>close button</li>
     * and its is by default <strong>visible</strong> .
     */
    private RelativeLayout main_header;
    /**
     * Shown while the step indicator bar is hidden. ViewIndicator swaps it with title_lay_second,
     * so exactly one of the two is visible after each call.
     */
    private RelativeLayout title_lay;
    private RelativeLayout title_lay_second;

    /**
     * The last list read from CashUtils.GetNotificatios. Its size drives the badge count and the
     * empty-notification view in onCreate, in onResume and when the notification drawer closes.
     */
    private ArrayList<Notification_item> notification_entities;

    /**
     * Header buttons. sub_notifmenu opens the left notification drawer, sub_menu opens the right
     * menu drawer, and sub_close_noti is a close control shown while the notification drawer is
     * open.
     */
    private FrameLayout sub_notifmenu;
    private RelativeLayout sub_close_noti;
    private RelativeLayout sub_menu;
    /**
     * The badge count and bubble. Both are looked up in onCreate and shown only when the cached
     * notification list is not empty.
     */
    private TextView numberofnotifications,notification_counter;
    private ImageView notifbubble;

    /**
     * Tablet-only header controls, assigned in Apply_tablet_View; on a phone they stay null.
     * popoverViewDidDismiss uses the icons, and in this class popovers are opened only from those
     * tablet listeners.
     */
    private RelativeLayout more_info_menu;
    private RelativeLayout setting_menu;
    private RelativeLayout Personal_menu;
    private RelativeLayout main_menu2;
    private ImageView icon_info;
    private ImageView icon_setting;
    private ImageView icon_personal;
    private ImageView icon_mainMenu;


    //---------------------------------------------------------
    //          hide keyboard methods
    //---------------------------------------------------------

    public static void hideSoftKeyboard(Activity activity) {
        try {
            // Hides the soft keyboard for the focused view. When nothing has focus,
            // getCurrentFocus returns null; that exception and any other are swallowed, so the
            // call then does nothing.
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Looks up header and step-indicator views in the inflated root v. It picks the Latin-script
     * ids for en, ru or hi and the _ar ids for ar, and shows the matching indicator row. It must
     * run after v is inflated and before any listener or indicator call, because back, close,
     * header_text and the indicator fields are only assigned here. It ends in the no-indicator
     * header state, the same state ViewIndicator(false) produces.
     */
    private void findViews() {
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_notifmenu =(FrameLayout)findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        sub_menu = (RelativeLayout) findViewById(R.id.menu);
        main_header = (RelativeLayout) v.findViewById(R.id.main_header);
        title_lay = (RelativeLayout) v.findViewById(R.id.title_lay);
        title_lay_second = (RelativeLayout) v.findViewById(R.id.title_lay_second);
        pager_indicator_rel = (RelativeLayout) v.findViewById(R.id.pager_indicator_rel);
        indicator_linear = (LinearLayout) v.findViewById(R.id.indicator_linear);
        indicator_linear_ar = (LinearLayout) v.findViewById(R.id.indicator_linear_ar);

        // Only the first check reads the locale through this activity; the other two read it
        // through RTA.getContext(). A locale value that matches none of en, ru, hi or ar assigns
        // none of the branch fields.
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            // English, Russian or Hindi

            back = (ImageView) v.findViewById(R.id.back);
            close = (ImageView) v.findViewById(R.id.close);
            header_text = (CustomFontTextView) v.findViewById(R.id.header_text);

            rel1 = (RelativeLayout) v.findViewById(R.id.rel1);
            _1_image = (ImageView) v.findViewById(R.id._1_image);
            _number_1 = (TextView) v.findViewById(R.id._number_1);

            rel2 = (RelativeLayout) v.findViewById(R.id.rel2);
            _2_image = (ImageView) v.findViewById(R.id._2_image);
            _number_2 = (TextView) v.findViewById(R.id._number_2);

            rel3 = (RelativeLayout) v.findViewById(R.id.rel3);
            _3_image = (ImageView) v.findViewById(R.id._3_image);
            _number_3 = (TextView) v.findViewById(R.id._number_3);

            rel4 = (RelativeLayout) v.findViewById(R.id.rel4);
            _4_image = (ImageView) v.findViewById(R.id._4_image);
            _number_4 = (TextView) v.findViewById(R.id._number_4);

            // Shows the Latin-script indicator row and hides the Arabic row. The Arabic branch
            // does the reverse, so only one row is ever visible.
            indicator_linear.setVisibility(View.VISIBLE);
            indicator_linear_ar.setVisibility(View.GONE);
            indicator_linear.setVisibility(View.VISIBLE);
            indicator_linear_ar.setVisibility(View.GONE);
        } else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar") == true) { // we
            // r
            // in
            // arabic
            back = (ImageView) v.findViewById(R.id.back_ar);
            close = (ImageView) v.findViewById(R.id.close_ar);
            header_text = (CustomFontTextView) v.findViewById(R.id.header_text_ar);

            rel1 = (RelativeLayout) v.findViewById(R.id.rel1_ar);
            _1_image = (ImageView) v.findViewById(R.id._1_image_ar);
            _number_1 = (TextView) v.findViewById(R.id._number_1_ar);

            rel2 = (RelativeLayout) v.findViewById(R.id.rel2_ar);
            _2_image = (ImageView) v.findViewById(R.id._2_image_ar);
            _number_2 = (TextView) v.findViewById(R.id._number_2_ar);

            rel3 = (RelativeLayout) v.findViewById(R.id.rel3_ar);
            _3_image = (ImageView) v.findViewById(R.id._3_image_ar);
            _number_3 = (TextView) v.findViewById(R.id._number_3_ar);

            rel4 = (RelativeLayout) v.findViewById(R.id.rel4_ar);
            _4_image = (ImageView) v.findViewById(R.id._4_image_ar);
            _number_4 = (TextView) v.findViewById(R.id._number_4_ar);

            indicator_linear.setVisibility(View.GONE);
            indicator_linear_ar.setVisibility(View.VISIBLE);
            indicator_linear.setVisibility(View.GONE);
            indicator_linear_ar.setVisibility(View.VISIBLE);
        }


        // Starts with the plain title row and the indicator bar hidden. The bar only appears once
        // the filter step or a later step is shown.
        main_header.setVisibility(View.VISIBLE);
        header_text.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        close.setVisibility(View.VISIBLE);
        pager_indicator_rel.setVisibility(View.GONE);
        title_lay.setVisibility(View.VISIBLE);
        title_lay_second.setVisibility(View.GONE);

    }

    /*
            this function would put the view on the status of indicatos ,if will be visible or not?
      */
    private void ViewIndicator(final boolean visible) {


        // Posted to the UI thread so fragment callbacks can call it from any thread. When called
        // off the UI thread, the visibility change runs later rather than at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // true shows the indicator bar and the second title row; false shows the plain
                // title row without the bar. The header itself stays visible in both cases.
                if (visible == true) {

                    main_header.setVisibility(View.VISIBLE);
                    pager_indicator_rel.setVisibility(View.VISIBLE);
                    title_lay.setVisibility(View.GONE);
                    title_lay_second.setVisibility(View.VISIBLE);

                } else {
                    main_header.setVisibility(View.VISIBLE);
                    pager_indicator_rel.setVisibility(View.GONE);
                    title_lay.setVisibility(View.VISIBLE);
                    title_lay_second.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * On a tablet, binds the four header popover buttons and their icons; on a phone it only logs.
     * Each button opens a PopoverView with its own name and a size taken from RTA, tints its icon
     * grey and sets this activity as the delegate. That lets popoverViewDidDismiss restore the
     * icons and hide the shadow.
     */
    private void Apply_tablet_View() {

        if (RTA.isTablet()) {

            System.out.println("Buy_plate.Apply_tablet_View :  used is tablet ");
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            // main_menu here is the inherited field. It is also clicked from onDrawerClosed when
            // the right drawer closes.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);

            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);

            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The popover is placed inside the FrameLayout with id rel and anchored at the
                    // frame of the clicked button. Inside the listener, that button is the
                    // parameter v, which shadows the activity's root field v.
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    // The first argument names which menu the popover builds. All four buttons
                    // share the popover_moreinfo layout and differ only by name and by the size
                    // from RTA.
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), Buy_plate.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    // The grey tint marks the open menu. popoverViewDidDismiss sets all four icons
                    // back to white.
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.setDelegate(Buy_plate.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), Buy_plate.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Buy_plate.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });

            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), Buy_plate.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // The personal popover uses a different height for a logged-in user than for a
                    // guest, taking both heights from RTA.
                    if (RTA.loggedin)
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    else
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Buy_plate.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });

            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), Buy_plate.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(Buy_plate.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });

        } else
            System.out.println("Buy_plate.Apply_tablet_View :  used is Mobile ");
    }

    /**
     * Dims the screen with the shadow overlay before a popover appears. popoverViewDidDismiss
     * hides it again.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("Buy_plate.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {

        System.out.println("Buy_plate.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("Buy_plate.popoverViewWillDismiss");
    }

    /**
     * Resets every tinted icon to white, not only the one that was opened, so no record of which
     * button was pressed is needed. This relies on the icons being bound, which happens in the
     * same place as the only popover listeners.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("Buy_plate.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);


    }

    /**
     * Inflates the tablet or phone layout into v before calling super, then appends v to main_view
     * from the base class and wires the views. Order matters here: findViews must come before any
     * listener is set on back, close or the indicators. The validation fragment is set last with
     * position 0, so a back press from there finishes the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /**
         * provide in the <strong>v</strong> the layout of the screen , where :
         * 1- load the structure of the activity from the main layout
         * 2- use <strong>TAB</strong> if it is a tablet to display the right UI.
         */
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);


        if (RTA.isTablet()) {
            // The tablet layout holds the popover header buttons bound in Apply_tablet_View. Both
            // layouts must provide every id findViews looks up, because the results are used
            // without null checks.
            v = inflater.inflate(R.layout.activity_buy_plate_tab, null, false);

        } else {
            v = inflater.inflate(R.layout.activity_buy_plate, null, false);

        }

        super.onCreate(savedInstanceState);
        // main_view is only used after super.onCreate has run.
        main_view.addView(v);

        findViews();
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti=(RelativeLayout)v.findViewById(R.id.closenotimenu);
        // Tapping the close control hides it and closes the left notification drawer.
        // onDrawerClosed also hides it, so closing the drawer by swiping leaves it hidden too.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);


            }
        });
        sub_menu = (RelativeLayout) findViewById(R.id.menu);
        // Opening the notification drawer also shows the close control. It stays visible until a
        // drawer closes.
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);

            }
        });
        // Opening the right menu drawer also dims the screen and tells RTA.onMenuOpen that the
        // menu is open. onDrawerClosed reverses both when that drawer closes.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });
        /**
         * this will handle the click event when you click on the <strong>home</strong> button
         */
        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores the dashboard index in RTA.pager_index before starting Dashboard1, then
                // finishes this activity. It uses the same bottom_out animation as a back press
                // from the first step.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(Buy_plate.this, Dashboard1.class);
                startActivity(i);
                Buy_plate.this.overridePendingTransition(R.anim.defff,
                        R.anim.bottom_out);
                finish();
            }
        });


        //----------------------------------------
        //        GTM Tracking on Notification
        //----------------------------------------

        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

                // left_menu is the notification drawer; any other drawer is treated as the main
                // menu drawer. Each open is reported to GTM under its own label.
                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }

            }

            @Override
            public void onDrawerClosed(View drawerView) {

                // Hides the notification close control whichever drawer closed.
                sub_close_noti.setVisibility(View.GONE);
                if (drawerView.getId() == left_menu.getId()) {

                    System.out.println("push , not in the notification closed   .....");

                    try {

                        // Re-reads the cached notifications each time the notification drawer
                        // closes and updates the empty view, count text and bubble the same way as
                        // onResume. An exception is only logged and leaves the views as they were.
                        notification_entities = CashUtils.GetNotificatios();

                        if (notification_entities.size() > 0)
                            empty_notif.setVisibility(View.GONE);
                        else
                            empty_notif.setVisibility(View.VISIBLE);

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
                    // When the main menu drawer closes, reports the menu as closed, hides the
                    // shadow and performs a click on main_menu. On a tablet that click opens the
                    // main-menu popover bound in Apply_tablet_View.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();

                }


            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // Binds the tablet popover buttons. On a phone it only writes a log line, and the tablet
        // fields stay null.
        Apply_tablet_View();

            /*
            this section responsible only for notification view on
            Header button
         */
        try {

            // Sets the initial badge. With a count of 0, the counter and bubble keep their layout
            // visibility here; onResume, which follows onCreate, hides them explicitly.
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());
            if (notification_entities.size() > 0)
                empty_notif.setVisibility(View.GONE);
            else
                empty_notif.setVisibility(View.VISIBLE);

            // notifbubble and notification_counter are bound only in this block, after
            // GetNotificatios returns. onResume and onDrawerClosed use them inside their own try
            // blocks.
            notifbubble=(ImageView)v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);
            if (notification_entities.size() > 0) {
                System.out.println("push , not and size 1: " + notification_entities.size());
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else
                System.out.println("push , not and size 2: " + notification_entities.size());
        } catch (Exception ex) {
            ex.printStackTrace();
        }


           /*
            end of notification section view on header
         */

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both header buttons go through onBackPressed, so they step back one screen. Only
                // on the first step does that finish the activity.
                onBackPressed();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        // The validation step goes in through setFragment, which replaces the container without a
        // back-stack entry. That is why position 0 in onBackPressed finishes the activity instead
        // of popping.
        buy_validate_fra = new Buy_validate_fra();
        position = 0;
        // The validation step has no step indicator. The bar first appears when the filter step is
        // shown.
        ViewIndicator(false);
        setFragment(buy_validate_fra);

        try {

            // Footer setup failures are only logged, so onCreate still completes.
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Walks the view and all its descendants, giving every view that is not an EditText a touch
     * listener that hides the soft keyboard. The listener returns false, so the touch is not
     * consumed and clicks and scrolling still reach the view. EditText views get no listener, so
     * tapping a field does not trigger the hide.
     */
    @Override
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    hideSoftKeyboard(Buy_plate.this);
                    return false;
                }
            });
        }

        // If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState,
                                    PersistableBundle outPersistentState) {

        super.onSaveInstanceState(outState, outPersistentState);
        // Reapplies the locale stored in shared preferences to the application context, both on
        // save and on restore.
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState,
                                       PersistableBundle persistentState) {

        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // RTA.Inforeground is false while the activity is paused. It is set back to true in
        // onStart and onResume.
        RTA.Inforeground = false;

    }

    /**
     * The shadow is cleared on resume so it is not left showing after a popover or drawer. The
     * notification counter is refreshed here too.
     */
    @Override
    protected void onResume() {
        super.onResume();

        shadow.setVisibility(View.GONE);
        RTA.Inforeground = true;

        System.out.println("push , not in the resume  .....");

        try {
            notification_entities = CashUtils.GetNotificatios();

            // Unlike onCreate, a count of 0 here hides both the counter and the bubble. For
            // example, 3 cached items show "3" with the bubble, while 0 shows the empty view and
            // hides both.
            if (notification_entities.size() > 0)
                empty_notif.setVisibility(View.GONE);
            else
                empty_notif.setVisibility(View.VISIBLE);

            if (notification_entities.size() > 0) {

                notification_counter.setText(""+ notification_entities.size());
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
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground = true;
    }

    /**
     * Replaces whatever is in R.id.container without adding a back-stack entry; in this class it
     * is used only for the validation step. commit throws IllegalStateException once the activity
     * state has been saved. In that case the catch builds a fresh transaction and uses
     * commitAllowingStateLoss, which accepts that the change may be lost if the activity is later
     * restored.
     */
    protected void setFragment(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();

        fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.replace(R.id.container, fragment);

        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Adds a step fragment on top of R.id.container and records it under the back-stack name
     * frag2. Each step therefore stays underneath the next, and popBackStack in onBackPressed
     * removes only the top one. Locales other than en, ru and hi slide in with left_in/left_out;
     * en, ru and hi use right_in/right_out. The catch repeats the same transaction with
     * commitAllowingStateLoss.
     */
    protected void addFragment(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();

        if (RTA.getSharePrefrenceLocale(this)
                .equalsIgnoreCase("en") == false
                && RTA.getSharePrefrenceLocale(RTA.getContext())
                .equalsIgnoreCase("ru") == false &&
                RTA.getSharePrefrenceLocale(RTA.getContext())
                        .equalsIgnoreCase("hi") == false) {

            fragmentTransaction.setCustomAnimations(R.anim.left_in,
                    R.anim.defff, R.anim.defff, R.anim.left_out);
        } else {

            fragmentTransaction.setCustomAnimations(R.anim.right_in,
                    R.anim.defff, R.anim.defff, R.anim.right_out);
        }

        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container, fragment);
        // Every step uses the same name, frag2, so entries are told apart only by their order.
        // popBackStack without a name undoes the newest one.
        fragmentTransaction.addToBackStack("frag2");

        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            fragmentTransaction = fragmentManager.beginTransaction();
            if (RTA.getSharePrefrenceLocale(this)
                    .equalsIgnoreCase("en") == false
                    && RTA.getSharePrefrenceLocale(RTA.getContext())
                    .equalsIgnoreCase("ru") == false &&
                    RTA.getSharePrefrenceLocale(RTA.getContext())
                            .equalsIgnoreCase("hi") == false) {
                fragmentTransaction.setCustomAnimations(R.anim.left_in,
                        R.anim.defff, R.anim.defff, R.anim.left_out);
            } else {
                fragmentTransaction.setCustomAnimations(R.anim.right_in,
                        R.anim.defff, R.anim.defff, R.anim.right_out);
            }
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.addToBackStack("frag2");
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    /**
     * Like addFragment, but targets R.id.container_big, which holds the help screens. Among the
     * locales other than en, ru and hi, only ar gets the left_in animation; any other such locale
     * adds without a custom animation. en, ru and hi slide in from the right. The entry shares the
     * frag2 back-stack name, so a help screen is popped like any step.
     */
    protected void addFragment_big(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();

        if (RTA.getSharePrefrenceLocale(this)
                .equalsIgnoreCase("en") == false
                && RTA.getSharePrefrenceLocale(RTA.getContext())
                .equalsIgnoreCase("ru") == false &&
                RTA.getSharePrefrenceLocale(RTA.getContext())
                        .equalsIgnoreCase("hi") == false) {

            if (RTA.getSharePrefrenceLocale(this)
                    .equalsIgnoreCase("ar")) {

                fragmentTransaction.setCustomAnimations(R.anim.left_in,
                        R.anim.defff, R.anim.defff, R.anim.left_out);
            }
        } else {

            fragmentTransaction.setCustomAnimations(R.anim.right_in,
                    R.anim.defff, R.anim.defff, R.anim.right_out);
        }

        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container_big, fragment);
        fragmentTransaction.addToBackStack("frag2");

        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            fragmentTransaction = fragmentManager.beginTransaction();
            if (RTA.getSharePrefrenceLocale(this)
                    .equalsIgnoreCase("en") == false
                    && RTA.getSharePrefrenceLocale(RTA.getContext())
                    .equalsIgnoreCase("ru") == false &&
                    RTA.getSharePrefrenceLocale(RTA.getContext())
                            .equalsIgnoreCase("hi") == false) {
                if (RTA.getSharePrefrenceLocale(this)
                        .equalsIgnoreCase("ar")) {
                    fragmentTransaction.setCustomAnimations(R.anim.left_in,
                            R.anim.defff, R.anim.defff, R.anim.left_out);
                }
            } else {
                fragmentTransaction.setCustomAnimations(R.anim.right_in,
                        R.anim.defff, R.anim.defff, R.anim.right_out);
            }
            fragmentTransaction.add(R.id.container_big, fragment);
            fragmentTransaction.addToBackStack("frag2");
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    /**
     * Highlights one of the four step indicators. The chosen number turns red (#ee0000) with the
     * selected border image, and the other three turn grey (#cecece) with the unselected image.
     * Steps map as filter 1, result 2, delivery 3 and pay 4. Any value outside 1 to 4 changes
     * nothing. Like ViewIndicator, it runs on the UI thread.
     */
    private void select_indicator(final int indicatorNumber) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (indicatorNumber == 1) {

                    _number_1.setTextColor(Color.parseColor("#ee0000"));
                    _number_2.setTextColor(Color.parseColor("#cecece"));
                    _number_3.setTextColor(Color.parseColor("#cecece"));
                    _number_4.setTextColor(Color.parseColor("#cecece"));

                    _1_image
                            .setImageResource(R.drawable.border_from_one_side_selected_green);
                    _2_image.setImageResource(R.drawable._image_unselected);
                    _3_image.setImageResource(R.drawable._image_unselected);
                    _4_image.setImageResource(R.drawable._image_unselected);

                } else if (indicatorNumber == 2) {

                    _number_1.setTextColor(Color.parseColor("#cecece"));
                    _number_2.setTextColor(Color.parseColor("#ee0000"));
                    _number_3.setTextColor(Color.parseColor("#cecece"));
                    _number_4.setTextColor(Color.parseColor("#cecece"));

                    _1_image.setImageResource(R.drawable._image_unselected);
                    _2_image
                            .setImageResource(R.drawable.border_from_one_side_selected_green);
                    _3_image.setImageResource(R.drawable._image_unselected);
                    _4_image.setImageResource(R.drawable._image_unselected);

                } else if (indicatorNumber == 3) {

                    _number_1.setTextColor(Color.parseColor("#cecece"));
                    _number_2.setTextColor(Color.parseColor("#cecece"));
                    _number_3.setTextColor(Color.parseColor("#ee0000"));
                    _number_4.setTextColor(Color.parseColor("#cecece"));

                    _1_image.setImageResource(R.drawable._image_unselected);
                    _2_image.setImageResource(R.drawable._image_unselected);
                    _3_image
                            .setImageResource(R.drawable.border_from_one_side_selected_green);
                    _4_image.setImageResource(R.drawable._image_unselected);

                } else if (indicatorNumber == 4) {

                    _number_1.setTextColor(Color.parseColor("#cecece"));
                    _number_2.setTextColor(Color.parseColor("#cecece"));
                    _number_3.setTextColor(Color.parseColor("#cecece"));
                    _number_4.setTextColor(Color.parseColor("#ee0000"));

                    _1_image.setImageResource(R.drawable._image_unselected);
                    _2_image.setImageResource(R.drawable._image_unselected);
                    _3_image.setImageResource(R.drawable._image_unselected);
                    _4_image
                            .setImageResource(R.drawable.border_from_one_side_selected_green);

                }

            }
        });


    }

    /**
     * Stores screenPosition in position before acting, so the next back press is handled by that
     * number even if no fragment was added. 11 opens a delivery help text chosen by the first
     * params element: "1" courier, "2" collection centre, "3" registered mail. 10 opens the
     * general help, whose back branch returns to position 0. Any other number only changes
     * position.
     */
    @Override
    public void ChangeViewTo(int screenPosition, boolean someValue, Object params) {

        position = screenPosition;

        /*
            here the position number 11 will be used
            to display the help fragment
         */
        if (position == 11) {

            // params must be an Object[] whose first element is a String, or this cast throws. The
            // match is case-insensitive. Any other string adds nothing but leaves position at 11.
            String help = (String) (((Object[]) params)[0]);

            // Each help body joins two string resources with a blank line between them. Every help
            // screen uses the buy_plate_small title.
            if (help.equalsIgnoreCase("1")) {
                //corier
                helpFra = new TFN_help_fra(getResources().getString(R.string.buy_plate_small),
                        getResources().getString(R.string.courier) + "\n\n" + getResources().getString(R.string.your_document));
                addFragment_big(helpFra);
            } else if (help.equalsIgnoreCase("2")) {
                //collection
                helpFra = new TFN_help_fra(getResources().getString(R.string.buy_plate_small),
                        getResources().getString(R.string.collection) + "\n\n" + getResources().getString(R.string.collection_if_holiday));
                addFragment_big(helpFra);
            } else if (help.equalsIgnoreCase("3")) {
                //register mail
                helpFra = new TFN_help_fra(getResources().getString(R.string.buy_plate_small),
                        getResources().getString(R.string.Registered_mail) + "\n\n" + getResources().getString(R.string.registered_you_will));
                addFragment_big(helpFra);
            }


        }
        /*
            for CHange view to help fragment from the main page
         */
        else if (position == 10) {

            // The one-argument TFN_help_fra constructor takes only the title, not a body text.
            helpFra = new TFN_help_fra(getResources().getString(R.string.buy_plate_small));
            addFragment_big(helpFra);
        }


    }

    /**
     * Shows the filter step with the lookup lists and the TFN from the validation step.
     * onBackPressed expects screenNumber to be 1 here, since that branch removes the filter and
     * hides the indicator. The size logs call size() on each list, so none of the lists may be
     * null.
     */
    @Override
    public void ChangeViewWithLookups(int screenNumber, ArrayList<EmirateItem> licenseSources,
                                      ArrayList<PlateCodeItem> plateCodes, ArrayList<PlateCategoryItem> plateCategories, String TFN) {
        position = screenNumber;
        buy_filter_fra = new Buy_Filter_fra();
        System.out.println("BuyPlate : change View ....");
        System.out.println("BuyPlate : change View  licenseSources :" + licenseSources.size());
        System.out.println("BuyPlate : change View  plateCategories :" + plateCategories.size());
        System.out.println("BuyPlate : change View  plateCodes : " + plateCodes.size());

        buy_filter_fra.setLicenseSources(licenseSources);
        buy_filter_fra.setPlateCategories(plateCategories);
        buy_filter_fra.setPlateCodes(plateCodes);
        buy_filter_fra.setTFN(TFN);
        // Turns the indicator bar on and marks step 1. Both are posted to the UI thread while the
        // fragment add is committed.
        ViewIndicator(true);
        select_indicator(1);
        addFragment(buy_filter_fra);
    }


    //////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////

    //-----------------------------------------------------------------
    //                      Functions
    //-----------------------------------------------------------------

    /**
     * This function to operate the fragment for
     * <strong>Browsing the results</strong><br><br>
     * It will change the view from Filter fragment to new
     * fragment, holding the plates for sale that were found.
     */


    @Override
    public void ChangeViewToResultScreen(int ScreenNumber, ArrayList<PlateForSale> plateForSales, String TFn) {


        // Shows the plates that were found. onBackPressed expects ScreenNumber to be 2 for this
        // step, since that branch returns to indicator 1.
        position = ScreenNumber;
        buy_result_fra = new Buy_Result_fra();
        select_indicator(2);
        ViewIndicator(true);
        buy_result_fra.setPlates(plateForSales);
        buy_result_fra.setTFN(TFn);
        addFragment(buy_result_fra);

    }

    @Override
    public void ChangeViewToDeleveryScreen(ArrayList<CorierItem> courier, ArrayList<Collection_center> collection,
                                           String xml, String transid, String TFN) {

        // Sets position to the fixed value 3 instead of taking a number. Help opened from this
        // screen uses position 11, whose back branch returns here to 3.
        position = 3;
        // The courier and collection-centre lists, xml, transaction id and TFN go to the delivery
        // fragment through its constructor.
        buy_delvery_fra = new Buy_Delvery_fra(courier, collection, xml, transid, TFN);
        select_indicator(3);
        ViewIndicator(true);
        addFragment(buy_delvery_fra);
    }

    @Override
    public void ChangeViewToPayScreen(int screenNumber, String xml, String Token, String SPTRN, String TransactionId, String TFN) {
        // Sets position to 4. The xml, token, SPTRN, transaction id and TFN go to the pay
        // fragment's constructor.
        position = 4;


        buy_pay_fra = new Buy_pay_fra(xml, Token, SPTRN, TransactionId, TFN);
        select_indicator(4);
        ViewIndicator(true);
        addFragment(buy_pay_fra);
    }

    /**
     * Steps back according to position, with one branch per screen. Each branch pops the newest
     * back-stack entry, sets the indicator for the step underneath and lowers position to that
     * step. For example, on the pay screen (4) one press selects indicator 3 and sets position to
     * 3, and a second press selects indicator 2 and sets it to 2. From help 11 it returns to 3,
     * from help 10 to 0 with the bar hidden, and from 0 it finishes the activity. A position
     * outside these numbers does nothing.
     */
    @Override
    public void onBackPressed() {

        if (position == 11) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.remove(helpFra);
            // The help screen was added with its own back-stack entry, so popping it leaves the
            // delivery screen and its indicator unchanged.
            fragmentManager.popBackStack();
            position = 3;
        } else if (position == 10){
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.remove(helpFra);
            // Returns to the validation screen, which has no indicator bar.
            ViewIndicator(false);
            fragmentManager.popBackStack();
            position = 0;
        }

        else if (position == 4) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(buy_pay_fra);
            select_indicator(3);
            ViewIndicator(true);
            // Popping the pay entry leaves the delivery fragment showing with indicator 3
            // selected.
            fragmentManager.popBackStack();
            position = 3;
        } else if (position == 3) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(buy_delvery_fra);
            select_indicator(2);
            ViewIndicator(true);
            fragmentManager.popBackStack();
            position = 2;
        } else if (position == 2) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(buy_result_fra);
            select_indicator(1);
            ViewIndicator(true);
            fragmentManager.popBackStack();
            position = 1;

        } else if (position == 1) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(buy_filter_fra);
            ViewIndicator(false);
            // Popping the filter step reveals the validation fragment. That fragment was placed by
            // setFragment without a back-stack entry, so it stays.
            fragmentManager.popBackStack();
            position = 0;
        } else if (position == 0) {

            // Reached only on the validation screen, which has no back-stack entry to pop. It
            // finishes with the same bottom_out animation as the home button.
            finish();
            overridePendingTransition(R.anim.defff, R.anim.bottom_out);
        }

    }


}
