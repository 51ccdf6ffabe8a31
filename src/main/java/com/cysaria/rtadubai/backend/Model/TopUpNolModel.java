/*
 * Runs a card top-up as a chain of remote procedure calls: look up a card key from a tag id, fetch
 * the top-up amount options, validate a chosen top-up, submit it, then either pass the mPay
 * payment data to a listener or start an ePay request whose token goes to a NolPayDelegate. Each
 * call is a WLCallProcedure with this object as its ConnectionDelegate. OnSuccess and OnFailure
 * read the shared static MyInvokeListener.successResponse and pick the step by testing boolean
 * flags in a fixed order. The card id and generation number from the lookup are reused by every
 * later request body, so findCardKey has to finish before submitWholyProcess. Delegates are plain
 * fields and must be set through their setters before the step that calls them.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.NolPayDelegate;
import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.TopUp_Nol.TopUpNolEntity;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CardKey;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every WLCallProcedure created here gets this instance as its delegate, so one object receives
 * every reply. Only the step flags tell the replies apart, so overlapping calls are routed to
 * whichever set flag OnSuccess checks first.
 */
public class TopUpNolModel implements ConnectionDelegate {


    /**
     * Gets failures from the lookup and amount option steps, and any OnFailure that matches no
     * step flag.
     */
    findKeyDelegate findKeyDelegate;
    /**
     * Filled from TopUpNolEntity.getOptions() before ongetTopUpAmountOptionsSuccess fires; the
     * listener reads it from here because that callback carries no data.
     */
    public ArrayList<String> topUpAmountOptionsList;
    /**
     * Null until a validation reply is parsed. getValidateOnline unboxes it, so it is only called
     * after that point.
     */
    public Boolean valid;
    Boolean getNolFlag;
    Map<String, String> topUpParameters;
    String userId;
    String language;
    /**
     * Holds the submitWholyProcess arguments across the validation round trip so getValidateOnline
     * can rebuild the submit call. The same object is reused and its keys are overwritten on each
     * run.
     */
    JSONObject metaObject;
    /**
     * Built in submitWholyProcess from the stored ids. validateOnlineTopup only checks it for
     * null; request bodies take the ids from the cardId and cardGenNumber fields.
     */
    CardKey cardKey;
    /**
     * Gates the success callback of the response step. submitWholyProcess clears it.
     */
    Boolean viewFlag;
    Context context;
    Boolean flag_findCardKey;
    Boolean flag_getamounts;
    /**
     * Empty until a findCardKey reply is parsed. After that it is sent in the amount, validation
     * and submit requests.
     */
    String cardId;
    String cardGenNumber;
    private String S;
    private String activeNote;
    private String confirmationNote;
    private Date date;
    private String ns2;
    private String ns3;
    /**
     * This field and the result fields around it are copied from TopUpNolEntity when the response
     * step succeeds.
     */
    private String paymentStatus;
    /**
     * Set by submitWholyProcess and sent as both account fields of the ePay request. The response
     * step overwrites it.
     */
    private String tagId;
    private String transactionNumber;
    /**
     * Defaults to "EPAY" and is replaced by submitWholyProcess. OnSuccess and OnFailure compare it
     * to "MPAY" ignoring case to choose the mPay path.
     */
    private String paymentChannel;
    private String previousBalance;
    private String topupAmount;
    private String totalBalance;
    /**
     * Taken from the fourth parameter of the submit reply on the ePay path.
     */
    private String Sptrn;

    /**
     * These keys name the fields of the nested card key object in the request bodies.
     */
    private static final String CARD_ID = "cardId";
    private static final String CARD_GEN_NUMBER = "cardGenNumber";
    private static final String CARD_KEY = "cardKey";
    /**
     * optionFlag is reset when options arrive. The other three mark which call is in flight and
     * are tested in OnSuccess in the order declared here.
     */
    public Boolean optionFlag = false, validateOnlineTopupFlag = false, submitTopupRequestFlag = false,
            responseTopupRequestFlag = false;
    /**
     * Set by submitWholyProcess. Within this class it is only logged.
     */
    public Boolean submitWholyProcessFlag;
    String lang;
    getTopUpAmountOptionsDelegate getTopUpAmountOptionsDelegate;
    validateOnlineTopupDelegate validateOnlineTopupDelegate;
    submitTopupRequestDelegate submitTopupRequestDelegate;
    responseTopupRequestDelegate responseTopupRequestDelegate;
    submitWholyProcessDelegate submitWholyProcessDelegate;
    NolPayDelegate payDelegate;
    ViewDelegate viewDelegate;

