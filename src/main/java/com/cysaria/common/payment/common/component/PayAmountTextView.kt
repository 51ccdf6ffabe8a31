/*
 * Shows a payment amount as a single Text. The Double overload formats the number with
 * toFormattedCurrencyString. The String overload inserts the raw text into a currency string
 * resource. Both pass modifier, style and maxLines through unchanged, with maxLines defaulting to
 * 2. The previews render sample values on a white Pixel 4 background.
 */
package com.cysaria.common.payment.common.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.toFormattedCurrencyString

/**
 * Composable function that displays the pay amount
 * @param modifier - Modifier
 * @param amount - amount to be displayed
 * @param style - TextStyle
 */
@Composable
fun PayAmountTextView(
    modifier: Modifier = Modifier,
    style: TextStyle,
    amount: Double?,
    maxLines : Int = 2,
) {
    // A null amount is shown as formatted 0.0 instead of hiding the text.
    Text(
        text = (amount ?: 0.0).toFormattedCurrencyString(),
        modifier = modifier,
        style = style,
        maxLines = maxLines
    )
}

/**
 * The amount is not parsed or formatted here, so "150.1" appears exactly as given inside the
 * resource text.
 */
@Composable
fun PayAmountTextView(
    modifier: Modifier = Modifier,
    style: TextStyle,
    amount: String,
    maxLines : Int = 2,
) {
    Text(
        text = stringResource(R.string.commom_currency,amount),
        modifier = modifier,
        style = style,
        maxLines = maxLines
    )
}


/**
 * This preview and the next show a fractional value (140.4) and a whole value (140.00) so their
 * formatting can be compared.
 */
@Preview(device = Devices.PIXEL_4, backgroundColor = 0xFFFFFFFF, showBackground = true)
@Composable
private fun PaymentAmountTextView_Double_Preview() {
    PayAmountTextView(
        style = RtaOneTheme.typography.caption1Bold,
        amount = 140.4,
    )
}

@Preview(device = Devices.PIXEL_4, backgroundColor = 0xFFFFFFFF, showBackground = true)
@Composable
private fun PaymentAmountTextView_Double1_Preview() {
    PayAmountTextView(
        style = RtaOneTheme.typography.caption1Bold,
        amount = 140.00,
    )
}

@Preview(device = Devices.PIXEL_4, backgroundColor = 0xFFFFFFFF, showBackground = true)
@Composable
private fun PaymentAmountTextView_String_Preview() {
    PayAmountTextView(
        style = RtaOneTheme.typography.caption1Bold,
        amount = "150.1",
    )
}
