/*
 * Opens the web-view sheet by setting its flag true, unless the current RenewReplaceDriverState
 * has loader set to true, in which case the call does nothing.
 */
package com.cysaria.vldl.drivinglicense

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

private class MainRenewScreenWebViewSheetAction(
    private val state: State<RenewReplaceDriverState>,
    private val showWebViewSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (!state.value.loader) {
            showWebViewSheet.value = true
        }
    }
}
