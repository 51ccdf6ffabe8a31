/*
 * Initializer yielding a new false visibility flag on each call; one shared object serves every
 * caller.
 */
package com.cysaria.services

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object LearningPermitSheetVisibleInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
