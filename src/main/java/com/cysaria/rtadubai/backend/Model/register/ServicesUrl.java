/*
 * Builds the query-string URLs that the app sends to an IAM gateway for user lookup, registration,
 * OTP send and verify, password reset and change, profile update and traffic-file linking. Every
 * method calls RTA.isIAM_Staging() on each call and picks a "staging" path segment or a production
 * segment such as "request", "update" or "create". The only shared state is APPID. The password
 * methods first get a key from RTAEncryptor.generateKey(userId) and encrypt every password with it
 * before placing it in the query. Some values go through encodeParam and others are concatenated
 * as given, so callers must know which parameters they need to pre-escape.
 */
package com.cysaria.rtadubai.backend.Model.register;

import android.util.Log;

import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.iamServices.OtpEntity;
import com.cysaria.rtadubai.backend.Entity.iamServices.UserRegisterdata;
import com.cysaria.rtadubai.projectUtils.AES_Utils.RTAEncryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;

public class ServicesUrl {

    /**
     * Appended as applicationId or appId to most URLs here; the password URLs carry the same text
     * as a literal appID and linkTrafficFile sends none, so changing this field does not affect
     * those three.
     */
    public static String APPID = "RTADAPP";

    /**
     * userID is concatenated without encodeParam, so the caller must pass a value that is already
     * valid in a query string; only the path segment differs between staging and production.
     */
    static String CheckAvailabilty_url(String userID) {
        String availabilityURL;
        // The staging flag is read on every call rather than cached, so a change to it takes
        // effect on the next URL built.
        if (RTA.isIAM_Staging()) {
            availabilityURL = "http://iam-gateway.example/iam_api/v1/isUserIdExistsOperation/staging?userId=" + userID + "&applicationId=" + APPID;

        } else {
            availabilityURL = "http://iam-gateway.example/iam_api/v1/isUserIdExistsOperation/request?userId=" + userID + "&applicationId=" + APPID;

        }
        return availabilityURL;
    }

    public static String getUserProfile_url(String userId) {
        String profileURL;
        // Logs the "request" form of the URL whichever branch runs below, so the log line need not
        // match the returned URL on staging.
        Log.i("ForgetPassword", "getUserProfile_url: " + "http://iam-gateway.example/iam_api/v1/GetUserProfile/request?userId=" + userId + "&applicationId=" + APPID);
        if (RTA.isIAM_Staging()) {
            profileURL = "http://iam-gateway.example/iam_api/v1/GetUserProfile/staging?userId=" + userId + "&applicationId=" + APPID;
        } else {
            profileURL = "http://iam-gateway.example/iam_api/v1/GetUserProfile/request?userId=" + userId + "&applicationId=" + APPID;
        }
        return profileURL;
    }

