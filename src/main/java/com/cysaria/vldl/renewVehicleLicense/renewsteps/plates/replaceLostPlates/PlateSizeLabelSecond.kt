/*
 * A second composable lambda with identical behavior, passing nullable plate details straight to
 * plateSizeText for label text.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

import androidx.compose.runtime.Composable
import com.cysaria.vldl.dao.vehicleregistration.AllowedPlateDetails

internal val PlateSizeLabelSecond: @Composable (AllowedPlateDetails?) -> String = { details ->
    plateSizeText(details)
}
