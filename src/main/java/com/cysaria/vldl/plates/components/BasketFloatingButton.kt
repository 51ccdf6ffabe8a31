/*
 * Draws a fixed-height, tinted footer bar for plate purchasing. Its left column shows how many
 * plates are selected and the total price with a currency label, and its right side holds a button
 * that calls the caller's onViewBasketClick. The composable holds no state, so the caller supplies
 * the count and price on every recomposition.
 */
package com.cysaria.vldl.plates.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.blue_color_10
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.utils.formatAmountWithComma

@Composable
fun BasketFloatingButton(
    platesSelected: Int,
    totalPrice: String,
    onViewBasketClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Background comes before padding, so the tint spans the full 90dp by full width while the
    // content is inset 20dp on each side; BottomCenter pins the inner row to the bar's bottom
    // edge.
    Box(
        modifier = modifier
            .height(90.dp)
            .fillMaxWidth()
            .background(blue_color_10)
            .padding(horizontal = 20.dp, vertical = 0.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With weights 1f and 0.4f, the text column takes 1/1.4, about 71%, of the row's width
            // and the button area about 29%.
            Column(
                modifier = Modifier
                    .height(80.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The raw count goes before the localized label, so 2 renders as "2 " followed by
                // the plates-selected string.
                Text(
                    text = "$platesSelected ${stringResource(com.cysaria.vldl.R.string.purchase_special_plate_plates_selected)}",
                    color = pure_blue_color,
                    style = RtaOneTheme.typography.subheadRegular
                )
                // totalPrice stays a String and is passed through formatAmountWithComma for
                // display only, after the localized currency label.
                Text(
                    "${stringResource(R.string.common_aed)} ${totalPrice.formatAmountWithComma()}",
                    modifier = Modifier,
                    color = pure_blue_color,
                    style = RtaOneTheme.typography.title2Bold.copy(fontSize = 20.sp, lineHeight = 24.sp)
                )
            }
            Row(
                modifier = Modifier.weight(0.4F),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                RtaOneTextButton {
                    // The button's click lambda only forwards to onViewBasketClick and adds no
                    // logic of its own.
                    PrimaryButton(
                        {
                            onViewBasketClick()
                        },
                        true,
                        stringResource(R.string.purchase_special_plate_view_basket)
                    )
                }
            }
        }
    }
}

@PreviewLightDark
@Composable
private fun BasketFloatingButtonPreview() {
    // The preview uses 2 plates, a price of "100" and a no-op click, rendered in light and dark
    // themes.
    BasketFloatingButton(2, "100",
        {

        })
}
