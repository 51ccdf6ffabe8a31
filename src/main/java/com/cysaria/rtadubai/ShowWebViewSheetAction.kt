/*
 * Opens the web-view sheet by setting the shared flag; nothing here sets it back to false.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.MutableState

class ShowWebViewSheetAction(
    private val showWebViewSheet: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        showWebViewSheet.value = true
    }
}
