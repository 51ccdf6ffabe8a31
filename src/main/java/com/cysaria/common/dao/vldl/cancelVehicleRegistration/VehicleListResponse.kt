/*
 * Moshi model grouping optional license, plate and vehicle summaries from one JSON response,
 * marked deprecated in favour of another model.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json

@Deprecated("See usage of VehicleLicenseResponse.kt model")
data class VehicleListResponse(

    @Json(name = "licenseSummary")
    val licenseSummary: LicenseSummary? = null,

    @Json(name = "plateSummary")
    val plateSummary: PlateSummary? = null,

    @Json(name = "vehicleSummaryInfo")
    val vehicleSummaryInfo: VehicleSummaryInfo? = null
)
