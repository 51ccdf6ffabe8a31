/*
 * Callable that creates Compose boolean state.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object IsInitializedState : () -> MutableState<Boolean> {
        /**
         * Each call returns a separate new holder, starting at false.
         */
        override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
    }
