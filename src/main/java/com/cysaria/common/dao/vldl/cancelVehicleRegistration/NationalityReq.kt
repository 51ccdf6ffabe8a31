package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json

/**
 * Nationality as a receiver request sends it: the country code only.
 */
data class NationalityReq(
    @Json(name = "code")
    val code: String? = null
)
