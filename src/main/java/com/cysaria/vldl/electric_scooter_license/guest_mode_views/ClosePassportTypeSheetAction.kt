/*
 * Hides the passport type sheet by setting the visibility state supplied at construction to false.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.runtime.MutableState

internal class ClosePassportTypeSheetAction(
    private val isPassportTypeVisible: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        isPassportTypeVisible.value = false
    }
}
