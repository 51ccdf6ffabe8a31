/*
 * Creates a new checked-in sheet visibility state that starts hidden; hold one instance so opens
 * and closes match.
 */
package com.cysaria.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SmartParkingCheckedInSheetVisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
