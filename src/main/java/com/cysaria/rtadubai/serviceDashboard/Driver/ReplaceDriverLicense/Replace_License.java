/*
 * Runs a four-step screen flow inside the dashboard shell. A validation fragment is placed first,
 * and the ChangeViewTo* callbacks implemented here push the result, delivery and pay screens, or
 * help overlays, onto the fragment back stack. The position field records which screen is on top.
 * onBackPressed reads it to pop one screen, re-highlight the matching step in the indicator and
 * step position down, and it finishes the activity once the first screen is reached. Around the
 * flow the activity wires the locale-specific header, the notification drawer and its counter,
 * tablet popover menus and the footer. It refreshes the notification count on resume and whenever
 * the notification drawer closes.
 */
package com.cysaria.rtadubai.serviceDashboard.Driver.ReplaceDriverLicense;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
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

import com.cysaria.rtadubai.Interfaces.ChangeReplaceLicenseView;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.serviceDashboard.Driver.ReplaceDriverLicense.Screens.R_License_Delevery_fra;
import com.cysaria.rtadubai.serviceDashboard.Driver.ReplaceDriverLicense.Screens.R_License_Pay_fra;
import com.cysaria.rtadubai.serviceDashboard.Driver.ReplaceDriverLicense.Screens.R_License_Result_fra;
import com.cysaria.rtadubai.serviceDashboard.Driver.ReplaceDriverLicense.Screens.R_License_validate_fra;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.TFN_help_fra;

import java.util.ArrayList;

/**
 * Activity built on Dashboard1, whose mDrawerLayout, main_view, main_menu, left_menu, empty_notif
 * and onMenuOpen members it uses without declaring them. It also acts as the
 * ChangeReplaceLicenseView callback target for the flow's screens and as the delegate for its
 * popovers.
 */
public class Replace_License extends Dashboard1 implements ChangeReplaceLicenseView {
    private RelativeLayout rel1, rel2, rel3, rel4,
            title_lay, title_lay_second, pager_indicator_rel, main_header;
    private LinearLayout indicator_linear_ar, indicator_linear;
    private ImageView _1_image, _2_image, _3_image, _4_image, back, close;
    private TextView _number_1, _number_2, _number_3, _number_4;
    private CustomFontTextView header_text, titleView;
    private FragmentTransaction fragmentTransaction;
    private R_License_validate_fra license_validate_fra;
    private R_License_Delevery_fra license_delevery_fra;
    private R_License_Pay_fra license_pay_fra;
    private R_License_Result_fra license_result_fra;
    /**
     * The help overlay most recently opened by either ChangeViewTo overload; onBackPressed names
     * it when leaving positions 10 and 11.
     */
    private TFN_help_fra helpFra;

    private CustomFontTextView titleView_ar;
    private RelativeLayout rel1_ar, rel2_ar, rel3_ar, rel4_ar;
    private ImageView _1_image_ar, _2_image_ar, _3_image_ar, _4_image_ar, back_ar, close_ar;
    private TextView _number_1_ar, _number_2_ar, _number_3_ar, _number_4_ar;
    private CustomFontTextView header_text_ar;
    private FrameLayout container, container_big;
    private LayoutInflater inflater;
    /**
     * Latest cached notification list, re-read in onCreate, in onResume and whenever the
     * notification drawer closes.
     */
    private ArrayList<Notification_item> notification_entities;
    private ImageView notifbubble;
    private TextView notification_counter;
    private TextView numberofnotifications;
    /**
     * Screen on top of the flow: 0 validate, 1 result, 2 delivery, 3 pay, 10 help over the
     * validate screen, 11 help that returns to the delivery step. The ChangeViewTo* callbacks set
     * it, and onBackPressed reads it to decide what to pop and where to return.
     */
    private int position = 0;
    private RelativeLayout shadow;
    /**
     * Root view inflated in onCreate. findViews, Apply_tablet_View, the notification views and the
     * footer all look up their views inside it, so it must be assigned before any of them runs.
     */
    private View v;
    private RelativeLayout setting_menu, Personal_menu, more_info_menu, sub_menu;
    private ImageView icon_info, icon_personal, icon_setting, icon_mainMenu;
    private FrameLayout sub_notifmenu;

    private RelativeLayout sub_close_noti;

