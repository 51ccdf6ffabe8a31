/*
 * Renders the outcome of a public transport fine payment: a generic result status screen whose
 * message depends on the payment status, plus, for SUCCESS only, a payment details section with a
 * receipt download action and an info box. The payment data comes from the navigation extra, while
 * the loading flag comes from the view model's uiState and is copied into a remembered shared ui
 * state. The system back gesture and the screen's positive button both run the same navigation,
 * which clears the back stack and opens service details.
 */
package com.cysaria.services.fines.pay_public_fines.success_screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.payment.ExtraSpacer
import com.cysaria.common.payment.GenericPaymentResultStatusScreen
import com.cysaria.common.payment.GenericPaymentResultStatusUiState
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.common.component.CommonPaymentDetailsSectionLayout
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.navigation.ServicesDirection
import com.cysaria.services.R
import com.cysaria.services.navigation.public_transport_fines.SuccessScreenForPublicTransportFinesViewExtra
import kotlinx.coroutines.CoroutineScope

@Composable
fun SuccessScreenForPublicTransportFinesView(
    model: SuccessScreenForPublicTransportFinesViewModel = hiltViewModel(),
    navController: NavController,
    extra: SuccessScreenForPublicTransportFinesViewExtra,
) {
    val context = LocalContext.current
    val state by model.uiState.collectAsState()

    // Passed to both BackHandler and the positive button, so both exits leave the screen the same
    // way.
    val onBack = {
        navigateBack(navController)
    }
    val paymentResultStatus = extra.paymentResultStatus
    BackHandler(onBack = onBack)
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        GenericPaymentResultStatusScreen(
            status = paymentResultStatus,
            statusMessage = message(paymentResultStatus),
            transactionId = extra.paymentTransactionId,
            onBack = onBack,
            isLoading = state.commonUiState.isLoading
        ) {
            // SUCCESS_GENERIC still gets the success message from message(), but only SUCCESS
            // shows the amount, method and receipt download.
            if (paymentResultStatus == PaymentResultStatus.SUCCESS) {
                // Keyed on extra, model and context so the click lambda is reused across
                // recompositions; when paymentTransactionId is null the click does nothing.
                val onDownloadReceipt = remember<() -> Unit>(extra, model, context) {
                    {
                        extra.paymentTransactionId?.let { paymentTransactionId ->
                            model.downloadPaymentReceipt(paymentTransactionId, context)
                        }
                    }
                }
                SuccessStatusUi(extra, onDownloadReceipt)
            }
        }
    }
}

@Composable
private fun SuccessStatusUi(
    extra: SuccessScreenForPublicTransportFinesViewExtra,
    onDownloadReceipt: () -> Unit
) {
    ExtraSpacer()
    CommonPaymentDetailsSectionLayout(
        totalAmount = extra.paymentAmount.toDouble(),
        paymentMethod = extra.paymentMethod,
        onPaymentReceiptDownloadButtonClicked = onDownloadReceipt
    )
    Space()
    DocumentInfoCard()
}

@Composable
private fun Space() {
    Spacer(modifier = Modifier.height(10.dp))
}

@Composable
private fun GenericPaymentResultStatusScreen(
    status: PaymentResultStatus,
    statusMessage: String,
    transactionId: String?,
    isLoading: Boolean,
    onBack:()->Unit,
    content: @Composable ColumnScope.() -> Unit = {}
) {
    // Built once on first composition with no keys, so later changes to status, statusMessage or
    // transactionId do not rebuild it; only isLoading is pushed in afterwards.
    val uiState = remember {
        GenericPaymentResultStatusUiState(
            paymentResultStatus = status,
            statusMessage = statusMessage,
            rtaPaymentReference = transactionId,
        )
    }
    // Keeps the shared ui state's loading flag in sync with the screen's loading state
    val loading = remember<suspend CoroutineScope.() -> Unit>(uiState, isLoading) {
        { uiState.isLoading.value = isLoading }
    }
    LaunchedEffectOneTime(key1 = isLoading, block = loading)

    // Calls the shared overload that takes a ui state object; this private wrapper has the same
    // name but a different parameter list.
    GenericPaymentResultStatusScreen(
        uiState = uiState,
        onPositiveButtonClicked = onBack,
        otherContent = content,
    )
}

@Composable
private fun message(resultStatus: PaymentResultStatus): String {
    // Used as an expression with no else branch, so the compiler requires every
    // PaymentResultStatus value to be handled here.
    return when (resultStatus) {
        PaymentResultStatus.SUCCESS,
        PaymentResultStatus.SUCCESS_GENERIC,
            -> {
            stringResource(id = R.string.spr_payment_success_message)
        }

        PaymentResultStatus.FAILED -> {
            // Failure and pending texts come from the common module's resources, while the success
            // text comes from this services module.
            stringResource(id = com.cysaria.common.R.string.payment_failure_message)
        }

        PaymentResultStatus.PENDING -> {
            stringResource(id = com.cysaria.common.R.string.payment_pending_description)
        }
    }
}

@Composable
private fun DocumentInfoCard() {
    // Stretches to full width and always shows the same fixed success text.
    GenericInfoBoxComponent(
        modifier = Modifier.fillMaxWidth(),
        alertText = stringResource(id = R.string.spr_success_text)
    )
}

private fun navigateBack(navController: NavController) {
    // popUpTo the graph id with inclusive set removes every entry, including the graph itself, so
    // service details is left as the only destination and back cannot return to the payment flow.
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        popUpTo(navController.graph.id) {
            inclusive = true
        }
    }
}
