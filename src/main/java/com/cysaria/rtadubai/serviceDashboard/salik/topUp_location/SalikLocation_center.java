/*
 * Shows a searchable list of Salik top-up locations read from bundled asset text files, ordered by
 * distance from the device's GPS position, and opens a detail fragment that slides in over the
 * list when a row is tapped. onCreate builds the screen, reads the current position and starts
 * VehicleTask, which parses seven parallel files off the main thread, labels each entry with a
 * distance and hands the ordered list to test_list_adapter. The position field records whether the
 * detail fragment is showing, so Replace and onBackPressed together decide whether back slides the
 * detail away or closes the activity. The same screen also wires the side drawers, the
 * notification badge, tablet header popovers and the footer.
 */
package com.cysaria.rtadubai.serviceDashboard.salik.topUp_location;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.projectUtils.Utils.CaclulateDistance;
import com.cysaria.rtadubai.Interfaces.ChangeFragment;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.mStore.mStoreItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.backend.Entity.salik_location.SalikLocation_Entity;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.ComingSoon;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * Activity built on Dashboard1, whose inherited views (main_view, mDrawerLayout, shadow, sshadow,
 * empty_notif, left_menu, main_menu) it fills and drives; it implements ChangeFragment so the row
 * click handler can route through Replace.
 */
public class SalikLocation_center extends Dashboard1 implements ChangeFragment {
    /**
     * Root of the inflated screen layout; every findViewById for this screen's widgets goes
     * through it, and it is reused by the footer setup in onResume.
     */
    View contentView;
    /**
     * Screen width in pixels, set in onCreate and used as the horizontal travel distance of the
     * detail slide-in and slide-out animations.
     */
    public static int width;
    private int height;
    private TextView titleTV;
    private ImageView close;
    private String title;
    /**
     * Device latitude shared with VehicleTask; it is reset to 0.0 in onCreate, and 0.0 is then
     * treated as "no fix", which switches every distance label to the not-available text and
     * disables sorting.
     */
    public static double latitude11;
    private double longitude11 = 0.0;
    /**
     * 0 while the list is showing, 1 while the detail container is showing; onBackPressed reads it
     * to choose between sliding the detail out and finishing.
     */
    private int position = 0;
    private ProgressDialog progressDialog;
    private EditText search_edit;
    private ListView test_center_list;
    private  test_list_adapter my_adapter;
    private RelativeLayout sub_menu;
    private RelativeLayout sub_close_noti;
    private FrameLayout sub_notifmenu;
    /**
     * Entries in the order the list shows them; after loading it is the very same list object the
     * adapter displays and filters, so a tapped row position indexes it directly.
     */
    private ArrayList<SalikLocation_Entity> salikLocation_entities;
    private FrameLayout container;
    /**
     * Parallel lists filled line by line from the asset files; index i across all seven lists
     * describes the same location.
     */
    private ArrayList<String> clients, longtitudes, lattitudes, locations, emirates, locations_ar, emirates_ar;
    /**
     * Detail fragment created on the first row tap and then reused for every later tap by swapping
     * its content.
     */
    private SalikLocation_center_fragment selected_center;
    private FragmentTransaction fragmentTransaction;

