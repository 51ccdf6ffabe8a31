/*
 * A full-screen popup activity that collects a four-digit one-time code and hands it back to the
 * activity that started it. onCreate reads the OTP entity from a JSON extra, binds the views,
 * starts TimerService with the remaining time and rotates the clock hand over that span. While the
 * popup is resumed, timer broadcasts update the remaining-time label, and the popup closes when
 * the time reads 00:00:00. Typing goes into a hidden field whose watcher mirrors the digits into
 * four boxes and enables verify. Verify and resend return RESULT_OK with different extras; cancel,
 * back, settings and timeout finish with no result, and every exit stops the timer service first.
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
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.cysaria.rtadubai.loginAndRegistration.otpPopUps.utils.TimerService;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

import pl.droidsonroids.gif.GifImageView;

/**
 * Started for a result; the caller tells a submitted code from a resend request by which extra the
 * result intent carries.
 */
public class OTPgeneralPopUp extends FragmentActivity {

    private RelativeLayout parent_view;
    private View inner_shadow, inner_shadoww2;
    private RelativeLayout main_container;
    private RelativeLayout body, one_container, two_container, three_container, four_container;
    private RelativeLayout doNot_show_relative;
    ProgressDialog progressDialog;
    private CustomFontTextView cancel_11;
    private TextView text_start, textStart4, textStart42;
    private TextView error_textView;
    private RelativeLayout rela__1, relative_text;
    private CustomFontTextView description;
    private RelativeLayout otp_view_1, resend_otp_rel, rela__3;
    private TextView otp_view_intro;
    private CustomFontTextView otp_view_Time_remaining_hint, otp_view_Time_remaining;
    private TextView otp_view_please_enter_otp;
    private RelativeLayout opt_veritfication, rela4, rel__2;
    private EditText one, two, three, four;
    private ImageView one_imageView, two_imageView, three_imageView, four_imageView;
    private CustomFontTextView verify_button;
    private EditText opt_veritfication_hiden;
    private CustomFontTextView title;
    private TextView otp_view_resn;
    private ImageView red_arm, clock_bg;
    private CustomFontTextView register, Link, Link_traffic, cancel_button, register_button, login_button, setting_button, cannot_resnd_more_text;
    private UserRegisterdata userRegisterdata;
    OtpEntity CurrentOtp;
    /**
     * Created in onCreate and passed to stopService on every exit path: settings, cancel, back,
     * verify, resend and timeout.
     */
    Intent timerService;
    private LinearLayout third_bottons_linear, second_bottons_linear, forth_bottons_linear, main_bottons_linear;

    /**
     * Static intro text that the caller must assign before launching, since onCreate reads it
     * directly; onDestroy sets it to null, so each popup needs fresh text.
     */
    public static Spannable bodyText;

