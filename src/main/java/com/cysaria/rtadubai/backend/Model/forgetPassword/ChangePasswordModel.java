/*
 * Handles a password change for a known user through two server calls: sending a one-time code and
 * submitting the old and new passwords. Each request method creates a new Call_service and
 * installs a callback that maps the reply onto the matching delegate. It then calls the service
 * with a URL built by ServicesUrl. The call_service field holds only the latest request, and that
 * is what Cancel stops. Delegates must be set first, because sendChangePassword and the
 * null-entity path of sendOtp call them without a check.
 */
package com.cysaria.rtadubai.backend.Model.forgetPassword;

import android.content.Context;
import android.util.Log;

import com.cysaria.rtadubai.backend.Entity.iamServices.OtpEntity;
import com.cysaria.rtadubai.backend.Entity.iamServices.Parsers;
import com.cysaria.rtadubai.backend.Model.Call_service;
import com.cysaria.rtadubai.backend.Model.register.ServicesUrl;

public class ChangePasswordModel {

    // Create user delegate ////////////////////////
    // Create user delegate ////////////////////////
    public interface On_CreateIndividualUser_delegate {
        void On_CreateIndividualUser_success(Boolean res, String msg);

        void On_CreateIndividualUser_failure(String cause);
    }


    public interface On_GetUserProfile_delegate {
        void On_GetUserProfile_success(String name, String uid);

        void On_GetUserProfile_failure();
    }

    // send OTP delegeate ////////////////////////
    // send OTP delegeate ////////////////////////

    public interface On_sendOTP_delegeate {
        void On_sendOTP_Success(OtpEntity otpEntity, Boolean otpDecision);

        void On_sendOTP_Failure(String failureResult, String arabicFailureResult);
    }


    /**
     * Each request replaces this field, so once another request starts, an earlier one can no
     * longer be cancelled through this model.
     */
    private Call_service call_service;
    private Context context;

    private On_sendOTP_delegeate _On_sendOTP_delegeate;

    /**
     * Receives the results of sendChangePassword. It is assigned through
     * set_On_sendForgetPassword_delegeate.
     */
    private On_sendChangePassword_delegeate on_sendChangePassword_delegeate;

    public ChangePasswordModel(Context context) {
        this.context = context;
    }


    /** set OTP delegates  **/
    public void set_On_sendOTP_delegeate(On_sendOTP_delegeate _On_sendOTP_delegeate) {
        this._On_sendOTP_delegeate = _On_sendOTP_delegeate;
    }

    /** change password  **/
    public void set_On_sendForgetPassword_delegeate(On_sendChangePassword_delegeate on_sendChangePassword_delegeate) {
        this.on_sendChangePassword_delegeate = on_sendChangePassword_delegeate;
    }


    /**
     * confirm_password goes into the URL as given; nothing here compares it with newPassword. On
     * success the delegate receives the raw reply unparsed, so the receiver decides whether the
     * change was accepted.
     */
    public void sendChangePassword(String userName, String oldPassword, String newPassword, String confirm_password){

        Log.i("ForgetPassword", "sendForgetPassword: " + userName);
        call_service = new Call_service(context);
        call_service.set_Call_service_result(new Call_service.Call_service_result() {
            @Override
            public void OnCallService_Success(String result) {
                Log.i("ForgetPassword", "OnCallService_Success: " + result);
                on_sendChangePassword_delegeate.On_sendChangePassword_Success(result);
            }

            @Override
            public void OnCallService_Failure(String error, int respCode) {
                Log.i("ForgetPassword", "OnCallService_Failure");
                on_sendChangePassword_delegeate.On_sendChangePassword_Failure();
            }
        });

        call_service.call(ServicesUrl.getChangePassword_url(userName,oldPassword,newPassword,confirm_password));
    }


