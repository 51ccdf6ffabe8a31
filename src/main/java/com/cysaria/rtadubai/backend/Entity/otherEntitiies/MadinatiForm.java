/*
 * Collects the text fields of a submitted form (specify text, first and last name, number, mail,
 * up to three photo paths and a location), with a getter and a setter for each. Every field starts
 * as an empty string, so a getter returns "" rather than null for any field never set.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class MadinatiForm {
    /**
     * Fields are package-private and declared in one statement; a setter can still store null,
     * which then replaces the empty default.
     */
    String please_specify_txt = "",fts_name_txt = "", last_name_txt = "", number = "", mail_txt = "",photo1_path="",photo2_path="",photo3_path = "",location="";


    public String getPlease_specify_txt() {
        return please_specify_txt;
    }

    public void setPlease_specify_txt(String please_specify_txt) {
        this.please_specify_txt = please_specify_txt;
    }

    public String getFts_name_txt() {
        return fts_name_txt;
    }

    public void setFts_name_txt(String fts_name_txt) {
        this.fts_name_txt = fts_name_txt;
    }

    public String getLast_name_txt() {
        return last_name_txt;
    }

    public void setLast_name_txt(String last_name_txt) {
        this.last_name_txt = last_name_txt;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMail_txt() {
        return mail_txt;
    }

    public void setMail_txt(String mail_txt) {
        this.mail_txt = mail_txt;
    }

    /**
     * Each photo path is independent; an unused slot stays "" unless it is set.
     */
    public String getPhoto1_path() {
        return photo1_path;
    }

    public void setPhoto1_path(String photo1_path) {
        this.photo1_path = photo1_path;
    }

    public String getPhoto2_path() {
        return photo2_path;
    }

    public void setPhoto2_path(String photo2_path) {
        this.photo2_path = photo2_path;
    }

    public String getPhoto3_path() {
        return photo3_path;
    }

    public void setPhoto3_path(String photo3_path) {
        this.photo3_path = photo3_path;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
