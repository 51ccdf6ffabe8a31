/*
 * Nullable name and trade license summary of a driving institute, nested inside appointment data.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.squareup.moshi.Json

class DrivingInstituteSummaryInfo(
    @Json(name = "name")
    val name: String?,
    @Json(name = "tradeLicenseInfo")
    val tradeLicenseInfo: TradeLicenseInfo?
)
