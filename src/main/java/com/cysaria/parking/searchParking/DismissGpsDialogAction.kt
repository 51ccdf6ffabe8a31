/*
 * Action that hides a dialog by writing false into a MutableState owned by the caller, triggering
 * recomposition of its readers.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

private class DismissGpsDialogAction(private val showDialog: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
