/*
 * Shows the signed-in user's profile inside the dashboard shell and lets the user change title,
 * English names, nationality, email and mobile. The user comes from a Gson-encoded "user" intent
 * extra or from the cache, and it fills both the form and user_OTPEntity, the request object
 * reused for every OTP call. Name, title and nationality edits go straight to updateUserProfile.
 * An email or mobile change first sends an OTP, opens OTPgeneralPopUp for a result, verifies the
 * returned code in verifyOTP, and only then calls updateUserProfile with the matching type marker.
 * A successful update writes the new values to the default SharedPreferences; a new mobile also
 * relinks the parking account through two chained model calls.
 */
package com.cysaria.rtadubai.loginAndRegistration.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysaria.rtadubai.Interfaces.DashboardShadow;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.iamServices.IAMnationality;
import com.cysaria.rtadubai.backend.Entity.iamServices.NationalityComperator;
import com.cysaria.rtadubai.backend.Entity.iamServices.OtpEntity;
import com.cysaria.rtadubai.backend.Entity.iamServices.UserRegisterdata;
import com.cysaria.rtadubai.backend.Entity.iamServices.otpMethodName;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Model.LinkParkingModel;
import com.cysaria.rtadubai.backend.Model.SetParkingAccountsModel;
import com.cysaria.rtadubai.backend.Model.ViewSalikBalanceModel;
import com.cysaria.rtadubai.backend.Model.register.RegisterModel;
import com.cysaria.rtadubai.backend.Model.register.ServicesUrl;
import com.cysaria.rtadubai.loginAndRegistration.otpPopUps.OTPTimeOutDialogPopup;
import com.cysaria.rtadubai.loginAndRegistration.otpPopUps.OTPgeneralPopUp;
import com.cysaria.rtadubai.loginAndRegistration.popups.ChangeEmailPopup;
import com.cysaria.rtadubai.loginAndRegistration.popups.ChangeMobilePopup;
import com.cysaria.rtadubai.loginAndRegistration.registration.registrationUtilities.StaticUtilities;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.ImmediateAutoCompleteText;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.serviceDashboard.public_transport.view_my_balance;
import com.cysaria.rtadubai.serviceDashboard.salik.Check_balance.view_my_salik;
import com.cysaria.rtadubai.serviceDashboard.salik.SalikTopUpPinInfo;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several fields used below are inherited rather than declared here: main_view, mDrawerLayout,
 * shadow, left_menu, main_menu, empty_notif and onMenuOpen. The popover callbacks are overrides,
 * and the activity passes itself to PopoverView.setDelegate on tablets.
 */
public class EditProfile_Activity extends Dashboard1 implements DashboardShadow {


    BetterSpinner title_chooser_container;
    EditText first_name, last_name;
    /**
     * Read-only profile labels; email, prefix_number and mobile are rewritten in place after a
     * confirmed email or mobile change.
     */
    CustomFontTextView user_name, email, prefix_number, mobile, emirate_id_number, nationality;
    /**
     * getNationalityId sets NationalityEn, NationalityAr and NationalityID as a side effect of its
     * last match, and the update success path writes them to preferences. NationatiltyId holds the
     * id looked up while the update request is built.
     */
    String NationatiltyId, NationalityEn, NationalityAr, NationalityID;
    private CustomFontTextView save;
    private View v;
    private View contentView;
    private LayoutInflater inflater;
    private CustomFontTextView number_header;
    private FrameLayout sub_notifmenu;
    private ProgressDialog loadingDialog;
    private ViewSalikBalanceModel ViewSalikModel;
    private TextView numberofnotifications;
    private view_my_salik salik_fragment;


    private view_my_balance balance_fragment;
    private SalikTopUpPinInfo pin_fragment;

    private TextView notification_counter;
    private AutoCompleteTextView Salik_number;
    private AutoCompleteTextView pin_auto;
    private ImageView notifbubble,
            close, close_ar;

    private CustomFontTextView header_ar, header, pin;
    private RelativeLayout sub_menu,
            more_info_menu, setting_menu, Personal_menu,
            main_menu2;

