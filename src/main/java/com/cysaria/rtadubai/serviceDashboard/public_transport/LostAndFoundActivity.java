/*
 * Builds the lost-and-found screen: it inflates a phone or tablet layout into the inherited
 * main_view, fills a list with three localized contact entries, and opens the phone dialer when a
 * row holding a known number is tapped. It also wires the shared screen chrome: close and home
 * buttons, a left notification drawer, a right menu drawer, a static footer, and on tablets four
 * popover menus. The notification list is reloaded from CashUtils in onCreate, in onResume and
 * whenever the left drawer closes, which keeps the empty-state view and the count badge current.
 * The static RTA.Inforeground flag is set true in onStart and onResume and false in onPause.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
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
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;

import java.util.ArrayList;

/**
 * Extends Dashboard1 for its drawer, shadow, menu and notification fields. The popover callbacks
 * at the bottom override inherited methods, and each PopoverView created here is given this
 * activity as its delegate.
 */
public class LostAndFoundActivity extends Dashboard1
{
    private LayoutInflater inflater;
    /**
     * Root of the inflated layout. The listeners, the list lookup and FooterController all find
     * their views through it.
     */
    private View v;

    ImageView backimage;
    private RelativeLayout Personal_menu;
    ImageView closeImage;
    StaticTextContent_Adapter lostAndFoundAdapter;

    RelativeLayout sub_close_noti,
            sub_menu;
    FrameLayout sub_notifmenu;
    private FragmentTransaction fragmentTransaction;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        // The layout is inflated before super.onCreate, but it is only added to main_view after
        // super.onCreate returns, because main_view is an inherited field.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The tablet layout must contain the ids that Apply_tablet_View looks up (settings,
        // personal_menu, main_menu and the four icons). A missing id gives null, and the
        // setOnClickListener call on it would throw.
        if (RTA.isTablet()){
            v = inflater.inflate(R.layout.activity_lost_and_found_tab, null, false);
        } else {
            v = inflater.inflate(R.layout.activity_lost_and_found, null, false);
        }