    /**
     * Receives the countdown broadcasts; it is registered in onResume and unregistered in onPause,
     * so ticks sent while the popup is paused never reach updateGUI.
     */
    private final BroadcastReceiver timeBroadCaster = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {

            updateGUI(intent);
        }
    };

    /**
     * Binds views from whichever layout onCreate inflated, so it must run after setContentView,
     * and both the Arabic and the default layouts need the same ids.
     */
    private void findViewss() {

        inner_shadoww2 = findViewById(R.id.inner_shadoww2);
        main_container = findViewById(R.id.main_container);
        body = findViewById(R.id.body);

        error_textView = findViewById(R.id.error_textView);


        rela__1 = findViewById(R.id.rela__1);
        description = findViewById(R.id.description);
        otp_view_1 = findViewById(R.id.otp_view_1);
        otp_view_intro = findViewById(R.id.otp_view_intro);
        otp_view_Time_remaining_hint = findViewById(R.id.otp_view_Time_remaining_hint);
        otp_view_Time_remaining = findViewById(R.id.otp_view_Time_remaining);
        otp_view_please_enter_otp = findViewById(R.id.otp_view_please_enter_otp);
        opt_veritfication = findViewById(R.id.opt_veritfication);
        relative_text = findViewById(R.id.relative_text);
        verify_button = findViewById(R.id.verify_button);
        verify_button.setClickable(false);

        one = findViewById(R.id.one);
        two = findViewById(R.id.two);
        three = findViewById(R.id.three);
        four = findViewById(R.id.four);

        opt_veritfication_hiden = findViewById(R.id.opt_veritfication_hiden);

        one_container = findViewById(R.id.one_container);
        two_container = findViewById(R.id.two_container);
        three_container = findViewById(R.id.three_container);
        four_container = findViewById(R.id.four_container);

        one_imageView = findViewById(R.id.one_imageView);
        two_imageView = findViewById(R.id.two_imageView);
        three_imageView = findViewById(R.id.three_imageView);
        four_imageView = findViewById(R.id.four_imageView);

        red_arm = findViewById(R.id.red_arm);
        clock_bg = findViewById(R.id.clock_bg);


        inner_shadoww2 = findViewById(R.id.inner_shadoww2);
        main_container = findViewById(R.id.main_container);
        body = findViewById(R.id.body);

        rela__1 = findViewById(R.id.rela__1);
        description = findViewById(R.id.description);
        otp_view_1 = findViewById(R.id.otp_view_1);
        otp_view_intro = findViewById(R.id.otp_view_intro);
        otp_view_Time_remaining_hint = findViewById(R.id.otp_view_Time_remaining_hint);
        otp_view_Time_remaining = findViewById(R.id.otp_view_Time_remaining);
        otp_view_please_enter_otp = findViewById(R.id.otp_view_please_enter_otp);
        opt_veritfication = findViewById(R.id.opt_veritfication);
        relative_text = findViewById(R.id.relative_text);
        verify_button = findViewById(R.id.verify_button);
        verify_button.setClickable(false);

        resend_otp_rel = findViewById(R.id.resend_otp_rel);
        otp_view_resn = findViewById(R.id.otp_view_resn);
        cannot_resnd_more_text = findViewById(R.id.cannot_resnd_more_text);
        rel__2 = findViewById(R.id.rel__2);


        title = findViewById(R.id.title);


        third_bottons_linear = findViewById(R.id.third_bottons_linear);
        register_button = findViewById(R.id.register_button);
        login_button = findViewById(R.id.login_button);
        cancel_button = findViewById(R.id.cancel_button);

        second_bottons_linear = findViewById(R.id.second_bottons_linear);
        Link = findViewById(R.id.Link);
        register = findViewById(R.id.register);

        forth_bottons_linear = findViewById(R.id.forth_bottons_linear);
        Link_traffic = findViewById(R.id.Link_traffic);
        cancel_11 = findViewById(R.id.cancel_11);

        main_bottons_linear = findViewById(R.id.main_bottons_linear);
        setting_button = findViewById(R.id.setting_button);

        // Settings closes the popup without a result and without the slide-out animation used by
        // cancel; stopping the service first ends the countdown broadcasts.
        setting_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopService(timerService);
                finish();
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // An exception from the superclass onCreate is swallowed so that inflation and setup still
        // run.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {

        }

        // The stored locale selects the layout: "ar" in any letter case picks the Arabic variant,
        // and any other value picks the default one.
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar"))
            setContentView(R.layout.activity_otp_general_popup_ar);
        else
            setContentView(R.layout.activity_otp_general_popup);

        Gson gson = new Gson();

        // The entity arrives serialized as JSON; its remaining time drives the timer and the
        // animation below. A missing extra makes Gson return null, and fillForm then returns
        // early.
        String otpEntity_string = getIntent().getStringExtra("otpEntity_string");
        CurrentOtp = gson.fromJson(otpEntity_string, OtpEntity.class);


        findViewss();

        fillForm();

        // Links the hidden input to the digit boxes and relies on the views that findViewss has
        // just bound.
        HandelKeyboardActions();


        if (getIntent().hasExtra("title")) {
            title.setText(getIntent().getStringExtra("title"));
        }


        // The label is shown only when the error text is longer than one character, but its text
        // is set either way, so a one-character error is stored and stays hidden.
        if (getIntent().hasExtra("error")) {
            if (getIntent().getStringExtra("error").length() > 1)
                cannot_resnd_more_text.setVisibility(View.VISIBLE);
            cannot_resnd_more_text.setText(getIntent().getStringExtra("error"));
        }


        // An unset static bodyText leaves the intro empty, because TextView shows null as empty
        // text.
        otp_view_intro.setText(
                bodyText);


        parent_view = findViewById(R.id.parent_view);
        inner_shadow = findViewById(R.id.inner_shadoww2);

        // Adds a colon after whatever text the layout gave the hint.
        otp_view_Time_remaining_hint.append(":");


        // The remaining time is a string that is parsed as a float and then truncated to a long,
        // so "90.7" becomes 90. The same number goes to the service as "time" and becomes the
        // rotation's duration, which ViewPropertyAnimator reads as milliseconds.
        timerService = new Intent(this, TimerService.class);
        float temp = Float.valueOf(CurrentOtp.getRes_remaining());
        long t = (long) temp;
        timerService.putExtra("time", t);

        startService(timerService);


        System.out.println("OTPgeneralPopUp.onCreate animate the red_arrow by t " + t);

        // Rotates the hand to 315 degrees over t. setDuration throws for a negative value, and
        // that exception sends control to the gif fallback, which hides the static clock and shows
        // the gif.
        try {
            red_arm.animate()
                    .rotation(315f)
                    .setDuration(t);
        } catch (Exception e) {
            e.printStackTrace();
            // Fall back to the animated gif when the clock hand cannot be animated
            GifImageView gif = findViewById(R.id.timer_icon_gif);

            RelativeLayout imageRel = findViewById(R.id.timer_icon);
            gif.setVisibility(View.VISIBLE);
            imageRel.setVisibility(View.INVISIBLE);
        }

        // Cancel stops the service, finishes and slides the popup out with bottom_out. No result
        // is set, so the caller receives a cancelled result.
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopService(timerService);
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });


        // The length checks stop a partial code from being returned. The box texts are joined in
        // order, so boxes holding 1, 2, 3 and 4 give "1234" under the "OTP" extra.
        verify_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (one.getText().toString().length() > 0 &&
                        two.getText().toString().length() > 0 &&
                        three.getText().toString().length() > 0 &&
                        four.getText().toString().length() > 0) {

                    String OTP = one.getText().toString() + two.getText().toString()
                            + three.getText().toString() + four.getText().toString();

                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("OTP", OTP);
                    setResult(RESULT_OK, returnIntent);

                    stopService(timerService);
                    finish();
                }
            }
        });

        // Resend also returns RESULT_OK but carries an empty "resend" extra instead of "OTP", so
        // the caller must test which extra is present to tell the two apart.
        otp_view_resn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("resend", "");
                setResult(RESULT_OK, returnIntent);

                stopService(timerService);
                finish();
            }
        });

    }


    private void HandelKeyboardActions() {

        // Tapping the hidden field moves the cursor to its end, so typing and deleting always act
        // on the last digit and the mirrored boxes stay in order.
        opt_veritfication_hiden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opt_veritfication_hiden.setSelection(opt_veritfication_hiden.getText().length());
            }
        });

        // The hidden field receives the typed code; its digits are mirrored into the four visible boxes
        opt_veritfication_hiden.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Each change rewrites all four boxes from the whole text. Box i gets character i when
            // it exists and is cleared otherwise, and its placeholder image is hidden exactly when
            // the box holds a character. For example, "73" fills one and two, clears three and
            // four and shows their images. Text longer than four characters matches no branch, so
            // the boxes keep their earlier content.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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

                // Runs after every change, including the longer-than-four case, so the verify
                // button always follows the current box contents.
                checkIfVerifyValid(verify_button);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void fillForm() {
        if (CurrentOtp == null)
            return;


    }

    /**
     * Shows the message, or the try_again string when the message is null or only whitespace, and
     * hides the label 5000 ms later. Both steps are posted to the label, so if a second call comes
     * within five seconds, the first call's pending hide can remove the newer text early.
     */
    private void ShowErrorMessage(final String errorMsg) {

        error_textView.post(new Runnable() {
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


        error_textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                error_textView.setVisibility(View.GONE);
            }
        }, 5000);


    }

    /**
     * Each broadcast carries the formatted remaining time under "hokusFokusTimer". The exact
     * string "00:00:00" closes the popup as cancel does, and any other value is shown as it comes.
     * A broadcast with no extras is ignored.
     */
    private void updateGUI(Intent intent) {

        if (intent.getExtras() == null)
            return;

        String focusHMS = intent.getStringExtra("hokusFokusTimer");
        intent.getBooleanExtra("isFinish", false);

        if (focusHMS.equalsIgnoreCase("00:00:00")) {

            System.out.println("OTPgeneralPopUp.updateGUI _OTPTIMER_ finish");

            stopService(timerService);
            finish();
            overridePendingTransition(R.anim.defff, R.anim.bottom_out);

        } else {
            otp_view_Time_remaining.setText(focusHMS);
        }

    }

    /**
     * Shows the "msg" extra and sets the title from "tit", or to "Sorry" when only msg is given;
     * without msg the title is left unchanged. The metanormal typeface is then applied to the
     * text, title and verify views.
     */
    private void initListeners() {

        String msg = getIntent().getStringExtra("msg");
        String tit = getIntent().getStringExtra("tit");
        if (msg != null) {
            text_start.setText(msg);
            if (tit != null)
                title.setText(tit);
            else
                title.setText("Sorry");

        }


        Typeface typeface = Fonts.getTypeFace(this, "metanormal");
        text_start.setTypeface(typeface);

        verify_button.setTypeface(typeface);
        title.setTypeface(typeface);
        textStart4.setTypeface(typeface);

    }

    /**
     * Multiplies dp by the display density, so 10 dp at density 2.0 gives 20 px; a null context
     * gives 0.
     */
    public float pxFromDp(final Context context, final float dp) {
        return context != null ? dp * context.getResources().getDisplayMetrics().density : 0;
    }

    /**
     * Back behaves like cancel: it stops the timer, finishes without a result and plays the
     * slide-out animation.
     */
    @Override
    public void onBackPressed() {
        stopService(timerService);
        finish();
        overridePendingTransition(R.anim.defff, R.anim.bottom_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("OTPpopUp.onPause  :  here on pause ...");
        // Wrapped because unregisterReceiver throws IllegalArgumentException when the receiver is
        // not currently registered.
        try {
            unregisterReceiver(timeBroadCaster);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        ViewTreeObserver vto = parent_view.getViewTreeObserver();
        // The global layout listener removes itself after the first layout pass and shows the
        // inner shadow 370 ms later, so it appears once after the popup has laid out.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first stops later layout passes from scheduling the shadow
                // again.
                parent_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                try {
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

        // Registered on every resume so the countdown label catches up after the popup returns to
        // the front. The action string must match the one the timer broadcasts.
        registerReceiver(timeBroadCaster, new IntentFilter("hokusFocusBroadcast"));
    }

    @Override
    protected void onStop() {
        super.onStop();

        System.out.println("OTPpopUp.onStop : Here to finish t");
    }

    /**
     * Colors the first occurrence of specificString red inside allString and, when isBoldAndBig is
     * set, also makes it metabold at 1.5 times the size. For "Code 1234 sent" and "1234", the
     * spans cover indices 5 to 9. If specificString is absent, indexOf returns -1, setSpan throws,
     * and the inner catch logs the error and leaves the text view unchanged.
     */
    private void spannableString(String allString, String specificString, TextView textView, boolean isBoldAndBig) {

        try {
            Spannable wordToSpan = new SpannableString(allString);


            int startIndex = allString.indexOf(specificString);
            int LastIndex = startIndex + (specificString.length());

            try {
                if (isBoldAndBig) {
                    wordToSpan.setSpan(
                            new CustomTypefaceSpan("", Fonts.getTypeFace(this, "metabold")),
                            startIndex, LastIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    wordToSpan.setSpan(new RelativeSizeSpan(1.5f), startIndex, LastIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                wordToSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ee0000")), startIndex, LastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(wordToSpan);


            } catch (Exception ex) {
                System.out.println("taxi_fra.onCreateView , Exceptoin here . . . ");
                ex.printStackTrace();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Enables verify only when all four boxes are non-empty: white text and clickable. Otherwise
     * the text is pale pink and the view is unclickable.
     */
    private void checkIfVerifyValid(CustomFontTextView verifyTextView) {
        if (one.getText().toString().isEmpty() || two.getText().toString().isEmpty()
                || three.getText().toString().isEmpty() || four.getText().toString().isEmpty()) {

            verifyTextView.setTextColor(Color.parseColor("#f79ea0"));
            verifyTextView.setClickable(false);
        } else {
            verifyTextView.setTextColor(Color.parseColor("#ffffff"));
            verifyTextView.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bodyText = null;
    }
}
