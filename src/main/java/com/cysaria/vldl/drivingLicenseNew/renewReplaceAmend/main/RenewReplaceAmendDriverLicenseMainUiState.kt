/*
 * Holds the screen's state: the printed and proposed driver info, the eye-test and violations data
 * that decide the stepper sheet, an optional journey action, and the shared common state.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.main

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.vldl.dao.driver.detailedInfo.DriverInfoModel

data class RenewReplaceAmendDriverLicenseMainUiState(
    val printedDriverInfoModel: DriverInfoModel? = null,
    val proposedDriverInfoModel: DriverInfoModel? = null,
    val alwaysShowEyeTestStatus: Boolean = false,
    val hasEyeTestViolation: Boolean = false,
    val violationsInfo: ViolationsInfo? = null,
    val createJourneyAndNavigateNext: (() -> Unit)? = null,
    override val commonUiState: CommonUiState = CommonUiState(),
) : BaseCommonUiState {
    /**
     * Lets shared code swap only the common state and keep every screen field.
     */
    override fun copyData(commonUiState: CommonUiState) = copy(commonUiState = commonUiState)

    /**
     * A null violationsInfo alone keeps the sheet hidden.
     */
    fun isShowViolationsStepperSheet() =
        alwaysShowEyeTestStatus || hasEyeTestViolation || (violationsInfo != null && violationsInfo.hasNoFinesAndBlockersViolations.not())
}
