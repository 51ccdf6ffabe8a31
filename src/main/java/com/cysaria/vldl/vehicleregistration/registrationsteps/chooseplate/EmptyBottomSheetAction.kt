/*
 * A no-op action for sheet callbacks that need no behaviour.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate

internal object EmptyBottomSheetAction : () -> Unit {
    override fun invoke() = Unit
}
