/*
 * Looks up a NOL card in two chained calls on nolCardEnquiryv2Service over one WLCallProcedure.
 * findCardKey sends the tag id, and getCardInfo then sends the card id and generation number from
 * the first reply. The findCardKey flag tells OnSuccess which reply has arrived. The language and
 * userId given to getNOLCard are reused for the second call. The result is written into nolItem
 * and signalled by viewDelegate.onSuccess, after which callers read getNolItem; viewDelegate must
 * be set before getNOLCard.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;
import android.util.Log;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CardKey;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NOLModel implements ConnectionDelegate {

    private String response;
    private ViewDelegate viewDelegate;
    private String language;
    private String userId;
    private Object [] inputParams;
    private String adapterName;
    private boolean getcardInfo = true;
    private String procedureName;
    private Context          context;
    private NOLItem			 nolItem;
    private  WLCallProcedure wlCallProcedure;
    private  WLCallProcedure wlSuCallProcedure;
    /**
     * JSON keys read from and written to the service replies and requests.
     */
    private static final String CARD_KEY       = "cardKey";
    private static final String CARD_ID        = "cardId";
    private static final String CARD_GEN_NUMBER= "cardGenNumber";
    private static final String CARD_INFO      = "cardInfo";
    private static final String BALANCE        = "balance";
    private static final String BANALCE_PROTECTION_STATUSE = "balanceProtectionStatus";
    private static final String CARD_EXPIREDATE= "cardExpireDate";
    private static final String CARD_TYPE      = "cardType";
    private static final String CARD_STATUS    = "cardStatus";
    private static final String PENDING_AMOUNT = "pendingAmount";
    /**
     * False while waiting for the card-key reply, true while waiting for the card-info reply.
     */
    private boolean findCardKey;

    /**
     * The single procedure is reused for both steps, with its adapter, procedure and parameters
     * overwritten before each call.
     */
    public NOLModel(Context context) {
        super();
        this.context = context;
        nolItem		= new NOLItem();
        wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(this);
        findCardKey=false;
    }

    public ViewDelegate getViewDelegate() {
        return viewDelegate;
    }

    public void setViewDelegate(ViewDelegate viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    /**
     * Starts step one; the tag id is sent wrapped as {"tagId": tagId}, and language and userId are
     * kept for step two.
     */
    public void getNOLCard(String language, String userId, String tagId)
    {
        adapterName   = "nolCardEnquiryv2Service";
        procedureName = "findCardKey";
        this.language = language;
        this.userId   = userId;
        JSONObject tagIdJson = new JSONObject();
        try {
            tagIdJson.put("tagId", tagId);
        } catch (JSONException e) {

            e.toString();
        }
        inputParams=new Object[]{language, userId, tagIdJson};

        wlCallProcedure.setAdapterName(adapterName);
        wlCallProcedure.setProcedureName(procedureName);
        wlCallProcedure.setInputParams(inputParams);

        wlCallProcedure.callProcedure();
    }


    /**
     * Example: {"cardKey":{"cardId":"123","cardGenNumber":"1"}} gives CardKey("123","1"). On a
     * parse error the unread parts stay "-1", which OnSuccess treats as not found.
     */
    public CardKey findCardId(String response) {
        JSONObject responseJSON = null;
        String cardId = "-1", cardGenNumber = "-1", myresponse2 = response;
        // On this server message the failure is reported here and null is returned, and OnSuccess
        // reports nothing further.
        if (myresponse2.contains("Security header in request"))
        {
            viewDelegate.onFailure("");
        }
        else
        {
            try {
                responseJSON = new JSONObject(response);
                JSONObject cardKey = responseJSON.getJSONObject(CARD_KEY);
                cardId = cardKey.getString(CARD_ID);
                cardGenNumber = cardKey.getString(CARD_GEN_NUMBER);
            } catch (JSONException e) {

                e.toString();
            }
            // The key is also stored on nolItem, which is what gets returned.
            nolItem.setCardkey(new CardKey(cardId, cardGenNumber));
            return nolItem.getCardkey();
        }

        return null;
    }

    /**
     * Fills the shared nolItem in place and returns it. A balance of -2 marks a failed read, and
     * fields parsed before a JSON error keep their values.
     */
    private NOLItem getCardInfo(String response)
    {
        double balance = -2;
        // Stays false when the response does not carry it.
        boolean balanceProtectionStatus = false;
        JSONObject responseJSON = null;
        String cardExpireDate = "", cardType = "";

        try {
            responseJSON = new JSONObject(response);
            JSONObject cardInfoJSON = responseJSON.getJSONObject(CARD_INFO);
            
            // BALANCE
            String b = cardInfoJSON.getString(BALANCE);
            // Example: "12.5" becomes 12.5.
            balance = Double.parseDouble(b);

            balanceProtectionStatus = cardInfoJSON.optBoolean(BANALCE_PROTECTION_STATUSE, false);
            
            // CARDEXPIREDATE
            cardExpireDate = cardInfoJSON.getString(CARD_EXPIREDATE);

            cardType = cardInfoJSON.getString(CARD_TYPE);
        } catch (JSONException e) {

            e.toString();
            balance = -2;
        }
        nolItem.setBalance(balance);
        nolItem.setBalanceProtectionStatus(balanceProtectionStatus);
        nolItem.setCardExpireDate(cardExpireDate);
        nolItem.setCardType(cardType);
        return nolItem;
    }

    public Object[] getInputParams() {
        return inputParams;
    }

    public void setInputParams(Object[] inputParams) {
        this.inputParams = inputParams;
    }

    public String getAdapterName() {
        return adapterName;
    }

    public void setAdapterName(String adapterName) {
        this.adapterName = adapterName;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public NOLItem getNolItem() {
        return nolItem;
    }

    public void setNolItem(NOLItem nolItem) {
        this.nolItem = nolItem;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    @Override
    public void OnSuccess() throws JSONException, IOException {

        if(!findCardKey){
            response =  MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            CardKey cardKey = findCardId(response);
            // Step two runs only for a real card id, not the "-1" left by a failed parse.
            if (cardKey != null && cardKey.getCardId() != null && !cardKey.getCardId().equalsIgnoreCase("-1"))
            {
                adapterName   = "nolCardEnquiryv2Service";
                procedureName = "getCardInfo";
                JSONObject cardKeyJson = new JSONObject();
                try {
                    cardKeyJson.put(CARD_ID, cardKey.getCardId());
                    cardKeyJson.put(CARD_GEN_NUMBER, cardKey.getCardGenNumber());
                } catch (Throwable t) {

                }
                inputParams = new Object[]{language, userId, cardKeyJson};
                // Set before the call so the next reply goes to the card-info branch.
                findCardKey = true;

                wlCallProcedure.setAdapterName(adapterName);
                wlCallProcedure.setProcedureName(procedureName);
                wlCallProcedure.setInputParams(inputParams);

                wlCallProcedure.callProcedure();


            }
            else if (cardKey != null)
            {
                // A reply carrying exceptionReferenceId is reported as "not_found", and any other
                // as an empty failure.
                Boolean violation =GetServerViolations(response);
                if (violation)
                    viewDelegate.onFailure("not_found");
                else
                    viewDelegate.onFailure("");
            }
        }
        else {

            response = MyInvokeListener.successResponse;
            // The raw reply is logged before it is cleaned.
            Log.d("RESPONSE", response);
            response = CleanRes.cleanRespone(response);
            nolItem = getCardInfo(response);

            // Reset so the next getNOLCard begins with the key lookup again.
            findCardKey=false;
            viewDelegate.onSuccess();

        }


    }

    /**
     * A plain substring test on the whole reply text, with no JSON parsing.
     */
    private Boolean GetServerViolations(String response)
    {

        if (response.contains("exceptionReferenceId"))
        {
            return true;
        }
        else
            return false;
    }

    @Override
    public void OnFailure(String error) {
        // Failure on either step resets findCardKey, so the next getNOLCard starts from the key lookup.
        findCardKey = false;
        viewDelegate.onFailure(error);
    }
}
