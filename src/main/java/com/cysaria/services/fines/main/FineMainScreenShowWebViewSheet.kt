/*
 * Each call returns a new MutableState flag set to false, meaning the web-view sheet has not been
 * requested.
 */
package com.cysaria.services.fines.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FineMainScreenShowWebViewSheet : Function0<MutableState<Boolean>> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
