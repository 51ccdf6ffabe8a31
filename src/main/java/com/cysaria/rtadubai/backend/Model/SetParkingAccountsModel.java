/*
 * Sends a setUserOtherAccount call on the userProfile adapter and passes the outcome to the
 * OnSetParkingAccount listener. One WLCallProcedure is built in the constructor with this model as
 * its delegate. It is reused by each setUserOtherAccountPortal call, which only sets the adapter,
 * procedure and parameters before calling. The reply is read from the shared
 * MyInvokeListener.successResponse.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores a parking linkage id among the user's other accounts in the RTA portal profile (userProfile adapter, the
 * "Smart_Parking" service that TopUpParkingModel reads back), after LinkParkingModel linked the user. The answer's
 * isSuccessful is handed on: true linked, false refused, null when the answer has none.
 */
public class SetParkingAccountsModel implements ConnectionDelegate {

    public interface OnSetParkingAccount {
        void OnSetParkingAccount_success(Boolean success);

        void OnSetParkingAccount_failure(String Error);
    }

    /**
     * Public, so other code can name the same service key. It is sent as the second of the three
     * parameters, between the user id and the linkage id.
     */
    public static final String PARKING_SERVICE = "Smart_Parking";

    private final WLCallProcedure wlCallProcedure;
    private OnSetParkingAccount onSetParkingAccount;

    public SetParkingAccountsModel(Context context) {
        wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(this);
    }

    public void set_OnSetParkingAccount(OnSetParkingAccount onSetParkingAccount) {
        this.onSetParkingAccount = onSetParkingAccount;
    }

    public void setUserOtherAccountPortal(String userId, String linkageId) {
        wlCallProcedure.setAdapterName("userProfile");
        wlCallProcedure.setProcedureName("setUserOtherAccount");
        wlCallProcedure.setInputParams(new Object[]{userId, PARKING_SERVICE, linkageId});
        wlCallProcedure.callProcedure();
    }

    @Override
    public void OnSuccess() {
        String response = MyInvokeListener.successResponse;
        if (response.contains("secure")) {
            response = CleanRes.cleanRespone(response);
        }
        // A Boolean rather than a boolean, so it can carry three outcomes. For example, a reply
        // with isSuccessful false gives false, and an empty object gives null.
        Boolean success = null;
        try {
            JSONObject answer = new JSONObject(response);
            if (answer.has("isSuccessful")) {
                success = answer.getBoolean("isSuccessful");
            }
        } catch (JSONException e) {
            success = null;
        }
        // Even a null result goes to the success callback. Only transport errors reach
        // OnSetParkingAccount_failure.
        if (onSetParkingAccount != null) {
            onSetParkingAccount.OnSetParkingAccount_success(success);
        }
    }

    @Override
    public void OnFailure(String error) {
        // Without a listener, a transport error is dropped without any report.
        if (onSetParkingAccount != null) {
            onSetParkingAccount.OnSetParkingAccount_failure(error);
        }
    }
}