    /**
     * Replaces whatever is in the container with the given fragment, with no back stack entry. If
     * commit throws (it does after the activity state has been saved), a fresh transaction is
     * committed with commitAllowingStateLoss instead, so the swap still happens but may be lost on
     * restore.
     */
    protected void setFragment(Fragment fragment) {
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.replace(R.id.container, fragment);
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    /**
     * Adds the fragment on top of the container with slide animations and a back stack entry named
     * "frag2", retrying with commitAllowingStateLoss if a normal commit throws. onBackPressed here
     * never calls super, so the back key does not pop this entry; the fragment stays added and is
     * shown or hidden by animating the container.
     */
    protected void addFragment(Fragment fragment) {
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container, fragment).addToBackStack("frag2");
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
            fragmentTransaction.add(R.id.container, fragment).addToBackStack("frag2");
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    /**
     * Hides the on-screen keyboard for the activity's focused view; when nothing has focus
     * getCurrentFocus returns null, and the resulting exception is swallowed so the call just does
     * nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Walks the view tree from the given root. Any touch listener already set on a non-EditText
     * view is replaced by this one.
     */
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(SalikLocation_center.this);
                    // Returning false leaves the touch unconsumed, so buttons and lists still get
                    // their normal click and scroll handling after the keyboard is hidden.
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
     * Called from the row click handler. Code 1 means first open: mark the detail as shown and add
     * the new fragment. Code 10 means the fragment already exists and the caller has animated it
     * back in, so only position is set to 1 and nothing is added again.
     */
    public void Replace(int fregpos, boolean rever) {
        if (fregpos == 10) {

            position = 1;
        } else {
            position = fregpos;
        }
        if (fregpos == 1) {
            addFragment(selected_center);
        }
    }

    @Override
    public void Replace(int fregpos, boolean rever, UserVehicleItem uservehicleItem) {

    }

    @Override
    public void Replace(boolean rever, mStoreItem item) {

    }

    /**
     * With the detail showing (position 1), back animates the container off to the right by the
     * screen width instead of leaving the screen; otherwise the activity finishes with a
     * slide-down exit.
     */
    @Override
    public void onBackPressed() {
        if (position == 1) {
            Animation myAnimSlideOut = new TranslateAnimation(0, width, 0, 0);
            // Fill before and after keep the container at the animation's end offset until it is
            // hidden, so it does not flash back into place before GONE takes effect.
            myAnimSlideOut.setFillAfter(true);
            myAnimSlideOut.setFillBefore(true);
            myAnimSlideOut.setDuration(300);
            myAnimSlideOut.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The container is hidden and the fragment told to hide its map only once the
                    // 300 ms slide finishes, so the content stays visible while it moves.
                    container.setVisibility(View.GONE);
                    selected_center.hidemap(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

            });

            container.startAnimation(myAnimSlideOut);
            // Reset right away rather than at animation end, so a second back press during the
            // slide finishes the activity.
            position = 0;
        } else {
            finish();
            overridePendingTransition(R.anim.defff, R.anim.bottom_out);
        }
    }

