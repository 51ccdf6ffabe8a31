/*
 * Shows the signed-in user's profile on top of the Dashboard1 screen and lets the user edit the
 * mobile number, the English first and last name and the password. onCreate inflates one of four
 * layouts, fills the read-only fields from default SharedPreferences and wires pencil buttons that
 * set the Edit_ flags and open edit panels. Save validates the form, rebuilds a User through
 * SetUser and sends it to UpdateProfile_model. When a password change is combined with other
 * edits, the mobile/name request goes first and its callback chains the password request. The four
 * callbacks pick the result message from the flags, store accepted values and reset the panels.
 */
package com.cysaria.rtadubai.rightMenu.settingsMenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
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
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Model.UpdateProfile_model;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.DropDownAnimation;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as the delegate for both UpdateProfile_model callbacks and, on tablets, for PopoverView
 * events; shadow, mDrawerLayout, left_menu, empty_notif, main_view and main_menu are inherited
 * from Dashboard1.
 */
public class MyProfile extends Dashboard1 implements UpdateProfile_model.UpdateMobieDelegate, UpdateProfile_model.UpdatePassword_Delegate{

    private RelativeLayout main_menu2;
    private RelativeLayout sub_menu;
    private LinearLayout ChangePassLayout;
    private FrameLayout sub_notifmenu;
    /**
     * Root of the inflated profile layout; every lookup in findViews runs against it, so it must
     * be inflated before findViews is called.
     */
    private View v;
    private RelativeLayout sub_close_noti;
    private CustomFontTextView save;
    private RelativeLayout mobileRelative;
    private CustomFontTextView firstName;
    private CustomFontTextView lastname;
    /**
     * Expands and collapses ChangePassLayout, the password panel; dropDownAnimation_Name does the
     * same for the name panel.
     */
    private DropDownAnimation dropDownAnimation;
    private RelativeLayout ChangeRelative_pass;
    private TextView notification_counter;
    private ImageView notifbubble;
    /**
     * Latest list from CashUtils.GetNotificatios; its size drives the counter bubble and the
     * empty-list view, and it is reloaded in onCreate, in onResume and when the left drawer
     * closes.
     */
    private ArrayList<Notification_item> notification_entities;
    private RelativeLayout more_info_menu;
    private RelativeLayout setting_menu;
    private ImageView icon_info;
    private ImageView icon_setting;
    private ImageView icon_personal;
    private ImageView icon_mainMenu;
    private RelativeLayout Personal_menu;
    private CustomFontTextView oldpass;
    private EditText oldpass_edit;
    private CustomFontTextView newpass;
    private EditText newpass_edit;
    private CustomFontTextView Repeat_pass;
    private EditText Repeat_pass_edit;
    private CustomFontTextView name;
    private CustomFontTextView birth;
    private CustomFontTextView nationality;
    private CustomFontTextView mobile;
    private BetterSpinner updated_network_txt;
    private EditText updated_mobile_txt;
    private CustomFontTextView email;
    private CustomFontTextView id;
    private RelativeLayout ChangeRelative;
    /**
     * Shown when a request is sent and dismissed by the callback that ends the flow; in a combined
     * save it stays up across both requests, because On_UpdateMobie_Success does not dismiss it
     * while a password change is pending.
     */
    private ProgressDialog progressDialog;
    private RelativeLayout pass_id;
    private ImageView UpdateMobile;
    private UpdateProfile_model updateProfile_model;
    /**
     * Request payload, replaced by every successful SetUser call, so edited values copied onto it
     * must come after that call.
     */
    private User user;
    private LayoutInflater inflater;
    private FragmentTransaction fragmentTransaction;
    /**
     * The three Edit_ flags are set by the pencil buttons and read by save and the four callbacks
     * to decide which requests to send and which message to show.
     */
    private Boolean Edit_Password = false;
    private Boolean Edit_Mobile = false;
    private Boolean Edit_UserName = false;
    /**
     * Outcome of the mobile/name request in a combined save; the password callbacks read it to
     * choose between the both-succeeded, one-of-two and failledboth messages.
     */
    private Boolean Edit_Password_success = false;
    /**
     * Error text from a failed mobile/name request; when not empty, the password callbacks append
     * it after " : " to their message.
     */
    private String Edit_Password_violation = "";
    private ImageView UpdateUserName;
    private EditText updated_Name_txt;
    private EditText updated_Name_txt_last;
    private LinearLayout UpdateUserName_Layout;
    private RelativeLayout UserNameMain;
    private DropDownAnimation dropDownAnimation_Name;
    private TextView numberofnotifications;
    private ImageView updatePassword;
    /**
     * Set when a name update succeeds; the next onResume clears RTA state and relaunches the app
     * so other screens pick up the new name.
     */
    private boolean SuccessUserName = false;

