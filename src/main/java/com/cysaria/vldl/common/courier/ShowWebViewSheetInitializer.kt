/*
 * Creates the web-view sheet visibility flag, starting hidden, as observable Compose state.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal fun ShowWebViewSheetInitializer(): MutableState<Boolean> =
    mutableStateOf(value = false)
