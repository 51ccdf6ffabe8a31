/*
 * Shows a pending payment result by building a fixed PENDING state from a
 * CommonPendingStatusScreenExtra and passing it to GenericPaymentResultStatusScreen, whose
 * positive button calls onDoneClicked. Below that content it can add a full-width cancel button
 * when a label is given, and an info box when the extra carries non-empty alert text. Only the
 * loading flag is pushed into the state on each recomposition; every other field comes from the
 * extra seen on first composition.
 */
package com.cysaria.common.payment.status

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.payment.GenericPaymentResultStatusScreen
import com.cysaria.common.payment.GenericPaymentResultStatusUiState
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.utils.noWrapText

@Composable
fun CommonPendingStatusScreen(
    extra: CommonPendingStatusScreenExtra,
    onDoneClicked: () -> Unit,
    cancelLabel: String? = null,
    onCancelClick: () -> Unit = {},
    isLoading: Boolean = false,
) {
    // Remembered with no keys, so the state is built once from the first extra, and a different
    // extra passed on a later recomposition does not change the message, reference or date-time
    // flag.
    val uiState = remember {
        GenericPaymentResultStatusUiState(
            paymentResultStatus = PaymentResultStatus.PENDING,
            statusMessage = extra.resultStatusMessage,
            rtaPaymentReference = extra.referenceNumber,
            showCurrentDateTime = extra.showCurrentDateTime,
        )
    }

    // Assigned on every recomposition so the remembered state's loading flag follows the isLoading
    // argument.
    uiState.isLoading.value = isLoading
    GenericPaymentResultStatusScreen(
        uiState = uiState,
        onPositiveButtonClicked = onDoneClicked,
        otherContent = {
            // An optional cancel action (a pending application that may still be withdrawn).
            if (cancelLabel != null) {
                TextButton(modifier = Modifier.fillMaxWidth(), onClick = onCancelClick) { Text(text = cancelLabel) }
            }
            val infoAlert = extra.infoAlertMessage
            if (infoAlert.isNullOrEmpty()) return@GenericPaymentResultStatusScreen
            Spacer(Modifier.height(10.dp))
            GenericInfoBoxComponent(
                modifier = Modifier.fillMaxWidth(),
                alertText = extra.infoAlertMessage,
            )
        },
    )
}

@Composable
@Preview
private fun CommonPendingStatusScreen_Preview1() {
    // Preview with a resource message, a reference number and the current date-time shown, and no
    // cancel button or info box.
    CommonPendingStatusScreen(
        extra = CommonPendingStatusScreenExtra(
            resultStatusMessage = stringResource(R.string.payment_pending_second_time_description),
            referenceNumber = "123456789",
            showCurrentDateTime = true,
        ),
        onDoneClicked = {},
    )
}

@Preview
@Composable
private fun CommonPendingStatusScreen_Preview2() {
    CommonPendingStatusScreen(
        extra = CommonPendingStatusScreenExtra(
            resultStatusMessage = "Your documents will be reviewed within 3 days.",
            infoAlertMessage = buildAnnotatedString {
                append("You will need the transaction and reference number to follow up with your request.")
                append(" ")
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("Reference Number: RJA:34355".noWrapText())
                }
            },
        ),
        onDoneClicked = {},
    )
}
