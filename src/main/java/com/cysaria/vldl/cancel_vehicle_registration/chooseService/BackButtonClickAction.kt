/*
 * Wraps a back-button callback as a function object and forwards each invocation to it unchanged.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseService

internal class BackButtonClickAction(
    private val onClickBackButton: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClickBackButton.invoke()
    }
}
