/*
 * Shows the outcome of a payment for changing a learning permit's category, built on the shared
 * payment result layout. The public composable gets a Hilt view model and collects its state flow
 * as Compose state. It also builds a ScreenCallbacks object whose download actions pass the
 * payment reference and guest auth from the navigation extra to the view model. ScreenContent
 * draws the generic status screen, adds payment details and two download buttons only on SUCCESS,
 * and overlays the error bottom sheet, which view model state opens and the reset callback closes.
 * Previews drive ScreenContent with test data and test callbacks, with no view model.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.result

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.DownloadButtonComponent
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.payment.GenericPaymentResultStatusScreen
import com.cysaria.common.payment.GenericPaymentResultStatusUiState
import com.cysaria.common.payment.ExtraSpacer
import com.cysaria.common.payment.common.CommonPaymentResultScreenExtra
import com.cysaria.common.payment.common.getCommonPaymentResultScreenExtraTestData
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.common.getGeneralStatusMessage
import com.cysaria.common.payment.common.component.CommonPaymentDetailsSectionLayout
import com.cysaria.common.utils.LaunchedEffectOneTime

@Composable
fun ModifyPermitCategoryPaymentResultScreen(
    extra: ModifyPermitCategoryPaymentResultScreenExtra,
    navController: NavController,
    onDoneClicked: () -> Unit
) {
    // hiltViewModel resolves the view model through Hilt, so recompositions get the same instance
    // and its state is kept.
    val model: ModifyPermitCategoryPaymentResultViewModel = hiltViewModel()

    val state by model.uiState.collectAsState()

    // Read once from the extra and shared by both download callbacks.
    val guestLicensingAuth = extra.commonExtra.guestLicensingAuth

    // The callbacks close over the extra, so downloads use the reference and auth that came with
    // navigation, not values from the UI state.
    val screenCallbacks =
        object : ScreenCallbacks {
            // The back action does nothing on this screen.
            override val onClickBackButton: () -> Unit = {}
            override val onResetIsShowErrorBottomSheet = model::resetIsShowErrorBottomSheet
            // The receipt download takes the reference first and the auth second.
            override val onPaymentReceiptDownloadButtonClicked: () -> Unit = {
                model.downloadPaymentReceiptPdfFile(
                    extra.commonExtra.rtaPaymentReference,
                    guestLicensingAuth
                )
            }
            // The permit download takes its arguments in the opposite order to the receipt call:
            // auth first, then reference.
            override val onLearningPermitDownloadButtonClicked: () -> Unit = {
                model.downloadLearningPermit(
                    guestLicensingAuth,
                    extra.commonExtra.rtaPaymentReference
                )
            }
            // Forwards the caller's handler, which ScreenContent wires to the status screen's
            // positive button.
            override val onDoneClicked: () -> Unit = onDoneClicked
        }

    ScreenContent(
        state,
        extra,
        screenCallbacks
    )
}

@Composable
private fun ScreenContent(
    state: ModifyPermitCategoryPaymentResultUiState,
    extra: ModifyPermitCategoryPaymentResultScreenExtra,
    screenCallbacks: ScreenCallbacks
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // getGeneralStatusMessage receives a composable lambda that formats permitCategoryValue
        // into the info string, for example "Light Vehicle" in the previews.
        ManagePaymentResultStatusScreen(
            status = extra.commonExtra.paymentResultStatus,
            message =
                getGeneralStatusMessage(extra.commonExtra.paymentResultStatus) {
                    stringResource(
                        id = R.string.info_your_new_learning_category_is,
                        extra.permitCategoryValue
                    )
                },
            reference = extra.commonExtra.rtaPaymentReference,
            isLoading = state.commonUiState.isLoading,
            onDoneClicked = screenCallbacks.onDoneClicked,
        ) {
            // Only SUCCESS adds payment details and download buttons, while FAILED and PENDING
            // show just the generic status view.
            if (extra.commonExtra.paymentResultStatus == PaymentResultStatus.SUCCESS) {
                MainScreenContent(
                    screenCallbacks = screenCallbacks,
                    extra = extra.commonExtra,
                )
            }
        }
    }

    // Drawn after the Box so it sits above the result content, and its visibility follows
    // isShowErrorBottomSheet in the view model state.
    ManageErrorBottomSheet(
        isShowErrorBottomSheet = state.commonUiState.isShowErrorBottomSheet,
        entity = state.commonUiState.errorEntity,
        onResetIsShowErrorBottomSheet = screenCallbacks.onResetIsShowErrorBottomSheet
    )
}

@Composable
private fun ManagePaymentResultStatusScreen(
    status: PaymentResultStatus,
    message: String,
    reference: String,
    isLoading: Boolean,
    onDoneClicked: () -> Unit,
    content: @Composable ColumnScope.() -> Unit = {}
) {
    // remember has no keys, so status, message and reference are captured from the first
    // composition and later changes to them are not applied.
    val genericUiState =
        remember {
            GenericPaymentResultStatusUiState(
                paymentResultStatus = status,
                statusMessage = message,
                rtaPaymentReference = reference,
            )
        }
    // Because the remembered object is not rebuilt, the loading flag is pushed into its isLoading
    // holder whenever the isLoading key changes.
    LaunchedEffectOneTime(isLoading) { genericUiState.isLoading.value = isLoading }

    GenericPaymentResultStatusScreen(
        uiState = genericUiState,
        onPositiveButtonClicked = onDoneClicked,
        otherContent = content,
    )
}

@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    entity: ErrorEntity?,
    onResetIsShowErrorBottomSheet: () -> Unit,
) {
    // A null entity gives a null message.
    GeneralErrorBottomSheet(
        isShowError = isShowErrorBottomSheet,
        errorMessage = entity?.errorMessage,
        onReset = onResetIsShowErrorBottomSheet
    )
}

@Composable
private fun ColumnScope.MainScreenContent(
    screenCallbacks: ScreenCallbacks,
    extra: CommonPaymentResultScreenExtra
) {
    ExtraSpacer()
    // The learning-permit button goes into otherContent, and its onPaymentReceiptButtonClicked
    // parameter receives the permit callback as named.
    CommonPaymentDetailsSectionLayout(
        totalAmount = extra.totalAmount,
        paymentMethod = extra.selectedPaymentMethod,
        onPaymentReceiptDownloadButtonClicked = screenCallbacks.onPaymentReceiptDownloadButtonClicked,
        otherContent = {
            DownloadButtonComponent(
                title = stringResource(R.string.label_learning_permit),
                onPaymentReceiptButtonClicked = screenCallbacks.onLearningPermitDownloadButtonClicked,
            )
        },
    )
}

/**
 * Preview Section
 */
@PreviewLightDark
@Composable
private fun ScreenTest_Success_Preview() {
    // Each preview renders both light and dark themes for one payment status.
    TestScreen(status = PaymentResultStatus.SUCCESS)
}

@PreviewLightDark
@Composable
private fun ScreenTest_Failed_Preview() {
    TestScreen(status = PaymentResultStatus.FAILED)
}

@PreviewLightDark
@Composable
private fun ScreenTest_Pending_Preview() {
    TestScreen(status = PaymentResultStatus.PENDING)
}

@Composable
private fun TestScreen(
    status: PaymentResultStatus = PaymentResultStatus.SUCCESS
) {
    // Uses a default UI state, so loading and the error sheet stay off, and test callbacks that
    // need no view model.
    ScreenContent(
        state = ModifyPermitCategoryPaymentResultUiState(),
        extra =
            ModifyPermitCategoryPaymentResultScreenExtra(
                permitCategoryValue = "Light Vehicle",
                commonExtra =
                    getCommonPaymentResultScreenExtraTestData(
                        status
                    )
            ),
        screenCallbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>(),
    )
}
