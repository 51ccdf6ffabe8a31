/*
 * Shows the steps for paying driving and licensing fines as a list of static text paragraphs
 * inside the Dashboard1 screen shell. Arabic or default strings are chosen by the locale saved in
 * preferences. onCreate inflates the tablet or phone layout before super.onCreate and adds it to
 * main_view after it. It then wires the home, close and drawer buttons and, on tablets only, four
 * popover menu buttons. The cached notification count drives the empty text, counter and bubble;
 * it is refreshed in onCreate, in onResume and when the left drawer closes. Tapping a paragraph
 * that holds the phone number or website opens the dialer or the browser.
 */
package com.cysaria.rtadubai.serviceDashboard.Driver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Adapters.StaticTextContent_AdapterCustomForNoTitle;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.StaticTextContentItem;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;

import java.util.ArrayList;

public class HowToPayFinesDriversAndLicensingActivity extends Dashboard1
{
    /*
    list to store notifications array
     */
    private ArrayList<Notification_item> notification_entities;

    /**
     * Root of the inflated page layout. Page-level views (shadow, list, close, title, menu
     * buttons, counter) are looked up inside it, so it must be inflated before Apply_tablet_View
     * and the footer setup run.
     */
    private View v;
    /*
    inflater to inflate every View that needed to be added to the super View
     */
    private LayoutInflater inflater;

    /*
    Fragments used to add fragment to the super view
     */
    private FragmentTransaction fragmentTransaction;

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // After the superclass saves state, the locale stored in shared preferences is applied
        // again to the application context.
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    private ImageView close;
    /*
   title text view
    */
    private TextView title,content;

