/*
 * One checklist entry; its code stays private and is read only through isStolenVehicle.
 */
package com.cysaria.vldl.dao.vehicle

import com.squareup.moshi.Json

data class VehicleDetailsChecklistItemResponse (
    @Json(name = "code") private val code: String,
    @Json(name = "included") val included: Boolean,
    @Json(name = "description") val description: String,
){

    /**
     * Exact, case-sensitive match.
     */
    val isStolenVehicle: Boolean by lazy {
        return@lazy code == "STOLEN_VEHICLE"
    }
}