    /**
     * Set once the ePay request has started. It is tested after the other step flags, so while it
     * stays set a reply still goes to any earlier step whose flag is also set.
     */
    boolean epayRequest = false;
    Boolean flag_submit;

    private mPay_submitTopupRequest _mPay_submitTopupRequest;
    /**
     * Listener for the mPay path. Success carries the SP_TRN, AMOUNT and TIMESTAMP values taken
     * from the submit reply.
     */
    public interface mPay_submitTopupRequest
    {
        void ON_mPay_Submit_Success(String sptrn,String amount,String timestamp);
        void ON_mPay_Submit_Failler(String error);
    }
    public String getSptrn() {
        return Sptrn;
    }

    public void setSptrn(String sptrn) {
        Sptrn = sptrn;
    }

    public NolPayDelegate getPayDelegate() {
        return payDelegate;
    }

    public void setPayDelegate(NolPayDelegate payDelegate) {
        this.payDelegate = payDelegate;
    }

    /**
     * Starts with empty card ids and all step flags false, so validation before a lookup sends
     * empty ids.
     */
    public TopUpNolModel(Context context) {
        this.context = context;
        getNolFlag = false;
        submitWholyProcessFlag = false;
        viewFlag = false;
        metaObject = new JSONObject();
        paymentChannel = "EPAY";
        flag_findCardKey = false;
        flag_getamounts = false;
        cardId = "";
        cardGenNumber = "";
    }



    /**
     * Sends lang, userId and {"tagId": tagId} to findCardKey. userId is null unless setUserId was
     * called. A good reply stores the card ids and goes straight on to getAmounts.
     */
    public void findCardKey(String tagId) {
        JSONObject tagIdJson = new JSONObject();
        try {
            tagIdJson.put("tagId", tagId);
        } catch (JSONException e) {
            e.toString();
        }
        // Fixed to en-US here, whatever the app locale.
        lang = "en-US";
        WLCallProcedure wlMethodInvoker = new WLCallProcedure(context);
        wlMethodInvoker.setConnectionDelegate(this);
        wlMethodInvoker.setAdapterName("nolCardEnquiryv2Service");
        wlMethodInvoker.setProcedureName("findCardKey");
        wlMethodInvoker.setInputParams(new Object[] {lang, userId, tagIdJson});
        // Set before callProcedure so the reply, whenever it arrives, takes the lookup branch of
        // OnSuccess.
        flag_findCardKey = true;
        wlMethodInvoker.callProcedure();
    }




    public ViewDelegate getViewDelegate() {
        return viewDelegate;
    }

