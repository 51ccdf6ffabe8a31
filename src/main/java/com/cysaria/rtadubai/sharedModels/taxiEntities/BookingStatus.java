/*
 * Lists the job states a booking can report, plus Job_is_null for missing or unrecognised status
 * text.
 */
package com.cysaria.rtadubai.sharedModels.taxiEntities;

public enum BookingStatus {
    Invalid_Job_Number,
    Not_Dispatched,
    Job_Cancelled,
    Advanced_Booking,
    Job_is_Dispatching,
    Job_Dispatched,
    Job_is_Picked_Up,
    Job_is_Dropped_Off,
    Job_is_null;
}
