/*
 * Shows the result of a vehicle report payment and the follow-up actions offered after it. The
 * public composable hands the navigation extra to the view model once, collects the view model's
 * ui state, watches for an e-mail sent back by the change-email screen, and passes the state and
 * view-model method references to a stateless overload. That overload draws nothing until both
 * data and a payment status are present. It wraps the shared payment status screen and adds
 * payment details, the payer card and a share-email form only for SUCCESS. A snackbar, an error
 * bottom sheet and the happiness meter are layered on top, each driven by state flags that its
 * dismiss callback clears in the view model.
 */
package com.cysaria.vldl.report.payment.resultStatus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.components.snackbar.GenericSuccessAlertSnackbar
import com.cysaria.common.happiness.HappinessMeterHelper
import com.cysaria.common.happiness.HappinessService
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.payment.GenericPaymentResultStatusScreen
import com.cysaria.common.payment.GenericPaymentResultStatusUiState
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.common.component.FeePaidTextView
import com.cysaria.common.payment.common.component.PayAmountTextView
import com.cysaria.common.payment.common.component.PaymentReceiptDownloadButton
import com.cysaria.common.payment.paymentMethods.ByPaymentMethodTextView
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.vldl.navigation.vehicleReport.ManageVehicleMainScreenRoute
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportChangeEmailScreenRoute
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportMainScreenRoute
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentResultScreenExtra
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportSelectPaymentMethodScreenExtra

/**
 * Payload shared by all four previews below; the screen reads its amount, user e-mail and mobile
 * number, so a change here changes what every preview renders.
 */
private val TEST_DATA = VehicleReportSelectPaymentMethodScreenExtra(
    "applicationRefNo",
    "1234567890",
    110.30,
    "spTrn",
    "user@mail.example",
    "0599999999"
)

/**
 * Stateful entry point called from navigation; the view model comes from hiltViewModel, so it is
 * scoped to the nearest ViewModelStoreOwner and survives recomposition and configuration changes.
 */
@Composable
fun VehicleReportPaymentResultScreen(
    navController: NavController,
    extra: VehicleReportPaymentResultScreenExtra,
    screenViewModel: VehicleReportPaymentResultViewModel = hiltViewModel()
) {
    // Keyed on extra, this builds a new ui state that carries only the data, with every other
    // field at its default, and hands it to the view model.
    LaunchedEffectOneTime(extra) {
        screenViewModel.updateVehicleReportPaymentResultUiState(VehicleReportPaymentResultUiState(data = extra))
    }

    // If the collected value has no data yet, the stateless overload returns early and nothing is
    // drawn.
    val state by screenViewModel.uiState.collectAsState()

    // This is called directly in composition rather than from an effect, so the view model gets
    // the returned e-mail each time this part recomposes while a non-empty result is present.
    ObserveUserEmailChangeResult(navController, screenViewModel)

    // The change-email lambda is rebuilt from the current state on every recomposition, so it
    // always reads the latest payment payload.
    VehicleReportPaymentResultScreen(
        state = state,
        onPaymentReceiptDownloadButtonClicked = screenViewModel::downloadPaymentReceiptPdfFile,
        onShareEmailTextFieldChanged = screenViewModel::updateShareEmailState,
        onShareButtonClicked = screenViewModel::updateShareEmailForOwner,
        onChangeEmailButtonClicked = onChangeEmailButtonClicked(navController, state),
        onPositiveButtonClicked = {
            if (ManageVehicleMainScreenRoute.isRouteExists(navController)) {
                // The manage-vehicle route is checked first, so when both routes are on the back
                // stack the positive button unwinds to the manage-vehicle one.
                ManageVehicleMainScreenRoute.popBackStackToInclusive(navController)
            } else {
                // If the manage-vehicle route is not on the stack, the report main route is the
                // target instead.
                VehicleReportMainScreenRoute.popBackStackToInclusive(navController)
            }
        },
        onResetIsShowErrorBottomSheet = screenViewModel::resetIsShowErrorBottomSheet,
        onSuccessAlertSnackbarForShareEmailDismissed = { screenViewModel.updateShowSuccessAlertSnackbarForShareEmail(false) }
    )
}

