/*
 * Keeps the last nol top-up answers in mutable fields that the getters return. Each of the three
 * public parse methods takes raw JSON text, looks up keys with find, and overwrites only its own
 * fields. The methods do not depend on each other, and any failure is raised as a JSONException.
 */
package com.cysaria.rtadubai.backend.Entity.TopUp_Nol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * Reads the nol top-up service's answers (SOAP envelopes turned into JSON by the adapter): the amounts a card
 * may be topped up with, whether an online top-up is valid, and the outcome of a top-up request. Keys are
 * looked up wherever they stand in the envelope, ignoring case; the namespace declarations (xmlns:S, xmlns:ns2,
 * xmlns:ns3) are kept as the service sends them.
 */
public class TopUpNolEntity {

    /**
     * Starts as an empty list and is only ever replaced by a new list, so getOptions never returns
     * null.
     */
    private ArrayList<String> options = new ArrayList<>();
    private Boolean isValid;
    private String S, activeNote, confirmationNote, ns2, ns3, paymentStatus, tagId, transactionNumber, previousBalance, AMOUNT, totalBalance;
    private Date date;

    public void getTopUpAmountOptions(String response) throws JSONException {
        // The list is replaced before parsing, so a malformed answer leaves it empty instead of
        // holding the options from an earlier answer.
        options = new ArrayList<>();
        Object found = find(new JSONObject(response), "topUpAmountOptions");
        // Falls back to a plain "options" key when "topUpAmountOptions" appears nowhere in the
        // tree.
        if (found == null) found = find(new JSONObject(response), "options");
        if (found instanceof JSONArray) {
            JSONArray array = (JSONArray) found;
            // Each element is stored as its string form, so [20, 50, 100] gives "20", "50" and
            // "100".
            for (int i = 0; i < array.length(); i++) options.add(array.get(i).toString());
        } else if (found != null) {
            // A single non-array value, such as one number or an object, is kept as a single
            // option.
            options.add(found.toString());
        } else {
            throw new JSONException("no top-up amount options in the answer");
        }
    }

    public void validateOnlineTopup(String response) throws JSONException {
        Object found = find(new JSONObject(response), "businessValidationResult");
        // A missing key counts as no result, and so does a non-object value.
        if (!(found instanceof JSONObject)) throw new JSONException("no businessValidationResult in the answer");
        JSONObject result = (JSONObject) found;
        // Reads "isValid" only when "valid" is absent. With neither key, get throws and isValid
        // keeps its old value.
        Object valid = result.has("valid") ? result.get("valid") : result.get("isValid");
        // Boolean.valueOf gives true only for "true" in any letter case, so "1" or "yes" give
        // false.
        isValid = Boolean.valueOf(valid.toString());
    }

    public void responseTopupRequest(String response) throws JSONException {
        JSONObject root = new JSONObject(response);
        // Every field is overwritten on each call, so a key missing from this answer sets its
        // field to null.
        S = text(root, "xmlns:S");
        ns2 = text(root, "xmlns:ns2");
        ns3 = text(root, "xmlns:ns3");
        activeNote = text(root, "activeNote");
        confirmationNote = text(root, "confirmationNote");
        paymentStatus = text(root, "paymentStatus");
        tagId = text(root, "tagId");
        transactionNumber = text(root, "transactionNumber");
        previousBalance = text(root, "previousBalance");
        AMOUNT = text(root, "amount");
        totalBalance = text(root, "totalBalance");
        String when = text(root, "date");
        // Cleared first so that an answer without a date does not keep an earlier date.
        date = null;
        if (when != null) {
            try {
                // Reads the text in the device's default time zone, and parse ignores any
                // characters after the seconds.
                date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(when);
            } catch (java.text.ParseException e) {
                // By the time this is thrown, the fields above already hold the new answer's
                // values.
                throw new JSONException("date is not a date: " + when);
            }
        }
    }

    private static String text(JSONObject root, String key) {
        Object value = find(root, key);
        // find returns a JSON null as JSONObject.NULL, so such a field holds the text "null".
        return value == null ? null : value.toString();
    }

    /** The first value under key (any case) in the object tree, depth first. */
    private static Object find(Object node, String key) {
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                // All of this object's own keys are checked before any value is searched, so a
                // match at this level wins over one nested below it.
                if (k.equalsIgnoreCase(key)) return object.opt(k);
            }
            keys = object.keys();
            while (keys.hasNext()) {
                Object inner = find(object.opt(keys.next()), key);
                if (inner != null) return inner;
            }
        } else if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            for (int i = 0; i < array.length(); i++) {
                Object inner = find(array.opt(i), key);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    public ArrayList<String> getOptions() { return options; }
    public Boolean getIsValid() { return isValid; }
    public String getS() { return S; }
    public String getActiveNote() { return activeNote; }
    public String getConfirmationNote() { return confirmationNote; }
    public Date getDate() { return date; }
    public String getNs2() { return ns2; }
    public String getNs3() { return ns3; }
    public String getPaymentStatus() { return paymentStatus; }
    public String getTagId() { return tagId; }
    public String getTransactionNumber() { return transactionNumber; }
    public String getPreviousBalance() { return previousBalance; }
    public String getAMOUNT() { return AMOUNT; }
    public String getTotalBalance() { return totalBalance; }
}
