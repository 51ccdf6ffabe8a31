/*
 * Holds the application a vote refers to and turns it into the JSON object that
 * VotingRequest.toJson nests under "application".
 */
package com.cysaria.common.happiness.library;

import org.json.JSONException;
import org.json.JSONObject;

/** The application a vote is about (when it is not about one transaction). */
public class Application {
    private final String applicationID;
    private final String url;
    private final String type;
    private final String platform;
    private String notes;

    public Application(String applicationID, String url, String type, String platform) {
        this.applicationID = applicationID;
        this.url = url;
        this.type = type;
        this.platform = platform;
    }

    /**
     * Notes are the only field that can change after construction.
     */
    public void setNotes(String notes) { this.notes = notes; }

    JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("applicationID", applicationID);
        json.put("url", url);
        json.put("type", type);
        json.put("platform", platform);
        // Notes are added only when set, so an unset note leaves the key out.
        if (notes != null) json.put("notes", notes);
        return json;
    }
}
