/*
 * Popping options that set inclusive, so the popUpTo target itself also leaves the back stack.
 */
package com.cysaria.vldl.cancel_vehicle_registration.shippingAgentDetail

import androidx.navigation.PopUpToBuilder

internal object InclusivePopUpTo : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
