/*
 * Each call creates a new Compose MutableState<Boolean> that starts out as false.
 */
package com.cysaria.services.fines.paymentOptions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object IsErrorSheetVisibleInitializer : () -> MutableState<Boolean> by {
    mutableStateOf(false)
}