    /**
     * On tablets the header carries four buttons (info, settings, personal, main menu); each opens
     * a PopoverView anchored to the tapped button inside the rel root and greys its icon while
     * open. On phones nothing is wired and only a log line is printed.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {
            System.out.println("SalikLocation_center.Apply_tablet_View :  used is tablet ");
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
                    // The popover is attached to the activity's rel FrameLayout, and its arrow is
                    // placed from the tapped view's on-screen frame.
                    final FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    // create a popover view controller
                    PopoverView pop = new PopoverView("info", getSupportFragmentManager(),
                            SalikLocation_center.this, RTA.getContext(), R.layout.popover_moreinfo);
                    pop.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.setDelegate(SalikLocation_center.this);


                    // show popover from rect
                    Rect rect = PopoverView.getFrameForView(v);
                    pop.showPopoverFromRectInViewGroup(rootView, rect,
                            1, true);
                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    // create a popover view controller
                    PopoverView pop = new PopoverView("setting", getSupportFragmentManager(),
                            SalikLocation_center.this, RTA.getContext(), R.layout.popover_moreinfo);
                    pop.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.setDelegate(SalikLocation_center.this);
                    // show popover from rect
                    Rect rect = PopoverView.getFrameForView(v);
                    pop.showPopoverFromRectInViewGroup(rootView, rect,
                            1, true);
                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    // create a popover view controller
                    PopoverView pop = new PopoverView("personal", getSupportFragmentManager(),
                            SalikLocation_center.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // The personal popover is taller for a logged-in user than for a guest, so its
                    // height is chosen from RTA.loggedin at the moment of the tap.
                    if (RTA.loggedin)
                        pop.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    else
                        pop.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.setDelegate(SalikLocation_center.this);


                    // show popover from rect
                    Rect rect = PopoverView.getFrameForView(v);
                    pop.showPopoverFromRectInViewGroup(rootView, rect,
                            1, true);
                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    // create a popover view controller
                    PopoverView pop = new PopoverView("mainMenu", getSupportFragmentManager(),
                            SalikLocation_center.this, RTA.getContext(), R.layout.popover_moreinfo);
                    pop.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    pop.setDelegate(SalikLocation_center.this);

                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    // show popover from rect
                    Rect rect = PopoverView.getFrameForView(v);
                    pop.showPopoverFromRectInViewGroup(rootView, rect,
                            1, true);
                }
            });


        } else {
            System.out.println("SalikLocation_center.Apply_tablet_View :  used is Mobile ");
        }

    }

    /**
     * Popover callbacks, delivered because each popover has this activity set as its delegate;
     * only show and dismiss change the UI.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("SalikLocation_center.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("SalikLocation_center.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("SalikLocation_center.popoverViewWillDismiss");
    }

    /**
     * Every dismissal whitens all four header icons regardless of which popover closed, and hides
     * the shadow that popoverViewWillShow made visible. The icons are looked up only in
     * Apply_tablet_View's tablet branch.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("SalikLocation_center.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));

        shadow.setVisibility(View.GONE);
    }

    private RelativeLayout Personal_menu;
    private RelativeLayout setting_menu;
    private RelativeLayout more_info_menu;
    private ImageView icon_info;
    private ImageView icon_personal;
    private ImageView icon_setting;
    private ImageView icon_mainMenu;
    private RelativeLayout main_menu2;
    private TextView notification_counter;
    private ImageView notifbubble;
    private ArrayList<Notification_item> notification_entities;
    private TextView numberofnotifications;

    /**
     * Order matters here: the layout must be in place before the widgets are looked up, and the
     * GPS position must be read before VehicleTask starts, because the task computes distances
     * from latitude11 and longitude11.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading dialog cannot be cancelled, so the user waits for the asset parse to finish
        // before touching the list.
        progressDialog = CustomProgressDialog.ctor((SalikLocation_center.this));
        progressDialog.setCancelable(false);
        // latitude11 is static and would otherwise carry a previous instance's value; resetting it
        // makes "no fix" the default until GPSTracker fills it in.
        latitude11=0.0;
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        {
            // Tablet and phone use different layouts; both must contain the ids looked up below
            // (home, shadow, container, search_edit, test_center_list and the rest).
            if(RTA.isTablet())
                contentView = inflater.inflate(R.layout.activity_salik_location_tab, null, false);
            else
                contentView = inflater.inflate(R.layout.activity_salik_location, null, false);

            RelativeLayout home = (RelativeLayout) contentView.findViewById(R.id.home);
            // Home returns to the dashboard tab by setting RTA.pager_index before starting
            // Dashboard1, then finishes this screen.
            home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RTA.pager_index = RTA.index_Dashboard_fra;
                    Intent t = new Intent(SalikLocation_center.this, Dashboard1.class);
                    startActivity(t);
                    overridePendingTransition(R.anim.left_in, R.anim.right_out);
                    finish();
                }
            });
            sshadow = (RelativeLayout) contentView.findViewById(R.id.sshadow);
            // The inflated screen is placed into main_view, which the code treats as already set
            // up by super.onCreate.
            main_view.addView(contentView);
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Width feeds the slide animations; height is stored but not read anywhere in this
            // class.
            width = size.x;
            height = size.y;
            clients = new ArrayList<String>();
            longtitudes = new ArrayList<String>();
            lattitudes = new ArrayList<String>();
            locations = new ArrayList<String>();
            emirates = new ArrayList<String>();
            locations_ar = new ArrayList<String>();
            emirates_ar = new ArrayList<String>();


            shadow = (RelativeLayout) contentView.findViewById(R.id.shadow);
            container = (FrameLayout) contentView.findViewById(R.id.container);
            sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);

            shadow = (RelativeLayout) contentView.findViewById(R.id.shadow);


            // if gps is not on.. pop a message to user to active location service
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // The prompt is posted with a 1000 ms delay, after the screen has been laid out. It is
            // started for result with request code 15; onActivityResult hides sshadow again
            // whatever code comes back.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent in = new Intent(SalikLocation_center.this, ComingSoon.class);
                        in.putExtra("link", "2");
                        startActivityForResult(in, 15);
                        overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        sshadow.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            }
            salikLocation_entities = new ArrayList<SalikLocation_Entity>();

            TextView textCalcu = (TextView) contentView.findViewById(R.id.green_calc_text);
            // Applied to the rel root so a tap on any non-text area dismisses the keyboard opened
            // by the search box.
            setupUI(contentView.findViewById(R.id.rel));
            search_edit = (EditText) contentView.findViewById(R.id.search_edit);


            // Only afterTextChanged does work: each edit filters the adapter by the lower-cased
            // text, and an empty box brings back the full list.
            search_edit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                              int arg3) {

                }

                @Override
                public void afterTextChanged(Editable arg0) {
                    try {
                        search_edit.getText().toString().toLowerCase(Locale.getDefault());
                    } catch (Exception e) {
                    }

                    // Before VehicleTask finishes my_adapter is still null; the exception from
                    // typing that early is caught and ignored, so search has no effect until the
                    // list is loaded.
                    try {
                        String info = search_edit.getText().toString().toLowerCase(Locale.getDefault());
                        my_adapter.filter(info);
                        if (info.length() == 0) {
                            my_adapter.filter("");
                        }
                    } catch (Exception e) {
                    }
                }
            });


            sub_close_noti = (RelativeLayout) contentView.findViewById(R.id.closenotimenu);

            // The close overlay is visible only while the left (notification) drawer is open;
            // tapping it hides itself and closes that drawer.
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
                public void onClick(View view) {
                    sub_close_noti.setVisibility(View.VISIBLE);
                    mDrawerLayout.openDrawer(Gravity.LEFT);
                }
            });
            // Opening the right drawer also shows the dim shadow and reports the open state
            // through RTA.onMenuOpen; the drawer listener undoes both when it closes.
            sub_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                    shadow.setVisibility(View.VISIBLE);
                    RTA.onMenuOpen.menuOpen(true);

                }
            });

            // Only closing is handled. Closing the left drawer re-reads cached notifications and
            // refreshes the empty label, counter and bubble; closing any other drawer reports the
            // menu closed, hides the shadow and runs main_menu's click handler through
            // performClick.
            mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                }

                @Override
                public void onDrawerOpened(View drawerView) {

                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    sub_close_noti.setVisibility(View.GONE);
                    if (drawerView.getId() == left_menu.getId()) {
                        try {
                            notification_entities = CashUtils.GetNotificatios();
                            if (notification_entities.size() > 0) {
                                // empty_notif is shown or hidden by count, and so are the counter
                                // and bubble below.
                                empty_notif.setVisibility(View.GONE);
                            } else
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
                            ex.printStackTrace();
                        }
                    } else {
                        onMenuOpen.menuOpen(false);
                        shadow.setVisibility(View.GONE);
                        main_menu.performClick();
                    }
                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });

            // Runs after the drawers are wired; on tablets it assigns the header views and popover
            // listeners that popoverViewDidDismiss relies on.
            Apply_tablet_View();

            // A single reading taken once in onCreate; distances are not recalculated when the
            // device moves.
            GPSTracker greader = new GPSTracker(this);
            latitude11 = greader.getLatitude();
            longitude11 = greader.getLongitude();


            close = (ImageView) contentView.findViewById(R.id.exit_buttom_renew);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    overridePendingTransition(R.anim.defff, R.anim.right_out);
                }
            });

            titleTV = (TextView) contentView.findViewById(R.id.green_calc_text);
            // For Arabic the close button moves to the left and the title to the right; addRule
            // with 0 removes the existing alignment first, so the two rules do not conflict.
            if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) close.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);


                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) titleTV.getLayoutParams();
                params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            test_center_list = (ListView) contentView.findViewById(R.id.test_center_list);

            // Runs the asset load in the background; the list gets its adapter only in
            // onPostExecute.
            SalikLocation_center.VehicleTask lodeMarkersTask = new VehicleTask();
            lodeMarkersTask.execute();

            // The first tap builds the detail fragment from the tapped entry and adds it through
            // Replace(1). Later taps load the new entry into the same fragment, show its map and
            // slide the container in from the right over 400 ms, then call Replace(10) so back
            // knows the detail is open.
            test_center_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                    // position is the row index in the displayed (possibly filtered) list, which
                    // is the same list object as salikLocation_entities, so get(position) returns
                    // the tapped entry.
                    if (selected_center == null) {
                        selected_center = new SalikLocation_center_fragment(salikLocation_entities.get(position));

                        ChangeFragment surain = (ChangeFragment) SalikLocation_center.this;
                        surain.Replace(1, false);
                    } else {
                        selected_center.setContent(salikLocation_entities.get(position));

                        Animation myAnimSlideIn = new TranslateAnimation(width, 0, 0, 0);
                        myAnimSlideIn.setFillAfter(true);
                        myAnimSlideIn.setFillBefore(true);
                        myAnimSlideIn.setDuration(400);
                        selected_center.hidemap(false);

                        container.setVisibility(View.VISIBLE);
                        container.startAnimation(myAnimSlideIn);

                        ChangeFragment surain = (ChangeFragment) SalikLocation_center.this;
                        surain.Replace(10, false);
                    }
                }
            });
            // Sets the notification badge at start-up; when there are no notifications, the
            // counter and bubble keep whatever visibility the layout gives them.
            try {
                notification_entities = CashUtils.GetNotificatios();

                if (notification_entities.size() > 0) {
                    empty_notif.setVisibility(View.GONE);
                } else
                    empty_notif.setVisibility(View.VISIBLE);

                notifbubble = (ImageView) contentView.findViewById(R.id.notifbubble);
                notification_counter = (TextView) contentView.findViewById(R.id.notification_counter);
                if (notification_entities.size() > 0) {
                    notification_counter.setText(notification_entities.size() + "");
                    notification_counter.setVisibility(View.VISIBLE);
                    notifbubble.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The footer is built here and again in onResume; any failure is only logged, so the
            // screen still opens without it.
            try {
                FooterController.newInstance(this, contentView).SetUpView_StaticFooter(contentView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Reports whether the whole string parses as a double; a non-numeric string returns false,
     * while null makes parseDouble throw a NullPointerException, which is not caught here.
     */
    boolean isDouble(String value) {
        boolean parsable = true;
        try {
            String number = value;
            Double.parseDouble(number);
        } catch (NumberFormatException e1) {
            parsable = false;
        }
        return parsable ? true : false;
    }

