/*
 * Composable lambda that turns optional allowed plate details into label text by delegating
 * directly to plateSizeText.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

import androidx.compose.runtime.Composable
import com.cysaria.vldl.dao.vehicleregistration.AllowedPlateDetails

internal val PlateSizeLabel: @Composable (AllowedPlateDetails?) -> String = { details ->
    plateSizeText(details)
}
