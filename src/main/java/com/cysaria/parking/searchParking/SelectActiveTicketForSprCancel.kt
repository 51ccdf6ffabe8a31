/*
 * Callback for an active ticket picked for cancellation. It closes the active ticket sheet, stores
 * the ticket in the view model, then opens the cancel sheet.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import com.cysaria.common.dao.ActiveTicketResponse

internal class SelectActiveTicketForSprCancel(
    private val viewModel: ParkingMainViewModel,
    private val isActiveTicketSheetVisible: MutableState<Boolean>,
    private val isShowSprCancelResSheet: MutableState<Boolean>
) : Function1<ActiveTicketResponse, Unit> {
    override fun invoke(value: ActiveTicketResponse) {
        isActiveTicketSheetVisible.value = false
        // The ticket is stored before the cancel sheet is shown, so the sheet can find it.
        viewModel.setSelectedActiveTicket(value)
        isShowSprCancelResSheet.value = true
    }
}
