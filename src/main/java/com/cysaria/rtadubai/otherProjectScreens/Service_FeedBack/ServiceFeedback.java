/*
 * Shows a service feedback form inside the dashboard shell that Dashboard1 supplies, and sends the
 * answers through ServiceFeedback_Model. onCreate inflates the phone or tablet layout, binds its
 * views in findViews2, mirrors the rating bars for Arabic, and wires the drawers, seek bars,
 * comment counter and send button; the popover menus are wired only when RTA reports a tablet.
 * Send validates the name and mobile fields, shows a progress dialog and calls the model, with
 * this activity registered as the model's delegate. The success callback adds a Done_Feedback
 * fragment into the container view, and the failure callback shows an error popup. The locale
 * stored through RTA picks left-to-right views and animations for en, ru and hi, and right-to-left
 * ones otherwise.
 */
package com.cysaria.rtadubai.otherProjectScreens.Service_FeedBack;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Model.ServiceFeedback_Model;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;

public class ServiceFeedback extends Dashboard1 implements ServiceFeedback_Model.ServiceFeedBackDelegate {

    /**
     * Choices for the network_txt spinner. The chosen entry is prepended to the typed mobile
     * number at send time, and "50", the first entry, is preset in findViews2.
     */
    String[] codes = {"50", "52", "54", "55", "56", "58"};
    /**
     * Localized labels for the best-time spinner, built in findViews2. Their order (anytime,
     * morning, afternoon, evening) must match the position-to-value mapping in the bestTime_value
     * item listener.
     */
    String[] BestTypep;
    private FrameLayout container;
    private Done_Feedback done_feedback;
    /**
     * Taken from the "index" intent extra; when the extra is absent it falls back to
     * RTA.index_Dashboard_fra.
     */
    private Integer WantedIndex;
    /**
     * Set to true in onCreate only when the stored locale is "ar". The seek bar listeners read it
     * to choose the mirrored thumb drawables.
     */
    private boolean RTL = false;
    private LayoutInflater inflater;
    /**
     * Root of the inflated feedback layout. Every view lookup in findViews2, Apply_tablet_View and
     * onCreate goes through it, so it must be inflated before any of them run.
     */
    private View v;
    private RelativeLayout main_header, title_lay, title_lay_second;
    private TextView to_help;
    private ImageView close, back;
    private CustomFontTextView header_text, texttext;
    private TextView Congrates;
    private TextView pleaseRate;
    private TextView reuired;
    private RelativeLayout rate_view;
    private TextView time_title;
    private SeekBar Time_Seek;
    private TextView easy_title;
    private SeekBar easy_Seek;
    private TextView overall_title;
    private SeekBar overall_Seek;
    private RelativeLayout recommend_view;
    private TextView recommend_text;
    private Switch recommend_switch;
    private TextView Comment_text;
    private EditText comment_Edit;
    private TextView number_char;
    private RelativeLayout contactinfo;
    private TextView pleaseProvide;
    private RelativeLayout Prefered_comm, call_linear;
    private TextView call_button;
    private TextView mail_button;
    private TextView prefered_text_choose;
    private RelativeLayout form_param;
    private TextView firstName;
    private EditText firstName_edit;
    private TextView mobile;
    private RelativeLayout mobile_relative;
    private CustomFontTextView code;
    private BetterSpinner network_txt;
    private EditText mobile_txt;
    private TextView bestTime;
    private BetterSpinner bestTime_value;
    private CustomFontTextView send_button;
    private FragmentTransaction fragmentTransaction;
    /**
     * English value sent to the server as the preferred contact time. It stays independent of the
     * localized text shown in the spinner and starts as "Anytime".
     */
    private String PreferedCommunication;
    private ServiceFeedback_Model serviceFeedback_model;
    /**
     * Service identifier from the "service" intent extra, replaced by an empty string when the
     * extra is missing so the request never gets null.
     */
    private String ServiceID;
    private ProgressDialog progressDialog;
    private RelativeLayout shadow;
    private TextView reuired_ar;
    private RelativeLayout choose_rel, main_menu2;
    private CustomFontTextView header_text_ar;
    private ImageView close_ar, back_ar;
    private CustomFontTextView texttext_ar;
    private RelativeLayout more_info_menu, setting_menu, Personal_menu;
    private ImageView icon_info, icon_personal, icon_setting, icon_mainMenu;
    private FrameLayout sub_notifmenu;
    private RelativeLayout sub_menu, sub_close_noti;

