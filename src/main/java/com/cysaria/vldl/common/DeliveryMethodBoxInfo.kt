/*
 * Draws a rounded light grey info panel with a fixed icon on the left and the caller's text beside
 * it. The caller's modifier sets the panel's size and place.
 */
package com.cysaria.vldl.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.Color_4E5660
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.vldl.R

@Composable
 fun DeliveryMethodBoxInfo(modifier: Modifier = Modifier, boxDescription: String) {

    // Clipping comes before background so the grey fill stays inside the 6dp rounded corners; in
    // the other order the fill would paint square corners.
    Box(
        modifier = modifier

            .clip(RoundedCornerShape(6.dp))
            .background(Color_F6F6F6),
        contentAlignment = Alignment.Center
    ) {
        // Top alignment keeps the icon level with the first line of text when the description
        // wraps.
        Row(
            modifier = Modifier.padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The icon takes 44dp of width (12 start padding, 22 size, 10 end padding). Its null
            // content description leaves it out of screen reader output.
            Image(
                painter = painterResource(id = R.drawable.ic_delivery_method_box),
                modifier = Modifier
                    .padding(
                        start = 12.dp, end = 10.dp
                    )
                    .size(22.dp),
                contentDescription = null
            )
            // Weight 1f gives the text all the width left after the icon, so long descriptions
            // wrap instead of overflowing. The 14.4sp line height is 1.2 times the 12sp font size.
            Text(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .weight(1f),
                text = boxDescription,
                style = RtaOneTypography().headingTwoRegular.copy(
                    color = Color_4E5660,
                    fontSize = 12.sp,
                    lineHeight = 14.4.sp
                ),
            )
        }
    }
}
