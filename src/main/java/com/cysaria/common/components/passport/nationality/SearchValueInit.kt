/*
 * Supplies the initial search state: each call creates a separate mutable state whose value starts
 * as an empty string.
 */
package com.cysaria.common.components.passport.nationality

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object SearchValueInit : Lambda<MutableState<String>>(0), Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
