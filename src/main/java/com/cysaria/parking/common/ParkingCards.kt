/*
 * Renders one parking entry as a fixed-height Compose card. It keeps no state: every value comes
 * from a ParkingListViewData, and taps leave the card only through callbacks. Inside one Box,
 * three layers overlap: the star is pinned top end, the pay button bottom end, and a text column
 * fills the left 70%. The parkingType value decides which badge, button and icons appear, so
 * adding a type means checking each type test below.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SearchParkingKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_FD7022
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.R
import com.cysaria.parking.data.ParkingListViewData
import com.cysaria.parking.data.ParkingTypes

/*
 * Card for one parking in the parking list: favourite star, parking title,
 * location and, for public parking, the pay button. Taps are reported
 * through the events callback.
 */
@Composable
fun ParkingListViewCard(
    data: ParkingListViewData = ParkingListViewData(),
    isPaymentSheetVisible: () -> Unit = {},
    isExternalAppSheetVisible: () -> Unit = {},
    events: (CommonEvent) -> Unit = {}
) {

    // Height is fixed at 140dp, and the bottom 8dp padding acts as the gap to the next card. The
    // zero-width white border and zero elevation mean the card draws no outline or shadow.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(140.dp)
            .padding(bottom = 8.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = pure_white_color,
        border = BorderStroke(0.dp, pure_white_color),
        elevation = 0.dp,
        ) {
        // The 12dp side and 16dp vertical padding form the frame that the TopEnd and BottomEnd
        // alignments below are measured against.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp, vertical = 16.dp),
        ) {
            // This row is drawn over the same area as the text column, so only the column's 0.7f
            // width keeps the title clear of the star.
            Row(
                modifier = Modifier
                    .padding(end = 0.dp)
                    .align(Alignment.TopEnd),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End,
            ) {
                // A 32dp box with 6dp padding leaves a 20dp content area, matching the icon size,
                // so the rounded grey background shows as a 6dp frame around the star.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .noRippleClickable {
                            // The card never flips isFav itself; it only reports the number plate
                            // under the ZoneListMakeFavItem key. The star changes only when the
                            // caller passes new data with isFav updated.
                            events(CommonEvent.ComponentChangedEvent(SearchParkingKeys.ZoneListMakeFavItem.name, data.numberPlate))
                        }
                        .background(color_E8E8F4, RoundedCornerShape(6.dp))
                        .padding(6.dp)

                ) {
                    // Color.Unspecified keeps the drawable's own colours instead of tinting them
                    // with the content colour.
                    Icon(
                        painter = painterResource(if (data.isFav) R.drawable.selected_star_icon else R.drawable.unselected_star_icon),
                        modifier = Modifier
                            .size(20.dp)
                            .align(alignment = Alignment.Center),
                        contentDescription = "Icon star",
                        tint = Color.Unspecified,
                    )
                }
                // The spacer after the star moves it a further 10dp in from the Box's end padding.
                Spacer(modifier = Modifier.width(10.dp))
            }
            // Only Public parking shows the pay button; every other type gets no button here.
            if (data.parkingType== ParkingTypes.Public) {
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The button setup is delegated to selectAndPayButton, which receives the
                    // localized label, the payment-sheet callback, this card's plate and the same
                    // events callback that the star uses.
                    RtaOneTextButton(
                        selectAndPayButton(
                            stringResource(R.string.parking_confirm_pay_btn),
                            isPaymentSheetVisible,
                            data.numberPlate,
                            events
                        )
                    )
                }
            }

            // Taking 0.7f of the width leaves the right 30% for the star and pay button, which
            // overlap this column.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(0.dp),
                ) {
                    // When parkingIcon is null, neither the image nor its 8dp spacer is added, so
                    // the title starts at the row's left edge.
                    data.parkingIcon?.let {
                        Image(
                            painter = painterResource(id = it),
                            contentDescription = "Card Icon",
                            modifier = Modifier.size(18.dp),
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    // Title sits at the start and turns blue when the parking has an icon
                    val titleAlignment = data.parkingIcon?.let { Alignment.CenterStart } ?: Alignment.Center
                    // With no icon, both values fall back: alignment becomes Center and the colour
                    // becomes pure black.
                    val titleColor = data.parkingIcon?.let { pure_blue_color } ?: pure_black_color
                    Box(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentSize(),
                        contentAlignment = titleAlignment
                    ) {
                        // A long title is cut to one line ending in an ellipsis, drawn at 11sp on
                        // top of the theme's bodyRegular style.
                        Text(
                            text = data.parkingTitle,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                color = titleColor,
                                fontSize = 11.sp
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Only Public parking gets the orange badge. Its text is
                    // parkingType.toString(), not a string resource, so it shows whatever that
                    // value's string form is.
                    if (data.parkingType== ParkingTypes.Public) {
                        Card(
                            modifier = Modifier.padding(end = 8.dp),
                            backgroundColor = color_FD7022,
                        ) {
                            Text(
                                text = data.parkingType.toString(),
                                color = pure_white_color,
                            )
                        }
                    }
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // Name and description are joined into one annotated string, the name at
                        // 15sp semibold and the description at 12sp. No separator is added between
                        // them, so any spacing must come from the data.
                        Text(
                            text = buildAnnotatedString {
                                // The text is limited to one line with an ellipsis, so a long name
                                // can hide the description entirely.
                                withStyle(
                                    style = SpanStyle(
                                        color = pure_black_color,
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                ) {
                                    append(data.locationTitle.toString())
                                }
                                withStyle(
                                    style = SpanStyle(
                                        color = pure_black_color,
                                        fontSize = 12.sp
                                    )
                                ) {
                                    append(data.locationDescription)
                                }
                            },
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                lineHeight = 0.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
                // This 12dp gap separates the location line from the icon row.
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Private, Green, Paid and MultiStorey show the person and car icons; Public
                    // and any other value show neither.
                    if (data.parkingType== ParkingTypes.Private || data.parkingType== ParkingTypes.Green || data.parkingType== ParkingTypes.Paid || data.parkingType== ParkingTypes.MultiStorey) {
                    // The person icon's 8dp end padding is the gap before the car icon. Both icons
                    // keep their drawable size through wrapContentSize.
                    Image(
                        painter = painterResource(id = R.drawable.person_icon),
                        contentDescription = "Card Icon",
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(end = 8.dp),
                        )
                        Image(
                            painter = painterResource(id = R.drawable.car_blue_icon),
                            contentDescription = "Card Icon",
                            modifier = Modifier
                                .wrapContentSize(),
                        )
                }
                }
            }
        }
    }
}
