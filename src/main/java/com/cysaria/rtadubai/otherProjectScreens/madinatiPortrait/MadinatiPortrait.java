/*
 * Runs the Madinati screen as a subclass of Dashboard1. It inflates a phone or tablet layout into
 * the inherited main_view, wires a left notification drawer and a right menu drawer, and drives a
 * four-page NonSwipeableViewPager through a row of bottom tabs. The locale read in onCreate
 * decides which tab row (linear1 or linear2) is visible and which pager position each tab maps to,
 * stored in static RTA fields. Every tab click, page listener and on_change_order call goes
 * through those RTA indices, and a tab click and a page selection each trigger the other, so the
 * tab styling follows the pager. Notification counts from CashUtils are refreshed in onCreate,
 * onResume and when the notification drawer closes, while the lifecycle methods keep
 * RTA.Inforeground in step with whether the screen is visible.
 */
package com.cysaria.rtadubai.otherProjectScreens.madinatiPortrait;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Adapters.Madinati_Pager_adapter;
import com.cysaria.rtadubai.Interfaces.LinkAddViewDelegate;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.landscapeScreens.Madinati.Draft_entity;
import com.cysaria.rtadubai.landscapeScreens.Madinati.NewReport;
import com.cysaria.rtadubai.landscapeScreens.Madinati.change_page;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.Utils.NonSwipeableViewPager;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;

import java.util.ArrayList;

/**
 * Passes itself to Madinati_Pager_adapter and to every tablet PopoverView as delegate, so the
 * on_change_order methods and the popover callbacks below are reached from those objects.
 */
public class MadinatiPortrait extends Dashboard1 implements change_page, LinkAddViewDelegate {

    /**
     * Root of the inflated Madinati layout. Most view lookups, the footer setup and
     * Apply_tablet_View go through it rather than through the activity.
     */
    private View v;
    private FragmentTransaction fragmentTransaction;
    /**
     * Positions are compared against RTA.madinati_new_report, madinati_draft, madinati_history and
     * madinati_about rather than fixed numbers. The only literal positions are the starting pages
     * chosen in onCreate.
     */
    private NonSwipeableViewPager pager;
    /**
     * Label, container and red indicator for each tab. onCreate binds them to either the
     * left-to-right ids or the _ar ids, depending on locale, so only the visible row is wired.
     */
    private CustomFontTextView newreport_txt, draft_txt, history_txt, about_txt;
    private FrameLayout newreport, draft, history, about;
    private View newreport_red, draft_red, history_red, about_red;
    /**
     * linear1 holds the left-to-right tab row and linear2 the Arabic one. onCreate shows one and
     * hides the other.
     */
    private LinearLayout linear1, linear2;
    /**
     * Tablet toolbar buttons and their icons, bound only in Apply_tablet_View when RTA.isTablet()
     * is true.
     */
    private ImageView icon_info, icon_setting, icon_personal, icon_mainMenu;
    private RelativeLayout Personal_menu, more_info_menu, setting_menu, main_menu2;
    public static Boolean inToStart = true;
    private LayoutInflater inflater;
    /**
     * Its draft, history and new_report members are reached directly to reload page data or load a
     * draft.
     */
    private Madinati_Pager_adapter my_adapter;
    protected int i;
    /**
     * Assigned only for the phone layout and stays null on tablets.
     */
    public RelativeLayout quick_return_footer_tv;

