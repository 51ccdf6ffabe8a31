/*
 * Groups plate, vehicle and buyer details with optional NOC information for a vehicle sale
 * summary.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

import com.cysaria.common.dao.vldl.changeVehicleOwnership.NocDetails

/**
 * nocDetails and ownedPlate default to null, so a null ownedPlate stays distinct from false.
 * Required fields follow them, so callers that skip the defaults must use named arguments.
 */
data class SellVehicleSummaryViewScreenExtra(
    val plateNumber : String,
    val plateCode : String,
    val make : String,
    val model : String,
    val year : String,
    val color : String,
    val chassisNumber : String,
    val buyerNameInEnglish : String,
    val buyerMobileNumber : String,
    val nocDetails : NocDetails? = null,
    val ownedPlate : Boolean? = null,
    val buyerNameInnArabic : String,
    val buyerTrafficFileNumber : String,
)
