/*
 * When invoked, sets the shared visibility flag to false, so a sheet that observes this flag
 * hides.
 */
package com.cysaria.dashboard.customise

import androidx.compose.runtime.MutableState

/**
 * Hides the error sheet.
 */
internal class HideErrorSheetAction(private val isErrorSheetVisible: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        isErrorSheetVisible.value = false
        }
}
