/*
 * Request naming a buyer by application reference, mobile number and national ID; every field
 * defaults to null, so callers may set only some.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.squareup.moshi.Json

data class SelectBuyerForSellVehicleRequest(
    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String? = null,
    @Json(name = "mobileNumber")
    val mobileNumber: String? = null,
    @Json(name = "nationalId")
    val nationalId: String? = null,
)
