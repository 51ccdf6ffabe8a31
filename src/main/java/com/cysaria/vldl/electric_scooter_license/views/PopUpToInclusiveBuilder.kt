/*
 * Marks a popUpTo navigation option as inclusive, so the target destination is popped along with
 * everything above it.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusiveBuilder: (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
