/*
 * Holds a vehicle type code and description as non-null strings, both empty by default.
 */
package com.cysaria.common.dao.vldl

data class AllowedVehiclesTypeResponse(val code: String = "",
                                       val description: String = ""
)
