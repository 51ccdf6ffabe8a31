/*
 * Fetches nol card data for the logged-in user through one remote adapter,
 * nolCardEnquiryv2Service, and hands the results to delegates supplied by the caller. Each request
 * method builds a WLCallProcedure with this object as its connection delegate and sends the
 * language and user id read from shared preferences, plus any JSON payload. Before sending, it
 * raises a flag naming the request. The single OnSuccess and OnFailure callbacks test those flags
 * in a fixed order to decide which reply arrived, parse it into an entity kept on this object, and
 * notify the matching delegate. A successful findCardKey reply chains straight into a
 * general-history request, using the card key that reply yields.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.Nol_history.GetCardGeneralHistory_Entity;
import com.cysaria.rtadubai.backend.Entity.Nol_history.GetCardTravelHistory_Entity;
import com.cysaria.rtadubai.backend.Entity.Nol_history.GetRegisteredCards_Entity;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CardKey;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NolHistory_Model implements ConnectionDelegate {
    /**
     * Passed to every WLCallProcedure and to the NOLModel that parses card-key replies.
     */
    Context context;
    FindCardKeyDelegate findCardKeyDelegate;
    GetRegisteredCardsDelegate getRegisteredCardsDelegate;
    GetCardGeneralHistoryDelegate getCardGeneralHistoryDelegate;
    /**
     * Read once in the constructor and sent as the first two parameters of every request; the
     * setters replace them for later requests only.
     */
    String userId, lang;
    /**
     * Boxed flags that mark which request is waiting for a reply. The callbacks read them to route
     * a response and clear the one they handle.
     */
    Boolean getRegisteredCardsFlag
            , findCardKeyFlag
            ,getCardGeneralHistoryFlag
            ,getCardTravelHistoryFlag
            ;
    GetRegisteredCards_Entity getRegisteredCards_entity;
    /**
     * Filled by the findCardKey branch of OnSuccess or by setCardKey, and read by both history
     * payload builders.
     */
    CardKey cardKey ;


    /**
     * Receives the outcome of getCardTravelHistory; it is registered through
     * setGetCardTravelHistoryDelegate, not through a field setter named like the others.
     */
    public interface getCardTravelHistoryDelegate{
        void onGetCardTravelHistorySucces();
        void onCardTravelHistoryOnFail(String errorMessage);
    }
    public GetCardGeneralHistory_Entity getGetCardGeneralHistory_entity() {
        return getCardGeneralHistory_entity;
    }

    public void setGetCardGeneralHistory_entity(GetCardGeneralHistory_Entity getCardGeneralHistory_entity) {
        this.getCardGeneralHistory_entity = getCardGeneralHistory_entity;
    }
    /**
     * Holds the last parsed general-history reply; it is set before the delegate is told of
     * success, so the delegate can read it through the getter.
     */
    GetCardGeneralHistory_Entity getCardGeneralHistory_entity ;
    GetCardTravelHistory_Entity getCardTravelHistory_entity ;
    getCardTravelHistoryDelegate getCardTravelHistoryDelegate  ;

    public  getCardTravelHistoryDelegate getGetCardTravelHistoryDelegate() {
        return getCardTravelHistoryDelegate;
    }

    public void setGetCardTravelHistoryDelegate( getCardTravelHistoryDelegate getCardTravelHistoryDelegate) {
        this.getCardTravelHistoryDelegate = getCardTravelHistoryDelegate;
    }




    //*********** the methods

    public NolHistory_Model (Context context){
        // All four flags start false, so no callback is routed anywhere until a request method
        // raises one.
        this.context = context ;
        getRegisteredCardsFlag = false ;
        findCardKeyFlag = false ;
        getCardGeneralHistoryFlag = false ;
        getCardTravelHistoryFlag = false ;

        // A missing user_id or preferred_language key yields an empty string, which the request
        // methods treat as not logged in.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        userId = sharedPreferences.getString("user_id", "");
        lang = sharedPreferences.getString("preferred_language", "");

        // The suffix is appended to whatever preferred_language holds, for example "en" becomes
        // "en-US". When the app locale is ru or hi, any stored value gets the suffix, and an empty
        // value stays empty.
        if( !lang.isEmpty() && ( lang.equalsIgnoreCase("en") ||
                RTA.getSharePrefrenceLocale( RTA.getContext()).equalsIgnoreCase("ru")  ||
                RTA.getSharePrefrenceLocale( RTA.getContext()).equalsIgnoreCase("hi")  )){
            lang+="-US";
        }
    }

    /**
     * Requires a GetRegisteredCardsDelegate to be set first, since both the early exit and
     * OnSuccess call it directly.
     */
    public void getRegisteredCards(){


        WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate( this );
        wlCallProcedure.setAdapterName("nolCardEnquiryv2Service");
        wlCallProcedure.setProcedureName("getRegisteredCards");
        // An empty language or user id is reported to the delegate as a login prompt, and no
        // request is sent.
        if (lang.isEmpty() || userId.isEmpty()){
            getRegisteredCardsDelegate.getRegisteredCardsOnFail("please login or register.");
            return;
        }

        // Parameter order is language then user id, the same prefix every request in this class
        // uses.
        Object[] parameters1 = { lang , userId};

        wlCallProcedure.setInputParams(parameters1);
        System.out.println("1");
        // The flag is raised before the call, so the reply is routed to this branch whenever it
        // arrives.
        getRegisteredCardsFlag = true;
        wlCallProcedure.callProcedure();

    }
