/*
 * Runs the two-step taxi booking screen. It is an activity on the Dashboard1 base that inflates a
 * phone or tablet layout into the inherited main view, wires the header, drawer and footer
 * controls, and moves a non-swipeable pager only through setPagerCurrentItem. The stored locale
 * preference picks which header set is visible and fixes the page order: for en, ru and hi, step
 * one is pager page 0, while for ar the pages are mirrored so step one is page 1.
 * ChangeToSearchTaxisScreen hands a chosen address to the adapter's search fragment and advances
 * to step two. The notification badge is recounted from the cached list on create, on resume and
 * whenever the left drawer closes.
 */
package com.cysaria.rtadubai.serviceDashboard.Taxi.bookTaxi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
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

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.GeoLocationEntity;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.NonSwipeableViewPager;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.TaxiUserLocation;
import com.cysaria.rtadubai.serviceDashboard.Taxi.bookTaxi.adapter.BookTaxiAdapter;

import java.util.ArrayList;

/**
 * Relies on fields inherited from Dashboard1, such as main_view, mDrawerLayout, left_menu,
 * main_menu, empty_notif and onMenuOpen, which onCreate uses only after super.onCreate has run.
 */
public class BookTaxi extends Dashboard1 {

    /**
     * Root of the inflated booking layout. Most view lookups search under it, so it must be
     * inflated before findViews or Apply_tablet_View runs.
     */
    private View contentView;
    private int position=0;

    private RelativeLayout shadow , main_menu2;

    private RelativeLayout sub_menu,Personal_menu;
    private FrameLayout sub_notifmenu;
    private RelativeLayout sub_close_noti;
    private RelativeLayout setting_menu;
    private RelativeLayout more_info_menu;
    private ImageView icon_info , icon_setting  ,icon_personal ,icon_mainMenu;

    private FragmentTransaction fragmentTransaction;
    private BookTaxiAdapter my_adapter;

    private RelativeLayout main_header;
    /**
     * Holds the booking steps. Because it cannot be swiped, pages change only through
     * setPagerCurrentItem and the back button.
     */
    public NonSwipeableViewPager pager;


    private RelativeLayout  main_header_ar,rel2_ar;
    private LinearLayout indicatorLinear_ar;
    private TextView numberOfNotifications , notification_counter;
    private ImageView notifbubble;
    private CustomFontTextView clickText  , clickText_ar;

    /// top part
    private CustomFontTextView clickText_ar_2 , clickText2 ;
    /**
     * The plain and Ar buttons close the activity from the first top bar. The 2 and Ar2 buttons
     * sit in the second top bar and return to step one.
     */
    private ImageView exitButtom ,exitButtom2, exitButtomAr, exitButtomAr2;
    /**
     * Step-number labels and indicator images come in a left-to-right set and an Ar set;
     * setPagerCurrentItem colours only the set that matches the current locale.
     */
    private TextView Number2Ar ,_number_1;
    private ImageView _2_ImageAr,_1_ImageAr;

    private TextView Number1Ar ,_number_2;
    private ImageView _2_image , _1_image;


    /**
     * top is shown on step one and top_2 on step two, never both.
     */
    private RelativeLayout top, top_2;
    private  RelativeLayout rel1 ,rel2  , rel1_ar ;
    private LayoutInflater inflater;

    /**
     * Latest list read from CashUtils. Its size decides whether the empty-notification view, the
     * counter and the bubble are shown.
     */
    private  ArrayList<Notification_item>  notification_entities;

