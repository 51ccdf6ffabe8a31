/*
 * Describes an allowed plate by code and name, with a required cost.
 */
package com.cysaria.vldl.dao.vehicleregistration

data class AllowedPlateDetails(
    val code: String,
    val name: String,
    val cost: Long,
)
