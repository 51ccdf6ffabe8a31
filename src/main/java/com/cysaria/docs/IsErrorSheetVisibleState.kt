/*
 * Supplies a new Compose boolean state that starts at false, a separate one on each call.
 */
package com.cysaria.docs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object IsErrorSheetVisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
