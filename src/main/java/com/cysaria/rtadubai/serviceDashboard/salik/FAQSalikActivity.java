/*
 * Shows a searchable, expandable list of toll-service questions and answers on top of the drawer
 * and notification setup inherited from Dashboard1. onCreate inflates a phone or tablet layout
 * into v, mounts it in main_view, wires the home, close and drawer controls, then fills the list
 * from one of three sources picked by the stored locale: hard-coded English, Hindi or Russian
 * strings that Get_FAQ_items reads from two JSON assets, or hard-coded Arabic for every other
 * locale. On tablets, Apply_tablet_View adds four popover menus whose delegate callbacks tint
 * icons and toggle the shadow. onResume and the notification drawer's close handler refresh the
 * badge from CashUtils.
 */
package com.cysaria.rtadubai.serviceDashboard.salik;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.FAQ_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.serviceDashboard.Driver.ExpandingListView;

import java.util.ArrayList;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.serviceDashboard.Driver.CustomArrayAdapter;
import com.cysaria.rtadubai.serviceDashboard.Driver.ExpandableListItem;
import java.util.List;
import java.util.Locale;
import com.cysaria.rtadubai.backend.Entity.RTA_Language;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * FAQ screen for the Salik service, built on Dashboard1; on tablets it adds popover menus for
 * info, settings, personal and main menu.
 */
// Salik FAQ screen: builds the views, the drawer and notification handling, and the list of FAQ entries.
public class FAQSalikActivity extends Dashboard1 {

    private static final String TAG = "FAQSalikActivity";



    /**
     * Expanding list that shows the FAQ entries. It only receives an adapter when my_list ends up
     * with at least one entry; with an empty source it is left without an adapter, and the search
     * box gets no text listener either.
     */
    private ExpandingListView faq_salik_list;
    /**
     * Hindi or Russian entries built by Get_FAQ_items, read only inside onCreate. It is null when
     * the assets are missing, empty or unparsable, and an empty list for every locale other than
     * hi and ru, a value that none of the later branches reads.
     */
    private ArrayList<FAQ_item> all_items;

    private FragmentTransaction fragmentTransaction;

    /**
     * Badge text showing how many cached notifications exist. It is assigned inside onCreate's
     * notification try block, after CashUtils.GetNotificatios returns, and then rewritten by
     * onResume and by the left drawer's close handler.
     */
    private TextView notification_counter;
    /**
     * Row height in pixels handed to every ExpandableListItem. It is computed once in onCreate
     * before any entry is built; an entry constructed before that assignment would receive 0, the
     * default value of an int field.
     */
    private int CELL_DEFAULT_HEIGHT;
    /**
     * View found through the activity-wide lookup of R.id.menu; tapping it opens the right-hand
     * drawer, shows the shadow and reports the menu as open.
     */
    private RelativeLayout sub_menu;
    /**
     * notifbubble is shown and hidden in step with notification_counter, and both are assigned in
     * the same onCreate block. backimage is looked up from v in onCreate.
     */
    private ImageView backimage, notifbubble;
    /**
     * Notification entry point found through the activity-wide lookup; tapping it opens the
     * left-hand drawer and shows the close overlay.
     */
    private FrameLayout sub_notifmenu;
    /**
     * Snapshot of the cached notifications, replaced on each refresh in onCreate, onResume and the
     * left drawer's close handler. Only its size is read, both to choose between the empty-state
     * view and the list, and for the badge count.
     */
    private ArrayList<Notification_item> notification_entities;
    /**
     * System layout inflater, fetched first in onCreate so that v can be inflated ahead of the
     * call to super.onCreate.
     */
    private LayoutInflater inflater;
    private TextView numberofnotifications;
    /**
     * sub_close_noti is the overlay made visible while the notification drawer is open; tapping it
     * closes that drawer, and every drawer close hides it again.
     */
    private RelativeLayout sub_close_noti, main_menu2;
    /**
     * Root of the inflated screen, either the tablet or the phone layout. Lookups written as
     * v.findViewById search only inside it. Inside the click listeners the View parameter is also
     * named v and hides this field there, so v in those bodies means the tapped view.
     */
    private View v;
    /**
     * Tablet menu buttons, assigned only by Apply_tablet_View when RTA.isTablet() is true; on
     * phones they remain null because nothing else in this class assigns them.
     */
    private RelativeLayout setting_menu, more_info_menu, Personal_menu;
    /**
     * Icons of the four tablet menus. Each turns gray when its own popover opens, and all four are
     * set back to white whenever any popover is dismissed.
     */
    private ImageView icon_info, icon_setting, icon_personal, icon_mainMenu;


