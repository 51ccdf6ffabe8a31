/*
 * Runs a password-change screen for a signed-in user, gated by a one-time code. It inflates a
 * layout picked by locale and tablet flag, checks the three password fields locally, asks the user
 * to get the code by email or SMS, and requests it through ChangePasswordModel. The code is
 * entered in OTPgeneralPopUp, started for a result. onActivityResult either resends or verifies
 * the code through RegisterModel, and a valid code makes the same ChangePasswordModel submit the
 * change. outer_otpEntity and outet_ChangePasswordModel are set during the save flow and read by
 * the resend, verify and submit steps. The file also wires the drawer buttons and, on tablets, the
 * header popover menus.
 */
package com.cysaria.rtadubai.loginAndRegistration.ResetPassword;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.cysaria.rtadubai.backend.Entity.iamServices.OtpEntity;
import com.cysaria.rtadubai.backend.Entity.iamServices.Parsers;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Model.forgetPassword.ChangePasswordModel;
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

public class ResetPassword_Activity extends Dashboard1 implements DashboardShadow {

    /**
     * Root of the inflated screen layout. The form lookups, initActivity, Apply_tablet_View and
     * the footer setup all search inside it rather than the whole window.
     */
    private View v;
    private LayoutInflater inflater;
    /**
     * The final submit in verifyOTP reads these fields again, so it sends whatever they hold when
     * the code is verified, not a copy taken at save time.
     */
    private EditText old_password, password, confirm_password;
    private ImageView info_password, info_confirm_password;

    /**
     * Labels above the fields; validation recolours them and swaps their text to show which input
     * failed.
     */
    private CustomFontTextView old_password_title, password_title, confirm_password_title, save;

    /**
     * Header buttons and notification widgets used by the drawer click handlers and the drawer
     * listener set up in initActivity.
     */
    private RelativeLayout sub_menu ;
    private RelativeLayout sub_close_noti ;
    private FrameLayout sub_notifmenu;
    private TextView notification_counter ;
    private ImageView notifbubble ;
    private TextView numberofnotifications;
    private ArrayList<Notification_item> notification_entities ;

    /**
     * Built once in onCreate, shown before each OTP send, resend or verification, and cancelled
     * from the callbacks that end those requests.
     */
    ProgressDialog progressDialog;

    /**
     * Response from the last successful OTP send. Verification reads its res_cdata, a retry reads
     * its remaining time, and a resend reuses it as the new request entity.
     */
    OtpEntity outer_otpEntity;
    /**
     * Created again on every valid save click and kept so that resends and the final password
     * change go through the same model instance.
     */
    ChangePasswordModel outet_ChangePasswordModel;

    /**
     * The layout is inflated before super.onCreate, but it is attached to main_view only after the
     * base class has run. initActivity follows that, since it finds some views through the
     * activity and not only through v.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        System.out.println("ResetPassword_Activity.onCreate");

        // Picks one of four layouts: Arabic tablet, Arabic phone, default tablet or default phone.
        // The locale match ignores case, so "AR" also selects the Arabic layouts.
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar"))
        {

            if (RTA.isTablet() == true)
            {
                v = inflater.inflate(R.layout.activity_reset_password_ar_tablet, null, false);
            }else
            {
                v = inflater.inflate(R.layout.activity_reset_password_ar, null, false);
            }
        } else
        {
            if (RTA.isTablet() == true)
            {
                v = inflater.inflate(R.layout.activity_reset_password_tablet, null, false);
            } else
            {
                v = inflater.inflate(R.layout.activity_reset_password, null, false);
            }

        }

        super.onCreate(savedInstanceState);
        // main_view comes from Dashboard1; the screen lives inside the base dashboard frame rather
        // than replacing it.
        main_view.addView(v);

        initActivity();


        StaticUtilities.setupUI(v, ResetPassword_Activity.this);

        // A single dialog instance is reused by every request, so the show calls below check
        // isShowing before showing it again.
        progressDialog = CustomProgressDialog.ctor(ResetPassword_Activity.this);

        old_password = (EditText) v.findViewById(R.id.old_password);
        password = (EditText) v.findViewById(R.id.password);
        confirm_password = (EditText) v.findViewById(R.id.confirm_password);
        // All three inputs share the same custom typeface so typed text looks the same in every
        // field.
        old_password.setTypeface(Fonts.getTypeFace(ResetPassword_Activity.this, "metanormal"));
        password.setTypeface(Fonts.getTypeFace(ResetPassword_Activity.this, "metanormal"));
        confirm_password.setTypeface(Fonts.getTypeFace(ResetPassword_Activity.this, "metanormal"));

        old_password_title= (CustomFontTextView)v.findViewById(R.id.old_password_title);
        password_title= (CustomFontTextView)v.findViewById(R.id.password_title);
        confirm_password_title = (CustomFontTextView)v.findViewById(R.id.confirm_password_title);

        save= (CustomFontTextView)v.findViewById(R.id.save);

        info_password = (ImageView) v.findViewById(R.id.info_password);
        info_confirm_password = (ImageView) v.findViewById(R.id.info_confirm_password);



        // Nothing is sent unless validation passes. Each valid click builds a fresh model and
        // OtpEntity, then asks the user to choose a channel. The positive button chooses email and
        // the negative button chooses SMS.
        save.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (validation() == true)
                {

                                /****************************** Send OTP Process *****************************/

