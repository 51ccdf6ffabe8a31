/*
 * Holds one OTP exchange in a mutable bean. The caller fills the request fields, and
 * Parsers.Parse_sendOTP_resposne writes the res_* or error fields into the same instance and
 * returns it.
 */
package com.cysaria.rtadubai.backend.Entity.iamServices;

/** An OTP request to the IAM service (whose code, by e-mail or SMS, for what) and its answer (res_*: sent or not, seconds and tries left, the reference) or error. */
public class OtpEntity {
    private String userId;
    private String appId;
    private String emailID;
    private String mobileNbr;
    private String prefLang;
    private Boolean using_mail;
    private otpMethodName methodName;
    /**
     * This is a wrapper type, so it stays null until an answer is parsed, and unboxing it before
     * then throws NullPointerException.
     */
    private Boolean res_success;
    /**
     * Stored as text; Parse_sendOTP_resposne puts "0" here when a successful answer has no
     * "remaining".
     */
    private String res_remaining;
    private String res_remainingtries;
    private String res_cdata;
    /**
     * Set only when a send fails, and a failed send leaves the res_* values from any earlier
     * answer in place.
     */
    private String errorCode;
    private String errorMsg;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getMobileNbr() {
        return mobileNbr;
    }

    public void setMobileNbr(String mobileNbr) {
        this.mobileNbr = mobileNbr;
    }

    public String getPrefLang() {
        return prefLang;
    }

    public void setPrefLang(String prefLang) {
        this.prefLang = prefLang;
    }

    public Boolean getUsing_mail() {
        return using_mail;
    }

    public void setUsing_mail(Boolean using_mail) {
        this.using_mail = using_mail;
    }

    public otpMethodName getMethodName() {
        return methodName;
    }

    public void setMethodName(otpMethodName methodName) {
        this.methodName = methodName;
    }

    public Boolean getRes_success() {
        return res_success;
    }

    public void setRes_success(Boolean res_success) {
        this.res_success = res_success;
    }

    public String getRes_remaining() {
        return res_remaining;
    }

    public void setRes_remaining(String res_remaining) {
        this.res_remaining = res_remaining;
    }

    /** Whether the server's remaining time reads as a number (the OTP pop-ups' countdown starts from it). */
    public boolean hasNumericRemaining() {
        // Float.valueOf trims surrounding whitespace and accepts decimals, so "45" and " 12.5 "
        // give true while "abc" gives false.
        try {
            Float.valueOf(res_remaining);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public String getRes_remainingtries() {
        return res_remainingtries;
    }

    /**
     * Parse_sendOTP_resposne also stores "0" here when a successful answer omits "remainingTries".
     */
    public void setRes_remainingtries(String res_remainingtries) {
        this.res_remainingtries = res_remainingtries;
    }

    public String getRes_cdata() {
        return res_cdata;
    }

    public void setRes_cdata(String res_cdata) {
        this.res_cdata = res_cdata;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
