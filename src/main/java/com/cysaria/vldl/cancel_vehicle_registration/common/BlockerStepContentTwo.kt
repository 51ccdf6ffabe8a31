/*
 * Same layout as the first blocker step, with shorter row lambdas: a declare prompt that calls
 * onDeclareBlackPoint, above a fines list of the violation's blockers.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cysaria.common.cards.FinesRowListItemsComponent
import com.cysaria.vldl.cancel_vehicle_registration.chooseService.ChooseServiceForCancelRegistrationScreenState

@Composable
internal fun BlockerStepContentTwo(
    onDeclareBlackPoint: () -> Unit,
    viewState: ChooseServiceForCancelRegistrationScreenState,
) {
    NeedDeclareFinesText(
        onClick = onDeclareBlackPoint
    )
    // This remembered blockers reference only sets itemsCount, so a null violation or null
    // blockers gives 0 rows.
    val list = remember(viewState.vehicleViolation?.blockers) {
        viewState.vehicleViolation?.blockers
    }
    // Totals come from the violation, not from summing the blockers.
    FinesRowListItemsComponent(
        modifier = Modifier.padding(bottom = 16.dp),
        itemsCount = list?.size ?: 0,
        itemTitle = { viewState.vehicleViolation?.blockers?.get(it)?.title },
        itemAmount = { viewState.vehicleViolation?.blockers?.get(it)?.totalFineAmount },
        itemDate = { viewState.vehicleViolation?.blockers?.get(it)?.ticketDate },
        totalAmount = viewState.vehicleViolation?.totalAmount,
        blackPoints = viewState.vehicleViolation?.totalBlackPoints
    )
}