    /**
     * Hides the keyboard for whichever view holds focus. When nothing is focused, getCurrentFocus
     * returns null and the resulting exception is swallowed, so the call does nothing instead of
     * crashing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Binds the widgets from v, including the inherited shadow overlay. It must run after v is
     * inflated and before the listener setup in onCreate, because those handlers dereference these
     * fields.
     */
    private void findViews() {
        firstName = (CustomFontTextView) v.findViewById(R.id.firstName);
        lastname = (CustomFontTextView) v.findViewById(R.id.lastname);
        updated_Name_txt_last=(EditText) v.findViewById(R.id.updated_Name_txt_last);

        mobileRelative = (RelativeLayout) v.findViewById(R.id.mobileRelative);
        UpdateMobile = (ImageView) v.findViewById(R.id.UpdateMobile);
        ChangeRelative = (RelativeLayout) v.findViewById(R.id.ChangeRelative);
        updated_network_txt = (BetterSpinner) v.findViewById(R.id.updated_network_txt);
        updated_mobile_txt = (EditText) v.findViewById(R.id.updated_mobile_txt);
        pass_id = (RelativeLayout) v.findViewById(R.id.pass_id);
        updatePassword = (ImageView) v.findViewById(R.id.updatePassword);
        ChangeRelative_pass = (RelativeLayout) v.findViewById(R.id.ChangeRelative_pass);

        oldpass = (CustomFontTextView) v.findViewById(R.id.oldpass);
        oldpass_edit = (EditText) v.findViewById(R.id.oldpass_edit);
        newpass = (CustomFontTextView) v.findViewById(R.id.newpass);
        newpass_edit = (EditText) v.findViewById(R.id.newpass_edit);
        Repeat_pass = (CustomFontTextView) v.findViewById(R.id.Repeat_pass);
        Repeat_pass_edit = (EditText) v.findViewById(R.id.Repeat_pass_edit);
        save = (CustomFontTextView) v.findViewById(R.id.save);
        ChangePassLayout = (LinearLayout) v.findViewById(R.id.ChangePassLayout);
        // shadow is bound here and again in onCreate from the same view, so both lookups give the
        // same overlay.
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);


        name = (CustomFontTextView) v.findViewById(R.id.name_text);
        mobile = (CustomFontTextView) v.findViewById(R.id.mobile_txt);
        id = (CustomFontTextView) v.findViewById(R.id.emi_text);
        birth = (CustomFontTextView) v.findViewById(R.id.birth_text);
        nationality = (CustomFontTextView) v.findViewById(R.id.nationality_text);
        email = (CustomFontTextView) v.findViewById(R.id.mail_text);

