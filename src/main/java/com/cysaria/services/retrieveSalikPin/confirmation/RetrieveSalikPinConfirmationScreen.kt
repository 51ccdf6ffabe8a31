/*
 * Shows a success confirmation: a status card whose description names the mobile number it was
 * sent to, followed by a Done button held at the bottom. The public composable only forwards its
 * extra and both callbacks to a private ScreenContent, so the preview can render the same layout
 * without a caller. ScreenContent puts everything inside RetrieveSalikPinCommonScreen, which
 * receives the title and the back callback.
 */
package com.cysaria.services.retrieveSalikPin.confirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview

import com.cysaria.common.R
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.common.component.PaymentResultStatusTopCardView
import com.cysaria.services.retrieveSalikPin.common.RetrieveSalikPinCommonScreen

@Composable
fun RetrieveSalikPinConfirmationScreen(
    extra: RetrieveSalikPinConfirmationScreenExtra,
    onClickBackButton: () -> Unit,
    onClickDoneButton: () -> Unit
) {
    ScreenContent(
        navigationData = extra,
        onClickBackButton = onClickBackButton,
        onClickDoneButton = onClickDoneButton
    )
}

@Composable
private fun ScreenContent(
    navigationData: RetrieveSalikPinConfirmationScreenExtra,
    onClickBackButton: () -> Unit,
    onClickDoneButton: () -> Unit
) {
    RetrieveSalikPinCommonScreen(
        title = stringResource(R.string.spr_confirmation),
        onClickBackButton = onClickBackButton,
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The status is fixed to SUCCESS, so this screen has no failure variant, and the
                // description is built from the number passed in the extra.
                PaymentResultStatusTopCardView(
                    paymentStatus = PaymentResultStatus.SUCCESS,
                    statusMessage = stringResource(R.string.label_account_details_sent_successfully),
                    statusDescription = getDescriptionMessage(navigationData.mobileNumber).text
                )
                // The weighted spacer takes the Column's leftover height, which pushes the Done
                // button to the bottom.
                Spacer(modifier = Modifier.weight(1f))
                RtaPrimaryButtonLayout(
                    onClicked = onClickDoneButton,
                    text = stringResource(R.string.common_done_button)
                )
            }
        }
    )
}

/**
 * Joins the resource message, a single space and the number in bold; for 00971501234567 the result
 * is the message text, then a space, then 00971501234567. It must be composable because
 * stringResource reads resources from the composition.
 */
@Composable
private fun getDescriptionMessage(mobileNo : String) : AnnotatedString = buildAnnotatedString {
    append(stringResource(id = R.string.label_reset_salik_pin_confirmation_message))
    append(" ")
    withStyle(
        style = SpanStyle(
            fontWeight = FontWeight.Bold
        )
    ) {
        append(mobileNo)
    }
}

@Composable
@Preview
private fun ScreenTest_Preview() {
    ScreenContent(
        navigationData = RetrieveSalikPinConfirmationScreenExtra(mobileNumber = "00971501234567"),
        onClickDoneButton = {},
        onClickBackButton = {}
    )
}
