/*
 * Renders a service center's opening times by handing the center's times list to CenterTimesList
 * whenever this object is invoked as a composable.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status

import androidx.compose.runtime.Composable

import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse
import com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter.CenterTimesList

internal class CenterTimesContent(private val center: CentersResponse) {
    @Composable
    operator fun invoke() {
        CenterTimesList(times = center.times)
    }
}
