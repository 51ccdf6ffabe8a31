/*
 * Marks a popUpTo step as inclusive, so the destination it targets is also removed from the back
 * stack.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.navigation.PopUpToBuilder

private object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) { popUpTo.inclusive = true }
}
