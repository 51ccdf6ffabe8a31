/*
 * Factory whose invoke creates a fresh Compose Boolean state starting at false, so callers must
 * hold on to the returned instance.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object IsErrorSheetVisibleState : () -> MutableState<Boolean> { override operator fun invoke(): MutableState<Boolean> = mutableStateOf(false) }
