/*
 * Holds a vehicle type code, a CenterNameData description and optional localized text.
 */
package com.cysaria.common.dao.vldl

data class AllowedVehiclesType(val code: String? = "",
                               val description: CenterNameData? = null,
                               val descriptionLocalized: String? = null)
