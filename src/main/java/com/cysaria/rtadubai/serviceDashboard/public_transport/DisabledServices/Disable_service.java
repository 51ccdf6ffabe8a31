/*
 * Shows a filterable list of accessibility services. The entries come from the
 * disabled_service.json asset, and each has descriptions in English, Arabic, Hindi and Russian.
 * onCreate parses every entry into the_items and then runs refresh_data. Each later category pick
 * or search edit runs refresh_data again, which chains getdata_from_mode (choose entries),
 * getCollected_items (sort them into four category buckets) and fill_in_list (build one expandable
 * section per non-empty bucket). The buckets, current_mode and my_list are shared state that these
 * steps rewrite on every refresh. The activity also wires the inherited drawers, the notification
 * badge, the footer and, on tablets only, popover menus.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport.DisabledServices;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.serviceDashboard.Driver.CustomArrayAdapter;
import com.cysaria.rtadubai.serviceDashboard.Driver.ExpandableListItem;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity built on Dashboard1, reusing its drawer, shadow, notification views and main_view
 * container. It also acts as the Resize_action delegate of its ExpandingListView.
 */
public class Disable_service extends Dashboard1 implements Resize_action {

    /**
     * the_items holds every parsed entry and is only replaced in onCreate. The four other lists
     * are buckets that getCollected_items clears and refills on every refresh, and fill_in_list
     * reads them to build the sections.
     */
    public ArrayList<Service_item> the_items, arr_healthy, arr_accessiblity, arr_assistance, arr_special;

    /**
     * Pixel height given to each collapsed section row, computed once in onCreate from 78 dp and
     * passed to every ExpandableListItem.
     */
    private int CELL_DEFAULT_HEIGHT;

    public ExpandingListView main_list_view_disabled;
    /**
     * Backing list for the adapter. fill_in_list clears and refills this same list object on every
     * refresh.
     */
    private List<ExpandableListItem> my_list;
    public static CustomArrayAdapter list_adapter;
    /**
     * Replaced with a new CustomArrayAdapter each time fill_in_list finds at least one section.
     */
    public CustomArrayAdapter adapter;
    public static Integer list_count;
    public static ExpandingListView the_list;

    // implementation of view and intent
    private BetterSpinner select_cat;
    private EditText search_edit;
    /**
     * Category labels shown in the spinner, in a fixed order. Index 0 is the All label and index 7
     * is the last; the item-click handler relies on these positions.
     */
    private ArrayList<String> modes;
    private TextView disable_intro, title, title_ar;
    private ImageView exit_buttom, search_en, search_ar, exit_buttom_ar;
    /**
     * Last category label used for filtering. The search watcher reads it so that typed text is
     * matched within the picked category.
     */
    private String current_mode;
    /**
     * Tap areas for the left-to-right and Arabic layouts; both open the category drop-down.
     */
    private View click, click_ar;

    // tablet
    private View contentView;
    private LayoutInflater inflater;
    /**
     * Tablet toolbar buttons, looked up only when Apply_tablet_View runs on a tablet; on phones
     * they stay null.
     */
    private RelativeLayout Personal_menu, more_info_menu, setting_menu;
    /**
     * Icons tinted grey while their popover is open and reset to white in popoverViewDidDismiss.
     */
    private ImageView icon_info, icon_setting, icon_personal, icon_mainMenu;
    private FragmentTransaction fragmentTransaction;

    // push notification
    private ArrayList<Notification_item> notification_entities;
    private TextView notification_counter, numberofnotifications;
    private ImageView notifbubble;

    // Side menu
    private FrameLayout sub_notifmenu;
    private RelativeLayout sub_close_noti, sub_menu, main_menu2;

    /**
     * Re-applies the stored language to the application context so strings resolve in the chosen
     * language. Android calls these PersistableBundle overloads only for activities that persist
     * state across reboots.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        String language = RTA.getSharePrefrenceLocale(getApplicationContext());
        RTA.setLocale(getApplicationContext(), language);
    }

    /**
     * Same language re-application as on save, run after state is restored.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        String language = RTA.getSharePrefrenceLocale(getApplicationContext());
        RTA.setLocale(getApplicationContext(), language);
    }

    /**
     * Hides the soft keyboard for whichever view holds focus. It returns early when nothing is
     * focused, because there is then no window token to pass.
     */
    void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        if (v == null)
            return;

