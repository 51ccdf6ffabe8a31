/*
 * Callable that hides the plate bottom sheet by writing false into the Compose state it wraps.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing

import androidx.compose.runtime.MutableState

private class ChooseDesignHidePlateSheetAction(
    private val isPlateBottomSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isPlateBottomSheetVisible.value = false
    }
}
