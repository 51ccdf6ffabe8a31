/*
 * Pairs nullable basket vehicle info with a nullable source title string.
 */
package com.cysaria.common.components.vldl

import com.cysaria.common.dao.vldl.vehicleregistration.BasketVehicleInfo

data class VehicleBoxInfoWithChassisData(
    val vehicleInfo: BasketVehicleInfo?,
    val sourceTitle: String?
)
