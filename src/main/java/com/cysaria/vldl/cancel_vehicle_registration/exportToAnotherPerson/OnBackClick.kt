/*
 * Forwards each invocation to the wrapped back-button lambda and adds no logic of its own.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

private class OnBackClick(
    private val onClickBackButton: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onClickBackButton()
    }
}
