/*
 * Shows the signed-in user's activity records, which arrive as a string extra named "data" and are
 * parsed into UserActivity_item models. The models are listed in a RecyclerView through
 * ExampleAdapter, and the list is re-filtered on each edit of the search field. The screen also
 * wires the header: home goes back to Dashboard1, the left drawer holds notifications and the
 * right drawer holds the menu. On tablets, four header buttons open PopoverView popups and tint
 * their icons until dismissed. The notification badge and empty state are read from CashUtils in
 * onCreate, in onResume and when the left drawer closes. onCreate inflates the layout before
 * super.onCreate but attaches it to main_view only afterwards, and ActivateMenu runs only once the
 * layout is attached.
 */
package com.cysaria.rtadubai.otherProjectScreens.user_activities;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.FilterType;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.otherProjectScreens.user_activities.utilsAnd_adapters.ExampleAdapter;
import com.cysaria.rtadubai.otherProjectScreens.user_activities.utilsAnd_adapters.models.UserActivity_item;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.rtaServicesUtils.RTA_service_item;

import java.util.ArrayList;
import java.util.List;

public class UserActivity extends Dashboard1 {
    private View v;
    private RecyclerView mRecyclerView;
    private ExampleAdapter mAdapter;
    private TextView notification_counter;
    private ImageView notifbubble;
    private ArrayList<Notification_item> notification_entities;
    protected int i;
    private LayoutInflater inflater;
    private RelativeLayout sub_menu;
    private RelativeLayout Personal_menu;
    private RelativeLayout setting_menu;
    private RelativeLayout more_info_menu, main_menu2;
    private TextView search_text;
    private ImageView icon_info, icon_personal, icon_setting, icon_mainMenu;
    private RelativeLayout sub_close_noti;
    private FrameLayout sub_notifmenu;
    /**
     * Full parsed list that every search starts from; after onCreate it is never reassigned, so
     * deleting search characters widens the result again.
     */
    private List<UserActivity_item> mModels;
    private FragmentTransaction fragmentTransaction;
    private LinearLayout linear1, linear2;

    public static ArrayList<RTA_service_item> All_service_items;
    private String responseList; // serialized extra
    TextView viewlast;
    private TextView numberofnotifications, noActivities;


    /**
     * Hides the soft keyboard for whichever view in the activity holds focus. When nothing is
     * focused, getCurrentFocus returns null and the resulting exception is swallowed, so the call
     * simply does nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);

        } catch (Exception e) {
        }
    }

    /**
     * Walks the view tree depth-first and gives every view that is not an EditText a touch
     * listener that hides the keyboard. Containers get the listener too and then recurse into
     * their children. For a layout holding a Button and an EditText, the layout and the Button are
     * hooked and the EditText is left alone. setOnTouchListener replaces any listener these views
     * already had.
     */
    @Override
    public void setupUI(View view) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(UserActivity.this);
                    // Returning false leaves the touch unconsumed, so clicks and scrolling on the
                    // view still work after the keyboard is hidden.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not applied until main_view
        // adopts it below. The tablet and mobile layouts must both define every id looked up later
        // in this class.
        inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (RTA.isTablet()) {
            v = inflater.inflate(R.layout.user_activity_parent_tab, null, false);
        } else {
            v = inflater.inflate(R.layout.user_activity_parent_mobile, null, false);
        }

        super.onCreate(savedInstanceState);
        // The inflated view joins the activity hierarchy only here; the activity-level
        // findViewById calls in ActivateMenu depend on this having happened first.
        main_view.addView(v);

        ActivateMenu();
        // Set up touch listener for non-text box views to hide keyboard.
        setupUI(v.findViewById(R.id.rel));

        viewlast = (TextView) v.findViewById(R.id.viewlast);
        noActivities = (TextView) v.findViewById(R.id.noActivities);

        // Makes this text view able to take focus in touch mode, including while the search field
        // is disabled.
        viewlast.setFocusable(true);
        viewlast.setFocusableInTouchMode(true);
        search_text = (TextView) v.findViewById(R.id.search_edit);

        search_text.setTypeface(Fonts.getTypeFace(this, "metanormal"));

        Fonts.getTypeFace(this, "metabold");


