/*
 * Runs a parking top-up as a chain of remote procedure calls and reports the outcome to a
 * TopUpParkingDelegate. TopUpEPay stores the amount and sends an initiate call. Each reply arrives
 * in OnSuccess, which reads the shared static success response and uses the boolean flags to
 * decide which step it answers. The initiate reply yields a session ID, which is sent with the
 * amount to an encryptData call; the returned cypher text then feeds createEPayRequest, whose
 * reply supplies the token passed to TopUpSuccess. Fields such as amount, sptrn, cyphertxt_ and
 * user carry data between steps, and a remote failure clears every flag and goes to TopUpFailure.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.TopUpParkingDelegate;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopUpParkingModel implements ConnectionDelegate {
    private Context context;
    /**
     * Main connection for the initiate and create-request calls. It is reconfigured with adapter,
     * procedure and params before each call, so a new call replaces the settings of the previous
     * one.
     */
    private WLCallProcedure wlCallProcedure;
    private TopUpParkingDelegate topUpParkingDelegate;

    /**
     * Step flags: each is set just before its call is sent and cleared when its reply is handled,
     * and OnSuccess tests them in a fixed order to route the single shared response.
     */
    private boolean initiateepaytxn = false;
    private boolean createepayrequest = false;
    private boolean completeepaytxn = false;
    private boolean getbalance = false;
    private boolean userprofile = false;
    private boolean flag_encryptData = false;
    private String linkageID;
    private String accountID;
    private String transactionID;
    private User user;
    private EPayModel ePayModel;
    private String token;
    private String amount;
    /**
     * Cypher text returned by encryptData, kept so createEPayRequest() can send it as EDATA.
     */
    private String cyphertxt_;
    /**
     * Session ID from the initiate reply; it is sent to encryptData and as SPTRN in the e-pay
     * request, and is copied to transactionID once the token arrives.
     */
    private String sptrn;
    /**
     * Separate connection for encryptData, created anew for each encrypt call. It also delegates
     * to this object, so its reply comes through the same OnSuccess.
     */
    private WLCallProcedure encryptprocedure;


    public TopUpParkingModel(Context context, TopUpParkingDelegate topUpParkingDelegate) {
        this.context = context;
        this.topUpParkingDelegate = topUpParkingDelegate;
        // The model is its own delegate, so replies from every call on this connection come back
        // to OnSuccess or OnFailure.
        wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(this);
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Set only after the create-request reply has been parsed; null before that, or when the reply
     * had no token.
     */
    public String getToken() {
        return token;
    }

    public String getSptrn() {
        return sptrn;
    }

    /**
     * Entry point: the amount string is kept for the encrypt step and the request parameters, then
     * the first remote call is sent.
     */
    public void TopUpEPay(String amount) {
        this.amount = amount;
        initiateEPayTxn();
    }

    @Override
    public void OnSuccess() throws JSONException, IOException {
        // The reply text is read from a static field on the listener rather than passed in, so it
        // is the text of the most recent successful call.
        String response = MyInvokeListener.successResponse;
        System.out.println("Top_up_parking ,Success Response = " + response);

        // The flags tell which call this response belongs to
        if (userprofile) {
            initiateepaytxn = false;
            createepayrequest = false;
            completeepaytxn = false;
            userprofile = false;
            if (response.contains("secure"))
                response = CleanRes.cleanRespone(response);

            System.out.println("TopUpParking , initiateEPayTxn on success and Response \n" + response.toString());
            GetSessionID_AndEncryptData(response);

        } else if (flag_encryptData) {
            if (response.contains("secure"))
                response = CleanRes.cleanRespone(response);


            System.out.println("Top_up_parking , :TopUpParking , Encrypt data in the success");
            flag_encryptData = false;
            System.out.println("Top_up_parking , :encrypt response " + response);
            // A reply that is not JSON makes this constructor throw JSONException out of
            // OnSuccess, and no delegate method is called for it.
            JSONObject jo = new JSONObject(response);
            String cyphertxt = jo.optString("cypherText");
            cyphertxt = cyphertxt.trim();
            System.out.println("Top_up_parking , :cyphertxt" + cyphertxt);
            // optString returns "" for a missing key, so an empty value is treated as absent and
            // reported as a failure.
            if (cyphertxt.length() > 0) {
                System.out.println("Top_up_parking ,Topupparking :about to send epay request ");
                // Raised here and again inside createEPayRequest() just before sending, so the
                // reply is routed to the createepayrequest branch.
                createepayrequest = true;
                cyphertxt_ = cyphertxt;
                createEPayRequest();
            } else {
                topUpParkingDelegate.TopUpFailure("");
            }

        } else if (initiateepaytxn) {
            if (response.contains("secure"))
                response = CleanRes.cleanRespone(response);

            // Every step flag is cleared before parsing, so a later reply is not routed back to
            // this branch.
            initiateepaytxn = false;
            createepayrequest = false;
            completeepaytxn = false;
            userprofile = false;

            System.out.println("TopUpParkingModel.OnSuccess , , here");
            // Calls the private one-argument overload, which walks Envelope, Body,
            // initiateEpayTxnResponse, return and sessionID. It returns null if any level is
            // missing, and that null leads to TopUpFailure("").
            String sessionID = initiateEPayTxn(response);
            if (sessionID != null) {
                System.out.println("Topupparking : SPTRN = " + sessionID);
                sptrn = sessionID;
                GetSessionID_AndEncryptData(amount, sessionID);
            } else {
                topUpParkingDelegate.TopUpFailure("");
            }
        } else if (createepayrequest) {
            System.out.println("TopUpParkingModel.OnSuccess , , here");
            // Unlike the other branches, cleaning is applied here without first checking for
            // "secure".
            response = CleanRes.cleanRespone(response);
            initiateepaytxn = false;
            createepayrequest = false;
            completeepaytxn = false;
            userprofile = false;
            // The one-argument overload parses the token and reports success or failure to the
            // delegate.
            createEPayRequest(response);
        } else if (completeepaytxn) {
            if (response.contains("secure"))
                response = CleanRes.cleanRespone(response);

            initiateepaytxn = false;
            createepayrequest = false;
            completeepaytxn = false;
            userprofile = false;
            // The one-argument overload reports the isSuccessful field to the delegate.
            completeEpayTxn(response);
        }
    }

    /**
     * Used by the userprofile branch. It extracts the session ID from a raw initiate reply itself,
     * stores it in sptrn and sends the encrypt call; a missing ID reports TopUpFailure(""). An
     * exception while building or sending the call is only printed, and the delegate is not told
     * in that case.
     */
    private void GetSessionID_AndEncryptData(String response) {
        String SessionId = GetSessionID(response);
        if (SessionId != null) {
            sptrn = SessionId;
            try {
                encryptprocedure = new WLCallProcedure(context);
                encryptprocedure.setConnectionDelegate(this);
                encryptprocedure.setAdapterName("PaymentDataVerification_RTA_Drivers_And_Vehicles");
                encryptprocedure.setProcedureName("encryptData");

                JSONObject encryptparam = new JSONObject();
                encryptparam.put("SPTRN", SessionId);
                encryptparam.put("AMOUNT", amount);
                encryptprocedure.setInputParams(new Object[]{encryptparam.toString(), "RTA_Drivers_And_Vehicles"});
                flag_encryptData = true;
                encryptprocedure.callProcedure();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            topUpParkingDelegate.TopUpFailure("");
        }
    }

    /**
     * Sends the same encrypt call as the private overload, but the session ID is already known;
     * the initiate branch calls this. The AMOUNT sent is the parameter, which that branch fills
     * from this.amount.
     */
    public void GetSessionID_AndEncryptData(String amount, String SPTRN) {
        try {

            System.out.println("topup parking GetSessionID_AndEncryptData");

            encryptprocedure = new WLCallProcedure(context);
            encryptprocedure.setConnectionDelegate(this);
            encryptprocedure.setAdapterName("PaymentDataVerification_RTA_Drivers_And_Vehicles");
            encryptprocedure.setProcedureName("encryptData");
            JSONObject encryptparam = new JSONObject();
            encryptparam.put("SPTRN", SPTRN);
            encryptparam.put("AMOUNT", amount);
            System.out.println("Top_up_parking , SPTRN  app :  " + SPTRN);
            System.out.println("Top_up_parking , AMOUNT  app :  " + this.amount);

            System.out.println("Top_up_parking , TopUpParkingModel.GetSessionID_AndEncryptData :  " + encryptparam.toString());
            encryptprocedure.setInputParams(new Object[]{encryptparam.toString(), "RTA_Drivers_And_Vehicles"});
            // The flag goes up before callProcedure so that the reply, which comes back through
            // OnSuccess, is recognised as the encrypt step.
            flag_encryptData = true;
            encryptprocedure.callProcedure();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the sessionID under Envelope.Body.initiateEpayTxnResponse.return. It returns null
     * when the text is not JSON or any key is missing, because every exception is caught and
     * printed.
     */
    public String GetSessionID(String responsestr) {
        String SessionId = null;
        try {
            JSONObject Response = new JSONObject(responsestr);
            JSONObject Envelope = Response.getJSONObject("Envelope");
            JSONObject Body = Envelope.getJSONObject("Body");
            JSONObject initiateEpayTxnResponse = Body.getJSONObject("initiateEpayTxnResponse");
            JSONObject returnJSon = initiateEpayTxnResponse.getJSONObject("return");
            SessionId = returnJSon.getString("sessionID");
            System.out.println("TopUpParking  , Session ID : " + SessionId);
        } catch (Exception ex) {
            System.out.println("TopUpParking  , Session ID not found and get exception ");
            ex.printStackTrace();
        }

        return SessionId;
    }

    @Override
    public void OnFailure(String error) {
        // Clearing every flag, flag_encryptData included, means the next reply starts a fresh
        // routing; the error text is passed on unchanged.
        initiateepaytxn = false;
        createepayrequest = false;
        completeepaytxn = false;
        userprofile = false;
        flag_encryptData = false;
        topUpParkingDelegate.TopUpFailure(error);
    }

    private void initiateEPayTxn() {
        String adaptername = "parking_transaction";
        String procedurename = "initiateEPayTxn";
        System.out.println("TopUpParking , initiateEPayTxn");

        // The user comes from the cache here and replaces any user built by isLogin. Later steps
        // read the mobile, linkage ID and names from it.
        user = CashUtils.GetUser();

        System.out.println("Mobile = "+ user.getMobile());
        // An empty linkage ID stops the flow before any remote call and reports the literal
        // "linkaeID", so the caller can tell this case from remote failures.
        if(user.getLinkageID().equals("")){
            topUpParkingDelegate.TopUpFailure("linkaeID");
        } else {

            // Parameter order is amount, linkage ID, mobile.
            Object[] inputparams = new Object[]{amount, user.getLinkageID(), user.getMobile()};
            System.out.println("TopUpParking , initiateEPayTxn Param amount:" + amount + " ,linkage:" + user.getLinkageID() + " ,user mobile :" + user.getMobile());
            initiateepaytxn = true;
            wlCallProcedure.setAdapterName(adaptername);
            wlCallProcedure.setProcedureName(procedurename);
            wlCallProcedure.setInputParams(inputparams);
            wlCallProcedure.callProcedure();
        }

    }

    private void userProfile(String mail) {
        String adaptername = "userProfile";
        String procedurename = "getUserProfile";
        Object[] inputparams = new Object[]{"user2@mail.example"};
        userprofile = true; //update flag
        wlCallProcedure.setAdapterName(adaptername);
        wlCallProcedure.setProcedureName(procedurename);
        wlCallProcedure.setInputParams(inputparams);
        wlCallProcedure.callProcedure();
    }

    private void user_Profile(String response) {
        try {
            String parameters;
            JSONObject userprofile = new JSONObject(response);
            JSONArray OtherAccounts = userprofile.getJSONArray("OtherAccounts");
            for (int i = 0; i < OtherAccounts.length(); i++) {
                JSONObject OtherAccount = OtherAccounts.getJSONObject(i);
                if ("Smart_Parking".equals(OtherAccount.getString("service"))) {
                    parameters = OtherAccount.getString("parameters");
                    linkageID = parameters;
                }
            }
        } catch (JSONException e) {
        }
    }

    private String initiateEPayTxn(String response) {
        String sessionID = null;
        try {
            sessionID = new JSONObject(response)
                    .getJSONObject("Envelope")
                    .getJSONObject("Body")
                    .getJSONObject("initiateEpayTxnResponse")
                    .getJSONObject("return")
                    .getString("sessionID");
        } catch (JSONException e) {
        }
        return sessionID;
    }

    //Create EPay request --1--
    public void createEPayRequest() {
        // Builds the e-pay request from sptrn, cyphertxt_, the cached user and the stored names,
        // then sends it on the main connection. It relies on the initiate and encrypt steps having
        // filled those fields.
        String adaptername = "ePayAdapter";
        String procedurename = "createEPayRequest";
        JSONObject params = new JSONObject();

        Calendar cal = Calendar.getInstance();
        Date TimeStump = cal.getTime();
        System.out.println("Stump , Time now is " + TimeStump.toString());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:SS", Locale.US);
        String TimeStumpStr = simpleDateFormat.format(TimeStump);

        System.out.println("Stump , the result data is : " + TimeStumpStr);

        String Mobile = "";

        // A leading "00" or "+" is stripped from the mobile: "00123" and "+123" both become "123",
        // while "0123" is used as is. If stripping leaves an empty string, as for the input "00",
        // the check below falls back to the original value.
        if (user != null) {
            if (user.getMobile() != null) {
                System.out.println("Top_up_parking ,old Mobile is : " + user.getMobile());
                if (user.getMobile().startsWith("00")) {
                    Mobile = user.getMobile().substring(2, user.getMobile().length());
                    System.out.println("Top_up_parking ,new Mobile is : " + Mobile);

                }
                if (user.getMobile().startsWith("+")) {
                    Mobile = user.getMobile().substring(1, user.getMobile().length());
                    System.out.println("Top_up_parking ,new Mobile is : " + Mobile);

                }
                if (Mobile.equalsIgnoreCase(""))
                    Mobile = user.getMobile();
            }
        }
        String name = "";
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
            // Joins the stored English first and last names with a space, so the result is a
            // single space when both keys are absent. If the preference read throws, name stays
            // empty.
            name = prefs.getString("userName_en", "") + " " + prefs.getString("lastName_en", "");
        } catch (Exception e) {

            e.printStackTrace();
        }

        // A JSONException here is only printed, and the request is still sent with whatever keys
        // were put before the failure.
        try {
            params.put("VERSIONCODE", "2.1");
            params.put("SPTRN", sptrn);
            params.put("EDATA", cyphertxt_);
            params.put("SPCODE", "RTA3");
            params.put("SERVCODE", "mGov");
            params.put("CURRENCY", "AED");
            params.put("TIMESTAMP", "2015-9-29T20:10:57+03:00");
            params.put("TYPE", "sale");
            params.put("PYMTCHANNELCODE", "100");
            params.put("AUTHENTICATED", "YES");

            params.put("SERVICENAMEEN", "Pay parking fees");
            params.put("SERVICENAMEAR", "ادفع رسوم المواقف");
            params.put("SERVICE_ID", "283");
            params.put("SERVICEID", "283");
            params.put("BENIFICIARYTYPE", "Individual");
            params.put("APP", "AppName");
            params.put("APPNAME", "RTA_Drivers_And_Vehicles");
            params.put("USERNAME", user.getUser_id());
            params.put("FULLNAMEEN", name);
            params.put("FULLNAMEAR", "");

            // The normalised mobile fills the mobile number and both account fields, while
            // BENIFICIARYMOBILENO below keeps the raw value with its prefix.
            params.put("MOBILENO", Mobile);
            params.put("SERVICE_ACCOUNT_ID", Mobile);
            params.put("ACCOUNTID", Mobile);
            params.put("NATIONALITY", "");
            params.put("EMIRATESID", "");
            params.put("BENIFICIARYFULLNAMEEN", name);
            params.put("BENIFICIARYFULLNAMEAR", user.getFirst_name_ar() + " " + user.getLast_name_ar());
            params.put("BENIFICIARYMOBILENO", user.getMobile());
            params.put("BENIFICIARYEMAIL", user.getMail());
            params.put("BENIFICIARYEMIRATESID", "");
            params.put("BENIFICIARYTYPE", "Individual");
            params.put("PROVIDER_APPNAME", "RTA_DUBAI");
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
        System.out.println("Top_up_parking ,Params = " + params.toString());
        // The JSON object itself, not its string form, is passed as the single input parameter.
        Object[] inputparams = new Object[]{params};
        createepayrequest = true;
        wlCallProcedure.setAdapterName(adaptername);
        wlCallProcedure.setProcedureName(procedurename);
        wlCallProcedure.setInputParams(inputparams);
        wlCallProcedure.callProcedure();
    }

    //Create EPay request --2--
    private void createEPayRequest(String response) {
        // transactionID is taken from sptrn, so it matches the session ID of this top-up.
        transactionID = this.sptrn;
        try {
            // The reply must hold a "token" key. If it does, the token is kept for getToken() and
            // the whole reply goes to TopUpSuccess; if not, the JSONException text goes to
            // TopUpFailure.
            token = new JSONObject(response).getString("token");

            topUpParkingDelegate.TopUpSuccess(response);
        } catch (JSONException e) {
            topUpParkingDelegate.TopUpFailure(e.toString());
        }
    }

    private void completeEpayTxn() {
        String adaptername = "parking_transaction";
        String procedurename = "completeEpayTxn";
        Object[] inputparams = new Object[]{transactionID, user.getLinkageID(), user.getMobile()};
        completeepaytxn = true;
        wlCallProcedure.setAdapterName(adaptername);
        wlCallProcedure.setProcedureName(procedurename);
        wlCallProcedure.setInputParams(inputparams);
        wlCallProcedure.callProcedure();
    }

    private void completeEpayTxn(String response) {
        try {
            // Success requires isSuccessful to be the exact string "true", and any other value is
            // passed to TopUpFailure. A reply without the key raises a JSONException that is
            // swallowed, so no delegate method is called.
            String isSuccessful = new JSONObject(response).getString("isSuccessful");
            if (isSuccessful.equals("true")) {

                topUpParkingDelegate.TopUpSuccess(isSuccessful);

            } else {

                topUpParkingDelegate.TopUpFailure(isSuccessful);

            }
        } catch (JSONException e) {

        }
    }

    private void getBalance(String linkageID) {
        String adaptername = "parking_getbalanceEnquiry";
        String procedurename = "getBalance";
        Object[] inputparams = new Object[]{linkageID};
        getbalance = true;
        wlCallProcedure.setAdapterName(adaptername);
        wlCallProcedure.setProcedureName(procedurename);
        wlCallProcedure.setInputParams(inputparams);
        wlCallProcedure.callProcedure();

    }


    /**
     * Rebuilds user from the default shared preferences when a user_id is stored. With no user_id
     * it returns false and leaves user untouched, and keys that are absent default to empty
     * strings.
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
}
