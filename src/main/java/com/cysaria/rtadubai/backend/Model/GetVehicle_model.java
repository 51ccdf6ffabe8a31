/*
 * Fetches the parking vehicles registered to a mobile number and hands them to a
 * ParkingVehicles_Delegate. GetUserParkingVehicle sends the number to the "getVehicle" procedure
 * of "parking_VehicleParkingAdapter" through WLCallProcedure. The outcome comes back to OnSuccess
 * or OnFailure. OnSuccess reads the shared static MyInvokeListener.successResponse, turns it into
 * Plate objects with ParseResponse, and forwards either the list or a failure.
 * setParkingVehicles_delegate must be called before the procedure reports back, because both
 * callbacks use that field directly.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetVehicle_model implements ConnectionDelegate {

	private Context context;

	public GetVehicle_model(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Each call builds a new WLCallProcedure and registers this object as its connection delegate.
	 * The mobile number is the only input parameter.
	 */
	public void GetUserParkingVehicle( String MobileNumber )
    {

        JSONObject inputJson = new JSONObject();

        WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(GetVehicle_model.this);
        wlCallProcedure.setAdapterName("parking_VehicleParkingAdapter");
        wlCallProcedure.setProcedureName("getVehicle");
        Object[] inputParams = {MobileNumber};
        wlCallProcedure.setInputParams(inputParams);
        System.out.println("Parking vehicle , phone is : " + MobileNumber);
        System.out.println("Parking vehicle , CALL procedure here ....");
        // The result is delivered to OnSuccess or OnFailure of this object, which was registered
        // as the delegate above.
        wlCallProcedure.callProcedure();

    }

    @Override
    public void OnSuccess() throws JSONException, IOException {
        // The response is read from a static field of the listener rather than passed in, so this
        // handles whatever that listener stored last.
        String ParkingPlatesRespone = MyInvokeListener.successResponse;
        // Only responses containing "secure" go through CleanRes.cleanRespone; any other response
        // is parsed as received.
        if (ParkingPlatesRespone.contains("secure")) {
            ParkingPlatesRespone = CleanRes.cleanRespone(ParkingPlatesRespone);
        }

        System.out.println("Parking vehicle , OnSuccess : "+ParkingPlatesRespone);
        ArrayList<Plate> ParkingPlates = ParseResponse(ParkingPlatesRespone);

        // ParseResponse returns null for every parse problem, so a malformed reply, a missing
        // listResult or an empty array all end in the failure callback.
        if (ParkingPlates != null )
            parkingVehicles_delegate.On_ParkingVehicles_Success (ParkingPlates);
        else
            parkingVehicles_delegate.On_ParkingVehicles_Failler("");
    }

    @Override
    public void OnFailure(String msg)
    {

        System.out.println("Parking vehicle , OnFailure : "+msg);
        // The connection message is only printed; the delegate always receives an empty string.
        parkingVehicles_delegate.On_ParkingVehicles_Failler("");

    }

    /**
     * Walks Envelope, Body, getVehicleWSResponse, return and listResult. It returns either null or
     * a list with at least one plate. It never returns an empty list.
     */
    public ArrayList<Plate> ParseResponse( String response )
    {

        ArrayList<Plate> ParkingPlates = null;

        try {

            Plate myplate = null;
            JSONObject fullResponse = new JSONObject(response);

            JSONObject envelope = fullResponse.getJSONObject("Envelope");
            JSONObject body = envelope.getJSONObject("Body");
            JSONObject getVehicleWSResponse = body.getJSONObject("getVehicleWSResponse");
            JSONObject myreturn = getVehicleWSResponse.getJSONObject("return");


            if( myreturn.has("listResult")) {

                // A single vehicle arrives as a bare object instead of a one-element array, so it
                // is wrapped into a list here.
                if( myreturn.get("listResult") instanceof JSONObject )
                {

                    try{

                        JSONObject listResult = myreturn.getJSONObject("listResult");

                        myplate = new Plate();

                        myplate.setPlateSourceId( listResult.getString("plateSourceId") );
                        myplate.setCategory( listResult.getString("plateSource"));
                        // plateColor is stored both as ime_code and, below, as type.
                        myplate.setIme_code(listResult.getString("plateColor"));
                        myplate.setPlateColorId(listResult.getString("plateColorId"));
                        // Integer.valueOf throws for a non-numeric plateNo such as "A12". The
                        // inner catch then leaves the result null.
                        myplate.setPlateNo(Integer.valueOf(listResult.getString("plateNo")));
                        myplate.setPlateTypeId( listResult.getString("plateTypeId"));
                        myplate.setType(listResult.getString("plateColor"));

                        // Every plate returned by this service is marked as owned by the user.
                        myplate.setUser_Owned(true);

                        if( myplate != null )
                        {
                            ParkingPlates = new ArrayList<>();
                            ParkingPlates.add(myplate);
                        }


                    }catch (Exception ee){ee.printStackTrace();}

                }

                else if( myreturn.get("listResult") instanceof JSONArray )
                {

                    try {

                        JSONArray PlatesJsonArray = myreturn.getJSONArray("listResult");
                        JSONObject temp;

                        ParkingPlates = new ArrayList<>();

                        for( int i = 0 ; i < PlatesJsonArray.length() ; i++)
                        {

                            temp = PlatesJsonArray.getJSONObject(i);
                            myplate = new Plate();

                            myplate.setPlateSourceId( temp.getString("plateSourceId") );
                            myplate.setCategory( temp.getString("plateSource"));

                            myplate.setIme_code(temp.getString("plateColor"));
                            myplate.setPlateColorId(temp.getString("plateColorId"));

                            // One entry with a missing key or a non-numeric plateNo sends control
                            // to the catch below. That discards the whole list, including the
                            // plates already parsed.
                            myplate.setPlateNo(Integer.valueOf(temp.getString("plateNo")));

                            myplate.setUser_Owned(true);

                            myplate.setPlateTypeId( temp.getString("plateTypeId"));
                            myplate.setType(temp.getString("plateColor"));

                            if( myplate != null )
                                ParkingPlates.add(myplate);

                        }

                        // An empty listResult array leaves the list empty, and it is turned into
                        // null here.
                        if( ParkingPlates != null && ParkingPlates.size() > 0 )
                            return ParkingPlates;
                        else
                            ParkingPlates = null;


                    }catch (Exception ee){ee.printStackTrace(); ParkingPlates = null;}

                }

                else
                {
                    // Reached when listResult is present but is neither an object nor an array,
                    // for example a plain string.
                    System.out.println("Parking , vehicle : it's not array or object ");
                    ParkingPlates = null;
                    return ParkingPlates;
                }

            }

            else
            {
                System.out.println("Parking , vehicle : there is no ListResult");
                ParkingPlates = null;
                return ParkingPlates;
            }


        }catch ( Exception ee ){ee.printStackTrace();}


        return ParkingPlates;

    }

    /**
     * Callback for the vehicle lookup. In this class the failure message is always an empty
     * string.
     */
    public interface  ParkingVehicles_Delegate
    {
        void On_ParkingVehicles_Success(ArrayList<Plate> allParkingPlates );

        void On_ParkingVehicles_Failler(String msg);
    }

    /**
     * Must be set before the remote call completes; both connection callbacks use it without a
     * null check.
     */
    private ParkingVehicles_Delegate parkingVehicles_delegate;

    public void setParkingVehicles_delegate(ParkingVehicles_Delegate parkingVehicles_delegate) {
        this.parkingVehicles_delegate = parkingVehicles_delegate;
    }
}
