/*
 * No-argument callback; invoking it runs no code and returns Unit.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter

class MainServiceCenterScreenPreview3 : () -> Unit {

    override fun invoke() {
    }
}
