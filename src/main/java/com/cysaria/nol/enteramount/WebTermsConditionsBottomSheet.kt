/*
 * Draws a static terms-and-conditions bottom-sheet body in Compose: a centred drag handle, a white
 * rounded card with a grey title band over the terms text, and a full-width blue agreement button.
 * It takes no parameters and reads no state, so every call renders the same layout, with texts
 * drawn from string resources and a literal button label.
 */
package com.cysaria.nol.enteramount

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.nol.R

/**
 * Lays children top to bottom and start-aligned inside a 16dp horizontal and 12dp vertical inset.
 * The inset narrows the card and the button but not the sheet itself.
 */
@Composable
fun WebTermsConditionsBottomSheet() {
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Centres the handle in the Row, which spans the full width. In a start-aligned Column the
        // handle would sit at the left edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Sized to a 32dp by 3dp bar, so this divider acts as the sheet's grab handle rather
            // than a separator line.
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Because padding comes before clip and background, the 16dp top and bottom gaps stay
        // transparent and only the inner area is white with 6dp corners. heightIn keeps that white
        // card at least 250dp tall even when the terms text is short.
        Column(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = 250.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(Color.White)
        ) {
            Column {
                // Inset 4dp from the card's top and sides, with only the top corners rounded. This
                // makes the grey 50dp band follow the card's curved top.
                Box(
                    modifier = Modifier
                        .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                        .height(50.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                        .background(color_F6F6F6),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Loaded from the common module's resources, while the body text uses this
                    // module's R.
                    Text(
                        text = stringResource(id = com.cysaria.common.R.string.terms_conditions_label),
                        modifier = Modifier
                            .padding(start = 12.dp),
                        color = color_black,
                        style = RtaOneTheme.typography.subTitleBold.copy(fontSize = 14.sp)
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Has a 12dp start inset but no end inset, so long lines can run to the card's
                // right edge.
                Text(
                    text = stringResource(R.string.terms_conditions),
                    modifier = Modifier
                        .padding(start = 12.dp),
                    color = color_black,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                )
            }
        }
        TextButton(
            onClick = {},
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .height(46.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = pure_blue_color,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            )
        ) {
            // Uses a literal label, so unlike the resource texts above it stays the same across
            // locales.
            Text(
                modifier = Modifier
                    .padding(),
                text = "I Agree and Proceed",
                style = RtaOneTheme.typography.title2.copy(fontSize = 16.sp),
                color = Color.White
            )
        }
    }
}
