package com.cysaria.rtadubai.backend.Entity.iamServices;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the IAM gateway's answers (iam-gateway.example/iam_api/v1/...). A JSON answer carries "status" ("1" when
 * the operation was done) or an error as "errorCode" and "errorMessage"; the password services answer in XML
 * with a <statusCode>. Each parser returns null for an answer it cannot read.
 */
public class Parsers {

    /** The answer's "status" when it is "1"; otherwise its error message (or code, or status). */
    private static String status(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String status = json.optString("status", "");
            if ("1".equals(status)) {
                return "1";
            }
            String message = json.optString("errorMessage", "");
            if (message.length() > 0) {
                return message;
            }
            String code = json.optString("errorCode", "");
            return code.length() > 0 ? code : status;
        } catch (Exception e) {
            return null;
        }
    }

    /** GetUserProfile: the first of "Users" as a User (its "trafficNo" as the traffic file number); an error answer gives a User with no fields set. */
    public static User Parse_UserProfile(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONArray users = json.optJSONArray("Users");
            if (users == null || users.length() == 0) {
                return new User();
            }
            JSONObject first = users.getJSONObject(0);
            User user = new Gson().fromJson(first.toString(), User.class);
            if (!first.isNull("trafficNo")) {
                user.setTrafficFileNumber(first.getString("trafficNo"));
            }
            return user;
        } catch (Exception e) {
            return null;
        }
    }

    /** isUserIdExistsOperation: whether a user has the name already (the registration form takes the name when false). */
    public static Boolean Parse_IsUserName_Valid(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (!json.has("isUserIdExists")) {
                return null;
            }
            return json.getBoolean("isUserIdExists");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * sendOTP: when the code was sent, the entity gets res_success true, the seconds it stays valid ("remaining"),
     * the tries left ("remainingTries") and the reference ("cdata"); otherwise res_success false and the error.
     */
    public static OtpEntity Parse_sendOTP_resposne(OtpEntity otpEntity, String response) {
        try {
            JSONObject json = new JSONObject(response);
            if ("1".equals(json.optString("status"))) {
                otpEntity.setRes_success(true);
                otpEntity.setRes_remaining(json.optString("remaining", "0"));
                otpEntity.setRes_remainingtries(json.optString("remainingTries", "0"));
                otpEntity.setRes_cdata(json.optString("cdata", ""));
            } else {
                otpEntity.setRes_success(false);
                otpEntity.setErrorCode(json.optString("errorCode", null));
                otpEntity.setErrorMsg(json.optString("errorMessage", null));
            }
            return otpEntity;
        } catch (Exception e) {
            return null;
        }
    }

    /** verifyOTP: "1" when the code is right, otherwise the error. */
    public static String Parse_OTPVerification(String response) {
        return status(response);
    }

    /** createIndividualUser: "1" when the account was made, otherwise the error. */
    public static String Parse_CreateUserResponse(String response) {
        return status(response);
    }

    /** updateUserProfile: "1" when the profile was saved, otherwise the error. */
    public static String UpdateUserProfileParser(String response) {
        return status(response);
    }

    /** linkTrafficFile: "1" when the traffic file was linked, otherwise the error. */
    public static String linkTrafficFile(String response) {
        return status(response);
    }

    private static final Pattern STATUS_CODE = Pattern.compile("<(?:\\w+:)?statusCode>\\s*([^<]*?)\\s*</(?:\\w+:)?statusCode>");

    /** resetPassword / changePassword (XML): the text of the first statusCode element, or null. */
    public static String parseErrorCode(String xml) {
        if (xml == null) {
            return null;
        }
        Matcher m = STATUS_CODE.matcher(xml);
        return m.find() ? m.group(1) : null;
    }
}
