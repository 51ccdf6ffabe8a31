/*
 * Initializer returning a fresh error-visibility flag that starts at false on every call.
 */
package com.cysaria.services

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object VisibleErrorInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
