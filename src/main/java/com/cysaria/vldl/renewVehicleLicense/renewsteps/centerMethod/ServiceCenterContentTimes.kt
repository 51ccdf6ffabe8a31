/*
 * Composable wrapper that shows the times list for one center by passing that center's times
 * straight to the shared list.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod

import androidx.compose.runtime.Composable
import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse
import com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter.CenterTimesList

internal class ServiceCenterContentTimes(
    private val center: CentersResponse
) {
    @Composable
    operator fun invoke() {
        CenterTimesList(center.times)
    }
}
