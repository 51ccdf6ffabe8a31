/*
 * Holds a vehicle's code, name and year as nullable strings, each defaulting to empty.
 */
package com.cysaria.vldl.dao.vehicleinspection

data class ModelVehicle(
    val code: String? = "",
    val name: String? = "",
    val year: String? = ""
)