    /**
     * Latest list read from CashUtils.GetNotificatios(). Its size drives the empty view, the
     * counter text and the bubble, and it is reloaded in onCreate, onResume and when the
     * notification drawer closes.
     */
    private ArrayList<Notification_item> notification_entities;
    private TextView notification_counter;
    private ImageView notifbubble;

    private TextView numberofnotifications;

    /**
     * Any exception is swallowed. For example, when no view has focus, getCurrentFocus() returns
     * null and the NullPointerException is ignored, so a touch with no focused field simply does
     * nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {

        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ex) {

        }

    }

    /**
     * Must run after v is inflated. Besides binding views, it picks the locale-specific variants
     * of the recommend switch and the choose row, sets the spinner arrow on the side that fits the
     * reading direction, and fills both spinners' adapters.
     */
    private void findViews2() {

        main_header = (RelativeLayout) v.findViewById(R.id.main_header);
        title_lay = (RelativeLayout) v.findViewById(R.id.title_lay);
        header_text = (CustomFontTextView) v.findViewById(R.id.header_text);
        close = (ImageView) v.findViewById(R.id.close);
        header_text_ar = (CustomFontTextView) v.findViewById(R.id.header_text_ar);
        close_ar = (ImageView) v.findViewById(R.id.close_ar);
        title_lay_second = (RelativeLayout) v.findViewById(R.id.title_lay_second);
        back = (ImageView) v.findViewById(R.id.back);
        texttext = (CustomFontTextView) v.findViewById(R.id.texttext);
        back_ar = (ImageView) v.findViewById(R.id.back_ar);
        texttext_ar = (CustomFontTextView) v.findViewById(R.id.texttext_ar);
        Congrates = (TextView) v.findViewById(R.id.Congrates);
        to_help = (TextView) v.findViewById(R.id.to_help);
        pleaseRate = (TextView) v.findViewById(R.id.pleaseRate);
        reuired = (TextView) v.findViewById(R.id.reuired);
        reuired_ar = (TextView) v.findViewById(R.id.reuired_ar);
        rate_view = (RelativeLayout) v.findViewById(R.id.rate_view);
        time_title = (TextView) v.findViewById(R.id.time_title);
        Time_Seek = (SeekBar) v.findViewById(R.id.Time_Seek);
        easy_title = (TextView) v.findViewById(R.id.easy_title);
        easy_Seek = (SeekBar) v.findViewById(R.id.easy_Seek);
        overall_title = (TextView) v.findViewById(R.id.overall_title);
        overall_Seek = (SeekBar) v.findViewById(R.id.overall_Seek);
        recommend_view = (RelativeLayout) v.findViewById(R.id.recommend_view);
        recommend_text = (TextView) v.findViewById(R.id.recommend_text);
        Comment_text = (TextView) v.findViewById(R.id.Comment_text);
        comment_Edit = (EditText) v.findViewById(R.id.comment_Edit);
        number_char = (TextView) v.findViewById(R.id.number_char);
        contactinfo = (RelativeLayout) v.findViewById(R.id.contactinfo);
        pleaseProvide = (TextView) v.findViewById(R.id.pleaseProvide);
        Prefered_comm = (RelativeLayout) v.findViewById(R.id.Prefered_comm);
        call_button = (TextView) v.findViewById(R.id.call_button);
        mail_button = (TextView) v.findViewById(R.id.mail_button);
        prefered_text_choose = (TextView) v.findViewById(R.id.prefered_text_choose);
        form_param = (RelativeLayout) v.findViewById(R.id.form_param);
        call_linear = (RelativeLayout) v.findViewById(R.id.call_linear);
        firstName = (TextView) v.findViewById(R.id.firstName);
        firstName_edit = (EditText) v.findViewById(R.id.firstName_edit);
        mobile = (TextView) v.findViewById(R.id.mobile);
        mobile_relative = (RelativeLayout) v.findViewById(R.id.mobile_relative);
        code = (CustomFontTextView) v.findViewById(R.id.code);
        network_txt = (BetterSpinner) v.findViewById(R.id.network_txt);
        mobile_txt = (EditText) v.findViewById(R.id.mobile_txt);
        bestTime = (TextView) v.findViewById(R.id.bestTime);
        bestTime_value = (BetterSpinner) v.findViewById(R.id.bestTime_value);
        send_button = (CustomFontTextView) v.findViewById(R.id.send_button);
        container = (FrameLayout) v.findViewById(R.id.container);

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        // en, ru and hi count as left-to-right. Any other locale, not only "ar", takes the Arabic
        // branch, including an unexpected or empty value.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            header_text_ar.setVisibility(View.GONE);
            header_text.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);
            close_ar.setVisibility(View.GONE);
            reuired.setVisibility(View.VISIBLE);
            // The layout holds separate English and Arabic switches, and only the one found here
            // is shown. The send handler reads recommend_switch, so the submitted answer always
            // comes from the variant bound for the current locale.
            recommend_switch = (Switch) v.findViewById(R.id.recommend_switch);
            recommend_switch.setVisibility(View.VISIBLE);
            network_txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
            bestTime_value.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
            choose_rel = (RelativeLayout) v.findViewById(R.id.choose_rel);
            choose_rel.setVisibility(View.VISIBLE);
        } else {
            header_text_ar.setVisibility(View.VISIBLE);
            header_text.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
            close_ar.setVisibility(View.VISIBLE);
            reuired_ar.setVisibility(View.VISIBLE);
            // For right-to-left locales the choose row comes from its _ar id, and the arrow
            // drawable moves to the start side (left) of both spinners.
            choose_rel = (RelativeLayout) v.findViewById(R.id.choose_rel_ar);
            choose_rel.setVisibility(View.VISIBLE);
            network_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
            bestTime_value.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
            recommend_switch = (Switch) v.findViewById(R.id.recommend_switch_ar);
            recommend_switch.setVisibility(View.VISIBLE);
        }

        // Built after the locale branch, from string resources, so the labels follow the app's
        // current resource configuration.
        BestTypep = new String[]{getResources().getString(R.string.Anytime), getResources().getString(R.string.morning), getResources().getString(R.string.afternoon), getResources().getString(R.string.evening)};

        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(this, R.layout.spinner_english, codes);
            network_txt.setAdapter(adapter5);
            // The network field starts as "50" in both branches. If the user never touches the
            // spinner, a mobile entry of 1234567 is sent as "501234567".
            network_txt.setText("50");

            ArrayAdapter<String> adapter6 = new ArrayAdapter<String>(this, R.layout.spinner_english, BestTypep);
            bestTime_value.setAdapter(adapter6);

        } else {
            ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(this, R.layout.spinner_arabic, codes);
            network_txt.setAdapter(adapter5);
            network_txt.setText("50");

            ArrayAdapter<String> adapter6 = new ArrayAdapter<String>(this, R.layout.spinner_arabic, BestTypep);
            bestTime_value.setAdapter(adapter6);

        }

    }

    /**
     * On phones nothing is bound here, so icon_info, icon_personal, icon_setting and icon_mainMenu
     * stay null. On tablets each of the four header buttons opens a PopoverView anchored to the
     * tapped view inside parent_view.
     */
    private void Apply_tablet_View() {


        if (RTA.isTablet()) {
            System.out.println("ServiceFeedback.Apply_tablet_View :  used is tablet ");

            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            // main_menu is not declared in this class; it is an inherited field, and here it is
            // rebound to the tablet layout's view.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);

            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);

            // Each popover gets a string tag that picks its content, a size taken from RTA
            // constants, and this activity as its delegate. The tapped icon is greyed while the
            // popover is open and restored in popoverViewDidDismiss.
            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.parent_view);
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), ServiceFeedback.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(ServiceFeedback.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.parent_view);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), ServiceFeedback.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(ServiceFeedback.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.parent_view);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), ServiceFeedback.this, RTA.getContext(), R.layout.popover_moreinfo);

                    // The personal popover is taller or shorter depending on whether RTA.loggedin
                    // is set, using the logged-in or the guest height with the same width.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(ServiceFeedback.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });

            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.parent_view);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), ServiceFeedback.this, RTA.getContext(), R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));

                    popoverView.setDelegate(ServiceFeedback.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);


                }
            });


        } else {
            System.out.println("ServiceFeedback.Apply_tablet_View :  used is Mobile ");

        }

    }

    /**
     * The shadow overlay dims the screen while a popover is shown. popoverViewDidDismiss hides it
     * again.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("ServiceFeedback.popoverViewWillShow");

        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("ServiceFeedback.popoverViewDidShow");

    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("ServiceFeedback.popoverViewWillDismiss");

    }

    /**
     * Resets all four tablet menu icons to white, not only the one that opened the popover, and
     * removes the dim overlay.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {

        System.out.println("ServiceFeedback.popoverViewDidDismiss");

        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    /**
     * The order matters. The layout is inflated first, super.onCreate sets up the inherited shell,
     * and only then are v attached, its views bound and the listeners wired. Later steps read
     * views that findViews2 assigns.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {

        // The tablet layout carries the extra menu buttons that Apply_tablet_View looks up; the
        // phone layout is used otherwise.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (RTA.isTablet()) {
            v = inflater.inflate(R.layout.activity_service_feedback_tab, null, false);
        } else {
            v = inflater.inflate(R.layout.activity_service_feedback, null, false);
        }


        super.onCreate(savedInstanceState);


        // main_view is an inherited container. The feedback layout is attached to it only after
        // super.onCreate has returned.
        main_view.addView(v);
        findViews2();
        // Starts in the first title state: title_lay visible and title_lay_second hidden.
        ViewClose(true);
        // Installs keyboard-hiding touch listeners on the whole tree under parent_view.
        setupUI(v.findViewById(R.id.parent_view));


        // Starts the counter at the full 500-character allowance, before any text is typed.
        number_char.setText("500" + getResources().getString(R.string.char_count));

        // For "ar" the three bars are mirrored with a 180-degree Y rotation, so progress grows
        // right to left. The thumbs switch to the _ar drawables, and RTL tells the seek listeners
        // to keep using the mirrored thumb set.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
            Time_Seek.setRotationY(180.0f);
            Time_Seek.setThumb(ContextCompat.getDrawable(RTA.getContext(), R.drawable.se_red_ar_clear));
            easy_Seek.setRotationY(180.0f);
            easy_Seek.setThumb(ContextCompat.getDrawable(RTA.getContext(), R.drawable.se_red_ar_clear));
            overall_Seek.setRotationY(180.0f);
            overall_Seek.setThumb(ContextCompat.getDrawable(RTA.getContext(), R.drawable.se_red_ar_clear));
            RTL = true;

        }

        // Matches the spinner text set at the end of onCreate, so a user who never opens the
        // spinner still sends "Anytime".
        PreferedCommunication = "Anytime";
        ServiceID = getIntent().getStringExtra("service");
        // getIntExtra returns -1 when the extra is missing, which triggers the fallback just
        // below.
        WantedIndex = getIntent().getIntExtra("index", -1);

        if (ServiceID == null) {
            ServiceID = "";
        }

        if (WantedIndex == -1) {

            WantedIndex = RTA.index_Dashboard_fra;

        }

        // Maps the position in BestTypep to a fixed English value: 0 gives Anytime, 1 Morning, 2
        // Afternoon, 3 Evening. Any other position leaves the previous value in place.
        bestTime_value.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {
                    PreferedCommunication = "Anytime";
                } else if (position == 1) {
                    PreferedCommunication = "Morning";
                } else if (position == 2) {
                    PreferedCommunication = "Afternoon";
                } else if (position == 3) {
                    PreferedCommunication = "Evening";
                }

            }
        });

        // The delegate must be set before any send, because the model reports the result only
        // through the two callback methods of this class.
        serviceFeedback_model = new ServiceFeedback_Model(this);
        serviceFeedback_model.set_ServiceFeedBackDelegate(this);

        // Created once and reused. The send handler shows it, and both delegate callbacks dismiss
        // it.
        progressDialog = CustomProgressDialog.ctor(this);

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);

        // The closenotimenu overlay is visible only while the left (notification) drawer is open.
        // Tapping it hides the overlay and closes that drawer.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);

            }
        });

        sub_menu = (RelativeLayout) findViewById(R.id.menu);

        // Opens the notification drawer on the left and shows the close overlay that covers the
        // rest of the screen.
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);


            }
        });

        // Opens the right drawer, dims the screen with the shadow, and tells RTA.onMenuOpen that
        // the menu is open. onDrawerClosed reverses the dim and the flag.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);


                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });

        // Sets RTA.pager_index to the dashboard page before starting Dashboard1, then finishes
        // this activity so it leaves the task.
        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(ServiceFeedback.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_down, R.anim.bottom_out);
                finish();
            }
        });

        // Both drawers report through this one listener, and they are told apart by comparing the
        // drawer's id with left_menu, which is the notification drawer.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Sends a GTM navigation event for whichever drawer opened: the notification
                // navigator for the left drawer, otherwise the main hamburger navigator.
                if (drawerView.getId() == left_menu.getId()) {

                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");

                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }

            }

            @Override
            public void onDrawerClosed(View drawerView) {

                sub_close_noti.setVisibility(View.GONE);

                // When the notification drawer closes the list is read again, so the empty view
                // and the counter match any change made while it was open; the counter and bubble
                // are hidden when there are no notifications.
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

                } else {

                    // Closing the right menu drawer clears the open-menu flag and the shadow that
                    // sub_menu's listener set.
                    onMenuOpen.menuOpen(false);

                    shadow.setVisibility(View.GONE);
                    // Simulates a tap on main_menu, which runs whatever click listener that view
                    // holds. On tablets that is the main-menu popover set in Apply_tablet_View.
                    main_menu.performClick();

                }

            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // Called after the drawer listener is registered. The listener only reads main_menu when a
        // drawer closes later, so by then the tablet binding has already happened.
        Apply_tablet_View();

        // Colours each bar by its value. Progress 0 or 1 gives red, 2 gives orange, and 3 or more
        // gives green. For example, dragging to 2 gives an orange thumb and track, and 2 + 1 = 3
        // is sent. The thumb comes from the _ar set when RTL is true.
        Time_Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (progress >= 0 && progress < 2) {


                    if (RTL) {
                        seekBar.setThumb(ContextCompat.getDrawable(RTA.getContext(), R.drawable.se_red_ar_clear));
                    } else {
                        seekBar.setThumb(ContextCompat.getDrawable(RTA.getContext(), R.drawable.seek_new_red));
                    }


                    seekBar.setProgressDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.progress_style_red));


                } else if (progress >= 2 && progress < 3) {

                    if (RTL) {
                        seekBar.setThumb(ContextCompat.getDrawable(RTA.getContext(), R.drawable.se_orange_ar_clear));
                    } else {
                        seekBar.setThumb(ContextCompat.getDrawable(RTA.getContext(), R.drawable.seek_new_ora));
                    }


                    seekBar.setProgressDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.progress_style_orange));


                } else {

                    if (RTL) {
                        seekBar.setThumb(ContextCompat.getDrawable(RTA.getContext(), R.drawable.se_green_ar_clear));
                    } else {
                        seekBar.setThumb(ContextCompat.getDrawable(RTA.getContext(), R.drawable.seek_new_green));
                    }


                    seekBar.setProgressDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.progress_style_green));


                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same colour bands as Time_Seek: red below 2, orange at 2, green from 3. The value is
        // likewise sent as progress + 1.
        easy_Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (progress >= 0 && progress < 2) {


                    if (RTL) {
                        seekBar.setThumb(ContextCompat.getDrawable(RTA.getContext(), R.drawable.se_red_ar_clear));
                    } else {
                        seekBar.setThumb(ContextCompat.getDrawable(RTA.getContext(), R.drawable.seek_new_red));
                    }


                    seekBar.setProgressDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.progress_style_red));


                } else if (progress >= 2 && progress < 3) {

                    if (RTL) {
                        seekBar.setThumb(ContextCompat.getDrawable(RTA.getContext(), R.drawable.se_orange_ar_clear));
                    } else {
                        seekBar.setThumb(ContextCompat.getDrawable(RTA.getContext(), R.drawable.seek_new_ora));
                    }


                    seekBar.setProgressDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.progress_style_orange));


                } else {

                    if (RTL) {
                        seekBar.setThumb(ContextCompat.getDrawable(RTA.getContext(), R.drawable.se_green_ar_clear));
                    } else {
                        seekBar.setThumb(ContextCompat.getDrawable(RTA.getContext(), R.drawable.seek_new_green));
                    }


                    seekBar.setProgressDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.progress_style_green));


                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same colour bands again, for the overall rating. Keeping the three listeners identical
        // means the bars look alike for equal scores.
        overall_Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (progress >= 0 && progress < 2) {


                    if (RTL) {
                        seekBar.setThumb(ContextCompat.getDrawable(RTA.getContext(), R.drawable.se_red_ar_clear));
                    } else {
                        seekBar.setThumb(ContextCompat.getDrawable(RTA.getContext(), R.drawable.seek_new_red));
                    }


                    seekBar.setProgressDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.progress_style_red));


                } else if (progress >= 2 && progress < 3) {

                    if (RTL) {
                        seekBar.setThumb(ContextCompat.getDrawable(RTA.getContext(), R.drawable.se_orange_ar_clear));
                    } else {
                        seekBar.setThumb(ContextCompat.getDrawable(RTA.getContext(), R.drawable.seek_new_ora));
                    }


                    seekBar.setProgressDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.progress_style_orange));


                } else {

                    if (RTL) {
                        seekBar.setThumb(ContextCompat.getDrawable(RTA.getContext(), R.drawable.se_green_ar_clear));
                    } else {
                        seekBar.setThumb(ContextCompat.getDrawable(RTA.getContext(), R.drawable.seek_new_green));
                    }


                    seekBar.setProgressDrawable(ContextCompat.getDrawable(RTA.getContext(), R.drawable.progress_style_green));


                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Reads the stored notifications once at creation. Any exception, including one from a
        // view lookup, is only printed, so the screen still opens.
        try {
            notification_entities = CashUtils.GetNotificatios();


            System.out.println("push , not and size : " + notification_entities.size());

            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }

            // The bubble and counter are looked up from v only here, so onResume and
            // onDrawerClosed depend on this block having reached this point.
            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);
            if (notification_entities.size() > 0) {

                System.out.println("push , not and size 1: " + notification_entities.size());

                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);

            } else {

                // With no notifications the counter and bubble keep the visibility they have in
                // the layout. onResume, which runs after onCreate, hides them explicitly.
                System.out.println("push , not and size 2: " + notification_entities.size());

            }

        } catch (Exception ex) {

            ex.printStackTrace();
        }


        // Suffix appended after the remaining-character number, read once and captured by the
        // watcher below.
        final String Rest = getResources().getString(R.string.char_count);

        comment_Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Recomputed from the full text on every change, not from the change counts.
                    // For example, 12 typed characters show "488" followed by Rest, and more than
                    // 500 characters give a negative number.
                    number_char.setText((500 - comment_Edit.getText().length()) + Rest);

                } catch (Exception ecx) {

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // All four close and back buttons, in both locale variants, lead to onBackPressed, which
        // returns to Dashboard1.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        close_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        back_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Nothing is sent when validation fails. ValidateForm has already marked the empty fields
        // in red, and the progress dialog is not shown.
        send_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean Form_status = ValidateForm();

                if (Form_status) {

                    // Falls back to an empty string when no "user_id" is stored in the default
                    // shared preferences.
                    String UserId = GetCurrentUser();

                    // The recommend answer is sent as an int: 1 when the locale's switch is
                    // checked, otherwise 0.
                    int RecommendTo_other = 0;
                    if (recommend_switch.isChecked()) {
                        RecommendTo_other = 1;
                    }

                    // Shown before the request starts. Only On_ServiceFeedBack_Success or
                    // On_ServiceFeedBack_Failler dismiss it.
                    progressDialog.show();
                    // Each rating is shifted by one, so a bar at progress 0 sends 1. The phone
                    // value joins the spinner text and the typed number with no separator: "52"
                    // and "7654321" become "527654321". First name is checked by validation but
                    // not passed here.
                    serviceFeedback_model.ApplyServiceFeedback(UserId, ServiceID, comment_Edit.getText().toString(), PreferedCommunication, network_txt.getText().toString() + mobile_txt.getText().toString(), Time_Seek.getProgress() + 1, easy_Seek.getProgress() + 1, RecommendTo_other, overall_Seek.getProgress() + 1);
                }
            }
        });

        // Makes the visible spinner text agree with the default PreferedCommunication of
        // "Anytime".
        bestTime_value.setText(getResources().getString(R.string.Anytime));
    }

    /**
     * Reads the stored user id from the default shared preferences of the RTA context.
     */
    private String GetCurrentUser() {
        return PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).getString("user_id", "");
    }

    /**
     * Returns false if either first name or mobile is empty. Both fields are checked even after
     * the first failure, so both can turn red at once.
     */
    private boolean ValidateForm() {

        boolean status = true;
        // Resets both fields to the normal background and black labels first, so a field fixed
        // since the last attempt loses its red marking.
        firstName_edit.setBackgroundResource(R.drawable.edit_texttttt);
        mobile_txt.setBackgroundResource(R.drawable.edit_texttttt);
        firstName.setTextColor(Color.parseColor("#000000"));
        mobile.setTextColor(Color.parseColor("#000000"));

        // Trimmed before checking, so a name of only spaces counts as empty and is rejected.
        if (firstName_edit.getText().toString().trim().length() == 0) {
            firstName_edit.setBackgroundResource(R.drawable.roundedallsides_hares_red);
            firstName.setTextColor(Color.parseColor("#ee0000"));
            status = false;
        }
        if (mobile_txt.getText().toString().trim().length() == 0) {
            mobile_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
            mobile.setTextColor(Color.parseColor("#ee0000"));
            status = false;
        }

        return status;
    }

    /**
     * Does not call super and does not pop the fragment back stack, not even when Done_Feedback is
     * showing. It starts Dashboard1 with a slide-down animation and finishes this activity.
     */
    @Override
    public void onBackPressed() {

        System.out.println("sout , not thing selected ....");
        Intent i = new Intent(ServiceFeedback.this, Dashboard1.class);
        startActivity(i);
        overridePendingTransition(R.anim.slide_down, R.anim.bottom_out);
        finish();
    }

    /**
     * Posts the change with runOnUiThread, which runs at once when called on the UI thread, as it
     * is from onCreate. true shows title_lay, and false shows title_lay_second.
     */
    private void ViewClose(final boolean b) {

        ServiceFeedback.this.runOnUiThread(new Runnable() {
            public void run() {
                if (b) {
                    title_lay.setVisibility(View.VISIBLE);
                    title_lay_second.setVisibility(View.GONE);
                } else {
                    title_lay.setVisibility(View.GONE);
                    title_lay_second.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * Walks the view tree depth first. Every view that is not an EditText gets a listener that
     * hides the keyboard on touch, so tapping outside an input closes it while tapping a field
     * keeps it open.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(ServiceFeedback.this);
                    // Returning false leaves the touch unconsumed, so buttons, seek bars and
                    // spinners still get their normal events.
                    return false;
                }
            });
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * After the framework saves state, the locale stored in preferences is applied again to the
     * application context.
     */
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));

    }

    /**
     * RTA.Inforeground tracks whether this screen is in front. It is cleared here and set again in
     * onStart and onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RTA.Inforeground = false;
    }

    /**
     * Each time the screen returns, the notification counter and bubble are refreshed from
     * storage. They rely on notification_counter and notifbubble having been bound in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Clears any dimming left from a popover or drawer that was open when the activity left
        // the foreground.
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

    }
    /**
     * Marks the app as in the foreground as soon as the activity starts, before onResume.
     */
    @Override
    protected void onStart() {
        super.onStart();

        System.out.println("push , not onStart true");

        RTA.Inforeground = true;
    }

    /**
     * Replaces whatever is in R.id.container, without adding to the back stack. The transaction is
     * kept in the fragmentTransaction field.
     */
    protected void setFragment(Fragment fragment) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.replace(R.id.container, fragment);
        // commit throws IllegalStateException once state has been saved. In that case the same
        // transaction is committed with state loss allowed.
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Adds the fragment on top of the container's current content and records it under the back
     * stack name "frag2". Left-to-right locales slide it in from the right, and the others from
     * the left.
     */
    protected void addFragment(Fragment fragment) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (RTA.getSharePrefrenceLocale(ServiceFeedback.this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
        } else {
            fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);
        }
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container, fragment);
        // The entry lets the fragment manager pop the fragment, although onBackPressed here
        // navigates away instead of popping it.
        fragmentTransaction.addToBackStack("frag2");
        try {
            // Commits allowing state loss, so a callback that arrives after state was saved still
            // shows the fragment. Any exception is only printed.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like addFragment but targets R.id.container_big. It tries a normal commit first and falls
     * back to one that allows state loss.
     */
    protected void addFragment_big(Fragment fragment) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (RTA.getSharePrefrenceLocale(ServiceFeedback.this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
        } else if (RTA.getSharePrefrenceLocale(ServiceFeedback.this).equalsIgnoreCase("ar")) {
            fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);
        }

        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container_big, fragment);
        fragmentTransaction.addToBackStack("frag2");
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            try {
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception exd) {

                exd.printStackTrace();
            }
        }
    }

    /**
     * Runs when the model reports success. It removes the progress dialog, then adds the
     * confirmation fragment.
     */
    @Override
    public void On_ServiceFeedBack_Success() {
        System.out.println("feedback , On_ServiceFeedBack_Success");
        progressDialog.dismiss();

        done_feedback = new Done_Feedback();

        // The fragment is added to the back stack over the form rather than replacing it, so the
        // form views stay in R.id.container beneath it.
        addFragment(done_feedback);

    }

    /**
     * A failed submission shows the error popup and keeps the form open.
     */
    @Override
    public void On_ServiceFeedBack_Failler(String error) {
        System.out.println("feedback , On_ServiceFeedBack_Success");
        // The dialog shown by the send handler is dismissed before the popup, so the form's
        // entries stay as typed and the user can send again.
        progressDialog.dismiss();

        PopUp.uiShowError_Portraite(ServiceFeedback.this, "", "");
    }
}
