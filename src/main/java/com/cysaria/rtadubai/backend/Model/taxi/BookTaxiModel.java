/*
 * Sends a taxi booking and a driver-photo request to a web service on background threads and
 * reports each outcome through callbacks. BookTaxi checks the order first. A BookTask then calls
 * ServiceCall off the main thread, and on completion TaxiParser turns the raw response into a
 * Taxi_Booking, which counts as a success only if it carries a non-empty job number.
 * getDriverBase64Image follows the same path through getDriverImage and hands back the parsed
 * Base64 string. Failures are told apart by a reason string: "form" for input rejected before any
 * request, "" for an unusable response and "failure" for a null response.
 */
package com.cysaria.rtadubai.backend.Model.taxi;

import android.content.Context;
import android.os.AsyncTask;

import com.cysaria.rtadubai.backend.Entity.taxiEntities.TaxiParser;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_order;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;
import com.cysaria.rtadubai.serviceDashboard.Taxi.taxiInterface.OnGetDriverImage;

public class BookTaxiModel {

    private Context context;
    private ServiceCall serviceCall;
    /**
     * This observer is optional and every report checks it for null, so a model built with the
     * one-argument constructor runs requests silently until set_OnTaxiBookingResult is called.
     */
    private OnTaxiBookingResult _OnTaxiBookingResult;
    /**
     * Only the most recent BookTask is held here, so cancelRequet stops that one and earlier tasks
     * from repeated BookTaxi calls keep running.
     */
    private BookTask task ;
    private OnGetDriverImage onGetDriverImage;
    private getDriverImage driverImageTask;
    private Taxi_Booking TheTaxiOrder;



    public BookTaxiModel(Context context , OnTaxiBookingResult observer) {
        this.context = context;
        this.serviceCall = new ServiceCall();
        _OnTaxiBookingResult = observer;
    }
    public BookTaxiModel(Context context) {
        this.context = context;
        this.serviceCall = new ServiceCall();
    }

    public void set_OnTaxiBookingResult(OnTaxiBookingResult _OnTaxiBookingResult) {
        this._OnTaxiBookingResult = _OnTaxiBookingResult;
    }

    public void BookTaxi(Taxi_order order){
        // Instructions, street name and suburb must all be non-null, but empty strings still pass
        // this check.
        if(order != null && order.getPickupDetails_instructions() != null && order.getPickupDetails_streetName() != null && order.getPickupDetails_suburbName() != null){
            task = new BookTask(order);
            task.execute();
        }
        else if(_OnTaxiBookingResult != null){
            _OnTaxiBookingResult.OnTaxiBookingFailler("form");
        }
    }
    public void cancelRequet(){
        if(task != null){
            // After cancel(true), AsyncTask does not run onPostExecute, so no success or failure
            // callback fires for a cancelled booking.
            task.cancel(true);
        }
    }

    public void getDriverBase64Image(String driverId , OnGetDriverImage onGetDriverImage){
        if(driverId != null)
        {
            // The callback is stored in a field because the task reads it when it completes. A
            // second call replaces it, so an image request still in flight reports to the newer
            // callback.
            this.onGetDriverImage = onGetDriverImage;
            driverImageTask = new getDriverImage(driverId);
            driverImageTask.execute();
        }
        else
        {
            // The failure path uses the parameter directly and leaves the stored callback
            // unchanged.
            if(onGetDriverImage != null)
                onGetDriverImage.OnGetDriverImageFailler("form");
        }

    }

    public interface OnTaxiBookingResult
    {
        void OnTaxiBookingSuccess(Taxi_Booking booking);
        void OnTaxiBookingFailler(String reason);
    }

    class BookTask extends AsyncTask<String,Void,String>
    {
        Taxi_order order;

        public BookTask(Taxi_order userOrder) {
            this.order = userOrder;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            System.out.println("BookTaxi ,  Book Task ...... ");
            // This runs on a worker thread because Android does not allow network calls on the
            // main thread.
            return serviceCall.Book_a_Taxi(order);
        }

        @Override
        protected void onPostExecute(String s) {
            // onPostExecute runs on the main thread, so observers may update the UI directly.
            super.onPostExecute(s);

            System.out.println("Taxi , BookTaxi ,  onPostExecute . . . ");
            if(s != null){
                System.out.println("Taxi , BookTaxi , the result is not null ... result is : " + s);
                Taxi_Booking booking = TaxiParser.Parse_BookingResponse(order, s);

                // A parsed booking whose job number is empty, for example "", is reported as a
                // failure with reason "" rather than as a success.
                if (booking != null && booking.getJobNumber() != null && booking.getJobNumber().length() > 0){
                    System.out.println("Taxi ,BookTaxi ,  success  here . . . ");
                    if(_OnTaxiBookingResult != null)
                        _OnTaxiBookingResult.OnTaxiBookingSuccess(booking);

                }
                else{
                    System.out.println("Taxi ,BookTaxi ,  failure here it's null or without jobNumber ");
                    if(_OnTaxiBookingResult != null)
                        _OnTaxiBookingResult.OnTaxiBookingFailler("");
                }

            }
            else{
                System.out.println("Taxi , BookTaxi , the result null ...");
                if(_OnTaxiBookingResult != null)
                    _OnTaxiBookingResult.OnTaxiBookingFailler("failure");

            }

        }
    }


    class getDriverImage extends AsyncTask<String,Void,String>
    {
        String driverId;

        public getDriverImage(String driverId) {
            this.driverId = driverId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            System.out.println("getDriverImage.doInBackground");
            return serviceCall.getDriverImage(driverId);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            System.out.println("getDriverImage.onPostExecute");
            if(s != null){
                System.out.println("getDriverImage.onPostExecute result :" + s);
                String base64Image = TaxiParser.parseDriverImage(driverId , s);
                // An empty parsed string is treated the same as null and reported with reason "".
                if(base64Image != null && base64Image.length() > 0) {
                    System.out.println("getDriverImage.onPostExecute Success");
                    if (onGetDriverImage != null)
                        onGetDriverImage.OnGetDriverImageSuccess(base64Image);
                }
                else{
                    System.out.println("getDriverImage.onPostExecute Failler 1");
                    if (onGetDriverImage != null)
                        onGetDriverImage.OnGetDriverImageFailler("");
                }
            }
            else{
                System.out.println("getDriverImage.onPostExecute Failler 2");
                if(onGetDriverImage != null)
                {
                    System.out.println("getDriverImage.onPostExecute Failler 3");
                    onGetDriverImage.OnGetDriverImageFailler("failure");
                }

            }



        }
    }

}
