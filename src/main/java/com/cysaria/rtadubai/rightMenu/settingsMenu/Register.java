/*
 * Runs the registration screen: it inflates a form chosen by language and device, fills its
 * drop-downs, checks the fields on submit and sends one createIndividualUser call through
 * WLCallProcedure. The nationality drop-down and the lookup from a chosen name to a country code
 * both come from the countries_ar.json asset, kept in three parallel arrays. Submit either marks
 * bad fields red or builds an input array, shows a blocking progress dialog and waits for
 * OnSuccess or OnFailure, which dismiss it and show a popup. A successful reply sets
 * Success_popup, and the next onResume then opens the dashboard and finishes this activity.
 * Drawer, popover and badge handlers keep the inherited menu views in step with the cached
 * notification list.
 */
package com.cysaria.rtadubai.rightMenu.settingsMenu;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.ImmediateAutoCompleteText;
import com.cysaria.rtadubai.projectUtils.Utils.PhoneEditText;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.DatePickerFragment;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.rightMenu.infoMenu.termsCondition_PrivacyPolicy.TermsConditions;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Dashboard1 so it can use the inherited drawer layout, shadow, container and menu views,
 * and implements ConnectionDelegate so the registration call reports back through OnSuccess and
 * OnFailure.
 */
public class Register extends Dashboard1 implements ConnectionDelegate {

