/*
 * Draws one blocker step: a declare-fines prompt that calls onDeclareBlackPoint, then a fines list
 * built from the blockers of viewState.vehicleViolation. Each row's title, amount and date are
 * read by index, and the total amount and black points come from the violation.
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
internal fun BlockerStepContentOne(
    onDeclareBlackPoint: () -> Unit,
    viewState: ChooseServiceForCancelRegistrationScreenState,
) {

    NeedDeclareFinesText(
        onClick = onDeclareBlackPoint
    )
    // Keyed on the blockers reference and used only for the row count, which is 0 when the
    // violation or its blockers are null.
    val list = remember(viewState.vehicleViolation?.blockers) {
        viewState.vehicleViolation?.blockers
    }
    FinesRowListItemsComponent(
        modifier = Modifier.padding(bottom = 16.dp),
        itemsCount = list?.size ?: 0,
        itemTitle = { index ->
            viewState.vehicleViolation?.blockers?.get(index)?.title
        },
        itemAmount = { index ->
            viewState.vehicleViolation?.blockers?.get(index)?.totalFineAmount
        },
        itemDate = { index ->
            viewState.vehicleViolation?.blockers?.get(index)?.ticketDate
        },
        totalAmount = viewState.vehicleViolation?.totalAmount,
        blackPoints = viewState.vehicleViolation?.totalBlackPoints
    )
}
