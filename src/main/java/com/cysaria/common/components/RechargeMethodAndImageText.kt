/*
 * Two Compose building blocks for recharge screens. RechargeMethod draws a full-width grey strip
 * with rounded top corners that holds a title looked up from a string resource. LargeDataImageText
 * stacks a cropped image over three centred 12sp lines: a resource label, then the amount and
 * validity strings as passed in. The two composables share no state, and each takes its colours,
 * fonts and margins from RtaOneTheme.
 */
package com.cysaria.common.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.dimens
import com.cysaria.common.ui.theme.invoke
import com.cysaria.common.ui.theme.mediumBody

// Draws the payment method heading: a grey rounded strip containing a bold title line.
@Composable
fun RechargeMethod(
    @StringRes title: Int = R.string.commom_select_payment_method
) {
    // The outer Column only pins the strip to the top start, and wrapContentHeight lets the
    // strip's height follow the text plus its 16 dp top and bottom padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header Section
        Box(
            modifier = Modifier
                .padding(start = 4.dp, end = 4.dp)
                .fillMaxWidth()  // Full width
                .wrapContentHeight() // Height adjusts dynamically
                .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                .background(color = color_F6F6F6),
            contentAlignment = Alignment.CenterStart
        ) {
            // The strip sits 4 dp inside the column and the text adds 12 dp more, so the title
            // starts 16 dp from the column edge; copy keeps the heading's other styling and swaps
            // only the size.
            Text(
                text = stringResource(title),
                modifier = Modifier.padding(start = 12.dp, top = 16.dp, bottom = 16.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.semiBoldHeading.copy( fontSize = 14.sp)
            )
        }
    }
}

// ----------- small Data Card for the Images (TopUp and AutoTopUp)------------------

@Composable
fun LargeDataImageText(
    logo: Int,
    @StringRes text: Int,
   amount: String,
    validity: String,
) {
// Modifier order matters here: the start margin comes before fillMaxWidth, so the filled width is
// the parent width minus sideMargin, and the centred content is centred in that narrower space.
Column (
    modifier = Modifier
        .padding(top = 10.dp)
        .padding(start = RtaOneTheme.dimens.sideMargin)
        .fillMaxWidth(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    Box (
        contentAlignment = Alignment.BottomCenter
    ) {
        // Crop fills the fixed 78 by 95 dp size and trims any overflow; the 3 dp vertical padding
        // comes after the size, so it is taken from inside that box rather than added to it.
        RtaOneImageComponent(
            imageRes = logo,
            justify = ContentScale.Crop,
            modifier = Modifier
                .width(78.dp)
                .height(95.dp)
                .align(Alignment.BottomCenter)

                .padding(vertical = 3.dp)
        )

    }
    // A fixed 5 dp gap separates the image from the first text line.
    Spacer(modifier = Modifier.height(5.dp))
    Text(
        text = stringResource(text),
        style = RtaOneTheme.typography.mediumBody.copy(
            fontSize = 12.sp,
            color = RtaOneTheme.colors.appSecondaryBlueColor
        ),
        textAlign = TextAlign.Center
    )
    // The amount is shown exactly as given, with no formatting, in the theme's red.
    Text(
        text = amount,
        style = RtaOneTheme.typography.mediumBody.copy(
            fontSize = 12.sp,
            color = RtaOneTheme.colors.appNewRedColor
        ),
        textAlign = TextAlign.Center
    )

    // The validity string is also shown unchanged, in black and centred like the lines above.
    Text(
        text = validity,
        style = RtaOneTheme.typography.mediumBody.copy(
            fontSize = 12.sp,
            color = RtaOneTheme.colors.pureBlackColor
        ),
        textAlign = TextAlign.Center
    )
  }

}
// ----------- small Data Card for the Images (TopUp and AutoTopUp)------------------
@Preview(showBackground = true)
@Composable
private fun SalikRechargeComponentsPreview() {
    RtaOneTheme {


    }
}
