/*
 * Holds a vehicle summary decoded by Moshi, with each property bound to the JSON key of the same
 * name. Every property is nullable with a null default, so absent keys decode to null. The nested
 * vehicleInfo object is decoded by the VehicleInfo adapter.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json

/**
 * reservePlates and driverLicenceNo are Int. A fractional JSON number in either field makes
 * decoding fail, while the other fields take text.
 */
data class LoadVehicleSummaryResponse(

    @Json(name="applicationRefNo"        ) val applicationRefNo        : String?   = null,
    @Json(name="activePhase"             ) val activePhase             : String?   = null,
    @Json(name="shippingMethod"          ) val shippingMethod          : String?   = null,
    @Json(name="shippingAgent"           ) val shippingAgent           : String?   = null,
    @Json(name="destinationCountryCode"  ) val destinationCountryCode  : String?   = null,
    @Json(name="destinationCountryName"  ) val destinationCountryName  : String?   = null,
    @Json(name="exportToCompany"         ) val exportToCompany         : String?   = null,
    @Json(name="reservePlates"           ) val reservePlates           : Int?   = null,
    @Json(name="driverLicenceNo"         ) val driverLicenceNo         : Int?   = null,
    @Json(name="driverName"              ) val driverName              : String? = null,
    @Json(name="exportUnderOtherPerson"  ) val exportUnderOtherPerson  : String?   = null,
    @Json(name="vehicleInfo"             ) val vehicleInfo             : VehicleInfo?   = null
)
