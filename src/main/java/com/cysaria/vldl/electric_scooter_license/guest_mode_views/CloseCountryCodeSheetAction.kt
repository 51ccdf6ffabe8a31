/*
 * Hides the country code sheet by writing false into the visibility state passed in at
 * construction.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.runtime.MutableState

internal class CloseCountryCodeSheetAction(
    private val isCountryCodeSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        isCountryCodeSheetVisible.value = false
    }
}
