/*
 * Parses a card general history JSON reply into either a business fault or a balance plus a list
 * of transactions. The constructor first tries the fault path, filling message and violationCode
 * and setting failFlag. Any exception there, including a missing Fault key, falls through to the
 * success path, which reads currentBalance and turns each historyItems entry into a
 * Transaction_item with a reformatted date. nol_tag_id is never set by parsing and is only filled
 * through its setter.
 */
package com.cysaria.rtadubai.backend.Entity.Nol_history;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCardGeneralHistory_Entity {
    String message;
    String violationCode;
    Boolean failFlag;
    /**
     * Stays null when the reply is a fault, or when the success parsing throws before the list is
     * assigned.
     */
    public ArrayList<Transaction_item> my_transactions;
    public String nol_tag_id ;
    String currentBalance  ;



    /**
     * Throws JSONException only when the text itself is not a JSON object; every later parsing
     * error is caught inside.
     */
    public GetCardGeneralHistory_Entity(String getCardGeneralHistoryResponse) throws JSONException {
         // Starts false, so a success reply, or one that fails both paths, reports no fault.
         failFlag = false;
        JSONObject object = new JSONObject(getCardGeneralHistoryResponse);

        // in case of failure true
        try {
            JSONObject fault = object.getJSONObject("Fault");
            JSONObject detail = fault.getJSONObject("detail");
            JSONObject standardFaultException = detail.getJSONObject("StandardFaultException");
            JSONObject businessViolations = standardFaultException.getJSONObject("businessViolations");
            // violations is read as a single object; if it is missing or is not an object,
            // getJSONObject throws and control moves to the success branch.
            JSONObject error = businessViolations.getJSONObject("violations");


            message = error.getString("message");
            violationCode = error.getString("violationCode");
            // Set last, so failFlag becomes true only when both message and violationCode were
            // read.
            failFlag = true;
        } catch (Exception e) {


            // in case of success
            try {

                JSONObject historyResponse = object.getJSONObject("cardGeneralHistory");
                 // The balance is kept as the raw string and assigned before the items are parsed,
                 // so it survives even when a later item fails.
                 currentBalance = historyResponse.getString("currentBalance");

                JSONArray  historyItem  = historyResponse.getJSONArray("historyItems");
                System.out.println("tag , the history items is "+historyItem.toString());

                    // The list is filled locally and assigned to my_transactions only after every
                    // item has parsed, so one bad item leaves my_transactions null rather than
                    // partly filled.
                    ArrayList<Transaction_item> transactions_list= new ArrayList<>();
                    for (int i = 0; i <historyItem.length(); i++) {
                        JSONObject transaction=historyItem.getJSONObject(i);
                        String temp_amount = transaction.getString("amount");
                        String temp_date = transaction.getString("datetime");


                        // The regex /+ splits on runs of slashes and keeps only the first piece,
                        // so a timestamp followed by /anything yields just the timestamp, and text
                        // with no slash is kept whole.
                        String wanted=temp_date.split("/+")[0];
                        System.out.println("format , "+wanted.toString());
                        SimpleDateFormat simpleDateFormat;
                        Calendar extractedDate;
                        // The pattern uses HH (0 to 23) because the server time carries no AM/PM
                        // marker.
                        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
                                Locale.US);
                        // Both formats use the device default time zone, so the clock reading
                        // carries over unchanged from input to output.
                        extractedDate = Calendar.getInstance();
                        // parse throws ParseException when the text does not start with the
                        // yyyy-MM-dd'T'HH:mm:ss pattern, and the outer catch then drops the whole
                        // list.
                        extractedDate.setTime((simpleDateFormat.parse(wanted)));


                        System.out.println("format , "+extractedDate.getTimeInMillis());

                        // The output puts the day first and uses 12-hour hh with an AM/PM marker,
                        // so a parsed 14:30:00 is shown as 02:30 PM.
                        SimpleDateFormat format2=new SimpleDateFormat("dd/MM/yyyy hh:mm a",Locale.US );

                        String finalDate=format2.format(extractedDate.getTime());

                        System.out.println("format  , the object is "+finalDate);



                        // A missing description, xsi or type key throws JSONException here, which
                        // also discards the whole list.
                        String   temp_detail = transaction.getString("description");
                        String   tempTra_Xsi = transaction.getString("xsi");
                        String   tempTra_Type = transaction.getString("type");
                        Transaction_item cardHistoryItem = new Transaction_item(temp_amount,temp_detail,finalDate,tempTra_Type,tempTra_Xsi);
                        System.out.println("tag , the item is "+cardHistoryItem.toString());
                        transactions_list.add(cardHistoryItem);

                    }

                this.my_transactions= transactions_list;

                System.out.println("tag , the tranactions size "+transactions_list.size());
                System.out.println("tag , the tranactions "+transactions_list.toString());

            } catch (Exception e1) {
                System.out.println("tag , exceptionnnnnnnnnn");

            }
        }


    }

    /**
     * Leaves every field null, including failFlag, so getFailFlag returns null on an object built
     * this way.
     */
    public GetCardGeneralHistory_Entity() {
    }

    public String getNol_tag_id() {
        return nol_tag_id;
    }

    public void setNol_tag_id(String nol_tag_id) {
        this.nol_tag_id = nol_tag_id;
    }

    @Override
    public String toString() {
        return "GetCardGeneralHistory_Entity{"
                + "message='" + message + '\''
                + ", violationCode='" + violationCode + '\''
                + ", failFlag=" + failFlag
                + ", my_transactions=" + my_transactions
                + ", nol_tag_id='" + nol_tag_id + '\''
                + ", currentBalance='" + currentBalance + '\''
                + '}';
    }

    /**
     * Returns the stored list itself, so changes made by the caller show in this object.
     */
    public ArrayList<Transaction_item> getMy_transactions() {
        return my_transactions;
    }

    public void setMy_transactions(ArrayList<Transaction_item> my_transactions) {
        this.my_transactions = my_transactions;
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


    public String getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }
}
