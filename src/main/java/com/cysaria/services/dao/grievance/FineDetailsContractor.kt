/*
 * Holds one fine's details as display strings, plus optional identity, plate and dispute
 * references, and derives a timestamp for submission from the unconverted date-time.
 */
package com.cysaria.services.dao.grievance

import com.cysaria.common.utils.formatDate

data class FineDetailsContractor(
    val fineAmount : String,
    val fineStatus : String,
    val fineNumber : String,
    val fineType : String,
    val date : String,
    val time : String,
    val violationDetails : String,
    val dateTimeWithOutConvert: String,
    val eID: String? = null,
    val passport: String? = null,
    val vehiclePlate: VehiclePlate? = null,
    val disputeRequestNumber: String? = null,
    val ticketNumber: String? = null,
){
    /**
     * Computed once on first read and then cached; it parses dateTimeWithOutConvert as
     * yyyy-MM-dd'T'HH:mm:ss and rewrites it with milliseconds and a literal Z.
     */
    val formatDateForSubmit: String by lazy {
        formatDate(dateTimeWithOutConvert, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }

}
