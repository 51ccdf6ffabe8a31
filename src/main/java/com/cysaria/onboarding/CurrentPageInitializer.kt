/*
 * Supplies a fresh Compose int state that starts at 1 each time it is invoked.
 */
package com.cysaria.onboarding

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object CurrentPageInitializer : () -> MutableIntState {
    override fun invoke(): MutableIntState {
        return mutableIntStateOf(1)
    }
}
