/*
 * Shows an accessibility options screen on top of the dashboard activity it extends. Tapping the
 * general row opens the system accessibility settings, and the app restarts when the user comes
 * back. onCreate inflates a phone or tablet layout into the inherited main_view and wires the left
 * notification drawer, the right menu drawer, the home button and the footer. On tablets it also
 * wires four header buttons that open popovers, and this activity acts as their delegate for the
 * shadow and icon tint. The notification count is read from CashUtils on create, on resume and
 * whenever the left drawer closes, and RTA's static flags track foreground and settings state.
 */
package com.cysaria.rtadubai.rightMenu.settingsMenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;

import java.util.ArrayList;

/**
 * Fields used below but not declared here (mDrawerLayout, shadow, main_view, main_menu, left_menu,
 * empty_notif, onMenuOpen) come from the Dashboard1 superclass, and the popoverView callbacks
 * override its delegate methods.
 */
public class Accessibity_options extends Dashboard1 {
    RelativeLayout general_lay;

    FrameLayout sub_notifmenu;
    /**
     * Reloaded from the cache on create, on resume and when the left drawer closes; its size sets
     * the counter text and whether the bubble shows.
     */
    private ArrayList<Notification_item> notification_entities;
    private TextView notification_counter;
    private ImageView notifbubble;
     RelativeLayout home;
    private TextView numberofnotifications;
    boolean resume_activate;

    RelativeLayout  sub_menu  ,sub_close_noti ;


    private LayoutInflater inflater;
    private View v;


    private RelativeLayout more_info_menu, setting_menu, Personal_menu;
    private ImageView icon_info, icon_setting, icon_personal, icon_mainMenu;

    private RelativeLayout main_menu2;
    @Override
    public void onDetachedFromWindow() {

        super.onDetachedFromWindow();

    }

