/*
 * Callback that sets the shared openDialog state to true, which recomposes any composable reading
 * it.
 */
package com.cysaria.services.linkaccount

import androidx.compose.runtime.MutableState

internal class OpenDialogAction(private val openDialog: MutableState<Boolean>): Function0<Unit>{
    override fun invoke() {
        openDialog.value = true
    }
}
