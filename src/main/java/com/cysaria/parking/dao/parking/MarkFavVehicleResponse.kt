/*
 * Result of marking a vehicle as favourite; only statusCode has no default.
 */
package com.cysaria.parking.dao.parking

data class MarkFavVehicleResponse(
    val errorMsg: String? = null,
    val statusCode: Int,
    val statusDesc: String? = null
)
