/*
 * Links a nol card to a user through three chained server procedure calls. findCardKey looks up
 * the card key for a tag ID. Its success triggers validateRegistration with that key and the PIN,
 * and a passing validation triggers submitRegistration. Each request sets its own boolean flag
 * just before calling, and OnSuccess picks the stage by checking those flags in the order find,
 * validate, link, reading the reply from the static MyInvokeListener.successResponse. Results go
 * out through three callback interfaces, so the delegates, user ID and PIN must be set before
 * findCardKey is called.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CardKey;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkAddNolModel implements ConnectionDelegate {
    /**
     * lang is recomputed before each request from the saved locale; a locale other than en, ru, hi
     * or ar leaves it at its previous value, which is null before the first assignment.
     */
    private String TagId,PIN,lang;
    /**
     * Stage flags that tell OnSuccess which reply has arrived; each request method sets its own
     * flag right before calling the server.
     */
    private boolean Flag_findCardKey,Flag_link_this_nolCard, Flag_validateRegisteration;
    private  FindCardKeyDelegate findCardKeyDelegate;
    /**
     * Card key parsed from the findCardKey reply; both later requests read its ID and generation
     * number from here, so they can only run after that reply has been parsed.
     */
    private CardKey cardKey;
    private ValidateRegisteration validationDelegate;
    private  LinkNolCard linkNolCard;
    private  Context context;
    private String userId;

    public LinkNolCard getLinkNolCard() {
        return linkNolCard;
    }

    public void setLinkNolCard(LinkNolCard linkNolCard) {
        this.linkNolCard = linkNolCard;
    }



    /**
     * JSON keys shared by ParseCardId and the two request bodies, so the card key is sent back in
     * the same shape in which it was read.
     */
    private final static String CARD_KEY="cardKey";
    private final static String CARD_ID="cardId";
    private final static String CARD_GEN_NUMBER="cardGenNumber";

    public LinkAddNolModel(Context context){
        this.context=context;
        Flag_link_this_nolCard=false;
    }


    /**
     * Starts the chain by wrapping the tag ID as {"tagId": ...} and calling findCardKey with
     * language, user ID and that object; the outcome arrives later in OnSuccess or OnFailure.
     */
    public void findCardKey(String tagId){
        JSONObject tagIdJson=new JSONObject();
        try {
            tagIdJson.put("tagId", tagId);
        } catch (JSONException e) {
            e.toString();
        }


        // Maps en, ru and hi to en-US and ar to ar-AE; the first test reads the locale through the
        // given context, the others through RTA.getContext().
        if(RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ){
            lang="en-US";
        }else if(RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("ar"))
            lang="ar-AE";
        WLCallProcedure wlCallProcedure =new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(this);
        wlCallProcedure.setAdapterName("nolCardEnquiryv2Service");
        wlCallProcedure.setProcedureName("findCardKey");
        wlCallProcedure.setInputParams( new Object[]{lang, userId,tagIdJson});
        System.out.println("link , send findCardKey . . . with param : " +lang + " and " +  tagIdJson.toString());
        // Set before callProcedure, so OnSuccess finds the flag already set whenever the reply is
        // handled.
        Flag_findCardKey =true;
        wlCallProcedure.callProcedure();
    }

    /**
     * Second stage: sends the found card key and PIN as {cardKey:{cardGenNumber, cardId}, pin} to
     * validateRegistration; a JSONException while building the body is only logged, and the call
     * still goes out with whatever was added.
     */
    private void ValidateRegisterationRequest() {
        JSONObject data = new JSONObject();
        try {
            JSONObject cardkey = new JSONObject();
            cardkey.put(CARD_GEN_NUMBER, cardKey.getCardGenNumber());
            cardkey.put(CARD_ID, cardKey.getCardId());
            data.put(CARD_KEY, cardkey);
            data.put("pin", PIN);
            System.out.println("link , data for reg 0 :: " + cardkey);
        } catch (JSONException e) {
            System.out.println("excepp");
            e.toString();
        }
        System.out.println("link , Data for Registeration prepared");
        if (RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            lang = "en-US";
        } else if (RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("ar"))
            lang = "ar-AE";
        WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(this);
        wlCallProcedure.setAdapterName("nolCardRegistrationService");
        wlCallProcedure.setProcedureName("validateRegistration");
        System.out.println("the user id : " + userId);
        wlCallProcedure.setInputParams(new Object[]{lang, userId, data});
        Flag_validateRegisteration = true;
        wlCallProcedure.callProcedure();
    }




    /**
     * Final stage: sends the same card key and PIN body to submitRegistration, then clears the
     * validation flag and sets the link flag so the next OnSuccess takes the submit branch.
     */
    private void link_this_nol_card(){
        JSONObject data=new JSONObject();
        try {
            JSONObject cardkey=new JSONObject();
            cardkey.put(CARD_GEN_NUMBER,cardKey.getCardGenNumber());
            cardkey.put(CARD_ID,cardKey.getCardId());
            data.put(CARD_KEY,cardkey);
            data.put("pin",PIN);
            System.out.println("link , data for reg 0 :: " + cardkey);
        } catch (JSONException e) {
            System.out.println("excepp");
            e.toString();}

        System.out.println("link , Data for Registeration prepared");
        if(RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ){
            lang="en-US";
        }
        else if(RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("ar"))
            lang="ar-AE";

        WLCallProcedure wlCallProcedure=new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(this);
        wlCallProcedure.setAdapterName("nolCardRegistrationService");
        wlCallProcedure.setProcedureName("submitRegistration");
        System.out.println("the user id : " + userId);
        wlCallProcedure.setInputParams(new Object[]{lang, userId, data});
        Flag_validateRegisteration = false;
        Flag_link_this_nolCard=true;
        wlCallProcedure.callProcedure();
    }


    /**
     * Each branch clears its own flag before acting, so a later reply is not handled again by the
     * same stage; the find branch sets the validation flag before it starts the next request.
     */
    @Override
    public void OnSuccess() throws JSONException, IOException {


        if(Flag_findCardKey) {	System.out.println("link , success of the FindCardKey .....");
            Flag_findCardKey=false;
            String response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            System.out.println("link , success the response " + response);
            try {
                cardKey = ParseCardId(response);
                // ParseCardId reports a failed parse as a key whose unread fields are "-1". A
                // generation number of "-1" therefore marks an unknown tag here; for example, a
                // reply with no cardKey object ends in findCardKeyOnFail("invalid").
                if(cardKey==null){
                    findCardKeyDelegate.findCardKeyOnFail("invalid");
                }else{
                    if(cardKey.getCardGenNumber().equalsIgnoreCase("-1")){
                        findCardKeyDelegate.findCardKeyOnFail("invalid");
                    }else{
                        System.out.println("link tag , ---card--- 1 the key " + cardKey.getCardId());
                        System.out.println("link tag , ---card--- 2 the key " + cardKey.getCardGenNumber());
                        Flag_validateRegisteration=true;
                        ValidateRegisterationRequest();
                    }
                }
            }catch(Exception e){
                findCardKeyDelegate.findCardKeyOnFail("invalid");
            }

        }else if(Flag_validateRegisteration){
            System.out.println("link , success of the validation .....");
            Flag_validateRegisteration=false;
            String response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);

            System.out.println("link , the success of of the validation  : and response : " + response);

            // CheckForViolation returns "1" only for a clean pass, and "2" or "3" for a missing
            // result block or a failed or unreadable reply. Any other value is a server message,
            // or empty, and is passed to the delegate as it is.
            String Violation=CheckForViolation(response);
            if(Violation.equalsIgnoreCase("1")) {
                link_this_nol_card();
            }else if(Violation.equalsIgnoreCase("2")) {
                validationDelegate.ValidateRegisterationOnFail("");
            }else if(Violation.equalsIgnoreCase("3")) {
                validationDelegate.ValidateRegisterationOnFail("");
            }else
                validationDelegate.ValidateRegisterationOnFail(Violation);

        }else if(Flag_link_this_nolCard){
            System.out.println("link , success of the submit .....");
            String response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            System.out.println("link , the success of of the submition  : and response : " + response);

            Flag_link_this_nolCard=false;
            // The submit counts as done only when isSuccessful is true, 1 or "1".
            boolean getsuccess= chechSubmitSuccess(response);
            if(getsuccess){
                linkNolCard.LinkNolCardOnSuccess();
            }else
                linkNolCard.LinkNolCardOnFailler("");
        }

    }

    /**
     * Accepts isSuccessful as a boolean, an integer or a string. true, 1 and "1" give true; a
     * missing key, any other value or type, or unparsable JSON gives false. For example,
     * {"isSuccessful":"1"} passes and {"isSuccessful":0} fails.
     */
    private boolean chechSubmitSuccess(String response) {
        boolean value = false;
        try {
            Object isSuccessful;
            JSONObject resp = new JSONObject(response);
            if(resp.has("isSuccessful")) {
                isSuccessful=resp.get("isSuccessful");
                if(isSuccessful instanceof Boolean) {
                    System.out.println("isSuccessful boolean : "+ isSuccessful.toString());
                    boolean succ = (Boolean) isSuccessful;
                    if(succ) {
                        value= true;
                    }else {
                        value= false;
                    }
                }else if(isSuccessful instanceof Integer ){
                    System.out.println("isSuccessful integer : "+ isSuccessful.toString());
                    Integer succ=Integer.valueOf(isSuccessful.toString());
                    if(succ== 1) {
                        value= true;
                    }else {
                        value= false;
                    }
                }else if(isSuccessful instanceof String ){
                    System.out.println("isSuccessful string : "+ isSuccessful.toString());
                    if(String.valueOf(isSuccessful.toString()).equalsIgnoreCase("1")){
                        value= true;
                    }else
                        value= false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * Reduces a validation reply to one string. If isSuccessful is true and
     * businessValidationResult has no violations, the result is "1"; with violations it is
     * violations.message, or "" when there is no message. No businessValidationResult gives "2".
     * isSuccessful false, a missing isSuccessful, a non-object violations or bad JSON gives "3".
     */
    public String CheckForViolation(String response){
        String result="";
        try{
            JSONObject temp= new JSONObject(response);
            boolean isSuccessful;
            isSuccessful= temp.getBoolean("isSuccessful");
            System.out.println("link , is successfull is  "+isSuccessful);
            if(isSuccessful){
                if(temp.has("businessValidationResult")){
                    JSONObject businessValidationResult=temp.getJSONObject("businessValidationResult");
                    System.out.println("link , the voilation array : " + businessValidationResult);
                    if(businessValidationResult.has("violations")){
                        JSONObject violations=businessValidationResult.getJSONObject("violations");
                        if(violations.has("message")){
                            String message=violations.getString("message");
                            System.out.println("the message is : " + message);
                            result= message;
                        }
                    }else{
                        result= "1";
                    }

                }else{
                    System.out.println("link , no businessValidationResult found ...");
                    result="2";
                }
            }else{
                System.out.println("link , not successfull . . .. ");
                result="3";
            }


        }catch(JSONException e){
            result="3";
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Transport failures from every stage, including the card lookup, are reported through the
     * validation delegate with an empty message, so validationDelegate must be set before any
     * request.
     */
    @Override
    public void OnFailure(String error) {
        validationDelegate.ValidateRegisterationOnFail("");
    }


    /**
     * Reads cardKey.cardId and cardKey.cardGenNumber as strings. On a JSONException it still
     * returns a CardKey, with "-1" in any field not yet read; for example, a reply with cardId but
     * no cardGenNumber gives (that id, "-1").
     */
    public CardKey ParseCardId(String response){
        String cardId="-1",cardGenNumber="-1";
        try{
            System.out.println("link tag ,**** the json befor get " + response.toString());

            JSONObject responseJSON= new JSONObject(response);
            System.out.println("link tag ,**** the json object is " + responseJSON.toString());
            JSONObject key = responseJSON.getJSONObject(CARD_KEY);
            System.out.println("link tag ,**** the json object key is " + key.toString());

            cardId=key.getString(CARD_ID);
            cardGenNumber=key.getString(CARD_GEN_NUMBER);
        }catch(JSONException e){
            System.out.println("Exception !!! ");
            e.toString();
        }
        CardKey card=new CardKey( cardId,  cardGenNumber);
        return card;
    }


    public CardKey getCardKey() {
        return cardKey;
    }


    public void setFindCardKeyDelegate(FindCardKeyDelegate findCardKeyDelegate) {
        this.findCardKeyDelegate = findCardKeyDelegate;
    }


    public void setValidationDelegate(ValidateRegisteration validationDelegate) {
        this.validationDelegate = validationDelegate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPIN() {
        return PIN;
    }

    public void setPIN(String PIN) {
        this.PIN = PIN;
    }




    /**
     * Callbacks for the validation stage; OnSuccess and OnFailure report only failures here, and a
     * passing validation goes straight on to submitRegistration.
     */
    public interface ValidateRegisteration {
        void ValidateRegisterationOnSucces();
        void ValidateRegisterationOnFail(String message);
    }


    /**
     * Callbacks for the card lookup stage; OnSuccess uses only findCardKeyOnFail, each time with
     * "invalid".
     */
    public  interface FindCardKeyDelegate {
        void findCardKeyOnSucces();
        void findCardKeyOnFail(String message);
    }


    /**
     * Callbacks for the final submit; the failure path always passes an empty message.
     */
    public interface LinkNolCard{
        void LinkNolCardOnSuccess();
        void LinkNolCardOnFailler(String message);
    }
}