    /*
    menu tab card view buttons
    */
    private RelativeLayout more_info_menu;
    private ImageView icon_info;
    private RelativeLayout setting_menu;
    private ImageView icon_setting;
    private RelativeLayout Personal_menu;
    private ImageView icon_personal;
    private RelativeLayout main_menu2;
    private ImageView icon_mainMenu;

    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("HowToPayFinesDriversAndLicensingActivity.popoverViewWillShow");
        // Dims the page behind the popover by showing the shadow layer; popoverViewDidDismiss
        // hides it again.
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("HowToPayFinesDriversAndLicensingActivity.popoverViewDidShow");

    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("HowToPayFinesDriversAndLicensingActivity.popoverViewWillDismiss");
    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("HowToPayFinesDriversAndLicensingActivity.popoverViewDidDismiss");
        // Every menu button tints its icon grey (#9f9f9f) when it opens a popover. All four icons
        // are reset to white on any dismissal, so there is no need to record which button opened
        // it.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    /**
     * On tablets, finds the four menu buttons in v and gives each a listener that opens a
     * PopoverView anchored to the tapped button's frame. On phones it only logs, so the icon and
     * menu fields assigned here stay unassigned.
     */
    private void Apply_tablet_View() {
        /*
        check if the used device is a tablet so we apply different view than mobile
         */
        if (RTA.isTablet())
        {

            System.out.println("HowToPayFinesDriversAndLicensingActivity.Apply_tablet_View :  used is tablet ");

            /*
            Menu && its buttons
             */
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
                    // All four popovers use the same popover_moreinfo layout. They differ only in
                    // the first string argument and in the content size set next. The root
                    // FrameLayout R.id.rel is looked up on the activity, not on v.
                    final PopoverView popoverView = new PopoverView("info",getSupportFragmentManager(),HowToPayFinesDriversAndLicensingActivity.this, RTA.getContext(),R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width,RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(HowToPayFinesDriversAndLicensingActivity.this);

                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v),1, true);

                }

            });

            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    final PopoverView popoverView = new PopoverView("setting",getSupportFragmentManager(),HowToPayFinesDriversAndLicensingActivity.this, RTA.getContext(), R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width,RTA.popover_settings_height));

                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(HowToPayFinesDriversAndLicensingActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v),1, true);
                }
            });

            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    final PopoverView popoverView = new PopoverView("personal",getSupportFragmentManager(),HowToPayFinesDriversAndLicensingActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // The personal popover keeps the same width, but its height depends on
                    // RTA.loggedin: the logged-in height when true, the guest height otherwise.
                    if(RTA.loggedin)
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width,RTA.popover_personal_height_loggedin));
                    else
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width,RTA.popover_personal_height_guest));

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(HowToPayFinesDriversAndLicensingActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v),1, true);
                }
            });

            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    final PopoverView popoverView = new PopoverView("mainMenu",getSupportFragmentManager(),HowToPayFinesDriversAndLicensingActivity.this, RTA.getContext(), R.layout.popover_moreinfo);

                    // main_menu is assigned in this method rather than declared here;
                    // onDrawerClosed later calls performClick on it, which runs this listener on
                    // tablets.
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width,RTA.popover_mainMenu_height));
                    popoverView.setDelegate(HowToPayFinesDriversAndLicensingActivity.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v),1, true);



                }
            });
        }
        else
        {
            System.out.println("HowToPayFinesDriversAndLicensingActivity.Apply_tablet_View :  used is Mobile ");
        }
    }

    /*
    list to put its content in
     */
    private ListView lost_and_found_list;
    /*
    list of the static text items shown in the list
     */
    private ArrayList<StaticTextContentItem> my_list;
    /*
    Adapter to adapt the list
     */
    private StaticTextContent_AdapterCustomForNoTitle lostAndFoundAdapter;

    /*
    close button of the notification menu
     */
    private RelativeLayout sub_close_noti;
    /*
    main menu button
     */
    private RelativeLayout sub_menu;
    private FrameLayout sub_notifmenu;
    private TextView numberofnotifications;
    /*
    notification counter
     */
    private TextView notification_counter;
    private ImageView notifbubble;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        /*
               inflater that used to inflate class
        */
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        /*
        initialize view ID of tablet
        */
        if (RTA.isTablet()) {
            // v is inflated before super.onCreate runs, but it is added to main_view only after
            // that call returns.
            v = inflater.inflate(R.layout.activity_how_to_pay_fines_drivers_and_licensing_tab, null, false);
        }
        /*
        initialize view id of mobile
         */
        else
            {
            v = inflater.inflate(R.layout.activity_how_to_pay_fines_drivers_and_licensing, null, false);
        }


        super.onCreate(savedInstanceState);


        /*
        register close icon && apply its listener
         */
        close = (ImageView)v.findViewById(R.id.close);
        /*
        title text view  && apply menu title
         */
        title = (TextView)v.findViewById(R.id.title);
        // Home sets the shared RTA.pager_index to the dashboard page, starts Dashboard1 with a
        // left-in/right-out slide, then finishes this screen so it is not left on the back stack.
        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(HowToPayFinesDriversAndLicensingActivity.this,Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }
        });

        CustomFontTextView titleTV = (CustomFontTextView) v.findViewById(R.id.title1);
        // For Arabic the header is mirrored. addRule(verb, 0) removes a rule, so the title moves
        // from the left edge to the right edge and the close icon moves from the right edge to the
        // left edge.
        if(RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar"))
        {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleTV.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);


            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) close.getLayoutParams();
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
            params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        }


        // Attaches the page to the shell. Views that must be found on v are looked up after this
        // point, while the notification button and the menu button are found on the whole activity
        // window.
        main_view.addView(v);

        /*
        register shadow
        */
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        // Found with this.findViewById rather than v, so the search covers the whole window
        // hierarchy, including views outside v.
        sub_notifmenu = (FrameLayout) this.findViewById(R.id.notifmenu);
        /*
       register shadow layout
        */
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        /*
        register close button
         */
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);


        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hides the close button before closing the left drawer. onDrawerClosed hides it
                // too, which covers a drawer closed by swiping.
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });

        sub_menu = (RelativeLayout) this.findViewById(R.id.menu);
        /*
        apply listener for open notification menu
         */
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*
                show the close button of the notification menu
                 */
                sub_close_noti.setVisibility(View.VISIBLE);
                /*
                open notification menu
                 */
                mDrawerLayout.openDrawer(Gravity.LEFT);

            }
        });
        /*
        apply listener for open main menu
         */
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right drawer is the main menu. Opening it shows the shadow and reports true
                // through RTA.onMenuOpen; onDrawerClosed reverses both.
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
                // A drawer is identified by comparing its id with left_menu's id. The left drawer
                // is the notification list and any other drawer counts as the main menu, and each
                // opening pushes the matching GTM event.
                if(drawerView.getId()==left_menu.getId()){
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                }
                else {

                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                sub_close_noti.setVisibility(View.GONE);
                // Closing the notification drawer re-reads the cached notifications. For example,
                // 3 items hide the empty text and show "3" with the bubble, while 0 shows the
                // empty text and hides the counter and bubble.
                if(drawerView.getId()==left_menu.getId()){
                    try {

                        notification_entities = CashUtils.GetNotificatios();
                    /*
                    check if there is no notification let it appearing the no notification text view
                     */
                        if (notification_entities.size() > 0)
                            empty_notif.setVisibility(View.GONE);
                        else
                            empty_notif.setVisibility(View.VISIBLE);
                    /*
                    check if notification equal zero then set notification text view step
                     */
                        if(notification_entities.size()>0){
                            notification_counter.setText(""+notification_entities.size());
                            notification_counter.setVisibility(View.VISIBLE);
                             /*
                        make image view that wrap number of notifications visible
                         */
                            notifbubble.setVisibility(View.VISIBLE);

                        }
                        else {
                              /*
                            hide the notification counter
                             */
                            notification_counter.setVisibility(View.GONE);
                            /*
                            make image view that wrap number of notifications invisible
                             */
                            notifbubble.setVisibility(View.GONE);




                        }

                    } catch (Exception ex)
                    {
                        // Any exception during the read or the view updates is printed, and any
                        // view not yet changed keeps its current state.
                        ex.printStackTrace();
                    }
                }else {
                    // Closing the main-menu drawer clears the menu-open flag, hides the shadow and
                    // programmatically clicks main_menu. On tablets that opens the main-menu
                    // popover through the listener set in Apply_tablet_View.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }


            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });


        // Runs only after v is inflated and attached, because it searches v for the menu buttons.
        Apply_tablet_View();
        // A second layout is inflated and inserted at child index 0 of main_view, which places it
        // before v in the child order.
        View v2 = inflater.inflate(R.layout.activity_pay_parking_fees, null, false);
        main_view.addView(v2, 0);
        /*
        init lost and found list
         */
        lost_and_found_list = (ListView) v.findViewById(R.id.how_to_pay_fines_list);
        /*
        create new array list of items to put in adapter
         */
        my_list = new ArrayList<StaticTextContentItem>();

        /*
        apply close listener
         */
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
                overridePendingTransition(R.anim.defff, R.anim.right_out);
            }
        });

        /*
        apply content
         */
        if (!RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){

            // Each item has an empty title, matching the no-title adapter. If any lookup throws,
            // the list is cleared so no partial entries remain, then rebuilt with the _clear
            // variants of the second and fourth paragraphs.
            try {
                my_list.add(new StaticTextContentItem("", getResources().getText(R.string.how_pay_fines1_ar)));
                my_list.add(new StaticTextContentItem("", getResources().getText(R.string.how_pay_fines1_ar2)));
                my_list.add(new StaticTextContentItem("", getResources().getText(R.string.how_pay_fines1_ar3)));
                my_list.add(new StaticTextContentItem("", getResources().getText(R.string.how_pay_fines1_ar4)));
                my_list.add(new StaticTextContentItem("", getResources().getText(R.string.how_pay_fines1_ar5)));
            } catch (Exception e) {
                my_list.clear();
                my_list.add(new StaticTextContentItem("", getResources().getText(R.string.how_pay_fines1_ar)));
                my_list.add(new StaticTextContentItem("", getResources().getText(R.string.how_pay_fines1_ar2_clear)));
                my_list.add(new StaticTextContentItem("", getResources().getText(R.string.how_pay_fines1_ar3)));
                my_list.add(new StaticTextContentItem("", getResources().getText(R.string.how_pay_fines1_ar4_clear)));
                my_list.add(new StaticTextContentItem("", getResources().getText(R.string.how_pay_fines1_ar5)));
            }


        }else {


            // Same five-paragraph order as the Arabic branch, with the same fallback: clear, then
            // rebuild using the _clear variants of paragraphs two and four.
            try {
                my_list.add(new StaticTextContentItem("", getResources().getText(R.string.how_pay_fines1)));
                my_list.add(new StaticTextContentItem("", getResources().getText(R.string.how_pay_fines2)));
                my_list.add(new StaticTextContentItem("", getResources().getText(R.string.how_pay_fines3)));
                my_list.add(new StaticTextContentItem("", getResources().getText(R.string.how_pay_fines4)));
                my_list.add(new StaticTextContentItem("", getResources().getText(R.string.how_pay_fines5)));
            } catch (Exception e) {
                my_list.clear();
                my_list.add(new StaticTextContentItem("", getResources().getText(R.string.how_pay_fines1)));

                my_list.add(new StaticTextContentItem("", getResources().getText(R.string.how_pay_fines2_clear)));
                my_list.add(new StaticTextContentItem("", getResources().getText(R.string.how_pay_fines3)));
                my_list.add(new StaticTextContentItem("", getResources().getText(R.string.how_pay_fines4_clear)));
                my_list.add(new StaticTextContentItem("", getResources().getText(R.string.how_pay_fines5)));
            }

        }
        lostAndFoundAdapter = new StaticTextContent_AdapterCustomForNoTitle(this, my_list);
        lost_and_found_list.setAdapter(lostAndFoundAdapter);

        lost_and_found_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(my_list.get(position).getContentSeq().toString().contains("8009090")){
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + "048009090"));
                    // ACTION_DIAL opens the dialer with the number, which needs no permission.
                    // Request code 111 is not handled on this screen.
                    startActivityForResult(intent, 111);
                }
                else if(my_list.get(position).getContentSeq().toString().contains("www.rta.")){
                    String url = "http://www.rta.ae";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            }
        });
        /*
        get view all notification
         */
        try {

            // Initial notification state. Unlike onResume there is no else branch here, so with
            // zero notifications the counter and bubble keep their visibility from the layout.
            // notifbubble and notification_counter are first looked up inside this try, after the
            // cache read.
            notification_entities = CashUtils.GetNotificatios();
                    /*
                    check if there is no notification let it appearing the no notification text view
                     */
            if (notification_entities.size() > 0)
                empty_notif.setVisibility(View.GONE);
            else
                empty_notif.setVisibility(View.VISIBLE);

            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
                 /*
                number of notifications
                 */
            notification_counter = (TextView)v.findViewById(R.id.notification_counter);

                    /*
                    check if notification equal zero then set notification text view step
                     */
            if(notification_entities.size()>0){
                notification_counter.setText(""+notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                             /*
                        make image view that wrap number of notifications visible
                         */
                notifbubble.setVisibility(View.VISIBLE);

            }


        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        /*
        Get The Footer
         */
        FooterController.newInstance(this, v).SetUpView_StaticFooter(v);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes every open drawer whenever the screen stops being visible.
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super. It finishes with the same defff/right_out animation as the
        // close button.
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the shared foreground flag that onStart and onResume set to true.
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;
        try {
            // Same refresh as when the drawer closes, including the else branch. A count that
            // drops to 0 while the screen is away hides the counter and bubble on return.
            notification_entities = CashUtils.GetNotificatios();
                    /*
                    check if there is no notification let it appearing the no notification text view
                     */
            if (notification_entities.size() > 0)
                empty_notif.setVisibility(View.GONE);
            else
                empty_notif.setVisibility(View.VISIBLE);
            /*
                    check if notification equal zero then set notification text view step
                     */
            if(notification_entities.size()>0){
                notification_counter.setText(""+notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                             /*
                        make image view that wrap number of notifications visible
                         */
                notifbubble.setVisibility(View.VISIBLE);

            }
            else {
                notification_counter.setVisibility(View.GONE);
                notifbubble.setVisibility(View.GONE);
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // Footer setup is repeated on each resume; a failure is printed and does not stop the
            // resume.
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Set here as well as in onResume, so the flag is true from the moment the screen starts.
        RTA.Inforeground = true;
    }
}
