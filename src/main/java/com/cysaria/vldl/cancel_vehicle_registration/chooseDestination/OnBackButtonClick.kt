/*
 * Wraps a back-button lambda and passes each call straight to it.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination

class OnBackButtonClick(private val onClickBackButton: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClickBackButton()
    }
}
