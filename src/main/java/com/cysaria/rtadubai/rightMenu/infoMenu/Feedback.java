/*
 * A feedback screen built on Dashboard1 that lets a user send a categorised message, with device
 * details attached, through a WLCallProcedure calling "sendFeedback" on "CRMAdapter". onCreate
 * inflates a layout chosen by RTA.lang and tablet mode, then wires the category spinner, the
 * message watcher, the submit button, the notification and menu drawers and, on tablets, the
 * popover menus. On submit, sendFeedbackRequesst checks the cached message text and the category,
 * then builds a JSON payload from shared preferences and Build fields. The server answers through
 * OnSuccess or OnFailure, which dismiss the progress dialog and show a popup. The
 * isTechnicalProblem flag, set when a category is picked, decides both the CaseType sent and which
 * success text is shown, while the notification badge is refreshed from CashUtils in onCreate,
 * onResume and when the left drawer closes.
 */
package com.cysaria.rtadubai.rightMenu.infoMenu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.loginAndRegistration.registration.registrationUtilities.StaticUtilities;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.animationUtils.ResizeAnimation;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the ConnectionDelegate of callProcedure1 and as the delegate of every PopoverView it
 * opens. Fields such as shadow, main_view, mDrawerLayout, left_menu, empty_notif, main_menu and
 * onMenuOpen are not declared here, so they are inherited from Dashboard1.
 */
public class Feedback extends Dashboard1 implements ConnectionDelegate {
    private ImageView notifbubble;
    private TextView numberofnotifications;
    private TextView notification_counter;
    /**
     * Reloaded from CashUtils.GetNotificatios() on create, on each resume and when the left drawer
     * closes; its size drives the badge counter and the empty-list view.
     */
    private ArrayList<Notification_item> notification_entities;
    private ExpandableRelativeLayout mobileInfoExpandable;
    private ExpandableRelativeLayout subjectExpandableLayout;
    private int countChars;
    private CustomFontTextView msg_hint;
    /**
     * Words of the message hint, split on single spaces. The watcher overwrites word 0 (when
     * RTA.lang is 0) or word 1 (otherwise) with the remaining character count, then joins words 0
     * to 4, or 0 to 6, back together. The hint text must therefore have at least 5 or 7 words, or
     * afterTextChanged throws ArrayIndexOutOfBoundsException.
     */
    private String[] msg_hint_txt;
    private EditText msg;
    private CustomFontTextView name;
    private BetterSpinner category;
    private View v;
    private LayoutInflater inflater;
    /**
     * A single procedure caller created once in onCreate with this activity as its delegate and
     * "CRMAdapter" as its adapter; the procedure name and input parameters are set again on every
     * submit.
     */
    private WLCallProcedure callProcedure1;
    private ProgressDialog progressDialog;
    /**
     * Device fields filled in onCreate from Build, except App_ver_txt, which is the literal "1";
     * all four go into the JSON payload unchanged.
     */
    private String model_txt;
    private String os_txt;
    private String ver_txt;
    private String App_ver_txt;
    private String ApplicationID;
    private RelativeLayout parentLayout;
    private SharedPreferences preferences;
    /**
     * Cached message text that the validation reads in place of the EditText. It starts as the
     * field's text at onCreate and is replaced in afterTextChanged on every edit.
     */
    private String msg_txt;
    private CustomFontTextView submit;

    private CustomFontTextView catgory_label;
    private CustomFontTextView msg_label;

    private EditText report_techniqal_subject;

    /**
     * Keys for saving the captured photo state
     */
    private static final String CAPTURED_PHOTO_PATH_KEY = "mCurrentPhotoPath";
    /**
     * Bundle key under which the captured image URI is saved as a string and parsed back in
     * onRestoreInstanceState.
     */
    private static final String CAPTURED_PHOTO_URI_KEY = "mCapturedImageURI";
    /**
     * Both photo fields start null and change only through their setters or
     * onRestoreInstanceState; onSaveInstanceState writes each one only when it is non-null.
     */
    private String mCurrentPhotoPath = null;
    private Uri mCapturedImageURI = null;

    private FrameLayout sub_notifmenu;

    private RelativeLayout sub_close_noti, sub_menu;

