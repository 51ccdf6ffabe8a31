/*
 * Gives a metal plate's display name from its metal info, or an empty string when that name is
 * null.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate

import androidx.compose.runtime.Composable
import com.cysaria.vldl.dao.vehicleregistration.MetalPlate

internal object MetalPlateNameLabel : @Composable (MetalPlate) -> String {
    @Composable
    override fun invoke(plate: MetalPlate): String {
        return plate.metalInfo.name ?: ""
    }
}
