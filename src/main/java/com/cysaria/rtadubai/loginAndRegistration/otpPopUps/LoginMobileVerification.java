/*
 * Runs a screen where the user confirms a mobile number by typing a four-digit one-time code.
 * onCreate parses an OtpEntity and a UserRegisterdata from JSON intent extras, binds the views and
 * calls fillForm_for_Mobile, which shows the remaining time, starts TimerService and wires the
 * change-number and resend buttons. Verify sends the four digits through RegisterModel.verifyOTP;
 * on success CallUpdateUserProfile sends a profile built from the cached temp user and, if that
 * succeeds, migrates that user and relaunches the app. Countdown ticks arrive as broadcasts
 * registered in onResume and unregistered in onPause, and a tick of "00:00:00" opens a timeout
 * dialog that can resend the code. CurrentOtp, timerService and the flags userVerified,
 * updatedSuccess and updatedMobileNumber are shared by every handler.
 */
package com.cysaria.rtadubai.loginAndRegistration.otpPopUps;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.iamServices.OtpEntity;
import com.cysaria.rtadubai.backend.Entity.iamServices.UserRegisterdata;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.MadinatiForm;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Model.register.RegisterModel;
import com.cysaria.rtadubai.loginAndRegistration.login.ProfilePaser;
import com.cysaria.rtadubai.loginAndRegistration.otpPopUps.utils.TimerService;
import com.cysaria.rtadubai.loginAndRegistration.registration.registrationUtilities.StaticUtilities;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * A FragmentActivity, so it can show OTPTimeOutDialogPopup through getSupportFragmentManager();
 * all network work goes through RegisterModel delegates, which call back into this class.
 */
public class LoginMobileVerification extends FragmentActivity {


    /**
     * View references bound by findViews2() and findViewss() after setContentView. Both locale
     * layouts are looked up with the same ids, so each id must exist in both.
     */
    private CustomFontTextView poup_mobile_noteThat, changeMobileNumber, mobile_number_will_TxtView, saveNewMobile, code, mobileNumberTextView, remaining_time_center_text;
    private LinearLayout forth_bottons_linear, second_bottons_linear, main_bottons_linear, third_bottons_linear;
    private CustomFontTextView title, cancel_button, setting_button, register_button, verify_button, login_button, register, Link, Link_traffic, cancel_11, description;
    private TextView otp_view_intro, otp_view_please_enter_otp, otp_view_resn, cannot_resnd_more_text, error_textView;
    private TextView textStart4, text_start, textStart42;

    private ImageView red_arm, clock_bg;
    private RelativeLayout main_container, body, one_container, resend_otp_rel, two_container, three_container, four_container, opt_changeMobileNumberRel, message_container, parent_view;
    private RelativeLayout rela__1, otp_view_1, opt_veritfication, relative_text, rel__2, doNot_show_relative, rela4, rela__3, changeUserMobileNumberRelative;

    private CustomFontTextView otp_view_Time_remaining, otp_view_Time_remaining_hint, otp_view_intro_1;
    /**
     * One dialog shared by verify, resend, send and profile update; every delegate callback
     * dismisses it before acting on the result.
     */
    ProgressDialog progressDialog;

    /**
     * Parsed from the "registeration_form" extra. fillForm_for_Mobile writes the 971-prefixed
     * number into it, and CallUpdateUserProfile replaces it with an empty instance before building
     * its own request object.
     */
    private UserRegisterdata userRegisterdata;
    private FrameLayout network_frame;
    /**
     * Dropdown of network prefixes; its text is the middle part of a new mobile number built in
     * the saveNewMobile handler.
     */
    private BetterSpinner network_txt;
    /**
     * one to four each hold one digit of the code and are concatenated in order on verify; number
     * holds the remaining digits of a new mobile number.
     */
    private EditText one, two, three, four, number;
    Boolean ForFirstMobileVerification = false;
    private ImageView one_imageView, two_imageView, three_imageView, four_imageView;
    private View inner_shadow, inner_shadoww2;

    /**
     * The current OTP session: getUserId() and getRes_cdata() go to verifyOTP, getRes_remaining()
     * drives the countdown and getMobileNbr() the shown number. It is null when the extra is
     * missing, and it is replaced whenever a send returns an entity with res_cdata.
     */
    OtpEntity CurrentOtp;

    /**
     * Holds the service Intent only after fillForm_for_Mobile() has an OTP. When the intent had no
     * OTP it stays null, and the cancel, settings and back handlers then skip stopService.
     */
    Intent timerService;

    /**
     * Set true once the code is verified. CallUpdateUserProfile sends updatedMobileNumber only
     * while this is true and that number is non-empty; saving a new number resets it to false.
     */
    private boolean updatedSuccess = false;
    /**
     * Built as "971" + prefix + digits, e.g. "971" + "55" + "1234567" gives "971551234567". Empty
     * until the change-number form is saved.
     */
    private String updatedMobileNumber = "";
    /**
     * Once true, a later verify tap skips verifyOTP and goes straight to CallUpdateUserProfile, so
     * a failed profile update can be retried without checking the code again.
     */
    private Boolean userVerified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception from super.onCreate is swallowed and setup continues.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {

        }

