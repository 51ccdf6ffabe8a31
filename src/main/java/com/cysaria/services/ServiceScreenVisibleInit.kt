/*
 * Initializer yielding a new MutableState<Boolean> set to false on every invocation.
 */
package com.cysaria.services

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ServiceScreenVisibleInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
