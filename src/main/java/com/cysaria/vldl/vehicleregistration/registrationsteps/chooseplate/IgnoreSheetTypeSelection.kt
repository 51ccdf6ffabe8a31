/*
 * A sheet-type selection callback that discards every type it receives.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate

internal object IgnoreSheetTypeSelection : (ChoosePlateSheetType) -> Unit {
    override fun invoke(type: ChoosePlateSheetType) = Unit
}
