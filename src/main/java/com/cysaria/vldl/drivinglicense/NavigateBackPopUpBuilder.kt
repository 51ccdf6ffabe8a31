/*
 * Pop-up settings that make `popUpTo` also remove its target destination, not only those above it.
 */
package com.cysaria.vldl.drivinglicense

import androidx.navigation.PopUpToBuilder

internal object NavigateBackPopUpBuilder : (PopUpToBuilder) -> Unit {
    override operator fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