// Picks up the new e-mail returned by the change e-mail screen
@Composable
private fun ObserveUserEmailChangeResult(
    navController: NavController,
    screenViewModel: VehicleReportPaymentResultViewModel
) {
    // The lookup uses the key "RESULT_NEW_EMAIL" with an empty default, and the call may itself
    // yield null, hence the safe call on value.
    val newEmailResult: String? = with(NavControllerUtils) {
        navController.collectResultAsUiState(
            "RESULT_NEW_EMAIL",
            ""
        )
    }?.value

    // A null result and the empty default both mean that no new address arrived, so the view model
    // is updated only with a non-empty e-mail.
    if (!newEmailResult.isNullOrEmpty()) {
        screenViewModel.updateUserEmailState(newEmailResult)
    }
}

/**
 * This only builds a lambda. It captures the uiState of this composition, and a tap does nothing
 * when the payment info payload or its applicationRefNo is null.
 */
@Composable
private fun onChangeEmailButtonClicked(
    navController: NavController,
    uiState: VehicleReportPaymentResultUiState
): () -> Unit = {
    uiState.getPaymentInfoPayload()?.applicationRefNo?.let { applicationRefNo ->
        VehicleReportChangeEmailScreenRoute.navigateTo(
            navController,
            applicationRefNo
        )
    }
}

/**
 * Stateless overload: every action arrives as a callback, which is what lets the previews render
 * it with no view model or NavController.
 */
@Composable
private fun VehicleReportPaymentResultScreen(
    state: VehicleReportPaymentResultUiState,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onShareEmailTextFieldChanged: (String) -> Unit,
    onShareButtonClicked: () -> Unit,
    onChangeEmailButtonClicked: () -> Unit,
    onPositiveButtonClicked: () -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onSuccessAlertSnackbarForShareEmailDismissed: () -> Unit,
) {
    // Returning here also skips the error sheet and the happiness meter, not just the main
    // content.
    val extra = state.data ?: return

    val paymentResultStatus = extra.paymentResultStatus ?: return

    // The Box lets the snackbar be drawn over the result content rather than below it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // Because of the named argument state, this call resolves to the private adapter declared
        // further down, not to the shared screen of the same name.
        GenericPaymentResultStatusScreen(
            state = state,
            onPositiveButtonClicked = onPositiveButtonClicked,
        ) {

            // Only SUCCESS gets the extra sections; SUCCESS_GENERIC, PENDING and FAILED show just
            // the generic status content.
            if (paymentResultStatus == PaymentResultStatus.SUCCESS) {
                SuccessStatusUi(
                    state = state,
                    onPaymentReceiptDownloadButtonClicked = onPaymentReceiptDownloadButtonClicked,
                    onChangeEmailButtonClicked = onChangeEmailButtonClicked,
                    onShareEmailTextFieldChanged = onShareEmailTextFieldChanged,
                    onShareButtonClicked = onShareButtonClicked,
                )
            }
        }

        ManageSuccessAlertSnackbarForShareEmail(
            showSuccessAlertSnackbarForShareEmail = state.isShowSuccessAlertSnackbarForShareEmail,
            onSuccessAlertSnackbarForShareEmailDismissed = onSuccessAlertSnackbarForShareEmailDismissed
        )
    }

    // The error sheet sits outside the Box. Its message is null whenever errorEntity is null.
    ManageErrorBottomSheet(
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        errorEntity = state.errorEntity,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet
    )

    // The helper receives the status for every outcome, not only success; it decides whether the
    // sheet appears.
    HappinessMeterHelper.HandleHappinessMeterSheet(
        HappinessService.VEHICLE_TECHNICAL_REPORT,
        paymentResultStatus
    )
}

