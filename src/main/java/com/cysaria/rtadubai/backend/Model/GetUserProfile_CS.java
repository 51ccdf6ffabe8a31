/*
 * Looks up a user's profile through the backend procedure getUserProfile and extracts the
 * parameters value of the Smart_Parking entry under OtherAccounts. GetLinkageID sends the user id
 * and registers this object as delegate. OnSuccess reads MyInvokeListener.successResponse and
 * tries GetLinkageId. When no value is found, it uses GetServerFailureOrTimeOut to tell a reply
 * that carries user data from one that does not. Results go to a GetUserProfile_delegate, which
 * must be set before GetLinkageID is called.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;
import android.util.Log;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserProfile_CS implements ConnectionDelegate {
    private GetUserProfile_delegate _GetUserProfile_delegate;
    private Context context;
    private WLCallProcedure wlCallProcedure;
    public GetUserProfile_CS(Context context)
    {
        this.context = context;
    }
    public interface GetUserProfile_delegate
    {
        void On_GetUserProfile_delegate_success(String LinkageId);
        /**
         * The first argument tells failures apart: param when no user id was given, responding
         * when the server returned a user but no Smart_Parking entry, and empty otherwise.
         */
        void On_GetUserProfile_delegate_failure(String newUser, String responde);
    }
    public void GetLinkageID(User user) {
        JSONObject jsonObject = new JSONObject();
        WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(this);
        wlCallProcedure.setAdapterName("userProfile");
        wlCallProcedure.setProcedureName("getUserProfile");
        // Without a user or user id, no request is sent and failure is reported at once with param
        // and 0.
        if (user != null && user.getUser_id() != null) {
            wlCallProcedure.setInputParams(new Object[]{user.getUser_id()});
            wlCallProcedure.callProcedure();
        }else
        {
            _GetUserProfile_delegate.On_GetUserProfile_delegate_failure("param", "0");
        }
    }
    public void set_GetUserProfile_delegate(GetUserProfile_delegate _GetUserProfile_delegate) {
        this._GetUserProfile_delegate = _GetUserProfile_delegate;
    }
    @Override
    public void OnSuccess() throws JSONException, IOException {
        String response = MyInvokeListener.successResponse;
        System.out.println("GetUserProfile_CS.OnSuccess response: " + response);
        Log.d("GetUserProfile_CS", " .OnSuccess response: response: " + response);
        if (response.contains("secure")) {
            response = CleanRes.cleanRespone(response);
        }
        String LinkageID = GetLinkageId(response);
        // A non-empty value and an empty value both count as success, the empty one passed on as
        // an empty string. Only null, meaning no matching account or a parse error, leads to the
        // failure checks.
        if(LinkageID != null && LinkageID.length() > 0)
        {
            _GetUserProfile_delegate.On_GetUserProfile_delegate_success(LinkageID);
        }
        else if(LinkageID != null && LinkageID.length() ==0)
        {
            _GetUserProfile_delegate.On_GetUserProfile_delegate_success("");
        }

        else
        {
            Boolean ServerFailureOrTimeOut = GetServerFailureOrTimeOut(response);
            if(ServerFailureOrTimeOut)// time out .. server issue
            {
                _GetUserProfile_delegate.On_GetUserProfile_delegate_failure("", "");
            }else // server is responding
            {
                _GetUserProfile_delegate.On_GetUserProfile_delegate_failure("responding", "");
            }
        }
    }
    /**
     * Returns the parameters string of the first OtherAccounts entry whose service equals
     * Smart_Parking, ignoring case; later matches are ignored. Returns null when there is no such
     * entry, no OtherAccounts key, or a JSONException such as unparseable text.
     */
    private String GetLinkageId(String response)
    {
        String LinkageId = null;
        System.out.println("GetUserProfile_CS.GetLinkageId");
        try{
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.has("OtherAccounts"))
            {
                JSONArray OtherAccounts = jsonObject.getJSONArray("OtherAccounts");
                for(int i = 0; i < OtherAccounts.length(); i++)
                {
                    JSONObject account = OtherAccounts.getJSONObject(i);
                    if(account.has("service") && account.getString("service").equalsIgnoreCase("Smart_Parking"))
                    {
                        LinkageId = account.getString("parameters");
                        return LinkageId;
                    }
                }
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        return LinkageId;
    }
    @Override
    public void OnFailure(String error) {
        // The error text is not forwarded; both arguments are empty, the same as the
        // server-failure case.
        _GetUserProfile_delegate.On_GetUserProfile_delegate_failure("", "");
    }
    /**
     * Defaults to true and turns false only when the first entry of Users has user_id. Users is
     * read as a string and parsed again as an array. An empty array makes getJSONObject(0) throw,
     * which is caught and leaves the result true.
     */
    private boolean GetServerFailureOrTimeOut(String response)
    {
        boolean serverFailure = true;
        try{
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.has("Users"))
            {
                JSONArray Users = new JSONArray(jsonObject.getString("Users"));
                JSONObject user = Users.getJSONObject(0);

                if(user.has("user_id"))
                {
                    serverFailure = false;// it has user_id so server is responding
                }
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        return serverFailure;// server timeout or failure
    }
}
