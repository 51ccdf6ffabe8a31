/*
 * Shows places of interest by category on a two-page pager, driven by a 35-entry category strip
 * and a search box. Tapping a category reuses its cached list or runs GetPOItask, which parses
 * JSON into the matching cache field and passes it to calculate_distance to set distances from the
 * GPS fix, sort nearest first and update the map and list fragments. Three or more characters in
 * the search box run the same task in search mode, filling a slide-in result list. Opening a place
 * pushes a detail fragment and sets layer_num, so back closes it before leaving; language mode 1
 * mirrors positions as 34 minus the index.
 */
package com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CaclulateDistance;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;
import com.cysaria.rtadubai.projectUtils.Utils.KeyboardEditText;
import com.cysaria.rtadubai.projectUtils.Utils.KeyboardListener;
import com.cysaria.rtadubai.projectUtils.Utils.NonSwipeableViewPager;
import com.cysaria.rtadubai.projectUtils.Utils.RecyclerItemClickListener;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.ComingSoon;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Dashboard1, so the drawer layout, shadow, left_menu, main_menu, empty_notif and the
 * main_view container used below come from the parent; onCreate adds this screen's layout into
 * main_view rather than setting a content view of its own.
 */
public class POI_Main_viewer extends Dashboard1 {
    public static Double latitude;
    public static Double longitude;
    View contentView;
    public NonSwipeableViewPager poi_pager_2;
    public POI_viewPager_adapter my_adapter;
    /**
     * Both stay 0 when GPS could not supply a location in onCreate. calculate_distance and the
     * search results test user_geox != 0 to decide whether distances can be computed, so a real
     * longitude of exactly 0 is treated the same as having no location.
     */
    public double user_geox = 0;
    public double user_geoy = 0;
    POI_map_detailes fragment;
    POI_map POI_map_instance;
    private POI_list Poi_list;
    private GPSTracker gps;
    private FragmentTransaction fragmentTransaction;
    RelativeLayout Switch;
    ProgressBar progressBar;
    GetPOItask getPOItask;
    /**
     * Taken from the boolean "main" intent extra (false when absent); it only picks the exit
     * animation, slide-down/bottom-out when true and left-in/right-out otherwise, both for the
     * home button and for the back key.
     */
    boolean main;

    /**
     * Tracks which of the two search-button animations ran last: set true after the slide-out
     * plays when the keyboard opens, false after the slide-back when it closes. It starts true, so
     * the first layout pass with the keyboard closed plays the slide-back once.
     */
    private boolean shown;
    /**
     * Set true whenever a running search task is cancelled by a new keystroke, and reset to false
     * in every GetPOItask.onPreExecute.
     */
    private boolean locked;
    /**
     * 0 while only the pager is showing, 1 once setFragment or setFragment1 has added a detail
     * fragment; onBackPressed and the category strip read it to decide whether to pop that
     * fragment first.
     */
    int layer_num = 0;
    /**
     * Search section
     */
    KeyboardEditText search_edit;
    /**
     * Latest text of the search box, written on every change. An empty value is the condition
     * hideKeyboard, the keyboard listener and hideSearch use to throw away the old results when
     * the result panel is closed.
     */
    String searched_word = "";
    /**
     * Category index chosen from a picked search result, mirrored as 34 minus the index in
     * language mode 1; for example "Bank" gives 3, or 31 when mirrored.
     */
    int pos = 0;
    ListView search_list;
    search_adapter searchAdapter;
    /**
     * Results of the last search, sorted by distance. It is replaced with a new list rather than
     * cleared, and every replacement is followed by a new search_adapter set on search_list so the
     * list view shows the new contents.
     */
    ArrayList<POI_item> search_data = new ArrayList<POI_item>();
    /**
     * True after a layout pass saw the keyboard closed; the next pass that sees it open uses this
     * to restore the last query text once, then sets it false.
     */
    boolean keyboard_closed = true;
    GetPOItask SearchTask;
    RelativeLayout search_lay, sub_close_noti, sub_menu;
    CustomFontTextView switch_txt;
    private LayoutInflater inflater;
    ImageView switch_image;
    Animation loader_anim;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    FrameLayout search, sub_notifmenu;
    private ProgressDialog pdia;
    ImageView search_image;
    private ImageView icon_info;
    private ImageView icon_personal;
    private ImageView icon_setting;
    private ImageView icon_mainMenu;
    private RelativeLayout setting_menu;
    private RelativeLayout Personal_menu;
    private RelativeLayout more_info_menu;
    private RelativeLayout main_menu2;

    private TextView notification_counter, numberofnotifications;
    private ImageView notifbubble;
    private ArrayList<Notification_item> notification_entities;

