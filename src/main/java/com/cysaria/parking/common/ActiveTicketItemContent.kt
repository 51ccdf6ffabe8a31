/*
 * Draws one row of an active-ticket lazy list. The index picks a ticket from the held list, and
 * ActiveTicketCardItem draws it. The shared search state and all card callbacks are passed through
 * unchanged, so every row shares the same handlers.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.parking.searchParking.SearchParkingState

private class ActiveTicketItemContent(
    private val items: List<ActiveTicketResponse>,
    private val state: SearchParkingState,
    private val onClick: () -> Unit,
    private val events: (CommonEvent) -> Unit,
    private val openNavigationSheet: () -> Unit,
    private val openAutoRenewSheet: () -> Unit,
    private val onClickCheckIn: (ActiveTicketResponse) -> Unit,
    private val onClickCheckOut: (ActiveTicketResponse) -> Unit,
    private val onCancelSpr: (ActiveTicketResponse) -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        ActiveTicketCardItem(
            items[index],
            state,
            onClick,
            events,
            openNavigationSheet,
            openAutoRenewSheet,
            onClickCheckIn,
            onClickCheckOut,
            onCancelSpr
        )
    }

}