    /**
     * Hides the keyboard for the currently focused view. If there is no focused view,
     * getCurrentFocus returns null and the resulting exception is swallowed, so calling this when
     * no keyboard is open does nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    /**
     * The first group is searched under contentView. The top bars and their text and close buttons
     * are found through the activity's own hierarchy, so this must run after contentView has been
     * added to main_view.
     */
    private void findViews(){
        clickText             = (CustomFontTextView) contentView.findViewById(R.id.click_text);
        exitButtom                    = (ImageView) contentView.findViewById(R.id.exit_buttom);
        clickText_ar          = (CustomFontTextView) contentView.findViewById(R.id.click_text_ar);
        exitButtomAr                  = (ImageView) contentView.findViewById(R.id.exit_buttom_ar);
        main_header           = (RelativeLayout) contentView.findViewById(R.id.main_header);
        pager                 = (NonSwipeableViewPager) contentView.findViewById(R.id.page);
        rel1                  = (RelativeLayout) contentView.findViewById(R.id.rel1);
        rel2                  = (RelativeLayout) contentView.findViewById(R.id.rel2);
        _1_image              = (ImageView) contentView.findViewById(R.id._1_image);
        _2_image              = (ImageView) contentView.findViewById(R.id._2_image);
        _number_1             = (TextView) contentView.findViewById(R.id._number_1);
        _number_2             = (TextView) contentView.findViewById(R.id._number_2);
        main_header_ar        = (RelativeLayout) contentView.findViewById(R.id.main_header_ar);
        indicatorLinear_ar    = (LinearLayout) contentView.findViewById(R.id.indicator_linear_ar);
        rel2_ar               = (RelativeLayout) contentView.findViewById(R.id.rel2_ar);
        _2_ImageAr            = (ImageView) contentView.findViewById(R.id._2_image_ar);
        Number2Ar             = (TextView) contentView.findViewById(R.id._number_2_ar);
        rel1_ar               = (RelativeLayout) contentView.findViewById(R.id.rel1_ar);
        _1_ImageAr            = (ImageView) contentView.findViewById(R.id._1_image_ar);
        Number1Ar             = (TextView) contentView.findViewById(R.id._number_1_ar);

        top              = (RelativeLayout) findViewById(R.id.top);
        top_2               = (RelativeLayout) findViewById(R.id.top_2);

        clickText2             = (CustomFontTextView) findViewById(R.id.click_text_2);
        exitButtom2                    = (ImageView) findViewById(R.id.exit_buttom_2);
        clickText_ar_2              = (CustomFontTextView) findViewById(R.id.click_text_ar_2);
        exitButtomAr2                     = (ImageView) findViewById(R.id.exit_buttom_ar_2);
    }


