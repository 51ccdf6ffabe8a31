/*
 * Carries a notification type string with its payload held two ways, as a JSONObject and as a
 * string. The two are set separately, and setting one neither fills nor updates the other, so each
 * getter returns only what its own setter stored.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import org.json.JSONObject;

public class Notification_formData {
    public String getInnerObjectString() {
        return innerObjectString;
    }

    public void setInnerObjectString(String innerObjectString) {
        this.innerObjectString = innerObjectString;
    }

    String NotificationType;
    JSONObject innerObject;
    String innerObjectString;

    public String getNotificationType() {
        return NotificationType;
    }

    public void setNotificationType(String notificationType) {
        NotificationType = notificationType;
    }

    public JSONObject getInnerObject() {
        return innerObject;
    }

    public void setInnerObject(JSONObject innerObject) {
        this.innerObject = innerObject;
    }
}
