/*
 * No-argument callback whose invoke body is empty and returns Unit.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter

class MainServiceCenterScreenPreview2 : () -> Unit {

    override fun invoke() {
    }
}
