/*
 * Builds the Al Hares screen inside the drawer layout inherited from Dashboard1. It inflates a
 * tablet or mobile layout and adds it to main_view. It wires the home button, the notification
 * drawer (left), the menu drawer (right) and, on tablets, four popover menus. A ViewPager sits
 * under two tab headers, and the saved locale decides which header row is used and which page
 * index means "new report" or "about"; those indices are kept in RTA.Hares_newreport and
 * RTA.Hares_about. Tab clicks and page swipes drive each other, and Replace swaps the pager for a
 * submit-done fragment and back.
 */
package com.cysaria.rtadubai.otherProjectScreens.alharesPortait;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Adapters.Hares_Pager_adapter;
import com.cysaria.rtadubai.Interfaces.ChangeFragment;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.mStore.mStoreItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.landscapeScreens.ALHares.Hares_Submit_Done;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;

import java.util.ArrayList;

/**
 * Implements ChangeFragment so callers holding this activity, such as the pager adapter it is
 * handed to, can ask Replace to show or hide the submit-done screen.
 */
public class HaresPortrait extends Dashboard1 implements ChangeFragment {
    private View v, submit_done;
    private RelativeLayout main_menu2;
    private RelativeLayout more_info_menu, setting_menu, Personal_menu;
    private FrameLayout sub_notifmenu, about, newreport;
    private RelativeLayout sub_menu, sub_close_noti;
    private ImageView icon_info, icon_setting, icon_mainMenu, icon_personal, notifbubble;
    private TextView notification_counter, numberofnotifications;
    private ArrayList<Notification_item> notification_entities;
    private LinearLayout linear1, linear2, linear11, linear22;
    private View newreport_red, about_red;
    private LayoutInflater inflater;
    private ViewPager pager;
    private FragmentTransaction fragmentTransaction;
    protected int i;

    private CustomFontTextView newreport_txt, about_txt;

    /**
     * Non-null only while the submit-done fragment is attached; the tab click handlers use it as
     * the sign that Replace must be called to bring the pager back.
     */
    private Fragment hares_Submit_Done;
    /**
     * Written by Replace: it ends as 2 after showing the submit-done screen and 0 after hiding it;
     * nothing in this class reads it.
     */
    private int positionForFra = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The layout is inflated before super.onCreate but only added to the inherited main_view
        // after it returns.
        inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (RTA.isTablet())
            v = inflater.inflate(R.layout.fragment_hares_parent_tab, null, false);
        else
            v = inflater.inflate(R.layout.fragment_hares_parent_mobile, null, false);

        super.onCreate(savedInstanceState);
        main_view.addView(v);
        // ActivateMenu reads v and the inherited mDrawerLayout, so it has to run after the view is
        // built and super.onCreate has returned.
        ActivateMenu();
        linear11 = (LinearLayout) v.findViewById(R.id.linear11);
        linear22 = (LinearLayout) v.findViewById(R.id.linear22);
        // A failing footer setup is only printed, so the rest of the screen still gets wired.
        try {
            FooterController.newInstance(HaresPortrait.this, v)
                    .SetUpView_StaticFooter(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // English, Russian and Hindi share the left-to-right header row and report "en" as
        // RTA.my_language.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            RTA.my_language = "en";
            linear11.setVisibility(View.VISIBLE);
            linear22.setVisibility(View.GONE);
            // Page indices are stored in static RTA fields because the click handlers and the page
            // listener below compare against them: here new report is page 0 and about is page 1.
            RTA.Hares_newreport = 0;
            RTA.Hares_about = 1;
        } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
            // Arabic shows the tabs in reverse order
            RTA.my_language = "ar";
            linear11.setVisibility(View.GONE);
            linear22.setVisibility(View.VISIBLE);
            RTA.Hares_newreport = 1;
            RTA.Hares_about = 0;
        }
        pager = (ViewPager) v.findViewById(R.id.pager_hares);

