/*
 * Fetches three parking-plate lookup lists (sources, types and codes) from adapter procedures
 * through one WLCallProcedure, parses the JSON replies and reports them to a
 * Parking_lookups_Delegate. Each Get method configures the shared WLCallProcedure and raises one
 * kind flag. OnSuccess reads the reply from MyInvokeListener.successResponse and uses those flags
 * to pick the parser and the delegate callback. initViews instead runs a chain of three requests,
 * sources then types then codes, keeps the first two lists in fields and hands all three to
 * OninitSucccess at the end. The flags describe only the most recent request, so a reply is parsed
 * as whichever kind was requested last.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingPlateCode;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingPlateSource;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingPlateType;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parking_Lookups_model implements ConnectionDelegate {
    private Context context;
    private WLCallProcedure wlCallProcedure ;
    /**
     * Each Get method and initViews leaves exactly one of the three kind flags true, and OnSuccess
     * clears the one it handles before parsing.
     */
    private boolean  flag_plateSource =false;
    private boolean flag_plateType = false;
    private boolean flag_plateCode =false;
    /**
     * Routes replies to the chain branch of OnSuccess instead of the per-kind delegate callbacks;
     * the standalone Get methods neither set nor clear it.
     */
    private boolean flag_initViews = false;
    private Parking_lookups_Delegate _Parking_lookups_delegate;
    /**
     * Filled only by the init chain, because the standalone source fetch parses into a local list.
     * It is read together with plateTypes when the chain's final code reply arrives.
     */
    private ArrayList<ParkingPlateSource> plateSources;
    private ArrayList<ParkingPlateType> plateTypes;

    public void set_Parking_lookups_delegate(Parking_lookups_Delegate _Parking_lookups_delegate) {
        this._Parking_lookups_delegate = _Parking_lookups_delegate;
    }

    /**
     * Registers this object as the connection delegate of its own WLCallProcedure, so all three
     * lookups share one procedure caller and one pair of result callbacks.
     */
    public Parking_Lookups_model(Context context) {


        this.context = context;
        flag_plateSource =false;
        flag_plateType = false;
        flag_plateCode =false;
        flag_initViews = false;
        wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(this);
    }

    /**
     * Sends no parameters. Outside the init chain the reply is parsed by ParseSourceResponse and
     * delivered through On_Lookup_fetching_SUCCESS_source, or through failure code 1 when parsing
     * gives null.
     */
    public void GetPlateSouce(){

        String adaptername = "parking_VehicleParkingAdapter";
        String procedurename = "getPlateSource";
        Object[] inputparams = {}; // no Params
        System.out.println("ClickPark , PLate : GetSources");

        wlCallProcedure.setAdapterName(adaptername);
        wlCallProcedure.setProcedureName(procedurename);
        wlCallProcedure.setInputParams(inputparams);
        // The flags are set before callProcedure so they already describe this request whenever
        // its reply is handled.
        flag_plateSource =true;
        flag_plateType = false;
        flag_plateCode =false;
        wlCallProcedure.callProcedure(); // call procedure

    }

    /**
     * The single parameter is the plate source id. Outside the chain the reply goes to
     * On_Lookup_fetching_SUCCESS_type, or to failure code 2 when parsing gives null.
     */
    public void GetPLateType(String plateSource){

        String adaptername = "parking_VehicleParkingAdapter";
        String procedurename = "getPlateType";
        System.out.println("ClickPark , PLate : Get Types :"+plateSource);
        Object[] inputparams = {plateSource};

        wlCallProcedure.setAdapterName(adaptername);
        wlCallProcedure.setProcedureName(procedurename);
        wlCallProcedure.setInputParams(inputparams);
        flag_plateSource =false;
        flag_plateType = true;
        flag_plateCode =false;
        wlCallProcedure.callProcedure(); // call procedure

    }

    /**
     * Parameters are sent source first, then type, the reverse of this method's argument order:
     * GetPLateCode("1", "2") sends {"2", "1"}. Outside the chain the reply goes to
     * On_Lookup_fetching_SUCCESS_code or failure code 3.
     */
    public void GetPLateCode(String plateType ,String PlateSource){

        String adaptername = "parking_VehicleParkingAdapter";
        String procedurename = "getPlateCode";
        System.out.println("ClickPark , PLate : Get Code param = ["+PlateSource+","+plateType+"]");
        Object[] inputparams = {PlateSource,plateType};

        wlCallProcedure.setAdapterName(adaptername);
        wlCallProcedure.setProcedureName(procedurename);
        wlCallProcedure.setInputParams(inputparams);
        flag_plateSource =false;
        flag_plateType = false;
        flag_plateCode =true;
        wlCallProcedure.callProcedure(); // call procedure


    }
    /**
     * Sends the same request as GetPlateSouce, but flag_initViews is raised first, so the reply
     * starts the chain in OnSuccess instead of reaching On_Lookup_fetching_SUCCESS_source.
     */
    public void initViews(){
        flag_initViews = true;
        System.out.println("ClickPark , PLate : init views");

        String adaptername = "parking_VehicleParkingAdapter";
        String procedurename = "getPlateSource";
        Object[] inputparams = {}; // no Params


        wlCallProcedure.setAdapterName(adaptername);
        wlCallProcedure.setProcedureName(procedurename);
        wlCallProcedure.setInputParams(inputparams);
        flag_plateSource =true;
        flag_plateType = false;
        flag_plateCode =false;
        wlCallProcedure.callProcedure(); // call procedure

    }

    @Override
    public void OnSuccess() throws JSONException, IOException {
        // The reply text comes from a static field of MyInvokeListener rather than a parameter, so
        // this reads whatever was stored there last.
        String response = MyInvokeListener.successResponse ;
        // Only replies containing "secure" go through CleanRes.cleanRespone; all others are parsed
        // unchanged.
        if (response.contains("secure")){
           response = CleanRes.cleanRespone(response);
        }
        System.out.println("ClickPark , Lookups Success Response : "+response);



        // Failure codes: 1, 2 and 3 when a standalone source, type or code fetch parses to null; 4
        // for any null step of the init chain; and 0 from OnFailure. The message passed is always
        // empty.
        if (!flag_initViews) {
            if (flag_plateCode) {
                flag_plateCode = false;
                // The flag is cleared before parsing, so a repeated reply for the same request
                // would find all three flags false and produce no callback.
                ArrayList<ParkingPlateCode> plateCodes  =ParseCodeResponse(response);
                if (plateCodes != null){
                    _Parking_lookups_delegate.On_Lookup_fetching_SUCCESS_code(plateCodes);
                }else
                _Parking_lookups_delegate.On_Lookup_fetching_Failler(3 ,"");

            } else if (flag_plateSource) {
                flag_plateSource = false;
                ArrayList<ParkingPlateSource> plateSources =  ParseSourceResponse(response);
                if (plateSources != null){
                    _Parking_lookups_delegate.On_Lookup_fetching_SUCCESS_source(plateSources);
                }else
                    _Parking_lookups_delegate.On_Lookup_fetching_Failler(1 ,"");

            }else if (flag_plateType){
                flag_plateType = false;
                ArrayList<ParkingPlateType> plateTypes  =ParseTypeResponse(response);
                if (plateTypes != null){
                    _Parking_lookups_delegate.On_Lookup_fetching_SUCCESS_type(plateTypes);
                }else
                    _Parking_lookups_delegate.On_Lookup_fetching_Failler(2 ,"");
            }

        }else {
            // init chain: sources -> types -> codes
            // flag_initViews is cleared on every chain response and set again only while
            // the chain continues to its next step.
            flag_initViews = false;
            if (flag_plateCode) {
                flag_plateCode = false;
                ArrayList<ParkingPlateCode> plateCodes  =ParseCodeResponse(response);
                if (plateCodes != null){
                    // plateSources and plateTypes here are the fields filled by the two earlier
                    // chain steps, not lists from this reply.
                    _Parking_lookups_delegate.OninitSucccess(plateSources , plateTypes ,plateCodes );
                }else
                    _Parking_lookups_delegate.On_Lookup_fetching_Failler(4 ,"");
            } else if (flag_plateSource) {
                flag_plateSource = false;
                plateSources =  ParseSourceResponse(response);
                if (plateSources != null){
                    flag_initViews = true;
                    // The type request always uses source "2" rather than a value taken from the
                    // parsed sources.
                    GetPLateType("2");
                }else
                    _Parking_lookups_delegate.On_Lookup_fetching_Failler(4 ,"");

            }else if (flag_plateType){
                flag_plateType = false;
                plateTypes  =ParseTypeResponse(response);
                if (plateTypes != null){
                    flag_initViews = true;
                    // Sends source "2" and type "1" because of GetPLateCode's reversed parameter
                    // order. flag_initViews was raised just before, so the code reply reaches
                    // OninitSucccess.
                    GetPLateCode("1" ,"2") ;

                }else
                    _Parking_lookups_delegate.On_Lookup_fetching_Failler(4 ,"");
            }

        }




    }

    @Override
    public void OnFailure(String error) {
        System.out.println("ClickPark , Lookups failure error :  "+error);
        // The lookup kind flags are not reset here, so the pending lookup kind stays set until the
        // next Get call or initViews replaces it.
        flag_initViews = false;
        // Code 0 covers a failed call of any kind, including any step of the init chain, so the
        // delegate cannot tell from the code which lookup failed.
        _Parking_lookups_delegate.On_Lookup_fetching_Failler(0 ,"");
    }


    /**
     * Returns null when the JSON path is missing or listResult is empty (an object with no keys
     * too) or neither an array nor an object; a single object is treated as a one-element list. A
     * malformed element is skipped, so the list may be shorter than listResult, or even empty,
     * which callers treat as success.
     */
    public ArrayList<ParkingPlateCode> ParseCodeResponse(String responseStr) {

        try {
            ArrayList<ParkingPlateCode> list = new ArrayList<>();
            // A missing level anywhere in Envelope, Body, getPlateColorWSResponse or return
            // throws, and the outer catch returns null.
            JSONObject return_obj = new JSONObject(responseStr).getJSONObject("Envelope")
                    .getJSONObject("Body").getJSONObject("getPlateColorWSResponse")
                    .getJSONObject("return");
            JSONArray listResult = return_obj.optJSONArray("listResult");
            JSONObject single = return_obj.optJSONObject("listResult");
            // optJSONArray and optJSONObject each return null when the value has the other type,
            // so at most one of them is non-null. A non-empty object is wrapped so the loop below
            // handles both shapes.
            if (listResult == null && single != null && single.length() > 0){
                listResult = new JSONArray().put(single);
            }
            if (listResult == null || listResult.length() ==0){
                return null;
            }

            for (int i = 0; i < listResult.length(); i++) {
                try {

                    JSONObject tempJSON  = listResult.getJSONObject(i) ;
                    ParkingPlateCode temp = new ParkingPlateCode();
                    // plateColorPK supplies plateColor, plateType and plateSource. A missing key
                    // here or in the outer object throws and drops only this element.
                    JSONObject innerObject = tempJSON.getJSONObject("plateColorPK") ;


                    temp.setType(tempJSON.getString("type"));
                    temp.setDescEng(tempJSON.getString("descEng"));
                    temp.setDescNat(tempJSON.getString("descNat"));
                    temp.setIsRequireSmartApp(tempJSON.getString("isRequireSmartApp"));
                    temp.setPlateColor(innerObject.getString("plateColor"));
                    temp.setShortDescNat(tempJSON.getString("shortDescNat"));
                    temp.setShortDescEng(tempJSON.getString("shortDescEng"));
                    temp.setPlateType(innerObject.getString("plateType"));
                    temp.setPlateSource(innerObject.getString("plateSource"));


                    list.add(temp);
                }catch (Exception ex){
                    ex.printStackTrace();

                }
            }
            return list;
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;

    }

    private ArrayList<ParkingPlateSource> ParseSourceResponse(String responseStr) {


        try {
            ArrayList<ParkingPlateSource> plateSourcelist = new ArrayList<>();

            // Replies are read under getPlateSourceWSResponse. A missing level throws and is
            // turned into null by the outer catch.
            JSONObject return_obj =  new JSONObject(responseStr).getJSONObject("Envelope")
                    .getJSONObject("Body").getJSONObject("getPlateSourceWSResponse")
                    .getJSONObject("return");
            // listResult is an array for several entries, a single object for one
            if (return_obj.has("listResult") &&  return_obj.get("listResult") instanceof org.json.JSONArray){
                JSONArray listResult  = return_obj.getJSONArray("listResult");

                // getJSONArray throws rather than returning null, so in practice only an empty
                // array reaches the null result here.
                if (listResult == null || listResult.length() ==0){
                    plateSourcelist = null;
                }else {
                    // Malformed elements are skipped. An array in which every element fails still
                    // returns an empty, non-null list, which OnSuccess treats as success.
                    for (int i = 0; i < listResult.length(); i++) {
                        try {
                            JSONObject tempJSON = listResult.getJSONObject(i);
                            ParkingPlateSource temp = new ParkingPlateSource();

                            temp.setSource_id(tempJSON.getString("id"));
                            temp.setDescEng(tempJSON.getString("descEng"));
                            temp.setDescNat(tempJSON.getString("descNat"));
                            temp.setShortDescNat(tempJSON.getString("shortDescNat"));
                            temp.setShortDescEng(tempJSON.getString("shortDescEng"));
                            plateSourcelist.add(temp);
                        } catch (Exception ex) {
                            System.out.println("ClickPark , get PlateCodes element Exception .");
                            ex.printStackTrace();

                        }
                    }
                }



            }else if (return_obj.has("listResult") &&  return_obj.get("listResult") instanceof org.json.JSONObject){
                JSONObject listResult  = return_obj.getJSONObject("listResult");

                // An object with no keys gives null, while a single object missing any field gives
                // an empty list instead.
                if (listResult == null || listResult.length() ==0){
                    plateSourcelist = null;
                }else {
                    try {
                        ParkingPlateSource temp = new ParkingPlateSource();

                        temp.setSource_id(listResult.getString("id"));
                        temp.setDescEng(listResult.getString("descEng"));
                        temp.setDescNat(listResult.getString("descNat"));
                        temp.setShortDescNat(listResult.getString("shortDescNat"));
                        temp.setShortDescEng(listResult.getString("shortDescEng"));
                        plateSourcelist.add(temp);
                    } catch (Exception ex) {
                        System.out.println("ClickPark , get PlateCodes element Exception .");
                        ex.printStackTrace();

                    }
                }
            }else {
                // Reached when listResult is absent, JSON null, or a string, number or boolean.
                plateSourcelist = null;
            }

            return plateSourcelist;
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }
    /**
     * Follows the same shapes and null rules as ParseSourceResponse, read under
     * getPlateTypeWSResponse. Each element's nested plateTypePK object supplies the type and
     * source ids.
     */
    public ArrayList<ParkingPlateType> ParseTypeResponse(String responseStr) {


        try {
            ArrayList<ParkingPlateType> plateTypelist = new ArrayList<>();

            JSONObject return_obj =  new JSONObject(responseStr).getJSONObject("Envelope")
                    .getJSONObject("Body").getJSONObject("getPlateTypeWSResponse")
                    .getJSONObject("return");
            if (return_obj.has("listResult") &&  return_obj.get("listResult") instanceof org.json.JSONArray){
                JSONArray listResult  = return_obj.getJSONArray("listResult");

                if (listResult == null || listResult.length() ==0){
                    plateTypelist = null;
                }else {
                    for (int i = 0; i < listResult.length(); i++) {
                        try {
                            JSONObject tempJSON = listResult.getJSONObject(i);
                            ParkingPlateType temp = new ParkingPlateType();

                            // A missing plateTypePK drops the element just as any other missing
                            // field does.
                            JSONObject  plateTypePK = tempJSON.getJSONObject("plateTypePK") ;

                            temp.setPlateType_id(plateTypePK.getString("plateType"));
                            temp.setPlateSource_id(plateTypePK.getString("plateSource"));
                            temp.setShortDescEng(tempJSON.getString("shortDescEng"));
                            temp.setShortDescNat(tempJSON.getString("shortDescNat"));
                            temp.setDescEng(tempJSON.getString("descEng"));
                            temp.setDescNat(tempJSON.getString("descNat"));
                            temp.setIsRequireSmartApp(tempJSON.getString("isRequireSmartApp"));

                            plateTypelist.add(temp);
                        } catch (Exception ex) {
                            System.out.println("ClickPark , get PlateCodes element Exception .");
                            ex.printStackTrace();

                        }
                    }
                }



            }else if (return_obj.has("listResult") &&  return_obj.get("listResult") instanceof org.json.JSONObject){
                // A one-entry list arrives as a bare object and yields a one-element list when all
                // its fields are present.
                JSONObject listResult  = return_obj.getJSONObject("listResult");

                if (listResult == null || listResult.length() ==0){
                    plateTypelist = null;
                }else {
                    try {
                        ParkingPlateType temp = new ParkingPlateType();
                        JSONObject  plateTypePK = listResult.getJSONObject("plateTypePK") ;

                        temp.setPlateType_id(plateTypePK.getString("plateType"));
                        temp.setPlateSource_id(plateTypePK.getString("plateSource"));
                        temp.setShortDescEng(listResult.getString("shortDescEng"));
                        temp.setShortDescNat(listResult.getString("shortDescNat"));
                        temp.setDescEng(listResult.getString("descEng"));
                        temp.setDescNat(listResult.getString("descNat"));
                        temp.setIsRequireSmartApp(listResult.getString("isRequireSmartApp"));

                        plateTypelist.add(temp);
                    } catch (Exception ex) {
                        System.out.println("ClickPark , get PlateCodes element Exception .");
                        ex.printStackTrace();

                    }
                }
            }else {
                plateTypelist = null;
            }

            return plateTypelist;
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * OnSuccess and OnFailure call these methods with no null check, so an implementation must be
     * set through set_Parking_lookups_delegate before any request is sent.
     */
    public interface Parking_lookups_Delegate {
         void On_Lookup_fetching_SUCCESS_code(ArrayList<ParkingPlateCode> plateCodes ) ;
         void On_Lookup_fetching_SUCCESS_source(ArrayList<ParkingPlateSource> plateSources) ;
         void On_Lookup_fetching_SUCCESS_type(ArrayList<ParkingPlateType> plateTypes  ) ;
         /**
          * Receives the stored source and type lists together with the freshly parsed codes. It is
          * called only when all three chain steps parsed to non-null lists.
          */
         void OninitSucccess(ArrayList<ParkingPlateSource> plateSources  , ArrayList<ParkingPlateType> plateTypes
         ,ArrayList<ParkingPlateCode> plateCodes ) ;
         void On_Lookup_fetching_Failler(int code,String message) ;
    }
}
