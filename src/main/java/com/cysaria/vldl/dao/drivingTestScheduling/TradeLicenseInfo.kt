/*
 * Wraps a single trade licence number, read under the licenseNumber key.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.squareup.moshi.Json

class TradeLicenseInfo(
    @Json(name = "licenseNumber")
    val licenseNumber: String?
){

}
