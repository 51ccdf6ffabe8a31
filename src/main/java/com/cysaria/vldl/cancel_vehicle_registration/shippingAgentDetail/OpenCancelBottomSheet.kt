/*
 * Action that sets the given shared Compose flag to true; this class never sets it back to false.
 */
package com.cysaria.vldl.cancel_vehicle_registration.shippingAgentDetail

import androidx.compose.runtime.MutableState

internal class OpenCancelBottomSheet(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