/**
 * The snackbar follows the state flag. The dismiss callback sets the flag back to false, otherwise
 * the next recomposition would show it again.
 */
@Composable
private fun ManageSuccessAlertSnackbarForShareEmail(
    showSuccessAlertSnackbarForShareEmail: Boolean,
    onSuccessAlertSnackbarForShareEmailDismissed: () -> Unit
) {
    GenericSuccessAlertSnackbar(
        showSnackbar = showSuccessAlertSnackbarForShareEmail,
        message = stringResource(id = R.string.common_payment_confirm_share_success_message),
        onDismissed = onSuccessAlertSnackbarForShareEmailDismissed,
    )
}

/**
 * Dismissing calls the view model reset, which clears isShowErrorBottomSheet so the sheet stays
 * closed.
 */
@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    errorEntity: ErrorEntity?,
    onResetIsShowErrorBottomSheet: () -> Unit
) {
    GeneralErrorBottomSheet(
        isShowBottomSheet = isShowErrorBottomSheet,
        message = errorEntity?.errorMessage,
        onDismiss = onResetIsShowErrorBottomSheet
    )
}

/**
 * Stacks the three success sections in the status screen's column, separated by 24dp gaps.
 */
@Composable
private fun SuccessStatusUi(
    state: VehicleReportPaymentResultUiState,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onChangeEmailButtonClicked: () -> Unit,
    onShareEmailTextFieldChanged: (String) -> Unit,
    onShareButtonClicked: () -> Unit,
) {
    val data = state.data ?: return

    PaymentDetailsSectionLayout(extra = data, onPaymentReceiptDownloadButtonClicked)
    Space()
    PayerDetailsInfoCard(data, onChangeEmailButtonClicked)
    Space()
    // The share form reads the typed address and its validity from the ui state, not from the
    // navigation extra.
    ShareEmailDetailsLayout(
        userShareEmail = state.userShareEmail,
        isValidUserShareEmail = state.isValidUserShareEmail,
        onShareEmailTextFieldChanged = onShareEmailTextFieldChanged,
        onShareButtonClicked = onShareButtonClicked
    )
}

@Composable
private fun Space() {
    Spacer(Modifier.height(24.dp))
}

/**
 * Adapts the vehicle report state to the shared status screen's state type and passes the
 * success-only content through as otherContent.
 */
@Composable
private fun GenericPaymentResultStatusScreen(
    state: VehicleReportPaymentResultUiState,
    onPositiveButtonClicked: () -> Unit,
    otherContent: @Composable ColumnScope.() -> Unit = {}
) {
    val extra = state.data ?: return

    val paymentResultStatus = extra.paymentResultStatus ?: return

    // The status message prefers the text carried in the data. For example, FAILED with a null
    // paymentResultStatusMessage falls back to the payment failure string from message().
    val genericPaymentResultStatusUiState = GenericPaymentResultStatusUiState(
        paymentResultStatus = paymentResultStatus,
        statusMessage = state.data?.paymentResultStatusMessage
            ?: paymentResultStatus.message(),
        // the reference is shown only when the payment did not succeed
        rtaPaymentReference = state.getPaymentInfoPayload()?.rtaPaymentReference
            ?.takeIf { paymentResultStatus != PaymentResultStatus.SUCCESS },
        isLoading = mutableStateOf(state.isLoading)
    )

    // The generic state object is rebuilt on each recomposition with the current loading flag, so
    // a recomposition for another change (e.g. typing the share e-mail) keeps the loader; this
    // copy runs again only when the flag itself changes.
    LaunchedEffectOneTime(state.isLoading) {
        genericPaymentResultStatusUiState.isLoading.value = state.isLoading
    }

    GenericPaymentResultStatusScreen(
        uiState = genericPaymentResultStatusUiState,
        otherContent = otherContent,
        onPositiveButtonClicked = onPositiveButtonClicked
    )
}

