/*
 * Hosts a live-chat web page inside the shared dashboard frame and wraps it with the app's
 * notification drawer, side menu, footer and, on tablets, popover menus. onCreate inflates a phone
 * or tablet layout into main_view, wires the buttons and drawers, and loads the chat page. The
 * page is loaded with a language flag and, for a logged-in user with cached details, URL-encoded
 * name, email and phone. Leaving the chat goes through a confirmation popup whose result comes
 * back in onActivityResult. onResume refreshes the notification badge and rebuilds the footer each
 * time the screen returns.
 */
package com.cysaria.rtadubai.otherProjectScreens.chat;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.ChatExitConfirmPopup;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Screen built on Dashboard1, so it uses inherited members such as main_view, shadow,
 * mDrawerLayout, left_menu, main_menu, empty_notif and onMenuOpen alongside its own fields.
 */
public class RTA_Chating extends Dashboard1 {

    /**
     * Root of the inflated chat layout; most lookups below search inside it, and it is also passed
     * to the footer controller.
     */
    private View v;
    private WebView webView;
    private ImageView close;
    private CustomFontTextView click_text;
    private ProgressBar progressBar;
    private ProgressDialog progressDialog;
    private String amount;


    private LayoutInflater inflater;

    private ImageView notifbubble;
    private TextView notification_counter;
    /**
     * Cached notifications, reloaded from CashUtils on create, on resume and when the left drawer
     * closes; its size drives the badge and the empty placeholder.
     */
    private ArrayList<Notification_item> notification_entities;
    private TextView numberofnotifications;
    private RelativeLayout sub_close_noti;
    private RelativeLayout sub_menu;
    private FrameLayout sub_notifmenu;

    private RelativeLayout more_info_menu;
    private RelativeLayout setting_menu;
    private RelativeLayout Personal_menu;

    /**
     * Icons tinted grey while their popover is open and reset to white in popoverViewDidDismiss;
     * they are only looked up on tablets.
     */
    private ImageView icon_info, icon_mainMenu, icon_personal, icon_setting;

