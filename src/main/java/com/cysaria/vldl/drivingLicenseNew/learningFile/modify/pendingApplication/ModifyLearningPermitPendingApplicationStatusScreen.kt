/*
 * Shows the pending-status screen for a learning permit modification request, with a cancel action
 * guarded by a yes/no confirmation sheet. Loading and error state come from the view model's
 * uiState, while the confirmation sheet's visibility is held locally by the screen. Confirming
 * calls the view model with the licensing authority and reference number from the navigation extra
 * and passes navigateUp as its continuation. Errors are shown in a general error sheet whose
 * dismissal goes back to the view model.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.pendingApplication

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.InfoMessageWithButtons
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.payment.status.CommonPendingStatusScreen
import com.cysaria.common.payment.status.CommonPendingStatusScreenExtra

@Composable
fun ModifyLearningPermitPendingApplicationStatusScreen(
    controller: NavController,
    extra: ModifyLearningPermitPendingApplicationStatusScreenExtra
) {
    val viewModel =
        hiltViewModel<ModifyLearningPermitPendingApplicationStatusViewModel>()
    val uiState by viewModel.uiState.collectAsState()
    // Plain remember, so an open confirmation sheet closes again if the composition is recreated,
    // for example on a configuration change.
    var isShowAlert by remember { mutableStateOf(false) }
    ScreenContent(
        extra = extra,
        onBackPress = { controller.navigateUp() },
        onCancel = { isShowAlert = true },
        loading = uiState.commonUiState.isLoading
    )
    ManageErrorBottomSheet(
        isShow = uiState.commonUiState.isShowErrorBottomSheet,
        errorEntity = uiState.commonUiState.errorEntity,
        onDismissClick = viewModel::resetIsShowErrorBottomSheet
    )
    // Both answers can leave the screen: "No" navigates up at once, while "Yes" leaves through
    // onProceedNext, which the view model decides when to call.
    CancelRequestPromptBottomSheet(
        showBottomSheet = isShowAlert,
        onDismissRequest = { isShowAlert = false },
        onPositiveClick = {
            viewModel.cancelChangeForModifyLearningPermit(
                licensingAuth = extra.licensingAuth,
                appReferenceNo = extra.appReferenceNo,
                onProceedNext = { controller.navigateUp() }
            )
        },
        onNegativeClick = { controller.navigateUp() }
    )
}

@Composable
private fun ScreenContent(
    extra: ModifyLearningPermitPendingApplicationStatusScreenExtra,
    onBackPress: () -> Unit,
    onCancel: () -> Unit,
    loading: Boolean
) {
    val context = LocalContext.current
    // Keyed on extra, so the status extra is rebuilt only when a different extra arrives.
    // context.getString is used because stringResource is composable and cannot run inside this
    // lambda.
    val statusExtra = remember(extra) {
        CommonPendingStatusScreenExtra(
            resultStatusMessage = context.getString(R.string.info_application_submitted_contact),
            referenceNumber = extra.appReferenceNo
        )
    }
    val title = stringResource(R.string.spr_cancel_application)
    CommonPendingStatusScreen(
        extra = statusExtra,
        onDoneClicked = onBackPress,
        cancelLabel = title,
        onCancelClick = onCancel,
        isLoading = loading
    )
}

@Composable
private fun ManageErrorBottomSheet(
    isShow: Boolean,
    errorEntity: ErrorEntity?,
    onDismissClick: () -> Unit
) {
    // A null errorEntity passes a null message through to the sheet.
    GeneralErrorBottomSheet(
        showBottomSheet = isShow,
        message = errorEntity?.errorMessage,
        onDismissClick = onDismissClick
    )
}

@Composable
private fun CancelRequestPromptBottomSheet(
    showBottomSheet: Boolean,
    onDismissRequest: () -> Unit,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit = {}
) {

    // Each button first hides the sheet through onDismissRequest and then runs its action, so the
    // sheet is already closing before the cancel request or navigation starts.
    CommonModalBottomSheet(
        isSheetVisible = showBottomSheet,
        onDismissRequest = onDismissRequest,
        sheetContent = {
            InfoMessageWithButtons(
                titleAlert = stringResource(R.string.spr_cancel_application),
                messageAlert = stringResource(R.string.label_cancel_application_request),
                rightBtn = stringResource(R.string.common_yes),
                leftBtn = stringResource(R.string.common_no),
                onRightClick = {
                    onDismissRequest()
                    onPositiveClick()
                },
                onLeftClick = {
                    onDismissRequest()
                    onNegativeClick()
                },
            )
        }
    )
}

/**
 * Renders only the content with fixed values and no-op callbacks, so it needs no view model or
 * NavController; licensingAuth can be null because ScreenContent never reads it.
 */
@Composable
private fun ScreenTest_Preview() {
    val extra = ModifyLearningPermitPendingApplicationStatusScreenExtra(
        licensingAuth = null,
        appReferenceNo = "123456789"
    )
    ScreenContent(
        extra = extra,
        onBackPress = {},
        onCancel = {},
        loading = false
    )
}
