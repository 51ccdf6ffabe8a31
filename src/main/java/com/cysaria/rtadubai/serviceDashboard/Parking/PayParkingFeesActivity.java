/*
 * Shows the page explaining how parking fees can be paid, inside the Dashboard1 shell with its
 * drawers, popovers and footer. onCreate inflates the phone or tablet layout, wires the close and
 * home buttons and the notification and menu drawers, then fills the body from the saved locale: a
 * one-item static text list for "en", "ru" and "hi", or a local HTML asset in a WebView for any
 * other locale. The notification count is read from CashUtils.GetNotificatios() on create, on
 * resume and whenever the left drawer closes, and the same badge and empty-state views are updated
 * each time. On tablets, four header buttons open popovers, and the popover callbacks show and
 * hide the shared shadow overlay.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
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
 * Inherits main_view, shadow, mDrawerLayout, left_menu, empty_notif, main_menu and onMenuOpen from
 * Dashboard1, and receives popover callbacks because each popover is given this activity as its
 * delegate.
 */
public class PayParkingFeesActivity extends Dashboard1 {

    private ListView pay_parking_fees_list;
    private StaticTextContent_Adapter payParkingFeesAdapter;
    private ImageView closeImage;
    private LayoutInflater inflater;
    /**
     * Root of the inflated page. Nearly every lookup in this class goes through it rather than the
     * activity, so it must be set before any of them run.
     */
    private View v;

    /**
     * Assigned only by Apply_tablet_View on tablets, so these stay null on phones.
     */
    private RelativeLayout more_info_menu, setting_menu, Personal_menu;
    private ImageView icon_info, icon_setting, icon_personal, icon_mainMenu;


    /**
     * The cached notification list, reloaded on each refresh; its size drives both the badge text
     * and the empty-notification view.
     */
    private ArrayList<Notification_item> notification_entities;
    private ImageView notifbubble;
    private TextView notification_counter;

    /**
     * Wired in onCreate. The close overlay is shown only while the notification drawer is opening,
     * and is hidden again on its own click or on any drawer close.
     */
    private RelativeLayout sub_close_noti;
    private FrameLayout sub_notifmenu;
    private RelativeLayout sub_menu;

    /**
     * Re-applies the locale stored in shared preferences, so later string lookups keep the
     * language the user chose.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * Restores the preferred locale after state restore, in the same way as the save callback.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * On tablets, binds the header buttons for info, settings, personal and main menu, each
     * opening a PopoverView anchored to the clicked view inside the FrameLayout R.id.rel. On
     * phones it only logs.
     */
    private void Apply_tablet_View() {

        if(RTA.isTablet()){

            System.out.println("PayParkingFeesActivity.Apply_tablet_View :  used is tablet ");

            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);

            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);

            more_info_menu.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {


                    FrameLayout root = (FrameLayout) findViewById(R.id.rel);

                    // The first argument selects which menu content the popover shows. The size
                    // comes from fixed RTA dimensions.
                    PopoverView more_info = new PopoverView("info", getSupportFragmentManager(), PayParkingFeesActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    Point p = new Point(RTA.popover_more_info_width, RTA.popover_more_info_height);
                    more_info.setContentSizeForViewInPopover(p);
                    // Tints the icon grey while its popover is open. popoverViewDidDismiss resets
                    // all four icons to white.
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    more_info.setDelegate(PayParkingFeesActivity.this);

                    // The delegate must be set before showing, so the will-show and did-dismiss
                    // callbacks reach this activity and can toggle the shadow and the tints.
                    more_info.showPopoverFromRectInViewGroup(root, PopoverView.getFrameForView(v), 1, true);

                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    FrameLayout root = (FrameLayout) findViewById(R.id.rel);

                    PopoverView more_info = new PopoverView("setting", getSupportFragmentManager(), PayParkingFeesActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    Point p = new Point(RTA.popover_settings_width, RTA.popover_settings_height);
                    more_info.setContentSizeForViewInPopover(p);
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    more_info.setDelegate(PayParkingFeesActivity.this);

                    more_info.showPopoverFromRectInViewGroup(root, PopoverView.getFrameForView(v), 1, true);

                }
            });

            Personal_menu.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    FrameLayout root = (FrameLayout) findViewById(R.id.rel);

