/*
 * Hosts a multi-step flow that starts on a plate-logo screen and stacks later steps on top of it
 * as fragments: a number form, a plate detail step, delivery, payment and help overlays. The
 * integer position records which screen is on top. Each delegate callback sets it, creates the
 * next fragment, highlights one of four step markers and adds the fragment to the back stack;
 * onBackPressed reads it to pop one level and restore the previous marker. The saved locale
 * decides which copies of the header and step views are used, and on tablets the header icons open
 * popover menus. The notification badge is refreshed from the cached notification list on create,
 * on resume and when the left drawer closes.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.NewDubaiPlate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ChangeFragment;
import com.cysaria.rtadubai.Interfaces.NewDubaiViewDelegate;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.mStore.mStoreItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateLogoCategory;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.TFN_help_fra;

import java.util.ArrayList;

/**
 * Fields used here but not declared, such as shadow, main_menu, mDrawerLayout, left_menu,
 * empty_notif, main_view and onMenuOpen, are inherited rather than declared here. ChangeFragment
 * and NewDubaiViewDelegate supply the Replace and ChangeDubaiView callbacks that push each next
 * screen.
 */
public class Platenumber extends Dashboard1 implements ChangeFragment, NewDubaiViewDelegate {

    /**
     * Step-two fragment built in the Replace overload that takes a vehicle item; kept so
     * onBackPressed can name it when leaving position 2.
     */
    private Plate_fra1 Plate_fra;
    /**
     * Root of the inflated plate layout. Every v.findViewById lookup and the footer setup work
     * within it, so onCreate must set it before findViews runs.
     */
    private View v;

    /**
     * Static, so one value is shared by every instance of this activity and outlives any single
     * one.
     */
    public static String UserTrafficFileNumber;

    /**
     * Screen on top of the flow: 0 is the starting logo screen, 1 to 4 are the numbered steps, and
     * 10 and 11 are help overlays in the large container. Callbacks write it before adding a
     * fragment, and onBackPressed reads it to decide what to pop. Any value onBackPressed does not
     * handle finishes the activity.
     */
    private int position = 0;
    /**
     * Static, so the list is shared by every instance of this activity.
     */
    public static ArrayList<PlateLogoCategory> logos;


    /**
     * _1_image to _4_image and _number_1 to _number_4 form the four step markers. findViews points
     * them at either the Arabic or the non-Arabic copies, and select_indicator recolours them.
     */
    private ImageView _1_image;
    private ImageView _2_image;
    private ImageView _3_image;
    private ImageView _4_image;
    private TextView _number_1;
    private TextView _number_2;
    private TextView _number_3;
    private TextView _number_4;

    /**
     * Tinted grey while their popover is open and reset to white in popoverViewDidDismiss; they
     * are assigned only on tablets.
     */
    private ImageView icon_info;
    private ImageView icon_personal;
    private ImageView icon_setting;
    private ImageView icon_mainMenu;


    private RelativeLayout main_header;
    /**
     * Header buttons that open popovers; looked up only in Apply_tablet_View.
     */
    private RelativeLayout Personal_menu;
    private RelativeLayout more_info_menu;
    private RelativeLayout main_menu2;
    private RelativeLayout setting_menu;

    private FrameLayout sub_notifmenu;
    private RelativeLayout sub_close_noti;
    private RelativeLayout title_lay;
    private RelativeLayout title_lay_second;
    private RelativeLayout pager_indicator_rel;
    private RelativeLayout sub_menu;
    /**
     * Left-to-right and Arabic step indicator rows. For the en, ru, hi and ar locales, findViews
     * shows one and hides the other.
     */
    private LinearLayout indicator_linear;
    private LinearLayout indicator_linear_ar;


    private RelativeLayout rel1;
    private RelativeLayout rel2;
    private RelativeLayout rel3;
    private RelativeLayout rel4;

    private LayoutInflater inflater;


