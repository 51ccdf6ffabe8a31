/*
 * Callback for an active ticket picked for details. It closes the active ticket sheet, stores the
 * ticket in the view model, then opens the reservation details view.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import com.cysaria.common.dao.ActiveTicketResponse

internal class SelectActiveTicketForDetails(
    private val viewModel: ParkingMainViewModel,
    private val isActiveTicketSheetVisible: MutableState<Boolean>,
    private val isShowSmartParkingResDetails: MutableState<Boolean>
) : Function1<ActiveTicketResponse, Unit> {
    override fun invoke(value: ActiveTicketResponse) {
        isActiveTicketSheetVisible.value = false
        // The ticket is stored before the details flag is set, so the details view can read it.
        viewModel.setSelectedActiveTicket(value)
        isShowSmartParkingResDetails.value = true
    }
}
