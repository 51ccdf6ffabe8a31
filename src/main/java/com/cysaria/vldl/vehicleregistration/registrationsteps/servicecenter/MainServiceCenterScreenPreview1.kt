/*
 * No-argument callback whose invoke runs no code and returns Unit.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter

class MainServiceCenterScreenPreview1 : () -> Unit {

    override fun invoke() {
    }
}
