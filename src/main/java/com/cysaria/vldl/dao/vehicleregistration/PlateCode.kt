package com.cysaria.vldl.dao.vehicleregistration

/**
 * Represents the information that has the plate code and plate name.
 * @property code The plate code.
 * @property name The plate name.
 */
data class PlateCode(
    val code: String? = "",
    val name: String? = "",
)
