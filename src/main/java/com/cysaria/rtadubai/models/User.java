/*
 * Holds a user profile made up only of strings: English and Arabic versions of the title, first,
 * middle and last name and the nationality, plus mail, mobile, identity, portal, language and
 * timestamp fields. Each field has a plain getter and setter with no checks. The 13-argument
 * constructor fills only part of the fields and leaves the rest null. The no-argument constructor
 * leaves everything null for setters or for Gson, which maps JSON keys to these field names
 * exactly as written, underscores and the linkageID capitals included.
 */
package com.cysaria.rtadubai.models;

public class User {
    /**
     * Dates such as date_of_birth, created and modified, as well as password_changed_flag, are
     * kept as raw strings with no parsing. Their format is whatever the sender supplied, so any
     * code that compares or displays them has to parse them itself.
     */
    private String
            title_ar

    ,mail
    ,last_name_en
    ,title_en
    ,portal_id
    ,id_number
    ,date_of_birth
    ,middlename_ar
    ,first_name_en
    ,modified
    ,first_name_ar
    ,created
    ,cn
    ,last_name_ar
    ,nationality_ar
    ,user_id
    ,preferred_communication
    ,preferred_language
    ,middlename_en
    ,password_changed_flag
    ,nationality_en
    ,mobile
    ,linkageID;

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

    /**
     * The parameter order differs from the field order: first_name_en comes before middlename_ar
     * and first_name_ar, and nationality_en comes after user_id, so positional calls must follow
     * this list exactly. middlename_en, portal_id, id_number, date_of_birth, created, modified,
     * cn, preferred_communication, preferred_language and password_changed_flag are not parameters
     * and stay null until set.
     */
    public User(String title_ar, String mail, String last_name_en, String title_en, String first_name_en, String middlename_ar, String first_name_ar, String last_name_ar, String nationality_ar, String user_id, String nationality_en, String mobile, String linkageID) {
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
        this.mobile = mobile;
        this.linkageID = linkageID;
    }

    /**
     * Leaves all 23 fields null.
     */
    public User() {
    }
}
