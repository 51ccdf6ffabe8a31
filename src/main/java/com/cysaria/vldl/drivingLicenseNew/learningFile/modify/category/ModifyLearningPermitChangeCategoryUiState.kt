/*
 * Holds the category change screen state: the shared CommonUiState plus a Compose-observable flag
 * for accepting terms and conditions.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

@Stable
data class ModifyLearningPermitChangeCategoryUiState(
    override val commonUiState: CommonUiState = CommonUiState(),
    val acceptTermsConditions: MutableState<Boolean> = mutableStateOf(false)
) : BaseCommonUiState {
    /**
     * This is a shallow copy, so only commonUiState changes and the same acceptTermsConditions
     * MutableState instance is kept, which means a ticked box survives the update.
     */
    override fun copyData(commonUiState: CommonUiState): ModifyLearningPermitChangeCategoryUiState {
        return copy(commonUiState = commonUiState)
    }
}
