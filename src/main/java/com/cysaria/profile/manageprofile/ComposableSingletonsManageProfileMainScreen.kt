/*
 * Supplies the content for the manage profile screen's two feedback banners and its save updates
 * button label. The banners take an AnimatedVisibilityScope receiver, so they run as
 * AnimatedVisibility content. They share one layout, a full-width rounded box holding an icon and
 * then a message; only colors, icon and text differ. The save label is white 14sp text at weight
 * 500 with a 16.8sp line height.
 */
package com.cysaria.profile.manageprofile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_72BE7E
import com.cysaria.common.ui.theme.color_A7D7AE
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_EDF7EF
import com.cysaria.common.ui.theme.color_white

/**
 * In each banner the modifier order matters. Padding comes first, so the 16dp margins lie outside
 * the border and fill, and the banner takes 64dp vertically (48dp box plus 16dp bottom padding).
 * Clip precedes border and background, so the fill is cut to the 6dp rounded corners.
 */
object `ComposableSingletons$ManageProfileMainScreenKt` {

    // Success banner shown after the profile was updated
    internal var lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .height(48.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .border(1.dp, color_A7D7AE, RoundedCornerShape(6.dp))
                .background(color_EDF7EF),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The box's CenterStart alignment centers this row vertically, while Top alignment
            // inside the row lines the message's top up with the icon's top; 12dp horizontal
            // padding insets both from the border.
            Row(
                modifier = Modifier.padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // A null contentDescription leaves the icon out of accessibility output, so the
                // message alone conveys the result; the tint recolors the drawable with
                // color_72BE7E.
                Icon(
                    painter = painterResource(com.cysaria.common.R.drawable.ic_valid),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = color_72BE7E,
                )
                // Explicit color, size and line height override those in the headingTwoRegular
                // style; 17.5sp is 1.25 times the 14sp font, and the 8dp start padding spaces the
                // text from the icon.
                Text(
                    text = stringResource(com.cysaria.profile.R.string.profile_screen_success_message),
                    modifier = Modifier.padding(start = 8.dp),
                    color = Color.Black,
                    fontSize = 14.sp,
                    lineHeight = 17.5.sp,
                    style = RtaOneTheme.typography.headingTwoRegular,
                )
            }
        }
    }

    // Error banner shown when the profile update failed
    internal var lambda_2: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .height(48.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .border(1.dp, color_E71425, RoundedCornerShape(6.dp))
                .background(color_white),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Same row layout as the success banner, so both banners align identically.
            Row(
                modifier = Modifier.padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Tinted with color_E71425, the same color as this banner's border, and likewise
                // hidden from accessibility.
                Icon(
                    painter = painterResource(com.cysaria.common.R.drawable.ic_error),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = color_E71425,
                )
                // Unlike the success banner, this message is a literal string, not a string
                // resource.
                Text(
                    text = "please try later!",
                    modifier = Modifier.padding(start = 8.dp),
                    color = Color.Black,
                    fontSize = 14.sp,
                    lineHeight = 17.5.sp,
                    style = RtaOneTheme.typography.headingTwoRegular,
                )
            }
        }
    }

    // Label of the save updates button
    internal var lambda_3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(com.cysaria.profile.R.string.profile_screen_save_updates_title),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight(weight = 500),
            lineHeight = 16.8.sp,
        )
    }
}
