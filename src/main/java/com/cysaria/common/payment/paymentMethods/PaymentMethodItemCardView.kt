/*
 * Renders one selectable payment option as a rounded card, with the method's icon, title,
 * description and optional extra image on the left and a radio button on the right. The caller
 * owns the selection state. A tap on the card or on the radio button calls the same onSelected
 * callback, so the card holds no state of its own. The previews show two methods, each selected
 * and unselected.
 */
package com.cysaria.common.payment.paymentMethods

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.appDefaultColors

/**
 * The icon, title, description and descIcon of paymentMethod are resolved with painterResource and
 * stringResource, so they must be valid drawable and string resource ids. isSelected drives both
 * the border and the radio state.
 */
@Composable
fun PaymentMethodItemCardView(
    isSelected: Boolean = false,
    onSelected: () -> Unit = {},
    paymentMethod: PaymentMethod,
) {

    // One shape is shared by clip and border, so the background, the ripple and the highlight all
    // follow the same 6dp corners.
    val shape = RoundedCornerShape(6.dp)
    // The modifier order matters. Clip comes before background and the click, so neither spills
    // past the corners. The click and border come before padding, so the whole card, padding
    // included, is tappable and the border sits on the outer edge. SpaceBetween pushes the radio
    // button to the far right.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(RtaOneTheme.colors.background)
            .clickableWithRipple { onSelected() }
            .then(
                if (isSelected) Modifier.border(
                    1.dp,
                    RtaOneTheme.colors.primary,
                    shape = shape
                ) else Modifier
            )
            .padding(16.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(paymentMethod.icon),
                contentDescription = null,
                modifier = Modifier
                    .width(42.dp)
                    .height(42.dp),
                contentScale = ContentScale.Fit
            )
            // The text column sets the card's height, and the outer Top alignment keeps the radio
            // button level with the top of the content as the column grows.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(paymentMethod.title),
                    style = RtaOneTheme.typography.subheadBold
                )
                Text(
                    text = stringResource(paymentMethod.description),
                    style = RtaOneTheme.typography.caption1BoldGray
                )
                // When descIcon is null nothing is drawn, and the column holds only the title and
                // description.
                paymentMethod.descIcon?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = "",
                        modifier = Modifier.wrapContentSize()
                    )
                }
            }
        }
        // onClick takes onSelected directly, so a tap here has the same effect as a tap on the
        // card.
        RadioButton(
            selected = isSelected,
            onClick = onSelected,
            modifier = Modifier
                .padding(1.dp)
                .width(20.dp)
                .height(20.dp),
            colors = RadioButtonDefaults.appDefaultColors()
        )
    }
}

/**
 * Each preview uses the defaults except isSelected, so onSelected is a no-op.
 */
@Preview
@Composable
private fun PaymentMethodItemCardView_Preview1() {
    PaymentMethodItemCardView(
        paymentMethod = PaymentMethod.DUBAI_PAY,
        isSelected = true
    )
}

@Preview
@Composable
private fun PaymentMethodItemCardView_Preview2() {
    PaymentMethodItemCardView(
        paymentMethod = PaymentMethod.DUBAI_PAY,
        isSelected = false
    )
}

@Preview
@Composable
private fun PaymentMethodItemCardView_Preview3() {
    PaymentMethodItemCardView(
        paymentMethod = PaymentMethod.APPLE_PAY,
        isSelected = true
    )
}

@Preview
@Composable
private fun PaymentMethodItemCardView_Preview4() {
    PaymentMethodItemCardView(
        paymentMethod = PaymentMethod.APPLE_PAY,
        isSelected = false
    )
}
