/*
 * Builds one createEPayRequest call on the ePayAdapter from the card set by setTagId, an amount
 * and an SPTRN, and keeps the reply's token on the model. setViewDelegate has to come before
 * ePayNOL, because every outcome is reported through the view delegate without a null check. Each
 * ePayNOL creates its own WLCallProcedure with this model as its delegate. The reply is read from
 * the shared static MyInvokeListener.successResponse rather than passed in.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the ePay adapter for a payment page for a nol card top-up (the card set with setTagId, the amount
 * and the top-up's SPTRN), with the same request fields as TopUpNolModel's ePay step. The answer's
 * "token" is the payment page's address; the view delegate hears onSuccess when a token came, onFailure
 * otherwise.
 */
public class EPayModel implements ConnectionDelegate {

    private final Context context;
    private ViewDelegate viewDelegate;
    private String tagId;
    /**
     * Holds the token from the last parsed reply, and is reset to null when a reply cannot be
     * parsed.
     */
    private String token;
    private String sptrn;

    public EPayModel(Context context) {
        this.context = context;
    }

    public void setViewDelegate(ViewDelegate viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getToken() {
        return token;
    }

    public String getSptrn() {
        return sptrn;
    }

    public void ePayNOL(String amount, String sptrn) {
        // Stored before the request is built, so getSptrn returns it even when building the
        // request fails.
        this.sptrn = sptrn;
        JSONObject j = new JSONObject();
        try {
            j.put("SERVICEID", "172");
            // If setTagId was never called, tagId is null, and JSONObject.put drops these two keys
            // instead of sending them.
            j.put("SERVICE_ACCOUNT_ID", tagId);
            j.put("BENIFICIARYTYPE", "Individual");
            j.put("SPCODE", "RTA3");
            j.put("ACCOUNTID", tagId);
            j.put("SPTRN", sptrn);
            j.put("SERVICENAMEEN", "Top- Up NOL Card");
            j.put("SERVICENAMEAR", "إعادة تعبئة بطاقة نول");
            j.put("APPNAME", "RTA_Public_Transport");
            j.put("SERVCODE", "mGov");
            j.put("PYMTCHANNELCODE", "100");
            j.put("VERSIONCODE", "2.1");
            j.put("AMOUNT", amount);
            // Logged-in users add their stored mobile number and user id, read with empty-string
            // defaults, plus AUTHENTICATED YES. Guests send only AUTHENTICATED NO.
            if (RTA.loggedin) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                j.put("MOBILENO", sharedPreferences.getString("mobile", ""));
                j.put("USERNAME", sharedPreferences.getString("user_id", ""));
                j.put("AUTHENTICATED", "YES");
            } else {
                j.put("AUTHENTICATED", "NO");
            }
        } catch (JSONException e) {
            // A JSON error stops here, so no call is started and OnSuccess does not run for this
            // attempt.
            viewDelegate.onFailure(e.toString());
            return;
        }
        WLCallProcedure epayprocedure = new WLCallProcedure(context);
        epayprocedure.setConnectionDelegate(this);
        epayprocedure.setAdapterName("ePayAdapter");
        epayprocedure.setProcedureName("createEPayRequest");
        epayprocedure.setInputParams(new Object[]{j});
        epayprocedure.callProcedure();
    }

    @Override
    public void OnSuccess() throws JSONException {
        String response = MyInvokeListener.successResponse;
        // Only replies that contain the -secure- marker go through CleanRes. Other replies are
        // parsed as they are.
        if (response != null && response.contains("-secure-")) {
            response = CleanRes.cleanRespone(response);
        }
        try {
            // A reply that is null, is not JSON or has no token lands in the catch. For example, a
            // reply whose token is abc sets the token to abc, and the delegate hears onSuccess.
            token = new JSONObject(response).getString("token");
        } catch (Exception e) {
            token = null;
            viewDelegate.onFailure(e.toString());
            return;
        }
        viewDelegate.onSuccess();
    }

    @Override
    public void OnFailure(String error) {
        viewDelegate.onFailure(error);
    }
}
