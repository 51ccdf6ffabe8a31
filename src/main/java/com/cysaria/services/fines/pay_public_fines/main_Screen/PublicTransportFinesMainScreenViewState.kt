/*
 * Immutable state of the lookup form. The defaults give an empty form with the no-fines sheet
 * hidden.
 */
package com.cysaria.services.fines.pay_public_fines.main_Screen

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class PublicTransportFinesMainScreenViewState(
    val fineNumber: String = "",
    val emiratesId: String = "",
    val passportNumber: String = "",
    val noFineBottomSheet: Boolean = false,
    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {
    /**
     * Replaces only commonUiState and keeps the form fields.
     */
    override fun copyData(commonUiState: CommonUiState) = copy(commonUiState = commonUiState)
}
