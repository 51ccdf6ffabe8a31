/*
 * Writes true into the boolean state supplied at construction on each call, while
 * HideLicenseSourceSheetAction writes false.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import androidx.compose.runtime.MutableState

class ShowLicenseSourceSheetAction(
    private val showLicenseSourceBottomSheet: MutableState<Boolean>,
)
    : () -> Unit
{
    override fun invoke() {
        showLicenseSourceBottomSheet.value = true

    }
}
