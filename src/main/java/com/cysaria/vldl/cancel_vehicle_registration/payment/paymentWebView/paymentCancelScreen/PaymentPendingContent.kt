/*
 * Two small composables: the cancelled-payment picture with its centred message below it, and a
 * centred button label whose colour comes from the caller.
 */
package com.cysaria.vldl.cancel_vehicle_registration.payment.paymentWebView.paymentCancelScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cysaria.vldl.R

/** The body of the pending-payment screen: the cancelled-payment picture and its message. */
@Composable
fun TCPaymentCancelled() {
    // Centres the picture and the message across the column's width.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // A null contentDescription makes accessibility services skip the picture. The 100dp top
        // padding pushes it down from the top of the screen.
        Image(
            painter = painterResource(id = R.drawable.ic_payment_cancelled),
            contentDescription = null,
            modifier = Modifier.padding(top = 100.dp)
        )
        // Sits 37dp below the picture; centred alignment keeps a message that wraps centred line
        // by line.
        Text(
            text = stringResource(id = R.string.payment_process_cancel),
            style = MaterialTheme.typography.h1,
            modifier = Modifier.padding(top = 37.dp),
            textAlign = TextAlign.Center
        )
    }
}

/** A button's label in the large button text style. */
@Composable
fun LableButtonL(text: String, textColor: Color) {
    // Has no modifier, so the label takes only the size of its text and the caller places it.
    Text(text = text, style = MaterialTheme.typography.subtitle2, color = textColor, textAlign = TextAlign.Center)
}
