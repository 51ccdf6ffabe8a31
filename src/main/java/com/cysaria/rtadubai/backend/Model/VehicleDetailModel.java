/*
 * Looks up the traffic file number that owns a vehicle plate through a remote procedure and checks
 * it against the user's own number. On a match it caches the number and the plate locally and
 * links the number to the cached user. getTrafficFileByPlate sends the request with this object as
 * its ConnectionDelegate. The reply comes back through OnSuccess or OnFailure, which read the
 * shared reply in MyInvokeListener.successResponse and choose a branch by the trafficFile flag set
 * just before the call. Context, UserTFN and both delegates should be set first; a null UserTFN
 * makes every found number count as a mismatch.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.traffics;
import com.cysaria.rtadubai.backend.Model.register.LinkTrafficFileModel;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleDetailModel implements ConnectionDelegate {
    private Context context;
    private String trafficFileNo;
    private GetTrafficServiceDelegate getTrafficServiceDelegate;
    /**
     * True while a plate lookup is outstanding; OnSuccess and OnFailure use it to route the reply
     * to the lookup handling, and it is cleared once a success reply has been processed.
     */
    private boolean trafficFile;
    private  boolean LinkthisTrafficeFlag;
    private String UserId;
    private  LinkTrafficNumberDelegate linkTrafficNumber;
    /**
     * The user's own traffic file number; the looked-up number must equal it, ignoring case,
     * before anything is cached or linked.
     */
    private String UserTFN;
    /**
     * Plate number kept from getTrafficFileByPlate so the success path can cache it; it must parse
     * as a decimal integer there.
     */
    private String PlateNumber;
    /**
     * Cache file holding the list of known traffic file numbers written by cash_this.
     */
    private static final String CACHE_FILE_TRAFFIC_NUMBERS = "cache_file_traffics_number";
    /**
     * Public, so other code can read the same cached plate list that cash_plates appends to.
     */
    public static final String CASH_FILE_PLATES_NUMBERS = "cache_file_plates_numbers";


    /**
     * Leaves context null; setContext must be called before a request is sent or anything is
     * cached.
     */
    public VehicleDetailModel() {
    }

    /**
     * trafficFile starts false, so no reply is treated as a lookup until getTrafficFileByPlate
     * sets it.
     */
    public VehicleDetailModel(Context context) {
        this.context = context;
        trafficFile = false;
    }

    public LinkTrafficNumberDelegate getLinkTrafficNumber() {
        return linkTrafficNumber;
    }

    public void setLinkTrafficNumber(LinkTrafficNumberDelegate linkTrafficNumber) {
        this.linkTrafficNumber = linkTrafficNumber;
    }

    /**
     * Handles the reply of whichever request the flags mark; a reply that comes in with neither
     * flag set is ignored.
     */
    @Override
    public void OnSuccess() throws JSONException, IOException {
        if (trafficFile) {
            String response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            System.out.println("ttt , the response is : " + response);

            //deal with the normal response
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The reply is expected under Envelope then Body; if either is missing a
                // JSONException is thrown, and the catch turns it into an empty number, so the 'c'
                // failure below is reported.
                JSONObject body = jsonObject.getJSONObject("Envelope").getJSONObject("Body");
                if (body.has("getTrafficFileReturn")) {
                    trafficFileNo = body.getJSONObject("getTrafficFileReturn").getString("trafficFileNo");
                } else {
                    // No getTrafficFileReturn element means no file was found for this plate: the
                    // flag is cleared and a failure with an empty code is sent, skipping the
                    // checks below.
                    trafficFile = false;
                    trafficFileNo = "";
                    getTrafficServiceDelegate.OnTrafficServiceFAILER("");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                trafficFileNo = "";
            }
            // Cleared here for both the parsed case and the exception case, so a later OnFailure
            // is not routed to this lookup.
            trafficFile = false;

                System.out.println("ttt , TFN is : " + trafficFileNo);
                System.out.println("ttt , the user TFN : "+UserTFN);

                // A number equal to UserTFN, ignoring case, is cached and linked; a different
                // number reports 'n'; an empty number reports 'c'. Example: with UserTFN "5012", a
                // reply of "5012" caches and links, while "7001" gives 'n'.
                if (trafficFileNo.length()>0)
                {

                    if (trafficFileNo.equalsIgnoreCase(UserTFN)){
                        cash_this(trafficFileNo);
                        ArrayList<Plate> arrayList = new ArrayList<Plate>();
                        // The plate is cached with empty first two fields and the number parsed by
                        // Integer.valueOf, which throws NumberFormatException for a non-numeric
                        // PlateNumber such as "A123".
                        arrayList.add(new Plate("","",Integer.valueOf(PlateNumber)));
                        cash_plates(arrayList);
                        // The link result is reported through linkTrafficNumber, not through
                        // getTrafficServiceDelegate.
                        LinkTHisTtrafficNumber(trafficFileNo);
                    }else{
                        //not the same
                        getTrafficServiceDelegate.OnTrafficServiceFAILER("n");
                    }
                }else{
                    //cant get the TFN
                    getTrafficServiceDelegate.OnTrafficServiceFAILER("c");
                }

        }else if (LinkthisTrafficeFlag){

            System.out.println("ttt , in the success of LinkTrafficFile . .");
            LinkthisTrafficeFlag = false;
            String response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            System.out.println("ttt , the Link response  :  "+response);
            Integer status = -1;

            try {
              status =   checkLinkSuccess(response);
            } catch (ParseException e) {
                linkTrafficNumber.onLinkTrafficNoFail("");
                e.printStackTrace();
            }

            if (status==1)
            {
                linkTrafficNumber.onLinkTrafficNoSuccess();
            }else{
                linkTrafficNumber.onLinkTrafficNoFail(status.toString());
            }

        }
    }

    /**
     * A transport failure goes to the lookup delegate with an empty code when a lookup is pending,
     * otherwise to the link delegate when that flag is set.
     */
    @Override
    public void OnFailure(String error) {
        System.out.println("ttt , model Onfailler ");
        if (trafficFile) {
            getTrafficServiceDelegate.OnTrafficServiceFAILER("");
        }else if (LinkthisTrafficeFlag){
            linkTrafficNumber.onLinkTrafficNoFail("");

        }
    }

    /**
     * Adds the number to the cached traffic-number list unless an entry already matches it
     * ignoring case, then writes the whole list back; a missing cache file starts an empty list.
     * Example: with ["t1"] cached, "T1" leaves the list unchanged, while "t2" gives ["t1", "t2"].
     */
    private void cash_this(String new_traffic) {

        boolean found = false;

        CacheUtils.configureCache(context);
        // The Gson TypeToken keeps the generic List<traffics> type so the cache reader can rebuild
        // the list elements.
        Type listType = new TypeToken<List<traffics>>() {
        }.getType();
        List<traffics> myClassList33 = (List<traffics>) CacheUtils.readObjectFile(CACHE_FILE_TRAFFIC_NUMBERS, listType);
        if (myClassList33 == null) {
            System.out.println("traffic , the array is null ");
            myClassList33 = new ArrayList<traffics>();
        }
        for (int i = 0; i < myClassList33.size(); i++) {
            if (myClassList33.get(i).getTraffic_number().equalsIgnoreCase(new_traffic))
                found = true;

        }
        if (!found)
            myClassList33.add(new traffics(new_traffic));

        System.out.println("traffic , the cashed array is " + myClassList33.size());
        System.out.println("traffic , the cashed array is " + myClassList33.toString());

        CacheUtils.writeObjectFile(CACHE_FILE_TRAFFIC_NUMBERS, myClassList33);

        CacheUtils.configureCache(context);

    }

    /**
     * Returns 1 only when the top-level statusCode is 200 and
     * Envelope.Body.linkTrafficFileReturn.success is the string "true" in any case; every other
     * reply gives -1. A missing statusCode, or a missing linkTrafficFileReturn when the status is
     * 200, throws JSONException to the caller.
     */
    private Integer checkLinkSuccess(String response) throws JSONException, ParseException {
        Integer val = -1;

        JSONObject jsonObject = new JSONObject(response);

        Integer statusCode = jsonObject.getInt("statusCode");
        System.out.println("ttt , statusCode :  "+statusCode);
        if (statusCode==200)
        {
            val=-1;
            JSONObject linkTrafficFileReturn = jsonObject.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("linkTrafficFileReturn");

           if (linkTrafficFileReturn.has("success")){
               if (linkTrafficFileReturn.getString("success").equalsIgnoreCase("true"))
                   val=1;
           }

        }
        return  val;
    }

    /**
     * Starts the lookup of the traffic file that owns a plate; the reply is handled in OnSuccess
     * or OnFailure. The body nests as ae:getTrafficFileByPlate, then ae:plateInfo, then
     * ae:plateNo, ae:plateCategory and ae:plateCode.
     */
    public void getTrafficFileByPlate(String plateNo , String plateCat , String plateCode) {
        PlateNumber = plateNo;
        String ADAPTER_NAME = "drivers_and_vehicles_driverLicenseAdapter";
        String PROCEDDURE_NAME = "getTrafficFileService";


        try {

            JSONObject map_getTrafficFileByPlate = new JSONObject();
            map_getTrafficFileByPlate.put("ae:plateNo", plateNo);
            map_getTrafficFileByPlate.put("ae:plateCategory", plateCat);
            map_getTrafficFileByPlate.put("ae:plateCode", plateCode);

            JSONObject plateInfo = new JSONObject();
            plateInfo.put("ae:plateInfo", map_getTrafficFileByPlate);


            JSONObject body = new JSONObject();
            body.put("ae:getTrafficFileByPlate", plateInfo);



            Object[] inputParams12 = {
                    body,
            };

            WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
            wlCallProcedure.setConnectionDelegate(this);
            wlCallProcedure.setAdapterName(ADAPTER_NAME);
            wlCallProcedure.setProcedureName(PROCEDDURE_NAME);
            wlCallProcedure.setInputParams(inputParams12);
            // Set just before sending, so the callbacks recognise the reply as a plate lookup.
            trafficFile = true;
            System.out.println("ttt  , about to send request . . . ");
            wlCallProcedure.callProcedure();


        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or sending the request is reported as a lookup failure
            // with an empty code.
            getTrafficServiceDelegate.OnTrafficServiceFAILER("");
        }
    }


    /**
     * Links the given traffic file number to the cached user through LinkTrafficFileModel and
     * passes the result on to linkTrafficNumber.
     */
    public void LinkTHisTtrafficNumber(String trafficFileNumber) {
        LinkTrafficFileModel model = new LinkTrafficFileModel(context);

        model.set_On_linkTraffic_delegate(new LinkTrafficFileModel.On_LinkTraffic_delegate() {
            @Override
            public void On_LinkTraffic_delegate_success(Boolean success) {
                if (success)
                {
                    linkTrafficNumber.onLinkTrafficNoSuccess();

                }else
                linkTrafficNumber.onLinkTrafficNoFail("");

            }

            @Override
            public void On_LinkTraffic_delegate_failure(String Error) {
                if (linkTrafficNumber != null) {
                    // Failure codes from the link model: null or "-2" is shown as the connection
                    // error text, "-1" as the cannot-link text, and any other code is passed
                    // through unchanged.
                    if (Error != null && !Error.equalsIgnoreCase("-2")) {
                        // check for other failiures
                        if (Error.equalsIgnoreCase("-1")) {
                            linkTrafficNumber.onLinkTrafficNoFail(context.getResources().getString(R.string.cannotLinkTFN));
                        } else
                            linkTrafficNumber.onLinkTrafficNoFail(Error);

                    } else {
                        // connection error
                        linkTrafficNumber.onLinkTrafficNoFail(context.getResources().getString(R.string.conn_error_msg));
                    }
                }
            }
        });
        User user = CashUtils.GetUser();
        // The link request is sent only when a cached user with a non-empty id exists and the
        // number is non-empty; otherwise the link delegate, if set, gets a failure with an empty
        // message.
        if (user != null && user.getUser_id() != null && user.getUser_id().length() > 0 && trafficFileNumber != null && trafficFileNumber.length() > 0) {

            model.LinkTrafficFileNumber(user.getUser_id(), trafficFileNumber);
        } else if(linkTrafficNumber != null)
            linkTrafficNumber.onLinkTrafficNoFail("");
    }




    /**
     * Receives the outcome of linking a traffic file number; the failure text may be empty, a
     * resource message, or a code passed through from the link model.
     */
    public interface LinkTrafficNumberDelegate
    {
        public void  onLinkTrafficNoSuccess();
        public void  onLinkTrafficNoFail(String failure);
    }


    /**
     * Receives lookup failures with these codes: "" for a request, transport or missing-result
     * failure, "n" when the found number differs from UserTFN, and "c" when no number could be
     * read.
     */
    public interface  GetTrafficServiceDelegate
    {
        public void  OnTrafficServiceSUCCESS();
        public void  OnTrafficServiceFAILER(String failure);

    }

    public String getTrafficFileNo() {
        return trafficFileNo;
    }

    public void setTrafficFileNo(String trafficFileNo) {
        this.trafficFileNo = trafficFileNo;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Lets a caller set or clear the lookup flag that routes replies in OnSuccess and OnFailure.
     */
    public void setTrafficFile(boolean trafficFile) {
        this.trafficFile = trafficFile;
    }

    public void setGetTrafficServiceDelegate(GetTrafficServiceDelegate getTrafficServiceDelegate) {
        this.getTrafficServiceDelegate = getTrafficServiceDelegate;
    }

    public String getUserTFN() {
        return UserTFN;
    }

    public void setUserTFN(String userTFN) {
        UserTFN = userTFN;
    }

    /**
     * Appends each given plate whose number is not already in the cached plate list, then writes
     * the list back; a missing cache file starts an empty list. Example: cached numbers [101, 202]
     * with input [202, 303] are stored as [101, 202, 303].
     */
    private void cash_plates(ArrayList<Plate> plates) {
        boolean founded = false;
        CacheUtils.configureCache(context);
        Type listType = new TypeToken<List<Plate>>() {
        }.getType();
        List<Plate> myClassList = (List<Plate>) CacheUtils.readObjectFile(CASH_FILE_PLATES_NUMBERS, listType);
        if (myClassList == null) {
            System.out.println("plate_cash , the array is null");
            myClassList = new ArrayList<Plate>();
        }

        ArrayList<Plate> new_plates = new ArrayList<>();

        for (int i = 0; i < plates.size(); i++) {
            System.out.println("plate_cash , the plate is " + plates.get(i));
            founded = false;
            for (int j = 0; j < myClassList.size(); j++) {
                System.out.println("plate_cash , compare " + plates.get(i).getPlateNo() + " and  " + myClassList.get(j).getPlateNo());

                // Only the plate number decides a match; the other plate fields are not compared.
                if (myClassList.get(j).getPlateNo() == plates.get(i).getPlateNo()) {
                    System.out.println("plate_cash , the plate is " + plates.get(i) + "is founded");
                    founded = true;
                    break;
                }

            }
            if (!founded) {
                //the plate is not found , then add it to the wanted uploading array
                new_plates.add(plates.get(i));
                System.out.println("plate_cash , the wanted plates  is " + new_plates.size());
            }
        }

        // cash the new plates
        System.out.println("plate_cash  , the final size of the wanted array " + new_plates.size());
        // New plates are appended after the scan, so they are never compared against each other.
        myClassList.addAll(new_plates);
        System.out.println("plate_cash  , the  cashed array is  " + myClassList.toString());
        CacheUtils.writeObjectFile(CASH_FILE_PLATES_NUMBERS, myClassList);

        CacheUtils.configureCache(context);
    }

}
