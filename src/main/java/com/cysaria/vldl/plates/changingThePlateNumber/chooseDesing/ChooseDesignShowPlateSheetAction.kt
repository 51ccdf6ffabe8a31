/*
 * Callable that opens the plate bottom sheet by setting the wrapped Compose state to true;
 * ChooseDesignHidePlateSheetAction is its counterpart and writes false.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing

import androidx.compose.runtime.MutableState

private class ChooseDesignShowPlateSheetAction(
    private val isPlateBottomSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isPlateBottomSheetVisible.value = true
    }
}
