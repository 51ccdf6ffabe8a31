/*
 * Draws a full-width, light-blue card with rounded corners, with a bold total label at the left
 * edge and the amount at the right edge, vertically centred. Showing the amount is left to
 * PayAmountTextView. The two previews show the card with a whole amount and with a fractional
 * amount.
 */
package com.cysaria.common.payment.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.blue_color_10

@Composable
fun FeesTotalAmountCardView(modifier: Modifier = Modifier, totalAmount: Double? = null) {

    // The caller's modifier comes first in the chain. Background is applied before padding, so the
    // rounded colour fills the 16dp padding area as well.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = blue_color_10, shape = RoundedCornerShape(6.dp)
            )
            .padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.common_total),
            style = RtaOneTheme.typography.bodyBold
        )

        // totalAmount is passed through unchanged, including null.
        PayAmountTextView(style = RtaOneTheme.typography.bodyBold, amount = totalAmount)
    }
}

@Preview
@Composable
private fun FeesTotalAmountCardView_Preview() {
    Box(modifier = Modifier.padding(16.dp)) {
        FeesTotalAmountCardView(totalAmount = 100.0)
    }
}

@Preview
@Composable
private fun FeesTotalAmountCardView_Preview2() {
    Box(modifier = Modifier.padding(16.dp)) {
        // A fractional value, shown next to the whole 100.0 in the first preview.
        FeesTotalAmountCardView(totalAmount = 100.5)
    }
}
