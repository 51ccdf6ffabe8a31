/*
 * Mutable model grouping vehicle info, card-printed and mortgage flags, and fines info.
 */
package com.cysaria.vldl.dao.vehicle

@Deprecated("See usage of VehicleLicenseResponse.kt model")
data class VehicleResponse(
    var vehicleInfo: VehicleInfo,
    var cardPrinted: Boolean,
    var mortgaged: Boolean,
    var hasMortgage: Boolean,
    var finesInfo: FinesInfo
)
