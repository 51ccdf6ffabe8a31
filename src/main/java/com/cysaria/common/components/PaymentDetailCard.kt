/*
 * Draws a rounded card showing a total label above a currency-prefixed amount, with the amount
 * string shown exactly as the caller supplies it.
 */
package com.cysaria.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.blue_color_10

/**
 * The amount is never parsed or formatted here; it is appended after the currency string and one
 * space, so the default's own leading space yields two spaces.
 */
@Composable
fun PaymentDetailCard(
    payableAmount: String = " 300.00"
) {
    // Padding comes before fillMaxWidth, so the 16dp acts as an outer margin and the card fills
    // the width left between the margins.
    val rowModifier = Modifier
        .padding(start = 16.dp, end = 16.dp)
        .fillMaxWidth()
        .wrapContentHeight()
    Card(
        modifier = rowModifier,
        shape = RoundedCornerShape(6.dp),
        backgroundColor = blue_color_10,
        contentColor = RtaOneTheme.colors.pureWhiteColor
    ) {
        // The 10dp and 16dp padding insets the text from the card's edges.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // As the Row's only weighted child, the column takes all remaining width, so 0.9f does
            // not leave a 10% gap.
            Column(
                modifier = Modifier
                    .width(0.dp)
                    .weight(0.9f)
                    .padding(start = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The explicit black colour overrides the card's white contentColor for both
                // texts.
                Text(
                    text = stringResource(id = R.string.recharge_summary_total_text),
                    color = RtaOneTheme.colors.pureBlackColor,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                )

                Text(
                    text = stringResource(id = R.string.common_aed) + " " + payableAmount,
                    color = RtaOneTheme.colors.pureBlackColor,
                    style = RtaOneTheme.typography.body1Bold.copy(fontSize = 24.sp)
                )
            }
        }

    }

}
