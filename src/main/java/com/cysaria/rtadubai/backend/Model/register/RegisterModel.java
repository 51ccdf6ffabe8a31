/*
 * Drives the account registration and profile steps: checking a user ID, sending and verifying an
 * OTP, creating an individual user and updating a profile. Each operation builds a new
 * Call_service, attaches an anonymous handler, and starts it with a URL from ServicesUrl. The
 * handler parses the reply with a matching Parsers method and reports to that operation's own
 * listener, which is set through its setter. The call_service field keeps only the request started
 * last, and that is the one Cancel stops. Listener fields are read when a reply arrives, so a
 * listener set after the call but before the reply is still told.
 */
package com.cysaria.rtadubai.backend.Model.register;

import android.content.Context;
import android.util.Log;

import com.cysaria.rtadubai.backend.Entity.iamServices.OtpEntity;
import com.cysaria.rtadubai.backend.Entity.iamServices.Parsers;
import com.cysaria.rtadubai.backend.Entity.iamServices.UserRegisterdata;
import com.cysaria.rtadubai.backend.Entity.iamServices.otpMethodName;
import com.cysaria.rtadubai.backend.Model.Call_service;
import com.cysaria.rtadubai.projectUtils.AES_Utils.RTAEncryptor;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public class RegisterModel {





    /**
     * Reports whether the requested user ID can be used; a null Boolean on success means the reply
     * was empty or could not be parsed.
     */
    public interface OnUserExist_delegate {
        void On_CheckUserValidity_Success(Boolean isValid);

        void On_CheckUserValidity_Failure(String error);
    }

    /**
     * On success the listener gets the entity returned by the parser; failures carry a message and
     * an error code, and the code is empty when none is known.
     */
    public interface On_sendOTP_delegeate {
        void On_sendOTP_Success(OtpEntity otpEntity, Boolean success);

        void On_sendOTP_Failure(String Error,String errorCode);
    }

    /**
     * The Boolean is true with "1" when the OTP is accepted, or false with the parsed reply when
     * the service returns anything else.
     */
    public interface On_OTPVerification_delegate {
        void On_otpVerify_Success(Boolean appId, String validOTP);

        void On_otpVerify_Failure(String error);
    }

    /**
     * Same reporting pattern as OTP verification: true with "1" when the account is created, false
     * with the parsed reply otherwise.
     */
    public interface On_CreateIndividualUser_delegate {
        void On_CreateIndividualUser_success(Boolean success, String validUser);

        void On_CreateIndividualUser_failure(String Error);
    }
    public interface On_updateUserProfile_delegate {
        void On_updateUserProfile_delegate_success(Boolean success, String validUser);

        void On_updateUserProfile_delegate_failure(String Error);
    }
    private OnUserExist_delegate _OnUserExist_delegate;
    private On_sendOTP_delegeate _On_sendOTP_delegeate;
    private On_OTPVerification_delegate _On_otpVerification_delegate;
    private On_CreateIndividualUser_delegate _On_createIndividualUser_delegate;
    private  On_updateUserProfile_delegate _On_updateUserProfile_delegate;
    private final Context context;
    /**
     * Holds the request started last; every operation overwrites it, so Cancel reaches only that
     * one.
     */
    private Call_service call_service;

    public RegisterModel(Context context) {
        this.context = context;
    }

    public void set_On_createIndividualUser_delegate(On_CreateIndividualUser_delegate _On_createIndividualUser_delegate) {
        this._On_createIndividualUser_delegate = _On_createIndividualUser_delegate;
    }
    public void set_On_updateUserProfile_delegate(On_updateUserProfile_delegate _On_updateUserProfile_delegate) {
        this._On_updateUserProfile_delegate = _On_updateUserProfile_delegate;
    }

    public void set_On_otpVerification_delegate(On_OTPVerification_delegate _On_otpVerification_delegate) {
        this._On_otpVerification_delegate = _On_otpVerification_delegate;
    }

    public void set_On_sendOTP_delegeate(On_sendOTP_delegeate _On_sendOTP_delegeate) {
        this._On_sendOTP_delegeate = _On_sendOTP_delegeate;
    }

    public void set_OnUserExist_delegate(OnUserExist_delegate _OnUserExist_delegate) {
        this._OnUserExist_delegate = _OnUserExist_delegate;
    }

    /**
     * Asks the service whether Userid is free. Any reply reaches On_CheckUserValidity_Success,
     * with null when the body is empty or unparseable, while On_CheckUserValidity_Failure is used
     * only when the request itself fails.
     */
    public void checkUserIDAvailabilty(String Userid) {

        call_service = new Call_service(context);

        call_service.set_Call_service_result(new Call_service.Call_service_result() {
            @Override
            public void OnCallService_Success(String response) {
                System.out.println("RegisterModel.OnCallService_Success");

                if (response != null) {
                    if (_OnUserExist_delegate != null) {

                        // Parse_IsUserName_Valid may return null; both branches forward its value
                        // unchanged.
                        Boolean res = Parsers.Parse_IsUserName_Valid(response);
                        if (res != null) {
                            _OnUserExist_delegate.On_CheckUserValidity_Success(res);
                        } else
                            _OnUserExist_delegate.On_CheckUserValidity_Success(null);
                    }
                } else {
                    assert (_OnUserExist_delegate != null);
                    _OnUserExist_delegate.On_CheckUserValidity_Success(null);
                }
            }

            @Override
            public void OnCallService_Failure(String error, int responseCode) {
                System.out.println("RegisterModel.OnCallService_Failure");
                if (_OnUserExist_delegate != null)
                    _OnUserExist_delegate.On_CheckUserValidity_Failure(null);
            }
        });

        call_service.call(ServicesUrl.CheckAvailabilty_url(Userid));

    }

    /**
     * Sends an OTP whose request URL depends on the entity's method name: CREATEUSER and
     * UPDATEPROFILE each have their own URL builder, and any other name fails without a request. A
     * null entity or null method name also fails at once. These immediate failures call the
     * sendOTP listener directly, so it must be set before calling.
     */
    public void sendOtp(OtpEntity otpEntity_) {


        if (otpEntity_ != null && otpEntity_.getMethodName() != null) {

            call_service = new Call_service(context);
            call_service.set_Call_service_result(new Call_service.Call_service_result() {
                @Override
                public void OnCallService_Success(String response) {
                    System.out.println("OTP : RegisterModel.OnCallService_Success");

                    if (response != null) {
                        if (_On_sendOTP_delegeate != null) {

                            // The parser gets the original entity together with the body and
                            // returns the entity to report; a null return is treated like no
                            // response.
                            OtpEntity res = Parsers.Parse_sendOTP_resposne(otpEntity_, response);
                            if (res != null) {

                                // Only an explicit TRUE success flag counts; a null or false flag
                                // falls through to the error branches.
                                if (res.getRes_success() != null&& res.getRes_success() != null && res.getRes_success()==true) {
                                    System.out.println("OTP : RegisterModel.OnCallService_Success : here is the success ...");

                                    _On_sendOTP_delegeate.On_sendOTP_Success(res, true);

                                } else if (otpEntity_.getErrorCode() != null && otpEntity_.getErrorMsg() != null) {
                                    // The error message and code come from the entity passed to
                                    // sendOtp, and are used only when both are set; otherwise the
                                    // generic message below is sent.
                                    _On_sendOTP_delegeate.On_sendOTP_Failure(otpEntity_.getErrorMsg(),otpEntity_.getErrorCode());

                                } else {
                                    _On_sendOTP_delegeate.On_sendOTP_Failure("Service not responding","");
                                }
                            } else
                                _On_sendOTP_delegeate.On_sendOTP_Failure("Service not responding","");
                        }
                    } else {
                        assert (_On_sendOTP_delegeate != null);
                        _On_sendOTP_delegeate.On_sendOTP_Failure("Service not responding","");
                    }
                }

                @Override
                public void OnCallService_Failure(String error, int responseCode) {
                    System.out.println("OTP : RegisterModel.OnCallService_Failure");

                    if (_On_sendOTP_delegeate != null)
                        _On_sendOTP_delegeate.On_sendOTP_Failure("Service not responding","");
                }
            });

            // The method name was checked for null above, so equals can be called on it against
            // the otpMethodName constants.
            if (otpEntity_.getMethodName().equals(otpMethodName.CREATEUSER)) {
                call_service.call(ServicesUrl.Send_createUser_url(otpEntity_));
            } else if (otpEntity_.getMethodName().equals(otpMethodName.UPDATEPROFILE)) {
                call_service.call(ServicesUrl.SendOTP_updateUser_url(otpEntity_));
            } else {

                _On_sendOTP_delegeate.On_sendOTP_Failure("Just order the Create User otp","");
            }
        } else {

            // Reached when the entity or its method name is null; no request is created in that
            // case.
            _On_sendOTP_delegeate.On_sendOTP_Failure("Please validate the otp entity, empty data ", "");
        }
    }

    /**
     * Checks OTP for userId and reference_number. Any parsed reply counts as success, with true
     * and "1" when it is "1" in any letter case and false with the parsed value otherwise; a null
     * parse, an empty body or a failed request go to On_otpVerify_Failure instead.
     */
    public void verifyOTP(String userId, String OTP, String reference_number) {


        Log.i("ForgetPassword","verifyOTP verifyOTP:"+userId+" , "+reference_number);
        call_service = new Call_service(context);
        call_service.set_Call_service_result(new Call_service.Call_service_result() {
            @Override
            public void OnCallService_Success(String response) {

                Log.i("ForgetPassword",response);
                if (response != null) {
                    if (_On_otpVerification_delegate != null) {
                        String res = Parsers.Parse_OTPVerification(response);
                        if (res != null && res.equalsIgnoreCase("1")) {
                            _On_otpVerification_delegate.On_otpVerify_Success(true, "1");
                        } else if (res != null) {
                            _On_otpVerification_delegate.On_otpVerify_Success(false, res);

                        } else
                            _On_otpVerification_delegate.On_otpVerify_Failure("");
                    }
                } else {
                    assert (_On_otpVerification_delegate != null);
                    _On_otpVerification_delegate.On_otpVerify_Failure("");
                }
            }

            @Override
            public void OnCallService_Failure(String error, int responseCode) {
                System.out.println("Verify : .OnCallService_Failure");

                if (_On_otpVerification_delegate != null)
                    _On_otpVerification_delegate.On_otpVerify_Failure(null);
            }
        });
        call_service.call(ServicesUrl.Verify_Otp_url(userId, OTP, reference_number));

    }

    /**
     * Registers a user from the profile fields, sending the password only in encrypted form. Reply
     * handling follows verifyOTP: "1" gives success with true, another parsed value success with
     * false and that value, and a null parse gives failure with an empty string.
     */
    public void CreateIndividualUser(String aays0_email, String thirdParty, String aays0_preferredLanguage, String aays2_preferedMethodOfCommunicaion, String aays1_title,
                                     String aays1_firstname, String aays1_middlename, String aays1_lastname, String aays1_nationality, String aays1_mobileno,
                                     final String userId, final String password, String isEmailVerified, String isMobileVerified, String appID) {

        call_service = new Call_service(context);
        call_service.set_Call_service_result(new Call_service.Call_service_result() {
            @Override
            public void OnCallService_Success(String response) {
                System.out.println("Create.OnCallService_Success");

                if (response != null) {
                    if (_On_createIndividualUser_delegate != null) {
                        String res = Parsers.Parse_CreateUserResponse(response);
                        if (res != null && res.equalsIgnoreCase("1")) {
                            _On_createIndividualUser_delegate.On_CreateIndividualUser_success(true, "1");
                        } else if (res != null) {
                            _On_createIndividualUser_delegate.On_CreateIndividualUser_success(false, res);

                        } else
                            _On_createIndividualUser_delegate.On_CreateIndividualUser_failure("");
                    }
                } else {
                    assert (_On_createIndividualUser_delegate != null);
                    _On_createIndividualUser_delegate.On_CreateIndividualUser_failure(null);
                }
            }

            @Override
            public void OnCallService_Failure(String error, int responseCode) {
                System.out.println("Create.OnCallService_Failure");

                if (_On_createIndividualUser_delegate != null)
                    _On_createIndividualUser_delegate.On_CreateIndividualUser_failure(null);
            }
        });

        try {

            // The key is generated from userId, so the encrypted password depends on both the user
            // ID and the password.
            byte[] Key = RTAEncryptor.generateKey(userId);
            if (Key != null) {
                System.out.println("key.....:" + Key.length);
            }
            String Enc_password = RTAEncryptor.encrypt(Key, password);
            // The request starts only when key generation and encryption finish without a checked
            // exception; in the catch branch no request is made.
            call_service.call(ServicesUrl.CreateUser_url(aays0_email, thirdParty, aays0_preferredLanguage,
                    aays2_preferedMethodOfCommunicaion, aays1_title, aays1_firstname, aays1_middlename,
                    aays1_lastname, aays1_nationality, aays1_mobileno, userId, Enc_password, isEmailVerified,
                    isMobileVerified));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            _OnUserExist_delegate.On_CheckUserValidity_Failure("Enc");
        }

    }


    /**
     * Sends the profile in updateUser through the URL from ServicesUrl.updateUserProfileUrl; a
     * parsed "1" gives success with true and any other parsed value gives success with false and
     * that value.
     */
    public void updateUserProfile(UserRegisterdata updateUser) {


        call_service = new Call_service(context);
        call_service.set_Call_service_result(new Call_service.Call_service_result() {
            @Override
            public void OnCallService_Success(String response) {
                System.out.println("updateUserProfile.OnCallService_Success . EditProfile_Activity .: " + response);

                if (response != null) {
                    if (_On_updateUserProfile_delegate != null) {
                        System.out.println("RegisterModel.OnCallService_Success");
                        String res = Parsers.UpdateUserProfileParser(response);
                        if (res != null && res.equalsIgnoreCase("1")) {
                            System.out.println("RegisterModel.OnCallService_Success . EditProfile_Activity . response after parsing is 1");
                            _On_updateUserProfile_delegate.On_updateUserProfile_delegate_success(true, "1");
                        } else if (res != null) {
                            System.out.println("RegisterModel.OnCallService_Success . EditProfile_Activity . **: " + res);
                            _On_updateUserProfile_delegate.On_updateUserProfile_delegate_success(false, res);

                        } else {
                            System.out.println("RegisterModel.OnCallService_Success . EditProfile_Activity . ***: " );
                            _On_updateUserProfile_delegate.On_updateUserProfile_delegate_failure("");
                        }
                    }
                } else {
                    System.out.println("RegisterModel.OnCallService_Success . EditProfile_Activity . response is null");
                    assert (_On_updateUserProfile_delegate != null);
                    _On_updateUserProfile_delegate.On_updateUserProfile_delegate_failure(null);
                }
            }

            @Override
            public void OnCallService_Failure(String error, int responseCode) {
                System.out.println("updateUserProfile.OnCallService_Failure . EditProfile_Activity . ");

                // Failure text is null when there was no reply body or the request failed, and an
                // empty string when a reply came back but could not be parsed.
                if (_On_updateUserProfile_delegate != null)
                    _On_updateUserProfile_delegate.On_updateUserProfile_delegate_failure(null);
            }
        });

        call_service.call(ServicesUrl.updateUserProfileUrl(updateUser));
    }

    /**
     * Stops only the request in call_service, the one started last, and only when it is not
     * already cancelled; any exception is printed and not rethrown.
     */
    public void Cancel() {
        try {
            if (call_service != null && !call_service.isCancelled())
                call_service.cancel(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
