/*
 * Marks a popUpTo navigation option as inclusive, so the target destination itself is also popped
 * from the back stack.
 */
package com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails

import androidx.navigation.PopUpToBuilder

private class popUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
