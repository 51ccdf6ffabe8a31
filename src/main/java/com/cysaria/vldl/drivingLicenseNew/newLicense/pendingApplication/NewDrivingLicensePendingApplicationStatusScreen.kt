/*
 * Shows the pending status screen for a submitted new driving licence application, where the user
 * can go back or cancel the application. The top-level composable gets its view model from Hilt
 * and collects its UI state. It passes the loading flag to the common pending screen and the error
 * flag and entity to a general error sheet. The cancel button sets a remembered boolean that is
 * shared with the cancel-application handler. That handler reports loading and errors through the
 * view model and is given onBack as its onApplicationCancelled callback.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.pendingApplication

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.payment.status.CommonPendingStatusScreen
import com.cysaria.common.payment.status.CommonPendingStatusScreenExtra
import com.cysaria.vldl.drivingLicenseNew.newLicense.common.HandleCancelApplicationSheetUiAndLogic

@Composable
fun NewDrivingLicensePendingApplicationStatusScreen(
    navController: NavController,
    extra: NewDrivingLicensePendingApplicationStatusScreenExtra
) {
    // Both the Done button and the cancelled-application callback leave this screen through
    // navigateUp.
    val onBack: () -> Unit = { navController.navigateUp() }
    val viewModel: NewDrivingLicensePendingApplicationStatusViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsState()

    // The MutableState object itself, not its value, is handed to the cancel handler, so this
    // screen and that handler work on the same flag.
    val isShowCancelSheet = remember { mutableStateOf(false) }

    val onCancelClick: () -> Unit = {
        isShowCancelSheet.value = true
    }

    ScreenContent(
        extra,
        onBackClick = onBack,
        onCancelClick = onCancelClick,
        isLoading = uiState.commonUiState.isLoading
    )

    ManageErrorBottomSheet(
        showErrorBottomSheet = uiState.commonUiState.isShowErrorBottomSheet,
        entity = uiState.commonUiState.errorEntity,
        onGotItClick = viewModel::resetIsShowErrorBottomSheet
    )

    HandleCancelApplicationSheetUiAndLogic(
        updateLoadingState = viewModel::updateLoadingState,
        updateErrorState = viewModel::updateErrorState,
        auth = extra.licensingAuth,
        appReferenceNo = extra.appReferenceNo,
        isCancelApplicationSheetVisible = isShowCancelSheet,
        onApplicationCancelled = onBack
    )
}

@Composable
private fun ScreenContent(
    extra: NewDrivingLicensePendingApplicationStatusScreenExtra,
    onBackClick: () -> Unit,
    onCancelClick: () -> Unit,
    isLoading: Boolean
) {
    val context = LocalContext.current
    // Keyed on extra, so the submitted-message text and the reference number are rebuilt only when
    // a different extra arrives.
    val commonPendingStatusScreenExtra = remember(extra) {
        CommonPendingStatusScreenExtra(
            context.getString(R.string.info_application_submitted),
            extra.appReferenceNo
        )
    }

    CommonPendingStatusScreen(
        extra = commonPendingStatusScreenExtra,
        onDoneClicked = onBackClick,
        cancelLabel = stringResource(R.string.spr_cancel_application),
        onCancelClick = onCancelClick,
        isLoading = isLoading
    )
}

@Composable
private fun ManageErrorBottomSheet(
    showErrorBottomSheet: Boolean,
    entity: ErrorEntity?,
    onGotItClick: () -> Unit
) {
    // When errorEntity is null, the sheet receives a null message.
    GeneralErrorBottomSheet(
        showErrorBottomSheet = showErrorBottomSheet,
        message = entity?.errorMessage,
        onGotItClick = onGotItClick
    )
}

@Preview
@Composable
private fun ScreenTest_Preview() {
    // The preview passes a null licensingAuth, which ScreenContent never reads, so only the
    // reference number affects what is shown.
    val extra = NewDrivingLicensePendingApplicationStatusScreenExtra(null, "123456789")
    ScreenContent(extra, {}, {}, false)
}
