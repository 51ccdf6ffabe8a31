/*
 * Collects the vote header through setters and renders it as the JSON object that
 * VotingRequest.toJson places under "header".
 */
package com.cysaria.common.happiness.library;

import org.json.JSONException;
import org.json.JSONObject;

/** The header of a happiness vote: when and by whom it is asked, and how the vote page looks. */
public class Header {
    private String timeStamp;
    private String serviceProvider;
    private String microApp;
    private String microAppDisplay;
    private String themeColor;

    /**
     * The time stamp is the only field that can be read back.
     */
    public String getTimeStamp() { return timeStamp; }

    public void setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }

    public void setServiceProvider(String serviceProvider) { this.serviceProvider = serviceProvider; }

    public void setMicroApp(String microApp) { this.microApp = microApp; }

    public void setMicroAppDisplay(String microAppDisplay) { this.microAppDisplay = microAppDisplay; }

    public void setThemeColor(String themeColor) { this.themeColor = themeColor; }

    JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        // timeStamp and serviceProvider are put unconditionally, unlike the three optional display
        // fields below.
        json.put("timeStamp", timeStamp);
        json.put("serviceProvider", serviceProvider);
        // The micro app and theme keys appear only when their setters were called with a non-null
        // value.
        if (microApp != null) json.put("microApp", microApp);
        if (microAppDisplay != null) json.put("microAppDisplay", microAppDisplay);
        if (themeColor != null) json.put("themeColor", themeColor);
        return json;
    }
}
