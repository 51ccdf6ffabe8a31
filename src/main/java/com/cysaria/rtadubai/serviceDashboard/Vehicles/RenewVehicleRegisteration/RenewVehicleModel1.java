/*
 * Looks up the traffic file number registered for a vehicle plate through a backend adapter
 * procedure. If that number matches the user's own, it caches the number and the plate and then
 * fetches that user's vehicles through a second procedure. Both requests use this object as their
 * connection delegate, so two Boolean flags record which request is outstanding and decide how
 * OnSuccess and OnFailure read the reply. Callers must set the user's traffic file number and both
 * listeners before calling getTrafficFileByPlate. Results and failure codes come back through
 * those listeners, and a session ID and trace service, when set, go with each request.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.RenewVehicleRegisteration;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.alphaTrace.reports.TraceServices;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.traffics;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RenewVehicleModel1 implements ConnectionDelegate
{
    /**
     * Set just before the plate lookup is sent and cleared once its reply is handled; while true,
     * OnSuccess and OnFailure treat any reply as the plate lookup's, even if userVehicleService is
     * also true.
     */
    private Boolean trafficFile=false;
    /**
     * Set after the vehicle list request is sent and cleared when its reply succeeds; it is
     * checked only when trafficFile is false.
     */
    private Boolean userVehicleService =false;
    private GetTrafficServiceDelegate getTrafficServiceDelegate;
    private GetUsersVehiacle getUsersVehiacle;
    /**
     * Holds the number parsed from the lookup reply, or "" when the reply lacks it or could not be
     * parsed.
     */
    private String trafficFileNo;
    private WLCallProcedure wlCallProcedure;
    private Context context;
    private String UserId;
    /**
     * Compared case-insensitively with the looked-up number, so it must be set before the lookup
     * reply arrives.
     */
    private String UserTFN;
    /**
     * Stored by getTrafficFileByPlate and later parsed with Integer.valueOf to build the cached
     * Plate, so it is expected to hold decimal digits.
     */
    private String PlateNumber;
    /**
     * When null, neither a session ID nor a trace service is passed to either request.
     */
    private Integer sessionID;
    private TraceServices service;
    /**
     * Cache file holding the list of plates; it is public so other code can read the same file.
     */
    public static final String CASH_FILE_PLATES_NUMBERS="cache_file_plates_numbers";
    private static final String CACHE_FILE_TRAFFIC_NUMBERS="cache_file_traffics_number";
    public RenewVehicleModel1(Context context) {
        this.context = context;
    }






    public  Integer getSessionID() {
        return sessionID;
    }

    /* Defining TraceServices Service */

    /**
     * Alpha Trace Service.
     * @info Use it if service need to be traced.
     */
    public TraceServices getService() {
        return service;
    }

    public void setService(TraceServices service) {
        this.service = service;
    }

    public  void setSessionID(Integer sessionID) {
        this.sessionID = sessionID;
    }

    @Override
    public void OnSuccess() throws JSONException, IOException
    {

        if(  trafficFile)
        {
            // OnSuccess takes no parameters, so the reply text is read from the static
            // MyInvokeListener.successResponse.
            String response= MyInvokeListener.successResponse;
            response=CleanRes.cleanRespone(response);
            System.out.println("getTra , the response is : "+response);

            JSONObject object=null;
            try {
                 // Expects Envelope > Body > getTrafficFileReturn > trafficFileNo; a missing
                 // Envelope, Body or trafficFileNo throws and is handled by the catch below.
                 object=new JSONObject(response).getJSONObject("Envelope").getJSONObject("Body");
                if(object.has("getTrafficFileReturn"))
                {
                    trafficFileNo=object.getJSONObject("getTrafficFileReturn").getString("trafficFileNo");
                } else {
                       // The flag is reset here too because the early return skips the reset
                       // further down; this path reports failure code "".
                       trafficFile=false;
                    trafficFileNo="";
                      getTrafficServiceDelegate.OnTrafficServiceFAILER("");
                      return;
                }

            } catch (Exception e)
            {
                e.printStackTrace();
                trafficFileNo="";
            }



            // Cleared so a later reply is not read as another plate lookup.
            trafficFile=false;

                System.out.println("ttt , TFN is : "+trafficFileNo);
            System.out.println("ttt , the user TFN : "+ UserTFN);
            // An empty trafficFileNo means either the file number came back empty or the reply could
            // not be parsed. Both cases report failure code "c".
            if (trafficFileNo.length()>0)
            {
                // The match ignores case, so a reply of "ab12" matches a user number of "AB12".
                if(trafficFileNo.equalsIgnoreCase(UserTFN))
                {



                    /* add plate to cash */
                    /* add a traffic number to cash too  */

                    ArrayList<Plate> userPlates=new ArrayList<>();

                    // PlateNumber is parsed as a base-10 integer, so "12345" becomes the plate
                    // number 12345; the other two Plate arguments are left as empty strings.
                    userPlates.add( new Plate("" ,"" , Integer.valueOf(PlateNumber)));

                        // Both caches are written before the vehicle request is sent, so they are
                        // updated even if that request later fails.
                        cash_this(trafficFileNo);
                        cash_plates(userPlates);


                       /* send request to get the user vehicle info */
                            usersVehiclesService(trafficFileNo);





                } else
                {
                    //  TFN for the plate does not match  the user TFN you can not read the message
                    getTrafficServiceDelegate.OnTrafficServiceFAILER("n");


                }


            } else
            {
                // your vehicle does not have a traffic file number you can not read  the message
                 getTrafficServiceDelegate.OnTrafficServiceFAILER("c");
            }
        } else if (userVehicleService) /// make the  result from the vehicle here
        {

            // The cleaning step runs only when the reply contains '*'; otherwise the raw text goes
            // straight to the parser.
            String  response= MyInvokeListener.successResponse;
            if(response.contains("*"))
            {
                System.out.println("this response contain secure");
                response=CleanRes.cleanRespone(response);
            } else
            {
                System.out.println("this response cleared");
            }

                // The flag is cleared before the listener receives the parsed list.
                userVehicleService =false;

                getUsersVehiacle.OnUserVehicleSuccess(UserVehicleItem.parseUserVehcileData(response));





        }


    }

    @Override
    public void OnFailure(String error)
    {

        System.out.println("ttt , model Onfailler ");
        // Neither flag is cleared here; when both are false the failure reaches no listener.
        if(trafficFile)
        {
            getTrafficServiceDelegate.OnTrafficServiceFAILER("");
        } else if (userVehicleService)
        {
             getUsersVehiacle.OnUserVehicleFailler("");
        }
    }


    /**
     * Sends {"urn:getUsersVehicles":{"urn:trafficFileNumber":<number>}} to the vehicle adapter;
     * the reply is handled in the userVehicleService branch of OnSuccess.
     */
    public void usersVehiclesService( String trafficFileNo)
    {

        System.out.println("vehicle , usersVehiclesService");
        try {
            /* set adapter name and procedure */
            String ADAPTER_NAME="drivers_and_vehicles_vehicleAdapter";
            String PROCEDURE_NAME="usersVehiclesService";

            /* cerate some parameter */
            JSONObject object=new JSONObject();
            object.put("urn:trafficFileNumber",trafficFileNo);




            JSONObject  Er=new JSONObject();

            Er.put("urn:getUsersVehicles",object);

            Object[] param=new Object[1];
            param[0]=Er;



            // Kept in a field, unlike the plate lookup, which uses a local WLCallProcedure.
            wlCallProcedure=new WLCallProcedure(context);

            wlCallProcedure.setAdapterName(ADAPTER_NAME);
            wlCallProcedure.setProcedureName(PROCEDURE_NAME);
            wlCallProcedure.setConnectionDelegate(this);
            wlCallProcedure.setInputParams(param);






            // Attaches the session ID, with the trace service defaulting to TraceServices.OTHER
            // when none was set, only when a session ID exists.
            if (sessionID != null) {
                wlCallProcedure.setSessionID(sessionID);
                if (service != null) {
                    wlCallProcedure.setService(service);

                }
                else {
                    wlCallProcedure.setService(TraceServices.OTHER);

                }
                System.out.println("renewTrack 0: RenewVehicleModel2.GetDeleverMethod : set the sessionId :" + sessionID);
            } else {
                System.out.println("renewTrack 0: RenewVehicleModel2.GetDeleverMethod : set the sessionId : null");

            }

            wlCallProcedure.callProcedure();

             // The flag is set only after callProcedure returns.
             userVehicleService =true;



        } catch (Exception e)
        {
            // Any exception while building or sending the request reports failure code "" to the
            // vehicle listener; if it is thrown before the flag is set, the flag stays false.
            System.out.println("vehicle , exception during param  . .");
            getUsersVehiacle.OnUserVehicleFailler("");
            e.printStackTrace();
        }

    }








    /**
     * Starts the flow. It stores plateNo for later caching and sends the plate details, nested as
     * the existing comment shows, to the driver licence adapter.
     */
    public  void  getTrafficFileByPlate(String plateNo , String plateCategory , String plateSource)
    {
        /* declaring variables */
        PlateNumber=plateNo;
        JSONObject  Er;

        try {

            // set adapter name and procedure
            String ADAPTER_NAME="drivers_and_vehicles_driverLicenseAdapter";
            String PROCEDURE_NAME="getTrafficFileService";


            // create the following param
            //  <ae:getTrafficFileByPlate>
            //       <ae:plateInfo>
            //               <ae:plateNo>...</ae:plateNo>
            //               <ae:plateCategory>...</ae:plateCategory>
            //               <ae:plateCode>...</ae:plateCode>
            //       </ae:plateInfo>
            //  </ae:getTrafficFileByPlate>


            JSONObject  Field=new JSONObject();
            Field.put("ae:plateNo",plateNo);
            Field.put("ae:plateCategory",plateCategory);
            // plateSource is sent under the key ae:plateCode.
            Field.put("ae:plateCode",plateSource);
            JSONObject  Field1=new JSONObject();
            Field1.put("ae:plateInfo",Field);
            Er=new JSONObject();
            Er.put("ae:getTrafficFileByPlate",Field1);



            /* put the parameter  in array */
            Object[] param=new Object[1];
            param[0]=Er;


            /* call the procedure */
            WLCallProcedure wlCallProcedure=new WLCallProcedure(context);


            wlCallProcedure.setConnectionDelegate(this);
            wlCallProcedure.setAdapterName(ADAPTER_NAME);
            wlCallProcedure.setProcedureName(PROCEDURE_NAME);
            wlCallProcedure.setInputParams(param);



            // Same session rule as usersVehiclesService: the session ID and trace service are
            // attached only when a session ID exists.
            if (sessionID != null) {
                    wlCallProcedure.setSessionID(sessionID);
                if (service != null) {
                    wlCallProcedure.setService(service);

                }
                else {
                    wlCallProcedure.setService(TraceServices.OTHER);

                }
                System.out.println("renewTrack 01: RenewVehicleModel2.GetDeleverMethod : set the sessionId : " + sessionID);
            } else {
                System.out.println("renewTrack 01: RenewVehicleModel2.GetDeleverMethod : set the sessionId : null");

            }


            // Set before sending so the reply, whenever it arrives, is routed to the lookup branch
            // of OnSuccess and OnFailure.
            this.trafficFile=true;
            System.out.println("ttt  , about to send request . . . ");
            wlCallProcedure.callProcedure();

        } catch (Exception e) {
            e.printStackTrace();
            // Build or send errors reach the traffic listener with failure code "", the same code
            // used when the reply has no getTrafficFileReturn.
            getTrafficServiceDelegate.OnTrafficServiceFAILER("");
        }


    }


    /**
     * Read-modify-write of the cached traffic number list: read it, add the number if it is
     * absent, and write the whole list back.
     */
    private  void  cash_this(String new_traffic)
    {

        /* configure cash dir */
        CacheUtils.configureCache(context);



        /* get  the cashed traffic numbers */

        List<traffics> myClassList33 = (List<traffics>)CacheUtils.readObjectFile(CACHE_FILE_TRAFFIC_NUMBERS,
                new TypeToken<List<traffics>>() {}.getType());

        // A null read is replaced by an empty list, so the first call creates a list holding just
        // this number.
        if (myClassList33== null)
        {
            System.out.println("traffic , the array is null ");
            myClassList33=new ArrayList<>();

        }




        boolean found=false;

        /* check whether the traffic number has been already saved */
        for(int i=0 ; i<myClassList33.size();i++)
        {

            // Case-insensitive and without a break, so the loop scans the whole list; a number
            // already cached in other case is not added again.
            if(myClassList33.get(i).getTraffic_number().equalsIgnoreCase(new_traffic))
            {
                found=true;

            }
        }


        /* add the traffic number if it is not found */
        if (!found)
        {
            myClassList33.add(new traffics(new_traffic));

        }

        System.out.println("traffic , the cashed array is " +myClassList33.size());
        System.out.println("traffic , the cashed array is " +myClassList33.toString());

        /* put the array in the cash file */

        CacheUtils.writeObjectFile(CACHE_FILE_TRAFFIC_NUMBERS,myClassList33);
        CacheUtils.configureCache(context);


    }


    /**
     * Merges the given plates into the cached plate list. Cached [A] plus incoming [A, B] writes
     * back [A, B], with new plates appended in their given order.
     */
    private  void  cash_plates(ArrayList<Plate> plates){

        /* configure cash dir  */
        CacheUtils.configureCache(context);



        /* get  the cashed plates  */

        List<Plate> myClassList = (List<Plate>)CacheUtils.readObjectFile(CASH_FILE_PLATES_NUMBERS,
                new TypeToken<List<Plate>>() {}.getType());

         if (myClassList== null)
            {
                System.out.println("plate_cash , the array is null");
                myClassList=new ArrayList<>();
            }

        ArrayList<Plate> new_plates=new ArrayList<>();

        for ( int i=0; i<plates.size() ;i++)
        {
            /* check if the plate is saved in the cashe file or not */
            System.out.println("plate_cash , the plate is "+ plates.get(i));
            boolean founded=false;
            for(int j=0 ; j<myClassList.size();j++ )
            {
                System.out.println("plate_cash , compare "+plates.get(i).getPlateNo() +" and  "+myClassList.get(j).getPlateNo());
                // Plate numbers are compared with ==, and the inner loop stops at the first match.
                if (myClassList.get(j).getPlateNo()==plates.get(i).getPlateNo())
                {
                    System.out.println("plate_cash , the plate is "+ plates.get(i) +"is founded");
                    //founded break the second loop
                        founded=true;
                        break;
                }

            }


            /* add the  plates that is not found  to array */
            if (!founded)
            {
                new_plates.add(plates.get(i));
                System.out.println("plate_cash , the wanted plates  is "+ new_plates.size());

            }


        }

        System.out.println("plate_cash  , the final size of the wanted array "+new_plates.size());
        // New plates are appended after the cached ones, so earlier entries keep their positions.
        myClassList.addAll(new_plates);
        System.out.println("plate_cash  , the  cashed array is  "+myClassList.toString());
        /* put the array in the cash file */

        CacheUtils.writeObjectFile(CASH_FILE_PLATES_NUMBERS,myClassList);
        CacheUtils.configureCache(context);



    }






    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getTrafficFileNo() {
        return trafficFileNo;
    }

    public void setTrafficFileNo(String trafficFileNo) {
        this.trafficFileNo = trafficFileNo;
    }

    public String getUserTFN() {
        return UserTFN;
    }

    public void setUserTFN(String userTFN) {
        UserTFN = userTFN;
    }

    public GetTrafficServiceDelegate getGetTrafficServiceDelegate() {
        return getTrafficServiceDelegate;
    }

    public void setGetTrafficServiceDelegate(GetTrafficServiceDelegate getTrafficServiceDelegate) {
        this.getTrafficServiceDelegate = getTrafficServiceDelegate;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        PlateNumber = plateNumber;
    }

    public GetUsersVehiacle getGetUsersVehiacle() {
        return getUsersVehiacle;
    }

    public void setGetUsersVehiacle(GetUsersVehiacle getUsersVehiacle) {
        this.getUsersVehiacle = getUsersVehiacle;
    }

    /**
     * The lookup reports failure codes "" (request error, failure callback or no
     * getTrafficFileReturn), "n" (plate's number differs from the user's) and "c" (empty or
     * unparsable number).
     */
    public  interface  GetTrafficServiceDelegate
    {
        void OnTrafficServiceSUCCESS();
        void  OnTrafficServiceFAILER(String error);
    }

    /**
     * Receives the list parsed by UserVehicleItem.parseUserVehcileData, or failure code "" when
     * the vehicle request cannot be sent or fails.
     */
    public  interface  GetUsersVehiacle
    {
        void  OnUserVehicleSuccess(ArrayList<UserVehicleItem> vehcieItems);
        void  OnUserVehicleFailler(String error);
    }
}
