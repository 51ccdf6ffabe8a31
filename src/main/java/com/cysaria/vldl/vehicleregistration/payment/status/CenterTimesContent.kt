/*
 * Wraps a center's opening times as a composable content lambda; invoking it renders
 * CenterTimesList with center.times.
 */
package com.cysaria.vldl.vehicleregistration.payment.status

import androidx.compose.runtime.Composable
import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse
import com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter.CenterTimesList

internal class CenterTimesContent(private val center: CentersResponse) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CenterTimesList(center.times)
    }
}
