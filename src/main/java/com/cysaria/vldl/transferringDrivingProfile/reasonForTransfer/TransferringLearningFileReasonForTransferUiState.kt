/*
 * Holds the reason-for-transfer screen state: the fetched reasons (null until loaded), the user's
 * current pick and the shared common UI state.
 */
package com.cysaria.vldl.transferringDrivingProfile.reasonForTransfer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferReasonResponse

data class TransferringLearningFileReasonForTransferUiState(
    val reasonsList:List<TransferReasonResponse>?=null,
    val selectedTransferReason: MutableState<TransferReasonResponse?>  = mutableStateOf(null),
    override val commonUiState: CommonUiState = CommonUiState()
): BaseCommonUiState {
    /**
     * Because copy reuses the same MutableState reference, swapping in new common state keeps the
     * reasons and the live selection holder intact.
     */
    override fun copyData(commonUiState: CommonUiState): BaseCommonUiState = copy(commonUiState = commonUiState)

}
