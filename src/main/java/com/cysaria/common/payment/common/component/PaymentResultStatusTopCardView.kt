/*
 * Renders the top card of a payment result screen: a status icon and message styled by the given
 * PaymentResultStatus, an optional description, and a divider. The outer column supplies the
 * clipped top corners, theme background and top padding, while the inner column centers every
 * child horizontally. Three previews show the success, failed and pending states.
 */
package com.cysaria.common.payment.common.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.ui.theme.Color_Border
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.ThemePreviews

/**
 * The message is always shown, and the icon and message color both come from paymentStatus.
 */
@Composable
fun PaymentResultStatusTopCardView(
    paymentStatus: PaymentResultStatus,
    statusMessage: String,
    statusDescription: String? = null,
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
            .background(color = RtaOneTheme.colors.background)
            .padding(top = 16.dp)
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = paymentStatus.icon),
                contentDescription = null,
                modifier = Modifier.padding(vertical = 10.dp)
            )

            Text(
                modifier = Modifier.padding(16.dp),
                text = statusMessage,
                color = paymentStatus.color,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.subheadBold
            )

            // Null and empty strings both skip this Text, while "Test description" renders it;
            // unlike the message, it is given no status color.
            statusDescription?.takeIf { statusDescription.isNotEmpty() }?.let {
                Text(
                    text = it,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.subheadRegular

                )
            }

            // The divider sits inside the centered column and gets 10dp of space above it.
            HorizontalDivider(
                modifier = Modifier.padding(top = 10.dp),
                color = Color_Border
            )
        }
    }
}

@ThemePreviews
@Composable
private fun PaymentResultStatusTopCardPreview1() {
    PaymentResultStatusTopCardView(
        paymentStatus = PaymentResultStatus.SUCCESS,
        statusMessage = "Your have successfully submitted the request. your report is being generated and will be shared with you within 24 hours."
    )
}

@ThemePreviews
@Composable
private fun PaymentResultStatusTopCardPreview2() {
    PaymentResultStatusTopCardView(
        paymentStatus = PaymentResultStatus.FAILED,
        statusMessage = "Your Status is Error",
    )
}

@ThemePreviews
@Composable
private fun PaymentResultStatusTopCardPreview3() {
    // This is the only preview that passes a description, so it is the only one showing the
    // optional line.
    PaymentResultStatusTopCardView(
        paymentStatus = PaymentResultStatus.PENDING,
        statusMessage = "Your Status is Pending",
        statusDescription = "Test description",
    )
}