        pager.setAdapter(new Hares_Pager_adapter(getSupportFragmentManager(),
                HaresPortrait.this));
        // Keeps the page beside the current one alive, so moving between the new-report and about
        // pages does not rebuild it.
        pager.setOffscreenPageLimit(1);

        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            // Both locale branches start on the new-report page: index 0 here, index 1 for Arabic,
            // matching the values set above.
            pager.setCurrentItem(0);
            // Each header row has its own view ids, and only the row made visible above gets the
            // listeners below.
            newreport = (FrameLayout) v.findViewById(R.id.new_frame);
            about = (FrameLayout) v.findViewById(R.id.about_frame);
            newreport_txt = (CustomFontTextView) v.findViewById(R.id.newreport);
            newreport_red = v.findViewById(R.id.new_red);
            about_red = v.findViewById(R.id.about_red);
            about_txt = (CustomFontTextView) v.findViewById(R.id.about);
        } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
            pager.setCurrentItem(1);
            newreport = (FrameLayout) v.findViewById(R.id.new_frame_ar);
            about = (FrameLayout) v.findViewById(R.id.about_frame_ar);
            newreport_txt = (CustomFontTextView) v.findViewById(R.id.newreport_ar);
            newreport_red = v.findViewById(R.id.new_red_ar);
            about_red = v.findViewById(R.id.about_red_ar);
            about_txt = (CustomFontTextView) v.findViewById(R.id.about_ar);
        }

        // The bold face marks the selected tab and the normal face marks the other one.
        final Typeface bold = Fonts.getTypeFace(HaresPortrait.this, "metabold");
        final Typeface normal = Fonts.getTypeFace(HaresPortrait.this, "metanormal");
        // Selecting new report makes its label bold and red and shows its red marker, greys the
        // about tab and moves the pager; if the submit-done screen is up, Replace(2, true) takes
        // its hide branch and brings the pager back.
        newreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newreport_txt.setTypeface(bold);
                newreport_red.setVisibility(View.VISIBLE);
                newreport_txt.setTextColor(Color.parseColor("#ee0000"));
                about_txt.setTypeface(normal);
                about_txt.setTextColor(Color.parseColor("#666666"));
                about_red.setVisibility(View.GONE);
                // When this click came from onPageSelected, the pager is already on this page, so
                // ViewPager reports no new selection and the click/select loop stops after one
                // round.
                pager.setCurrentItem(RTA.Hares_newreport);
                if (hares_Submit_Done != null)
                    Replace(2, true);

            }
        });

        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the submit-done screen is dismissed before the tab restyling, the reverse
                // of the order used by the new-report handler.
                if (hares_Submit_Done != null)
                    Replace(2, true);
                about_txt.setTypeface(bold);
                about_txt.setTextColor(Color.parseColor("#ee0000"));
                about_red.setVisibility(View.VISIBLE);
                newreport_txt.setTypeface(normal);
                newreport_red.setVisibility(View.GONE);
                newreport_txt.setTextColor(Color.parseColor("#666666"));
                Log.d("ghgh newreport_txt= ", newreport_txt.toString());
                // Called from a click, this is already on the UI thread, so runOnUiThread runs the
                // page change at once instead of queuing it.
                runOnUiThread(new Runnable() {
                    public void run() {

                        pager.setCurrentItem(RTA.Hares_about);
                    }
                });
            }
        });
        // A swipe is mirrored into a click on the matching tab, so the tab styling and the
        // submit-done reset follow the pager whichever way the page changed.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (position == RTA.Hares_newreport) {
                    newreport.performClick();
                } else if (position == RTA.Hares_about) {
                    about.performClick();
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        // Container that Replace shows in place of the pager and that setFragment and addFragment
        // fill.
        submit_done = v.findViewById(R.id.submit_done);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drawers are closed on stop, so the screen never comes back with a drawer left open.
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

        super.onSaveInstanceState(outState, outPersistentState);
        // Reapplies the locale saved in shared preferences around state saving and restoring, so
        // the UI keeps the user's chosen language.
        RTA.setLocale(getApplicationContext(),
                RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(),
                RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // RTA.Inforeground is a shared flag: false after pause, and set true again in onStart and
        // onResume.
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        // An exception from the superclass resume is printed and swallowed, so the footer and
        // badge refresh below still run.
        try {

            super.onResume();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // The static footer is rebuilt on every resume.
            FooterController.newInstance(HaresPortrait.this, v)
                    .SetUpView_StaticFooter(v);
        } catch (Exception eex) {
            eex.printStackTrace();
        }
        RTA.Inforeground = true;
        System.out.println("push , not in the resume  .....");
        try {
            // On an empty list the badge is hidden, as onDrawerClosed does.
            notification_entities = CashUtils.GetNotificatios();
            // With 3 cached notifications, empty_notif is hidden and the counter reads "3" with
            // the bubble shown; with none, the empty message is shown and the counter and bubble
            // are hidden.
            if (notification_entities.size() > 0)
                empty_notif.setVisibility(View.GONE);
            else
                empty_notif.setVisibility(View.VISIBLE);
            if (notification_entities.size() > 0) {
                this.notification_counter
                        .setText("" + notification_entities.size());
                this.notification_counter.setVisibility(View.VISIBLE);
                this.notifbubble.setVisibility(View.VISIBLE);
            } else {
                this.notification_counter.setVisibility(View.GONE);
                this.notifbubble.setVisibility(View.GONE);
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
     * On tablets, binds the four header buttons. Each one opens a PopoverView anchored to the
     * clicked view's frame inside R.id.rel, with a size taken from RTA, and greys its own icon to
     * #9f9f9f until popoverViewDidDismiss turns every icon white again. On phones it only logs.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {
            System.out
                    .println("MadinatiPortrait.Apply_tablet_View :  used is tablet ");

            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            // main_menu is inherited, not declared here; onDrawerClosed clicks it when the right
            // drawer closes.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);

            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);

            more_info_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);

                    // The first argument names which menu the popover shows; all four popovers use
                    // the same popover_moreinfo layout.
                    PopoverView popoverView = new PopoverView("info",
                            getSupportFragmentManager(), HaresPortrait.this, RTA.getContext(),
                            R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(
                            RTA.popover_more_info_width,
                            RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    // Setting this activity as delegate routes the show and dismiss callbacks to
                    // the popoverView methods below, which toggle the shadow and reset the icons.
                    popoverView.setDelegate(HaresPortrait.this);
                    popoverView
                            .showPopoverFromRectInViewGroup(rootView,
                                    PopoverView.getFrameForView(v),
                                    1, true);

                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting",
                            getSupportFragmentManager(), HaresPortrait.this, RTA.getContext(),
                            R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(
                            RTA.popover_settings_width,
                            RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.setDelegate(HaresPortrait.this);
                    popoverView
                            .showPopoverFromRectInViewGroup(rootView,
                                    PopoverView.getFrameForView(v),
                                    1, true);
                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal",
                            getSupportFragmentManager(), HaresPortrait.this, RTA.getContext(),
                            R.layout.popover_moreinfo);
                    // The personal popover is taller or shorter depending on RTA.loggedin, using
                    // the logged-in or guest height from RTA.
                    if (RTA.loggedin)
                        popoverView
                                .setContentSizeForViewInPopover(new Point(
                                        RTA.popover_personal_width,
                                        RTA.popover_personal_height_loggedin));
                    else
                        popoverView
                                .setContentSizeForViewInPopover(new Point(
                                        RTA.popover_personal_width,
                                        RTA.popover_personal_height_guest));
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.setDelegate(HaresPortrait.this);
                    popoverView
                            .showPopoverFromRectInViewGroup(rootView,
                                    PopoverView.getFrameForView(v),
                                    1, true);
                }
            });

            main_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu",
                            getSupportFragmentManager(), HaresPortrait.this, RTA.getContext(),
                            R.layout.popover_moreinfo);
                    popoverView
                            .setContentSizeForViewInPopover(new Point(
                                    RTA.popover_mainMenu_width,
                                    RTA.popover_mainMenu_height));

                    popoverView.setDelegate(HaresPortrait.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView
                            .showPopoverFromRectInViewGroup(rootView,
                                    PopoverView.getFrameForView(v),
                                    1, true);
                }
            });

        } else
            System.out
                    .println("MadinatiPortrait.Apply_tablet_View :  used is Mobile ");
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity with a slide-down animation and does not call super, so the
        // fragment back stack is never popped here; back while the submit-done screen shows closes
        // the whole screen.
        finish();
        overridePendingTransition(R.anim.slide_down, R.anim.bottom_out);

    }

    /**
     * Wires home navigation, both drawers, their open and close callbacks, and then the tablet
     * popovers.
     */
    private void ActivateMenu() {

        final RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the dashboard page in RTA.pager_index before starting Dashboard1, then
                // finishes so this screen is not kept under it.
                RTA.pager_index = RTA.index_Dashboard_fra;

                Intent i = new Intent(HaresPortrait.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_down, R.anim.bottom_out);
                finish();

            }
        });
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        // sub_notifmenu and sub_menu are looked up through the activity rather than through v.
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        // The close button is visible only while the notification drawer is open: it is shown on
        // open and hidden by its own click and by onDrawerClosed.
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        sub_close_noti.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
        sub_menu = (RelativeLayout) findViewById(R.id.menu);

        // The notification button opens the left drawer; the menu button opens the right drawer,
        // shows the shadow and reports the menu as open through RTA.onMenuOpen.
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
                // One analytics event is sent per drawer opening: the left_menu drawer counts as
                // "Notification" and any other drawer as "My Dashboards".
                if (drawerView.getId() == left_menu.getId())
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator(
                            "Notification");
                else
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator(
                            "My Dashboards");

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                sub_close_noti.setVisibility(View.GONE);
                if (drawerView.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");
                    try {
                        notification_entities = CashUtils.GetNotificatios();
                        if (notification_entities.size() > 0)
                            empty_notif.setVisibility(View.GONE);
                        else
                            empty_notif.setVisibility(View.VISIBLE);
                        if (notification_entities.size() > 0) {
                            notification_counter
                                    .setText(""
                                            + notification_entities.size());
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
                    (main_menu).performClick();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Runs after the drawer wiring; on tablets it assigns the main_menu click that
        // onDrawerClosed relies on.
        Apply_tablet_View();
    }

    @Override
    public void popoverViewWillShow(PopoverView view) {

        System.out.println("click_add.popoverViewWillShow");

        // The shadow appears as a popover opens and is hidden again in popoverViewDidDismiss.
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
        // All four icons are reset, because the activity does not record which popover was open.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    // pos 1 shows the submit-done screen over the pager; any other value hides it again
    @Override
    public void Replace(int pos, boolean front) {
        // Example: Replace(1, true) attaches a new submit-done fragment, hides the pager and
        // leaves positionForFra at 2; Replace(2, true) from a tab click removes it, shows the
        // pager and sets positionForFra to 0.
        positionForFra = pos;
        if (pos == 1) {
            getSupportFragmentManager().beginTransaction();
            hares_Submit_Done = Hares_Submit_Done
                    .newInstance("", "");
            // The visibility swap goes through runOnUiThread, so Replace can be called from
            // callers that are not on the UI thread.
            runOnUiThread(new Runnable() {
                public void run() {

                    submit_done.setVisibility(View.VISIBLE);
                    pager.setVisibility(View.GONE);
                }
            });
            // setFragment replaces whatever is in submit_done and adds no back-stack entry.
            setFragment(hares_Submit_Done);
            positionForFra = 2;

        } else {
            Log.d("ghgh", "start remove");
            android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();
            // The removal is committed allowing state loss; the view is also hidden by the
            // visibility swap below.
            if (hares_Submit_Done != null)
                fragmentTransaction.remove(hares_Submit_Done).commitAllowingStateLoss();
            // Pops the last back-stack entry, such as one pushed by addFragment; setFragment
            // itself pushes none.
            getSupportFragmentManager().popBackStack();
            hares_Submit_Done = null;
            runOnUiThread(new Runnable() {
                public void run() {

                    submit_done.setVisibility(View.GONE);
                    pager.setVisibility(View.VISIBLE);
                }
            });
            Log.d("ghgh", "finish remove");
            positionForFra = 0;
        }
    }

    /**
     * The vehicle and store overloads of ChangeFragment do nothing on this screen.
     */
    @Override
    public void Replace(int pos, boolean front, UserVehicleItem item) {

    }

    @Override
    public void Replace(boolean front, mStoreItem storeItem) {

    }

    /**
     * Puts the fragment into submit_done with a plain commit. If commit throws, for example
     * because state has already been saved, it repeats the replace in a fresh transaction
     * committed with state loss allowed.
     */
    protected void setFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
       android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.replace(R.id.submit_done, fragment);
        try {
            fragmentTransaction.commit();
        } catch (Exception ex) {
            fragmentManager.beginTransaction().replace(R.id.submit_done, fragment)
                    .commitAllowingStateLoss();
        }
    }

    protected void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Sets the animations in the order enter, exit, pop-enter, pop-exit: the fragment slides
        // in from the right and slides out to the right when popped.
        fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.submit_done, fragment);

        // The back-stack entry named "frag2" is what the popBackStack call in Replace removes.
        fragmentTransaction.addToBackStack("frag2");
        try {
            fragmentTransaction.commit();
        } catch (Exception ex) {
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
