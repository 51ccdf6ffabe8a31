/*
 * Returns the plate's metal name as label text, or an empty string when the name is null.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

import androidx.compose.runtime.Composable
import com.cysaria.vldl.dao.vehicleregistration.MetalPlate

private object PlateNameLabel {
    @Composable
    operator fun invoke(plate: MetalPlate): String = plate.metalInfo.name.orEmpty()
}
