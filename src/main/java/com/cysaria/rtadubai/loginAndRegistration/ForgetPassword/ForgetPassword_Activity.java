/*
 * Resets a forgotten password. The user enters a username and a new password twice, and the form
 * is checked locally. The server then returns the account's email and mobile, the user picks one
 * channel, and an OTP is sent. The OTP is entered in OTPgeneralPopUp and checked, and only then is
 * the new password submitted. The flow is a chain of async delegates: sendOTP stores the model and
 * the returned OtpEntity in two fields. onActivityResult and verifyOTP read those fields later, so
 * a successful send must come before any resend or verification. The drawer, notification and
 * tablet popover wiring reuses views and fields from Dashboard1.
 */
package com.cysaria.rtadubai.loginAndRegistration.ForgetPassword;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.cysaria.rtadubai.Interfaces.DashboardShadow;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.iamServices.OtpEntity;
import com.cysaria.rtadubai.backend.Entity.iamServices.Parsers;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User_login_details;
import com.cysaria.rtadubai.backend.Model.forgetPassword.ForgetPasswordModel;
import com.cysaria.rtadubai.backend.Model.register.RegisterModel;
import com.cysaria.rtadubai.loginAndRegistration.otpPopUps.OTPTimeOutDialogPopup;
import com.cysaria.rtadubai.loginAndRegistration.otpPopUps.OTPgeneralPopUp;
import com.cysaria.rtadubai.loginAndRegistration.popups.PasswordHintPopup;
import com.cysaria.rtadubai.loginAndRegistration.registration.registrationUtilities.StaticUtilities;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * main_view, shadow, mDrawerLayout, left_menu, empty_notif, main_menu and onMenuOpen are used here
 * but never declared here, so they come from Dashboard1. The popover callbacks at the bottom
 * satisfy DashboardShadow, and this activity passes itself as the popover delegate.
 */
public class ForgetPassword_Activity extends Dashboard1  implements DashboardShadow {

	private CustomFontTextView user_name_title , password_title , confirm_password_title ;
	private CustomFontTextView  save;
	private EditText username , password , confirm_password;
	private LayoutInflater inflater;
	private View v;
	/**
	 * Holds the OtpEntity from the last successful send; it stays null until then. verifyOTP
	 * passes its res_cdata to the server, and a resend or a re-shown OTP popup reuses it.
	 */
	OtpEntity outer_otpEntity;
	/**
	 * Set by sendOTP to the model of the current flow. Resends and the final sendForgetPassword
	 * call reuse it, so it must be assigned before either runs.
	 */
	ForgetPasswordModel outet_forgetPasswordModel ;


    /* CustomProgressDialog */
    ProgressDialog progressDialog;

    /**
     * These icons are looked up only on tablets, in Apply_tablet_View. They are tinted grey when
     * their popover opens and reset to white in popoverViewDidDismiss.
     */
    private ImageView icon_info ,  icon_personal ,icon_setting ,icon_mainMenu ;
    private RelativeLayout more_info_menu, setting_menu , Personal_menu , sub_close_noti;
    private FrameLayout sub_notifmenu ;
     private RelativeLayout  sub_menu ;
    /**
     * Reloaded from the cache every time the left (notification) drawer closes, to refresh the
     * empty view and the counter bubble.
     */
    private ArrayList<Notification_item> notification_entities;
    private ImageView info_password , info_confirm_password;
    private ImageView notifbubble;
    private GoogleApiClient client;
    private TextView notification_counter ,numberofnotifications;
    /**
     * The layout is inflated before super.onCreate, but it is added to main_view only after
     * super.onCreate has run. initActivity comes after addView because it finds some views through
     * the activity rather than through v.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        System.out.println("ForgetPassword_Activity.onCreate");

        // Four layouts are possible: Arabic ("ar", any case) or any other locale, crossed with
        // tablet or phone. For example, an Arabic locale on a phone gets
        // activity_forget_password_ar.
        if (RTA.getSharePrefrenceLocale(ForgetPassword_Activity.this).equalsIgnoreCase("ar")) {
            if (RTA.isTablet()) {
                v = inflater.inflate(R.layout.activity_forget_password_ar_tablet, null, false);
            } else {
                v = inflater.inflate(R.layout.activity_forget_password_ar, null, false);
            }
        } else {
            if (RTA.isTablet()) {
                v = inflater.inflate(R.layout.activity_forget_password_tablet, null, false);
            } else {
                v = inflater.inflate(R.layout.activity_forget_password, null, false);
            }
        }
        super.onCreate(savedInstanceState);

        // initActivity looks up R.id.notifmenu and R.id.menu with the activity's findViewById.
        // Those views can be found only once v is attached here.
        main_view.addView(v);
        initActivity();

        /* setup screen keyboard and touch listner */
        StaticUtilities.setupUI(v, ForgetPassword_Activity.this);

        /* CustomProgressDialog */
        progressDialog = CustomProgressDialog.ctor(ForgetPassword_Activity.this);