    /**
     * Only on tablets: looks up the four header buttons in v and makes each open its own
     * PopoverView, anchored at the tapped button inside R.id.rel. Each click greys that button's
     * icon, and popoverViewDidDismiss turns the icons white again. On phones nothing is wired and
     * only a log line is printed.
     */
    private void Apply_tablet_View(){
        if( RTA.isTablet() )
        {
            System.out.println("Accessibity_options.Apply_tablet_View :  used is tablet ");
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

                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
                    // The first argument picks which menu the shared popover_moreinfo layout
                    // shows, and the size comes from per-menu constants in RTA.
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), Accessibity_options.this, RTA.getContext() , R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width ,RTA.popover_more_info_height ));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Accessibity_options.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), Accessibity_options.this, RTA.getContext() , R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height ));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Accessibity_options.this);

                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), Accessibity_options.this, RTA.getContext() , R.layout.popover_moreinfo);

                    // The personal popover takes one of two heights from RTA, because the
                    // logged-in and guest versions of that menu differ.
                    if (RTA.loggedin)
                    {popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin ));}
                    else
                    {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest ));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Accessibity_options.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
                PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), Accessibity_options.this, RTA.getContext() , R.layout.popover_moreinfo);

                popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width , RTA.popover_mainMenu_height ));
                popoverView.setDelegate(Accessibity_options.this);
                icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
            }
            });

                }
            else{
            System.out.println("Accessibity_options.Apply_tablet_View :  used is Mobile ");
        }

    }

    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("Accessibity_options.popoverViewWillShow");
        // The shadow dims the screen behind an open popover; popoverViewDidDismiss hides it again.
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("Accessibity_options.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("Accessibity_options.popoverViewWillDismiss");
    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("Accessibity_options.popoverViewDidDismiss");
        // All four icons are reset, so the code does not need to track which button opened the
        // popover that just closed.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflated before super.onCreate, with the tablet or phone layout chosen by
        // RTA.isTablet(). The view is added to main_view only after the superclass has run.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if( RTA.isTablet() ){
            v = inflater.inflate(R.layout.activity_accessibity_options_tab, null, false);
        }else{
            v = inflater.inflate(R.layout.activity_accessibity_options, null, false);
        }

        super.onCreate(savedInstanceState);
        home = (RelativeLayout) v.findViewById(R.id.home);
        // Cleared here, set true in onPause, and cleared again in finish and Restart_app.
        RTA.setting_intent= false;

        main_view.addView(v);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        general_lay = (RelativeLayout) v.findViewById(R.id.general_lay);
        // Found through the activity's view tree, which includes v because v was added to
        // main_view above.
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);

        // The close strip is visible only while the notification drawer is open. It is shown when
        // that drawer opens and hidden here or in onDrawerClosed.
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
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);

            }
        });
        // Opening the right menu also shows the shadow and reports the open state to
        // RTA.onMenuOpen; the else branch of onDrawerClosed undoes both.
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

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                sub_close_noti.setVisibility(View.GONE);
                // The left drawer holds notifications, so closing it recounts them, because items
                // may have changed while it was open. Any other drawer is the right menu: closing
                // it hides the shadow, reports the menu closed and clicks main_menu in code, which
                // on tablets opens the main-menu popover.
                if (drawerView.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");
                    try {

                        notification_entities = CashUtils.GetNotificatios();
                        // Example: with 3 cached notifications the empty hint hides, the counter
                        // reads "3", and counter and bubble show. With 0, the hint shows and both
                        // are hidden.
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

                    main_menu.performClick();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Runs after the drawer listener is attached. The right-drawer close path clicks
        // main_menu, and this call sets that button's tablet listener.
        Apply_tablet_View();

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the pager to the dashboard page before starting Dashboard1. finish then
                // removes this screen so Back does not return to it.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(Accessibity_options.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }
        });
        general_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);

                // Flag 1 is committed to SharedPreferences before leaving, so onResume can
                // recognise the return from the system screen even if this process was recreated
                // in between.
                resume_activate = true;
                set_Preference(1);
                startActivityForResult(intent, 0);

            }
        });

        notifbubble = (ImageView)v. findViewById(R.id.notifbubble);
        notification_counter = (TextView)v. findViewById(R.id.notification_counter);
        try {
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());

            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }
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


        try {
            // Built here and again on every resume. A failure only prints a trace, so the screen
            // still opens without its footer.
            FooterController.newInstance(this,v).SetUpView_StaticFooter(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    /**
     * Every path that finishes this screen, including Back, Home and Restart_app, goes through
     * here and clears RTA.setting_intent.
     */
    @Override
    public void finish(){
        super.finish();
        RTA.setting_intent= false;
    }
    /**
     * Resets the pager index and RTA's shared state, then starts the package's launcher intent
     * with CLEAR_TOP and CLEAR_TASK added to its own flags. It finishes the given activity last,
     * so the relaunch is already requested when this screen goes.
     */
    private void Restart_app(Activity context) {
        RTA.pager_index = RTA.index_Dashboard_fra;

        RTA.clear();
        Intent refresh = context.getBaseContext().getPackageManager().getLaunchIntentForPackage(context.getBaseContext().getPackageName());

        refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(refresh);
        RTA.setting_intent = false;

        context.finish();

    }

    @Override
    protected void onStop() {

        super.onStop();
        // Closes both drawers when the screen stops, so it is never shown again with a drawer left
        // open.
        mDrawerLayout.closeDrawers();


    }

    @Override
    public void onBackPressed() {
        // finish comes first because overridePendingTransition applies to the transition that the
        // preceding finish or startActivity started.
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }

    @Override
    public float pxFromDp(Context context, float dp) {
        // Multiplies by display density: 16 dp at density 2.0 gives 32.0 px, and at 1.0 gives 16.0
        // px.
        return dp * context.getResources().getDisplayMetrics().density;
    }


    /**
     * Both save and both restore overloads reapply the locale stored in preferences, so whichever
     * one the framework calls, resources stay in the user's chosen language.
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    public void set_Preference(int _Preference) {
        // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously, so the flag is stored
        // before startActivityForResult leaves this screen.
        SharedPreferences settings = getSharedPreferences("access", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("ID", _Preference);
        editor.commit();

    }

    /**
     * Returns a boxed Integer. onResume compares it with the int literal 1, so the comparison
     * unboxes and checks the value, not the reference.
     */
    public Integer get_Preferences() {
        int id;
        SharedPreferences settings = getSharedPreferences("access", 0);
        // The value 0 below is the default value if the preference hasn't
        // been set yet.
        id = settings.getInt("ID", 0);
        return id;
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Marks the app as out of the foreground while this screen is paused. onStart and onResume
        // set Inforeground back to true.
        RTA.setting_intent= true;
        RTA.Inforeground = false;

    }

    @Override

    protected void onResume() {
        super.onResume();
        // Coming back from the system accessibility settings restarts the app.
        Integer value = get_Preferences();
        if (value == 1) {
            // The flag is reset to 0 before restarting so a later resume does not restart again.
            // Example: the general row stores 1; on return this reads 1, writes 0 and relaunches;
            // any later ordinary resume reads 0 and skips.
            set_Preference(0);
            Restart_app(this);
        }
        RTA.Inforeground = true;
        System.out.println("push , not in the resume  .....");
        // The count is refreshed on every resume, because notifications may arrive or be cleared
        // while this screen is in the background. An empty list hides the counter and bubble.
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
        try {
            // Rebuilt on each resume so the footer reflects state that changed while the screen
            // was in the background.
            FooterController.newInstance(this,v).SetUpView_StaticFooter(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart() {

        super.onStart();
        System.out.println("push , not onStart true");
        // Set here as well as in onResume, so the flag is already true between start and resume.
        RTA.Inforeground = true;
    }


}
