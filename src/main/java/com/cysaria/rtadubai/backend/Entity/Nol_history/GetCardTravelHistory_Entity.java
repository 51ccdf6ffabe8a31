/*
 * Checks a card travel history JSON reply only for a business fault and keeps that fault's message
 * and violation code. A reply without the full fault structure leaves message and violationCode
 * null and failFlag false. No travel data is read from a successful reply.
 */
package com.cysaria.rtadubai.backend.Entity.Nol_history;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCardTravelHistory_Entity {
    String message;
    String violationCode;
    /**
     * Defaults to false before the constructor body runs, so any reply lacking the complete fault
     * path reports success.
     */
    Boolean failFlag = false;


    /**
     * Throws JSONException only when the text is not a JSON object; a missing key at any fault
     * step is swallowed by the empty catch.
     */
    public GetCardTravelHistory_Entity(String getCardTravelHistoryResponse) throws JSONException {
        JSONObject object = new JSONObject(getCardTravelHistoryResponse);

        // handle Fault exception
        try {

            JSONObject fault = object.getJSONObject("Fault");
            JSONObject detail = fault.getJSONObject("detail");
            JSONObject standardFaultException = detail.getJSONObject("StandardFaultException");
            JSONObject businessViolations = standardFaultException.getJSONObject("businessViolations");
            JSONObject violations = businessViolations.getJSONObject("violations");
            message = violations.getString("message");
            violationCode = violations.getString("violationCode");

            // Set only after both strings were read, so a fault with a missing message or
            // violationCode still leaves failFlag false.
            failFlag = true;
        } catch (Exception e) {

        }


    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getViolationCode() {
        return violationCode;
    }

    public void setViolationCode(String violationCode) {
        this.violationCode = violationCode;
    }

    public Boolean getFailFlag() {
        return failFlag;
    }

    public void setFailFlag(Boolean failFlag) {
        this.failFlag = failFlag;
    }
}
