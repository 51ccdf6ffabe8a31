/*
 * Builds two stateless Compose pieces. The first is a fixed-size bordered plate: an image sits
 * above a short code on the left, and the plate number fills the rest of the width. The second is
 * a tinted card that shows an icon and a message, plus an action button that appears only while
 * trafficFileNumber is empty. Every value comes from parameters, and the card passes taps out only
 * through onClick.
 */
package com.cysaria.common.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_BDBDBD
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color

// Dubai
@Composable
fun PrivateDubaiPlate(
    @DrawableRes leftImageResId: Int = R.drawable.dubai_logo_vl,
    plateNumber: String = "0000",
    height: Dp = 40.dp,
    textStylePlateNumber: TextStyle? = RtaOneTheme.typography.semiBoldHeading.copy(
        color = pure_black_color,
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    borderColor: Color = color_BDBDBD,
    plateCode: String = "C"
) {
    // The width is fixed at 120.dp and only the height is configurable, so long text has to fit
    // within that box. The all-zero padding after the border adds no inset, and both children are
    // centred vertically.
    Row(
        modifier = Modifier
            .height(height)
            .width(120.dp)
            .border(
                border = BorderStroke(width = 1.dp, color = borderColor),
                shape = RoundedCornerShape(6.dp)
            )
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Dubai logo
        Column (
            modifier = Modifier.padding(
                start = 10.dp,
                end = 0.dp,
                top = 0.dp,
                bottom = 0.dp
            ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // ContentScale.Inside only shrinks an image that is larger than its bounds and never
            // enlarges it. The null contentDescription makes accessibility services skip the
            // image.
            Image(
                painter = painterResource(id = leftImageResId),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 0.dp, top = 2.dp, end = 0.dp, bottom = 0.dp)
                    .wrapContentWidth()
                    .wrapContentHeight(),
                contentScale = ContentScale.Inside
            )
            // The code text uses the same textStylePlateNumber as the number. The 14.sp fallback
            // applies only when a caller explicitly passes null, because the parameter's default
            // is non-null.
            Text(
                text = plateCode,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 0.dp, top = 2.dp, end = 0.dp, bottom = 0f.dp),
                style = textStylePlateNumber ?: RtaOneTheme.typography.semiBoldHeading.copy(
                    fontSize = 14.sp,
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    ),
                ),
            )
        }
        // Numbers longer than six characters are cut to their first six, so "1234567" shows as
        // "123456" and "0000" is unchanged. fillMaxWidth takes whatever width the logo column
        // leaves. The default style centres the text in that space, but the null fallback has no
        // textAlign, so the text is then start-aligned.
        Text(
            text = if (plateNumber.length > 6) plateNumber.substring(0, 6) else plateNumber,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
            style = textStylePlateNumber ?: RtaOneTheme.typography.semiBoldHeading.copy(
                fontSize = 12.sp,
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                ),
            ),
        )
    }
}

/**
 * The card shows the message from titleId in every case. Its action button, which calls onClick,
 * is shown only while trafficFileNumber is empty.
 */
@Composable
fun AccountNotLinked(
    resIcon: Int = R.drawable.warning_linked_icon,
    titleId: Int = R.string.my_docs_no_vehicles,
    trafficFileNumber: String = "",
    onClick: () -> Unit,
) {

    // The card spans the parent width with 16.dp side and top margins and no bottom margin, so
    // stacked callers control the spacing below it.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),

        shape = RoundedCornerShape(6.dp),
        backgroundColor = color_E8E8F4,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(id = resIcon),
                contentDescription = "traffic_file",
                modifier = Modifier.padding(top = 24.dp),
                contentScale = ContentScale.FillBounds,
            )

            // This one Text comes from material3, while the rest of the file uses material, so it
            // takes its colour and line height from the explicit arguments.
            androidx.compose.material3.Text(
                text = stringResource(id = titleId), modifier = Modifier.padding(
                    start = 12.dp,
                    end = 12.dp,
                    top = 14.dp,
                    bottom = if (trafficFileNumber.isEmpty()) {
                        // With an empty number the button follows, and its own 14.dp top padding
                        // provides the gap, so the message adds none.
                        0.dp
                    } else {
                        // Without the button, 12.dp keeps the message away from the card's bottom
                        // edge.
                        12.dp
                    }
                ), textAlign = TextAlign.Center,
                lineHeight = 19.sp,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp
                ),
                color = color_black
            )

            // Because visibility is tied to trafficFileNumber, switching between empty and
            // non-empty animates the button in or out instead of removing it abruptly.
            AnimatedVisibility(visible = trafficFileNumber.isEmpty()) {
                // The button fills the card width minus 12.dp on each side and is 48.dp tall. Its
                // background comes from pure_blue_color through ButtonDefaults.buttonColors.
                TextButton(
                    modifier = Modifier
                        .padding(start = 12.dp, end = 12.dp, top = 14.dp, bottom = 8.dp)
                        .fillMaxWidth()
                        .height(48.dp),
                    onClick = onClick,
                    shape = RoundedCornerShape(6.dp),
                    enabled = true,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = pure_blue_color,
                        disabledContentColor = color_gray_fonc,
                        disabledBackgroundColor = color_CACBCB
                    )
                ) {
                    // The label is a fixed string resource that does not depend on titleId. Its
                    // colour is set to white directly instead of being taken from the button's
                    // content colour.
                    Text(
                        text = stringResource(id = R.string.em_sanad_btn_buy_now), textAlign = TextAlign.Center,color = color_white,
                        style = RtaOneTheme.typography.semiBoldHeading.copy(
                            fontSize = 14.sp
                        )
                    )
                }
            }

        }
    }

}
