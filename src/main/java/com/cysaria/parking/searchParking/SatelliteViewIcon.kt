/*
 * Provides a helper that turns a space-separated string into a bracketed list of quoted words, and
 * a composable that draws an icon inside a white, bordered, flat card. The composable reads
 * SearchParkingState only to decide whether to show a badge. It takes one of two layouts: the
 * satellite layout has even padding and no badge, and the other layout puts the icon in a
 * BadgedBox. Tapping the card calls onClick.
 */
package com.cysaria.parking.searchParking

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.cards.ParkingFilter
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.label_separator_color
import com.cysaria.common.ui.theme.pure_white_color

object StringBuilderContent {
    /**
     * Each piece split on a single space is wrapped in double quotes and followed by a comma, so
     * "a b" becomes ["a","b"]. Repeated spaces give empty quoted entries.
     */
    fun formatAccesibilityStr(str: String): String {
        val sb    = StringBuilder()
        val arrSplit = str.split(" ")
        for (split in arrSplit)
            sb.append("\"${split}\",")

        // This removes the trailing comma after the last entry. Kotlin's split always returns at
        // least one element, so the builder is never empty at this point.
        sb.deleteCharAt(sb.length-1)

        return "[$sb]"
    }
}

@Composable
fun SatelliteViewIcon(
    resIcon: Int,
    onClick: () -> Unit = {},
    isSatelliteIcon : Boolean = false,
    state: SearchParkingState
){
    // The badge follows the ticket list for the selected filter. MultiStory checks
    // multiStoryActiveTicketList, and every other filter checks activeTicketList.
    val showBadge = if(state.selectedParkingType == ParkingFilter.MultiStory){
        state.multiStoryActiveTicketList.isNotEmpty()
    }else{
        state.activeTicketList.isNotEmpty()
    }

    val paddingStart = 8.dp
    // The satellite layout pads 8dp on every side. The other layout pads 8/11/16/11
    // (start/top/end/bottom), and the BadgedBox branch hardcodes those same numbers.
    val paddingTop = if (isSatelliteIcon) 8.dp else 11.dp
    val paddingEnd = if (isSatelliteIcon) 8.dp else 16.dp
    val paddingBottom = if (isSatelliteIcon) 8.dp else 11.dp
    val cornerRadius = 6.dp
    val shape = RoundedCornerShape(cornerRadius)
    // The border is 1dp wide. The non-satellite layout uses color_53565A at 10% alpha.
    val borderStroke = BorderStroke(
        1.dp,
        if (isSatelliteIcon) color_E8E8F4 else color_53565A.copy(alpha = 0.1f)
    )
    val cardBackgroundColor = pure_white_color
    val cardElevation = 0.dp

    // The card has zero elevation, so only the border outlines it.
    Card(
        modifier = Modifier.noRippleClickable(onClick = onClick),
        shape = shape,
        backgroundColor = cardBackgroundColor,
        border = borderStroke,
        elevation = cardElevation
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.wrapContentSize()
        ) {
            // The satellite layout shows no badge, so showBadge only matters in the else branch.
            if(isSatelliteIcon) {
                Icon(
                    painter = painterResource(resIcon),
                    contentDescription = "First Icon",
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .padding(
                            start = paddingStart,
                            top = paddingTop,
                            end = paddingEnd,
                            bottom = paddingBottom
                        )
                        .align(Alignment.Center)
                )
            }else{
                BadgedBox(
                    content = {
                        // Adding custom drawable resource here
                        Icon(
                            painter = painterResource(id = resIcon),
                            contentDescription = "First Icon",
                            tint = Color.Unspecified,
                            modifier = Modifier
                                .padding(
                                    start = 8.dp,
                                    top = 11.dp,
                                    end = 16.dp,
                                    bottom = 11.dp
                                )
                        )
                    },
                    badge = {
                        if (showBadge)
                            Badge(
                                modifier = Modifier
                                    .padding(3.dp, 3.dp)
                                    .border(
                                        width = 1.dp, label_separator_color,
                                        shape = CircleShape
                                    )
                            )
                    }
                )
            }

        }
    }
}
