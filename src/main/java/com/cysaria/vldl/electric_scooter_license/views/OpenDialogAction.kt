/*
 * Callable that shows a dialog by writing true into its shared show-dialog state.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.MutableState

internal class OpenDialogAction(
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setShowDialog(showDialog, true)
    }
}
