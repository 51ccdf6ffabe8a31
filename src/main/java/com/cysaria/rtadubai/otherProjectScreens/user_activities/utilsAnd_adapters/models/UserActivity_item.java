/*
 * Turns a JSON response string into a list of user activity rows for display, and holds each row's
 * fields as strings. Parse searches the serialized JSON for a ticket-history or top-up-history
 * response and hands each listResult record to the matching per-item parser. Any other response is
 * read inline from a top-level resultSet array or single object. Each path maps the raw status to
 * a label chosen by RTA.lang and fills ServiceName through GetServiceName, which reads the shared
 * UserActivity.All_service_items list and the stored locale. Parse does not propagate exceptions:
 * failures are printed and produce partly filled items or an empty list.
 */
package com.cysaria.rtadubai.otherProjectScreens.user_activities.utilsAnd_adapters.models;

import android.util.Log;

import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.FilterType;
import com.cysaria.rtadubai.otherProjectScreens.user_activities.UserActivity;
import com.cysaria.rtadubai.projectUtils.rtaServicesUtils.RTA_services;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserActivity_item {
    /**
     * Values are kept as the strings read from JSON, except status, which the parsers rewrite to a
     * display label, and amount for ticket history.
     */
    String service_id, sptrn, status, db_job_chk_counter , activity_type, modified, amount,ServiceName;
    /**
     * Only parse_TicketHistoryAppResponseJsonObj sets duration and zone; items built on the other
     * paths leave them null.
     */
    private String duration,zone;
    FilterType filterType;
    boolean isQuery ;
    /**
     * These defaults show through when a parser stops partway. For example, if a ticket record
     * lacks createdOn, modified stays "not found", and every field read after it keeps its default
     * too.
     */
    public UserActivity_item() {
        service_id = "0";
        sptrn = "0";
        status = "1";
        db_job_chk_counter = "0";
        activity_type = "0";
        modified = "not found";
        amount = "not found";

    }


    /**
     * Reads one ticket-history record in a fixed order. A missing key makes getString throw; the
     * catch prints it, and the item is still returned with the fields read so far. paymentId fills
     * both sptrn and service_id.
     */
    public static  UserActivity_item parse_TicketHistoryAppResponseJsonObj( JSONObject tempJson ) {
        UserActivity_item temp = new UserActivity_item();
        try {
            temp.setActivity_type (tempJson.getString("plateType"));

            temp.setModified ( tempJson.getString("createdOn"));
            temp.setSptrn (tempJson.getString("paymentId"));
            temp.setService_id (tempJson.getString("paymentId"));
            temp.setDuration(tempJson.getString("duration"));
            temp.setZone(tempJson.getString("zoneNo"));
            temp.setQuery (false);
            temp.setFilterType(FilterType.NAME);
            if(tempJson.getString("tariffAmt") != null) {
                try {
                    // Integer division by 100 turns "1250" into "12" and "99" into "0". A value
                    // that is not an int, such as "12.50", sets the amount to "0" without stopping
                    // the rest of the parse.
                    int  amount = Integer.parseInt(tempJson.getString("tariffAmt"));
                    temp.setAmount(amount / 100 + "");
                }catch(Exception e){
                    temp.setAmount("0");
                    e.printStackTrace();
                }
            }
            // GetServiceName matches "ticket_history" before any ID lookup, so this name depends
            // only on the locale and never on the service list.
            temp.setServiceName (GetServiceName("ticket_history"));
            // A case-insensitive "failure" gives the failed label, "complete" gives the paid
            // label, and any other value gives the in-progress label; RTA.lang 0 selects the
            // English labels.
            if(tempJson.getString("status").equalsIgnoreCase("failure")) {
                if (RTA.lang==0)
                    temp.setStatus("Failed");
                else
                    temp.setStatus("فشل");
            }
            else if(tempJson.getString("status").equalsIgnoreCase("complete")){
                if (RTA.lang==0)
                    temp.setStatus("Paid");
                else
                    temp.setStatus("دفع");
            }
            else {
                if (RTA.lang==0)
                    temp.setStatus("in progress");
                else
                    temp.setStatus("في تَقَدم");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return temp;
    }

    /**
     * Same pattern for top-up records, but status is read right after the date, and topupAmount is
     * stored as received with no division. transactionNumber fills both sptrn and service_id.
     */
    public static  UserActivity_item parse_TopupHistoryAppResponseJsonObj( JSONObject tempJson ) {
        UserActivity_item temp = new UserActivity_item();
        try {
            temp.setActivity_type (tempJson.getString("type"));
            temp.setModified ( tempJson.getString("topupDateTime"));

            if(tempJson.getString("status").equalsIgnoreCase("failure")) {
                if (RTA.lang==0)
                    temp.setStatus("Failed");
                else
                    temp.setStatus("فشل");
            }
            else if(tempJson.getString("status").equalsIgnoreCase("complete")){
                if (RTA.lang==0)
                    temp.setStatus("Paid");
                else
                    temp.setStatus("دفع");
            }
            else {
                if (RTA.lang==0)
                    temp.setStatus("in progress");
                else
                    temp.setStatus("في تَقَدم");
            }
            temp.setSptrn (tempJson.getString("transactionNumber"));
            temp.setService_id (tempJson.getString("transactionNumber"));
            temp.setQuery (false);
            temp.setFilterType(FilterType.NAME);
            temp.setAmount (tempJson.getString("topupAmount"));
            temp.setServiceName (GetServiceName("topup_history"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return temp;
    }


    /**
     * Callers get all rows or none. The outer catch returns an empty list when the string is not
     * valid JSON. The inner catch replaces any rows already collected with an empty list.
     */
    public static ArrayList<UserActivity_item> Parse(String responseList){

        try {

            JSONObject object = new JSONObject(responseList) ;
            ArrayList<UserActivity_item> allItems = new ArrayList<>();
            try {
                Log.i("User_activity","Parse_response: "+responseList);
                // The branch is chosen by a substring search of the whole serialized object, so
                // the response name anywhere, even inside a value, selects it. Ticket history is
                // tested before top-up history.
                if (object.toString().contains("getTicketHistoryAppResponse")) {
                    JSONObject res_object = object.getJSONObject("Envelope").getJSONObject("Body")
                                        .getJSONObject("getTicketHistoryAppResponse").getJSONObject("return");

                    // listResult may be an array of records or a single object. Any other value,
                    // such as a string, yields no rows and no error.
                    if (res_object.get("listResult") instanceof JSONArray) {
                        Log.i("User_activity","getTicketHistoryAppResponse JSONArray");
                        JSONArray arr = res_object.getJSONArray("listResult");
                        for (int i = 0;i < arr.length();i++) {
                            JSONObject tempJson = arr.getJSONObject(i);

                            UserActivity_item temp = parse_TicketHistoryAppResponseJsonObj( tempJson );
                            allItems.add(temp);
                        }
                    }
                    else if (res_object.get("listResult") instanceof JSONObject) {
                        Log.i("User_activity","getTicketHistoryAppResponse JSONObject");
                        UserActivity_item temp = parse_TicketHistoryAppResponseJsonObj(  res_object.getJSONObject("listResult") );
                        allItems.add(temp);
                    }
                    else{
                        Log.i("User_activity","getTicketHistoryAppResponse not has");
                    }
                }
                else if (object.toString().contains("getTopupHistoryAppResponse")) {
                    JSONObject res_object = object.getJSONObject("Envelope").getJSONObject("Body")
                            .getJSONObject("getTopupHistoryAppResponse").getJSONObject("return");
                    if (res_object.get("listResult") instanceof JSONArray) {
                        Log.i("User_activity","getTopupHistoryAppResponse JSONArray");
                        JSONArray arr = res_object.getJSONArray("listResult");

                        for (int i = 0;i < arr.length();i++) {
                            JSONObject tempJson = arr.getJSONObject(i);
                            UserActivity_item temp = parse_TopupHistoryAppResponseJsonObj( tempJson );

                            allItems.add(temp);
                        }
                    }
                    else if (res_object.get("listResult") instanceof JSONObject) {
                        Log.i("User_activity","getTopupHistoryAppResponse JSONObject");
                        UserActivity_item temp = parse_TopupHistoryAppResponseJsonObj( res_object.getJSONObject("listResult") ) ;
                        allItems.add(temp);
                    }
                    else{
                        Log.i("User_activity","getTopupHistoryAppResponse not has");
                    }

                }
                else {
                    // Any other response must carry resultSet at the top level. If the key is
                    // missing, get throws and the inner catch returns an empty list.
                    Log.i("User_activity","else");
                    JSONArray arr = null;
                    if (object.get("resultSet") instanceof JSONArray) {
                        arr = object.getJSONArray("resultSet");

                        for (int i = 0;i < arr.length();i++) {
                            UserActivity_item temp = new UserActivity_item();

                            JSONObject tempJson = arr.getJSONObject(i);
                            // These reads have no per-row catch, so one missing key in any row
                            // discards the whole list through the inner catch.
                            temp.setActivity_type (tempJson.getString("activity_type"));
                            temp.setDb_job_chk_counter (tempJson.getString("db_job_chk_counter"));
                            temp.setModified ( tempJson.getString("modified"));
                            // On this path the paid code is "0", not "complete" as in the history
                            // parsers. If the mapping throws, the catch stores the raw status
                            // instead of aborting the row.
                            try {
                                if (tempJson.getString("status").equalsIgnoreCase("failure")) {
                                    if (RTA.lang == 0)
                                        temp.setStatus("Failed");
                                    else
                                        temp.setStatus("فشل");
                                } else if (tempJson.getString("status").equalsIgnoreCase("0")) {
                                    if (RTA.lang == 0)
                                        temp.setStatus("Paid");
                                    else
                                        temp.setStatus("دفع");
                                } else {
                                    if (RTA.lang == 0)
                                        temp.setStatus("in progress");
                                    else
                                        temp.setStatus("في تَقَدم");
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                temp.setStatus(tempJson.getString("status") );
                            }

                            temp.setSptrn (tempJson.getString("sptrn"));
                            Log.i("sptrn","Parse: "+ temp.getSptrn());
                            temp.setService_id (tempJson.getString("service_id"));
                            temp.setQuery (false);
                            temp.setFilterType(FilterType.NAME);
                            temp.setAmount (tempJson.getString("amount"));
                            // service_id is expected to be numeric here; GetServiceName parses it
                            // and looks it up in the loaded service list.
                            temp.setServiceName (GetServiceName( tempJson.getString("service_id"))) ;
                            allItems.add(temp);
                        }
                    }
                    else{
                        // A single resultSet object is read like one array element, except that
                        // amount is read before status.
                        UserActivity_item temp = new UserActivity_item();
                            JSONObject tempJson = object.getJSONObject("resultSet") ;
                            temp.setActivity_type (tempJson.getString("activity_type"));
                            temp.setDb_job_chk_counter (tempJson.getString("db_job_chk_counter"));
                            temp.setModified ( tempJson.getString("modified"));

                            temp.setAmount (  tempJson.getString("amount"));
                            try {
                                if(tempJson.getString("status").equalsIgnoreCase("failure")) {
                                    if (RTA.lang==0)
                                        temp.setStatus("Failed");
                                    else
                                        temp.setStatus("فشل");
                                }

                                else if(tempJson.getString("status").equalsIgnoreCase("0")) {
                                    if (RTA.lang==0)
                                        temp.setStatus("Paid");
                                    else
                                        temp.setStatus("دفع");
                                }else {
                                    if (RTA.lang==0)
                                        temp.setStatus("in progress");
                                    else
                                        temp.setStatus("في تَقَدم");
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                temp.setStatus(tempJson.getString("status") );
                            }


                            temp.setSptrn (tempJson.getString("sptrn"));

                            temp.setService_id (tempJson.getString("service_id"));
                            temp.setQuery (false);
                            temp.setFilterType(FilterType.NAME);
                            temp.setServiceName ( tempJson.getString("service_id") );
                            temp.setServiceName ( GetServiceName( tempJson.getString("service_id")) );


                            allItems.add(temp);
                    }
                }
            }catch (Exception ex){ex.printStackTrace() ; allItems = new ArrayList<>();}

            return allItems;
        }
        catch (Exception ex){
            ex.printStackTrace();;
        }
        return new ArrayList<UserActivity_item>();
    }

    /**
     * The two history keys return fixed labels; any other value is parsed as an int ID and looked
     * up in UserActivity.All_service_items. Locales en, ru and hi get the English name, and every
     * other locale gets the Arabic one. The choice here uses the stored locale, while the status
     * labels use RTA.lang. The history checks sit outside the try, so only the ID lookup is
     * covered by the local catch.
     */
    private static String GetServiceName(String service_id) {
        if ( service_id.equals("ticket_history"))
            return ( (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") ||
                    RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                    RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))? "Pay Parking Fee" : "تاريخ البطاقات");
        else if  ( service_id.equals("topup_history") )
            return ((RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") ||
                    RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                    RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))? "Topup History" : "تاريخ التعبئة") ;
        // A non-numeric ID makes Integer.parseInt throw, and the catch returns "not found". An ID
        // that is absent from the list also ends in "not found".
        try {
            // The else below pairs with this if, not with the for loop, so it runs only when the
            // list is null or empty.
            if (UserActivity.All_service_items != null && UserActivity.All_service_items.size() >0)
            for (int i = 0; i < UserActivity.All_service_items.size(); i++) {
                if (UserActivity.All_service_items.get(i).getServiceID() == Integer.parseInt(service_id)) {
                    return ((RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") ||
                            RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                            RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) ?
                            UserActivity.All_service_items.get(i).getServiceName_EN() :
                            UserActivity.All_service_items.get(i).getServiceName_AR());
                }
            }
            else {
                // service list not loaded yet: fetch it, then search again
                    RTA_services.GetAllServices();
                // Keeps the second search from failing if the list is still null at this point; an
                // empty list then falls through to "not found".
                if (UserActivity.All_service_items ==null)
                    UserActivity.All_service_items = new ArrayList<>();

                for (int i=0 ;i < UserActivity.All_service_items.size() ; i ++ ){
                    if (UserActivity.All_service_items.get(i).getServiceID() == Integer.parseInt(service_id)){
                        return ((RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") ||
                                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))?
                                UserActivity.All_service_items.get(i).getServiceName_EN() :
                                UserActivity.All_service_items.get(i).getServiceName_AR() );
                    }
                }

            }
            return "not found";
        }catch (Exception ex) {
            ex.printStackTrace();
            return "not found";
        }
    }

    public FilterType getFilterType() {
        return filterType;
    }

    /**
     * Every parser in this class sets NAME.
     */
    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    public boolean isQuery() {
        return isQuery;
    }

    /**
     * Every parser in this class sets false; nothing here sets true.
     */
    public void setQuery(boolean query) {
        isQuery = query;
    }

    public String getServiceName() {
        return ServiceName;
    }

    /**
     * Set from GetServiceName, so it may hold "not found" when the ID is unknown or non-numeric.
     */
    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }



    public String getService_id() {
        return service_id;
    }

    /**
     * Holds the numeric service ID only for resultSet rows; history rows store paymentId or
     * transactionNumber here.
     */
    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getSptrn() {
        return sptrn;
    }

    /**
     * Holds paymentId, transactionNumber or sptrn depending on the path, or "0" if parsing stopped
     * before it.
     */
    public void setSptrn(String sptrn) {
        this.sptrn = sptrn;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Holds a display label after parsing, the raw status if the mapping threw, or the default "1"
     * if parsing stopped first.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getDb_job_chk_counter() {
        return db_job_chk_counter;
    }

    /**
     * Only the resultSet path sets this; history items keep "0".
     */
    public void setDb_job_chk_counter(String db_job_chk_counter) {
        this.db_job_chk_counter = db_job_chk_counter;
    }

    public String getActivity_type() {
        return activity_type;
    }

    /**
     * Holds plateType for tickets, type for top-ups and activity_type for resultSet rows.
     */
    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getModified() {
        return modified;
    }

    /**
     * The date string is stored without reformatting, taken from createdOn, topupDateTime or
     * modified.
     */
    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * For ticket history this holds whole units after dividing tariffAmt by 100; the other paths
     * store the amount as received.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Filled from the ticket record's duration key.
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getZone() {
        return zone;
    }

    /**
     * Filled from the ticket record's zoneNo key.
     */
    public void setZone(String zone) {
        this.zone = zone;
    }
}
