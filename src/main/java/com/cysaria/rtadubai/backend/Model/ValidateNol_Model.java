/*
 * Asks the nol card enquiry adapter for the card key linked to a user and tag id, and reports to a
 * ValidateNol_Delgate whether the card was found. getNOLCard picks a language code from the stored
 * locale, fills the one shared WLCallProcedure and starts the call. OnSuccess reads the shared
 * reply and treats a null result from CheckForViolation as success and any string, even "", as
 * failure. The delegate must be set before the request.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateNol_Model implements ConnectionDelegate
{
private Context context;
private NOLItem nolItem;
private WLCallProcedure wlCallProcedure;
    private ValidateNol_Delgate _ValidateNol_delgate;
    private boolean findCardKey;
    public ValidateNol_Model(Context context)
    {
        this.context = context;
        this.nolItem = new NOLItem();
        // One WLCallProcedure is reused by every getNOLCard call and is reconfigured each time
        // before callProcedure.
        this.wlCallProcedure = new WLCallProcedure(context);
        this.findCardKey = false;
    }
    @Override
    public void OnSuccess() throws JSONException, IOException {
        String response = MyInvokeListener.successResponse;
        if (response.contains("secure"))
        {
            response = CleanRes.cleanRespone(response);
        }

       String Violatin = this.CheckForViolation(response);
        if(Violatin==null)
        {
            this._ValidateNol_delgate.On_Validate_nol_Success();

        }
        else
        {
            this._ValidateNol_delgate.On_Validate_nol_Failler(Violatin);
        }
    }
    /**
     * There are four outcomes. A cardKey object that has cardId gives null (success). A cardKey
     * without cardId gives "". A reply with no cardKey gives the message under Fault, detail,
     * StandardFaultException, businessViolations and violations. A missing level or bad JSON gives
     * "".
     */
    private String CheckForViolation(final String responseSTr) {
        String Violation = "";
        try {
            JSONObject response = new JSONObject(responseSTr);
            if (response.has("cardKey")) {

                JSONObject cardKey = response.getJSONObject("cardKey");
                if (cardKey.has("cardId")) {
                    Violation = null;
                }
            } else {
                JSONObject fault = response.getJSONObject("Fault");
                JSONObject detail = fault.getJSONObject("detail");
                JSONObject standardFaultException = detail.getJSONObject("StandardFaultException");
                JSONObject businessViolations = standardFaultException.getJSONObject("businessViolations");
                JSONObject violationsJson = businessViolations.getJSONObject("violations");
                return violationsJson.getString("message");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return Violation;
    }
    @Override
    public void OnFailure(String s) {
        // Transport failures always reach the delegate as "", with the failure text s discarded.
        this._ValidateNol_delgate.On_Validate_nol_Failler("");
    }
    public void getNOLCard(String userId, String tagId)
    {
        String adapterName = "nolCardEnquiryv2Service";
        String procedureName = "findCardKey";
        JSONObject tagIdJson = new JSONObject();
        String Lang = "";
        try {
            // A failed put does not stop the request; tagIdJson is sent with whatever it holds.
            tagIdJson.put("tagId", tagId);
        } catch (JSONException e) {
            e.toString();
        }
        // The locales en, ru and hi map to "en-US" and ar maps to "ar-AE". Any other locale leaves
        // Lang as "", and it is sent that way.
        if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
        {
            Lang = "en-US";
        }
        else if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar"))
        {
            Lang = "ar-AE";
        }
        // findCardKey takes its parameters in this order: language code, user id, then the tag
        // JSON object.
        Object[] inputParams = {Lang,userId,tagIdJson};
        wlCallProcedure.setAdapterName(adapterName);
        wlCallProcedure.setProcedureName(procedureName);
        wlCallProcedure.setConnectionDelegate(this);
        wlCallProcedure.setInputParams(inputParams);
        wlCallProcedure.callProcedure();

    }
    public interface ValidateNol_Delgate
    {
        public void On_Validate_nol_Success();
        public void On_Validate_nol_Failler(final String Violation);
    }
    public void set_ValidateNol_delgate(ValidateNol_Delgate _ValidateNol_delgate){
        this._ValidateNol_delgate = _ValidateNol_delgate;
    }
}
