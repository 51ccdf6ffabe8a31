/*
 * Also closes the auto-renew confirmation sheet, writing false to the visibility state it was
 * given, just as its sibling dismiss action does.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class SearchParking23AutoRenewSheetDismissSecond(
    private val isVisibleAutoRenewConfirmationSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isVisibleAutoRenewConfirmationSheet.value = false
    }
}
