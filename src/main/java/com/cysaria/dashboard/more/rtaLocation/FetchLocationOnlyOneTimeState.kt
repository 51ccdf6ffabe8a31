/*
 * Factory object that builds a new MutableState holding true on each call; it keeps no state
 * itself.
 */
package com.cysaria.dashboard.more.rtaLocation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FetchLocationOnlyOneTimeState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