                    PopoverView more_info = new PopoverView("personal", getSupportFragmentManager(), PayParkingFeesActivity.this, RTA.getContext(), R.layout.popover_moreinfo);

                    // The personal popover is taller or shorter depending on whether a user is
                    // logged in, so its height is chosen from RTA.loggedin when it is clicked.
                    if (RTA.loggedin) {
                        Point p = new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin);
                        more_info.setContentSizeForViewInPopover(p);

                    } else {
                        Point p = new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest);
                        more_info.setContentSizeForViewInPopover(p);

                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    more_info.setDelegate(PayParkingFeesActivity.this);

                    more_info.showPopoverFromRectInViewGroup(root, PopoverView.getFrameForView(v), 1, true);

                }
            });


            // The same popover flow for the main menu. This listener is also triggered from code
            // when the right drawer closes.
            main_menu.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    FrameLayout root = (FrameLayout) findViewById(R.id.rel);

                    PopoverView mainMenu = new PopoverView("mainMenu", getSupportFragmentManager(), PayParkingFeesActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    Point p = new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height);
                    mainMenu.setContentSizeForViewInPopover(p);
                    mainMenu.setDelegate(PayParkingFeesActivity.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));

                    mainMenu.showPopoverFromRectInViewGroup(root, PopoverView.getFrameForView(v), 1, true);
                }
            });

        }else{
            System.out.println("PayParkingFeesActivity.Apply_tablet_View :  used is Mobile ");
        }

    }


    /**
     * Shows the inherited shadow overlay behind an opening popover. It is hidden again in
     * popoverViewDidDismiss.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {

        System.out.println("PayParkingFeesActivity.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);

    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("PayParkingFeesActivity.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {

        System.out.println("PayParkingFeesActivity.popoverViewWillDismiss");

    }

    /**
     * Resets every tablet header icon, not only the one that opened the popover, because this
     * callback does not check which popover closed. It also hides the shadow.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {

        System.out.println("PayParkingFeesActivity.popoverViewDidDismiss");

        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));

        shadow.setVisibility(View.GONE);

    }

    /**
     * The page layout is inflated before super.onCreate, and it is attached to main_view only
     * after that call. Everything after the attach looks up views either in v or in the whole
     * activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Chooses the tablet layout when RTA.isTablet() is true. Both layouts must provide the ids
        // looked up below.
        if(RTA.isTablet()){

            v = inflater.inflate(R.layout.activity_pay_parking_fees_tab, null, false);

        }else{

            v =inflater.inflate(R.layout.activity_pay_parking_fees, null, false);

        }
        super.onCreate(savedInstanceState);

        closeImage = (ImageView) v.findViewById(R.id.close);
        // Closes the page with the same exit animation that onBackPressed uses.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.defff, R.anim.right_out);
            }
        });
        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the shared pager index before starting Dashboard1, so the dashboard can
                // open on its main tab. It then finishes this page instead of leaving it on the
                // back stack.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(PayParkingFeesActivity.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();

            }
        });
        CustomFontTextView title = (CustomFontTextView) v.findViewById(R.id.title);
        // For Arabic, moves the title to the right and the close icon to the left. addRule with 0
        // removes the old alignment before the opposite one is added. The title text is changed
        // only in this branch.
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
            RelativeLayout.LayoutParams title_Param = (RelativeLayout.LayoutParams) title.getLayoutParams();
            title_Param.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            title_Param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            RelativeLayout.LayoutParams closeImage_Para = (RelativeLayout.LayoutParams) closeImage.getLayoutParams();
            closeImage_Para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            closeImage_Para.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            title.setText(getString(R.string.how_to_pay));
        }
        main_view.addView(v);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        // The notification button is looked up across the whole activity, while the close overlay
        // is looked up inside the page view v.
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        sub_close_noti.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);

                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });

        // Found through the activity, so it is whatever view with id R.id.menu is found first in
        // the whole hierarchy, not necessarily the one inside v.
        sub_menu = (RelativeLayout) findViewById(R.id.menu);


        // Opening the left drawer also shows the close overlay, which hides itself and closes the
        // same drawer when tapped.
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        // Opens the right-hand drawer, shows the shadow and reports the menu as open. The matching
        // false call and the shadow hide happen in onDrawerClosed.
        sub_menu.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });


        // A single listener serves both drawers. It tells them apart by comparing the drawer's id
        // with left_menu, which is the notification drawer.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            // Sends an analytics event named after the drawer that opened.
            public void onDrawerOpened(View drawerView) {
                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }
            }

            // Any drawer close hides the notification close overlay first.
            public void onDrawerClosed(View drawerView) {
                sub_close_noti.setVisibility(View.GONE);

                if (drawerView.getId() == left_menu.getId()) {

                    // notification drawer closed: refresh the counter

                    System.out.println("push , not in the notification closed   .....");

                    try {

                        // Closing the notification drawer reloads the cached list, because
                        // notifications may have been handled while it was open. For example, 3
                        // cached items give the badge text "3" and hide the empty view; 0 items
                        // hide the badge and show the empty view.
                        notification_entities = CashUtils.GetNotificatios();

                        if (notification_entities.size() > 0) {

                            empty_notif.setVisibility(View.GONE);
                        } else {
                            empty_notif.setVisibility(View.VISIBLE);
                        }

                        if (notification_entities.size()>0){
                            notification_counter.setText("" + notification_entities.size());
                            notification_counter.setVisibility(View.VISIBLE);
                            notifbubble.setVisibility(View.VISIBLE);
                        }else{
                            notification_counter.setVisibility(View.GONE);
                            notifbubble.setVisibility(View.GONE);
                        }

                    }catch (Exception ex){
                        System.out.println("push , exception ...");
                        ex.printStackTrace();
                    }

                } else {
                    // Closing the right drawer reports the menu as closed and hides the shadow. It
                    // then clicks main_menu from code, which on tablets opens the main menu
                    // popover.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);

                    main_menu.performClick();

                }
            }

            public void onDrawerStateChanged(int newState) {
            }

        });

        // Runs after the drawer wiring, so the tablet buttons found in v get their own click
        // listeners.
        Apply_tablet_View();

        pay_parking_fees_list = (ListView) v.findViewById(R.id.drivers_and_licensing_list);

        // The list holds a single item whose first field is empty. The whole body text goes into
        // the second field, with blank lines between paragraphs and tab-bullet lines for the
        // payment methods.
        ArrayList<StaticTextContentItem> my_list = new ArrayList<>();

        // Only "en", "ru" and "hi" get the native list. The locale is compared case-insensitively
        // and read again for each branch.
        if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("en")) {


            my_list.add(new StaticTextContentItem("", "Paid parking service is available in various areas within Dubai areas that include signboards to indicate so.\n\n" +
                    "This service aims at regulating and optimizing the use and exploitation of public parking spaces.\n\n" +
                    "RTA has provided five different payment methods, for users of paid public parkings:\n\n" +
                    "	• Coins payment using parking machine.\n" +
                    "	• Prepaid cards payment using parking machine.\n" +
                    "	• NOL card payment (silver, gold, blue and integrated NOL Visa card from Emirates NBD \"Go4it\") using parking machine.\n" +
                    "	• Mobile payment using SMS \"mParking\".\n" +
                    "	• Mobile payment using “RTA Dubai” application or “Drivers and Vehicles” application. "));


            payParkingFeesAdapter = new StaticTextContent_Adapter(this, my_list);
            pay_parking_fees_list.setAdapter(payParkingFeesAdapter);

        } else if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("ru")) {

            my_list.add(new StaticTextContentItem("", "Платная услуга парковки доступна в различных районах в Дубае в местах, отмеченных соответствующими указательными знаками.\n\n" +
                    "Эта услуга направлена на регулирование и оптимизацию использования и эксплуатации мест на общественных парковках.\n\n" +
                    "УДТ обеспечило пять различных методов оплаты для пользователей платных общественных парковок:\n\n" +
                    "	• Оплата монетами через паркомат.\n" +
                    "	• Оплата предоплаченными картами оплаты через паркомат.\n" +
                    "	• Оплата картами НОЛ (серебряная, золотая, синяя и карта VISA с интегрированной картой НОЛ от банка Emirates NBD \"Go4it\") через паркомат.\n" +
                    "	• Мобильный платеж через СМС \"mParking\".\n" +
                    "	• Мобильный платеж через приложение “УДТ Дубая” или приложение “Водители и автомобили”. "));


            payParkingFeesAdapter = new StaticTextContent_Adapter(this, my_list);
            pay_parking_fees_list.setAdapter(payParkingFeesAdapter);
        } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            my_list.add(new StaticTextContentItem("", "दुबई एरिया में विभिन्न एरिया में पेड पार्किंग सेवाएं उपलब्ध हैं जिनमें सिग्नबोर्ड के जरिए दर्शाई गई हैं।\n\n" +
                    "इस सेवा का उद्देश्य पब्लिक पार्किंग स्पेस के उपयोग और दुरूपयोग को विनयमित करना है।\n\n" +
                    "आरटीए ने पेड पब्लिक पार्किंग्स को यूजर्स के इस्तेमाल के लिए पांच तरह के पेमेंट तरीके प्रदान किए हैं:\n\n" +
                    "	• पार्किंग मशीन का उपयोग करते हुए कॉइन पेमेंट\n" +
                    "	• पार्किंग मशीन का उपयोग करते हुए प्रीपेड कार्ड्स पेमेंट\n" +
                    "	•  पार्किंग मशीन का उपयोग करते हुए नॉल कार्ड पेमेंट (अमिरात एनबीडी से सिल्वर, गोल्ड, ब्लु और संयुक्त नॉल वीजा कार्ड) \n" +
                    "	• एसएमएस का उपयोग करते हुए मोबाइल पेमेंट\n" +
                    "	• आरटीए दुबई/आवेदन या /ड्राइवर और वाहन /आवेद का उपयोग करते हुए मोबाइल पेमेंट"));


            payParkingFeesAdapter = new StaticTextContent_Adapter(this, my_list);
            pay_parking_fees_list.setAdapter(payParkingFeesAdapter);
        } else {


            // Every other locale, Arabic included, hides the list and shows the bundled
            // park_issue.html page in the WebView.
            WebView web = (WebView) v.findViewById(R.id.web_2);
            pay_parking_fees_list.setVisibility(View.GONE);

            web.setVisibility(View.VISIBLE);

            web.loadUrl("file:///android_asset/park_issue.html");

        }

        //handle the push notification when it is available:

        try {

            // Any exception in this block is printed and ignored, and the rest of onCreate goes on
            // to set up the footer.
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());

            if (notification_entities.size() > 0) {

                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }


            // The badge views are looked up only here, after the empty-view update. onResume and
            // onDrawerClosed depend on these fields already being set.
            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);

            // With zero notifications this branch only logs. The badge keeps whatever visibility
            // the layout gives it until onResume hides it.
            if (notification_entities.size()>0){
                System.out.println("push , not and size 1: "+notification_entities.size());
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }else{
                System.out.println("push , not and size 2: "+notification_entities.size());

            }

        }catch (Exception ex){

            ex.printStackTrace();

        }



        // Builds the static footer inside the page view. onResume calls the same setup again, so
        // on first launch it runs twice.
        FooterController.newInstance(this, v).SetUpView_StaticFooter(v);


    }

    /**
     * Closes both drawers whenever the page stops, so it never comes back with a drawer left open.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();
    }

    /**
     * Finishes directly with the slide-out animation instead of calling super, so back always
     * leaves this page.
     */
    @Override
    public void onBackPressed() {

        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);

    }

    /**
     * Clears the shared foreground flag that onStart and onResume set to true.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        RTA.Inforeground = true;

        System.out.println("push , not in the resume  .....");

        // Refreshes the notification badge every time the page comes back into view. Unlike
        // onCreate, this hides the badge when the count is zero.
        try {

            notification_entities = CashUtils.GetNotificatios();

            if (notification_entities.size() > 0) {

                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }

            if (notification_entities.size()>0){
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else {
                notification_counter.setVisibility(View.GONE);
                notifbubble.setVisibility(View.GONE);
            }

        }catch (Exception ex){

            System.out.println("push , exception ...");
            ex.printStackTrace();

        }

        // The footer rebuild is wrapped in its own try block, so a failure there cannot affect the
        // notification refresh above.
        try {

            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);

        } catch (Exception e) {

            e.printStackTrace();
        }


    }


    /**
     * Marks the app as in the foreground as soon as the page starts, before onResume sets the same
     * flag again.
     */
    @Override
    protected void onStart() {
        super.onStart();

        System.out.println("push , not onStart true");
        RTA.Inforeground = true;

    }
}