    private RelativeLayout sub_close_noti;
    /**
     * Cached notification list, reloaded each time the left drawer closes to refresh the counter
     * and the empty placeholder.
     */
    private ArrayList<Notification_item> notification_entities;
    private FragmentTransaction fragmentTransaction;
    private ImageView icon_info, icon_setting, icon_personal, icon_mainMenu, edit_nationality_icon, editEmailIcon, editMobileIcon, info_left, info_right;
    private CustomFontTextView first_name_title, last_name_title;
    private int position = 0;
    private RelativeLayout emirate_id_number_container;
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell an email OTP
     * popup from a mobile one, and verifyOTP reuses them when it reopens the popup.
     */
    private int OTP_EMAIL = 7, OTP_MOBILE = 8;
    private ImmediateAutoCompleteText nationalityText;
    private ArrayList<IAMnationality> allNationalities;
    /**
     * Update-type markers carried from the save button or from verifyOTP into updateUserProfile.
     * Only UPDATE_EMAIL and UPDATE_MOBILE change which email or mobile is sent and stored; any
     * other value keeps the user's current ones.
     */
    private String NO_NEED_FOR_OTP = "1", UPDATE_EMAIL = "2", UPDATE_MOBILE = "3";
    private final static String TAG = "EditProfile_Activity";
    ProgressDialog progressDialog;
    /**
     * Static, so the pending email or mobile survives the round trip of sending the OTP, the popup
     * result, a resend and the final update. Every instance of this activity shares it.
     */
    public static String newEmail, newMobile;
    /**
     * Profile being edited: read to fill the form and to supply the unchanged fields of the update
     * request, then patched in place after an email or mobile update.
     */
    User user;
    /**
     * Request object for OTP calls: built in onCreate from the user, then replaced by the server's
     * entity after each successful send, so verifyOTP uses that entity's user id and res_cdata.
     */
    public OtpEntity user_OTPEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is inflated before super.onCreate and attached to main_view after it.
        // One of four layouts is chosen by the saved locale (Arabic or not) and by whether the
        // device is a tablet.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
            if (RTA.isTablet())
                v = inflater.inflate(R.layout.activity_edit_profile_ar_tablet, null, false);
            else
                v = inflater.inflate(R.layout.activity_edit_profile_ar, null, false);
        } else {
            if (RTA.isTablet())
                v = inflater.inflate(R.layout.activity_edit_profile_tablet, null, false);
            else
                v = inflater.inflate(R.layout.activity_edit_profile, null, false);
        }
        super.onCreate(savedInstanceState);
        main_view.addView(v);
        StaticUtilities.setupUI(v, EditProfile_Activity.this);
        user_name = (CustomFontTextView) v.findViewById(R.id.user_name);
        email = (CustomFontTextView) v.findViewById(R.id.email);
        prefix_number = (CustomFontTextView) v.findViewById(R.id.prefix_number);
        mobile = (CustomFontTextView) v.findViewById(R.id.mobile);

        title_chooser_container= (BetterSpinner) v.findViewById(R.id.title_chooser_container);
        first_name = (EditText) v.findViewById(R.id.first_name);
        last_name = (EditText) v.findViewById(R.id.last_name);
        emirate_id_number = (CustomFontTextView) v.findViewById(R.id.emirate_id_number);
        nationality = (CustomFontTextView) v.findViewById(R.id.nationality);

        first_name_title = (CustomFontTextView) v.findViewById(R.id.first_name_title);
        last_name_title = (CustomFontTextView) v.findViewById(R.id.last_name_title);

        // A failed lookup or cast is only logged; a null container is tolerated later, where the
        // ID row is hidden.
        try {
            emirate_id_number_container = (RelativeLayout) v.findViewById(R.id.emirate_id_number_container);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        nationalityText = (ImmediateAutoCompleteText) v.findViewById(R.id.nationality_text);
        edit_nationality_icon = (ImageView) v.findViewById(R.id.edit_nationality_icon);
        // Tapping the edit icon swaps it for the nationality autocomplete. That field's visibility
        // is the switch the save button and updateUserProfile use to decide whether a new
        // nationality is validated and sent.
        edit_nationality_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nationalityText.setVisibility(View.VISIBLE);
                edit_nationality_icon.setVisibility(View.GONE);
            }
        });
        // Runs after nationalityText is found because it attaches the adapter and listeners to it.
        // It also fills allNationalities, which validation and the update request both search.
        initNationalityData();
        initActivity();

        // One dialog serves every network call in this activity; each path shows it before a
        // request and dismisses it in the callbacks.
        progressDialog = CustomProgressDialog.ctor(this);


        // A user passed as JSON in the "user" extra takes priority over the cached user. The user
        // may still be null, and the form-filling checks below allow for that.
        if (getIntent() != null && getIntent().hasExtra("user")) {
            Gson gson = new Gson();
            String userGson = getIntent().getStringExtra("user");
            user = gson.fromJson(userGson, User.class);
        } else {
            user = CashUtils.GetUser();
        }

        // A missing user id shows the "----" placeholder instead of an empty label.
        if (user != null && user.getUser_id() != null) {
            user_name.setText(user.getUser_id());
        } else {
            user_name.setText("----");
        }


        if (user != null && user.getMail() != null) {
            email.setText(user.getMail());
        }

        // stored mobile is "971" + two digit network prefix + number
        if (user != null && user.getMobile() != null) {
            // The value must have at least five characters for substring(3, 5). Example: a stored
            // "971557654321" shows prefix "55" and number "7654321".
            String networkPrefix = user.getMobile().substring(3, 5);
            prefix_number.setText(networkPrefix);
            mobile.setText(user.getMobile().substring(5));
        }


        // Names are filled only when both English names are present; with either one missing, both
        // fields stay as the layout left them.
        if (user != null && user.getFirst_name_en() != null && user.getLast_name_en() != null) {
            first_name.setText(user.getFirst_name_en());
            last_name.setText(user.getLast_name_en());


        }


        // The nationality label follows the UI locale: the Arabic name for "ar", the English name
        // otherwise. The "" concatenation turns the value into a plain String.
        if (RTA.getSharePrefrenceLocale(this).toLowerCase().equalsIgnoreCase("ar")) {
            if (user != null && user.getNationality_ar() != null) {
                nationality.setText("" + user.getNationality_ar());
            }
        } else {
            if (user != null && user.getNationality_en() != null) {
                nationality.setText("" + user.getNationality_en());
            }
        }

        // A missing or empty ID blanks the number and hides its whole row, when that row exists in
        // the layout.
        if (user != null && user.getId_number() != null && !user.getId_number().equals("")) {
            Log.i("EditProfile", user.getId_number());

            emirate_id_number.setText(user.getId_number());
        } else {
            emirate_id_number.setText("");
            if (emirate_id_number_container != null)
                emirate_id_number_container.setVisibility(View.GONE);
        }
        // The OTP entity starts from the profile with method UPDATEPROFILE and using_mail true,
        // and the send methods later overwrite its email and mobile for each change. The send
        // guard requires a user id and using_mail, so a null user blocks every OTP request.
        user_OTPEntity = new OtpEntity();
        if (user != null) {
            if (user.getUser_id() != null) {
                user_OTPEntity.setUserId(user.getUser_id());
            }
            if (user.getMail() != null) {
                user_OTPEntity.setEmailID(user.getMail());
            }
            user_OTPEntity.setAppId(ServicesUrl.APPID);
            user_OTPEntity.setMethodName(otpMethodName.UPDATEPROFILE);
            if (user.getMobile() != null) {
                user_OTPEntity.setMobileNbr(user.getMobile());
            }
            user_OTPEntity.setUsing_mail(true);
        }
        // Only the locales "en", "ru" and "hi" ask for OTP messages in "En"; every other locale,
        // "ar" included, gets "Ar".
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
            user_OTPEntity.setPrefLang("En");
        else
            user_OTPEntity.setPrefLang("Ar");

        // Titles are listed in id order 1 to 4 so they line up with getTitleId and getTitleName.
        // Both arrays read the same resources, which getString already resolves for the current
        // locale.
        String[]titles={getString(R.string.iam_mr), getString(R.string.iam_mres),
                getString(R.string.iam_miss), getString(R.string.iam_dr)};
        String[]titlesar={getString(R.string.iam_mr), getString(R.string.iam_mres),
                getString(R.string.iam_miss), getString(R.string.iam_dr)};

        ArrayAdapter<String> adapter = null;
        // For Arabic the dropdown drawable sits on the left and the text is right-aligned;
        // otherwise the drawable is on the right and the text left-aligned.
        if(RTA.getSharePrefrenceLocale(this).toLowerCase().equalsIgnoreCase("ar")) {


            title_chooser_container.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
            title_chooser_container.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            adapter = new  ArrayAdapter<String>(this,
                            android.R.layout.simple_dropdown_item_1line, titlesar);
        }


        else {


            title_chooser_container.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
            title_chooser_container.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            adapter = new  ArrayAdapter<String>(this,
                            android.R.layout.simple_dropdown_item_1line, titles);

        }



        title_chooser_container.setAdapter(adapter);

        // The stored title id is mapped back to its label. A missing id becomes "" and, like any
        // unknown id, shows the iam_mr label.
        title_chooser_container.setText(getTitleName(user != null && user.getTitle_id() != null ? user.getTitle_id() : ""));

        editEmailIcon = (ImageView) v.findViewById(R.id.edit_email_icon);
        editMobileIcon = (ImageView) v.findViewById(R.id.edit_mobile_icon);

        // Both popups are created with empty arguments. The new email or mobile enters this
        // activity through the public onUserEditEmail and onUserEditMobile methods, not through
        // these listeners.
        editEmailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeEmailPopup fragment = ChangeEmailPopup.newInstance("", "");
                fragment.show(getSupportFragmentManager(), "");
            }
        });
        editMobileIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeMobilePopup fragment = ChangeMobilePopup.newInstance("", "");
                fragment.show(getSupportFragmentManager(), "");
            }
        });


        save = (CustomFontTextView) v.findViewById(R.id.save);
        // Save sends title, names and nationality only (NO_NEED_FOR_OTP), so the current email and
        // mobile are re-sent unchanged. A visible nationality field adds nationality validation;
        // otherwise only the names are checked and the stored nationality id is sent.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(nationalityText.getVisibility() == View.VISIBLE){
                    if(isFirstnameLastnameValid() && isValidNationality()){
                        System.out.println("EditProfile_Activeity.onClick: try to update user profile");
                        updateUserProfile(NO_NEED_FOR_OTP);
                    }
                    else System.out.println("EditProfile_Activity.onClick : the user name or the nationality is invalid");
                }
                else{
                    if(isFirstnameLastnameValid()){
                        System.out.println("EditProfile_Activity.onClick: try to update user profile");
                        updateUserProfile(NO_NEED_FOR_OTP);
                    }
                }

            }
        });
        // Footer set-up failures are logged and ignored; onResume runs the same set-up again.
        try {
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Resets both name fields to the neutral style, then returns true only when both names are
     * non-empty and each passes StaticUtilities.validateText_english. Empty fields are marked red
     * with no popup. Filled fields that fail the check are marked red and explained in a single
     * popup.
     */
    private boolean isFirstnameLastnameValid() {

        boolean valid = false;

        boolean firstVoiliation = false, lastVoiliation = false;

        first_name.setBackgroundResource(R.drawable.textview_border_white_all_sides);
        first_name_title.setTextColor(Color.parseColor("#606060"));

        last_name.setBackgroundResource(R.drawable.textview_border_white_all_sides);
        last_name_title.setTextColor(Color.parseColor("#606060"));


        if (!last_name.getText().toString().isEmpty() && !first_name.getText().toString().isEmpty()) {// both name fields have a value


            if ((last_name.getText().toString().length() > 0 && !StaticUtilities.validateText_english(last_name.getText().toString()))) {

                lastVoiliation = true;
                last_name.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                last_name_title.setTextColor(Color.RED);

            }
            if ((first_name.getText().toString().length() > 0 && !StaticUtilities.validateText_english(first_name.getText().toString()))) {
                firstVoiliation = true;
                first_name.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                first_name_title.setTextColor(Color.RED);
            }


            if (!firstVoiliation && !lastVoiliation) {
                valid = true;
            } else {
                getResources().getString(R.string.please_enter_name);

                String violation;
                // The message names only the failing fields. If only the first name fails, it
                // reads please_enter, first_name, in_english; if both fail, the two names are
                // joined with the "and" string.
                if (firstVoiliation && lastVoiliation) {
                    violation = getResources().getString(R.string.please_enter) + " " + getResources().getString(R.string.first_name) + " " + getResources().getString(R.string.and) + " " + getString(R.string.last_name) + " " + getResources().getString(R.string.in_english);
                } else if (firstVoiliation) {
                    violation = getResources().getString(R.string.please_enter) + " " + getResources().getString(R.string.first_name) + " " + getResources().getString(R.string.in_english);
                } else {
                    violation = getResources().getString(R.string.please_enter) + " " + getString(R.string.last_name) + " " + getResources().getString(R.string.in_english);
                }

                PopUp.uiShowError_Portraite(EditProfile_Activity.this, getResources().getString(R.string.sorry), violation);

            }


        } else {
            // Each empty field is marked on its own, so one empty and one filled field highlights
            // only the empty one, and valid stays false.
            if (last_name.getText().toString().isEmpty()) {
                last_name.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                last_name_title.setTextColor(Color.RED);
            }
            if (first_name.getText().toString().isEmpty()) {
                first_name.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                first_name_title.setTextColor(Color.RED);
            }


        }


        return valid;
    }

    /**
     * Attaches live checks that recolour each name field after every edit. They use the same
     * empty-or-not-English rule as isFirstnameLastnameValid but never show a popup.
     */
    private void validation() {

        first_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {


                if (first_name.getText().toString().isEmpty() || !StaticUtilities.validateText_english(first_name.getText().toString())) {
                    first_name.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                    first_name_title.setTextColor(Color.RED);
                } else {
                    first_name.setBackgroundResource(R.drawable.textview_border_white_all_sides);
                    first_name_title.setTextColor(Color.parseColor("#606060"));
                }


            }
        });


        last_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {


                if (last_name.getText().toString().isEmpty() || !StaticUtilities.validateText_english(last_name.getText().toString())) {
                    last_name.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                    last_name_title.setTextColor(Color.RED);
                } else {
                    last_name.setBackgroundResource(R.drawable.textview_border_white_all_sides);
                    last_name_title.setTextColor(Color.parseColor("#606060"));
                }


            }
        });
    }

    /**
     * The shadow overlay shows while a popover opens and hides again in popoverViewDidDismiss.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("RTA_services.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("RTA_services.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("RTA_services.popoverViewWillDismiss");
    }

    /**
     * On dismissal all four header icons return to white, undoing the grey tint set by whichever
     * menu opened the popover. These icons are assigned only in the tablet branch of
     * Apply_tablet_View, which is also the only place popovers are created.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("RTA_services.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);

    }

    /**
     * Both drawers are closed on stop, so the activity returns with them shut.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();
    }

    /**
     * Back finishes this activity directly, bypassing the superclass handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Each of the four save and restore overrides re-applies the locale read from shared
     * preferences to the application context after the superclass call.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * RTA.Inforeground tracks visibility: it is cleared on pause and set again on start and
     * resume.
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
        // The footer is rebuilt on every resume as well as in onCreate; failures are logged.
        try {
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        RTA.Inforeground = true;
    }

    /**
     * Wires the notification drawer (left) and the menu drawer (right) together with the shadow,
     * then applies the tablet header. sub_notifmenu and sub_menu are looked up on the activity,
     * the other views on the inflated content.
     */
    private void initActivity() {

        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // The close strip is visible only while the left drawer is open: it is shown when that
        // drawer opens and hidden both here and in onDrawerClosed.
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
        // Opening the right menu shows the shadow and reports menuOpen(true); closing that drawer
        // reverses both in onDrawerClosed.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });
        // drawer open/close handling
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            // Analytics: opening the left drawer pushes a Notification event, and any other drawer
            // pushes a My Dashboards event.
            @Override
            public void onDrawerOpened(View drawerView) {
                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");

                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");

                }


            }

            @Override
            public void onDrawerClosed(View drawerView) {
                sub_close_noti.setVisibility(View.GONE);

                // After the notification drawer closes, the count is reloaded from the cache. A
                // non-empty list hides the empty placeholder and shows the counter and bubble with
                // its size; an empty list does the opposite. Any exception is only logged.
                if (drawerView.getId() == left_menu.getId()) {
                    {


                        System.out.println("push , not in the notification closed   .....");
                        try {
                            notification_entities = CashUtils.GetNotificatios();

                            if(notification_entities.size() >0 ){
                                empty_notif.setVisibility(View.GONE);
                            }
                            else{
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
                } else {
                    // Closing any drawer other than the left one reports the menu closed, hides
                    // the shadow and performs a click on main_menu.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();


                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        Apply_tablet_View();
    }

    /**
     * Phones are left unchanged. On tablets, four header buttons each open a PopoverView built
     * from popover_moreinfo with its own tag and size. Each button tints its icon grey and makes
     * this activity the delegate, so the dismiss callback restores the tint.
     */
    private void Apply_tablet_View() {
        if (!RTA.isTablet()) {
            System.out.println("RTA_services.Apply_tablet_View :  used is Mobile ");
        } else {
            System.out.println("RTA_services.Apply_tablet_View :  used is tablet ");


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
                    // The popover is anchored to the tapped view's frame inside the R.id.rel root.
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), EditProfile_Activity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));

                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(EditProfile_Activity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), EditProfile_Activity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));

                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(EditProfile_Activity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), EditProfile_Activity.this, RTA.getContext(), R.layout.popover_moreinfo);

                    // The personal popover uses a different height for logged-in users than for
                    // guests, chosen by RTA.loggedin.
                    if (RTA.loggedin)
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    else
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));


                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(EditProfile_Activity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), EditProfile_Activity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));

                    popoverView.setDelegate(EditProfile_Activity.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));


                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

        }
    }

    /**
     * Entry point for an email change. It stores newEmail, then sends an OTP through a new
     * RegisterModel, using user_OTPEntity with the new email and an empty mobile. On success the
     * OTP popup opens for OTP_EMAIL, and onActivityResult then either resends or verifies.
     */
    public void onUserEditEmail(String new_Email) {

        newEmail = new_Email;
        Log.d(TAG, "onUserEditEmail: "+newEmail);
        RegisterModel rm = new RegisterModel(EditProfile_Activity.this);

        rm.set_On_sendOTP_delegeate(new RegisterModel.On_sendOTP_delegeate() {
            @Override
            public void On_sendOTP_Success(OtpEntity entOtpEnity, Boolean Success) {
                Log.d(TAG, "onClick: to send register request . . . ");
                System.out.println("EditProfile_Activity.On_sendOTP_Success _OTP_ onSuccess");
                progressDialog.dismiss();
                // A response without res_cdata counts as an error even though the success callback
                // fired, because verifyOTP later needs that value.
                if (entOtpEnity != null && entOtpEnity.getRes_cdata() != null) {
                    System.out.println("EditProfile_Activity.On_sendOTP_Success _OTP_ : " + entOtpEnity.getRes_cdata());
                    user_OTPEntity = entOtpEnity;

                    String time = "";
                    try {
                        // The remaining time is res_remaining parsed as a number and passed to
                        // clockFormat. A null or non-numeric value falls back to "3" followed by
                        // the minutes suffix.
                        float t = Float.valueOf(user_OTPEntity.getRes_remaining());
                        time = StaticUtilities.clockFormat(EditProfile_Activity.this, t);

                    } catch (Exception ex) {
                        time = 3 + " " + getResources().getString(R.string._min_as_part_rest);
                    }

                    user_OTPEntity.getRes_remainingtries();

                    System.out.println("EditProfile_Activity.On_sendOTP_Success _OTP_ open OTP popup");

                    // The popup receives the title, an empty error and the whole OTP entity as
                    // JSON. Its body text is handed over through the static
                    // OTPgeneralPopUp.bodyText, which is set before the activity starts.
                    Intent otp = new Intent(EditProfile_Activity.this, OTPgeneralPopUp.class);
                    otp.putExtra("title", getString(R.string.email_verification_otp));
                    otp.putExtra("error", "");
                    Gson gson = new Gson();
                    String otpEntity_string = gson.toJson(user_OTPEntity);

                    otp.putExtra("otpEntity_string", otpEntity_string);


                    // The body is built in two passes: the first styles newEmail within the
                    // sentence, and the second styles the remaining-time text with colour #ee0000.
                    Spannable spannable0 = StaticUtilities.spannableString(EditProfile_Activity.this, getString(R.string.email_description_otp_change_email_1) + " " + newEmail + " " + getString(R.string.email_description_otp_change_email_2) + " " + time + " " + getString(R.string.email_description_otp_change_email_3), newEmail, true, false, null);


                    Spannable spannable1 = StaticUtilities.spannableString(EditProfile_Activity.this, spannable0, time, false, true, "#ee0000");
                    OTPgeneralPopUp.bodyText = spannable1;


                    startActivityForResult(otp, OTP_EMAIL);
                    overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                } else {
                    System.out.println("EditProfile_Activity.On_sendOTP_Success _OTP_ * ther is error");
                    // The server's message is shown only when res_success is explicitly false and
                    // both an error code and a non-empty message are present. Every other failed
                    // response shows the popup with an empty title and text.
                    if (entOtpEnity == null || entOtpEnity.getRes_success() == null || entOtpEnity.getRes_success() || entOtpEnity.getErrorCode() == null || entOtpEnity.getErrorMsg() == null || entOtpEnity.getErrorMsg().equalsIgnoreCase("")) {
                        System.out.println("EditProfile_Activity.On_sendOTP_Success _OTP_ * * ther is error");
                        PopUp.uiShowError_Portraite(EditProfile_Activity.this, "", "");
                    } else {
                        // the response carries the error message
                        PopUp.uiShowError_Portraite(EditProfile_Activity.this, getResources().getString(R.string.sorry), entOtpEnity.getErrorMsg());
                    }
                }
            }

            @Override
            public void On_sendOTP_Failure(String violation, String errorCode) {
                progressDialog.dismiss();
                // A missing or empty error code also gives the empty error popup.
                if (errorCode == null || errorCode.equalsIgnoreCase("")) {

                    System.out.println("EditProfile_Activity.On_sendOTP_Failure _OTP_ * *");
                    PopUp.uiShowError_Portraite(EditProfile_Activity.this, "", "");
                } else {
                    System.out.println("EditProfile_Activity.On_sendOTP_Failure _OTP_ : the ErrorCode = " + errorCode + " , and the violation  = " + violation);
                    // ERR-SO-B-10 is handled as a locked user: the violation text carries a lock
                    // end time, which is converted into remaining minutes for the userLocked
                    // message.
                    if (errorCode.equalsIgnoreCase("ERR-SO-B-10")) {
                        System.out.println("EditProfile_Activity.On_sendOTP_Failure _OTP_ ERR-SO-B-10");
                        try {
                            System.out.println("EditProfile_Activity.On_sendOTP_Failure locked 1");
                            String violationText = violation;
                            String timeobject = violationText.split("\\+")[0];//take the first part of the string that contains the lock time only
                            System.out.println("EditProfile_Activity.On_sendOTP_Failure locked 11 time = " + timeobject);
                            String[] time_arra = timeobject.split(" ");//take the last part 2017-11-23 09:40:53.230
                            // The timestamp is taken as the last space-separated token before the
                            // first "+". Its "T" separator is then replaced with a space so the
                            // text parses with the pattern yyyy-MM-dd HH:mm:ss.
                            String ttt = time_arra[time_arra.length - 1];
                            ttt = ttt.replace("T", " ");
                            Date d = StaticUtilities.convertStringToDate(ttt, "yyyy-MM-dd HH:mm:ss");

                            Calendar c1 = Calendar.getInstance();
                            Calendar current = Calendar.getInstance();
                            c1.setTime(d);
                            // toMinutes truncates toward zero, so a lock ending 14 minutes 59
                            // seconds from now shows 14. A lock time already past gives zero or a
                            // negative count.
                            long diffInMs = c1.getTimeInMillis() - current.getTimeInMillis();
                            long ssss = TimeUnit.MILLISECONDS.toMinutes(diffInMs);
                            System.out.println("MainActivity.onCreate ssss timeeee : " + ssss);
                            String Message = getResources().getString(R.string.userLocked) + " " + ssss + " " + getResources().getString(R.string._min_as_part_rest);
                            PopUp.uiShowError_Portraite(EditProfile_Activity.this, getResources().getString(R.string.sorry), Message);
                        } catch (Exception ex) {
                            // Any failure while splitting or parsing falls back to showing the raw
                            // violation text.
                            System.out.println("EditProfile_Activity.On_sendOTP_Failure locked 2");
                            ex.printStackTrace();
                            PopUp.uiShowError_Portraite(EditProfile_Activity.this, getResources().getString(R.string.sorry), violation);
                        }
                    } else {
                        System.out.println("EditProfile_Activity.On_sendOTP_Failure _OTP_ * another error code : " + errorCode);
                        PopUp.uiShowError_Portraite(EditProfile_Activity.this, getResources().getString(R.string.sorry), violation);
                    }
                }
            }
        });


        // current_otpObject refers to the same object as user_OTPEntity, not a copy. Setting the
        // email and clearing the mobile therefore changes the shared entity that later sends and
        // verifies use.
        OtpEntity current_otpObject = user_OTPEntity;
        current_otpObject.setEmailID(newEmail);
        current_otpObject.setMobileNbr("");

        // The request is sent only when the entity has a user id and using_mail set. The loader is
        // shown first and dismissed by whichever callback fires.
        if (current_otpObject != null && current_otpObject.getUserId() != null
                && current_otpObject.getUsing_mail() != null) {
            System.out.println("EditProfile_Activity.onUserEditEmail _OTP_ : otpEntity is NOT null and showing loader and sending the request");
            progressDialog.show();
            rm.sendOtp(current_otpObject);
        } else {
            System.out.println("EditProfile_Activity.onUserEditEmail _OTP_ : otpEntitiy is NULL");
            PopUp.uiShowError_Portraite(EditProfile_Activity.this, getResources().getString(R.string.sorry), getResources().getString(R.string.please_check));
        }


    }

    /**
     * Builds the full number as "971" + network code + local number. For example, "55" and
     * "7654321" give "971557654321", the same shape onCreate splits. The result goes to the
     * single-argument overload.
     */
    public void onUserEditMobile(String networkCode,String new_mobile_number) {

        newMobile = "971"+ networkCode + new_mobile_number;
        Log.d(TAG, "onUserEditMobile: "+newMobile);
        onUserEditMobile(newMobile);

    }

    /**
     * Mobile counterpart of onUserEditEmail, with the same send, popup and error handling. It uses
     * OTP_MOBILE and the mobile texts, and puts an empty email and the new number into the entity.
     */
    public void onUserEditMobile(String new_mobile_number) {

        newMobile = new_mobile_number;
        Log.d(TAG, "onUserEditMobile: "+newMobile);
        RegisterModel rm = new RegisterModel(EditProfile_Activity.this);

        rm.set_On_sendOTP_delegeate(new RegisterModel.On_sendOTP_delegeate() {
            @Override
            public void On_sendOTP_Success(OtpEntity entOtpEnity, Boolean Success) {
                Log.d(TAG, "onClick: to send register request . . . ");
                System.out.println("EditProfile_Activity.On_sendOTP_Success _OTP_ onSuccess");
                progressDialog.dismiss();
                if (entOtpEnity != null && entOtpEnity.getRes_cdata() != null) {
                    System.out.println("EditProfile_Activity.On_sendOTP_Success _OTP_ : " + entOtpEnity.getRes_cdata());
                    user_OTPEntity = entOtpEnity;

                    String time = "";
                    try {
                        float t = Float.valueOf(user_OTPEntity.getRes_remaining());
                        time = StaticUtilities.clockFormat(EditProfile_Activity.this, t);

                    } catch (Exception ex) {
                        time = 3 + " " + getResources().getString(R.string._min_as_part_rest);
                    }

                    user_OTPEntity.getRes_remainingtries();

                    System.out.println("EditProfile_Activity.On_sendOTP_Success _OTP_ open OTP popup");

                    Intent otp = new Intent(EditProfile_Activity.this, OTPgeneralPopUp.class);
                    otp.putExtra("title", getString(R.string.mobile_verification_otp));
                    otp.putExtra("error", "");
                    Gson gson = new Gson();
                    String otpEntity_string = gson.toJson(user_OTPEntity);

                    otp.putExtra("otpEntity_string", otpEntity_string);


                    Spannable spannable0 = StaticUtilities.spannableString(EditProfile_Activity.this, getString(R.string.mobile_edit_description_popup_1) + " " + newMobile + " " + getString(R.string.mobile_edit_description_popup_2) + " " + time + " " + getString(R.string.mobile_edit_description_popup_3), newMobile, true, false, null);


                    Spannable spannable1 = StaticUtilities.spannableString(EditProfile_Activity.this, spannable0, time, false, true, "#ee0000");
                    OTPgeneralPopUp.bodyText = spannable1;


                    startActivityForResult(otp, OTP_MOBILE);
                    overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                } else {
                    System.out.println("EditProfile_Activity.On_sendOTP_Success _OTP_ * ther is error");
                    if (entOtpEnity == null || entOtpEnity.getRes_success() == null || entOtpEnity.getRes_success() || entOtpEnity.getErrorCode() == null || entOtpEnity.getErrorMsg() == null || entOtpEnity.getErrorMsg().equalsIgnoreCase("")) {
                        System.out.println("EditProfile_Activity.On_sendOTP_Success _OTP_ * * ther is error");
                        PopUp.uiShowError_Portraite(EditProfile_Activity.this, "", "");
                    } else {
                        // the response carries the error message
                        PopUp.uiShowError_Portraite(EditProfile_Activity.this, getResources().getString(R.string.sorry), entOtpEnity.getErrorMsg());
                    }
                }
            }

            @Override
            public void On_sendOTP_Failure(String violation, String errorCode) {
                progressDialog.dismiss();
                if (errorCode == null || errorCode.equalsIgnoreCase("")) {

                    System.out.println("EditProfile_Activity.On_sendOTP_Failure _OTP_ * *");
                    PopUp.uiShowError_Portraite(EditProfile_Activity.this, "", "");
                } else {
                    System.out.println("EditProfile_Activity.On_sendOTP_Failure _OTP_ : the ErrorCode = " + errorCode + " , and the violation  = " + violation);
                    if (errorCode.equalsIgnoreCase("ERR-SO-B-10")) {
                        System.out.println("EditProfile_Activity.On_sendOTP_Failure _OTP_ ERR-SO-B-10");
                        try {
                            System.out.println("EditProfile_Activity.On_sendOTP_Failure locked 3");
                            String violationText = violation;
                            String timeobject = violationText.split("\\+")[0];//take the first part of the string that contains the lock time only
                            String[] time_arra = timeobject.split(" ");//take the last part "2017-11-23 09:40:53.230"
                            String ttt = time_arra[time_arra.length - 1];
                            ttt = ttt.replace("T", " ");
                            Date d = StaticUtilities.convertStringToDate(ttt, "yyyy-MM-dd HH:mm:ss");

                            Calendar c1 = Calendar.getInstance();
                            Calendar current = Calendar.getInstance();
                            c1.setTime(d);
                            long diffInMs = c1.getTimeInMillis() - current.getTimeInMillis();
                            long ssss = TimeUnit.MILLISECONDS.toMinutes(diffInMs);
                            String Message = getResources().getString(R.string.userLocked) + " " + ssss + " " + getResources().getString(R.string._min_as_part_rest);
                            PopUp.uiShowError_Portraite(EditProfile_Activity.this, getResources().getString(R.string.sorry), Message);
                        } catch (Exception ex) {
                            System.out.println("EditProfile_Activity.On_sendOTP_Failure locked 4");
                            ex.printStackTrace();
                            PopUp.uiShowError_Portraite(EditProfile_Activity.this, getResources().getString(R.string.sorry), violation);
                        }
                    } else {
                        System.out.println("EditProfile_Activity.On_sendOTP_Failure _OTP_ * another error code : " + errorCode);
                        PopUp.uiShowError_Portraite(EditProfile_Activity.this, getResources().getString(R.string.sorry), violation);
                    }
                }
            }
        });
        Intent otp = new Intent(EditProfile_Activity.this, OTPgeneralPopUp.class);
        otp.putExtra("title", getString(R.string.mobile_verification_otp));


        // Same shared-object rule as the email path: the entity's email is cleared and its mobile
        // replaced in place before sending.
        OtpEntity current_otpObject = user_OTPEntity;
        current_otpObject.setEmailID("");
        current_otpObject.setMobileNbr(newMobile);


        if (current_otpObject != null && current_otpObject.getUserId() != null
                && current_otpObject.getUsing_mail() != null) {
            System.out.println("EditProfile_Activity.onUserEditEmail _OTP_ : otpEntity is NOT null and showing loader and sending the request");
            progressDialog.show();
            rm.sendOtp(current_otpObject);
        } else {
            System.out.println("EditProfile_Activity.onUserEditEmail _OTP_ : otpEntitiy is NULL");
            PopUp.uiShowError_Portraite(EditProfile_Activity.this, getResources().getString(R.string.sorry), getResources().getString(R.string.please_check));
        }


    }

    /**
     * Only RESULT_OK results are handled. A "resend" extra repeats the send for the pending
     * newEmail or newMobile; otherwise the "OTP" extra is verified with the matching update type.
     * Any other result code does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == OTP_EMAIL){
                if (data.hasExtra("resend")) {
                    onUserEditEmail(newEmail);
                } else {
                    Log.d(TAG, "onActivityResult: OTP_EMAIL received");
                    verifyOTP(UPDATE_EMAIL,data.getStringExtra("OTP"));
                    System.out.println("EditProfile_Activity.onActivityResult _OTP_ here to send OTP verify request");
                }
            }else if (requestCode== OTP_MOBILE){
                if (data.hasExtra("resend")) {
                    onUserEditMobile(newMobile);
                } else {
                    Log.d(TAG, "onActivityResult: OTP_MOBILE received");
                    verifyOTP(UPDATE_MOBILE,data.getStringExtra("OTP"));
                }


            }

        }
    }

    /**
     * Verifies the code against the latest user_OTPEntity, using the user id and res_cdata from
     * the last successful send. A valid code triggers updateUserProfile with the given type. A
     * rejected code with a known error reopens the OTP popup with an error text so the user can
     * retry or resend.
     */
    private void verifyOTP( final String updateType , String OTP) {
        String otp=OTP;
        RegisterModel model=new RegisterModel(EditProfile_Activity.this);
        model.set_On_otpVerification_delegate(new RegisterModel.On_OTPVerification_delegate() {
            @Override
            public void On_otpVerify_Success(Boolean valid, String ErrorCode) {
                progressDialog.dismiss();
                if(valid){
                    System.out.println("EditProfile_Activity.On_otpVerify_Success _OTP_ *SUCCESS* and ready to send update request");
                    updateUserProfile(updateType);
                }else if(ErrorCode.equalsIgnoreCase("") || ErrorCode.equalsIgnoreCase("-2")) {
                    // Empty or "-2" codes end here; ShowErrorMessage only logs, so nothing is
                    // shown on screen.
                    System.out.println("EditProfile_Activity.On_otpVerify_Success _OTP_  1");
                    ShowErrorMessage("");
                }
                else {
                    System.out.println("EditProfile_Activity.On_otpVerify_Success _OTP_  2 ");
                    String ErrorMsg="";
                    // Known codes map to localised messages. An unrecognised code leaves ErrorMsg
                    // empty, and the popup reopens with no error text.
                    if(ErrorCode.equalsIgnoreCase("ERR-VO-B-10")){
                        System.out.println("EditProfile_Activity.On_otpVerify_Success error _OTP_  : ERR-VO-B-10");
                        ErrorMsg=getString(R.string.otp_in_the_request_is_not_the_last_otp_generated_by_user);
                    } else if(ErrorCode.equalsIgnoreCase("ERR-VO-B-11")){
                        System.out.println("EditProfile_Activity.On_otpVerify_Success error _OTP_  : ERR-VO-B-11");
                        ErrorMsg=getString(R.string.OTP_already_used_by_user);

                    } else if(ErrorCode.equalsIgnoreCase("ERR-VO-B-12")){
                        System.out.println("EditProfile_Activity.On_otpVerify_Success error _OTP_  :ERR-VO-B-12");
                        ErrorMsg=getString(R.string.OTP_already_expired);

                    } else if(ErrorCode.equalsIgnoreCase("") ){
                        System.out.println("EditProfile_Activity.On_otpVerify_Success _OTP_  UNON error");
                        ErrorMsg="";

                    }
                    // The remaining time is recomputed from the stored entity, with the same
                    // 3-minute fallback as the send path.
                    String time_d;
                    try {
                        float t=Float.valueOf(user_OTPEntity.getRes_remaining());
                        time_d= StaticUtilities.clockFormat(EditProfile_Activity.this,t);
                    } catch (Exception ex) {
                        time_d = 3 + " " + getResources().getString(R.string._min_as_part_rest);
                    }
                    String remain=time_d;
                    final String error=ErrorMsg;
                    user_OTPEntity.getRes_remainingtries();
                    System.out.println("EditProfile_Activity.On_sendOTP_Success _OTP_ open OTP popup");
                    Intent otp = new Intent(EditProfile_Activity.this, OTPgeneralPopUp.class);
                    otp.putExtra("error",error);
                    Gson gson=new Gson();
                    String otpEntity_string=gson.toJson(user_OTPEntity);
                    otp.putExtra("otpEntity_string", otpEntity_string);



                    // The popup is reopened with the original request code, so its result comes
                    // back through the same onActivityResult branch. A type other than email or
                    // mobile opens nothing.
                    if(updateType.equalsIgnoreCase(UPDATE_EMAIL)) {
                        otp.putExtra("title", getString(R.string.email_verification_otp));
                        Spannable spannable0=StaticUtilities.spannableString(EditProfile_Activity.this,getString(R.string.email_description_otp_change_email_1)+" "+newEmail+" "+getString(R.string.email_description_otp_change_email_2)+" "+remain+" "+ getString(R.string.email_description_otp_change_email_3),newEmail,true,false,null);


                        Spannable spannable1 = StaticUtilities.spannableString(EditProfile_Activity.this,spannable0,remain,false,true,"#ee0000");
                        OTPgeneralPopUp.bodyText=spannable1;

                        startActivityForResult(otp, OTP_EMAIL);
                        overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                    }else if(updateType.equalsIgnoreCase(UPDATE_MOBILE)){
                        otp.putExtra("title", getString(R.string.mobile_verification_otp));
                        Spannable spannable0 = StaticUtilities.spannableString(EditProfile_Activity.this,getString(R.string.mobile_edit_description_popup_1)+" "+newMobile+" "+getString(R.string.mobile_edit_description_popup_2)+" "+remain+" "+ getString(R.string.mobile_edit_description_popup_3),newMobile,true,false,null);


                        Spannable spannable1 = StaticUtilities.spannableString(EditProfile_Activity.this,spannable0,remain,false,true,"#ee0000");
                        OTPgeneralPopUp.bodyText=spannable1;

                        startActivityForResult(otp, OTP_MOBILE);
                        overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                    }

                }
            }

            @Override
            public void On_otpVerify_Failure(String Violation) {
                // A failed verification request dismisses the loader and passes its violation to
                // ShowErrorMessage, which only logs it; the user stays on this screen.
                progressDialog.dismiss();
                System.out.println("Verify : MainActivity.On_otpVerify_Failure");
                ShowErrorMessage(Violation);
            }
        });


        // The loader is shown before the request, and each verification callback dismisses it.
        progressDialog.show();
        model.verifyOTP(user_OTPEntity.getUserId(), otp, user_OTPEntity.getRes_cdata());
    }

    /**
     * Builds a UserRegisterdata from the form and the cached user, then sends it; type decides
     * whether newEmail or newMobile replaces the stored value. On success the same values go into
     * the default SharedPreferences, applied once at the end of the success branch.
     */
    private void updateUserProfile(final String type) {
        RegisterModel updateUserProfile_model = new RegisterModel(EditProfile_Activity.this);
        updateUserProfile_model.set_On_updateUserProfile_delegate(new RegisterModel.On_updateUserProfile_delegate() {
            @Override
            public void On_updateUserProfile_delegate_success(Boolean valid, String ErrorCode) {
                progressDialog.dismiss();
                boolean send_Request_to_moh=false;
                // A non-valid result shows the ErrorCode text itself as the popup message, and
                // nothing is saved.
                if(valid ) {
                    System.out.println("EditProfile_Activity.On_updateUserProfile_delegate_success 1");

                    final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(EditProfile_Activity.this);

                    final SharedPreferences.Editor editor 	  = settings.edit();

                    // The title is saved as its id through getTitleId. The English and Arabic name
                    // keys both receive the text of the English fields.
                    editor.putString("title_id", getTitleId(title_chooser_container.getText().toString().trim()));
                    editor.putString("userName_en", first_name.getText().toString());
                    editor.putString("lastName_en", last_name.getText().toString());
                    editor.putString("first_name_ar",first_name.getText().toString());
                    editor.putString("last_name_ar", last_name.getText().toString());

                    try{
                        // runOnUiThread runs the action immediately when called on the UI thread
                        // and posts it otherwise. Nationality keys are added only when the
                        // nationality field is visible, using the values left by the last
                        // getNationalityId match.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if(nationalityText.getVisibility() == View.VISIBLE){
                                    editor.putString("nationality_id", NationalityID);
                                    editor.putString("nationality_en", NationalityEn);
                                    editor.putString("nationality_ar", NationalityAr);
                                    System.out.println("EditProfile_Activity.run : here the nationality is shown and data is set .. ");
                                }
                                else{
                                    System.out.println("EditProfile_Activity.run : here the nationality is not visible");
                                }
                            }
                        });
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }





                    System.out.println("EditProfile_Activity.On_updateUserProfile_delegate_success , _OTP_ and not, update is success");
                    // For an email update, the local user, the label and the preferences get
                    // newEmail. The edit icon then shows a green check for 5000 ms before
                    // reverting.
                    if(type.equalsIgnoreCase(UPDATE_EMAIL)){

                        editor.putString("mail", newEmail);
                        user.setMail(newEmail);
                        email.setText(newEmail);
                        try{
                            // new Handler() binds to the calling thread's Looper, which runs the
                            // revert. If creating it throws, the check is still shown but never
                            // reverted.
                            Handler h =new Handler();
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    editEmailIcon.setImageDrawable(ContextCompat.getDrawable(EditProfile_Activity.this, R.drawable.editprofile));
                                }
                            },5000);

                            editEmailIcon.setImageDrawable(ContextCompat.getDrawable(EditProfile_Activity.this,R.drawable.green_check));
                        }catch (Exception ex){
                            ex.printStackTrace();
                            editEmailIcon.setImageDrawable(ContextCompat.getDrawable(EditProfile_Activity.this,R.drawable.green_check));
                        }


                    }else if(type.equalsIgnoreCase(UPDATE_MOBILE)){

                        // A mobile update stores newMobile and re-splits it for display, for
                        // example "971557654321" into "55" and "7654321". It also flags the
                        // parking relink below.
                        editor.putString("mobile", newMobile);
                        user.setMobile(newMobile);

                        String networkPrefix = newMobile.substring(3, 5);
                        prefix_number.setText(networkPrefix);
                        mobile.setText(newMobile.substring(5));
                        send_Request_to_moh=true;
                        try{
                            Handler h =new Handler();
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    editMobileIcon.setImageDrawable(ContextCompat.getDrawable(EditProfile_Activity.this, R.drawable.editprofile));
                                }
                            },5000);

                            editMobileIcon.setImageDrawable(ContextCompat.getDrawable(EditProfile_Activity.this,R.drawable.green_check));
                        }catch (Exception ex){
                            ex.printStackTrace();
                            editMobileIcon.setImageDrawable(ContextCompat.getDrawable(EditProfile_Activity.this,R.drawable.green_check));
                        }


                    }

                    if (send_Request_to_moh) {
                        // a changed mobile number is linked to the parking account again
                        try{
                            System.out.println("Link_parking , the user mobile number is : "+user.getMobile());
                            // linkRtaUser runs first. On success, its linkage id is passed with
                            // the cached user's id to setUserOtherAccountPortal, and only a true
                            // result from that call stores the linkage id and shows the success
                            // popup. Every failure still reports the profile update as done but
                            // the link as not made.
                            LinkParkingModel model=new LinkParkingModel(EditProfile_Activity.this);
                            model.setLinkParkingAccount_delegate(new LinkParkingModel.LinkParkingAccount_delegate() {
                                @Override
                                public void On_LinkRTAuser_success(Boolean success, String linkageid) {
                                    System.out.println("link_parking , On_LinkRTAuser_success : "+success);
                                    if(success){
                                        SetParkingAccountsModel model=new SetParkingAccountsModel(EditProfile_Activity.this);
                                        model.set_OnSetParkingAccount(new SetParkingAccountsModel.OnSetParkingAccount() {
                                            @Override
                                            public void OnSetParkingAccount_success(Boolean success) {
                                                progressDialog.dismiss() ;
                                                // A null result gets the failure message with the
                                                // extra "but" phrase; false gets it without that
                                                // phrase.
                                                if(success == null) {
                                                    PopUp.uiShowError_Portraite(EditProfile_Activity.this, getResources().getString(R.string.sorry), getResources().getString(R.string.successpass) + ", " + getResources().getString(R.string.but) + getResources().getString(R.string.notAbletolink));
                                                }
                                                else if(success){
                                                    CashUtils.AddLinkageId(linkageid);
                                                    PopUp.uiShowError_Portraite(EditProfile_Activity.this, getString(R.string.congrade_payment), getResources().getString(R.string.successpass));
                                                }else {
                                                    PopUp.uiShowError_Portraite(EditProfile_Activity.this, getResources().getString(R.string.sorry), getResources().getString(R.string.successpass) + ", " + getResources().getString(R.string.notAbletolink));
                                                }
                                            }

                                            @Override
                                            public void OnSetParkingAccount_failure(String Error) {
                                                progressDialog.dismiss() ;
                                                assert Error != null;
                                                System.out.println("Tablet_Profile_menu.OnSetParkingAccount_failure : the error"+Error);
                                                PopUp.uiShowError_Portraite(EditProfile_Activity.this, getResources().getString(R.string.sorry), getResources().getString(R.string.successpass) + ", " + getResources().getString(R.string.notAbletolink));
                                            }
                                        });
                                        // This local user is read from the cache and hides the
                                        // field of the same name. A missing user id or an empty
                                        // linkage id skips the call and shows the link failure.
                                        User user= CashUtils.GetUser();
                                        if (user != null && user.getUser_id() != null && linkageid != null && linkageid.length() > 0) {
                                            model.setUserOtherAccountPortal(user.getUser_id(), linkageid);
                                        } else {
                                            progressDialog.dismiss() ;
                                            PopUp.uiShowError_Portraite(EditProfile_Activity.this, getResources().getString(R.string.sorry), getResources().getString(R.string.successpass) + ", " + getResources().getString(R.string.notAbletolink));
                                        }
                                    }else{
                                        progressDialog.dismiss() ;
                                        PopUp.uiShowError_Portraite(EditProfile_Activity.this, getResources().getString(R.string.sorry), getResources().getString(R.string.successpass) + ", " + getResources().getString(R.string.notAbletolink));
                                    }
                                }

                                @Override
                                public void On_LinkRTAuser_failure(String error) {
                                    System.out.println("link_parking , On_LinkRTAuser_failure : "+error);
                                    progressDialog.dismiss() ;
                                    PopUp.uiShowError_Portraite(EditProfile_Activity.this, getResources().getString(R.string.sorry), getResources().getString(R.string.successpass) + ", " + getResources().getString(R.string.notAbletolink));
                                }
                            });progressDialog.show();
                            // The loader is shown again just before linkRtaUser because the update
                            // callback already dismissed it; each link outcome dismisses it.
                            model.linkRtaUser(user);
                        }catch (Exception ex){
                            // A thrown exception only dismisses the loader if it is still showing,
                            // with no popup.
                            ex.printStackTrace();
                            if(progressDialog.isShowing())
                                progressDialog.dismiss() ;
                        }
                    } else {
                        // Updates without a mobile change end with a non-cancelable confirmation
                        // dialog whose OK button only dismisses it.
                        final OTPTimeOutDialogPopup fragment =OTPTimeOutDialogPopup.newInstance();
                        fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.Title, getString(R.string.confirmation_nol));
                        fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.Description, getString(R.string.successpass));
                        fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.OK, getString(R.string.ok));
                        fragment.addOkClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                fragment.dismiss();
                            }
                        });
                        fragment.setCancelable(false);
                        try {
                            fragment.show(getSupportFragmentManager(), "");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }


                    // apply stores the keys put so far in the in-memory preferences at once and
                    // writes them to disk in the background.
                    editor.apply();
                }else{
                    System.out.println("EditProfile_Activity.On_updateUserProfile_delegate_success !!! it is not Valid errorCode is: "+ErrorCode);
                    PopUp.uiShowError_Portraite(EditProfile_Activity.this, getResources().getString(R.string.sorry), ErrorCode);
                }
            }

            @Override
            public void On_updateUserProfile_delegate_failure(String Violation) {
                // Transport failure shows a popup with an empty title and text; the violation is
                // only logged.
                progressDialog.dismiss();
                System.out.println("EditProfile_Activity.On_updateUserProfile_delegate_failure  Violation: "+Violation);
                PopUp.uiShowError_Portraite(EditProfile_Activity.this, "", "");
            }
        });

        // The loader is shown before the request is even built, and both delegate callbacks
        // dismiss it.
        progressDialog.show();
        System.out.println("EditProfile_Activity.updateUserProfile show loader and create object");
        UserRegisterdata userRegisterdata = new UserRegisterdata();
        // getTitleId returns null for text that matches no title, and that null is what gets sent.
        userRegisterdata.setTitle(getTitleId(title_chooser_container.getText().toString().trim()));
        userRegisterdata.setFisrtName(first_name.getText().toString());
        userRegisterdata.setLastName(last_name.getText().toString());

        // The nationality sent is the typed name's id when the field is visible and the name is
        // known, otherwise the user's stored id; any exception also falls back to the stored id.
        // getNationalityId also refreshes the Nationality* fields used on success.
        try{
            if(nationalityText.getVisibility() == View.VISIBLE){
                String Nationality = nationalityText.getText().toString().trim();
                NationatiltyId = getNationalityId(Nationality);
                if (NationatiltyId != null) {
                    userRegisterdata.setNationality(NationatiltyId);
                }else
                    userRegisterdata.setNationality(user.getNationality_id());
            }
            else{
                userRegisterdata.setNationality(user.getNationality_id());
            }
        }catch (Exception ex){
            userRegisterdata.setNationality(user.getNationality_id());
            ex.printStackTrace();
        }

        // Only the update type being confirmed swaps in the new value; NO_NEED_FOR_OTP keeps both
        // stored contact values.
        if(type.equalsIgnoreCase(UPDATE_MOBILE))
            userRegisterdata.setMobileNo(newMobile);
        else
            userRegisterdata.setMobileNo(user.getMobile());

        userRegisterdata.setUserId(user.getUser_id());

        // Preferred language: null or "en" gives English, "ar" gives Arabic, and any other value
        // English (for example "fr" gives English). The same block runs again after the email is
        // set, with the same result.
        if (user.getPreferred_language() != null && !user.getPreferred_language().equalsIgnoreCase("en")) {
            if (user.getPreferred_language() != null && !user.getPreferred_language().equalsIgnoreCase("ar")) {
                userRegisterdata.setPrefLanguage("English");
            } else {
                userRegisterdata.setPrefLanguage("Arabic");
            }
        } else {
            userRegisterdata.setPrefLanguage("English");
        }

        userRegisterdata.setPrefComm(user.getPreferred_communication());

        if(type.equalsIgnoreCase(UPDATE_EMAIL))
            userRegisterdata.setEmail(newEmail);
        else
            userRegisterdata.setEmail(user.getMail());

        if (user.getPreferred_language() != null && !user.getPreferred_language().equalsIgnoreCase("en")) {
            if (user.getPreferred_language() != null && !user.getPreferred_language().equalsIgnoreCase("ar")) {
                userRegisterdata.setPrefLanguage("English");
            } else {
                userRegisterdata.setPrefLanguage("Arabic");
            }
        } else {
            userRegisterdata.setPrefLanguage("English");
        }

        updateUserProfile_model.updateUserProfile(userRegisterdata);

    }

    /**
     * Logs the message only; callers get no on-screen feedback from it.
     */
    private void ShowErrorMessage(String errorMsg) {
        System.out.println("EditProfile_Activity.ShowErrorMessage: _OTP_ "+errorMsg);


    }

    /**
     * Maps a title label to its id by case-insensitive comparison with the current localised
     * strings: iam_mr "1", iam_mres "2", iam_miss "3", iam_dr "4". Any other text, including "",
     * gives null.
     */
    private String getTitleId(String titleSttr) {

        return titleSttr.equalsIgnoreCase(getString(R.string.iam_mr)) ? "1" : titleSttr.equalsIgnoreCase(getString(R.string.iam_mres)) ? "2" :
                        titleSttr.equalsIgnoreCase(getString(R.string.iam_miss)) ? "3" :
                                        titleSttr.equalsIgnoreCase(getString(R.string.iam_dr)) ? "4" : null;
    }

    /**
     * Inverse of getTitleId. Unknown ids, "" included, fall back to the iam_mr label. The argument
     * must be non-null, which is why onCreate substitutes "" for a missing title id.
     */
    private String getTitleName(String titleId){
        return titleId.equalsIgnoreCase("1") ? getString(R.string.iam_mr) :
                        titleId.equalsIgnoreCase("2") ? getString(R.string.iam_mres) :
                        titleId.equalsIgnoreCase("3") ? getString(R.string.iam_miss) :
                        titleId.equalsIgnoreCase("4") ? getString(R.string.iam_dr) :
                        getString(R.string.iam_mr);

    }
    /**
     * Reads the whole iam_nationality.json asset as UTF-8 and returns it, or null after an
     * IOException. The buffer is sized from available() and filled by one read call.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = RTA.getContext().getAssets().open("iam_nationality.json");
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

    /**
     * Parses the asset into IAMnationality entries, each needing DISPLAYNAME, DISPLAYNAMEAR and
     * NATIONALITYID. A JSONException stops parsing, keeps the entries read so far and skips the
     * sort and the adapter. Otherwise the list is sorted with NationalityComperator (false for the
     * Arabic locale, true for the rest) and attached to the autocomplete.
     */
    private void initNationalityData() {
        try {
            System.out.println("RegistrationSecondStepFragment.initNationalityData : here to iniate the nationality string ");
            allNationalities = new ArrayList<IAMnationality>();

            JSONArray countries = new JSONArray(loadJSONFromAsset());
            for (int i = 0; i < countries.length(); i++) {
                JSONObject country = countries.getJSONObject(i);
                IAMnationality temp = new IAMnationality();

                temp.setDISPLAYNAME(country.getString("DISPLAYNAME"));
                temp.setDISPLAYNAMEAR(country.getString("DISPLAYNAMEAR"));
                temp.setNATIONALITYID(country.getString("NATIONALITYID"));
                allNationalities.add(temp);

            }

            System.out.println("RegistrationSecondStepFragment.initNationalityData: the size of all nationality items = " + allNationalities);

            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                Collections.sort(allNationalities, new NationalityComperator(false));

            } else {
                Collections.sort(allNationalities, new NationalityComperator(true));

            }

            nationalityText.setAdapter(new ArrayAdapter<IAMnationality>(getApplicationContext(), R.layout.nationality_item, allNationalities));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dropdown opens whenever focus changes (gained or lost), when the nationality label
        // is tapped, and before each text change. Failures to show it are logged.
        nationalityText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    nationalityText.showDropDown();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        nationality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nationalityText.showDropDown();
            }
        });

        nationalityText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                try {
                    nationalityText.showDropDown();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * True only when the trimmed text matches a known English or Arabic name. An empty or
     * unmatched entry turns the field red; a value of only spaces passes the length check but
     * fails the match. A call also updates the Nationality* fields through getNationalityId.
     */
    public boolean isValidNationality() {
        boolean valid = false;

        nationalityText.setBackgroundResource(R.drawable.roundedallsides_hares);

        if (nationalityText.getText().toString().length() > 0) {
            String Nationality = nationalityText.getText().toString().trim();
            String NationatiltyId = getNationalityId(Nationality);
            if (NationatiltyId != null) {
                nationalityText.setBackgroundResource(R.drawable.roundedallsides_hares);

                valid = true;
            } else {

                nationalityText.setBackgroundResource(R.drawable.roundedallsides_hares_red);
            }
        } else {

            nationalityText.setBackgroundResource(R.drawable.roundedallsides_hares_red);
        }

        return valid;
    }

    /**
     * Linear, case-insensitive search over both name columns. The first match returns its id and
     * records its English name, Arabic name and id in the fields. No match, or a list that was
     * never created, returns null and leaves those fields as they were.
     */
    @Nullable
    private String getNationalityId(String nationality) {

        if (allNationalities != null) {
            for (int i = 0; i < allNationalities.size(); i++) {

                if (nationality.equalsIgnoreCase(allNationalities.get(i).getDISPLAYNAME()) || nationality.equalsIgnoreCase(allNationalities.get(i).getDISPLAYNAMEAR())) {
                    NationalityEn = allNationalities.get(i).getDISPLAYNAME();
                    NationalityAr = allNationalities.get(i).getDISPLAYNAMEAR();
                    NationalityID = allNationalities.get(i).getNATIONALITYID();
                    return allNationalities.get(i).getNATIONALITYID();
                }

            }
        } else {
            return null;
        }
        return null;
    }


}
