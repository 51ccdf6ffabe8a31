/*
 * Dismiss callback that sets the shared sheet-open state to false, closing the sheet for whoever
 * reads it.
 */
package com.cysaria.vldl.common.identityverification.numberplate

import androidx.compose.runtime.MutableState

class OpenSheetDismissAction(private val openSheetValue: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        openSheetValue.value = false
    }
}