/**
 * Checks only user_id, so it can return true while the request methods still refuse to send
 * because the language is empty.
 */
static public Boolean isLogin(Context context){

    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    String userId = sharedPreferences.getString("user_id", "");
if (userId.isEmpty()){
    return false;
}else {
    return true;
}

}
    /**
     * Requires a FindCardKeyDelegate to be set. The tag id is wrapped as {"tagId": tagId} and sent
     * as the third parameter.
     */
    public void findCardKey( String tagId ){




        if (lang.isEmpty() || userId.isEmpty()){
            findCardKeyDelegate.findCardKeyCardsOnFail("please login or register.");
            return;
        }
        // A failing put is swallowed, so the request is still sent with whatever the object holds.
        JSONObject tagIdJson = new JSONObject();
        try {
            tagIdJson.put("tagId",tagId);
        } catch (JSONException e) { e.toString(); }


         WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate( this );
        wlCallProcedure.setAdapterName("nolCardEnquiryv2Service");
        wlCallProcedure.setProcedureName("findCardKey");



        // Unlike getRegisteredCards, the procedure object is built only after the login check
        // passes.
        wlCallProcedure.setInputParams(new Object[]{lang,userId,tagIdJson});
        System.out.println("1");
        System.out.println("tag , the request is send here  , in the model ... ");
        findCardKeyFlag = true ;
        wlCallProcedure.callProcedure();

    }

    /**
     * Needs cardKey to be non-null. A null key throws at the first put, and the JSONException
     * catch below does not handle that exception. There is no login check here, so empty language
     * or user id values are sent as they are.
     */
    public void getCardGeneralHistory(){
        String adapterName="nolCardEnquiryv2Service"
                ,procedureName =  "getCardGeneralHistory";

        JSONObject jsonObject = new JSONObject() ;

        JSONObject jsonObjectBig = new JSONObject() ;

        try {
            jsonObject.put("cardGenNumber",cardKey.getCardGenNumber());
            jsonObject.put("cardId",cardKey.getCardId());
            jsonObjectBig.put("cardKey",jsonObject);
            // Locale.US keeps the digits ASCII whatever the device locale is; no zone suffix is
            // added, so times are in the device's default zone.
            SimpleDateFormat  simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

            Calendar calendarfrom =  Calendar.getInstance();
            // The range runs from two calendar months before now up to now. Calendar.add clamps
            // the day of the month when the earlier month is shorter.
            calendarfrom.add(Calendar.MONTH, -2);
            jsonObjectBig.put("dateFrom",simpleDateFormat.format(calendarfrom.getTime()));
            jsonObjectBig.put("dateTo", simpleDateFormat.format(Calendar.getInstance().getTime()));
            jsonObjectBig.put("historyType","GENERAL_HISTORY_TOPN");
            // The count is sent as the string "10", not as a number.
            jsonObjectBig.put("numberOfRecords", "10");



        } catch (JSONException e) {
            // After a failed put, the partly filled payload is still sent below.
            e.printStackTrace();
        }


        WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate( this );
        wlCallProcedure.setAdapterName(adapterName);
        wlCallProcedure.setProcedureName(procedureName);

        // the third parameter carries the card key, the date range, the history type and the page size
        Object[] parameters = { lang , userId,jsonObjectBig};

        wlCallProcedure.setInputParams(parameters);
        // The findCardKey branch is tested before this one in OnSuccess. Clearing its flag keeps
        // this reply from being routed there, for example when a registered-cards success has
        // raised it.
        findCardKeyFlag = false ;
        getCardGeneralHistoryFlag = true ;
        wlCallProcedure.callProcedure();

    }

    /**
     * Builds the same payload as getCardGeneralHistory, including historyType GENERAL_HISTORY_TOPN
     * and the two-month range; only the procedure name differs. It has the same cardKey
     * precondition and needs its delegate set through setGetCardTravelHistoryDelegate.
     */
    public void getCardTravelHistory(){
        String adapterName="nolCardEnquiryv2Service"
                ,procedureName =  "getCardTravelHistory";

        JSONObject jsonObject = new JSONObject() ;

        JSONObject jsonObjectBig = new JSONObject() ;

        try {
            jsonObject.put("cardGenNumber",cardKey.getCardGenNumber());
            jsonObject.put("cardId",cardKey.getCardId());
            jsonObjectBig.put("cardKey",jsonObject);
            SimpleDateFormat  simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

            Calendar calendarfrom =  Calendar.getInstance();
            calendarfrom.add(Calendar.MONTH, -2);
            jsonObjectBig.put("dateFrom",simpleDateFormat.format(calendarfrom.getTime()));
            jsonObjectBig.put("dateTo", simpleDateFormat.format(Calendar.getInstance().getTime()));
            jsonObjectBig.put("historyType","GENERAL_HISTORY_TOPN");
            jsonObjectBig.put("numberOfRecords", "10");



        } catch (JSONException e) {
            e.printStackTrace();
        }


        WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate( this );
        wlCallProcedure.setAdapterName(adapterName);
        wlCallProcedure.setProcedureName(procedureName);

        // the third parameter carries the card key, the date range, the history type and the page size
        Object[] parameters = { lang , userId,jsonObjectBig};

        wlCallProcedure.setInputParams(parameters);
        // Only this flag is raised here. If findCardKeyFlag or getCardGeneralHistoryFlag is still
        // up, OnSuccess and OnFailure route the reply to that earlier branch instead.
        getCardTravelHistoryFlag = true ;
        wlCallProcedure.callProcedure();

    }

    public Boolean getGetCardTravelHistoryFlag() {
        return getCardTravelHistoryFlag;
    }

    /**
     * Setting any flag by hand changes where the next callback goes; a null value makes the
     * unboxing in OnSuccess or OnFailure throw.
     */
    public void setGetCardTravelHistoryFlag(Boolean getCardTravelHistoryFlag) {
        this.getCardTravelHistoryFlag = getCardTravelHistoryFlag;
    }

    public GetCardTravelHistory_Entity getGetCardTravelHistory_entity() {
        return getCardTravelHistory_entity;
    }

    public void setGetCardTravelHistory_entity(GetCardTravelHistory_Entity getCardTravelHistory_entity) {
        this.getCardTravelHistory_entity = getCardTravelHistory_entity;
    }

    /**
     * Branches are tested in the order registered cards, card key, general history, travel
     * history, and only the first raised flag is handled. Each branch reads the reply text from
     * the static MyInvokeListener.successResponse when the callback runs and passes it through
     * CleanRes.cleanRespone before parsing.
     */
    @Override
    public void OnSuccess() throws JSONException, IOException {
        if (getRegisteredCardsFlag) {
            getRegisteredCardsFlag = false ;
            String response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            try {
                getRegisteredCards_entity = new GetRegisteredCards_Entity(response);
                // This raises the next flag, so the following OnSuccess is treated as a
                // findCardKey response, even if findCardKey was not called in between, unless
                // getCardGeneralHistory clears it first.
                findCardKeyFlag = true ;
                getRegisteredCardsDelegate.getRegisteredCardsOnSucces();
            } catch (JSONException e) {
                // The flag was already cleared above, so a parse failure here does not leave the
                // branch open for the next reply.
                getGetRegisteredCardsDelegate().getRegisteredCardsOnFail("No Data from Server!.");
            }
        }
        else if (findCardKeyFlag){
            System.out.println("tag , the success of the findcard id .....");
            Log.d("log","from onsuccess");
            findCardKeyFlag = false ;
            String response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            // A fresh NOLModel is built for each reply only to extract the card key from it.
            NOLModel nolModel = new NOLModel(context);

            try {
                cardKey =  nolModel.findCardId(response);
              // A reply that parses but holds no matching card gives null, which is reported as a
              // bad tag id. Any exception while parsing gets the same message with different
              // spelling.
              if (cardKey == null){
                  findCardKeyDelegate.findCardKeyCardsOnFail("chek your tag ID please." );
              }else {
                  System.out.println("tag , the success with result , and call getCardGeneralHistory()");
                  // On success the findCardKey delegate is not notified; the caller learns the
                  // outcome through the general-history delegate once the chained request returns.
                  getCardGeneralHistoryFlag = true;
                  getCardGeneralHistory();
              }

            } catch (Exception e) {
                findCardKeyDelegate.findCardKeyCardsOnFail("check your tag ID please.");
            }
        }
        else if (getCardGeneralHistoryFlag){
            System.out.println("tag , the success of the get general history . . . . . . .");
            getCardGeneralHistoryFlag = false ;
            String response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            try {
                System.out.println("tag , the response is  "+response.toString());
               getCardGeneralHistory_entity  = new GetCardGeneralHistory_Entity(response);
                // Raised before the delegate is notified, so a following OnSuccess with no earlier
                // flag up is routed to the travel-history branch even if getCardTravelHistory was
                // not called.
                getCardTravelHistoryFlag = true ;
                System.out.println("tag , here to send data to the pager . . . . ");
              getCardGeneralHistoryDelegate.getCardGeneralHistoryOnSucces();
                System.out.println("tag , here to send the respponse . ");
            }
            catch (JSONException e) {
                getCardGeneralHistoryDelegate.getCardGeneralHistoryOnFail("Connection Error!");
            }
        }
        else if (getCardTravelHistoryFlag){
            getCardTravelHistoryFlag = false ;
            String response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            try {
                getCardTravelHistory_entity = new GetCardTravelHistory_Entity(response);
                getCardTravelHistoryDelegate.onGetCardTravelHistorySucces();
            } catch (Exception e) {
                getCardTravelHistoryDelegate.onCardTravelHistoryOnFail("Connection error!");
            }
        }
    }

    @Override
    public void OnFailure( String responseJSON) {
        // The failing branch clears its flag here, so a later response is not routed to it. Only
        // the registered-cards path forwards the server text; the others pass an empty string.
        if (getRegisteredCardsFlag){
            getRegisteredCardsFlag = false ;
            getRegisteredCardsDelegate.getRegisteredCardsOnFail(responseJSON);
        }else if (findCardKeyFlag){
            findCardKeyFlag = false ;
            findCardKeyDelegate.findCardKeyCardsOnFail("");
        }
        else if (getCardGeneralHistoryFlag){
            getCardGeneralHistoryFlag = false ;
            getCardGeneralHistoryDelegate.getCardGeneralHistoryOnFail("");
        }
        else if (getCardTravelHistoryFlag){
            getCardTravelHistoryFlag = false ;
            getCardTravelHistoryDelegate.onCardTravelHistoryOnFail("");
        }
    }



    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * These flag accessors expose the routing state; changing them between a request and its reply
     * redirects the callback.
     */
    public Boolean getGetRegisteredCardsFlag() {
        return getRegisteredCardsFlag;
    }

    public void setGetRegisteredCardsFlag(Boolean getRegisteredCardsFlag) {
        this.getRegisteredCardsFlag = getRegisteredCardsFlag;
    }

    public Boolean getFindCardKeyFlag() {
        return findCardKeyFlag;
    }

    public void setFindCardKeyFlag(Boolean findCardKeyFlag) {
        this.findCardKeyFlag = findCardKeyFlag;
    }

    public Boolean getGetCardGeneralHistoryFlag() {
        return getCardGeneralHistoryFlag;
    }

    public void setGetCardGeneralHistoryFlag(Boolean getCardGeneralHistoryFlag) {
        this.getCardGeneralHistoryFlag = getCardGeneralHistoryFlag;
    }

    public GetRegisteredCards_Entity getGetRegisteredCards_entity() {
        return getRegisteredCards_entity;
    }

    public void setGetRegisteredCards_entity(GetRegisteredCards_Entity getRegisteredCards_entity) {
        this.getRegisteredCards_entity = getRegisteredCards_entity;
    }

    /**
     * Setting a card key here lets the history methods run without a findCardKey round trip.
     */
    public CardKey getCardKey() {
        return cardKey;
    }

    public void setCardKey(CardKey cardKey) {
        this.cardKey = cardKey;
    }

    public GetRegisteredCardsDelegate getGetRegisteredCardsDelegate() {
        return getRegisteredCardsDelegate;
    }

    public void setGetRegisteredCardsDelegate(GetRegisteredCardsDelegate getRegisteredCardsDelegate) {
        this.getRegisteredCardsDelegate = getRegisteredCardsDelegate;
    }

    public FindCardKeyDelegate getFindCardKeyDelegate() {
        return findCardKeyDelegate;
    }

    public void setFindCardKeyDelegate(FindCardKeyDelegate findCardKeyDelegate) {
        this.findCardKeyDelegate = findCardKeyDelegate;
    }

    public GetCardGeneralHistoryDelegate getGetCardGeneralHistoryDelegate() {
        return getCardGeneralHistoryDelegate;
    }

    public void setGetCardGeneralHistoryDelegate(GetCardGeneralHistoryDelegate getCardGeneralHistoryDelegate) {
        this.getCardGeneralHistoryDelegate = getCardGeneralHistoryDelegate;
    }

    /**
     * Notified by getRegisteredCards when not logged in and by both callbacks for that request.
     */
    public interface GetRegisteredCardsDelegate {
        public abstract void getRegisteredCardsOnSucces();
        public abstract void getRegisteredCardsOnFail(String errorMessage);
    }
    public interface FindCardKeyDelegate {
        /**
         * This class never calls findCardKeyOnSucces. A found key is reported through
         * GetCardGeneralHistoryDelegate instead.
         */
        public abstract void findCardKeyOnSucces();
        public abstract void findCardKeyCardsOnFail(String errorMessage);
    }

    /**
     * The success method runs after a chained or direct general-history reply parses, when
     * getGetCardGeneralHistory_entity already holds the result.
     */
    public interface  GetCardGeneralHistoryDelegate{
        public abstract void getCardGeneralHistoryOnSucces();
        public abstract void getCardGeneralHistoryOnFail(String errorMessage);
    }


}