    /**
     * Walks the whole view tree from the given root, adding a hide-keyboard touch listener to
     * every view that is not an EditText. Any touch listener already set on those views is
     * replaced.
     */
    @Override
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if(!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(BookTaxi.this);
                    // Returning false leaves the touch unconsumed, so clicks and scrolling on the
                    // view keep working after the keyboard is hidden.
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Recursion reaches nested containers at any depth. Leaf views end the recursion
            // because they are not ViewGroups.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }


    /**
     * Does anything only on tablets. There, the four header buttons open popovers anchored at the
     * tapped view instead of the phone drawer.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {
            System.out.println("LinkAddTraffic.Apply_tablet_View :  used is tablet ");
            more_info_menu = (RelativeLayout) contentView.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) contentView.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) contentView.findViewById(R.id.personal_menu);
            // main_menu is an inherited field. It is assigned here, so on tablets it points at
            // this layout's main menu button.
            main_menu = (RelativeLayout) contentView.findViewById(R.id.main_menu);

            icon_info = (ImageView) contentView.findViewById(R.id.icon_info);
            icon_personal = (ImageView) contentView.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) contentView.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) contentView.findViewById(R.id.icon_mainMenu);

            // Each handler builds a popover tagged with a name, sizes it from RTA's constants,
            // tints the matching icon and sets this activity as delegate. The delegate callbacks
            // below then show the shadow and later reset the tint.
            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    FrameLayout decor_HK = (FrameLayout) findViewById(R.id.rel);

                    // All four popovers share the popover_moreinfo layout and are told apart by
                    // their first argument.
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), BookTaxi.this, RTA.getContext(), R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));


                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.setDelegate(BookTaxi.this);
                    // The tapped view's frame is the anchor, and the popover is shown inside the
                    // rel container looked up just above.
                    popoverView.showPopoverFromRectInViewGroup(decor_HK, PopoverView.getFrameForView(v), 1, true);
                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout decor_HK = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), BookTaxi.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));


                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(BookTaxi.this);
                    popoverView.showPopoverFromRectInViewGroup(decor_HK, PopoverView.getFrameForView(v), 1, true);
                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout decor_HK = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), BookTaxi.this, RTA.getContext(), R.layout.popover_moreinfo);

                    // A logged-in user gets a different popover height from a guest, because the
                    // personal menu's content differs.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));

                    }

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.setDelegate(BookTaxi.this);
                    popoverView.showPopoverFromRectInViewGroup(decor_HK, PopoverView.getFrameForView(v), 1, true);
                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout decor_HK = (FrameLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), BookTaxi.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));

                    popoverView.setDelegate(BookTaxi.this);

                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(decor_HK, PopoverView.getFrameForView(v), 1, true);

                }
            });

        }
    }


    /**
     * popover listenners
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        // Dims the screen behind any popover while it is open.
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {

    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {

    }

    /**
     * Resets all four icons rather than only the one that was tapped, since the callback does not
     * need to know which popover closed. Then it removes the dimming shadow.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {

        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));

        shadow.setVisibility(View.GONE);
    }


    /**
     * Order matters here. The layout is inflated first, super.onCreate sets up the base screen,
     * and contentView is added to main_view before findViews runs, because some lookups go through
     * the activity hierarchy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Tablets get a separate layout that also holds the popover menu buttons used by
        // Apply_tablet_View.
        if (RTA.isTablet()) {
            contentView = inflater.inflate(R.layout.activity_book_taxi_laout_tab, null, false);
        }
        else {
            contentView = inflater.inflate(R.layout.activity_book_taxi_layout, null, false);
        }

        super.onCreate(savedInstanceState);
        main_view.addView(contentView);
        findViews();

        // en, ru and hi share the left-to-right header, and ar uses the Arabic one. Any other
        // stored locale leaves both headers as the layout defined them.
        if(RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
            main_header.setVisibility(View.VISIBLE);
            main_header_ar.setVisibility(View.GONE);
        }else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")){
            main_header.setVisibility(View.GONE);
            main_header_ar.setVisibility(View.VISIBLE);
        }

        // Hooks keyboard dismissal onto every non-text view under the rel container.
        setupUI(contentView.findViewById(R.id.rel));

        RelativeLayout home = (RelativeLayout) contentView.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Sets the dashboard pager index before starting Dashboard1, then finishes this
                // screen, so home does not leave the booking screen on the back stack.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(BookTaxi.this,Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in ,R.anim.right_out);
                finish();

            }
        });
        shadow = (RelativeLayout) contentView.findViewById(R.id.shadow);
        sub_notifmenu         = (FrameLayout) contentView.findViewById(R.id.notifmenu);
        shadow                = (RelativeLayout) contentView.findViewById(R.id.shadow);
        sub_close_noti        = (RelativeLayout) contentView.findViewById(R.id.closenotimenu);

        // The close strip is visible only while the left notification drawer is open. Tapping it
        // hides the strip and closes that drawer.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
        sub_menu              = (RelativeLayout) contentView.findViewById(R.id.menu);

        // Opens the left notification drawer and shows its close strip. onDrawerClosed hides the
        // strip again however the drawer is dismissed.
        sub_notifmenu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
               sub_close_noti.setVisibility(View.VISIBLE);
               mDrawerLayout.openDrawer(Gravity.LEFT);

            }
        });

        // Opens the right menu drawer behind the shadow. menuOpen(true) tells listeners the menu
        // is open so swiping can be disabled, and onDrawerClosed reverses this with false.
        sub_menu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);   ///"true" menu is opened and need to disable the swipe
            }
        });
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset)
            {}

            @Override
            public void onDrawerOpened(View drawerView) {
                // Tells the two drawers apart by view id, so each opening records its own
                // analytics event.
                if (drawerView.getId() == left_menu.getId()) {

                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");

                } else {

                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");

                }
            }

            @Override
            public void onDrawerClosed(View drawerView)
            {
                // Recounts notifications after the left drawer closes, because viewing them there
                // may change the cached list. The logic is the same as in onResume.
                sub_close_noti.setVisibility(View.GONE);
                if (drawerView.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");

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

                }else {

                    // Closing the right drawer re-enables swiping, removes the shadow and performs
                    // a click on main_menu.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();

                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {}});



        // Runs after the drawer wiring so that, on tablets, main_menu refers to this layout's
        // button.
        Apply_tablet_View();

    /////Done for seting up the UI
        if(RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
            // Uses the same locale test as above. It also sets RTA.index_driver_link and
            // index_vehicle_link to 0 and 1 for the en group, or 1 and 0 for ar, matching the
            // mirrored page order. Other locales change nothing here.
            clickText.setVisibility(View.VISIBLE);
            exitButtom.setVisibility(View.VISIBLE);
            clickText_ar.setVisibility(View.GONE);
            exitButtomAr.setVisibility(View.GONE);
            RTA.index_driver_link = 0;
            RTA.index_vehicle_link = 1;
        }else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")){
            clickText.setVisibility(View.GONE);
            exitButtom.setVisibility(View.GONE);
            clickText_ar.setVisibility(View.VISIBLE);
            exitButtomAr.setVisibility(View.VISIBLE);
            RTA.index_driver_link = 1;
            RTA.index_vehicle_link = 0;
        }


        // The adapter must be set before setPagerCurrentItem, which calls pager.setCurrentItem.
        // Starting at step one without the location popup gives a first screen with no delayed
        // dialog.
        my_adapter = new BookTaxiAdapter(getSupportFragmentManager());
        pager.setAdapter(my_adapter);
        setPagerCurrentItem(0, false);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The search-for-taxis fragment is the second step, which is page 1 in the en
                // group and page 0 in ar. Its layout is refreshed each time that page is selected.
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
                    if(position==1){
                        ((BookTaxiAdapter) pager.getAdapter()).searchForTaxisFragment.UpdateLayout();
                    }
                } else {
                    if(position==0){
                        ((BookTaxiAdapter) pager.getAdapter()).searchForTaxisFragment.UpdateLayout();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Both first-bar close buttons finish the activity with the same exit animation that
        // onBackPressed uses on step one.
        exitButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookTaxi.this.finish();
                overridePendingTransition(R.anim.defff,R.anim.bottom_out);
            }
        });
        exitButtomAr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookTaxi.this.finish();
                overridePendingTransition(R.anim.defff,R.anim.bottom_out);
            }
        });

        // Second-bar close buttons do not finish the activity. They go back to step one.
        exitButtom2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPagerCurrentItem(0, false);
            }
        });
        exitButtomAr2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPagerCurrentItem(0, false);
            }
        });


        try {
            // Sets the initial badge state. The bubble and counter are looked up here and shown
            // only for a non-empty list; if the list is empty, their layout visibility stays as it
            // is. Any exception is printed and startup continues.
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());

            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }



            notifbubble = (ImageView) contentView.findViewById(R.id.notifbubble);
            notification_counter = (TextView) contentView.findViewById(R.id.notification_counter);

            if (notification_entities.size() > 0) {
                System.out.println("push , not and size 1: " + notification_entities.size());
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);

                notifbubble.setVisibility(View.VISIBLE);
            }else {
                System.out.println("push , not and size 2: " + notification_entities.size());
            }
        }catch (Exception ex ){
            ex.printStackTrace();
        }

        try {
            // Footer setup is wrapped on its own, so a failure there does not stop the rest of
            // onCreate. onResume repeats it.
            FooterController.newInstance(this, contentView).SetUpView_StaticFooter(contentView);
        }catch (Exception ex ){ex.printStackTrace();}
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the dimming shadow when a started activity returns a result.
        shadow.setVisibility(View.GONE);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes both drawers when the screen is no longer visible, so it is not shown with a
        // drawer open when the user returns.
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onBackPressed() {
        // Back always steps toward step one and then leaves. Example: in ar, page 0 is step two,
        // so back goes to step one (page 1); pressing back again on page 1 finishes. In the en
        // group the same sequence runs with the page numbers swapped. Any other page index is
        // ignored.
        int currentPage =  pager.getCurrentItem();

        if (currentPage == 0){
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")){
                System.out.println("BookTaxi.onBackPressed currentPage == 0 language ar");
                this.setPagerCurrentItem(0, false);
            }else {
                System.out.println("BookTaxi.onBackPressed currentPage == 0 language en");
                this.finish();
                this.overridePendingTransition(R.anim.defff,R.anim.bottom_out);
            }
        }else if (currentPage == 1){
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")){
                System.out.println("BookTaxi.onBackPressed currentPage == 1 language ar");
                this.finish();
                this.overridePendingTransition(R.anim.defff,R.anim.bottom_out);
            }else {
                System.out.println("BookTaxi.onBackPressed currentPage == 1 language en");
                this.setPagerCurrentItem(0, false);
            }
        }



    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Reapplies the stored locale to the application context when state is saved or restored,
        // so resources keep the user's chosen language.
        RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // RTA.Inforeground is cleared here and set again in onStart and onResume, so it reflects
        // whether this screen is in the foreground.
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Removes any shadow left over from a popover or drawer while the activity was away.
        shadow.setVisibility(View.GONE);
        RTA.Inforeground = true;
        System.out.println("push , not in the resume  .....");

        try {
            // Refreshes the badge on every resume. An empty list hides the counter and bubble and
            // shows the empty-notification view; a list of 3, for example, shows "3" with the
            // bubble.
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
            // Rebuilds the footer on each resume so it reflects the current state, ignoring
            // failures as in onCreate.
            FooterController.newInstance(this, contentView).SetUpView_StaticFooter(contentView);
        }catch (Exception ex ){ex.printStackTrace();}
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground = true;
    }


    /**
     * Switches the visible step and updates the step indicator for the current locale. Position 0
     * means step one and 1 means step two; other values do nothing. Example: in ar, position 0
     * selects pager page 1 and position 1 selects page 0. The flag applies only to step one.
     */
    public void setPagerCurrentItem(int position,boolean show_location_popup) {
        // Step one shows the first top bar, marks indicator 1 with the active colour and greys
        // indicator 2.
        if (position == 0) {
            top.setVisibility(View.VISIBLE);
            top_2.setVisibility(View.GONE);

            if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                _1_image.setBackgroundColor(Color.parseColor("#171c8f"));
                _number_1.setTextColor(Color.parseColor("#171c8f"));
                _2_image.setBackgroundColor(Color.parseColor("#cecece"));
                _number_2.setTextColor(Color.parseColor("#cecece"));

                pager.setCurrentItem(0);

            } else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
                _1_ImageAr.setBackgroundColor(Color.parseColor("#171c8f"));
                Number1Ar.setTextColor(Color.parseColor("#171c8f"));
                _2_ImageAr.setBackgroundColor(Color.parseColor("#cecece"));
                Number2Ar.setTextColor(Color.parseColor("#cecece"));

                // In ar, step one is pager page 1. This branch also resets the Arabic close button
                // image to close_image.
                pager.setCurrentItem(1);

                exitButtomAr.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.close_image));

            }

            // Opens the TaxiUserLocation hint screen 2000 ms later, with type YOUR_LOCATION_HINT
            // passed as the type extra. The Handler is tied to the main thread's looper, so the
            // activity starts on the UI thread.
            if (show_location_popup) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("BookTaxi.run, TYPE : " + TaxiUserLocation.Types.YOUR_LOCATION_HINT.toString());
                        Intent taxi_user_location_popup = new Intent(BookTaxi.this, TaxiUserLocation.class);
                        taxi_user_location_popup.putExtra("type", TaxiUserLocation.Types.YOUR_LOCATION_HINT.toString());
                        startActivity(taxi_user_location_popup);
                    }

                }, 2000);
            }
        } else if (position == 1) {
            // Step two swaps to the second top bar, makes indicator 2 the active one, and shows
            // only the text and close button for the current locale.
            top.setVisibility(View.GONE);
            top_2.setVisibility(View.VISIBLE);

            if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                _1_image.setBackgroundColor(Color.parseColor("#cecece"));
                _number_1.setTextColor(Color.parseColor("#cecece"));
                _2_image.setBackgroundColor(Color.parseColor("#171c8f"));
                _number_2.setTextColor(Color.parseColor("#171c8f"));

                pager.setCurrentItem(1);

                clickText2.setVisibility(View.VISIBLE);
                clickText_ar_2.setVisibility(View.GONE);

                exitButtom2.setVisibility(View.VISIBLE);
                exitButtomAr2.setVisibility(View.GONE);

            } else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
                _1_ImageAr.setBackgroundColor(Color.parseColor("#cecece"));
                Number1Ar.setTextColor(Color.parseColor("#cecece"));
                _2_ImageAr.setBackgroundColor(Color.parseColor("#171c8f"));
                Number2Ar.setTextColor(Color.parseColor("#171c8f"));

                // In ar, step two is pager page 0, mirroring the en group's page 1.
                pager.setCurrentItem(0);

                clickText_ar_2.setVisibility(View.VISIBLE);
                clickText2.setVisibility(View.GONE);

                exitButtom2.setVisibility(View.GONE);
                exitButtomAr2.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Stores the address on the adapter's search fragment before moving to step two, so the
     * fragment can read it when its page is selected. Does nothing if pager has not been found
     * yet.
     */
    public void ChangeToSearchTaxisScreen(GeoLocationEntity Useraddress) {
        if (pager!=null) {
            ((BookTaxiAdapter) pager.getAdapter()).searchForTaxisFragment.userLocation = Useraddress;
            setPagerCurrentItem(1, false);
        }
    }
}
