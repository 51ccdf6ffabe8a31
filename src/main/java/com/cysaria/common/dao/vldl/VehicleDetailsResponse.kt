/*
 * Holds a vehicle's violation, fine, inspection, mortgage, insurance and customer details as a
 * Parcelable object, so it can be passed through Android bundles. Every field is nullable and all
 * but customerInfo have defaults, so callers must supply customerInfo. toFineDetailsData turns the
 * payable fines into bottom-sheet rows.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.cysaria.common.bottomsheet.vldlsheets.FinesBottomSheetDataImp
import com.cysaria.common.dao.vldl.driverinfo.BlockerFineResponse
import com.cysaria.common.dao.vldl.renewVehicle.VehicleInfoDetails

/*************************************************This is a DAO object*******************************************************************/
@Parcelize
data class VehicleDetailsResponse(

    val hasViolation :Boolean?= false,
    val hasFFUBlackPoints :Boolean?= false,
    val hasFines :Boolean?= false,

    val noOfFines : Int?=0,
    val finesTotalAmount: Int?=0,
    val violationTotalAmount: Int?=0,
    val vehicleInfo : VehicleInfoDetails?=null,


    val vehicleExists :Boolean?= false,
    val hasInspection :Boolean?= false,
    val mortgaged :Boolean?= false,
    val hasMortgage :Boolean?= false,
    val inspectionRequired :Boolean?= false,

    val payableFines: List<BlockerFineResponse>? = null,
    val unPayableFines: List<BlockerFineResponse>? = null,
    val insuranceSummaryInfo: InsuranceSummaryInfo? = null,

    val customerInfo: CustomerInfo?

    ) : Parcelable {

    /**
     * Gives null when payableFines is null, and unPayableFines are never mapped.
     */
    fun toFineDetailsData() = payableFines?.map {
        // Each row gets an empty first value, the description (or "" when it is null) and
        // totalAmount as text.
        FinesBottomSheetDataImp("", it.description ?: "", it.totalAmount.toString())
    }

}
