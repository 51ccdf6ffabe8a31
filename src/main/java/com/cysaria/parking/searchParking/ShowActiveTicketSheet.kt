/*
 * Callback that sets the caller-owned active-ticket flag to true; it never clears the flag.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

private class ShowActiveTicketSheet(private val isActiveTicketSheetVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isActiveTicketSheetVisible.value = true
    }
}
