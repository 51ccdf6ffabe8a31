/*
 * Hides the nationality sheet by setting the shared visibility state it was given to false.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.runtime.MutableState

internal class CloseNationalitySheetAction(
    private val isNationalitySheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        isNationalitySheetVisible.value = false
    }
}