    /**
     * Hides the soft keyboard from whichever view has focus, then closes and empties the result
     * panel if the search box is empty; setupUI calls this on every touch outside a text field.
     */
    void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // check if no view has focus:
        View v = this.getCurrentFocus();
        if (v != null) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // Results are dropped only when nothing is typed, so tapping elsewhere with a live query
        // keeps the result list on screen.
        if (searched_word.equalsIgnoreCase("") && search_lay.getVisibility() == View.VISIBLE) {
            search_data = new ArrayList<>();
            hideSearch();
            last_seach = "";
            searchAdapter = new search_adapter(getApplicationContext(), search_data);
            search_list.setAdapter(searchAdapter);
        }
    }

    /**
     * Walks the view tree depth first: every view that is not an EditText gets a touch listener
     * that hides the keyboard, and every ViewGroup's children are visited the same way. Calling
     * setOnTouchListener replaces any touch listener those views already had.
     */
    @Override
    public void setupUI(View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    // Returning false leaves the touch unconsumed, so buttons and lists under the
                    // finger still receive the event and react normally after the keyboard is
                    // hidden.
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * On tablets, binds the four header buttons (info, settings, personal, main menu) to popovers
     * anchored on the tapped view inside maiin_container; on phones it only logs and binds
     * nothing, so icon_info and the other three icon fields stay null there.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {
            System.out.println("POI_Main_viewer.Apply_tablet_View :  used is tablet ");
            more_info_menu = (RelativeLayout) contentView.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) contentView.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) contentView.findViewById(R.id.personal_menu);
            main_menu = (RelativeLayout) contentView.findViewById(R.id.main_menu);

            icon_info = (ImageView) contentView.findViewById(R.id.icon_info);
            icon_personal = (ImageView) contentView.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) contentView.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) contentView.findViewById(R.id.icon_mainMenu);


            more_info_menu.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {


                    FrameLayout viewGroup = (FrameLayout) findViewById(R.id.maiin_container);

                    // Each popover gets a type string, a fixed content size from RTA and this
                    // activity as delegate; the tapped button's icon is tinted grey until
                    // popoverViewDidDismiss tints all four back to white.
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), POI_Main_viewer.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(POI_Main_viewer.this);
                    popoverView.showPopoverFromRectInViewGroup(viewGroup, PopoverView.getFrameForView(v), 1, true);


                }
            });


            setting_menu.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    FrameLayout viewGroup = (FrameLayout) findViewById(R.id.maiin_container);

                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), POI_Main_viewer.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(POI_Main_viewer.this);
                    popoverView.showPopoverFromRectInViewGroup(viewGroup, PopoverView.getFrameForView(v), 1, true);


                }
            });

            Personal_menu.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {


                    FrameLayout viewGroup = (FrameLayout) findViewById(R.id.maiin_container);

                    // The personal popover has two heights, chosen by RTA.loggedin when the button
                    // is tapped, because the logged-in and guest menus differ in size.
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), POI_Main_viewer.this, RTA.getContext(), R.layout.popover_moreinfo);

                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(POI_Main_viewer.this);
                    popoverView.showPopoverFromRectInViewGroup(viewGroup, PopoverView.getFrameForView(v), 1, true);


                }
            });


            main_menu.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    FrameLayout viewGroup = (FrameLayout) findViewById(R.id.maiin_container);

                    // Here the delegate is set before the icon tint, unlike the other three
                    // buttons; the order has no effect since showing starts only at the last call.
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), POI_Main_viewer.this, RTA.getContext(), R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(POI_Main_viewer.this);

                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.showPopoverFromRectInViewGroup(viewGroup, PopoverView.getFrameForView(v), 1, true);

                }
            });
        } else {
            System.out.println("POI_Main_viewer.Apply_tablet_View :  used is Mobile ");
        }
    }

    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("POI_Main_viewer.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("POI_Main_viewer.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("POI_Main_viewer.popoverViewWillDismiss");

    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("POI_Main_viewer.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the stored locale before any layout is inflated, so string resources and layout
        // direction come out in the saved language.
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
        main = getIntent().getBooleanExtra("main", false);

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflate the layout for this activity
        if (RTA.lang == 0) {

            if (RTA.isTablet()) {
                contentView = inflater.inflate(R.layout.activity_poi__main_viewer_tab, null, false);

            } else {
                contentView = inflater.inflate(R.layout.activity_poi__main_viewer, null, false);
            }

        } else {
            if (RTA.isTablet()) {
                contentView = inflater.inflate(R.layout.activity_poi__main_viewer_ar_tab, null, false);

            } else {
                contentView = inflater.inflate(R.layout.activity_poi__main_viewer_ar, null, false);
            }
            current_pos = 34;
        }

        sshadow = (RelativeLayout) contentView.findViewById(R.id.sshadow);
        // The inflated screen is placed inside the parent's main_view container; the lookups that
        // follow search contentView, while findViewById calls without it search the whole activity
        // window.
        main_view.addView(contentView);

        progressBar = (ProgressBar) contentView.findViewById(R.id.search_progress);
        // Tints the search spinner's indeterminate drawable with a multiply filter so it matches
        // the screen's red accent.
        progressBar.getIndeterminateDrawable().setColorFilter(0xFFEE3C41, PorterDuff.Mode.MULTIPLY);

        shadow = (RelativeLayout) contentView.findViewById(R.id.shadow);
        search = (FrameLayout) contentView.findViewById(R.id.search);
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) contentView.findViewById(R.id.shadow);

/*
 for notification
 */


        sub_close_noti = (RelativeLayout) contentView.findViewById(R.id.closenotimenu);
        // This overlay appears while the notification drawer is open; tapping it hides itself and
        // closes the left drawer.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });


        sub_menu = (RelativeLayout) findViewById(R.id.menu);


        // Opens the notification drawer on the left and shows the close overlay; onDrawerClosed
        // hides the overlay again however the drawer is closed.
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);

            }
        });

        // Opens the menu drawer on the right, shows the shadow and tells the shared RTA.onMenuOpen
        // listener the menu is open; onDrawerClosed reverses all three.
        sub_menu.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);

            }
        });


        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

                // The drawer is told apart by id: the left_menu id means the notification drawer,
                // anything else the menu drawer, and each pushes its own analytics event on
                // opening.
                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");

                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");

                }


            }

            @Override
            public void onDrawerClosed(View drawerView) {


                sub_close_noti.setVisibility(View.GONE);

                // When the notification drawer closes, the cached notifications are re-read so the
                // empty-state view and the counter bubble reflect any notifications handled inside
                // it; a zero count hides the badge. Any exception is printed and the badge is left
                // as it was.
                if (drawerView.getId() == left_menu.getId()) {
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
                        ex.printStackTrace();
                    }
                } else {
                    // Closing the menu drawer clears the open state, hides the shadow and then
                    // simulates a tap on main_menu, so whatever that button's listener does runs
                    // on every close.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });


        /*
         Prepare the tablet section in here as well
         */

        Apply_tablet_View();


        // Loaded here and only cancelled in showSearch; no code in this class starts it.
        loader_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.loader_anim);

        /*



          Search section in here



         */

        search_image = (ImageView) contentView.findViewById(R.id.search_image);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // The search button slides right by the screen width minus pxFromDp(55), leaving that much
        // of it on screen; for example with a width of 1080 pixels and pxFromDp returning 165, it
        // moves 915 pixels.
        TranslateAnimation search_animation = new TranslateAnimation(0, width - pxFromDp(getApplicationContext(), 55), 0, 0);

        search_animation.setDuration(300);

        search_animation.setInterpolator(new AccelerateInterpolator());

        // Fill-after keeps the button drawn at its end position; a TranslateAnimation moves only
        // the drawing, not the view's layout position.
        search_animation.setFillAfter(true);

        search_animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // hide search
                search.setVisibility(View.GONE);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

        });


        // home click section

        RelativeLayout home = (RelativeLayout) contentView.findViewById(R.id.home);
        // Goes back to the dashboard: RTA.pager_index selects the dashboard page, the dashboard
        // activity is started, and this one finishes with the exit animation picked by main.
        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(POI_Main_viewer.this, Dashboard1.class);
                startActivity(i);

                if (main) {
                    overridePendingTransition(R.anim.slide_down, R.anim.bottom_out);
                } else {
                    overridePendingTransition(R.anim.left_in, R.anim.right_out);
                }
                finish();

            }
        });

        // animation back

        TranslateAnimation search_animation_back = new TranslateAnimation(width - pxFromDp(getApplicationContext(), 55), 0, 0, 0);


        search_animation_back.setDuration(300);

        search_animation_back.setInterpolator(new AccelerateInterpolator());

        search_animation_back.setFillAfter(true);

        search_animation_back.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // set search back

                search.setVisibility(View.VISIBLE);
            }

        });


        // shown starts true so the first closed-keyboard layout plays the slide-back once; locked
        // starts false.
        shown = true;
        locked = false;


        Switch = (RelativeLayout) contentView.findViewById(R.id.switch_list_view);
        switch_image = (ImageView) contentView.findViewById(R.id.image_list);
        switch_txt = (CustomFontTextView) contentView.findViewById(R.id.switch_txt);


        /**
         * Search section first
         *
         */

        search_lay = (RelativeLayout) contentView.findViewById(R.id.search_lay);
        search_list = (ListView) contentView.findViewById(R.id.search_list);
        search_list.setCacheColorHint(Color.parseColor("#cccccc"));


        // Toggles the pager between its two pages with a smooth scroll; onPageSelected then swaps
        // the switch's icon and label.
        Switch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (poi_pager_2.getCurrentItem() == 0) {
                    poi_pager_2.setCurrentItem(1, true);
                } else {
                    poi_pager_2.setCurrentItem(0, true);
                }
            }
        });


        search_edit = (KeyboardEditText) contentView.findViewById(R.id.search_edit);
        // Fires when the custom edit text reports the keyboard opening or closing; closing it with
        // an empty box while results are visible discards them, the same rule as hideKeyboard.
        search_edit.setOnKeyboardListener(new KeyboardListener() {
            @Override
            public void onStateChanged(KeyboardEditText keyboardEditText, boolean keyBoardIsOpen) {

                if (searched_word.equalsIgnoreCase("") && keyBoardIsOpen == false && search_lay.getVisibility() == View.VISIBLE) {
                    search_data = new ArrayList<>();
                    hideSearch();
                    last_seach = "";
                    searchAdapter = new search_adapter(getApplicationContext(), search_data);
                    search_list.setAdapter(searchAdapter);
                }
            }
        });

        // keyboard closed section


        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //r will be populated with the coordinates of your view that area still visible.

                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);

                int screenHeight = contentView.getRootView().getHeight();
                // The keyboard height is the root view height minus the bottom of the visible
                // frame; above 15% of the height counts as open. For example a 2000-pixel root
                // with the visible frame ending at 1200 gives 800, more than 300, so open.
                int keypadHeight = screenHeight - r.bottom;


                if (keypadHeight > screenHeight * 0.15) {

                    // With earlier results and a keyboard that was closed, the last query is put
                    // back with the caret at the end. setText fires afterTextChanged, so a query
                    // longer than two characters is searched again.
                    if (search_data.size() > 0 && keyboard_closed == true) {
                        search_edit.setText(last_seach);
                        search_edit.setSelection(search_edit.getText().length());

                        if (!shown) {
                            search.startAnimation(search_animation);
                            shown = true;
                        }
                        System.out.println("POI , here 11");
                        keyboard_closed = false;
                    } else if (keyboard_closed == true && search.getVisibility() == View.VISIBLE) {
                        System.out.println("POI , here 10");
                        if (!shown) {
                            search.startAnimation(search_animation);
                            shown = true;
                        }
                    }
                } else {
                    // keyboard closed
                    keyboard_closed = true;
                    if (search.getVisibility() == View.GONE) {
                        System.out.println("POI , here 12");

                    }

                    // Every layout pass with the keyboard closed reaches here, so shown is what
                    // keeps the slide-back from replaying on each pass.
                    if (shown) {
                        search.startAnimation(search_animation_back);
                        shown = false;
                    }
                }
            }
        });

        // listener on edit
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {

                // Runs on every edit: the previous search task is cancelled first so only the
                // newest query can fill the result list, then the length of the text decides
                // between starting a search and clearing the results.
                searched_word = s.toString();

                // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so its results
                // never reach search_data.
                if (SearchTask != null) {
                    SearchTask.cancel(true);
                    locked = true;
                }

                // More than two characters starts a search: "Dub" searches, while "Du" falls
                // through to the clearing branches. The result panel is hidden and the spinner
                // replaces the search icon until onPostExecute swaps them back.
                if (search_edit.getText().toString().length() > 2) {
                    System.out.println("POI :  Search auto KEY");

                    // new job go
                    SearchTask = new GetPOItask(0, "" + search_edit.getText().toString());
                    SearchTask.execute();
                    last_seach = "" + search_edit.getText().toString();
                    System.out.println("POI : Progress show ...2 ");
                    progressBar.setVisibility(View.VISIBLE);
                    // The old result list is hidden now; onPostExecute calls showSearch again only
                    // if the new search returns at least one place.
                    hideSearch();
                    search.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    search_image.setVisibility(View.GONE);


                } else {
                    // An empty box cancels any search, dismisses the loading dialog, restores the
                    // search icon and installs an empty result list. pdia is only created in a
                    // task's onPreExecute, hence the try block around it.
                    if (search_edit.getText().toString().equalsIgnoreCase("")) {

                        // set it off
                        if (SearchTask != null) {
                            SearchTask.cancel(true);
                        }

                        try {
                            if (pdia.isShowing()) {
                                pdia.dismiss();
                            }
                        } catch (Exception ex) {

                        }
                        System.out.println("POI :  Search auto pause KEY");
                        search_data = new ArrayList<>();
                        search.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        search_image.setVisibility(View.VISIBLE);
                        last_seach = "";
                        searchAdapter = new search_adapter(getApplicationContext(), search_data);
                        search_list.setAdapter(searchAdapter);
                    } else {
                        // set it off
                        if (SearchTask != null) {
                            SearchTask.cancel(true);
                        }

                        if (pdia.isShowing()) {
                            pdia.dismiss();
                        }
                        System.out.println("POI :  Search auto pause KEY");
                        search_data = new ArrayList<>();
                        search.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        search_image.setVisibility(View.VISIBLE);
                        last_seach = "";
                        searchAdapter = new search_adapter(getApplicationContext(), search_data);
                        search_list.setAdapter(searchAdapter);
                    }
                }
            }
        });

        gps = new GPSTracker(this);

        if (gps.canGetLocation()) {

            // geox holds longitude and geoy holds latitude, as a point's x and y coordinates do;
            // the distance calculation takes the latitude first.
            user_geox = gps.getLongitude();
            user_geoy = gps.getLatitude();
        }

        POI_map_instance = new POI_map();
        Poi_list = new POI_list();

        // pager setup ...
        poi_pager_2 = (NonSwipeableViewPager) contentView.findViewById(R.id.pio_pager_2);
        // The adapter takes the map fragment first and the list fragment second; both instances
        // are kept in fields because category loads and calculate_distance update them directly.
        my_adapter = new POI_viewPager_adapter(POI_map_instance, Poi_list, getSupportFragmentManager());
        poi_pager_2.setAdapter(my_adapter);
        // With two pages and an off-screen limit of 1, both fragments stay alive, so updates to
        // the hidden page are not lost.
        poi_pager_2.setOffscreenPageLimit(1);
        // Starts on page 1. onPageSelected does not fire for this initial setting, so the switch
        // keeps whatever icon and label the layout gives it.
        poi_pager_2.setCurrentItem(1);

        poi_pager_2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Page 0 shows the switch_map icon with the mapView label, and every other page
                // the list icon with the listView label.
                if (position == 0) {
                    switch_image.setImageResource(R.drawable.switch_map);
                    switch_txt.setText(R.string.mapView);

                } else {
                    switch_image.setImageResource(R.drawable.list_icon);
                    switch_txt.setText(R.string.listView);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        search_list.setScrollbarFadingEnabled(false);

        // Opening a search result closes the keyboard and the panel, works out the result's
        // category index, and shows the place in a detail fragment. Any exception, such as a
        // result with no category, is swallowed and nothing opens.
        search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                try {
                    POI_item item = search_data.get(position);
                    String Category = item.getCategory();
                    hideKeyboard();
                    hideSearch();
                    // The index order matches the category strip and the footer dispatch, from
                    // Airport at 0 to Stadium at 34; a category not in the chain leaves pos at its
                    // previous value.
                    if (Category.equalsIgnoreCase("Airport")) {
                        pos = 0;
                    } else if (Category.equalsIgnoreCase("Amusement Park")) {
                        pos = 1;
                    } else if (Category.equalsIgnoreCase("Automotive Dealer")) {
                        pos = 2;
                    } else if (Category.equalsIgnoreCase("Bank")) {
                        pos = 3;
                    } else if (Category.equalsIgnoreCase("Café/Pub")) {
                        pos = 4;
                    } else if (Category.equalsIgnoreCase("Restaurant")) {
                        pos = 5;
                    } else if (Category.equalsIgnoreCase("Cinema")) {
                        pos = 6;
                    } else if (Category.equalsIgnoreCase("College/University")) {
                        pos = 7;
                    } else if (Category.equalsIgnoreCase("Company")) {
                        pos = 8;
                    } else if (Category.equalsIgnoreCase("Embassy")) {
                        pos = 9;
                    } else if (Category.equalsIgnoreCase("Exchange Center")) {
                        pos = 10;
                    } else if (Category.equalsIgnoreCase("Exhibition &amp; Convention Center")) {
                        pos = 11;
                    } else if (Category.equalsIgnoreCase("Fire Station")) {
                        pos = 12;
                    } else if (Category.equalsIgnoreCase("Golf Course")) {
                        pos = 13;
                    } else if (Category.equalsIgnoreCase("Government Office")) {
                        pos = 14;
                    } else if (Category.equalsIgnoreCase("Holiday Rental")) {
                        pos = 15;
                    } else if (Category.equalsIgnoreCase("Hospital/Polyclinic")) {
                        pos = 16;
                    } else if (Category.equalsIgnoreCase("Hotel/Motel")) {
                        pos = 17;
                    } else if (Category.equalsIgnoreCase("Library")) {
                        pos = 18;
                    } else if (Category.equalsIgnoreCase("Marina")) {
                        pos = 19;
                    } else if (Category.equalsIgnoreCase("Petrol Station")) {
                        pos = 20;
                    } else if (Category.equalsIgnoreCase("Place of Worship")) {
                        pos = 21;
                    } else if (Category.equalsIgnoreCase("Police Station")) {
                        pos = 22;
                    } else if (Category.equalsIgnoreCase("Post Office")) {
                        pos = 23;
                    } else if (Category.equalsIgnoreCase("Public Amenities")) {
                        pos = 24;
                    } else if (Category.equalsIgnoreCase("Rent-a-Car Facility")) {
                        pos = 25;
                    } else if (Category.equalsIgnoreCase("Repair Facility")) {
                        pos = 26;
                    } else if (Category.equalsIgnoreCase("Residential Accomodation")) {
                        pos = 27;
                    } else if (Category.equalsIgnoreCase("School")) {
                        pos = 28;
                    } else if (Category.equalsIgnoreCase("Market")) {
                        pos = 29;
                    } else if (Category.equalsIgnoreCase("Department Stores")) {
                        pos = 30;
                    } else if (Category.equalsIgnoreCase("Shop")) {
                        pos = 31;
                    } else if (Category.equalsIgnoreCase("Shopping Center")) {
                        pos = 32;
                    } else if (Category.equalsIgnoreCase("Sports Center")) {
                        pos = 33;
                    } else if (Category.equalsIgnoreCase("Stadium")) {
                        pos = 34;
                    }
                    // Language mode 1 numbers the strip from the other end, so the index is
                    // mirrored; for example Cinema at 6 becomes 28.
                    if (RTA.lang == 1) {
                        pos = 34 - pos;
                    }
                    // setFragment1 is given the picked item directly, so it does not depend on
                    // current_pos or on any category cache.
                    setFragment1(item);


                } catch (Exception ex) {

                }

            }
        });


        // The horizontal category strip; it lives in the window, not in contentView, so it is
        // looked up on the activity.
        mRecyclerView = (RecyclerView) findViewById(R.id.footer_recycler);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView


        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Category label array section goes here ...
        String[] Data = new String[]{"AIRPORT",
                "AMUSEMENT PARK", "AUTOMOTIVE DEALER", "BANK", "CAFÉ", "RESTAURANT",
                "CINEMA",
                "COLLEGE/UNIVERSITY", "COMPANY", "EMBASSY",
                "EXCHANGE CENTER", "EXHIBITION & CONVENTION CENTER", "FIRE STATION", "GOLF COURSE", "GOVERNMENT OFFICE",
                "HOLIDAY RENTAL",
                "HOSPITAL/POLYCLINIC", "HOTEL/MOTEL", "LIBRARY", "MARINA", "PETROL STATION", "MOSQUE",
                "POLICE STATION", "POST OFFICE", "PUBLIC AMENITIES",
                "RENT-A-CAR FACILITY", "REPAIR FACILITY",
                "RESIDENTIAL ACCOMODATION", "SCHOOL", "MARKET", "DEPARTMENT STORES", "SHOP", "SHOPPING CENTER",
                "SPORTS CENTER", "STADIUM"};


        // For the Arabic locale the labels are replaced by a list kept in reverse category order,
        // so the label at position p names category 34 minus p, and the strip scrolls to its last
        // position so it opens at its end. Either array must keep exactly 35 entries for the 0 to
        // 34 dispatch to line up.
        if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("ar")) {
            mRecyclerView.getLayoutManager().scrollToPosition(34);
            Data = new String[]{"ملعب رياضي",
                    "مركز رياضي", "مركز تسوق", "متجر", "متاجر أقسام", "أسواق", "مدرسة", "مجمع سكني", "تصليح", "استئجار سيارة",
                    "مرافق عامة", "مكتب بريد", "مركز شرطة", "مسجد", "محطة وقود", "مرسى بحري",
                    "مكتبة", "فنادق ", "مستشفيات وعيادات", "مكاتب العطلات",
                    "مكتب حكومي", "جولف", "محطة إطفاء الحريق", "مركز معارض ومؤتمرات", "محل صرافة",
                    "سفارة", "شركة", "معاهد وجامعات", "سينما", "مطعم", "مقاهي", "بنك", "وكالات سيارات", "حديقة ملاهي",
                    "مطار"};

        }

        // specify an adapter
        mAdapter = new Footer_adapter(Data, getApplicationContext());
        mRecyclerView.setAdapter(mAdapter);
        // Keeping 34 item views cached lets findViewHolderForAdapterPosition find holders for
        // almost every strip entry, which the tap handler below relies on.
        mRecyclerView.setItemViewCacheSize(34);
        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    // Handles a tap on strip position p: clears the map, records p in current_pos,
                    // closes any open detail, forwards the tap to the item view, then loads
                    // category p, or 34 minus p in language mode 1.
                    @Override
                    public void onItemClick(View view, final int position) {

                        // Clears the old markers before the new category's places arrive,
                        // including while a download is still pending.
                        POI_map_instance.Clear();
                        current_pos = position;


                        // A detail fragment would cover the new category, so it is popped first.
                        if (layer_num == 1) {
                            back();
                        }
                        // Forwards the tap to the item's own view, which runs whatever click
                        // handling the footer adapter attaches to it.
                        mRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();


                        // Language mode 1 mirrors the position; for example tapping position 31
                        // there gives 3, Bank.
                        int temp_pos = position;
                        if (RTA.lang == 1) {
                            temp_pos = 34 - position;
                        }
                        // Each branch reuses its cache field when non-empty, which
                        // calculate_distance has already sorted in place, and otherwise starts a
                        // download. An empty cache, whether never loaded or empty on the server,
                        // always triggers a new request.
                        if (temp_pos == 0) {
                            if (POI_airport.size() != 0) {
                                POI_map_instance.update(POI_airport, "Airport");
                                Poi_list.update(POI_airport, "Airport");
                            } else {
                                getPOItask = new GetPOItask(1, "Airport");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 1) {
                            if (POI_park.size() != 0) {
                                POI_map_instance.update(POI_park, "Amusement Park");
                                Poi_list.update(POI_park, "Amusement Park");
                            } else {
                                getPOItask = new GetPOItask(1, "Amusement Park");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 2) {
                            if (POI_dealer.size() != 0) {
                                POI_map_instance.update(POI_dealer, "Automotive Dealer");
                                Poi_list.update(POI_dealer, "Automotive Dealer");
                            } else {
                                getPOItask = new GetPOItask(1, "Automotive Dealer");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 3) {
                            if (POI_bank.size() != 0) {
                                POI_map_instance.update(POI_bank, "Bank");
                                Poi_list.update(POI_bank, "Bank");
                            } else {
                                getPOItask = new GetPOItask(1, "Bank");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 4) {
                            if (POI_cafe.size() != 0) {
                                POI_map_instance.update(POI_cafe, "Café/Pub");
                                Poi_list.update(POI_cafe, "Café/Pub");
                            } else {
                                getPOItask = new GetPOItask(1, "Café/Pub");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 5) {
                            if (POI_Restaurant.size() != 0) {
                                POI_map_instance.update(POI_Restaurant, "Restaurant");
                                Poi_list.update(POI_Restaurant, "Restaurant");
                            } else {
                                getPOItask = new GetPOItask(1, "Restaurant");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 6) {
                            if (POI_cinema.size() != 0) {
                                POI_map_instance.update(POI_cinema, "Cinema");
                                Poi_list.update(POI_cinema, "Cinema");
                            } else {
                                getPOItask = new GetPOItask(1, "Cinema");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 7) {
                            if (POI_college.size() != 0) {
                                POI_map_instance.update(POI_college, "College/University");
                                Poi_list.update(POI_college, "College/University");
                            } else {
                                getPOItask = new GetPOItask(1, "College/University");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 8) {
                            if (POI_company.size() != 0) {
                                POI_map_instance.update(POI_company, "Company");
                                Poi_list.update(POI_company, "Company");
                            } else {
                                getPOItask = new GetPOItask(1, "Company");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 9) {
                            if (POI_embassy.size() != 0) {
                                POI_map_instance.update(POI_embassy, "Embassy");
                                Poi_list.update(POI_embassy, "Embassy");
                            } else {
                                getPOItask = new GetPOItask(1, "Embassy");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 10) {
                            if (POI_ex_center.size() != 0) {
                                POI_map_instance.update(POI_ex_center, "Exchange Center");
                                Poi_list.update(POI_ex_center, "Exchange Center");
                            } else {
                                getPOItask = new GetPOItask(1, "Exchange Center");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 11) {
                            if (POI_exhibition.size() != 0) {
                                // The label keeps its HTML ampersand entity because the same
                                // literal is matched in GetPOItask, both for the cache assignment
                                // and for building the request URL.
                                POI_map_instance.update(POI_exhibition, "Exhibition &amp; Convention Center");
                                Poi_list.update(POI_exhibition, "Exhibition &amp; Convention Center");
                            } else {
                                getPOItask = new GetPOItask(1, "Exhibition &amp; Convention Center");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 12) {
                            if (POI_fire.size() != 0) {
                                POI_map_instance.update(POI_fire, "Fire Station");
                                Poi_list.update(POI_fire, "Fire Station");
                            } else {
                                getPOItask = new GetPOItask(1, "Fire Station");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 13) {
                            if (POI_golf.size() != 0) {
                                POI_map_instance.update(POI_golf, "Golf Course");
                                Poi_list.update(POI_golf, "Golf Course");
                            } else {
                                getPOItask = new GetPOItask(1, "Golf Course");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 14) {
                            if (POI_gov_office.size() != 0) {
                                POI_map_instance.update(POI_gov_office, "Government Office");
                                Poi_list.update(POI_gov_office, "Government Office");
                            } else {
                                getPOItask = new GetPOItask(1, "Government Office");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 15) {
                            if (POI_Holiday.size() != 0) {
                                POI_map_instance.update(POI_Holiday, "Holiday Rental");
                                Poi_list.update(POI_Holiday, "Holiday Rental");
                            } else {
                                getPOItask = new GetPOItask(1, "Holiday Rental");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 16) {
                            if (POI_Hospital.size() != 0) {
                                POI_map_instance.update(POI_Hospital, "Hospital/Polyclinic");
                                Poi_list.update(POI_Hospital, "Hospital/Polyclinic");
                            } else {
                                getPOItask = new GetPOItask(1, "Hospital/Polyclinic");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 17) {
                            if (POI_Hotel.size() != 0) {
                                POI_map_instance.update(POI_Hotel, "Hotel/Motel");
                                Poi_list.update(POI_Hotel, "Hotel/Motel");
                            } else {
                                getPOItask = new GetPOItask(1, "Hotel/Motel");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 18) {
                            if (POI_Library.size() != 0) {
                                POI_map_instance.update(POI_Library, "Library");
                                Poi_list.update(POI_Library, "Library");
                            } else {
                                getPOItask = new GetPOItask(1, "Library");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 19) {
                            if (POI_Marina.size() != 0) {
                                POI_map_instance.update(POI_Marina, "Marina");
                                Poi_list.update(POI_Marina, "Marina");
                            } else {
                                getPOItask = new GetPOItask(1, "Marina");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 20) {
                            if (POI_Petrol.size() != 0) {
                                POI_map_instance.update(POI_Petrol, "Petrol Station");
                                Poi_list.update(POI_Petrol, "Petrol Station");
                            } else {
                                getPOItask = new GetPOItask(1, "Petrol Station");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 21) {
                            if (POI_Worship.size() != 0) {
                                POI_map_instance.update(POI_Worship, "Place of Worship");
                                Poi_list.update(POI_Worship, "Place of Worship");
                            } else {
                                getPOItask = new GetPOItask(1, "Place of Worship");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 22) {
                            if (POI_Police.size() != 0) {
                                POI_map_instance.update(POI_Police, "Police Station");
                                Poi_list.update(POI_Police, "Police Station");
                            } else {
                                getPOItask = new GetPOItask(1, "Police Station");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 23) {
                            if (POI_Post.size() != 0) {
                                POI_map_instance.update(POI_Post, "Post Office");
                                Poi_list.update(POI_Post, "Post Office");
                            } else {
                                getPOItask = new GetPOItask(1, "Post Office");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 24) {
                            if (POI_Amenities.size() != 0) {
                                POI_map_instance.update(POI_Amenities, "Public Amenities");
                                Poi_list.update(POI_Amenities, "Public Amenities");
                            } else {
                                getPOItask = new GetPOItask(1, "Public Amenities");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 25) {
                            if (POI_Rent.size() != 0) {
                                POI_map_instance.update(POI_Rent, "Rent-a-Car Facility");
                                Poi_list.update(POI_Rent, "Rent-a-Car Facility");
                            } else {
                                getPOItask = new GetPOItask(1, "Rent-a-Car Facility");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 26) {
                            if (POI_Repair.size() != 0) {
                                POI_map_instance.update(POI_Repair, "Repair Facility");
                                Poi_list.update(POI_Repair, "Repair Facility");
                            } else {
                                getPOItask = new GetPOItask(1, "Repair Facility");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 27) {
                            if (POI_Residential.size() != 0) {
                                POI_map_instance.update(POI_Residential, "Residential Accomodation");
                                Poi_list.update(POI_Residential, "Residential Accomodation");
                            } else {
                                getPOItask = new GetPOItask(1, "Residential Accomodation");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 28) {
                            if (POI_School.size() != 0) {
                                POI_map_instance.update(POI_School, "School");
                                Poi_list.update(POI_School, "School");
                            } else {
                                getPOItask = new GetPOItask(1, "School");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 29) {
                            if (POI_Market.size() != 0) {
                                POI_map_instance.update(POI_Market, "Market");
                                Poi_list.update(POI_Market, "Market");
                            } else {
                                getPOItask = new GetPOItask(1, "Market");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 30) {
                            if (POI_department.size() != 0) {
                                POI_map_instance.update(POI_department, "Department Stores");
                                Poi_list.update(POI_department, "Department Stores");
                            } else {
                                getPOItask = new GetPOItask(1, "Department Stores");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 31) {
                            if (POI_Shop.size() != 0) {
                                POI_map_instance.update(POI_Shop, "Shop");
                                Poi_list.update(POI_Shop, "Shop");
                            } else {
                                getPOItask = new GetPOItask(1, "Shop");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 32) {
                            if (POI_Shopping.size() != 0) {
                                POI_map_instance.update(POI_Shopping, "Shopping Center");
                                Poi_list.update(POI_Shopping, "Shopping Center");
                            } else {
                                getPOItask = new GetPOItask(1, "Shopping Center");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 33) {
                            if (POI_Sports.size() != 0) {
                                POI_map_instance.update(POI_Sports, "Sports Center");
                                Poi_list.update(POI_Sports, "Sports Center");
                            } else {
                                getPOItask = new GetPOItask(1, "Sports Center");
                                getPOItask.execute();

                            }
                        } else if (temp_pos == 34) {
                            if (POI_Stadium.size() != 0) {
                                POI_map_instance.update(POI_Stadium, "Stadium");
                                Poi_list.update(POI_Stadium, "Stadium");
                            } else {
                                getPOItask = new GetPOItask(1, "Stadium");
                                getPOItask.execute();

                            }
                        }

                    }
                })
        );


        // Shows the cached notification count on the badge at startup; a count of zero leaves the
        // badge as the layout has it, and any exception is printed and skipped.
        try {
            notification_entities = CashUtils.GetNotificatios();

            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }
            // The badge views are looked up inside this block, so if the notification lookup
            // throws first, notification_counter and notifbubble stay null for onResume and the
            // drawer listener.
            notifbubble = (ImageView) contentView.findViewById(R.id.notifbubble);
            notification_counter = (TextView) contentView.findViewById(R.id.notification_counter);

            if (notification_entities.size() > 0) {

                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {

            // Builds the shared static footer inside contentView; onResume repeats this, and a
            // failure is printed without stopping the activity.
            FooterController.newInstance(this, contentView).SetUpView_StaticFooter(contentView);
        } catch (Exception ex) {

            ex.printStackTrace();
        }


    }

    /**
     * Does not call the default handler: with no detail open the activity finishes with the
     * animation chosen by main, otherwise only the detail fragment is popped.
     */
    @Override
    public void onBackPressed() {

        if (layer_num == 0) {
            finish();
            if (main) {
                overridePendingTransition(R.anim.slide_down, R.anim.bottom_out);
            } else {
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
            }

        } else {
            back();
        }
    }

    /**
     * Pops the top back-stack entry, the detail added by setFragment or setFragment1, and resets
     * layer_num so the next back press leaves the activity. popBackStack is asynchronous and runs
     * on a later main-thread pass.
     */
    public void back() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentManager.popBackStack();

        layer_num = 0;
    }

    /**
     * Adds a detail fragment for the given item over the pager in R.id.container, records it in
     * fragment and layer_num, and puts it on the back stack as "frag1" so back() can pop it.
     */
    protected void setFragment1(POI_item item) {

        layer_num = 1;
        fragment = new POI_map_detailes(item);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, so the detail slides in
        // from the right and slides out to the right when popped.
        fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack("frag1");
        // commit throws once the activity has saved its state; the transaction is then rebuilt and
        // committed with commitAllowingStateLoss, which still adds the fragment but is not
        // restored if the activity is recreated.
        try {
            fragmentTransaction.commit();

        } catch (Exception w) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.addToBackStack("frag1");
            fragmentTransaction.commitAllowingStateLoss();

        }

    }

    /**
     * Strip position of the category last tapped, in strip order, so in language mode 1 it must be
     * mirrored before use; 34 at start in Arabic layouts, 0 otherwise.
     */
    int current_pos = 0;
    /**
     * Last query sent to the server; restored into the box when the keyboard reopens and cleared
     * whenever the results are thrown away.
     */
    private String last_seach = "";

    /**
     * Opens the detail for entry pos of the current category's cached list. That list is the one
     * calculate_distance sorted in place before handing it to both views, so pos must index the
     * views' order.
     */
    protected void setFragment(int pos) {

        layer_num = 1;
        POI_item item = null;
        // current_pos follows strip order, so language mode 1 mirrors it as it does for the strip
        // taps; for example current_pos 30 gives 4, Café/Pub.
        int temp_pos = current_pos;
        if (RTA.lang == 1) {
            temp_pos = 34 - current_pos;
        }
        // An empty cache leaves item null and the detail is still built with null; a pos beyond
        // the list size throws IndexOutOfBoundsException from get.
        if (temp_pos == 0) {
            if (POI_airport.size() != 0) {
                item = POI_airport.get(pos);
            }
        } else if (temp_pos == 1) {
            if (POI_park.size() != 0) {
                item = POI_park.get(pos);
            }
        } else if (temp_pos == 2) {
            if (POI_dealer.size() != 0) {
                item = POI_dealer.get(pos);
            }
        } else if (temp_pos == 3) {
            if (POI_bank.size() != 0) {
                item = POI_bank.get(pos);
            }
        } else if (temp_pos == 4) {
            if (POI_cafe.size() != 0) {
                item = POI_cafe.get(pos);
            }
        } else if (temp_pos == 5) {
            if (POI_Restaurant.size() != 0) {
                item = POI_Restaurant.get(pos);
            }
        } else if (temp_pos == 6) {
            if (POI_cinema.size() != 0) {
                item = POI_cinema.get(pos);
            }
        } else if (temp_pos == 7) {
            if (POI_college.size() != 0) {
                item = POI_college.get(pos);
            }
        } else if (temp_pos == 8) {
            if (POI_company.size() != 0) {
                item = POI_company.get(pos);
            }
        } else if (temp_pos == 9) {
            if (POI_embassy.size() != 0) {
                item = POI_embassy.get(pos);
            }
        } else if (temp_pos == 10) {
            if (POI_ex_center.size() != 0) {
                item = POI_ex_center.get(pos);
            }
        } else if (temp_pos == 11) {
            if (POI_exhibition.size() != 0) {
                item = POI_exhibition.get(pos);
            }
        } else if (temp_pos == 12) {
            if (POI_fire.size() != 0) {
                item = POI_fire.get(pos);
            }
        } else if (temp_pos == 13) {
            if (POI_golf.size() != 0) {
                item = POI_golf.get(pos);
            }
        } else if (temp_pos == 14) {
            if (POI_gov_office.size() != 0) {
                item = POI_gov_office.get(pos);
            }
        } else if (temp_pos == 15) {
            if (POI_Holiday.size() != 0) {
                item = POI_Holiday.get(pos);
            }
        } else if (temp_pos == 16) {
            if (POI_Hospital.size() != 0) {
                item = POI_Hospital.get(pos);
            }
        } else if (temp_pos == 17) {
            if (POI_Hotel.size() != 0) {
                item = POI_Hotel.get(pos);
            }
        } else if (temp_pos == 18) {
            if (POI_Library.size() != 0) {
                item = POI_Library.get(pos);
            }
        } else if (temp_pos == 19) {
            if (POI_Marina.size() != 0) {
                item = POI_Marina.get(pos);
            }
        } else if (temp_pos == 20) {
            if (POI_Petrol.size() != 0) {
                item = POI_Petrol.get(pos);
            }
        } else if (temp_pos == 21) {
            if (POI_Worship.size() != 0) {
                item = POI_Worship.get(pos);
            }
        } else if (temp_pos == 22) {
            if (POI_Police.size() != 0) {
                item = POI_Police.get(pos);
            }
        } else if (temp_pos == 23) {
            if (POI_Post.size() != 0) {
                item = POI_Post.get(pos);
            }
        } else if (temp_pos == 24) {
            if (POI_Amenities.size() != 0) {
                item = POI_Amenities.get(pos);
            }
        } else if (temp_pos == 25) {
            if (POI_Rent.size() != 0) {
                item = POI_Rent.get(pos);
            }
        } else if (temp_pos == 26) {
            if (POI_Repair.size() != 0) {
                item = POI_Repair.get(pos);
            }
        } else if (temp_pos == 27) {
            if (POI_Residential.size() != 0) {
                item = POI_Residential.get(pos);
            }
        } else if (temp_pos == 28) {
            if (POI_School.size() != 0) {
                item = POI_School.get(pos);
            }
        } else if (temp_pos == 29) {
            if (POI_Market.size() != 0) {
                item = POI_Market.get(pos);
            }
        } else if (temp_pos == 30) {
            if (POI_department.size() != 0) {
                item = POI_department.get(pos);
            }
        } else if (temp_pos == 31) {
            if (POI_Shop.size() != 0) {
                item = POI_Shop.get(pos);
            }
        } else if (temp_pos == 32) {
            if (POI_Shopping.size() != 0) {
                item = POI_Shopping.get(pos);
            }
        } else if (temp_pos == 33) {
            if (POI_Sports.size() != 0) {
                item = POI_Sports.get(pos);
            }
        } else if (temp_pos == 34) {
            if (POI_Stadium.size() != 0) {
                item = POI_Stadium.get(pos);
            }
        }


        // From here on the steps match setFragment1, including the fallback commit.
        fragment = new POI_map_detailes(item);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack("frag1");
        try {
            fragmentTransaction.commit();

        } catch (Exception w) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.addToBackStack("frag1");
            fragmentTransaction.commitAllowingStateLoss();

        }

    }

    /**
     * Adds any fragment over the pager under the back-stack name "frag2" but leaves layer_num
     * unchanged, so with layer_num 0 the back key finishes the activity instead of popping this
     * fragment.
     */
    protected void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container, fragment);

        fragmentTransaction.addToBackStack("frag2");
        try {
            fragmentTransaction.commit();

        } catch (Exception w) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.addToBackStack("frag2");
            fragmentTransaction.commitAllowingStateLoss();

        }

    }

    /**
     * Sets each item's distance from the user, sorts nearest first, and pushes the list to both
     * the map and the list views. The category is read from the first element; a category with no
     * places gives an empty list, which empties both views.
     */
    public void calculate_distance(ArrayList<POI_item> items) {
        // Read before any sorting and kept final so the background task and the UI runnable below
        // can both use it.
        final String category = items.isEmpty() ? "" : items.get(0).getCategory();
        // calculate distances in background and then sort

        if (user_geox != 0) {

            // The distance work runs on another AsyncTask; its onPostExecute pushes the sorted
            // list to both views and dismisses the loading dialog.
            new AsyncTask<Void, Void, ArrayList<POI_item>>() {
                @Override
                protected ArrayList<POI_item> doInBackground(Void... params) {

                    for (int i = 0; i < items.size(); i++) {
                        // Each place's y_coord is passed as latitude and x_coord as longitude,
                        // after the user's latitude and longitude; the helper's result is divided
                        // by 1000 before being stored as the item's distance.
                        items.get(i).setFarFromMe(CaclulateDistance.getDistanceBetweenTwoPoints(user_geoy, user_geox, Double.parseDouble(items.get(i).getY_coordination()), Double.parseDouble(items.get(i).getX_coordination())) / 1000);

                    }

                    // Sorts the list in place, nearest first; for example distances 3.2, 0.8 and
                    // 1.5 come out as 0.8, 1.5 and 3.2. Because the list is the cache field
                    // itself, later reuse from the strip shows the same order.
                    Collections.sort(items, new Comparator<POI_item>() {
                        @Override
                        public int compare(POI_item lhs, POI_item rhs) {
                            // Equal distances compare as 0, so places at the same distance keep
                            // their server order, since Collections.sort is stable.
                            return lhs.getFarFromMe() == rhs.getFarFromMe() ? 0 : lhs.getFarFromMe() > rhs.getFarFromMe() ? 1 : -1;
                        }
                    });

                    return items;
                }

                @Override
                protected void onPostExecute(ArrayList<POI_item> items) {

                    // update now

                    POI_map_instance.update(items, category);
                    Poi_list.update(items, category);
                    try {
                        // Runs inside a try because pdia may already be dismissed or may not
                        // exist.
                        pdia.dismiss();
                    } catch (Exception ex) {

                    }
                }
            }.execute();

        } else {
            // GPS is not working
            // show coming soon

            for (int i = 0; i < items.size(); i++) {
                // Without a location every distance is set to -0.0 and the list is not sorted, so
                // it stays in server order.
                items.get(i).setFarFromMe(-0.0);
            }

            // The views must be changed on the main thread, and this method is reached from
            // GetPOItask.doInBackground, which runs on a worker thread.
            runOnUiThread(new Runnable() {
                public void run() {

                    POI_map_instance.update(items, category);
                    Poi_list.update(items, category);


                    // Created inside the UI runnable, so it posts to the main looper; one second
                    // after the list appears, the coming-soon screen opens.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // show Coming soon

                            Intent i = new Intent(POI_Main_viewer.this, ComingSoon.class);
                            // Opened with link "2" and request code 15, and the full-screen shadow
                            // is shown behind it; onActivityResult and onResume hide that shadow.
                            // This happens on every category load while there is no location.
                            i.putExtra("link", "2");
                            startActivityForResult(i, 15);
                            overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                            sshadow.setVisibility(View.VISIBLE);

                        }
                    }, 1000);
                }
            });


            try {
                pdia.dismiss();
            } catch (Exception ex) {

            }
        }
    }


    /**
     * Slides the result panel out and marks it GONE when the animation ends; it does nothing if
     * the panel is already GONE. Results are discarded only when the search box is empty.
     */
    public void hideSearch() {
        if (search_lay.getVisibility() != View.GONE) {
            if (searched_word.equalsIgnoreCase("") && search_lay.getVisibility() == View.VISIBLE) {
                search_data = new ArrayList<>();
                last_seach = "";
                searchAdapter = new search_adapter(getApplicationContext(), search_data);
                search_list.setAdapter(searchAdapter);
            }
            Animation bottomup = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.bottom_in_rev);
            // startAnimation only schedules the animation for the next draw, so the listener
            // attached right after it still receives the end callback.
            search_lay.startAnimation(bottomup);


            bottomup.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    search_lay.setVisibility(View.GONE);


                }

            });


        }

    }


    /**
     * Slides the result panel in and marks it VISIBLE at the end; it does nothing unless the panel
     * is GONE, so repeated results do not replay the animation.
     */
    public void showSearch() {
        if (search_lay.getVisibility() == View.GONE) {

            // Stops the loader animation and restores the normal search icon.
            loader_anim.cancel();
            search_image.setImageResource(R.drawable.search_faq);
            Animation bottomup = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.bottom_out_rev);
            search_lay.startAnimation(bottomup);

            bottomup.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    search_lay.setVisibility(View.VISIBLE);

                }

            });


        }

    }

    /**
     * Closes both drawers whenever the activity leaves the screen, so it comes back with neither
     * drawer open.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();
    }

    /**
     * Both state callbacks re-apply the stored locale so the saved language survives state saving
     * and restoring.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * Any returning activity, including the coming-soon screen started with code 15, hides the
     * full-screen shadow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sshadow.setVisibility(View.GONE);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * RTA.Inforeground is a shared flag; onPause clears it and onStart and onResume set it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RTA.Inforeground = false;

    }

    /**
     * Keeps the first category download to one per activity instance, even though onResume runs on
     * every return to this screen.
     */
    boolean first_load = false;

    @Override
    protected void onResume() {
        super.onResume();
        sshadow.setVisibility(View.GONE);
        // The Airport list is fetched on the first resume instead of in onCreate.
        if (!first_load) {
            getPOItask = new GetPOItask(1, "Airport");
            getPOItask.execute();
            first_load = true;
        }
        RTA.Inforeground = true;

        // Re-reads notifications on each resume so the counter and empty state match the cache;
        // unlike onCreate, a zero count also hides the badge.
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
            ex.printStackTrace();
        }

        try {

            // The footer is rebuilt on each resume; a failure is printed only.
            FooterController.newInstance(this, contentView).SetUpView_StaticFooter(contentView);
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        RTA.Inforeground = true;


    }


    /*
   Cached POI lists per category, filled by the async tasks
    */
    ArrayList<POI_item> POI_gateway = new ArrayList<>();
    /**
     * A field is reassigned to the newly parsed list on each successful download, so it holds the
     * whole category; an empty list is what makes the strip download again.
     */
    ArrayList<POI_item> POI_airport = new ArrayList<>();
    ArrayList<POI_item> POI_park = new ArrayList<>();
    ArrayList<POI_item> POI_dealer = new ArrayList<>();
    ArrayList<POI_item> POI_bank = new ArrayList<>();
    ArrayList<POI_item> POI_cafe = new ArrayList<>();
    ArrayList<POI_item> POI_cinema = new ArrayList<>();
    ArrayList<POI_item> POI_college = new ArrayList<>();
    ArrayList<POI_item> POI_company = new ArrayList<>();
    ArrayList<POI_item> POI_department = new ArrayList<>();
    ArrayList<POI_item> POI_embassy = new ArrayList<>();
    ArrayList<POI_item> POI_ex_center = new ArrayList<>();
    ArrayList<POI_item> POI_ex_centre = new ArrayList<>();
    ArrayList<POI_item> POI_exhibition = new ArrayList<>();
    ArrayList<POI_item> POI_fire = new ArrayList<>();
    ArrayList<POI_item> POI_golf = new ArrayList<>();
    ArrayList<POI_item> POI_gov = new ArrayList<>();
    ArrayList<POI_item> POI_gov_office = new ArrayList<>();
    ArrayList<POI_item> POI_Holiday = new ArrayList<>();
    ArrayList<POI_item> POI_Hospital = new ArrayList<>();
    ArrayList<POI_item> POI_Hotel = new ArrayList<>();
    ArrayList<POI_item> POI_Library = new ArrayList<>();
    ArrayList<POI_item> POI_Marina = new ArrayList<>();
    ArrayList<POI_item> POI_Market = new ArrayList<>();
    ArrayList<POI_item> POI_Petrol = new ArrayList<>();
    ArrayList<POI_item> POI_Worship = new ArrayList<>();
    ArrayList<POI_item> POI_Police = new ArrayList<>();
    ArrayList<POI_item> POI_Post = new ArrayList<>();
    ArrayList<POI_item> POI_Amenities = new ArrayList<>();
    ArrayList<POI_item> POI_Rent = new ArrayList<>();
    ArrayList<POI_item> POI_Repair = new ArrayList<>();
    ArrayList<POI_item> POI_Residential = new ArrayList<>();
    ArrayList<POI_item> POI_Restaurant = new ArrayList<>();
    ArrayList<POI_item> POI_School = new ArrayList<>();
    ArrayList<POI_item> POI_Shop = new ArrayList<>();
    ArrayList<POI_item> POI_Shopping = new ArrayList<>();
    ArrayList<POI_item> POI_Sports = new ArrayList<>();
    ArrayList<POI_item> POI_Stadium = new ArrayList<>();

    /**
     * Fetches places from the POI API in one of two modes: action 1 loads a whole category into
     * its cache field and hands it on to calculate_distance, and any other action runs a name
     * search whose results fill the search list in onPostExecute. Both modes read the shared pdia
     * and the views of this activity.
     */
    private class GetPOItask extends AsyncTask<String, Void, String> {
        /**
         * Owned by one task run; in category mode it becomes the cache field itself, and in search
         * mode it becomes search_data.
         */
        ArrayList<POI_item> POI_list = new ArrayList<>();
        /**
         * Default category URL capped at 1000 results; the constructor appends the category, or
         * replaces it with a search URL.
         */
        private String url = getResources().getString(R.string.base_url) + "poi_api/v1/poi?limit=1000&category=";

        String Category;
        int action;

        public GetPOItask(int action, String Category) {
            this.action = action;
            System.out.println("POI , Task Search here .... ");
            // Category mode keeps the label in Category, which doInBackground later matches to
            // pick the cache field; in search mode Category stays null and only the query is used.
            if (action == 1) {
                this.Category = Category;
                // get categories now ....
                if (Category.equalsIgnoreCase("Exhibition &amp; Convention Center")) {

                    // This label carries an HTML entity, so instead of encoding the label a fixed,
                    // already percent-encoded category value is sent.
                    url = getResources().getString(R.string.base_url) + "poi_api/v1/poi?limit=1000&category=Exhibition%20%26%20Convention%20Center";

                } else {
                    try {
                        // UTF-8 is always supported on Java, so this catch only prints; spaces and
                        // slashes in labels such as "Hotel/Motel" come out encoded.
                        url = url + URLEncoder.encode(Category, "UTF-8");

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // English, Russian and Hindi locales search by name; every other locale, Arabic
                // included, searches the Arabic name. Searches are capped at 600 results.
                if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    url = getResources().getString(R.string.base_url) + "poi_api/v1/poi?limit=600&name_contains=";

                } else {
                    url = getResources().getString(R.string.base_url) + "poi_api/v1/poi?limit=600&ar_name_contains=";
                }
                try {
                    url = url + URLEncoder.encode(Category, "UTF-8");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Creates a new loading dialog on each run and stores it in the shared pdia field,
         * replacing any earlier reference; it is non-cancelable and shown only for category loads,
         * while searches use the small spinner.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            System.out.println("POI , Task onPreExcecute  here .... ");

            pdia = CustomProgressDialog.ctor(POI_Main_viewer.this);
            locked = false;
            pdia.setCancelable(false);
            try {
                if (action == 1) {
                    pdia.show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                System.out.println("POI , exception  ");
            }
        }

        /**
         * Runs on a worker thread: downloads the JSON array and turns each element into a
         * POI_item. In category mode it also stores the list and calls calculate_distance from
         * this thread; search mode returns "search" for onPostExecute.
         */
        @Override
        protected String doInBackground(String... params) {
            ServiceCall serviceCall = new ServiceCall();
            String s = serviceCall.getJSONString(url);
            System.out.println("POI , Task doInBackground  here .... ");
            // If the task was cancelled during the download, the response is dropped and nothing
            // is parsed or stored.
            if (!isCancelled()) {
                if (s != null && !(s.length() == 0)) {
                    try {

                        // The response must be a JSON array of objects, each with name, ar_name,
                        // locname, x_coord, y_coord and category; getString throws on a missing
                        // key and the whole response is rejected in the catch below.
                        JSONArray poi_list = new JSONArray(s);
                        for (int i = 0; i < poi_list.length(); i++) {

                            JSONObject item = poi_list.getJSONObject(i);
                            // Both names pass through Html.fromHtml so HTML entities and tags in
                            // them become plain text; the other fields are stored as received.
                            String name = Html.fromHtml(item.getString("name")).toString();
                            String ar_name = Html.fromHtml(item.getString("ar_name")).toString();
                            String Loc_name = item.getString("locname");
                            String x_coordination = item.getString("x_coord");
                            String y_coordination = item.getString("y_coord");
                            String category = item.getString("category");

                            POI_item item_to_add = new POI_item();
                            item_to_add.setName(name);
                            item_to_add.setAr_name(ar_name);
                            item_to_add.setCategory(category);
                            item_to_add.setX_coordination(x_coordination);
                            item_to_add.setY_coordination(y_coordination);
                            item_to_add.setLoc_name(Loc_name);

                            POI_list.add(item_to_add);

                        }

                        // Search mode stops here and leaves sorting and display to onPostExecute
                        // on the main thread.
                        if (action != 1) {
                            return "search";
                        } else {

                            // The requested label, not each item's own category, picks the cache
                            // field, so the labels here must match those sent by the strip
                            // exactly; an unmatched label parses the list but stores and shows
                            // nothing.
                            if (Category.equalsIgnoreCase("Airport")) {
                                POI_airport = POI_list;
                                calculate_distance(POI_airport);

                            } else if (Category.equalsIgnoreCase("Amusement Park")) {
                                POI_park = POI_list;
                                calculate_distance(POI_park);

                            } else if (Category.equalsIgnoreCase("Automotive Dealer")) {
                                POI_dealer = POI_list;
                                calculate_distance(POI_dealer);

                            } else if (Category.equalsIgnoreCase("Bank")) {
                                POI_bank = POI_list;
                                calculate_distance(POI_bank);

                            } else if (Category.equalsIgnoreCase("Café/Pub")) {
                                POI_cafe = POI_list;
                                calculate_distance(POI_cafe);

                            } else if (Category.equalsIgnoreCase("Cinema")) {
                                POI_cinema = POI_list;
                                calculate_distance(POI_cinema);

                            } else if (Category.equalsIgnoreCase("College/University")) {
                                POI_college = POI_list;
                                calculate_distance(POI_college);

                            } else if (Category.equalsIgnoreCase("Company")) {
                                POI_company = POI_list;
                                calculate_distance(POI_company);

                            } else if (Category.equalsIgnoreCase("Department Stores")) {
                                POI_department = POI_list;
                                calculate_distance(POI_department);

                            } else if (Category.equalsIgnoreCase("Embassy")) {
                                POI_embassy = POI_list;
                                calculate_distance(POI_embassy);

                            } else if (Category.equalsIgnoreCase("Exchange Center")) {
                                POI_ex_center = POI_list;
                                calculate_distance(POI_ex_center);

                            } else if (Category.equalsIgnoreCase("Exchange Centre")) {
                                POI_ex_centre = POI_list;
                                calculate_distance(POI_ex_centre);

                            } else if (Category.equalsIgnoreCase("Exhibition &amp; Convention Center")) {
                                POI_exhibition = POI_list;
                                calculate_distance(POI_exhibition);

                            } else if (Category.equalsIgnoreCase("Fire Station")) {
                                POI_fire = POI_list;
                                calculate_distance(POI_fire);

                            } else if (Category.equalsIgnoreCase("Golf Course")) {
                                POI_golf = POI_list;
                                calculate_distance(POI_golf);

                            } else if (Category.equalsIgnoreCase("Government")) {
                                POI_gov = POI_list;
                                calculate_distance(POI_gov);

                            } else if (Category.equalsIgnoreCase("Government Office")) {
                                POI_gov_office = POI_list;
                                calculate_distance(POI_gov_office);

                            } else if (Category.equalsIgnoreCase("Holiday Rental")) {
                                POI_Holiday = POI_list;
                                calculate_distance(POI_Holiday);

                            } else if (Category.equalsIgnoreCase("Hospital/Polyclinic")) {
                                POI_Hospital = POI_list;
                                calculate_distance(POI_Hospital);

                            } else if (Category.equalsIgnoreCase("Hotel/Motel")) {
                                POI_Hotel = POI_list;
                                calculate_distance(POI_Hotel);

                            } else if (Category.equalsIgnoreCase("Library")) {
                                POI_Library = POI_list;
                                calculate_distance(POI_Library);

                            } else if (Category.equalsIgnoreCase("Marina")) {
                                POI_Marina = POI_list;
                                calculate_distance(POI_Marina);

                            } else if (Category.equalsIgnoreCase("Market")) {
                                POI_Market = POI_list;
                                calculate_distance(POI_Market);

                            } else if (Category.equalsIgnoreCase("Petrol Station")) {
                                POI_Petrol = POI_list;
                                calculate_distance(POI_Petrol);

                            } else if (Category.equalsIgnoreCase("Place of Worship")) {
                                POI_Worship = POI_list;
                                calculate_distance(POI_Worship);

                            } else if (Category.equalsIgnoreCase("Police Station")) {
                                POI_Police = POI_list;
                                calculate_distance(POI_Police);

                            } else if (Category.equalsIgnoreCase("Post Office")) {
                                POI_Post = POI_list;
                                calculate_distance(POI_Post);

                            } else if (Category.equalsIgnoreCase("Public Amenities")) {
                                POI_Amenities = POI_list;
                                calculate_distance(POI_Amenities);

                            } else if (Category.equalsIgnoreCase("Rent-a-Car Facility")) {
                                POI_Rent = POI_list;
                                // Passing POI_list here is the same as passing POI_Rent, since the
                                // two point to one list after the assignment above.
                                calculate_distance(POI_list);

                            } else if (Category.equalsIgnoreCase("Repair Facility")) {
                                POI_Repair = POI_list;
                                calculate_distance(POI_Repair);

                            } else if (Category.equalsIgnoreCase("Residential Accomodation")) {
                                POI_Residential = POI_list;
                                calculate_distance(POI_Residential);

                            } else if (Category.equalsIgnoreCase("Restaurant")) {
                                POI_Restaurant = POI_list;
                                calculate_distance(POI_Restaurant);

                            } else if (Category.equalsIgnoreCase("School")) {
                                POI_School = POI_list;
                                calculate_distance(POI_School);

                            } else if (Category.equalsIgnoreCase("Shop")) {
                                POI_Shop = POI_list;
                                calculate_distance(POI_Shop);

                            } else if (Category.equalsIgnoreCase("Shopping Center")) {
                                POI_Shopping = POI_list;
                                calculate_distance(POI_Shopping);

                            } else if (Category.equalsIgnoreCase("Sports Center")) {
                                POI_Sports = POI_list;
                                calculate_distance(POI_Sports);

                            } else if (Category.equalsIgnoreCase("Stadium")) {
                                POI_Stadium = POI_list;
                                calculate_distance(POI_Stadium);

                            }

                        }


                    } catch (JSONException e) {
                        // A malformed response dismisses the dialog and shows the generic error
                        // popup; if showing either throws, the activity is sent back through
                        // onBackPressed.
                        e.printStackTrace();
                        try {
                            pdia.dismiss();
                            System.out.println("POI , POPup 1");
                            PopUp.uiShowError_Portraite(POI_Main_viewer.this, "", "");
                        } catch (Exception ex) {
                            onBackPressed();
                        }

                    }


                } else {

                    // A null or empty response also shows the error popup; the dialog is dismissed
                    // only in category mode, since search mode never shows it.
                    if (action == 1) {
                        try {
                            pdia.dismiss();
                        } catch (Exception ex) {

                        }
                    }
                    System.out.println("POI , POPup 2");
                    PopUp.uiShowError_Portraite(POI_Main_viewer.this, "", "");
                }

            }
            // Any value other than "search" only tells onPostExecute not to fill the search list.
            return "hg";
        }

        /**
         * Runs on the main thread: takes down the loading indicator of the task's mode, and for a
         * search computes distances, sorts and shows the results.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            System.out.println("POI , Task onPostExecute  here .... ");
            // Category mode closes the dialog here, possibly before calculate_distance's own task
            // finishes; that task dismisses it again in its own try block.
            if (action == 1) {
                try {
                    pdia.dismiss();
                } catch (Exception ex) {

                }
            } else {
                progressBar.setVisibility(View.GONE);
                System.out.println("POI : Progress Hide 1 ... ");
                search_image.setVisibility(View.VISIBLE);
            }

            if (s.equalsIgnoreCase("search")) {
                // fill the search list

                search_data = new ArrayList<>();
                // The task's parsed list becomes the visible search result list.
                search_data = POI_list;


                // Distances are computed only with a location; without one the items keep whatever
                // distance they had when the sort below runs.
                if (user_geox != 0) {

                    for (int i = 0; i < search_data.size(); i++) {
                        search_data.get(i).setFarFromMe(CaclulateDistance.getDistanceBetweenTwoPoints(user_geoy, user_geox, Double.parseDouble(search_data.get(i).getY_coordination()), Double.parseDouble(search_data.get(i).getX_coordination())) / 1000);

                    }
                }


                // Results are sorted nearest first with the same comparator as calculate_distance,
                // put in a new adapter, and the panel slides in.
                if (search_data.size() > 0) {
                    // sort now
                    Collections.sort(search_data, new Comparator<POI_item>() {
                        @Override
                        public int compare(POI_item lhs, POI_item rhs) {
                            return lhs.getFarFromMe() == rhs.getFarFromMe() ? 0 : lhs.getFarFromMe() > rhs.getFarFromMe() ? 1 : -1;
                        }
                    });

                    searchAdapter = new search_adapter(getApplicationContext(), search_data);
                    search_list.setAdapter(searchAdapter);

                    showSearch();

                } else {
                    // No matches leave an empty search_data and the panel as it was;
                    // afterTextChanged has already hidden it when the search started.
                    search_data = new ArrayList<>();
                }
            }

        }
    }
}
