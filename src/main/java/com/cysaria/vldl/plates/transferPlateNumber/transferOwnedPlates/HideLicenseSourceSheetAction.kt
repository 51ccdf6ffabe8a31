/*
 * Writes false into the boolean state supplied at construction on every call, whatever its current
 * value is.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import androidx.compose.runtime.MutableState

class HideLicenseSourceSheetAction(
    private val showLicenseSourceBottomSheet: MutableState<Boolean>,
)
    :() -> Unit
{
    override fun invoke() {
        showLicenseSourceBottomSheet.value = false
    }
}