        super.onCreate(savedInstanceState);
        main_view.addView(v);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        closeImage=(ImageView) v.findViewById(R.id.close);
        closeImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only finishes, so the user goes back to the activity below in the back stack.
                // The exit animation is the same one onBackPressed uses.
                finish();
                overridePendingTransition(R.anim.defff, R.anim.right_out);
            }
        });


        RelativeLayout home= (RelativeLayout)v.findViewById(R.id.home);
        home.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stores the dashboard page index in the static RTA.pager_index before the new
                // Dashboard1 starts, so the value is already in place when it launches. finish()
                // then removes this screen from the stack.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(LostAndFoundActivity.this ,Dashboard1.class );
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }

        });


        CustomFontTextView title = (CustomFontTextView)v.findViewById(R.id.title);

        // Mirror the title and close button for the right-to-left layout
        if(RTA.getSharePrefrenceLocale(LostAndFoundActivity.this).equalsIgnoreCase("ar")){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) title.getLayoutParams();
            // An anchor of 0 removes the rule. The left alignment is dropped before right
            // alignment is added, because a view aligned to both parent edges would stretch across
            // the full width.
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) closeImage.getLayoutParams();
            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        }


        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);


        // Overlay that is visible only while the left notification drawer is open. Tapping it
        // hides the overlay and closes that drawer.
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);

        sub_close_noti.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }

        });
        // On tablets, Apply_tablet_View runs later and sets a new click listener on the view with
        // id menu in v. A view keeps only its last listener, so that popover handler replaces the
        // right-drawer handler set below.
        sub_menu = (RelativeLayout) findViewById(R.id.menu);
        sub_notifmenu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The overlay is shown before the drawer opens. onDrawerClosed hides it again
                // however the drawer was closed, including by a swipe.
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);

            }

        });

        sub_menu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                // Tells the listener registered on RTA.onMenuOpen that the menu is open.
                // onDrawerClosed sends false when this right drawer closes.
                RTA.onMenuOpen.menuOpen(true);

            }
        });


        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Tells the two drawers apart by comparing view ids with left_menu. Any drawer
                // other than the left one is treated as the right menu drawer.
                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {

                sub_close_noti.setVisibility(View.GONE);

                if (drawerView.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");
                    try {
                        // Reloads the stored notifications each time the left drawer closes, so
                        // notifications seen in the drawer change the badge. If the list comes
                        // back null, size() throws, the catch prints the error, and the badge
                        // keeps its previous state.
                        notification_entities = CashUtils.GetNotificatios();

                        if (notification_entities.size() > 0) {

                            empty_notif.setVisibility(View.GONE);
                        } else {
                            empty_notif.setVisibility(View.VISIBLE);
                        }

                        if (notification_entities.size() > 0) {
                            // Concatenating with an empty string turns the count into text.
                            // Passing the int straight to setText would make it be read as a
                            // string resource id.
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
                    // Runs whatever click listener main_menu currently holds. On tablets that is
                    // the main-menu popover set in Apply_tablet_View.
                    main_menu.performClick();
                }

            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

        });

        // Must run after the sub_menu listener above so that, on tablets, the popover listener is
        // the one that stays on the shared menu view.
        Apply_tablet_View();

        lost_and_found_list = (ListView) v.findViewById(R.id.lost_and_found_list);
        backimage=(ImageView) v.findViewById(R.id.backimage);
        // Each item pairs a localized label with a string resource. The locale codes en, hi and ru
        // pick their own labels, and any other value falls through to the Arabic labels. The list
        // is captured by the item click listener below, so positions in the ListView map directly
        // to indices here.
        ArrayList<StaticTextContentItem> my_list = new ArrayList<StaticTextContentItem>();
        if(RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("en")){
                try {
                    my_list.add(new StaticTextContentItem("For lost and found in RTA’s Bus and Taxi services, ", getResources().getText(R.string.taxi_list_item1)));
                    my_list.add(new StaticTextContentItem("For lost and found in Marine Transport, ", getResources().getText(R.string.taxi_list_item2)));
                    my_list.add(new StaticTextContentItem("For lost and found in Metro and Tram, ", getResources().getText(R.string.taxi_list_item3)));

                }catch (Exception e){
                    // If reading the primary resources throws, the fallback adds items built from
                    // the _clear variants for entries 1 and 3. Entry 2 uses the same resource in
                    // both paths.
                    e.printStackTrace();
                    my_list.add(new StaticTextContentItem("For lost and found in RTA’s Bus and Taxi services, ", getResources().getText(R.string.taxi_list_item1_clear)));
                    my_list.add(new StaticTextContentItem("For lost and found in Marine Transport, ", getResources().getText(R.string.taxi_list_item2)));
                    my_list.add(new StaticTextContentItem("For lost and found in Metro and Tram, ", getResources().getText(R.string.taxi_list_item3_clear)));
                }

        }else if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
                try {
                    my_list.add(new StaticTextContentItem("RTA की बस व टैक्सी सेवाओं में खोया-पाया के लिए  ", getResources().getText(R.string.taxi_list_item1)));
                    my_list.add(new StaticTextContentItem("समुद्री परिहवन में खोया-पाया के लिए ", getResources().getText(R.string.taxi_list_item2)));
                    my_list.add(new StaticTextContentItem("मेट्रो व ट्रैम में खोया-पाया के लिए ", getResources().getText(R.string.taxi_list_item3)));
                }catch (Exception e){
                    e.printStackTrace();
                    my_list.add(new StaticTextContentItem("RTA की बस व टैक्सी सेवाओं में खोया-पाया के लिए  ", getResources().getText(R.string.taxi_list_item1_clear)));
                    my_list.add(new StaticTextContentItem("समुद्री परिहवन में खोया-पाया के लिए ", getResources().getText(R.string.taxi_list_item2)));
                    my_list.add(new StaticTextContentItem("मेट्रो व ट्रैम में खोया-पाया के लिए ", getResources().getText(R.string.taxi_list_item3_clear)));
                }

        }else if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")){
                try {
                    my_list.add(new StaticTextContentItem("для розыска потерянного багажа автобусных службах и службах такси УДТ, ", getResources().getText(R.string.taxi_list_item1)));
                    my_list.add(new StaticTextContentItem("для розыска потерянного багажа на морском транспорте, ", getResources().getText(R.string.taxi_list_item2)));
                    my_list.add(new StaticTextContentItem("для розыска потерянного багажа в метро и трамвае, ", getResources().getText(R.string.taxi_list_item3)));
                }catch (Exception e){
                    e.printStackTrace();
                    my_list.add(new StaticTextContentItem("для розыска потерянного багажа автобусных службах и службах такси УДТ, ", getResources().getText(R.string.taxi_list_item1_clear)));
                    my_list.add(new StaticTextContentItem("для розыска потерянного багажа на морском транспорте, ", getResources().getText(R.string.taxi_list_item2)));
                    my_list.add(new StaticTextContentItem("для розыска потерянного багажа в метро и трамвае, ", getResources().getText(R.string.taxi_list_item3_clear)));
                }

        }
        else{

            try {
                my_list.add(new StaticTextContentItem("للمعثورات والمفقودات على حافلات هيئة الطرق والمواصلات و خدمات سيارات الأجرة ،", getResources().getText(R.string.taxi_list_item1)));
                my_list.add(new StaticTextContentItem("للمعثورات والمفقودات على خدمات النقل البحري في هيئة الطرق والمواصلات ،", getResources().getText(R.string.taxi_list_item2)));
                my_list.add(new StaticTextContentItem("للمعثورات والمفقودات على مترو دبي أو محطاتها ،", getResources().getText(R.string.taxi_list_item3)));

            }catch (Exception e){
                e.printStackTrace();
                my_list.add(new StaticTextContentItem("للمعثورات والمفقودات على حافلات هيئة الطرق والمواصلات و خدمات سيارات الأجرة ،", getResources().getText(R.string.taxi_list_item1_clear)));
                my_list.add(new StaticTextContentItem("للمعثورات والمفقودات على خدمات النقل البحري في هيئة الطرق والمواصلات ،", getResources().getText(R.string.taxi_list_item2)));
                my_list.add(new StaticTextContentItem("للمعثورات والمفقودات على مترو دبي أو محطاتها ،", getResources().getText(R.string.taxi_list_item3_clear)));
            }

        }


        // The adapter reads the same my_list that the click handler indexes, so row position and
        // list index always match.
        lostAndFoundAdapter = new StaticTextContent_Adapter(this,my_list);
        lost_and_found_list.setAdapter(lostAndFoundAdapter);
        lost_and_found_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

                // Call the number mentioned in the tapped item
                if(my_list.get(position).getContentSeq().toString().contains("8009090")){
                    // ACTION_DIAL opens the dialer with the number, which needs no permission.
                    Intent intent = new Intent(android.content.Intent.ACTION_DIAL);
                    // The match is a substring test on the resource text of the tapped item. For
                    // example, a row whose text includes "8009090" opens the dialer with
                    // tel:048009090. A row containing neither digit string does nothing.
                    intent.setData(Uri.parse("tel:048009090" ));
                    startActivityForResult(intent, 111);
                } else
                if(my_list.get(position).getContentSeq().toString().contains("3573564")){
                    Intent intent = new Intent(android.content.Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:043573564 " ));
                    // Uses the same request code as the first branch, so the two dial actions
                    // cannot be told apart by code.
                    startActivityForResult(intent, 111);
                }

            }
        });


                try
                {
                    // Initial badge setup, same as the drawer-close refresh. The difference is
                    // that notifbubble and notification_counter are first looked up in v here, and
                    // those references are later reused by onResume and onDrawerClosed.
                    notification_entities = CashUtils.GetNotificatios();

                    System.out.println("push , not and size : " + notification_entities.size());
                    if (notification_entities.size() > 0)
                    {

                        empty_notif.setVisibility(View.GONE);

                    } else
                    {
                        empty_notif.setVisibility(View.VISIBLE);
                    }
                    notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
                    notification_counter = (TextView) v.findViewById(R.id.notification_counter);
                    if (notification_entities.size() > 0)
                    {
                        System.out.println("push , not and size 1: " + notification_entities.size());
                        notification_counter.setText("" + notification_entities.size());
                        notification_counter.setVisibility(View.VISIBLE);
                        notifbubble.setVisibility(View.VISIBLE);
                    } else {
                        // When the count is zero this branch only logs, so the counter and bubble
                        // keep whatever visibility the layout gives them until onResume or a
                        // drawer close sets it.
                        System.out.println("push , not and size 2: " + notification_entities.size());
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
                }

                // Also runs in onResume, which follows onCreate, so on first launch the footer is
                // set up twice.
                FooterController.newInstance(LostAndFoundActivity.this,v).SetUpView_StaticFooter(v);
            }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes both drawers whenever the activity stops, so it never reappears with a drawer
        // left open.
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onBackPressed()
    {

        // super.onBackPressed is not called. finish() closes the screen and applies the same exit
        // animation as the close button.
        finish();
        overridePendingTransition(R.anim.defff,R.anim.right_out);
    }
            @Override
    protected void onPause() {
        super.onPause();
        // The static flag is false only between onPause and the next onStart or onResume. Other
        // code can read it to see whether an activity is in front.
        RTA.Inforeground=false;
    }


    @Override
    protected void onResume() {
        super.onResume();
RTA.Inforeground=true;

        System.out.println("push , not in the resume  .....");
        try
        {
            // Refreshes the badge every time the screen comes back, such as after returning from
            // the dialer. It relies on the counter and bubble views having been looked up in
            // onCreate.
            notification_entities = CashUtils.GetNotificatios();
            if (notification_entities.size() > 0)
            {

                empty_notif.setVisibility(View.GONE);
            }
            else
            {
                empty_notif.setVisibility(View.VISIBLE);
            }
            if (notification_entities.size() > 0)
            {
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
               notifbubble.setVisibility(View.VISIBLE);
            }
            else
            {
                notification_counter.setVisibility(View.GONE);
                notifbubble.setVisibility(View.GONE);
            }


        } catch (Exception ex)
        {
            System.out.println("push , exception ...");
            ex.printStackTrace();
        }
        try {
            // Wrapped in its own try, so a footer failure cannot undo the badge refresh above.
            FooterController.newInstance(LostAndFoundActivity.this,v).SetUpView_StaticFooter(v);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground=true;
    }

    private RelativeLayout main_menu2;
    private RelativeLayout more_info_menu, setting_menu;
    /**
     * These icons are assigned only on tablets. The popover callbacks that tint them only run
     * after a popover has been shown, and popovers are only created on tablets.
     */
    private ImageView	icon_info, icon_personal, icon_setting,icon_mainMenu;
    private	TextView notification_counter;
    private TextView numberofnotifications;
    private ImageView notifbubble;
    private ArrayList<Notification_item> notification_entities;
    /**
     * Assigned in onCreate, then used by the adapter and the click listener.
     */
    ListView lost_and_found_list;

    /**
     * On phones this only logs, leaving the phone menus on their drawer and default handlers. On
     * tablets each of the four header buttons gets a handler that builds a PopoverView from the
     * popover_moreinfo layout.
     */
    private void Apply_tablet_View(){
        if(RTA.isTablet()) {
            System.out.println("LostAndFoundActivity.Apply_tablet_View :  used is tablet ");
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);

            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);

            more_info_menu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popover is attached to the FrameLayout with id rel and anchored to the
                    // screen frame of the tapped view. Its content size comes from static
                    // dimensions on RTA.
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView pop = new PopoverView("info", getSupportFragmentManager(), LostAndFoundActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    pop.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    // The icon is tinted grey while its popover is open. popoverViewDidDismiss
                    // restores the white tint through the delegate set on the next line.
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.setDelegate(LostAndFoundActivity.this);
                    pop.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });


            setting_menu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView pop = new PopoverView("setting", getSupportFragmentManager(), LostAndFoundActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    pop.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.setDelegate(LostAndFoundActivity.this);
                    pop.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            Personal_menu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView pop = new PopoverView("personal", getSupportFragmentManager(), LostAndFoundActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // The popover height depends on login state, with one height for a logged-in
                    // user and another for a guest. The width is the same in both cases.
                    if (RTA.loggedin) {
                        pop.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        pop.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.setDelegate(LostAndFoundActivity.this);
                    pop.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            main_menu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView pop = new PopoverView("mainMenu", getSupportFragmentManager(), LostAndFoundActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    pop.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    pop.setDelegate(LostAndFoundActivity.this);
                    // This is the handler that onDrawerClosed triggers on tablets through
                    // main_menu.performClick.
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
        }else {
            System.out.println("LostAndFoundActivity.Apply_tablet_View :  used is Mobile ");
        }
    }

    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("LostAndFoundActivity.popoverViewWillShow");
        // Shows the inherited shadow behind any popover. popoverViewDidDismiss hides it again.
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("LostAndFoundActivity.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("LostAndFoundActivity.popoverViewWillDismiss");
    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("LostAndFoundActivity.popoverViewDidDismiss");
        // Resets all four icons to white whichever popover closed, because only one grey icon
        // could be active and its identity is not tracked.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }
        }
