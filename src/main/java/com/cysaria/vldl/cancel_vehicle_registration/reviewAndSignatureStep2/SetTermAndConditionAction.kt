/*
 * Sets the given Boolean state to true; further calls leave it true until something else resets
 * it.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

import androidx.compose.runtime.MutableState

internal class SetTermAndConditionAction(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