    // send OTP delegeate ////////////////////////
    // send OTP delegeate ////////////////////////
    public void sendOtp(final OtpEntity otpEntity_) {

        // A null entity fails at once, with an English message and an empty second string, and
        // makes no network call.
        if (otpEntity_ == null) {
            _On_sendOTP_delegeate.On_sendOTP_Failure("Please validate the otp entity, empty data ", "");

        } else {

            call_service = new Call_service(context);
            call_service.set_Call_service_result(new Call_service.Call_service_result() {
                @Override
                public void OnCallService_Success(String result) {
                    Log.i("ForgetPassword", "OTP OnCallService_Success" + result);
                    System.out.println("OTP : RegisterModel.OnCallService_Success");
                    if (result != null) {
                        if (_On_sendOTP_delegeate != null) {
                            // The reply is parsed against the entity that was sent. A null result
                            // here is treated the same as a service that did not respond.
                            OtpEntity updatedOtp = Parsers.Parse_sendOTP_resposne(otpEntity_, result);
                            if (updatedOtp != null) {
                                // Res_success is a Boolean object, so it is null-checked before
                                // unboxing. Only true reports success, and it always passes
                                // otpDecision as true.
                                if (updatedOtp.getRes_success() != null && updatedOtp.getRes_success() != null && updatedOtp.getRes_success()) {
                                    System.out.println("OTP : RegisterModel.OnCallService_Success : here is the success ...");
                                    _On_sendOTP_delegeate.On_sendOTP_Success(updatedOtp, true);

                                } else if (otpEntity_.getErrorCode() != null && otpEntity_.getErrorMsg() != null) {
                                    // The message and code are read from the entity originally
                                    // passed in, not from the parsed one. The code fills the
                                    // second parameter, named arabicFailureResult.
                                    _On_sendOTP_delegeate.On_sendOTP_Failure(otpEntity_.getErrorMsg(), otpEntity_.getErrorCode());
                                } else {
                                    _On_sendOTP_delegeate.On_sendOTP_Failure("Service not responding", "");

                                }
                            } else
                                _On_sendOTP_delegeate.On_sendOTP_Failure("Service not responding", "");

                        }
                    } else {
                        assert _On_sendOTP_delegeate != null;
                        // A null reply is reported with the same generic message as a failed
                        // parse.
                        _On_sendOTP_delegeate.On_sendOTP_Failure("Service not responding", "");
                    }
                }

                @Override
                public void OnCallService_Failure(String error, int respCode) {
                    System.out.println("OTP : RegisterModel.OnCallService_Failure");
                    if (_On_sendOTP_delegeate != null) {
                        // Transport failures discard the error text and response code.
                        _On_sendOTP_delegeate.On_sendOTP_Failure("Service not responding", "");
                    }
                }
            });


            // An entity with both an email and a mobile number triggers two calls on the same
            // Call_service: first with flags (true, false) for email, then (false, true) for
            // mobile. An entity with neither makes no call and fires no callback.
            if (otpEntity_.getEmailID() != null && !otpEntity_.getEmailID().equals("")) {
                String url = ServicesUrl.SendOTP_change_reset_User_url(otpEntity_, true, false);
                call_service.call(url);
            }

            if (otpEntity_.getMobileNbr() != null && !otpEntity_.getMobileNbr().equals("")) {
                String url = ServicesUrl.SendOTP_change_reset_User_url(otpEntity_, false, true);
                call_service.call(url);
            }
        }
    }


    // cancel calling the service ////////////
    // cancel calling the service ////////////
    public void Cancel() {
        try {
            // A null or already cancelled request is skipped, and exceptions are printed, not
            // rethrown.
            if (call_service != null && !call_service.isCancelled()) {
                call_service.cancel(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Result contract for sendChangePassword. Success gets the unparsed reply text; failure
     * carries no detail.
     */
    public interface On_sendChangePassword_delegeate {
        void On_sendChangePassword_Success(String result);

        void On_sendChangePassword_Failure();
    }
}
