/*
 * Runs the registration step where the user enters a four-digit one-time code sent to their email,
 * checks it through RegisterModel and, once it is accepted, creates the individual account.
 * onCreate reads two JSON extras with Gson: the OTP entity, which carries the email, cdata, user
 * id and remaining time, and the registration form. A hidden EditText takes the typed digits, and
 * its watcher copies them into four display boxes and switches the verify button between its
 * enabled and disabled looks. TimerService is started with the remaining time, and its
 * "hokusFocusBroadcast" updates are received only between onResume and onPause; when they reach
 * "00:00:00" the screen closes with RESULT_OK. A successful account creation shows a dialog whose
 * login button returns the result extra "login" and caches the new credentials.
 */
package com.cysaria.rtadubai.loginAndRegistration.otpPopUps;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.iamServices.OtpEntity;
import com.cysaria.rtadubai.backend.Entity.iamServices.UserRegisterdata;
import com.cysaria.rtadubai.backend.Model.register.RegisterModel;
import com.cysaria.rtadubai.loginAndRegistration.otpPopUps.utils.TimerService;
import com.cysaria.rtadubai.loginAndRegistration.registration.registrationUtilities.StaticUtilities;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

public class OTPpopUp extends FragmentActivity {
    ProgressDialog progressDialog;
    private CustomFontTextView cancel_button, verify_button;
    private EditText one, two, three, four;
    private RelativeLayout main_container, one_container, two_container, three_container, four_container;
    private CustomFontTextView title;
    private TextView text_start, textStart4, textStart42;
    private RelativeLayout rela__1, body, rel__2, parent_view, opt_veritfication, relative_text, resend_otp_rel;
    private RelativeLayout rela__3, rela4;
    private CustomFontTextView register_button, cancel_11, login_button, register, Link, Link_traffic, setting_button;
    private View inner_shadoww2, inner_shadow;
    private LinearLayout second_bottons_linear, third_bottons_linear, forth_bottons_linear, main_bottons_linear;
    private EditText opt_veritfication_hiden;
    private CustomFontTextView description, otp_view_Time_remaining, otp_view_Time_remaining_hint;
    private RelativeLayout otp_view_1;
    private TextView otp_view_intro, otp_view_resn, error_textView, cannot_resnd_more_text;
    private TextView otp_view_please_enter_otp;
    private ImageView red_arm, clock_bg, one_imageView, two_imageView, three_imageView, four_imageView;
    private CountDownTimer countDownTimer;
    /**
     * Receives the countdown broadcasts from TimerService and passes each intent to updateGUI; it
     * is registered in onResume and unregistered in onPause.
     */
    private final BroadcastReceiver timeBroadCaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateGUI(intent);
        }
    };
    /**
     * Becomes true once the server accepts the code, so later taps on verify go straight to
     * account creation instead of sending the same code for checking again.
     */
    private Boolean userVerified = false;
    private UserRegisterdata userRegisterdata;
    private RelativeLayout doNot_show_relative;
    /**
     * Latest OTP entity, first read from the launching intent and replaced whenever a resend
     * returns a new entity with cdata; verify and resend both read their request fields from it.
     */
    OtpEntity CurrentOtp;

    /**
     * Binds every view field used by this screen; it must run before handelKeyboardActions and
     * fillForm, which dereference these fields.
     */
    private void findViewss() {
        inner_shadoww2 = findViewById(R.id.inner_shadoww2);
        main_container = (RelativeLayout) findViewById(R.id.main_container);
        body = (RelativeLayout) findViewById(R.id.body);

        error_textView = (TextView) findViewById(R.id.error_textView);
        rela__1 = (RelativeLayout) findViewById(R.id.rela__1);
        description = (CustomFontTextView) findViewById(R.id.description);

        //otp_view -------------------------------------------------------------
        otp_view_1 = (RelativeLayout) findViewById(R.id.otp_view_1);
        otp_view_intro = (TextView) findViewById(R.id.otp_view_intro);

        otp_view_Time_remaining_hint = (CustomFontTextView) findViewById(R.id.otp_view_Time_remaining_hint);
        otp_view_Time_remaining = (CustomFontTextView) findViewById(R.id.otp_view_Time_remaining);
        otp_view_please_enter_otp = (TextView) findViewById(R.id.otp_view_please_enter_otp);

        opt_veritfication = (RelativeLayout) findViewById(R.id.opt_veritfication);
        relative_text = (RelativeLayout) findViewById(R.id.relative_text);

        verify_button = (CustomFontTextView) findViewById(R.id.verify_button);
        // Verify starts out disabled; checkIfVerifyValid turns it back on only once all four boxes
        // hold a digit.
        verify_button.setClickable(false);

        one = (EditText) findViewById(R.id.one);
        two = (EditText) findViewById(R.id.two);
        three = (EditText) findViewById(R.id.three);
        four = (EditText) findViewById(R.id.four);
        // Hidden field that actually receives keyboard input; one to four are only mirrors written
        // by its TextWatcher.
        opt_veritfication_hiden = (EditText) findViewById(R.id.opt_veritfication_hiden);

        red_arm = (ImageView) findViewById(R.id.red_arm);
        clock_bg = (ImageView) findViewById(R.id.clock_bg);

        one_container = (RelativeLayout) findViewById(R.id.one_container);
        two_container = (RelativeLayout) findViewById(R.id.two_container);
        three_container = (RelativeLayout) findViewById(R.id.three_container);
        four_container = (RelativeLayout) findViewById(R.id.four_container);

        one_imageView = (ImageView) findViewById(R.id.one_imageView);
        two_imageView = (ImageView) findViewById(R.id.two_imageView);
        three_imageView = (ImageView) findViewById(R.id.three_imageView);
        four_imageView = (ImageView) findViewById(R.id.four_imageView);

        inner_shadoww2 = findViewById(R.id.inner_shadoww2);
        main_container = (RelativeLayout) findViewById(R.id.main_container);
        body = (RelativeLayout) findViewById(R.id.body);
        rela__1 = (RelativeLayout) findViewById(R.id.rela__1);
        description = (CustomFontTextView) findViewById(R.id.description);

//otp_view -------------------------------------------------------------
        otp_view_1 = (RelativeLayout) findViewById(R.id.otp_view_1);
        otp_view_intro = (TextView) findViewById(R.id.otp_view_intro);

        otp_view_Time_remaining_hint = (CustomFontTextView) findViewById(R.id.otp_view_Time_remaining_hint);
        otp_view_Time_remaining = (CustomFontTextView) findViewById(R.id.otp_view_Time_remaining);
        otp_view_please_enter_otp = (TextView) findViewById(R.id.otp_view_please_enter_otp);

        opt_veritfication = (RelativeLayout) findViewById(R.id.opt_veritfication);
        relative_text = (RelativeLayout) findViewById(R.id.relative_text);

        verify_button = (CustomFontTextView) findViewById(R.id.verify_button);

        verify_button.setClickable(false);

//resend_otp_rel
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
        setting_button = (CustomFontTextView) findViewById(R.id.setting_button);
    }

    /**
     * Sets up the screen: it picks the layout, parses the intent extras, binds views, starts the
     * countdown service and the clock-hand animation, and installs the button handlers. The steps
     * run in a set order: timerService has to exist before fillForm, because fillForm puts the
     * "time" extra on that same intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception ex) {

        }
        // A stored locale of "ar" (any case) selects the Arabic layout; any other value uses the
        // default layout.
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar"))
            setContentView(R.layout.activity_otp_popup_ar);
        else
            setContentView(R.layout.activity_otp_popup);

        progressDialog = CustomProgressDialog.ctor(this);

        // Gson returns null for a missing extra, so CurrentOtp or userRegisterdata can be null
        // here; later code checks CurrentOtp before using it.
        Gson gson = new Gson();
        String otpEntity_stringGson = getIntent().getStringExtra("otpEntity_string");
        CurrentOtp = gson.fromJson(otpEntity_stringGson, OtpEntity.class);

        String registerationGson = getIntent().getStringExtra("registeration_form");
        userRegisterdata = gson.fromJson(registerationGson, UserRegisterdata.class);


        findViewss();


        handelKeyboardActions();

        // The "time" extra is added only if the remaining value parses; if CurrentOtp is null or
        // the value is not numeric, the exception is caught and t stays 0.
        timerService = new Intent(this, TimerService.class);
        long t = 0;
        try {
            // The remaining time comes as a string, is parsed as a float and then truncated, so
            // "90.7" becomes 90.
            float temp = Float.valueOf(CurrentOtp.getRes_remaining());
            t = (long) temp;
            timerService.putExtra("time", t);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        fillForm();

        // Bound after fillForm; onResume and the create-user callback rely on these two views
        // being set.
        parent_view = (RelativeLayout) findViewById(R.id.parent_view);
        inner_shadow = findViewById(R.id.inner_shadoww2);
        // The colon is appended once here to the hint label that sits before the countdown text.
        otp_view_Time_remaining_hint.append(":");

        // fillForm may already have started the service with the same intent; calling startService
        // again on a running service only delivers another start request to it.
        startService(timerService);
        try {
            // The hand turns to 315 degrees over t milliseconds, so with t of 0 it jumps there at
            // once. If the animation throws, the animated GIF timer is shown in place of the image
            // clock.
            red_arm.animate().rotation(315).setDuration(t);
        } catch (Exception ex) {
            ex.printStackTrace();
            GifImageView gif = (GifImageView) findViewById(R.id.timer_icon_gif);
            RelativeLayout imageRel = (RelativeLayout) findViewById(R.id.timer_icon);
            gif.setVisibility(View.VISIBLE);
            imageRel.setVisibility(View.INVISIBLE);
        }
        // Cancel and settings both close the screen with the slide-down transition and set no
        // result, unlike back and timeout, which return RESULT_OK.
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });
        setting_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });
        // The verify handler builds a new RegisterModel for each tap and attaches its callbacks
        // before sending the request, so the response is always handled by this tap's delegate.
        verify_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each box must hold at least one character; if any is empty, only the "check your
                // data" message is shown.
                if (!userVerified) {
                    if (one.getText().toString().length() > 0 && two.getText().toString().length() > 0 && three.getText().toString().length() > 0 && four.getText().toString().length() > 0) {

                        RegisterModel model = new RegisterModel(OTPpopUp.this);
                        model.set_On_otpVerification_delegate (new RegisterModel.On_OTPVerification_delegate() {
                            @Override
                            public void On_otpVerify_Success(Boolean valid, String ErrorCode) {
                                progressDialog.dismiss();
                                if (valid) {
                                    // The flag is set before account creation starts, so a failed
                                    // creation can be retried with another verify tap without
                                    // sending the code again.
                                    userVerified = true;
                                    CreateIndividualeUser();
                                } else if (!ErrorCode.equalsIgnoreCase("") && !ErrorCode.equalsIgnoreCase("-2")) {
                                    System.out.println("Verify : MainActivity.On_otpVerify_Success : the error code = " + ErrorCode);
                                    // Three known codes map to fixed English messages; any other
                                    // code leaves the message empty, and ShowErrorMessage then
                                    // shows the localized try-again text.
                                    String ErrorMsg = "";
                                    if (ErrorCode.equalsIgnoreCase("ERR-VO-B-10")) {
                                        ErrorMsg = "OTP in the request is not the latest OTP generated by the user.";
                                    } else if (ErrorCode.equalsIgnoreCase("ERR-VO-B-11")) {
                                        ErrorMsg = "OTP already used by user.";
                                    } else if (ErrorCode.equalsIgnoreCase("ERR-VO-B-12")) {
                                        ErrorMsg = "OTP already expired.";
                                    } else if (ErrorCode.equalsIgnoreCase("")) {
                                        ErrorMsg = "";
                                    }

                                    ShowErrorMessage(ErrorMsg);
                                } else {
                                    // An empty error code or "-2" is treated as a generic failure.
                                    System.out.println("Verify : MainActivity.On_otpVerify_Success : failure here empty or -2");
                                    ShowErrorMessage("");
                                }
                            }

                            @Override
                            public void On_otpVerify_Failure(String Violation) {
                                // Transport or parse failures pass the violation text straight
                                // through; null or blank text falls back to the try-again string.
                                progressDialog.dismiss();
                                System.out.println("Verify : MainActivity.On_otpVerify_Failure");
                                ShowErrorMessage(Violation);
                            }
                        });

                        progressDialog.show();

                        // Digits are joined in box order; boxes holding 1, 2, 3 and 4 produce
                        // "1234".
                        String OTP = one.getText().toString() + two.getText().toString() + three.getText().toString() + four.getText().toString();

                        // Verification is sent only when the OTP entity, its email and its cdata
                        // are all present; otherwise the progress dialog is closed and an error shown.
                        if (CurrentOtp != null && CurrentOtp.getEmailID() != null && CurrentOtp.getRes_cdata() != null){
                            model.verifyOTP (CurrentOtp.getEmailID(), OTP, CurrentOtp.getRes_cdata());
                        } else {
                            progressDialog.dismiss();
                            ShowErrorMessage("");
                        }
                    } else {
                        // Reached only when a box is empty, because the digit boxes are filled
                        // solely from the hidden field.
                        ShowErrorMessage("Check your data please .");
                    }
                } else {
                    // Already verified, so only the account creation is repeated.
                    CreateIndividualeUser();
                }
            }
        });


    }

    /**
     * Wires the hidden input field so that each change in its text redraws the four digit boxes
     * and their placeholder images.
     */
    private void handelKeyboardActions() {
        opt_veritfication_hiden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap moves the cursor to the end, so new digits are appended and backspace
                // removes the last one.
                opt_veritfication_hiden.setSelection(opt_veritfication_hiden.getText().length());
            }
        });
        opt_veritfication_hiden.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // For length n from 0 to 4, boxes 1 to n receive the matching characters and lose
                // their placeholder image, while the remaining boxes are cleared and show it.
                // Typing "73" gives one = "7", two = "3", and boxes three and four stay empty. A
                // length above 4 matches no branch and leaves the boxes unchanged.
                String otp = s.toString();
                if (otp.length() == 0) {
                    one.setText("");
                    two.setText("");
                    three.setText("");
                    four.setText("");

                    one_imageView.setVisibility(View.VISIBLE);
                    two_imageView.setVisibility(View.VISIBLE);
                    three_imageView.setVisibility(View.VISIBLE);
                    four_imageView.setVisibility(View.VISIBLE);


                } else if (otp.length() == 1) {
                    one.setText("" + otp.charAt(0));
                    two.setText("");
                    three.setText("");
                    four.setText("");

                    one_imageView.setVisibility(View.GONE);
                    two_imageView.setVisibility(View.VISIBLE);
                    three_imageView.setVisibility(View.VISIBLE);
                    four_imageView.setVisibility(View.VISIBLE);
                } else if (otp.length() == 2) {
                    one.setText("" + otp.charAt(0));
                    two.setText("" + otp.charAt(1));
                    three.setText("");
                    four.setText("");

                    one_imageView.setVisibility(View.GONE);
                    two_imageView.setVisibility(View.GONE);
                    three_imageView.setVisibility(View.VISIBLE);
                    four_imageView.setVisibility(View.VISIBLE);
                } else if (otp.length() == 3) {
                    one.setText("" + otp.charAt(0));
                    two.setText("" + otp.charAt(1));
                    three.setText("" + otp.charAt(2));
                    four.setText("");

                    one_imageView.setVisibility(View.GONE);
                    two_imageView.setVisibility(View.GONE);
                    three_imageView.setVisibility(View.GONE);
                    four_imageView.setVisibility(View.VISIBLE);
                } else if (otp.length() == 4) {

                    one.setText("" + otp.charAt(0));
                    two.setText("" + otp.charAt(1));
                    three.setText("" + otp.charAt(2));
                    four.setText("" + otp.charAt(3));

                    one_imageView.setVisibility(View.GONE);
                    two_imageView.setVisibility(View.GONE);
                    three_imageView.setVisibility(View.GONE);
                    four_imageView.setVisibility(View.GONE);
                }
                // Runs after every change, so verify becomes enabled exactly when all four boxes
                // hold a character.
                checkIfVerifyValid(verify_button);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Start intent for TimerService; onCreate creates it and fillForm reuses it, setting the
     * "time" extra again after each resend.
     */
    Intent timerService;

    /**
     * Handles one countdown tick. The "hokusFokusTimer" extra holds the formatted remaining time,
     * which is either shown on screen or, when it reaches zero, closes the screen.
     */
    private void updateGUI(Intent intent) {
        if (intent.getExtras() != null) {
            String hokusFokusTimer = intent.getStringExtra("hokusFokusTimer");
            intent.getBooleanExtra("isFinish", false);
            // Only the exact string "00:00:00" ends the screen; any other value is shown as it is.
            if (hokusFokusTimer.equalsIgnoreCase("00:00:00")) {
                try {
                    inner_shadow.setVisibility(View.GONE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Expiry returns the same "ok" result as the back button, so the caller gets no
                // separate timeout signal.
                setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            } else
            {
                // The label shows the service's string unchanged; this screen does no formatting
                // of its own.
                otp_view_Time_remaining.setText(hokusFokusTimer);
            }
        }
    }

    /**
     * Sends the create-account request built from the registration form and handles the reply. On
     * success it hides the OTP panel and its shadow and shows the congratulations dialog;
     * otherwise it shows an error and keeps the screen open so the user can retry.
     */
    private void CreateIndividualeUser() {

        RegisterModel registerModel = new RegisterModel(this);
        registerModel.set_On_createIndividualUser_delegate(new RegisterModel.On_CreateIndividualUser_delegate() {
            @Override
            public void On_CreateIndividualUser_success(Boolean valid, String ErrorMessage) {
                progressDialog.dismiss();
                // The parent panel and shadow are hidden before the dialog opens, so only the
                // dialog stays visible over the activity.
                if (valid) {
                    parent_view.setVisibility(View.GONE);
                    inner_shadow.setVisibility(View.GONE);
                    showSuccessOTPopUP ();

                    System.out.println("Verify : MainActivity.On_otpVerify_Success : it's valid ... ");
                } else if (!ErrorMessage.equalsIgnoreCase("-1") && !ErrorMessage.equalsIgnoreCase("-2")) {
                    // A real server message is shown as received; the values "-1" and "-2" instead
                    // fall to the localized "failed to create" text below.
                    ShowErrorMessage(ErrorMessage);
                } else {
                    System.out.println ("OTPpopUp.On_CreateIndividualUser_success something went wrong");
                    System.out.println ("OTPpopUp.On_CreateIndividualUser_success the parser has invalid data");
                    ShowErrorMessage(getString(R.string.failed_to_create_new_user_try_again_later));
                }
            }

            @Override
            public void On_CreateIndividualUser_failure(String Violation) {
                progressDialog.dismiss();
                String ErrorMsg = "";
                // A null violation becomes an empty string, which ShowErrorMessage turns into the
                // try-again text.
                if (Violation != null) {
                    ErrorMsg = Violation;
                }
                System.out.println ("OTPpopUp.On_CreateIndividualUser_failure");
                ShowErrorMessage(ErrorMsg);
            }

        });

        String PrefLang;
        // RTA.lang equal to 1 sends "Arabic" as the preferred language; any other value sends
        // "English".
        if (RTA.lang == 1)      //ar
        {
            PrefLang = "Arabic";
        } else       //en
        {
            PrefLang = "English";
        }


        progressDialog.show();

        // The form's email, names, nationality, mobile, user id and password come from
        // userRegisterdata; the other arguments are fixed literals, and the middle-name slot is
        // passed as an empty string.
        registerModel.CreateIndividualUser(userRegisterdata.getEmail(), "Yes", PrefLang, "Email", userRegisterdata.getTitle(), userRegisterdata.getFisrtName(), "", userRegisterdata.getLastName(),
                userRegisterdata.getNationality(), userRegisterdata.getMobileNo(), userRegisterdata.getUserId(), userRegisterdata.getPassword(), "true", "false", "RTADAPP");

    }

    /**
     * Writes the intro text with the email and expiry time, restarts the timer with the entity's
     * remaining time, and installs the resend handler. It runs from onCreate and again after each
     * successful resend, so the text and the timer follow the newest CurrentOtp.
     */
    private void fillForm() {
        // With a numeric remaining value, the formatted time is highlighted; without one, the text
        // falls back to a fixed 10 followed by the minutes suffix, and the timer is not restarted
        // here.
        if (CurrentOtp != null && CurrentOtp.getEmailID() != null && CurrentOtp.hasNumericRemaining()) {
            float t1 = Float.valueOf(CurrentOtp.getRes_remaining());


            // The same time string is passed as the highlight target, so spannableString finds it
            // inside the full sentence and colours it red, and also bolds the email.
            String time = StaticUtilities.clockFormat(this, t1);
            spannableString(getString(R.string.as_part_of_the_account_verification) + " " + CurrentOtp.getEmailID() + " " + getString(R.string.as_part_of_the_account_verification_with_otp) + " " + time + " " + getResources().getString(R.string.as_part_rest), time, otp_view_intro, false, CurrentOtp.getEmailID());

            // Putting the new value on the shared intent and starting it again passes the fresh
            // remaining time to the service after a resend.
            float temp = Float.valueOf(CurrentOtp.getRes_remaining());
            long t = (long) temp;
            timerService.putExtra("time", t);
            try {
                startService(timerService);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (CurrentOtp != null && CurrentOtp.getEmailID() != null) {
            // No CurrentOtp or email means no intro text is written at all; only the resend
            // handler below is still attached.
            spannableString(getString(R.string.as_part_of_the_account_verification) + " " + CurrentOtp.getEmailID() + " " + getString(R.string.as_part_of_the_account_verification_with_otp) + " " + " 10 " + getResources().getString(R.string._min_as_part_rest) + " " + getResources().getString(R.string.as_part_rest), " 10 " + getResources().getString(R.string._min_as_part_rest), otp_view_intro, false, CurrentOtp.getEmailID());
        }
        // setOnClickListener replaces any earlier handler, so calling fillForm again does not
        // stack duplicate resend listeners.
        otp_view_resn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RegisterModel registerModel = new RegisterModel(OTPpopUp.this);
                registerModel.set_On_sendOTP_delegeate(new RegisterModel.On_sendOTP_delegeate() {
                    @Override
                    public void On_sendOTP_Success(OtpEntity entOtpEnity, Boolean Success) {
                        progressDialog.dismiss();
                        if (entOtpEnity != null && entOtpEnity.getRes_cdata() != null) {
                            //here success ...
                            System.out.println("RegistrationSecondStepFragment.On_sendOTP_Success : the cdata = " + entOtpEnity.getRes_cdata ());
                            // Replacing CurrentOtp means the next verify uses the new cdata, and
                            // fillForm then resets the text and the timer from it.
                            CurrentOtp = entOtpEnity;
                            fillForm ();
                        } else if (entOtpEnity != null && entOtpEnity.getRes_success() != null && entOtpEnity.getRes_success() == false && entOtpEnity.getErrorCode() != null && entOtpEnity.getErrorMsg() != null && !entOtpEnity.getErrorMsg().equalsIgnoreCase("")) {
                            // Reached only when the entity explicitly reports success false
                            // together with an error code and a non-blank message.
                            System.out.println("error : OTPpopUp.On_sendOTP_Success : here 1");
                            String errorMsg = entOtpEnity.getErrorMsg();
                            ShowErrorMessage(errorMsg);
                        } else {
                            //here Failure ...
                            ShowErrorMessage("");
                        }
                    }

                    @Override
                    public void On_sendOTP_Failure(String violation, String errorCode) {
                        progressDialog.dismiss();
                        // A null or blank error code always gives the generic try-again message,
                        // whatever the violation says.
                        if (errorCode != null && !errorCode.equalsIgnoreCase("")) {
                            System.out.println ("RegistrationSecondStepFragment.On_sendOTP_Failure : the ErrorCode = " + errorCode + " , and the violation  = " + violation);
                            // For this code the violation carries a lock end time, and the user is
                            // told how many minutes remain in a popup instead of the inline error
                            // line.
                            if (errorCode.equalsIgnoreCase("ERR-SO-B-10")) {
                                // the violation carries the time until which the user is locked
                                String vio = violation;
                                try {
                                    // The text before the first '+' is kept, its last
                                    // space-separated word is taken, and the 'T' is replaced with
                                    // a space so it fits the "yyyy-MM-dd HH:mm:ss" pattern. Any
                                    // split, parse or null failure falls to the catch and shows
                                    // the generic message.
                                    String s3 = vio.split("\\+")[0];

                                    System.out.println("EditProfile_Activity.On_sendOTP_Failure locked 11 time = " + s3);
                                    String[] s1s = s3.split(" ");
                                    String s4 = s1s[s1s.length - 1];
                                    Date d = StaticUtilities.convertStringToDate(s4.replace("T", " "), "yyyy-MM-dd HH:mm:ss");
                                    Calendar c1 = Calendar.getInstance();
                                    Calendar current = Calendar.getInstance();
                                    c1.setTime(d);
                                    long diffInMs = c1.getTimeInMillis() - current.getTimeInMillis();
                                    // Minutes are truncated, so a lock ending 150,000 ms from now
                                    // reports 2, and a time already passed gives 0 or a negative
                                    // number.
                                    long ssss = TimeUnit.MILLISECONDS.toMinutes(diffInMs);
                                    System.out.println("MainActivity.onCreate ssss timeeee : "+ssss);

                                    String Message = getResources().getString(R.string.userLocked) + " " + ssss + " " + getResources().getString(R.string._min_as_part_rest);
                                    PopUp.uiShowError_Portraite(OTPpopUp.this, getResources().getString(R.string.sorry), Message);

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    ShowErrorMessage("");
                                }

                            } else if (violation != null) {
                                ShowErrorMessage(violation);
                            } else {
                                ShowErrorMessage("");
                            }
                        } else {
                            ShowErrorMessage("");
                        }

                    }
                });
                // Resend needs CurrentOtp with a user id and a using-mail value; otherwise no
                // request is sent, the progress dialog is not shown, and the please-check text
                // appears.
                if (CurrentOtp != null && CurrentOtp.getUserId() != null && CurrentOtp.getUsing_mail() != null) {
                    progressDialog.show();
                    registerModel.sendOtp(CurrentOtp);
                } else {
                    ShowErrorMessage(getResources().getString(R.string.please_check));
                }
            }
        });
    }

    /**
     * Shows errorMsg in the inline error line, or the localized try-again text when it is null or
     * blank, then hides the line after 5000 ms. Posting through the view runs the update on the UI
     * thread, whichever thread the model callback used.
     */
    private void ShowErrorMessage(final String errorMsg) {

        error_textView.post(new Runnable() {
            @Override
            public void run() {
                if (errorMsg != null && errorMsg.trim().length() > 0) {
                    error_textView.setText(errorMsg);
                    error_textView.setVisibility(View.VISIBLE);
                } else {
                    error_textView.setText(getResources().getString(R.string.try_again));
                    error_textView.setVisibility(View.VISIBLE);
                }
            }
        });
        // The hide is queued with its own delay measured from this call.
        error_textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                error_textView.setVisibility(View.GONE);
            }
        }, 5000);
    }


    private void initListeners() {
        String msg = getIntent().getStringExtra("msg");
        String tit = getIntent().getStringExtra("tit");
        if (msg != null) {
            text_start.setText(msg);
            if (tit != null) {
                title.setText(tit);
            } else {
                title.setText("Sorry");
            }
        }
        Typeface typeface = Fonts.getTypeFace (this,"metanormal");
        text_start.setTypeface(typeface);
        verify_button.setTypeface(typeface);
        title.setTypeface(typeface);
        textStart4.setTypeface(typeface);

    }

    /**
     * Converts dp to pixels by multiplying by the display density: 10 dp at density 2.0 gives 20
     * px. A null context returns 0.
     */
    public float pxFromDp(final Context context, final float dp) {
        return context != null ? dp * context.getResources().getDisplayMetrics().density : 0;
    }


    /**
     * Back hides the inner shadow before closing, then returns RESULT_OK with "ok" and plays the
     * same slide-down transition as the other exits.
     */
    @Override
    public void onBackPressed() {
        try {
            inner_shadow.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
        finish();
        overridePendingTransition(R.anim.defff, R.anim.bottom_out);
    }

    /**
     * Stops countdown updates while the screen is not in front; the catch absorbs the
     * IllegalArgumentException Android throws when the receiver is not registered.
     */
    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("OTPpopUp.onPause  :  here on pause ...");
        try {
            unregisterReceiver(timeBroadCaster);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first layout pass after each resume schedules the shadow to appear after 370 ms,
        // which gives the opening animation time to finish. The listener then removes itself.
        final ViewTreeObserver vto = parent_view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                parent_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                try {
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        public void run() {
                            inner_shadow.setVisibility(View.VISIBLE);
                        }
                    }, 370);

                } catch (Exception ex) {
                    try {
                        ex.printStackTrace();
                        inner_shadow.setVisibility(View.VISIBLE);
                    } catch (Exception ex1) {
                        ex1.printStackTrace();
                    }
                }
            }
        });

        // The action string must match the one TimerService broadcasts; registering here and
        // unregistering in onPause keeps the receiver active only while the screen is in front.
        registerReceiver(timeBroadCaster, new IntentFilter("hokusFocusBroadcast"));
    }

    /**
     * Cancels countDownTimer if one was assigned; the TimerService countdown is not stopped here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        System.out.println("OTPpopUp.onStop : Here to finish t");
    }

    /**
     * Builds a Spannable from allString in which specificString is coloured red (and, when
     * isBoldAndBig is set, also bold and 1.5 times larger), and the first EmailString occurrence
     * is bold, then sets it on textView. Both searches find only the first occurrence.
     */
    private void spannableString(String allString, String specificString, TextView textView, boolean isBoldAndBig, String EmailString) {
        try {
            Spannable wordToSpan = new SpannableString(allString);

            // For allString "abc 05:00 def" and specificString "05:00" this gives startIndex 4 and
            // LastIndex 9. If the text is absent, startIndex is -1 and setSpan throws, so the
            // catch runs and textView keeps its old text.
            int startIndex = allString.indexOf(specificString);
            int LastIndex = startIndex + specificString.length();
            int startIndexBold = allString.indexOf(EmailString);
            int lastIndexBold = startIndexBold + EmailString.length();

            try {
                if (isBoldAndBig) {
                    wordToSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(this, "metabold")), startIndex, LastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    wordToSpan.setSpan(new RelativeSizeSpan((float) 1.5), startIndex, LastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // An email that is not found gives -1 and is skipped without any bold span.
                if (startIndexBold != -1 && lastIndexBold != -1) {
                    wordToSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(this, "metabold")), startIndexBold, lastIndexBold, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // The red colour is always applied to the specific range, whether or not
                // isBoldAndBig is set.
                wordToSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ee0000")), startIndex, LastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(wordToSpan);


            } catch (Exception ex) {
                System.out.println("taxi_fra.onCreateView , Exceptoin here . . . ");
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showTimeOutPOPup ()
    {
        OTPTimeOutDialogPopup fragment = OTPTimeOutDialogPopup.newInstance();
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
                if (countDownTimer != null){
                    countDownTimer.cancel ();
                }
                SendOTP ();
            }
        });

        fragment.addNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.dismiss();
                finish();
            }
        });
        fragment.show(getSupportFragmentManager(), "");
    }

    private void SendOTP ()
    {

        RegisterModel registerModel = new RegisterModel(this);
        registerModel.set_On_sendOTP_delegeate(new RegisterModel.On_sendOTP_delegeate() {
            @Override
            public void On_sendOTP_Success(OtpEntity entOtpEnity, Boolean Success) {
                progressDialog.dismiss();
                if (entOtpEnity != null && entOtpEnity.getRes_cdata() != null) {
                    //here success ...
                    System.out.println("RegistrationSecondStepFragment.On_sendOTP_Success : the cdata = " + entOtpEnity.getRes_cdata ());
                    CurrentOtp = entOtpEnity;
                    fillForm ();
                } else if (entOtpEnity != null && entOtpEnity.getRes_success() != null && entOtpEnity.getRes_success() == false && entOtpEnity.getErrorCode() != null && entOtpEnity.getErrorMsg() != null && !entOtpEnity.getErrorMsg().equalsIgnoreCase("")) {
                    System.out.println("error : OTPpopUp.On_sendOTP_Success : here 1");
                    String errorMsg = entOtpEnity.getErrorMsg();
                    ShowErrorMessage(errorMsg);
                } else {
                    //here Failure ...
                    ShowErrorMessage("");
                }
            }

            @Override
            public void On_sendOTP_Failure(String violation, String errorCode) {
                progressDialog.dismiss();
                if (errorCode != null && !errorCode.equalsIgnoreCase("")) {
                    System.out.println ("RegistrationSecondStepFragment.On_sendOTP_Failure : the ErrorCode = " + errorCode + " , and the violation  = " + violation);
                    if (errorCode.equalsIgnoreCase("ERR-SO-B-10")) {
                        ShowErrorMessage(violation);
                    } else {

                        if (violation != null) {
                            ShowErrorMessage(violation);
                        } else {
                            ShowErrorMessage("");
                        }
                    }
                } else {
                    ShowErrorMessage("");
                }

            }
        });
        if (CurrentOtp != null && CurrentOtp.getUserId() != null && CurrentOtp.getUsing_mail() != null) {
            progressDialog.show ();
            registerModel.sendOtp(CurrentOtp);
        }
        else
        {
            ShowErrorMessage(getResources().getString(R.string.please_check));
        }
    }
    /**
     * Shows the account-created dialog. Login caches the new user id and password via CashUtils
     * and returns the "login" result; cancel only closes the dialog and the activity without
     * setting a result.
     */
    private void showSuccessOTPopUP ()
    {
        OTPTimeOutDialogPopup fragment = OTPTimeOutDialogPopup.newInstance();
        fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.Title, getString(R.string.Congratulations));
        fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.Description, getString(R.string.account_created_successfully));
        fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.PositiveButton, getString(R.string.login));
        fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.NegativeButton, getString(R.string.cancel));

        fragment.addPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user id and password are cached before the screen closes, so the caller that
                // receives "login" can read them back.
                CashUtils.CashTempUserName (userRegisterdata.getUserId ());
                CashUtils.CashTempPassword (userRegisterdata.getPassword ());
                System.out.println("OTPpopUp.onClick : here to login");
                setResult(RESULT_OK, new Intent().putExtra("ok", "login"));
                finish();
                fragment.dismiss();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });

        fragment.addNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("OTPpopUp.onClick : here to cancel");
                fragment.dismiss();
                finish();
            }
        });
        // A failure to show the dialog is caught, and the activity then stays open with its panel
        // hidden.
        try{
        fragment.show(getSupportFragmentManager(), "");
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    /**
     * Enables the button only when all four boxes hold text; it is called after each change to the
     * hidden field.
     */
    private void checkIfVerifyValid(CustomFontTextView verifyTextView) {
        if (one.getText().toString().isEmpty() || two.getText().toString().isEmpty() ||
                three.getText().toString().isEmpty() || four.getText().toString().isEmpty()) {
            // The pink colour marks the disabled state; white with clickable set marks it as
            // ready.
            verifyTextView.setTextColor(Color.parseColor("#f79ea0"));
            verifyTextView.setClickable(false);
            return;
        }

        verifyTextView.setTextColor(Color.parseColor("#ffffff"));
        verifyTextView.setClickable(true);

    }

}
