/*
 * Each invoke returns a new MutableState<Boolean> that starts as false.
 */
package com.cysaria.dashboard.more.greenpoints

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ShowWebViewSheetInitial : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