        try {
            responseList = getIntent().getStringExtra("data");
            if (responseList != null) {
                // If Parse throws, the outer catch replaces the models with an empty list and
                // disables search.
                mModels = UserActivity_item.Parse(responseList);
                /******
                 * Empty list
                 ****/
                try {
                    // The inner catch also shows the empty message when the size cannot be read.
                    if(mModels.size()>0)
                    {
                        noActivities.setVisibility(View.GONE);

                    }
                    else {
                        noActivities.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex)
                {
                    ex.printStackTrace();
                    noActivities.setVisibility(View.VISIBLE);
                }


            } else {
                System.out.println("tansaction ,  here is response list is nulll");
                // An empty list, not null, so the adapter and filter have something to iterate.
                // Search is disabled because there is nothing to match.
                mModels = new ArrayList<UserActivity_item>();

                noActivities.setVisibility(View.VISIBLE);
                search_text.clearFocus();
                search_text.setEnabled(false);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("tansaction ,  here is response Exception");
            mModels = new ArrayList<UserActivity_item>();
            noActivities.setVisibility(View.VISIBLE);
            search_text.clearFocus();
            search_text.setEnabled(false);
        }

        try{
            UserActivity parent =   this;
            // The footer is built here and rebuilt on every onResume; failures are only logged.
            FooterController footerController = FooterController.newInstance(parent , v);
            footerController.SetUpView_StaticFooter(v);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Fonts.getTypeFace(this, "metanormal");
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerView_activities);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created with mModels, the same list filter reads, so the first display
        // shows every parsed record.
        mAdapter = new ExampleAdapter(this, mModels);
        mRecyclerView.setAdapter(mAdapter);

        search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit and always filters the full mModels, not the rows
                // currently on screen.
                final List<UserActivity_item> filteredModelList = filter(mModels, s.toString());
                try {
                    mAdapter.animateTo(filteredModelList);
                    // Jumps to the top so the first match is visible after the list changes.
                    mRecyclerView.scrollToPosition(0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        try {
            // empty_notif is shown only when the cached notification list is empty. A failure here
            // skips the rest of this block, including the badge lookups below.
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());
            if (notification_entities.size() > 0) {
                System.out.println("shadowwwww here 1");
                empty_notif.setVisibility(View.GONE);

            } else {
                System.out.println("shadowwwww here 2");
                empty_notif.setVisibility(View.VISIBLE);
            }
            // The badge views are looked up only here; onResume and the left-drawer close handler
            // reuse these references.
            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);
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
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes both drawers when the screen is no longer visible, so it never returns with one
        // left open.
        mDrawerLayout.closeDrawers();
    }

    /**
     * Lower-cases the query, then tests each model against service name, amount and status, in
     * that order. The first field that contains the query sets the model's FilterType and marks it
     * as a query hit. Models matching no field are dropped. For example, the query "Paid" becomes
     * "paid"; a row with name "Parking", amount "100" and status "Paid" fails name and amount,
     * matches status, and is kept with FilterType.STATUS. The flags are set on the shared model
     * objects themselves, so they persist until the next filter run.
     */
    private List<UserActivity_item> filter(List<UserActivity_item> models, String query) {
        query = query.toLowerCase();
        final List<UserActivity_item> filteredModelList = new ArrayList<>();
        for (UserActivity_item model : models) {

            final String Name_text = model.getServiceName().toLowerCase();
            final String Amount_text = model.getAmount().toLowerCase();
            final String Status_text = model.getStatus().toLowerCase();

            // When the search box is cleared, every model is kept, reset to FilterType.NAME and
            // flagged as not a query hit.
            if (query.equalsIgnoreCase("")) {
                model.setFilterType(FilterType.NAME);
                model.setQuery(false);
                filteredModelList.add(model);
            } else if (Name_text.contains(query)) {
                model.setFilterType(FilterType.NAME);
                model.setQuery(true);
                filteredModelList.add(model);
            } else if (Amount_text.contains(query)) {
                model.setFilterType(FilterType.AMOUNT);
                model.setQuery(true);
                filteredModelList.add(model);
            } else if (Status_text.contains(query)) {
                model.setFilterType(FilterType.STATUS);
                model.setQuery(true);
                filteredModelList.add(model);
            }

        }
        return filteredModelList;
    }


    /**
     * Android calls this two-argument overload only for activities declared with persistableMode
     * persistAcrossReboots. It reapplies the locale stored in shared preferences.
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


    @Override
    protected void onPause() {
        super.onPause();
        // RTA.Inforeground is false between pause and the next onStart or onResume, which both set
        // it back to true.
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        // An exception from super.onResume is only logged, so the footer and badge refresh below
        // still run.
        try {
            super.onResume();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {

            UserActivity parent =   this;
            FooterController footerController = FooterController.newInstance(parent , v);
            footerController.SetUpView_StaticFooter(v);

        } catch (Exception eex) {
            eex.printStackTrace();
        }
        RTA.Inforeground = true;

        System.out.println("push , not in the resume  .....");
        try {
            // Reads the cache again on every resume, so the badge shows the cache's current size
            // rather than the value read in onCreate.
            notification_entities = CashUtils.GetNotificatios();
            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);

            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }

            // This step shows the counter and bubble, and hides them when the count falls to
            // zero, as the notification-drawer close handler does.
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
    }


    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground = true;
    }

    /**
     * Applies only on tablets. It binds the info, settings, personal and main-menu buttons so that
     * each opens a PopoverView keyed by its string and sized from RTA constants. Each popover is
     * anchored at the tapped button inside the root "rel" layout. The tapped button's icon is
     * tinted while its popover is open, and popoverViewDidDismiss resets all four icons.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {
            System.out.println("MadinatiPortrait.Apply_tablet_View :  used is tablet ");

            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            // main_menu is not declared in this class, so assigning it here also changes the view
            // that the right-drawer close handler clicks.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);
            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);


            more_info_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The "rel" root must be a RelativeLayout in both layouts, or this cast
                    // throws.
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel); // get root view
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), UserActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width.intValue(), RTA.popover_more_info_height.intValue()));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(UserActivity.this);
                    // Inside onClick the parameter v shadows the inflated-layout field v, so the
                    // popover is anchored at the tapped button.
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel); // get root view
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), UserActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width.intValue(), RTA.popover_settings_height.intValue()));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(UserActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            Personal_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel); // get root view
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), UserActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // Only the popup height depends on login state; logged-in users and guests
                    // share the same width.
                    if (RTA.loggedin)
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_loggedin.intValue()));
                    else
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_guest.intValue()));
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(UserActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            main_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel); // get root view
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), UserActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width.intValue(), RTA.popover_mainMenu_height.intValue()));
                    popoverView.setDelegate(UserActivity.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

        } else {
            System.out.println("MadinatiPortrait.Apply_tablet_View :  used is Mobile ");
        }


    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key always finishes the screen with the slide-down
        // animation. That includes the case where addFragment has pushed "frag2" onto the back
        // stack, which is not popped first.
        finish();
        overridePendingTransition(R.anim.slide_down, R.anim.bottom_out);
    }

    private void ActivateMenu() {
        // Home sets the dashboard pager index, opens Dashboard1 and finishes this screen, so it is
        // not left on the stack.
        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(UserActivity.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_down, R.anim.bottom_out);
                finish();
            }
        });

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        // Looked up on the activity rather than on v, so these views may sit outside the inflated
        // layout, as long as it is already attached.
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // Hides the close button and closes the notification drawer. onDrawerClosed hides the
        // button again for drawers closed by swiping.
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
            public void onClick(View v) {
                // The close button is visible only while the notification drawer is open.
                sub_close_noti.setVisibility(View.VISIBLE);

                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        sub_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the menu drawer with the shadow overlay and reports menuOpen(true);
                // closing that drawer reverses both in onDrawerClosed.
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

                // The drawer is identified by comparing its id with left_menu's; the left one gets
                // a notification analytics event and any other drawer gets the main-navigator
                // event.
                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");

                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {

                sub_close_noti.setVisibility(View.GONE);
                // Only the notification drawer triggers the badge refresh.
                if (drawerView.getId() == left_menu.getId()) {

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

                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    // On a tablet main_menu carries the listener from Apply_tablet_View, so
                    // closing the right drawer immediately opens the mainMenu popover.
                    main_menu.performClick();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Runs last, after the drawer listener is installed, and binds the tablet popovers against
        // the same inflated view.
        Apply_tablet_View();
    }

    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("click_add.popoverViewWillShow");
        // The shadow covers the screen while a popover is shown and is hidden again in
        // popoverViewDidDismiss.
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("click_add.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("click_add.popoverViewWillDismiss");

    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("click_add.popoverViewDidDismiss");
        // All four icons are reset because the dismiss callback is not tied to the button that
        // opened the popover.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);


    }


    /**
     * Replaces whatever is in the submit_done container without adding to the back stack.
     */
    protected void setFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.replace(R.id.submit_done, fragment);
        try {
            fragmentTransaction.commit();
        } catch (Exception ex) {
            // If commit throws, for example because state was already saved, the same replace is
            // rebuilt on a new transaction and committed allowing state loss. The change is then
            // applied, but it may be lost if the activity is restored.
            fragmentManager.beginTransaction().replace(R.id.submit_done, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Adds the fragment on top of submit_done with custom animations: right_in on enter, right_out
     * when popped, and defff for the other two slots. The transaction is recorded on the back
     * stack as "frag2".
     */
    protected void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.submit_done, fragment);
        fragmentTransaction.addToBackStack("frag2");
        try {
            fragmentTransaction.commit();
        } catch (Exception ex) {
            // The fallback repeats the same animations, add and back-stack entry on a new
            // transaction, committed allowing state loss.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out)
                    .add(R.id.submit_done, fragment)
                    .addToBackStack("frag2")
                    .commitAllowingStateLoss();
        }
    }
}