        UpdateUserName = (ImageView) v.findViewById(R.id.UpdateUserName);
        updated_Name_txt = (EditText) v.findViewById(R.id.updated_Name_txt);
        UpdateUserName_Layout = (LinearLayout) v.findViewById(R.id.UpdateUserName_Layout);
        UserNameMain = (RelativeLayout) v.findViewById(R.id.UserNameMain);
    }

    /**
     * On tablets only, turns the four header buttons into popover launchers. Each click builds a
     * PopoverView with its own tag string and RTA size constants, tints the matching icon, and
     * registers this activity as delegate so popoverViewWillShow shows the shadow and
     * popoverViewDidDismiss restores the icons. On phones it only logs.
     */
    private void Apply_tablet_View() {
        if(RTA.isTablet()){
            // init view

            System.out.println("MyProfile.Apply_tablet_View :  used is tablet ");
            more_info_menu = (RelativeLayout)v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout)v.findViewById(R.id.settings) ;
            Personal_menu = (RelativeLayout)v.findViewById(R.id.personal_menu);
            main_menu = (RelativeLayout)v.findViewById(R.id.main_menu);
            icon_info = (ImageView)v.findViewById(R.id.icon_info) ;
            icon_personal = (ImageView)v.findViewById(R.id.icon_personal) ;
            icon_setting = (ImageView)v.findViewById(R.id.icon_setting) ;
            icon_mainMenu = (ImageView)v.findViewById(R.id.icon_mainMenu) ;
            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The popover is placed inside the activity's rel container and anchored at
                    // the frame of the clicked button.
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("info",getSupportFragmentManager(), MyProfile.this, RTA.getContext(), R.layout
                            .popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.setDelegate(MyProfile.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("setting",getSupportFragmentManager(), MyProfile.this, RTA.getContext(), R.layout
                            .popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.setDelegate(MyProfile.this);

                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("personal",getSupportFragmentManager(), MyProfile.this, RTA.getContext(), R.layout
                            .popover_moreinfo);
                    // Only the personal popover's height depends on login state: the logged-in
                    // height when RTA.loggedin, otherwise the guest height; the width is the same
                    // in both cases.
                    if(RTA.loggedin){
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    }else{
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));

                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.setDelegate(MyProfile.this);

                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("mainMenu",getSupportFragmentManager(), MyProfile.this, RTA.getContext(), R.layout
                            .popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));

                    popoverView.setDelegate(MyProfile.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

        }else{
            System.out.println("MyProfile.Apply_tablet_View :  used is Mobile ");
        }
    }

    /**
     * Dims the screen behind any popover; popoverViewDidDismiss hides the shadow again.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("MyProfile.popoverViewWillShow");

        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("MyProfile.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("MyProfile.popoverViewWillDismiss");

    }

    /**
     * Resets all four header icons to #ffffff regardless of which popover closed, since the view
     * parameter is not used.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("MyProfile.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    /**
     * Builds the screen in a fixed order: inflate the layout, call super.onCreate, attach v, bind
     * views, then install listeners. Values shown here are read from preferences once, so later
     * edits reach the display only through the callbacks, which update both the view and the
     * stored value.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is inflated before super.onCreate. RTA.lang 0 picks the English layouts and
        // any other value the Arabic ones, while RTA.isTablet picks the _tab variant.
        inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (RTA.lang == 0) {

            if(RTA.isTablet()){
                v = inflater.inflate(R.layout.activity_my_profile_tab, null, false);
            }else{
                v = inflater.inflate(R.layout.activity_my_profile, null, false);
            }

        } else {
            if(RTA.isTablet()){
                v = inflater.inflate(R.layout.activity_my_profile_ar_tab, null, false);

            }else{
                v = inflater.inflate(R.layout.activity_my_profile_ar, null, false);
            }
        }
        super.onCreate(savedInstanceState);
        // v is attached to the parent's main_view only after super.onCreate returns.
        main_view.addView(v);
        progressDialog = CustomProgressDialog.ctor(this);
        findViews();

        // Installs the keyboard-hiding touch listener on the whole tree under rel.
        setupUI(v.findViewById(R.id.rel));
        // Any stored locale other than en, ru or hi puts the spinner drawable on the left and uses
        // the spinner_arabic item layout; those three get it on the right with spinner_english.
        // The adapter choice below repeats the same test.
        if (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext())
                .equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
            updated_network_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
        } else{
            updated_network_txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
        }
        // The default code is "50", one of the six entries offered; on save the chosen code and
        // the typed digits are concatenated into the mobile value.
        updated_network_txt.setText("50");
        String[] codes = {"50", "52", "54", "55", "56", "58"};
        if (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext())
                .equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
            updated_network_txt.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_arabic, codes));
        } else{
            updated_network_txt.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_english, codes));
        }
        // The model reports back through the two delegate interfaces this class implements; both
        // are set here, before any save can send a request.
        updateProfile_model = new UpdateProfile_model(this);
        updateProfile_model.set_UpdateMobieDelegate(this);
        updateProfile_model.set_UpdatePassword_delegate(this);
        // Construction is guarded so that a failure leaves dropDownAnimation_Name null and
        // onCreate continues; the null check on UpdateUserName below covers layouts without the
        // name button.
        try {
            dropDownAnimation_Name = new DropDownAnimation(UpdateUserName_Layout);
        } catch(Exception EX) {
            EX.printStackTrace();
        }
        dropDownAnimation = new DropDownAnimation(ChangePassLayout);
        // Read-only fields come from the default SharedPreferences; a missing key shows as an
        // empty string.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        email.setText(pref.getString("mail", ""));
        mobile.setText(pref.getString("mobile", ""));
        id.setText(pref.getString("id_number", ""));
        if(!pref.getString("nationality_en", "").equalsIgnoreCase("null") || !(pref.getString("nationality_en", "")==null))nationality.setText(pref.getString("nationality_en", ""));
        // A stored literal "null" string is blanked so it is not shown as text.
        if(nationality.getText().toString().equalsIgnoreCase("null"))nationality.setText("");
        // The name row joins userName_en and lastName_en with a space; with neither stored it
        // holds a single space.
        name.setText(pref.getString("userName_en", "") + " " + pref.getString("lastName_en", ""));
        String wantedValue="";
        // The stored birth date is a timestamp reformatted to yyyy/MM/dd; an absent, empty or
        // unparsable value leaves the field empty. Example: "1990-05-17T00:00:00.000Z" parses and
        // prints as "1990/05/17".
        if (pref.contains("date_of_birth")) {
            System.out.println("user , profile contain date ");
            String date=pref.getString("date_of_birth", "");
            if(date.equalsIgnoreCase(""))
            {
                System.out.println("user , with non date ");

            }else {
                System.out.println("date is : "+date);
                // The trailing Z is matched as a literal, so the time is read in the device's zone
                // and formatted in that same zone; the calendar date therefore comes out exactly
                // as stored.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",Locale.US);
                try {
                    Date bdate = dateFormat.parse(date);
                    SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd",Locale.US);
                    wantedValue=df.format(bdate);
                } catch(ParseException e) {
                    e.printStackTrace();
                    wantedValue="";
                }
            }
        }
        birth.setText(wantedValue);

        // Home stores RTA.index_Dashboard_fra in RTA.pager_index, then starts Dashboard1 and
        // finishes this screen with the left_in/right_out animation.
        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(MyProfile.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }
        });


        // The left drawer holds notifications. sub_close_noti is an overlay shown while that
        // drawer is open; clicking it hides itself and closes the drawer.
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        sub_close_noti.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });

        // The right drawer is the main menu; opening it also shows the shadow and calls
        // RTA.onMenuOpen, and onDrawerClosed undoes both.
        sub_menu = (RelativeLayout) findViewById(R.id.menu);

        sub_notifmenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        sub_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });
        // The listener tells the two drawers apart by comparing the drawer's id with left_menu's
        // id.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            // Each opening sends one GTM navigation event: "Notification" for the left drawer, "My
            // Dashboards" for the right one.
            @Override
            public void onDrawerOpened(View drawerView) {

                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");

                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }

            }

            // Closing either drawer hides the close overlay. Closing the left drawer reloads the
            // cached notifications so the counter and empty view match the current list; closing
            // the right one resets the menu state and shadow and then clicks main_menu.
            @Override
            public void onDrawerClosed(View drawerView) {
                sub_close_noti.setVisibility(View.GONE);

                if (drawerView.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");

                    try {
                        notification_entities = CashUtils.GetNotificatios();

                        // With an empty list the empty view is shown and the counter and bubble
                        // are hidden; otherwise the count is shown, for example three cached items
                        // display "3".
                        if (notification_entities.size() > 0) {
                            empty_notif.setVisibility(View.GONE);
                        } else {
                            empty_notif.setVisibility(View.VISIBLE);

                        }
                        if (notification_entities.size() > 0) {
                            notification_counter.setText("" + notification_entities.size() + "");
                            notification_counter.setVisibility(View.VISIBLE);
                            notifbubble.setVisibility(View.VISIBLE);
                        } else {
                            notification_counter.setVisibility(View.GONE);
                            notifbubble.setVisibility(View.GONE);

                        }
                    } catch(Exception ex) {
                        System.out.println("push , exception ...");

                        ex.printStackTrace();
                    }

                } else {
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    // performClick runs main_menu's click listener; on tablets that listener is
                    // the main-menu popover set in Apply_tablet_View.
                    main_menu.performClick();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Tablet listeners are attached after the drawer setup; main_menu's listener set there is
        // the one onDrawerClosed triggers.
        Apply_tablet_View();

        // Initial notification state. The bubble and counter views are bound inside this block and
        // only made visible when the list has items; onResume later applies both the visible and
        // hidden states.
        try {
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());

            if(notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }
            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);
            if(notification_entities.size() > 0) {
                System.out.println("push , not and size 1: " + notification_entities.size());
                notification_counter.setText("" + notification_entities.size() + "");
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else {
                System.out.println("push , not and size 2: " + notification_entities.size());
            }

        } catch(Exception ex) {
            ex.printStackTrace();
        }


        // The mobile pencil swaps the display row for the edit row, reveals Save and sets
        // Edit_Mobile so the next save includes a mobile update.
        UpdateMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeRelative.setVisibility(View.VISIBLE);
                mobileRelative.setVisibility(View.GONE);
                save.setVisibility(View.VISIBLE);
                Edit_Mobile = true;

            }
        });
        // When the layout has a name pencil, it hides the name row, expands the name panel and
        // sets Edit_UserName.
        if (UpdateUserName != null) {

            UpdateUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserNameMain.setVisibility(View.GONE);
                    dropDownAnimation_Name.expand();
                    save.setVisibility(View.VISIBLE);
                    Edit_UserName = true;
                }
            });
        }
        // The password pencil clears all three password fields before expanding the panel, so text
        // from an earlier attempt does not carry over.
        updatePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeRelative_pass.setVisibility(View.VISIBLE);
                oldpass_edit.setText("");
                newpass_edit.setText("");
                Repeat_pass_edit.setText("");
                dropDownAnimation.expand();
                pass_id.setVisibility(View.GONE);
                save.setVisibility(View.VISIBLE);
                Edit_Password = true;
            }
        });


        // Save sends nothing when ValidateForm fails; the red highlights it sets show the user
        // which fields to correct.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Boolean validate = ValidateForm();
                if (validate) {
                    // SetUser runs first and replaces user with values from preferences, so the
                    // edited values copied onto it below are not overwritten.
                    Boolean setUser = SetUser(RTA.getContext());
                    // Combined case: password together with mobile or name. Only the mobile/name
                    // request is sent here; because Edit_Password stays true,
                    // On_UpdateMobie_Success or On_UpdateMobie_Failler then sends the password
                    // request.
                    if ((Edit_Password && Edit_Mobile) || (Edit_Password && Edit_UserName)) {
                        if (Edit_Mobile && Edit_UserName) {
                            // The mobile value is "00" + "971" + spinner code + typed digits; for
                            // example code 52 and digits 1234567 give 00971521234567.
                            user.setMobile("00" + "971" + updated_network_txt.getText().toString() + updated_mobile_txt.getText().toString());
                            user.setFirst_name_en(updated_Name_txt.getText().toString().trim());
                            user.setLast_name_en(updated_Name_txt_last.getText().toString().trim());

                        } else if (Edit_UserName) {
                            user.setFirst_name_en(updated_Name_txt.getText().toString().trim());
                            user.setLast_name_en(updated_Name_txt_last.getText().toString().trim());

                        } else if (Edit_Mobile) {
                            user.setMobile("00" + "971" + updated_network_txt.getText().toString() + updated_mobile_txt.getText().toString());
                        }

                        // Without a stored user_id nothing is sent and the progress dialog is not
                        // shown.
                        if (setUser) {
                            updateProfile_model.UpdateUserInfo_mobile_(user);
                            progressDialog.show();
                        } else
                            System.out.println("Set user return false .... ");
                    }else if (!Edit_Mobile&&!Edit_UserName) {
                        if (Edit_Password) {
                            if (setUser) {

                                updateProfile_model.UpdateUserInfo_password_(user, oldpass_edit.getText().toString(), newpass_edit
                                        .getText().toString());
                                progressDialog.show();
                            } else
                                System.out.println("Set user return false .... ");

                        }
                    }else {
                        // Mobile and/or name without a password change: one mobile/name request is
                        // sent, and On_UpdateMobie_ callbacks finish in their non-password branch.
                        if (Edit_Mobile) {
                            user.setMobile("971" + updated_network_txt.getText().toString() + updated_mobile_txt.getText().toString());
                        }
                        if (Edit_UserName) {
                            user.setFirst_name_en(updated_Name_txt.getText().toString().trim());
                            user.setLast_name_en(updated_Name_txt_last.getText().toString().trim());
                        }

                        if (setUser) {
                            updateProfile_model.UpdateUserInfo_mobile_(user);
                            progressDialog.show();
                        } else
                            System.out.println("Set user return false .... ");
                    }
                }
            }
        });

        // Footer setup is guarded so a failure only logs and leaves the rest of the screen
        // working; onResume runs the same setup again.
        try {
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true when every field of the active edits is acceptable. It first resets all
     * highlights and labels, then marks each failing field red and keeps checking, so several
     * errors show at once. Rules: mobile at least 7 characters; first and last name not empty; old
     * password 1 to 12 characters; new and repeated password 8 to 12 characters and equal. Fields
     * of inactive edits are not checked.
     */
    private Boolean ValidateForm() {

        Boolean val = true;
        try {
            updated_Name_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
            updated_mobile_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
            oldpass_edit.setBackgroundResource(R.drawable.roundedallsides_hares);
            newpass_edit.setBackgroundResource(R.drawable.roundedallsides_hares);
            Repeat_pass_edit.setBackgroundResource(R.drawable.roundedallsides_hares);
            // Labels are restored to their normal strings because a failed password check replaces
            // them with the Password_between text.
            Repeat_pass.setText(getResources().getString(R.string.Repeat_pass));
            newpass.setText(getResources().getString(R.string.new_pass));
            Repeat_pass.setTextColor(Color.parseColor("#626262"));
            oldpass.setTextColor(Color.parseColor("#626262"));
            newpass.setTextColor(Color.parseColor("#626262"));
            firstName.setTextColor(Color.parseColor("#626262"));
            lastname.setTextColor(Color.parseColor("#626262"));
            updated_Name_txt_last.setBackgroundResource(R.drawable.roundedallsides_hares);
        } catch(Exception ex) {

        }
        try
        {
            // Only the length is checked: six characters fail, seven pass.
            if(Edit_Mobile)if (updated_mobile_txt.getText().length() < 7) {
                val = false;
                updated_mobile_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
            }
            if(Edit_UserName){
                if(updated_Name_txt.getText().toString().isEmpty()){
                    val=false;
                    firstName.setTextColor(Color.RED);
                    updated_Name_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                }
                if(updated_Name_txt_last.getText().toString().isEmpty()){
                    val=false;
                    lastname.setTextColor(Color.RED);
                    updated_Name_txt_last.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                }
            }
            if (Edit_Password) {
                if (oldpass_edit.getText().length() < 1||oldpass_edit.getText().length()>12) {
                    oldpass_edit.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                    oldpass.setTextColor(Color.RED);
                    val = false;

                }
                // Length example: "abc" (3) fails, "abcdefgh" (8) passes, and a 13-character value
                // fails.
                if (newpass_edit.getText().length() < 8||newpass_edit.getText().length()>12) {
                    newpass_edit.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                    newpass.setTextColor(Color.RED);
                    newpass.setText(getResources().getString(R.string.Password_between));
                    val = false;
                }
                if (Repeat_pass_edit.getText().length() < 8||Repeat_pass_edit.getText().length()>12) {
                    Repeat_pass_edit.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                    Repeat_pass.setText(getResources().getString(R.string.Password_between));
                    Repeat_pass.setTextColor(Color.RED);
                    val = false;
                }

                // The match compares trimmed values ignoring case, so "Secret12" and "secret12 "
                // count as equal; a mismatch marks both fields red.
                if (!Repeat_pass_edit.getText().toString().trim().equalsIgnoreCase(newpass_edit.getText().toString().trim()))
                {
                    Repeat_pass_edit.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                    Repeat_pass.setTextColor(Color.RED);
                    newpass_edit.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                    newpass.setTextColor(Color.RED);
                    val = false;
                }
            }
        }catch (Exception ex){

        }
        // Any exception in the checks is swallowed, so the result reflects only the checks that
        // ran before it.
        return val;
    }

    /**
     * Closes both drawers when the screen stops, so it comes back with the drawers closed.
     */
    @Override
    protected void onStop() {

        super.onStop();
        mDrawerLayout.closeDrawers();
    }

    /**
     * Back finishes this screen with the defff/right_out animation instead of the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }

    /**
     * Reapplies the locale stored in preferences after state is saved; onRestoreInstanceState
     * below does the same after restore.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle
            outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale
                (getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle
            persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale
                (getApplicationContext()));
    }

    /**
     * RTA.Inforeground reflects whether this screen is in the foreground; onStart and onResume set
     * it back to true.
     */
    @Override
    protected void onPause() {

        super.onPause();
        RTA.Inforeground = false;
    }

    /**
     * Refreshes the notification counter, handles a pending name change and rebuilds the footer.
     * Both counter states are applied here, so returning to the screen corrects the bubble after
     * notifications change.
     */
    @Override
    protected void onResume() {

        super.onResume();
        RTA.Inforeground = true;
        System.out.println("push , not in the resume  .....");

        try {
            notification_entities = CashUtils.GetNotificatios();

            if(notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }
            if(notification_entities.size() > 0) {

                notification_counter.setText("" + notification_entities.size() + "");
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else {
                notification_counter.setVisibility(View.GONE);
                notifbubble.setVisibility(View.GONE);
            }

        } catch(Exception ex) {
            System.out.println("push , exception ...");

            ex.printStackTrace();
        }


        // After a successful name change the app is relaunched. RTA.clear resets shared state, and
        // the launch intent with CLEAR_TOP and CLEAR_TASK replaces the task so every screen is
        // rebuilt. The flag is cleared first so this happens only once.
        if (SuccessUserName)
        {
            SuccessUserName=false;
            RTA.clear();
            Intent refresh = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
                    .FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(refresh);
            finish();
        }
        try {
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
        } catch(Exception ex) {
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
     * Walks the view tree depth-first. Each view that is not an EditText gets a touch listener
     * that hides the keyboard; returning false leaves the touch unconsumed, so clicks and
     * scrolling still reach their normal handlers. EditTexts are skipped so that tapping a field
     * does not hide the keyboard it opens.
     */
    @Override
    public void setupUI(View view) {

        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    hideSoftKeyboard(MyProfile.this);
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

    //----------------------------------update methods

    @Override
    public void On_UpdateMobie_Success() {
        // The work runs on the UI thread because it touches views. With a password change pending,
        // it records success, sends the password request and updates the mobile and name display,
        // leaving the progress dialog to the password callback. Otherwise it dismisses the dialog,
        // shows and stores the new values, and shows one successpassAndMobile popup for each
        // edited field.
        System.out.println("update view : On_UpdateMobie_Success ");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Edit_Password) {
                    Edit_Password_success = true;
                    // SetUser runs before the preferences are rewritten below, so the password
                    // request carries the values stored before this save.
                    Boolean setUser = SetUser(RTA.getContext());
                    if (setUser) {
                        System.out.println("update view : here1 ");
                        updateProfile_model.UpdateUserInfo_password_(user, oldpass_edit.getText().toString(), newpass_edit
                                .getText().toString());
                    } else
                    {
                        System.out.println("update view : her2 ");

                        System.out.println("Set user return false .... ");
                    }
                    if (Edit_Mobile) {
                        mobile.setText("00971" + updated_network_txt.getText().toString() + updated_mobile_txt.getText().toString());
                        // Storing the value keeps the display, the next SetUser and the next
                        // onCreate in agreement with what the server accepted.
                        updateUsermobile("00971"+updated_network_txt.getText().toString() + updated_mobile_txt.getText().toString());
                        ChangeRelative.setVisibility(View.GONE);
                        mobileRelative.setVisibility(View.VISIBLE);

                    }
                    if(Edit_UserName){
                        dropDownAnimation_Name.collapse();
                        name.setText(updated_Name_txt.getText().toString()+" "+updated_Name_txt_last.getText().toString());
                        updateUserName(updated_Name_txt.getText().toString(),updated_Name_txt_last.getText().toString());
                        UserNameMain.setVisibility(View.VISIBLE);
                        // Setting SuccessUserName makes the next onResume relaunch the app.
                        SuccessUserName=true;
                    }

                } else {
                    progressDialog.dismiss();
                    if (Edit_Mobile) {
                        mobile.setText("00971" + updated_network_txt.getText().toString() + updated_mobile_txt.getText().toString());
                        updateUsermobile("00971"+updated_network_txt.getText().toString() + updated_mobile_txt.getText().toString());
                        ChangeRelative.setVisibility(View.GONE);
                        mobileRelative.setVisibility(View.VISIBLE);
                        save.setVisibility(View.GONE);
                        // Edit_Mobile is cleared so later callbacks treat the screen as having no
                        // pending mobile edit.
                        Edit_Mobile = false;
                        Edit_Password_success = true;
                        PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), getResources().getString
                                (R.string.successpassAndMobile));
                    }
                    if(Edit_UserName){

                        name.setText(updated_Name_txt.getText().toString()+" "+updated_Name_txt_last.getText().toString());
                        updateUserName(updated_Name_txt.getText().toString(),updated_Name_txt_last.getText().toString());
                        UserNameMain.setVisibility(View.VISIBLE);
                        dropDownAnimation_Name.collapse();
                        save.setVisibility(View.GONE);
                        Edit_Mobile = false;
                        Edit_Password_success = true;
                        SuccessUserName=true;
                        PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), getResources().getString
                                (R.string.successpassAndMobile));
                    }
                }
            }
        });
    }

    @Override
    public void On_UpdateMobie_Failler(final String error) {
        // With a password change pending, the failure and its text are stored in
        // Edit_Password_success and Edit_Password_violation and the password request is still
        // sent, so the password callback reports both outcomes in one message. Otherwise the
        // mobile row is restored and the server text is shown, or the MobileNotUpdated string when
        // the text is empty.
        System.out.println("update view : On_UpdateMobie_Failler ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Edit_Password) {
                    Edit_Password_success = false;
                    Edit_Password_violation = error;
                    Boolean setUser = SetUser(RTA.getContext());
                    if (setUser) {
                        System.out.println("update view : here1 ");

                        updateProfile_model.UpdateUserInfo_password_(user, oldpass_edit.getText().toString(), newpass_edit.getText().toString());
                        progressDialog.show();
                    } else
                    {
                        System.out.println("update view : her2 ");

                        System.out.println("Set user return false .... ");
                    }


                } else {
                    progressDialog.dismiss();
                    // The edit row is closed even on failure, so the displayed mobile is the
                    // previously stored one.
                    ChangeRelative.setVisibility(View.GONE);
                    mobileRelative.setVisibility(View.VISIBLE);
                    if (error.equalsIgnoreCase("")) {
                        PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.sorry), getResources().getString
                                (R.string.MobileNotUpdated));
                    } else {
                        PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.sorry), error);
                    }

                    save.setVisibility(View.VISIBLE);
                    Edit_Mobile = false;
                    Edit_Password_success = true;
                }
            }
        });
    }

    @Override
    public void On_UpdatePassword_Success() {
        // The dialog is dismissed before switching to the UI thread. A password change alone shows
        // successpass. In a combined save, Edit_Password_success selects successpassAndMobile when
        // the mobile/name request also succeeded; otherwise it selects a successpassbut message
        // naming the failed part (mobile and name, mobile, or name), with the stored error
        // appended after " : " when there is one.
        System.out.println("update view : On_UpdatePassword_Success ");
        progressDialog.dismiss();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!Edit_Mobile&&!Edit_UserName) {
                    PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), getResources().getString(R.string.successpass));
                    dropDownAnimation.collapse();
                    pass_id.setVisibility(View.VISIBLE);
                    save.setVisibility(View.GONE);
                    Edit_Password = false;
                } else
                {

                    if(Edit_Password_success)
                    {
                        PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), getResources().getString(R.string.successpassAndMobile));
                    }else{
                        if(Edit_Mobile&&Edit_UserName) {
                            if (Edit_Password_violation.equalsIgnoreCase("")) {
                                PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), getResources()
                                        .getString(R.string.successpassbutMobileAndName));
                            }
                            if (!Edit_Password_violation.equalsIgnoreCase("")) {
                                PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), getResources()
                                        .getString(R.string.successpassbutMobileAndName) + " : " + Edit_Password_violation);
                            }
                        }else
                        if(Edit_Mobile) {
                            if (Edit_Password_violation.equalsIgnoreCase("")) {
                                PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), getResources()
                                        .getString(R.string.successpassbutMobile));
                            }
                            if (!Edit_Password_violation.equalsIgnoreCase("")) {
                                PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), getResources()
                                        .getString(R.string.successpassbutMobile) + " : " + Edit_Password_violation);
                            }
                        }else if(Edit_UserName){
                            if (Edit_Password_violation.equalsIgnoreCase("")) {
                                PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), getResources()
                                        .getString(R.string.successpassbutName));
                            }
                            if (!Edit_Password_violation.equalsIgnoreCase("")) {
                                PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), getResources()
                                        .getString(R.string.successpassbutName) + " : " + Edit_Password_violation);
                            }
                        }

                    }
                    // Both combined outcomes end like the single case: panel collapsed, password
                    // row shown, Save hidden and Edit_Password cleared.
                    dropDownAnimation.collapse();
                    pass_id.setVisibility(View.VISIBLE);
                    save.setVisibility(View.GONE);
                    Edit_Password = false;
                }
            }
        });

    }

    @Override
    public void On_UpdatePassword_Failler(final String error) {
        // A password change alone shows the server error or failledpass. When the mobile/name
        // request succeeded, the message names the edits and appends the password error after one
        // space; with an empty password error it uses the passnot strings plus any stored
        // mobile/name error. When both requests failed it shows failledboth, with the stored
        // mobile/name error after " : " if present.
        System.out.println("update view : On_UpdatePassword_Failler :" + error);
        progressDialog.dismiss();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!Edit_Mobile&&!Edit_UserName) {

                    if (!error.equalsIgnoreCase("")) {
                        PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), error);

                    } else {
                        PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), getResources().getString(R.string.failledpass));
                    }
                    dropDownAnimation.collapse();
                    pass_id.setVisibility(View.VISIBLE);
                    save.setVisibility(View.GONE);
                    Edit_Password = false;
                } else
                {
                    if (Edit_Password_success)
                    {
                        // A non-empty password error follows the combined message after one space,
                        // for example the successMobilebutpass_JustName text plus " Wrong
                        // password" when only the mobile was edited.
                        if (!error.equalsIgnoreCase(""))
                        {
                            if(Edit_Mobile&&Edit_UserName){
                                PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), getResources().getString(R.string.successMobilebutpass_Name)
                                        + " " + error);
                            }else if(Edit_Mobile){
                                PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), getResources().getString(R.string.successMobilebutpass_JustName)
                                        + " " + error);
                            }else if(Edit_UserName){
                                PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), getResources().getString(R.string.successMobilebutpass)
                                        + " " + error);
                            }

                        }
                        else
                        {
                            if(Edit_Mobile&&Edit_UserName) {
                                if (Edit_Password_violation.equalsIgnoreCase("")) {
                                    PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), getResources().getString(R.string.successMobilebutpassnot_Name));
                                }
                                if (!Edit_Password_violation.equalsIgnoreCase("")) {
                                    PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), getResources()
                                            .getString(R.string.successMobilebutpassnot_Name) + " : " + Edit_Password_violation);
                                }
                            }else if(Edit_Mobile){
                                if (Edit_Password_violation.equalsIgnoreCase("")) {
                                    PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), getResources().getString(R.string.successMobilebutpassnot));
                                }
                                if (!Edit_Password_violation.equalsIgnoreCase("")) {
                                    PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), getResources()
                                            .getString(R.string.successMobilebutpassnot) + " : " + Edit_Password_violation);
                                }
                            }else if(Edit_UserName){
                                if (Edit_Password_violation.equalsIgnoreCase("")) {
                                    PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), getResources().getString(R.string.successMobilebutpassnot_JustName));
                                }
                                if (!Edit_Password_violation.equalsIgnoreCase("")) {
                                    PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), getResources()
                                            .getString(R.string.successMobilebutpassnot_JustName) + " : " + Edit_Password_violation);
                                }
                            }

                        }

                    }
                    else
                    {
                        // Reached only when the mobile/name request also failed, because
                        // On_UpdateMobie_Failler set Edit_Password_success to false before
                        // chaining this request.
                        if (Edit_Password_violation.equalsIgnoreCase(""))
                        {
                            PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), getResources()
                                    .getString(R.string.failledboth));
                        }
                        if (!Edit_Password_violation.equalsIgnoreCase(""))
                        {
                            PopUp.uiShowError_Portraite(MyProfile.this, getResources().getString(R.string.result), getResources()
                                    .getString(R.string.failledboth) + " : " + Edit_Password_violation);
                        }
                    }
                    // Every outcome ends the same way, so the password panel is closed even when
                    // the change was rejected.
                    dropDownAnimation.collapse();
                    pass_id.setVisibility(View.VISIBLE);
                    save.setVisibility(View.GONE);
                    Edit_Password = false;
                }
            }
        });

    }

    /**
     * Returns false and leaves user unchanged when no user_id is stored. Otherwise it replaces
     * user with a new User built from the stored profile values, with missing keys becoming empty
     * strings. Callers check the result before sending a request.
     */
    public Boolean SetUser(Context context) {

        Boolean result = true;
        SharedPreferences sharedPrefrence = PreferenceManager.getDefaultSharedPreferences(context);

        String user_id = sharedPrefrence.getString("user_id", "");

        // An empty user_id, whether the key is missing or stored as "", counts as not signed in.
        if (user_id.isEmpty()) {
            result = false;
        } else
        {

            String mail = sharedPrefrence.getString("mail", "");
            String first_nameEn = sharedPrefrence.getString("lastName_en", "");
            String last_nameEn = sharedPrefrence.getString("userName_en", "");
            String middlename_ar = sharedPrefrence.getString("middlename_ar", "");
            String first_name_ar = sharedPrefrence.getString("first_name_ar", "");
            String last_name_ar = sharedPrefrence.getString("last_name_ar", "");
            String nationality_ar = sharedPrefrence.getString("nationality_ar", "");
            String nationality_en = sharedPrefrence.getString("nationality_en", "");
            String mobile = sharedPrefrence.getString("mobile", "");
            String linkageID = sharedPrefrence.getString("linkageID", "");
            String title_en = sharedPrefrence.getString("title_en", "");
            user = new User("", mail, first_nameEn, "", last_nameEn, middlename_ar, first_name_ar, last_name_ar, nationality_ar, mail, nationality_en, mobile, linkageID);
            user.setTitle_en(title_en);
            user.setLast_name_en(first_nameEn);
        }
        return result;
    }

    /**
     * Stores the new mobile so the next SetUser and the next onCreate read it; apply writes
     * asynchronously.
     */
    private void updateUsermobile(String value)
    {
        PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit().putString("mobile",value).apply();;

    }

    /**
     * Stores the first and last names under the keys onCreate reads for the name row and SetUser
     * reads for the request, using two separate edits.
     */
    private void updateUserName(String FirstName,String LastName)
    {
        PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit().putString("userName_en",FirstName).apply();;
        PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit().putString("lastName_en",LastName).apply();;

    }

}
