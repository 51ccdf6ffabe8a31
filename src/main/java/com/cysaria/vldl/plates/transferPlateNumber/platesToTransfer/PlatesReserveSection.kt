/*
 * Draws the reserved-plate section of a lazy list from the screen state, with the first active
 * reserved plate as the section's plate. When there is no active reserved plate, nothing is drawn.
 * The whole reserved list, the basket number and the phase are also passed on, and continue goes
 * to the reserve callback through a handler remembered per callback.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.components.PlatesSectionWithTitle

class PlatesReserveSection(
    private val uiState: PlateNumberToTransferStates,
    private val onContinueAsReserve: (PlatesInfo) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val plateInfo = uiState.activeReservedPlates.firstOrNull()
        // Either check alone hides the section when the list is empty. In the drawn branch the
        // list therefore has at least one item, so the isReserve value passed below is always
        // true.
        if (plateInfo == null || uiState.activeReservedPlates.isEmpty()) {
            // no reserved plates to show
        } else PlatesSectionWithTitle(
            title = stringResource(R.string.transfer_plate_transfer_reserve),
            plateInfo = plateInfo,
            onContinueAction = remember(onContinueAsReserve) { PlatesReserveContinueHandler(onContinueAsReserve) },
            isReserve = uiState.activeReservedPlates.isNotEmpty(),
            activeReservedPlates = uiState.activeReservedPlates,
            reservedBasketNo = uiState.reservedBasketNo,
            activeReservedPhase = uiState.activeReservedPhase,
        )
    }
}