    /**
     * Hides the soft keyboard for the currently focused window. When no view has focus,
     * getCurrentFocus returns null; the resulting exception is caught and ignored, so callers such
     * as the touch listener in setupUI never see it.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);

        } catch (Exception e) {
        }

    }

    /**
     * Resolves the header and step-indicator views from v, picking the id set by the stored
     * locale, then puts the header in its starting state. It must run after v is inflated and
     * before onCreate attaches the back and close listeners.
     */
    private void findViews() {



        shadow = (RelativeLayout)v.findViewById(R.id.shadow);
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        sub_menu = (RelativeLayout) findViewById(R.id.menu);


        main_header = (RelativeLayout) v.findViewById(R.id.main_header);
        title_lay = (RelativeLayout) v.findViewById(R.id.title_lay);
        title_lay_second = (RelativeLayout) v.findViewById(R.id.title_lay_second);
        pager_indicator_rel = (RelativeLayout) v.findViewById(R.id.pager_indicator_rel);
        indicator_linear = (LinearLayout) v.findViewById(R.id.indicator_linear);
        indicator_linear_ar = (LinearLayout) v.findViewById(R.id.indicator_linear_ar);

        // en, ru and hi share the left-to-right ids and show indicator_linear; ar takes the _ar
        // ids and shows indicator_linear_ar. The same back, close, rel and _number fields
        // therefore point at whichever mirrored set is visible, so the rest of the class never
        // checks the locale for these views.
        if (RTA.getSharePrefrenceLocale(Replace_License.this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            back = (ImageView) v.findViewById(R.id.back);
            close = (ImageView) v.findViewById(R.id.close);
            header_text = (CustomFontTextView) v.findViewById(R.id.header_text);

            rel1 = (RelativeLayout) v.findViewById(R.id.rel1);
            _1_image = (ImageView) v.findViewById(R.id._1_image);
            _number_1 = (TextView) v.findViewById(R.id._number_1);

            rel2 = (RelativeLayout) v.findViewById(R.id.rel2);
            _2_image = (ImageView) v.findViewById(R.id._2_image);
            _number_2 = (TextView) v.findViewById(R.id._number_2);

            rel3 = (RelativeLayout) v.findViewById(R.id.rel3);
            _3_image = (ImageView) v.findViewById(R.id._3_image);
            _number_3 = (TextView) v.findViewById(R.id._number_3);

            rel4 = (RelativeLayout) v.findViewById(R.id.rel4);
            _4_image = (ImageView) v.findViewById(R.id._4_image);
            _number_4 = (TextView) v.findViewById(R.id._number_4);
            indicator_linear.setVisibility(View.VISIBLE);
            indicator_linear_ar.setVisibility(View.GONE);
            indicator_linear.setVisibility(View.VISIBLE);
            indicator_linear_ar.setVisibility(View.GONE);

            titleView = (CustomFontTextView) v.findViewById(R.id.titleView);

        } else if (RTA.getSharePrefrenceLocale(Replace_License.this).equalsIgnoreCase("ar")) {
            back = (ImageView) v.findViewById(R.id.back_ar);
            close = (ImageView) v.findViewById(R.id.close_ar);
            header_text = (CustomFontTextView) v.findViewById(R.id.header_text_ar);

            rel1 = (RelativeLayout) v.findViewById(R.id.rel1_ar);
            _1_image = (ImageView) v.findViewById(R.id._1_image_ar);
            _number_1 = (TextView) v.findViewById(R.id._number_1_ar);

            rel2 = (RelativeLayout) v.findViewById(R.id.rel2_ar);
            _2_image = (ImageView) v.findViewById(R.id._2_image_ar);
            _number_2 = (TextView) v.findViewById(R.id._number_2_ar);

            rel3 = (RelativeLayout) v.findViewById(R.id.rel3_ar);
            _3_image = (ImageView) v.findViewById(R.id._3_image_ar);
            _number_3 = (TextView) v.findViewById(R.id._number_3_ar);

            rel4 = (RelativeLayout) v.findViewById(R.id.rel4_ar);
            _4_image = (ImageView) v.findViewById(R.id._4_image_ar);
            _number_4 = (TextView) v.findViewById(R.id._number_4_ar);

            titleView = (CustomFontTextView) v.findViewById(R.id.titleView_ar);
            indicator_linear.setVisibility(View.GONE);
            indicator_linear_ar.setVisibility(View.VISIBLE);
            indicator_linear.setVisibility(View.GONE);
            indicator_linear_ar.setVisibility(View.VISIBLE);

        }


        // Starting state: header, back and close shown, first title row shown, step indicator
        // hidden. onCreate then calls ViewIndicator and ViewClose to show the indicator for step
        // 1.
        main_header.setVisibility(View.VISIBLE);
        header_text.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        close.setVisibility(View.VISIBLE);
        pager_indicator_rel.setVisibility(View.GONE);
        title_lay.setVisibility(View.VISIBLE);
        title_lay_second.setVisibility(View.GONE);

        titleView.setVisibility(View.VISIBLE);


    }


    /**
     * Switches the header between step-indicator mode and plain mode. True shows the indicator and
     * the second title row and hides the first; false hides the indicator and shows the first
     * title row. On the main thread runOnUiThread runs the block at once, so successive calls keep
     * their order.
     */
    private void ViewIndicator(final boolean bol) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bol) {
                    main_header.setVisibility(View.VISIBLE);
                    pager_indicator_rel.setVisibility(View.VISIBLE);
                    title_lay.setVisibility(View.GONE);
                    title_lay_second.setVisibility(View.VISIBLE);
                } else {
                    main_header.setVisibility(View.VISIBLE);
                    pager_indicator_rel.setVisibility(View.GONE);
                    title_lay.setVisibility(View.VISIBLE);
                    title_lay_second.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * On tablets, finds the four menu buttons in v and gives each a popover; on phones it only
     * logs. Each click tints its icon grey, anchors a PopoverView at the tapped view's frame
     * inside R.id.rel and registers this activity as delegate, so popoverViewDidDismiss can
     * restore the tint and the shadow.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {
            System.out.println("Replace_License.Apply_tablet_View :  used is tablet ");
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
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    // The first constructor argument is the popover's content key ("info" here,
                    // then "setting", "personal" and "mainMenu"). All four popovers use the
                    // popover_moreinfo layout, each sized from its own RTA width and height
                    // constants.
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), Replace_License.this, RTA.getContext(),
                            R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width,
                            RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Replace_License.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v),
                            1, true);
                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), Replace_License.this, RTA.getContext(),
                            R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width,
                            RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Replace_License.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v),
                            1, true);

                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), Replace_License.this, RTA.getContext(),
                            R.layout.popover_moreinfo);
                    // Logged-in users and guests get different personal popover heights at the
                    // same width.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width,
                                RTA.popover_personal_height_loggedin));

                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width,
                                RTA.popover_personal_height_guest));


                    }

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Replace_License.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v),
                            1, true);
                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), Replace_License.this, RTA.getContext(),
                            R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width,
                            RTA.popover_mainMenu_height));
                    popoverView.setDelegate(Replace_License.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v),
                            1, true);
                }
            });
        } else {
            System.out.println("Replace_License.Apply_tablet_View :  used is Mobile ");
        }


    }

    /**
     * The shadow shown here is hidden again in popoverViewDidDismiss and in onResume.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("Replace_License.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("Replace_License.popoverViewDidShow");


    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("Replace_License.popoverViewWillDismiss");

    }

    /**
     * The icon fields are assigned only in the tablet branch of Apply_tablet_View, where the
     * popovers that report back here are created. All four icons are reset to white, whichever
     * button opened the popover.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("Replace_License.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }


    /**
     * Chooses which title row shows without touching the step indicator: true shows title_lay,
     * false shows title_lay_second. In onCreate it runs after ViewIndicator(true), so the first
     * title row wins while the indicator stays visible.
     */
    private void ViewClose(final boolean bol) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bol) {
                    main_header.setVisibility(View.VISIBLE);
                    title_lay.setVisibility(View.VISIBLE);
                    title_lay_second.setVisibility(View.GONE);
                } else {
                    main_header.setVisibility(View.VISIBLE);
                    title_lay.setVisibility(View.GONE);
                    title_lay_second.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        // Tablets inflate the _tab layout and phones the plain one. Apply_tablet_View looks up its
        // menu buttons in v only on tablets.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (RTA.isTablet()) {
            v = inflater.inflate(R.layout.activity_replace__license_tab, null, false);
        } else {
            v = inflater.inflate(R.layout.activity_replace__license, null, false);

        }
        super.onCreate(savedInstanceState);
        main_view.addView(v);


        findViews();

        shadow = (RelativeLayout)v.findViewById(R.id.shadow);
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);


        // Tapping the notification close area hides it and closes the left drawer. sub_notifmenu
        // shows the area again when it opens that drawer, and onDrawerClosed hides it on any
        // close.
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

        // Opens a drawer, shows the shadow and signals menuOpen(true). When a drawer other than
        // left_menu closes, the else branch of onDrawerClosed signals false and hides the shadow.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(5);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });
        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);

        // Home sets the dashboard pager index before starting Dashboard1, then finishes this
        // activity with the closing animation so the flow does not stay on the back stack.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(Replace_License.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.defff,
                        R.anim.bottom_out);
                finish();

            }
        });


        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {


                // Opening a drawer pushes an analytics event. The notification drawer is
                // recognised by left_menu's id; every other drawer is reported as the main
                // navigator.
                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }


            }

            // On close, the notification drawer re-reads the cached list and updates the empty
            // view, the counter and the bubble from it. Any other drawer resets the menu state
            // instead.
            @Override
            public void onDrawerClosed(View drawerView) {
                sub_close_noti.setVisibility(View.GONE);
                if (drawerView.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");
                    try {
                        notification_entities = CashUtils.GetNotificatios();
                        // The counter and bubble are shown here when the list is non-empty and
                        // hidden again when it drops to zero.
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
                    // performClick runs whatever listener main_menu holds. On tablets that is the
                    // main-menu popover from Apply_tablet_View, so closing the side drawer opens
                    // that popover.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Initial notification state. If reading the cache throws, the rest of the block is
        // skipped and only the stack trace is printed.
        try {
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());

            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }

            // notifbubble and notification_counter are assigned only here, and onResume and
            // onDrawerClosed update them later. With an empty list they keep their layout
            // visibility at this point, whereas those later refreshes hide them explicitly.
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

        // Tablet popovers are wired after findViews. Back and close both route to onBackPressed,
        // so the header buttons unwind one step exactly like the system back key.
        Apply_tablet_View();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });


        // A notificationForm extra, when present, is passed to the validate fragment's
        // constructor; otherwise the no-argument constructor is used.
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        String NotificationForm = getIntent().getStringExtra("notificationForm");
        if (NotificationForm != null) {
            license_validate_fra = new R_License_validate_fra(NotificationForm);
        } else {
            license_validate_fra = new R_License_validate_fra();
        }
        // The flow starts at position 0 with step 1 highlighted. setFragment replaces without a
        // back-stack entry, so this first screen is never popped, and back at position 0 finishes
        // the activity.
        position = 0;
        select_indicator(1);
        ViewIndicator(true);
        ViewClose(true);
        setFragment(license_validate_fra);


        // The static footer is built here and rebuilt in onResume. A failure only prints its stack
        // trace and leaves the screen without the footer.
        try {
            FooterController fc = FooterController.newInstance(Replace_License.this, v);
            fc.SetUpView_StaticFooter(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


    /**
     * Walks the view tree from view, giving every non-EditText view a touch listener that hides
     * the keyboard. EditText views are skipped so that tapping a field does not close its own
     * keyboard. The listener returns false, so the touch still reaches the view's normal handling.
     */
    @Override
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    hideSoftKeyboard(Replace_License.this);
                    return false;
                }
            });
        }
        //If a layout contains EditText controls, the loop below will hide the keypad if the area outside EditText is touched.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Undoes one step of the flow according to position. Each branch pops the top back-stack
     * entry, which reverses the latest addFragment or addFragment_big, then restores the indicator
     * and sets position to the screen underneath. Example from pay (3): back goes to 2 with step 3
     * lit, then to 1 with step 2 lit, then to 0 with step 1 and the first title row, and a fourth
     * press finishes the activity.
     */
    @Override
    public void onBackPressed() {

        // Help at 11 returns to the delivery step, position 2. The indicator is left as it was,
        // because opening the help overlay did not change it.
        if (position == 11) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(helpFra);
            fragmentManager.popBackStack();
            position = 2;
        } else if (position == 10) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(helpFra);
            // Help opened from the first screen restores the step indicator, which the validate
            // screen shows.
            ViewIndicator(true);
            fragmentManager.popBackStack();
            position = 0;
        } else if (position == 3) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(license_delevery_fra);
            select_indicator(3);
            ViewIndicator(true);
            fragmentManager.popBackStack();
            position = 2;
        } else if (position == 2) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(license_delevery_fra);
            select_indicator(2);
            ViewIndicator(true);
            fragmentManager.popBackStack();
            position = 1;
        } else if (position == 1) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(license_result_fra);
            select_indicator(1);
            ViewIndicator(true);
            ViewClose(true);
            fragmentManager.popBackStack();
            position = 0;
        } else {
            finish();
            overridePendingTransition(R.anim.defff,
                    R.anim.bottom_out);
        }


    }

    /**
     * Both persistable-state overloads reapply the locale stored in shared preferences to the
     * application context after the framework call.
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

    /**
     * RTA.Inforeground marks whether this activity is visible: false on pause, true in onStart and
     * onResume.
     */
    @Override
    protected void onPause() {

        super.onPause();
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the shadow that a popover or the menu drawer may have left visible, then refreshes
        // the notification views and rebuilds the static footer.
        shadow.setVisibility(View.GONE);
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


        try {
            FooterController fc = FooterController.newInstance(Replace_License.this, v);
            fc.SetUpView_StaticFooter(v);
        } catch (Exception ex) {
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
     * Replaces whatever sits in R.id.container without adding a back-stack entry; onCreate uses it
     * for the first screen. If commit throws, for example after state has been saved, the same
     * transaction is committed with commitAllowingStateLoss.
     */
    protected void setFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.replace(R.id.container, fragment);
        try {
            fragmentTransaction.commit();
        } catch (Exception ex) {
            fragmentTransaction.commitAllowingStateLoss();

        }
    }

    /**
     * Adds a screen on top in R.id.container and records it on the back stack under "frag2", so
     * popBackStack in onBackPressed removes it. Enter and pop-exit animations are mirrored for ar,
     * and the screen beneath uses defff both ways. Locales other than en, ru, hi and ar get no
     * custom animation.
     */
    protected void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (RTA.getSharePrefrenceLocale(Replace_License.this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);

        } else if (RTA.getSharePrefrenceLocale(Replace_License.this).equalsIgnoreCase("ar")) {

            fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);
        }
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack("frag2");
        try {
            fragmentTransaction.commit();
        } catch (Exception ex) {
            // The fallback builds a fresh transaction without the custom animations and commits it
            // allowing state loss, so the screen is still added and stacked when the first commit
            // throws.
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.addToBackStack("frag2");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Same as addFragment but adds into R.id.container_big, which both ChangeViewTo overloads use
     * for help overlays. The back-stack name is the same, so onBackPressed pops these overlays the
     * same way.
     */
    protected void addFragment_big(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (RTA.getSharePrefrenceLocale(Replace_License.this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
        } else if (RTA.getSharePrefrenceLocale(Replace_License.this).equalsIgnoreCase("ar")) {
            fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);
        }
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container_big, fragment);
        fragmentTransaction.addToBackStack("frag2");
        try {
            fragmentTransaction.commit();
        } catch (Exception ex) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container_big, fragment);
            fragmentTransaction.addToBackStack("frag2");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Highlights one of four steps: the chosen number turns red and gets the selected drawable,
     * while the other three turn grey. Values outside 1 to 4 change nothing. The screen callbacks
     * pass position plus one; for example, the result screen at position 1 lights step 2.
     */
    private void select_indicator(final int number) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (number == 1) {
                    _number_1.setTextColor(Color.parseColor("#ee0000"));
                    _number_2.setTextColor(Color.parseColor("#cecece"));
                    _number_3.setTextColor(Color.parseColor("#cecece"));
                    _number_4.setTextColor(Color.parseColor("#cecece"));
                    _1_image.setImageResource(R.drawable.__image_selected_dr);
                    _2_image.setImageResource(R.drawable._image_unselected);
                    _3_image.setImageResource(R.drawable._image_unselected);
                    _4_image.setImageResource(R.drawable._image_unselected);
                } else if (number == 2) {
                    _number_1.setTextColor(Color.parseColor("#cecece"));
                    _number_2.setTextColor(Color.parseColor("#ee0000"));
                    _number_3.setTextColor(Color.parseColor("#cecece"));
                    _number_4.setTextColor(Color.parseColor("#cecece"));
                    _1_image.setImageResource(R.drawable._image_unselected);
                    _2_image.setImageResource(R.drawable.__image_selected_dr);
                    _3_image.setImageResource(R.drawable._image_unselected);
                    _4_image.setImageResource(R.drawable._image_unselected);
                } else if (number == 3) {
                    _number_1.setTextColor(Color.parseColor("#cecece"));
                    _number_2.setTextColor(Color.parseColor("#cecece"));
                    _number_3.setTextColor(Color.parseColor("#ee0000"));
                    _number_4.setTextColor(Color.parseColor("#cecece"));
                    _1_image.setImageResource(R.drawable._image_unselected);
                    _2_image.setImageResource(R.drawable._image_unselected);
                    _3_image.setImageResource(R.drawable.__image_selected_dr);
                    _4_image.setImageResource(R.drawable._image_unselected);
                } else if (number == 4) {
                    _number_1.setTextColor(Color.parseColor("#cecece"));
                    _number_2.setTextColor(Color.parseColor("#cecece"));
                    _number_3.setTextColor(Color.parseColor("#cecece"));
                    _number_4.setTextColor(Color.parseColor("#ee0000"));
                    _1_image.setImageResource(R.drawable._image_unselected);
                    _2_image.setImageResource(R.drawable._image_unselected);
                    _3_image.setImageResource(R.drawable._image_unselected);
                    _4_image.setImageResource(R.drawable.__image_selected_dr);
                }
            }
        });

    }


    /**
     * Records pos before anything else, and only pos 11 opens a help overlay. Any other pos only
     * changes position, so a later back press acts on that value.
     */
    @Override
    public void ChangeViewTo(int pos, boolean validate_license_step_2, Object params) {
        position = pos;
        if (position == 11) {
            // params must be an Object array whose first element is a String, or the casts throw.
            // "1", "2" and "3" pick the courier, collection and registered-mail help texts. Any
            // other value opens no overlay, yet position stays 11.
            String help = (String) ((Object[]) params)[0];
            if (help.equalsIgnoreCase("2")) {
                helpFra = new TFN_help_fra(getResources().getString(R.string.buy_plate_small), getResources().getString(R.string.collection) + "\n" + "\n" + getResources().getString(R.string.collection_if_holiday));
                addFragment_big(helpFra);
            } else if (help.equalsIgnoreCase("1")) {
                helpFra = new TFN_help_fra(getResources().getString(R.string.buy_plate_small), getResources().getString(R.string.courier) + "\n" + "\n" + getResources().getString(R.string.your_document));
                addFragment_big(helpFra);
            } else if (help.equalsIgnoreCase("3")) {
                helpFra = new TFN_help_fra(getResources().getString(R.string.buy_plate_small), getResources().getString(R.string.Registered_mail) + "\n" + "\n" + getResources().getString(R.string.registered_you_will));
                addFragment_big(helpFra);
            }
        }
    }
    @Override
    public void ChangeViewTo(int pos, boolean validate_license_step_1, String Link_value) {
        // This overload ignores pos and always records 10, the help screen over the first step,
        // which back undoes by restoring the step indicator.
        position = 10;
        // The single-string help constructor shows only the replace-licence heading, unlike the
        // two-string help used for delivery options.
        helpFra = new TFN_help_fra(getResources().getString(R.string.replace_driver_licenseing_small));
        addFragment_big(helpFra);
    }
    /**
     * Moves from validation to the result screen: position 1, step 2 lit, indicator shown. Only
     * id1 and the driver details are passed to the fragment.
     */
    @Override
    public void ChangeViewToResultScreen(int id, String id1, DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity, boolean isRewrite, Object plate) {
        position = 1;
        license_result_fra = new R_License_Result_fra(id1, driverDetialsByTrafficNoEntity);
        select_indicator(2);
        ViewIndicator(true);
        addFragment(license_result_fra);

    }
    /**
     * Moves to the delivery screen: position 2, step 3 lit. The courier and collection lists and
     * the sent XML, response and pay-total strings go to the fragment unchanged.
     */
    @Override
    public void ChangeViewToDeleveryScreen(ArrayList<CorierItem> CorierList, ArrayList<Collection_center> CollectiontList, String xml_soapSent, String soapResponse, String xml_PayTotal) {
        position = 2;
        license_delevery_fra = new R_License_Delevery_fra(CorierList, CollectiontList, xml_soapSent, soapResponse, xml_PayTotal);
        select_indicator(3);
        ViewIndicator(true);
        addFragment(license_delevery_fra);
    }

    /**
     * Moves to the pay screen: position 3, step 4 lit. Back from here returns to position 2 with
     * step 3 lit.
     */
    @Override
    public void ChangeViewToPayScreen(int id, String xml_PayTotal, String TotalFine, String xml, String tafseerResponse, String soapResponse) {
        position = 3;
        license_pay_fra = new R_License_Pay_fra(xml_PayTotal, TotalFine, xml, tafseerResponse, soapResponse);
        select_indicator(4);
        ViewIndicator(true);
        addFragment(license_pay_fra);

    }


}
