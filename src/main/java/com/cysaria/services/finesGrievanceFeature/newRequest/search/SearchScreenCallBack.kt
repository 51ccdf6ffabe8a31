/*
 * Carries a fine search's outcome to its caller. It holds three nullable response shapes alongside
 * the selected fine type and three non-null identifying numbers, so any response may be absent
 * while the fine type and numbers are always set.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.search

import com.cysaria.services.dao.grievance.BleFineResponse
import com.cysaria.services.dao.grievance.FineInquiryResponse
import com.cysaria.services.dao.grievance.ParkingFineGrievanceResponseItem
import com.cysaria.services.finesGrievanceFeature.newRequest.start.FineTypeGMS

data class SearchScreenCallBack(
    val bleFineResponse: BleFineResponse?,
    val inquiry: FineInquiryResponse?,
    val parking: ParkingFineGrievanceResponseItem?,
    val fineType: FineTypeGMS,
    val fineNumber: String,
    val applicationReferenceNumber: String,
    val ticketNumber: String
)
