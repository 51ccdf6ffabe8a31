/*
 * Request body carrying application reference numbers; Moshi generates its JSON adapter.
 */
package com.cysaria.vldl.dao.vehicleregistration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleRegistrationCardRequest(
    val applicationRefNos: List<String> = emptyList()
)
