/*
 * Supplies a fresh Compose boolean state that starts as false; each call creates a new holder.
 */
package com.cysaria.verification

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object BottomSheetStateInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
    return mutableStateOf(false)
}
}
