/*
 * Links a parking account to the user in two server calls, linkRtaUser and then
 * validateSecurityCode with an OTP, and reports each call through its own delegate interface. Each
 * request method sets a flag before calling, and OnSuccess and OnFailure use the flags to tell
 * which reply arrived, reading the body from the static MyInvokeListener.successResponse. Replies
 * are JSON of the form Envelope.Body.<operation>Response.return and are parsed by small helpers
 * that return null on any error. A confirmed security code stores the returned linkage ID through
 * CashUtils.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkParkingModel implements ConnectionDelegate{

    /**
     * OnSuccess checks linkRTAuser_flag before validateSecurity_flag, so when both are set the
     * reply is handled as a link reply.
     */
    private boolean linkRTAuser_flag=false,validateSecurity_flag=false;
    private Context context;
    private LinkParkingAccount_delegate _linkParkingAccount_delegate;
    private validateSecurityCode_delegate _validateSecurityCode_delegate;


    public LinkParkingModel(Context context){
        this.context=context;
    }

    @Override
    public void OnSuccess() throws JSONException, IOException {
        // Only replies containing "secure" go through CleanRes; all others are parsed exactly as
        // received.
        String response = MyInvokeListener.successResponse;

        if(response.contains("secure"))
            response = CleanRes.cleanRespone(response);


        if(linkRTAuser_flag){
            System.out.println("parking track, LinkParkingModel.OnSuccess 1 : " + response);

            linkRTAuser_flag=false;

            System.out.println("link_parking ,link Onsuccess : " + response);
            // A null status code means the reply lacked the expected path, statusCode or errorMsg,
            // and it is reported as a failure with an empty message.
            String statusCode= GetStatusCode(response);

            if(statusCode!=null){
                System.out.println("link_parking status code is : " + statusCode);

                // A non-empty return.webUser.smartPhoneAppId means the account is linked. An empty
                // or missing one falls back to return.errorMsg, which becomes the failure message
                // when present and non-empty; otherwise the message is empty.
                String smartPhoneAppId= GetLinkage(response);
                if(smartPhoneAppId !=null ){
                    if(smartPhoneAppId.length()>0){
                        // Linkage
                        _linkParkingAccount_delegate.On_LinkRTAuser_success(true,smartPhoneAppId);
                    }else{
                        String errorMsg= GetErrorMsg(response);
                        if(errorMsg != null ){
                            if(errorMsg.length()>0)
                                _linkParkingAccount_delegate.On_LinkRTAuser_failure(errorMsg);
                            else
                                _linkParkingAccount_delegate.On_LinkRTAuser_failure("");
                        }else
                            _linkParkingAccount_delegate.On_LinkRTAuser_failure("");
                    }
                }else{
                    String errorMsg= GetErrorMsg(response);
                    if(errorMsg != null ){
                        if(errorMsg.length()>0)
                            _linkParkingAccount_delegate.On_LinkRTAuser_failure(errorMsg);
                        else
                            _linkParkingAccount_delegate.On_LinkRTAuser_failure("");
                    }else
                        _linkParkingAccount_delegate.On_LinkRTAuser_failure("");
                }
            }else{
                System.out.println("link_parking status code is null");
                _linkParkingAccount_delegate.On_LinkRTAuser_failure("");

            }

        }else if(validateSecurity_flag){
            System.out.println("parking track, LinkParkingModel.OnSuccess 2 : " + response);

            validateSecurity_flag=false;
            System.out.println("link_parking ,validate Onsuccess : " + response);
            // The code counts as confirmed only when errorMsg equals "Security Code
            // Authenticated.", ignoring case; any other non-empty errorMsg is passed on as the
            // failure message.
            String errorMsg= GetValidationErrorCode(response);
            if(errorMsg != null ){
                if(errorMsg.length()>0){
                    if(errorMsg.equalsIgnoreCase("Security Code Authenticated.")){
                        // The linkage ID from the validation reply must be non-empty to count as
                        // success, and it is cached through CashUtils before the delegate is told.
                        String LinkageId= GetLinkageId(response);
                        if(LinkageId!=null){
                            if(LinkageId.length()>0){
                                CashUtils.AddLinkageId(LinkageId);
                                _validateSecurityCode_delegate.On_validateSecurityCode_Success();
                            }else{
                                _validateSecurityCode_delegate.On_validateSecurityCode_Failure("");
                            }
                        }else{
                            _validateSecurityCode_delegate.On_validateSecurityCode_Failure("");
                        }
                    }else{
                        _validateSecurityCode_delegate.On_validateSecurityCode_Failure(errorMsg);
                    }
                }else{
                    _validateSecurityCode_delegate.On_validateSecurityCode_Failure("");
                }
            }else{
                _validateSecurityCode_delegate.On_validateSecurityCode_Failure("");
            }
        }

    }

    /**
     * Sends a transport failure to the delegate of the active stage with an empty message; if
     * neither flag is set, the failure is only logged.
     */
    @Override
    public void OnFailure(String error) {
        System.out.println("link_parking , OnFailure : " + error);

        if(linkRTAuser_flag){
            _linkParkingAccount_delegate.On_LinkRTAuser_failure("");
        }else if(validateSecurity_flag)
            _validateSecurityCode_delegate.On_validateSecurityCode_Failure("");
    }

    /**
     * Requests a link with an empty linkage ID, sending mobile number, then "", then user ID.
     */
    public void linkRtaUser(User user){
        System.out.println("Link_Parking , linkRtaUser function . . .");
        WLCallProcedure wlCallProcedure =new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(this);
        wlCallProcedure.setAdapterName("parking_linkRtaAdapter");
        wlCallProcedure.setProcedureName("linkRtaUser");
        wlCallProcedure.setInputParams( new Object[]{user.getMobile(), "",user.getUser_id()});
        linkRTAuser_flag =true;
        wlCallProcedure.callProcedure();

    }


    /**
     * Sends the user's stored linkage ID, or "" if it is null, and clears the cached linkage ID
     * before the call.
     */
    public void linkRtaUser(User user,Boolean update){
        System.out.println("Link_Parking , linkRtaUser function . . .");
        WLCallProcedure wlCallProcedure =new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(this);
        wlCallProcedure.setAdapterName("parking_linkRtaAdapter");
        wlCallProcedure.setProcedureName("linkRtaUser");
        String linkageId= user.getLinkageID();
        if(linkageId==null)
            linkageId="";
        wlCallProcedure.setInputParams( new Object[]{user.getMobile(), linkageId,user.getUser_id()});
        CashUtils.AddLinkageId("");
        linkRTAuser_flag =true;
        wlCallProcedure.callProcedure();

    }

    /**
     * Clears the link flag and sets the validate flag, so OnSuccess and OnFailure take the
     * validation branch.
     */
    public void validateSecurityCode(User user, String otp){
        System.out.println("Link_Parking , validateSecurityCode function . . .");
        WLCallProcedure wlCallProcedure =new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(this);
        wlCallProcedure.setAdapterName("parking_smsVerifyAdapter");
        wlCallProcedure.setProcedureName("validateSecurityCode");
        wlCallProcedure.setInputParams( new Object[]{user.getMobile(),otp});
        linkRTAuser_flag =false;
        validateSecurity_flag=true;
        wlCallProcedure.callProcedure();

    }

    /**
     * Returns return.statusCode but also reads errorMsg, so a reply without errorMsg yields null;
     * any parse or path error yields null as well.
     */
    private String GetStatusCode(String response ){
        String statusCode=null;
        try {
            JSONObject result=new JSONObject(response);
            result=result.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("linkRtaWebUserWSResponse").getJSONObject("return");
            statusCode = result.getString("statusCode");
            result.getString("errorMsg");

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return statusCode;
    }
    private String GetErrorMsg(String response ){
        String errorMsg=null;
        try {
            JSONObject result=new JSONObject(response);
            result=result.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("linkRtaWebUserWSResponse").getJSONObject("return");
            errorMsg= result.getString("errorMsg");
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return errorMsg;
    }
    /**
     * Same webUser.smartPhoneAppId read as GetLinkage, but taken from
     * validateSecurityCodeWSResponse.
     */
    private String GetLinkageId(String response ){
        String linkageId=null;
        try {
            JSONObject result=new JSONObject(response);
            result=result.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("validateSecurityCodeWSResponse").getJSONObject("return");
            linkageId = result.getJSONObject("webUser").getString("smartPhoneAppId");

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return linkageId;
    }
    private String GetLinkage(String response ){
        String smartPhoneAppId=null;
        try {
            JSONObject result=new JSONObject(response);
            result=result.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("linkRtaWebUserWSResponse").getJSONObject("return");
            smartPhoneAppId = result.getJSONObject("webUser").getString("smartPhoneAppId");

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return smartPhoneAppId;
    }

    /**
     * Returns return.errorMsg of the validation reply, which OnSuccess compares against the
     * success phrase.
     */
    private String GetValidationErrorCode(String response ){
        String errorMsg=null;
        try {
            JSONObject result=new JSONObject(response);
            result=result.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("validateSecurityCodeWSResponse").getJSONObject("return");
            errorMsg= result.getString("errorMsg");
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return errorMsg;
    }


    public void setLinkParkingAccount_delegate(LinkParkingAccount_delegate linkParkingAccount_delegate) {
        this._linkParkingAccount_delegate = linkParkingAccount_delegate;
    }

    public void set_validateSecurityCode_delegate(validateSecurityCode_delegate validateSecurityCode_delegate){
        _validateSecurityCode_delegate=validateSecurityCode_delegate;
    }


    /**
     * Callbacks for linkRtaUser; the success path always passes true together with a non-empty
     * smartPhoneAppId.
     */
    public interface LinkParkingAccount_delegate{
        void On_LinkRTAuser_success(Boolean linked,String smartPhoneAppId);
        void On_LinkRTAuser_failure(String message);

    }

    public interface validateSecurityCode_delegate{
        void On_validateSecurityCode_Success();
        void On_validateSecurityCode_Failure(String message);
    }
}
