/*
 * Holds only the shared common UI state, defaulting to a fresh CommonUiState.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.result

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class ModifyPermitCategoryPaymentResultUiState(
	override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {
	/**
	 * Returns a new instance through copy, leaving this one unchanged.
	 */
	override fun copyData(commonUiState: CommonUiState): ModifyPermitCategoryPaymentResultUiState {
		return this.copy(commonUiState = commonUiState)
	}

}
