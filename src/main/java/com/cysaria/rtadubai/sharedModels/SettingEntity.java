/*
 * Mutable settings record holding a language number, a logged-in flag, a user name and a mobile
 * number.
 */
package com.cysaria.rtadubai.sharedModels;

public class SettingEntity {
    /**
     * If never set, the primitive fields default to 0 and false and the two strings default to
     * null.
     */
    int language;
    boolean loggedin;
    String user_name;
    String MobileNumber;

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public boolean isLoggedin() {
        return loggedin;
    }

    public void setLoggedin(boolean loggedin) {
        this.loggedin = loggedin;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }
}