        username = (EditText)v.findViewById(R.id.username);
        // If a cached user exists, its username prefills the field. A null username becomes "", so
        // the field is cleared instead of receiving null.
        User_login_details RTA_cashedUser = CashUtils.getCashedRTA_user();
        if (RTA_cashedUser != null)
        {

            String UserName  = RTA_cashedUser.getUsername();
            RTA_cashedUser.getPassword();
            if (UserName == null) UserName = "";

            username.setText(UserName);
        }

        password=(EditText)v.findViewById(R.id.password);
        confirm_password =(EditText)v.findViewById(R.id.confirm_password);


        // The three input fields all get the "metanormal" typeface, to match the
        // CustomFontTextView titles.
        username.setTypeface(Fonts.getTypeFace(ForgetPassword_Activity.this , "metanormal"));
        password.setTypeface(Fonts.getTypeFace(ForgetPassword_Activity.this , "metanormal"));
        confirm_password.setTypeface(Fonts.getTypeFace(ForgetPassword_Activity.this , "metanormal"));

        user_name_title = (CustomFontTextView)v.findViewById(R.id.user_name_title);
        password_title = (CustomFontTextView)v.findViewById(R.id.password_title);
        confirm_password_title = (CustomFontTextView)v.findViewById(R.id.confirm_password_title);

        save = (CustomFontTextView)v.findViewById(R.id.save);
        info_password = (ImageView)v.findViewById(R.id.info_password) ;
        info_confirm_password = (ImageView)v.findViewById(R.id.info_confirm_password) ;