    /**
     * Encrypts the new password and its confirmation with a key derived from userId, then builds a
     * reset URL. The staging path ends in resetPassword/staging and production in
     * resetPassword/update. Both encrypted values are appended without encodeParam, so any
     * URL-special characters that encrypt produces go into the query unescaped.
     */
    public static String getForgetPassword_url(String userId, String newPassword, String confirm_newPassword) {
        String forgetPasswordURL = "";
        if (RTA.isIAM_Staging()) {
            byte[] Key = new byte[0];
            try {
                // The key is generated from the userId, so the server side must derive the
                // matching key from the same loginId sent in the URL.
                Key = RTAEncryptor.generateKey(userId);
                if (Key != null) {
                    System.out.println("key.....:" + Key.length);
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Encrypt Password
            String encryptedPassword = RTAEncryptor.encrypt(Key, newPassword);
            String confirmNewPass = RTAEncryptor.encrypt(Key, confirm_newPassword);
            // The log line contains only appID and loginId; the encrypted passwords are left out
            // of it.
            Log.i("ForgetPassword", "getForgetPassword_url: " + "http://iam-gateway.example/iam_api/v1/resetPassword/update?appID=RTADAPP" + "&loginId=" + userId);
            forgetPasswordURL = "http://iam-gateway.example/iam_api/v1/resetPassword/staging?appID=RTADAPP" + "&loginId=" + userId + "&newPassword=" + encryptedPassword + "&confirmNewPassword=" + confirmNewPass;

        } else {
            byte[] Key = new byte[0];
            try {
                Key = RTAEncryptor.generateKey(userId);
                if (Key != null) {
                    System.out.println("key.....:" + Key.length);
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Encrypt Password
            String encryptedPassword = RTAEncryptor.encrypt(Key, newPassword);
            String confirmNewPass = RTAEncryptor.encrypt(Key, confirm_newPassword);
            Log.i("ForgetPassword", "getForgetPassword_url: " + "http://iam-gateway.example/iam_api/v1/resetPassword/update?appID=RTADAPP" + "&loginId=" + userId);
            forgetPasswordURL = "http://iam-gateway.example/iam_api/v1/resetPassword/update?appID=RTADAPP" + "&loginId=" + userId + "&newPassword=" + encryptedPassword + "&confirmNewPassword=" + confirmNewPass;

        }
        return forgetPasswordURL;
    }

    /**
     * Works like getForgetPassword_url but encrypts three values, current, new and confirmation,
     * with one key from userId, and targets changePassword/staging or changePassword/update. The
     * encrypted values are appended unescaped.
     */
    public static String getChangePassword_url(String userId, String oldPassword, String newPassword, String confirm_newPassword) {
        String changePasswordURL = "";
        if (RTA.isIAM_Staging()) {
            byte[] Key = new byte[0];
            try {
                Key = RTAEncryptor.generateKey(userId);
                if (Key != null) {
                    System.out.println("key.....:" + Key.length);
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Encrypt Password
            String encryptedCurrentPassword = RTAEncryptor.encrypt(Key, oldPassword);

            String encryptedPassword = RTAEncryptor.encrypt(Key, newPassword);
            String confirmNewPass = RTAEncryptor.encrypt(Key, confirm_newPassword);

            // Uses the "ForgetPassword" tag and method name in the log text even though this
            // builds a changePassword URL.
            Log.i("ForgetPassword", "getForgetPassword_url: " + "http://iam-gateway.example/iam_api/v1/changePassword/update?appID=RTADAPP" + "&loginId=" + userId);
            changePasswordURL = "http://iam-gateway.example/iam_api/v1/changePassword/staging?appID=RTADAPP" + "&loginId=" + userId + "&currentPassword=" + encryptedCurrentPassword + "&newPassword=" + encryptedPassword + "&confirmNewPassword=" + confirmNewPass;

        } else {
            byte[] Key = new byte[0];
            try {
                Key = RTAEncryptor.generateKey(userId);
                if (Key != null) {
                    System.out.println("key.....:" + Key.length);
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Encrypt Password
            String encryptedCurrentPassword = RTAEncryptor.encrypt(Key, oldPassword);
            String encryptedPassword = RTAEncryptor.encrypt(Key, newPassword);
            String confirmNewPass = RTAEncryptor.encrypt(Key, confirm_newPassword);

            Log.i("ForgetPassword", "getForgetPassword_url: " + "http://iam-gateway.example/iam_api/v1/changePassword/update?appID=RTADAPP" + "&loginId=" + userId);

            changePasswordURL = "http://iam-gateway.example/iam_api/v1/changePassword/update?appID=RTADAPP" + "&loginId=" + userId + "&currentPassword=" + encryptedCurrentPassword + "&newPassword=" + encryptedPassword + "&confirmNewPassword=" + confirmNewPass;

        }
        return changePasswordURL;
    }


    /**
     * Builds the OTP request for registration: userId is taken from the email ID, the mobile
     * number is always empty and methodName is fixed to createUser, so the OTP can only go by
     * email.
     */
    static String Send_createUser_url(OtpEntity otpEntity) {
        String sendOTP;
        String userId, prefLang, emailID, mobileNbr;
        if (RTA.isIAM_Staging()) {
            userId = otpEntity.getEmailID();
            prefLang = otpEntity.getPrefLang();
            // A null preferred language falls back to "En"; an empty string is kept as is.
            if (otpEntity.getPrefLang() == null) prefLang = "En";
            emailID = otpEntity.getEmailID();
            mobileNbr = "";

            sendOTP = "http://iam-gateway.example/iam_api/v1/sendOTP/staging?appId=" + APPID + "&userId=" + userId + "&prefLang=" + prefLang + "&emailID=" + encodeParam(emailID) + "&mobileNbr=" + mobileNbr + "&methodName=createUser";
        } else {
            userId = otpEntity.getEmailID();
            prefLang = otpEntity.getPrefLang();
            if (otpEntity.getPrefLang() == null) prefLang = "En";
            emailID = otpEntity.getEmailID();
            mobileNbr = "";

            sendOTP = "http://iam-gateway.example/iam_api/v1/sendOTP/request?appId=" + APPID + "&userId=" + userId + "&prefLang=" + prefLang + "&emailID=" + encodeParam(emailID) + "&mobileNbr=" + mobileNbr + "&methodName=createUser";

        }
        return sendOTP;
    }

    /**
     * Builds the ResetPassword OTP request; the two flags choose which contact channels are sent.
     * With both true, both email and mobile are filled in; with both false, both parameters go out
     * empty.
     */
    public static String SendOTP_forget_reset_User_url(OtpEntity otpEntity, boolean isEmailAdded, boolean isMobileAdded) {
        String sendOTP;
        // emailID and mobileNbr start as "" so an unselected channel still appears in the query,
        // with an empty value rather than "null".
        String userId, prefLang, emailID = "", mobileNbr = "";
        if (RTA.isIAM_Staging()) {
            userId = otpEntity.getUserId();

            prefLang = otpEntity.getPrefLang();
            if (otpEntity.getPrefLang() == null) prefLang = "En";
            if (isEmailAdded) {
                emailID = otpEntity.getEmailID();
            }
            if (isMobileAdded) {
                // The mobile number is appended raw while the email goes through encodeParam, so a
                // leading "+" in a number is sent unescaped.
                mobileNbr = otpEntity.getMobileNbr();
            }
            // Logs the request-path form with the email unescaped, which can differ from the
            // returned URL on staging and when the email has special characters.
            Log.i("ForgetPassword", "SendOTP_forget_reset_User_url: " + "http://iam-gateway.example/iam_api/v1/sendOTP/request?appId=" + APPID + "&userId=" + userId + "&prefLang=" + prefLang + "&emailID=" + emailID + "&mobileNbr=" + mobileNbr + "&methodName=ResetPassword");
            sendOTP = "http://iam-gateway.example/iam_api/v1/sendOTP/staging?appId=" + APPID + "&userId=" + userId + "&prefLang=" + prefLang + "&emailID=" + encodeParam(emailID) + "&mobileNbr=" + mobileNbr + "&methodName=ResetPassword";


        } else {
            userId = otpEntity.getUserId();

            prefLang = otpEntity.getPrefLang();
            if (otpEntity.getPrefLang() == null) prefLang = "En";
            if (isEmailAdded) {
                emailID = otpEntity.getEmailID();
            }
            if (isMobileAdded) {
                mobileNbr = otpEntity.getMobileNbr();
            }
            Log.i("ForgetPassword", "SendOTP_forget_reset_User_url: " + "http://iam-gateway.example/iam_api/v1/sendOTP/request?appId=" + APPID + "&userId=" + userId + "&prefLang=" + prefLang + "&emailID=" + emailID + "&mobileNbr=" + mobileNbr + "&methodName=ResetPassword");

            sendOTP = "http://iam-gateway.example/iam_api/v1/sendOTP/request?appId=" + APPID + "&userId=" + userId + "&prefLang=" + prefLang + "&emailID=" + encodeParam(emailID) + "&mobileNbr=" + mobileNbr + "&methodName=ResetPassword";

        }
        return sendOTP;
    }

    /**
     * Same construction as SendOTP_forget_reset_User_url, including the flag handling and the "En"
     * default, but with methodName=changePassword.
     */
    public static String SendOTP_change_reset_User_url(OtpEntity otpEntity, boolean isEmailAdded, boolean isMobileAdded) {
        String sendOTP;
        String userId, prefLang, emailID = "", mobileNbr = "";
        if (RTA.isIAM_Staging()) {
            userId = otpEntity.getUserId();

            prefLang = otpEntity.getPrefLang();
            if (otpEntity.getPrefLang() == null) prefLang = "En";
            if (isEmailAdded) {
                emailID = otpEntity.getEmailID();
            }
            if (isMobileAdded) {
                mobileNbr = otpEntity.getMobileNbr();
            }
            Log.i("ForgetPassword", "SendOTP_forget_reset_User_url: " + "http://iam-gateway.example/iam_api/v1/sendOTP/request?appId=" + APPID + "&userId=" + userId + "&prefLang=" + prefLang + "&emailID=" + emailID + "&mobileNbr=" + mobileNbr + "&methodName=changePassword");
            sendOTP = "http://iam-gateway.example/iam_api/v1/sendOTP/staging?appId=" + APPID + "&userId=" + userId + "&prefLang=" + prefLang + "&emailID=" + encodeParam(emailID) + "&mobileNbr=" + mobileNbr + "&methodName=changePassword";


        } else {
            userId = otpEntity.getUserId();

            prefLang = otpEntity.getPrefLang();
            if (otpEntity.getPrefLang() == null) prefLang = "En";
            if (isEmailAdded) {
                emailID = otpEntity.getEmailID();
            }
            if (isMobileAdded) {
                mobileNbr = otpEntity.getMobileNbr();
            }
            Log.i("ForgetPassword", "SendOTP_forget_reset_User_url: " + "http://iam-gateway.example/iam_api/v1/sendOTP/request?appId=" + APPID + "&userId=" + userId + "&prefLang=" + prefLang + "&emailID=" + emailID + "&mobileNbr=" + mobileNbr + "&methodName=changePassword");

            sendOTP = "http://iam-gateway.example/iam_api/v1/sendOTP/request?appId=" + APPID + "&userId=" + userId + "&prefLang=" + prefLang + "&emailID=" + encodeParam(emailID) + "&mobileNbr=" + mobileNbr + "&methodName=changePassword";

        }
        return sendOTP;
    }

    /**
     * Sends the updateProfile OTP to exactly one channel: a non-empty email ID wins, and only when
     * it is empty is the mobile number used.
     */
    static String SendOTP_updateUser_url(OtpEntity otpEntity) {
        String sendOTP;
        String userId, prefLang, emailID, mobileNbr;
        if (RTA.isIAM_Staging()) {
            userId = otpEntity.getUserId();

            prefLang = otpEntity.getPrefLang();
            if (otpEntity.getPrefLang() == null) prefLang = "En";
            // getEmailID() must not be null here, because length() is called on it directly; a
            // null email ID throws NullPointerException rather than falling through to the mobile
            // branch.
            if (otpEntity.getEmailID().length() > 0) {
                emailID = otpEntity.getEmailID();
                mobileNbr = "";

                sendOTP = "http://iam-gateway.example/iam_api/v1/sendOTP/staging?appId=" + APPID + "&userId=" + userId + "&prefLang=" + prefLang + "&emailID=" + encodeParam(emailID) + "&mobileNbr=" + mobileNbr + "&methodName=updateProfile";

            } else {
                emailID = "";
                mobileNbr = otpEntity.getMobileNbr();

                // No encodeParam is needed for emailID on this branch because it is "", but
                // mobileNbr is still appended raw.
                sendOTP = "http://iam-gateway.example/iam_api/v1/sendOTP/staging?appId=" + APPID + "&userId=" + userId + "&prefLang=" + prefLang + "&emailID=" + emailID + "&mobileNbr=" + mobileNbr + "&methodName=updateProfile";


            }
        } else
        {
            userId = otpEntity.getUserId();

            prefLang = otpEntity.getPrefLang();
            if (otpEntity.getPrefLang() == null) prefLang = "En";
            // Same email-first rule as the staging branch, against the sendOTP/request path.
            if (otpEntity.getEmailID().length() > 0) {
                emailID = otpEntity.getEmailID();
                mobileNbr = "";

                sendOTP = "http://iam-gateway.example/iam_api/v1/sendOTP/request?appId=" + APPID + "&userId=" + userId + "&prefLang=" + prefLang + "&emailID=" + encodeParam(emailID) + "&mobileNbr=" + mobileNbr + "&methodName=updateProfile";

            } else {
                emailID = "";
                mobileNbr = otpEntity.getMobileNbr();


                sendOTP = "http://iam-gateway.example/iam_api/v1/sendOTP/request?appId=" + APPID + "&userId=" + userId + "&prefLang=" + prefLang + "&emailID=" + emailID + "&mobileNbr=" + mobileNbr + "&methodName=updateProfile";

            }
        }
        return sendOTP;
    }

    /**
     * Builds the OTP check URL from the userId, the entered OTP and the transaction reference that
     * the send step returned; none of the three is escaped.
     */
    static String Verify_Otp_url(String userId, String otpNumber, String refNumber) {
        String verify_otp;
        if (RTA.isIAM_Staging()) {
            // The log line leaves out the OTP itself and keeps only userId and transRef.
            Log.i("ForgetPassword", "http://iam-gateway.example/iam_api/v1/verifyOTP/staging?appId=" + APPID + "&userId=" + userId + "&transRef=" + refNumber);
            verify_otp = "http://iam-gateway.example/iam_api/v1/verifyOTP/staging?appId=" + APPID + "&userId=" + userId + "&OTP=" + otpNumber + "&transRef=" + refNumber;
        } else {
            Log.i("ForgetPassword", "http://iam-gateway.example/iam_api/v1/verifyOTP/request?appId=" + APPID + "&userId=" + userId + "&transRef=" + refNumber);
            verify_otp = "http://iam-gateway.example/iam_api/v1/verifyOTP/request?appId=" + APPID + "&userId=" + userId + "&OTP=" + otpNumber + "&transRef=" + refNumber;
        }
        return verify_otp;
    }

    /**
     * Builds the individual-user creation URL; every caller value goes through encodeParam, while
     * thirdParty=Yes, keyName and keyValue are fixed literals. Production uses the "create" path
     * segment rather than "request".
     */
    public static String CreateUser_url(String email, String thirdParty, String prefLanguage, String prefComm, String title, String fisrtName, String middleName, String lastName,
                                        String nationality, String mobileNo, String userId, String password, String isEmailVerified, String isMobileVerified) {
        String API_createUser;
        if (RTA.isIAM_Staging()) {

            // A null or empty nationality is replaced by the default ID before encoding, so the
            // query never carries an empty nationality.
            nationality = GetNationalityID(nationality);

            // Because encodeParam uses String.valueOf, any null argument such as a missing
            // middleName is sent as the literal text "null".
            API_createUser = "http://iam-gateway.example/iam_api/v1/CreateIndividualUser/staging?" + "email=" + encodeParam(email) + "&thirdParty=Yes" + "&prefLanguage=" + encodeParam(prefLanguage) + "&prefComm=" + encodeParam(prefComm)
                    + "&title=" + encodeParam(title) + "&fisrtName=" + encodeParam(fisrtName) + "&middleName=" + encodeParam(middleName) + "&lastName=" + encodeParam(lastName) + "&nationality=" + encodeParam(nationality) +
                    "&mobileNo=" + encodeParam(mobileNo) + "&userId=" + encodeParam(userId) + "&password=" + encodeParam(password) + "&isEmailVerified=" + encodeParam(isEmailVerified) + "&isMobileVerified=" + encodeParam(isMobileVerified) +
                    "&keyName=keyName" + "&keyValue=keyValue" + "&applicationId=" + APPID;

        } else {
            nationality = GetNationalityID(nationality);

            API_createUser = "http://iam-gateway.example/iam_api/v1/CreateIndividualUser/create?" + "email=" + encodeParam(email) + "&thirdParty=Yes" + "&prefLanguage=" + encodeParam(prefLanguage) + "&prefComm=" + encodeParam(prefComm)
                    + "&title=" + encodeParam(title) + "&fisrtName=" + encodeParam(fisrtName) + "&middleName=" + encodeParam(middleName) + "&lastName=" + encodeParam(lastName) + "&nationality=" + encodeParam(nationality) +
                    "&mobileNo=" + encodeParam(mobileNo) + "&userId=" + encodeParam(userId) + "&password=" + encodeParam(password) + "&isEmailVerified=" + encodeParam(isEmailVerified) + "&isMobileVerified=" + encodeParam(isMobileVerified) +
                    "&keyName=keyName" + "&keyValue=keyValue" + "&applicationId=" + APPID;

        }
        return API_createUser;
    }

    /**
     * Only null or "" trigger the default; a blank string such as " " is returned unchanged.
     */
    private static String GetNationalityID(String nationality) {

        if (nationality == null || nationality.equalsIgnoreCase("")) {
            // default nationality ID
            nationality = "182";
        }
        return nationality;
    }

    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Builds the profile update URL from a UserRegisterdata. Every getter result is escaped,
     * nationality gets the same default as CreateUser_url, and isEmailVerified and
     * isMobileVerified are always sent as true whatever the object holds.
     */
    public static String updateUserProfileUrl(UserRegisterdata updateUser) {
        String API_UpdateProfile;
        if (RTA.isIAM_Staging()) {

            String nationality = GetNationalityID(updateUser.getNationality());
            API_UpdateProfile = "http://iam-gateway.example/iam_api/v1/UpdateUserProfile/staging?" + "title=" + encodeParam(updateUser.getTitle()) + "&fisrtName=" + encodeParam(updateUser.getFisrtName()) + "&lastName=" + encodeParam(updateUser.getLastName()) + "&nationality=" + encodeParam(nationality) + "&mobileNo=" + encodeParam(updateUser.getMobileNo()) + "&userId=" + encodeParam(updateUser.getUserId()) + "&prefLanguage=" + encodeParam(updateUser.getPrefLanguage()) + "&prefComm=" + encodeParam(updateUser.getPrefComm()) +
                    "&email=" + encodeParam(updateUser.getEmail()) + "&thirdParty=Yes&isEmailVerified=true&isMobileVerified=true&keyName=keyName&keyValue=keyValue&applicationId=" + APPID;

            // Prints the full URL, including email and mobile number, to standard output.
            System.out.println("ServicesUrl.updateUserProfileUrl . EditProfile_Activity .: " + API_UpdateProfile);

        } else {

            String nationality = GetNationalityID(updateUser.getNationality());
            API_UpdateProfile = "http://iam-gateway.example/iam_api/v1/UpdateUserProfile/update?" + "title=" + encodeParam(updateUser.getTitle()) + "&fisrtName=" + encodeParam(updateUser.getFisrtName()) + "&lastName=" + encodeParam(updateUser.getLastName()) + "&nationality=" + encodeParam(nationality) + "&mobileNo=" + encodeParam(updateUser.getMobileNo()) + "&userId=" + encodeParam(updateUser.getUserId()) + "&prefLanguage=" + encodeParam(updateUser.getPrefLanguage()) + "&prefComm=" + encodeParam(updateUser.getPrefComm()) +
                    "&email=" + encodeParam(updateUser.getEmail()) + "&thirdParty=Yes&isEmailVerified=true&isMobileVerified=true&keyName=keyName&keyValue=keyValue&applicationId=" + APPID;

            // Same standard-output print as the staging branch, so both paths produce identical
            // log output apart from the path segment.
            System.out.println("ServicesUrl.updateUserProfileUrl . EditProfile_Activity .: " + API_UpdateProfile);

        }


        return API_UpdateProfile;
    }

    /**
     * Links a traffic file number to a user; neither value is escaped and no application ID is
     * sent, unlike the other gateway URLs here.
     */
    public static String linkTrafficFile(String username, String trafficString) {
        String API_link_traffic_file;
        if (RTA.isIAM_Staging()) {
            API_link_traffic_file = "http://iam-gateway.example/iam_api/v1/LinkTrafficFileOperation/staging?userId=" + username + "&trafficNo=" + trafficString;

        } else {
            API_link_traffic_file = "http://iam-gateway.example/iam_api/v1/LinkTrafficFileOperation/update?userId=" + username + "&trafficNo=" + trafficString;

        }
        return API_link_traffic_file;
    }
}
