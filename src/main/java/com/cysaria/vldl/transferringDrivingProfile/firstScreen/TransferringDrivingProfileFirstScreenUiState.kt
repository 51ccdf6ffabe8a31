/*
 * Holds the state of the first screen for transferring a driving profile. The driver and
 * learning-file models are fixed when the object is built. Compose MutableState holders, which the
 * screen reads and writes, cover navigation, bottom sheets, violations, the create-journey
 * response and a yes/no choice.
 */
package com.cysaria.vldl.transferringDrivingProfile.firstScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.components.yesNo.YesNoEnum
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.vldl.dao.driver.detailedInfo.DriverInfoModel
import com.cysaria.vldl.dao.driver.detailedInfo.DrivingLearningFileSummaryModel
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileCreateJourneyModel
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferEligibility

/**
 * Data-class copy is shallow, so every copy shares the same MutableState holders, and a write
 * through any copy is seen by all of them.
 */
data class TransferringDrivingProfileFirstScreenUiState(
    val driverInfoModel: DriverInfoModel? = null,
    val learningFileSummaryModel: DrivingLearningFileSummaryModel? = null,
    val navigateNextAsNoFinesAndBlockersViolations: MutableState<Boolean> = mutableStateOf(false),
    val violationsInfo: MutableState<ViolationsInfo?> = mutableStateOf(null),
    val showEyeTestNotValidSheet: MutableState<Boolean> = mutableStateOf(false),
    val showLicenseIsActiveErrorSheet: MutableState<TransferEligibility?> = mutableStateOf(null),
    val createJourneyApiResponse: MutableState<TransferDrivingProfileCreateJourneyModel?> = mutableStateOf(null),
    val selectedYesNoEnum: MutableState<YesNoEnum?> = mutableStateOf(null),
    override val commonUiState: CommonUiState = CommonUiState(),
): BaseCommonUiState {
    fun isLoading(): Boolean = commonUiState.isLoading
    /**
     * Replaces only commonUiState, which carries the loading flag that isLoading reads; the models
     * and state holders carry over unchanged.
     */
    override fun copyData(commonUiState: CommonUiState): TransferringDrivingProfileFirstScreenUiState {
        return this.copy(commonUiState = commonUiState)
    }

}
