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
    // Recomputed only when a different blockers list instance arrives; a null violation or
    // blockers list yields null and zero rows.
    val list = remember(viewState.vehicleViolation?.blockers) {
        viewState.vehicleViolation?.blockers
    }
    // Rows are always shown expanded; totals come from the violation, not from summing the
    // blockers.
    FinesRowListItemsComponent(
        modifier = Modifier.padding(bottom = 16.dp),
        viewsCount = list?.size ?: 0,
        title = { viewState.vehicleViolation?.blockers?.get(it)?.title },
        amount = { viewState.vehicleViolation?.blockers?.get(it)?.totalFineAmount },
        date = { viewState.vehicleViolation?.blockers?.get(it)?.ticketDate },
        isViewExpanded = true,
        totalFinesAmount = viewState.vehicleViolation?.totalAmount,
        totalBlackPoint = viewState.vehicleViolation?.totalBlackPoints
    )
}
