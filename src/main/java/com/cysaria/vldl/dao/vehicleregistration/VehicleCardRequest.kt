/*
 * Moshi generates this JSON adapter; applicationRefNos defaults to an empty list.
 */
package com.cysaria.vldl.dao.vehicleregistration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleCardRequest(
    val applicationRefNos: List<String> = emptyList(),
)
