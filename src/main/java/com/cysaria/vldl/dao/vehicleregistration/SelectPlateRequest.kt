/*
 * Holds a required basket reference and optional plates; Moshi generates its JSON adapter.
 */
package com.cysaria.vldl.dao.vehicleregistration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectPlateRequest(
    val basketReferenceNo: String,
    val applicationPlates: List<ApplicationPlate>? = null
)
