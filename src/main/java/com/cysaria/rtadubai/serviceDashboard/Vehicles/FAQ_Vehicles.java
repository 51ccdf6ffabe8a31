/*
 * Shows the vehicle-testing FAQ as an expandable, searchable list inside the screen frame
 * inherited from Dashboard1, and wires that frame's drawers, notification badge and footer.
 * onCreate inflates a tablet or phone layout into main_view, builds eleven question and answer
 * items from string resources or from literal text chosen by the stored locale, and hands them to
 * CustomArrayAdapter, which the search box filters as the user types. The left drawer holds
 * notifications and the right drawer holds the menu; the notification count from CashUtils is
 * re-read in onCreate, onResume and whenever the left drawer closes. On tablets the header buttons
 * open PopoverViews with this activity as delegate, and the dismiss callback resets icon tints and
 * hides the shared shadow. mDrawerLayout, main_view, shadow, empty_notif, left_menu, main_menu and
 * onMenuOpen are inherited.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.serviceDashboard.Driver.CustomArrayAdapter;
import com.cysaria.rtadubai.serviceDashboard.Driver.ExpandableListItem;
import com.cysaria.rtadubai.serviceDashboard.Driver.ExpandingListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Activity for the vehicle FAQ screen; it reuses Dashboard1's drawer frame and popover delegate
 * callbacks and swaps in its own content view.
 */