        inputManager.hideSoftInputFromWindow(v
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Walks the view tree depth-first from the given root and gives each non-EditText view a touch
     * listener that hides the keyboard. Any touch listener already set on those views is replaced.
     */
    @Override
    public void setupUI(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    // Returning false leaves the touch unconsumed, so taps still reach the view's
                    // normal click handling after the keyboard is hidden.
                    return false;
                }

            });
        }

        // If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            // Recursing into every child covers nested layouts, so a tap anywhere outside a text
            // field dismisses the keyboard.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * On tablets, binds four toolbar buttons so each opens a PopoverView anchored to the tapped
     * button inside the R.id.rel frame; on phones it only logs. It must run after contentView is
     * inflated, since every lookup goes through contentView.
     */
    private void Apply_tablet_View() {

        if (RTA.isTablet()) {
            System.out.println("Disable_service.Apply_tablet_View :  used is tablet ");

            more_info_menu = (RelativeLayout) contentView.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) contentView.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) contentView.findViewById(R.id.personal_menu);
            main_menu = (RelativeLayout) contentView.findViewById(R.id.main_menu);
            icon_info = (ImageView) contentView.findViewById(R.id.icon_info);
            icon_personal = (ImageView) contentView.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) contentView.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) contentView.findViewById(R.id.icon_mainMenu);

            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout view = (FrameLayout) findViewById(R.id.rel);
                    // The string tag selects the popover's content. Setting this activity as
                    // delegate lets the show and dismiss callbacks below handle the shadow and the
                    // icon tint.
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), Disable_service.this, RTA.getContext(), R.layout.popover_moreinfo);

                    // Popover size comes from shared width and height values held on RTA.
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width.intValue(), RTA.popover_more_info_height.intValue()));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Disable_service.this);
                    popoverView.showPopoverFromRectInViewGroup(view, PopoverView.getFrameForView(v), 1, true);

                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout view = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), Disable_service.this, RTA.getContext(), R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width.intValue(), RTA.popover_settings_height.intValue()));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Disable_service.this);
                    popoverView.showPopoverFromRectInViewGroup(view, PopoverView.getFrameForView(v), 1, true);

                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout view = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), Disable_service.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // The personal popover uses a different height for logged-in users and guests.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_loggedin.intValue()));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_guest.intValue()));
                    }

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Disable_service.this);
                    popoverView.showPopoverFromRectInViewGroup(view, PopoverView.getFrameForView(v), 1, true);

                }
            });
            // Assigning main_menu here replaces the inherited reference, so the drawer listener's
            // main_menu.performClick() opens this popover on tablets.
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout view = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), Disable_service.this, RTA.getContext(), R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width.intValue(), RTA.popover_mainMenu_height.intValue()));
                    popoverView.setDelegate(Disable_service.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(view, PopoverView.getFrameForView(v), 1, true);

                }
            });

        } else {
            System.out.println("Disable_service.Apply_tablet_View :  used is Mobile ");
        }
    }

    /**
     * Dims the screen behind any popover by showing the inherited shadow view.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("Disable_service.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {

        System.out.println("Disable_service.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {

        System.out.println("Disable_service.popoverViewWillDismiss");

    }

    /**
     * Whichever popover closed, all four icons go back to white and the shadow is hidden, so the
     * callback never needs to know which popover was open. It assumes the tablet icons were bound,
     * which only happens in Apply_tablet_View.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {

        System.out.println("Disable_service.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    /**
     * Builds the screen in a fixed order: inflate the phone or tablet layout into main_view, wire
     * navigation and drawers, bind the filter controls, create the category buckets, parse the
     * asset, then run the first refresh. The buckets must exist before refresh_data runs, because
     * getCollected_items clears them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (RTA.isTablet()) {
            contentView = inflater.inflate(R.layout.activity_disable_service_tab, null, false);

        } else {
            contentView = inflater.inflate(R.layout.activity_disable_service, null, false);
        }
        // The inflated content lives inside the inherited main_view container, so every lookup
        // below goes through contentView rather than the activity.
        main_view.addView(contentView);
        current_mode = getResources().getString(R.string.cat_All);
        // Installs the keyboard-hiding touch listeners on the whole content tree, starting at the
        // root frame.
        setupUI(contentView.findViewById(R.id.rel));

        RelativeLayout home = (RelativeLayout) contentView.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going home sets the dashboard pager index, starts Dashboard1 and finishes this
                // screen so it is not left on the back stack.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(Disable_service.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }
        });

        // Side menu
        shadow = (RelativeLayout) contentView.findViewById(R.id.shadow);

        sub_notifmenu = (FrameLayout) contentView.findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) contentView.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) contentView.findViewById(R.id.closenotimenu);
        // The close overlay hides itself and closes the left drawer.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);

            }
        });

        sub_menu = (RelativeLayout) contentView.findViewById(R.id.menu);

        // Opening the notification drawer also shows the overlay that closes it; onDrawerClosed
        // hides the overlay again however the drawer was closed.
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        // One listener serves both drawers and tells them apart by comparing the drawer's id with
        // the inherited left_menu.
        DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View v) {

                // An analytics event is pushed through GTM: the left drawer counts as
                // notifications, and any other drawer as the main navigator.
                if (v.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }

            }

            @Override
            public void onDrawerClosed(View v) {
                sub_close_noti.setVisibility(View.GONE);
                // The notification count may have changed while the left drawer was open, so the
                // empty-state view, counter and bubble are recomputed. Any failure is only
                // printed.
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
                    // For the other drawer, the menu-open state is cleared and the shadow hidden.
                    // Then main_menu is clicked programmatically, which on a tablet runs the
                    // main-menu popover listener set in Apply_tablet_View.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();

                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerListener);

        // The menu button opens the right drawer, shows the shadow and reports the menu as open;
        // the drawer listener undoes all three on close.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);

            }
        });

        // Runs after the drawer wiring, and installs the popover listeners that
        // main_menu.performClick() relies on.
        Apply_tablet_View();

        title = (TextView) contentView.findViewById(R.id.title);
        title_ar = (TextView) contentView.findViewById(R.id.title_ar);
        exit_buttom = (ImageView) contentView.findViewById(R.id.exit_buttom);
        exit_buttom_ar = (ImageView) contentView.findViewById(R.id.exit_buttom_ar);

        disable_intro = (TextView) contentView.findViewById(R.id.disable_intro);
        select_cat = (BetterSpinner) contentView.findViewById(R.id.select_cat);
        select_cat.setTypeface(Fonts.getTypeFace(Disable_service.this, "metanormal"));
        search_edit = (EditText) contentView.findViewById(R.id.search_edit);
        search_edit.setTypeface(Fonts.getTypeFace(Disable_service.this, "metanormal"));
        search_en = (ImageView) contentView.findViewById(R.id.search_en);
        search_ar = (ImageView) contentView.findViewById(R.id.search_ar);

        modes = new ArrayList<String>();

        // The add order fixes the spinner positions used by the item-click handler: 0 is the All
        // label, 1 is the next label and 7 is the last one.
        modes.add(getResources().getString(R.string.cat_All));
        modes.add(getResources().getString(R.string.cat_General));
        modes.add(getResources().getString(R.string.cat_Metro));
        modes.add(getResources().getString(R.string.cat_Bus));
        modes.add(getResources().getString(R.string.cat_Taxi));
        modes.add(getResources().getString(R.string.cat_Parking));
        modes.add(getResources().getString(R.string.cat_Marine));
        modes.add(getResources().getString(R.string.cat_tram));

        click = contentView.findViewById(R.id.click);
        click_ar = contentView.findViewById(R.id.click_ar);

        click.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tapping the overlay area opens the same spinner drop-down as tapping the spinner
                // itself.
                select_cat.showDropDown();

            }
        });
        click_ar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                select_cat.showDropDown();
            }
        });

        // get data
        main_list_view_disabled = (ExpandingListView) contentView.findViewById(R.id.main_list_view_disabled);
        // Collapsed row height in pixels; the int cast drops any fraction.
        CELL_DEFAULT_HEIGHT = (int) pxFromDp(Disable_service.this, 78);

        my_list = new ArrayList<ExpandableListItem>();

        // Re-filters on every edit, so typing and picking a category combine. Text is lowercased
        // with the default locale to line up with the lowercased descriptions in
        // getdata_from_mode.
        search_edit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                if (search_edit.length() > 0) {
                    String search_text = search_edit.getText().toString().toLowerCase(Locale.getDefault());
                    if (select_cat.getText().toString().trim() == "") {
                        refresh_data(getResources().getString(R.string.cat_All), search_text);
                    } else {
                        refresh_data(current_mode, search_text);
                    }

                } else {
                    if (select_cat.getText().toString().trim() == "") {
                        refresh_data(getResources().getString(R.string.cat_All), "");
                    } else {
                        refresh_data(current_mode, "");
                    }

                }

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        // The spinner shows the labels in the order built above, so adapter positions equal
        // indexes into modes.
        select_cat.setAdapter(new ArrayAdapter<String>(Disable_service.this, android.R.layout.simple_dropdown_item_1line, modes));

        // Layout direction follows the stored language. en, ru and hi use the left-to-right views
        // with the drop-down icon on the right. ar switches to the Arabic title, exit and search
        // views, puts the icon on the left and right-aligns the text. Any other value leaves the
        // layout as inflated.
        if (RTA.getSharePrefrenceLocale(Disable_service.this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            title.setVisibility(View.VISIBLE);
            title_ar.setVisibility(View.GONE);

            exit_buttom.setVisibility(View.VISIBLE);
            exit_buttom_ar.setVisibility(View.GONE);

            select_cat.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
            select_cat.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            search_en.setVisibility(View.VISIBLE);
            search_ar.setVisibility(View.GONE);

            search_edit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        } else if (RTA.getSharePrefrenceLocale(Disable_service.this).equalsIgnoreCase("ar")) {
            title.setVisibility(View.GONE);
            title_ar.setVisibility(View.VISIBLE);

            exit_buttom.setVisibility(View.GONE);
            exit_buttom_ar.setVisibility(View.VISIBLE);

            select_cat.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
            select_cat.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            search_en.setVisibility(View.GONE);
            search_ar.setVisibility(View.VISIBLE);

            search_edit.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        // Created before the first refresh_data call below, which clears and fills them.
        arr_healthy = new ArrayList<Service_item>();
        arr_accessiblity = new ArrayList<Service_item>();
        arr_special = new ArrayList<Service_item>();
        arr_assistance = new ArrayList<Service_item>();

        // Updates current_mode and re-filters. The search text is applied unless it is empty or
        // equals the All label ignoring case. For example, picking position 3 with text "lift"
        // sets current_mode to modes.get(3) and calls refresh_data(modes.get(3), "lift").
        select_cat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {

                String search_text = String.valueOf(search_edit.getText()).toLowerCase(Locale.getDefault());

                if (search_text.length() != 0 && !search_text.equalsIgnoreCase(getResources().getString(R.string.cat_All))) {
                    // Position 7, the last label, is not passed on itself: both current_mode and
                    // the filter use the label at index 1 instead.
                    if (position != 7) {
                        System.out.println("ss , the data searched is " + search_text);
                        current_mode = modes.get(position);
                        refresh_data(modes.get(position), search_text);
                    } else {
                        System.out.println("ss , the data searched is " + search_text);
                        current_mode = modes.get(1);
                        refresh_data(modes.get(1), search_text);
                    }
                } else {
                    if (position != 7) {
                        current_mode = modes.get(position);
                        refresh_data(modes.get(position), "");
                    } else {
                        current_mode = modes.get(1);
                        refresh_data(modes.get(1), "");
                    }
                }

                System.out.println("dis , the item from picker is : " + modes.get(position));
                System.out.println("dis , the search text item from picker is : " + search_text);

            }
        });

        // Both exit buttons go through onBackPressed, so they share its finish animation.
        exit_buttom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        exit_buttom_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        disable_intro.setTypeface(Fonts.getTypeFace(Disable_service.this, "metanormal"));

        // wanted_mode_items here is a local that the parsing below does not fill; filtering later
        // happens in refresh_data.
        ArrayList<Service_item> wanted_mode_items = new ArrayList<Service_item>();
        the_items = new ArrayList<Service_item>();

        try {
            // loadJSONFromAsset returns null when the asset cannot be read. Each element must be
            // an object holding all twelve string keys read below.
            JSONArray arr = new JSONArray(loadJSONFromAsset());
            System.out.println("dis , the size is " + arr.length());
            the_items = new ArrayList<Service_item>();
            // getString throws JSONException for a missing key, which ends the loop; entries
            // already added stay in the_items and are still shown.
            for (int i = 0; i < arr.length(); i++) {
                JSONObject item = arr.getJSONObject(i);
                String description_en = item.getString("description_en");
                String description_ar = item.getString("description_ar");
                String category = item.getString("category");
                String categoryAr = item.getString("categoryAr");
                String mode = item.getString("mode");
                String modeArr = item.getString("modeAr");

                String description_Hi = item.getString("description_hi");
                String categoryHi = item.getString("categoryhi");
                String modeHi = item.getString("modehi");

                String description_Ru = item.getString("description_ru");
                String categoryRu = item.getString("categoryru");
                String modeRu = item.getString("moderu");

                if (description_Hi == null) {
                    description_Hi = description_en;
                }

                if (categoryHi == null) {
                    categoryHi = category;

                }
                if (modeHi == null) {
                    modeHi = mode;

                }

                if (description_Ru == null) {
                    description_Ru = description_en;
                }

                if (categoryRu == null) {
                    categoryRu = category;

                }
                if (modeRu == null) {
                    modeRu = mode;

                }

                Service_item temp = new Service_item();
                temp.setDescription_en(description_en);
                temp.setDescription_ar(description_ar);
                temp.setCategory(category);
                temp.setCategoryAr(categoryAr);
                temp.setMode(mode);
                temp.setModeAr(modeArr);

                temp.setDescription_hi(description_Hi);
                temp.setCategoryHi(categoryHi);
                temp.setModeHi(modeHi);

                temp.setDescription_ru(description_Ru);
                temp.setCategoryRu(categoryRu);
                temp.setModeRu(modeRu);

                // Items keep the asset order, which is the order the numbered lines appear in
                // within each section.
                the_items.add(temp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("error parding object . . . .");
        }

        // First display uses the All label with no text, so every parsed entry is shown, grouped
        // by category.
        current_mode = getResources().getString(R.string.cat_All);
        refresh_data(getResources().getString(R.string.cat_All), "");

        // push
        try {
            // Sets the initial badge state. The counter and bubble are looked up inside this block
            // and shown only when notifications exist. Errors are printed and the screen keeps
            // loading.
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());
            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }
            notifbubble = (ImageView) contentView
                    .findViewById(R.id.notifbubble);

            notification_counter = (TextView) contentView
                    .findViewById(R.id.notification_counter);
            if (notification_entities.size() > 0) {
                System.out.println("push , not and size 1: " + notification_entities.size());
                notification_counter
                        .setText(notification_entities.size() + "");
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else {

                System.out.println("push , not and size 2: " + notification_entities.size());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Footer setup is guarded so a failure there cannot stop onCreate; onResume repeats
            // it.
            FooterController.newInstance(this, contentView).SetUpView_StaticFooter(contentView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs the filtering steps for every change: getdata_from_mode selects items,
     * getCollected_items sorts them into the four buckets, and fill_in_list rebuilds the list.
     * getCollected_items returns TRUE in every case, so the list is rebuilt each time.
     */
    private void refresh_data(String mode, String search_text) {
        ArrayList<Service_item> wanted_mode_items = getdata_from_mode(mode, search_text);
        System.out.println("dis , ---===---===---=== the wanted in the mode " + mode + " and wanted size " + wanted_mode_items.size());
        boolean got = getCollected_items(wanted_mode_items);
        if (got) {
            fill_in_list();
        }
    }

    /**
     * Turns each non-empty bucket into one expandable section whose body numbers the descriptions
     * in the stored language, each line followed by two newlines. Two health items with English
     * descriptions A and B give the body "1 - A", a blank line, "2 - B", a blank line. Sections
     * appear in the order health, accessibility, assistance, special fare.
     */
    private Boolean fill_in_list() {
        my_list.clear();
        StringBuilder text_list_health = new StringBuilder();
        StringBuilder text_list_assistance = new StringBuilder();
        StringBuilder text_list_access = new StringBuilder();
        StringBuilder text_list_fare = new StringBuilder();
        int ii = 0;
        // Only en, hi, ru and ar produce text. For any other stored language the bodies stay
        // empty, but sections for non-empty buckets are still added.
        if (RTA.getSharePrefrenceLocale(Disable_service.this).equalsIgnoreCase("en")) {
            for (int i = 0; i < arr_healthy.size(); i++) {
                // ii restarts at 1 for every bucket, so each section is numbered on its own.
                ii = i + 1;
                text_list_health.append(ii + " - " + arr_healthy.get(i).getDescription_en() + "\n\n");
            }
            for (int i = 0; i < arr_assistance.size(); i++) {
                ii = i + 1;
                text_list_assistance.append(ii + " - " + arr_assistance.get(i).getDescription_en() + "\n\n");
            }
            for (int i = 0; i < arr_accessiblity.size(); i++) {
                ii = i + 1;
                text_list_access.append(ii + " - " + arr_accessiblity.get(i).getDescription_en() + "\n\n");
            }
            for (int i = 0; i < arr_special.size(); i++) {
                ii = i + 1;
                text_list_fare.append(ii + " - " + arr_special.get(i).getDescription_en() + "\n\n");
            }

        } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            for (int i = 0; i < arr_healthy.size(); i++) {
                ii = i + 1;
                text_list_health.append(ii + " - " + arr_healthy.get(i).getDescription_hi() + "\n\n");
            }
            for (int i = 0; i < arr_assistance.size(); i++) {
                ii = i + 1;
                text_list_assistance.append(ii + " - " + arr_assistance.get(i).getDescription_hi() + "\n\n");
            }
            for (int i = 0; i < arr_accessiblity.size(); i++) {
                ii = i + 1;
                text_list_access.append(ii + " - " + arr_accessiblity.get(i).getDescription_hi() + "\n\n");
            }
            for (int i = 0; i < arr_special.size(); i++) {
                ii = i + 1;
                text_list_fare.append(ii + " - " + arr_special.get(i).getDescription_hi() + "\n\n");
            }

        } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
            for (int i = 0; i < arr_healthy.size(); i++) {
                ii = i + 1;
                text_list_health.append(ii + " - " + arr_healthy.get(i).getDescription_ru() + "\n\n");
            }
            for (int i = 0; i < arr_assistance.size(); i++) {
                ii = i + 1;
                text_list_assistance.append(ii + " - " + arr_assistance.get(i).getDescription_ru() + "\n\n");
            }
            for (int i = 0; i < arr_accessiblity.size(); i++) {
                ii = i + 1;
                text_list_access.append(ii + " - " + arr_accessiblity.get(i).getDescription_ru() + "\n\n");
            }
            for (int i = 0; i < arr_special.size(); i++) {
                ii = i + 1;
                text_list_fare.append(ii + " - " + arr_special.get(i).getDescription_ru() + "\n\n");
            }

        } else if (RTA.getSharePrefrenceLocale(Disable_service.this).equalsIgnoreCase("ar")) {
            for (int i = 0; i < arr_healthy.size(); i++) {
                ii = i + 1;
                text_list_health.append(ii + " - " + arr_healthy.get(i).getDescription_ar() + "\n\n");
            }
            for (int i = 0; i < arr_assistance.size(); i++) {
                ii = i + 1;
                text_list_assistance.append(ii + " - " + arr_assistance.get(i).getDescription_ar() + "\n\n");
            }
            for (int i = 0; i < arr_accessiblity.size(); i++) {
                ii = i + 1;
                text_list_access.append(ii + " - " + arr_accessiblity.get(i).getDescription_ar() + "\n\n");
            }
            for (int i = 0; i < arr_special.size(); i++) {
                ii = i + 1;
                text_list_fare.append(ii + " - " + arr_special.get(i).getDescription_ar() + "\n\n");
            }

        }
        // A bucket with no items adds no section, so the list shows only the categories that
        // matched.
        if (arr_healthy.size() > 0) {
            my_list.add(new ExpandableListItem(getResources().getString(R.string.dis_health), text_list_health.toString(), R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
        }
        if (arr_accessiblity.size() > 0) {
            my_list.add(new ExpandableListItem(getResources().getString(R.string.dis_access), text_list_access.toString(), R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
        }
        if (arr_assistance.size() > 0) {
            my_list.add(new ExpandableListItem(getResources().getString(R.string.dis_assistance), text_list_assistance.toString(), R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
        }
        if (arr_special.size() > 0) {
            my_list.add(new ExpandableListItem(getResources().getString(R.string.dis_special), text_list_fare.toString(), R.drawable.plus_faq, CELL_DEFAULT_HEIGHT));
        }
        // English, Russian and Hindi use the left-to-right row layout; every other language,
        // including ar, uses the Arabic row layout.
        if (my_list.size() > 0) {
            if (RTA.getSharePrefrenceLocale(Disable_service.this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                adapter = new CustomArrayAdapter(Disable_service.this, R.layout.disabled_item, my_list);
            } else {
                adapter = new CustomArrayAdapter(Disable_service.this, R.layout.disabled_item_ar, my_list);
            }
            main_list_view_disabled.setVisibility(View.VISIBLE);
            // Registers this activity to receive item_resized callbacks from the list.
            main_list_view_disabled.setDelegate(this);
            main_list_view_disabled.setAdapter(adapter);
        } else {
            // Hiding the list when nothing matched leaves the rest of the screen visible, with no
            // empty section headers.
            main_list_view_disabled.setVisibility(View.GONE);
        }
        // Always returns TRUE.
        return Boolean.TRUE;
    }

    /**
     * Rebuilds the four buckets by comparing each item's English category key, ignoring case, with
     * HealthSafety, Assistance, Accessibility and SpecialFare. Items with any other category are
     * dropped. Clearing first means repeated refreshes never accumulate duplicates. Returns TRUE
     * in every case.
     */
    private Boolean getCollected_items(ArrayList<Service_item> wanted_mode_items) {
        arr_healthy.clear();
        arr_assistance.clear();
        arr_accessiblity.clear();
        arr_special.clear();

        for (int i = 0; i < wanted_mode_items.size(); i++) {
            if (wanted_mode_items.get(i).getCategory().equalsIgnoreCase("HealthSafety")) {
                arr_healthy.add(wanted_mode_items.get(i));
            } else if (wanted_mode_items.get(i).getCategory().equalsIgnoreCase("Assistance")) {
                arr_assistance.add(wanted_mode_items.get(i));
            } else if (wanted_mode_items.get(i).getCategory().equalsIgnoreCase("Accessibility")) {
                arr_accessiblity.add(wanted_mode_items.get(i));
            } else if (wanted_mode_items.get(i).getCategory().equalsIgnoreCase("SpecialFare")) {
                arr_special.add(wanted_mode_items.get(i));
            }
        }
        System.out.println("dis , ---=== healthy found ====---- " + arr_healthy.size());
        System.out.println("dis , ---=== Assistance found ====---- " + arr_assistance.size());
        System.out.println("dis , ---=== Accessibility found ====---- " + arr_accessiblity.size());
        System.out.println("dis , ---=== SpecialFare found ====---- " + arr_special.size());
        // Total of the four buckets, printed for logging. It is smaller than the input size when
        // some categories match none of the four keys.
        int sum = arr_healthy.size() + arr_assistance.size() + arr_accessiblity.size() + arr_special.size();

        System.out.println("dis , ---=== all found ====---- " + sum);
        return Boolean.TRUE;
    }

    /**
     * With "All", all items are returned when there is no text. Otherwise matching is on the
     * description in the stored language. For any
     * other mode, the English mode key is compared to the picked label, except in Arabic, where
     * the Arabic mode is used. A mode match is kept only if its description contains the search
     * text.
     */
    private ArrayList<Service_item> getdata_from_mode(String mode, String search_text) {
        ArrayList<Service_item> wanted_items = new ArrayList<Service_item>();
        if (mode.equalsIgnoreCase(getResources().getString(R.string.cat_All))) {
            System.out.println("dis , we want all modes , so return all ");
            if (search_text.length() == 0) {

                // With no text, the_items itself is returned rather than a copy;
                // getCollected_items only reads it.
                wanted_items = the_items;
            } else if (search_text.length() > 0) {
                // In "All" mode, Russian searches the Russian descriptions. Any other stored
                // language returns an empty list when text is entered.
                if (RTA.getSharePrefrenceLocale(Disable_service.this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
                    // For example, with English stored and text "ramp", items whose lowercased
                    // English description contains "ramp" are kept, across all modes.
                    for (Service_item item : the_items) {
                        if ((RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ? item.getDescription_ru() : item.getDescription_en()).toLowerCase().contains(search_text)) {
                            wanted_items.add(item);
                        }
                    }
                } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    for (Service_item item : the_items) {
                        if (item.getDescription_hi().toLowerCase().contains(search_text)) {
                            wanted_items.add(item);
                        }
                    }
                } else if (RTA.getSharePrefrenceLocale(Disable_service.this).equalsIgnoreCase("ar")) {
                    for (Service_item item : the_items) {
                        if (item.getDescription_ar().toLowerCase().contains(search_text)) {
                            wanted_items.add(item);
                        }
                    }
                }

            }
        } else {
            // For a specific mode, English compares the item's mode key with the picked label
            // ignoring case. An empty search text matches every description, so all items of that
            // mode are kept.
            if (RTA.getSharePrefrenceLocale(Disable_service.this).equalsIgnoreCase("en")) {
                for (int i = 0; i < the_items.size(); i++) {
                    if (the_items.get(i).getMode().equalsIgnoreCase(mode)) {
                        if (the_items.get(i).getDescription_en().toLowerCase().contains(search_text)) {
                            wanted_items.add(the_items.get(i));
                        }

                        System.out.println("dis ,en item added " + mode);
                    }
                }
            } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                // Hindi also compares the English mode key with the label, so only labels whose
                // text equals that key select items.
                for (int i = 0; i < the_items.size(); i++) {
                    if (the_items.get(i).getMode().equalsIgnoreCase(mode)) {
                        if (the_items.get(i).getDescription_hi().toLowerCase().contains(search_text)) {
                            wanted_items.add(the_items.get(i));
                        }
                        System.out.println("dis hi item added " + mode);
                    }
                }

            } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
                for (int i = 0; i < the_items.size(); i++) {
                    if (the_items.get(i).getMode().equalsIgnoreCase(mode)) {
                        // In Russian, a mode match is filtered on the Russian description.
                        if (the_items.get(i).getDescription_ru().toLowerCase().contains(search_text)) {
                            wanted_items.add(the_items.get(i));
                        }
                        System.out.println("dis ,en item added " + mode);
                    }
                }
            } else if (RTA.getSharePrefrenceLocale(Disable_service.this).equalsIgnoreCase("ar")) {
                for (int i = 0; i < the_items.size(); i++) {
                    // Arabic compares the Arabic mode value with the label instead, then filters
                    // on the Arabic description.
                    if (the_items.get(i).getModeAr().equalsIgnoreCase(mode)) {
                        if (the_items.get(i).getDescription_ar().toLowerCase().contains(search_text)) {
                            wanted_items.add(the_items.get(i));
                        }
                        System.out.println("dis ,ar item added " + mode);
                    }
                }

            }

        }

        // Stored languages other than en, hi, ru and ar get an empty list for a specific mode.
        return wanted_items;

    }

    /**
     * Reads the whole disabled_service.json asset into a UTF-8 string. The buffer is sized from
     * available() and filled by a single read call. Returns null if opening or reading throws
     * IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {

            InputStream is = getAssets().open("disabled_service.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Finishes with a custom exit animation without calling the superclass, so the exit buttons
     * and the system back key share this transition.
     */
    @Override
    public void onBackPressed() {
        this.finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);

    }

    /**
     * Resize callback from ExpandingListView, registered through setDelegate(this) in
     * fill_in_list; it only logs.
     */
    @Override
    public void item_resized(boolean resized_done, int position) {
        System.out.println("ddddddddddddddddddddddddd");
    }

    /**
     * Marks the app as not in the foreground; onStart and onResume set the flag back to true.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RTA.Inforeground = false;

    }

    /**
     * Marks the app as in the foreground and refreshes the badge from the cache. This shows the
     * badge when the count is above zero. A zero count updates the empty-state view and hides the
     * badge.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;
        System.out.println("push , not in the resume  .....");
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

        // The footer is set up again on every resume, under the same guard as in onCreate.
        try {
            FooterController.newInstance(this, contentView).SetUpView_StaticFooter(contentView);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the foreground flag as soon as the activity becomes visible, before onResume sets it
     * again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground = true;

    }

}
