/*
 * Each call creates a new observable Boolean state that starts as false.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object WebViewSheetStateFactory : Function0<MutableState<Boolean>> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(value = false)
    }
}
