/*
 * Supplies a new Compose boolean state that starts at false on each call.
 */
package com.cysaria.docs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object VisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
