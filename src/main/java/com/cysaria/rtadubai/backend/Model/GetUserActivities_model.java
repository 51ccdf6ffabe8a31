/*
 * Requests a user's recent activities from the backend procedure getRecentActivities by email
 * address, and passes the reply to a GetUserActivities_Delegate. GetUserData fires a
 * WLCallProcedure with this object as delegate. OnSuccess reads the reply from
 * MyInvokeListener.successResponse and accepts it only when ValidateResponse finds a resultSet. On
 * success the whole response text, not a value extracted from it, goes to OnUserActivity_success.
 * The delegate must be set before GetUserData, because both request errors and replies call it
 * directly.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserActivities_model  implements ConnectionDelegate {
    private GetUserActivities_Delegate _getUserActivities_delegate;
    private Context context;
    private WLCallProcedure wlCallProcedure;
    public GetUserActivities_model(Context context)
    {
        this.context = context;
    }
    public interface GetUserActivities_Delegate
    {
        void OnUserActivity_success(String LinkageId);
        void OnUserActivity_failure(String message);
    }

    public void GetUserData(String email_address) {
        System.out.println("transaction , Get user recent activity");
        String adapterName = "recentActivities";
        String procedureName = "getRecentActivities";
        // Any exception while setting up or sending the request is reported as a failure with an
        // empty message.
        try
        {
            wlCallProcedure = new WLCallProcedure(context);
            wlCallProcedure.setAdapterName(adapterName);
            wlCallProcedure.setProcedureName(procedureName);
            wlCallProcedure.setConnectionDelegate(this);
            wlCallProcedure.setInputParams(new Object[]{email_address});
            wlCallProcedure.callProcedure();
        }
        catch (Exception e)
        {
            System.out.println("transaction , Exception when send request.");
            e.printStackTrace();
            _getUserActivities_delegate.OnUserActivity_failure("");
        }
    }

    @Override
    public void OnSuccess() throws JSONException, IOException {
        String response = MyInvokeListener.successResponse;
        // A null or empty reply is a failure. A non-empty reply is cleaned only if it contains the
        // text secure.
        if(response != null && response.length() > 0)
        {
            if (response.contains("secure")) {
                response = CleanRes.cleanRespone(response);
            }
            System.out.println("transaction , success response : " + response);
            boolean status = ValidateResponse(response);
            if(status)
            {
                // The parameter is named LinkageId, but it receives the full response string.
                _getUserActivities_delegate.OnUserActivity_success(response);
            }else
            {
                _getUserActivities_delegate.OnUserActivity_failure("");
            }

        }else
        {
            System.out.println("transaction , success but response is null . ");
            _getUserActivities_delegate.OnUserActivity_failure("");
        }
    }

    @Override
    public void OnFailure(String error) {
        System.out.println("transaction , failure response : " + error);
        // The transport error is passed through unchanged, unlike the empty message used for
        // invalid replies.
        _getUserActivities_delegate.OnUserActivity_failure(error);
    }

    /**
     * Returns true only when the reply parses as a JSON object whose resultSet is an array or an
     * object. A missing resultSet, a resultSet of another type, or text that does not parse gives
     * false.
     */
    private boolean ValidateResponse(String response)
    {
        boolean valid = false;
        try{
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.has("resultSet"))
            {
                if(jsonObject.get("resultSet") instanceof  JSONArray)
                {
                    valid = true;

                }else if(jsonObject.get("resultSet") instanceof JSONObject)
                {
                    valid = true;
                }
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return valid;

    }
    public void set_getUserActivities_delegate(GetUserActivities_Delegate _getUserActivities_delegate) {
        this._getUserActivities_delegate = _getUserActivities_delegate;
    }
}
