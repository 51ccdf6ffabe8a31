/*
 * Holds a notification's state through plain setters and getters. Nothing here changes the alert,
 * shown or closed flags on its own, so callers set each one themselves. The message is kept once
 * per language in four separate fields, and the reader picks the one it needs.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import java.util.Calendar;

/**
 * A notification kept in the app's list: its id, its text in each language, when it came, its type (and vehicle type),
 * the form data it carries, and whether it is an alert, has been shown or has been closed.
 */
public class Notification_item {
    private String id;
    private boolean alert;
    private String messageEn;
    private String messageAr;
    private String messageHi;
    private String messageRu;
    /**
     * Stores the caller's Calendar object itself, not a copy.
     */
    private Calendar notificationTime;
    /**
     * An Integer, so an unset type is null, while vehicle_type below is a primitive that reads as
     * 0 when unset.
     */
    private Integer type;
    private int vehicle_type;
    private String formData;
    /**
     * shown and alert are primitives and start as false.
     */
    private boolean shown;
    /**
     * A Boolean object, so isClosed returns null until setClosed is called; using that result
     * directly in a condition unboxes it and throws NullPointerException.
     */
    private Boolean closed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isAlert() {
        return alert;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public String getMessageEn() {
        return messageEn;
    }

    public void setMessageEn(String messageEn) {
        this.messageEn = messageEn;
    }

    public String getMessageAr() {
        return messageAr;
    }

    public void setMessageAr(String messageAr) {
        this.messageAr = messageAr;
    }

    public String getMessageHi() {
        return messageHi;
    }

    public void setMessageHi(String messageHi) {
        this.messageHi = messageHi;
    }

    public String getMessageRu() {
        return messageRu;
    }

    public void setMessageRu(String messageRu) {
        this.messageRu = messageRu;
    }

    public void setNotificationTime(Calendar notificationTime) {
        this.notificationTime = notificationTime;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public int getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(int vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getFormData() {
        return formData;
    }

    public void setFormData(String formData) {
        this.formData = formData;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public Boolean isClosed() {
        return closed;
    }

    public void setClosed(Boolean closed) {
        this.closed = closed;
    }
}
