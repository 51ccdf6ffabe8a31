/*
 * Holds the voter's identity and serialises it for the "user" key of VotingRequest.toJson.
 */
package com.cysaria.common.happiness.library;

import org.json.JSONException;
import org.json.JSONObject;

/** Who votes: a signed-in user ("LOCAL", with name, email and mobile) or "ANONYMOUS". */
public class User {
    private String source;
    private String userName;
    private String email;
    private String mobile;

    public void setSource(String source) { this.source = source; }

    public void setUserName(String userName) { this.userName = userName; }

    public void setEmail(String email) { this.email = email; }

    public void setMobile(String mobile) { this.mobile = mobile; }

    JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        // source is put unconditionally; the contact fields follow only when set.
        json.put("source", source);
        // The JSON key is "username" in lowercase, not the field's spelling.
        if (userName != null) json.put("username", userName);
        if (email != null) json.put("email", email);
        if (mobile != null) json.put("mobile", mobile);
        return json;
    }
}
