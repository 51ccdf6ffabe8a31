/*
 * Bundles the learning-permit dashboard's UI state with the click callbacks its screen needs. The
 * factory builds this bundle: it binds some callbacks to the dashboard view model, passes others
 * through from the caller, and copies the appointment phase list out of the given UI state.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.dashboard

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.drivingTestScheduling.main.DrivingTestAppointmentPhaseData

/**
 * Optional callbacks default to empty lambdas, so a button left unwired does nothing when clicked.
 * enableIssueDrivingLicenseButton has no default and may be null, so callers must pass it
 * explicitly.
 */
data class DrivingLicenseLearningPermitInfoScreenParams(
    val uiState: LearningPermitDashboardUiState,
    val onClickBackButton: () -> Unit,
    val onClickNextButton: () -> Unit,
    val onResetIsShowErrorBottomSheet: () -> Unit,
    val onContractClick: () -> Unit = {},
    val onHandbookClick: () -> Unit = {},
    val onLearningPermitClick: () -> Unit = {},
    val showSmartYardResult: () -> Unit = {},
    val onRenewPermitClicked: () -> Unit = {},
    val onModifyPermitClicked: () -> Unit = {},
    val enableIssueDrivingLicenseButton: Boolean?,
    val drivingTestAppointmentPhaseDataList: List<DrivingTestAppointmentPhaseData>? = null,
    val onClickPracticeTestButton: () -> Unit,
    val onClickBookingScheduleButton: () -> Unit
) {

    companion object {
        /**
         * The three download lambdas capture licensingAuth when this runs, and it defaults to
         * null. The reset and yard-history callbacks are method references bound to this viewModel
         * instance. The phase list is read from uiState here, so a newer uiState needs a fresh
         * call to create.
         */
        fun create(
            uiState: LearningPermitDashboardUiState,
            viewModel: LearningPermitDashboardViewModel,
            onClickBackButton: () -> Unit,
            onClickNextButton: () -> Unit,
            onClickPracticeTestButton: () -> Unit,
            onClickBookingScheduleButton: () -> Unit,
            onClickRenewPermitButton: () -> Unit,
            onClickModifyPermitButton: () -> Unit,
            enableIssueDrivingLicenseButton: Boolean?,
            licensingAuth: LicensingAuth? = null
        ) = DrivingLicenseLearningPermitInfoScreenParams(
            uiState = uiState,
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton,
            onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
            onContractClick = {viewModel.downloadLearningPermitContract(licensingAuth)},
            onHandbookClick = {viewModel.downloadLearningPermitHandbook(licensingAuth)},
            onLearningPermitClick = {viewModel.downloadLearningPermit(licensingAuth)},
            showSmartYardResult = viewModel::getDrivingTestYardAppointmentHistory,
            onRenewPermitClicked = onClickRenewPermitButton,
            onModifyPermitClicked = onClickModifyPermitButton,
            enableIssueDrivingLicenseButton = enableIssueDrivingLicenseButton,
            onClickPracticeTestButton = onClickPracticeTestButton,
            onClickBookingScheduleButton = onClickBookingScheduleButton,
            drivingTestAppointmentPhaseDataList = uiState.drivingTestAppointmentPhaseDataList
        )
    }
}
