/*
 * An options block for popUpTo that marks the target destination itself to be popped as well.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override operator fun invoke(it: PopUpToBuilder) {
        it.inclusive = true
    }
}