/**
 * The when is an expression over the four statuses, so adding a status requires a new branch.
 * SUCCESS and SUCCESS_GENERIC share one message.
 */
@Composable
private fun PaymentResultStatus.message(): String {
    val resId = when (this) {
        PaymentResultStatus.SUCCESS -> R.string.payment_confirm_success_message
        PaymentResultStatus.SUCCESS_GENERIC -> R.string.payment_confirm_success_message
        PaymentResultStatus.PENDING -> R.string.payment_pending_description
        PaymentResultStatus.FAILED -> R.string.payment_failure_message
    }
    return stringResource(resId)
}

/**
 * Grey card with square top corners and 6dp rounded bottom corners. The left column holds the fee
 * label and receipt button; the right column holds the amount and payment method.
 */
@Composable
private fun PaymentDetailsSectionLayout(
    extra: VehicleReportPaymentResultScreenExtra,
    onPaymentReceiptDownloadButtonClicked: () -> Unit
) {
    // With no payment method the whole card is skipped, including the receipt download button.
    val paymentMethod = extra.paymentMethod ?: return

    val shape = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 0.dp,
        bottomEnd = 6.dp,
        bottomStart = 6.dp,
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(color = color_EDEEEE)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            FeePaidTextView()

            PaymentReceiptDownloadButton(onPaymentReceiptDownloadButtonClicked)
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.End
        ) {
            // The amount comes from the payload chosen before payment, not from a value returned
            // by the payment.
            PayAmountTextView(style = RtaOneTheme.typography.caption1Bold, amount = extra.payload.amount)

            ByPaymentMethodTextView(paymentMethod)
        }

    }
}

@Composable
private fun PayerDetailsInfoCard(
    extra: VehicleReportPaymentResultScreenExtra,
    onChangeEmailButtonClicked: () -> Unit
) {
    // Both values are passed in this order, mobile number then e-mail, as the two format arguments
    // of the notification message.
    val userMobileNumber = extra.payload.userMobileNumber

    val email = extra.payload.userEmail

    GenericInfoBoxComponent(
        modifier = Modifier.fillMaxWidth(),
        alertText = stringResource(
            R.string.common_payment_confirm_notification_message,
            userMobileNumber,
            email
        )
    ) {

        // The whole row, text and arrow together, is the tap target for the change-email action,
        // aligned to the end of the info box.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.End)
                .clickableWithRipple(
                    onClick = onChangeEmailButtonClicked
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.common_payment_change_your_email_action),
                style = RtaOneTheme.typography.caption1Regular.copy(color = RtaOneTheme.colors.primary)
            )

            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = "Arrow Right",
                tint = RtaOneTheme.colors.primary
            )
        }
    }
}

/**
 * Share-email form: a label, an e-mail input and a full-width outline share button.
 */
@Composable
private fun ShareEmailDetailsLayout(
    userShareEmail: String?,
    isValidUserShareEmail: Boolean,
    onShareEmailTextFieldChanged: (String) -> Unit,
    onShareButtonClicked: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.common_payment_confirm_email_sharing_title),
            style = RtaOneTheme.typography.subheadRegularGray
        )

        // A null address is shown as an empty field; each edit goes straight to the view model
        // through onTextChange.
        GenericTextInputLayout(
            text = userShareEmail.orEmpty(),
            hint = stringResource(com.cysaria.common.R.string.common_email_field_placeholder),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            singleLine = true,
            isError = !isValidUserShareEmail && userShareEmail.isNullOrEmpty().not(),
            errorMessage = stringResource(id = com.cysaria.common.R.string.common_enter_valid_email),
            onTextChange = onShareEmailTextFieldChanged
        )

        // enabled is fixed to true, so the button does not follow isValidUserShareEmail; every tap
        // reaches onShareButtonClicked, whatever the field holds.
        RtaOneTextButton(modifier = Modifier.fillMaxWidth()) {
            PrimaryOutlineButton(
                text = stringResource(id = R.string.common_share_action),
                enabled = true,
                backgroundColor = Color.Transparent,
                onClick = onShareButtonClicked
            )
        }
    }
}

