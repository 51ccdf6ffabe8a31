/*
 * Action that sets the supplied shared Compose flag to true and never resets it to false.
 */
package com.cysaria.vldl.cancel_vehicle_registration.shippingAgentDetail

import androidx.compose.runtime.MutableState

internal class OpenCancelBottomSheetFromSheet(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