public class FAQ_Vehicles extends Dashboard1 {
    /**
     * Badge text showing the notification count; looked up in onCreate and refreshed by onResume
     * and onDrawerClosed.
     */
    private TextView notification_counter;
    private TextView numberofnotifications;
    /**
     * Bubble image shown beside the counter only while at least one notification exists.
     */
    private ImageView notifbubble;
    private RelativeLayout more_info_menu, setting_menu, Personal_menu, main_menu2;
    /**
     * Header icons tinted gray while their popover is open and reset to white on dismiss; assigned
     * only on tablets by Apply_tablet_View.
     */
    private ImageView icon_info, icon_setting, icon_personal, icon_mainMenu;
    /**
     * Replaced on each refresh with the list from CashUtils; only its size is read here, to drive
     * badge and empty-state visibility.
     */
    private ArrayList<Notification_item> notification_entities;


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
      // Reapplies the locale stored in shared preferences so resources resolved after saving keep
      // the user's language.
      RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
     // Same locale reapplication as on save, so restored state shows the stored language.
     RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));

    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Shuts both drawers so the activity never comes back to the foreground with a drawer
        // still open.
        mDrawerLayout.closeDrawers();
    }
    /**
     * Root of the inflated FAQ layout; most findViewById lookups in this class go through it
     * rather than the activity.
     */
    private View v;
    private LayoutInflater inflater;
    /**
     * List view that expands a tapped question to reveal its answer; fed by the adapter built in
     * onCreate.
     */
    private ExpandingListView mListView;

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called; finish plus a custom exit animation replaces the
        // default back handling.
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);


    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cleared while paused and set again in onStart and onResume, so RTA.Inforeground is true
        // only between resume and pause.
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;
        System.out.println("push , not in the resume  .....");
        try {

            // Recomputes the badge on every resume, so notifications cached while away show up
            // without recreating the activity.
            notification_entities = CashUtils.GetNotificatios();

            // With zero notifications the empty-state view inside the drawer is shown instead of a
            // blank list.
            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }


            if (notification_entities.size() > 0) {

                // The count is turned into text by string concatenation, for example three cached
                // items display as "3".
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

            // Builds a fresh FooterController against the inflated layout on each resume,
            // repeating the setup done at the end of onCreate.
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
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

    void hideKeyboard() {
        // Hides the soft keyboard from whatever view holds focus; when nothing is focused,
        // getCurrentFocus is null and the call is skipped.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly rather than
            // by focusing a field.
            inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    @Override
    public void setupUI(View view) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // Every non-EditText view gets this listener, replacing any touch listener it already
            // had, so tapping outside a text box dismisses the keyboard.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    // Returning false leaves the touch unconsumed, so clicks, scrolls and drawer
                    // swipes still reach their normal handlers.
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Recurses depth first through every child, so one call on the root covers the whole
            // tree, EditText children included in the walk but left without the listener.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }
    /**
     * On tablets, binds the four header buttons to popovers; on phones it only logs, so the icon
     * fields stay null there.
     */
    private void Apply_tablet_View() {


        if (RTA.isTablet()) {
            System.out.println("FAQ_Vehicles.Apply_tablet_View :  used is tablet ");
            // R.id.menu is the same view bound to sub_menu in onCreate; since this runs later, its
            // click listener replaces the drawer-opening one on tablets.
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);

            // Assigns the inherited main_menu field, which onDrawerClosed later clicks
            // programmatically.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);
            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);

            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a new popover anchored to the tapped view's frame inside the
                    // rel container, with the arrow pointing up toward the button.
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), FAQ_Vehicles.this,RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));

                    // Gray tint marks the button whose popover is open; popoverViewDidDismiss
                    // turns it back to white.
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));

                    // Delegate is this activity, so the show and dismiss callbacks below toggle
                    // the shadow and reset the icons.
                    popoverView.setDelegate(FAQ_Vehicles.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), PopoverView.PopoverArrowDirectionUp, true);


                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), FAQ_Vehicles.this,RTA.getContext(), R.layout.popover_moreinfo);

                    // Settings popover uses its own width and height constants from RTA, though it
                    // inflates the same popover_moreinfo layout as the info button.
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));

                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));


                    popoverView.setDelegate(FAQ_Vehicles.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), PopoverView.PopoverArrowDirectionUp, true);


                }
            });

            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), FAQ_Vehicles.this,RTA.getContext(), R.layout.popover_moreinfo);


                    // The personal popover is sized by login state: the logged-in height or the
                    // guest height, with the same width in both cases.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));

                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }


                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));


                    popoverView.setDelegate(FAQ_Vehicles.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), PopoverView.PopoverArrowDirectionUp, true);


                }
            });


            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), FAQ_Vehicles.this,RTA.getContext(), R.layout.popover_moreinfo);


                    // Main-menu popover size comes from its own RTA constants; the tint is applied
                    // after the delegate is set, unlike the other three buttons, which has no
                    // effect on behavior.
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));

                    popoverView.setDelegate(FAQ_Vehicles.this);


                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));


                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), PopoverView.PopoverArrowDirectionUp, true);


                }
            });
        } else {
            System.out.println("FAQ_Vehicles.Apply_tablet_View :  used is Mobile ");

        }
    }


    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("FAQ_Vehicles.popoverViewWillShow");
        // Dims the screen behind the popover using the shadow view taken from the inflated layout.
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("FAQ_Vehicles.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("FAQ_Vehicles.popoverViewWillDismiss");
    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("FAQ_Vehicles.popoverViewDidDismiss");
        // Resets all four icons rather than only the one that opened, since the callback does not
        // say which button was pressed.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));


        // Hides the dimming shadow shown in popoverViewWillShow, ending the popover's visual
        // state.
        shadow.setVisibility(View.GONE);
    }
    private FragmentTransaction fragmentTransaction;
    RelativeLayout sub_close_noti;

    RelativeLayout sub_menu;
    FrameLayout sub_notifmenu;
    /**
     * Collapsed row height in pixels for each FAQ item, derived once in onCreate from 78dp.
     */
    private int CELL_DEFAULT_HEIGHT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // super.onCreate runs first so the inherited frame, including main_view, mDrawerLayout and
        // the drawer views, exists before anything is added to it.
        super.onCreate(savedInstanceState);





        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (RTA.isTablet()) {

            // Inflated with no parent, so the root's layout_ attributes are not applied until
            // addView below places it in main_view.
            v = inflater.inflate(R.layout.activity_faq_tab, null, false);

        } else {
            v = inflater.inflate(R.layout.activity_faq, null, false);

        }
        // Once attached, the FAQ layout lives inside the dashboard frame, which is why
        // activity-level lookups such as R.id.rel can reach it.
        main_view.addView(v);
        TextView title_for_change = (TextView) v.findViewById(R.id.title_for_change);
        title_for_change.setText(R.string.vehicles_small);
        // Runs after addView so the touch-to-hide-keyboard walk can reach the inflated views when
        // they sit under rel.
        setupUI(findViewById(R.id.rel));






        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the dashboard which pager page to open before starting it; this FAQ
                // activity then finishes so it does not stay on the back stack.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(FAQ_Vehicles.this,
                        com.cysaria.rtadubai.MainDashboard.Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }
        });
        // Replaces the inherited shadow reference with the one inside the FAQ layout, so popover
        // and drawer code dim this view.
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_notifmenu = (FrameLayout) v.findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing via this overlay hides it first; onDrawerClosed hides it again so
                // swipe-closing the drawer has the same result.
                sub_close_noti.setVisibility(View.GONE);

                mDrawerLayout.closeDrawer(Gravity.LEFT);

            }
        });
        // On phones this view opens the right-hand menu drawer; on tablets Apply_tablet_View later
        // rebinds it to the info popover.
        sub_menu = (RelativeLayout) v.findViewById(R.id.menu);
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The close overlay is shown only while the notification drawer is open, so a tap
                // outside the drawer closes it.
                sub_close_noti.setVisibility(View.VISIBLE);

                mDrawerLayout.openDrawer(Gravity.LEFT);

            }
        });


        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDrawerLayout.openDrawer(Gravity.RIGHT);
                // Shadow and the menuOpen(true) signal are paired with menuOpen(false) and hiding
                // the shadow in onDrawerClosed.
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);

            }
        });
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

                // Drawers are told apart by id: the left notification drawer and anything else,
                // treated as the main menu drawer, push different analytics events.
                if (drawerView.getId() == left_menu.getId()) {


                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");

                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");

                }

            }

            @Override
            public void onDrawerClosed(View drawerView) {

                // Hidden for either drawer, so the notification overlay never outlives a drawer
                // close, however it was triggered.
                sub_close_noti.setVisibility(View.GONE);

                if (drawerView.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");

                    try {

                        // Closing the notification drawer may change the cached list, so the badge
                        // and empty view are recomputed from CashUtils as in onResume.
                        notification_entities = CashUtils.GetNotificatios();

                        if (notification_entities.size() > 0) {
                            empty_notif.setVisibility(View.GONE);
                        } else {
                            empty_notif.setVisibility(View.VISIBLE);
                        }


                        // The counter and bubble are shown when there are notifications and
                        // hidden when the count drops to zero.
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
                    // Closing the menu drawer signals the menu as shut, lifts the shadow, and
                    // fires main_menu's click listener; on tablets that listener opens the
                    // main-menu popover.
                    onMenuOpen.menuOpen(false);

                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();


                }

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Must run after the sub_menu listener above so the tablet popover listener on R.id.menu
        // is the one that stays in effect.
        Apply_tablet_View();
        // Converts 78dp to pixels and truncates; at density 2.0 that is 156, and at 2.625 it is
        // 204.75, stored as 204.
        CELL_DEFAULT_HEIGHT = (int) pxFromDp(this, 78);
        List<ExpandableListItem> mData = new ArrayList<>();
        ExpandableListItem[] values;

        // English, Russian and Hindi read the FAQ from resources; any other locale gets the built-in Arabic text
        if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("en")||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
        {
            // Eleven slots, one per question; every slot is filled below, so no null reaches the
            // copy loop.
            values = new ExpandableListItem[11];

            // Some answers are built by joining several resources with no separator, so any
            // spacing between parts must be inside the strings themselves.
            values[0] = new ExpandableListItem(getString(R.string.why_do_i_requ_to_test_my_vehicle),
                    getString(R.string.ans_1_1) + getString(R.string.ans_1_2),
                    R.drawable.plus_faq, CELL_DEFAULT_HEIGHT);
            values[1] = new ExpandableListItem(getString(R.string.when_do_i_require_to_test_my_vehicle),
                    getString(R.string.veh_ans_2),
                    R.drawable.plus_faq, CELL_DEFAULT_HEIGHT);
            // Each test type is its heading resource followed directly by its description, with a
            // newline after each pair, including the last one.
            values[2] = new ExpandableListItem(getString(R.string.what_is_test_type_defin),
                    getString(R.string.defect_test) + getString(R.string.defect_test_1) + "\n" +
                            getString(R.string.export_test) + getString(R.string.export_test_strings) + "\n" +
                            getString(R.string.new_veh_reg_test) + getString(R.string.new_veh_reg_test_strings) + "\n" +
                            getString(R.string.periodic_veh_test) + getString(R.string.periodic_veh_test_strings) + "\n" +
                            getString(R.string.re_tests) + getString(R.string.re_test_strings) + "\n",
                    R.drawable.plus_faq, CELL_DEFAULT_HEIGHT);
            values[3] = new ExpandableListItem(getString(R.string.how_long_dose_the_veh_inspection_take),
                    getString(R.string.on_avarage_strrings) + getString(R.string.on_avg_2) + getString(R.string.end_to_end_service_strings),
                    R.drawable.plus_faq, CELL_DEFAULT_HEIGHT);
            values[4] = new ExpandableListItem(getString(R.string.what_is_the_validity_of_the_test),
                    getString(R.string.the_test_certificate),
                    R.drawable.plus_faq, CELL_DEFAULT_HEIGHT);
            values[5] = new ExpandableListItem(getString(R.string.what_ate_the_tequ_before_i_visit_the_veh_test_center),
                    getString(R.string.the_driver_must_ensure) + getString(R.string.clean_vehicle) + getString(R.string.clean_veh_plate_number) + getString(R.string.remove_underside_cover) + getString(R.string.make_sure_the_safety_triangle) + getString(R.string.no_adver_and_or_sticker),
                    R.drawable.plus_faq, CELL_DEFAULT_HEIGHT);
            values[6] = new ExpandableListItem(getString(R.string.what_docs_do_i_need),
                    getString(R.string.the_following_docs) + getString(R.string.veh_reg_card) + getString(R.string.however_to_perform) + getString(R.string.enusre_that) + getString(R.string.present_the_followind_docs) + getString(R.string.emirates_id) + getString(R.string.vehicle_reg_card) + getString(R.string.commercial_license_copy),
                    R.drawable.plus_faq, CELL_DEFAULT_HEIGHT);
            values[7] = new ExpandableListItem(getString(R.string.when_is_the_last_day_i_can_test_my_vehicle),
                    getString(R.string.for_reg_renew_the_vehicle),
                    R.drawable.plus_faq, CELL_DEFAULT_HEIGHT);
            values[8] = new ExpandableListItem(getString(R.string.where_can_i_go_for_a_retest),
                    getString(R.string.the_reset_can_be_performed),
                    R.drawable.plus_faq, CELL_DEFAULT_HEIGHT);
            values[9] = new ExpandableListItem(getString(R.string.may_i_test_my_veh_in_diffrent_emirate_to_where_my_car_is_reg),
                    getString(R.string.no_the_vehicle_must),
                    R.drawable.plus_faq, CELL_DEFAULT_HEIGHT);
            values[10] = new ExpandableListItem(getString(R.string.what_of_i_believe_that_my_veh_test_tesult_incorrect),
                    getString(R.string.in_this_case_you_may_appr) + "\n" ,
                    R.drawable.plus_faq, CELL_DEFAULT_HEIGHT);

        }else
            {

                // Literal text does not follow resource translation, so changing this branch means
                // editing these strings directly.
                values = new ExpandableListItem[11];

                values[0] = new ExpandableListItem("لماذا أحتاج لفحص مركبتي ؟",
                        "وفقا للقوانين في إمارة دبي، تخضع جميع المركبات للفحص الفني، طبقاً لأعلى المعاير والمواصفات ،وذلك لضمان جودة وسلامة المركبة وأدائها على الطريق، وفي حال وجود عيوب في المركبة ، وفيما عدا ذلك لا تجتاز المركبات غير الآمنة الفحص حتى يتم إصلاح العيوب.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT);
                values[1] = new ExpandableListItem("متى أحتاج لفحص مركبتي؟",
                        "يقدم الجدول أدناه أنواع مختلفة لفحوصات المركبات، المطابقة لشروط ولوائح السلامة في هيئة الطرق والمواصلات.\n",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT);
                values[2] = new ExpandableListItem("ماهي انواع الفحص؟",
                        "1-اختبار الخلل:\n" +
                                " هو اكتشاف خلل فني في المركبة أثناء الفحص في مراكز فحص المركبات أو خلال حملة التفتيش على الطريق.\n\n" +
                                "2-اختبار التصدير:\n" +
                                " يتطلب فحص المركبة قبل تصديرها خارج دولة الامارات العربية المتحدة حيث يتم أخذ البيانات التي تحدد هوية المركبة مثل التفاصيل الخاصة بالشاسيه والمحرك.\n\n" +
                                "3-اختبار تسجيل مركبة جديدة:\n" +
                                " يستلزم إجراء هذا الفحص قبل عملية تسجيل المركبة التي تم شراؤها من وكيل مرخص خارج الدولة، اجراء هذا الاختبار أيضا عند نقل ملكية المركبة أو عند إعادة تسجيلها.\n\n" +
                                "4-الفحص\u00a0الدوري للمركبات:\n" +
                                " هو اختبار دوري لفحص سلامة المركبة وجوانب كفاءتها للسير على الطريق و فحص الانبعاثات التي تخرج من العادم والتي يجري تطبيقها على معظم المركبات، ويستلزم إجراء هذا الاختبار لتجديد تسجيل المركبة .\n\n" +
                                "5-إعادة الفحص:\n" +
                                " يجب إعادة فحص المركبة في حال رسوبها في الاختبارات المذكورة أعلاه.\n",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT);
                values[3] = new ExpandableListItem("كم من الوقت قد تستغرق عملية الفحص؟",
                        "- قد يستغرق فحص المركبة الخفيفة  15 دقيقة، بينما يتراوح معدل وقت خدمة المركبة\u00a0 من بداية تسليمك للمركبة وحتى استلامها من 20 – 40 دقيقة، ويعتمد ذلك على كثافة المراجعين.\n\n" +
                                "- قد يستغرق فحص المركبة الثقيلة 20 دقيقة بينما يتراوح معدل خدمتها من بداية تسليمك للمركبة وحتى استلامها من 25 – 45 دقيقة ، ويعتمد ذلك على كثافة المراجعين.\n\n" +
                                "- تشير عملية خدمة المركبة من البداية الى النهاية الى الوقت الذي احضرت فيه مركبتك لغرض فحصها وحتى استكمال الفحص برمته واستلامك لها.\n",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT);
                values[4] = new ExpandableListItem("ما هي صلاحية نتيجة الفحص الفني؟",
                        "تسري فعالية شهادة الفحص الفني الذي أصدرته هيئة الطرق والمواصلات لمدة 30 يوما اعتباراً من تاريخ الإصدار ويترتب عليك استكمال العملية عقب الفحص ضمن فترة صلاحية شهادة الاختبار.\n",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT);
                values[5] = new ExpandableListItem("ماهي المتطلبات التي يجب علي أن أوفرها قبل زيارة مركز الفحص الفني ؟",
                        "يجب على السائق التأكد من التالي قبل التوجه لأحد مراكز الفحص:\n" +
                                "- تنظيف المركبة\n" +
                                "- تنظيف لوحة رقم المركبة.\n" +
                                "- إزالة غطاء أسفل المركبة\n" +
                                "- تأكد من وجود مثلث السلامة والإطار الاحتياطي ومطفأة الحريق [حسبما هو مطبق على فئة مركبتك] في مكان مرئي/ ويمكن الوصول اليه.\n" +
                                "- يمنع وضع الاعلانات و/أو الملصقات من أي نوع كانت على المركبة دون أخذ موافقة مسبقة من هيئة الطرق والمواصلات.\n",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT);
                values[6] = new ExpandableListItem("ماهي الوثائق المطلوبة ؟",
                        "يجب إبراز هذه الوثائق عند فحص المركبة:\n\n" +
                                "• مليكة المركبة \n" +
                                "•التأكد من أن الفحص الفني للمركبة (إن كان مطلوباً) قد تم إنجازه والمركبة صالحة.\n" +
                                "•بوليصة تأمين\n" +
                                "•وثائق أخرى مطلوبة:\n" +
                                "- هوية إماراتية \n" +
                                "- ملكية المركبة.\n" +
                                "- أوراق جمركية صادة من إحدى دوائر الجمارك في الدولة في حال كون المركبة مستوردة.\n",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT);
                values[7] = new ExpandableListItem("ما هو آخر موعد لفحص المركبة ؟",
                        "لإجراء عملية تجديد التسجيل، يمكن إنجاز اختبار المركبة الى ما قبل انتهاء التسجيل بـ 6 أشهر. وفي حال عدم انجاز اختبار المركبة في غضون 6 أشهر من انتهاء التسجيل، يجب القيام بالاختبار بعد شهر كحد أدنى من انتهاء التسجيل لتجنب الغرامات من أي نوع كانت .\n",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT);
                values[8] = new ExpandableListItem("أين يمكنني إعادة فحص المركبة ؟",
                        "يمكن إعادة فحص المركبة في أي من مراكز فحص المركبات، على أن يتم فحص المركبة في نفس شركة الفحص الأولى. \n",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT);
                values[9] = new ExpandableListItem("هل أستطيع فحص مركبتي في إمارة أخرى؟ ",
                        "لا، يجب فحص المركبة في نفس الإمارة المسجلة فيها المركبة.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT);
                values[10] = new ExpandableListItem("ماذا لو اعتقدت بأن نتيجة الفحص غير صحيحة؟",
                        "في هذه الحالة ، يمكنك إرسال مشكلتك عبر مركز الإتصال 5550100، أو عبر البريد الإلكتروني  help@support.example، وسوف يقوم فريق عملنا بالتحقق من المشكلة والرد خلال 5 أيام.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT);

            }









                // Copies each item into a new ExpandableListItem; since i stays below
                // values.length, i % values.length equals i, for example 10 % 11 = 10.
                for (int i = 0; i < values.length; i++) {
                    ExpandableListItem obj = values[i % values.length];
                    mData.add(new ExpandableListItem(obj.getQuestion(), obj.getAnswer(), obj.getImgResource(), obj.getCollapsedHeight()));
                }



                // Declared final so the TextWatcher below can capture it and call filter.
                final CustomArrayAdapter adapter = new CustomArrayAdapter(this, R.layout.driver_faq_item, mData);


                // Taken from the inflated layout v; the list only appears once the adapter is set
                // on the next line.
                mListView = (ExpandingListView) v.findViewById(R.id.main_list_view);

                mListView.setAdapter(adapter);


                TextView title = (TextView) v.findViewById(R.id.title);

                // Applies the "metanormal" typeface from the Fonts helper to the header title.
                title.setTypeface(Fonts.getTypeFace(this, "metanormal"));

        final EditText search_edit = (EditText) v.findViewById(R.id.search_edit);

        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // Lowercased with the device default locale before filtering, so the adapter
                // receives the query in lowercase.
                String text = search_edit.getText().toString().toLowerCase(Locale.getDefault());
                adapter.filter(text);

                // Clearing the box filters with the empty string, which the adapter is expected to
                // treat as showing every item.
                if (text.length() == 0) {
                    adapter.filter("");

                }
            }
        });

        View exit_buttom = v.findViewById(R.id.exit_buttom);

        exit_buttom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Delegates to onBackPressed, so the close button gets the same finish and exit
                // animation as the back key.
                FAQ_Vehicles.this.onBackPressed();

            }
        });


        TextView titleTV =(TextView) v.findViewById(R.id.title);
        // Checks for "ar" only, while the Arabic text is used for any locale other than en, ru and
        // hi; other such locales keep the left-to-right header.
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {

            // Swap title and close button sides for right-to-left layout
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleTV.getLayoutParams();

            // addRule with 0 removes ALIGN_PARENT_LEFT; otherwise both left and right rules would
            // apply and stretch the title across the header.
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);


            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) exit_buttom.getLayoutParams();
            // Mirrors the title swap: the close button moves to the left edge; since this runs in
            // onCreate, the first layout pass already uses the new rules.
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }



        try {
            // Initial badge state; onResume runs the same logic again right after onCreate, so
            // both must stay consistent.
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());
            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }

            // Looked up here, after the fetch; onResume and onDrawerClosed reuse these two
            // references.
            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);


            if (notification_entities.size() > 0) {
                System.out.println("push , not and size 1: " + notification_entities.size());
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);

            }else {
                System.out.println("push , not and size 2: " + notification_entities.size());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }



        try {
            // Footer setup is wrapped so a failure there cannot abort onCreate after the list is
            // built.
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
        } catch (Exception e) {

            e.printStackTrace();

        }

    }




        /**
         * Overrides Dashboard1's conversion: pixels equal dp times the display density, for
         * example 78dp at density 3.0 gives 234.0.
         */
        @Override
        public float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

}
