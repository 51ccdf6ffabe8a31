/*
 * Asks the web service for the current status of a taxi booking and delivers either the updated
 * Taxi_Booking or a typed error to an observer. GetBookingStatus checks the booking's job number
 * first. A GetBookingStatusTask then calls ServiceCall on a worker thread and has TaxiParser
 * combine the response with the booking on the main thread. The observer is called without null
 * checks, so one must be supplied before any request is made.
 */
package com.cysaria.rtadubai.backend.Model.taxi;

import android.content.Context;
import android.os.AsyncTask;

import com.cysaria.rtadubai.backend.Entity.taxiEntities.TaxiParser;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;

public class GetBookingStatus {

    private Context context;
    private ServiceCall serviceCall;
    private OnGetBookingStatusResult _onGetBookingStatusResult;
    private Taxi_Booking taxi_booking;

    public GetBookingStatus(Context context, OnGetBookingStatusResult resultObserver) {
        this.context = context;
        this.serviceCall = new ServiceCall();
        this._onGetBookingStatusResult = resultObserver;
    }

    public void set_onGetBookingStatusResult(OnGetBookingStatusResult _onGetBookingStatusResult) {
        this._onGetBookingStatusResult = _onGetBookingStatusResult;
    }

    /**
     * Only MISSING_PARAMETER and TIME_OUT are reported by this class.
     */
    public enum StatusErrorType
    {
        MISSING_PARAMETER,
        TIME_OUT,
        VIOLATION
    }

    public interface  OnGetBookingStatusResult
    {
        public void OnStatusResultSuccess(Taxi_Booking booking);
        public void OnStatusResultFailler(StatusErrorType errorType, String message);
    }

    public void GetBookingStatus(Taxi_Booking booking){
        // The booking is stored in a field even when the check below fails, so the field holds the
        // last booking passed in, including null.
        taxi_booking = booking;

        // The job number needs at least two characters, so a single-character one such as "7" is
        // reported as MISSING_PARAMETER and no request is sent.
        if(taxi_booking != null && taxi_booking.getJobNumber() != null && taxi_booking.getJobNumber().length() > 1){
            // No reference to the task is kept, so a status request cannot be cancelled once it
            // has started.
            new GetBookingStatusTask(booking).execute();
        }
        else{
            System.out.println("Taxi_status : taxi booking or jobnumber is null or empty ");
            _onGetBookingStatusResult.OnStatusResultFailler(StatusErrorType.MISSING_PARAMETER, "");
        }

    }



    class GetBookingStatusTask extends AsyncTask<String,Void,String> {

        Taxi_Booking booking;
        public GetBookingStatusTask(Taxi_Booking userOrder) {
            this.booking = userOrder;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            System.out.println("Taxi_status ,  Book Task ...... ");
            return serviceCall.Get_BookingStatus(booking);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            System.out.println("Taxi_status , onPostExecute . . . ");
            if(s != null){
                System.out.println("Taxi_status , the result is not null ... result is : " + s);
                // this.booking is the booking the task was created with, not the local result
                // declared on this line.
                Taxi_Booking booking = TaxiParser.Parse_GetStatusResponse(this.booking, s);

                if (booking != null && booking.getJobNumber() != null && booking.getJobNumber().length() > 0){
                    System.out.println("Taxi_status , success  here . . . ");
                    _onGetBookingStatusResult.OnStatusResultSuccess(booking);
                }
                else{
                    System.out.println("Taxi_status  ,  failure here it's null or without jobNumber ");
                    // A response without a job number and a null response (below) are both
                    // reported as TIME_OUT with an empty message.
                    _onGetBookingStatusResult.OnStatusResultFailler(StatusErrorType.TIME_OUT, "");
                }

            }
            else{
                System.out.println("Taxi_status ,  the result null ...");
                _onGetBookingStatusResult.OnStatusResultFailler(StatusErrorType.TIME_OUT, "");
            }

        }
    }
}
