/*
 * Action that does nothing when invoked and reads or changes no state.
 */
package com.cysaria.vldl.cancel_vehicle_registration.shippingAgentDetail

internal object OpenErrorSheetNoOpFirst : () -> Unit {
    override fun invoke() = Unit
}
