/*
 * Holds the account form as fourteen string fields, each with one getter and one setter that add
 * no checks or conversion, so whatever a caller sets, null included, is exactly what is read back.
 */
package com.cysaria.rtadubai.backend.Entity.iamServices;

/** The account form sent to the IAM service when creating an account or updating a profile. */
public class UserRegisterdata {
    private String userId;
    private String password;
    private String email;
    private String title;
    /**
     * The accessors getFisrtName and setFisrtName carry this spelling, so the bean property is
     * fisrtName; renaming the field or one accessor without the others splits the property.
     */
    private String fisrtName;
    private String middleName;
    private String lastName;
    private String nationality;
    /**
     * Kept as a string, so a leading plus sign or leading zeros survive unchanged.
     */
    private String mobileNo;
    private String prefLanguage;
    private String prefComm;
    private String thirdParty;
    /**
     * Kept as text, not a boolean, so the accessors are getIsEmailVerified and setIsEmailVerified;
     * nothing here parses the value, and any string or null is stored as given.
     */
    private String isEmailVerified;
    /**
     * Text like isEmailVerified, with the same get/set naming and no parsing.
     */
    private String isMobileVerified;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFisrtName() {
        return fisrtName;
    }

    public void setFisrtName(String fisrtName) {
        this.fisrtName = fisrtName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getPrefLanguage() {
        return prefLanguage;
    }

    public void setPrefLanguage(String prefLanguage) {
        this.prefLanguage = prefLanguage;
    }

    public String getPrefComm() {
        return prefComm;
    }

    public void setPrefComm(String prefComm) {
        this.prefComm = prefComm;
    }

    public String getThirdParty() {
        return thirdParty;
    }

    public void setThirdParty(String thirdParty) {
        this.thirdParty = thirdParty;
    }

    public String getIsEmailVerified() {
        return isEmailVerified;
    }

    public void setIsEmailVerified(String isEmailVerified) {
        this.isEmailVerified = isEmailVerified;
    }

    public String getIsMobileVerified() {
        return isMobileVerified;
    }

    public void setIsMobileVerified(String isMobileVerified) {
        this.isMobileVerified = isMobileVerified;
    }
}
