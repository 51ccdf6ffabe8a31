/*
 * String-selection handler that ignores the selected string and only closes the string sheet by
 * setting its flag false.
 */
package com.cysaria.vldl.drivinglicense

import androidx.compose.runtime.MutableState

private class LoggedInDeliveryMethodStringSelectedHandler(
    private val openStringSheet: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        openStringSheet.value = false
    }
}
