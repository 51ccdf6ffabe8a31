/*
 * Drives a five-tab bottom footer (home, favourites, chat, navigator, happiness) inside whichever
 * screen hosts it. It looks up the tab views in a given root view, tints the selected tab's icon
 * and label "#ffffff" and the rest "#818181", mirrors the bar for the "ar" locale, and attaches
 * click handlers that move a pager or start other activities. The three SetUpView_pager methods
 * also attach a quick-return scroll listener so the footer follows scrolling, while
 * SetUpView_StaticFooter only wires the tabs. The icon and label fields are shared state: one of
 * the init methods must fill them before any ResetFooterColors variant runs, and the happiness
 * handlers read the current label colours to find the selected tab. Every entry point prints
 * exceptions instead of throwing them.
 */
package com.cysaria.rtadubai.projectUtils.footerUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.etiennelawlor.quickreturn.library.enums.QuickReturnViewType;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.MainDashboard.MyPagerAdapter;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.Navigator;
import com.cysaria.rtadubai.otherProjectScreens.chat.RTA_Chating;
import com.cysaria.rtadubai.projectUtils.Utils.InteractiveScrollView;
import com.cysaria.rtadubai.projectUtils.Utils.internetUtils.ConnectionUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.ComingSoon;
import com.cysaria.rtadubai.projectUtils.pop_ups.HappinessMeterActivity;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

/**
 * An instance binds one host activity to one footer root view; the tab, icon and label fields stay
 * null until an init method has looked them up, so every tint method and click handler needs an
 * init call to have run first.
 */
public class FooterController {
    /**
     * Host screen; handlers test it against RTA_Chating and Navigator to decide what a tap does,
     * cast it to Dashboard1 to reach its pager, and use it to start and finish activities.
     */
    private Activity activity;
    /**
     * Root view that contains the footer widgets; every setup method looks the footer up inside
     * this view, never inside the page's fragment view.
     */
    private View view;
    /**
     * Scroll view found inside the page's view; it receives the quick-return listener, so its
     * scrolling is what moves the footer.
     */
    private InteractiveScrollView mNotifyingScrollView;
    /**
     * Footer container handed to the quick-return listener; each scroll setup makes it visible
     * before attaching the listener.
     */
    private RelativeLayout quick_return_footer_tv;
    /**
     * Pager page this footer was created for; initListeners maps it to the tab highlighted at
     * start, and the two-argument constructor leaves it at 0.
     */
    private int position;
    /**
     * Source of the page fragment whose view holds the scroll view; the two-argument constructor
     * leaves it null, so with that constructor only SetUpView_pager_dashbaord and
     * SetUpView_StaticFooter avoid reading it.
     */
    private MyPagerAdapter adapter;
    /**
     * These container fields are assigned only by initListeners_others; initListeners and
     * initListeners_for_main declare locals with the same names, so after those run the fields are
     * still null.
     */
    RelativeLayout Home;
    RelativeLayout fav;
    RelativeLayout chat;
    RelativeLayout Navigator;
    RelativeLayout Happy_relative;

    /**
     * Icons and labels are reassigned by every init method, so whichever init ran last decides
     * which footer views the ResetFooterColors methods and the click handlers tint.
     */
    private ImageView home_icon;
    private ImageView fav_icon;
    private ImageView chat_icon;
    private ImageView nav_icon;
    private ImageView happiness_icon;
    private TextView home_Text;
    private TextView fav_Text;
    private TextView chat_text;
    private TextView nav_text;
    private TextView happiness_text;

    /**
     * Like the container fields, assigned only in initListeners_others; the other init methods use
     * a local of the same name.
     */
    LinearLayout mainLinear;