    /*
	Start - [NOTIFICATION MENU MANAGEMENT]
	 */
    private TextView numberofnotifications;
    /**
     * List read from CashUtils.GetNotificatios(). Its size drives empty_notif, the counter text
     * and the bubble.
     */
    private ArrayList<Notification_item> notification_entities;
    private RelativeLayout sub_close_noti;
    private FrameLayout sub_notifmenu;
    private RelativeLayout sub_menu;
    private ImageView notifbubble;
    private TextView notification_counter;
    /*
    End - [NOTIFICATION MENU MANAGEMENT]
     */

    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("click_add.popoverViewWillShow");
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
        // Whichever popover closed, all four toolbar icons are reset to white, undoing the grey
        // tint the opening click applied.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);

    }


    private ArrayList<parking_vehicle> parkingVehicles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before super.onCreate but attached to main_view only after that
        // call returns.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (RTA.isTablet()) {
            v = inflater.inflate(R.layout.fragment_madinati_parent_tab, null, false);
        } else {
            v = inflater.inflate(R.layout.fragment_madinati_parent, null, false);
            // Only the phone layout's footer view is kept.
            quick_return_footer_tv = v.findViewById(R.id.quick_return_footer_tv);
        }


        // main_view, mDrawerLayout, shadow, left_menu, main_menu and empty_notif, used below, are
        // not declared in this class.
        super.onCreate(savedInstanceState);

        main_view.addView(v);
        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        // Stores the dashboard page index in RTA before starting Dashboard1, then finishes this
        // activity with the same exit animation as onBackPressed.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(MadinatiPortrait.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                finish();
            }
        });

        /*
		Start - [NOTIFICATION MENU MANAGEMENT]
		 */
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        // Assigning the inherited shadow field here makes the popover and drawer code dim the
        // screen with this layout's overlay view.
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // sub_close_noti is shown when sub_notifmenu opens the left drawer. It is hidden when
        // tapped, which also closes that drawer, or whenever any drawer finishes closing.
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

        // Opens the right drawer, shows the shadow and reports the menu as open to RTA.onMenuOpen.
        // The drawer listener reverses all three when that drawer closes.
        sub_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });
        // The two drawers are told apart by comparing the drawer's id with left_menu. The left one
        // holds notifications, and any other is treated as the menu.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int arg0) {

            }

            @Override
            public void onDrawerSlide(View arg0, float arg1) {

            }

            @Override
            public void onDrawerOpened(View view) {
                // Each opening sends one GTM navigation event: the notification event for the left
                // drawer and the main-navigator event for the other.
                if (view.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }
            }

            @Override
            public void onDrawerClosed(View view) {
                sub_close_noti.setVisibility(View.GONE);
                if (view.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");
                    // Rereads the cached notifications after the list closes. For example, 3
                    // entries hide empty_notif and show the bubble with counter "3", while 0
                    // entries show empty_notif and hide counter and bubble. Any exception is
                    // printed and the badge is left as it was.
                    try {
                        /*
						start - [NOTIFICATION HOLDER]
						 */
                        notification_entities = CashUtils
                                .GetNotificatios();

                        if (notification_entities.size() > 0) {
                            empty_notif.setVisibility(View.GONE);
                        } else {
                            empty_notif.setVisibility(View.VISIBLE);
                        }

                        if (notification_entities.size() > 0) {

                            notification_counter.setText(""
                                    + notification_entities.size());
                            notification_counter.setVisibility(View.VISIBLE);
                            notifbubble.setVisibility(View.VISIBLE);
                        } else {
                            notification_counter.setVisibility(View.GONE);
                            notifbubble.setVisibility(View.GONE);
                        }
						/*
						end - [NOTIFICATION HOLDER]
						 */
                    } catch (Exception ex) {
                        System.out.println("push , exception ...");
                        ex.printStackTrace();
                    }
                } else {
                    // Closing the right drawer undoes what sub_menu's click set, then clicks
                    // main_menu. On tablets main_menu is bound in Apply_tablet_View, so this click
                    // opens the main-menu popover there.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }
            }

        });
		/*
		end - [NOTIFICATION MENU MANAGEMENT]
		 */

        Apply_tablet_View();
        pager = (NonSwipeableViewPager) v.findViewById(R.id.page);
        linear1 = (LinearLayout) v.findViewById(R.id.linear1);
        linear2 = (LinearLayout) v.findViewById(R.id.linear2);
        // Maps each tab to a pager position per locale. For en, ru and hi the pages run left to
        // right under linear1 (new report 0, draft 1, history 2, about 3), and RTA.my_language
        // becomes "en" for all three. For ar the order is reversed under linear2 (new report 3,
        // draft 2, history 1, about 0). These static values must be set before any click or page
        // callback reads them.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            RTA.my_language = "en";
            System.out.println("madinati en");
            RTA.madinati_new_report = 0;
            RTA.madinati_draft = 1;
            RTA.madinati_history = 2;
            RTA.madinati_about = 3;
            linear1.setVisibility(View.VISIBLE);
            linear2.setVisibility(View.GONE);
        } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
            RTA.my_language = "ar";
            System.out.println("madinati ar");
            RTA.madinati_new_report = 3;
            RTA.madinati_draft = 2;
            RTA.madinati_history = 1;
            RTA.madinati_about = 0;
            linear1.setVisibility(View.GONE);
            linear2.setVisibility(View.VISIBLE);
        }


        //adapter start
        my_adapter = new Madinati_Pager_adapter(getSupportFragmentManager(), this);
        pager.setAdapter(my_adapter);
        // With four pages, a limit of 3 keeps every other page attached whichever page is current.
        pager.setOffscreenPageLimit(3);
        //adapter end

        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            RTA.my_language = "en";
            pager.setCurrentItem(0);
            System.out.println("madinati get language1");
            /*
			Start  - [BOTTOM NAVIGATION IDs ]
			 */
            newreport = (FrameLayout) v.findViewById(R.id.new_frame);
            draft = (FrameLayout) v.findViewById(R.id.draft_frame);
            history = (FrameLayout) v.findViewById(R.id.history_frame);
            about = (FrameLayout) v.findViewById(R.id.about_frame);
			/*
			end - [BOTTOM NAVIGATION IDs ]
			 */
			/*
			Start  - [BOTTOM NAVIGATION LABELS ]
			 */
            newreport_txt = (CustomFontTextView) v.findViewById(R.id.newreport);
            newreport_red = v.findViewById(R.id.new_red);
            draft_txt = (CustomFontTextView) v.findViewById(R.id.draft);
            draft_red = v.findViewById(R.id.draft_red);
            history_txt = (CustomFontTextView) v.findViewById(R.id.history);
            history_red = v.findViewById(R.id.history_red);
            about_red = v.findViewById(R.id.about_red);
            about_txt = (CustomFontTextView) v.findViewById(R.id.about);
			/*
			end - [BOTTOM NAVIGATION LABELS ]
			 */
            System.out.println("madinati get language1 end");
        } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
            RTA.my_language = "ar";
            pager.setCurrentItem(3);
            System.out.println("madinati get language1");
			/*
			Start  - [BOTTOM NAVIGATION IDs ]
			 */
            newreport = (FrameLayout) v.findViewById(R.id.new_frame_ar);
            draft = (FrameLayout) v.findViewById(R.id.draft_frame_ar);
            history = (FrameLayout) v.findViewById(R.id.history_frame_ar);
            about = (FrameLayout) v.findViewById(R.id.about_frame_ar);
			/*
			end - [BOTTOM NAVIGATION IDs ]
			 */
			/*
			Start  - [BOTTOM NAVIGATION LABELS ]
			 */
            newreport_txt = (CustomFontTextView) v.findViewById(R.id.newreport_ar);
            newreport_red = v.findViewById(R.id.new_red_ar);
            draft_txt = (CustomFontTextView) v.findViewById(R.id.draft_ar);
            draft_red = v.findViewById(R.id.draft_red_ar);
            history_txt = (CustomFontTextView) v.findViewById(R.id.history_ar);
            history_red = v.findViewById(R.id.history_red_ar);
            about_red = v.findViewById(R.id.about_red_ar);
            about_txt = (CustomFontTextView) v.findViewById(R.id.about_ar);
			/*
			end - [BOTTOM NAVIGATION LABELS ]
			 */
        }

		/*
        Start  - [BOTTOM NAVIGATION ON ITEM CLICK ]
		 */
        Typeface bold = Fonts.getTypeFace(MadinatiPortrait.this, "metabold");
        Typeface normal = Fonts.getTypeFace(MadinatiPortrait.this, "metanormal");
        // Calls NewReport.clearData() before moving the pager on every tap of this tab. That
        // includes taps made through performClick by the second page listener below.
        newreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("madinati get click1");
                newreport_txt.setTypeface(bold);
                newreport_red.setVisibility(View.VISIBLE);
                newreport_txt.setTextColor(Color.parseColor("#ee0000"));
                draft_txt.setTypeface(normal);
                draft_txt.setTextColor(Color.parseColor("#666666"));
                draft_red.setVisibility(View.GONE);
                history_txt.setTypeface(normal);
                history_txt.setTextColor(Color.parseColor("#666666"));
                history_red.setVisibility(View.GONE);
                about_txt.setTypeface(normal);
                about_txt.setTextColor(Color.parseColor("#666666"));
                about_red.setVisibility(View.GONE);
                NewReport.clearData();
                pager.setCurrentItem(RTA.madinati_new_report);
            }
        });


        // First of two page listeners, called in the order they were added. On any page selection
        // it reloads the draft page's data and notifies that page's list adapter if it already
        // exists.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                System.out.println("madinati ,  updating ");
                my_adapter.draft.update_data();
                if (my_adapter.draft.adapter != null)
                    my_adapter.draft.adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Reloads draft data before switching, so a tap refreshes the list even if no
        // page-selection event follows.
        draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("madinati ,  updating ");
                my_adapter.draft.update_data();
                if (my_adapter.draft.adapter != null)
                    my_adapter.draft.adapter.notifyDataSetChanged();

                draft_txt.setTypeface(bold);
                draft_red.setVisibility(View.VISIBLE);
                draft_txt.setTextColor(Color.parseColor("#ee0000"));
                newreport_txt.setTypeface(normal);
                newreport_red.setVisibility(View.GONE);
                newreport_txt.setTextColor(Color.parseColor("#666666"));
                history_txt.setTypeface(normal);
                history_red.setVisibility(View.GONE);
                history_txt.setTextColor(Color.parseColor("#666666"));
                about_txt.setTypeface(normal);
                about_txt.setTextColor(Color.parseColor("#666666"));
                about_red.setVisibility(View.GONE);
                pager.setCurrentItem(RTA.madinati_draft);

            }
        });
        // Reloads history data and its adapter before switching. The second page listener reaches
        // this too, through performClick, whenever the history position is selected.
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                my_adapter.history.update_data();
                if (my_adapter.history.adapter != null)
                    my_adapter.history.adapter.notifyDataSetChanged();

                history_txt.setTypeface(bold);
                history_red.setVisibility(View.VISIBLE);
                history_txt.setTextColor(Color.parseColor("#ee0000"));
                draft_txt.setTypeface(normal);
                draft_red.setVisibility(View.GONE);
                draft_txt.setTextColor(Color.parseColor("#666666"));
                newreport_txt.setTypeface(normal);
                newreport_red.setVisibility(View.GONE);
                newreport_txt.setTextColor(Color.parseColor("#666666"));
                about_txt.setTypeface(normal);
                about_txt.setTextColor(Color.parseColor("#666666"));
                about_red.setVisibility(View.GONE);
                pager.setCurrentItem(RTA.madinati_history);

            }
        });
        // Selects the about tab and moves to RTA.madinati_about. Unlike the draft and history
        // tabs, it reloads no page data.
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                about_txt.setTypeface(bold);
                about_txt.setTextColor(Color.parseColor("#ee0000"));
                about_red.setVisibility(View.VISIBLE);
                history_txt.setTypeface(normal);
                history_red.setVisibility(View.VISIBLE);
                history_txt.setTextColor(Color.parseColor("#666666"));
                draft_txt.setTypeface(normal);
                draft_red.setVisibility(View.GONE);
                draft_txt.setTextColor(Color.parseColor("#666666"));
                newreport_txt.setTypeface(normal);
                newreport_red.setVisibility(View.GONE);
                newreport_txt.setTextColor(Color.parseColor("#666666"));
                history_txt.setTypeface(normal);
                history_red.setVisibility(View.GONE);
                history_txt.setTextColor(Color.parseColor("#666666"));
                pager.setCurrentItem(RTA.madinati_about);

            }
        });
        // Keeps the tabs in step with the pager: whatever changed the page, the tab for the
        // selected position is clicked, restyling the row. For example, in Arabic, selecting
        // position 1 matches RTA.madinati_history and clicks history, which also reloads history
        // data.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == RTA.madinati_new_report) {
                    MadinatiPortrait.this.newreport.performClick();
                } else if (position == RTA.madinati_draft) {
                    MadinatiPortrait.this.draft.performClick();
                } else if (position == RTA.madinati_history) {
                    MadinatiPortrait.this.history.performClick();
                } else if (position == RTA.madinati_about) {
                    MadinatiPortrait.this.about.performClick();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        System.out.println("madinati returun view");
        /*
					End  - [BOTTOM NAVIGATION ON ITEM CLICK ]
					 */
        /**
         * start - [NOTIFICATION HOLDER]
         */
        try {
            // Unlike the refresh in onResume and on drawer close, zero entries here only show
            // empty_notif. The counter and bubble keep the visibility the layout gives them.
            notification_entities = CashUtils.GetNotificatios();

            System.out.println("push , not and size : " + notification_entities.size());

            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }

            // The drawer listener and onResume also use these two fields, and they get their
            // values here.
            notifbubble = v.findViewById(R.id.notifbubble);
            notification_counter = v.findViewById(R.id.notification_counter);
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
        /**
         * end - [NOTIFICATION HOLDER]
         */
        try {
            // A footer setup failure is printed and onCreate continues. onResume makes the same
            // call again.
            FooterController.newInstance(this,v).SetUpView_StaticFooter(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any drawer left open is closed when the activity is no longer visible.
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
        // Reapplies the locale stored in shared preferences after state is saved. The restore
        // overload below does the same after restoring.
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
        // RTA.Inforeground stays false from here until onStart or onResume sets it back to true.
        RTA.Inforeground = false;

    }

    @Override
    protected void onResume() {
        // An exception from super.onResume is caught, so the footer setup and notification refresh
        // below still run.
        try {
            super.onResume();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // The footer is rebuilt on each resume, as in onCreate, with failures printed and
            // ignored.
            FooterController.newInstance(this,v).SetUpView_StaticFooter(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        RTA.Inforeground = true;

        /**
         * start - [NOTIFICATION HOLDER]
         */
        System.out.println("push , not in the resume  .....");
        try {
            // Reads the cached notifications afresh on each resume. For example, 12 entries set
            // the counter text to "12".
            notification_entities = CashUtils.GetNotificatios();

            // The refresh on resume shows the counter and bubble when there are notifications and
            // hides them when there are none.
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
        /**
         * end - [NOTIFICATION HOLDER]
         */
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");

        // Set here as well as in onResume, so the flag is already true before onResume runs.
        RTA.Inforeground = true;
    }

    /**
     * On tablets, binds four toolbar buttons, each opening a popover. A click tints its icon grey,
     * sizes a PopoverView from RTA width and height values, sets this activity as delegate and
     * shows it anchored to the tapped view inside R.id.rel. This runs after onCreate sets the
     * drawer listener on R.id.menu. Where findViewById and v.findViewById return the same view,
     * this popover listener replaces that drawer listener. On phones nothing is bound.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {
            System.out.println("MadinatiPortrait.Apply_tablet_View :  used is tablet ");
            more_info_menu = v.findViewById(R.id.menu);
            setting_menu = v.findViewById(R.id.settings);
            Personal_menu = v.findViewById(R.id.personal_menu);
            main_menu = v.findViewById(R.id.main_menu);
            icon_info = v.findViewById(R.id.icon_info);
            icon_personal = v.findViewById(R.id.icon_personal);
            icon_setting = v.findViewById(R.id.icon_setting);
            icon_mainMenu = v.findViewById(R.id.icon_mainMenu);

            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = findViewById(R.id.rel);
                    // The first constructor argument is what tells the four popovers apart here,
                    // since all use R.layout.popover_moreinfo.
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), MadinatiPortrait.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(MadinatiPortrait.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), MadinatiPortrait.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.setDelegate(MadinatiPortrait.this);

                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), MadinatiPortrait.this, RTA.getContext(), R.layout.popover_moreinfo);

                    // Only the height depends on login state: the logged-in height when
                    // RTA.loggedin is true, otherwise the guest height. The width is the same for
                    // both.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(MadinatiPortrait.this);

                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), MadinatiPortrait.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(MadinatiPortrait.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));


                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

        } else {
            System.out.println("MadinatiPortrait.Apply_tablet_View :  used is Mobile ");
        }
    }

    @Override
    public void on_change_order(int index) {


    }


    /**
     * Opens a draft for editing by moving to the new-report page and handing the item to
     * update_date. Suppose the pager was on another page. During setCurrentItem the second page
     * listener then clicks the new-report tab, which calls NewReport.clearData(), and only after
     * that does update_date receive the item.
     */
    @Override
    public void on_change_order(int index, Draft_entity item) {
        System.out.println("the object is arrived " + item.toString());
        pager.setCurrentItem(RTA.madinati_new_report);
        my_adapter.new_report.update_date(item);
    }

    @Override
    public void on_change_order(int index, Draft_entity item, Boolean submit) {
        pager.setCurrentItem(RTA.madinati_new_report);
        my_adapter.new_report.update_date_with_submit(item);
    }



    @Override
    public void AddView(int pos, boolean front, String page) {


    }


    /**
     * Plain fields with getters and setters on the activity. They start null in each new instance.
     */
    private String mCurrentPhotoPath = null;
    private Uri mCapturedImageURI = null;

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }

    public void setCurrentPhotoPath(String currentPhotoPath) {
        mCurrentPhotoPath = currentPhotoPath;
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.defff, R.anim.bottom_out);

    }

    public Uri getCapturedImageURI() {
        return mCapturedImageURI;
    }

    public void setCapturedImageURI(Uri capturedImageURI) {
        mCapturedImageURI = capturedImageURI;
    }
}