    /**
     * container holds the step fragments; container_big holds the help overlays added by
     * addFragment_big.
     */
    private FrameLayout container;
    private FrameLayout container_big;
    /**
     * Kept so onBackPressed can refer to the step-one form. platelogo is the first screen and is
     * installed without a back stack entry.
     */
    private Fragment plateform;
    private Fragment plateformfinal;
    private Fragment platelogo;
    /**
     * Last transaction built by setFragment or onBackPressed; addFragment and addFragment_big use
     * their own local transactions.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Both back and close run onBackPressed, so they step back one screen rather than leaving the
     * flow directly.
     */
    private ImageView back;
    private ImageView close;
    private CustomFontTextView header_text;
    private CustomFontTextView header_text_get_new_logo;


    /**
     * Looked up inside the notification try block in onCreate, only after the cached list has been
     * read.
     */
    private ImageView notifbubble;
    private TextView notification_counter;
    private TextView numberofnotifications;
    private ArrayList<Notification_item> notification_entities;

    /**
     * Fragments for steps three and four and for help, kept for the matching onBackPressed
     * branches.
     */
    private renew_NewDelevery_fra renew_newDelevery_fra;
    private renew_NewPay_fra renew_newPay_fra;
    private TFN_help_fra helpFra;


    /**
     * On tablets, binds the four header buttons to popovers anchored at the tapped button inside
     * R.id.rel. Each popover gets a type key, a size from RTA and this activity as delegate, so
     * the popover callbacks below can show the shadow and restore the icons. Phones get only a log
     * line.
     */
    private void Apply_tablet_View() {

        if (RTA.isTablet()) {
            System.out.println("Platenumber.Apply_tablet_View :  used is tablet ");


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

                    // Popovers are laid out inside the activity's R.id.rel frame and anchored at
                    // the frame of the tapped view.
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    // The four buttons share the popover_moreinfo layout and differ by the type
                    // key passed here and by the RTA width and height pair.
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), Platenumber.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    // Greyed while the popover is open; popoverViewDidDismiss resets it to white.
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Platenumber.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), Platenumber.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Platenumber.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), Platenumber.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // Logged-in users get a taller personal popover than guests, using two
                    // different RTA heights.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }


                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Platenumber.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });


            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), Platenumber.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(Platenumber.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
        }else {
            System.out.println("Platenumber.Apply_tablet_View :  used is Mobile ");
        }
    }

    /**
     * Dims the screen behind any popover; popoverViewDidDismiss hides the same shadow.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("Platenumber.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("Platenumber.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("Platenumber.popoverViewWillDismiss");
    }

    /**
     * Resets all four icons to white, not only the tapped one, because the callback does not check
     * which popover closed.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("Platenumber.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));


        shadow.setVisibility(View.GONE);
    }


    /**
     * Looks up the header, indicator and container views, then the locale-specific ones. en, ru
     * and hi use the plain ids and place the logo header text right of back; ar uses the _ar ids
     * and places it left of back_ar. For any other locale neither branch runs, so back, close,
     * header_text and the step views stay unassigned when they are used at the end.
     */
    private void findViews() {

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        // Looked up through the activity rather than v. onCreate has already attached v to
        // main_view, so views in either tree can be found.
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

        container_big = (FrameLayout) v.findViewById(R.id.container_big);
        container = (FrameLayout) v.findViewById(R.id.container);


        header_text_get_new_logo = (CustomFontTextView) v.findViewById(R.id.header_text_get_new_logo);


        if (RTA.getSharePrefrenceLocale(Platenumber.this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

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

            // Only the left-to-right indicator row is shown here; the Arabic branch does the
            // reverse.
            indicator_linear.setVisibility(View.VISIBLE);
            indicator_linear_ar.setVisibility(View.GONE);

            indicator_linear.setVisibility(View.VISIBLE);
            indicator_linear_ar.setVisibility(View.GONE);

            // Anchors the logo header text beside the back button for left-to-right layouts.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) header_text_get_new_logo.getLayoutParams();
            params.addRule(RelativeLayout.RIGHT_OF, R.id.back);

            header_text_get_new_logo.setLayoutParams(params);



        } else if (RTA.getSharePrefrenceLocale(Platenumber.this).equalsIgnoreCase("ar")) {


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

            indicator_linear.setVisibility(View.GONE);
            indicator_linear_ar.setVisibility(View.VISIBLE);

            indicator_linear.setVisibility(View.GONE);
            indicator_linear_ar.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) header_text_get_new_logo.getLayoutParams();
            // Arabic anchors the header text to the left of back_ar, mirroring the rule in the
            // branch above.
            params.addRule(RelativeLayout.LEFT_OF, R.id.back_ar);

            header_text_get_new_logo.setLayoutParams(params);

        }

        // Starting state: first title visible and step indicator hidden, as in
        // ViewIndicator(false), with the header text and both buttons also shown.
        main_header.setVisibility(View.VISIBLE);
        header_text.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        close.setVisibility(View.VISIBLE);
        pager_indicator_rel.setVisibility(View.INVISIBLE);
        title_lay.setVisibility(View.VISIBLE);
        title_lay_second.setVisibility(View.GONE);


    }


    /**
     * Switches the header between its first title with the indicator hidden and its second title
     * with the step indicator visible. It goes through runOnUiThread so callers on any thread can
     * use it; on the UI thread it runs at once.
     */
    private void ViewIndicator(final boolean visible) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    main_header.setVisibility(View.VISIBLE);
                    pager_indicator_rel.setVisibility(View.VISIBLE);
                    title_lay.setVisibility(View.GONE);
                    title_lay_second.setVisibility(View.VISIBLE);
                } else {
                    main_header.setVisibility(View.VISIBLE);
                    pager_indicator_rel.setVisibility(View.INVISIBLE);
                    title_lay.setVisibility(View.VISIBLE);
                    title_lay_second.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * Order matters here. The layout must be inflated and attached before findViews, and the
     * listeners need the views findViews assigns. The logo fragment goes in through setFragment,
     * so it has no back stack entry and back at position 0 finishes the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Tablets and phones inflate different layouts that share the same view ids.
        if ( RTA.isTablet() )
            v = inflater.inflate(R.layout.activity_platenumber_tab, null, false);
        else
            v = inflater.inflate(R.layout.activity_platenumber, null, false);
        main_view.addView(v);


        findViews();

        // Closing the notification drawer hides its close control; opening the drawer reveals it.
        this.sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);

            }
        });
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);


            }
        });
        // Opens the right drawer, shows the shadow and reports the menu as open through
        // RTA.onMenuOpen; onDrawerClosed reverses the last two steps.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);


            }
        });
        // Sets the dashboard page index on RTA, starts Dashboard1 and finishes this flow, dropping
        // every step on its back stack.
        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(Platenumber.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                finish();
            }
        });

        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

                // The left drawer holds the notification list; any other drawer is logged as the
                // main navigator.
                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                sub_close_noti.setVisibility(View.GONE);


                // After the notification drawer closes, the cached list is read again so the badge
                // matches the cache at that moment.
                if (drawerView.getId() == left_menu.getId()) {


                    System.out.println("push , not in the notification closed   .....");

                    try {

                        notification_entities = CashUtils.GetNotificatios();


                        if (notification_entities.size() > 0) {
                            empty_notif.setVisibility(View.GONE);
                        } else {
                            empty_notif.setVisibility(View.VISIBLE);
                        }


                        // With three cached notifications, the counter reads "3" and both bubble
                        // and counter show. With none, both are hidden and empty_notif shows.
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

                    // For the right-hand menu drawer, reports the menu closed, hides the shadow
                    // and then runs main_menu's click handler.
                    onMenuOpen.menuOpen(false);

                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }


            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // Runs after the phone listeners are attached; on phones it only logs.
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


        // The logo screen is the base of the flow, installed by replace without a back stack
        // entry.
        platelogo = new PlateLogo_fra();

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        setFragment(platelogo);

        // notifbubble and notification_counter are looked up only inside this try, after the cache
        // is read. If reading throws they stay null, and the later refreshes in onResume and
        // onDrawerClosed end in their own catch blocks.
        try {
            notification_entities = CashUtils.GetNotificatios();

            System.out.println("push , not and size : " + notification_entities.size());


            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }


            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);

            // With an empty list nothing is hidden here; onResume, which runs after onCreate,
            // hides the bubble and counter.
            if (notification_entities.size() > 0) {

                System.out.println("push , not and size 1: " + notification_entities.size());

                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }else {
                System.out.println("push , not and size 2: " + notification_entities.size());
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        try {

            // Footer setup errors are printed and ignored so the screen still opens; onResume
            // repeats the setup.
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Replaces whatever is in container without a back stack entry, so back cannot return past it.
     * If commit throws, typically IllegalStateException once the activity state is saved, a new
     * transaction is built, since a committed transaction cannot be committed again. The new one
     * is committed allowing state loss, and a second failure is only printed.
     */
    protected void setFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        fragmentTransaction = fragmentManager.beginTransaction();
        // Only queries whether a back stack entry is allowed; the result is not used and the
        // transaction is unchanged.
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.replace(R.id.container, fragment);
        try {

            fragmentTransaction.commit();


        } catch (Exception e) {
            try {

                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.commitAllowingStateLoss();

            } catch (Exception exdd) {


                exdd.printStackTrace();
            }

        }

    }

    /**
     * Adds the fragment on top of container under the back stack name frag2, so the previous step
     * stays underneath and popBackStack in onBackPressed removes the new one again. en, ru and hi
     * slide in and out on the right; ar mirrors this on the left; other locales get no custom
     * animation. The failure path rebuilds the same transaction and commits it allowing state
     * loss.
     */
    protected void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (RTA.getSharePrefrenceLocale(Platenumber.this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);

        } else if (RTA.getSharePrefrenceLocale(Platenumber.this).equalsIgnoreCase("ar")) {

            fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);

        }


        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack("frag2");
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            try {
                fragmentTransaction = fragmentManager.beginTransaction();
                if (RTA.getSharePrefrenceLocale(Platenumber.this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
                } else if (RTA.getSharePrefrenceLocale(Platenumber.this).equalsIgnoreCase("ar")) {
                    fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);
                }
                fragmentTransaction.add(R.id.container, fragment);
                fragmentTransaction.addToBackStack("frag2");
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e1) {
                // Last attempt re-commits the rebuilt transaction; any error is printed.
                try {
                    fragmentTransaction.commitAllowingStateLoss();
                } catch (Exception exd) {

                    exd.printStackTrace();
                }
            }

        }

    }

    /**
     * Same as addFragment but targets container_big, which the help overlays use. Its fallback has
     * no further catch, so a second failure propagates to the caller.
     */
    protected void addFragment_big(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (RTA.getSharePrefrenceLocale(Platenumber.this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);

        } else if (RTA.getSharePrefrenceLocale(Platenumber.this).equalsIgnoreCase("ar")) {
            fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);

        }


        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container_big, fragment);
        fragmentTransaction.addToBackStack("frag2");
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            fragmentTransaction = fragmentManager.beginTransaction();
            if (RTA.getSharePrefrenceLocale(Platenumber.this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
            } else if (RTA.getSharePrefrenceLocale(Platenumber.this).equalsIgnoreCase("ar")) {
                fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);
            }
            fragmentTransaction.add(R.id.container_big, fragment);
            fragmentTransaction.addToBackStack("frag2");
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    /**
     * Steps back one screen according to position. Each handled branch pops the top back stack
     * entry, restores the marker of the screen beneath and rewrites position. For example, at
     * position 3 it pops the delivery fragment, highlights marker 2 and sets position 2. Position
     * 0 or any unhandled value finishes the activity with the bottom-out animation instead of
     * calling the default handler.
     */
    @Override
    public void onBackPressed() {

        if (position == 11) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // The fragment leaves the screen through popBackStack below, not through this
            // transaction.
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(helpFra);
            fragmentManager.popBackStack();
            // Help at 11 returns to step 3 without recolouring the markers.
            position = 3;
        } else if (position == 10) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(helpFra);
            // Help at 10 returns to step 1 with marker 1 highlighted.
            select_indicator(1);
            fragmentManager.popBackStack();
            position = 1;

        } else if (position == 1) {
            // Leaving the step-one form hides the step indicator and returns to the logo screen at
            // position 0.
            ViewIndicator(false);
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(plateform);
            fragmentManager.popBackStack();
            position = 0;
        } else if (position == 2) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(Plate_fra);
            select_indicator(1);
            fragmentManager.popBackStack();
            position = 1;
        }
        else if (position == 3) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(renew_newDelevery_fra);
            select_indicator(2);
            fragmentManager.popBackStack();
            position = 2;
        } else if (position == 4) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(renew_newPay_fra);
            select_indicator(3);
            fragmentManager.popBackStack();
            position = 3;
        }
        else {
            finish();
            overridePendingTransition(R.anim.defff, R.anim.bottom_out);
        }

    }

    /**
     * Sets position to pos before choosing. Position 1 shows the indicator, highlights marker 1
     * and adds a new number form; 2 adds the final plate fragment without changing the marker. Any
     * other pos adds nothing but still overwrites position.
     */
    @Override
    public void Replace(int pos, boolean front)
    {
        this.position = pos;
        if (position == 1) {
            plateform = new Plate_number_form1();
            ViewIndicator(true);
            select_indicator(1);
            addFragment(plateform);
        } else if (position == 2) {
            plateformfinal = new Plate_number_final();
            addFragment(plateformfinal);
        }
    }


    /**
     * Moves to step 3 whatever screenNumber is, passing the courier options, collection centres,
     * xml payload, transaction id and TFN to a new delivery fragment.
     */
    @Override
    public void ChangeDubaiView(int screenNumber, ArrayList<CorierItem> courier, ArrayList<Collection_center> collection, String xml, String transid, String TFN) {
        position = 3;
        System.out.println("the renew delevery method for new : " + transid + "  " + TFN);
        renew_newDelevery_fra = new renew_NewDelevery_fra(courier, collection, xml, transid, TFN);
        select_indicator(3);
        addFragment(renew_newDelevery_fra);


    }

    /**
     * Sets position to screenNumber first. At 11, params must be an Object[] whose first element
     * is a String help code. Codes 1 and 2 build the same collection text with the holiday note, 3
     * builds the registered mail text, and any other code adds no fragment while position stays
     * 11. At 10, a help fragment with only the title is added. Both cases use container_big.
     */
    @Override
    public void ChangeDubaiView(int screenNumber, boolean someValue, Object params) {

        position = screenNumber;
        if (position == 11) {
            // Throws ClassCastException if params is not an Object[] with a String first element,
            // and NullPointerException if that element is null.
            String help = (String) ((Object[]) params)[0];
            if (help.equalsIgnoreCase("1")) {

                // The body text is the two strings joined by a blank line.
                helpFra = new TFN_help_fra(getResources().getString(R.string.vehicle_get_new_logo_small),
                        getResources().getString(R.string.collection) +
                                "\n\n" +
                                getResources().getString(R.string.collection_if_holiday)
                );
                addFragment_big(helpFra);

            } else if (help.equalsIgnoreCase("2")) {
                helpFra = new TFN_help_fra(getResources().getString(R.string.vehicle_get_new_logo_small),
                        getResources().getString(R.string.collection) + "\n\n" +
                                getResources().getString(R.string.collection_if_holiday)
                );
                addFragment_big(helpFra);
            } else if (help.equalsIgnoreCase("3")) {
                helpFra = new TFN_help_fra(getResources().getString(R.string.vehicle_get_new_logo_small),
                        getResources().getString(R.string.Registered_mail) + "\n\n" +
                                getResources().getString(R.string.registered_you_will)
                );
                addFragment_big(helpFra);
            }

        } else if (position == 10) {
            helpFra = new TFN_help_fra(getResources().getString(R.string.vehicle_get_new_logo_small));
            addFragment_big(helpFra);
        }

    }


    /**
     * Creates the payment fragment and highlights marker 4 whatever screenNumber is. onBackPressed
     * returns to step 3 only when position is 4.
     */
    @Override
    public void ChangeDubaiView(int screenNumber, String xml, String Token, String SPTRN, String TransactionId, String TFN) {
        position = screenNumber;

        renew_newPay_fra = new renew_NewPay_fra(xml, Token, SPTRN, TransactionId, TFN);
        select_indicator(4);
        addFragment(renew_newPay_fra);

    }

    /**
     * Ignores pos and enters step 2 with a plate fragment built from the chosen vehicle item.
     */
    @Override
    public void Replace(final int pos, boolean front, UserVehicleItem item) {

        position = 2;
        Plate_fra = new Plate_fra1(item);
        select_indicator(2);
        addFragment(Plate_fra);

    }

    @Override
    public void Replace(boolean front, mStoreItem storeItem) {
    }

    /**
     * Closing both drawers on stop means the activity comes back with no drawer open.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();
    }

    /**
     * Highlights one step marker: the chosen number turns red (#ee0000) and its image takes the
     * green selected border, while the other three turn grey (#cecece) with the unselected image.
     * For example, index 3 reddens _number_3 and greys 1, 2 and 4. Indexes outside 1 to 4 change
     * nothing. Runs through runOnUiThread like ViewIndicator.
     */
    private void select_indicator(final int index) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (index == 1) {

                    _number_1.setTextColor(Color.parseColor("#ee0000"));
                    _number_2.setTextColor(Color.parseColor("#cecece"));
                    _number_3.setTextColor(Color.parseColor("#cecece"));
                    _number_4.setTextColor(Color.parseColor("#cecece"));

                    _1_image.setImageResource(R.drawable.border_from_one_side_selected_green);
                    _2_image.setImageResource(R.drawable._image_unselected);
                    _3_image.setImageResource(R.drawable._image_unselected);
                    _4_image.setImageResource(R.drawable._image_unselected);


                } else if (index == 2) {

                    _number_1.setTextColor(Color.parseColor("#cecece"));
                    _number_2.setTextColor(Color.parseColor("#ee0000"));
                    _number_3.setTextColor(Color.parseColor("#cecece"));
                    _number_4.setTextColor(Color.parseColor("#cecece"));

                    _1_image.setImageResource(R.drawable._image_unselected);
                    _2_image.setImageResource(R.drawable.border_from_one_side_selected_green);
                    _3_image.setImageResource(R.drawable._image_unselected);
                    _4_image.setImageResource(R.drawable._image_unselected);


                } else if (index == 3) {

                    _number_1.setTextColor(Color.parseColor("#cecece"));
                    _number_2.setTextColor(Color.parseColor("#cecece"));
                    _number_3.setTextColor(Color.parseColor("#ee0000"));
                    _number_4.setTextColor(Color.parseColor("#cecece"));

                    _1_image.setImageResource(R.drawable._image_unselected);
                    _2_image.setImageResource(R.drawable._image_unselected);
                    _3_image.setImageResource(R.drawable.border_from_one_side_selected_green);
                    _4_image.setImageResource(R.drawable._image_unselected);

                } else if (index == 4) {

                    _number_1.setTextColor(Color.parseColor("#cecece"));
                    _number_2.setTextColor(Color.parseColor("#cecece"));
                    _number_3.setTextColor(Color.parseColor("#cecece"));
                    _number_4.setTextColor(Color.parseColor("#ee0000"));

                    _1_image.setImageResource(R.drawable._image_unselected);
                    _2_image.setImageResource(R.drawable._image_unselected);
                    _3_image.setImageResource(R.drawable._image_unselected);
                    _4_image.setImageResource(R.drawable.border_from_one_side_selected_green);

                }


            }
        });


    }


    /**
     * Marks the app as not in the foreground on the shared RTA flag; onStart and onResume set it
     * back to true.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RTA.Inforeground = false;
    }

    /**
     * Refreshes the notification badge and the footer each time the activity returns; both are
     * wrapped so failures are only printed.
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


        try {

            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);

        } catch (Exception ex) {
            ex.printStackTrace();

        }


    }


    /**
     * Sets the foreground flag before onResume as well, so it is already true while the activity
     * is visible but not yet resumed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground = true;

    }


}
