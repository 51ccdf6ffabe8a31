/*
 * Runs two server procedures through WLCallProcedure: authenticate on authenticationMyID and
 * updateUserProfile on portalAdapter. Both share this object's OnSuccess, which uses two flags to
 * tell the replies apart and clears each flag as its reply is handled. The authentication reply
 * becomes an integer code for AuthenticateMYID_Delegate, and it also sets RTA.userId from the user
 * profile. The profile reply is checked for isSuccessful and reported to LinkMyID_Delegate. The
 * delegates are called without null checks, so the one matching the pending call must be set
 * first.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MyIDmodel implements ConnectionDelegate{


    /**
     * At most one of flag_AuthenticatMYID and flag_LinkMYID is set by the calls below, right
     * before each callProcedure.
     */
    private boolean authenticate_MyID;
    private String my_id;
    private AuthenticateMYID_Delegate Authenticate_MYID;
    private boolean flag_AuthenticatMYID;
    private boolean flag_LinkMYID;
    private Context context;
    private User userInfo;
    private LinkMyID_Delegate linkMyID_delegate;
    /**
     * The methods below create local WLCallProcedure instances that shadow this static field.
     */
    static WLCallProcedure wlCallProcedure;


    public String getMy_id() {
        return my_id;
    }

    public void setMy_id(String my_id) {
        this.my_id = my_id;
    }

    public boolean isAuthenticate_MyID() {
        return authenticate_MyID;
    }

    public void setAuthenticate_MyID(boolean authenticate_MyID) {
        this.authenticate_MyID = authenticate_MyID;
    }

    public AuthenticateMYID_Delegate getAuthenticate_MYID() {
        return Authenticate_MYID;
    }

    public void setAuthenticate_MYID(AuthenticateMYID_Delegate authenticate_MYID) {
        Authenticate_MYID = authenticate_MYID;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public interface AuthenticateMYID_Delegate {

        void AuthenticateSucces(String status);
        void AuthenticateFailer(String status);
    }




    /**
     * Builds a fresh WLCallProcedure wired back to this model with a fixed four-element parameter
     * array. The flags are set before callProcedure because OnSuccess reads them to treat the
     * reply as authentication.
     */
    public  void AuthenticateMyID(String id , String pass , String number , String param  ){

        String  adapterName1 = "authenticationMyID";
        String procedureName1 = "authenticate";
        Object[] parameters1 = {id,pass,"98924566",""};
        WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(this);
        wlCallProcedure.setAdapterName(adapterName1);
        wlCallProcedure.setProcedureName(procedureName1);
        wlCallProcedure.setInputParams(parameters1);
        flag_AuthenticatMYID=true;
        flag_LinkMYID=false;
        wlCallProcedure.callProcedure();
    }


    public  MyIDmodel(Context context ){
        this.context=context;
        flag_AuthenticatMYID=false;
        flag_LinkMYID=false;
    }

    public void setLinkMyID_delegate(LinkMyID_Delegate linkMyID_delegate) {
        this.linkMyID_delegate = linkMyID_delegate;
    }

    /**
     * Sends nine profile fields in this exact order, keeps userInfo, and flags the call so
     * OnSuccess routes the reply to the link delegate.
     */
    private void LinkMyIDForThisUser(User userInfo) {

        this.userInfo= userInfo;

        String  adapterName1 = "portalAdapter";
        String procedureName1 = "updateUserProfile";

        Object[] parameters = { userInfo.getTitle_en(),
                userInfo.getFirst_name_en(),
                userInfo.getLast_name_en(),
                userInfo.getNationality_en(),
                userInfo.getMobile(),
                userInfo.getUser_id(),
                userInfo.getId_number(),
                userInfo.getPreferred_language(),
                userInfo.getPreferred_communication()};

        WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(this);
        wlCallProcedure.setAdapterName(adapterName1);
        wlCallProcedure.setProcedureName(procedureName1);
        wlCallProcedure.setInputParams(parameters);

        flag_AuthenticatMYID=false;
        flag_LinkMYID=true;
        wlCallProcedure.callProcedure();
    }


    public interface LinkMyID_Delegate{
        void LinkMyIDSuccess();
        void LinkMyIDFailer();
    }

    /**
     * Both branches read the static MyInvokeListener.successResponse and clean it before parsing.
     */
    @Override
    public void OnSuccess() throws JSONException, IOException {

        if (flag_AuthenticatMYID){
            String response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            // The flag is cleared before the delegate runs, so a new call started from the
            // callback sets its own flag untouched.
            flag_AuthenticatMYID=false;

            // Example: {"havePortalAccount":true} gives 1 and AuthenticateSucces with the cleaned
            // reply; false gives failure "0"; error code "02" gives failure "22"; a parse error
            // gives "99".
            Integer res=getPortalAccount(response);

        if (res==1){
            Authenticate_MYID.AuthenticateSucces(response);
        }else if (res == 0){
            Authenticate_MYID.AuthenticateFailer("0");
        }else
            Authenticate_MYID.AuthenticateFailer(res.toString());

        }else if (flag_LinkMYID)
        {
            flag_LinkMYID=false;
            String response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            boolean checkForStatus = CheckStringStatus(response);
            if(checkForStatus){
                linkMyID_delegate.LinkMyIDSuccess();
            }else {
                linkMyID_delegate.LinkMyIDFailer();
            }
        }

    }



    /**
     * Returns true only when isSuccessful is present and getString of it equals "1", ignoring
     * case; a missing key or unparsable text gives false.
     */
    private boolean CheckStringStatus(String response){

        boolean value=false;
        JSONObject resp=null;
        try {
            resp = new JSONObject(response);
            if (resp.has("isSuccessful")) {
                if(resp.getString("isSuccessful").equalsIgnoreCase("1")){
                    value=true;
                }else {
                    value=false;
                }
            }

        } catch (JSONException e) {
            // Whatever the nested read does, value stays false on this path.
            e.printStackTrace();
            if (resp != null) {
                try {
                    boolean succ=resp.getBoolean("isSuccessful");
                    value=false;
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return value;
    }

    /**
     * Reports "1" to the authentication delegate whichever call was pending.
     */
    @Override
    public void OnFailure(String error) {
        Authenticate_MYID.AuthenticateFailer("1");
    }



    /**
     * Maps the reply to a code: 1 or 0 from havePortalAccount; 11, 22, 33 or 55 from error codes
     * 01, 02, 03 or 05; otherwise 99. As a side effect it sets RTA.userId.
     */
    private Integer getPortalAccount(String response) {
        Integer portal = 99;// 99->EXCEPTIONS
        try {
            JSONObject reponse = new JSONObject(response);



            if (reponse.has("userProfile")){
                JSONObject userprofile  = reponse.getJSONObject("userProfile");

                if (userprofile.has("id_number"))
                {RTA.userId =userprofile.getString("id_number");

                }else {
                    // When id_number is not on the profile it is read from the first entry of
                    // Users when that entry is present.
                    JSONObject user = userprofile.optJSONArray("Users") != null ? userprofile.optJSONArray("Users").optJSONObject(0) : null;
                    if (user != null && user.has("id_number")){
                        RTA.userId = user.getString("id_number");
                    }
                }


            }

            if (reponse.has("havePortalAccount")) {
                // org.json's getBoolean also accepts the strings "true" and "false"; any other
                // value throws and gives 99.
                boolean value = reponse.getBoolean("havePortalAccount");
                if (value)
                    portal = 1; // 1 -> true  // registed in portal
                else
                    portal = 0; // 0 -> false // not registed in portal
            } else {
                if (reponse.has("errorMessage")) {
                    // Any missing level of errorMessage.failure.errorCode throws and yields 99,
                    // though RTA.userId may already be set by then.
                    String errorCode = reponse.getJSONObject("errorMessage").getJSONObject("failure").getString("errorCode");
                    if (errorCode.equalsIgnoreCase("01"))
                        portal = 11;
                    else if (errorCode.equalsIgnoreCase("02"))
                        portal = 22;
                    else if (errorCode.equalsIgnoreCase("03"))
                        portal = 33;
                    else if (errorCode.equalsIgnoreCase("05"))
                        portal = 55;
                }
            }

        } catch (JSONException e) {
            portal = 99;
            e.printStackTrace();
        }
        return portal;
    }
}
