package com.cysaria.authentication

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A factory that creates a new MutableState flag starting at false on every invocation.
 */
internal object OpenBenefitsSheetInitializer :
    () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
