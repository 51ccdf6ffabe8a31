/*
 * A composable function object that turns plate details into a size label by returning whatever
 * plateSizeText gives.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate

import androidx.compose.runtime.Composable
import com.cysaria.vldl.dao.vehicleregistration.AllowedPlateDetails

internal class ChoosePlateSizeTextOne : @Composable (AllowedPlateDetails) -> String {
    @Composable
    override fun invoke(details: AllowedPlateDetails): String = details.plateSizeText()
}
