/*
 * Creates a new Compose Boolean state starting at false on every call, so callers never share one.
 */
package com.cysaria.forgotUsername

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object OpenSheetStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
