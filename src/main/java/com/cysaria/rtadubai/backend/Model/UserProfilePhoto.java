/*
 * Fetches the stored photo for a traffic file number through the customer-validation adapter and
 * reports the result to a UserProfile_Delegate. GetUserProfileImage builds the nested JSON request
 * and starts the call. OnSuccess takes the shared reply from MyInvokeListener.successResponse,
 * looks for a SOAP fault string first, and only when none is found reads the picture text. The
 * delegate must be set before the request is sent.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfilePhoto implements ConnectionDelegate{
private Context context;
private WLCallProcedure wlCallProcedure;
    private UserProfile_Delegate _UserProfile_delegate;
    private String TFN;
   public UserProfilePhoto(Context context){
       this.context = context;
       this.wlCallProcedure = new WLCallProcedure(context);
   }
    @Override
    public void OnSuccess() throws JSONException, IOException {
String response = MyInvokeListener.successResponse;
        if (response.contains("secure")) {
            response = CleanRes.cleanRespone(response);
        }
        String Violation = this.CheckForViolation(response);
        // A fault string wins even if the reply also contains a picture, and a null result means
        // no fault path was present.
        if(Violation!=null)
        {
            this._UserProfile_delegate.On_UserProfile_Failler(Violation);
        }
        else
        {
            String Base64 = this.GetUserPhoto(response);
            // A null value means the picture path was missing, so the delegate gets an empty
            // failure instead.
            if(Base64!=null)
            {
                this._UserProfile_delegate.On_UserProfile_Success(Base64);

            }
            else
            {
                this._UserProfile_delegate.On_UserProfile_Failler("");
            }
        }
    }

    @Override
    public void OnFailure(String s) {
this._UserProfile_delegate.On_UserProfile_Failler("");
    }
    /**
     * Walks Envelope, Body, Fault, faultstring and CDATA. Any missing level throws, and the method
     * returns null, which OnSuccess reads as no fault.
     */
    private String CheckForViolation(final String response)
    {
        String errorViolation = null;

        try
        {
            JSONObject jsonObject = new JSONObject(response);
            errorViolation = jsonObject.getJSONObject("Envelope")
                    .getJSONObject("Body")
                    .getJSONObject("Fault")
                    .getJSONObject("faultstring")
                    .getString("CDATA");

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return errorViolation;
    }
    public void GetUserProfileImage(final String TFN)
    {
        this.TFN = TFN;
        String adapterName1 = "drivers_and_vehicles_customerValidationAdapter";
        String procedureName1 = "viewPersonPictureService";

      try
        {
            // For TFN "123" the single input parameter is
            // {"impl:viewPersonPicture":{"impl:trafficNo":"123"}}.
            JSONObject param = new JSONObject();
            JSONObject inner = new JSONObject();
            inner.put("impl:trafficNo",TFN);
            param.put("impl:viewPersonPicture",inner);
            WLCallProcedure wlCallProcedure = new WLCallProcedure( this.context);
            wlCallProcedure.setConnectionDelegate(this);
            wlCallProcedure.setAdapterName(adapterName1);
            wlCallProcedure.setProcedureName(procedureName1);
            // A fresh WLCallProcedure is built for each call and wired to this object as its
            // delegate.
            wlCallProcedure.setInputParams(new Object[]{param});
            wlCallProcedure.callProcedure();
        }
        catch (Exception ex)
        {
            // A JSON build error, or an exception thrown at once by callProcedure, is reported as
            // a failure with "".
            ex.printStackTrace();
            this._UserProfile_delegate.On_UserProfile_Failler("");
        }

    }
    /**
     * Returns the CDATA text under Envelope, Body, viewPersonPictureResponse,
     * viewPersonPictureReturn, or null if any level is missing or the reply is not JSON.
     */
    private String GetUserPhoto(final String response)
    {
        String Base64 = null;

        try {

            JSONObject jsonObject = new JSONObject(response);

            Base64 = jsonObject.getJSONObject("Envelope")
                    .getJSONObject("Body")
                    .getJSONObject("viewPersonPictureResponse")
                    .getJSONObject("viewPersonPictureReturn")
                    .getString("CDATA");

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }


        return Base64;
    }
    public interface UserProfile_Delegate
    {
        public void On_UserProfile_Success(final String Base64);
        public void On_UserProfile_Failler(final String Violation);

    }
    public void set_UserProfile_delegate(UserProfile_Delegate _UserProfile_delegate){
       this._UserProfile_delegate = _UserProfile_delegate;
    }
}
