/*
 * Callable that hides a dialog by writing false into its shared show-dialog state.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.MutableState

internal class CloseDialogAction(
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setShowDialog(showDialog, false)
    }
}
