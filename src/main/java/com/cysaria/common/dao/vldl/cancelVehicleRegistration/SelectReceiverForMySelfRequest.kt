/*
 * A minimal Moshi body with only the application reference and the person type, either of which
 * may stay null.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json

data class SelectReceiverForMySelfRequest(
    @Json(name = "applicationRefNo")
    val applicationRefNo: String? = null,
    @Json(name = "exportToPersonType")
    val exportToPersonType: String? = null
)