        // Save is the start of the whole flow. Nothing is sent unless validation() returns true. A
        // new OtpEntity and a new ForgetPasswordModel are created on each valid click and then
        // captured by the nested callbacks.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validation()) {
                    progressDialog.show();
                    Log.i("ForgetPassword" , "valid save click");
                    // The OtpEntity starts with only the user id set. The contact field is filled
                    // in later, depending on which channel the user picks.
                    final OtpEntity otpEntity = new OtpEntity();
                    otpEntity.setUserId(username.getText().toString());
                    final ForgetPasswordModel forgetPasswordModel = new ForgetPasswordModel(ForgetPassword_Activity.this);
                    // The profile delegate is registered before getUserProfileAccordingToUsername
                    // is called, so the callback is in place when the response arrives.
                    forgetPasswordModel.set_On_GetUserProfile_delegate(new ForgetPasswordModel.On_GetUserProfile_delegate() {
                        @Override
                        public void On_GetUserProfile_success(final String email, final String mobile, String TFN) {
                            progressDialog.cancel();
                            Log.i("ForgetPassword" , "On_GetUserProfile_success: "+ email +" , " +mobile);
                            final OTPTimeOutDialogPopup fragment = OTPTimeOutDialogPopup.newInstance();
                            fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.Title, getString(R.string.account_verification));
                            fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.Description, getString(R.string.please_select_mobile_or_email));
                            fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.PositiveButton, getString(R.string.email_cap));
                            fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.NegativeButton, getString(R.string.sms_cap));
                            fragment.addPositiveClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Log.i("ForgetPassword" , "Click Email");
                                    fragment.dismiss();
                                    otpEntity.setEmailID(email);
                                    ForgetPassword_Activity.this.sendOTP(forgetPasswordModel, otpEntity);
                                    // The progress dialog is shown again here. It stays up until
                                    // an OTP callback in sendOTP cancels it.
                                    progressDialog.show();
                                }
                            });
                            fragment.addNegativeClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Log.i("ForgetPassword" , "Click Mobile");
                                    fragment.dismiss();
                                    otpEntity.setMobileNbr(mobile);
                                    progressDialog.show();
                                    ForgetPassword_Activity.this.sendOTP(forgetPasswordModel, otpEntity);
                                }
                            });
                            // Any exception from show(), such as committing after the activity
                            // state was saved, is only printed. The user then sees no choice
                            // dialog, and the progress dialog has already been cancelled.
                            try {
                                fragment.show(getSupportFragmentManager() , "");
                            }catch (final Exception ex)
                            {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void On_GetUserProfile_failure(String response) {
                            Log.i("ForgetPassword" , "On_GetUserProfile_failure");
                            progressDialog.cancel();
                            if (response!=null)
                            {
                                PopUp.uiShowError_Portraite(ForgetPassword_Activity.this ,
                                        getResources().getString(R.string.sorry) ,response);
                            }else
                            {
                                PopUp.uiShowError_Portraite(ForgetPassword_Activity.this , "" ,"");
                            }

                        }
                    });
                    // The username is read from the field at click time. It was validated just
                    // before this call.
                    forgetPasswordModel.getUserProfileAccordingToUsername(username.getText().toString());
                }else
                {
                    Log.i("ForgetPassword" , "not valid");
                }
            }
        });

        // Both info icons open the same PasswordHintPopup with empty arguments.
        info_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PasswordHintPopup fragment = PasswordHintPopup.newInstance("" , "");
                fragment.show(getSupportFragmentManager() , "");
            }
        });

        info_confirm_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PasswordHintPopup fragment = PasswordHintPopup.newInstance("" , "");
                fragment.show(getSupportFragmentManager() , "");
            }
        });
    }

    /**
     * Returns true only if the username passes and both password fields match and meet every
     * password rule. flag starts true and is only ever set to false, so any failed check makes the
     * result false. Each failing field is painted with a red border and a red title.
     */
    private boolean validation ()
    {
         boolean flag = true ;

        /* restore the deafult UI*/
        user_name_title.setTextColor(Color.parseColor("#606060"));
        password_title.setTextColor(Color.parseColor("#606060"));
        confirm_password_title.setTextColor(Color.parseColor("#606060"));

        confirm_password_title.setText(getResources().getString(R.string.confirm_password));
        password_title.setText(getResources().getString(R.string.new_pass));
        user_name_title.setText(getResources().getString(R.string.user_name));

        username.setBackgroundResource(R.drawable.textview_border_white_all_sides);
        password.setBackgroundResource(R.drawable.textview_border_white_all_sides);
        confirm_password.setBackgroundResource(R.drawable.textview_border_white_all_sides);



        // A username needs more than 5 characters and must be either a valid email or pass
        // validateUserName. For example, "abcde" fails on length alone, while a 6-character name
        // must also pass validateText_english.
        if (username.getText().toString().length()<= 5 )
        {
            username.setBackgroundResource(R.drawable.textview_border_red_all_sides);
            user_name_title.setTextColor(Color.RED);
            flag = false;
        }else if ( StaticUtilities.isValidEmail(username.getText().toString())  || validateUserName(username.getText().toString())  )
        {
            username.setBackgroundResource(R.drawable.textview_border_white_all_sides);
            user_name_title.setTextColor(Color.parseColor("#606060"));
        }else
        {
            username.setBackgroundResource(R.drawable.textview_border_red_all_sides);
            user_name_title.setTextColor(Color.RED);
            flag = false;
        }

        // The matching branch. Because both fields are equal here, an empty password also means an
        // empty confirmation, and both get marked red.
        if (password.getText().toString().equals(confirm_password.getText().toString())) {
            /* password matches confirm_password */
            password.setBackgroundResource(R.drawable.textview_border_white_all_sides);
            password_title.setTextColor(Color.parseColor("#606060"));
            confirm_password.setBackgroundResource(R.drawable.textview_border_white_all_sides);
            confirm_password_title.setTextColor(Color.parseColor("#606060"));

            if (password.getText().toString().length() > 0) {
                password.setBackgroundResource(R.drawable.textview_border_white_all_sides);
                password_title.setTextColor(Color.parseColor("#606060"));
            } else {

                password.setBackgroundResource(R.drawable.textview_border_red_all_sides);
                password_title.setTextColor(Color.RED);
                flag = false;
            }

            /* check confirm password length */
            if (confirm_password.getText().toString().length() > 0) {
                confirm_password.setBackgroundResource(R.drawable.textview_border_white_all_sides);
                confirm_password_title.setTextColor(Color.parseColor("#606060"));


                // First password rule: the password must contain a special character, must not
                // contain a space, and must have at least 8 characters. A failure also replaces
                // the title text with invalid_password. For example, "abc12345" fails for having
                // no special character.
                if (!StaticUtilities.isContainSpecialCharacter(password.getText().toString())
                        ||
                        password.getText().toString().contains(" ") ||
                        password.getText().toString().length() < 8) {
                    System.out.println("RegistrationFirstStepFragment.isFormValid 11");
                    password.setBackgroundResource(R.drawable.textview_border_red_all_sides);
                    password_title.setTextColor(Color.RED);
                    password_title.setText(getResources().getString(R.string.invalid_password));
                    flag = false;
                }else {
                    password.setBackgroundResource(R.drawable.textview_border_white_all_sides);
                    password_title.setTextColor(Color.parseColor("#606060"));
                    confirm_password.setBackgroundResource(R.drawable.textview_border_white_all_sides);
                    confirm_password_title.setTextColor(Color.parseColor("#606060"));
                }

            } else {
                /* mark confirm password as *red* */
                confirm_password.setBackgroundResource(R.drawable.textview_border_red_all_sides);
                confirm_password_title.setTextColor(Color.RED);
                flag = false;
            }

            // Second password rule: the password must contain a special character and a lowercase
            // letter, and must have at least 8 characters. For example, "ABCDEFG!" passes the
            // first rule but fails here. Passing this rule repaints the fields white, but flag is
            // never restored to true, so an earlier failure still blocks submission.
            if (!StaticUtilities.isContainSpecialCharacter(password.getText().toString()) ||
                    !StaticUtilities.isContainLowercaseLetter(password.getText().toString()) ||
                    password.getText().toString().length() < 8) {
                password.setBackgroundResource(R.drawable.textview_border_red_all_sides);
                password_title.setTextColor(Color.RED);
                flag = false;
            }else {
                password.setBackgroundResource(R.drawable.textview_border_white_all_sides);
                password_title.setTextColor(Color.parseColor("#606060"));
                confirm_password.setBackgroundResource(R.drawable.textview_border_white_all_sides);
                confirm_password_title.setTextColor(Color.parseColor("#606060"));
            }

        } else {


            // If the password itself breaks the first rule, only the password is marked and its
            // title gets invalid_password. The mismatch is not reported until the password is
            // acceptable.
            if (!StaticUtilities.isContainSpecialCharacter(password.getText().toString())
                    ||
                    password.getText().toString().contains(" ") ||
                    password.getText().toString().length() < 8) {

                System.out.println("RegistrationFirstStepFragment.isFormValid 11");
                password.setBackgroundResource(R.drawable.textview_border_red_all_sides);
                password_title.setTextColor(Color.RED);
                password_title.setText(getResources().getString(R.string.invalid_password));

            } else {

                System.out.println("RegistrationFirstStepFragment.isFormValid 12");
                /* check password lenght */
                if (password.getText().toString().length() > 7) {
                    System.out.println("RegistrationFirstStepFragment.isFormValid 12_1");
                    password.setBackgroundResource(R.drawable.textview_border_white_all_sides);
                    password_title.setTextColor(Color.parseColor("#606060"));

                    /* check confirm password length */
                    if (confirm_password.getText().toString().length() > 0) {

                        // The password is acceptable but differs from a non-empty confirmation.
                        // The confirmation title then switches to password_not_matches.
                        confirm_password_title.setText(getResources().getString(R.string.password_not_matches));
                        confirm_password.setBackgroundResource(R.drawable.textview_border_red_all_sides);
                        confirm_password_title.setTextColor(Color.RED);
                    } else {
                        confirm_password.setBackgroundResource(R.drawable.textview_border_red_all_sides);
                        confirm_password_title.setTextColor(Color.RED);

                    }

                } else {
                    System.out.println("RegistrationFirstStepFragment.isFormValid 12_2");
                    password.setBackgroundResource(R.drawable.textview_border_red_all_sides);
                    password_title.setTextColor(Color.RED);
                  password_title.setText(getResources().getString(R.string.invalid_password));
                }
            }

            /* check confirm password length */
            if (confirm_password.getText().toString().length() == 0) {
                confirm_password.setBackgroundResource(R.drawable.textview_border_red_all_sides);
                confirm_password_title.setTextColor(Color.RED);
            }

            if (password.getText().toString().length() == 0) {
                password.setBackgroundResource(R.drawable.textview_border_red_all_sides);
                password_title.setTextColor(Color.RED);

            }

            flag = false;
        }

        return flag ;
    }

    /**
     * Requires more than 5 characters and then defers to validateText_english. For example,
     * "abcdef" reaches the English check, while "abcde" returns false at once.
     */
    private boolean validateUserName(String username) {
        if (username.length() > 5) {
            return StaticUtilities.validateText_english(username);
        }
        return false;
    }

    /**
     * Sends or resends an OTP with the given model and entity, and stores the model for the later
     * resend and submit steps. The delegate is registered only after sendOtp is called, so the
     * result must arrive after this method returns.
     */
    private void sendOTP(ForgetPasswordModel forgetPasswordModel , OtpEntity otpEntity)
    {
        outet_forgetPasswordModel = forgetPasswordModel;
        Log.i("ForgetPassword" , "sendOTP");
        // The user id is reset from the current username field. A resend therefore uses the
        // field's present text, not the value from the first send.
        otpEntity.setUserId(username.getText().toString());
        forgetPasswordModel.sendOtp(otpEntity);
        forgetPasswordModel.set_On_sendOTP_delegeate(new ForgetPasswordModel.On_sendOTP_delegeate() {
            @Override
            public void On_sendOTP_Success(OtpEntity entOtpEnity, Boolean is_our_error) {
                // Success needs a non-null entity with res_cdata, because verifyOTP later sends
                // that value back. Anything else is treated as an error below.
                if (entOtpEnity != null && entOtpEnity.getRes_cdata() != null)
                {
                    if (progressDialog.isShowing())
                    {
                        progressDialog.cancel();
                    }
                    // The entity is stored so that the OTP popup's resend and verify results can
                    // find it in onActivityResult.
                    outer_otpEntity = entOtpEnity;
                    Log.i("ForgetPassword" , "entOtpEnity ! null");
                    // The remaining time is converted with Float.valueOf and formatted by
                    // clockFormat. The same text is then highlighted inside the body message.
                    float t = Float.valueOf(entOtpEnity.getRes_remaining());
                    String time = StaticUtilities.clockFormat(ForgetPassword_Activity.this,t);
                    entOtpEnity.getRes_remainingtries();

                    Intent otp = new Intent(ForgetPassword_Activity.this, OTPgeneralPopUp.class);
                    otp.putExtra("title", getString(R.string.email_verification_otp));
                    otp.putExtra("error", "");
                    Gson gson = new Gson();
                    // The entity travels to OTPgeneralPopUp as JSON in the Intent extra
                    // "otpEntity_string". The error extra is empty on a fresh send.
                    String otpEntity_string = gson.toJson(entOtpEnity);
                    otp.putExtra("otpEntity_string", otpEntity_string);
                    Spannable spannable = StaticUtilities.spannableString(
                            ForgetPassword_Activity.this,
                            getString(R.string.as_part_of_the_email_verification_process_we_have_sent_you_an_OTP_code)+
                                    getResources().getString(R.string.you_have)+" "+
                                    time+" "+
                                    getResources().getString(R.string.email_description_otp_change_email_3)
                            , time, false, true, "#ee0000");
                    // The Spannable body goes through a static field on OTPgeneralPopUp rather
                    // than the Intent, so it must be set before the popup starts.
                    OTPgeneralPopUp.bodyText = spannable;

                    // Request code 1 is used, but onActivityResult does not check the request
                    // code; it acts on the extras only.
                    startActivityForResult(otp, 1);
                    Log.i("ForgetPassword" , "entOtpEnity ! null");
                    overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                }else
                {
                    if (progressDialog.isShowing())
                    {
                        progressDialog.cancel();
                    }
                    Log.i("ForgetPassword" , "entOtpEnity == null");


                    // The server's message is shown only when res_success is explicitly false, an
                    // error code is present and the message is non-empty. Every other case gets
                    // the generic popup.
                    if (entOtpEnity != null && entOtpEnity.getRes_success() != null && !entOtpEnity.getRes_success()
                    && entOtpEnity.getErrorCode() != null && !entOtpEnity.getErrorMsg().equalsIgnoreCase(""))
                    {
                        PopUp.uiShowError_Portraite(ForgetPassword_Activity.this,
                                getResources().getString(R.string.sorry),entOtpEnity.getErrorMsg());

                    }else
                    {
                        PopUp.uiShowError_Portraite(ForgetPassword_Activity.this,"", "");
                    }

                }
            }

            @Override
            public void On_sendOTP_Failure(String message, String ErrorCode) {
                if (progressDialog.isShowing())
                {
                    progressDialog.cancel();
                }

                if (ErrorCode != null && !ErrorCode.equalsIgnoreCase(""))
                {

                    if (ErrorCode.equalsIgnoreCase("ERR-SO-B-10"))
                    {
                        /* user locked for 11 times */
                        String vio = message ;
                        try {
                            // The lock time is taken from the text before the first '+', as its
                            // last space-separated word. A 'T' separating date and time becomes a
                            // space, and the result is parsed as "yyyy-MM-dd HH:mm:ss".
                            String[] messagg = vio.split("\\+");
                            String message1 = messagg[0];
                            System.out.println("EditProfile_Activity.On_sendOTP_Failure locked 11 time = "
                                    + message1);
                            String[] x = message1.split(" ");
                            String msg = x[x.length - 1];
                            msg = msg.replace("T", " ");
                            Date dt = StaticUtilities.convertStringToDate(msg,"yyyy-MM-dd HH:mm:ss");
                            //now get the time
                            Calendar mCalendar = Calendar.getInstance();
                            Calendar otherCalendar = Calendar.getInstance();
                            mCalendar.setTime(dt);
                            // The minutes left are the lock time minus now. toMinutes truncates,
                            // so a difference of 119999 ms shows 1 minute, and a time already
                            // passed gives zero or less.
                            long diff = mCalendar.getTimeInMillis() - otherCalendar.getTimeInMillis();
                            long ssss = TimeUnit.MILLISECONDS.toMinutes(diff);
                            System.out.println("MainActivity.onCreate ssss timeeee : "+ssss);

                            String Message = getResources().getString(R.string.userLocked) +" "+ssss +" "
                                    +getResources().getString(R.string._min_as_part_rest);
                            PopUp.uiShowError_Portraite(ForgetPassword_Activity.this,
                                    getResources().getString(R.string.sorry), Message);

                        } catch (final Exception ex) {

                            ex.printStackTrace();
                            PopUp.uiShowError_Portraite(ForgetPassword_Activity.this,
                                    getResources().getString(R.string.sorry),message);

                        }
                    }else
                    {
                        System.out.println("EditProfile_Activity.On_sendOTP_Failure _OTP_ * another error code : "+ErrorCode);
                        PopUp.uiShowError_Portraite(ForgetPassword_Activity.this,
                                getResources().getString(R.string.sorry),message);
                    }

                }else
                {
                    System.out.println("EditProfile_Activity.On_sendOTP_Failure _OTP_ * *");
                    PopUp.uiShowError_Portraite(ForgetPassword_Activity.this,"", "");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ( resultCode == RESULT_OK)
        {
            try {
                if (data.hasExtra("resend"))
                {
                    if (!progressDialog.isShowing())
                    {
                        progressDialog.show();
                    }
                    sendOTP(outet_forgetPasswordModel , outer_otpEntity);
                }else if (data.hasExtra("OTP"))
                {
                   String OTP = data.getStringExtra("OTP");
                    verifyOTP(OTP);
                }

            }catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Checks the entered OTP against the res_cdata of outer_otpEntity, so a successful sendOTP
     * must have happened first. On a valid code it submits the new password through the stored
     * ForgetPasswordModel.
     */
    private void verifyOTP(String OTP)
    {
        final String otp = OTP;
        RegisterModel model = new RegisterModel(ForgetPassword_Activity.this);
        model.set_On_otpVerification_delegate(new RegisterModel.On_OTPVerification_delegate() {
            @Override
            public void On_otpVerify_Success(Boolean valid, String ErrorCode) {
                Log.i("ForgetPassword" , "On_otpVerify_Success");
               if (valid)
               {
                   Log.i("ForgetPassword" , "valid");
                   // The submit delegate is registered before sendForgetPassword is called below,
                   // so the response is handled by this listener.
                   outet_forgetPasswordModel.set_On_sendForgetPassword_delegeate(new ForgetPasswordModel.On_sendForgetPassword_delegeate() {
                       @Override
                       public void On_sendForgetPassword_Success(String xmlResponse) {
                           Log.i("ForgetPassword" , "On_sendForgetPassword_Success");
                           System.out.println("_login_here_ ,ForgetPassword_Activity.On_sendForgetPassword_Success : forget password success");
                           progressDialog.cancel();
                           // The status code is parsed from the XML response. Null or empty gives
                           // the generic popup. "0" goes to the dashboard, "248" shows the
                           // invalid_password text, "153" shows
                           // current_password_and_new_should_be_different, and any other code
                           // gives the generic popup.
                           String statusCode = Parsers.parseErrorCode(xmlResponse);

                           if (statusCode == null) {
                               System.out.println("ForgetPassword_Activity.On_sendForgetPassword_Success : here ... ");
                               PopUp.uiShowError_Portraite(ForgetPassword_Activity.this, "", "");
                           } else {
                               if (statusCode.equalsIgnoreCase("")) {
                                   System.out.println("ForgetPassword_Activity.On_sendForgetPassword_Success : here ... 1");
                                   PopUp.uiShowError_Portraite(ForgetPassword_Activity.this, "", "");
                               } else {
                                   if (statusCode.equalsIgnoreCase("0")) {
                                       System.out.println("ForgetPassword_Activity.On_sendForgetPassword_Success : here ... 2");

                                       // On success, the pager index is set to the dashboard
                                       // before Dashboard1 starts with
                                       // loginAfterForgetPassword=true. This activity then
                                       // finishes, so Back does not return to the form.
                                       RTA.pager_index = RTA.index_Dashboard_fra;
                                       Intent i1 = new Intent(ForgetPassword_Activity.this, Dashboard1.class);
                                       i1.putExtra("loginAfterForgetPassword", true);
                                       startActivity(i1);
                                       overridePendingTransition(R.anim.slide_down,
                                               R.anim.bottom_out);
                                       ForgetPassword_Activity.this.finish();

                                   } else if (statusCode.equalsIgnoreCase("248")) {
                                       System.out.println("ForgetPassword_Activity.On_sendForgetPassword_Success : here ... 3");
                                       PopUp.uiShowError_Portraite(ForgetPassword_Activity.this,
                                               getResources().getString(R.string.sorry),
                                               getResources().getString(R.string.invalid_password));
                                   } else if (statusCode.equalsIgnoreCase("153")) {
                                       System.out.println("ForgetPassword_Activity.On_sendForgetPassword_Success : here ... 4");
                                       PopUp.uiShowError_Portraite(ForgetPassword_Activity.this,
                                               getResources().getString(R.string.sorry),
                                               getResources().getString(R.string.current_password_and_new_should_be_different));
                                   } else {
                                       PopUp.uiShowError_Portraite(ForgetPassword_Activity.this, "", "");
                                   }
                               }
                           }
                       }

                       @Override
                       public void On_sendForgetPassword_Failure() {
                           Log.i("ForgetPassword" , "On_sendForgetPassword_Failure");
                           progressDialog.cancel();
                           PopUp.uiShowError_Portraite(ForgetPassword_Activity.this, "", "");
                       }
                   });

                   if (!progressDialog.isShowing())
                   {
                       progressDialog.show();
                   }
                   // The username and both passwords are read from the fields at this moment,
                   // after the OTP round trip.
                   outet_forgetPasswordModel.sendForgetPassword(
                           username.getText().toString() ,password.getText().toString(),
                           confirm_password.getText().toString());
               }else
               {
                   Log.i("ForgetPassword" , "not valid");
                   // A code that is invalid and carries an error other than "" or "-2" reopens the
                   // OTP popup with an error text. For "" or "-2", only a log line is printed and
                   // the user stays on this screen.
                   if (!ErrorCode.equalsIgnoreCase("") && !ErrorCode.equalsIgnoreCase("-2")) {
                       System.out.println("EditProfile_Activity.On_otpVerify_Success _OTP_  2 ");
                       String ErrorMsg = "";
                       // The three known codes map to specific messages (not the last OTP, already
                       // used, expired). Any other code leaves ErrorMsg empty, so the popup
                       // reopens without an error line.
                       if (ErrorCode.equalsIgnoreCase("ERR-VO-B-10"))
                       {
                           System.out.println("EditProfile_Activity.On_otpVerify_Success error _OTP_  : ERR-VO-B-10");
                           ErrorMsg = getString(R.string.otp_in_the_request_is_not_the_last_otp_generated_by_user);
                       }else if (ErrorCode.equalsIgnoreCase("ERR-VO-B-11"))
                       {
                           System.out.println("EditProfile_Activity.On_otpVerify_Success error _OTP_  : ERR-VO-B-11");
                           ErrorMsg = getString(R.string.OTP_already_used_by_user);
                       }else if (ErrorCode.equalsIgnoreCase("ERR-VO-B-12"))
                       {
                           System.out.println("EditProfile_Activity.On_otpVerify_Success error _OTP_  :ERR-VO-B-12");
                           ErrorMsg = getString(R.string.OTP_already_expired);
                       }else if (ErrorCode.equalsIgnoreCase(""))
                       {
                           System.out.println("EditProfile_Activity.On_otpVerify_Success _OTP_  UNON error");
                           ErrorMsg = "";
                       }
                       String error = ErrorMsg ;
                       Log.i("ForgetPassword" , "not valid");
                       progressDialog.cancel();
                       Log.i("ForgetPassword" , "entOtpEnity ! null");
                       // The countdown comes from the stored entity, that is, the value from the
                       // last send. The reopened popup therefore starts from the same remaining
                       // time, not a refreshed one.
                       float t = Float.valueOf(outer_otpEntity.getRes_remaining());
                       String time = StaticUtilities.clockFormat(ForgetPassword_Activity.this,t);
                       Intent otp = new Intent(ForgetPassword_Activity.this, OTPgeneralPopUp.class);
                       otp.putExtra("title", getString(R.string.email_verification_otp));
                       otp.putExtra("error", error);
                       Gson gson = new Gson();
                       String otpEntity_string = gson.toJson(outer_otpEntity);
                       otp.putExtra("otpEntity_string", otpEntity_string);
                       Spannable spannable = StaticUtilities.spannableString(
                               ForgetPassword_Activity.this,
                               getString(R.string.as_part_of_the_email_verification_process_we_have_sent_you_an_OTP_code)+
                                       getResources().getString(R.string.you_have)+" "+
                                       time+" "+
                                       getResources().getString(R.string.email_description_otp_change_email_3)
                               , time, false, true, "#ee0000");
                       OTPgeneralPopUp.bodyText = spannable;

                       startActivityForResult(otp, 1);
                       Log.i("ForgetPassword" , "entOtpEnity ! null");
                       overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                   }else
                   {
                       System.out.println("EditProfile_Activity.On_otpVerify_Success _OTP_  1");
                   }
               }
            }

            @Override
            public void On_otpVerify_Failure(String response) {
                Log.i("ForgetPassword" , "On_otpVerify_Failure");
                progressDialog.cancel();
                PopUp.uiShowError_Portraite(ForgetPassword_Activity.this , "" , "");
            }
        });

        model.verifyOTP(username.getText().toString() , otp , outer_otpEntity.getRes_cdata());
    }


    @Override
    public void popoverViewWillShow(PopoverView view) {
        /*PopOver View will show */
        System.out.println("RTA_services.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
         /*PopOver View did show */
        System.out.println("RTA_services.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        /*PopOver View will dismiss */
        System.out.println("RTA_services.popoverViewWillDismiss");
    }

    /**
     * On dismiss, all four menu icons are reset to white because the callback does not know which
     * popover closed, and the shadow is hidden.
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


    @Override
    protected void onStop() {
        super.onStop();
    }
    /**
     * Back always finishes this activity directly and does not call super.onBackPressed, so any
     * back handling in Dashboard1 is bypassed.
     */
    @Override
    public  void onBackPressed()
    {
        finish();

    }
    /**
     * In both PersistableBundle overloads, the locale saved in preferences is re-applied to the
     * application context.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
        RTA.setLocale(getApplicationContext() , RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {

        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext() , RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * RTA.Inforeground is false while paused, and true again after onStart and onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();

        RTA.Inforeground = false ;
    }

    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground =true;
        /* SetUp View_Static Footer */
        try {
            // The static footer is rebuilt on every resume as well as in initActivity. Failures
            // are only printed.
            FooterController.newInstance(ForgetPassword_Activity.this , v).SetUpView_StaticFooter(v);
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        RTA.Inforeground =true;
    }

    /**
     * Wires the notification drawer (left), the menu drawer (right), the drawer listener, the
     * tablet popovers and the footer. R.id.notifmenu and R.id.menu are found through the activity,
     * which works only because v is already attached.
     */
    private void initActivity()
    {

        RelativeLayout home = (RelativeLayout)v.findViewById(R.id.home);
        shadow = (RelativeLayout)v.findViewById(R.id.shadow);

        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout)v.findViewById(R.id.shadow);

        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // The close overlay is visible only while the notification drawer is open. Tapping it
        // hides the overlay and closes the left drawer.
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
        // Opening the menu drawer also shows the shadow and reports menuOpen(true). onDrawerClosed
        // undoes both for any drawer other than the left one.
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
                // Drawers are told apart by comparing with left_menu's id. Each opening pushes an
                // analytics event: "Notification" for the left drawer, "My Dashboards" for any
                // other.
                if((drawerView.getId())==(left_menu.getId())) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");

                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // The close overlay is hidden whichever drawer closed.
                sub_close_noti.setVisibility(View.GONE);
                if((drawerView.getId())==(left_menu.getId())){
                    System.out.println("push , not in the notification closed   .....");
                    try {



                        // The notification list is re-read from the cache on each close. For
                        // example, 3 cached items hide the empty view and show the counter with
                        // "3". An empty list shows the empty view and hides the bubble. Any
                        // exception, such as a null list, is only printed.
                        notification_entities = CashUtils.GetNotificatios();
                        if(notification_entities.size()>0) {
                            empty_notif.setVisibility(View.GONE);

                        } else {
                            empty_notif.setVisibility(View.VISIBLE);

                        }

                        if(notification_entities.size()>0) {

                            notification_counter.setText(""+notification_entities.size());
                            notification_counter.setVisibility(View.VISIBLE);
                            notifbubble.setVisibility(View.VISIBLE);
                        } else {
                            notification_counter.setVisibility(View.GONE);
                            notifbubble.setVisibility(View.GONE);
                        }
                    } catch (Exception NotFoundException) {
                        System.out.println("push , exception ...");
                        NotFoundException.printStackTrace();
                    }
                } else {
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    // On tablets, main_menu has the popover listener from Apply_tablet_View.
                    // Closing the right drawer there therefore opens the main menu popover.
                    main_menu.performClick();

                }

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

        });

        // Runs after the drawer wiring, and on tablets it may replace the click listener just set
        // on the R.id.menu view.
        Apply_tablet_View();

        /* SetUp View_Static Footer */
        try {
            FooterController.newInstance(ForgetPassword_Activity.this , v).SetUpView_StaticFooter(v);
        } catch (final Exception ex) {
            ex.printStackTrace();
        }

    }
    /**
     * On phones this only logs. On tablets it binds four header buttons to PopoverViews built from
     * popover_moreinfo, each with its own name key and size from RTA. Each click tints its icon
     * grey and anchors the popover at the clicked view inside R.id.rel.
     */
    private void Apply_tablet_View()
    {
        /* customize view for tablets */
        if (RTA.isTablet())
        {
            System.out.println("RTA_services.Apply_tablet_View :  used is tablet ");
      /*init*/
            more_info_menu = (RelativeLayout)v.findViewById(R.id.menu);
            setting_menu =(RelativeLayout)v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout)v.findViewById(R.id.personal_menu);
            main_menu = (RelativeLayout)v.findViewById(R.id.main_menu);

            icon_info = (ImageView)v.findViewById(R.id.icon_info);
            icon_personal = (ImageView)v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView)v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView)v.findViewById(R.id.icon_mainMenu);


            /* what's new on RTA */

            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout)findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("info",getSupportFragmentManager(),
                            ForgetPassword_Activity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(
                            new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(ForgetPassword_Activity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView,PopoverView.getFrameForView(v),
                            1, true);
                }
            });


            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout)findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("setting",getSupportFragmentManager()
                            , ForgetPassword_Activity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(
                            new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(ForgetPassword_Activity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView,PopoverView.getFrameForView(v),
                            1, true);
                }
            });

            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout)findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("personal",getSupportFragmentManager(),
                            ForgetPassword_Activity.this, RTA.getContext(), R.layout.popover_moreinfo);

                    // The personal popover is taller for a logged-in user than for a guest, using
                    // separate heights from RTA.
                    if (RTA.loggedin)
                    {

                        popoverView.setContentSizeForViewInPopover(new Point
                                (RTA.popover_personal_width, RTA.popover_personal_height_loggedin));

                    }else
                    {
                        popoverView.setContentSizeForViewInPopover(new Point
                                (RTA.popover_personal_width, RTA.popover_personal_height_guest));

                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(ForgetPassword_Activity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView,PopoverView.getFrameForView(v),
                            1, true);
                }
            });

            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout)findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("mainMenu",getSupportFragmentManager()
                            , ForgetPassword_Activity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point
                            (RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(ForgetPassword_Activity.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView,PopoverView.getFrameForView(v),
                            1, true);
                }
            });
        }else
        {
            System.out.println("RTA_services.Apply_tablet_View :  used is Mobile ");
        }
    }
}
