/*
 * Supplies a fresh Compose boolean state that starts at false on each invocation.
 */
package com.cysaria.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object IsNextInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
