/*
 * popUpTo option that makes navigation also pop the target destination itself.
 */
package com.cysaria.onboarding

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusiveAction : (PopUpToBuilder) -> Unit {

    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
