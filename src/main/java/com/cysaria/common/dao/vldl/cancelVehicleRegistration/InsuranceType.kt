/*
 * Insurance type held as a type value and its description, both nullable.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json

data class InsuranceType(
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "description")
    val description: String? = null
)