    /**
     * On tablets, binds the four header buttons so that each opens its own PopoverView variant
     * with a size taken from RTA. On phones it only logs and binds nothing, so the icon and menu
     * fields stay unset.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {
            System.out.println("RTA_webview.Apply_tablet_View :  used is tablet ");
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);

            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);

            // Each tablet button does the same steps: build the popover, size it, tint its own
            // icon grey, register this activity as delegate, then show it.
            more_info_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Each popover is anchored to the frame of the tapped view inside R.id.rel.
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView pv = new PopoverView("info", getSupportFragmentManager(), RTA_Chating.this, RTA.getContext(), R.layout.popover_moreinfo);
                    pv.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    pv.setDelegate(RTA_Chating.this);
                    pv.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView pv = new PopoverView("setting", getSupportFragmentManager(), RTA_Chating.this, RTA.getContext(), R.layout.popover_moreinfo);
                    pv.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    pv.setDelegate(RTA_Chating.this);
                    pv.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });
            // The personal popover's height depends on RTA.loggedin, so a guest and a logged-in
            // user get different popover sizes.
            Personal_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView pv = new PopoverView("personal", getSupportFragmentManager(), RTA_Chating.this, RTA.getContext(), R.layout.popover_moreinfo);
                    if (RTA.loggedin) {
                        pv.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        pv.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    pv.setDelegate(RTA_Chating.this);
                    pv.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });
            // main_menu is an inherited field; this listener is also triggered from onDrawerClosed
            // through performClick.
            main_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView pv = new PopoverView("mainMenu", getSupportFragmentManager(), RTA_Chating.this, RTA.getContext(), R.layout.popover_moreinfo);
                    pv.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    pv.setDelegate(RTA_Chating.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    pv.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });

        } else {
            System.out.println("RTA_webview.Apply_tablet_View :  used is Mobile ");
        }
    }

    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("RTA_webview.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("RTA_webview.popoverViewDidShow");

    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("RTA_webview.popoverViewWillDismiss");

    }

    /**
     * Resets all four icons, not just the one that opened the popover, because the dismissed view
     * is not checked.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("RTA_webview.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);

    }

    /**
     * Created in onCreate and created again in every onResume, so onActivityResult uses the
     * instance from the most recent onCreate or onResume.
     */
    private FooterController footerController;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is inflated before super.onCreate and is added to main_view only after
        // the superclass has run.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (RTA.isTablet()) {
            v = inflater.inflate(R.layout.activity_rta_webview_chating_tab, null, false);
        } else {
            v = inflater.inflate(R.layout.activity_rta_webview_chating, null, false);
        }
        super.onCreate(savedInstanceState);
        main_view.addView(v);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.setCancelable(false);


        // Home goes straight back to the dashboard tab through RTA.pager_index, without the exit
        // confirmation that the back button shows.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(RTA_Chating.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_down, R.anim.bottom_out);
                finish();
            }
        });


        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);

        // Any stored locale other than en, ru or hi counts as right-to-left: the Arabic-side close
        // button and label are used, and later the page is requested with lang=ar. For example
        // "ru" takes the else branch and gets lang=en.
        if (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            close = (ImageView) v.findViewById(R.id.close_ar);
            click_text = (CustomFontTextView) v.findViewById(R.id.click_text_ar);
            close.setVisibility(View.VISIBLE);
            click_text.setVisibility(View.VISIBLE);
        } else {
            close = (ImageView) v.findViewById(R.id.close);
            click_text = (CustomFontTextView) v.findViewById(R.id.click_text);
            close.setVisibility(View.VISIBLE);
            click_text.setVisibility(View.VISIBLE);
        }

        // Cookies are accepted and JavaScript is enabled so the chat page can keep its session and
        // run its scripts.
        CookieManager.getInstance().setAcceptCookie(true);
        webView = (WebView) v.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        // The progress bar is shown when a page starts and hidden when it finishes; the chrome
        // client below updates its value in between.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // After the default handling, any certificate error cancels the load, so the page is
            // not shown over a connection with an invalid certificate.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                handler.cancel();

            }
        });

        // The close icon routes through onBackPressed, so it also asks for confirmation before
        // leaving.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);


        // progress runs from 0 to 100 as the page loads.
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
            }
        });


        // The left drawer holds notifications; this overlay closes it, and the sub_notifmenu
        // listener below opens it again and shows the overlay.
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

        // The right drawer is the menu; the shadow is shown and menu listeners are told it is
        // open. onDrawerClosed reverses both.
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

            }

            // The overlay is hidden whenever any drawer closes. Closing the notification drawer
            // reloads the cache and updates the badge and placeholder; closing the menu drawer
            // clears the menu state and then taps main_menu.
            @Override
            public void onDrawerClosed(View drawerView) {

                sub_close_noti.setVisibility(View.GONE);

                if (drawerView.getId() == left_menu.getId()) {
                    try {

                        notification_entities = CashUtils.GetNotificatios();
                        // For example, 3 cached notifications hide the empty placeholder and show
                        // "3" in the counter bubble; 0 shows the placeholder and hides both the
                        // counter and the bubble.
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
                        ex.printStackTrace();
                    }


                } else {

                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Runs after the drawer wiring so that, on tablets, the main_menu listener that
        // performClick relies on is in place.
        Apply_tablet_View();


        // Here the counter and bubble are only made visible when the list is non-empty; onResume,
        // which follows onCreate, hides them when it is empty.
        try {


            notification_entities = CashUtils.GetNotificatios();
            if (notification_entities.size() > 0) {

                empty_notif.setVisibility(View.GONE);
            } else {

                empty_notif.setVisibility(View.VISIBLE);


            }

            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);

            if (notification_entities.size() > 0) {
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A logged-in user with a cached profile gets the prefilled URL; a logged-in user with no
        // cached profile, and a guest, get only the mobile and language parameters.
        if (RTA.loggedin) {


            User user = CashUtils.GetUser();
            // Null fields are replaced with "" because encodeParam must not receive null. A
            // missing name is then sent as just "%20".
            if (user != null) {
                if (user.getMobile() == null)
                    user.setMobile("");
                if (user.getUser_id() == null)
                    user.setUser_id("");

                if (user.getFirst_name_en() == null)
                    user.setFirst_name_en("");

                if (user.getLast_name_en() == null)
                    user.setLast_name_en("");


                if (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

                    // The user's values are URL-encoded before they are appended to the query. The
                    // first and last names are joined by "%20", and skill is always sent empty.
                    webView.loadUrl("https://chat.rta.ae/rtachat2/web/livechat?mobile=true&lang=ar&name=" + encodeParam(user.getFirst_name_en()) + "%20" + encodeParam(user.getLast_name_en()) + "&email=" + encodeParam(user.getUser_id()) + "&skill=&phone=" + encodeParam(user.getMobile()));

                } else {

                    // Same prefilled query as the Arabic branch, with lang=en. For example first
                    // name "Sara" and last name "Al Ali" give name=Sara%20Al%20Ali.
                    webView.loadUrl("https://chat.rta.ae/rtachat2/web/livechat?mobile=true&lang=en&name=" + encodeParam(user.getFirst_name_en()) + "%20" + encodeParam(user.getLast_name_en()) + "&email=" + encodeParam(user.getUser_id()) + "&skill=&phone=" + encodeParam(user.getMobile()));

                }
            } else {


                // Same language rule as the view selection above: only en, ru and hi get lang=en.
                if (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    webView.loadUrl("https://chat.rta.ae/rtachat2/web/livechat?mobile=true&lang=ar");

                } else {

                    webView.loadUrl("https://chat.rta.ae/rtachat2/web/livechat?mobile=true&lang=en");

                }
            }
        } else {


            if (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                webView.loadUrl("https://chat.rta.ae/rtachat2/web/livechat?mobile=true&lang=ar");

            } else {

                webView.loadUrl("https://chat.rta.ae/rtachat2/web/livechat?mobile=true&lang=en");

            }
        }
        // Footer setup failures are only logged, so the chat page still works without a footer.
        try {
            footerController = FooterController.newInstance(RTA_Chating.this, v);
            footerController.SetUpView_StaticFooter(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Percent-encodes a value as UTF-8 for a URL query. The value must not be null.
     */
    private static String encodeParam(String value) {
        try {
            // URLEncoder uses form encoding, which writes spaces as "+"; they are changed to
            // "%20". A literal "+" in the input is already encoded as "%2B", so the replace does
            // not touch it. For example "Al Ali" gives "Al+Ali" and then "Al%20Ali".
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this fallback returns the raw value only in theory.
            return value;
        }
    }

    private void testEncoding() {

        try {
            String sami = URLEncoder.encode("سامي", "UTF-8");

            System.out.println("RTA_Chating.testEncoding sami : " + sami);


            String karim = URLEncoder.encode("كريم", "UTF-8");

            System.out.println("RTA_Chating.testEncoding karim : " + karim);


            String hadi = URLEncoder.encode("هادي", "UTF-8");

            System.out.println("RTA_Chating.testEncoding hadi : " + hadi);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Results that carry no data or no "target" extra are ignored, and the user stays in the chat.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        Log.d("RTA_Chating", "onActivityResult: ");
        Log.d("NADIM: ", "onActivityResult: requestCode" + requestCode);
        Log.d("NADIM: ", "onActivityResult: resultCode" + resultCode);
        if (data != null) {
            if (data.hasExtra("target")) {
                // 8 is the exit confirmation popup started from onBackPressed
                if (requestCode == 8) {
                    Log.d("NADIM: ", "onActivityResult: requestCode 8");
                    Intent i = new Intent(RTA_Chating.this, Dashboard1.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_down, R.anim.bottom_out);
                    finish();
                } else {
                    // Any other request that returns a target hands it to the footer controller,
                    // which acts on the footer choice made in the popup.
                    String target = data.getStringExtra("target");
                    Log.d("NADIM: ", "onActivityResult: target " + target);
                    footerController.initListeners_others(v, target);
                }
            }
        }
    }

    /**
     * Drawers are closed when the screen stops, so it does not come back with a drawer still open.
     */
    @Override protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();
    }


    /**
     * Back never leaves directly: it opens the exit confirmation with request code 8, and
     * onActivityResult does the navigation only when that popup returns a target.
     */
    @Override
    public void onBackPressed() {
        Intent popup = new Intent(this, ChatExitConfirmPopup.class);
        popup.putExtra("target", "back");
        startActivityForResult(popup, 8);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // The stored locale is applied again so that state changes do not reset the app language.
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
        // RTA.Inforeground is false while paused and is set to true again in onStart and onResume.
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;

        // Same notification refresh as on drawer close, run each time the screen returns so that
        // the badge shows notifications cached while it was away.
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
            ex.printStackTrace();
        }


        // The footer controller is rebuilt on each resume, replacing the one made in onCreate.
        try {
            footerController = FooterController.newInstance(RTA_Chating.this, v);
            footerController.SetUpView_StaticFooter(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        RTA.Inforeground = true;
    }
}