    private RelativeLayout more_info_menu, setting_menu, Personal_menu, main_menu2;
    private ImageView icon_info, icon_personal, icon_setting, icon_mainMenu;
    ResizeAnimation resizeAnimation;

    // get the mobile info parts
    private CustomFontTextView app_ver, os, model, ver;
    private CustomFontTextView subject;
    private RelativeLayout subject_container;
    /**
     * Set only by the category item listener: true when the chosen text matches
     * R.string.technical_problem, false for any other choice. Submit and OnSuccess both read it.
     */
    private boolean isTechnicalProblem = false;
    /**
     * The four device labels exactly as the layout supplies them, captured before anything is
     * appended. resetDeviceInfo restores them, and they form the prefix passed to
     * StaticUtilities.spannableString.
     */
    private String model_string;
    private String os_string;
    private String ver_string;
    private String app_ver_string;
    private ScrollView mainScroller;

    /**
     * Tests every code point from 0 to Character.MAX_CODE_POINT inclusive (1,114,112 values) and
     * collects those in the given block, cast to char. For the ARABIC block, every match lies
     * between U+0600 and U+06FF, so the cast keeps each value intact. The full scan runs on every
     * onCreate.
     */
    private static Set<Character> findCharactersInUnicodeBlock(Character.UnicodeBlock unicodeBlock) {
        Set<Character> characterSet = new HashSet<>();
        for (int i = 0; i <= Character.MAX_CODE_POINT; i++) {
            if (unicodeBlock == Character.UnicodeBlock.of(i)) {
                characterSet.add((char) i);
            }
        }

        return characterSet;
    }

