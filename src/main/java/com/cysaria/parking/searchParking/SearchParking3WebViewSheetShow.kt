/*
 * Shows the web view sheet by setting its shared visibility state to true when invoked.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class SearchParking3WebViewSheetShow(
    private val showWebViewSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showWebViewSheet.value = true
    }
}
