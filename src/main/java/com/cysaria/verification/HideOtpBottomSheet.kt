/*
 * Dismiss callback that sets the shared bottom-sheet visibility state to false, so the sheet hides
 * on the next recomposition.
 */
package com.cysaria.verification

import androidx.compose.runtime.MutableState

internal class HideOtpBottomSheet(
    private val showOtpVerificationBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
    showOtpVerificationBottomSheet.value = false
}
}
