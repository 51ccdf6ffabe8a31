/*
 * Configures a pop-up-to step so the target destination itself is also popped.
 */
package com.cysaria.vldl.cancel_vehicle_registration.sucessScreen

import androidx.navigation.PopUpToBuilder

private object PopUpToInclusive : Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
