/*
 * Sends one of two profile updates through the portal adapter and reports the outcome to a
 * listener: a contact-details update that carries the mobile number, or a password change. Each
 * send method sets the two Boolean flags before it calls callProcedure. The shared OnSuccess and
 * OnFailure callbacks read those flags to decide which reply they are handling and which delegate
 * to notify. A reply is read from MyInvokeListener.successResponse, passed through
 * CleanRes.cleanRespone when it contains "secure", and parsed as JSON for a success field and, on
 * failure, a violation message in the user's language. Set the matching delegate before sending,
 * because the callbacks call it directly, and start only one request at a time, because the flags
 * describe just the latest one.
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

public class UpdateProfile_model implements ConnectionDelegate{
private Context context;
    private User user;
    /**
     * These flags mark which request is in flight. The send methods set them and the callbacks
     * read them; OnSuccess checks the mobile flag before the password flag.
     */
    private  Boolean flag_update_Mobile;
    private  Boolean flag_update_Password;
    private  UpdateMobieDelegate _UpdateMobieDelegate;
    private UpdatePassword_Delegate _UpdatePassword_delegate;
    public UpdateProfile_model(Context context){
        this.context = context;
    }
    @Override
    public void OnSuccess() throws JSONException, IOException {
        // Each branch clears its own flag first, so a later reply is not treated as a mobile
        // update a second time.
        if(flag_update_Mobile){
            flag_update_Mobile = Boolean.valueOf(false);
            System.out.println("Update Profile Mobile , LinkMyId success ");
            // The reply body is not passed in as a parameter; it is taken from a static field, so
            // it holds whatever reply MyInvokeListener stored last.
            String response = MyInvokeListener.successResponse;
            // Only replies that contain "secure" go through CleanRes.cleanRespone; any other reply
            // is parsed as it came.
            if (response.contains("secure")) {
                response = CleanRes.cleanRespone(response);
            }
            System.out.println("Update Profile Mobile , LinkMyId response  : " + response);
            // This check is strict: only a JSON boolean success of true counts. A string "true", a
            // missing field or unparseable text gives false.
            boolean checkForStatus = this.CheckStringStatus(response);
            if(checkForStatus){
                this._UpdateMobieDelegate.On_UpdateMobie_Success();
                System.out.println("Update Profile Mobile , success of update");
            }
            else{
                // CheckForViolation returns "" when it finds no message, so both branches below
                // hand the delegate the same string they would get anyway.
                String violation  = CheckForViolation(response);
                if(violation.equalsIgnoreCase("")){
                    this._UpdateMobieDelegate.On_UpdateMobie_Failler("");
                }
                else{
                    this._UpdateMobieDelegate.On_UpdateMobie_Failler(violation);
                }
                System.out.println("Update Profile Mobile , failler of update");

            }


        }
        else if(flag_update_Password){
            flag_update_Password = Boolean.valueOf(false);
            System.out.println("Update Profile Password , update success ");
            String response = MyInvokeListener.successResponse;
            if (response.contains("secure")) {
                response = CleanRes.cleanRespone(response);
            }
            System.out.println("Update Profile Password , update resonse  : "+response);
            // The password reply uses a more tolerant check that also accepts success given as the
            // string "true" in any letter case.
            boolean checkForStatus = this.CheckPasswordStringStatus(response);
            if(checkForStatus){
               this._UpdatePassword_delegate.On_UpdatePassword_Success();
                System.out.println("Update Profile Password , success of update");
            }
            else{
                // GetViolation tests for the "failure" key before reading it, while
                // CheckForViolation relies on the exception when the key is absent.
                String Violation = this.GetViolation(response);
                System.out.println("Update Profile Password,  Violation : "+Violation);
                if(!Violation.equalsIgnoreCase("")){
                    this._UpdatePassword_delegate.On_UpdatePassword_Failler(Violation);
                }
                else{
                    this._UpdatePassword_delegate.On_UpdatePassword_Failler("");
                }
                System.out.println("Update Profile Password , failler of update");

            }
        }

    }

    @Override
    public void OnFailure(String s) {
        System.out.println("Update profile failler .... "+s);
        if(flag_update_Password){
            this._UpdatePassword_delegate.On_UpdatePassword_Failler("");
        }
        else if(flag_update_Mobile){
            this._UpdateMobieDelegate.On_UpdateMobie_Failler("");
        }
    }
    public void UpdateUserInfo_mobile_(User userInfo) {
        this.user = userInfo;
        String adapterName1 = "portalAdapter";
        String procedureName1 = "updateUserProfile";
        // The values are positional for updateUserProfile, and the fourth slot is always the
        // literal "ARE". Changing the order changes which field the server receives.
        Object[] parameters = {
                userInfo.getTitle_en(),
                userInfo.getFirst_name_en(),
                userInfo.getLast_name_en(),
                "ARE",
                userInfo.getMobile(),
                userInfo.getUser_id(),
                userInfo.getId_number(),
                userInfo.getPreferred_language(),
                userInfo.getPreferred_communication(),
        };
        // Concatenating an array prints only its type and hash code; the field values appear in
        // the log lines that follow.
        System.out.println("Update Profile Mobile , , the update Params : "+parameters.toString());
        System.out.println("Update Profile Mobile , , the user profile  : "+userInfo.toString());
        System.out.println("Update Profile Mobile params : Title_en"+this.user.getTitle_en());
        System.out.println("Update Profile Mobile params : First_name_en"+this.user.getFirst_name_en());
        System.out.println("Update Profile Mobile params : Last_name_en"+this.user.getLast_name_en());
        System.out.println("Update Profile Mobile params : Mobile"+this.user.getMobile());
        System.out.println("Update Profile Mobile params : User_id"+this.user.getUser_id());
        System.out.println("Update Profile Mobile params : Id_number"+this.user.getId_number());
        System.out.println("Update Profile Mobile params : Preferred_language"+this.user.getPreferred_language());
        System.out.println("Update Profile Mobile params : Preferred_communication"+this.user.getPreferred_communication());
        WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(this);
        wlCallProcedure.setAdapterName(adapterName1);
        wlCallProcedure.setProcedureName(procedureName1);
        wlCallProcedure.setInputParams(parameters);
        // The flags are set just before callProcedure so that any callback it triggers sees the
        // mobile request as current.
        flag_update_Mobile = Boolean.valueOf(true);
        flag_update_Password = Boolean.valueOf(false);
        System.out.println("Update Profile Mobile , about to update erProfile  . . . .");
        wlCallProcedure.callProcedure();

    }

    public void UpdateUserInfo_password_(User userInfo,final String OldPassword , final String NewPassword) {
        this.user = userInfo;
        String adapterName1 = "portalAdapter";
        String procedureName1 = "resetPassword";
        // resetPassword takes the user id, then the old password, then the new password.
        Object[] parameters = {
              this.user.getUser_id(),
                OldPassword,
                NewPassword
        };
        System.out.println("Update Profile Password ,  the LinkMYIDthisUser Params : "+parameters.toString());
        System.out.println("Update Profile Password ,  the user profile  : "+userInfo.toString());
        WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(this);
        wlCallProcedure.setAdapterName(adapterName1);
        wlCallProcedure.setProcedureName(procedureName1);
        wlCallProcedure.setInputParams(parameters);
        flag_update_Mobile = Boolean.valueOf(false);
        flag_update_Password = Boolean.valueOf(true);
        System.out.println("Update Password Mobile , about to update userProfile  . . . .");
        wlCallProcedure.callProcedure();

    }
    /**
     * Both catch blocks leave status false, so any parse error is reported as a failed update.
     */
    private boolean CheckStringStatus(final String response) {
        boolean status = false;
        try {
            JSONObject jsonObject = new JSONObject(response) ;
            if(jsonObject.has("success")){
                try {
                    status = jsonObject.getBoolean("success");
                    System.out.println("update check id , success :  "+status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("id , in the failer . . . . .");
        }
        return status;
    }
    /**
     * status starts as true, but every path overwrites it. For example, {"success":"TRUE"} gives
     * true, {"success":false} gives false, {"success":1} gives false, and a reply with no success
     * key gives false.
     */
    private boolean CheckPasswordStringStatus(final String responseStr) {
        boolean status = true;
        try {
            JSONObject response = new JSONObject(responseStr) ;
            if(response.has("success")){

                    Object value = response.get("success");
                    if(value instanceof String)
                    {
                        String successItem = response.getString("success");
                        if(successItem.equalsIgnoreCase("true"))
                        {
                            status = true;
                        }
                        else
                        {
                            status = false;
                        }
                    }
                    else if(value instanceof Boolean)
                    {
                        boolean successItem = response.getBoolean("success");
                        status = successItem == true ? true : false;

                    }
                    else
                    {
                        status = false;
                    }
            }
            else
            {
                status = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            status = false;
        }catch (Exception ex)
        {
            ex.printStackTrace();
            status = false;
        }

        return status;
    }
    /**
     * The violation starts as "", and any exception (bad JSON, or failure not being an object) is
     * caught and returns that "".
     */
    private String GetViolation(final String responseStr) {
        String violation = "";
        try {
            JSONObject response = new JSONObject(responseStr);
            if(response.has("failure")){
                JSONObject failler = response.getJSONObject("failure");
                // The locales en, ru and hi read violationEn; every other locale, including ar,
                // reads violationAr. A missing key makes getString throw, so the result stays "".
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    if (failler.getString("violationEn") != null ) {
                        violation = failler.getString("violationEn");
                    }
                }
               else{
                    if (failler.getString("violationAr")!= null) {
                        violation = failler.getString("violationAr");
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
       return violation;
    }
    /**
     * Reads failure.violationEn or failure.violationAr using the same locale rule as GetViolation.
     * A missing object or key throws, is caught, and gives "".
     */
    private String CheckForViolation(final String response){
        String violation = "";
        try {
            JSONObject res = new JSONObject(response);
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                violation =  res.getJSONObject("failure").getString("violationEn");
            }
            else{
                violation = res.getJSONObject("failure").getString("violationAr");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return violation;
    }
    /**
     * Callback for the contact-details update; a failure passes a localized violation text or "".
     */
    public interface UpdateMobieDelegate{
        public void On_UpdateMobie_Success();
        public void On_UpdateMobie_Failler(String Violation);
    }
    public void set_UpdateMobieDelegate(UpdateMobieDelegate _UpdateMobieDelegate){
        this._UpdateMobieDelegate  =  _UpdateMobieDelegate;
    }
    /**
     * Callback for the password change; a failure passes a localized violation text or "".
     */
    public interface UpdatePassword_Delegate{
        public void On_UpdatePassword_Success();
        public void On_UpdatePassword_Failler(String Violation);
    }
    public  void set_UpdatePassword_delegate(UpdatePassword_Delegate _UpdatePassword_delegate){
       this._UpdatePassword_delegate = _UpdatePassword_delegate;
    }

}
