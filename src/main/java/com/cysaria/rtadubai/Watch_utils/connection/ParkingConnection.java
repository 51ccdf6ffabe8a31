/*
 * Gathers parking information for the watch and runs a parking extension on its behalf.
 * getParkingDetails reads the current GPS position and configures the cache library. It then fills
 * one reused ParkingDetails object from cached data, namely the nearest zone for that position,
 * the parked vehicles and the balance, and sends it at once. extendParking builds a
 * PayForParkingModel from the vehicle's plate details and the chosen zone, registers this object
 * as both the payment and balance delegate, and calls getBalance. Payment outcomes arrive through
 * PaySuccess or PayFailure, which forward to the ExtendParkingDelegate, so that delegate must be
 * set before extending.
 */
package com.cysaria.rtadubai.Watch_utils.connection;

import android.content.Context;

import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Interfaces.PayForParkingDelegate;
import com.cysaria.rtadubai.Watch_utils.WatchAPIConnector;
import com.cysaria.rtadubai.Watch_utils.delegates.ExtendParkingDelegate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.parking_response;
import com.cysaria.rtadubai.backend.Model.PayForParkingModel;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.sharedModels.ParkingDetails;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;

public class ParkingConnection implements PayForParkingDelegate, PayForParkingModel.GetBalance_delegate {
    double myLatitude;
    double myLongitude;
    private Context context;
    /**
     * One instance is reused across calls, and each getParkingDetails call overwrites its three
     * fields before sending.
     */
    ParkingDetails parkingDetails = new ParkingDetails();
    parking_vehicle parkedVehicle;

    private ExtendParkingDelegate extendParkingDelegate;


    public ParkingConnection(Context context) {
        this.context = context;
    }

    public void getParkingDetails() {

            GPSTracker gpsTracker = new GPSTracker(context);

            myLatitude = gpsTracker.getLatitude();
            myLongitude = gpsTracker.getLongitude();

            // Configures the cache library on every call, before the cached reads that follow.
            CacheUtils.configureCache(context);

            parkingDetails.setNearestZone(CashUtils.GetNearestParkingZone(myLatitude,myLongitude));
            parkingDetails.setParkedVehicles(CashUtils.GetParkedVehicle());
            parkingDetails.setParkingBalance(CashUtils.Get_Parking_Balance());

            WatchAPIConnector.sendParkingDetails(parkingDetails);
    }

    ////////////////////////////----Extend Parking Starts --------/////////////////
    PayForParkingModel payForParkingModel;
    public void extendParking(parking_vehicle parkingVehicle,String selectedParkingZone){

            // Kept so that PaySuccess can report which vehicle was extended.
            this.parkedVehicle=parkingVehicle;
            payForParkingModel  = new PayForParkingModel(context, this);
            payForParkingModel.setParam(parkingVehicle.getPlateColorId(),
                    parkingVehicle.getPLateSourceid() ,
                    parkingVehicle.getPlate_number()+"",
                    parkingVehicle.getPlateTypeid(),
                    selectedParkingZone,
                    "1","0");
            // Requires a cached user, because the user's linkage ID is read to request the
            // balance.
            payForParkingModel.setUser(CashUtils.GetUser());
            payForParkingModel.setPayForParkingDelegate(this);
            payForParkingModel.set_GetBalance_delegate(this);
            payForParkingModel.getBalance(CashUtils.GetUser().getLinkageID());

    }

    public ExtendParkingDelegate getExtendParkingDelegate() {
        return extendParkingDelegate;
    }

    public void setExtendParkingDelegate(ExtendParkingDelegate extendParkingDelegate) {
        this.extendParkingDelegate = extendParkingDelegate;
    }

    @Override
    public void PaySuccess(String ConfirmationString, String ExpiryDate, parking_response response_detail) {
        // Passes back the vehicle from the latest extendParking call on this object.
        extendParkingDelegate.onExtendParkingSuccess(ConfirmationString , ExpiryDate, parkedVehicle);
    }

    @Override
    public void PayFailure(String Error) {
        extendParkingDelegate.onExtendParkingFailure(Error);
    }

    /**
     * Left empty, so this class makes no use of the balance result itself.
     */
    @Override
    public void OnGetBalance_SUCCESS(Double Balance) {

    }

    @Override
    public void OnGetBalance_FAILLER(String error) {

    }
    ////////////////////////////----Extend Parking Ends --------/////////////////

}
