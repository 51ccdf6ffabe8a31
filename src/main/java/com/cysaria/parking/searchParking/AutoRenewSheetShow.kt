/*
 * Callback that sets the held MutableState to true whenever it is called, recomposing any readers
 * of that state.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

private class AutoRenewSheetShow(
    private val isVisibleAutoRenewConfirmationSheet: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isEnable: Boolean) {
        isVisibleAutoRenewConfirmationSheet.value = true
    }
}
