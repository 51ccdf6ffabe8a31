package com.cysaria.dashboard.more.deleteaccount

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * A disposable effect result that resets the sheet visibility state to false if the error sheet
 * is not visible.
 *
 * @param state The current state of the view model.
 * @param isSheetVisible The mutable state indicating whether the sheet is visible.
 */
private class DeleteAccountSheetDisposable(
    private val state: State<DeleteAccountState>,
    private val isSheetVisible: MutableState<Boolean>,
) : DisposableEffectResult {
    /**
     * Called when the effect leaves composition or its keys change; the sheet flag is kept so a
     * visible error sheet is not closed with it.
     */
    override fun dispose() {
        // Hide the sheet on dispose unless the error sheet is still visible.
        if (state.value.isErrorSheetVisible == false) isSheetVisible.value = false
    }
}
