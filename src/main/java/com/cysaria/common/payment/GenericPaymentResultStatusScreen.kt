/*
 * Renders a full-screen payment result page: a scrollable card holding a status header, optional
 * reference and date-time rows and caller-supplied content, above an optional bottom button, with
 * a full-screen loader drawn over everything. Data flows one way from
 * GenericPaymentResultStatusUiState down into small private row helpers, and the screen itself
 * reports only the positive button click back to the caller. RowTextItemLayout and ExtraSpacer are
 * public so that otherContent can add rows in the same style as the built-in ones.
 */
package com.cysaria.common.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.components.RowText
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.common.component.PaymentResultStatusTopCardView
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.getCurrentTime

/**
 * Passing null for positiveButtonText removes the bottom button entirely, while omitting it falls
 * back to the done string resource. otherContent runs inside the same clipped column after the
 * built-in rows, so it shares the card's corner clipping and scrolls with it.
 */
@Composable
fun GenericPaymentResultStatusScreen(
    uiState: GenericPaymentResultStatusUiState,
    positiveButtonText: String? = stringResource(id = R.string.common_done_button),
    onPositiveButtonClicked: () -> Unit,
    otherContent: @Composable ColumnScope.() -> Unit,
) {
    // Disable the back button
    BackPressHandler {}

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = COLOR_BACKGROUND_GRAY
    ) { padding ->
        Box(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // weight(1f) gives this Box whatever height the bottom button leaves, so the
                // button stays pinned while only the card scrolls. Padding is applied before
                // verticalScroll, so the 16dp and 24dp insets stay fixed outside the scrolling
                // area.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    // The flag is compared with true, so both null and false give square corners;
                    // only true clips the whole card, including otherContent, to a 6dp radius.
                    Column(
                        modifier = Modifier.clip(
                            RoundedCornerShape(
                                if (uiState.clipStatusCardCorners == true) 6.dp else 0.dp
                            )
                        )
                    ) {
                        ManagePaymentResultStatusTopCardView(
                            status = uiState.paymentResultStatus,
                            statusMessage = uiState.statusMessage,
                            statusDescription = uiState.statusDescription
                        )
                        // Show the reference number only when one is present
                        uiState.rtaPaymentReference
                            ?.takeIf { it.isNotEmpty() }
                            ?.let {
                                // A null reference and an empty one both skip this row, because
                                // takeIf turns "" into null before let runs.
                                ReferenceNumberRowLayout(it)
                            }
                        if (uiState.showCurrentDateTime) {
                            // The time is read from getCurrentTime each time this row recomposes
                            // rather than being held in uiState.
                            DateTimeRowLayout()
                        }

                        otherContent()
                    }
                }

                ManageBottomActionLayout(
                    positiveBtnText = positiveButtonText,
                    onPositiveButtonClicked = onPositiveButtonClicked
                )
            }

            // Placed last in the Box, so when visible it is drawn on top of both the card and the
            // bottom button.
            AppLoaderLayout(
                isFullScreen = true,
                isVisible = uiState.isLoading.value
            )
        }
    }
}

/**
 * Passes the three status fields through unchanged; statusDescription may be null.
 */
@Composable
private fun ManagePaymentResultStatusTopCardView(
    status: PaymentResultStatus,
    statusMessage: String,
    statusDescription: String? = null
) {
    PaymentResultStatusTopCardView(
        paymentStatus = status,
        statusMessage = statusMessage,
        statusDescription = statusDescription
    )
}

@Composable
private fun ReferenceNumberRowLayout(paymentReference: String) {
    RowTextItemLayout(
        title = stringResource(id = R.string.reference_number_text),
        value = paymentReference
    )
}

@Composable
private fun DateTimeRowLayout() {
    RowTextItemLayout(
        title = stringResource(id = R.string.common_date_time),
        value = getCurrentTime()
    )
}

/**
 * Shared row style, with the title and value pushed to opposite edges by SpaceBetween. The
 * background comes before padding, so the padded area is filled with the theme background too.
 */
@Composable
fun RowTextItemLayout(
    title: String,
    value: String
) {
    RowText(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = RtaOneTheme.colors.background)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        title = title,
        value = value,
        rowArrangement = Arrangement.SpaceBetween
    )
}

/**
 * A full-width 6dp strip in the row background colour, used by the previews as filler inside
 * otherContent.
 */
@Composable
fun ExtraSpacer() {
    Spacer(
        modifier = Modifier
            .background(RtaOneTheme.colors.background)
            .fillMaxWidth()
            .height(6.dp)
    )
}

@Composable
private fun ManageBottomActionLayout(
    positiveBtnText: String?,
    onPositiveButtonClicked: () -> Unit
) {
    // With no text, nothing is emitted here, so the weighted content Box above takes the full
    // height.
    if (positiveBtnText == null) {
        return
    }

    // The two padding calls add up: 16dp on every side plus another 8dp at the bottom, giving 24dp
    // below the button.
    RtaOneTextButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .padding(bottom = 8.dp)
    ) {
        PrimaryButton(
            text = positiveBtnText,
            enabled = true,
            onClick = onPositiveButtonClicked,
        )
    }
}

/**
 * The previews leave out positiveButtonText, so each one shows the default done button. They
 * differ only in status and message.
 */
@Preview
@Composable
private fun GenericPaymentResultStatusScreen_SuccessCase() {
    GenericPaymentResultStatusScreen(
        uiState = GenericPaymentResultStatusUiState(
            paymentResultStatus = PaymentResultStatus.SUCCESS,
            statusMessage = "Success Status Message",
            rtaPaymentReference = "123456789",
            showCurrentDateTime = true
        ),
        onPositiveButtonClicked = {},
        otherContent = {
            ExtraSpacer()
        }
    )
}

@Preview
@Composable
private fun GenericPaymentResultStatusScreenPreview_SuccessGenericCase() {
    GenericPaymentResultStatusScreen(
        uiState = GenericPaymentResultStatusUiState(
            paymentResultStatus = PaymentResultStatus.SUCCESS_GENERIC,
            statusMessage = "Success Generic Status Message",
            rtaPaymentReference = "123456789",
            showCurrentDateTime = true
        ),
        onPositiveButtonClicked = {},
        otherContent = {
            ExtraSpacer()
        }
    )
}

@Preview
@Composable
private fun GenericPaymentResultStatusScreenPreview_PendingCase() {
    GenericPaymentResultStatusScreen(
        uiState = GenericPaymentResultStatusUiState(
            paymentResultStatus = PaymentResultStatus.PENDING,
            statusMessage = "Something went wrong",
            rtaPaymentReference = "123456789",
            showCurrentDateTime = true
        ),
        onPositiveButtonClicked = {},
        otherContent = {
            ExtraSpacer()
        }
    )
}

@Preview
@Composable
private fun GenericPaymentResultStatusScreenPreview_ErrorCase() {
    GenericPaymentResultStatusScreen(
        uiState = GenericPaymentResultStatusUiState(
            paymentResultStatus = PaymentResultStatus.FAILED,
            statusMessage = "Something went wrong",
            rtaPaymentReference = "123456789",
            showCurrentDateTime = true
        ),
        onPositiveButtonClicked = {},
        otherContent = {
            ExtraSpacer()
        }
    )
}