/**
 * The success preview also sets isShowErrorBottomSheet to true, so the error sheet renders over
 * the full success layout.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun VehicleReportPaymentResultScreen_Preview_Success() {

    val extra = VehicleReportPaymentResultScreenExtra(
        payload = TEST_DATA,
        paymentResultStatus = PaymentResultStatus.SUCCESS,
        paymentMethod = PaymentMethod.DUBAI_PAY
    )

    VehicleReportPaymentResultScreen(
        state = VehicleReportPaymentResultUiState(data = extra, isShowErrorBottomSheet = true),
        onPaymentReceiptDownloadButtonClicked = {},
        onShareEmailTextFieldChanged = {},
        onShareButtonClicked = {},
        onChangeEmailButtonClicked = {},
        onPositiveButtonClicked = {},
        onResetIsShowErrorBottomSheet = {},
        onSuccessAlertSnackbarForShareEmailDismissed = {}
    )
}

/**
 * Pending preview: only the generic status section is drawn, with the pending description and the
 * payment reference when the payload has one.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun VehicleReportPaymentResultScreen_Preview_Pending() {

    val extra = VehicleReportPaymentResultScreenExtra(
        payload = TEST_DATA,
        paymentResultStatus = PaymentResultStatus.PENDING,
        paymentMethod = PaymentMethod.DUBAI_PAY
    )

    VehicleReportPaymentResultScreen(
        state = VehicleReportPaymentResultUiState(data = extra),
        onPaymentReceiptDownloadButtonClicked = {},
        onShareEmailTextFieldChanged = {},
        onShareButtonClicked = {},
        onChangeEmailButtonClicked = {},
        onPositiveButtonClicked = {},
        onResetIsShowErrorBottomSheet = {},
        onSuccessAlertSnackbarForShareEmailDismissed = {}
    )
}

/**
 * Failed preview: the failure message comes from message() because the extra carries no custom
 * status text.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun VehicleReportPaymentResultScreen_Preview_Error() {

    val extra = VehicleReportPaymentResultScreenExtra(
        payload = TEST_DATA,
        paymentResultStatus = PaymentResultStatus.FAILED,
        paymentMethod = PaymentMethod.DUBAI_PAY
    )

    VehicleReportPaymentResultScreen(
        state = VehicleReportPaymentResultUiState(data = extra),
        onPaymentReceiptDownloadButtonClicked = {},
        onShareEmailTextFieldChanged = {},
        onShareButtonClicked = {},
        onChangeEmailButtonClicked = {},
        onPositiveButtonClicked = {},
        onResetIsShowErrorBottomSheet = {},
        onSuccessAlertSnackbarForShareEmailDismissed = {}
    )
}

/**
 * SUCCESS_GENERIC uses the success message but, unlike SUCCESS, draws no payment details, payer
 * card or share form.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun VehicleReportPaymentResultScreen_Preview_SuccessGeneric() {

    val extra = VehicleReportPaymentResultScreenExtra(
        payload = TEST_DATA,
        paymentResultStatus = PaymentResultStatus.SUCCESS_GENERIC,
        paymentMethod = PaymentMethod.DUBAI_PAY
    )

    VehicleReportPaymentResultScreen(
        state = VehicleReportPaymentResultUiState(data = extra),
        onPaymentReceiptDownloadButtonClicked = {},
        onShareEmailTextFieldChanged = {},
        onShareButtonClicked = {},
        onChangeEmailButtonClicked = {},
        onPositiveButtonClicked = {},
        onResetIsShowErrorBottomSheet = {},
        onSuccessAlertSnackbarForShareEmailDismissed = {}
    )
}
