/*
 * Closes the date sheet whenever it is invoked and ignores the string argument it receives.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import androidx.compose.runtime.MutableState

internal class DateSheetStringDismissHandler(
    private val openDateSheet: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        openDateSheet.value = false
    }
}
