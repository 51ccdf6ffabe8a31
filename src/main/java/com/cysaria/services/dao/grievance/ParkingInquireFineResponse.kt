/*
 * Moshi response with fine details and dispute details, which may be null.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParkingInquireFineResponse(

    val fineDetails: ParkingFineGrievanceResponseItem,

    val disputeDetails: GrievanceParkingStatusResponse?,
)
