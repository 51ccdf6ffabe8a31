/*
 * Cancels an existing taxi booking through the web service on a background AsyncTask and reports
 * the outcome to an OnCancelTaxiBookingResult observer. cancelBookTaxi starts a
 * CancelTaxiBookingTask. The task calls ServiceCall off the main thread, then has TaxiParser build
 * a Taxi_Booking from the booking it sent and the raw response. Success requires that booking to
 * carry a non-empty job number; otherwise the observer gets reason "" for an unusable response or
 * "failure" for a null one.
 */
package com.cysaria.rtadubai.backend.Model.taxi;

import android.content.Context;
import android.os.AsyncTask;

import com.cysaria.rtadubai.backend.Entity.taxiEntities.TaxiParser;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;

public class CancelTaxiBookingModel {

    private Context context;
    private ServiceCall serviceCall;
    private OnCancelTaxiBookingResult _OnCancelTaxiBookingResult;
    private CancelTaxiBookingTask task ;



    public CancelTaxiBookingModel(Context context , OnCancelTaxiBookingResult observer) {
        this.context = context;
        this.serviceCall = new ServiceCall();
        _OnCancelTaxiBookingResult = observer;
    }


    /**
     * The booking is not checked here, so a null booking is passed on to ServiceCall as it is.
     */
    public void cancelBookTaxi(Taxi_Booking booking){

        // Each call replaces the task field, so cancelRequet can only stop the latest cancellation
        // request.
        task = new CancelTaxiBookingTask(booking);
        task.execute();
    }
    public void cancelRequet(){
        if(task != null){
            // A task cancelled with cancel(true) skips onPostExecute, so the observer is never
            // notified about it.
            task.cancel(true);
        }
    }

    public interface OnCancelTaxiBookingResult
    {
        void OnCancelTaxiBookingSuccess(Taxi_Booking booking);
        void OnCancelTaxiBookingFailure(String reason);
    }

    class CancelTaxiBookingTask extends AsyncTask<String,Void,String>
    {
        Taxi_Booking taxi_booking;

        public CancelTaxiBookingTask(Taxi_Booking taxi_booking) {
            this.taxi_booking = taxi_booking;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            System.out.println("CTR CancelTaxiBooking ,  Cancel Book Task ...... ");
            return serviceCall.cancelTaxiBooking(taxi_booking);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);


            System.out.println("CTR CancelTaxiBooking , CancelBooking ,  onPostExecute . . . ");
            if(s != null){
                System.out.println("CTR CancelTaxiBooking , CancelBookTaxi , the result is not null ... result is : " + s);
                // The parser gets both the booking that was sent and the response, and what it
                // returns, not the original, is what the observer receives.
                Taxi_Booking booking = TaxiParser.ParseCancelTaxiBookingResponse(taxi_booking, s);

                // A booking with a null or empty job number falls through to the failure branch
                // with reason "".
                if (booking != null && booking.getJobNumber() != null && booking.getJobNumber().length() > 0){
                    System.out.println("CTR CancelTaxiBooking ,CancelBookTaxi ,  success  here . . . ");
                    if(_OnCancelTaxiBookingResult != null)
                        _OnCancelTaxiBookingResult.OnCancelTaxiBookingSuccess(booking);

                }
                else{
                    System.out.println("CTR CancelTaxiBooking , CancelBookTaxi ,  failure here it's null or without jobNumber ");
                    if(_OnCancelTaxiBookingResult != null)
                        _OnCancelTaxiBookingResult.OnCancelTaxiBookingFailure("");
                }

            }
            else{
                System.out.println("CTR Taxi , BookTaxi , the result null ...");
                if(_OnCancelTaxiBookingResult != null)
                    _OnCancelTaxiBookingResult.OnCancelTaxiBookingFailure("failure");
            }

        }
    }
}
