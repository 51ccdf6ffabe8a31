package com.cysaria.services.delink

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Initial value of the "visible" state, hidden by default.
internal object DeLinkAccountVisibleStateInit : () -> MutableState<Boolean> {

    /**
     * Each call returns a new state, so callers holding earlier instances never share visibility
     * with later ones.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
