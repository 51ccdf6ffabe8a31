/*
 * Shows a searchable list of vehicle test centres, each with its distance from the device, and
 * slides in a detail fragment when a row is tapped. onCreate builds the layout, reads the GPS
 * position into latitude11/longitude11, and starts VehicleTask. That task downloads the centres as
 * a JSON array, computes distances, sorts when a fix exists, and installs test_list_adapter. The
 * search box filters the adapter's list in place. The position field records whether the detail
 * fragment is showing; onBackPressed and Replace read and write it, and selected_center is created
 * once and then reused. The notification counter and bubble are refreshed from CashUtils on
 * create, on resume and when the left drawer closes.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.Test_center;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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

import com.cysaria.rtadubai.Interfaces.ChangeFragment;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.mStore.mStoreItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CaclulateDistance;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.ComingSoon;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;

public class Vehicle_test_center extends Dashboard1 implements ChangeFragment{

    /**
     * Holds the last transaction built by setFragment; addFragment uses its own local transaction
     * instead.
     */
    private FragmentTransaction fragmentTransaction;
    private TextView numberofnotifications;
    private FrameLayout sub_notifmenu;

    private ListView test_center_list;
    private ArrayList<test_center> test_centers;
    private test_list_adapter my_adapter;
    private EditText search_edit;
    /**
     * Screen size in pixels, read from the default display in onCreate; width is the distance the
     * detail container slides in and out.
     */
    int height;
    public static int width;
    private String title;
    private ProgressDialog progressDialog;
    /**
     * Static, so a value from an earlier instance survives; onCreate resets it to 0 before asking
     * GPSTracker. A value of 0 is treated as "no fix" when distances are computed and when
     * deciding whether to sort.
     */
    public static double latitude11=0;
    double longitude11=0;
    private FrameLayout container;
    private RelativeLayout sub_close_noti;
    private RelativeLayout sub_menu;
    private ImageView close;
    /**
     * Single detail fragment, created on the first row tap and then refilled through setContent
     * for later taps.
     */
    private view_test_center_fragment selected_center;
    /**
     * 0 while the list is showing and 1 while the detail container is showing; onBackPressed
     * branches on it.
     */
    private int position=0;
    private RelativeLayout main_menu2;

    private RelativeLayout more_info_menu, setting_menu, Personal_menu;
    private ImageView icon_info, icon_setting, icon_personal ,icon_mainMenu;
    private View contentView;


    private ArrayList <Notification_item> notification_entities;
    private TextView notification_counter;
    private ImageView notifbubble;


    /**
     * Any failure, such as getCurrentFocus returning null when no view has focus, is swallowed, so
     * calling this with nothing focused is a no-op.
     */
    public static void hideSoftKeyboard(Activity activity)
    {
        try
        {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Replaces whatever is in R.id.container without a back-stack entry. If commit throws (for
     * example IllegalStateException after the activity state was saved), a fresh transaction
     * repeats the replace with commitAllowingStateLoss, because a transaction that has already
     * failed to commit can't be committed again.
     */
    protected void setFragment(Fragment fragment)
    {
        FragmentManager manager = getSupportFragmentManager();
        fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.replace(R.id.container, fragment);
        try
        {
            fragmentTransaction.commit();
        }
        catch (Exception ex)
        {
            fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Adds the fragment over R.id.container with a slide-in from the right and a back-stack entry
     * named "frag2". On pop the fragment leaves with right_out. The catch path rebuilds the whole
     * transaction with the same animations and commits allowing state loss.
     */
    protected void addFragment(Fragment fragment)
    {

        FragmentManager mgr = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mgr.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.right_in,R.anim.defff,R.anim.defff,R.anim.right_out);
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack("frag2");
        try
        {
            fragmentTransaction.commit();
        }
        catch (Exception ex)
        {
            fragmentTransaction = mgr.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.right_in,R.anim.defff,R.anim.defff,R.anim.right_out);
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.addToBackStack("frag2");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    /**
     * Walks the view tree from the given root, so every view except EditTexts hides the keyboard
     * when touched. Returning false from onTouch leaves the event unconsumed, so clicks and
     * scrolls still reach the view. Any touch listener already set on those views is replaced.
     */
    @Override
    public void setupUI(View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if(!(view instanceof EditText))
        {
            view.setOnTouchListener(new View.OnTouchListener()
            {
                public boolean onTouch(View v, MotionEvent event)
                {
                    hideSoftKeyboard(Vehicle_test_center.this);
                    return false;
                }

            });
        }
        //If a layout container, iterate over children and seed recursion.
        if(view instanceof ViewGroup)
        {
            for(int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
            {
                View innerView = ((ViewGroup)view).getChildAt(i);
                // Recursion reaches nested layouts as well, so EditTexts inside groups are skipped
                // individually while their parents still get the listener.
                this.setupUI(innerView);
            }
        }
    }

    @Override
    public void Replace(int pos, boolean front) {
        if (pos==10){position=1;}
        else position=pos;
        if(pos==1)
        { addFragment(selected_center);}
    }

    @Override
    public void Replace(int pos, boolean front, UserVehicleItem ent) {}
    @Override
    public void Replace(boolean front, mStoreItem item) {}

    /**
     * With the detail showing, back slides the container right by the screen width over 300 ms,
     * then hides it and calls hidemap(true) on the fragment. The fragment stays in place for
     * reuse. Otherwise the activity finishes with a slide-down exit.
     */
    @Override
    public void onBackPressed() {
        if (position==1) {
            TranslateAnimation anim= new TranslateAnimation(0,width,0,0);
            anim.setFillAfter(true);
            anim.setFillBefore(true);
            anim.setDuration(300);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {

                    container.setVisibility(View.GONE);
                    selected_center.hidemap(true);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            container.startAnimation(anim);
            // Reset right away, before the animation ends, so a second back press during the slide
            // finishes the activity.
            position=0;}
        else
        {
            finish();
            overridePendingTransition(R.anim.defff, R.anim.bottom_out);
        }
    }

    /**
     * On tablets, wires the four header buttons to open a PopoverView over R.id.rel, each with its
     * own key string and size. The button's icon is tinted grey while the popover is open, and
     * popoverViewDidDismiss tints all four white again. On phones only a log line runs and the
     * icon fields stay unset.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {

            System.out.println("Vehicle_test_center.Apply_tablet_View :  used is tablet ");
            more_info_menu =  (RelativeLayout) contentView .findViewById (R.id.menu);
            setting_menu =  (RelativeLayout)   contentView .findViewById (R.id.settings);
            Personal_menu =  (RelativeLayout)  contentView.findViewById (R.id.personal_menu);
            main_menu =  (RelativeLayout)  contentView.findViewById (R.id.main_menu);

            icon_info = (ImageView) contentView.findViewById (R.id.icon_info);
            icon_personal = (ImageView) contentView.findViewById (R.id.icon_personal);
            icon_setting = (ImageView)  contentView.findViewById (R.id.icon_setting);
            icon_mainMenu = (ImageView) contentView.findViewById (R.id.icon_mainMenu);
            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout inView =(FrameLayout) findViewById(R.id.rel);
                    PopoverView pop = new PopoverView("info",getSupportFragmentManager(), Vehicle_test_center.this, RTA.getContext(), R.layout.popover_moreinfo);
                    pop.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width.intValue(), RTA.popover_more_info_height.intValue()));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.setDelegate(Vehicle_test_center.this);
                    pop.showPopoverFromRectInViewGroup(inView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout inView =(FrameLayout) findViewById(R.id.rel);
                    PopoverView pop = new PopoverView("setting",getSupportFragmentManager(), Vehicle_test_center.this, RTA.getContext(), R.layout.popover_moreinfo);
                    pop.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width.intValue(), RTA.popover_settings_height.intValue()));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));

                    pop.setDelegate(Vehicle_test_center.this);
                    pop.showPopoverFromRectInViewGroup(inView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout inView =(FrameLayout) findViewById(R.id.rel);
                    PopoverView pop = new PopoverView("personal",getSupportFragmentManager(), Vehicle_test_center.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // The personal popover is taller or shorter depending on RTA.loggedin; the
                    // width is the same either way.
                    if(RTA.loggedin) {pop.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_loggedin.intValue()));}
                    else {pop.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_guest.intValue()));}
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.setDelegate(Vehicle_test_center.this);
                    pop.showPopoverFromRectInViewGroup(inView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout inView =(FrameLayout) findViewById(R.id.rel);
                    PopoverView pop = new PopoverView("mainMenu",getSupportFragmentManager(), Vehicle_test_center.this, RTA.getContext(), R.layout.popover_moreinfo);
                    pop.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width.intValue(), RTA.popover_mainMenu_height.intValue()));
                    pop.setDelegate(Vehicle_test_center.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.showPopoverFromRectInViewGroup(inView, PopoverView.getFrameForView(v), 1, true);
                }
            });

        }
        else{

            System.out.println("Vehicle_test_center.Apply_tablet_View :  used is Mobile ");

        }
    }

    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("Vehicle_test_center.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("Vehicle_test_center.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("Vehicle_test_center.popoverViewWillDismiss");
    }

    /**
     * Resets all four icons at once rather than only the one that opened, since the popover
     * instance does not say which button it came from.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("Vehicle_test_center.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }


    /**
     * Order matters here. contentView must be inflated and added to main_view before any
     * findViewById on it. The display width is read before any slide animation can run. latitude11
     * is reset before the GPS read, and the GPS read happens before VehicleTask starts, because
     * the background task computes distances from those fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Tablets get a separate layout that contains the popover header buttons bound in
        // Apply_tablet_View.
        if (RTA.isTablet()) {
             contentView = inflater.inflate(R.layout.activity_vehicle_test_center_tab, null, false);
        } else {
             contentView = inflater.inflate(R.layout.activity_vehicle_test_center, null, false);
        }
        main_view.addView(contentView);
        Display display =getWindowManager().getDefaultDisplay();
        Point size =new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
        latitude11=0;
        sshadow=(RelativeLayout)contentView.findViewById(R.id.sshadow);

        RelativeLayout home =(RelativeLayout) contentView.findViewById (R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going home sets the pager index and starts Dashboard1 afresh, then finishes this
                // screen so it is not left on the back stack.
                RTA.pager_index=RTA.index_Dashboard_fra;
                Intent i=new Intent(Vehicle_test_center.this,Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }
        });

        setupUI(contentView.findViewById(R.id.rel));

        search_edit=(EditText)contentView.findViewById(R.id.search_edit);
        shadow = (RelativeLayout) contentView.findViewById (R.id.shadow);
        container =(FrameLayout)contentView.findViewById(R.id.container);
        sub_notifmenu =(FrameLayout) findViewById(R.id.notifmenu);


        shadow =(RelativeLayout)contentView.findViewById(R.id.shadow);

        LocationManager lm = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);
        // When the GPS provider is off, a ComingSoon screen is opened after one second with link
        // "2" and request code 15, and sshadow dims this screen behind it. onActivityResult and
        // onResume hide sshadow again. The list still loads in that case, with every distance
        // shown as the na_location text.
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            System.out.println("the gpd is not enabled . . . .");
            Handler han=new Handler();
            han.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent i=new Intent(Vehicle_test_center.this,ComingSoon.class);
                    i.putExtra("link","2");
                    startActivityForResult(i,15);
                    overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                    sshadow.setVisibility(View.VISIBLE);
                }
            },1000);


        }




        search_edit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s,int start,int count,int after){}
            @Override
            public void onTextChanged(CharSequence s,int start,int before,int count){}
            @Override
            public void afterTextChanged(Editable s)
            {
                try
                {
                    // Lower-cased with the default locale; filter lower-cases again, so the match
                    // is case-insensitive either way.
                    String text = search_edit.getText().toString().toLowerCase(Locale.getDefault());
                    my_adapter.filter(text);
                    if (text.length() == 0)
                    {
                        my_adapter.filter("");
                    }
                }
                catch(Exception ex){}
            }
        });


        // Overlay shown while the notification drawer is open; tapping it closes the left drawer
        // and hides itself.
        sub_close_noti=(RelativeLayout)contentView.findViewById(R.id.closenotimenu);

        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });

        sub_menu=(RelativeLayout)findViewById(R.id.menu);

        // The notification button opens the left drawer and the menu button opens the right one;
        // onDrawerClosed uses left_menu's id to tell them apart.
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
                // Each drawer pushes its own GTM event on open: "Notification" for the left drawer
                // and "My Dashboards" for the right one.
                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                sub_close_noti.setVisibility(View.GONE);

                // Closing the notification drawer re-reads the cached notifications, since the
                // user may have cleared some. When the count is zero, empty_notif is shown and the
                // counter and bubble are hidden; otherwise the counter shows the count, for
                // example "3".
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
                    // Closing the right drawer clears the menu-open flag, removes the shadow set
                    // when it opened, and fires main_menu's click handler.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        Apply_tablet_View();



        // Shown before the download starts and dismissed at the end of VehicleTask.onPostExecute.
        progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();


        // Read once here; distances are not refreshed if the device moves while the screen is
        // open.
        GPSTracker gps = new GPSTracker(this);

        latitude11 = gps.getLatitude();
        longitude11 = gps.getLongitude();


        close=(ImageView)contentView.findViewById(R.id.exit_buttom_renew);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.defff, R.anim.right_out);
            }
        });

        CustomFontTextView title=(CustomFontTextView)contentView.findViewById (R.id.green_calc_text);

        // For the Arabic locale the title moves to the right edge and the close button to the
        // left. The opposing rule is cleared first with a 0 anchor, because a view holding both
        // ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT would stretch across the parent.
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)title.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)close.getLayoutParams();
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
            params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        }


        test_center_list = (ListView)contentView.findViewById(R.id.test_center_list);








        try
        {
            // The list is empty until this task finishes. A failure to start it shows the generic
            // error popup.
            VehicleTask task = new VehicleTask();
            task.execute();
        }
        catch (Exception ex)
        {
            PopUp.uiShowError_Portraite(this,"","");
        }


        test_center_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long ids) {
                // The first tap builds the fragment and adds it through Replace(1). Later taps
                // refill the same fragment, make the container visible, and slide it in from the
                // right over 400 ms, then call Replace(10) so nothing is added twice.
                if (selected_center==null){
                    System.out.println("track ,  Vehicle_test_center.onItemClick , 1");
                    // test_centers is the same list object the adapter filters in place, so the
                    // tapped position indexes the filtered rows. For example, tapping row 0 after
                    // searching picks the first match, not the first centre overall.
                    selected_center=new view_test_center_fragment(test_centers.get(position));

                    Replace(1,false);
                }
                else {
                    System.out.println("track ,  Vehicle_test_center.onItemClick , 2");
                    selected_center.setContent(test_centers.get(position));
                    TranslateAnimation anim= new TranslateAnimation(width,0,0,0);
                    anim.setFillAfter(true);
                    anim.setFillBefore(true);
                    anim.setDuration(400);
                    selected_center.hidemap(false);
                    container.setVisibility(View.VISIBLE);
                    container.startAnimation(anim);
                    Replace(10,false);
                }

            }
        });
        // Same counter logic as onDrawerClosed, except that when the cache is empty the counter
        // and bubble keep their layout visibility. notifbubble and notification_counter are looked
        // up inside this try, so they stay null if GetNotificatios throws, and the later refreshes
        // then fail into their own catch blocks.
        try {
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());
            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }

            notifbubble = (ImageView) contentView.findViewById(R.id.notifbubble);
            notification_counter = (TextView) contentView.findViewById(R.id.notification_counter);
            if (notification_entities.size() > 0) {
                System.out.println("push , not and size 1: " + notification_entities.size());
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else {
                System.out.println("push , not and size 2: " + notification_entities.size());
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        try {
            // The footer is set up here and again on every onResume.
            FooterController controller = FooterController.newInstance(this, contentView);
            controller.SetUpView_StaticFooter(contentView);
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sshadow.setVisibility(View.GONE);
    }

    /**
     * Downloads and parses the centre list off the main thread and hands it to onPostExecute,
     * which sorts it and installs the adapter. It reads latitude11 and longitude11, which onCreate
     * fills before calling execute.
     */
    public class VehicleTask extends AsyncTask<String, String, ArrayList<test_center>> {

        @Override
        protected ArrayList<test_center> doInBackground(String... params) {

            ServiceCall sh = new ServiceCall();

            // Making a request to url and getting response
            String url = "http://centers.example/vtc_api/v1/vehicle-test-centers";
            // The response is expected to be a JSON array of objects with string fields for
            // coordinates, names, locations and timings; anything else fails in the parse below.
            String jsonString = sh.getJSONString(url);
            ArrayList<test_center> data = new ArrayList<test_center>();
            try {
                JSONArray json_centers = new JSONArray(jsonString);
                for (int i=0;i<json_centers.length();i++){
                    double lat = Double.valueOf(json_centers.getJSONObject(i).getString("latitude"));
                    double longi = Double.valueOf(json_centers.getJSONObject(i).getString("longitude"));
                     // The distance result is divided by 1000 and turned into a string. For
                     // example, a result of 12345.6 becomes "12.3456".
                     String locTemp = String.valueOf(CaclulateDistance.getDistanceBetweenTwoPoints(Double.valueOf(latitude11), Double.valueOf(longitude11), Double.valueOf(lat), Double.valueOf(longi))/1000);

                    // Keeps everything up to one digit after the last dot, which truncates rather
                    // than rounds. For example, "12.3456" has its dot at index 2, so substring(0,
                    // 4) gives "12.3", and "12.39" also gives "12.3".
                    String loc = locTemp.substring(0 , locTemp.lastIndexOf(".")+2);
                    LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
                    // The number is replaced by the na_location text when GPS is off or there is
                    // no fix (latitude11 == 0). In those cases the numeric distance would be
                    // measured from 0,0.
                    if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        loc = getResources().getString(R.string.na_location);}
                    if (latitude11==0){
                        loc = getResources().getString(R.string.na_location);
                    }
                    // For Hindi the name, location and timings come from the _hi fields; every
                    // other locale uses the plain fields. The Arabic fields are passed in both
                    // cases. Note that location_ar is passed before the non-Arabic location.
                    if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
                        data.add(new test_center(json_centers.getJSONObject(i).getString("center_hi"),json_centers.getJSONObject(i).getString("center_ar"),json_centers.getJSONObject(i).getString("location_ar"),json_centers.getJSONObject(i).getString("location_hi"),loc, json_centers.getJSONObject(i).getString("timings_hi") , json_centers.getJSONObject(i).getString("timings_ar"), String.valueOf(lat), String.valueOf(longi)));
                    }
                    else{
                    data.add(new test_center(json_centers.getJSONObject(i).getString("center"),json_centers.getJSONObject(i).getString("center_ar"),json_centers.getJSONObject(i).getString("location_ar"),json_centers.getJSONObject(i).getString("location"),loc, json_centers.getJSONObject(i).getString("timings") , json_centers.getJSONObject(i).getString("timings_ar"), String.valueOf(lat), String.valueOf(longi)));
                } }
                System.out.println("the vehicles ,  " + data.toString());
            } catch (Exception e) {
                // Any network or parse error lands here, and the entries parsed before the failure
                // are still returned. A bad fifth object, for example, leaves a list of four
                // centres, and an unparseable response leaves an empty list.
                PopUp.uiShowError_Portraite(Vehicle_test_center.this,"","");
            }
            return data;
        }



        @Override
        protected void onPostExecute(ArrayList<test_center> test_centersIN)
        {
                // Sorting with Vehicle_comparator happens only when a real fix exists; without one
                // every entry carries the same placeholder text. It has to run before the adapter
                // is built, because the adapter snapshots the order for its unfiltered copy.
                test_centers = test_centersIN;
                LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
                    if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && latitude11 != 0) {

                        Collections.sort(test_centers, new Vehicle_comparator());
                    }

            try
            {
                // onPostExecute already runs on the main thread, so runOnUiThread runs this block
                // immediately rather than queueing it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        my_adapter =new test_list_adapter(Vehicle_test_center.this, test_centers);
                        test_center_list.setAdapter(my_adapter);
                        my_adapter.notifyDataSetChanged();
                    }
                });
            }
            catch (Exception ex)
            {
                PopUp.uiShowError_Portraite(Vehicle_test_center.this,"","");
            }
            // Dismissed after the adapter is set; on an empty or partial list the dialog still
            // closes.
            progressDialog.dismiss();
        }

    }

    /**
     * Keeps two lists. my_centers is the caller's list itself and is what the rows show. arraylist
     * is a copy of the full list taken at construction and is the source every filter reads from.
     */
    private class test_list_adapter extends BaseAdapter
    {
        private Context context;
        public ArrayList<test_center> arraylist;
        ArrayList<test_center> my_centers;

        public test_list_adapter(Context context, ArrayList<test_center> test_centers)
        {
            this.context=context;
            // Not copied: filter clears and refills this same list, which is also
            // Vehicle_test_center.test_centers.
            my_centers = test_centers;
            arraylist = new ArrayList<>();
            arraylist.addAll(test_centers);
        }

        @Override
        public int getCount()
        {
            return my_centers.size();
        }

        @Override
        public Object getItem(int position)
        {
            return my_centers.get(position);
        }

        /**
         * Each position is given its own view type, so a recycled convertView only ever comes from
         * the same position. With 5 rows there are 5 types, and row 3 is rebuilt only from an
         * earlier row 3 view. Math.max keeps the count at least 1 for an empty list, since the
         * framework expects at least one type.
         */
        @Override
        public int getViewTypeCount() {
            return Math.max(1, getCount());
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; item clicks are resolved by position instead.
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // English, Russian and Hindi share the left-to-right row layout; every other
                // locale gets the _ar layout. The text branch below uses the same test, so layout
                // and fields always match.
                if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

                    convertView = inflater.inflate(R.layout.list_item_testcenter, null);
                }else {
                    convertView = inflater.inflate(R.layout.list_item_testcenter_ar, null);
                }
            }

            TextView name_Text = (TextView) convertView.findViewById(R.id.center_name);
            TextView details_Text = (TextView) convertView.findViewById(R.id.location);
            TextView far_number_Text = (TextView) convertView.findViewById(R.id.far_number);

            if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                name_Text.setText(my_centers.get(position).getCenter_name());
                details_Text.setText(my_centers.get(position).getLocation_details());
            }else {
                name_Text.setText(my_centers.get(position).getCenter_name_ar());
                details_Text.setText(my_centers.get(position).getLocation_details_ar());
            }
            // The distance text is the same for every locale: a number such as "12.3" or the
            // na_location string.
            far_number_Text.setText(my_centers.get(position).getFar_from());
            return convertView;
        }

        /**
         * Rebuilds my_centers from the full copy in arraylist. An empty query restores every
         * centre; otherwise only centres whose name contains the query are kept, checking the
         * English name for en/ru/hi and the Arabic name for other locales. For example, the query
         * "al" keeps any name containing "Al" or "al" in its original order.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            my_centers.clear();
            if (charText.length() == 0) {
                my_centers.addAll(arraylist);
            }
            else
            {
                for (test_center wp : arraylist)
                {
                    if (RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                        if (wp.getCenter_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                            my_centers.add(wp);
                        }
                    }else {
                        if (wp.getCenter_name_ar().toLowerCase(Locale.getDefault()).contains(charText)) {
                            my_centers.add(wp);
                        }
                    }
                }
            }
            // The list view redraws with the new contents; the click handler reads the same
            // filtered list.
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // RTA.Inforeground is false while paused and is set back to true in onStart and onResume.
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also clears the dim left by the GPS prompt when returning without a result.
        sshadow.setVisibility(View.GONE);
        RTA.Inforeground = true;
        System.out.println("push , not in the resume  .....");


        try {
        // The counter and bubble are shown again when notifications exist, and hidden when the
        // cache is empty.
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
    }

    catch (Exception ex) {
        System.out.println("push , exception ...");
        ex.printStackTrace();
    }



        try {
            // Rebuilt on each resume.
            FooterController.newInstance(this, contentView).SetUpView_StaticFooter(contentView);
        }
        catch (Exception e){
           e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        // Sets the flag before onResume so it is already true while the activity becomes visible.
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground = true;

    }
}
