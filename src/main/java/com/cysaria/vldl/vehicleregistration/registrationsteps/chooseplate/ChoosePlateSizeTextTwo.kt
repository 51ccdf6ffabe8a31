/*
 * A composable function object that does the same as ChoosePlateSizeTextOne and returns the
 * details' plateSizeText result.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate

import androidx.compose.runtime.Composable
import com.cysaria.vldl.dao.vehicleregistration.AllowedPlateDetails

internal class ChoosePlateSizeTextTwo : @Composable (AllowedPlateDetails) -> String {
    @Composable
    override fun invoke(details: AllowedPlateDetails): String = details.plateSizeText()
}
