/*
 * A composable object that draws the opening times of the center it was built with by handing its
 * times to CenterTimesList; it keeps no state of its own.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.reviewsignature

import androidx.compose.runtime.Composable
import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse
import com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter.CenterTimesList

internal class ReviewSignatureCenterTimes(
    private val center: CentersResponse
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CenterTimesList(center.times)
    }

}
