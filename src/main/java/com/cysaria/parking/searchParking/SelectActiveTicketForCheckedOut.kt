/*
 * Callback for an active ticket picked for checkout. It stores the ticket in the view model,
 * closes the active ticket sheet and opens the checkout confirmation sheet.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import com.cysaria.common.dao.ActiveTicketResponse

internal class SelectActiveTicketForCheckedOut(
    private val viewModel: ParkingMainViewModel,
    private val isActiveTicketSheetVisible: MutableState<Boolean>,
    private val isShowSmartParkingCheckedOutConfirmationSheet: MutableState<Boolean>
) : Function1<ActiveTicketResponse, Unit> {
    override fun invoke(value: ActiveTicketResponse) {
        // The selection is stored before the confirmation sheet becomes visible, so that sheet can
        // read it from the view model.
        viewModel.setSelectedActiveTicket(value)
        isActiveTicketSheetVisible.value = false
        isShowSmartParkingCheckedOutConfirmationSheet.value = true
    }
}
