/*
 * Drives two plate-purchase server calls and reports their results through two listener
 * interfaces. getTrafficFileByPlate looks up the traffic file that owns a plate, and OnSuccess
 * checks it against the user's traffic file, caching the file number and the plate when they
 * match. GetSearchREsult fetches plates for sale and can narrow them to a price band. Both calls
 * go through WLCallProcedure with this object as its connection delegate, and the two boolean
 * flags set just before each call tell OnSuccess and OnFailure which reply they are handling, so
 * one instance should have only one request in flight at a time.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.alphaTrace.reports.TraceServices;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateForSale;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.traffics;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyPLateModel implements ConnectionDelegate{

  private   Context context;
    /**
     * Set by GetSearchREsult just before its call, and selects the search-result branch in
     * OnSuccess and OnFailure.
     */
    private   Boolean flag_GetResult;
    /**
     * Set by getTrafficFileByPlate just before its call; it is checked before flag_GetResult in
     * both callbacks.
     */
    private   Boolean flag_trafficFile;
    private String UserID;
    /**
     * The user's own traffic file number, compared case-insensitively with the number the server
     * returns.
     */
    private String UserTFN;
    private String trafficFileNo;

    /**
     * Remembered by getTrafficFileByPlate so the plate can be cached after a match; it must parse
     * as an integer at that point.
     */
    private String PlateNumber;

    private TraceServices service;
    /**
     * Attached to a request only when service is also non-null.
     */
    private Integer sessionID;


    /**
     * 0 means no filtering, 1 keeps prices from 1000 to 2000, 2 keeps prices from 2000 to 3000;
     * set per search by GetSearchREsult.
     */
    private Integer PriceMargin;

    public Integer getSessionID() {
        return sessionID;
    }

    public void setSessionID(Integer sessionID) {
        this.sessionID = sessionID;
    }

    public TraceServices getService() {
        return service;
    }

    public void setService(TraceServices service) {
        this.service = service;
    }

    private String TFN;
    public void setTFN(String TFN) {
        this.TFN = TFN;
    }

    private static final String CACHE_FILE_TRAFFIC_NUMBERS = "cache_file_traffics_number";
    public static final String CASH_FILE_PLATES_NUMBERS = "cache_file_plates_numbers";

    private BuyPlate_Validate_Delegate _BuyPlate_validate_delegate;

    private BuyPlateGetResult_Delegate _BuyPlateGetResult_delegate;

    /**
     * The reply is not passed in but is read from the static MyInvokeListener.successResponse, and
     * the flags choose which parser and which delegate handle it.
     */
    @Override
    public void OnSuccess() throws JSONException, IOException {


            if (flag_trafficFile) {

                String response = MyInvokeListener.successResponse;
                // Replies containing "secure" go through CleanRes.cleanRespone before JSON
                // parsing.
                if (response.contains("secure"))
                    response = CleanRes.cleanRespone(response);

                System.out.println("ttt , the response is : " + response);

                try {
                    // The file number is read from Envelope, then Body, then getTrafficFileReturn,
                    // then trafficFileNo.
                    JSONObject j_response = new JSONObject(response);
                    j_response = j_response.getJSONObject("Envelope");
                    j_response = j_response.getJSONObject("Body");

                    if (j_response.has("getTrafficFileReturn")) {

                        trafficFileNo = j_response.getJSONObject("getTrafficFileReturn").getString("trafficFileNo");

                    } else {
                        // No traffic file came back: trafficFileNo is left empty, so the one
                        // failure callback below reports it with "c".
                        trafficFileNo = "";
                    }

                } catch (Exception e) {
                    // A parse error is treated like a missing traffic file and reported with "c".
                    e.printStackTrace();
                    trafficFileNo = "";
                }
                // Cleared so that a later callback is not handled as another traffic-file reply.
                flag_trafficFile = false;
                System.out.println("ttt , TFN is : " + trafficFileNo);
                System.out.println("ttt , the user TFN : " + UserTFN);

                if (trafficFileNo.length() > 0) {

                    // A case-insensitive match, so "abc1" equals "ABC1".
                    if (trafficFileNo.equalsIgnoreCase(UserTFN)) {


                        // Both caches are written before the success callback, so the listener
                        // already sees the updated caches.
                        cash_this(trafficFileNo);
                        ArrayList<Plate>  plates = new ArrayList<>();
                        // Only the plate number is known here, so the other two Plate fields stay
                        // empty; a non-numeric PlateNumber throws NumberFormatException.
                        plates.add(new Plate("","",Integer.valueOf(PlateNumber)));
                        cash_plates(plates);

                        _BuyPlate_validate_delegate.OnPlate_Validate_SUCCESS();
                    } else {
                        // "n" means the plate's traffic file belongs to someone other than the
                        // user.
                        _BuyPlate_validate_delegate.OnPlate_Validate_FAILLER("n");
                    }
                } else {
                    _BuyPlate_validate_delegate.OnPlate_Validate_FAILLER("c");
                }
            } else if(flag_GetResult)
            {
                String response = MyInvokeListener.successResponse;
                if (response.contains("secure"))

                    response = CleanRes.cleanRespone(response);

                System.out.println("BuyPLate  , Get results  is : "+response);

               // A null parse result is reported as a failure with an empty cause; an empty list
               // still counts as success.
               ArrayList<PlateForSale> Plates = PlateForSale.Parse(response);

               if(Plates!=null)
               {
                   if(PriceMargin == 0 )
                   {
                       _BuyPlateGetResult_delegate.OnBuyPlateGetResult_SUCCESS(Plates);
                   }else
                   {
                       {
                           try {
                               // If filtering throws, for example on a non-numeric price, the
                               // catch below delivers the unfiltered list instead.
                               ArrayList<PlateForSale> FilteredLocally =   GetFilterePLates(Plates,PriceMargin);
                               _BuyPlateGetResult_delegate.OnBuyPlateGetResult_SUCCESS(FilteredLocally);
                           }catch (Exception ex)
                           {
                               ex.printStackTrace();
                               _BuyPlateGetResult_delegate.OnBuyPlateGetResult_SUCCESS(Plates);
                           }

                       }
                   }

               }else
               {
                   _BuyPlateGetResult_delegate.OnBuyPlateGetResult_FAILLER("");
               }
            }

    }

    /**
     * Keeps plates whose price parses within the band chosen by priceMargin, with both ends
     * included. For example, with margin 1 a price of "1500" is kept and "2500" is dropped. A
     * price of exactly 2000 falls in both bands. Any other margin, such as 3, returns an empty
     * list.
     */
    private ArrayList<PlateForSale> GetFilterePLates(ArrayList<PlateForSale> plates, Integer priceMargin) {

        ArrayList<PlateForSale> filtered = new ArrayList<>();

        for(int i =0 ;i < plates.size() ; i++)
        {
            if(priceMargin == 1)
            {
                if(Integer.valueOf(plates.get(i).getPrice())>=1000&&Integer.valueOf(plates.get(i).getPrice())<=2000)
                {
                    filtered.add(plates.get(i));
                }
            }else
            {
                if(priceMargin == 2)
                {
                    if(Integer.valueOf(plates.get(i).getPrice())>=2000&&Integer.valueOf(plates.get(i).getPrice())<=3000)
                    {
                        filtered.add(plates.get(i));
                    }
                }
            }
        }

        return filtered;
    }

    /**
     * Network failures are reported with an empty cause to whichever delegate the flags select.
     */
    @Override
    public void OnFailure(String error) {

        System.out.println("ttt , model Onfailler ");
        if (flag_trafficFile) {
            _BuyPlate_validate_delegate.OnPlate_Validate_FAILLER("");
        } else if(flag_GetResult)
        {
            System.out.println("BuyPlate , get result Failler  here .... ");
            _BuyPlateGetResult_delegate.OnBuyPlateGetResult_FAILLER("");
        }

    }

    /**
     * Both flags start false, so a callback that arrives before any request is ignored.
     */
    public BuyPLateModel(Context context) {
        this.context = context;

        flag_GetResult = false;
        flag_trafficFile = false;
    }

        /**
         * Template, PlateCode and PlateNumber may be empty strings, and each empty one is sent as
         * "". trafficFileNumber must be numeric; a NumberFormatException is not caught by the
         * JSONException handler and reaches the caller.
         */
        public void GetSearchREsult(String trafficFileNumber,String Categories,String PlateCode,String PlateNumber,String Template,Integer Price)
         {    String AdapterName = "drivers_and_vehicles_platesAdapter";
             String ProcedureName = "getSpecialPlatesService";

            // Stored before the request because OnSuccess applies the filter when the reply
            // arrives.
            PriceMargin = Price;

            JSONObject  data  = new JSONObject();

             try {



                 JSONObject  innerparam = new JSONObject();

                  innerparam.put("trafficFileNo",Integer.valueOf(trafficFileNumber));
                   innerparam.put("plateCategory",Categories);
                  innerparam.put("purchasingType",3); // to buy plate

                 if(!Template.equalsIgnoreCase(""))
                 {
                     // A non-empty template and plate number are sent as integers, while the plate
                     // code below stays a string.
                     innerparam.put("plateTemplate",Integer.valueOf(Template));
                 }else
                 {
                     innerparam.put("plateTemplate","");
                 }



                 if(!PlateCode.equalsIgnoreCase(""))
                 {
                     innerparam.put("plateCode",PlateCode);
                 }else
                 {
                     innerparam.put("plateCode","");
                 }

                 if(!PlateNumber.equalsIgnoreCase(""))
                 {
                     innerparam.put("plateNo",Integer.valueOf(PlateNumber));
                 }else
                 {
                     innerparam.put("plateNo","");
                 }

                 data.put("getSpecialPlateReq",innerparam);


             } catch (JSONException e) {
                 e.printStackTrace();
                 _BuyPlateGetResult_delegate.OnBuyPlateGetResult_FAILLER("");
             }

             System.out.println("BuyPLate , get Result  request params : " + data.toString());

               WLCallProcedure wlCallProcedure = new WLCallProcedure(context);

             wlCallProcedure.setConnectionDelegate(this);
             wlCallProcedure.setAdapterName(AdapterName);

             wlCallProcedure.setProcedureName(ProcedureName);
             wlCallProcedure.setInputParams(new Object[] {data});

                 // The session is attached only when both service and sessionID are set.
                 if(service!= null && sessionID!=null)
                 {

                     wlCallProcedure.setSessionID(sessionID);
                     wlCallProcedure.setService(service);
                 }
                 // The flags are set just before the call so that the reply is routed to the
                 // search-result branch.
                 flag_GetResult = true;
                 flag_trafficFile = false;
                 wlCallProcedure.callProcedure();
     }

    public void getTrafficFileByPlate(String plateNo, String plateCat,String plateCode ) {

        PlateNumber = plateNo;

        String DSAdapterName = "drivers_and_vehicles_driverLicenseAdapter";
        String DSProcedureName = "getTrafficFileService";
        try {
            JSONObject parameterObject = new JSONObject();
            // The request nests plateNo, plateCategory and plateCode under ae:plateInfo, inside
            // ae:getTrafficFileByPlate.
            parameterObject.put("ae:plateNo", plateNo);
            parameterObject.put("ae:plateCategory", plateCat);
            parameterObject.put("ae:plateCode", plateCode);

            JSONObject parameterObject2 = new JSONObject();
            parameterObject2.put("ae:plateInfo", parameterObject);

            JSONObject parameterObject3 = new JSONObject();
            parameterObject3.put("ae:getTrafficFileByPlate", parameterObject2);

            Object[] parameters = new Object[1];
            parameters[0] = parameterObject3;
            WLCallProcedure wlCallProcedure = new WLCallProcedure(context);



            wlCallProcedure.setConnectionDelegate(this);
            wlCallProcedure.setAdapterName(DSAdapterName);
            wlCallProcedure.setProcedureName(DSProcedureName);
            if(service!= null && sessionID!=null)
            {
                wlCallProcedure.setService(service);
                wlCallProcedure.setSessionID(sessionID);
            }

            wlCallProcedure.setInputParams(parameters);
            flag_trafficFile = true;
            flag_GetResult     = false;
            System.out.println("ttt  , about to send request . . . "  );
            wlCallProcedure.callProcedure();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or sending the request is reported to the validate
            // delegate with an empty cause.
            _BuyPlate_validate_delegate.OnPlate_Validate_FAILLER("");
        }
    }


    /**
     * Adds the traffic number to the cached list unless it is already there (compared
     * case-insensitively), then writes the whole list back. A missing cache file starts an empty
     * list.
     */
    private void cash_this(String new_traffic) {

        CacheUtils.configureCache(context);
        Type type = new TypeToken<List<traffics>>() {
        }.getType();

        List<traffics> myClassList33 = (List<traffics>) CacheUtils.readObjectFile(CACHE_FILE_TRAFFIC_NUMBERS, type);
        if (myClassList33 == null) {
            System.out.println("traffic , the array is null ");

            myClassList33 = new ArrayList<>();
        }

        boolean found = false;
        for (int i = 0; i < myClassList33.size(); i++) {

            if (myClassList33.get(i).getTraffic_number().equalsIgnoreCase(new_traffic)) {

                found = true;
            }
        }

        if (!found) {
            myClassList33.add(new traffics(new_traffic));
        }

        System.out.println("traffic , the cashed array is " + myClassList33.size());

        System.out.println("traffic , the cashed array is " + myClassList33.toString());

        // The whole list is rewritten, so the file holds every number cached so far.
        CacheUtils.writeObjectFile(CACHE_FILE_TRAFFIC_NUMBERS, myClassList33);
        CacheUtils.configureCache(context);


    }

    /**
     * Appends to the cached plate list each incoming plate whose getPlateNo matches no cached
     * entry. For example, with cached plates [5] and incoming plates [5, 7], only 7 is added.
     * Incoming plates are checked only against the cached list, not against each other.
     */
    private void cash_plates(ArrayList<Plate> plates) {

        CacheUtils.configureCache(context);
        Type type = new TypeToken<List<Plate>>() {
        }.getType();

        List<Plate> myClassList = (List<Plate>) CacheUtils.readObjectFile(CASH_FILE_PLATES_NUMBERS,  type);
        if (myClassList == null) {
            System.out.println("plate_cash , the array is null");
            myClassList = new ArrayList<>();
        }

        ArrayList<Plate> new_plates = new ArrayList<>();


        for (int i = 0; i < plates.size(); i++) {
            System.out.println("plate_cash , the plate is " + String.valueOf(plates.get(i)));

            boolean founded = false;
            for (int j = 0; j < myClassList.size(); j++) {
                System.out.println("plate_cash , compare " + plates.get(i).getPlateNo() + " and  " + myClassList.get(j).getPlateNo());
                if (myClassList.get(j).getPlateNo() == plates.get(i).getPlateNo()) {
                    System.out.println("plate_cash , the plate is " + String.valueOf(plates.get(i)) + "is founded");
                    founded = true;
                    break;
                }
            }

            if (!founded) {

                new_plates.add(plates.get(i));

                System.out.println("plate_cash , the wanted plates  is " + new_plates.size());
            }

        }

        System.out.println("plate_cash  , the final size of the wanted array " + new_plates.size());

        // The new plates are appended after the existing entries, and the merged list replaces the
        // cache file.
        myClassList.addAll(new_plates);
        System.out.println("plate_cash  , the  cashed array is  " + myClassList.toString());

        CacheUtils.writeObjectFile(CASH_FILE_PLATES_NUMBERS, myClassList);
        CacheUtils.configureCache(context);

    }

    /**
     * The cause is "n" for a traffic-file mismatch, "c" when no traffic file is found, and "" for
     * request or network errors. It must be set before getTrafficFileByPlate, because it is called
     * without a null check.
     */
    public interface BuyPlate_Validate_Delegate {
        public void OnPlate_Validate_SUCCESS();
        public void OnPlate_Validate_FAILLER(String cause);
    }

    public void set_BuyPlate_validate_delegate(BuyPlate_Validate_Delegate _BuyPlate_validate_delegate) {
        this._BuyPlate_validate_delegate = _BuyPlate_validate_delegate;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setUserTFN(String userTFN) {
        UserTFN = userTFN;
    }



    public void set_BuyPlateGetResult_delegate(BuyPlateGetResult_Delegate _BuyPlateGetResult_delegate) {
        this._BuyPlateGetResult_delegate = _BuyPlateGetResult_delegate;
    }

    /**
     * Must be set before GetSearchREsult, because its methods are called without a null check.
     */
    public interface BuyPlateGetResult_Delegate {
        public void OnBuyPlateGetResult_SUCCESS(ArrayList<PlateForSale> Results);

        public void OnBuyPlateGetResult_FAILLER(String cause);
    }

}
