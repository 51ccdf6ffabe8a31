/*
 * Creates a new mutable integer state starting at zero on each call, so every caller gets its own
 * independent page index.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object ProfileTabsCurrentPageState : () -> MutableIntState {
    override fun invoke(): MutableIntState = mutableIntStateOf(0)
}
