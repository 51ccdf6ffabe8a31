/*
 * Holds the rated transaction, filled by setters and serialised for the "transaction" key of
 * VotingRequest.toJson.
 */
package com.cysaria.common.happiness.library;

import org.json.JSONException;
import org.json.JSONObject;

/** The transaction a vote is about: the service, its code, the channel and an id. */
public class Transaction {
    private String gessEnabled;
    private String notes;
    private String serviceDescription;
    private String channel;
    private String serviceCode;
    private String transactionID;

    /**
     * Every field is a String, gessEnabled included, and is sent as the string it was set to.
     */
    public void setGessEnabled(String gessEnabled) { this.gessEnabled = gessEnabled; }

    public void setNotes(String notes) { this.notes = notes; }

    public void setServiceDescription(String serviceDescription) { this.serviceDescription = serviceDescription; }

    public void setChannel(String channel) { this.channel = channel; }

    public void setServiceCode(String serviceCode) { this.serviceCode = serviceCode; }

    public void setTransactionID(String transactionID) { this.transactionID = transactionID; }

    /**
     * Builds a new object on each call, so later setter calls do not change JSON already built.
     */
    JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        // The five core keys are put whether or not their setters ran; only notes is skipped when
        // null.
        json.put("transactionID", transactionID);
        json.put("gessEnabled", gessEnabled);
        json.put("serviceCode", serviceCode);
        json.put("serviceDescription", serviceDescription);
        json.put("channel", channel);
        if (notes != null) json.put("notes", notes);
        return json;
    }
}
