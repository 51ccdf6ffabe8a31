/*
 * Holds one registered notification: its id, numeric type and label, a target Calendar date, a
 * registered flag and a request code. All fields use wrapper types and are null after the
 * no-argument constructor. Unboxing getType, getRegistered or getRequestCode into a primitive
 * before it is set throws NullPointerException.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import java.util.Calendar;

public class RegisteredNotification {
    String id;
    Integer type;
    String TypeStr;
    /**
     * The setter keeps the Calendar reference it is given, so later changes made through that same
     * Calendar show here too.
     */
    Calendar DitinationDate;
    Boolean Registered;
    Integer RequestCode;
    public void setRequestCode(Integer RQC) {
        RequestCode = RQC;
    }

    public RegisteredNotification() {

    }

    public String getId() {
        return id;
    }

    public Integer getRequestCode() {
        return RequestCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTypeStr() {
        return TypeStr;
    }

    public void setTypeStr(String typeStr) {
        TypeStr = typeStr;
    }

    public Calendar getDitinationDate() {
        return DitinationDate;
    }

    public void setDitinationDate(Calendar ditinationDate) {
        DitinationDate = ditinationDate;
    }

    public Boolean getRegistered() {
        return Registered;
    }

    public void setRegistered(Boolean registered) {
        Registered = registered;
    }

    @Override
    public String toString() {
        // RequestCode is left out, so two notifications that differ only in request code print
        // alike.
        return "RegisteredNotification{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", TypeStr='" + TypeStr + '\'' +
                ", DitinationDate=" + DitinationDate +
                ", Registered=" + Registered +
                '}';
    }
}
