/*
 * Passes the vehicle violation's fines to FinesRowListItemsComponent, for use inside a Column. It
 * supplies a count, 0 when there are no fines, and per-index title, amount and date callbacks that
 * all read the same view state. The total shown is the violation's totalFinesAmount.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.cards.FinesRowListItemsComponent
import com.cysaria.vldl.cancel_vehicle_registration.chooseService.ChooseServiceForCancelRegistrationScreenState

internal class ViolationFinesStepper(
    private val viewState: ChooseServiceForCancelRegistrationScreenState) {

    @Suppress("LongMethod")
    @Composable
    fun ColumnScope.Content() {
        // This value is recomputed only when the fines reference changes, and only the item count
        // below uses it.
        val fines = remember(viewState.vehicleViolation?.fines) {
            viewState.vehicleViolation?.fines
        }
        FinesRowListItemsComponent(
            modifier = Modifier.padding(bottom = 16.dp),
            itemsCount = fines?.size ?: 0,
            itemTitle = ViolationFineTitle(viewState),
            itemAmount = ViolationFineAmount(viewState),
            itemDate = ViolationFineDate(viewState),
            totalAmount = viewState.vehicleViolation?.totalFinesAmount
        )
    }
}