    /**
     * Both state callbacks reapply the locale saved in preferences to the application context.
     */
    @Override
    public void onSaveInstanceState(Bundle outState,
                                    PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hides the overlay shown behind the GPS prompt once that screen returns, whatever its
        // result.
        sshadow.setVisibility(View.GONE);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState,
                                       PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * Orders entries by numeric distance, so "2.5" sorts before "12.3", which a plain string
     * comparison would put after it. It parses far_from without a guard, so it is only applied to
     * entries already checked to be numeric.
     */
    public class CustomComparator implements Comparator<SalikLocation_Entity> {
        @Override
        public int compare(SalikLocation_Entity o1, SalikLocation_Entity o2) {

            return Double.valueOf(o1.getFar_from()).compareTo(Double.valueOf(o2.getFar_from()));
        }
    }

    /**
     * Loads the location data off the main thread. It appends to the activity's seven list fields
     * without clearing them, so running it a second time on the same activity would duplicate
     * every entry.
     */
    public class VehicleTask extends AsyncTask<String, String, ArrayList<SalikLocation_Entity>> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The check avoids calling show on a dialog that is already visible.
            if (!progressDialog.isShowing())
                progressDialog.show();

        }

        @Override
        protected ArrayList<SalikLocation_Entity> doInBackground(String... params) {


            // The file order must match the order of the lists added to d2Array below: file i is
            // read into list i.
            String[] place_fileNmaes = {"ASSETS/Client.txt", "ASSETS/Longitude.txt", "ASSETS/Lattitude.txt",
                    "ASSETS/Location.txt", "ASSETS/Emirate.txt", "ASSETS/Location_ar.txt", "ASSETS/Emirate_ar.txt"};
            ArrayList<ArrayList<String>> d2Array = new ArrayList<ArrayList<String>>();
            d2Array.add(clients);
            d2Array.add(longtitudes);
            d2Array.add(lattitudes);
            d2Array.add(locations);
            d2Array.add(emirates);
            d2Array.add(locations_ar);
            d2Array.add(emirates_ar);
            for (int i = 0; i < place_fileNmaes.length; i++) {
                BufferedReader reader;
                reader = null;
                try {
                    // Assets are decoded as Windows-1252, one location per line.
                    reader = new BufferedReader(new InputStreamReader(getResources().getAssets().open(place_fileNmaes[i]), Charset.forName("Cp1252")));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                int lineNUm = 0;
                String line;
                try {
                    // Every line, blank ones included, is appended, so the files stay aligned only
                    // if each has exactly one line per location.
                    while ((line = reader.readLine()) != null) {
                        d2Array.get(i).add(line);
                        lineNUm++;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (reader != null)
                        reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // ASSIGN it to the arrayList..
            ArrayList<SalikLocation_Entity> data = new ArrayList<SalikLocation_Entity>();

            // Client.txt sets the count, so every other file needs at least as many lines as it
            // does, or get(i) throws IndexOutOfBoundsException.
            for (int i = 0; i < clients.size(); i++) {
                // Coordinates go through cleanLocation before parsing; a value that still does not
                // parse makes Double.valueOf throw.
                double latitude2 = Double.valueOf(SalikLocation_Entity.cleanLocation(lattitudes.get(i)));
                double longitude2 = Double.valueOf(SalikLocation_Entity.cleanLocation(longtitudes.get(i)));

                Double distance = CaclulateDistance.getDistanceBetweenTwoPoints(latitude11, longitude11, latitude2, longitude2);
                // The distance is divided by 1000 and cut to one decimal place by keeping one
                // character after the last dot, which truncates rather than rounds: 12345.67
                // becomes "12.34567" and then "12.3".
                String far_from = String.valueOf(distance / 1000);
                far_from = far_from.substring(0, far_from.lastIndexOf(".") + 2);

                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // Any of these conditions replaces the number with the not-available text: GPS
                // provider off, no fix (latitude exactly 0.0), or a location latitude that prints
                // starting with N, as a NaN value prints "NaN".
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    far_from = getResources().getString(R.string.na_location);
                }
                if (latitude11 == 0.0) {
                    far_from = getResources().getString(R.string.na_location);
                }
                if (String.valueOf(latitude2).startsWith("N")) {
                    far_from = getResources().getString(R.string.na_location);
                }
                if (String.valueOf(latitude2).equalsIgnoreCase("N/A")) {
                    far_from = getResources().getString(R.string.na_location);
                }

                // Each entry keeps the raw coordinate strings, the English and Arabic location and
                // emirate text, and the distance label built above.
                data.add(new SalikLocation_Entity(clients.get(i), longtitudes.get(i), lattitudes.get(i), locations.get(i), emirates.get(i), locations_ar.get(i), emirates_ar.get(i), far_from));

            }


            return data;


        }


        @Override
        protected void onPostExecute(final ArrayList<SalikLocation_Entity> data) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            // Runs on the main thread, so the list and adapter can be touched directly.
            salikLocation_entities = data;

            final ArrayList<SalikLocation_Entity> temp = new ArrayList<SalikLocation_Entity>();
            final ArrayList<SalikLocation_Entity> notSorted = new ArrayList<SalikLocation_Entity>();
            for (int i = 0; i < data.size(); i++) {
                // Entries whose label parses as a number go into temp for sorting; entries holding
                // the not-available text go into notSorted.
                try {
                    // check if it is Nuber..
                    Double.parseDouble(data.get(i).getFar_from());
                    temp.add(data.get(i));
                } catch (NumberFormatException e) {
                    notSorted.add(data.get(i));
                }
            }
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Sorting nearest first happens only with GPS on and a fix present; otherwise the
            // numeric entries keep file order.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (latitude11 != 0.0) {
                    Collections.sort(temp, new CustomComparator());
                }

            }
            // salikLocation_entities and the adapter share temp, so the not-available entries
            // appended below also become part of salikLocation_entities.
            salikLocation_entities = temp;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Not-available entries are appended after the numeric ones, so locations
                    // without a distance always sort to the bottom. Called from the main thread,
                    // runOnUiThread runs this at once rather than queueing it.
                    temp.addAll(temp.size(), notSorted);
                    my_adapter = new test_list_adapter(SalikLocation_center.this, temp);
                    test_center_list.setAdapter(my_adapter);
                    my_adapter.notifyDataSetChanged();
                }
            });
            progressDialog.dismiss();
        }
    }


    /**
     * Shows name and distance per row. my_centers is the caller's list and is changed in place by
     * filter; arraylist is a private copy of the full set taken at construction and is the source
     * every filter works from.
     */
    private class test_list_adapter extends BaseAdapter {
        private Context context;
        public ArrayList<SalikLocation_Entity> arraylist;
        ArrayList<SalikLocation_Entity> my_centers;


        /**
         * The copy must be taken before any filtering, because filter clears my_centers, which is
         * the caller's list, and rebuilds it from this copy.
         */
        public test_list_adapter(Context context, ArrayList<SalikLocation_Entity> test_centers) {
            super();
            this.context = context;
            my_centers = test_centers;
            arraylist = new ArrayList<SalikLocation_Entity>();
            arraylist.addAll(test_centers);

        }


        public int getCount() {
            return my_centers.size();
        }

        public Object getItem(int position) {
            return my_centers.get(position);
        }

        /**
         * Giving every position its own view type means a recycled row view is only handed back
         * for the same position, so the language-specific row layout chosen at inflation is kept
         * for each row.
         */
        public int getViewTypeCount() {
            return getCount();
        }

        public int getItemViewType(int position) {
            return position;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * A row is inflated only when no recycled view is passed in; the Arabic or default row
         * layout is chosen from the saved locale preference at that moment.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                if (RTA.getSharePrefrenceLocale(this.context).equals("ar"))
                    convertView = inflater.inflate(R.layout.salik_topup_item_ar, null);
                else
                    convertView = inflater.inflate(R.layout.salik_topup_item, null);
            }
            context.getSharedPreferences(context.getPackageName(), 0);
            TextView center_name = (TextView) convertView.findViewById(R.id.center_name);
            TextView far_number = (TextView) convertView.findViewById(R.id.far_number);

            // Rows show the location text and the distance label exactly as built by VehicleTask,
            // including the not-available text.
            center_name.setText(my_centers.get(position).getLocation());
            far_number.setText(my_centers.get(position).getFar_from());


            return convertView;
        }


        /**
         * Case-insensitive substring match on the location text against the full snapshot: typing
         * "mall" keeps every entry whose location contains "Mall". An empty string restores every
         * entry in snapshot order.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            // Clearing and refilling my_centers in place keeps the activity's
            // salikLocation_entities, which is the same list, in step with what the ListView
            // shows.
            my_centers.clear();
            if (charText.length() == 0) {
                my_centers.addAll(arraylist);
            } else {
                for (SalikLocation_Entity wp : arraylist) {
                    if (wp.getLocation().toLowerCase(Locale.getDefault()).contains(charText)) {
                        my_centers.add(wp);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Any exception from super.onPause is swallowed so the foreground flag below is still cleared.
     */
    @Override
    protected void onPause() {
        try {
            super.onPause();
        } catch (Exception ex) {
        }
        RTA.Inforeground = false;
    }

    /**
     * Refreshes state that can change while the screen is away: the prompt overlay is hidden, and
     * the notification badge and footer are rebuilt.
     */
    @Override
    protected void onResume() {


        super.onResume();
        RTA.Inforeground = true;

        sshadow.setVisibility(View.GONE);


        // Same badge logic as the drawer-close handler; it uses the counter and bubble views found
        // in onCreate.
        try {
            notification_entities = CashUtils.GetNotificatios();
            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else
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
            ex.printStackTrace();
        }


        try {
            FooterController.newInstance(this, contentView).SetUpView_StaticFooter(contentView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Marks the app as in the foreground as soon as the activity becomes visible, ahead of
     * onResume.
     */
    @Override
    protected void onStart() {
        super.onStart();
        RTA.Inforeground = true;

    }


}