                                final ChangePasswordModel changePasswordModel=new ChangePasswordModel(ResetPassword_Activity.this);
                                // Saved on the activity so onActivityResult and verifyOTP can
                                // reach the same model after this listener has returned.
                                outet_ChangePasswordModel = changePasswordModel;
                                final OtpEntity otpEntity=new OtpEntity();

                                final OTPTimeOutDialogPopup fragment = OTPTimeOutDialogPopup.newInstance();
                                fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.Title, getString(R.string.account_verification));
                                fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.Description,getString(R.string.please_select_mobile_or_email));
                                fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.PositiveButton,getString(R.string.email_cap));
                                fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.NegativeButton,getString(R.string.sms_cap));

                                // Email route: the cached user's mail address goes into the entity
                                // before sendOTP fills in the user id and issues the request. The
                                // progress dialog is shown after the call, and the send callbacks
                                // cancel it.
                                fragment.addPositiveClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        Log.i("ForgetPassword","Click Email");
                                        fragment.dismiss();

                                        otpEntity.setEmailID(CashUtils.GetUser().getMail());
                                        sendOTP(changePasswordModel,otpEntity);
                                        progressDialog.show();

                                    }
                                });

                                // SMS route, the same as the email route but with the cached
                                // mobile number. Only one of the two contact fields is set on this
                                // fresh entity.
                                fragment.addNegativeClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        Log.i("ForgetPassword","Click Mobile");
                                        fragment.dismiss();

                                        otpEntity.setMobileNbr(CashUtils.GetUser().getMobile());
                                        sendOTP(changePasswordModel,otpEntity);
                                        progressDialog.show();

                                    }
                                });
                                // If showing the chooser throws, the exception is only printed,
                                // and the click has no visible effect.
                                try {
                                    fragment.show(getSupportFragmentManager(),"");

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                /***************************** End of Send OTP Process  *****************************/


                    Log.i("valid","valid");
                }
                else
                {
                    Log.i("valid","not valid");
                }
            }
        });

        // Both info icons open the same password-hint popup with empty arguments.
        info_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PasswordHintPopup fragment = PasswordHintPopup.newInstance("","");
                fragment.show(getSupportFragmentManager(), "");
            }
        });
        info_confirm_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PasswordHintPopup fragment = PasswordHintPopup.newInstance("","");
                fragment.show(getSupportFragmentManager(), "");
            }
        });

    }

    /**
     * Stamps the cached user's id onto the entity, issues the send through the model and registers
     * the callback that handles its outcome. It is called from the chooser buttons and again from
     * onActivityResult for a resend. In the resend case the entity is outer_otpEntity, which is
     * the previous response reused as the request.
     */
    private void sendOTP(final ChangePasswordModel changePasswordModel, final OtpEntity otpEntity)
    {
        Log.i("ForgetPassword","sendOTP");
        otpEntity.setUserId(CashUtils.GetUser().getUser_id());
        changePasswordModel.sendOtp(otpEntity);
        changePasswordModel.set_On_sendOTP_delegeate(new ChangePasswordModel.On_sendOTP_delegeate() {
            @Override
            public void On_sendOTP_Success(OtpEntity entOtpEnity, Boolean Success)
            {
                // Success needs both a response and its res_cdata; verifyOTP later passes that
                // value back. Anything else falls through to the error branch.
                if(entOtpEnity != null && entOtpEnity.getRes_cdata() != null)
                {
                    progressDialog.cancel();
                    // Stored before the popup opens, so a resend or verification triggered from
                    // the popup uses this response.
                    outer_otpEntity = entOtpEnity;
                    Log.i("ForgetPassword", "entOtpEnity ! null");
                    // res_remaining is parsed as a float. A null or non-numeric value makes
                    // Float.valueOf throw, so neither the popup nor an error message appears.
                    // clockFormat turns the number into the time text shown to the user.
                    float t = Float.valueOf(entOtpEnity.getRes_remaining());
                    String time = StaticUtilities.clockFormat(ResetPassword_Activity.this, t);
                    entOtpEnity.getRes_remainingtries();

                    // Empty on the first launch; the retry path in verifyOTP fills this extra with
                    // a message for the rejected code.
                    String error = "";

                    // The popup receives its title, the error text and the whole response as Gson
                    // JSON. The body text travels through the static OTPgeneralPopUp.bodyText
                    // field instead of the intent. Request code 1 brings the popup's answer back
                    // to onActivityResult.
                    Intent otp = new Intent(ResetPassword_Activity.this, OTPgeneralPopUp.class);
                    otp.putExtra("title", getString(R.string.email_verification_otp));
                    otp.putExtra("error", error);
                    Gson gson = new Gson();
                    String otpEntity_string = gson.toJson(entOtpEnity);
                    otp.putExtra("otpEntity_string", otpEntity_string);
                    // The message embeds the remaining time, and spannableString is passed that
                    // same time string and the colour "#ee0000", so the time appears highlighted
                    // inside the sentence.
                    android.text.Spannable spannable1 = StaticUtilities.spannableString(ResetPassword_Activity.this,
                            getString(R.string.as_part_of_the_email_verification_process_we_have_sent_you_an_OTP_code) + getResources().getString(R.string.you_have) + " " + time + " " + getResources().getString(R.string.email_description_otp_change_email_3), time, false, true, "#ee0000");
                    OTPgeneralPopUp.bodyText = spannable1;
                    startActivityForResult(otp, 1);
                    Log.i("ForgetPassword", "entOtpEnity ! null");
                    overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                }
                else
                {
                    progressDialog.cancel();
                    Log.i("ForgetPassword","entOtpEnity == null");
                    // The server's own message is shown only when success is explicitly false, an
                    // error code is present and the message is non-empty. Otherwise an error popup
                    // with empty title and text is used.
                    if(entOtpEnity != null && entOtpEnity.getRes_success() != null && entOtpEnity.getRes_success() == false && entOtpEnity.getErrorCode() != null && entOtpEnity.getErrorMsg().equalsIgnoreCase("") == false)
                    {
                        PopUp.uiShowError_Portraite(ResetPassword_Activity.this ,getResources().getString(R.string.sorry) , entOtpEnity.getErrorMsg());
                    }
                    else
                    {
                        PopUp.uiShowError_Portraite(ResetPassword_Activity.this ,"" , "");
                    }
                }
            }

            // Failure callback. A non-empty errorCode shows a message with a "sorry" title. An
            // empty or null code gets the popup with empty title and text.
            @Override
            public void On_sendOTP_Failure(String violation, String errorCode)
            {
                progressDialog.cancel();

                if (errorCode != null && !errorCode.equalsIgnoreCase(""))
                {
                    // For this code the violation text carries the time the lock ends. The code
                    // turns it into whole minutes left and shows them between two string
                    // resources.
                    if (errorCode.equalsIgnoreCase("ERR-SO-B-10")) {
                        String vio = violation;
                        try {
                            // the violation text ends with the time the lock expires
                            String msg_locked11 = vio.split("\\+")[0];
                            System.out.println("EditProfile_Activity.On_sendOTP_Failure locked 11 time = " + msg_locked11);

                            String[] locked = msg_locked11.split(" ");

                            // The time is taken to be the last space-separated word. Its "T"
                            // separator becomes a space so it matches the "yyyy-MM-dd HH:mm:ss"
                            // pattern.
                            String last_time_fill = locked[locked.length - 1];
                            String tem11 = last_time_fill.replace("T", " ");
                            final Date date = StaticUtilities.convertStringToDate(tem11, "yyyy-MM-dd HH:mm:ss");

                            // c2 stays at the current time, so the difference is how long the lock
                            // has left.
                            final Calendar c1 = Calendar.getInstance(), c2 = Calendar.getInstance();
                            c1.setTime(date);
                            long diff11 = c1.getTimeInMillis() - c2.getTimeInMillis();
                            // toMinutes truncates toward zero. A lock ending in 90 seconds gives
                            // 90000 ms and shows 1. Under a minute shows 0, and a time already
                            // passed gives 0 or a negative count.
                            long ssss = TimeUnit.MILLISECONDS.toMinutes(diff11);
                            System.out.println("MainActivity.onCreate ssss timeeee : " + ssss);
                            String Message = getResources().getString(R.string.userLocked) + " " + ssss + " " + getResources().getString(R.string._min_as_part_rest);
                            PopUp.uiShowError_Portraite(ResetPassword_Activity.this, getResources().getString(R.string.sorry), Message);

                        } catch (Exception e) {
                            e.printStackTrace();
                            PopUp.uiShowError_Portraite(ResetPassword_Activity.this, getResources().getString(R.string.sorry), violation);
                        }
                    } else {
                        System.out.println("EditProfile_Activity.On_sendOTP_Failure _OTP_ * another error code : " + errorCode);
                        PopUp.uiShowError_Portraite(ResetPassword_Activity.this, getResources().getString(R.string.sorry), violation);
                    }
                }
                else
                {
                    System.out.println("EditProfile_Activity.On_sendOTP_Failure _OTP_ * *");
                    PopUp.uiShowError_Portraite(ResetPassword_Activity.this ,"" , "");
                }


            }
        });
    }


    /**
     * Only RESULT_OK answers are handled, and the request code is not checked. "resend" is checked
     * before "OTP", so an intent carrying both only resends. A null data throws on hasExtra, and
     * the catch just prints it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (data.hasExtra("resend")) {

                    // Guarded because the popup may return while an earlier request still has the
                    // dialog up.
                    if(progressDialog.isShowing() == false)
                    {
                        progressDialog.show();
                    }

                    // Resends using the saved model and the last response entity. sendOTP sets the
                    // user id again, and the response's other fields go out with it.
                    sendOTP(outet_ChangePasswordModel,outer_otpEntity);

                }
                else if (data.hasExtra("OTP"))
                {

                    if(progressDialog.isShowing() == false)
                    {
                        progressDialog.show();
                    }

                    // The typed code is passed to verifyOTP; the dialog stays up until one of the
                    // verification callbacks cancels it.
                    verifyOTP(data.getStringExtra("OTP"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Checks the typed code with a new RegisterModel, using the user id and the res_cdata from the
     * stored send response. The success callback separates three cases: a valid code, which
     * submits the password change; a rejected code with an error code, which reopens the code
     * popup; and any other result, which only logs.
     */
    private void verifyOTP(final String OTP)
    {
        RegisterModel registerModel = new RegisterModel(ResetPassword_Activity.this);
        registerModel.set_On_otpVerification_delegate(new RegisterModel.On_OTPVerification_delegate()
        {
            @Override
            public void On_otpVerify_Success(Boolean valid, String ErrorCode)
            {
                Log.i("ForgetPassword","On_otpVerify_Success");
                if(valid){
                    Log.i("ForgetPassword","valid");

                    /************************************* Forget Password Model *************************************/

                    outet_ChangePasswordModel.set_On_sendForgetPassword_delegeate(new ChangePasswordModel.On_sendChangePassword_delegeate() {
                        @Override
                        public void On_sendChangePassword_Success(String xml) {

                            Log.i("ForgetPassword", "On_sendForgetPassword_Success");

                            // The reply is parsed for a status code, and the code picks the
                            // message. Null or empty gives the generic popup. "0" gives the
                            // congratulations message. "155" or "248" gives the old-password
                            // message, "153" the must-differ message, and any other value the
                            // generic popup.
                            String statusCode = Parsers.parseErrorCode(xml);

                            progressDialog.cancel();

                            if (statusCode == null) {
                                PopUp.uiShowError_Portraite(ResetPassword_Activity.this, "", "");

                            } else if (statusCode.equalsIgnoreCase("")) {
                                PopUp.uiShowError_Portraite(ResetPassword_Activity.this, "", "");

                            } else
                            {
                                if (statusCode.equalsIgnoreCase("0")) {
                                    PopUp.uiShowError_Portraite(ResetPassword_Activity.this, getResources().getString(R.string.congratulations), getResources().getString(R.string.password_reset));
                                } else if (statusCode.equalsIgnoreCase("155") || statusCode.equalsIgnoreCase("248")) {
                                    PopUp.uiShowError_Portraite(ResetPassword_Activity.this, getResources().getString(R.string.sorry), getResources().getString(R.string.old_password_wrong));
                                } else if (statusCode.equalsIgnoreCase("153")) {
                                    PopUp.uiShowError_Portraite(ResetPassword_Activity.this, getResources().getString(R.string.sorry), getResources().getString(R.string.current_password_and_new_should_be_different));
                                } else {
                                    PopUp.uiShowError_Portraite(ResetPassword_Activity.this, "", "");
                                }
                            }
                        }

                        @Override
                        public void On_sendChangePassword_Failure() {
                            progressDialog.cancel();
                            PopUp.uiShowError_Portraite(ResetPassword_Activity.this, "", "");
                        }
                    });


                    // Needs a cached user with an id. Otherwise the dialog is just cancelled and
                    // no message appears.
                    if (CashUtils.GetUser() != null && CashUtils.GetUser().getUser_id() != null)
                    {
                        // Sends the user id and all three field values read at this moment. The
                        // confirmation is sent along with the new password.
                        outet_ChangePasswordModel.sendChangePassword(CashUtils.GetUser().getUser_id() , old_password.getText().toString() , password.getText().toString() , confirm_password.getText().toString());
                    }
                    else
                    {
                        try
                        {
                            progressDialog.cancel();
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    /********************************* End of Forget Password Model *********************************/

                }
                else if (ErrorCode.equalsIgnoreCase("") == false &&
                        ErrorCode.equalsIgnoreCase("-2") == false)
                {
                    System.out.println("EditProfile_Activity.On_otpVerify_Success _OTP_  2 ");

                    String error = "";

                    if (ErrorCode.equalsIgnoreCase("ERR-VO-B-10")) {
                        System.out.println("EditProfile_Activity.On_otpVerify_Success error _OTP_  : ERR-VO-B-10");
                        error = getString(R.string.otp_in_the_request_is_not_the_last_otp_generated_by_user);
                    } else if (ErrorCode.equalsIgnoreCase("ERR-VO-B-11")) {
                        System.out.println("EditProfile_Activity.On_otpVerify_Success error _OTP_  : ERR-VO-B-11");
                        error = getString(R.string.OTP_already_used_by_user);
                    } else if (ErrorCode.equalsIgnoreCase("ERR-VO-B-12")) {
                        System.out.println("EditProfile_Activity.On_otpVerify_Success error _OTP_  :ERR-VO-B-12");
                        error = getString(R.string.OTP_already_expired);
                    } else if (ErrorCode.equalsIgnoreCase("")) {
                        System.out.println("EditProfile_Activity.On_otpVerify_Success _OTP_  UNON error");
                        error = "";
                    }

                    Log.i("ForgetPassword","not valid");
                    // Reopens the code popup with the stored response and the chosen error. The
                    // time shown is recomputed from the stored res_remaining, so it is the value
                    // from the last send and is not reduced by the time that has passed.
                    progressDialog.cancel();
                        Log.i("ForgetPassword", "entOtpEnity ! null");
                        float t = Float.valueOf(outer_otpEntity.getRes_remaining());
                        String time = StaticUtilities.clockFormat(ResetPassword_Activity.this, t);

                        Intent otp = new Intent(ResetPassword_Activity.this, OTPgeneralPopUp.class);
                        otp.putExtra("title", getString(R.string.email_verification_otp));
                        otp.putExtra("error", error);
                        Gson gson = new Gson();
                        String otpEntity_string = gson.toJson(outer_otpEntity);
                        otp.putExtra("otpEntity_string", otpEntity_string);
                        android.text.Spannable spannable1 = StaticUtilities.spannableString(ResetPassword_Activity.this,
                                getString(R.string.as_part_of_the_email_verification_process_we_have_sent_you_an_OTP_code) + getResources().getString(R.string.you_have) + " " + time + " " + getResources().getString(R.string.email_description_otp_change_email_3), time, false, true, "#ee0000");
                        // As in sendOTP, the body text goes through the static field because the
                        // intent carries only the title, the error and the JSON.
                        OTPgeneralPopUp.bodyText = spannable1;
                        startActivityForResult(otp, 1);
                        Log.i("ForgetPassword", "entOtpEnity ! null");
                        overridePendingTransition(R.anim.bottom_in, R.anim.defff);

                }
                else
                {
                    System.out.println("EditProfile_Activity.On_otpVerify_Success _OTP_  1");
                }
            }

            // The request itself failed, so a generic popup is shown without the violation text.
            @Override
            public void On_otpVerify_Failure(String violation)
            {
                Log.i("ForgetPassword","On_otpVerify_Failure");
                progressDialog.cancel();
                PopUp.uiShowError_Portraite(ResetPassword_Activity.this ,"" , "");
            }
        });
        // Reads the cached user and the stored response directly, so both must exist by the time a
        // code comes back from the popup.
        registerModel.verifyOTP(CashUtils.GetUser().getUser_id(),OTP,outer_otpEntity.getRes_cdata());
    }

    /**
     * Starts by resetting every label and border to the neutral look, then marks each failing
     * field in red. It returns true only if the old password has at least 8 characters, the new
     * password and the confirmation match and are non-empty, and the new password has a special
     * character, a lowercase letter, no space and at least 8 characters. For example, a new
     * password of "pass word!" (10 characters) fails on the space, and any mismatch always returns
     * false.
     */
    private boolean validation()
    {

        boolean valid = true;

        old_password_title.setTextColor(Color.parseColor("#606060"));
        password_title.setTextColor(Color.parseColor("#606060"));
        confirm_password_title.setTextColor(Color.parseColor("#606060"));

        confirm_password_title.setText(getResources().getString(R.string.confirm_password));
        password_title.setText(getResources().getString(R.string.password_req));
        old_password_title.setText(getResources().getString(R.string.old_pass_req));

        old_password.setBackgroundResource(R.drawable.textview_border_white_all_sides);
        password.setBackgroundResource(R.drawable.textview_border_white_all_sides);
        confirm_password.setBackgroundResource(R.drawable.textview_border_white_all_sides);

        // The old password gets only a length check. "1234567" (7 characters) turns it red, and
        // "12345678" passes.
        if (old_password.getText().toString().length() < 8) {
            old_password.setBackgroundResource(R.drawable.textview_border_red_all_sides);
            old_password_title.setTextColor(Color.RED);
            valid = false;
        } else {
            old_password.setBackgroundResource(R.drawable.textview_border_white_all_sides);
            old_password_title.setTextColor(Color.parseColor("#606060"));
        }

        // The match branch. The checks below can still turn either field red and set valid to
        // false.
        if (password.getText().toString().equals(confirm_password.getText().toString())) {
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
                valid = false;
            }

            if (confirm_password.getText().toString().length() > 0) {
                confirm_password.setBackgroundResource(R.drawable.textview_border_white_all_sides);
                confirm_password_title.setTextColor(Color.parseColor("#606060"));

                // The full strength check, including the lowercase rule, runs only when the
                // confirmation is non-empty. It is the only check in the match branch that
                // switches the label to the invalid-password text.
                if (StaticUtilities.isContainSpecialCharacter(password.getText().toString())
                        && StaticUtilities.isContainLowercaseLetter(password.getText().toString())
                        && !password.getText().toString().contains(" ")
                        && password.getText().toString().length() >= 8) {
                    password.setBackgroundResource(R.drawable.textview_border_white_all_sides);
                    password_title.setTextColor(Color.parseColor("#606060"));
                    confirm_password.setBackgroundResource(R.drawable.textview_border_white_all_sides);
                    confirm_password_title.setTextColor(Color.parseColor("#606060"));
                } else {

                    System.out.println("RegistrationFirstStepFragment.isFormValid 11");
                    password.setBackgroundResource(R.drawable.textview_border_red_all_sides);
                    password_title.setTextColor(Color.RED);
                    password_title.setText(getResources().getString(R.string.invalid_password));
                    valid = false;
                }

            } else {
                confirm_password.setBackgroundResource(R.drawable.textview_border_red_all_sides);
                confirm_password_title.setTextColor(Color.RED);
                valid = false;
            }

            // Runs whether the confirmation is empty or not, without the lowercase rule. With an
            // empty confirmation and a weak password, the field turns red but keeps its usual
            // label text.
            if (StaticUtilities.isContainSpecialCharacter(password.getText().toString())
                    && !password.getText().toString().contains(" ")
                    && password.getText().toString().length() >= 8) {
                password.setBackgroundResource(R.drawable.textview_border_white_all_sides);
                password_title.setTextColor(Color.parseColor("#606060"));
                confirm_password.setBackgroundResource(R.drawable.textview_border_white_all_sides);
                confirm_password_title.setTextColor(Color.parseColor("#606060"));
            } else {
                password.setBackgroundResource(R.drawable.textview_border_red_all_sides);
                password_title.setTextColor(Color.RED);
                valid = false;
            }


        } else {

            if (StaticUtilities.isContainSpecialCharacter(password.getText().toString())
                    && !password.getText().toString().contains(" ")
                    && password.getText().toString().length() >= 8) {
                System.out.println("RegistrationFirstStepFragment.isFormValid 12");
                if (confirm_password.getText().toString().length() > 0) {
                    confirm_password_title.setText(getResources().getString(R.string.password_not_matches));
                    confirm_password.setBackgroundResource(R.drawable.textview_border_red_all_sides);
                    confirm_password_title.setTextColor(Color.RED);

                } else {
                    confirm_password_title.setText(getResources().getString(R.string.confirm_password));
                    confirm_password.setBackgroundResource(R.drawable.textview_border_red_all_sides);
                    confirm_password_title.setTextColor(Color.RED);


                }

            }else

            {
              System.out.println("RegistrationFirstStepFragment.isFormValid 11");
                password.setBackgroundResource(R.drawable.textview_border_red_all_sides);
                password_title.setTextColor(Color.RED);
                password_title.setText(getResources().getString(R.string.invalid_password));

            }



            // Empty fields are marked red afterwards as well, on top of whichever message was
            // chosen above.
            if (confirm_password.getText().toString().length() == 0) {
                confirm_password.setBackgroundResource(R.drawable.textview_border_red_all_sides);
                confirm_password_title.setTextColor(Color.RED);
            }

            if (password.getText().toString().length() == 0) {
                password.setBackgroundResource(R.drawable.textview_border_red_all_sides);
                password_title.setTextColor(Color.RED);
            }
            valid = false;
        }

        return valid;

    }


    /**
     * Popover delegate callbacks. Showing a popover darkens the screen with the shadow view. The
     * icon fields used on dismiss are assigned only in the tablet branch of Apply_tablet_View,
     * which is the only place in this file that creates popovers.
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
     * Resets every header icon to white, because each popover click greys its own icon with
     * "#9f9f9f", and then hides the shadow.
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
     * Closes both drawers so none is left open if the screen comes back into view.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();

    }

    /**
     * Finishes directly instead of using the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }




    /**
     * Both handlers reapply the locale saved in shared preferences to the application context so
     * the chosen language survives state changes.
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


    /**
     * RTA.Inforeground is cleared when the screen pauses and set again in onStart and onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();

        RTA.Inforeground = false;

    }

    /**
     * The footer is set up again on every resume, in addition to the call in initActivity. Any
     * failure is only printed.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        RTA.Inforeground = true;

        try {
            FooterController.newInstance(ResetPassword_Activity.this, v).SetUpView_StaticFooter(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onStart() {
        super.onStart();

        RTA.Inforeground = true;
    }


    /**
     * Wires the header and drawers. notifmenu opens the left drawer and shows the close overlay,
     * and menu opens the right drawer, shows the shadow and reports the open state through
     * RTA.onMenuOpen. The drawer listener keeps these states in step when a drawer opens or
     * closes. It then applies the tablet popovers and the footer.
     */
    private void initActivity() {



        RelativeLayout home=(RelativeLayout)v.findViewById(R.id.home);

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // Tapping the overlay hides it and closes the left drawer. The overlay is made visible
        // only when that drawer is opened from notifmenu.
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


                // The drawer is identified by comparing its id with left_menu. The left one
                // records a notification event in analytics, and any other records the dashboard
                // menu event.
                if (drawerView.getId()==left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");

                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }





            }

            @Override
            public void onDrawerClosed(View drawerView) {

                // The close overlay is hidden after either drawer closes, since it only belongs to
                // the open left drawer.
                sub_close_noti.setVisibility(View.GONE);


                // The left drawer is the notifications list, so closing it reloads the cached
                // notifications to update the empty-state view and the header badge. Any exception
                // here is printed and the badge is left as it was.
                if (drawerView.getId() ==left_menu.getId()) {
                    // notification drawer closed: refresh the notification counter
                    System.out.println("push , not in the notification closed   .....");

                    try {
                        notification_entities = CashUtils.GetNotificatios();
                        if (notification_entities.size() > 0) {
                            empty_notif.setVisibility(View.GONE);

                        } else {
                            empty_notif.setVisibility(View.VISIBLE);

                        }

                        // The badge shows the plain count, so three cached notifications display
                        // "3" with the bubble. Zero hides both the counter and the bubble.
                        if (notification_entities.size() > 0) {
                            notification_counter.setText("" + notification_entities.size());
                            notification_counter.setVisibility(View.VISIBLE);
                            notifbubble.setVisibility(View.VISIBLE);
                        } else {
                            notification_counter.setVisibility(View.GONE);
                            notifbubble.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        System.out.println("push , exception ...");
                        e.printStackTrace();
                    }

                } else {
                    // Closing the right drawer reports the menu as closed, removes the shadow and
                    // then simulates a tap on main_menu.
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


        try
        {
            FooterController.newInstance(ResetPassword_Activity.this, v).SetUpView_StaticFooter(v);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Header icons and popover anchors; they are assigned only when RTA.isTablet() is true.
     */
    private ImageView icon_info , icon_personal , icon_setting , icon_mainMenu;
    private RelativeLayout more_info_menu, setting_menu, Personal_menu;

    /**
     * On tablets each of the four header buttons opens a PopoverView anchored at the tapped view
     * inside the R.id.rel layout. Each one uses its own name and a size taken from RTA constants.
     * The activity is set as delegate, so dismissal restores the icon tint and shadow. The phone
     * branch only logs.
     */
    private void Apply_tablet_View()
    {
        if (RTA.isTablet() == true)
        {
            System.out.println("RTA_services.Apply_tablet_View :  used is tablet ");
            // Looked up by the same id as sub_menu. If both lookups find the same view, this
            // listener replaces the drawer-opening one, since a view keeps only one click
            // listener.
            more_info_menu=(RelativeLayout)v.findViewById(R.id.menu);


            setting_menu=(RelativeLayout)v.findViewById(R.id.settings);
            Personal_menu=(RelativeLayout)v.findViewById(R.id.personal_menu);
            main_menu=(RelativeLayout)v.findViewById(R.id.main_menu);

            icon_info = (ImageView)v.findViewById(R.id.icon_info);
            icon_personal = (ImageView)v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView)v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView)v.findViewById(R.id.icon_mainMenu);

            //information Popover Menu
            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), ResetPassword_Activity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));

                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(ResetPassword_Activity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            //setting Popover Menu
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), ResetPassword_Activity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));

                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(ResetPassword_Activity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            //Personal Popover Menu
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), ResetPassword_Activity.this, RTA.getContext(), R.layout.popover_moreinfo);

                    // The personal popover is taller when RTA.loggedin is true and uses the guest
                    // height otherwise. The width is the same in both cases.
                    if (RTA.loggedin == true)
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));

                    else
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(ResetPassword_Activity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            //main menu Popover Menu
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), ResetPassword_Activity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));

                    popoverView.setDelegate(ResetPassword_Activity.this);
                    // Like the other three buttons, the main-menu icon is greyed while its popover
                    // is open, and popoverViewDidDismiss turns it white again.
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
        }else {
            System.out.println("RTA_services.Apply_tablet_View :  used is Mobile ");


        }

    }


}
