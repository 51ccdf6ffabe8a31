/*
 * Renders the vehicle's fines as rows, feeding the row count, the title, amount and date lookups,
 * and the total from the chosen-service screen state.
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

internal class ViolationsStepperListItems(private val viewState: ChooseServiceForCancelRegistrationScreenState) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val finesDescription = viewState.vehicleViolation?.fines

        // Keyed on the fines list, so it is re-read only when that reference changes; missing
        // violation data is cached as null.
        val violationStaticList = remember(finesDescription) {
            viewState.vehicleViolation?.fines
        }

        // A null fines list gives a row count of 0, and three fines give 3. The total passes
        // through unchanged and may be null.
        FinesRowListItemsComponent(
            Modifier.padding(0.dp, 0.dp, 0.dp, 16.dp),
            violationStaticList?.count() ?: 0,
            FineTitleLookup(viewState),
            FineAmountLookup(viewState),
            FineDateLookup(viewState),
            viewState.vehicleViolation?.totalFinesAmount,
            null,
            true
        )
    }
}
