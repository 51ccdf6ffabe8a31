/*
 * Request body with an application reference and two payment references. There are no defaults, so
 * callers must pass every value, even null.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmForPaymentRequest(
    @Json(name = "applicationRefNo")
    val applicationRefNo: String?,
    @Json(name = "rtaPaymentReference")
    val rtaPaymentReference: String?,
    @Json(name = "sptrn")
    val sptrn: String?
)
