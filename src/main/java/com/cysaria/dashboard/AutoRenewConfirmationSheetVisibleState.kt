/*
 * Creates a new auto-renew confirmation sheet visibility flag that starts hidden; each call
 * returns a separate state.
 */
package com.cysaria.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AutoRenewConfirmationSheetVisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
