/*
 * A popUpTo options block that sets inclusive to true, so the target destination itself is also
 * popped.
 */
package com.cysaria.vldl.cancel_vehicle_registration.serviceCenter

import androidx.navigation.PopUpToBuilder

internal object NavigateBackPopUpTo : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
