/*
 * Holds this screen's state: an optional wrapped list of journey steps and the shared
 * CommonUiState.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.golden

import androidx.compose.runtime.Stable

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.components.screen.ImmutableValue
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.JourneyToGetNewDrivingLicense

@Stable
data class ModifyProfileToGoldenChanceUiState(
    val journeyDrivingLicenseList: ImmutableValue<List<JourneyToGetNewDrivingLicense>>? = ImmutableValue(
        listOf(
            JourneyToGetNewDrivingLicense.TheoryTest,
            JourneyToGetNewDrivingLicense.RoadTest,
            JourneyToGetNewDrivingLicense.IssueDrivingLicense
        )
    ),
    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {
    /**
     * Generic screen code uses this to swap in new common state while keeping the journey list
     * unchanged.
     */
    override fun copyData(commonUiState: CommonUiState): ModifyProfileToGoldenChanceUiState {
        return copy(commonUiState = commonUiState)
    }
}
