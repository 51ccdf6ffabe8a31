/*
 * Holds a user's profile as plain string fields plus one Boolean flag, each with a getter and
 * setter. Nothing is parsed or checked here, so dates and identifiers stay exactly as the caller
 * passed them. An instance is built either with the 13-argument constructor, which fills the
 * names, titles, nationalities, mail, mobile and two ids, or with the empty constructor followed
 * by setters. The only accessor with logic is the mobile-verified getter, which reads an unset
 * flag as false.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class User
{
    /**
     * Title_id and Nationality_id start with a capital letter, so their setters assign them
     * without this. If either field is renamed to match its lowercase parameter, the setter's
     * assignment would write the parameter to itself and the field would stay null.
     */
    private String Title_id;
    private String title_ar;
    /**
     * No constructor fills trafficFileNumber, so it is null until setTrafficFileNumber is called.
     */
    private String trafficFileNumber;
    private String mail;

    public String getTrafficFileNumber() {
        return trafficFileNumber;
    }

    public void setTrafficFileNumber(String trafficFileNumber) {
        this.trafficFileNumber = trafficFileNumber;
    }

    private String title_en;
    private String last_name_en;
    private String portal_id;
    private String id_number;
    /**
     * date_of_birth, created and modified are kept as raw strings with no format enforced. Code
     * that compares or displays them has to parse them itself.
     */
    private String date_of_birth;
    private String middlename_ar;
    private String first_name_en;
    private String modified;
    private String first_name_ar;
    private String created;
    private String cn;
    private String last_name_ar;
    private String nationality_ar;
    private String user_id;
    private String preferred_communication, preferred_language, middlename_en, password_changed_flag, nationality_en,mobile,linkageID;
    private String Nationality_id;
    private Boolean is_mobile_verified;

    /**
     * Copies 13 arguments into their fields. Every parameter is a String and the order mixes
     * languages (title_en follows last_name_en, first_name_en follows title_en), so arguments
     * passed in the wrong positions still compile. Title_id, trafficFileNumber, portal_id,
     * id_number, date_of_birth, created, modified, cn, the two preferred fields, middlename_en,
     * password_changed_flag, Nationality_id and is_mobile_verified stay null.
     */
    public User(String title_ar, String mail, String last_name_en, String title_en, String first_name_en, String middlename_ar, String first_name_ar, String last_name_ar, String nationality_ar, String user_id, String nationality_en,String mobile,String linkageID) {
        this.title_ar = title_ar;
        this.mail = mail;
        this.last_name_en = last_name_en;
        this.title_en = title_en;
        this.first_name_en = first_name_en;
        this.middlename_ar = middlename_ar;
        this.first_name_ar = first_name_ar;
        this.last_name_ar = last_name_ar;
        this.nationality_ar = nationality_ar;
        this.user_id = user_id;
        this.nationality_en = nationality_en;
        this.mobile=mobile;
        this.linkageID=linkageID;

    }

    /**
     * Leaves every field null. Callers fill the object through setters, and getIs_mobile_verified
     * returns false until its setter runs.
     */
    public User()
    {

    }
    /**
     * Never returns null: an unset flag gives false, and otherwise the stored value is returned
     * unchanged. Both branches print a line to standard output, so every call leaves a trace
     * there.
     */
    public Boolean getIs_mobile_verified() {
        // This local shadows the field, which is why the field is read through this in both
        // branches.
        Boolean is_mobile_verified;
        if(this.is_mobile_verified==null)
        {
            System.out.println("User.getIs_mobile_verified : it's null ...");
            is_mobile_verified=false;
        }
        else
        {
            System.out.println("User.getIs_mobile_verified : it's here to return the current value : "+this.is_mobile_verified);
            is_mobile_verified=this.is_mobile_verified;
        }
        return is_mobile_verified;
    }

    /**
     * Stores the value as given, null included, after printing it to standard output. A stored
     * null reads back as false through the getter.
     */
    public void setIs_mobile_verified(Boolean is_mobile_verified) {
        System.out.println("User.setIs_mobile_verified : here to set the value to = "+is_mobile_verified);
        this.is_mobile_verified = is_mobile_verified;
    }

    public String getTitle_ar() {
        return title_ar;
    }

    public void setTitle_ar(String title_ar) {
        this.title_ar = title_ar;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public String getLast_name_en() {
        return last_name_en;
    }

    public void setLast_name_en(String last_name_en) {
        this.last_name_en = last_name_en;
    }

    public String getPortal_id() {
        return portal_id;
    }

    public void setPortal_id(String portal_id) {
        this.portal_id = portal_id;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public String getMiddlename_ar() {
        return middlename_ar;
    }

    public void setMiddlename_ar(String middlename_ar) {
        this.middlename_ar = middlename_ar;
    }

    public String getFirst_name_en() {
        return first_name_en;
    }

    public void setFirst_name_en(String first_name_en) {
        this.first_name_en = first_name_en;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getFirst_name_ar() {
        return first_name_ar;
    }

    public void setFirst_name_ar(String first_name_ar) {
        this.first_name_ar = first_name_ar;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getLast_name_ar() {
        return last_name_ar;
    }

    public void setLast_name_ar(String last_name_ar) {
        this.last_name_ar = last_name_ar;
    }

    public String getNationality_ar() {
        return nationality_ar;
    }

    public void setNationality_ar(String nationality_ar) {
        this.nationality_ar = nationality_ar;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPreferred_communication() {
        return preferred_communication;
    }

    public void setPreferred_communication(String preferred_communication) {
        this.preferred_communication = preferred_communication;
    }

    public String getPreferred_language() {
        return preferred_language;
    }

    public void setPreferred_language(String preferred_language) {
        this.preferred_language = preferred_language;
    }

    public String getMiddlename_en() {
        return middlename_en;
    }

    public void setMiddlename_en(String middlename_en) {
        this.middlename_en = middlename_en;
    }

    public String getPassword_changed_flag() {
        return password_changed_flag;
    }

    public void setPassword_changed_flag(String password_changed_flag) {
        this.password_changed_flag = password_changed_flag;
    }

    public String getNationality_en() {
        return nationality_en;
    }

    public void setNationality_en(String nationality_en) {
        this.nationality_en = nationality_en;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLinkageID() {
        return linkageID;
    }

    public void setLinkageID(String linkageID) {
        this.linkageID = linkageID;
    }

    public String getNationality_id() {
        return Nationality_id;
    }

    /**
     * The capital N keeps the field distinct from the lowercase parameter, which is why no this is
     * needed here.
     */
    public void setNationality_id(String nationality_id) {
        Nationality_id = nationality_id;
    }

    public String getTitle_id() {
        return Title_id;
    }

    public void setTitle_id(String title_id) {
        Title_id = title_id;
    }
}
