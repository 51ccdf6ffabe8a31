/*
 * Shows a fixed, locale-dependent explanation of driving license types inside the Dashboard1
 * shell, as a one-item list in a ListView. onCreate inflates a phone or tablet layout, attaches it
 * to the inherited main_view, and wires the home, close, notification-drawer and menu-drawer
 * controls; on tablets Apply_tablet_View also adds four header popovers. The cached notification
 * list from CashUtils is read in onCreate, in onResume and whenever the left drawer closes, and
 * its size drives the counter badge and the empty-notification view. The activity is the delegate
 * of its popovers, so the popoverView* callbacks show and hide the shared shadow overlay and reset
 * the header icon tints.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Adapters.StaticTextContent_Adapter;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.StaticTextContentItem;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;

import java.util.ArrayList;

public class LicenseType extends Dashboard1 {


    private LayoutInflater inflater;
    /**
     * Root of the inflated screen layout; most view lookups go through it, while the notification
     * button, menu button and popover root frame are found on the activity window instead.
     */
    private View v;
    private TextView numberofnotifications;

    private ListView license_type_list;

    /**
     * Latest snapshot from CashUtils.GetNotificatios; only its size is used, and it is re-read on
     * create, on resume and when the left drawer closes.
     */
    private ArrayList<Notification_item> notification_entities;
    private StaticTextContent_Adapter licenseTyprAdapter;
    private ImageView notifbubble;
    private TextView notification_counter;

    //menu
    private RelativeLayout sub_menu, more_info_menu, setting_menu, Personal_menu, main_menu2;
    /**
     * Assigned only in the tablet branch of Apply_tablet_View; each icon is tinted grey while its
     * popover is open and reset to white in popoverViewDidDismiss.
     */
    private ImageView icon_mainMenu, icon_personal, icon_setting, icon_info;
    private RelativeLayout sub_close_noti;
    private FrameLayout sub_notifmenu;
    private FragmentTransaction fragmentTransaction;


    /**
     * On tablets, finds the four header buttons and gives each a click handler that opens a
     * PopoverView over the R.id.rel frame, anchored at the tapped view's frame; on phones it only
     * logs. Each popover gets its own tag string, a size from RTA constants and this activity as
     * delegate.
     */
    private void Apply_tablet_View()
    {
        if(RTA.isTablet())
        {
            System.out.println("LicenseType.Apply_tablet_View :  used is tablet ");

            more_info_menu = (RelativeLayout)v.findViewById(R.id.menu);
            setting_menu   = (RelativeLayout)v.findViewById(R.id.settings);
            Personal_menu  = (RelativeLayout)v.findViewById(R.id.personal_menu );
            // main_menu is not declared in this class, so this assigns the inherited field;
            // onDrawerClosed later replays a click on it.
            main_menu      = (RelativeLayout)v.findViewById(R.id.main_menu);

            icon_info     = (ImageView)v.findViewById(R.id.icon_info);
            icon_personal = (ImageView)v.findViewById(R.id.icon_personal);
            icon_setting  = (ImageView)v.findViewById(R.id.icon_setting);
            icon_mainMenu   = (ImageView)v.findViewById(R.id.icon_mainMenu);

            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    // All four popovers inflate R.layout.popover_moreinfo and differ only in the
                    // tag string and the content size passed here.
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), LicenseType.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point( RTA.popover_more_info_width, RTA.popover_more_info_height));


                    // The grey tint marks which header button is active until the popover is
                    // dismissed.
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));

                    // Setting the delegate before showing routes the will-show and did-dismiss
                    // callbacks below to this activity, which is what toggles the shadow.
                    popoverView.setDelegate(LicenseType.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);


                }//end of .onclick
            });


            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), LicenseType.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));



                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(LicenseType.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }//end of .onclick
            });

            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), LicenseType.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // Only the personal popover's height depends on login state: the logged-in
                    // height when RTA.loggedin is true, the guest height otherwise, with the same
                    // width in both cases.
                    if (RTA.loggedin)
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    else
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));


                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(LicenseType.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }//end of .onclick
            });


            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), LicenseType.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));




                    popoverView.setDelegate(LicenseType.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }//end of .onclick
            });

        }
        else
        {
            System.out.println("LicenseType.Apply_tablet_View :  used is Mobile ");
        }
    }




    /********************************/
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("LicenseType.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);

    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("LicenseType.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("LicenseType.popoverViewWillDismiss");
    }

    /**
     * Resets all four icons to white whichever popover closed, since the view argument is not
     * inspected, and hides the shadow again.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("LicenseType.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);

    }
    /********************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Inflation only needs the inflater system service, so it can run before the superclass
        // setup.
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (RTA.isTablet())
        {
            // The tablet layout carries the header menu ids that Apply_tablet_View looks up.
            v = inflater.inflate(R.layout.activity_license_type_tab, null, false);
        }
        else
        {
            v = inflater.inflate(R.layout.activity_license_type, null, false);
        }

        super.onCreate(savedInstanceState);
        // main_view is inherited from Dashboard1; adding the inflated view here places this screen
        // inside the dashboard shell.
        main_view.addView(v);

        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);


        // Records RTA.index_Dashboard_fra in RTA.pager_index, launches Dashboard1 and finishes
        // this activity with a left-in/right-out transition.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(LicenseType.this, Dashboard1.class);
                LicenseType.this.startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                LicenseType.this.finish();
            }
        });







        // Shared dim overlay, toggled by popover callbacks and by the right drawer.
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        final ImageView close=(ImageView)v.findViewById(R.id.exit_buttom_renew);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView title=(TextView)v.findViewById(R.id.green_calc_text);
        // For Arabic the header is mirrored: the title moves from parent-left to parent-right and
        // the close button the other way. addRule(verb, 0) clears the old alignment first, so the
        // two opposing rules are not both kept.
        if(RTA.getSharePrefrenceLocale(LicenseType.this).equalsIgnoreCase("ar"))
        {
            RelativeLayout.LayoutParams params1=(RelativeLayout.LayoutParams)title.getLayoutParams();
            params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT,0);
            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            RelativeLayout.LayoutParams params2=(RelativeLayout.LayoutParams)close.getLayoutParams();
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
            params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }


        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // The close overlay is visible only while the notification drawer is open; tapping it
        // hides itself and closes the left drawer.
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

        // The menu button opens the right drawer, shows the shadow and reports the open menu
        // through RTA.onMenuOpen.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);

            }
        });


        // The drawers are told apart by comparing drawerView's id with left_menu's id; the left
        // one is the notification drawer.
        mDrawerLayout.addDrawerListener(
                new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        // Pushes an analytics event naming the drawer that opened.
                        if (drawerView.getId() == left_menu.getId())
                            GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                        else
                            GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                    }

                    // The close overlay is hidden for either drawer. Closing the left drawer
                    // refreshes the badge; closing the right one reports the menu closed, hides
                    // the shadow and replays a click on main_menu.
                    @Override
                    public void onDrawerClosed(View drawerView) {

                        sub_close_noti.setVisibility(View.GONE);
                        if (drawerView.getId() == left_menu.getId())
                        {

                            System.out.println("push , not in the notification closed   .....");
                            try
                            {
                                // Example: 3 cached items show "3" with counter and bubble visible
                                // and empty_notif hidden; 0 items hide counter and bubble and show
                                // empty_notif. Exceptions are printed so the close handling still
                                // finishes.
                                notification_entities = CashUtils.GetNotificatios();
                                if (notification_entities.size() > 0)
                                    empty_notif.setVisibility(View.GONE);
                                else
                                    empty_notif.setVisibility(View.VISIBLE);

                                if (notification_entities.size() > 0) {

                                    notification_counter.setText("" + notification_entities.size());
                                    notification_counter.setVisibility(View.VISIBLE);
                                    notifbubble.setVisibility(View.VISIBLE);

                                }
                                else
                                {

                                    notification_counter.setVisibility(View.GONE);
                                    notifbubble.setVisibility(View.GONE);

                                }
                            }
                            catch(Exception ex)
                            {
                                System.out.println("push , exception ...");
                                ex.printStackTrace();
                            }
                        }
                        else
                        {


                            onMenuOpen.menuOpen(false);
                            shadow.setVisibility(View.GONE);

                            // performClick runs main_menu's OnClickListener, which on tablets is
                            // the main-menu popover set up in Apply_tablet_View.
                            main_menu.performClick();
                        }
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {
                    }
                }
        );

        //set up the tablet menu popovers
        Apply_tablet_View();
        license_type_list = (ListView)v.findViewById(R.id.license_type_list);


        ArrayList<StaticTextContentItem> my_list = new ArrayList<StaticTextContentItem>();
        // Only en, ru and hi use string resources; any other locale value, ar included, takes the
        // hard-coded Arabic text. For example, "fr" falls into the else branch.
        if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            // The body is nine resource strings joined in order, so any line breaks or bullets
            // between items must come from the resources themselves.
            my_list.add(new StaticTextContentItem(this.getString(R.string.types_of_driving_license_in_dubai),
                    this.getString(R.string.severa_optongs_are_available_upon_your_req) +
                            this.getString(R.string.tems_conditions_testing_wil) +
                            this.getString(R.string.light_vehic) +
                            this.getString(R.string.heavy_veh) +
                            this.getString(R.string.light_bus) +
                            this.getString(R.string.heavy_bus) +
                            this.getString(R.string.motorcycle) +
                            this.getString(R.string.light_mechanical_device) +
                            this.getString(R.string.heavy_mechanical)

            ));
        }
        else
        {
            // Each list item is prefixed with "\n\t\t•\t\t\t\t" to render an indented bullet list,
            // and a blank line separates the intro from the list.
            my_list.add(new StaticTextContentItem("ماهي أنواع رخص القيادة في دبي:\n",
                    "إن الخيارات أمامك متاحة لانتقاء نوع رخصة القيادة التي ترغب بها بناءً على اهتمامك واحتياجاتك،\n" +
                            " وعليه فإن الشروط والأحكام والبرنامج التدريبي والاختبارات تتخصص في نوع هذه الرخصة والتي قد تختلف من نوع إلى آخر. " +
                            "أنواع رخص القيادة كالتالي :"+

                            "\n\n\t\t•\t\t\t\tالمركبة الخفيفة"+


                            "\n\t\t•\t\t\t\tالمركبة الثقيلة"+


                            "\n\t\t•\t\t\t\tالحافلة الخفيفة"+
                            "\n\t\t•\t\t\t\tالحافلة الثقيلة"+
                            "\n\t\t•\t\t\t\tالدراجة النارية"+
                            "\n\t\t•\t\t\t\tالأجهزة الميكانيكية الخفيفة"+


                            "\n\t\t•\t\t\t\tالأجهزة الميكانيكية الثقيلة"+
                            "\n"
            ));

        }


        try
        {
            // Same badge logic as onResume, except that zero items only logs here; counter and
            // bubble keep the visibility the layout gives them.
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : "+notification_entities.size());
            if (notification_entities.size() > 0)
                empty_notif.setVisibility(View.GONE);
            else
                empty_notif.setVisibility(View.VISIBLE);

            // The badge views are looked up inside this try, after the cache read.
            notifbubble = (ImageView)v.findViewById(R.id.notifbubble);
            notification_counter = (TextView)v.findViewById(R.id.notification_counter) ;
            if (notification_entities.size() > 0) {
                System.out.println("push , not and size 1: "+notification_entities.size());
                notification_counter.setText(""+notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);

            }
            else
            {
                System.out.println("push , not and size 2: "+notification_entities.size());
            }

        }catch (Exception ex){ex.printStackTrace();}

        // The adapter renders the single StaticTextContentItem built above.
        licenseTyprAdapter = new StaticTextContent_Adapter(LicenseType.this, my_list);
        license_type_list.setAdapter(licenseTyprAdapter);


        // The footer is set up here and again on every onResume.
        FooterController.newInstance(LicenseType.this,v).  SetUpView_StaticFooter(v);
    }


    /**
     * Closing both drawers on stop means the screen reappears with them shut.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();
    }

    /**
     * Does not call super; finishes with the defff/right_out transition. The close button also
     * goes through this method.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }

    /**
     * RTA.Inforeground is false while paused and set true again in onStart and onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RTA.Inforeground = false;


    }

    /**
     * Re-reads the notification cache because it may have changed while the screen was away. The
     * footer setup runs in its own try, so a failure there does not undo the badge update.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;


        System.out.println("push , not in the resume  .....");
        try
        {
            notification_entities = CashUtils.GetNotificatios();
            if (notification_entities.size() > 0)
                empty_notif.setVisibility(View.GONE);
            else
                empty_notif.setVisibility(View.VISIBLE);

            if (notification_entities.size() > 0) {

                notification_counter.setText(""+notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);

            } else {
                notification_counter.setVisibility(View.GONE);
                notifbubble.setVisibility(View.GONE);
            }
        }
        catch(Exception ex)
        {
            System.out.println("push , exception ...");
            ex.printStackTrace();
        }


        try
        {


            FooterController.newInstance(LicenseType.this, v).SetUpView_StaticFooter(v);

        }  catch (Exception ex) {ex.printStackTrace();}

    }//end of .onResume


    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground=true;

    }
}//end of class
