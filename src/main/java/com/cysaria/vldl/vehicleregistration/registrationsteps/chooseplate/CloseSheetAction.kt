/*
 * When run, this callback reads the sheet shown at that moment, which may be null, and passes it
 * to closeSheet.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate

import androidx.compose.runtime.MutableState

internal class CloseSheetAction(
    private val closeSheet: (ChoosePlateSheetType?) -> Unit,
    private val currentBottomSheet: MutableState<ChoosePlateSheetType?>,
) : () -> Unit {
    override fun invoke() = closeSheet(currentBottomSheet.value)
}
