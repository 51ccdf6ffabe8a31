/*
 * Plate lookup fields, each with a default so callers may leave any of them out.
 */
package com.cysaria.common.dao.vehicle

data class VehicleToUserDetailsRequest(
    val plateCode: String = "",
    val plateCategory: String = "",
    val plateEmirate: String = "",
    val plateNumber: String = "",
)