    /**
     * Creates the popover views in case of the app is Running in tablet
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {
            System.out.println("Feedback.Apply_tablet_View :  used is tablet ");
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            // Assigns the inherited main_menu field, not main_menu2. This matters because the
            // drawer-close handler later calls main_menu.performClick(), which on tablets opens
            // this main-menu popover.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);
            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);

            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // findViewById here is the activity's own lookup rather than v's, so R.id.rel
                    // is searched in the whole content view.
                    FrameLayout view = (FrameLayout) findViewById(R.id.rel);

                    int arrow = 1;
                    boolean aboveSourceView = true;
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), Feedback.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Feedback.this);
                    popoverView.showPopoverFromRectInViewGroup(view, PopoverView.getFrameForView(v), arrow, aboveSourceView);
                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout view = (FrameLayout) findViewById(R.id.rel);

                    int arrow = 1;
                    boolean aboveSourceView = true;
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), Feedback.this, RTA.getContext(),R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Feedback.this);
                    popoverView.showPopoverFromRectInViewGroup(view, PopoverView.getFrameForView(v), arrow, aboveSourceView);


                }
            });

            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout view = (FrameLayout) findViewById(R.id.rel);

                    int arrow = 1;
                    boolean aboveSourceView = true;
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), Feedback.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // The personal popover has two heights: one while RTA.loggedin is true and a
                    // different one for guests.
                    if(RTA.loggedin)
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    else
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Feedback.this);
                    popoverView.showPopoverFromRectInViewGroup(view, PopoverView.getFrameForView(v), arrow, aboveSourceView);
                }
            });

            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout view = (FrameLayout) findViewById(R.id.rel);

                    int arrow = 1;
                    boolean aboveSourceView = true;
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), Feedback.this, RTA.getContext(),R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(Feedback.this);

                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.showPopoverFromRectInViewGroup(view, PopoverView.getFrameForView(v), arrow, aboveSourceView);
                }
            });
        }else{
            System.out.println("Feedback.Apply_tablet_View :  used is Mobile ");
        }
    }

    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("Feedback.popoverViewWillShow");
        // Shows the dim overlay while a popover is up; popoverViewDidDismiss hides it again.
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("Feedback.popoverViewDidShow");

    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {

        System.out.println("Feedback.popoverViewWillDismiss");
    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {

        System.out.println("Feedback.popoverViewDidDismiss");
        // All four icons go back to white whichever popover closed, because each click greyed only
        // its own icon.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }


    /**
     * reset the whuole part of sending the mobileinfo to its first default vulues
     */
    public void resetDeviceInfo() {
        model.setText(model_string);
        os.setText(os_string);
        ver.setText(ver_string);
        app_ver.setText(app_ver_string);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // RTA.lang 0 selects the non-"_ar" layouts and any other value selects the "_ar" ones;
        // each has a separate tablet variant, giving four layouts in all.
        if (RTA.lang == 0)
            if (RTA.isTablet())
                v = inflater.inflate(R.layout.activity_feedback_tab, null, false);
            else
                v = inflater.inflate(R.layout.activity_feedback, null, false);
        else if (RTA.isTablet())
            v = inflater.inflate(R.layout.activity_feedback_ar_tab, null, false);
        else
            v = inflater.inflate(R.layout.activity_feedback_ar, null, false);

        // v is inflated with a null parent, so it joins the view hierarchy only at
        // main_view.addView below, after super.onCreate has run.
        super.onCreate(savedInstanceState);
        // Declared final so the message TextWatcher can capture it; it is used to test whether the
        // message starts with an Arabic character.
        final Set<Character> arabicChars = findCharactersInUnicodeBlock(Character.UnicodeBlock.ARABIC);

        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the dashboard pager index before starting Dashboard1 and finishing this
                // screen, so the dashboard opens on that page.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(Feedback.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }
        });
        main_view.addView(v);


        mainScroller = (ScrollView) v.findViewById(R.id.scroll_view);
        msg = (EditText) v.findViewById(R.id.msg_txt);
        msg.setTypeface(Fonts.getTypeFace(this, "metanormal"));
        report_techniqal_subject = (EditText) v.findViewById(R.id.report_techniqal_subject);
        report_techniqal_subject.setTypeface(Fonts.getTypeFace(this, "metanormal"));

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        mobileInfoExpandable = (ExpandableRelativeLayout) v.findViewById(R.id.expandableLayout);
        subjectExpandableLayout = (ExpandableRelativeLayout) v.findViewById(R.id.subjectExpandableLayout);
        // Both sections start collapsed; only choosing the technical-problem category expands
        // them.
        mobileInfoExpandable.collapse();
        subjectExpandableLayout.collapse();

        category = (BetterSpinner) v.findViewById(R.id.category_txt);
        category.setTypeface(Fonts.getTypeFace(this, "metanormal"));
        msg_hint = (CustomFontTextView) v.findViewById(R.id.msg_hint);
        msg_hint_txt = msg_hint.getText().toString().split(" ");
        name = (CustomFontTextView) v.findViewById(R.id.name_txt);
        subject = (CustomFontTextView) v.findViewById(R.id.subject);
        model = (CustomFontTextView) v.findViewById(R.id.model);
        os = (CustomFontTextView) v.findViewById(R.id.os);
        ver = (CustomFontTextView) v.findViewById(R.id.ver);
        app_ver = (CustomFontTextView) v.findViewById(R.id.app_ver);

        model_string = model.getText().toString();
        os_string = os.getText().toString();
        ver_string = ver.getText().toString();
        app_ver_string = app_ver.getText().toString();

        subject_container = (RelativeLayout) v.findViewById(R.id.subject_container);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // When the stored locale is "ar", the dropdown drawable goes on the spinner's left,
        // otherwise on its right.
        if (RTA.getSharePrefrenceLocale(getApplicationContext()).toLowerCase().equalsIgnoreCase("ar")) {
            category.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
        } else {
            category.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
        }
        // First and last name are joined with a space; if neither key is stored, the name reads as
        // a single space.
        name.setText(preferences.getString("userName_en", "") + " " + preferences.getString("lastName_en", ""));
        CustomFontTextView mail = (CustomFontTextView) v.findViewById(R.id.mail_txt);

        mail.setText(preferences.getString("mail", ""));
        CustomFontTextView mobile = (CustomFontTextView) v.findViewById(R.id.mobile_txt);
        mobile.setText(preferences.getString("mobile", ""));

        catgory_label = (CustomFontTextView) v.findViewById(R.id.category);
        msg_label = (CustomFontTextView) v.findViewById(R.id.msg);

        // When RTA.lang is 1, the name, mail and mobile views are aligned to the parent's right
        // edge.
        if (RTA.lang == 1) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) name.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            name.setLayoutParams(params);
            params = (RelativeLayout.LayoutParams) mail.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mail.setLayoutParams(params);
            params = (RelativeLayout.LayoutParams) mobile.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mobile.setLayoutParams(params);
        }
        // The five localised category labels are sorted alphabetically, so their order depends on
        // the language. For that reason the item listener compares the chosen text, not its
        // position.
        final String[] data = new String[]{getString(R.string.complaint), getString(R.string.compliment), getString(R.string.Notification), getString(R.string.Suggestion), getString(R.string.technical_problem)};

        Arrays.sort(data);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, R.layout.simple_dropdown_item_1line, data);
        category.setAdapter(adapter);

        // The progress dialog cannot be cancelled by the user. It is shown only once validation
        // passes and is dismissed only in OnSuccess or OnFailure.
        progressDialog = CustomProgressDialog.ctor(Feedback.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        callProcedure1 = new WLCallProcedure(this);
        callProcedure1.setConnectionDelegate(this);
        callProcedure1.setAdapterName("CRMAdapter");
        msg_txt = msg.getText().toString();
        category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("Feedback.onItemClick position: " + position);
                // The selection is matched by case-insensitive text against
                // R.string.technical_problem; any other label clears the flag and collapses the
                // extra sections.
                if (category.getText().toString().equalsIgnoreCase(Feedback.this.getString(R.string.technical_problem))) {
                    isTechnicalProblem = true;
                    System.out.println("Feedback.onItemClick here to show subject container");
                    PackageInfo pInfo = null;
                    try {
                        // The installed versionName read here is only displayed; the payload still
                        // sends App_ver_txt.
                        pInfo = Feedback.this.getPackageManager().getPackageInfo(Feedback.this.getPackageName(), 0);

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    String version = pInfo.versionName;
                    String ver_txt = "" + Build.VERSION.RELEASE;
                    String model_txt = Build.MANUFACTURER + " " + Build.MODEL;

                    // The labels are reset first so the suffixes below replace the previous ones
                    // instead of stacking on them.
                    resetDeviceInfo();
                    // Each line becomes the original label plus ": " plus its value, for example
                    // "Model" becomes "Model: <manufacturer> <model>". The OS line always gets ":
                    // Android".
                    String model_all_text = model.getText().toString() + ": " + model_txt;
                    String os_all_text = os.getText().toString() + ": Android";
                    String ver_all_text = ver.getText().toString() + ": " + ver_txt;
                    String app_ver_all_text = app_ver.getText().toString() + ": " + version;

                    Spannable model_spannable = StaticUtilities.spannableString(Feedback.this, model_all_text, model_string + ": ", true, false, null);
                    Spannable os_spannable = StaticUtilities.spannableString(Feedback.this, os_all_text, os_string + ": ", true, false, null);
                    Spannable ver_spannable = StaticUtilities.spannableString(Feedback.this, ver_all_text, ver_string + ": ", true, false, null);
                    Spannable app_ver_spannable = StaticUtilities.spannableString(Feedback.this, app_ver_all_text, app_ver_string + ": ", true, false, null);

                    model.setText(model_spannable);
                    os.setText(os_spannable);
                    ver.setText(ver_spannable);
                    app_ver.setText(app_ver_spannable);

                    // Shows the device-info and subject sections only for technical problems.
                    mobileInfoExpandable.expand();
                    subjectExpandableLayout.expand();
                } else {
                    isTechnicalProblem = false;
                    System.out.println("Feedback.onItemClick here to hide subject container");
                    mobileInfoExpandable.collapse();
                    subjectExpandableLayout.collapse();
                }
            }
        });

        parentLayout = (RelativeLayout) v.findViewById(R.id.parent_layout);
        // A tap on the background hides the soft keyboard, using the tapped view's window token.
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        // Filled once per onCreate; the category listener uses its own local variables with the
        // same names and does not change these fields.
        ver_txt = "" + Build.VERSION.RELEASE;
        model_txt = Build.MANUFACTURER + " " + Build.MODEL;
        os_txt = "Android";
        App_ver_txt = "1";
        ApplicationID = "RTA_Dubai";


        msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text direction follows only the first character. For example, "مرحبا" gives
                // RIGHT gravity, but "Hi مرحبا" stays LEFT. When the field is empty, the last
                // gravity set is kept.
                if (msg.getText().length() > 0) {


                    char ch = msg.getText().toString().charAt(0);

                    boolean isArabic = arabicChars.contains(ch);

                    if (isArabic)
                        msg.setGravity(Gravity.RIGHT);
                    else
                        msg.setGravity(Gravity.LEFT);

                }
                countChars += count;
                // The remaining count is 500 minus the current length; 37 typed characters give
                // "463". The word replaced depends on RTA.lang, matching where the number sits in
                // each language's hint.
                if (RTA.lang == 0)
                    msg_hint_txt[0] = "" + (500 - msg.getText().length());
                else
                    msg_hint_txt[1] = "" + (500 - msg.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rejoins five words for RTA.lang 0 and seven otherwise, with one space between
                // each, then caches the new text in msg_txt for validation.
                if (RTA.lang == 0)
                    msg_hint.setText(msg_hint_txt[0] + " " + msg_hint_txt[1] + " " + msg_hint_txt[2] + " " + msg_hint_txt[3] + " " + msg_hint_txt[4]);
                else
                    msg_hint.setText(msg_hint_txt[0] + " " + msg_hint_txt[1] + " " + msg_hint_txt[2] + " " + msg_hint_txt[3] + " " + msg_hint_txt[4] + " " + msg_hint_txt[5] + " " + msg_hint_txt[6]);

                msg_txt = s.toString();
            }
        });
        submit = (CustomFontTextView) v.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the technical flag differs between the two calls; sendFeedbackRequesst uses
                // it to choose the CaseType.
                if (isTechnicalProblem) {
                    sendFeedbackRequesst(true);
                } else {
                    sendFeedbackRequesst(false);
                }
            }
        });

        sub_notifmenu = (FrameLayout) v.findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);

        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                sub_close_noti.setVisibility(View.GONE);

                // 3 and 5 are the values of Gravity.LEFT and Gravity.RIGHT. The left drawer is the
                // notification list and the right drawer is the main menu.
                mDrawerLayout.closeDrawer(3);
            }
        });

        sub_menu = (RelativeLayout) v.findViewById(R.id.menu);

        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The close overlay is shown while the notification drawer is open and hidden
                // again whenever a drawer closes.
                sub_close_noti.setVisibility(View.VISIBLE);

                mDrawerLayout.openDrawer(3);
            }
        });

        sub_menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opening the main menu also shows the shadow and reports the open state through
                // RTA.onMenuOpen; the close branch of the drawer listener undoes both.
                mDrawerLayout.openDrawer(5);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });




        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            public void onDrawerOpened(View drawerView) {

                // Pushes a different analytics event depending on which drawer opened, telling
                // them apart by comparing view ids with left_menu.
                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }

            }

            public void onDrawerClosed(View drawerView) {

                sub_close_noti.setVisibility(View.GONE);

                if (drawerView.getId() == left_menu.getId()) {

                    System.out.println("push , not in the notification closed   .....");
                    try {

                        // Closing the notification drawer reloads the cached list, since items may
                        // have changed while it was open. The counter, bubble and empty-state view
                        // are updated to match, and any exception is printed and ignored.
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

                    // For the menu drawer, the closed state is reported, the shadow is hidden, and
                    // main_menu's click listener is run; on tablets that listener opens the
                    // main-menu popover.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }


            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Called after the drawer listener is registered and before the badge views are bound.
        Apply_tablet_View();
        try {
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());
            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);

            }


            // notifbubble and notification_counter are bound only here, inside the try. The badge
            // refreshes in onResume and the drawer listener use them, and those refreshes catch
            // and print any exception. On an empty list here, the views keep whatever visibility
            // the layout gives them.
            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);


            if (notification_entities.size() > 0) {
                System.out.println("push , not and size 1: " + notification_entities.size());
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);

            } else {
                System.out.println("push , not and size 2: " + notification_entities.size());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // The footer is set up here and again on every resume; failures are printed and do not
            // stop the screen.
            FooterController.newInstance(Feedback.this, v).SetUpView_StaticFooter(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * First resets every error mark and strips any earlier length suffix from the message label. A
     * request goes out only when msg_txt is non-empty, the category is neither empty nor
     * R.string.Select, and msg_txt has at least 20 characters. For example, a 15-character message
     * with a category falls to the inner else and only the message is marked red. A 25-character
     * message with no category marks only the category.
     */
    private void sendFeedbackRequesst(Boolean TechnicalIssue) {
        callProcedure1.setProcedureName("sendFeedback");
        // Keeps only the text before the first space, which removes a " (at least 20 ...)" suffix
        // added by an earlier failed submit; without this the suffix would pile up on every
        // attempt.
        msg_label.setText(msg_label.getText().toString().split(" ")[0]);
        msg_label.setTextColor(Color.BLACK);
        category.setBackgroundResource(R.drawable.roundedallsides_hares);
        catgory_label.setTextColor(Color.BLACK);
        msg.setBackgroundResource(R.drawable.edit_text_large);
        if (msg_txt.length() != 0 &&
                !category.getText().toString().equalsIgnoreCase("") && !category.getText().toString().equalsIgnoreCase(getResources().getString(R.string.Select))) {
            if (msg_txt.length() >= 20) {
                // The dialog is shown before the payload is built; OnSuccess or OnFailure must
                // dismiss it.
                progressDialog.show();

                JSONObject param = new JSONObject();
                try {

                    param.put("Name", preferences.getString("userName_en", "") + " " + preferences.getString("lastName_en", ""));
                    param.put("Mobile", preferences.getString("mobile", ""));
                    param.put("EmailAddress", preferences.getString("mail", ""));
                    param.put("Message", msg_txt);
                    param.put("DeviceModel", model_txt);
                    param.put("DeviceOS", os_txt);
                    // Ordinary cases send the chosen category label as CaseType; technical
                    // problems send the fixed value "TechnicalIssue" instead of the localised
                    // label.
                    if (!TechnicalIssue)
                        param.put("CaseType", category.getText().toString());
                    else
                        param.put("CaseType", "TechnicalIssue");
                    param.put("OSVersion", ver_txt);
                    param.put("AppVersion", App_ver_txt);
                    param.put("ApplicationID", ApplicationID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.out.println("for alex" + param.toString());
                // The procedure receives one argument: the whole payload serialised as a JSON
                // string.
                Object[] input = {param.toString()};
                callProcedure1.setInputParams(input);
                callProcedure1.callProcedure();
            } else {
                msg_label.setTextColor(Color.RED);
                msg.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                if (RTA.lang == 0)
                    msg_label.setText(msg_label.getText().toString() + " (at least 20 charachters)");
                else
                    msg_label.setText(msg_label.getText().toString() + " (20 حرف على الأقل)");

                // The category passed validation in this branch, so its label and background go
                // back to the normal look.
                catgory_label.setTextColor(Color.BLACK);
                category.setBackgroundResource(R.drawable.edit_text_large);
            }
        } else {
            // Reached when the message is empty or no category is chosen. Each failing field is
            // marked on its own, so both can turn red together.
            if (msg_txt.length() < 20) {
                msg_label.setTextColor(Color.RED);
                msg.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                if (RTA.lang == 0)
                    msg_label.setText(msg_label.getText().toString() + " (at least 20 charachters)");
                else
                    msg_label.setText(msg_label.getText().toString() + " (20 حرف على الأقل)");

            }
            if (category.getText().toString().equalsIgnoreCase("") || category.getText().toString().equalsIgnoreCase(getResources().getString(R.string.Select))) {
                catgory_label.setTextColor(Color.RED);
                category.setBackgroundResource(R.drawable.roundedallsides_hares_red);
            }
        }
    }

    /**
     * A separate request path that requires a stored email, a non-empty subject and a non-empty
     * message. It sends Subject but no Name, Mobile or CaseType, and it shows the progress dialog
     * only just before the call. Each empty subject or message field is marked red on its own.
     */
    private void sendTechnicalProblemRequest() {
        callProcedure1.setProcedureName("sendFeedback");
        msg_label.setTextColor(Color.BLACK);
        subject.setTextColor(Color.BLACK);
        msg.setBackgroundResource(R.drawable.edit_text_large);

        String subject_txt = report_techniqal_subject.getText().toString();
        String email = preferences.getString("mail", "");
        report_techniqal_subject.setBackgroundResource(R.drawable.roundedallsides_hares);
        if (!email.equalsIgnoreCase("") &&
                !subject_txt.equalsIgnoreCase("") &&
                !msg_txt.equalsIgnoreCase("")) {
            System.out.println("subject" + subject_txt);
            JSONObject param = new JSONObject();
            try {

                param.put("EmailAddress", email);
                param.put("Subject", subject_txt);
                param.put("Message", msg_txt);
                param.put("DeviceModel", model_txt);
                param.put("DeviceOS", os_txt);
                param.put("OSVersion", ver_txt);
                param.put("AppVersion", App_ver_txt);
                param.put("ApplicationID", ApplicationID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("for alex2" + param.toString());
            Object[] input = {param.toString()};
            callProcedure1.setInputParams(input);
            progressDialog.show();
            callProcedure1.callProcedure();
        } else {
            if (subject_txt.equalsIgnoreCase("")) {
                subject.setTextColor(Color.RED);
                report_techniqal_subject.setBackgroundResource(R.drawable.roundedallsides_hares_red);
            }
            if (msg_txt.equalsIgnoreCase("")) {
                msg.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                msg_label.setTextColor(Color.RED);
            }

            System.out.println("Please fill all feilds");
        }
    }


    /**
     * Save essential information for re-loading the photo when the application is resumed.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        // Save the current photo path and captured image URI
        if (null != mCurrentPhotoPath) {
            savedInstanceState.putString(CAPTURED_PHOTO_PATH_KEY, mCurrentPhotoPath);
        }
        if (null != mCapturedImageURI) {
            savedInstanceState.putString(CAPTURED_PHOTO_URI_KEY, mCapturedImageURI.toString());
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Restore essential information for re-loading the photo when the application is resumed.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        if (savedInstanceState.containsKey(CAPTURED_PHOTO_PATH_KEY)) {
            mCurrentPhotoPath = savedInstanceState.getString(CAPTURED_PHOTO_PATH_KEY);
        }
        if (savedInstanceState.containsKey(CAPTURED_PHOTO_URI_KEY)) {
            // The URI was saved through toString(), so Uri.parse turns it back into a Uri.
            mCapturedImageURI = Uri.parse(savedInstanceState.getString(CAPTURED_PHOTO_URI_KEY));
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }

    public void setCurrentPhotoPath(String mCurrentPhotoPath) {
        this.mCurrentPhotoPath = mCurrentPhotoPath;
    }

    public Uri getCapturedImageURI() {
        return mCapturedImageURI;
    }

    public void setCapturedImageURI(Uri mCapturedImageURI) {
        this.mCapturedImageURI = mCapturedImageURI;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes both drawers whenever the activity stops, so the screen comes back with no drawer
        // open.
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen directly with its own exit animation rather than calling
        // super.onBackPressed().
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }

    @Override
    public void OnSuccess() throws JSONException, IOException {
        System.out.println("Feedback.OnSuccess, isTechnicalProblem: "+isTechnicalProblem);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
        if (isTechnicalProblem) {
            if (RTA.lang == 0)
                PopUp.uiShowError_Portraite(this, getString(R.string.successfully_submitted), getString(R.string.successfully_submitted_message));
            else
                PopUp.uiShowError_Portraite(this, "أرسل تبليغك بنجاح", "شكراً لك! تمّ إرسال تبليغك بنجاح");
        } else {
            if (RTA.lang == 0)
                PopUp.uiShowError_Portraite(this, getString(R.string.feedback_sent), getString(R.string.send_feedback_message));
            else
                PopUp.uiShowError_Portraite(this, "الملاحظة أرسلت بنجاح", "شكراً، تم إرسال ملاحظتك بنجاح.");
        }

    }

    @Override
    public void OnFailure(final String error) {
        System.out.println("Feedback.OnFailure");
        // Dismissal and the popup are both posted to the UI thread. The popup shows the error
        // text as its message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                PopUp.uiShowError_Portraite(Feedback.this, "", error);
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // RTA.Inforeground is false only between onPause and the next onStart or onResume, both of
        // which set it back to true.
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;

        System.out.println("push , not in the resume  .....");
        try {

            // The notification state is refreshed on each resume.
            notification_entities = CashUtils.GetNotificatios();
            // The same refresh as in the drawer-close handler: the counter shows the list size and
            // is hidden, with the bubble, when the list is empty.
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
            // The footer is rebuilt on every resume so it reflects the current state.
            FooterController.newInstance(Feedback.this, v).SetUpView_StaticFooter(v);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground = true;
    }

}
