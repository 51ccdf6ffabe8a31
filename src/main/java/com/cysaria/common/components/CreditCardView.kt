/*
 * Draws a selectable payment-option card with a card picture on the left, a title over a row of
 * card logos in the middle, and a radio button on the right. One boolean state, held by remember
 * inside CreditCardView, drives the radio button. Tapping the card body flips that state, while
 * tapping the radio button or its small wrapper sets it to true. The three row children share the
 * width by weights 0.1, 0.8 and 0.1. No callback or value leaves the composable, so only this card
 * sees the selection, and the selection is lost when the card leaves composition.
 */
package com.cysaria.common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color

@Composable
fun CreditCardView() {
    // Starts as true, so the option shows as selected on first draw; remember keeps the value
    // across recompositions but not across leaving composition.
    val selectedOption = remember { mutableStateOf(true) }

    Card(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .noRippleClickable {
                // Toggles rather than sets, so repeated taps on the card body alternate the state:
                // true, then false, then true.
                selectedOption.value = !selectedOption.value
            },
        shape = RoundedCornerShape(6.dp),
        backgroundColor = pure_white_color,
        contentColor = RtaOneTheme.colors.pureWhiteColor
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // width(0.dp) plus weight makes the weights alone decide the width; aspectRatio(1f)
            // then makes the image as tall as its share is wide.
            Image(
                painter = painterResource(id = R.drawable.recharge_credit_card_img),
                contentDescription = "",
                modifier = Modifier
                    .width(0.dp)
                    .weight(0.1f)
                    .aspectRatio(1f)
            )
            // Takes 0.8 of the row's inner width, e.g. 240 of 300 dp, and the first 32 dp of that
            // share are start padding before the title.
            Column(
                modifier = Modifier
                    .width(0.dp)
                    .weight(0.8f)
                    .padding(start = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.recharge_summary_card_title),
                    color = RtaOneTheme.colors.pureBlackColor,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 14.sp
                    )
                )
                Image(
                    painter = painterResource(id = R.drawable.cards),
                    contentDescription = "",
                )
            }
            // Takes the last 0.1 of the width and pins the radio button to its top-start corner.
            Box(
                modifier = Modifier
                    .width(0.dp)
                    .weight(0.1f),
                contentAlignment = Alignment.TopStart
            ) {
                // The 16 dp square bounds the radio button, which fillMaxSize stretches to fill
                // it; taps here set the state to true instead of toggling it.
                Row(
                    modifier = Modifier
                        .width(16.dp)
                        .height(16.dp)
                        .noRippleClickable {
                            selectedOption.value = true
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Its onClick sets true like the wrapper, so the button can select the option
                    // but not clear it.
                    RadioButton(
                        selected = selectedOption.value,
                        onClick = { selectedOption.value = true },
                        modifier = Modifier.fillMaxSize(),
                        colors = RadioButtonDefaults.colors(
                            selectedColor = pure_blue_color,
                            unselectedColor = color_gray
                        )
                    )
                }
            }
        }
    }
}
