/*
 * Click handler that opens the web view sheet by setting its shared flag to true. It does nothing
 * while the current screen state has the loader set.
 */
package com.cysaria.vldl.vehiclelicense

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class OpenWebViewSheetClick(
    private val state: State<RenewReplaceVehicleState>,
    private val showWebViewSheet: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        if (screenStateOf(state).loader) {
            return
        }
        setShowWebViewSheet(showWebViewSheet, true)
    }
}