        // The stored locale picks the layout: "ar" (any case) gives the Arabic layout, and any
        // other value gives the default one.
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
            setContentView(R.layout.activity_login_otp_popup_ar);
        } else {
            setContentView(R.layout.activity_login_otp_popup);
        }
        findViews2();

        progressDialog = CustomProgressDialog.ctor(LoginMobileVerification.this);

        Gson gson = new Gson();
        // Gson returns null for a null string, so a missing extra leaves CurrentOtp null; the
        // verify and resend paths check for that.
        String otpEntity_stringGson = getIntent().getStringExtra("otpEntity_string");
        CurrentOtp = gson.fromJson(otpEntity_stringGson, OtpEntity.class);

        String registerationGson = getIntent().getStringExtra("registeration_form");
        userRegisterdata = gson.fromJson(registerationGson, UserRegisterdata.class);

        network_txt = (BetterSpinner) findViewById(R.id.network_txt);
        network_txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
        network_txt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // The only prefixes offered in the dropdown; the change-number handler preselects "50".
        String[] codes = {"50", "52", "54", "55", "56", "58"};
        ArrayAdapter<String> networkKeyAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, codes);
        network_txt.setAdapter(networkKeyAdapter);

        // Must run before fillForm_for_Mobile and the listeners below, because they use red_arm,
        // otp_view_1, cancel_button, setting_button and verify_button bound there.
        findViewss();
        ForFirstMobileVerification = true;
        fillForm_for_Mobile();

        // parent_view and inner_shadow are bound only here, after fillForm_for_Mobile; onResume,
        // updateGUI, onBackPressed and the timeout dialog depend on them.
        parent_view = (RelativeLayout) findViewById(R.id.parent_view);
        inner_shadow = findViewById(R.id.inner_shadoww2);
        // Adds a colon to the hint label once per onCreate.
        otp_view_Time_remaining_hint.append(":");

        // Cancel and settings behave the same: stop the countdown service if fillForm_for_Mobile
        // started one, then close with the slide-down animation.
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timerService != null)
                    stopService(timerService);
                LoginMobileVerification.this.finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });

        setting_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timerService != null)
                    stopService(timerService);
                LoginMobileVerification.this.finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });

        verify_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Proceeds only when all four digit fields are non-empty; otherwise it just prints
                // to standard output.
                if (one.getText().toString().length() > 0 && two.getText().toString().length() > 0 && three.getText().toString().length() > 0 && four.getText().toString().length() > 0) {



                    // A new model is made per tap, and its delegate is set before any request is
                    // sent.
                    final RegisterModel model = new RegisterModel(LoginMobileVerification.this);
                    model.set_On_otpVerification_delegate(new RegisterModel.On_OTPVerification_delegate() {
                        @Override
                        public void On_otpVerify_Success(Boolean valid, String ErrorCode) {
                            progressDialog.dismiss();
                            // On a valid code both flags are set before the profile update, so the
                            // update sends updatedMobileNumber if one was saved.
                            if (valid) {
                                userVerified = true;
                                updatedSuccess = true;
                                CallUpdateUserProfile();
                            } else {
                                // An empty code or "-2" gives the generic try-again text, because
                                // ShowErrorMessage substitutes it for blank input.
                                if (ErrorCode.equalsIgnoreCase("") || ErrorCode.equalsIgnoreCase("-2")) {
                                    ShowErrorMessage("");
                                } else {
                                    String ErrorMsg = "";
                                    // Three known codes map to fixed English messages. Any other
                                    // code leaves ErrorMsg empty, which also falls back to the
                                    // generic text.
                                    if (ErrorCode.equalsIgnoreCase("ERR-VO-B-10"))
                                        ErrorMsg = "OTP in the request is not the latest OTP generated by the user.";
                                    else if (ErrorCode.equalsIgnoreCase("ERR-VO-B-11"))
                                        ErrorMsg = "OTP already used by user.";
                                    else if (ErrorCode.equalsIgnoreCase("ERR-VO-B-12"))
                                        ErrorMsg = "OTP already expired.";
                                    else if (ErrorCode.equalsIgnoreCase("")) {
                                        ErrorMsg = "";
                                    }
                                    ShowErrorMessage(ErrorMsg);
                                }
                            }


                        }

                        @Override
                        public void On_otpVerify_Failure(String Violation) {
                            // The violation text is shown as is; null or blank text falls back to
                            // try-again.
                            progressDialog.dismiss();
                            ShowErrorMessage(Violation);
                        }
                    });


                    // The order matters: an already verified code only repeats the profile update,
                    // no OTP entity shows please_check, and otherwise the code is checked. For
                    // example, digits 4, 0, 9, 1 are sent as "4091".
                    if (userVerified != null && userVerified == true) {
                        CallUpdateUserProfile();
                    } else if (CurrentOtp == null) {
                        ShowErrorMessage(getResources().getString(R.string.please_check));
                    } else {
                        progressDialog.show();
                        String OTP = one.getText().toString() + two.getText().toString() + three.getText().toString() + four.getText().toString();
                        model.verifyOTP(CurrentOtp.getUserId(), OTP, CurrentOtp.getRes_cdata());
                    }


                } else {
                    System.out.println("Check your data please");
                }

            }
        });


    }

    private void CallUpdateUserProfile() {
        // The dialog is shown first; both delegate paths dismiss it only if it is still showing.
        progressDialog.show();
        final RegisterModel RegisterModel = new RegisterModel(LoginMobileVerification.this);

        RegisterModel.set_On_updateUserProfile_delegate(new RegisterModel.On_updateUserProfile_delegate() {
            @Override
            public void On_updateUserProfile_delegate_success(Boolean valid, String vaiolation) {

                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // On success the temp user becomes the user and the temp copy is removed, RTA
                // state is cleared and RTA.madinatiForm is reset, then the app's launch activity
                // is started with CLEAR_TOP and CLEAR_TASK so the existing task is replaced.
                if (valid) {

                    //user is verified and updated, Transform temp user data to user and remove temp User
                    ProfilePaser.MigrateTempUserToUser();
                    ProfilePaser.ClearTempUser();
                    RTA.clear();
                    RTA.madinatiForm = new MadinatiForm();
                    Intent refresh = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                    refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(refresh);
                    if(timerService!=null)
                    stopService(timerService);

                    LoginMobileVerification.this.finish();

                } else {
                    // A rejected update shows the returned violation text, or try-again if it is
                    // blank.
                    ShowErrorMessage(vaiolation);
                }
            }

            @Override
            public void On_updateUserProfile_delegate_failure(String Violation) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // A transport failure always shows the generic try-again text.
                ShowErrorMessage("");
            }
        });


        // The request is built in the local mUserRegisterdata; this field only ends up as an empty
        // instance.
        userRegisterdata = new UserRegisterdata();

        User user = CashUtils.GetTempUser();
        UserRegisterdata mUserRegisterdata = new UserRegisterdata();

        // getTitleId maps the cached title text back to an id; a missing user title or an
        // unmatched title falls back to "1".
        if (user != null && user.getTitle_en() != null && getTitleId(user.getTitle_en()) != null) {
            mUserRegisterdata.setTitle(getTitleId(user.getTitle_en()));
        } else {
            mUserRegisterdata.setTitle("1");
        }


        // A null or "en" preference gives English, "ar" gives Arabic and any other value gives
        // English. The block below repeats the same choice and sets the same value again.
        if (user.getPreferred_language() != null && !user.getPreferred_language().equalsIgnoreCase("en")) {
            if (user.getPreferred_language() != null && !user.getPreferred_language().equalsIgnoreCase("ar")) {
                mUserRegisterdata.setPrefLanguage("English");
            } else {
                mUserRegisterdata.setPrefLanguage("Arabic");
            }
        } else {
            mUserRegisterdata.setPrefLanguage("English");
        }

        mUserRegisterdata.setFisrtName(user.getFirst_name_en());
        mUserRegisterdata.setLastName(user.getLast_name_en());

        mUserRegisterdata.setNationality(user.getNationality_id());
        // A verified new number wins. Otherwise the last nine characters of the cached mobile get
        // a 971 prefix, e.g. "0501234567" becomes "501234567" and then "971501234567".
        if (updatedSuccess && updatedMobileNumber != null && !updatedMobileNumber.equalsIgnoreCase("")) {
            mUserRegisterdata.setMobileNo(updatedMobileNumber);
        } else {
            if (user != null && user.getMobile() != null) {
                String userMobile = user.getMobile();
                String LasteMobileNumber = userMobile.substring(userMobile.length() - 9);
                mUserRegisterdata.setMobileNo("971" + LasteMobileNumber);
            } else {
                //no mobile here
                System.out.println("LoginMobileVerification.CallUpdateUserProfile : here to set empty dashed");
                // With no cached mobile, a dashed placeholder is sent as the number.
                mUserRegisterdata.setMobileNo("971-- --- ----");
            }

        }

        mUserRegisterdata.setUserId(user.getUser_id());
        if (user.getPreferred_language() != null && !user.getPreferred_language().equalsIgnoreCase("en")) {

            if (user.getPreferred_language() != null && !user.getPreferred_language().equalsIgnoreCase("ar")) {
                mUserRegisterdata.setPrefLanguage("English");
            } else {
                mUserRegisterdata.setPrefLanguage("Arabic");
            }
        } else {
            mUserRegisterdata.setPrefLanguage("English");
        }

        // The communication preference is always sent as "SMS".
        mUserRegisterdata.setPrefComm("SMS");
        mUserRegisterdata.setEmail(user.getMail());

        RegisterModel.updateUserProfile(mUserRegisterdata);

    }

    /**
     * Compares case-insensitively against the title strings from resources and returns "1" to "4"
     * in this order; null means no match.
     */
    private String getTitleId(String titleSttr) {

        if (titleSttr.equalsIgnoreCase(getString(R.string.iam_mr))) {

            return "1";
        } else if (titleSttr.equalsIgnoreCase(getString(R.string.iam_mres))) {


            return "2";
        } else if (titleSttr.equalsIgnoreCase(getString(R.string.iam_miss))) {


            return "3";
        } else if (titleSttr.equalsIgnoreCase(getString(R.string.iam_dr))) {


            return "4";
        }
        return null;
    }

    // Update the timer view from the timer broadcast
    private void updateGUI(Intent intent) {
        // The "hokusFokusTimer" extra is shown as is, except for exactly "00:00:00". That value
        // hides the form and its shadow and opens the timeout dialog.
        if (intent.getExtras() != null) {
            String focusHMS = intent.getStringExtra("hokusFokusTimer");
            if (focusHMS.equalsIgnoreCase("00:00:00")) {
                parent_view.setVisibility(View.GONE);
                inner_shadow.setVisibility(View.GONE);
                showTimeOutPOPup();
            } else {
                otp_view_Time_remaining.setText(focusHMS);
            }
        }
    }

    /**
     * Registered for "hokusFocusBroadcast" in onResume and unregistered in onPause, so ticks sent
     * while paused are not shown.
     */
    private final BroadcastReceiver timeBroadCaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateGUI(intent);
        }
    };

    /**
     * Walks the running services returned by ActivityManager with no limit (Integer.MAX_VALUE) and
     * returns true at the first one whose class name equals the given class's name.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Binds the OTP panel, the digit fields with their placeholder images, the clock images and
     * all button views, and attaches the focus and text listeners to the digit fields.
     */
    private void findViewss() {

        inner_shadoww2 = findViewById(R.id.inner_shadoww2);
        main_container = (RelativeLayout) findViewById(R.id.main_container);
        body = (RelativeLayout) findViewById(R.id.body);
        error_textView = (TextView) findViewById(R.id.error_textView);
        rela__1 = (RelativeLayout) findViewById(R.id.rela__1);
        description = (CustomFontTextView) findViewById(R.id.description);

        otp_view_1 = (RelativeLayout) findViewById(R.id.otp_view_1);
        otp_view_intro = (TextView) findViewById(R.id.otp_view_intro);
        otp_view_Time_remaining_hint = (CustomFontTextView) findViewById(R.id.otp_view_Time_remaining_hint);
        otp_view_Time_remaining = (CustomFontTextView) findViewById(R.id.otp_view_Time_remaining);
        otp_view_please_enter_otp = (TextView) findViewById(R.id.otp_view_please_enter_otp);
        opt_veritfication = (RelativeLayout) findViewById(R.id.opt_veritfication);
        relative_text = (RelativeLayout) findViewById(R.id.relative_text);
        verify_button = (CustomFontTextView) findViewById(R.id.verify_button);
        // Verify starts unclickable; checkIfVerifyValid enables it once all four fields hold text.
        verify_button.setClickable(false);

        one = (EditText) findViewById(R.id.one);
        two = (EditText) findViewById(R.id.two);
        three = (EditText) findViewById(R.id.three);
        four = (EditText) findViewById(R.id.four);

        one_container = (RelativeLayout) findViewById(R.id.one_container);
        two_container = (RelativeLayout) findViewById(R.id.two_container);
        three_container = (RelativeLayout) findViewById(R.id.three_container);
        four_container = (RelativeLayout) findViewById(R.id.four_container);
        one_imageView = (ImageView) findViewById(R.id.one_imageView);
        two_imageView = (ImageView) findViewById(R.id.two_imageView);
        three_imageView = (ImageView) findViewById(R.id.three_imageView);
        four_imageView = (ImageView) findViewById(R.id.four_imageView);

        red_arm = (ImageView) findViewById(R.id.red_arm);
        clock_bg = (ImageView) findViewById(R.id.clock_bg);


        // one

        one.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // When this field gains focus its placeholder image hides, and each other field
                // that is still empty shows its placeholder, so only empty, unfocused boxes show
                // one.
                if (b) {
                    one_imageView.setVisibility(View.GONE);

                    if (two.getText().toString().isEmpty())
                        two_imageView.setVisibility(View.VISIBLE);
                    if (three.getText().toString().isEmpty())
                        three_imageView.setVisibility(View.VISIBLE);
                    if (four.getText().toString().isEmpty())
                        four_imageView.setVisibility(View.VISIBLE);
                }
            }
        });

        // two
        two.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Same rule as field one, applied from field two.
                if (b) {
                    two_imageView.setVisibility(View.GONE);
                    if (one.getText().toString().isEmpty())
                        one_imageView.setVisibility(View.VISIBLE);
                    if (three.getText().toString().isEmpty())
                        three_imageView.setVisibility(View.VISIBLE);
                    if (four.getText().toString().isEmpty())
                        four_imageView.setVisibility(View.VISIBLE);
                }
            }
        });

        // three
        three.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    three_imageView.setVisibility(View.GONE);
                    if (two.getText().toString().isEmpty())
                        two_imageView.setVisibility(View.VISIBLE);
                    if (one.getText().toString().isEmpty())
                        one_imageView.setVisibility(View.VISIBLE);
                    if (four.getText().toString().isEmpty())
                        four_imageView.setVisibility(View.VISIBLE);
                }
            }
        });

        // four
        four.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    four_imageView.setVisibility(View.GONE);
                    if (two.getText().toString().isEmpty())
                        two_imageView.setVisibility(View.VISIBLE);
                    if (three.getText().toString().isEmpty())
                        three_imageView.setVisibility(View.VISIBLE);
                    if (one.getText().toString().isEmpty())
                        one_imageView.setVisibility(View.VISIBLE);
                }
            }
        });


        inner_shadoww2 = findViewById(R.id.inner_shadoww2);
        main_container = (RelativeLayout) findViewById(R.id.main_container);
        body = (RelativeLayout) findViewById(R.id.body);
        rela__1 = (RelativeLayout) findViewById(R.id.rela__1);
        description = (CustomFontTextView) findViewById(R.id.description);

        otp_view_1 = (RelativeLayout) findViewById(R.id.otp_view_1);
        otp_view_intro = (TextView) findViewById(R.id.otp_view_intro);
        otp_view_Time_remaining_hint = (CustomFontTextView) findViewById(R.id.otp_view_Time_remaining_hint);
        otp_view_Time_remaining = (CustomFontTextView) findViewById(R.id.otp_view_Time_remaining);
        otp_view_please_enter_otp = (TextView) findViewById(R.id.otp_view_please_enter_otp);
        opt_veritfication = (RelativeLayout) findViewById(R.id.opt_veritfication);
        relative_text = (RelativeLayout) findViewById(R.id.relative_text);
        verify_button = (CustomFontTextView) findViewById(R.id.verify_button);
        verify_button.setClickable(false);

        // One watcher is shared by all four fields. After any change it re-checks the verify
        // button, then moves focus one to two to three to four; field four keeps focus.
        // afterTextChanged also fires on deletion, so clearing field one still moves focus to two.
        TextWatcher fieldValidatorTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkIfVerifyValid(verify_button);
                if (getCurrentFocus() == one) {
                    two.requestFocus();
                } else if (getCurrentFocus() == two) {
                    three.requestFocus();
                } else if (getCurrentFocus() == three) {
                    four.requestFocus();
                } else {
                    Log.i("foc", "foc");
                }
            }
        };
        one.addTextChangedListener(fieldValidatorTextWatcher);
        two.addTextChangedListener(fieldValidatorTextWatcher);
        three.addTextChangedListener(fieldValidatorTextWatcher);
        four.addTextChangedListener(fieldValidatorTextWatcher);


        // Views of the resend row; the click listener on otp_view_resn is attached in
        // fillForm_for_Mobile.
        resend_otp_rel = (RelativeLayout) findViewById(R.id.resend_otp_rel);
        otp_view_resn = (TextView) findViewById(R.id.otp_view_resn);
        cannot_resnd_more_text = (TextView) findViewById(R.id.cannot_resnd_more_text);

        rel__2 = (RelativeLayout) findViewById(R.id.rel__2);

        title = (CustomFontTextView) findViewById(R.id.title);

        third_bottons_linear = (LinearLayout) findViewById(R.id.third_bottons_linear);

        register_button = (CustomFontTextView) findViewById(R.id.register_button);
        login_button = (CustomFontTextView) findViewById(R.id.login_button);
        cancel_button = (CustomFontTextView) findViewById(R.id.cancel_button);

        second_bottons_linear = (LinearLayout) findViewById(R.id.second_bottons_linear);
        Link = (CustomFontTextView) findViewById(R.id.Link);
        register = (CustomFontTextView) findViewById(R.id.register);

        forth_bottons_linear = (LinearLayout) findViewById(R.id.forth_bottons_linear);

        Link_traffic = (CustomFontTextView) findViewById(R.id.Link_traffic);
        cancel_11 = (CustomFontTextView) findViewById(R.id.cancel_11);

        main_bottons_linear = (LinearLayout) findViewById(R.id.main_bottons_linear);

        // Bound here; onCreate attaches its click listener after this method returns.
        setting_button = (CustomFontTextView) findViewById(R.id.setting_button);


    }

    /**
     * Binds the change-mobile-number panel. It runs right after setContentView, before the spinner
     * is configured in onCreate.
     */
    private void findViews2() {

        opt_changeMobileNumberRel = (RelativeLayout) findViewById(R.id.opt_changeMobileNumberRel);
        otp_view_intro_1 = (CustomFontTextView) findViewById(R.id.otp_view_intro_1);
        changeUserMobileNumberRelative = (RelativeLayout) findViewById(R.id.changeUserMobileNumberRelative);
        poup_mobile_noteThat = (CustomFontTextView) findViewById(R.id.poup_mobile_noteThat);
        mobile_number_will_TxtView = (CustomFontTextView) findViewById(R.id.mobile_number_will_TxtView);
        saveNewMobile = (CustomFontTextView) findViewById(R.id.saveNewMobile);
        message_container = (RelativeLayout) findViewById(R.id.message_container);
        code = (CustomFontTextView) findViewById(R.id.code);
        network_frame = (FrameLayout) findViewById(R.id.network_frame);
        network_txt = (BetterSpinner) findViewById(R.id.network_txt);
        number = (EditText) findViewById(R.id.number);
        changeMobileNumber = (CustomFontTextView) findViewById(R.id.changeMobileNumber);
        mobileNumberTextView = (CustomFontTextView) findViewById(R.id.mobileNumberTextView);
        remaining_time_center_text = (CustomFontTextView) findViewById(R.id.remaining_time_center_text);

    }

    /**
     * Called from onCreate and again after each successful send with the new CurrentOtp. Each call
     * sets the time text, restarts the service and clock arm, and replaces the three click
     * listeners, since setOnClickListener keeps only the last one.
     */
    private void fillForm_for_Mobile() {

        if (CurrentOtp != null && CurrentOtp.hasNumericRemaining()) {

            // res_remaining is parsed as a float. A missing or non-numeric value takes the fixed
            // 10-minute text below instead.
            float t1 = Float.valueOf(CurrentOtp.getRes_remaining());
            // clockFormat turns the seconds figure into display text, and spannableString colors
            // that text inside the full sentence.
            String time = StaticUtilities.clockFormat(LoginMobileVerification.this, t1);
            spannableString(getString(R.string.you_have) + " " + time + " " + getResources().getString(R.string.to_complete), time, remaining_time_center_text, false);

            // The service gets a "time" extra truncated to a long, e.g. "120.7" gives 120. Calling
            // startService on a running service delivers the new intent to the same instance.
            timerService = new Intent(this, TimerService.class);
            float temp = Float.valueOf(CurrentOtp.getRes_remaining());
            long t = (long) (temp);
            timerService.putExtra("time", t);
            startService(timerService);

            // clock
            red_arm.setImageDrawable(ContextCompat.getDrawable(LoginMobileVerification.this, R.drawable.red_arm));
            // The arm turns to 315 degrees; t is used directly as the animation duration in
            // milliseconds.
            red_arm.animate().rotation(315f).setDuration(t);
        } else {
            // Without a numeric remaining time no service starts, timerService keeps any earlier
            // value, and a fixed 10-minute sentence is shown.
            spannableString(getString(R.string.you_have) + " " + "10" + " " + getResources().getString(R.string._min_as_part_rest) + " " + getResources().getString(R.string.to_complete),
                    "10" + " " + getResources().getString(R.string._min_as_part_rest), remaining_time_center_text, false);
        }

        // Shows "+971" plus the last nine characters of the OTP mobile and stores "971" plus the
        // same into userRegisterdata. A null CurrentOtp or a number shorter than nine characters
        // throws here; the exception is caught and the label keeps its earlier text.
        try {
            String userMobile = CurrentOtp.getMobileNbr();
            String LasteMobileNumber = userMobile.substring(userMobile.length() - 9);

            mobileNumberTextView.setText("+971" + LasteMobileNumber);
            if (userRegisterdata != null)
                userRegisterdata.setMobileNo("971" + LasteMobileNumber);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Posted to otp_view_1's queue: swaps the OTP panel for the change-number panel,
        // preselects prefix "50" and clears the digits.
        changeMobileNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                otp_view_1.post(new Runnable() {
                    @Override
                    public void run() {
                        otp_view_1.setVisibility(View.GONE);
                        opt_changeMobileNumberRel.setVisibility(View.VISIBLE);
                        network_txt.setText("50");
                        number.setText("");
                    }
                });

            }
        });


        saveNewMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otp_view_1.post(new Runnable() {
                    @Override
                    public void run() {

                        // Both fields are checked before anything is sent; an invalid form only
                        // shows error backgrounds.
                        Boolean valid = validateMobielNumber();

                        if (valid) {
                            // The new number goes into CurrentOtp so that sendOtp targets it. Both
                            // flags are reset so the next verify goes through verifyOTP again, and
                            // the code is then sent with SAVE_MOBILE.
                            if (CurrentOtp != null)
                                CurrentOtp.setMobileNbr("971" + network_txt.getText() + number.getText().toString());
                            updatedMobileNumber = "971" + network_txt.getText() + number.getText().toString();
                            updatedSuccess = false;
                            userVerified = false;
                            SendOTP(ScreenBehavior.SAVE_MOBILE);

                        }

                    }
                });
            }
        });


        otp_view_resn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resend uses the same request and guard as SendOTP but leaves the panels as they
                // are, and shows the lock message in a popup instead of inline.
                RegisterModel RegisterModel = new RegisterModel(LoginMobileVerification.this);
                RegisterModel.set_On_sendOTP_delegeate(new RegisterModel.On_sendOTP_delegeate() {
                    @Override
                    public void On_sendOTP_Success(OtpEntity entOtpEnity, Boolean Success) {
                        progressDialog.dismiss();
                        // A reply with res_cdata becomes the new CurrentOtp and refills the form.
                        // A reply marked unsuccessful with a code and a non-empty message shows
                        // that message; anything else shows try-again.
                        if (entOtpEnity != null && entOtpEnity.getRes_cdata() != null) {
                            CurrentOtp = entOtpEnity;

                            fillForm_for_Mobile();
                        } else if (entOtpEnity != null && entOtpEnity.getRes_success() != null && !entOtpEnity.getRes_success() && entOtpEnity.getErrorCode() != null && entOtpEnity.getErrorMsg() != null && !entOtpEnity.getErrorMsg().equalsIgnoreCase("")) {
                            String errorMsg = entOtpEnity.getErrorMsg();
                            ShowErrorMessage(errorMsg);

                        } else
                            ShowErrorMessage("");


                    }

                    @Override
                    public void On_sendOTP_Failure(String violation, String errorCode) {
                        progressDialog.dismiss();
                        if (errorCode != null && !errorCode.equalsIgnoreCase("")) {
                            // For the lock code the unlock time is read from the violation text:
                            // the part before the first '+', its last space-separated token, 'T'
                            // replaced by a space, parsed as yyyy-MM-dd HH:mm:ss. toMinutes
                            // truncates, so an unlock 90 000 ms away reads as 1 minute.
                            if (errorCode.equalsIgnoreCase("ERR-SO-B-10")) {
                                try {
                                    String vio = violation;
                                    vio = vio.split("\\+")[0];
                                    String sArr[];
                                    sArr = vio.split(" ");
                                    String s4 = sArr[sArr.length - 1];
                                    s4 = s4.replace("T", " ");
                                    Date d = StaticUtilities.convertStringToDate(s4, "yyyy-MM-dd HH:mm:ss");

                                    Calendar c1 = Calendar.getInstance();
                                    Calendar current = Calendar.getInstance();
                                    c1.setTime(d);

                                    long diffInMs = c1.getTimeInMillis() - current.getTimeInMillis();
                                    long ssss = TimeUnit.MILLISECONDS.toMinutes(diffInMs);
                                    String Message = getResources().getString(R.string.userLocked) + " " + ssss + " " + getResources().getString(R.string._min_as_part_rest);

                                    PopUp.uiShowError_Portraite(LoginMobileVerification.this, getResources().getString(R.string.sorry), Message);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    ShowErrorMessage("");

                                }

                            } else if (violation != null) {
                                ShowErrorMessage(violation);
                            } else
                                ShowErrorMessage("");

                        } else
                            ShowErrorMessage("");

                    }
                });
                // Sending needs a CurrentOtp with both a user id and using_mail; otherwise
                // please_check is shown and nothing is sent.
                if (CurrentOtp != null && CurrentOtp.getUserId() != null && CurrentOtp.getUsing_mail() != null) {
                    progressDialog.show();
                    RegisterModel.sendOtp(CurrentOtp);
                } else {
                    ShowErrorMessage(getResources().getString(R.string.please_check));
                }

            }
        });

    }


    /**
     * Resets both fields to the normal background, then marks each failing field with the error
     * background, so both errors show at once. Only minimum lengths are checked: a prefix of at
     * least 2 characters and at least 7 digits. For example, "55" with "123456" fails on the
     * number.
     */
    private Boolean validateMobielNumber() {

        Boolean valid = true;

        network_txt.setBackgroundResource(R.drawable.roundedallsides_hares_grau_inside);
        number.setBackgroundResource(R.drawable.roundedallsides_hares_grau_inside);

        if (network_txt.getText().toString() != null && network_txt.getText().toString().length() < 2) {
            network_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red_gray_inside);
            valid = false;
        }

        if (number.getText().toString().length() < 7) {
            number.setBackgroundResource(R.drawable.roundedallsides_hares_red_gray_inside);
            valid = false;
        }


        return valid;
    }

    /**
     * Both updates are posted to error_textView's queue, so callers on any thread are handled.
     * Null or blank text shows try_again, and every call schedules its own hide 5000 ms later.
     */
    private void ShowErrorMessage(final String errorMsg) {
        error_textView.post(new Runnable() {
            @Override
            public void run() {
                if (errorMsg != null && errorMsg.trim().length() > 0) {
                    System.out.println("LoginMobileVerification.run: errorMsg: " + errorMsg);
                    error_textView.setText(errorMsg);
                    error_textView.setVisibility(View.VISIBLE);
                } else {
                    error_textView.setText(getResources().getString(R.string.try_again));
                    error_textView.setVisibility(View.VISIBLE);
                }


            }
        });

        error_textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                error_textView.setVisibility(View.GONE);
            }
        }, 5000);
    }

    /**
     * Multiplies dp by the display density, e.g. 10 dp at density 2.0 gives 20 px; a null context
     * gives 0.
     */
    public float pxFromDp(final Context context, final float dp) {
        return context != null ? dp * context.getResources().getDisplayMetrics().density : 0;
    }


    @Override
    public void onBackPressed() {
        // Hides the shadow before closing; a failure here is only logged.
        try {
            inner_shadow.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // Returns RESULT_OK with an "ok" extra, stops the countdown service if one was started,
        // and closes with the same slide-down animation as cancel.
        setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
        if (timerService != null)
            stopService(timerService);
        finish();
        overridePendingTransition(R.anim.defff, R.anim.bottom_out);

    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewTreeObserver vto = parent_view.getViewTreeObserver();
        // The listener removes itself on its first layout pass, so each onResume posts one
        // delayed show of the shadow.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                parent_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                try {
                    // The Handler posts to this thread's looper and shows the shadow 370 ms after
                    // the first layout. If that setup throws, the shadow is shown at once instead.
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            inner_shadow.setVisibility(View.VISIBLE);
                        }
                    }, 370);
                } catch (Exception ex) {
                    try {
                        ex.printStackTrace();
                        inner_shadow.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        // Paired with unregisterReceiver in onPause, so the receiver is registered once per
        // resume.
        registerReceiver(timeBroadCaster, new IntentFilter("hokusFocusBroadcast"));

    }

    @Override
    protected void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that case is only logged.
        try {
            unregisterReceiver(timeBroadCaster);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Colors the first occurrence of specificString in allString. For "You have 05:00 to complete"
     * with "05:00", the span covers 9 to 14. If the text is not found, indexOf gives -1 and
     * setSpan throws; the exception is caught and the view keeps its old text.
     */
    private void spannableString(String allString, String specificString, TextView textView, boolean isBoldAndBig) {
        try {
            Spannable wordToSpan = new SpannableString(allString);
            int startIndex = allString.indexOf(specificString);
            int LastIndex = startIndex + specificString.length();
            try {
                // isBoldAndBig: also make the highlighted part bold and larger
                if (isBoldAndBig) {
                    wordToSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(this, "metabold")), startIndex, LastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    wordToSpan.setSpan(new RelativeSizeSpan(1.5f), startIndex, LastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The highlight color is always applied, whether or not the bold and size spans
                // were added.
                wordToSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ee0000")), startIndex, LastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(wordToSpan);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Tells SendOTP which action started it: saving a changed number or resending after a timeout.
     */
    private enum ScreenBehavior {
        SAVE_MOBILE, RESEND_OTP;
    }

    /**************************** dialog pops **********************************/
    private void showTimeOutPOPup() {
        // Timeout dialog: the positive button shows the form and shadow again and resends with
        // RESEND_OTP; the negative button stops the service and finishes.
        final OTPTimeOutDialogPopup fragment = OTPTimeOutDialogPopup.newInstance();
        fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.Title, getString(R.string.otp_time_out));
        fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.Description, getString(R.string.otp_time_out_msg));
        fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.PositiveButton, getString(R.string.resend_otp_capital));
        fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.NegativeButton, getString(R.string.cancel_capital));

        fragment.addPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.dismiss();

                parent_view.setVisibility(View.VISIBLE);
                inner_shadow.setVisibility(View.VISIBLE);
                SendOTP(ScreenBehavior.RESEND_OTP);
            }
        });

        fragment.addNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.dismiss();
                if (timerService != null) {
                    stopService(timerService);
                }
                finish();
            }
        });

        try {
            // show can throw once the activity state is saved; the exception is only logged, so no
            // dialog appears.
            fragment.show(getSupportFragmentManager(), "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /******************************** send OTP and resend again **********************************/
    private void SendOTP(final ScreenBehavior screenBehavior) {
        // Sends CurrentOtp through sendOtp. On a reply with res_cdata the OTP panel returns, the
        // change panel hides and the form refills with the new entity.
        RegisterModel RegisterModel = new RegisterModel(LoginMobileVerification.this);
        RegisterModel.set_On_sendOTP_delegeate(new RegisterModel.On_sendOTP_delegeate() {
            @Override
            public void On_sendOTP_Success(OtpEntity entOtpEnity, Boolean Success) {
                progressDialog.dismiss();

                // Same outcome rules as the resend button: new entity, then server message, then
                // generic text.
                if (entOtpEnity != null && entOtpEnity.getRes_cdata() != null) {
                    CurrentOtp = entOtpEnity;
                    otp_view_1.setVisibility(View.VISIBLE);
                    opt_changeMobileNumberRel.setVisibility(View.GONE);

                    fillForm_for_Mobile();

                } else if (entOtpEnity != null && entOtpEnity.getRes_success() != null && !entOtpEnity.getRes_success() && entOtpEnity.getErrorCode() != null && entOtpEnity.getErrorMsg() != null && !entOtpEnity.getErrorMsg().equalsIgnoreCase("")) {
                    String errorMsg = entOtpEnity.getErrorMsg();
                    ShowErrorMessage(errorMsg);

                } else
                    ShowErrorMessage("");
            }

            @Override
            public void On_sendOTP_Failure(String violation, String errorCode) {
                progressDialog.dismiss();

                if (errorCode != null && !errorCode.equalsIgnoreCase("")) {
                    if (errorCode.equalsIgnoreCase("ERR-SO-B-10")) {
                        try {
                        String vio = violation;
                        // Same unlock-time parsing as the resend button, also inside a try block.
                        vio = vio.split("\\+")[0];
                        String sArr[];
                        sArr = vio.split(" ");
                        String s4 = sArr[sArr.length - 1];
                        s4 = s4.replace("T", " ");
                        Date d = StaticUtilities.convertStringToDate(s4, "yyyy-MM-dd HH:mm:ss");

                        Calendar c1 = Calendar.getInstance();
                        Calendar current = Calendar.getInstance();
                        c1.setTime(d);

                        long diffInMs = c1.getTimeInMillis() - current.getTimeInMillis();
                        long ssss = TimeUnit.MILLISECONDS.toMinutes(diffInMs);
                        System.out.println("MainActivity.onCreate ssss timeeee : " + ssss);
                        String Message = getResources().getString(R.string.userLocked) + " " + ssss + " " + getResources().getString(R.string._min_as_part_rest);

                        // Shown inline here, unlike the resend path, which uses a popup.
                        ShowErrorMessage(Message);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            ShowErrorMessage("");
                        }
                    } else if (violation != null)

                        ShowErrorMessage(violation);
                    else
                        ShowErrorMessage("");
                } else
                    ShowErrorMessage("");

            }
        });
        // Same guard as resend: a user id and using_mail are both required before sending.
        if (CurrentOtp != null && CurrentOtp.getUserId() != null && CurrentOtp.getUsing_mail() != null) {
            progressDialog.show();
            RegisterModel.sendOtp(CurrentOtp);
        } else {
            ShowErrorMessage(getResources().getString(R.string.please_check));
        }
    }


    /**************************** dialog pops **********************************/

    private void showSuccessOTPopUP() {

        // Success dialog: both buttons stop the service if it was started and finish this
        // activity.
        final OTPTimeOutDialogPopup fragment = OTPTimeOutDialogPopup.newInstance();
        fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.Title, getString(R.string.Congratulations));
        fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.Description, getString(R.string.account_created_successfully));
        fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.PositiveButton, getString(R.string.login));
        fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.NegativeButton, getString(R.string.cancel));

        fragment.addPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.dismiss();

                if (timerService != null) {
                    stopService(timerService);
                }
                finish();

            }
        });

        fragment.addNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.dismiss();

                if (timerService != null) {
                    stopService(timerService);
                }
                finish();
            }
        });

        // Unlike showTimeOutPOPup, show is not wrapped here, so an exception from it propagates to
        // the caller.
        fragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Called from the shared text watcher after every edit: all four fields filled gives white
     * text and a clickable button; any empty field gives the other color and unclickable.
     */
    private void checkIfVerifyValid(CustomFontTextView verifyTextView) {
        if (!one.getText().toString().isEmpty() && !two.getText().toString().isEmpty() && !three.getText().toString().isEmpty() && !four.getText().toString().isEmpty()) {
            verifyTextView.setTextColor(Color.parseColor("#ffffff"));
            verifyTextView.setClickable(true);
        } else {
            verifyTextView.setTextColor(Color.parseColor("#f79ea0"));
            verifyTextView.setClickable(false);
        }
    }


}
