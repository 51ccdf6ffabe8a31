/*
 * Composable lambda yielding a metal plate's display name, or an empty string when metalInfo.name
 * is null.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

import androidx.compose.runtime.Composable
import com.cysaria.vldl.dao.vehicleregistration.MetalPlate

internal val RenewVLChoosePlateMetalName: @Composable (MetalPlate) -> String = { plate ->
    plate.metalInfo.name.orEmpty()
}