    public void setViewDelegate(ViewDelegate viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    /**
     * Requests the amount options for the given card. OnSuccess calls it with the ids just parsed,
     * and the reply fills topUpAmountOptionsList.
     */
    public void getAmounts(String cardId, String card_gen) {
        WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setAdapterName("nolCardTopUpService");
        wlCallProcedure.setProcedureName("getTopUpAmountOptions");
        lang = "en-US";
        JSONObject jsonObject= new JSONObject();
        try {
            jsonObject.put(CARD_ID, cardId);
            jsonObject.put(CARD_GEN_NUMBER, card_gen);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wlCallProcedure.setInputParams(new Object[]{lang, jsonObject});
        wlCallProcedure.setConnectionDelegate(this);
        // OnSuccess already sets this before calling here. Setting it again covers direct callers.
        flag_getamounts = true;
        wlCallProcedure.callProcedure();
    }

    /**
     * Saves the request parameters in metaObject and starts validation. The actual submit is sent
     * from OnSuccess once the validation reply is valid. JSONException from metaObject.put
     * propagates to the caller. The delegate argument is stored only inside metaObject.
     */
    public void submitWholyProcess(final String tagID, String paymentChannel, final String topUpAmount,
                                   final submitWholyProcessDelegate submitWholyProcessDelegate) throws Exception {
        cardKey = new CardKey(cardId,cardGenNumber);
        this.paymentChannel = paymentChannel;
        this.tagId = tagID;
        submitWholyProcessFlag = true;
        viewFlag = false;
        // The top-up type is always EPURSE here and travels through metaObject to the submit step.
        String topUpType = "EPURSE";
        setViewFlag(false);
        validateOnlineTopupFlag = true;
        language = "en-US";
        metaObject.put("lang", language);
        metaObject.put("userId", "");
        metaObject.put("topUpType", topUpType);
        metaObject.put("tagID", tagID);
        metaObject.put("paymentChannel", paymentChannel);
        metaObject.put("topUpAmount", topUpAmount);
         metaObject.put("submitWholyProcessDelegate", submitWholyProcessDelegate);
         metaObject.put("cardKey", cardKey);


        // Maps the stored locale to a request language: "en", "ru" and "hi" give en-US, "ar" gives
        // ar-AE, and anything else keeps the en-US set above. For example, locale "AR" matches
        // ignoring case and gives ar-AE. validateOnlineTopup repeats this mapping.
        if(RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
            language="en-US";
        }
        else if(RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("ar")){
            language="ar-AE";
        }

        // The cardKey argument is not used by validateOnlineTopup, which reads this.cardKey and
        // the id fields.
        validateOnlineTopup(language, cardKey, paymentChannel, topUpAmount, topUpType);
    }

    /**
     * Continues the flow after a valid validation reply. It reads channel, type and amount back
     * from metaObject and sends the submit request. Any exception, including a missing key, is
     * reported to submitTopupRequestDelegate with an empty message.
     */
    public void getValidateOnline() {
        Log.d("log","from onsuccess validateOnlineTopupFlag ="
         + validateOnlineTopupFlag.toString() + " submitWholyProcessFlag= " + submitWholyProcessFlag.toString() +
          " valid= " + getValid().toString());
        // An invalid result does nothing here. OnSuccess reports it before this method is reached.
        if (getValid()) {
            try {
                // submitTopupRequest sends "en-US" whatever language is passed to it.
                String language = "en-U";
                // The value is discarded, but getString throws when "lang" is missing, which the
                // catch reports as a submit failure.
                metaObject.getString("lang");
                String paymentChannel = metaObject.getString("paymentChannel");
                String topUpType = metaObject.getString("topUpType");
                Log.d("from subwholy", "submitWholyProcessFlag");
                submitTopupRequest(language, cardKey, paymentChannel, metaObject.getString("topUpAmount"), topUpType);
            }catch (Exception e){
                submitTopupRequestDelegate.onsubmitTopupRequestFail("");
            }
        }
    }

    /**
     * Body is {cardKey:{cardId,cardGenNumber}, paymentChannel, topupAmount, topupType}. The ids
     * come from the fields, so the cardKey and language arguments do not affect the request.
     */
    public void submitTopupRequest(String language, CardKey cardKey, String paymentChannel, String topupAmount,
                                   String topupType) throws Exception {


        WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setAdapterName("nolCardTopUpService");
        wlCallProcedure.setProcedureName("submitTopupRequest");

        JSONObject jsonObject1 = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        jsonObject1.put(CARD_ID, cardId);
        jsonObject1.put(CARD_GEN_NUMBER, cardGenNumber);
        jsonObject.put(CARD_KEY, jsonObject1);
        jsonObject.put("paymentChannel", paymentChannel);
        jsonObject.put("topupAmount", topupAmount);
        jsonObject.put("topupType", topupType);
        Log.d("method submit", jsonObject.toString());

        wlCallProcedure.setInputParams(new Object[]{"en-US", jsonObject});
        wlCallProcedure.setConnectionDelegate(this);
        // Set just before the call so the reply takes the submit branch, which decides between
        // mPay and ePay.
        submitTopupRequestFlag = true;
        wlCallProcedure.callProcedure();
    }

    /**
     * Sends the same body shape as the submit step. Its reply decides whether getValidateOnline
     * goes on to submit.
     */
    public void validateOnlineTopup(String language, CardKey cardKey1, String paymentChannel, String topupAmount,
                                    String topupType) throws Exception {

        WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setAdapterName("nolCardTopUpService");
        wlCallProcedure.setProcedureName("validateOnlineTopup");

        JSONObject jsonObject1 = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        // Shadows the cardKey1 argument, so only the stored key decides the null check below.
        CardKey cardKey = this.cardKey;

        if(RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
            language="en-US";
        }
        else if(RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("ar")){
            language="ar-AE";
        }

        // Null only when this is called before submitWholyProcess built a key, or after
        // setCardKey(null).
        if (cardKey != null) {
            String cardId = this.cardId;
            String cardGenNumber = this.cardGenNumber;

            jsonObject1.put(CARD_ID, cardId);
            jsonObject1.put(CARD_GEN_NUMBER, cardGenNumber);
            jsonObject.put(CARD_KEY, jsonObject1);
            jsonObject.put("paymentChannel", paymentChannel);
            jsonObject.put("topupAmount", topupAmount);
            jsonObject.put("topupType", topupType);

            wlCallProcedure.setInputParams(new Object[]{language, jsonObject});
            wlCallProcedure.setConnectionDelegate(this);
            validateOnlineTopupFlag = true;
            wlCallProcedure.callProcedure();

        } else {
            // A missing key is reported through the amount options delegate, not the validation
            // delegate, with an empty message.
            getGetTopUpAmountOptionsDelegate().ongetTopUpAmountOptionsFail("");
        }
    }

    /**
     * Handles every successful reply. The first set flag wins, in the order lookup, amounts,
     * validation, submit, ePay, response. Each branch clears its own flag before it chains on, so
     * the next reply falls through to the next branch. For example, after the lookup reply
     * flag_findCardKey is false and flag_getamounts is true, so the amounts reply takes the second
     * branch.
     */
    @Override
    public void OnSuccess() throws JSONException, IOException {
        if (flag_findCardKey) {
            flag_findCardKey=false;
            String response = MyInvokeListener.successResponse;

            // This branch cleans every reply. Later branches clean only when a marker string is
            // present.
            response = CleanRes.cleanRespone(response);
            // This failure is reported, and parsing below is skipped for this response.
            if(response.contains("Security header in request")) {
                findKeyDelegate.onFindKeyFail("");
                return;
            }

            try {
                    JSONObject responseJSON = new JSONObject(response);
                    // A reply without a cardKey object throws here and is reported as "A" by the
                    // catch.
                    JSONObject key = responseJSON.getJSONObject("cardKey");
                cardId = key.getString("cardId");
                cardGenNumber = key.getString("cardGenNumber");

                    if (cardId == null) {
                        findKeyDelegate.onFindKeyFail("A");
                    }
                    else{
                        flag_getamounts = true;
                        // call get amount options here
                        getAmounts(cardId, cardGenNumber);
                    }
                }catch (Exception e) {
                    findKeyDelegate.onFindKeyFail("A");
                }
            } else if (flag_getamounts) {
            // optionFlag is cleared whether or not the options parse.
            optionFlag = false;
            flag_getamounts = false;

                String response = MyInvokeListener.successResponse;


            // Any parse failure is reported with the fixed text "please check your tagID",
            // whatever went wrong.
            TopUpNolEntity topUp = new TopUpNolEntity();
            try {
                topUp.getTopUpAmountOptions(response);
                topUpAmountOptionsList = topUp.getOptions();

                getGetTopUpAmountOptionsDelegate().ongetTopUpAmountOptionsSuccess();

            }

            catch (Exception e) {
                getGetTopUpAmountOptionsDelegate().ongetTopUpAmountOptionsFail("please check your tagID");
                }


            } else if (validateOnlineTopupFlag) {
           Log.d("validateFlag ", "from validateOnlineTopupFlag = "  + validateOnlineTopupFlag.toString());
           System.out.println("prod topup : validateOnlineTopup success");
            validateOnlineTopupFlag = false;
            String response = MyInvokeListener.successResponse;

         // Cleaned only when the reply contains "secure"; otherwise it is parsed as it is.
         if(response.contains("secure")) {
             response = CleanRes.cleanRespone(response);
         }
            // Cleared after reading, so the submit branch below may find it null and waits briefly
            // for the next reply.
            MyInvokeListener.successResponse = null;

            TopUpNolEntity topUp = new TopUpNolEntity();
            try {
                System.out.println("prod topup : check validation ");
                topUp.validateOnlineTopup(response);
                // A valid result goes straight to getValidateOnline, which sends the submit
                // request, with no validation success callback.
                valid = topUp.getIsValid();

                if(valid){
                    System.out.println("prod topup : check validation 1 ");
                    getValidateOnline();
                    return;
                }
                else {
                    // For an invalid result the message is taken from
                    // businessValidationResult.violations.message, or from "violation" when
                    // "violations" is not an object. Any failure while parsing goes to the outer
                    // catch with an empty message.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("businessValidationResult");
                    JSONObject jsonObject2= null;
                    try{
                        jsonObject2= jsonObject1.getJSONObject("violations");
                    }catch (Exception e){

                        jsonObject2= jsonObject1.getJSONObject("violation");
                    }

                    String error_message = jsonObject2.getString("message");
                    System.out.println("prod topup : check validation 2 "+error_message);

                    validateOnlineTopupDelegate.onvalidateOnlineTopupFail(error_message);
                    return;

                }

            } catch (Exception e) {
                e.printStackTrace();
                validateOnlineTopupDelegate.onvalidateOnlineTopupFail("");
            }

        } else if (submitTopupRequestFlag) {

            Log.d("submitFlag ", "from submitOnlineTopupFlag = "  + submitTopupRequestFlag.toString());
            // Sleeps once for 100 ms when the shared reply is still null, then reads whatever is
            // there.
            if(MyInvokeListener.successResponse==null){
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            String response = MyInvokeListener.successResponse;


            TopUpNolEntity topUp = new TopUpNolEntity();


            // The mPay path hands the body to GetmPayData and returns, leaving
            // submitTopupRequestFlag as it is.
            if(paymentChannel.equalsIgnoreCase("MPAY")){
                // strip the secure wrapper around the JSON body
                if(response.contains("-secure-")) {

                    // Drops the first 11 and last 3 characters. A 100-character reply keeps
                    // characters 11 to 96, which is 86 in all.
                    response = response.substring(11, response.length() - 3);
                }
                GetmPayData(response);
                return;
            }


            try {
                if(response.contains("-secure-")) {

                    // Same trimming as the mPay path; CleanRes is not used on this branch.
                    response = response.substring(11, response.length() - 3);
                }
                JSONObject Object = new JSONObject(response);
                JSONObject Object1 = Object.getJSONObject("paymentRequest");
                JSONArray parameter = Object1.getJSONArray("parameter");
                // Unlike GetmPayData, the ePay path reads by position: index 2 is taken as the
                // amount and index 3 as the SP TRN, so a reply with fewer than four parameters
                // throws and is reported as a submit failure.
                JSONObject amount = parameter.getJSONObject(2);
                JSONObject sp_trn = parameter.getJSONObject(3);
                // A failure here is only logged. The same getString below throws again, and the
                // inner catch reports it.
                try {
                    Sptrn = sp_trn.getString("value");
                }catch (Exception e){
                    e.printStackTrace();
                }

                // The ePay request also reports to this object. Its reply goes to the epayRequest
                // branch once the flags below are switched.
                WLCallProcedure epayprocedure = new WLCallProcedure(context);
                epayprocedure.setConnectionDelegate(this);
                epayprocedure.setAdapterName("ePayAdapter");
                epayprocedure.setProcedureName("createEPayRequest");

                JSONObject j = new JSONObject();
                try {
                    // Fixed service fields are sent as given. Only SPTRN and AMOUNT come from the
                    // submit reply, and the two account fields come from tagId.
                    j.put("SERVICEID", "172");
                    j.put("SERVICE_ACCOUNT_ID", tagId); // NOL card Number
                    j.put("BENIFICIARYTYPE", "Individual");
                    j.put("SPCODE", "RTA3");                 // Static vlaue
                    j.put("ACCOUNTID", tagId);               // NOL Card Number
                    j.put("SPTRN", sp_trn.getString("value"));                    // TransactionCode
                    j.put("SERVICENAMEEN", "Top- Up NOL Card");
                    j.put("SERVICENAMEAR", "إعادة تعبئة بطاقة نول");
                    j.put("APPNAME", "RTA_Public_Transport");
                    j.put("SERVCODE", "mGov");
                    j.put("PYMTCHANNELCODE", "100");
                    j.put("VERSIONCODE", "2.1");
                    j.put("AMOUNT", amount.getString("value"));            // Top up amount
                    // A logged-in user adds the mobile number and user id from default
                    // SharedPreferences and blank identity fields. Otherwise only AUTHENTICATED
                    // "NO" is added.
                    if(RTA.loggedin){
                        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);
                        j.put("MOBILENO", sharedPreferences.getString("mobile","").replaceFirst("\\00",""));
                        j.put("USERNAME", sharedPreferences.getString("user_id",""));    // user id when customer is logged in

                        j.put("AUTHENTICATED", "YES");
                        j.put("EMIRATESID", "");
                        j.put("NATIONALITY", "");
                        j.put("FULLNAMEEN", "");
                        j.put("FULLNAMEAR", "");
                        j.put("NATIONALITY", "");
                    }
                    else {
                        j.put("AUTHENTICATED", "NO");
                    }


                    epayprocedure.setInputParams(new Object[]{j});
                    epayprocedure.callProcedure();

                    // These flags are switched only after the ePay call has been started, so the
                    // token response goes to the epayRequest branch. A JSONException while
                    // building the request clears the submit flag and is reported as a failure.
                    epayRequest=true;
                    submitTopupRequestFlag=false;
                } catch (JSONException e) {
                    submitTopupRequestFlag=false;
                    submitTopupRequestDelegate.onsubmitTopupRequestFail("");
                }


            } catch (Exception e) {
                e.printStackTrace();
                submitTopupRequestFlag=false;
                submitTopupRequestDelegate.onsubmitTopupRequestFail("");
            }


        }else if(epayRequest){
            // Trims the reply if it is wrapped, then passes its "token" to payDelegate.Pay. There
            // is no try here, so a JSONException propagates out of OnSuccess. payDelegate must be
            // set through setPayDelegate.
            String response=MyInvokeListener.successResponse;

            if(response.contains("-secure-")) {

                response = CleanRes.cleanRespone(response);
            }

            JSONObject response1=new JSONObject(response);
            payDelegate.Pay(response1.getString("token"));
        }
        else if (responseTopupRequestFlag) {
            String response = MyInvokeListener.successResponse;

            TopUpNolEntity topUp = new TopUpNolEntity();
            // Clears the amounts flag so a stale value cannot take this reply's place in later
            // routing.
            flag_getamounts = false;
            try {
                topUp.responseTopupRequest(response);
                S = topUp.getS();
                activeNote = topUp.getActiveNote();
                confirmationNote = topUp.getConfirmationNote();
                date = topUp.getDate();
                ns2 = topUp.getNs2();
                ns3 = topUp.getNs3();
                paymentStatus = topUp.getPaymentStatus();
                tagId = topUp.getTagId();
                transactionNumber = topUp.getTransactionNumber();
                previousBalance = topUp.getPreviousBalance();
                topupAmount = topUp.getAMOUNT();
                totalBalance = topUp.getTotalBalance();

                    // Success is reported only when setViewFlag(true) was called after
                    // submitWholyProcess cleared the flag. Otherwise the results are stored
                    // silently.
                    if(viewFlag){
                        responseTopupRequestDelegate.onresponseTopupRequestSuccess();
                    }

            } catch (Exception e) {
              responseTopupRequestDelegate.onresponseTopupRequestFail("");
            }
        }
    }

    /**
     * Scans every parameter for SP_TRN, AMOUNT and TIMESTAMP keys, ignoring case; a later
     * duplicate overwrites an earlier one. Success needs all three non-empty. For example, entries
     * for SP_TRN and AMOUNT without TIMESTAMP give a failure with an empty message.
     */
    private void GetmPayData(String response) {
        try {
            JSONObject Object = new JSONObject(response);
            JSONObject Object1 = Object.getJSONObject("paymentRequest");
            JSONArray parameter = Object1.getJSONArray("parameter");
            String SPTRN="",Amount="",TimeStump="";
            for (int i=0 ; i<parameter.length(); i++) {
                // An entry without a "key" field throws, so the whole reply is reported as a
                // failure.
                JSONObject Obj=parameter.getJSONObject(i);
                if(Obj.getString("key").equalsIgnoreCase("SP_TRN")){
                    SPTRN=Obj.getString("value");
                }
                if(Obj.getString("key").equalsIgnoreCase("AMOUNT")){
                    Amount=Obj.getString("value");
                }
                if(Obj.getString("key").equalsIgnoreCase("TIMESTAMP")){
                    TimeStump=Obj.getString("value");
                }
            }
            if(SPTRN.length()>0 && Amount.length()>0 && TimeStump.length()>0){
                _mPay_submitTopupRequest.ON_mPay_Submit_Success(SPTRN,Amount,TimeStump);
            }
            else {
                _mPay_submitTopupRequest.ON_mPay_Submit_Failler("");

            }
        }catch (Exception ex){
            ex.printStackTrace();
            _mPay_submitTopupRequest.ON_mPay_Submit_Failler("");

        }
    }

    /**
     * A failed call is reported through the delegate of the step that was running, and that
     * step's flag is cleared (the response step's, set by its caller, stays as on success). The
     * amount options are part of the card lookup, so their failure goes to findKeyDelegate too.
     */
    @Override
    public void OnFailure(String error) {
        if (flag_findCardKey) {
            flag_findCardKey = false;
            findKeyDelegate.onFindKeyFail("");
        } else if (flag_getamounts) {
            flag_getamounts = false;
            findKeyDelegate.onFindKeyFail("");
        } else if (validateOnlineTopupFlag) {
            validateOnlineTopupFlag = false;
            validateOnlineTopupDelegate.onvalidateOnlineTopupFail("");
        } else if (submitTopupRequestFlag) {
            submitTopupRequestFlag = false;
            // Failure goes to the mPay listener or the submit delegate depending on the same
            // channel test OnSuccess uses.
            if (paymentChannel.equalsIgnoreCase("MPAY")) {
                _mPay_submitTopupRequest.ON_mPay_Submit_Failler("");
            } else {
                submitTopupRequestDelegate.onsubmitTopupRequestFail("");
            }
        } else if (epayRequest) {
            epayRequest = false;
            submitTopupRequestDelegate.onsubmitTopupRequestFail("");
        } else if (responseTopupRequestFlag) {
            responseTopupRequestDelegate.onresponseTopupRequestFail("");
        } else {
            // No step flag is set, yet the failure is still reported to findKeyDelegate.
            findKeyDelegate.onFindKeyFail("");
        }
    }
    public Boolean getViewFlag() {
        return viewFlag;
    }

    public void setViewFlag(Boolean viewFlag) {
        this.viewFlag = viewFlag;
    }

    public Map<String, String> getTopUpParameters() {
        return topUpParameters;
    }

    public void setTopUpParameters(Map<String, String> topUpParameters) {
        this.topUpParameters = topUpParameters;
    }

    public Boolean getGetNolFlag() {
        return getNolFlag;
    }

    public void setGetNolFlag(Boolean getNolFlag) {
        this.getNolFlag = getNolFlag;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the live object that submitWholyProcess writes into and getValidateOnline reads
     * from.
     */
    public JSONObject getMetaObject() {
        return metaObject;
    }

    /**
     * submitWholyProcess writes into whatever object is stored here, so it must not be null.
     */
    public void setMetaObject(JSONObject metaObject) {
        this.metaObject = metaObject;
    }

    public CardKey getCardKey() {
        return cardKey;
    }

    /**
     * Only the key's null check matters to validation; request ids come from the id fields.
     */
    public void setCardKey(CardKey cardKey) {
        this.cardKey = cardKey;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Boolean getOptionFlag() {
        return optionFlag;
    }

    public void setOptionFlag(Boolean optionFlag) {
        this.optionFlag = optionFlag;
    }

    public Boolean getValidateOnlineTopupFlag() {
        return validateOnlineTopupFlag;
    }

    /**
     * The step flags decide which branch of OnSuccess or OnFailure gets the next reply, so setting
     * them changes routing.
     */
    public void setValidateOnlineTopupFlag(Boolean validateOnlineTopupFlag) {
        this.validateOnlineTopupFlag = validateOnlineTopupFlag;
    }

    public Boolean getSubmitTopupRequestFlag() {
        return submitTopupRequestFlag;
    }

    public void setSubmitTopupRequestFlag(Boolean submitTopupRequestFlag) {
        this.submitTopupRequestFlag = submitTopupRequestFlag;
    }

    public Boolean getResponseTopupRequestFlag() {
        return responseTopupRequestFlag;
    }

    public void setResponseTopupRequestFlag(Boolean responseTopupRequestFlag) {
        this.responseTopupRequestFlag = responseTopupRequestFlag;
    }

    public Boolean getSubmitWholyProcessFlag() {
        return submitWholyProcessFlag;
    }

    public void setSubmitWholyProcessFlag(Boolean submitWholyProcessFlag) {
        this.submitWholyProcessFlag = submitWholyProcessFlag;
    }

    public Boolean getValid() {
        return valid;
    }

    /**
     * getValidateOnline reads this value when the validation branch calls it.
     */
    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public ArrayList<String> getTopUpAmountOptionsList() {
        return topUpAmountOptionsList;
    }

    public void setTopUpAmountOptionsList(ArrayList<String> topUpAmountOptionsList) {
        this.topUpAmountOptionsList = topUpAmountOptionsList;
    }

    public submitWholyProcessDelegate getSubmitWholyProcessDelegate() {
        return submitWholyProcessDelegate;
    }

    public void setSubmitWholyProcessDelegate(submitWholyProcessDelegate submitWholyProcessDelegate) {
        this.submitWholyProcessDelegate = submitWholyProcessDelegate;
    }

    public com.cysaria.rtadubai.backend.Model.TopUpNolModel.findKeyDelegate getFindKeyDelegate() {
        return findKeyDelegate;
    }

    public void setFindKeyDelegate(com.cysaria.rtadubai.backend.Model.TopUpNolModel.findKeyDelegate findKeyDelegate) {
        this.findKeyDelegate = findKeyDelegate;
    }

    public com.cysaria.rtadubai.backend.Model.TopUpNolModel.getTopUpAmountOptionsDelegate getGetTopUpAmountOptionsDelegate() {
        return getTopUpAmountOptionsDelegate;
    }

    public void setGetTopUpAmountOptionsDelegate(com.cysaria.rtadubai.backend.Model.TopUpNolModel.getTopUpAmountOptionsDelegate getTopUpAmountOptionsDelegate) {
        this.getTopUpAmountOptionsDelegate = getTopUpAmountOptionsDelegate;
    }

    public com.cysaria.rtadubai.backend.Model.TopUpNolModel.validateOnlineTopupDelegate getValidateOnlineTopupDelegate() {
        return validateOnlineTopupDelegate;
    }

    public void setValidateOnlineTopupDelegate(com.cysaria.rtadubai.backend.Model.TopUpNolModel.validateOnlineTopupDelegate validateOnlineTopupDelegate) {
        this.validateOnlineTopupDelegate = validateOnlineTopupDelegate;
    }

    public com.cysaria.rtadubai.backend.Model.TopUpNolModel.submitTopupRequestDelegate getSubmitTopupRequestDelegate() {
        return submitTopupRequestDelegate;
    }

    public void setSubmitTopupRequestDelegate(com.cysaria.rtadubai.backend.Model.TopUpNolModel.submitTopupRequestDelegate submitTopupRequestDelegate) {
        this.submitTopupRequestDelegate = submitTopupRequestDelegate;
    }

    public com.cysaria.rtadubai.backend.Model.TopUpNolModel.responseTopupRequestDelegate getResponseTopupRequestDelegate() {
        return responseTopupRequestDelegate;
    }

    public void setResponseTopupRequestDelegate(com.cysaria.rtadubai.backend.Model.TopUpNolModel.responseTopupRequestDelegate responseTopupRequestDelegate) {
        this.responseTopupRequestDelegate = responseTopupRequestDelegate;
    }

    /**
     * Also receives the validation failure that validateOnlineTopup raises when no card key is
     * stored.
     */
    public interface getTopUpAmountOptionsDelegate {
        void ongetTopUpAmountOptionsSuccess();

        void ongetTopUpAmountOptionsFail(String error);
    }

    /**
     * A valid result continues straight to the submit step, so only the failure callback is called
     * here.
     */
    public interface validateOnlineTopupDelegate {
        void onvalidateOnlineTopupSuccess();

        void onvalidateOnlineTopupFail(String error);
    }

    public interface submitWholyProcessDelegate {
        void onsubmitWholyProcessSuccess();

        void onsubmitWholyProcessFail(String error);
    }

    /**
     * On the ePay path the next result goes to NolPayDelegate.Pay; this delegate gets failures.
     */
    public interface submitTopupRequestDelegate {
        void onsubmitTopupRequestSuccess();

        void onsubmitTopupRequestFail(String error);
    }

    public interface responseTopupRequestDelegate {
        void onresponseTopupRequestSuccess();

        void onresponseTopupRequestFail(String error);
    }

    /**
     * A successful lookup continues into the amount options, whose result is reported through
     * getTopUpAmountOptionsDelegate.
     */
    public interface findKeyDelegate {
        void onFindKeySuccess();

        void onFindKeyFail(String error);
    }

    /**
     * S and the result getters after it return null until the response step succeeds.
     */
    public String getS() {
        return S;
    }

    public void setS(String s) {
        S = s;
    }

    public String getActiveNote() {
        return activeNote;
    }

    public void setActiveNote(String activeNote) {
        this.activeNote = activeNote;
    }

    public String getConfirmationNote() {
        return confirmationNote;
    }

    public void setConfirmationNote(String confirmationNote) {
        this.confirmationNote = confirmationNote;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getNs2() {
        return ns2;
    }

    public void setNs2(String ns2) {
        this.ns2 = ns2;
    }

    public String getNs3() {
        return ns3;
    }

    public void setNs3(String ns3) {
        this.ns3 = ns3;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * Holds the tag id given to submitWholyProcess until the response step replaces it.
     */
    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public String getPreviousBalance() {
        return previousBalance;
    }

    public void setPreviousBalance(String previousBalance) {
        this.previousBalance = previousBalance;
    }

    public String getTopupAmount() {
        return topupAmount;
    }

    public void setTopupAmount(String topupAmount) {
        this.topupAmount = topupAmount;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    /**
     * Must be set before an MPAY submit, since GetmPayData and the MPAY failure path call this
     * listener directly.
     */
    public void set_mPay_submitTopupRequest(mPay_submitTopupRequest _mPay) {
        _mPay_submitTopupRequest = _mPay;
    }

}
