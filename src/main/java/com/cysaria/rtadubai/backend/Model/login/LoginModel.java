/*
 * Wraps two calls to the authenticationIAM adapter, authenticate and onLogout, behind one
 * WLCallProcedure and reports their outcomes to separate login and logout listeners. The model
 * registers itself as the procedure's ConnectionDelegate, so OnSuccess and OnFailure land here.
 * The login_flag field, set just before each call starts, decides which listener hears the result.
 * The success text is read from MyInvokeListener.successResponse rather than passed in, and a
 * response containing "secure" goes through CleanRes first.
 */
package com.cysaria.rtadubai.backend.Model.login;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;

import org.json.JSONException;

public class LoginModel implements ConnectionDelegate {


    /**
     * Receives the outcome of authenticateUser; the success string is the response after any
     * cleaning done in OnSuccess.
     */
    public interface LoginResponseDelegate {
        void onLogin_success(String response);

        void onLogin_Failure(String error);
    }

    public interface  LogoutResponseDelegate{
        void onLogout_success(String response);

        void onLogout_Failure(String error);
    }

    private LoginResponseDelegate _LoginResponseDelegate;
    private LogoutResponseDelegate _LogoutResponseDelegate;
    private WLCallProcedure wlCallProcedure;

    /**
     * One WLCallProcedure serves both procedures, so the adapter, procedure name and inputs it
     * holds are whatever the last call set.
     */
    public LoginModel(Context c) {
        wlCallProcedure = new WLCallProcedure(c);
        wlCallProcedure.setConnectionDelegate(this);
    }

    public void set_LoginResponseDelegate(LoginResponseDelegate _LoginResponseDelegate) {
        this._LoginResponseDelegate = _LoginResponseDelegate;
    }

    /**
     * The three values go to the authenticate procedure as positional inputs in the order
     * userName, pass, Appid; the result arrives later through OnSuccess or OnFailure.
     */
    public void authenticateUser(String userName, String pass, String Appid) {
        Object[] param = {userName, pass, Appid};

        wlCallProcedure.setAdapterName("authenticationIAM");
        wlCallProcedure.setProcedureName("authenticate");
        wlCallProcedure.setConnectionDelegate(LoginModel.this);

        // Set before callProcedure so that a callback from this call is routed to the login
        // listener.
        login_flag = true;
        wlCallProcedure.setInputParams(param);
        System.out.println("call procedure here . . . . . . . . .");
        wlCallProcedure.callProcedure();
    }

    public void set_LogoutResponseDelegate(LogoutResponseDelegate _LogoutResponseDelegate) {
        this._LogoutResponseDelegate = _LogoutResponseDelegate;
    }

    @Override
    public void OnSuccess() throws JSONException, IOException {

        // The body comes from a static field on MyInvokeListener, not from a parameter of this
        // callback.
        String response = MyInvokeListener.successResponse;
        if (response.contains("secure"))
            response = CleanRes.cleanRespone(response);


        // With login_flag true only the login listener is told, otherwise only the logout
        // listener; an unset listener means the result is dropped.
        if(login_flag)
           {
            if (_LoginResponseDelegate != null)
                _LoginResponseDelegate.onLogin_success(response);
          }
        else
        {
            if(_LogoutResponseDelegate !=null)
                _LogoutResponseDelegate.onLogout_success(response);
        }

    }

    @Override
    public void OnFailure(String error) {
        System.out.println("LoginModel.OnFailure : the error =  " + error);


        // Routed by the same flag as OnSuccess, so authenticate failures reach the login listener
        // and onLogout failures the logout listener.
        if(login_flag)
        {
            if (_LoginResponseDelegate != null)
                _LoginResponseDelegate.onLogin_Failure(error);
        }
        else
        {
            if(_LogoutResponseDelegate !=null)
                _LogoutResponseDelegate.onLogout_Failure(error);
        }


    }

    // true while the last call was a login, false after a logout call
    private Boolean login_flag = true;

    public void logout() {

        // onLogout takes no inputs, so an empty parameter array is sent.
        Object[] param = {};
        // Cleared before the call so its callbacks go to the logout listener; the next
        // authenticateUser sets it back to true.
        login_flag = false;
        wlCallProcedure.setAdapterName("authenticationIAM");
        wlCallProcedure.setProcedureName("onLogout");
        wlCallProcedure.setConnectionDelegate(LoginModel.this);

        wlCallProcedure.setInputParams(param);
        System.out.println("call logout procedure here . . . . . . . . .");
        wlCallProcedure.callProcedure();
    }
}
