/*
 * Vehicle info with an optional checklist, mapped by Moshi, plus helpers that build display
 * strings from the info.
 */
package com.cysaria.vldl.dao.vehicle

import com.squareup.moshi.Json

data class FullVehicleDetailsResponse(
    @Json(name = "vehicleInfo") val vehicleInfo: VehicleBasicInfoResponse,
    @Json(name = "checklistItems") val checklistItems: List<VehicleDetailsChecklistItemResponse>? = null,
) {
    /**
     * Joins manufacturer name, model name and year with single spaces.
     */
    fun getVehicleNameSummary(): String {
        return vehicleInfo.manufacturer.name +
            " " + vehicleInfo.manufacturer.model.name +
            " " + vehicleInfo.manufacturer.model.year
    }

    /**
     * Returns the first color's name, or an empty string when there are no colors.
     */
    fun getVehicleColor(): String {
        return vehicleInfo.colors.firstOrNull()?.name ?: ""
    }
}
