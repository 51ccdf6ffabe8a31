/*
 * Reusable popUpTo setup that sets inclusive, so navigation also pops the target destination
 * itself.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1

import androidx.navigation.PopUpToBuilder

private object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
