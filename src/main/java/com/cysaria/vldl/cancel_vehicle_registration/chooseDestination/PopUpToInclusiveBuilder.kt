/*
 * Sets up a popUpTo block so the target destination is also removed from the back stack.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveBuilder : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
