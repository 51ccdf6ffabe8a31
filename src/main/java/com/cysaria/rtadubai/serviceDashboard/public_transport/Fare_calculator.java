/*
 * Activity that shows the fare calculator inside the Dashboard1 shell with its menu and
 * notification drawers. onCreate inflates the screen into main_view, wires both drawers and places
 * Fare_calculator_fragment in the container through setFragment. Replace(1, ...) adds the
 * get_marker_fra map fragment on top with a back stack entry and sets position to 1. onBackPressed
 * then pops it and copies any picked station names from the public static fields into the
 * calculator's text fields; at position 0 it finishes instead. The notification count is re-read
 * from CashUtils on create, on resume and whenever the notification drawer closes.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;

import java.util.ArrayList;

public class Fare_calculator extends Dashboard1 implements ChangeFragment {

    RelativeLayout sub_menu;
    RelativeLayout sub_close_noti;
    FrameLayout sub_notifmenu;

    FragmentTransaction fragmentTransaction;

    /**
     * Set to "first" on every onCreate; being static, it outlives this activity instance.
     */
    public static String selected_text;

    public static boolean locked = false;
    public static boolean locked1 = false;
    /**
     * Cleared by Replace before the map pager is reset to its first page.
     */
    public static boolean reloaded = false;
    public static boolean came_from_map = false;
    public static boolean came_from_map2 = false;

    /**
     * Static coordinate strings, reset to empty at each onCreate so a new screen starts with no
     * picked points.
     */
    public static String fromlat;
    public static String fromlong;
    public static String tolat;
    public static String tolong;

    /**
     * Both start as the fare_calc_start text, which onBackPressed treats as nothing picked; any
     * other value is copied into the calculator fields.
     */
    public static String start_station;
    public static String Distination_station;

    /**
     * Created once per onCreate and reused by every Replace(1, ...), so its map_pager survives
     * between visits.
     */
    get_marker_fra get_marker_fragment;

    Fare_calculator_fragment fare_calculator_fragment1;



    /**
     * 0 while the calculator is showing, 1 while the marker fragment is on top; onBackPressed
     * branches on it.
     */
    private int position = 0;

    private LayoutInflater inflater;

    private TextView numberofnotifications;

    /**
     * Looked up only inside onCreate's try block, after the first notification read.
     */
    private TextView notification_counter;
    private ImageView notifbubble;

    private ArrayList<Notification_item> notification_entities;






    @SuppressLint({"WrongConstant", "ResourceAsColor"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // main_view, mDrawerLayout, shadow, empty_notif, left_menu and main_menu are inherited
        // from Dashboard1, not declared here.
        super.onCreate(savedInstanceState);

        fromlat = "";
        fromlong = "";
        tolat = "";
        tolong = "";

        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent and attached by hand to main_view below.
        View v = inflater.inflate(R.layout.activity_fare_calculator, null, false);
        selected_text = "first";
        main_view.addView(v);

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        // Searched in the whole activity hierarchy, unlike the views found through v.
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);

        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                // Drawer gravity 3 is Gravity.LEFT, the notification pane; 5 (Gravity.RIGHT) opens
                // the main menu.
                mDrawerLayout.closeDrawer(3);
            }
        });


        get_marker_fragment = new get_marker_fra();

        start_station = this.getResources().getString(R.string.fare_calc_start);

        Distination_station = this.getResources().getString(R.string.fare_calc_start);


        sub_menu = (RelativeLayout) findViewById(R.id.menu);
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(3);
            }
        });

        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(5);
                shadow.setVisibility(View.VISIBLE);
                // Paired with onMenuOpen.menuOpen(false) in onDrawerClosed, so listeners see open
                // and close in turn.
                RTA.onMenuOpen.menuOpen(true);
            }
        });


        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {


                // The drawers are told apart by id: left_menu is the notification pane, and any
                // other drawer counts as the main menu.
                if (drawerView.getId() == left_menu.getId()) {


                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");


                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }

            }


            @Override
            public void onDrawerClosed(View drawerView) {


                // The close overlay is hidden whichever drawer closed.
                sub_close_noti.setVisibility(View.GONE);


                if (drawerView.getId() == left_menu.getId()) {

                    System.out.println("push , not in the notification closed   .....");

                    try {

                        // Re-reads cached notifications so the empty placeholder and the bubble
                        // match the count; for example, 3 items hides the placeholder and shows
                        // "3", and 0 shows the placeholder and hides the bubble.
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
                    // Reverses the open path: the menu listener gets false, the shadow is hidden
                    // and a click on main_menu is simulated.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        fare_calculator_fragment1 = new Fare_calculator_fragment();

        // Replaced without a back stack entry, so it stays beneath anything addFragment puts on
        // top.
        setFragment(fare_calculator_fragment1);

        try {

            notification_entities = CashUtils.GetNotificatios();

            System.out.println("push , not and size : " + notification_entities.size());

            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }


            // These views are found only after the count has been read; if GetNotificatios throws,
            // the catch skips them.
            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);


            if (notification_entities.size() > 0) {
                System.out.println("push , not and size 1: " + notification_entities.size());
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else {
                // With no notifications, the counter and bubble keep whatever visibility the
                // layout gives them.
                System.out.println("push , not and size 2: " + notification_entities.size());

            }


        } catch (Exception ex) {

            ex.printStackTrace();

        }
    }

    /**
     * Replaces the container content without a back stack entry. If commit throws, for example
     * after the state has been saved, the replace is redone on a new transaction committed
     * allowing state loss.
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
     * Stacks a fragment over the container with slide animations and the back stack entry "frag2",
     * so the calculator stays underneath. If commit throws, the same add is rebuilt on a new
     * transaction and committed allowing state loss.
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
        } catch (Exception e) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.addToBackStack("frag2");
            fragmentTransaction.commitAllowingStateLoss();
        }


    }




    /**
     * Only pos 1 does anything; front is ignored. The marker fragment is added on top and position
     * becomes 1 so that back returns to the calculator.
     */
    @Override
    public void Replace(int pos, boolean front) {
        this.position = pos;
        if (position == 1) {
            System.out.println("marker , replace with the get marker fragmnet  ");

            // map_pager is non-null only once the fragment has been shown before; it is then sent
            // back to page 0.
            if (get_marker_fragment.map_pager != null) {
                System.out.println("marker , change the pager item");
                reloaded = false;
                get_marker_fragment.map_pager.setCurrentItem(0);
            }

            addFragment(get_marker_fragment);

        }

    }

    /**
     * No-op; this screen reacts only to the two-argument Replace.
     */
    @Override
    public void Replace(int pos, boolean front, UserVehicleItem userVehicleItem) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any open drawer when the activity leaves view, which also fires onDrawerClosed.
        mDrawerLayout.closeDrawers();
    }



    @Override
    public void onBackPressed() {
        if (this.position == 1) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.remove(get_marker_fragment);
            // Popping undoes addFragment's back stack entry, which removes the marker fragment and
            // shows the calculator again.
            fragmentManager.popBackStack();
            position = 0;



            // A station chosen on the map differs from the fare_calc_start text and is copied into
            // the start field. Focus moves to focus_here, and both dropdowns are dismissed so the
            // suggestion list that setText may open is closed.
            if (!start_station.toString().equals(this.getResources().getString(R.string.fare_calc_start))) {
                this.fare_calculator_fragment1.select_text_result_start.setText(start_station);
                this.fare_calculator_fragment1.focus_here.requestFocus();
                this.fare_calculator_fragment1.focus_here.setFocusable(true);
                this.fare_calculator_fragment1.select_text_result_dist.dismissDropDown();
                this.fare_calculator_fragment1.select_text_result_start.dismissDropDown();

            }

            // Same handling for the destination field.
            if (!Distination_station.toString().equals(this.getResources().getString(R.string.fare_calc_start))) {
                this.fare_calculator_fragment1.select_text_result_dist.setText(Distination_station);
                this.fare_calculator_fragment1.focus_here.requestFocus();
                this.fare_calculator_fragment1.focus_here.setFocusable(true);
                this.fare_calculator_fragment1.select_text_result_dist.dismissDropDown();
                this.fare_calculator_fragment1.select_text_result_start.dismissDropDown();
            }

        } else {
            // At position 0, back leaves the screen with the slide-out exit animation.
            finish();
            overridePendingTransition(R.anim.defff, R.anim.right_out);
        }


    }

    /**
     * No-op; store items are not handled on this screen.
     */
    @Override
    public void Replace(boolean front, mStoreItem mdata) {

    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Reapplies the locale stored in shared preferences to the application context after state
        // is saved.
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
        // RTA.Inforeground is false between onPause and the next onStart or onResume.
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        RTA.Inforeground = true;

        System.out.println("push , not in the resume  .....");

        try {


            // Repeats the drawer-close refresh so the bubble shows notifications that arrived
            // while the screen was away.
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
    }


    @Override
    protected void onStart() {
        super.onStart();

        System.out.println("push , not onStart true");

        RTA.Inforeground = true;
    }


}
