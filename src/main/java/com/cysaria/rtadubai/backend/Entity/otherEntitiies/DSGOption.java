/*
 * Carries ten string fields that describe one service option, from account and application
 * identifiers to service names in Arabic and English. An instance is either built empty and filled
 * through setters, or filled at once through the all-argument constructor. No field is checked or
 * derived from another.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class DSGOption {
    /**
     * All ten are package-private strings with no default values, so each stays null until a
     * constructor argument or a setter supplies it.
     */
    String 	accountID,
            appname,
            authenticated,
            benificiartype,
            edata,
            servicceID,
            servicenameAR,
            servicenameEN,
            serviceAccountID,
            sprtn;

    /**
     * Every field stays null here, so the setters must supply each value afterwards.
     */
    public DSGOption() {
    }

    /**
     * The arguments are assigned in the same order as the fields are declared. Because all ten are
     * strings, passing two of them in the wrong order still compiles and silently stores them in
     * the wrong fields.
     */
    public DSGOption(String accountID, String appname,
                     String authenticated, String benificiartype,
                     String edata, String servicceID,
                     String servicenameAR, String servicenameEN,
                     String serviceAccountID, String sprtn) {
        this.accountID = accountID;
        this.appname = appname;
        this.authenticated = authenticated;
        this.benificiartype = benificiartype;
        this.edata = edata;
        this.servicceID = servicceID;
        this.servicenameAR = servicenameAR;
        this.servicenameEN = servicenameEN;
        this.serviceAccountID = serviceAccountID;
        this.sprtn = sprtn;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    /**
     * authenticated is held as text, not as a boolean, so a caller testing it must compare string
     * values.
     */
    public String getAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(String authenticated) {
        this.authenticated = authenticated;
    }

    public String getBenificiartype() {
        return benificiartype;
    }

    public void setBenificiartype(String benificiartype) {
        this.benificiartype = benificiartype;
    }

    public String getEdata() {
        return edata;
    }

    public void setEdata(String edata) {
        this.edata = edata;
    }

    public String getServicceID() {
        return servicceID;
    }

    public void setServicceID(String servicceID) {
        this.servicceID = servicceID;
    }

    public String getServicenameAR() {
        return servicenameAR;
    }

    public void setServicenameAR(String servicenameAR) {
        this.servicenameAR = servicenameAR;
    }

    public String getServicenameEN() {
        return servicenameEN;
    }

    public void setServicenameEN(String servicenameEN) {
        this.servicenameEN = servicenameEN;
    }

    public String getServiceAccountID() {
        return serviceAccountID;
    }

    public void setServiceAccountID(String serviceAccountID) {
        this.serviceAccountID = serviceAccountID;
    }

    public String getSprtn() {
        return sprtn;
    }

    public void setSprtn(String sprtn) {
        this.sprtn = sprtn;
    }
}
