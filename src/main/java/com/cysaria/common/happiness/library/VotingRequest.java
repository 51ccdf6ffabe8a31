package com.cysaria.common.happiness.library;

import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A happiness vote request: header, user, and either the application or the transaction voted on;
 * sent as the JSON payload of the vote page, with any additional form parameters beside it.
 */
public class VotingRequest {
    private Header header;
    private User user;
    private Application application;
    private Transaction transaction;
    private final Map<String, String> additionalParams = new LinkedHashMap<>();

    public Header getHeader() { return header; }

    public void setHeader(Header header) { this.header = header; }

    public void setUser(User user) { this.user = user; }

    public void setApplication(Application application) { this.application = application; }

    public void setTransaction(Transaction transaction) { this.transaction = transaction; }

    public Map<String, String> getAdditionalParams() { return additionalParams; }

    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (header != null) json.put("header", header.toJsonObject());
        if (user != null) json.put("user", user.toJsonObject());
        if (application != null) json.put("application", application.toJsonObject());
        if (transaction != null) json.put("transaction", transaction.toJsonObject());
        return json.toString();
    }
}
