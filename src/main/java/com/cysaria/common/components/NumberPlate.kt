/*
 * Draws three variants of a bordered vehicle number plate, each as one Compose row holding a short
 * code text, an image resource and the plate number. Every variant takes a fixed width and height,
 * draws a 1dp border with 6dp rounded corners, and centres its children both ways. A null style
 * argument falls back to a copy of the theme typography, at 22sp for the code and 14sp for the
 * number. The variants differ only in how these pieces are sized, aligned and stacked.
 */
package com.cysaria.common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.Color_53565A

/**
 * The code slot is exactly 16dp wide and the number is capped at 36dp. At defaults the content is
 * 16+8+52+8+at most 36 = at most 120dp, so the centred arrangement splits at least 80dp of the
 * 200dp width between both ends.
 */
@Composable
fun NumberPlate(
    text1: String = "B",
    imageResId: Int = R.drawable.dubai_img,
    imgWidth: Dp = 52.dp,
    text2: String = "7890",
    height: Dp = 40.dp,
    width: Dp = 200.dp,
    textStyleCode: TextStyle? = null,
    textStylePlate: TextStyle? = null,
    borderColor: Color = RtaOneTheme.colors.blueColor20

) {
    // The all-zero padding adds no inset, so children are measured against the full width and
    // height inside the border.
    Row(
        modifier = Modifier
            .height(height)
            .width(width)
            .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(6.dp))
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {

        // With a fixed 16dp width, a code longer than about one glyph at 22sp has to wrap or clip
        // instead of widening the row.
        Text(
            text = text1,
            modifier = Modifier.width(16.dp),
            textAlign = TextAlign.Center,
            style = textStyleCode ?: RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 22.sp)

        )

        Spacer(modifier = Modifier.width(8.dp))

        // The Box fixes the image slot at 31dp tall, so the image's fillMaxHeight fills 31dp
        // rather than the row height. At defaults the image is 52dp by 31dp.
        Box(
            modifier = Modifier.height(31.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = imageResId),
                contentDescription = null,
                modifier = Modifier
                    .width(imgWidth)
                    .fillMaxHeight()
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = text2,
            modifier = Modifier.widthIn(max = 36.dp),
            textAlign = TextAlign.Center,
            style = textStylePlate ?: RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)

        )
    }
}

/**
 * Unlike NumberPlate, the code takes its natural width and the number has a minimum rather than a
 * maximum width. Longer texts therefore widen their slots, and only the overall row width limits
 * them.
 */
@Composable
fun DubaiPlateType(
    code: String = "B",
    imageResId: Int = R.drawable.dubai_plate_image2,
    imgWidth: Dp = 52.dp,
    plateNumber: String = "7890",
    height: Dp = 40.dp,
    width: Dp = 200.dp,
    textStyleCode: TextStyle? = null,
    textStylePlate: TextStyle? = null,
    borderColor: Color = Color_53565A
) {
    Row(
        modifier = Modifier
            .height(height)
            .width(width)
            .border(BorderStroke(1.dp, borderColor),
                RoundedCornerShape(6.dp))
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {

        // The code wraps its content width, so TextAlign.Start only matters when the text spans
        // several lines.
        Text(
            text = code,
            modifier = Modifier.wrapContentWidth(),
            textAlign = TextAlign.Start,
            style = textStyleCode ?: RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 22.sp)
        )

        Spacer(modifier = Modifier.width(8.dp))

        Box(
            modifier = Modifier.height(31.dp),
            contentAlignment = Alignment.Center
        ) {
            // The padding comes after the size modifiers, so it insets the drawing inside the 52dp
            // by 31dp slot. The picture then draws within 44dp by 23dp.
            Image(
                painter = painterResource(id = imageResId),
                contentDescription = null,
                modifier = Modifier
                    .width(imgWidth)
                    .fillMaxHeight()
                    .padding(4.dp)
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        // The number is at least 36dp wide, and short numbers are pushed to the end of that width.
        // For example, "12" sits against the right edge of its 36dp slot.
        Text(
            text = plateNumber,
            modifier = Modifier.widthIn(min = 36.dp),
            textAlign = TextAlign.End,
            style = textStylePlate ?: RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
        )
    }
}

/**
 * Stacks the image above the code in a left column, with the number on the right, instead of
 * placing the image between them.
 */
@Composable
fun DubaiPlateTypeVL(
    code: String = "B",
    imageResId: Int = R.drawable.dubai_logo_vl,
    imgWidth: Dp = 52.dp,
    plateNumber: String = "7890",
    height: Dp = 40.dp,
    width: Dp = 200.dp,
    textStyleCode: TextStyle? = null,
    textStylePlate: TextStyle? = null,
    borderColor: Color = Color_53565A
) {
    Row(
        modifier = Modifier
            .height(height)
            .width(width)
            .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(6.dp))
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {

        // This outer Column has no modifier and only wraps the inner one, so its size follows the
        // inner column's content.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // fillMaxHeight stretches the inner column to the row height, and its centred
            // arrangement keeps the image and code together as one vertically centred group.
            Column(modifier = Modifier.fillMaxHeight(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start ){
                Image(
                    painter = painterResource(id = imageResId),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentHeight()
                )

                // The code is held to 16dp wide, as in NumberPlate.
                Text(
                    text = code,
                    modifier = Modifier
                        .width(16.dp),
                    textAlign = TextAlign.Center,
                    style = textStyleCode ?: RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 22.sp)

                )

            }
        }

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = plateNumber,
            modifier = Modifier.widthIn(min = 36.dp),
            textAlign = TextAlign.Center,
            style = textStylePlate ?: RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
        )
    }
}
