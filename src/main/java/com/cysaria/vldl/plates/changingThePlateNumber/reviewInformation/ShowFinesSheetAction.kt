/*
 * Callback that only sets the shared fines sheet flag to true and never hides it.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.reviewInformation

import androidx.compose.runtime.MutableState

private class ShowFinesSheetAction(
    private val showFinesSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showFinesSheet.value = true
    }
}
