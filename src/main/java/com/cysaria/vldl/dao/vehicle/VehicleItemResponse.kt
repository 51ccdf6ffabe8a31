/*
 * Groups the four summaries for one vehicle item that Moshi parses; only vehicleSummaryInfo is
 * required, so a missing or null value for it makes parsing fail.
 */
package com.cysaria.vldl.dao.vehicle

import com.cysaria.common.dao.vldl.PlateSummary
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleItemResponse(
    @Json(name = "licenseSummary") val licenseSummary: LicenseSummary?,
    @Json(name = "plateSummary") val plateSummary: PlateSummary?,
    @Json(name = "vehicleSummaryInfo") val vehicleSummaryInfo: VehicleSummaryInfo,
    @Json(name = "finesInfo") val finesInfo: FinesInfoNew?
)