    /**
     * Android calls this two-argument overload only for activities whose persistableMode is
     * persistAcrossReboots; the ordinary one-argument save path does not reach this code.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // The stored locale is applied again after the superclass has saved its state, so the
        // application context is set to the language kept in shared preferences.
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * Restore-side counterpart of the persistable save overload, invoked under the same
     * persistableMode condition.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {

        super.onRestoreInstanceState(savedInstanceState, persistentState);
        // Same locale reapplication as on save, done after the superclass has restored its state.
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }


    /**
     * Wires the four tablet popover menus. On a tablet it looks up the menu buttons and icons
     * inside v and gives each button a listener that builds a fresh PopoverView with its own key
     * and size, tints that button's icon gray, registers this activity as delegate and shows the
     * popover from the tapped view's frame. On phones it only logs, so the menu and icon fields
     * stay null. onCreate calls it after v is mounted and after the drawer and menu listeners are
     * set.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {

            System.out.println("FAQSalikActivity.Apply_tablet_View :  used is tablet ");

            // Lookups are scoped to v, so these ids have to exist in the tablet layout; a missing
            // id yields null and the setOnClickListener call on it below would throw a
            // NullPointerException.
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            // main_menu is not declared in this class, so it is an inherited field; on tablets its
            // value is replaced with the view from v, which is the view the right drawer's close
            // handler later clicks.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);
            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);


            // Each tap builds a new PopoverView; no popover instance is kept between taps, and
            // popoverViewDidDismiss does not need to release one.
            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Popovers are placed inside the FrameLayout with id rel, found through the
                    // activity's own view lookup rather than through v.
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    // The first argument selects the popover kind ("info" here); all four menus
                    // share the popover_moreinfo layout and differ only in this key and in the
                    // size passed next.
                    final PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), FAQSalikActivity.this, RTA.getContext(), R.layout.popover_moreinfo);

                    // Content size is read from width and height fields on RTA, given as a Point
                    // of (width, height).
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    // Grays the info icon while its popover is up; popoverViewDidDismiss resets it
                    // to white.
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));

                    // Registering the delegate before showing means this activity's popover
                    // callbacks are in place when the popover is shown.
                    popoverView.setDelegate(FAQSalikActivity.this);
                    // Here v is the tapped button (the listener's parameter), so the popover is
                    // anchored at that button's frame as computed by PopoverView.getFrameForView,
                    // inside rootView.
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });


            // Settings menu: the same sequence as the info menu, using the "setting" key and the
            // settings size fields.
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    final PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), FAQSalikActivity.this, RTA.getContext(), R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(FAQSalikActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });


            // Personal menu: the same sequence, except that the popover height depends on whether
            // a user is logged in.
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    final PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), FAQSalikActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // A logged-in user gets popover_personal_height_loggedin and a guest gets
                    // popover_personal_height_guest, with the same width either way. The flag is
                    // read on each tap, so a login change shows up the next time the popover
                    // opens.
                    if (RTA.loggedin == true) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.setDelegate(FAQSalikActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });


            // Main-menu popover. Besides direct taps, the right drawer's close handler calls
            // performClick on this view, so on a tablet closing that drawer opens this popover.
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    final PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), FAQSalikActivity.this, RTA.getContext(), R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));

                    popoverView.setDelegate(FAQSalikActivity.this);

                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });


        } else {

            // On phones nothing is wired here: the tablet menu and icon fields stay null and this
            // class creates no popover.
            System.out.println("FAQSalikActivity.Apply_tablet_View :  used is Mobile ");

        }

    }


    /**
     * Delegate callback before a popover appears: shows the shadow overlay behind it.
     * popoverViewDidDismiss hides it again.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("FAQSalikActivity.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);

    }

    /**
     * The did-show and will-dismiss callbacks only log; no view state changes in them.
     */
    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("FAQSalikActivity.popoverViewDidShow");

    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("FAQSalikActivity.popoverViewWillDismiss");
    }

    /**
     * Resets all four icons to white and hides the shadow on any dismissal, whichever menu was
     * open, so no per-menu state is needed. The icons are assigned only on tablets, which is also
     * the only case in which this class creates popovers.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("FAQSalikActivity.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    /**
     * Builds the screen in a fixed order: inflate v, run the superclass onCreate, load Hindi or
     * Russian items when needed, mirror the header for Arabic, mount v into main_view, wire home,
     * drawer and notification controls, run Apply_tablet_View, then build the FAQ entries, attach
     * the adapter and search filter, and finally set the initial notification badge and the
     * footer. Later steps rely on earlier ones: the entries need CELL_DEFAULT_HEIGHT, and the
     * badge fields read by onResume are only assigned near the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The inflater is obtained before super.onCreate so v already exists when the superclass
        // runs; v is only added to main_view after that call returns.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Tablets get activity_faqsalik_tab, whose menu and icon ids Apply_tablet_View looks up;
        // phones get activity_faqsalik. Inflating with a null parent and false leaves v detached
        // until it is added to main_view.
        if (RTA.isTablet()) {
            v = inflater.inflate(R.layout.activity_faqsalik_tab, null, false);
        } else {
            v = inflater.inflate(R.layout.activity_faqsalik, null, false);
        }
        // Called after v is inflated; main_view, mDrawerLayout, shadow, empty_notif, left_menu and
        // the other fields not declared here are only used after this call.
        super.onCreate(savedInstanceState);
        // Hindi and Russian FAQ entries come from Get_FAQ_items()
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")
                ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                ) {

            // Only hi and ru read the JSON assets. A null result, from missing, empty or
            // unreadable assets, only logs here and later leaves the list empty.
            all_items = Get_FAQ_items();

            // Outcome is only logged here; the null or empty case is handled again where the list
            // rows are built.
            if (all_items != null && all_items.size() > 0) {
                System.out.println("FAQNolActivity.onCreate , the it's done now ");
            } else {
                System.out.println("FAQNolActivity.onCreate , the it's null or empty size ");
            }

        } else {
            // English, Arabic and any other locale use hard-coded entries, so all_items is just an
            // empty list that no later branch reads.
            all_items = new ArrayList<FAQ_item>();
        }

        // Title and close button are looked up before v is mounted because their layout rules are
        // changed for Arabic right below.
        CustomFontTextView titleTV = (CustomFontTextView) v.findViewById(R.id.title);
        ImageView close = (ImageView) v.findViewById(R.id.exit_buttom);

        // Mirror the close button and the title for Arabic
        if ((RTA.getSharePrefrenceLocale(this)).equalsIgnoreCase("ar")) {
            // addRule(verb, 0) clears a RelativeLayout rule, so ALIGN_PARENT_RIGHT is removed
            // before ALIGN_PARENT_LEFT is added; keeping both would stretch the close button
            // across the parent. The title gets the opposite swap. The rules are edited before v
            // is mounted and laid out, so no extra layout request is needed.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) close.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) titleTV.getLayoutParams();
            params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        // Mounts the screen; from here on the activity-wide findViewById can also reach views
        // inside v, as long as main_view is part of the activity's content.
        main_view.addView(v);

        // Home button returns to the dashboard and closes this screen.
        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stores index_Dashboard_fra in the shared RTA.pager_index before Dashboard1 is
                // started.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(FAQSalikActivity.this, Dashboard1.class);
                FAQSalikActivity.this.startActivity(i);
                // overridePendingTransition has to follow startActivity directly to replace the
                // default transition with the left-in, right-out slide.
                FAQSalikActivity.this.overridePendingTransition(R.anim.left_in, R.anim.right_out);
                // Finishing removes this screen from the back stack, so Back on the dashboard does
                // not return here.
                FAQSalikActivity.this.finish();
            }
        });

        // shadow is a field declared outside this class; it is pointed at the overlay inside v,
        // which the popover callbacks, the right-drawer opener and the drawer close handler
        // toggle.
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        // Found through the activity's view lookup, not v, so the id may be anywhere in the
        // window, including inside v now that it is mounted.
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // Tapping the overlay hides it and closes the left drawer; onDrawerClosed hides it again,
        // which has no further effect.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });

        // Activity-wide lookup of R.id.menu. On tablets Apply_tablet_View later sets a listener on
        // v's R.id.menu view; when both lookups return the same view, that later listener replaces
        // this one, because a View keeps a single click listener.
        sub_menu = (RelativeLayout) findViewById(R.id.menu);
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Overlay is made visible as the left drawer opens; onDrawerClosed hides it again.
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        sub_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Right drawer: the shadow appears and RTA.onMenuOpen is told the menu is open;
                // onDrawerClosed makes the matching false call and hides the shadow.
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });

        // Drawer events: opening pushes a screen name through GTM, and closing either refreshes
        // the notification badge (left drawer) or undoes the right drawer's shadow and menu state.
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Drawers are told apart by comparing the drawer view's id with left_menu's id;
                // any drawer that is not left_menu is treated as the right-hand menu.
                if (drawerView.getId() == left_menu.getId()) {
                    // Each open creates a GTM instance through newInstance and pushes
                    // "Notification" for the left drawer or "My Dashboards" for any other drawer.
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Hidden on every close, whichever drawer and however it was closed, so the
                // overlay does not stay up after the notification drawer is gone.
                sub_close_noti.setVisibility(View.GONE);
                if (drawerView.getId() == left_menu.getId()) {
                    // Refresh the notification badge after the notification drawer closes
                    try {
                        // Cache is read again after the notification drawer closes, so the badge
                        // matches the cache as it is now; the try block keeps a failing read or an
                        // unassigned badge view from crashing the callback.
                        notification_entities = CashUtils.GetNotificatios();
                        // The empty-state view is shown only when the cache holds no
                        // notifications.
                        if (notification_entities.size() > 0)
                            empty_notif.setVisibility(View.GONE);
                        else
                            empty_notif.setVisibility(View.VISIBLE);
                        // The badge is shown for one or more notifications and hidden when the
                        // count is zero.
                        if (notification_entities.size() > 0) {

                            // Count is turned into text by concatenation, e.g. three notifications
                            // give "3"; passing the int straight to setText would make Android
                            // treat it as a string resource id.
                            notification_counter.setText("" + notification_entities.size());
                            notification_counter.setVisibility(View.VISIBLE);
                            notifbubble.setVisibility(View.VISIBLE);
                        } else {
                            notification_counter.setVisibility(View.GONE);
                            notifbubble.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Closing the right drawer mirrors its opening: menuOpen(false) is called and
                    // the shadow is hidden.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    // Then clicks main_menu; on tablets that view carries the listener from
                    // Apply_tablet_View, so the main-menu popover opens right after the right
                    // drawer closes.
                    main_menu.performClick();
                }
            }
        });

        // Runs after the drawer and menu listeners, so on tablets its listener on v's R.id.menu is
        // the one that remains when that view is also sub_menu.
        Apply_tablet_View();

        // The list view is looked up inside v, which holds it in both the tablet and the phone
        // layout used here.
        faq_salik_list = (ExpandingListView) v.findViewById(R.id.faq_salik_list);
        backimage = (ImageView) v.findViewById(R.id.backimage);

        // Converted once for all rows; the (int) cast drops any fraction, e.g. a result of 194.99
        // becomes 194 pixels.
        CELL_DEFAULT_HEIGHT = (int) pxFromDp(this, 78.0f);
        // Filled by exactly one of the three locale branches below; its size then decides whether
        // the adapter and the search watcher are wired.
        List<ExpandableListItem> my_list = new ArrayList<ExpandableListItem>();

        // Branch order: en gets the hard-coded English list, hi and ru get the asset items, and
        // every other locale, ar included, falls through to the hard-coded Arabic list.
        if ((RTA.getSharePrefrenceLocale(getApplicationContext())).equalsIgnoreCase("en")) {
            Log.d("FAQSalikActivity", "onCreate: 1");
            // Each entry takes the question, the answer, the plus_faq drawable and the row height;
            // rows appear in the order they are added.
            my_list.add(new ExpandableListItem("Where can I pay Salik Violations?", "Salik Violations can be paid by visiting www.rta.ae and clicking Fines Enquiry & Payment.\n\n" +
                    "They can also be paid through the Dubai Police website for Dubai violations or Abu Dhabi Police website for Other Emirate violations, by visiting the Vehicle Registration Department or through internet banking if you are an Emirates NBD customer. ", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            // Adjacent literals are concatenated, so this answer holds "\n \n\n" between its
            // paragraphs: a space-only line and an empty line separate them.
            my_list.add(new ExpandableListItem("Where can I purchase my Salik Tag?", "You can purchase your Salik tag from selected branches of Emarat, EPPCO/ ENOC or ADNOC petrol stations and also from Dubai Islamic Bank or Emirates NBD Bank.\n" +
                    " \n" +
                    "\nIf you have not received a SMS from Salik within 10 days of purchase acknowledging that your new tag was registered, you should contact Salik.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("What happens if I don’t have a Salik tag and I pass through a Salik Toll Gate?", "If you pass through a Salik toll gate without a Salik tag on your vehicle, you must purchase a tag within 10 days to open a Salik account or add the new tag to your existing Salik account. Failure to do this will result in toll violations of AED 100 for the first day you pass, AED 200 for the second day and AED 400 for each subsequent day you pass through the gate", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("How much does the subscription and tag cost?", "The cost of SALIK subscription is AED 100, including AED 50 for cost of tag and 50 for the prepaid toll balance will be added into Salik account.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            // "\n\n" ends the first paragraph with one empty line before the note about the
            // confirmation message.
            my_list.add(new ExpandableListItem("Can I drive through the toll zone immediately after buying a tag?", "Yes. If your tag is installed properly and a tag application form has been submitted with all the required information, the toll will be charged to your account and no violation will occur.\n\n" +
                    "If you have not received a SMS from Salik within 10 days of purchase acknowledging that your new tag was registered, you should contact Salik.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("Will I have a separate account for every tag?", "No. Every vehicle must have its own unique tag and you can register as many tags as you like on one Salik account, as long as all the related vehicles have the same Traffic File Number.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("Can I have a different Salik account for each of my vehicles?", "No. One Traffic File Number can only be on one Salik account and vice versa except if you have a different Traffic File Number for a vehicle registered with another Emirate. In such a case both Traffic File Numbers can be on the same account.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("Can I add vehicles (tags) to my existing account?", "Yes. When you fill out the application while purchasing the tag, indicate that you have an existing account. Let us know the account number and the new tag will be added to your existing account.\n\n" +
                    "If you do not receive a SMS from Salik within 10 days of purchase acknowledging that your new tag was registered, you should contact Salik. ", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("How do I recharge my Salik account?", "You are able to recharge your Salik account using the method that is most convenient to you such as through participating Banks, the Salik web site, the Smart Salik App, by Mobile Payment, by SMS, by using one of the many Salik kiosks or by calling 800-SALIK (800-72545). Depending on the channel you choose you can use your credit card, a Salik Recharge card, an e-Voucher, direct debit from a bank account, or cash. Click Here to find out more.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("How do I check my account balance?", "You can verify your account balance by calling 800-SALIK(72545) or by accessing your Salik account via the web at www.salik.ae or via Kiosks.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("What happens if I don’t have enough funds in my account when I use Salik?", "If you do not have enough balance in your Salik account and fail to recharge your Salik account within 5 days, you will receive a toll violation of AED 50 each day you pass through a Salik toll gate. To avoid these toll violations, you should always maintain sufficient balance in your account by recharging through one of the various channels available such as the Salik Web site, participating banks or Salik Recharge Cards or e-Voucher.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            // List lines are joined with single newlines, so each option sits on its own line with
            // no bullet marks, and the last line has no trailing newline.
            my_list.add(new ExpandableListItem("How do I manage my Salik account online?", "In order to access your online account, you need to set up a username and password by visiting www.salik.gov.ae. Managing your Salik account online allows you to:\n\n" +
                    "Recharge your own or a friend’s account\n" +
                    "Add a tag/vehicle to your account\n" +
                    "View your toll trips\n" +
                    "View any violations received", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("Does Salik notify me through SMS of issues and changes on my Salik account?", "Yes, Salik will notify you about any changes on your Salik account, in addition you can find out about your current balance through the toll system website www.salik.ae as well as the call center 800-SALIK (72545).", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("Is my violation a right violation if i did not receive any SMS from Salik advising that I did not have enough funds in my account?", "Yes. Any SMS sent by Salik is for added customer service only. All Salik customers are responsible for ensuring that they have their tag registered and have enough funds in their account to pay any toll fees incurred. Customers can check their account balance through the Online Account Option or through the Salik Call Centre or via Kiosks.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            // Two paragraphs joined with "\n\n"; the second covers the plate-change case.
            my_list.add(new ExpandableListItem("What if I sell my vehicle, change my License Plate or purchase another one?", "You must visit a Salik Customer Service Centre or call Salik Call Center on 80072545 right away. We need to deactivate your Salik tag so that your account is not linked to a vehicle you do not own, as you may continue to be charged for the trips that vehicle makes. You should also remove the tag from the windshield when you sell your vehicle. If you purchase a new vehicle, you will need to purchase a new tag at a retail location and provide the details of your new vehicle and your existing account number.\n\n" +
                    "If you have only changed your license plate, you need to visit a Salik Customer Service Centre or call Salik Call Center on 80072545 so that we can update the details on your account. This is to ensure that you do not receive violations in your account from your old plate number.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("What if I damage or lose my tag?", "If your Salik tag gets damaged or lost you will need to buy a new tag and replace it.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("Can I switch the Salik tag between my two vehicles?", "No, your Salik tag should ONLY be used on the vehicle it is assigned to in your Salik account. You cannot use the tag on another vehicle even if the other vehicle is registered in your name, you have to buy a Salik tag for each vehicle you own and wish to use to pass through the Salik toll gates. If you attempt to remove a Salik tag from a vehicle it will be damaged and will no longer work and you will be accountable for the subsequent violations.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("Someone else was driving my car at the time of violation. Do I have to pay?", "Yes. The owner of the vehicle is responsible for all tolls and violations, regardless of who was driving at the time the violation occurred.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("Do I pay a toll fee for Al Maktoum Bridge even when Floating Bridge is closed?", "No, passing through Al Maktoum Toll Gate is free when the Floating Bridge is closed (between the hours of 10pm – 6am Saturday to Thursday and 10pm – 9am on Friday).", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("If I pass through Al Safa toll gate and then Al Barsha toll gate, do I pay for both?", "If you pass through the Al Safa and Al Barsha toll gates one after the other, within ONE hour and you do not exit the highway in-between the gates, you will only pay one toll fee.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("How do I check if I have Salik violations?", "You can verify any Salik violations by accessing Violation Management on the Salik website www.salik.gov.ae. You can enter your vehicle’s license plate details and search for both paid and not paid violations.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            // Tabular content flattened into text: each heading and cell value becomes its own
            // paragraph, separated by "\n\n" empty lines.
            my_list.add(new ExpandableListItem("What are the different types of Salik violation and how much are they?", "There are two types of Salik violation – full details are in the table below\n\n" +

                    "Violation Type\n\n" +
                    "Definition\n\n" +
                    "Amount (AED)\n\n" +
                    "Insufficient Funds \n" +
                    "(ISF Violations)\n\n" +
                    "When you pass through a Salik toll gate with insufficient funds in your Salik account to cover the toll fee and no Salik account recharge has been made within 5 Business Days after the toll trip.\n\n" +
                    "AED 50 each time you pass through a Salik toll gate.\n\n" +
                    "There is a maximum of one violation per day.\n\n" +
                    "Unregistered Plate \n" +
                    "(URP Violations)\n\n" +
                    "When you pass through a Salik toll gate with no registered Salik tag on your vehicle and no tag is purchased and registered within 10 Business Days after the toll trip.\n\n" +
                    "AED 100 the first day time pass,\n\n" +
                    "AED 200 the second time you pass,\n\n" +
                    "AED 400 each subsequent time you pass.\n\n" +
                    "There is a maximum of one violation per day.\n\n" +
                    "", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("I have received violations that I do not think are correct, what can I do?", "If you wish to dispute a violation, you can submit a dispute online through Salik’s Violation Management area where an easy to follow wizard will guide you. Alternatively, you can visit any Salik Customer Service Centre and complete a Violation Dispute Form; a Salik customer service representative will be on hand to assist you. Your dispute will be processed and a decision will be sent to you, via SMS, within 15 working days. Note that you can only dispute a violation that has been posted to your account within the last 120 days.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("I needed to re-register my car and have already paid the violation, can I still dispute?", "Yes. Simply follow the dispute instructions listed above and provide us with a copy of your payment receipt. If the dispute decision is in your favor, the amount that you have paid will be refunded.\n\n" +
                    "You can only dispute a violation that has been posted to your account within the last 120 days, even if it is paid.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            // Dash-prefixed lines serve as bullets; single newlines keep them on consecutive lines
            // under the introductory paragraph.
            my_list.add(new ExpandableListItem("What documents do I need to dispute my violation?", "Please ensure when disputing a violation that you have the following documents with you:\n\n" +
                    "- Registration Card \n" +
                    "- Payment Receipt (if the violation is already paid)\n" +
                    "- Personal ID or Labour Card or Driving License\n" +
                    "- Trade License (for Companies only)", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("Can I dispute a violation again if I do not agree with the outcome communicated to me?", "If you have any further evidence that supports your dispute, you have the right to appeal the outcome of your original dispute by submitting your request in writing, along with your additional evidence, to the following address\n\n" +
                    "RTA – ITS – SALIK\n\n" +
                    "P.O. Box: 118899\n\n" +
                    "Dubai\n\n" +
                    "United Arab Emirates", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("I have changed my mobile number from the one listed on my Salik account, what do I do?", "If you have changed the mobile number that is currently listed on your account you should contact Salik immediately, through the Salik Call Centre (800-72545) or the Salik Contact Us Form or by visiting a customer service center, to update your Salik account details. If you do not inform Salik, we will be unable to send you messages of low balance and other important account information resulting in you receiving violations", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("What if I sell my car and do not purchase another one, what happens to the balance in my Salik account?", "First you MUST contact Salik to advise us of the sale of your vehicle so that we can update your Salik account. We will keep your account open with the existing balance ready for when you do purchase a new vehicle.\n" +
                    "Please note that if there is no deduction from your account for 3 years after the date of your last trip; your account balance will be forfeited.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("I am leaving the country, how do I claim my Salik account balance?", "Salik do not refund account balances. The balance will be kept in your Salik account for 3 years after which time it is forfeited", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("Can I transfer my account balance to my friend’s/relative’s Salik account?", "Salik does not transfer account balances to other accounts.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("What happens if I do not use the toll gates for a long period of time?", "If you do not pass through a Salik gantry OR make an account recharge for a period of 5 years then  your Salik account balance will be forfeited. Salik will send you an SMS notification one month, and again at two weeks, prior to the 5 years elapsing, to advice you of the pending account forfeit.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("Are there any exceptions from Toll fees?", "Only vehicles registered as military, police, ambulances, school and college buses, RTA public buses and the disabled are exempted.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("Do tourists need to buy Salik Tag?", "All visitors from other Emirates and other countries are obliged to participate and buy Salik tags. When a tourist rents a car it will already have a tag. If they prefer to drive their own car they will have to buy a tag. This tag will be active for several years, if the tag or car window is not damaged.\n\n" +
                    "There are signboards at all of Dubai’s entry points showing the toll gate locations, the free exits and points of sale.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("When will you start tolling at the new gates?", "The new toll gates commenced operation on the 15th April 2013.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("Where are the new Salik Toll Gates?", "There are two new Salik Toll locations. One, consisting of two gates, is  located on Al Ittihad Road (Al Mamzar) and the other one is located on Beirut Street (Airport Tunnel).", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("How can I avoid the new toll gates?", "This depends on your trip destination and your starting location; for more assistance you can visit www.RTA.gov.ae “Journey Planner”and select the best route that suits you.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("Do I need a new Salik tag to pass through the new toll gates?", "No. If you already have a Salik tag, you do not need to purchase a new one. However, if you do not have a Salik tag you should purchase one to avoid receiving violations.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("How much are motorists charged to pass through the new toll gates?", "Salik’s toll fee has not changed. Each time you pass through any one of the Salik toll gates, AED 4 is deducted from your Salik account.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("If I stop under a Salik gate will I be charged more than one Salik Toll?", "No, this will not happen.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("If I pass through both Al Mamzar gates will I be charged twice?", "No. If you pass through both Al Mamzar gates in the same direction, you will only be charged for one Salik trip at AED 4. ", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("If I pass through an Al Mamzar gate and then Beirut Street (Airport Tunnel) will I be charged at both Gates?", "Yes. a discount is only applicable while traveling through the two Al Mamzar toll gates in the same direction as currently is the case for Safa / Barsha toll gates.", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("If I pass through one Al Mamzar gate, take the next exit and return through the Salik toll gate on the opposite side of the road, will I be charged at both gates ?", "Yes, a discount is only applicable while traveling through the two Al Mamzar toll gates in the same direction as currently is the case for Safa / Barsha toll gates. ", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            my_list.add(new ExpandableListItem("Do the new Salik gates have a 'free' time period like Al Maktoum Bridge?", "No, no such business rule applies to these gates", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            // Last English entry; its condition list is joined with single newlines after one
            // empty line.
            my_list.add(new ExpandableListItem("What disabled categories are eligible for exemption from Salik Toll Fees", "Customers with the following disabilities are eligible to apply for exemption from Salik Toll Fees:\n\n" +
                    "Mental disabilities\n" +
                    "Physical disabilities\n" +
                    "Autism\n" +
                    "Visual disabilities", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));

        }
        else {
            // Hindi and Russian rows are rebuilt from all_items, using the same locale test that
            // decided at the top of onCreate whether to call Get_FAQ_items.
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")
                    ||
                    RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                    ) {
                Log.d("FAQSalikActivity", "onCreate: 2");
                // A null or empty all_items adds nothing, leaving my_list empty, so the adapter,
                // title font and search watcher are all skipped.
                if (all_items != null && all_items.size() > 0) {


                    // Items are copied in asset order; one lacking a question or an answer is
                    // skipped. For instance, when the question array is shorter than the answer
                    // array, the trailing items have no question and are dropped here.
                    for (int i = 0; i < all_items.size(); i++) {

                        if (all_items.get(i) != null && all_items.get(i).getFaq_answer() != null
                                && all_items.get(i).getFaq_question() != null) {

                            my_list.add(new ExpandableListItem(all_items.get(i).getFaq_question(),
                                    all_items.get(i).getFaq_answer(), R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                        } else {
                            System.out.println("FAQNolActivity.onCreate , this item not added to the list ...");
                        }


                    }

                } else {
                    System.out.println("FAQNolActivity.onCreate , null or zero size ... ");
                }
            } else {
                // Arabic content
                my_list.add(new ExpandableListItem("\u0623\u064a\u0646 \u0623\u0633\u062a\u0637\u064a\u0639 \u062f\u0641\u0639 \u0645\u062e\u0627\u0644\u0641\u0627\u062a \u0633\u0627\u0644\u0643\u061f",
                        "              \u062a\u0633\u062a\u0637\u064a\u0639 \u062f\u0641\u0639 \u0645\u062e\u0627\u0644\u0641\u0627\u062a \u0633\u0627\u0644\u0643 \u0639\u0646 \u0637\u0631\u064a\u0642 \u0632\u064a\u0627\u0631\u0629 \u0645\u0648\u0642\u0639 \u0647\u064a\u0626\u0629 \u0627\u0644\u0637\u0631\u0642 \u0648 \u0627\u0644\u0645\u0648\u0635\u0644\u0627\u062a \u0627\u0644\u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064awww.rta.ae \u0648 \u0627\u0644\u0636\u063a\u0637 \u0639\u0644\u0649  (\u0625\u0633\u062a\u0639\u0644\u0627\u0645 \u0648 \u062f\u0641\u0639 \u0627\u0644\u0645\u062e\u0627\u0644\u0641\u0627\u062a). \n \n \u062a\u0633\u062a\u0637\u064a\u0639 \u0623\u064a\u0636\u0627\u064b \u062f\u0641\u0639 \u0645\u062e\u0627\u0644\u0641\u0627\u062a \u0633\u0627\u0644\u0643 \u0639\u0646 \u0637\u0631\u064a\u0642 \u0645\u0648\u0642\u0639 \u0634\u0631\u0637\u0629\u062f\u0628\u064a \u0627\u0644\u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a (\u0644\u0645\u0631\u0643\u0628\u0627\u062a \u062f\u0628\u064a) \u0623\u0648 \u0645\u0648\u0642\u0639 \u0623\u0628\u0648 \u0638\u0628\u064a \u0627\u0644\u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a (\u0644\u0645\u0631\u0643\u0628\u0627\u062a \u0627\u0644\u0625\u0645\u0627\u0631\u0627\u062a \u0627\u0644\u0623\u062e\u0631\u0649), \u0643\u0645\u0627 \u062a\u0633\u062a\u0637\u064a\u0639 \u062f\u0641\u0639 \u0627\u0644\u0645\u062e\u0627\u0644\u0641\u0627\u062a \u0639\u0646\u0637\u0631\u064a\u0642 \u0645\u0631\u0627\u0643\u0632 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u0645\u0631\u0643\u0628\u0627\u062a \u0623\u0648 \u0645\u0646 \u062e\u0644\u0627\u0644 \u0645\u0648\u0642\u0639 \u0628\u0646\u0643 \u0627\u0644\u0625\u0645\u0627\u0631\u0627\u062a \u062f\u0628\u064a \u0627\u0644\u0648\u0637\u0646\u064a \u0625\u0630\u0627 \u0643\u0646\u062a \u0623\u062d\u062f \u0639\u0645\u0644\u0627\u0621 \u0627\u0644\u0628\u0646\u0643.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                // Arabic entries follow the same question, answer, drawable and height pattern.
                // The strings use Java Unicode escapes, which are turned into the characters
                // themselves before the source is parsed, so at run time they hold ordinary text.
                my_list.add(new ExpandableListItem("\u0623\u064a\u0646 \u064a\u0645\u0643\u0646 \u0634\u0631\u0627\u0621 \u0628\u0637\u0627\u0642\u0629 \u0633\u0627\u0644\u0643\u061f",
                        "\u062a\u062a\u0648\u0641\u0631 \u062e\u062f\u0645\u0629 \u0628\u064a\u0639 \u0648\u062a\u0648\u0632\u064a\u0639 \u0628\u0637\u0627\u0642\u0629 \u0633\u0627\u0644\u0643\u060c \u0641\u064a \u0628\u0639\u0636 \u0645\u062d\u0637\u0627\u062a \u0627\u0644\u0625\u0645\u0627\u0631\u0627\u062a \u0644\u0644\u0628\u062a\u0631\u0648\u0644 \u0648\u0645\u062d\u0637\u0627\u062a \u0625\u064a\u0628\u0643\u0648 \u0648\u0625\u064a\u0646\u0648\u0643  \u0644\u0644\u0628\u062a\u0631\u0648\u0644 \u0648 \u0645\u062d\u0637\u0627\u062a \u0623\u062f\u0646\u0648\u0643\u060c \u0648\u0641\u064a \u0623\u0641\u0631\u0639 \u0628\u0646\u0643 \u062f\u0628\u064a \u0627\u0644\u0625\u0633\u0644\u0627\u0645\u064a\u060c \u0648\u0628\u0646\u0643 \u0627\u0644\u0625\u0645\u0627\u0631\u0627\u062a \n \n \u0639\u0644\u0645\u0627\u064b \u0628\u0623\u0646\u0647 \u064a\u062a\u0648\u062c\u0628 \u0639\u0644\u0649 \u0627\u0644\u0645\u0634\u062a\u0631\u0643 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0633\u0627\u0644\u0643 \u0641\u064a \u062d\u0627\u0644\u0629 \u0639\u062f\u0645  \u0627\u0633\u062a\u0644\u0627\u0645\u0647 \u0644\u0631\u0633\u0627\u0644\u0629 \u0646\u0635\u064a\u0629 \u062a\u0624\u0643\u062f \u0639\u0645\u0644\u064a\u0629 \u0627\u0644\u062a\u0633\u062c\u064a\u0644 \u062e\u0644\u0627\u0644 10 \u0623\u064a\u0627\u0645 \u0645\u0646 \u0634\u0631\u0627\u0626\u0647\u0627.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0645\u0627\u0630\u0627 \u064a\u062d\u062f\u062b \u0641\u064a \u062d\u0627\u0644\u0629 \u0639\u062f\u0645 \u0625\u0645\u062a\u0644\u0627\u0643\u064a \u0644\u0628\u0637\u0627\u0642\u0629 \u0633\u0627\u0644\u0643 \u0648 \u0639\u0628\u0648\u0631\u064a \u0625\u062d\u062f\u0649 \u0628\u0648\u0627\u0628\u0627\u062a \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0633\u0627\u0644\u0643\u061f",
                        "\u0639\u0646\u062f\u0645\u0627 \u062a\u062a\u062e\u0637\u0649 \u0628\u0648\u0627\u0628\u0629 \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0633\u0627\u0644\u0643 \u0628\u062f\u0648\u0646 \u062a\u062b\u0628\u064a\u062a \u0628\u0637\u0627\u0642\u0629 \u0633\u0627\u0644\u0643 \u0639\u0644\u0649 \u0627\u0644\u0633\u064a\u0627\u0631\u0629\u060c \u0648\u0644\u0645 \u062a\u0642\u0645 \u0628\u0634\u0631\u0627\u0621 \u0628\u0637\u0627\u0642\u0629 \u0633\u0627\u0644\u0643 \u062e\u0644\u0627\u0644 10 \u0623\u064a\u0627\u0645 \u0644\u0641\u062a\u062d \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u062c\u062f\u064a\u062f \u0623\u0648 \u0625\u0636\u0627\u0641\u0629 \u0627\u0644\u0628\u0637\u0627\u0642\u0629 \u0627\u0644\u062c\u062f\u064a\u062f\u0629 \u0625\u0644\u0649 \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u062d\u0627\u0644\u064a \u0627\u0644\u062e\u0627\u0635 \u0628\u0643\u060c \u0641\u0625\u0646\u0647 \u0633\u062a\u062a\u0631\u062a\u0628 \u0639\u0644\u064a\u0643 \u0645\u062e\u0627\u0644\u0641\u0629 \u0645\u0642\u062f\u0627\u0631\u0647\u0627 100 \u062f\u0631\u0647\u0645 \u0644\u0644\u0639\u0628\u0648\u0631 \u0641\u064a \u0627\u0644\u064a\u0648\u0645 \u0627\u0644\u0623\u0648\u0644\u060c \u0648 200 \u062f\u0631\u0647\u0645 \u0644\u0644\u0639\u0628\u0648\u0631 \u0641\u064a \u0627\u0644\u064a\u0648\u0645 \u0627\u0644\u062b\u0627\u0646\u064a\u060c \u0648 400 \u062f\u0631\u0647\u0645 \u0644\u0643\u0644 \u064a\u0648\u0645 \u0639\u0628\u0648\u0631 \u0628\u0639\u062f \u0630\u0644\u0643",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0643\u0645 \u062a\u0628\u0644\u063a \u062a\u0643\u0644\u0641\u0629 \u0627\u0644\u0627\u0634\u062a\u0631\u0627\u0643 \u0648\u0627\u0644\u0628\u0637\u0627\u0642\u0629\u061f",
                        "\u062a\u0628\u0644\u063a \u062a\u0643\u0644\u0641\u0629 \u0627\u0644\u0625\u0634\u062a\u0631\u0627\u0643 \u0628\u0646\u0638\u0627\u0645 \u0633\u0627\u0644\u0643 100 \u062f\u0631\u0647\u0645\u060c \u062a\u062d\u062a\u0633\u0628 50 \u062f\u0631\u0647\u0645 \u0645\u0646\u0647\u0627 \u0643\u062b\u0645\u0646 \u0644\u0628\u0637\u0627\u0642\u0629 \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0648 50 \u062f\u0631\u0647\u0645 \u0643\u0631\u0635\u064a\u062f \u0633\u062a\u0636\u0627\u0641 \u0625\u0644\u0649 \u0631\u0635\u064a\u062f \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0647\u0644 \u0623\u0633\u062a\u0637\u064a\u0639 \u0642\u064a\u0627\u062f\u0629 \u0633\u064a\u0627\u0631\u062a\u064a \u0641\u064a \u0645\u0646\u0627\u0637\u0642 \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0641\u0648\u0631 \u0634\u0631\u0627\u0621 \u0627\u0644\u0628\u0637\u0627\u0642\u0629\u061f",
                        "\u0646\u0639\u0645 \u062a\u0633\u062a\u0637\u064a\u0639 \u0630\u0644\u0643\u060c \u0641\u064a \u062d\u0627\u0644\u0629 \u062a\u062b\u0628\u064a\u062a \u0627\u0644\u0628\u0637\u0627\u0642\u0629 \u0628\u0634\u0643\u0644 \u0635\u062d\u064a\u062d \u0648 \u062a\u0642\u062f\u064a\u0645 \u0637\u0644\u0628 \u0627\u0644\u0625\u0634\u062a\u0631\u0627\u0643 \u0628\u0646\u0638\u0627\u0645 \u0633\u0627\u0644\u0643 \u0645\u0631\u0641\u0642\u0627\u064b \u0628\u0643\u0627\u0641\u0629 \u0627\u0644\u0645\u0633\u062a\u0646\u062f\u0627\u062a \u0627\u0644\u0645\u0637\u0644\u0648\u0628\u0629\u060c \u0641\u0633\u064a\u062a\u0645 \u0625\u0642\u062a\u0637\u0627\u0639 \u0631\u0633\u0648\u0645 \u0627\u0644\u0645\u0631\u0648\u0631 \u0645\u0646 \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u062e\u0627\u0635 \u0628\u0643 \u0648\u062f\u0648\u0646 \u0623\u064a\u0651 \u063a\u0631\u0627\u0645\u0627\u062a \n \n \u0639\u0644\u0645\u0627\u064b \u0628\u0623\u0646\u0647 \u064a\u062a\u0648\u062c\u0628 \u0639\u0644\u0649 \u0627\u0644\u0645\u0634\u062a\u0631\u0643 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0633\u0627\u0644\u0643 \u0641\u064a \u062d\u0627\u0644\u0629 \u0639\u062f\u0645  \u0625\u0633\u062a\u0644\u0627\u0645\u0647 \u0644\u0631\u0633\u0627\u0644\u0629 \u0646\u0635\u064a\u0629 \u062a\u0624\u0643\u062f \u0639\u0645\u0644\u064a\u0629 \u0627\u0644\u062a\u0633\u062c\u064a\u0644 \u062e\u0644\u0627\u0644 10 \u0623\u064a\u0627\u0645 \u0645\u0646 \u0634\u0631\u0627\u0626\u0647\u0627.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0647\u0644 \u0633\u064a\u0643\u0648\u0646 \u0644\u062f\u064a\u0651 \u062d\u0633\u0627\u0628 \u062e\u0627\u0635 \u0644\u0643\u0644\u0651 \u0628\u0637\u0627\u0642\u0629\u061f",
                        "\u0644\u0627 \u0644\u064a\u0633 \u0645\u0637\u0644\u0648\u0628\u0627\u064b \u0623\u0646 \u064a\u0643\u0648\u0646 \u0644\u062f\u064a\u0643 \u062d\u0633\u0627\u0628 \u0644\u0643\u0644\u0651 \u0628\u0637\u0627\u0642\u0629\u060c \u0648\u064a\u0645\u0643\u0646 \u0644\u0644\u062d\u0633\u0627\u0628 \u0627\u0644\u0648\u0627\u062d\u062f \u0623\u0646 \u064a\u0634\u0645\u0644 \u0639\u062f\u0629 \u0628\u0637\u0627\u0642\u0627\u062a\u060c \u0648\u0627\u062d\u062f\u0629 \u0644\u0643\u0644 \u0633\u064a\u0627\u0631\u0629. \u0648\u0644\u0643\u0646 \u0628\u0634\u0631\u0637 \u0623\u0646 \u064a\u0643\u0648\u0646 \u0644\u0643\u0644 \u0627\u0644\u0633\u064a\u0627\u0631\u0627\u062a \u0627\u0644\u0645\u0633\u062c\u0644\u0629 \u0641\u064a \u0627\u0644\u062d\u0633\u0627\u0628 \u0646\u0641\u0633 \u0627\u0644\u0631\u0642\u0645 \u0627\u0644\u0645\u0644\u0641 \u0627\u0644\u0645\u0631\u0648\u0631\u064a.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0647\u0644 \u064a\u062c\u0628 \u0623\u0646 \u064a\u0643\u0648\u0646 \u0644\u062f\u064a \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0645\u062e\u062a\u0644\u0641 \u0644\u0643\u0644 \u0645\u0631\u0643\u0628\u0629 \u0623\u0645\u062a\u0644\u0643\u0647\u0627\u061f",
                        "\u0644\u0627\u060c \u0643\u0644 \u0631\u0642\u0645 \u0645\u0644\u0641 \u0645\u0631\u0648\u0631\u064a \u064a\u0645\u0643\u0646 \u0623\u0646 \u064a\u0631\u062a\u0628\u0637 \u0628\u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0648\u0627\u062d\u062f \u0641\u0642\u0637\u060c \u0628\u0627\u0644\u0625\u0636\u0627\u0641\u0629 \u0625\u0644\u0649 \u0630\u0644\u0643\u060c \u0643\u0644 \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u064a\u0645\u0643\u0646 \u0623\u0646 \u064a\u0631\u062a\u0628\u0637 \u0628\u0631\u0642\u0645 \u0645\u0644\u0641 \u0645\u0631\u0648\u0631\u064a \u0648\u0627\u062d\u062f \u0641\u0642\u0637\u060c \u0625\u0644\u0627 \u0641\u064a \u062d\u0627\u0644\u0629 \u0625\u0645\u062a\u0644\u0627\u0643\u0643 \u0644\u0645\u0644\u0641 \u0645\u0631\u0648\u0631\u064a \u0645\u062e\u062a\u0644\u0641 \u0641\u064a \u0625\u0645\u0627\u0631\u0629 \u0623\u062e\u0631\u0649\u060c \u0641\u064a \u0647\u0630\u0647 \u0627\u0644\u062d\u0627\u0644\u0629 \u064a\u0645\u0643\u0646 \u0631\u0628\u0637 \u0631\u0642\u0645\u064a \u0627\u0644\u0645\u0644\u0641\u064a\u0646 \u0627\u0644\u0645\u0631\u0648\u0631\u064a\u064a\u0646 \u0628\u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0648\u0627\u062d\u062f.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0647\u0644 \u0623\u0633\u062a\u0637\u064a\u0639 \u0625\u0636\u0627\u0641\u0629 \u0645\u0631\u0643\u0628\u0627\u062a (\u0623\u0648 \u0628\u0637\u0627\u0642\u0627\u062a) \u0625\u0644\u0649 \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u062e\u0627\u0635 \u0628\u064a\u061f",
                        "\u0646\u0639\u0645 \u062a\u0633\u062a\u0637\u064a\u0639 \u0630\u0644\u0643\u060c \u0641\u0639\u0646\u062f\u0645\u0627 \u062a\u0642\u0648\u0645 \u0628\u062a\u0639\u0628\u0626\u0629 \u0637\u0644\u0628 \u0627\u0644\u0625\u0634\u062a\u0631\u0627\u0643 \u0628\u0646\u0638\u0627\u0645 \u0633\u0627\u0644\u0643\u060c \u0639\u0644\u064a\u0643 \u0627\u0644\u0625\u0634\u0627\u0631\u0629 \u0625\u0644\u0649 \u0623\u0646\u0643 \u062a\u0645\u062a\u0644\u0643 \u062d\u0627\u0644\u064a\u0627\u064b \u062d\u0633\u0627\u0628 \u0641\u064a \u0633\u0627\u0644\u0643 \u0645\u0639 \u062a\u062f\u0648\u064a\u0646 \u0631\u0642\u0645 \u0627\u0644\u062d\u0633\u0627\u0628\u060c \u0641\u0646\u0642\u0648\u0645 \u0639\u0646\u062f\u0626\u0630 \u0628\u0625\u0636\u0627\u0641\u0629 \u0628\u0637\u0627\u0642\u062a\u0643 \u0627\u0644\u062c\u062f\u064a\u062f\u0629 \u0625\u0644\u0649 \u062d\u0633\u0627\u0628\u0643 \u0627\u0644\u062d\u0627\u0644\u064a\u060c \u0639\u0644\u0645\u0627\u064b \u0628\u0623\u0646\u0647 \u064a\u062a\u0648\u062c\u0628 \u0639\u0644\u0649 \u0627\u0644\u0645\u0634\u062a\u0631\u0643 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0633\u0627\u0644\u0643 \u0641\u064a \u062d\u0627\u0644\u0629 \u0639\u062f\u0645  \u0625\u0633\u062a\u0644\u0627\u0645\u0647 \u0644\u0631\u0633\u0627\u0644\u0629 \u0646\u0635\u064a\u0629 \u062a\u0624\u0643\u062f \u0639\u0645\u0644\u064a\u0629 \u0627\u0644\u062a\u0633\u062c\u064a\u0644 \u062e\u0644\u0627\u0644 10 \u0623\u064a\u0627\u0645 \u0645\u0646 \u0634\u0631\u0627\u0626\u0647\u0627",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0643\u064a\u0641 \u0623\u0633\u062a\u0637\u064a\u0639 \u062a\u0639\u0628\u0626\u0629 \u0631\u0635\u064a\u062f \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u062e\u0627\u0635 \u0628\u064a\u061f",
                        "\u064a\u0645\u0643\u0646\u0643 \u062a\u0639\u0628\u0626\u0629 \u0631\u0635\u064a\u062f \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u062e\u0627\u0635 \u0628\u0643 \u0628\u0627\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u0642\u0646\u0627\u0629 \u0627\u0644\u0645\u0644\u0627\u0626\u0645\u0629 \u0645\u062b\u0644 \u0627\u0644\u0628\u0646\u0648\u0643 \u0627\u0644\u0645\u0634\u062a\u0631\u0643\u0629 \u0628\u0627\u0644\u062e\u062f\u0645\u0629\u060c \u0623\u0648 \u0645\u0648\u0642\u0639 \u0633\u0627\u0644\u0643 \u0627\u0644\u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a \u0623\u0648 \u062a\u0637\u0628\u064a\u0642 \u0633\u0627\u0644\u0643 \u0627\u0644\u0630\u0643\u064a \u0623\u0648 \u0639\u0646 \u0637\u0631\u064a\u0642 \u0627\u0644\u0647\u0627\u062a\u0641 \u0627\u0644\u0645\u062a\u062d\u0631\u0643 \u0623\u0648 \u0627\u0644\u0631\u0633\u0627\u0626\u0644 \u0627\u0644\u0646\u0635\u064a\u0629 \u0627\u0644\u0642\u0635\u064a\u0631\u0629 \u0623\u0648 \u0645\u0646 \u062e\u0644\u0627\u0644 \u0625\u062d\u062f\u0649 \u0623\u062c\u0647\u0632\u0629 \u062a\u0639\u0628\u0626\u0629 \u0627\u0644\u0631\u0635\u064a\u062f (\u0627\u0644\u0623\u0643\u0634\u0627\u0643) \u0623\u0648 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628 800-SALIK (72545). \n \n \u0637\u0628\u0642\u0627\u064b \u0644\u0644\u0642\u0646\u0627\u0629 \u0627\u0644\u0645\u062e\u062a\u0627\u0631\u0629 \u0644\u062a\u0639\u0628\u0626\u0629 \u0627\u0644\u0631\u0635\u064a\u062f \u062a\u0633\u062a\u0637\u064a\u0639 \u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0628\u0637\u0627\u0642\u0627\u062a \u0627\u0644\u0627\u0626\u062a\u0645\u0627\u0646 \u0623\u0648 \u0628\u0637\u0627\u0642\u0629 \u0625\u0639\u0627\u062f\u0629 \u062a\u0639\u0628\u0626\u0629 \u0627\u0644\u0631\u0635\u064a\u062f \u0623\u0648 \u0627\u0644\u0642\u0633\u064a\u0645\u0629 \u0627\u0644\u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a\u0629 \u0623\u0648 \u0627\u0644\u0627\u0642\u062a\u0637\u0627\u0639 \u0627\u0644\u0645\u0628\u0627\u0634\u0631 \u0645\u0646 \u0627\u0644\u062d\u0633\u0627\u0628 \u0627\u0644\u0628\u0646\u0643\u064a \u0623\u0648 \u0627\u0644\u062f\u0641\u0639 \u0627\u0644\u0646\u0642\u062f\u064a",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0643\u064a\u0641 \u0623\u0633\u062a\u0637\u064a\u0639 \u0627\u0644\u062a\u0639\u0631\u0641 \u0639\u0644\u0649 \u0631\u0635\u064a\u062f \u062d\u0633\u0627\u0628\u064a\u061f",
                        "\u064a\u0645\u0643\u0646\u0643 \u0627\u0644\u062a\u0623\u0643\u062f \u0645\u0646 \u0631\u0635\u064a\u062f \u062d\u0633\u0627\u0628\u0643 \u0639\u0646 \u0637\u0631\u064a\u0642 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628 800-SALIK(72545) \u0623\u0648 \u0639\u0646 \u0637\u0631\u064a\u0642 \u0645\u0648\u0642\u0639 \u0633\u0627\u0644\u0643 \u0627\u0644\u0627\u0644\u0643\u062a\u0631\u0648\u0646\u064a www.salik.ae\u060c \u0623\u0648 \u0639\u0646 \u0637\u0631\u064a\u0642 \u0623\u062c\u0647\u0632\u0629 \u062a\u0639\u0628\u0626\u0629 \u0627\u0644\u0631\u0635\u064a\u062f (\u0627\u0644\u0623\u0643\u0634\u0627\u0643) \u0627\u0644\u0645\u0639\u062a\u0645\u062f\u0629 \u0644\u062f\u0649 \u0647\u064a\u0626\u0629 \u0627\u0644\u0637\u0631\u0642 \u0648\u0627\u0644\u0645\u0648\u0627\u0635\u0644\u0627\u062a.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0645\u0627\u0630\u0627 \u064a\u062d\u062f\u062b \u0641\u064a \u0625\u0646 \u0644\u0645 \u0623\u0643\u0646 \u0623\u0645\u0644\u0643 \u0631\u0635\u064a\u062f\u0627\u064e \u0643\u0627\u0641\u064a\u0627\u064b \u0641\u064a \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u062e\u0627\u0635 \u0628\u064a\u061f",
                        "\u0641\u064a \u062d\u0627\u0644 \u0639\u062f\u0645 \u0648\u062c\u0648\u062f \u0631\u0635\u064a\u062f \u0643\u0627\u0641 \u0641\u064a \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u062e\u0627\u0635 \u0628\u0643 \u0648 \u0644\u0645 \u062a\u0642\u0648\u0645 \u0628\u062a\u0639\u0628\u0626\u0629 \u0631\u0635\u064a\u062f \u062d\u0633\u0627\u0628\u0643 \u062e\u0644\u0627\u0644 5 \u0623\u064a\u0627\u0645\u060c \u0633\u0648\u0641 \u062a\u062d\u0631\u0631 \u0639\u0644\u064a\u0643 \u0645\u062e\u0627\u0644\u0641\u0629 \u0648 \u0642\u064a\u0645\u062a\u0647\u0627 50 \u062f\u0631\u0647\u0645\u0627\u064b \u0643\u0644\u0645\u0627 \u0639\u0628\u0631\u062a \u0625\u062d\u062f\u0649 \u0628\u0648\u0627\u0628\u0627\u062a \u0633\u0627\u0644\u0643 \u0628\u0648\u0627\u0642\u0639 \u0645\u062e\u0627\u0644\u0641\u0629 \u0648\u0627\u062d\u062f\u0629 \u0641\u064a \u0627\u0644\u064a\u0648\u0645. \u0644\u062a\u062c\u0646\u0628 \u0627\u0644\u0645\u062e\u0627\u0644\u0641\u0627\u062a \u064a\u062a\u0648\u062c\u0628 \u0639\u0644\u064a\u0643 \u062a\u0639\u0628\u0626\u0629 \u0631\u0635\u064a\u062f \u0628\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0625\u062d\u062f\u0649 \u0648\u0633\u0627\u0626\u0644 \u0627\u0644\u0634\u062d\u0646 \u0627\u0644\u0645\u062a\u0627\u062d\u0629 \u0643\u0645\u0648\u0642\u0639 \u0633\u0627\u0644\u0643 \u0627\u0644\u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a \u0623\u0648 \u0628\u0637\u0627\u0642\u0627\u062a \u0627\u0644\u062a\u0639\u0628\u0626\u0629 \u0623\u0648 \u0642\u0633\u0627\u0626\u0645 \u0627\u0644\u0634\u062d\u0646 \u0627\u0644\u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a\u0629 \u0623\u0648 \u0639\u0646 \u0637\u0631\u064a\u0642 \u0627\u0644\u0628\u0646\u0648\u0643 \u0627\u0644\u0645\u0632\u0648\u062f\u0629 \u0644\u0647\u0630\u0647 \u0627\u0644\u062e\u062f\u0645\u0629.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0643\u064a\u0641 \u064a\u0645\u0643\u0646 \u0627\u0644\u062a\u062d\u0643\u0645 \u0628\u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u062e\u0627\u0635 \u0628\u064a \u0639\u0646 \u0637\u0631\u064a\u0642 \u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a\u061f",
                        "", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0644 \u0633\u064a\u0642\u0648\u0645 \u0633\u0627\u0644\u0643 \u0628\u0625\u0631\u0633\u0627\u0644 \u0631\u0633\u0627\u0626\u0644 \u0646\u0635\u064a\u0629 \u0642\u0635\u064a\u0631\u0629 \u0639\u0646 \u0627\u0644\u062a\u063a\u064a\u064a\u0631\u0627\u062a \u0648 \u0627\u0644\u062a\u0639\u062f\u064a\u0644\u0627\u062a \u0641\u064a \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u062e\u0627\u0635 \u0628\u064a\u061f",
                        "", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0647\u0644 \u062a\u0639\u062a\u0628\u0631 \u0645\u062e\u0627\u0644\u0641\u062a\u064a \u0635\u062d\u064a\u062d\u0629 \u0625\u0646 \u0644\u0645 \u0623\u0633\u062a\u0644\u0645 \u0631\u0633\u0627\u0644\u0629 \u0646\u0635\u064a\u0629 \u0645\u0646 \u0633\u0627\u0644\u0643 \u062a\u0639\u0644\u0645\u0646\u064a \u0628\u0623\u0646 \u0627\u0644\u0631\u0635\u064a\u062f \u0627\u0644\u0645\u062a\u0648\u0641\u0631 \u0641\u064a \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u062e\u0627\u0635 \u0628\u064a \u063a\u064a\u0631 \u0643\u0627\u0641\u061f\"",
                        "", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0645\u0627\u0630\u0627 \u0644\u0648 \u0642\u0645\u062a\u064f \u0628\u0628\u064a\u0639 \u0645\u0631\u0643\u0628\u062a\u064a \u0623\u0648 \u062a\u063a\u064a\u064a\u0631 \u0644\u0648\u062d\u0629 \u0627\u0644\u0645\u0631\u0643\u0628\u0629 \u0623\u0648 \u0627\u0634\u062a\u0631\u064a\u062a \u063a\u064a\u0631\u0647\u0627\u061f",
                        "\u0644\u062d\u0635\u0648\u0644 \u0639\u0644\u0649 \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a\u060c \u0639\u0644\u064a\u0643 \u062a\u0639\u0631\u064a\u0641 \u0627\u0633\u0645 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u0648 \u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631 \u0627\u0644\u062e\u0627\u0635 \u0628\u0643 \u0641\u064a \u0627\u0644\u0645\u0648\u0642\u0639 www.salik.gov.ae\u060c \u062d\u064a\u062b \u064a\u0648\u0641\u0631 \u0644\u0643 \u0627\u0644\u0625\u0645\u0643\u0627\u0646\u064a\u0627\u062a \u0627\u0644\u062a\u0627\u0644\u064a\u0629: \n \n - \u062a\u0639\u0628\u0626\u0629 \u0627\u0644\u0631\u0635\u064a\u062f \u0627\u0644\u062e\u0627\u0635 \u0628\u0643 \u0648\u062a\u0639\u0628\u0626\u0629 \u0631\u0635\u064a\u062f \u062d\u0633\u0627\u0628 \u0635\u062f\u064a\u0642. \n - \u0625\u0636\u0627\u0641\u0629 \u0628\u0637\u0627\u0642\u0629 \u0633\u0627\u0644\u0643/\u0645\u0631\u0643\u0628\u0629 \u0627\u0644\u0649 \u0627\u0644\u062d\u0633\u0627\u0628 \u0627\u0644\u062e\u0627\u0635 \u0628\u0643. \n - \u0645\u0631\u0627\u062c\u0639\u0629 \u0631\u062d\u0644\u0627\u062a \u0627\u0644\u0639\u0628\u0648\u0631 \u0627\u0644\u062e\u0627\u0635\u0629 \u0628\u0643. \n - \u0645\u0631\u0627\u062c\u0639\u0629 \u0627\u0644\u0645\u062e\u0627\u0644\u0641\u0627\u062a \u0627\u0644\u0645\u062a\u0631\u062a\u0628\u0629 \u0639\u0644\u064a\u0643.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0645\u0627\u0630\u0627 \u0644\u0648 \u062a\u0639\u0631\u0651\u0636\u062a \u0627\u0644\u0628\u0637\u0627\u0642\u0629 \u0644\u0644\u062a\u0644\u0641 \u0623\u0648 \u0644\u0644\u0641\u0642\u062f\u0627\u0646\u061f",
                        "", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0647\u0644 \u064a\u0645\u0643\u0646\u0646\u064a \u0623\u0646 \u0623\u0628\u062f\u0644 \u0628\u0637\u0627\u0642\u0629 \u0633\u0627\u0644\u0643 \u0628\u064a\u0646 \u0645\u0631\u0643\u0628\u062a\u064a\u0646 \u0623\u0645\u062a\u0644\u0643\u0647\u0645\u0627\u061f",
                        "\u0646\u0639\u0645\u060c \u0633\u064a\u0642\u0648\u0645 \u0628\u0625\u0639\u0644\u0627\u0645\u0643 \u0628\u062c\u0645\u064a\u0639 \u0627\u0644\u062a\u0639\u062f\u064a\u0644\u0627\u062a \u0648 \u0627\u0644\u062a\u063a\u064a\u064a\u0631\u0627\u062a \u0641\u064a \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u062e\u0627\u0635 \u0628\u0643\u060c \u0648\u064a\u0645\u0643\u0646 \u0644\u0644\u0645\u0634\u062a\u0631\u0643 \u0627\u0644\u0625\u0633\u062a\u0641\u0633\u0627\u0631 \u0639\u0646 \u0631\u0635\u064a\u062f\u0647 \u0645\u0646 \u062e\u0644\u0627\u0644 \u0627\u0644\u0645\u0648\u0642\u0639 \u0627\u0644\u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a \u0644\u0644\u0646\u0638\u0627\u0645 www.salik.ae \u060c \u0623\u0648 \u0639\u0646 \u0637\u0631\u064a\u0642 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0645\u0631\u0643\u0632 \u0627\u0644\u0625\u0633\u062a\u0639\u0644\u0627\u0645 800-SALIK (72545) .",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0644\u0648 \u0642\u0627\u0645 \u0623\u062d\u062f \u063a\u064a\u0631\u064a \u0628\u0642\u064a\u0627\u062f\u0629 \u0633\u064a\u0627\u0631\u062a\u064a \u062f\u0648\u0646 \u062f\u0641\u0639 \u0631\u0633\u0648\u0645 \u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0627\u0644\u0646\u0638\u0627\u0645\u060c \u0647\u0644 \u0639\u0644\u064a\u0651 \u0623\u0646 \u0623\u062f\u0641\u0639 \u0627\u0644\u063a\u0631\u0627\u0645\u0629\u061f",
                        "\u0646\u0639\u0645 \u062a\u0639\u062a\u0628\u0631 \u0627\u0644\u0645\u062e\u0627\u0644\u0641\u0627\u062a \u0635\u062d\u064a\u062d\u0629\u060c \u062d\u064a\u062b \u0623\u0646 \u0627\u0644\u0631\u0633\u0627\u0644\u0629 \u0627\u0644\u0646\u0635\u064a\u0629 \u0627\u0644\u062a\u0630\u0643\u064a\u0631\u064a\u0629 \u0627\u0644\u062e\u0627\u0635\u0629 \u0628\u0646\u0641\u0627\u0630 \u0627\u0644\u0631\u0635\u064a\u062f \u0647\u064a \u062e\u062f\u0645\u0629 \u0625\u0636\u0627\u0641\u064a\u0629 \u062a\u0642\u062f\u0645\u0647\u0627 \u0647\u064a\u0626\u0629 \u0627\u0644\u0637\u0631\u0642 \u0648\u0627\u0644\u0645\u0648\u0627\u0635\u0644\u0627\u062a\u060c \u0648\u0639\u0644\u0649 \u0627\u0644\u0639\u0645\u064a\u0644 \u0645\u062a\u0627\u0628\u0639\u0629 \u062d\u0633\u0627\u0628\u0647 \u0628\u0627\u0646\u062a\u0638\u0627\u0645 \u0648\u0627\u0644\u062a\u0623\u0643\u062f \u0645\u0646 \u0648\u062c\u0648\u062f \u0631\u0635\u064a\u062f \u0643\u0627\u0641\u064a \u0628\u0627\u0644\u062d\u0633\u0627\u0628 \u0641\u064a \u062d\u0627\u0644 \u0627\u0633\u062a\u062e\u062f\u0627\u0645\u0647 \u0628\u0648\u0627\u0628\u0627\u062a \u0633\u0627\u0644\u0643 \n \n \n \n \u064a\u0645\u0643\u0646\u0643 \u0627\u0644\u062a\u0623\u0643\u062f \u0645\u0646 \u0631\u0635\u064a\u062f \u062d\u0633\u0627\u0628\u0643 \u0639\u0646 \u0637\u0631\u064a\u0642 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0645\u0631\u0643\u0632 \u0627\u062a\u0635\u0627\u0644 \u0633\u0627\u0644\u0643  ( 80072545 )  \u0623\u0648 \u0639\u0646 \u0637\u0631\u064a\u0642 \u0627\u0644\u062a\u0633\u062c\u064a\u0644 \u0628\u0627\u0644\u0645\u0648\u0642\u0639 \u0627\u0644\u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a \u0644\u0633\u0627\u0644\u0643 www.salik.gov.ae \u060c \u0623\u0648 \u0639\u0646 \u0637\u0631\u064a\u0642 \u0623\u062c\u0647\u0632\u0629 \u062a\u0639\u0628\u0626\u0629 \u0627\u0644\u0631\u0635\u064a\u062f (\u0627\u0644\u0623\u0643\u0634\u0627\u0643) \u0627\u0644\u0645\u0639\u062a\u0645\u062f\u0629 \u0644\u062f\u0649 \u0647\u064a\u0626\u0629 \u0627\u0644\u0637\u0631\u0642 \u0648\u0627\u0644\u0645\u0648\u0627\u0635\u0644\u0627\u062a.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0647\u0644 \u0633\u0623\u062f\u0641\u0639 \u0631\u0633\u0645 \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0644\u0644\u0639\u0628\u0648\u0631 \u0639\u0644\u0649 \u062c\u0633\u0631 \u0622\u0644 \u0645\u0643\u062a\u0648\u0645 \u062e\u0644\u0627\u0644 \u0627\u0644\u0641\u062a\u0631\u0629 \u0627\u0644\u062a\u064a \u064a\u0643\u0648\u0646 \u0641\u064a\u0647\u0627 \u0627\u0644\u062c\u0633\u0631 \u0627\u0644\u0639\u0627\u0626\u0645 \u0645\u063a\u0644\u0642\u0627\u064b\u061f",
                        "\u0641\u064a \u062d\u0627\u0644 \u0628\u064a\u0639 \u0627\u0644\u0645\u0631\u0643\u0628\u0629\u060c \u0639\u0644\u064a\u0643 \u0625\u0632\u0627\u0644\u0629 \u0627\u0644\u0628\u0637\u0627\u0642\u0629 \u0639\u0646 \u0627\u0644\u0645\u0631\u0643\u0628\u0629 \u0648 \u0625\u062a\u0644\u0627\u0641\u0647\u0627 \u0648 \u0625\u062e\u0637\u0627\u0631 \u0645\u0631\u0643\u0632 \u062e\u062f\u0645\u0629 \u0639\u0645\u0644\u0627\u0621 \u0633\u0627\u0644\u0643 \u0623\u0648 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0645\u0631\u0643\u0632 \u0627\u062a\u0635\u0627\u0644 \u0633\u0627\u0644\u0643 \u0639\u0644\u0649 \u0627\u0644\u0631\u0642\u0645 (80072545) \u0644\u0625\u0644\u063a\u0627\u0621 \u0628\u0637\u0627\u0642\u0629 \u0633\u0627\u0644\u0643 \u0648\u0641\u0635\u0644 \u062d\u0633\u0627\u0628\u0643 \u0639\u0646 \u0633\u064a\u0627\u0631\u0629 \u0644\u0627 \u062a\u0645\u0644\u0643\u0647\u0627 \u0648 \u0625\u0644\u0627 \u0642\u062f \u064a\u0633\u062a\u0645\u0631\u062e\u0635\u0645 \u0642\u064a\u0645\u0629 \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0627\u0644\u0645\u0631\u0648\u0631\u064a\u0629 \u0645\u0646 \u062d\u0633\u0627\u0628\u0643 \u0639\u0646 \u0643\u0644 \u0631\u062d\u0644\u0629 \u0644\u0644\u0633\u064a\u0627\u0631\u0629 \n \u0648\u0625\u0630\u0627 \u0627\u0634\u062a\u0631\u064a\u062a \u0633\u064a\u0627\u0631\u0629 \u062c\u062f\u064a\u062f\u0629 \u064a\u062a\u0648\u062c\u0628 \u0639\u0644\u064a\u0643 \u0634\u0631\u0627\u0621 \u0628\u0637\u0627\u0642\u0629 \u062c\u062f\u064a\u062f\u0629 \u0645\u0646 \u0623\u062d\u062f \u0627\u0644\u0645\u0648\u0632\u0651\u0639\u064a\u0646 \u0627\u0644\u0645\u0639\u062a\u0645\u062f\u064a\u0646 \u0648 \u062a\u0632\u0648\u064a\u062f \u0645\u0639\u0644\u0648\u0645\u0627\u062a \u0639\u0646 \u0645\u0631\u0643\u0628\u062a\u0643 \u0627\u0644\u062c\u062f\u064a\u062f\u0629 \u0648 \u0631\u0642\u0645 \u062d\u0633\u0627\u0628\u0643 \u0627\u0644\u062d\u0627\u0644\u064a. \n \u0641\u064a \u062d\u0627\u0644\u0629 \u062a\u063a\u064a\u064a\u0631 \u0644\u0648\u062d\u0629 \u0627\u0644\u0645\u0631\u0643\u0628\u0629\u060c \u0639\u0644\u064a\u0643 \u0625\u062e\u0637\u0627\u0631 \u0645\u0631\u0643\u0632 \u0639\u0645\u0644\u0627\u0621 \u0633\u0627\u0644\u0643 \u0623\u0648 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0645\u0631\u0643\u0632 \u0627\u062a\u0635\u0627\u0644 \u0633\u0627\u0644\u0643 \u0639\u0644\u0649 \u0627\u0644\u0631\u0642\u0645 (80072545) \u0644\u0643\u064a \u064a\u062a\u0645 \u062a\u062d\u062f\u064a\u062b \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u0645\u0631\u0643\u0628\u0629 \u062a\u062d\u0646\u0628\u0627\u064b \u0644\u0644\u0645\u062e\u0627\u0644\u0641\u0627\u062a.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0641\u064a \u062d\u0627\u0644\u0629 \u0639\u0628\u0648\u0631\u064a \u0645\u0646 \u062e\u0644\u0627\u0644 \u0628\u0648\u0627\u0628\u062a\u064a \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0627\u0644\u0635\u0641\u0627 \u0648 \u0627\u0644\u0628\u0631\u0634\u0627\u0621\u060c \u0641\u0647\u0644 \u0633\u0623\u062f\u0641\u0639 \u0644\u0643\u0644\u0627 \u0627\u0644\u0639\u0628\u0648\u0631\u064a\u064a\u0646\u061f",
                        "\u0625\u0630\u0627 \u062a\u0639\u0631\u0651\u0636\u062a \u0628\u0637\u0627\u0642\u0629 \u0633\u0627\u0644\u0643 \u0644\u0644\u062a\u0644\u0641 \u0623\u0648 \u0627\u0644\u0641\u0642\u062f\u0627\u0646\u060c \u064a\u062a\u0648\u062c\u0628 \u0639\u0644\u0649 \u0645\u0627\u0644\u0643 \u0627\u0644\u0633\u064a\u0627\u0631\u0629 \u0634\u0631\u0627\u0621 \u0628\u0637\u0627\u0642\u0629 \u062c\u062f\u064a\u062f\u0629 \u0648\u062a\u062b\u0628\u064a\u062a\u0647\u0627 \u0639\u0644\u0649 \u0632\u062c\u0627\u062c \u0633\u064a\u0627\u0631\u062a\u0647.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0643\u064a\u0641 \u064a\u0645\u0643\u0646\u0646\u064a \u0645\u0639\u0631\u0641\u0629 \u0645\u0627 \u0625\u0630\u0627 \u0643\u0627\u0646 \u0644\u062f\u064a \u0645\u062e\u0627\u0644\u0641\u0627\u062a \u0633\u0627\u0644\u0643\u061f",
                        "\u0643\u0644\u0627\u060c \u064a\u062c\u0628 \u0623\u0646 \u062a\u0633\u062a\u062e\u062f\u0645 \u0628\u0637\u0627\u0642\u0629 \u0633\u0627\u0644\u0643 \u0641\u0642\u0637 \u0644\u0644\u0645\u0631\u0643\u0628\u0629 \u0627\u0644\u0645\u0633\u062c\u0644\u0629 \u0639\u0644\u064a\u0647\u0627 \u0628\u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u062e\u0627\u0635 \u0628\u0643\u060c \u0648\u0644\u0627 \u064a\u0645\u0643\u0646\u0643 \u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0627\u0644\u0628\u0637\u0627\u0642\u0629 \u0639\u0644\u0649 \u0623\u064a \u0645\u0631\u0643\u0628\u0629 \u0623\u062e\u0631\u0649 \u062d\u062a\u0649 \u0648\u0625\u0646 \u0643\u0627\u0646\u062a \u0645\u0633\u062c\u0644\u0629 \u0628\u0627\u0633\u0645\u0643. \n \u064a\u062a\u0648\u062c\u0628 \u0639\u0644\u064a\u0643 \u0634\u0631\u0627\u0621 \u0628\u0637\u0627\u0642\u0629 \u0633\u0627\u0644\u0643 \u0644\u0643\u0644 \u0645\u0631\u0643\u0628\u0629 \u062a\u0645\u0644\u0643\u0647\u0627 \u0648\u062a\u0631\u063a\u0628 \u0628\u0627\u0633\u062a\u062e\u062f\u0627\u0645\u0647\u0627 \u0644\u0644\u0645\u0631\u0648\u0631\u0639\u0628\u0631 \u0628\u0648\u0627\u0628\u0627\u062a \u0633\u0627\u0644\u0643. \u0625\u0646 \u0645\u062d\u0627\u0648\u0644\u062a\u0643 \u0625\u0632\u0627\u0644\u0629 \u0628\u0637\u0627\u0642\u0629 \u0633\u0627\u0644\u0643 \u0645\u0646 \u0627\u0644\u0645\u0631\u0643\u0628\u0629 \u064a\u0624\u062f\u064a \u0625\u0644\u0649 \u062a\u0644\u0641\u0647\u0627 \u0645\u0645\u0627 \u064a\u0639\u0631\u0636\u0643 \u0644\u0644\u0645\u062e\u0627\u0644\u0641\u0627\u062a.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0644\u0642\u062f \u062d\u0631\u0631\u062a \u0644\u064a \u0645\u062e\u0627\u0644\u0641\u0627\u062a \u0623\u0639\u062a\u0642\u062f \u0623\u0646\u0647\u0627 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d\u0629\u060c \u0641\u0645\u0627 \u0627\u0644\u0639\u0645\u0644\u061f",
                        "\u0646\u0639\u0645 \u0644\u0623\u0646 \u0645\u0627\u0644\u0643 \u0627\u0644\u0633\u064a\u0627\u0631\u0629 \u0645\u0633\u0624\u0648\u0644 \u0628\u0634\u0643\u0644 \u0643\u0627\u0645\u0644 \u0639\u0646 \u0623\u064a\u0629 \u0645\u062e\u0627\u0644\u0641\u0629 \u0644\u0644\u0646\u0638\u0627\u0645\u060c \u0628\u063a\u0636\u0651 \u0627\u0644\u0646\u0638\u0631 \u0645\u0646 \u0643\u0627\u0646 \u064a\u0642\u0648\u062f \u0627\u0644\u0633\u064a\u0627\u0631\u0629 \u0648\u0642\u062a \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u0645\u062e\u0627\u0644\u0641\u0629.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0644\u0642\u062f \u062d\u0631\u0631\u062a \u0644\u064a \u0645\u062e\u0627\u0644\u0641\u0627\u062a \u0623\u0639\u062a\u0642\u062f \u0623\u0646\u0647\u0627 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d\u0629\u060c \u0641\u0645\u0627 \u0627\u0644\u0639\u0645\u0644",
                        "\u0643\u0644\u0627\u060c \u0633\u064a\u0643\u0648\u0646 \u0627\u0644\u0639\u0628\u0648\u0631 \u0639\u0644\u0649 \u062c\u0633\u0631 \u0622\u0644 \u0645\u0643\u062a\u0648\u0645 \u0645\u062c\u0627\u0646\u0627\u064b \u062e\u0644\u0627\u0644 \u0627\u0644\u0641\u062a\u0631\u0629 \u0627\u0644\u062a\u064a \u064a\u0643\u0648\u0646 \u0641\u064a\u0647\u0627 \u0627\u0644\u062c\u0633\u0631 \u0627\u0644\u0639\u0627\u0626\u0645 \u0645\u063a\u0644\u0642\u0627\u064b ( \u0645\u0646 \u0627\u0644\u0633\u0628\u062a \u0625\u0644\u0649 \u0627\u0644\u062e\u0645\u064a\u0633, \u0645\u0646 \u0627\u0644\u0633\u0627\u0639\u0629 10 \u0645\u0633\u0627\u0621\u064b \u0625\u0644\u0649 6 \u0635\u0628\u0627\u062d\u0627\u064b\u060c \u064a\u0648\u0645 \u0627\u0644\u062c\u0645\u0639\u0629 \u0645\u0646 \u0627\u0644\u0633\u0627\u0639\u0629 10 \u0645\u0633\u0627\u0621\u064b \u0627\u0644\u0649 \u0627\u0644\u0633\u0627\u0639\u0629 9 \u0635\u0628\u0627\u062d\u0627\u064b).",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0623\u0631\u064a\u062f \u062a\u062c\u062f\u064a\u062f \u0645\u0644\u0643\u064a\u0629 \u0633\u064a\u0627\u0631\u062a\u064a \u0648 \u0642\u062f \u0642\u0645\u062a \u0628\u062f\u0641\u0639 \u0627\u0644\u0645\u062e\u0627\u0644\u0641\u0627\u062a \u0627\u0644\u0645\u062a\u0631\u062a\u0628\u0629 \u0639\u0644\u064a\u060c \u0647\u0644 \u0645\u0627 \u0632\u0627\u0644 \u0628\u0625\u0645\u0643\u0627\u0646\u064a \u0627\u0644\u0625\u0639\u062a\u0631\u0627\u0636 \u0639\u0644\u0649 \u0627\u0644\u0645\u062e\u0627\u0644\u0641\u0627\u062a\u061f",
                        "\u0625\u0630\u0627 \u062a\u0645 \u0627\u0644\u0639\u0628\u0648\u0631 \u0645\u0646 \u062e\u0644\u0627\u0644 \u0628\u0648\u0627\u0628\u062a\u064a \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0627\u0644\u0635\u0641\u0627 \u0648 \u0627\u0644\u0628\u0631\u0634\u0627\u0621 \u062e\u0644\u0627\u0644 \u0633\u0627\u0639\u0629 \u0648\u0627\u062d\u062f\u0629 \u0648 \u0627\u062a\u062c\u0627\u0647 \u0648\u0627\u062d\u062f \u0648 \u0644\u0645 \u062a\u062e\u0631\u062c \u0645\u0646 \u0634\u0627\u0631\u0639 \u0627\u0644\u0634\u064a\u062e \u0632\u0627\u064a\u062f \u0628\u064a\u0646 \u0627\u0644\u0628\u0648\u0627\u0628\u062a\u064a\u0646\u060c \u0641\u0633\u0648\u0641 \u064a\u062a\u0645 \u0627\u0633\u062a\u0642\u0637\u0627\u0639 \u0631\u0633\u0645 \u0627\u0644\u0639\u0628\u0648\u0631 \u0639\u0644\u0649 \u0628\u0648\u0627\u0628\u0629 \u062a\u0639\u0631\u0641\u0629 \u0648\u0627\u062d\u062f\u0629 \u0641\u0642\u0637 .",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0645\u0627 \u0647\u064a \u0627\u0644\u0645\u0633\u062a\u0646\u062f\u0627\u062a \u0627\u0644\u0645\u0637\u0644\u0648\u0628\u0629 \u0644\u062a\u0642\u062f\u064a\u0645 \u0627\u0644\u0625\u0639\u062a\u0631\u0627\u0636 \u0644\u0645\u062e\u0627\u0644\u0641\u0627\u062a\u064a\u061f",
                        "\u064a\u0645\u0643\u0646\u0643 \u0627\u0644\u062a\u062d\u0642\u0642 \u0625\u0630\u0627 \u0643\u0627\u0646 \u0644\u062f\u064a\u0643 \u0645\u062e\u0627\u0644\u0641\u0627\u062a \u0633\u0627\u0644\u0643 \u0639\u0646 \u0637\u0631\u064a\u0642 \u0627\u0644\u062f\u062e\u0648\u0644 \u0627\u0644\u0649 \u0627\u0644\u0645\u0648\u0642\u0639 \u0627\u0644\u0627\u0644\u0643\u062a\u0631\u0648\u0646\u064a \u0644\u0633\u0627\u0644\u0643 www.salik.gov.ae \u060c \u0648\u0630\u0644\u0643 \u0628\u0627\u0644\u0636\u063a\u0637 \u0639\u0644\u0649 \u0645\u062a\u0627\u0628\u0639\u0629 \u0627\u0644\u0645\u062e\u0627\u0644\u0641\u0627\u062a\u060c \u0625\u0630 \u062a\u0645\u0643\u0646\u0643 \u0647\u0630\u0647 \u0627\u0644\u062e\u062f\u0645\u0629 \u0645\u0646 \u0627\u0644\u0627\u0633\u062a\u0639\u0644\u0627\u0645 \u0639\u0646 \u0627\u0644\u0645\u062e\u0627\u0644\u0641\u0627\u062a \u0627\u0644\u0645\u062f\u0641\u0648\u0639\u0629 \u0648 \u063a\u064a\u0631 \u0627\u0644\u0645\u062f\u0641\u0648\u0639\u0629 \u0628\u0648\u0627\u0633\u0637\u0629 \u0628\u064a\u0627\u0646\u0627\u062a \u0644\u0648\u062d\u0629 \u0627\u0644\u0645\u0631\u0643\u0628\u0629.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0647\u0644 \u064a\u0645\u0643\u0646\u0646\u064a \u0627\u0644\u0625\u0639\u062a\u0631\u0627\u0636 \u0639\u0644\u0649 \u0627\u0644\u0645\u062e\u0627\u0644\u0641\u0629 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649 \u0641\u064a \u062d\u0627\u0644\u0629 \u0639\u062f\u0645 \u0645\u0648\u0627\u0641\u0642\u062a\u064a \u0639\u0644\u0649 \u0646\u062a\u064a\u062c\u0629 \u0627\u0644\u0625\u0639\u062a\u0631\u0627\u0636 \u0627\u0644\u0623\u0648\u0644\u064a\u061f",
                        "\u064a\u0645\u0643\u0646\u0643 \u0627\u0644\u0627\u0639\u062a\u0631\u0627\u0636 \u0639\u0644\u0649 \u0627\u0644\u0645\u062e\u0627\u0644\u0641\u0629\u060c \u062d\u064a\u062b \u064a\u0645\u0643\u0646\u0643 \u062a\u0642\u062f\u064a\u0645 \u0627\u0644\u0627\u0639\u062a\u0631\u0627\u0636 \u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a\u0627\u064b \u0628\u0648\u0627\u0633\u0637\u0629 \u062e\u062f\u0645\u0629 \u0633\u0627\u0644\u0643 \u0644\u0645\u062a\u0627\u0628\u0639\u0629 \u0627\u0644\u0645\u062e\u0627\u0644\u0641\u0627\u062a \u0648 \u0625\u062a\u0628\u0627\u0639 \u0627\u0644\u062e\u0637\u0648\u0627\u062a \u0627\u0644\u0633\u0647\u0644\u0629, \u0628\u0627\u0644\u0625\u0636\u0627\u0641\u0629 \u0625\u0644\u0649 \u0630\u0644\u0643 \u064a\u0645\u0643\u0646\u0643 \u0632\u064a\u0627\u0631\u0629 \u0623\u062d\u062f \u0645\u0631\u0627\u0643\u0632 \u062e\u062f\u0645\u0629 \u0639\u0645\u0644\u0627\u0621 \u0633\u0627\u0644\u0643 \u0648 \u062a\u0639\u0628\u0626\u0629 \u0637\u0644\u0628 \u0627\u0644\u0627\u0639\u062a\u0631\u0627\u0636 \u0639\u0644\u0649 \u0627\u0644\u0645\u062e\u0627\u0644\u0641\u0627\u062a\u060c \u0648 \u0633\u064a\u0642\u0648\u0645 \u0645\u0648\u0638\u0641\u0648 \u062e\u062f\u0645\u0629 \u0639\u0645\u0644\u0627\u0621 \u0633\u0627\u0644\u0643 \u0628\u0645\u0633\u0627\u0639\u062f\u062a\u0643 \n \u0633\u064a\u062a\u0645 \u0627\u0644\u0628\u062a \u0628\u0627\u0639\u062a\u0631\u0627\u0636\u0643 \u0648 \u0625\u0631\u0633\u0627\u0644 \u0627\u0644\u0646\u062a\u064a\u062c\u0629 \u0628\u0648\u0627\u0633\u0637\u0629 \u0631\u0633\u0627\u0644\u0629 \u0646\u0635\u064a\u0629 \u0642\u0635\u064a\u0631\u0629 \u0641\u064a \u063a\u0636\u0648\u0646 15 \u064a\u0648\u0645 \u0639\u0645\u0644. \u0645\u0639 \u0627\u0644\u0645\u0644\u0627\u062d\u0638\u0629 \u0623\u0646\u0647 \u064a\u0645\u0643\u0646\u0643 \u0627\u0644\u0627\u0639\u062a\u0631\u0627\u0636 \u0639\u0644\u0649 \u0627\u0644\u0645\u062e\u0627\u0644\u0641\u0627\u062a \u0627\u0644\u0645\u062d\u0631\u0631\u0629 \u0636\u062f\u0643 \u0641\u064a \u063a\u0636\u0648\u0646 120 \u064a\u0648\u0645\u0627\u064b \u062d\u062a\u0649 \u0644\u0648 \u0643\u0627\u0646\u062a \u0645\u062f\u0641\u0648\u0639\u0629\",",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0644\u0642\u062f \u063a\u064a\u0631\u062a \u0631\u0642\u0645 \u0627\u0644\u0647\u0627\u062a\u0641 \u0627\u0644\u0645\u062a\u062d\u0631\u0643 \u0627\u0644\u0645\u0633\u062c\u0644 \u0628\u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u062e\u0627\u0635\u060c \u0641\u0645\u0627\u0630\u0627 \u0623\u0641\u0639\u0644\u061f",
                        "\u0646\u0639\u0645\u060c \u0625\u062a\u0628\u0639 \u0627\u0644\u062a\u0639\u0644\u064a\u0645\u0627\u062a \u0627\u0644\u0645\u0630\u0643\u0648\u0631\u0629 \u0623\u0639\u0644\u0627\u0647 \u0648 \u0623\u0631\u0641\u0642 \u0635\u0648\u0631\u0629 \u0639\u0646 \u0633\u0646\u062f \u0627\u0644\u062f\u0641\u0639\u060c \u0641\u064a \u062d\u0627\u0644 \u0643\u0627\u0646 \u0627\u0644\u0625\u0639\u062a\u0631\u0627\u0636 \u0635\u062d\u064a\u062d\u0627\u064b \u0633\u064a\u062a\u0645 \u0625\u0631\u062c\u0627\u0639 \u0627\u0644\u0645\u0628\u0644\u063a \u0627\u0644\u0645\u062f\u0641\u0648\u0639\u060c \u0645\u0639 \u0627\u0644\u0645\u0644\u0627\u062d\u0638\u0629 \u0623\u0646\u0647 \u064a\u0645\u0643\u0646\u0643 \u0627\u0644\u0625\u0639\u062a\u0631\u0627\u0636 \u0639\u0644\u0649 \u0627\u0644\u0645\u062e\u0627\u0644\u0641\u0627\u062a \u0627\u0644\u0645\u062d\u0631\u0631\u0629 \u0636\u062f\u0643 \u0641\u064a \u063a\u0636\u0648\u0646 120 \u064a\u0648\u0645\u0627\u064b \u062d\u062a\u0649 \u0644\u0648 \u0643\u0627\u0646\u062a \u0645\u062f\u0641\u0648\u0639\u0629.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0645\u0627\u0630\u0627 \u0644\u0648 \u0642\u0645\u062a \u0628\u0628\u064a\u0639 \u0633\u064a\u0627\u0631\u062a\u064a \u0648 \u0644\u0645 \u0627\u0634\u062a\u0631\u064a \u0633\u064a\u0627\u0631\u0629 \u0623\u062e\u0631\u0649\u060c \u0645\u0627 \u064a\u062d\u062f\u062b \u0644\u0631\u0635\u064a\u062f \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u062e\u0627\u0635 \u0628\u064a\u061f",
                        "\u0639\u0646\u062f \u062a\u0642\u062f\u064a\u0645 \u0627\u0644\u0625\u0639\u062a\u0631\u0627\u0636 \u0644\u0645\u062e\u0627\u0644\u0641\u0627\u062a\u0643 \u064a\u0631\u062c\u0649 \u0627\u0644\u062a\u0623\u0643\u062f \u0623\u0646 \u0627\u0644\u0645\u0633\u062a\u0646\u062f\u0627\u062a \u0627\u0644\u062a\u0627\u0644\u064a\u0629 \u0645\u062a\u0648\u0641\u0631\u0629 \u0644\u062f\u064a\u0643: \n \n - \u0645\u0644\u0643\u064a\u0629 \u0627\u0644\u0645\u0631\u0643\u0628\u0629. \n - \u0633\u0646\u062f\u0627\u062a \u0627\u0644\u062f\u0641\u0639 (\u0641\u064a \u062d\u0627\u0644\u0629 \u0623\u0646 \u0627\u0644\u0645\u062e\u0627\u0644\u0641\u0629 \u0645\u062f\u0641\u0648\u0639\u0629).  \n - \u0642\u0627\u0626\u0645\u0629 \u0628\u0627\u0644\u0645\u062e\u0627\u0644\u0641\u0627\u062a \u0627\u0644\u062a\u064a \u062a\u0631\u064a\u062f \u0627\u0644\u0625\u0639\u062a\u0631\u0627\u0636 \u0639\u0644\u064a\u0647\u0627. \n - \u0628\u0637\u0627\u0642\u0629 \u0627\u0644\u0647\u0648\u064a\u0629\u060c \u0623\u0648 \u0628\u0637\u0627\u0642\u0629 \u0627\u0644\u0639\u0645\u0644\u060c \u0623\u0648 \u0631\u062e\u0635\u0629 \u0627\u0644\u0642\u064a\u0627\u062f\u0629. \n - \u0631\u062e\u0635\u0629 \u062a\u062c\u0627\u0631\u064a\u0629 (\u0644\u0644\u0634\u0631\u0643\u0627\u062a \u0641\u0642\u0637).",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0633\u0648\u0641 \u0623\u063a\u0627\u062f\u0631 \u0627\u0644\u062f\u0648\u0644\u0629\u060c \u0647\u0644 \u064a\u0645\u0643\u0646 \u0625\u0633\u062a\u0631\u062c\u0627\u0639 \u0631\u0635\u064a\u062f \u062d\u0633\u0644\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u062e\u0627\u0635 \u0628\u064a\u061f",
                        "\u0641\u064a \u062d\u0627\u0644\u0629 \u0627\u0645\u062a\u0644\u0627\u0643\u0643 \u0644\u0623\u062f\u0644\u0629 \u0643\u0627\u0641\u064a\u0629 \u0644\u062f\u0639\u0645 \u0625\u0639\u0627\u062f\u0629 \u0627\u0639\u062a\u0631\u0627\u0636\u0643\u060c \u0644\u062f\u064a\u0643 \u0627\u0644\u062d\u0642 \u0641\u064a \u062a\u0642\u062f\u064a\u0645 \u0627\u0644\u0637\u0639\u0646 \u0628\u0646\u062a\u064a\u062c\u0629 \u0627\u0644\u0627\u0639\u062a\u0631\u0627\u0636 \u0627\u0644\u0623\u0648\u0644\u064a \u0639\u0646 \u0637\u0631\u064a\u0642 \n \n \u062a\u0642\u062f\u064a\u0645 \u0637\u0644\u0628 \u062e\u0637\u064a \u0645\u0631\u0641\u0642 \u0645\u0639 \u0627\u0644\u0623\u062f\u0644\u0629 \u0648 \u062a\u0633\u0644\u064a\u0645\u0647\u0627 \u0644\u0623\u062d\u062f \u0645\u0648\u0638\u0641\u064a \u0645\u0631\u0627\u0643\u0632 \u062a\u0642\u062f\u064a\u0645 \u062e\u062f\u0645\u0627\u062a \u0633\u0627\u0644\u0643 \n  \u0625\u0631\u0633\u0627\u0644\u0647\u0627 \u0625\u0644\u0649 \u0647\u064a\u0626\u0629 \u0627\u0644\u0637\u0631\u0642 \u0648 \u0627\u0644\u0645\u0648\u0627\u0635\u0644\u0627\u062a \u2013 \u0625\u062f\u0627\u0631\u0629 \u0627\u0644\u0623\u0646\u0638\u0645\u0629 \u0627\u0644\u0645\u0631\u0648\u0631\u064a\u0629 \u0627\u0644\u0630\u0643\u064a\u0629 - \u0633\u0627\u0644\u0643 \n  \u0635\u0646\u062f\u0648\u0642 \u0627\u0644\u0628\u0631\u064a\u062f: 118899 \u062f\u0628\u064a-\u0627\u0644\u0625\u0645\u0627\u0631\u0627\u062a \u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0627\u0644\u0645\u062a\u062d\u062f\u0629 \u060c \u0648\u0633\u064a\u062a\u0645 \u0627\u0644\u0628\u062a \u0628\u0637\u0639\u0646\u0643",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0647\u0644 \u0623\u0633\u062a\u0637\u064a\u0639 \u062a\u062d\u0648\u064a\u0644 \u0631\u0635\u064a\u062f \u0627\u0644\u062d\u0633\u0627\u0628 \u0627\u0644\u062e\u0627\u0635 \u0628\u064a \u0625\u0644\u0649 \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u062e\u0627\u0635 \u0628\u0635\u062f\u064a\u0642\u064a \u0623\u0648 \u0642\u0631\u064a\u0628\u061f",
                        "\u0625\u0630\u0627 \u063a\u064a\u0631\u062a \u0631\u0642\u0645 \u0627\u0644\u0647\u0627\u062a\u0641 \u0627\u0644\u0645\u062a\u062d\u0631\u0643 \u0627\u0644\u0645\u0633\u062c\u0644 \u0628\u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u062e\u0627\u0635 \u0628\u0643\u060c \u0639\u0644\u064a\u0643 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0641\u0648\u0631\u0627\u064b \u0628\u0645\u0631\u0643\u0632 \u0627\u062a\u0635\u0627\u0644 \u0633\u0627\u0644\u0643 \u0639\u0644\u0649 \u0627\u0644\u0631\u0642\u0645  \u0627\u0644\u0645\u062c\u0627\u0646\u064a 80072545 \u0623\u0648 \u062a\u0642\u062f\u064a\u0645 \u0637\u0644\u0628 \u062a\u0639\u062f\u064a\u0644 \u0631\u0642\u0645 \u0627\u0644\u0647\u0627\u062a\u0641 \u0645\u0646 \u062e\u0644\u0627\u0644 \u0632\u064a\u0627\u0631\u0629 \u0623\u062d\u062f \u0645\u0631\u0627\u0643\u0632 \u062a\u0642\u062f\u064a\u0645 \u062e\u062f\u0645\u0627\u062a \u0633\u0627\u0644\u0643   \u0644\u0646\u062a\u0645\u0643\u0646 \u0645\u0646 \u062a\u062d\u062f\u064a\u062b \u0628\u064a\u0627\u0646\u0627\u062a \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u062e\u0627\u0635 \u0628\u0643 \n \u0641\u064a \u062d\u0627\u0644\u0629 \u0639\u062f\u0645 \u0627\u0644\u0625\u0628\u0644\u0627\u063a \u0639\u0646 \u062a\u063a\u064a\u064a\u0631 \u0627\u0644\u0631\u0642\u0645 \u0633\u064a\u062a\u0639\u0630\u0631 \u0639\u0644\u064a\u0646\u0627 \u0625\u0631\u0633\u0627\u0644 \u0631\u0633\u0627\u0626\u0644 \u0646\u0635\u064a\u0629 \u0642\u0635\u064a\u0631\u0629 \u0644\u0625\u0639\u0644\u0627\u0645\u0643 \u0628\u0625\u0646\u062e\u0641\u0627\u0636 \u0642\u064a\u0645\u0629 \u0627\u0644\u0631\u0635\u064a\u062f \u0627\u0644\u0645\u062a\u0648\u0641\u0631 \u0644\u062f\u064a\u0643 \u0628\u0627\u0644\u0625\u0636\u0627\u0641\u0629 \u0644\u0641\u0634\u0644 \u0625\u0639\u0644\u0627\u0645\u0643 \u0628\u0645\u0639\u0644\u0648\u0645\u0627\u062a \u0645\u0647\u0645\u0629 \u0639\u0646 \u062d\u0633\u0627\u0628\u0643\u060c \u0627\u0644\u0623\u0645\u0631 \u0627\u0644\u0630\u064a \u0642\u062f \u064a\u0624\u062f\u064a \u0625\u0644\u0649 \u062d\u0635\u0648\u0644\u0643 \u0639\u0644\u0649 \u0645\u062e\u0627\u0644\u0641\u0627\u062a.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0645\u0627\u0630\u0627 \u064a\u062d\u062f\u062b \u0625\u0630\u0627 \u0644\u0645 \u0623\u0639\u0628\u0631 \u0645\u0646 \u0628\u0648\u0627\u0628\u0627\u062a \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0644\u0641\u062a\u0631\u0629 \u0637\u0648\u064a\u0644\u0629\u061f",
                        "\u0623\u0648\u0644\u0627\u060c \u064a\u062c\u0628 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0633\u0627\u0644\u0643 \u0644\u0625\u0639\u0644\u0627\u0645\u0646\u0627 \u0623\u0646\u0643 \u0642\u0645\u062a \u0628\u0628\u064a\u0639 \u0633\u064a\u0627\u0631\u062a\u0643 \u0644\u0646\u062a\u0645\u0643\u0646 \u0645\u0646 \u062a\u062d\u062f\u064a\u062b \u0628\u064a\u0627\u0646\u0627\u062a \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u062e\u0627\u0635 \u0628\u0643\u060c \u0648 \u0633\u0646\u0628\u0642\u064a \u062d\u0633\u0627\u0628\u0643 \u0645\u0641\u062a\u0648\u062d\u0627\u064b \u0645\u0639 \u0627\u0644\u0631\u0635\u064a\u062f \u0627\u0644\u062d\u0627\u0644\u064a \u0628\u062d\u064a\u062b \u064a\u0643\u0648\u0646 \u0645\u062a\u0648\u0641\u0631\u0627\u064b \u062d\u064a\u0646\u0645\u0627 \u062a\u0634\u062a\u0631\u064a \u0645\u0631\u0643\u0628\u0629 \u062c\u062f\u064a\u062f\u0629. \n \u0625\u0630\u0627 \u0644\u0645 \u064a\u062a\u0645 \u062e\u0635\u0645 \u0623\u064a \u0645\u0628\u0644\u063a \u0645\u0646 \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u062e\u0627\u0635 \u0628\u0643 \u0628\u0639\u062f \u0645\u0636\u064a \u062b\u0644\u0627\u062b \u0633\u0646\u0648\u0627\u062a \u0645\u0646 \u062a\u0627\u0631\u064a\u062e \u0623\u062e\u0631 \u062e\u0635\u0645 \u0644\u0644\u0631\u0635\u064a\u062f \u064a\u062a\u0645 \u0639\u0628\u0631 \u0628\u0648\u0627\u0628\u0627\u062a \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0627\u0644\u0645\u0631\u0648\u0631\u064a\u0629\u060c \u0641\u0639\u0646\u062f\u0626\u0630 \u0633\u064a\u062a\u0645 \u0625\u0644\u063a\u0627\u0621 \u0627\u0644\u0631\u0635\u064a\u062f \u0627\u0644\u0645\u062a\u0628\u0642\u064a \u0641\u064a \u062d\u0633\u0627\u0628\u0643 .",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0647\u0644 \u0647\u0646\u0627\u0643 \u062d\u0627\u0644\u0627\u062a \u0645\u0633\u062a\u062b\u0646\u0627\u0629 \u0645\u0646 \u0627\u0644\u062f\u0641\u0639\u061f",
                        "\u0646\u0638\u0627\u0645 )\u0633\u0627\u0644\u0643( \u0647\u0648 \u0646\u0638\u0627\u0645 \u0645\u0633\u0628\u0642 \u0627\u0644\u062f\u0641\u0639\u060c \u0648\u0639\u0644\u0649 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u0634\u062d\u0646 \u0627\u0644\u062d\u0633\u0627\u0628 \u062d\u0633\u0628 \u062d\u0627\u062c\u062a\u0647\u060c \u0648\u0639\u0644\u064a\u0647 \u0641\u0623\u0646\u0647 \u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u0633\u062a\u0631\u062c\u0627\u0639 \u0631\u0635\u064a\u062f \u062d\u0633\u0627\u0628 )\u0633\u0627\u0644\u0643( ",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0647\u0644 \u064a\u062a\u0648\u062c\u0628 \u0639\u0644\u0649 \u0627\u0644\u0633\u064a\u0627\u062d \u0634\u0631\u0627\u0621 \u0628\u0637\u0627\u0642\u0629 \u0633\u0627\u0644\u0643\u061f",
                        "\u0646\u0638\u0627\u0645 )\u0633\u0627\u0644\u0643( \u0647\u0648 \u0646\u0638\u0627\u0645 \u0645\u0633\u0628\u0642 \u0627\u0644\u062f\u0641\u0639\u060c \u0648\u0639\u0644\u0649 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u0634\u062d\u0646 \u0627\u0644\u062d\u0633\u0627\u0628 \u062d\u0633\u0628 \u062d\u0627\u062c\u062a\u0647\u060c \u0648\u0639\u0644\u064a\u0647 \u0641\u0625\u0646\u0647 \u0644\u0627 \u064a\u0645\u0643\u0646 \u062a\u062d\u0648\u064a\u0644 \u0631\u0635\u064a\u062f \u062d\u0633\u0627\u0628 )\u0633\u0627\u0644\u0643( \u0645\u0646 \u0634\u062e\u0635 \u0625\u0644\u0649 \u0627\u064e\u062e\u0631.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0645\u062a\u0649 \u0633\u064a\u062a\u0645 \u062e\u0635\u0645 \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0627\u0644\u0645\u0631\u0648\u0631\u064a\u0629 \u0639\u0644\u0649 \u0627\u0644\u0628\u0648\u0627\u0628\u0627\u062a \u0627\u0644\u062c\u062f\u064a\u062f\u0629\u061f",
                        "\u0625\u0630\u0627 \u0644\u0645 \u064a\u062a\u0645 \u062e\u0635\u0645 \u0623\u064a \u0645\u0628\u0644\u063a \u0645\u0646 \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u062e\u0627\u0635 \u0628\u0643 \u0628\u0639\u062f \u0645\u0636\u064a \u062b\u0644\u0627\u062b \u0633\u0646\u0648\u0627\u062a \u0645\u0646 \u062a\u0627\u0631\u064a\u062e \u0623\u062e\u0631 \u062e\u0635\u0645 \u0644\u0644\u0631\u0635\u064a\u062f \u064a\u062a\u0645 \u0639\u0628\u0631 \u0628\u0648\u0627\u0628\u0627\u062a \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0627\u0644\u0645\u0631\u0648\u0631\u064a\u0629\u060c \u0641\u0639\u0646\u062f\u0626\u0630 \u0633\u064a\u062a\u0645 \u0625\u0644\u063a\u0627\u0621 \u0627\u0644\u0631\u0635\u064a\u062f \u0627\u0644\u0645\u062a\u0628\u0642\u064a \u0641\u064a \u062d\u0633\u0627\u0628\u0643 \n \u0639\u0644\u0645\u0627\u064b \u0628\u0623\u0646\u0647 \u0633\u064a\u062a\u0645 \u0625\u0631\u0633\u0627\u0644 \u0631\u0633\u0627\u0644\u0629 \u0646\u0635\u064a\u0629 \u0642\u0635\u064a\u0631\u0629 \u0642\u0628\u0644 \u0634\u0647\u0631 \u0648\u0627\u062d\u062f \u0645\u0646 \u0625\u0646\u062a\u0647\u0627\u0621 \u0641\u062a\u0631\u0629 \u0627\u0644\u062b\u0644\u0627\u062b \u0633\u0646\u0648\u0627\u062a \u0644\u0625\u062e\u0637\u0627\u0631\u0643 \u0628\u0636\u0631\u0648\u0631\u0629 \u0627\u0644\u0642\u064a\u0627\u0645 \u0628\u0631\u062d\u0644\u0629 \u0639\u0628\u0631 \u0625\u062d\u062f\u0649 \u0628\u0648\u0627\u0628\u0627\u062a \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0627\u0644\u0645\u0631\u0648\u0631\u064a\u0629\u060c \u0628\u0627\u0644\u0625\u0636\u0627\u0641\u0629 \u0625\u0644\u0649 \u0630\u0644\u0643 \u0633\u064a\u062a\u0645 \u0625\u0631\u0633\u0627\u0644 \u0631\u0633\u0627\u0644\u0629 \u062a\u0646\u0628\u064a\u0647\u064a\u0629 \u0623\u062e\u0631\u0649 \u0642\u0628\u0644 \u0623\u0633\u0628\u0648\u0639\u064a\u0646 \u0645\u0646 \u0625\u0646\u062a\u0647\u0627\u0621 \u0627\u0644\u062b\u0644\u0627\u062b \u0633\u0646\u0648\u0627\u062a. \u0641\u064a \u062d\u0627\u0644\u0629 \u0642\u064a\u0627\u0645\u0643 \u0628\u0631\u062d\u0644\u0629 \u0648\u0627\u062d\u062f\u0629 \u063a\u064a\u0631 \u0645\u062c\u0627\u0646\u064a\u0629 \u0639\u0628\u0631 \u0628\u0648\u0627\u0628\u0627\u062a \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0641\u0625\u0646\u0647 \u0644\u0646 \u064a\u062a\u0645 \u0625\u0644\u063a\u0627\u0621 \u0627\u0644\u0631\u0635\u064a\u062f \u0627\u0644\u0645\u062a\u0628\u0642\u064a \u0641\u064a \u0627\u0644\u062d\u0633\u0627\u0628.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0645\u0627 \u0647\u064a \u0645\u0648\u0627\u0642\u0639 \u0628\u0648\u0627\u0628\u0627\u062a \u0633\u0627\u0644\u0643 \u0627\u0644\u062c\u062f\u064a\u062f\u0629\u061f",
                        "\u064a\u0633\u062a\u062b\u0646\u064a \u0627\u0644\u0646\u0638\u0627\u0645 \u0627\u0644\u0645\u0631\u0643\u0628\u0627\u062a \u0627\u0644\u0645\u0633\u062c\u0644\u0629 \u0644\u062f\u0649 \u0627\u0644\u0642\u0648\u0627\u062a \u0627\u0644\u0645\u0633\u0644\u062d\u0629 \u0648\u0645\u0631\u0643\u0628\u0627\u062a \u0627\u0644\u0634\u0631\u0637\u0629 \u0648\u0627\u0644\u062f\u0641\u0627\u0639 \u0627\u0644\u0645\u062f\u0646\u064a \u0648\u0627\u0644\u0625\u0633\u0639\u0627\u0641 \u0648\u0627\u0644\u062a\u064a \u062a\u062d\u0645\u0644 \u0634\u0639\u0627\u0631 \u0643\u0644 \u0645\u0646\u0647\u0627 \u0648\u0627\u0644\u0645\u0631\u0643\u0628\u0627\u062a \u0627\u0644\u0645\u062e\u0635\u0635\u0629 \u0644\u0646\u0642\u0644 \u0637\u0644\u0627\u0628 \u0627\u0644\u0645\u062f\u0627\u0631\u0633 \u0623\u0648 \u0627\u0644\u0645\u0639\u0627\u0647\u062f \u0648\u0627\u0644\u062c\u0627\u0645\u0639\u0627\u062a \u0648\u062d\u0627\u0641\u0644\u0627\u062a \u0627\u0644\u0646\u0642\u0644 \u0627\u0644\u0639\u0627\u0645 \u0627\u0644\u062a\u0627\u0628\u0639\u0629 \u0644\u0644\u0647\u064a\u0626\u0629\u060c \u0648\u0645\u0631\u0643\u0628\u0627\u062a \u0630\u0648\u064a \u0627\u0644\u0625\u0639\u0627\u0642\u0629.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0643\u064a\u0641 \u0623\u0633\u062a\u0637\u064a\u0639 \u062a\u062c\u0646\u0628 \u0627\u0644\u0639\u0628\u0648\u0631 \u0639\u0628\u0631 \u0628\u0648\u0627\u0628\u0627\u062a \u0633\u0627\u0644\u0643 \u0627\u0644\u062c\u062f\u064a\u062f\u0629\u061f",
                        "\u062a\u0637\u0628\u0642 \u0646\u0641\u0633 \u0634\u0631\u0648\u0637 \u0627\u0644\u0646\u0638\u0627\u0645 \u0639\u0644\u0649 \u0627\u0644\u0642\u0627\u062f\u0645\u064a\u0646 \u0645\u0646 \u062e\u0627\u0631\u062c \u0625\u0645\u0627\u0631\u0629 \u062f\u0628\u064a \u0623\u0648 \u0645\u0646 \u062f\u0648\u0644 \u0627\u0644\u0623\u062e\u0631\u0649\u060c \u062d\u064a\u062b \u0639\u0627\u062f\u0629\u064b \u0645\u0627 \u064a\u0633\u062a\u0623\u062c\u0631 \u0627\u0644\u0633\u064a\u0627\u062d \u0645\u0631\u0643\u0628\u0629 \u0645\u0646 \u0645\u0643\u0627\u062a\u0628 \u062a\u0623\u062c\u064a\u0631 \u0627\u0644\u0633\u064a\u0627\u0631\u0627\u062a \u0641\u064a \u062d\u0627\u0644\u0629 \u0628\u0642\u0627\u0626\u0647\u0645 \u0644\u0641\u062a\u0631\u0629 \u0628\u0633\u064a\u0637\u0629 \u0641\u064a \u0627\u0644\u062f\u0648\u0644\u0629 \u0648\u0647\u0630\u0647 \u0627\u0644\u0645\u0631\u0643\u0628\u0627\u062a \u0645\u0632\u0648\u062f\u0629 \u0628\u0628\u0637\u0627\u0642\u0629 \u0633\u0627\u0644\u0643 \u0645\u0646 \u062e\u0644\u0627\u0644 \u0627\u0644\u0645\u0643\u062a\u0628. \u0623\u0645\u0627 \u0625\u0630\u0627 \u0641\u0636\u0644 \u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0645\u0631\u0643\u0628\u062a\u0647 \u0627\u0644\u062e\u0627\u0635\u0629 \u0641\u0639\u0644\u064a\u0647 \u0627\u0644\u062d\u0635\u0648\u0644 \u0639\u0644\u0649 \u0628\u0637\u0627\u0642\u0629 \u0633\u0627\u0644\u0643 ( \u0648 \u0627\u0644\u062a\u064a \u062a\u0639\u0645\u0644 \u0637\u064a\u0644\u0629 \u0639\u0645\u0631 \u0627\u0644\u0645\u0631\u0643\u0628\u0629 \u0637\u0627\u0644\u0645\u0627 \u0644\u0645 \u064a\u062a\u0639\u0631\u0636 \u0627\u0644\u0632\u062c\u0627\u062c \u0627\u0644\u0623\u0645\u0627\u0645\u064a \u0644\u0644\u0643\u0633\u0631). \n \u0627\u0646\u062a\u0647\u062a \u0627\u0644\u0647\u064a\u0626\u0629 \u0645\u0646 \u062a\u0631\u0643\u064a\u0628 \u0644\u0648\u062d\u0627\u062a \u0625\u0631\u0634\u0627\u062f\u064a\u0629 \u0639\u0644\u0649 \u0645\u062f\u0627\u062e\u0644 \u0627\u0644\u0625\u0645\u0627\u0631\u0629 \u0648\u0627\u0644\u0637\u0631\u0642 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629\u060c \u062a\u0628\u064a\u064a\u0646 \u0645\u0648\u0627\u0642\u0639 \u0627\u0644\u0637\u0631\u0642 \u0627\u0644\u062a\u064a \u064a\u0637\u0628\u0642 \u0639\u0644\u064a\u0647\u0627 \u0646\u0638\u0627\u0645 \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0648\u0627\u0644\u0637\u0631\u0642 \u0627\u0644\u0628\u062f\u064a\u0644\u0629\u060c \u0647\u0630\u0627 \u0628\u0627\u0644\u0625\u0636\u0627\u0641\u0629 \u0625\u0644\u0649 \u0644\u0648\u062d\u0627\u062a \u0625\u0631\u0634\u0627\u062f\u064a\u0629 \u0644\u0645\u0631\u0627\u0643\u0632 \u0628\u064a\u0639 \u0628\u0637\u0627\u0642\u0627\u062a \u0633\u0627\u0644\u0643.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0647\u0644 \u0639\u0644\u064a \u0627\u0644\u062d\u0635\u0648\u0644 \u0639\u0644\u0649 \u0628\u0637\u0627\u0642\u0629 \u0633\u0627\u0644\u0643 \u062c\u062f\u064a\u062f\u0629 \u0644\u0644\u0639\u0628\u0648\u0631 \u0645\u0646 \u062e\u0644\u0627\u0644 \u0627\u0644\u0628\u0648\u0627\u0628\u0627\u062a \u0627\u0644\u062c\u062f\u064a\u062f\u0629\u061f",
                        "\u0642\u064a\u0645\u0629 \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0627\u0644\u0645\u0631\u0648\u0631\u064a\u0629 \u0644\u0645 \u062a\u062a\u063a\u064a\u064a\u0631. \u0633\u064a\u062a\u0645 \u062e\u0635\u0645 4 \u062f\u0631\u0627\u0647\u0645 \u0645\u0646 \u062d\u0633\u0627\u0628 \u0633\u0627\u0644\u0643 \u0627\u0644\u062e\u0627\u0635 \u0628\u0643 \u0641\u064a \u0643\u0644 \u0645\u0631\u0629 \u062a\u0639\u0628\u0631 \u0641\u064a\u0647\u0627 \u0645\u0646 \u062e\u0644\u0627\u0644 \u0625\u062d\u062f\u0649 \u0627\u0644\u0628\u0648\u0627\u0628\u0627\u062a.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0645\u0627 \u0647\u064a \u0642\u064a\u0645\u0629 \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0627\u0644\u0645\u0631\u0648\u0631\u064a\u0629 \u0639\u0646\u062f \u0627\u0644\u0639\u0628\u0648\u0631 \u0645\u0646 \u062e\u0644\u0627\u0644 \u0627\u0644\u0628\u0648\u0627\u0628\u0627\u062a \u0627\u0644\u062c\u062f\u064a\u062f\u0629\u061f",
                        "\u0644\u0627\u060c \u0647\u0630\u0627 \u0644\u0646 \u064a\u062d\u062f\u062b.", R.drawable.plus_faq,
                        CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0625\u0630\u0627 \u062a\u0648\u0642\u0641\u062a \u0644\u0641\u062a\u0631\u0629 \u062a\u062d\u062a \u0625\u062d\u062f\u0649 \u0628\u0648\u0627\u0628\u0627\u062a \u0633\u0627\u0644\u0643\u060c \u0647\u0644 \u0633\u064a\u062a\u0645 \u062e\u0635\u0645 \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0627\u0644\u0645\u0631\u0648\u0631\u064a\u0629 \u0623\u0643\u062b\u0631 \u0645\u0646 \u0645\u0631\u0629 \u0648\u0627\u062d\u062f\u0629\u061f",
                        "", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0647\u0644 \u0633\u064a\u062a\u0645 \u062e\u0635\u0645 \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0627\u0644\u0645\u0631\u0648\u0631\u064a\u0629 \u0645\u0631\u062a\u064a\u0646 \u0639\u0646\u062f\u0645\u0627 \u0623\u0639\u0628\u0631 \u0645\u0646 \u062e\u0644\u0627\u0644 \u0628\u0648\u0627\u0628\u062a\u064a \u0627\u0644\u0645\u0645\u0632\u0631\u061f",
                        "\u0644\u0627. \u0633\u064a\u062a\u0645 \u062e\u0635\u0645 \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0627\u0644\u0645\u0631\u0648\u0631\u064a\u0629 \u0644\u0631\u062d\u0644\u0629 \u0648\u0627\u062d\u062f\u0629 \u0641\u0642\u0637 \u0628\u0642\u064a\u0645\u0629 4 \u062f\u0631\u0627\u0647\u0645 \u0625\u0630\u0627 \u0639\u0628\u0631\u062a \u0645\u0646 \u062e\u0644\u0627\u0644 \u0628\u0648\u0627\u0628\u062a\u064a \u0627\u0644\u0645\u0645\u0632\u0631 \u0641\u064a \u0646\u0641\u0633 \u0627\u0644\u0625\u062a\u062c\u0627\u0647.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0647\u0644 \u0633\u064a\u062a\u0645 \u062e\u0635\u0645 \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0627\u0644\u0645\u0631\u0648\u0631\u064a\u0629 \u0645\u0631\u062a\u064a\u0646 \u0639\u0646\u062f\u0645\u0627 \u0623\u0639\u0628\u0631 \u0645\u0646 \u062e\u0644\u0627\u0644 \u0625\u062d\u062f\u0649 \u0628\u0648\u0627\u0628\u0627\u062a \u0627\u0644\u0645\u0645\u0632\u0631 \u0648\u0645\u0646 \u062b\u0645 \u0628\u0648\u0627\u0628\u0629 \u0634\u0627\u0631\u0639 \u0628\u064a\u0631\u0648\u062a (\u0646\u0641\u0642 \u0627\u0644\u0645\u0637\u0627\u0631)\u061f",
                        "\u0646\u0639\u0645. \u0627\u0644\u062e\u0635\u0645 \u0639\u0644\u0649 \u0625\u062d\u062f\u0649 \u0627\u0644\u0631\u062d\u0644\u0627\u062a \u064a\u0637\u0628\u0642 \u0641\u0642\u0637 \u0639\u0646\u062f \u0627\u0644\u0639\u0628\u0648\u0631 \u0645\u0646 \u062e\u0644\u0627\u0644 \u0628\u0648\u0627\u0628\u062a\u064a \u0627\u0644\u0645\u0645\u0632\u0631 \u0641\u064a \u0646\u0641\u0633 \u0627\u0644\u0625\u062a\u062c\u0627\u0647\u060c \u0643\u0645\u0627 \u0647\u0648 \u0627\u0644\u062d\u0627\u0644 \u062d\u0627\u0644\u064a\u0627\u064b \u0641\u064a \u062d\u0627\u0644\u0629 \u0627\u0644\u0639\u0628\u0648\u0631 \u0645\u0646 \u062e\u0644\u0627\u0644 \u0628\u0648\u0627\u0628\u062a\u064a \u0627\u0644\u0635\u0641\u0627 \u0648\u0627\u0644\u0628\u0631\u0634\u0627\u0621.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0647\u0644 \u0633\u064a\u062a\u0645 \u062e\u0635\u0645 \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0627\u0644\u0645\u0631\u0648\u0631\u064a\u0629 \u0645\u0631\u062a\u064a\u0646 \u0639\u0646\u062f\u0645\u0627 \u0623\u0639\u0628\u0631 \u0645\u0646 \u062e\u0644\u0627\u0644 \u0628\u0648\u0627\u0628\u0629 \u0627\u0644\u0645\u0645\u0632\u0631 \u0648\u0645\u0646 \u062b\u0645 \u0623\u0639\u0648\u062f \u0639\u0628\u0631 \u0627\u0644\u0645\u062e\u0631\u062c \u0648\u0623\u0639\u0628\u0631 \u0645\u0646 \u062e\u0644\u0627\u0644 \u0627\u0644\u0628\u0648\u0627\u0628\u0629 \u0627\u0644\u0623\u062e\u0631\u0649 \u0641\u064a \u0627\u0644\u0625\u062a\u062c\u0627\u0647 \u0627\u0644\u0645\u0639\u0627\u0643\u0633\u061f",
                        "\u0646\u0639\u0645. \u0627\u0644\u062e\u0635\u0645 \u0639\u0644\u0649 \u0625\u062d\u062f\u0649 \u0627\u0644\u0631\u062d\u0644\u0627\u062a \u064a\u0637\u0628\u0642 \u0641\u0642\u0637 \u0639\u0646\u062f \u0627\u0644\u0639\u0628\u0648\u0631 \u0645\u0646 \u062e\u0644\u0627\u0644 \u0628\u0648\u0627\u0628\u062a\u064a \u0627\u0644\u0645\u0645\u0632\u0631 \u0641\u064a \u0646\u0641\u0633 \u0627\u0644\u0625\u062a\u062c\u0627\u0647\u060c \u0643\u0645\u0627 \u0647\u0648 \u0627\u0644\u062d\u0627\u0644 \u062d\u0627\u0644\u064a\u0627\u064b \u0641\u064a \u062d\u0627\u0644\u0629 \u0627\u0644\u0639\u0628\u0648\u0631 \u0645\u0646 \u062e\u0644\u0627\u0644 \u0628\u0648\u0627\u0628\u062a\u064a \u0627\u0644\u0635\u0641\u0627 \u0648\u0627\u0644\u0628\u0631\u0634\u0627\u0621.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0647\u0644 \u0647\u0646\u0627\u0643 \u0641\u062a\u0631\u0629 \u0645\u062c\u0627\u0646\u064a\u0629 \u0643\u0645\u0627 \u0647\u0648 \u0627\u0644\u062d\u0627\u0644 \u0644\u0628\u0648\u0627\u0628\u0629 \u062c\u0633\u0631 \u0627\u0644\u0645\u0643\u062a\u0648\u0645\u061f",
                        "\u0644\u0627\u060c \u0644\u064a\u0633\u062a \u0647\u0646\u0627\u0643 \u0623\u064a \u0641\u062a\u0631\u0629 \u0645\u062c\u0627\u0646\u064a\u0629 \u0644\u0644\u0628\u0648\u0627\u0628\u0627\u062a \u0627\u0644\u062c\u062f\u064a\u062f\u0629.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0644\u062f\u064a \u0625\u0639\u0641\u0627\u0621 \u0645\u0646 \u0631\u0633\u0648\u0645 \u0633\u0627\u0644\u0643\u060c \u0647\u0644 \u064a\u0634\u0645\u0644 \u0627\u0644\u0625\u0639\u0641\u0627\u0621 \u0631\u062d\u0644\u0627\u062a \u0627\u0644\u0628\u0648\u0627\u0628\u0627\u062a \u0627\u0644\u062c\u062f\u064a\u062f\u0629\u061f",
                        " \"\u0646\u0639\u0645\u060c \u0627\u0644\u0625\u0639\u0641\u0627\u0621 \u0634\u0627\u0645\u0644 \u0644\u062c\u0645\u064a\u0639 \u0631\u062d\u0644\u0627\u062a \u0633\u0627\u0644\u0643.\"",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
                my_list.add(new ExpandableListItem("\u0645\u0627 \u0647\u064a \u0623\u0646\u0648\u0627\u0639 \u0627\u0644\u0625\u0639\u0627\u0642\u0627\u062a \u0627\u0644\u062a\u064a \u062a\u0624\u0647\u0644 \u0635\u0627\u062d\u0628\u0647\u0627 \u0644\u0644\u0625\u0639\u0641\u0627\u0621 \u0645\u0646 \u0631\u0633\u0648\u0645 \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0627\u0644\u0645\u0631\u0648\u0631\u064a\u0629 \u0633\u0627\u0644\u0643\u061f",
                        "\u064a\u0633\u062a\u0637\u064a\u0639 \u0639\u0645\u0644\u0627\u0621 \u0633\u0627\u0644\u0643 \u0645\u0646 \u0630\u0648\u064a \u0625\u062d\u062f\u0649 \u0627\u0644\u0625\u0639\u0627\u0642\u0627\u062a \u0627\u0644\u062a\u0627\u0644\u064a\u0629 \u062a\u0642\u062f\u064a\u0645 \u0637\u0644\u0628 \u0627\u0644\u0625\u0639\u0641\u0627\u0621 \u0645\u0646 \u0631\u0633\u0648\u0645 \u0627\u0644\u062a\u0639\u0631\u0641\u0629 \u0627\u0644\u0645\u0631\u0648\u0631\u064a\u0629 \u0633\u0627\u0644\u0643: \n \n \u0627\u0644\u0625\u0639\u0627\u0642\u0627\u062a \u0627\u0644\u0630\u0647\u0646\u064a\u0629 \u0648 \u0627\u0644\u0639\u0642\u0644\u064a\u0629 \n \u0627\u0644\u0625\u0639\u0627\u0642\u0629 \u0627\u0644\u062c\u0633\u062f\u064a\u0629 \n \u0627\u0644\u062a\u0648\u062d\u062f \n \u0627\u0644\u0625\u0639\u0627\u0642\u0629 \u0627\u0644\u0628\u0635\u0631\u064a\u0629.",
                        R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
            }

        }
        // Adapter, title font and search are wired only when at least one entry exists.
        if (my_list.size() > 0) {
            // Rows are rendered with driver_faq_item. The adapter is final so the anonymous
            // TextWatcher below can call filter on it.
            final CustomArrayAdapter adapter = new CustomArrayAdapter(this, R.layout.driver_faq_item, my_list);
            faq_salik_list.setAdapter(adapter);
            CustomFontTextView title = (CustomFontTextView) v.findViewById(R.id.title);
            // Title font is set only on this path, so with an empty list the title keeps the font
            // from its layout.
            title.setTypeface(Fonts.getTypeFace(this, "metanormal"));
            // Final so the watcher can read the box's current text instead of relying on the
            // Editable argument.
            final EditText search_edit = (EditText) v.findViewById(R.id.search_edit);
            // Filter the FAQ list as the user types
            search_edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = search_edit.getText().toString().toLowerCase(Locale.getDefault());
                    adapter.filter(text);
                    // When the box is emptied, filter runs a second time with the empty string.
                    if(text.length()==0)
                        adapter.filter("");
                }
            });

        }
        // Close button in the header; on Arabic screens it was moved to the left edge earlier in
        // onCreate.
        View exit_buttom = v.findViewById(R.id.exit_buttom);
        exit_buttom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reuses onBackPressed, so the close button gets the same finish and slide-out
                // transition as the Back key.
                onBackPressed();
            }
        });

        // Initial badge state. The empty-state view is set from the cached list, but the counter
        // and bubble are only changed when the count is above zero; the zero case is handled by
        // onResume, which Android runs after onCreate and onStart.
        try {
            notification_entities = CashUtils.GetNotificatios();
            if (notification_entities.size() > 0)
                empty_notif.setVisibility(View.GONE);
            else
                empty_notif.setVisibility(View.VISIBLE);
            // These two lookups come after GetNotificatios, so they run only when that call
            // returns normally; onResume and the left drawer's close handler depend on them being
            // assigned here.
            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);
            if (notification_entities.size() > 0) {
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Footer set-up failures are caught and logged so the screen still opens; onResume runs
        // the same set-up again on every return.
        try {
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Closes both drawers when the screen stops being visible, so a returning user finds them
     * shut; closing an open drawer also triggers the clean-up in onDrawerClosed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();

    }

    /**
     * Finishes without calling super, so the Back key and the close button both just end this
     * screen with a custom animation.
     */
    @Override
    public void onBackPressed() {
        finish();
        // Placed right after finish, this transition replaces the default closing animation.
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }



    /**
     * RTA.Inforeground is a shared flag: false while this screen is paused, set true again in
     * onStart and onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RTA.Inforeground=false;
    }

    /**
     * Refreshes the badge each time the screen comes to the front, including the first time right
     * after onCreate, and sets up the footer again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground=true;

        try {
            // Cache is reread so notifications added while the screen was in the background are
            // counted.
            notification_entities=CashUtils.GetNotificatios();
            if(notification_entities.size()>0)
                empty_notif.setVisibility(View.GONE);
            else empty_notif.setVisibility(View.VISIBLE);

            // Unlike onCreate, the zero case hides the counter and bubble here. If those two
            // fields were never assigned, the exception lands in the catch and only a stack trace
            // is printed.
            if (notification_entities.size() > 0) {
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else {
                notification_counter.setVisibility(View.GONE);
                notifbubble.setVisibility(View.GONE);
            }
        }catch (Exception ex){ex.printStackTrace();}
        // Footer set-up is repeated on each resume, with failures only logged.
        try {
            FooterController.newInstance(FAQSalikActivity.this,v).SetUpView_StaticFooter(v);

        }catch (Exception ex){ex.printStackTrace();}
    }

    /**
     * Marks the app as in the foreground again as soon as the screen starts, before onResume sets
     * the same flag.
     */
    @Override
    protected void onStart() {
        super.onStart();
        RTA.Inforeground=true;

    }
    /**
     * Builds Hindi or Russian FAQ items from two asset files, public_faq_answer.json and
     * public_faq_question.json, each read as a JSON object keyed by locale with an array of
     * strings. Answers create the items and questions are then written onto them by position, so
     * index i of both arrays forms one entry. Returns null when either file is missing or empty,
     * when the answer array is missing, empty or unreadable, when the question array is missing,
     * empty or unreadable, or when the locale is neither hi nor ru.
     */
    private ArrayList<FAQ_item> Get_FAQ_items() {
        // Both files are loaded in full as strings before anything is parsed.
        String public_faq_answer = CashUtils.loadJSONfileAsset("public_faq_answer.json");
        String public_faq_question = CashUtils.loadJSONfileAsset("public_faq_question.json");

        ArrayList<FAQ_item> file_items = new ArrayList<FAQ_item>();
        // Both strings must be non-null and non-empty; otherwise the method goes straight to the
        // final else and returns null.
        if (public_faq_answer != null && public_faq_question != null && public_faq_answer.length() > 0 && public_faq_question.length() > 0) {
            // Hindi path: answers first, then questions, both under the hi key.
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                Log.d("FAQSalikActivity", "Get_FAQ_items: 1");

                try {
                    // getJSONArray from org.json throws a JSONException when the key is missing or
                    // does not hold an array, and the catch below turns that into a null return;
                    // an empty array returns null through the check that follows.
                    JSONArray publicAnswerHi = new JSONObject(public_faq_answer).getJSONArray("hi");
                    if (publicAnswerHi == null || publicAnswerHi.length() <= 0) {
                        System.out.println("FAQNolActivity.Get_FAQ_items 11 ");
                        return null;
                    } else {
                        FAQ_item item = null;
                        // One item per answer, in array order; this loop fixes the item count, and
                        // the question loop only fills slots that already exist.
                        for (int i = 0; i < publicAnswerHi.length(); i++) {
                            item = new FAQ_item();
                            // Items are tagged with RTA_Language.HINDI; onCreate does not read the
                            // language.
                            item.setLanguage(RTA_Language.HINDI);
                            item.setFaq_answer(publicAnswerHi.getString(i));
                            file_items.add(item);

                        }

                    }
                } catch (Exception ex) {
                    System.out.println("FAQNolActivity.Get_FAQ_items 12 ");

                    ex.printStackTrace();
                    // Any failure while reading answers, such as invalid JSON, abandons the whole
                    // list.
                    return null;

                }
                try {

                    JSONArray publicQuesitionHi = new JSONObject(public_faq_question).getJSONArray("hi");
                    // Questions are applied only when the answer step produced items; a missing or
                    // empty question array nulls the result, discarding the answers already built.
                    if (publicQuesitionHi != null && publicQuesitionHi.length() > 0 && file_items!=null && file_items.size()>0) {

                        for (int i = 0; i < publicQuesitionHi.length(); i++) {

                            try {
                                // Matched by index. With 5 answers and 4 questions, items 0 to 3
                                // get questions and item 4 keeps a null question, which onCreate
                                // skips. With 4 answers and 5 questions, get(4) throws
                                // IndexOutOfBoundsException, the inner catch logs it and the loop
                                // goes on, so the extra question is ignored.
                                file_items.get(i).setFaq_question(publicQuesitionHi.getString(i));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                        System.out.println("FAQNolActivity.Get_FAQ_items , here to return the whole items ");

                    } else {
                        System.out.println("FAQNolActivity.Get_FAQ_items");
                        file_items = null;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    System.out.println("FAQNolActivity.Get_FAQ_items ff ");
                    // A question file that cannot be parsed also discards the answers, so the
                    // caller sees null.
                    file_items = null;
                }

            }else  if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {

                // Russian path: the same two-step build, using the ru key in both files.
                try {
                    JSONArray publicAnswerHi = new JSONObject(public_faq_answer).getJSONArray("ru");
                    if (publicAnswerHi == null || publicAnswerHi.length() <= 0) {
                        System.out.println("FAQNolActivity.Get_FAQ_items 11 ");
                        return null;
                    } else {
                        FAQ_item item = null;
                        for (int i = 0; i < publicAnswerHi.length(); i++) {
                            item = new FAQ_item();
                            item.setLanguage(RTA_Language.HINDI);
                            item.setFaq_answer(publicAnswerHi.getString(i));
                            file_items.add(item);

                        }

                    }
                } catch (Exception ex) {
                    System.out.println("FAQNolActivity.Get_FAQ_items 12 ");

                    ex.printStackTrace();
                    return null;

                }
                try {

                    JSONArray publicQuesitionHi = new JSONObject(public_faq_question).getJSONArray("ru");
                    // Same guard as the Hindi path: without both questions and items, the result
                    // becomes null.
                    if (publicQuesitionHi != null && publicQuesitionHi.length() > 0 && file_items!=null && file_items.size()>0) {

                        for (int i = 0; i < publicQuesitionHi.length(); i++) {

                            try {
                                // Same index pairing and per-item catch as the Hindi loop, so
                                // surplus questions are skipped and missing ones leave a null
                                // question.
                                file_items.get(i).setFaq_question(publicQuesitionHi.getString(i));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                        System.out.println("FAQNolActivity.Get_FAQ_items , here to return the whole items ");

                    } else {
                        System.out.println("FAQNolActivity.Get_FAQ_items");
                        file_items = null;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    System.out.println("FAQNolActivity.Get_FAQ_items ff ");
                    file_items = null;
                }

            }

            else {


                System.out.println("FAQNolActivity.Get_FAQ_items,  here to  return null , it's just arabic or english");
                // Locales other than hi and ru get null; onCreate only calls this method for those
                // two.
                file_items = null;
            }
        } else {
            System.out.println("FAQNolActivity.Get_FAQ_items,  here to  return null , file is null or empty ...");
            file_items = null;
        }
        // Returns the filled list, or null from any of the failure paths above; callers have to
        // check for null, as onCreate does before reading it.
        return file_items;


    }
}
