/*
 * Holds the pending-approval screen's state, which is only the shared common UI state; copyData
 * lets shared handlers swap that part in.
 */
package com.cysaria.services.fines.blackpoint.assign.pending

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class PendingWaitingApprovalUiState(
    override val commonUiState: CommonUiState = CommonUiState(),
) : BaseCommonUiState {
    override fun copyData(commonUiState: CommonUiState): PendingWaitingApprovalUiState =
        copy(commonUiState = commonUiState)
}
