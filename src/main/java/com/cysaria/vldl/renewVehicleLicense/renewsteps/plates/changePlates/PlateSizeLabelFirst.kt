/*
 * Composable label that returns plateSizeText for the details, passing a null details value
 * straight through.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

import androidx.compose.runtime.Composable
import com.cysaria.vldl.dao.vehicleregistration.AllowedPlateDetails

private object PlateSizeLabelFirst {
    @Composable
    operator fun invoke(details: AllowedPlateDetails?): String = plateSizeText(details)
}
