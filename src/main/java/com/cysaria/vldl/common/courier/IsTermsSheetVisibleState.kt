/*
 * Each call creates a new, separate Compose state flag for terms-sheet visibility, starting at
 * false.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object IsTermsSheetVisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
