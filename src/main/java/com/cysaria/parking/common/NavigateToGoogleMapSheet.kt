/*
 * Lays out a Compose sheet offering Google Maps as a navigation choice, plus a thin helper that
 * passes a destination to MapUtils. The composable holds no state and only reports a tap through
 * onClickGoogleMap. Starting navigation is left to the caller, which can use the helper below with
 * a Context and coordinates.
 */
package com.cysaria.parking.common

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.cards.ImageAndTextComponentInRow
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.MapUtils
import com.cysaria.parking.R

// Sheet that lets the user pick a navigation app; onClickShail is kept in the signature but not shown here.
@Composable
fun NavigateToGoogleMapSheet(
    onClickShail: () -> Unit = {},
    onClickGoogleMap: () -> Unit = {}
) {
    // Fills the width but wraps its height, so the sheet is only as tall as its content. The
    // padding is 16dp on the sides and 12dp top and bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The Row centers this short 32 by 3dp bar at the top of the sheet.
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Padding comes before clip and background, so the 4dp inset stays outside the gray fill.
        // Only the top corners get the 6dp rounding.
        Box(
            modifier = Modifier.padding(4.dp, 4.dp, 4.dp, 0.dp).height(48.dp).fillMaxWidth()
                .clip(shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                .background(color = Color_F6F6F6),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = stringResource(R.string.parking_select_nav_app),
                modifier = Modifier.padding(start = 12.dp),
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
            )
        }

        // This spacer and the next one add up to a 28dp gap between the heading and the option.
        Spacer(modifier = Modifier.height(16.dp))
        Spacer(modifier = Modifier.height(12.dp))
        // The Box wraps the whole icon-and-label row, so tapping either the icon or the label
        // calls onClickGoogleMap.
        Box(
            modifier = Modifier.noRippleClickable(onClick = onClickGoogleMap),
            contentAlignment = Alignment.TopStart
        ) {
            ImageAndTextComponentInRow( R.drawable.light_direction_icon, "Google maps",
                RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp), internalContentMargin = 16.dp)
        }

        // The 60dp bottom spacer leaves empty room below the single option.
        Spacer(modifier = Modifier.height(60.dp))

    }
}

// Utility function to open Google Maps navigation
fun openGoogleMapsNavigation(context: android.content.Context, latitude: Double, longitude: Double) {
    // Latitude and longitude are passed through unchanged, with no range check here.
    MapUtils.openGoogleMapsNavigation(context, latitude, longitude)
}
