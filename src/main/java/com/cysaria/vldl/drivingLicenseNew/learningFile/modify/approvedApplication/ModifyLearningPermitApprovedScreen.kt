/*
 * Shows the success result for an approved learning-permit modification by reusing the generic
 * payment result screen and adding a learning-permit download row. The public composable gets a
 * Hilt view model, collects its state, and passes the loading flag and callbacks to a stateless
 * content composable. The download button calls downloadLearningPermit with the licensing
 * authority and application reference from extra. Errors in the view model's common state appear
 * in a bottom sheet, and dismissing it calls the view model's reset.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.approvedApplication

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.DownloadButtonComponent
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.payment.GenericPaymentResultStatusScreen
import com.cysaria.common.payment.GenericPaymentResultStatusUiState
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.utils.LaunchedEffectOneTime

@Composable
fun ModifyLearningPermitApprovedScreen(
    extra: ModifyLearningPermitApprovedScreenExtra,
    navController: NavController,
) {
    val modifyLearningPermitApprovedScreenViewModel = hiltViewModel<ModifyLearningPermitApprovedScreenViewModel>()
    // Collecting uiState recomposes the screen whenever the view model emits a new state, which
    // keeps the loading flag and error flags current.
    val uiState by modifyLearningPermitApprovedScreenViewModel.uiState.collectAsState()
    val isLoading = uiState.commonUiState.isLoading

    ScreenContent(
        extra = extra,
        isLoading = isLoading,
        onBackClick = { navController.navigateUp() },
        onLearningPermitDownloadButtonClicked = {
            modifyLearningPermitApprovedScreenViewModel.downloadLearningPermit(extra.licensingAuth, extra.appReferenceNo)
        }
    )

    // The error sheet is declared next to the content rather than inside it, so it can show over
    // the result screen whenever isShowErrorBottomSheet is true.
    ManageErrorBottomSheet(
        showErrorBottomSheet = uiState.commonUiState.isShowErrorBottomSheet,
        errorEntity = uiState.commonUiState.errorEntity,
        resetIsShowErrorBottomSheet = modifyLearningPermitApprovedScreenViewModel::resetIsShowErrorBottomSheet
    )

}

@Composable
private fun ManageErrorBottomSheet(
    showErrorBottomSheet: Boolean,
    errorEntity: ErrorEntity?,
    resetIsShowErrorBottomSheet: () -> Unit,
) {
    // When errorEntity is null, errorMessage is passed as null.
    GeneralErrorBottomSheet(
        isShow = showErrorBottomSheet,
        errorMessage = errorEntity?.errorMessage,
        onDismiss = resetIsShowErrorBottomSheet
    )
}

@Composable
private fun ScreenContent(
    extra: ModifyLearningPermitApprovedScreenExtra,
    isLoading: Boolean,
    onBackClick: () -> Unit,
    onLearningPermitDownloadButtonClicked: () -> Unit,
) {
    // Keyed on extra, so the state object is built once per extra and its mutable isLoading
    // survives recomposition. The status is always SUCCESS, and the application reference fills
    // the payment reference slot.
    val uiState = remember(extra) {
        GenericPaymentResultStatusUiState(
            paymentResultStatus = PaymentResultStatus.SUCCESS,
            statusMessage = extra.statusMessage,
            rtaPaymentReference = extra.appReferenceNo,
        )
    }
    // Copies the incoming loading flag into the remembered state's mutable isLoading, so the
    // generic screen reflects the view model's loading.
    LaunchedEffectOneTime(isLoading) {
        uiState.isLoading.value = isLoading
    }
    // The positive button only navigates back. otherContent adds a grey row with rounded bottom
    // corners that holds the download button.
    GenericPaymentResultStatusScreen(
        uiState = uiState,
        onPositiveButtonClicked = onBackClick,
        otherContent = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            bottomEnd = 6.dp,
                            bottomStart = 6.dp
                        )
                    )
                    .background(color_EDEEEE)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                //Learning permit download button
                DownloadButtonComponent(stringResource(R.string.label_learning_permit)) {
                    onLearningPermitDownloadButtonClicked()
                }
            }
        }
    )
}

@Preview
@Composable
private fun Screen_Preview() {
    val extra = ModifyLearningPermitApprovedScreenExtra(
        licensingAuth = null,
        appReferenceNo = "123456789",
        statusMessage = stringResource(R.string.info_new_learning_profile_vip)
    )
    // Calls ScreenContent directly, so the preview needs no view model or NavController.
    ScreenContent(
        extra = extra,
        isLoading = false,
        onBackClick = {},
        onLearningPermitDownloadButtonClicked = {}
    )
}