    /**
     * Suits screens without a pager: adapter stays null and position stays 0.
     */
    public FooterController(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * position is the adapter index of the page whose fragment view holds the scroll view.
     */
    public FooterController(Activity activity, View view, MyPagerAdapter adapter, int position) {
        this.activity = activity;
        this.view = view;
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Factory for the pager-less case; same result as calling the two-argument constructor.
     */
    public static FooterController newInstance(Activity activity, View view) {
        return new FooterController(activity, view);
    }

    /**
     * Factory for the pager case; same result as calling the four-argument constructor.
     */
    public static FooterController newInstance(Activity activity, View view, MyPagerAdapter adapter, int position) {
        return new FooterController(activity, view, adapter, position);
    }


    /**
     * Sets up the footer for a pager page: reads the page fragment's view, wires the tabs with
     * initListeners (which tints by position), attaches the quick-return listener to the page's
     * scroll view, then re-dims the navigator tab. A failure is printed and setup stops at the
     * step that failed.
     */
    public void SetUpView_pager() {
        System.out.println("FooterController.SetUpView_pager , setup footer ... SetUpView_pager ");
        try {
            // Fragment.getView() is null while the fragment has no view yet; the scroll lookup
            // below then throws and is caught at the end, after initListeners has already wired
            // and tinted the footer.
            View FragmetView = adapter.getItem(position).getView();
            initListeners(view);
            quick_return_footer_tv = (RelativeLayout) view.findViewById(R.id.quick_return_footer_tv);
            // Looked up in the fragment's view, not in the root view, so the page layout must
            // contain R.id.scroll for the listener to be attached.
            mNotifyingScrollView = (InteractiveScrollView) FragmetView.findViewById(R.id.scroll);
            // The footer's own height in pixels from the dimension resource, passed to the builder
            // as minFooterTranslation.
            int footerTranslation = activity.getResources().getDimensionPixelSize(R.dimen.footer_height);
            quick_return_footer_tv.setVisibility(View.VISIBLE);
            // Built fresh on each setup call; its inputs are the FOOTER view type, the boolean
            // flag, the footer container and the height read above.
            QuickReturnScrollViewOnScrollChangedListener_update scrollListener = new QuickReturnScrollViewOnScrollChangedListener_update.Builder(QuickReturnViewType.FOOTER, true)
                    .footer(
                            quick_return_footer_tv)
                    .minFooterTranslation(footerTranslation)
                    .build();
            // The listener also receives the host activity, set after build() and before the
            // listener is attached.
            scrollListener.setCurrent_Activity(activity);
            mNotifyingScrollView.setOnScrollChangedListener(scrollListener);
            mNotifyingScrollView.setOverScrollEnabled(false);

            // Only the navigator icon and label are dimmed here; the other four tabs keep the tint
            // initListeners chose from position.
            ResetFooterColors2();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Variant for the main page: the scroll view still comes from the fragment at the
     * constructor's position, but the footer is wired with initListeners_for_main, which always
     * highlights home, and position is then held at 1.
     */
    public void SetUpView_pager_main() {
        System.out.println("FooterController.SetUpView_pager_main , setup footer ... SetUpView_pager_main ");
        try {
            View FragmetView = adapter.getItem(position).getView();
            // Set after the fragment lookup, so it does not change which page's scroll view is
            // used; it only affects a later initListeners call, which reads position.
            position=1;
            initListeners_for_main(view);
            position=1;
            quick_return_footer_tv = (RelativeLayout) view.findViewById(R.id.quick_return_footer_tv);
            mNotifyingScrollView = (InteractiveScrollView) FragmetView.findViewById(R.id.scroll);
            int footerTranslation = activity.getResources().getDimensionPixelSize(R.dimen.footer_height);
            quick_return_footer_tv.setVisibility(View.VISIBLE);
            QuickReturnScrollViewOnScrollChangedListener_update scrollListener = new QuickReturnScrollViewOnScrollChangedListener_update.Builder(QuickReturnViewType.FOOTER, true)
                    .footer(
                            quick_return_footer_tv)
                    .minFooterTranslation(footerTranslation)
                    .build();
            scrollListener.setCurrent_Activity(activity);
            mNotifyingScrollView.setOnScrollChangedListener(scrollListener);
            mNotifyingScrollView.setOverScrollEnabled(false);

            // Reapplies the home highlight that initListeners_for_main set at start and dims the
            // other four tabs.
            ResetFooterColors3();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Like SetUpView_pager, but the scroll view comes from the views argument instead of the
     * adapter, so it also works after the two-argument constructor; the footer itself is still
     * looked up in the stored root view.
     */
    public void SetUpView_pager_dashbaord(View views) {

        try {
            System.out.println("FooterController.SetUpView_pager_dashbaord ... SetUpView_pager_dashbaord");

            // Start highlight comes from position, which is 0 after the two-argument constructor;
            // under en, ru or hi that highlights favourites, under any other locale it falls
            // through to ResetFooterColors.
            initListeners(view);
            quick_return_footer_tv = (RelativeLayout) view.findViewById(R.id.quick_return_footer_tv);
            // views must contain R.id.scroll; otherwise the lookup yields null, the listener call
            // below throws, and the catch prints it.
            mNotifyingScrollView = (InteractiveScrollView) views.findViewById(R.id.scroll);

            int footerTranslation = activity.getResources().getDimensionPixelSize(R.dimen.footer_height);
            quick_return_footer_tv.setVisibility(View.VISIBLE);
            QuickReturnScrollViewOnScrollChangedListener_update scrollListener = new QuickReturnScrollViewOnScrollChangedListener_update.Builder(QuickReturnViewType.FOOTER, true)
                    .footer(
                            quick_return_footer_tv)
                    .minFooterTranslation(footerTranslation)
                    .build();
            scrollListener.setCurrent_Activity(activity);

            mNotifyingScrollView.setOnScrollChangedListener(scrollListener);
            mNotifyingScrollView.setOverScrollEnabled(false);

            ResetFooterColors2();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wires the footer of a screen without quick-return scrolling: tabs are looked up in the
     * stored root view and tinted by activity type through initListeners_others.
     */
    public void SetUpView_StaticFooter(View views) {
        try {
            System.out.println("FooterController.SetUpView_StaticFooter");
            initListeners_others(view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Tints by host activity type rather than by page: inside Navigator the navigator tab is
     * highlighted, inside RTA_Chating the chat tab, and for any other host every tab is dimmed.
     * The icon and label fields must already be filled by an init method, otherwise the first
     * setColorFilter throws NullPointerException.
     */
    public void ResetFooterColors() {

        if(activity instanceof  Navigator){
            home_icon.setColorFilter(Color.parseColor("#818181"));
            fav_icon.setColorFilter(Color.parseColor("#818181"));
            chat_icon.setColorFilter(Color.parseColor("#818181"));
            nav_icon.setColorFilter(Color.parseColor("#ffffff"));
            happiness_icon.setColorFilter(Color.parseColor("#818181"));

            home_Text.setTextColor(Color.parseColor("#818181"));
            fav_Text.setTextColor(Color.parseColor("#818181"));
            chat_text.setTextColor(Color.parseColor("#818181"));
            nav_text.setTextColor(Color.parseColor("#ffffff"));
            happiness_text.setTextColor(Color.parseColor("#818181"));
        }else  if(activity instanceof  RTA_Chating){
            home_icon.setColorFilter(Color.parseColor("#818181"));
            fav_icon.setColorFilter(Color.parseColor("#818181"));
            chat_icon.setColorFilter(Color.parseColor("#ffffff"));
            nav_icon.setColorFilter(Color.parseColor("#818181"));
            happiness_icon.setColorFilter(Color.parseColor("#818181"));

            home_Text.setTextColor(Color.parseColor("#818181"));
            fav_Text.setTextColor(Color.parseColor("#818181"));
            chat_text.setTextColor(Color.parseColor("#ffffff"));
            nav_text.setTextColor(Color.parseColor("#818181"));
            happiness_text.setTextColor(Color.parseColor("#818181"));
        }
        else {
            // Any other host leaves all five tabs at "#818181", with none highlighted.
            home_icon.setColorFilter(Color.parseColor("#818181"));
            fav_icon.setColorFilter(Color.parseColor("#818181"));
            chat_icon.setColorFilter(Color.parseColor("#818181"));
            nav_icon.setColorFilter(Color.parseColor("#818181"));
            happiness_icon.setColorFilter(Color.parseColor("#818181"));


            home_Text.setTextColor(Color.parseColor("#818181"));
            fav_Text.setTextColor(Color.parseColor("#818181"));
            chat_text.setTextColor(Color.parseColor("#818181"));
            happiness_text.setTextColor(Color.parseColor("#818181"));

            nav_text.setTextColor(Color.parseColor("#818181"));
        }
    }

    /**
     * Dims only the navigator tab; the caller relies on the other four tabs already holding the
     * tint it wants.
     */
    public void ResetFooterColors2() {

        nav_icon.setColorFilter(Color.parseColor("#818181"));
        nav_text.setTextColor(Color.parseColor("#818181"));

    }

    /**
     * Highlights home and dims the other four tabs, the same state initListeners_for_main starts
     * with.
     */
    public void ResetFooterColors3() {

        home_icon.setColorFilter(Color.parseColor("#ffffff"));
        fav_icon.setColorFilter(Color.parseColor("#818181"));
        chat_icon.setColorFilter(Color.parseColor("#818181"));
        nav_icon.setColorFilter(Color.parseColor("#818181"));
        happiness_icon.setColorFilter(Color.parseColor("#818181"));

        home_Text.setTextColor(Color.parseColor("#ffffff"));
        fav_Text.setTextColor(Color.parseColor("#818181"));
        chat_text.setTextColor(Color.parseColor("#818181"));
        nav_text.setTextColor(Color.parseColor("#818181"));
        happiness_text.setTextColor(Color.parseColor("#818181"));


        nav_icon.setColorFilter(Color.parseColor("#818181"));
        nav_text.setTextColor(Color.parseColor("#818181"));

    }
    /**
     * Wires the footer for the main page: icons and labels go into fields, tab containers into
     * locals, home starts highlighted whatever position holds, the bar is mirrored for "ar", and
     * each tab gets a click handler. Exceptions while wiring are printed here; exceptions inside a
     * handler happen later, on click, outside this try.
     */
    public void initListeners_for_main(View v) {
        try {
            System.out.println("FooterController.initListeners_for_main");
            // These locals shadow the fields of the same names, so after this method the
            // containers are reachable only through the listeners attached to them.
            LinearLayout mainLinear = (LinearLayout) v.findViewById(R.id.mainLinear);
            RelativeLayout Home = (RelativeLayout) v.findViewById(R.id.home_footer);
            RelativeLayout fav = (RelativeLayout) v.findViewById(R.id.fav_footer);
            RelativeLayout chat = (RelativeLayout) v.findViewById(R.id.chat);
            RelativeLayout Navigator = (RelativeLayout) v.findViewById(R.id.Navigator);
            RelativeLayout Happy_relative = (RelativeLayout) v.findViewById(R.id.Happy_relative);

            home_icon = (ImageView) v.findViewById(R.id.home_icon);
            fav_icon = (ImageView) v.findViewById(R.id.fav_icon);
            chat_icon = (ImageView) v.findViewById(R.id.chat_icon);
            nav_icon = (ImageView) v.findViewById(R.id.nav_icon);
            happiness_icon = (ImageView) v.findViewById(R.id.happiness_icon);

            home_Text = (TextView) v.findViewById(R.id.home_Text);
            fav_Text = (TextView) v.findViewById(R.id.fav_Text);
            chat_text = (TextView) v.findViewById(R.id.chat_text);
            nav_text = (TextView) v.findViewById(R.id.nav_text);
            happiness_text = (TextView) v.findViewById(R.id.happiness_text);


            System.out.println("____track , init footer : 1");
            // Start state is always home "#ffffff" and the rest "#818181"; position is not
            // consulted here.
            home_icon.setColorFilter(Color.parseColor("#ffffff"));
            fav_icon.setColorFilter(Color.parseColor("#818181"));
            chat_icon.setColorFilter(Color.parseColor("#818181"));
            nav_icon.setColorFilter(Color.parseColor("#818181"));
            happiness_icon.setColorFilter(Color.parseColor("#818181"));

            home_Text.setTextColor(Color.parseColor("#ffffff"));
            fav_Text.setTextColor(Color.parseColor("#818181"));
            chat_text.setTextColor(Color.parseColor("#818181"));
            nav_text.setTextColor(Color.parseColor("#818181"));
            happiness_text.setTextColor(Color.parseColor("#818181"));
        // For "ar" the row is mirrored by a 180 degree Y rotation so the tab order runs right to
        // left; each icon and label gets its own 180 degree turn, which inside the mirrored row
        // makes it read normally again.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                mainLinear.setRotationY(180);

                home_icon.setRotationY(180);
                fav_icon.setRotationY(180);
                chat_icon.setRotationY(180);
                nav_icon.setRotationY(180);
                happiness_icon.setRotationY(180);

                home_Text.setRotationY(180);
                fav_Text.setRotationY(180);
                chat_text.setRotationY(180);
                nav_text.setRotationY(180);
                happiness_text.setRotationY(180);

            }


            // Home tap: inside RTA_Chating it only logs. Elsewhere it stores the dashboard page in
            // the static RTA.pager_index, animates the Dashboard1 pager to that page and
            // highlights home. If the host is not a Dashboard1 the cast throws ClassCastException,
            // the catch prints it, and the tint lines after the cast are skipped.
            Home.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    System.out.println("FooterController.onClick 1");
                    try {
                        if (activity instanceof RTA_Chating) {

                            System.out.println("FooterController.onClick : HOME1 : i'm in RTA_Chating");

                        } else {
                            RTA.pager_index = RTA.index_Dashboard_fra;
                            ((Dashboard1) activity).pager.setCurrentItem(RTA.index_Dashboard_fra, true);

                            home_icon.setColorFilter(Color.parseColor("#ffffff"));
                            fav_icon.setColorFilter(Color.parseColor("#818181"));
                            chat_icon.setColorFilter(Color.parseColor("#818181"));
                            nav_icon.setColorFilter(Color.parseColor("#818181"));
                            happiness_icon.setColorFilter(Color.parseColor("#818181"));

                            home_Text.setTextColor(Color.parseColor("#ffffff"));
                            fav_Text.setTextColor(Color.parseColor("#818181"));
                            chat_text.setTextColor(Color.parseColor("#818181"));
                            nav_text.setTextColor(Color.parseColor("#818181"));
                            happiness_text.setTextColor(Color.parseColor("#818181"));

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }

                }
            });
            // Favourites tap: outside RTA_Chating the tint comes first and the pager switch
            // second, so a failed Dashboard1 cast is printed while the favourites highlight stays.
            // Unlike the home tap, RTA.pager_index is not changed.
            fav.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (activity instanceof RTA_Chating) {

                        System.out.println("FooterController.onClick : FAV1 : i'm in RTA_Chating");

                    } else {

                        home_icon.setColorFilter(Color.parseColor("#818181"));
                        fav_icon.setColorFilter(Color.parseColor("#ffffff"));
                        chat_icon.setColorFilter(Color.parseColor("#818181"));
                        nav_icon.setColorFilter(Color.parseColor("#818181"));
                        happiness_icon.setColorFilter(Color.parseColor("#818181"));

                        home_Text.setTextColor(Color.parseColor("#818181"));
                        fav_Text.setTextColor(Color.parseColor("#ffffff"));
                        chat_text.setTextColor(Color.parseColor("#818181"));
                        nav_text.setTextColor(Color.parseColor("#818181"));
                        happiness_text.setTextColor(Color.parseColor("#818181"));

                        try {
                            ((Dashboard1) activity).pager.setCurrentItem(RTA.index_favorate_fra, true);
                        } catch (Exception ex) {
                            ex.printStackTrace();

                        }
                    }
                }
            });
            // Chat tap: the chat highlight is applied in every host, RTA_Chating included; only
            // outside RTA_Chating does it start ComingSoon for result with request code 103,
            // passing the extra "link" and sliding in from the bottom.
            chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    home_icon.setColorFilter(Color.parseColor("#818181"));
                    fav_icon.setColorFilter(Color.parseColor("#818181"));
                    chat_icon.setColorFilter(Color.parseColor("#ffffff"));
                    nav_icon.setColorFilter(Color.parseColor("#818181"));
                    happiness_icon.setColorFilter(Color.parseColor("#818181"));

                    home_Text.setTextColor(Color.parseColor("#818181"));
                    fav_Text.setTextColor(Color.parseColor("#818181"));
                    chat_text.setTextColor(Color.parseColor("#ffffff"));
                    nav_text.setTextColor(Color.parseColor("#818181"));
                    happiness_text.setTextColor(Color.parseColor("#818181"));

                    try {
                        if (!(activity instanceof RTA_Chating)) {
                            Intent intent = new Intent(activity, ComingSoon.class);
                            intent.putExtra("link", "111");
                            activity.startActivityForResult(intent, 103);
                            activity.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }


                }
            });
            // Navigator tap: outside RTA_Chating it highlights the navigator tab and, unless the
            // host already is a Navigator, starts Navigator with the boolean extra "main" set to
            // true.
            Navigator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity instanceof RTA_Chating) {

                        System.out.println("FooterController.onClick : NAV1 : i'm in RTA_Chating");

                    } else {

                        home_icon.setColorFilter(Color.parseColor("#818181"));
                        fav_icon.setColorFilter(Color.parseColor("#818181"));
                        chat_icon.setColorFilter(Color.parseColor("#818181"));
                        nav_icon.setColorFilter(Color.parseColor("#ffffff"));
                        happiness_icon.setColorFilter(Color.parseColor("#818181"));

                        home_Text.setTextColor(Color.parseColor("#818181"));
                        fav_Text.setTextColor(Color.parseColor("#818181"));
                        chat_text.setTextColor(Color.parseColor("#818181"));
                        nav_text.setTextColor(Color.parseColor("#ffffff"));
                        happiness_text.setTextColor(Color.parseColor("#818181"));

                        try {
                            // Inside Navigator the tap only re-tints; no second Navigator is
                            // started.
                            if (activity instanceof Navigator) {
                            } else {
                                Intent intent = new Intent(activity, Navigator.class);
                                intent.putExtra("main", true);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.bottom_in, R.anim.slide_up);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Intent intent = new Intent(activity, Navigator.class);
                            intent.putExtra("main", true);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.bottom_in, R.anim.slide_up);
                        }
                    }

                }
            });
            // Happiness tap: outside RTA_Chating it highlights the happiness tab, then opens
            // HappinessMeterActivity when online, or shows the error popup and puts the earlier
            // tab back when offline.
            Happy_relative.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Inside RTA_Chating this handler only logs, whereas the happiness handler in
                    // initListeners_others runs its action in every host.
                    if (activity instanceof RTA_Chating) {

                        System.out.println("FooterController.onClick : HAPP1 : i'm in RTA_Chating");

                    } else {
                        // Must run before the tint lines below: selectedFooterText finds the
                        // chosen tab by its label colour, and those lines overwrite every label
                        // colour.
                        TextView previousSelection = selectedFooterText();

                        home_icon.setColorFilter(Color.parseColor("#818181"));
                        fav_icon.setColorFilter(Color.parseColor("#818181"));
                        chat_icon.setColorFilter(Color.parseColor("#818181"));
                        nav_icon.setColorFilter(Color.parseColor("#818181"));
                        happiness_icon.setColorFilter(Color.parseColor("#ffffff"));

                        home_Text.setTextColor(Color.parseColor("#818181"));
                        fav_Text.setTextColor(Color.parseColor("#818181"));
                        chat_text.setTextColor(Color.parseColor("#818181"));
                        nav_text.setTextColor(Color.parseColor("#818181"));
                        happiness_text.setTextColor(Color.parseColor("#ffffff"));

                        // ConnectionUtils.isOnline() is checked at tap time, not when the handler
                        // is wired.
                        if (ConnectionUtils.isOnline()) {
                            // The "service" extra carries what AppService.GetCurrentSeriveDetails
                            // returns for this host; the activity is started for result with
                            // request code 56 and Dashboard1.onMenuChange(true) is then called on
                            // the host right away.
                            Intent intent = new Intent(activity, HappinessMeterActivity.class);
                            intent.putExtra("service", AppService.GetCurrentSeriveDetails(activity));
                            activity.startActivityForResult(intent, 56);
                            activity.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                            ((Dashboard1) activity).onMenuChange(true);

                        } else {
                            // When offline, an error popup is shown with empty title and message.
                            // ResetFooterColors() then takes the happiness highlight back off and
                            // re-tints according to the activity type, and the tab chosen before
                            // the tap is chosen again.
                            PopUp.uiShowError_Portraite(activity, "", "");
                            // Example: a host that is neither Navigator nor RTA_Chating with
                            // favourites highlighted. previousSelection is fav_Text, the tint
                            // above whitens happiness, ResetFooterColors takes its last branch and
                            // dims all five, and restoreFooterSelection then whitens fav_icon and
                            // fav_Text, so the footer looks as it did before the tap.
                            ResetFooterColors();
                            restoreFooterSelection(previousSelection);
                        }
                    }
                }
            });

        } catch (Exception ex) {
            // Catches failures while looking up and wiring views, such as a missing id leaving a
            // container null; handlers attached before the failure stay attached.
            ex.printStackTrace();
        }
    }


    /**
     * Wires the footer for an ordinary pager page: same lookups, mirroring and handlers as
     * initListeners_for_main, but the start highlight depends on position and the saved locale.
     */
    public void initListeners(View v) {
        try {
            System.out.println("FooterController.initListeners");
            LinearLayout mainLinear = (LinearLayout) v.findViewById(R.id.mainLinear);
            RelativeLayout Home = (RelativeLayout) v.findViewById(R.id.home_footer);
            RelativeLayout fav = (RelativeLayout) v.findViewById(R.id.fav_footer);
            RelativeLayout chat = (RelativeLayout) v.findViewById(R.id.chat);
            RelativeLayout Navigator = (RelativeLayout) v.findViewById(R.id.Navigator);
            RelativeLayout Happy_relative = (RelativeLayout) v.findViewById(R.id.Happy_relative);

            home_icon = (ImageView) v.findViewById(R.id.home_icon);
            fav_icon = (ImageView) v.findViewById(R.id.fav_icon);
            chat_icon = (ImageView) v.findViewById(R.id.chat_icon);
            nav_icon = (ImageView) v.findViewById(R.id.nav_icon);
            happiness_icon = (ImageView) v.findViewById(R.id.happiness_icon);

            home_Text = (TextView) v.findViewById(R.id.home_Text);
            fav_Text = (TextView) v.findViewById(R.id.fav_Text);
            chat_text = (TextView) v.findViewById(R.id.chat_text);
            nav_text = (TextView) v.findViewById(R.id.nav_text);
            happiness_text = (TextView) v.findViewById(R.id.happiness_text);

            // home and favourites are pages 1 and 0 for en, ru and hi, pages 6 and 7 for the other locales
            if (position == 1 || position == 6 || position == 0 || position == 7) {
                // Example: locale "ar" with position 6 highlights home, with 7 favourites, and
                // with 0 or 1 falls to ResetFooterColors; locale "ru" with 0 highlights
                // favourites, with 1 home, and with 6 or 7 falls to ResetFooterColors. Any other
                // position, such as 3, skips both branches and reaches the ResetFooterColors call
                // further down.
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

                    if (position == 0) {
                        System.out.println("____track , init footer : 2");
                        home_icon.setColorFilter(Color.parseColor("#818181"));
                        fav_icon.setColorFilter(Color.parseColor("#ffffff"));
                        chat_icon.setColorFilter(Color.parseColor("#818181"));
                        nav_icon.setColorFilter(Color.parseColor("#818181"));
                        happiness_icon.setColorFilter(Color.parseColor("#818181"));

                        home_Text.setTextColor(Color.parseColor("#818181"));
                        fav_Text.setTextColor(Color.parseColor("#ffffff"));
                        chat_text.setTextColor(Color.parseColor("#818181"));
                        nav_text.setTextColor(Color.parseColor("#818181"));
                        happiness_text.setTextColor(Color.parseColor("#818181"));

                    } else if (position == 1) {
                        System.out.println("____track , init footer : 1");
                        home_icon.setColorFilter(Color.parseColor("#ffffff"));
                        fav_icon.setColorFilter(Color.parseColor("#818181"));
                        chat_icon.setColorFilter(Color.parseColor("#818181"));
                        nav_icon.setColorFilter(Color.parseColor("#818181"));
                        happiness_icon.setColorFilter(Color.parseColor("#818181"));

                        home_Text.setTextColor(Color.parseColor("#ffffff"));
                        fav_Text.setTextColor(Color.parseColor("#818181"));
                        chat_text.setTextColor(Color.parseColor("#818181"));
                        nav_text.setTextColor(Color.parseColor("#818181"));
                        happiness_text.setTextColor(Color.parseColor("#818181"));

                    } else {
                        System.out.println("____track , init footer : 3");
                        // Reached for pages 6 or 7 under en, ru or hi; the tint then follows the
                        // activity type.
                        ResetFooterColors();
                    }


                } else {
                    if (position == 6) {

                        home_icon.setColorFilter(Color.parseColor("#ffffff"));
                        fav_icon.setColorFilter(Color.parseColor("#818181"));
                        chat_icon.setColorFilter(Color.parseColor("#818181"));
                        nav_icon.setColorFilter(Color.parseColor("#818181"));
                        happiness_icon.setColorFilter(Color.parseColor("#818181"));

                        home_Text.setTextColor(Color.parseColor("#ffffff"));
                        fav_Text.setTextColor(Color.parseColor("#818181"));
                        chat_text.setTextColor(Color.parseColor("#818181"));
                        nav_text.setTextColor(Color.parseColor("#818181"));
                        happiness_text.setTextColor(Color.parseColor("#818181"));

                    } else if (position == 7) {

                        home_icon.setColorFilter(Color.parseColor("#818181"));
                        fav_icon.setColorFilter(Color.parseColor("#ffffff"));
                        chat_icon.setColorFilter(Color.parseColor("#818181"));
                        nav_icon.setColorFilter(Color.parseColor("#818181"));
                        happiness_icon.setColorFilter(Color.parseColor("#818181"));

                        home_Text.setTextColor(Color.parseColor("#818181"));
                        fav_Text.setTextColor(Color.parseColor("#ffffff"));
                        chat_text.setTextColor(Color.parseColor("#818181"));
                        nav_text.setTextColor(Color.parseColor("#818181"));
                        happiness_text.setTextColor(Color.parseColor("#818181"));

                    } else {
                        // Reached for pages 0 or 1 under any locale other than en, ru and hi.
                        ResetFooterColors();
                    }

                }
            } else {
                // Pages other than 0, 1, 6 and 7 get the activity-type tint from
                // ResetFooterColors.
                ResetFooterColors();

            }
            // Same mirroring as in initListeners_for_main.
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                mainLinear.setRotationY(180);

                home_icon.setRotationY(180);
                fav_icon.setRotationY(180);
                chat_icon.setRotationY(180);
                nav_icon.setRotationY(180);
                happiness_icon.setRotationY(180);

                home_Text.setRotationY(180);
                fav_Text.setRotationY(180);
                chat_text.setRotationY(180);
                nav_text.setRotationY(180);
                happiness_text.setRotationY(180);

            }

            // The five handlers below behave like those in initListeners_for_main and differ only
            // in their log tags; changing one set without the other makes a tap behave differently
            // depending on which init method wired the footer.
            Home.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    System.out.println("FooterController.onClick 2");
                    try {
                        if (activity instanceof RTA_Chating) {

                            System.out.println("FooterController.onClick : HOME2 : i'm in RTA_Chating");

                        } else {
                            RTA.pager_index = RTA.index_Dashboard_fra;
                            ((Dashboard1) activity).pager.setCurrentItem(RTA.index_Dashboard_fra, true);

                            home_icon.setColorFilter(Color.parseColor("#ffffff"));
                            fav_icon.setColorFilter(Color.parseColor("#818181"));
                            chat_icon.setColorFilter(Color.parseColor("#818181"));
                            nav_icon.setColorFilter(Color.parseColor("#818181"));
                            happiness_icon.setColorFilter(Color.parseColor("#818181"));

                            home_Text.setTextColor(Color.parseColor("#ffffff"));
                            fav_Text.setTextColor(Color.parseColor("#818181"));
                            chat_text.setTextColor(Color.parseColor("#818181"));
                            nav_text.setTextColor(Color.parseColor("#818181"));
                            happiness_text.setTextColor(Color.parseColor("#818181"));

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }

                }
            });
            fav.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (activity instanceof RTA_Chating) {

                        System.out.println("FooterController.onClick : FAV2 : i'm in RTA_Chating");

                    } else {

                        home_icon.setColorFilter(Color.parseColor("#818181"));
                        fav_icon.setColorFilter(Color.parseColor("#ffffff"));
                        chat_icon.setColorFilter(Color.parseColor("#818181"));
                        nav_icon.setColorFilter(Color.parseColor("#818181"));
                        happiness_icon.setColorFilter(Color.parseColor("#818181"));

                        home_Text.setTextColor(Color.parseColor("#818181"));
                        fav_Text.setTextColor(Color.parseColor("#ffffff"));
                        chat_text.setTextColor(Color.parseColor("#818181"));
                        nav_text.setTextColor(Color.parseColor("#818181"));
                        happiness_text.setTextColor(Color.parseColor("#818181"));

                        try {
                            ((Dashboard1) activity).pager.setCurrentItem(RTA.index_favorate_fra, true);
                        } catch (Exception ex) {
                            ex.printStackTrace();

                        }
                    }
                }
            });
            chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    home_icon.setColorFilter(Color.parseColor("#818181"));
                    fav_icon.setColorFilter(Color.parseColor("#818181"));
                    chat_icon.setColorFilter(Color.parseColor("#ffffff"));
                    nav_icon.setColorFilter(Color.parseColor("#818181"));
                    happiness_icon.setColorFilter(Color.parseColor("#818181"));

                    home_Text.setTextColor(Color.parseColor("#818181"));
                    fav_Text.setTextColor(Color.parseColor("#818181"));
                    chat_text.setTextColor(Color.parseColor("#ffffff"));
                    nav_text.setTextColor(Color.parseColor("#818181"));
                    happiness_text.setTextColor(Color.parseColor("#818181"));

                    try {
                        if (!(activity instanceof RTA_Chating)) {
                            Intent intent = new Intent(activity, ComingSoon.class);
                            intent.putExtra("link", "111");
                            activity.startActivityForResult(intent, 103);
                            activity.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }


                }
            });
            Navigator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity instanceof RTA_Chating) {

                        System.out.println("FooterController.onClick : NAV2 : i'm in RTA_Chating");

                    } else {

                        home_icon.setColorFilter(Color.parseColor("#818181"));
                        fav_icon.setColorFilter(Color.parseColor("#818181"));
                        chat_icon.setColorFilter(Color.parseColor("#818181"));
                        nav_icon.setColorFilter(Color.parseColor("#ffffff"));
                        happiness_icon.setColorFilter(Color.parseColor("#818181"));

                        home_Text.setTextColor(Color.parseColor("#818181"));
                        fav_Text.setTextColor(Color.parseColor("#818181"));
                        chat_text.setTextColor(Color.parseColor("#818181"));
                        nav_text.setTextColor(Color.parseColor("#ffffff"));
                        happiness_text.setTextColor(Color.parseColor("#818181"));

                        try {
                            if (activity instanceof Navigator) {

                            } else {
                                Intent intent = new Intent(activity, Navigator.class);
                                intent.putExtra("main", true);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.bottom_in, R.anim.slide_up);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Intent intent = new Intent(activity, Navigator.class);
                            intent.putExtra("main", true);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.bottom_in, R.anim.slide_up);
                        }
                    }

                }
            });
            Happy_relative.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (activity instanceof RTA_Chating) {

                        System.out.println("FooterController.onClick : HAPP2 : i'm in RTA_Chating");

                    } else {
                        // Taken before the tint for the same reason as in initListeners_for_main:
                        // the selected tab is found by its label colour.
                        TextView previousSelection = selectedFooterText();

                        home_icon.setColorFilter(Color.parseColor("#818181"));
                        fav_icon.setColorFilter(Color.parseColor("#818181"));
                        chat_icon.setColorFilter(Color.parseColor("#818181"));
                        nav_icon.setColorFilter(Color.parseColor("#818181"));
                        happiness_icon.setColorFilter(Color.parseColor("#ffffff"));

                        home_Text.setTextColor(Color.parseColor("#818181"));
                        fav_Text.setTextColor(Color.parseColor("#818181"));
                        chat_text.setTextColor(Color.parseColor("#818181"));
                        nav_text.setTextColor(Color.parseColor("#818181"));
                        happiness_text.setTextColor(Color.parseColor("#ffffff"));

                        if (ConnectionUtils.isOnline()) {
                            Intent intent = new Intent(activity, HappinessMeterActivity.class);
                            intent.putExtra("service", AppService.GetCurrentSeriveDetails(activity));
                            activity.startActivityForResult(intent, 56);
                            activity.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                            ((Dashboard1) activity).onMenuChange(true);
                        } else {
                            PopUp.uiShowError_Portraite(activity, "", "");
                            ResetFooterColors();
                            restoreFooterSelection(previousSelection);
                        }
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Wires the footer for screens outside the pager. Unlike the other init methods it stores the
     * containers in fields and tints by activity type. Inside RTA_Chating, home, favourites and
     * navigator taps only start ChatExitConfirmPopup for result with request code 7, passing the
     * tapped tab as the "target" extra.
     */
    public void initListeners_others(View v) {

        System.out.println("FooterController.initListeners_others");

        System.out.println("footer init other screens listeneres  ......");
        try {
            // Assigned to fields, not locals, so the containers stay reachable after this method
            // returns.
            mainLinear = (LinearLayout) v.findViewById(R.id.mainLinear);
            Home = (RelativeLayout) v.findViewById(R.id.home_footer);
            fav = (RelativeLayout) v.findViewById(R.id.fav_footer);
            chat = (RelativeLayout) v.findViewById(R.id.chat);
            Navigator = (RelativeLayout) v.findViewById(R.id.Navigator);
            Happy_relative = (RelativeLayout) v.findViewById(R.id.Happy_relative);

            home_icon = (ImageView) v.findViewById(R.id.home_icon);
            fav_icon = (ImageView) v.findViewById(R.id.fav_icon);
            chat_icon = (ImageView) v.findViewById(R.id.chat_icon);
            nav_icon = (ImageView) v.findViewById(R.id.nav_icon);
            happiness_icon = (ImageView) v.findViewById(R.id.happiness_icon);

            home_Text = (TextView) v.findViewById(R.id.home_Text);
            fav_Text = (TextView) v.findViewById(R.id.fav_Text);
            chat_text = (TextView) v.findViewById(R.id.chat_text);
            nav_text = (TextView) v.findViewById(R.id.nav_text);
            happiness_text = (TextView) v.findViewById(R.id.happiness_text);

            // Start tint depends only on the activity type: navigator highlighted in Navigator,
            // chat in RTA_Chating, none elsewhere.
            ResetFooterColors();

            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                mainLinear.setRotationY(180);
                home_icon.setRotationY(180);
                fav_icon.setRotationY(180);
                chat_icon.setRotationY(180);
                nav_icon.setRotationY(180);
                happiness_icon.setRotationY(180);
                home_Text.setRotationY(180);
                fav_Text.setRotationY(180);
                chat_text.setRotationY(180);
                nav_text.setRotationY(180);
                happiness_text.setRotationY(180);

            }

            Home.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    System.out.println("FooterController.onClick 3");
                    // Inside RTA_Chating a home tap does not leave the screen; it only opens the
                    // popup below.
                    if (activity instanceof RTA_Chating) {

                        System.out.println("FooterController.onClick JORDAN: HOME3 : i'm in RTA_Chating");
                        // "home", like "fav" and "Navigator" in the handlers below, is one of the
                        // three targets that initListeners_others(View, String) acts on.
                        Intent popup = new Intent(activity, ChatExitConfirmPopup.class);
                        popup.putExtra("target", "home");
                        activity.startActivityForResult(popup, 7);

                    } else {

                        try {

                            // Outside chat the home action runs at once: it finishes this activity
                            // and reopens Dashboard1.
                            home_initListeners_others();

                        } catch (Exception ex) {
                            ex.printStackTrace();

                        }

                    }

                }
            });
            fav.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (activity instanceof RTA_Chating) {

                        System.out.println("FooterController.onClick : FAV3 : i'm in RTA_Chating");

                        Intent popup = new Intent(activity, ChatExitConfirmPopup.class);
                        popup.putExtra("target", "fav");
                        activity.startActivityForResult(popup, 7);

                    } else {

                        // Outside chat the favourites action runs at once, reopening Dashboard1 on
                        // the favourites page for the saved locale.
                        fav_initListeners_others();

                    }
                }
            });
            // Same as the chat tap of the other init methods: chat is always highlighted, and
            // ComingSoon is opened only outside RTA_Chating.
            chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    home_icon.setColorFilter(Color.parseColor("#818181"));
                    fav_icon.setColorFilter(Color.parseColor("#818181"));
                    chat_icon.setColorFilter(Color.parseColor("#ffffff"));
                    nav_icon.setColorFilter(Color.parseColor("#818181"));
                    happiness_icon.setColorFilter(Color.parseColor("#818181"));

                    home_Text.setTextColor(Color.parseColor("#818181"));
                    fav_Text.setTextColor(Color.parseColor("#818181"));
                    chat_text.setTextColor(Color.parseColor("#ffffff"));
                    nav_text.setTextColor(Color.parseColor("#818181"));
                    happiness_text.setTextColor(Color.parseColor("#818181"));

                    try {
                        if (!(activity instanceof RTA_Chating)) {
                            Intent intent = new Intent(activity, ComingSoon.class);
                            intent.putExtra("link", "111");
                            activity.startActivityForResult(intent, 103);
                            activity.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                }
            });
            Navigator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inside RTA_Chating this tap only starts ChatExitConfirmPopup with target
                    // "Navigator".
                    if (activity instanceof RTA_Chating) {

                        System.out.println("FooterController.onClick : NAV3 : i'm in RTA_Chating");

                        Intent popup = new Intent(activity, ChatExitConfirmPopup.class);
                        popup.putExtra("target", "Navigator");
                        activity.startActivityForResult(popup, 7);

                    } else {

                        navigator_initListeners_others();

                    }

                }
            });
            // No RTA_Chating check here: the happiness action runs in every host, chat included.
            Happy_relative.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    happy_initListeners_others();

                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();

        }

    }

    /**
     * Re-wires the footer, then performs the action of the tab named by target as if it had been
     * tapped: "home", "fav" or "Navigator", compared ignoring case. Any other string only
     * re-wires. A null target throws NullPointerException, since this part is outside any try.
     */
    public void initListeners_others(View v,String target) {

        initListeners_others(v);

            if (target.equalsIgnoreCase("home")) {
                home_initListeners_others();

            }
            else  if (target.equalsIgnoreCase("fav")) {
                fav_initListeners_others();

            }
            else  if (target.equalsIgnoreCase("Navigator")) {
                navigator_initListeners_others();

            }
    }
    /**
     * Home action for screens outside the pager: stores the home page index for the saved locale
     * in RTA.pager_index, finishes this activity, starts Dashboard1 with the boolean extra
     * "homeReload", and tints this footer with home highlighted.
     */
    private void home_initListeners_others() {


        // Same page split as initListeners: en, ru and hi give 1, and every other locale gives 6;
        // for example "ar" sets 6.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            RTA.pager_index = 1;

        } else {
            RTA.pager_index = 6;

        }
        // Here finish() runs before startActivity, whereas the favourites action starts Dashboard1
        // first and finishes afterwards.
        activity.finish();
        Intent i = new Intent(activity, Dashboard1.class);
        i.putExtra("homeReload", true);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.defff, R.anim.bottom_out);

        home_icon.setColorFilter(Color.parseColor("#ffffff"));
        fav_icon.setColorFilter(Color.parseColor("#818181"));
        chat_icon.setColorFilter(Color.parseColor("#818181"));
        nav_icon.setColorFilter(Color.parseColor("#818181"));
        happiness_icon.setColorFilter(Color.parseColor("#818181"));

        home_Text.setTextColor(Color.parseColor("#ffffff"));
        fav_Text.setTextColor(Color.parseColor("#818181"));
        chat_text.setTextColor(Color.parseColor("#818181"));
        nav_text.setTextColor(Color.parseColor("#818181"));
        happiness_text.setTextColor(Color.parseColor("#818181"));


    }

    /**
     * Favourites action for screens outside the pager: highlights favourites, stores page 0 or 7
     * in RTA.pager_index by locale, starts Dashboard1 with "homeReload", finishes this activity,
     * then re-tints this footer. Failures in the launch part are printed, not thrown.
     */
    private void fav_initListeners_others() {

        home_icon.setColorFilter(Color.parseColor("#818181"));
        fav_icon.setColorFilter(Color.parseColor("#ffffff"));
        chat_icon.setColorFilter(Color.parseColor("#818181"));
        nav_icon.setColorFilter(Color.parseColor("#818181"));
        happiness_icon.setColorFilter(Color.parseColor("#818181"));

        home_Text.setTextColor(Color.parseColor("#818181"));
        fav_Text.setTextColor(Color.parseColor("#ffffff"));
        chat_text.setTextColor(Color.parseColor("#818181"));
        nav_text.setTextColor(Color.parseColor("#818181"));
        happiness_text.setTextColor(Color.parseColor("#818181"));

        try {

            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                RTA.pager_index = 0;

            } else {
                RTA.pager_index = 7;

            }
            Intent i = new Intent(activity, Dashboard1.class);
            i.putExtra("homeReload", true);
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            activity.finish();

            // After the launch the favourites highlight set at the top is replaced by a home
            // highlight, so this footer ends with home shown as selected.
            home_icon.setColorFilter(Color.parseColor("#ffffff"));
            fav_icon.setColorFilter(Color.parseColor("#818181"));
            chat_icon.setColorFilter(Color.parseColor("#818181"));
            nav_icon.setColorFilter(Color.parseColor("#818181"));
            happiness_icon.setColorFilter(Color.parseColor("#818181"));

            home_Text.setTextColor(Color.parseColor("#ffffff"));
            fav_Text.setTextColor(Color.parseColor("#818181"));
            chat_text.setTextColor(Color.parseColor("#818181"));
            nav_text.setTextColor(Color.parseColor("#818181"));
            happiness_text.setTextColor(Color.parseColor("#818181"));


        } catch (Exception ex) {
            ex.printStackTrace();

        }

    }
    /**
     * Navigator action for screens outside the pager: highlights the navigator tab and starts
     * Navigator with "main" set to true unless the host already is one. Its transition pair is
     * bottom_in and defff, whereas the pager handlers use bottom_in and slide_up.
     */
    private void navigator_initListeners_others() {

        home_icon.setColorFilter(Color.parseColor("#818181"));
        fav_icon.setColorFilter(Color.parseColor("#818181"));
        chat_icon.setColorFilter(Color.parseColor("#818181"));
        nav_icon.setColorFilter(Color.parseColor("#ffffff"));
        happiness_icon.setColorFilter(Color.parseColor("#818181"));

        home_Text.setTextColor(Color.parseColor("#818181"));
        fav_Text.setTextColor(Color.parseColor("#818181"));
        chat_text.setTextColor(Color.parseColor("#818181"));
        nav_text.setTextColor(Color.parseColor("#ffffff"));
        happiness_text.setTextColor(Color.parseColor("#818181"));
        try {
            // If the host already is a Navigator only the tint changes.
            if (activity instanceof Navigator) {
            } else {
                Intent intent = new Intent(activity, Navigator.class);
                intent.putExtra("main", true);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            Intent intent = new Intent(activity, Navigator.class);
            intent.putExtra("main", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
        }
    }
    /**
     * Happiness action for screens outside the pager. Compared with the pager handlers it adds the
     * boolean extra "ShowShadow", does not call onMenuChange, and when offline resets through
     * ResetFooterColors alone without putting the earlier tab back.
     */
    private void happy_initListeners_others() {

        home_icon.setColorFilter(Color.parseColor("#818181"));
        fav_icon.setColorFilter(Color.parseColor("#818181"));
        chat_icon.setColorFilter(Color.parseColor("#818181"));
        nav_icon.setColorFilter(Color.parseColor("#818181"));
        happiness_icon.setColorFilter(Color.parseColor("#ffffff"));

        home_Text.setTextColor(Color.parseColor("#818181"));
        fav_Text.setTextColor(Color.parseColor("#818181"));
        chat_text.setTextColor(Color.parseColor("#818181"));
        nav_text.setTextColor(Color.parseColor("#818181"));
        happiness_text.setTextColor(Color.parseColor("#ffffff"));

        // Online, HappinessMeterActivity is started for result with request code 56, as in the
        // pager handlers.
        if (ConnectionUtils.isOnline()) {
            Intent intent = new Intent(activity, HappinessMeterActivity.class);
            intent.putExtra("service", AppService.GetCurrentSeriveDetails(activity));
            intent.putExtra("ShowShadow", true);
            activity.startActivityForResult(intent, 56);
            activity.overridePendingTransition(R.anim.bottom_in, R.anim.defff);

        } else {
            PopUp.uiShowError_Portraite(activity, "", "");
            // ResetFooterColors re-tints by activity type: inside RTA_Chating chat ends
            // highlighted, inside Navigator the navigator tab, and in any other host no tab.
            ResetFooterColors();
        }
    }

    /**
     * Returns the label currently tinted "#ffffff", checking home, favourites, chat, navigator and
     * happiness in that order and returning the first match, or null when none is. The happiness
     * handlers call it just before re-tinting so the offline path can restore the old selection.
     */
    private TextView selectedFooterText() {
        TextView[] texts = {home_Text, fav_Text, chat_text, nav_text, happiness_text};
        for (TextView text : texts) {
            // Color.parseColor("#ffffff") yields the opaque int 0xFFFFFFFF and getCurrentTextColor
            // returns the label's current int colour, so only a label set to that exact value
            // counts as selected.
            if (text.getCurrentTextColor() == Color.parseColor("#ffffff")) {
                return text;
            }
        }
        return null;
    }

    /**
     * Highlights the icon and label of the given tab and nothing else; it dims nothing, so callers
     * dim first. Labels are matched by reference, so once the labels are looked up, null or a view
     * that is not one of the five changes nothing.
     */
    private void restoreFooterSelection(TextView selected) {
        TextView[] texts = {home_Text, fav_Text, chat_text, nav_text, happiness_text};
        ImageView[] icons = {home_icon, fav_icon, chat_icon, nav_icon, happiness_icon};
        // Both arrays list the tabs in one order, so index i pairs a label with its icon; for
        // example selected == fav_Text matches at i = 1 and whitens fav_icon and fav_Text.
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] == selected) {
                icons[i].setColorFilter(Color.parseColor("#ffffff"));
                texts[i].setTextColor(Color.parseColor("#ffffff"));
            }
        }
    }

}
