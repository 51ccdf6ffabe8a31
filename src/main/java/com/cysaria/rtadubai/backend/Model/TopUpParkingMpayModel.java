/*
 * Starts an mPay parking top-up. initiateMMPayTxn loads the logged-in user from shared
 * preferences, then sends the amount, linkage ID and mobile to the initiateMPayTxn procedure. The
 * reply arrives in OnSuccess, which pulls the session ID out of the response envelope and hands it
 * to the registered initiateMPayTxn_Delegate, or reports failure. The delegate must be set through
 * set_InitiateMPayTxn_delegate before a call is started, because the callbacks dereference it.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TopUpParkingMpayModel implements ConnectionDelegate {
    private Context context;
    private WLCallProcedure wlCallProcedure;
    /**
     * Receives the outcomes; it is set through the setter rather than the constructor.
     */
    private initiateMPayTxn_Delegate _InitiateMPayTxn_delegate;
    /**
     * Set just before the initiate call and cleared when its reply is handled; OnSuccess ignores
     * replies that arrive while it is false.
     */
    private boolean initiateepaytxn = false;
    private User user;
    private String sptrn;
    private String amount;


    public TopUpParkingMpayModel(Context context) {
        this.context = context;
        wlCallProcedure = new WLCallProcedure(context);
        // The model is its own delegate, so the reply to the initiate call comes back to OnSuccess
        // or OnFailure.
        wlCallProcedure.setConnectionDelegate(this);
    }

    @Override
    public void OnSuccess() throws JSONException, IOException {
        // Reads the latest success text from the listener's static field.
        String response = MyInvokeListener.successResponse;
        System.out.println("TopUpParking Mpay  Success Response = " + response);


         if (initiateepaytxn) {
            if (response.contains("secure"))
                response = CleanRes.cleanRespone(response);

            initiateepaytxn = false;

            String sessionID = initiateMPayTxn(response);
            if (sessionID != null) {
                System.out.println("SPTRN = " + sessionID);
                // Stored before the delegate is called, so the session ID stays available on the
                // model afterwards.
                sptrn = sessionID;
                _InitiateMPayTxn_delegate.On_May_initiateMPayTxn_Success(sptrn);

            } else {
                _InitiateMPayTxn_delegate.On_May_initiateMPayTxn_Failler("");
            }
        }
    }

    @Override
    public void OnFailure(String error) {
        System.out.println("TopUpParking , OnFailler ");
        // The remote error text is dropped, and the delegate always gets an empty string here.
        _InitiateMPayTxn_delegate.On_May_initiateMPayTxn_Failler("");
    }


    /**
     * Loads user from the default shared preferences when a user_id is stored and returns true;
     * otherwise it returns false and leaves user as it was.
     */
    public Boolean isLogin(Context context) {
        //Check user if logged in and get its data from shared prefrences
        Boolean isLoged = false;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String user_id = prefs.getString("user_id", "");
        if (user_id.isEmpty()) {
            isLoged = false;
        } else {

            String mail = prefs.getString("mail", "");
            String last_name_en = prefs.getString("last_name_en", "");
            String first_name_en = prefs.getString("userName_en", "");
            String middle_name_en = prefs.getString("middlename_ar", "");
            String first_name_ar = prefs.getString("first_name_ar", "");
            String last_name_ar = prefs.getString("last_name_ar", "");
            String nationality_ar = prefs.getString("nationality_ar", "");
            String nationality_en = prefs.getString("nationality_en", "");
            String mobile = prefs.getString("mobile", "");
            String mLinkageID = prefs.getString("linkageID", "");

            user = new User("",
                    mail,
                    last_name_en,
                    "",
                    first_name_en,
                    middle_name_en,
                    first_name_ar,
                    last_name_ar,
                    nationality_ar,
                    mail,
                    nationality_en,
                    mobile,
                    mLinkageID);

            isLoged = true;
        }
        return isLoged;

    }

    /**
     * Keeps the amount, then goes on only if isLogin finds a stored user_id. When it does not, the
     * method only logs, and no delegate method is called.
     */
    public void initiateMMPayTxn(String Amount) {


        this.amount = Amount;


        if (isLogin(RTA.getContext())) {
            System.out.println("TopUpParking , it's not logged in ");
            String adaptername = "parking_transaction";
            String procedurename = "initiateMPayTxn";
            System.out.println("TopUpParking , initiateEPayTxn");

            System.out.println("Mobile = " + user.getMobile());
            // An empty linkage ID reports "linkaeID" and sends no remote call.
            if (user.getLinkageID().equals("")) {
                _InitiateMPayTxn_delegate.On_May_initiateMPayTxn_Failler("linkaeID");
            } else {

                Object[] inputparams = new Object[]{amount, user.getLinkageID(), user.getMobile()};
                System.out.println("TopUpParking , initiateEPayTxn Param amount:" + amount + " ,linkage:" + user.getLinkageID() + " ,user mobile :" + user.getMobile());
                initiateepaytxn = true;
                wlCallProcedure.setAdapterName(adaptername);
                wlCallProcedure.setProcedureName(procedurename);
                wlCallProcedure.setInputParams(inputparams);
                wlCallProcedure.callProcedure();
            }
        } else {
            System.out.println("TopUpParking , it's not logged in ");
        }
    }


    /**
     * Walks Envelope, Body, initiateMpayTxnResponse, return and sessionID. It returns null when
     * the reply is not JSON or a key is missing, and OnSuccess turns that null into a failure with
     * an empty message.
     */
    private String initiateMPayTxn(String response) {
        String sessionID = null;
        try {
            JSONObject Response = new JSONObject(response);
            JSONObject envelope = Response.getJSONObject("Envelope");
            JSONObject body = envelope.getJSONObject("Body");
            JSONObject initiateMpayTxnResponse = body.getJSONObject("initiateMpayTxnResponse");
            JSONObject jsonObject = initiateMpayTxnResponse.getJSONObject("return");
            sessionID = jsonObject.getString("sessionID");
            System.out.println("TopUpParking , The sessionID : "+sessionID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
         return sessionID;
    }

    public void set_InitiateMPayTxn_delegate(initiateMPayTxn_Delegate _InitiateMPayTxn_delegate) {
        this._InitiateMPayTxn_delegate = _InitiateMPayTxn_delegate;
    }

    /**
     * The success method receives the session ID. The failure method receives "linkaeID" for a
     * missing linkage ID and an empty string in every other case.
     */
    public interface initiateMPayTxn_Delegate{
        public void On_May_initiateMPayTxn_Success(String sptrn);
        public void On_May_initiateMPayTxn_Failler(String error);
    }
}
