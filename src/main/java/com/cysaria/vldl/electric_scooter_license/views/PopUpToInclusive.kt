package com.cysaria.vldl.electric_scooter_license.views

import androidx.navigation.PopUpToBuilder

/**
 * Singleton that sets the inclusive property of a PopUpToBuilder to true.
 */
internal object PopUpToInclusive : Function1<PopUpToBuilder, Unit> {

    /**
     * Sets the inclusive property of the incoming PopUpTo to true, ensuring that the destination
     * itself is popped off the back stack during navigation.
     * @param [popUpTo] The PopUpTo to be made inclusive.
     */
    override fun invoke(popUpTo: PopUpToBuilder) {
        // Without inclusive, the popUpTo destination would stay on the back stack beneath the new
        // one.
        popUpTo.inclusive = true
    }
}