    private BetterSpinner title;
    private BetterSpinner code;
    private EditText fname;
    private EditText lname;
    private EditText number;
    private PhoneEditText emirate_id;
    private EditText email;
    private CustomFontTextView birth;
    private CustomFontTextView submit;
    private FragmentTransaction fragmentTransaction;
    /**
     * Captions beside each input. Submit turns a caption red when its field fails a check and
     * black again when it passes; mobile_label and emi_label also have their text switched between
     * a normal and an error string.
     */
    private CustomFontTextView title_lable, fname_label, lname_label, mobile_label, emi_label, birth_label, nationallity_label, email_label;
    private LayoutInflater inflater;
    /**
     * Root of the inflated registration layout; most views are looked up through it rather than
     * through the activity, and the footer controller is handed it as well.
     */
    private View v;
    private FrameLayout sub_notifmenu;
    private RelativeLayout sub_menu;
    private RelativeLayout sub_close_noti;
    private RelativeLayout main_menu2;
    private RelativeLayout more_info_menu;
    private RelativeLayout Personal_menu;
    private RelativeLayout setting_menu;
    private RelativeLayout terms;
    /**
     * Parallel arrays filled from the countries asset in file order, so index i in english and
     * arabic names the same country whose code is countryId[i]; the submit lookup depends on this
     * alignment.
     */
    private String[] arabic, english, countryId;
    private ImmediateAutoCompleteText nationallity;
    /**
     * Latest copy of the cached notifications, reloaded in onCreate, in onResume and when the
     * notification drawer closes to drive the badge and the empty-list view.
     */
    private ArrayList<Notification_item> notification_entities;
    private TextView notification_counter;
    private ImageView notifbubble;
    private ImageView icon_mainMenu;
    private ImageView icon_info;
    private ImageView icon_personal;
    private ImageView icon_setting;
    /**
     * Returns false for null, otherwise matches the whole text against Android's
     * Patterns.EMAIL_ADDRESS; an empty string does not match, so it also fails here.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null)
            return false;
        else
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    /**
     * Hides the soft keyboard using the window token of whichever view has focus; with nothing
     * focused there is no token and the call is skipped.
     */
    void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        if (v != null)
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    @Override
    public void setupUI(View view) {
        // Set up touch listener for non-text box views to hide keyboard.

        if (!(view instanceof EditText)) {
            // Every non-EditText view gets this listener, so touching anywhere outside a text box
            // dismisses the keyboard.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    // Returning false leaves the touch unconsumed, so buttons and other views
                    // still receive their normal clicks after the keyboard is hidden.
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.

        if (view instanceof ViewGroup) {
            // Walks each child of a container and recurses, so nested layouts at any depth receive
            // the keyboard-hiding listener; EditText children are skipped by the check above but
            // containers are still descended.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }
    /**
     * On tablets only, wires the four header buttons to open a PopoverView anchored to the tapped
     * button inside the root frame R.id.rel. Each button greys its own icon while its popover is
     * open; popoverViewDidDismiss restores all four to white. On phones the icon fields stay
     * unassigned.
     */
    private void Apply_tablet_View(){

        if (RTA.isTablet()){
            System.out.println("RegisterModel.Apply_tablet_View :  used is tablet ");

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

                    // The first argument picks which popover content to build, and Register.this
                    // is passed as delegate so the popover lifecycle calls below dim and restore
                    // the screen.
                    final PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), Register.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width.intValue(), RTA.popover_more_info_height.intValue()));

                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.setDelegate(Register.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    final PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), Register.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width.intValue(), RTA.popover_settings_height.intValue()));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.setDelegate(Register.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    final PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), Register.this, RTA.getContext(), R.layout.popover_moreinfo);

                    // The personal popover is sized taller or shorter depending on RTA.loggedin,
                    // using separate heights for a signed-in user and a guest.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_loggedin.intValue()));
                    }else{
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_guest.intValue()));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Register.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });

            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {


                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    final PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), Register.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width.intValue(), RTA.popover_mainMenu_height.intValue()));
                    popoverView.setDelegate(Register.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });
        }else{
            System.out.println("RegisterModel.Apply_tablet_View :  used is Mobile ");
        }


    }
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("RegisterModel.popoverViewWillShow");
        // Shows the inherited shadow overlay behind the popover; popoverViewDidDismiss hides it
        // again.
        shadow.setVisibility(View.VISIBLE);

    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("RegisterModel.popoverViewDidShow");

    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("RegisterModel.popoverViewWillDismiss");

    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("RegisterModel.popoverViewDidDismiss");
        // Resets every header icon rather than just one, because this callback does not track
        // which of the four buttons opened the popover.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is inflated before super.onCreate but attached to the inherited main_view
        // only after it returns.
        inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        // RTA.lang 0 selects the English layouts and any other value the Arabic ones, each with a
        // separate tablet variant, giving four possible layouts.
        if (RTA.lang == 0) {
            if (RTA.isTablet()){
                v = inflater.inflate(R.layout.activity_register_tab, null, false);

            }else{
                v = inflater.inflate(R.layout.activity_register, null, false);

            }
        } else {

            if (RTA.isTablet()){
                v = inflater.inflate(R.layout.activity_register_ar_tab, null, false);
            }else{
                v = inflater.inflate(R.layout.activity_register_ar, null, false);

            }
        }

        super.onCreate(savedInstanceState);

        main_view.addView(v);
        // Applies the keyboard-hiding touch listener to the whole tree under R.id.rel once the
        // form has been added.
        setupUI(findViewById(R.id.rel));

        final RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the shared pager index to the dashboard page before starting Dashboard1,
                // then finishes this screen so back does not return to the form.
                RTA.pager_index = RTA.index_Dashboard_fra;

                Intent i = new Intent(Register.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();

            }
        });

        terms = (RelativeLayout) v.findViewById(R.id.terms_rel);
        terms.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                Intent intent = new Intent(Register.this, TermsConditions.class);
                // The extra tells TermsConditions it was opened from registration; this activity
                // stays on the stack, so the user comes back to the filled form.
                intent.putExtra("isFromRegister", true);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.defff);

            }
        });

        title_lable = (CustomFontTextView) v.findViewById(R.id.title);
        fname_label = (CustomFontTextView) v.findViewById(R.id.fts_name);
        lname_label = (CustomFontTextView) v.findViewById(R.id.lst_name);
        mobile_label = (CustomFontTextView) v.findViewById(R.id.mobile);
        emi_label = (CustomFontTextView) v.findViewById(R.id.emirate_id);
        birth_label = (CustomFontTextView) v.findViewById(R.id.birthdate);
        nationallity_label = (CustomFontTextView) v.findViewById(R.id.nationality);
        email_label = (CustomFontTextView) v.findViewById(R.id.email);

        // The inherited shadow field is pointed at this layout's overlay; it is looked up again by
        // the same id further down.
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        fname = (EditText) v.findViewById(R.id.fts_name_txt);
        lname = (EditText) v.findViewById(R.id.lst_name_txt);
        number = (EditText) v.findViewById(R.id.number);
        emirate_id = (PhoneEditText) v.findViewById(R.id.emirate_id_txt);
        nationallity = (ImmediateAutoCompleteText) v.findViewById(R.id.nationality_txt);
        email = (EditText) v.findViewById(R.id.email_txt);
        birth = (CustomFontTextView) v.findViewById(R.id.birthdate_txt);
        check = (CheckBox) v.findViewById(R.id.accept);
        submit = (CustomFontTextView) v.findViewById(R.id.submit);
        title = (BetterSpinner) v.findViewById(R.id.title_txt);
        code = (BetterSpinner) v.findViewById(R.id.network_txt);

        try {
            // Parses the countries asset as a JSON array of objects. Only JSONException is caught,
            // so a failed read that leaves loadJSONFromAsset returning null is not handled by this
            // block.
            JSONArray jsonArray = new JSONArray(loadJSONFromAsset());
            ArrayList<String> en=new ArrayList<String>();
            ArrayList<String> ar=new ArrayList<String>();
            ArrayList<String> id=new ArrayList<String>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The "id" key feeds the English names, "value" the Arabic names and "code" the
                // country codes sent to the server.
                en.add(jsonObject.getString("id"));
                ar.add(jsonObject.getString("value"));
                id.add(jsonObject.getString("code"));
            }
            // Only the Arabic list shown in the drop-down is sorted. The lookup arrays keep the
            // order of the asset.
            arabic=ar.toArray(new String[ar.size()]);
            Collections.sort(ar);
            english=en.toArray(new String[en.size()]);
            countryId=id.toArray(new String[id.size()]);

            if(RTA.lang==0) {
                // English users pick from the asset order; Arabic users pick from the sorted copy,
                // while the lookup on submit still uses the unsorted arabic array.
                nationallity.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.nationality_item, english));
            } else {
                nationallity.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.nationality_item, ar));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Opens the nationality list whenever focus changes, on gaining and on losing focus alike,
        // since hasFocus is not checked.
        nationallity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                nationallity.showDropDown();
            }
        });
        nationallity.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            // Reopens the drop-down before every edit so suggestions keep showing as the user
            // types; any exception from showDropDown is ignored.
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                try {
                    nationallity.showDropDown();
                } catch (Exception e) {
                }
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        // Reads the locale from shared preferences, not RTA.lang. For "ar" the arrow drawable goes
        // on the left and the text aligns right; otherwise the arrow sits on the right and the
        // text aligns left.
        if (RTA.getSharePrefrenceLocale(this).toLowerCase().equalsIgnoreCase("ar")) {

            title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
            title.setGravity(Gravity.CENTER | Gravity.RIGHT);

            code.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
            code.setGravity(Gravity.CENTER | Gravity.RIGHT);

        } else {

            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
            title.setGravity(Gravity.CENTER | Gravity.LEFT);

            code.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
            code.setGravity(Gravity.CENTER | Gravity.LEFT);
        }


        // Titles come from string resources for English and from fixed Arabic literals when
        // RTA.lang is 1; whichever list is shown, its selected text is sent as is.
        final String[] titles = {getString(R.string.mr), getString(R.string.mres), getString(R.string.miss)};
        final String[] titlesar = {"السيد", "السيدة", "الآنسة"};
        // The six mobile prefixes offered in the code drop-down; the chosen one is placed between
        // +971 and the typed number on submit.
        final String[] codes = {"50", "52", "54", "55", "56", "58"};
        // One call object is configured here and reused on every submit; only its input parameters
        // change per tap, and replies go to OnSuccess or OnFailure on this activity.
        callProcedure = new WLCallProcedure(Register.this);
        callProcedure.setConnectionDelegate(this);
        // The dialog cannot be cancelled, so the user waits until OnSuccess or OnFailure dismisses
        // it.
        progressDialog = CustomProgressDialog.ctor(Register.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        callProcedure.setAdapterName("registrationAdapter");
        callProcedure.setProcedureName("createIndividualUser");

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All checks must pass together: names, title and code non-empty and not the
                // Select placeholder, number at least 7 characters, Emirates ID at least 15
                // characters after removing hyphens, birth date and nationality non-empty and a
                // valid email. For example "123-4567-8901234-5" cleans to 15 characters and
                // passes.
                if (!fname.getText().toString().equalsIgnoreCase("") && !lname.getText().toString().equalsIgnoreCase("") && !title.getText().toString().equalsIgnoreCase(getResources().getString(R.string.Select)) && !title.getText().toString().equalsIgnoreCase("") && !code.getText().toString().equalsIgnoreCase("") && !code.getText().toString().equalsIgnoreCase(getResources().getString(R.string.Select)) && number.getText().toString().length() >= 7 && CleanEmiID(emirate_id.getText().toString().trim()).length() >= 15 && !birth.getText().toString().equalsIgnoreCase("") && !nationallity.getText().toString().equalsIgnoreCase("") && !email.getText().toString().toLowerCase().equalsIgnoreCase("") && isValidEmail(email.getText().toString())) {
                    // Terms acceptance is checked only after every field passes, so an unticked
                    // box with bad fields shows the red markers and not the terms popup.
                    if (check.isChecked()) {

                        // Clears any red state left by an earlier failed attempt before sending,
                        // restoring the normal backgrounds, caption colours and caption texts.
                        fname.setBackgroundResource(R.drawable.roundedallsides_hares);
                        lname.setBackgroundResource(R.drawable.roundedallsides_hares);
                        title.setBackgroundResource(R.drawable.roundedallsides_hares);
                        code.setBackgroundResource(R.drawable.roundedallsides_hares);
                        number.setBackgroundResource(R.drawable.roundedallsides_hares);
                        emirate_id.setBackgroundResource(R.drawable.roundedallsides_hares);
                        birth.setBackgroundResource(R.drawable.roundedallsides_hares);
                        nationallity.setBackgroundResource(R.drawable.roundedallsides_hares);
                        email.setBackgroundResource(R.drawable.roundedallsides_hares);
                        mobile_label.setText(getResources().getString(R.string.mobile_reg));
                        emi_label.setText(getResources().getString(R.string.Emirates_ID));
                        title_lable.setTextColor(Color.BLACK);
                        fname_label.setTextColor(Color.BLACK);
                        lname_label.setTextColor(Color.BLACK);
                        mobile_label.setTextColor(Color.BLACK);
                        emi_label.setTextColor(Color.BLACK);
                        birth_label.setTextColor(Color.BLACK);
                        nationallity_label.setTextColor(Color.BLACK);
                        email_label.setTextColor(Color.BLACK);
                        String fname_txt = fname.getText().toString();
                        String lname_txt = lname.getText().toString();
                        String title_txt = title.getText().toString();
                        String code_txt = code.getText().toString();
                        String number_txt = number.getText().toString();
                        // Hyphens are removed before trimming, so a masked entry such as
                        // "123-4567-8901234-5" is sent as "123456789012345".
                        String emi_id = CleanEmiID(emirate_id.getText().toString()).trim();
                        String birth_txt = birth.getText().toString();
                        // Sent unchanged when the typed nationality matches no list entry, for
                        // example text typed without picking from the drop-down.
                        String nationallity_txt = "XXX";
                        String email_txt = email.getText().toString();
                        // Compares the typed text, ignoring case, with the list for the current
                        // language and takes the code at the same index. The loop does not stop at
                        // a match, so if two names matched, the last one's code would be used.
                        if (RTA.lang == 1) {
                            for (int i = 0; i < arabic.length; i++) {
                                if (arabic[i].equalsIgnoreCase(nationallity.getText().toString())) {
                                    nationallity_txt = countryId[i];
                                }
                            }
                        } else {
                            for (int i = 0; i < english.length; i++) {
                                if (english[i].equalsIgnoreCase(nationallity.getText().toString())) {
                                    nationallity_txt = countryId[i];
                                }
                            }
                        }
                        // Eleven positional values in a fixed order: lower-cased email, an empty
                        // string, "en", an empty string, title, first name, an empty string, last
                        // name, country code and phone, then the Emirates ID. The phone is built
                        // by concatenation, so code 50 and number 1234567 give +971501234567.
                        Object input[] = new Object[]{email_txt.toLowerCase(), "", "en", "", title_txt, fname_txt, "", lname_txt, nationallity_txt, "+971" + code_txt + number_txt, emi_id};
                        callProcedure.setInputParams(input);
                        // The dialog is shown before the call starts so it is already up when
                        // either callback dismisses it.
                        progressDialog.show();
                        callProcedure.callProcedure();

                    } else {
                        if (RTA.lang == 0) {
                            PopUp.uiShowError_Portraite(Register.this, "Terms & Condition", "Our terms and conditions should be accepted if you want to register to RTA app,you can read them in the info menu.");

                        } else {
                            PopUp.uiShowError_Portraite(Register.this, "الأحكام والشروط", "ينبغي قبول الشروط والأحكام الخاصة بنا إذا كنت تريد التسجيل في تطبيق هيئة الطرق والمواصلات، يمكنك قرائتهم في قائمة المعلومات.");
                        }

                    }
                } else {

                    // Failure path: each field is judged on its own and set red or black, so all
                    // bad fields are marked at once and fields fixed since the last try are
                    // cleared.
                    if (fname.getText().toString().equalsIgnoreCase("")) {

                        fname.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        fname_label.setTextColor(Color.RED);
                    } else {
                        fname.setBackgroundResource(R.drawable.roundedallsides_hares);
                        fname_label.setTextColor(Color.BLACK);
                    }
                    if (lname.getText().toString().equalsIgnoreCase("")) {

                        lname.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        lname_label.setTextColor(Color.RED);
                    } else {
                        lname.setBackgroundResource(R.drawable.roundedallsides_hares);
                        lname_label.setTextColor(Color.BLACK);
                    }
                    if (title.getText().toString().equalsIgnoreCase("") || title.getText().toString().equalsIgnoreCase(getResources().getString(R.string.Select))) {

                        title.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        title_lable.setTextColor(Color.RED);
                    } else {
                        title.setBackgroundResource(R.drawable.roundedallsides_hares);
                        title_lable.setTextColor(Color.BLACK);
                    }
                    if (code.getText().toString().equalsIgnoreCase("") || code.getText().toString().equalsIgnoreCase(getResources().getString(R.string.Select))) {

                        code.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        mobile_label.setTextColor(Color.RED);
                    } else {
                        code.setBackgroundResource(R.drawable.roundedallsides_hares);
                        mobile_label.setTextColor(Color.BLACK);
                    }
                    // This check runs after the code check and sets mobile_label again, so the
                    // caption's final colour and text follow the number length whenever both are
                    // evaluated.
                    if (number.getText().toString().length() < 7) {


                        number.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        mobile_label.setText(getResources().getString(R.string.mobile_reg_error));
                        mobile_label.setTextColor(Color.RED);
                    } else {
                        number.setBackgroundResource(R.drawable.roundedallsides_hares);
                        mobile_label.setText(getResources().getString(R.string.mobile_reg));
                        mobile_label.setTextColor(Color.BLACK);
                    }
                    System.out.println("RegisterModel.onClick , the emirate Id value is :-" + CleanEmiID(emirate_id.getText().toString()).trim() + "-");
                    // The same cleaned length of 15 used in the submit condition; a shorter ID
                    // turns the caption red and swaps in the error text.
                    if (CleanEmiID(emirate_id.getText().toString()).trim().length() < 15) {
                        emirate_id.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        emi_label.setTextColor(Color.RED);
                        emi_label.setText(getResources().getString(R.string.Emirates_ID_error));
                        System.out.println("RegisterModel.onClick , the emirate Id layout - 1");
                    } else {
                        emirate_id.setBackgroundResource(R.drawable.roundedallsides_hares);
                        emi_label.setTextColor(Color.BLACK);
                        emi_label.setText(getResources().getString(R.string.Emirates_ID));
                        System.out.println("RegisterModel.onClick , the emirate Id layout - 2");
                    }
                    if (birth.getText().toString().equalsIgnoreCase("")) {
                        birth_label.setTextColor(Color.RED);
                        birth.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                    } else {
                        birth_label.setTextColor(Color.BLACK);
                        birth.setBackgroundResource(R.drawable.roundedallsides_hares);
                    }
                    if (nationallity.getText().toString().equalsIgnoreCase("")) {

                        nationallity_label.setTextColor(Color.RED);
                        nationallity.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                    } else {

                        nationallity_label.setTextColor(Color.BLACK);
                        nationallity.setBackgroundResource(R.drawable.roundedallsides_hares);
                    }
                    // Empty text also fails isValidEmail, so the first half of this test adds no
                    // separate case.
                    if (email.getText().toString().equalsIgnoreCase("") || !isValidEmail(email.getText().toString())) {

                        email.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        email_label.setTextColor(Color.RED);
                    } else {
                        email.setBackgroundResource(R.drawable.roundedallsides_hares);
                        email_label.setTextColor(Color.BLACK);
                    }
                }
            }
        });

        // The title adapter is replaced with the Arabic list when RTA.lang is 1; the code adapter
        // is the same for both languages.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, titles);
        if (RTA.lang == 1) {
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, titlesar);

        }

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, codes);
        title.setAdapter(adapter);
        code.setAdapter(adapter2);


        //-----------------------Fixed Menu----------------------//
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        // Looked up again by the same id as before, so shadow still refers to this layout's
        // overlay.
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // The close strip is shown only while the left notification drawer is open; tapping it
        // hides the strip and closes that drawer.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
        sub_menu = (RelativeLayout) findViewById(R.id.menu);

        // Opening the notification drawer also shows the close strip, which onDrawerClosed hides
        // again.
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);


            }
        });
        // The right-hand menu drawer dims the screen with the shadow and reports the open state
        // through RTA.onMenuOpen.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);

            }
        });


        // A single listener serves both drawers; each callback compares the drawer's id with the
        // inherited left_menu to tell the notification drawer from the menu drawer.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Sends an analytics event naming which drawer was opened, a notification event
                // for the left drawer and a main-navigator event for the other.
                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");

                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");

                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {

                // On closing the notification drawer the cached list is reloaded, so notifications
                // cleared inside it update the badge and the empty view at once. Exceptions from
                // the cache are printed and leave the badge as it was.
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
                } else {

                    // Closing the menu drawer reports menu closed, hides the shadow and then
                    // triggers a click on the inherited main_menu view.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Runs after the drawer setup; on phones it only prints a message, on tablets it assigns
        // the header icons used by the popover callbacks.
        Apply_tablet_View();

        // The badge views are looked up before the try, so a failed cache read does not leave
        // them null for the drawer and onResume handlers.
        notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
        notification_counter = (TextView) v.findViewById(R.id.notification_counter);
        try {


            // First fill of the badge. Unlike onResume, an empty list here leaves the counter and
            // bubble in their layout state instead of hiding them.
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());
            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);

            } else {
                empty_notif.setVisibility(View.VISIBLE);

            }

            if (notification_entities.size() > 0) {

                System.out.println("push , not and size 1: " + notification_entities.size());
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else {
                System.out.println("push , not and size 2: " + notification_entities.size());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tapping the date text forwards to the calendar icon. Calender is assigned just below;
        // that is enough because the field is read only when the click happens.
        birth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calender.performClick();
            }
        });

        Calender = (ImageView) findViewById(R.id.calender);
        date_txt = (TextView) findViewById(R.id.birthdate_txt);

        Calender.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                DatePickerFragment newFragment = DatePickerFragment.newInstance();
                newFragment.setListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // DatePicker months are zero-based, hence the +1; the date is written
                        // day-month-year without padding, so 5 March 2000 shows as "5-3-2000".
                        date_txt.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                    }
                });
                newFragment.show(getSupportFragmentManager(), "datePicker");


            }
        });
        //-----------------------Fixed Menu----------------------//


        try {
            // Footer setup failures are printed and otherwise ignored, so the form still opens.
            FooterController.newInstance(Register.this, v).SetUpView_StaticFooter(v);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes both drawers when the activity leaves the screen, so it reopens without a drawer
        // open.
        mDrawerLayout.closeDrawers();

    }

    @Override
    public void onBackPressed() {

        // Finishes without calling super and plays the slide-out animation; nothing in the form is
        // saved.
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);


    }

    /**
     * The call object and its progress dialog are created once in onCreate and used by the submit
     * handler and both callbacks.
     */
    private WLCallProcedure callProcedure;
    private ProgressDialog progressDialog;
    private CheckBox check;
    /**
     * Set only by a successful registration; the next onResume reads it and leaves this screen for
     * the dashboard.
     */
    private boolean Success_popup = false;

    @Override
    public void OnSuccess() throws JSONException, IOException {

        // The reply text is read from a static field of MyInvokeListener, not passed in, and is
        // matched by substring searches in a fixed order.
        String response = MyInvokeListener.successResponse;

        System.out.println("success response" + response);

        progressDialog.dismiss();
        // A duplicate-email reply is recognised by its message text before anything else, so a
        // reply holding that text is never treated as success.
        if (response.indexOf("User Id Already Exist") != -1) {
            if (RTA.lang == 0) {
                PopUp.uiShowError_Portraite(this, "Sorry", "Email address already exists, please try registering with different email address.");

            } else  {
                PopUp.uiShowError_Portraite(this,"عذراً","البريد الالكتروني محجوز مسبقاً، الرجاء إعادة المحاولة باستخدام بريد الكتروني مختلف.");
    }}
        else if (response.indexOf("\"isSuccessful\":true,\"success\":true") != -1) {
            // Success is matched on the exact text "isSuccessful":true,"success":true with no
            // spaces, so the same values formatted differently fall through to the later branches.
            Success_popup = true;
            if (RTA.lang == 0) {
                PopUp.uiShowError_Portraite(this, "Successfully Registered", "Your account has been successfully created, check your email for more details.");

            } else {
                PopUp.uiShowError_Portraite(this, "تم التسجيل بنجاح", "تم إنشاء حسابك بنجاح، الرجاء التحقق من بريدك الالكتروني للمزيد من التفاصيل.");
            }

        } else if(response.indexOf("violationAr") != -1){

            // Replies that contain "-secure-" are passed through CleanRes.cleanRespone before JSON
            // parsing.
            if (response.contains("-secure-")) {
                response = CleanRes.cleanRespone(response);
            }
            // optJSONObject returns null when "failure" is absent or not an object, which leads to
            // the empty popup below; a present object must then hold the violation key for the
            // current language or getString throws.
            JSONObject fail= new JSONObject(response).optJSONObject("failure");
            if(fail!=null) {
                if (RTA.lang== 0) {
                    PopUp.uiShowError_Portraite(this, "", fail.getString("violationEn") );

                } else {
                    PopUp.uiShowError_Portraite(this, "", fail.getString("violationAr") );
                }


            }else{
                // Both the fallback here and the final else show a popup with empty title and
                // message.
                PopUp.uiShowError_Portraite(this, "", "");

            }
        }
        else {
            PopUp.uiShowError_Portraite(this, "", "");
        }



    }

    private String CleanEmiID(String s) {
        // Removes every hyphen but leaves spaces; the callers trim the result, so only leading or
        // trailing spaces are removed.
        return s.replaceAll("-", "");

    }

    @Override
    public void OnFailure(String error) {
        System.out.println("Error " + error);
        // Dismisses the dialog shown at submit so the form becomes usable again, then shows an
        // empty error popup; the error text is only printed.
        progressDialog.dismiss();
        PopUp.uiShowError_Portraite(this, "", "");


    }

    private ImageView Calender;
    private TextView date_txt;

    /**
     * Reads the whole countries_ar.json asset into one buffer sized by available() and decodes it
     * as UTF-8; on IOException it prints the trace and returns null.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getApplicationContext().getAssets().open("countries_ar.json");
            // The buffer length comes from available() and a single read() fills it, so the text
            // holds whatever that one read returns.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return json;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Clears the shared foreground flag; onStart and onResume set it back to true.
        RTA.Inforeground = false;


    }

    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;
        System.out.println("push , not in the resume  .....");

        try {
            // Refreshes the badge each time the screen returns to the front, so notifications that
            // arrived while it was hidden are counted.
            notification_entities = CashUtils.GetNotificatios();


            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);

            } else {
                empty_notif.setVisibility(View.VISIBLE);

            }
            // A non-empty count shows the counter and its bubble, otherwise both are hidden.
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

        // After a successful registration the user is sent to the dashboard page and this activity
        // finishes, so back does not return to the submitted form.
        if (Success_popup) {

            RTA.pager_index = RTA.index_Dashboard_fra;

            Intent i = new Intent(this, Dashboard1.class);

            startActivity(i);
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
            finish();

        }
        try {
            // The footer is set up again on every resume, and any failure is only printed.
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        // Marks the app as in the foreground as soon as the activity starts, before onResume runs.
        RTA.Inforeground = true;

    }
}
