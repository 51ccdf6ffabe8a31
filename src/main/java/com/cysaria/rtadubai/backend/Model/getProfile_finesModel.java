package com.cysaria.rtadubai.backend.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.getProfile_finesDelegate;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds the user's traffic file number (TFN) from the user profile service, so the dashboard
 * can ask for the fines, vehicles and licence of that file. A profile without a number is stored
 * as "n" (in "trafficNo" and RTA.TFN_found) and reported as a failure; a server error leaves the
 * stored state as it was.
 */
public class getProfile_finesModel implements ConnectionDelegate {
    private final Context context;
    private getProfile_finesDelegate delegate;

    public getProfile_finesModel(Context context) {
        this.context = context;
    }

    public void setGetProfile_finesDelegate(getProfile_finesDelegate delegate) {
        this.delegate = delegate;
    }

    public void getTFN(String userId) {
        WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(this);
        wlCallProcedure.setAdapterName("userProfile");
        wlCallProcedure.setProcedureName("getUserProfile");
        wlCallProcedure.setInputParams(new Object[]{userId});
        wlCallProcedure.callProcedure();
    }

    @Override
    public void OnSuccess() throws JSONException {
        String response = MyInvokeListener.successResponse;
        if (response != null && response.contains("secure")) {
            response = CleanRes.cleanRespone(response);
        }
        JSONObject user;
        try {
            JSONObject profile = new JSONObject(response);
            Object users = profile.get("Users");
            JSONArray list = users instanceof JSONArray ? (JSONArray) users : new JSONArray(users.toString());
            user = list.getJSONObject(0);
        } catch (Exception e) {
            delegate.Failure_TFN("no profile");
            return;
        }
        String tfn = user.isNull("trafficNo") ? "" : user.optString("trafficNo", "");
        if (tfn.length() > 0) {
            delegate.Success_TFN(tfn);
        } else {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            preferences.edit().putString("trafficNo", "n").commit();
            RTA.TFN_found = "n";
            delegate.Failure_TFN("n");
        }
    }

    @Override
    public void OnFailure(String error) {
        delegate.Failure_TFN(error);
    }
}
