/*
 * Factory for the web view sheet's visibility flag, which starts as false until
 * OpenWebViewSheetClick sets it.
 */
package com.cysaria.vldl.vehiclelicense

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object WebViewSheetStateFactory : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
