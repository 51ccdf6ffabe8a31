/*
 * Jetpack Compose building blocks for a toll trips screen. They cover a summary line with an
 * optional filter icon and badge, a card for one Trip, a low-balance prompt, a tappable month row
 * that asks for a download sheet, and a horizontal radio group. Every composable here keeps no
 * state of its own: values come in as parameters, and taps go out through callbacks. The caller
 * therefore owns the current selection, the badge flag and which sheet is open, and must recompose
 * with new values for the UI to change. Three private previews render the pieces with defaults or
 * sample text.
 */
package com.cysaria.services.salik.trips

import com.cysaria.common.components.vldl.plates.ComponentPreviews
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.radioButtons.SingleRadioButton
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_E30613
import com.cysaria.common.ui.theme.color_FEDB95
import com.cysaria.common.ui.theme.color_FFF8EA
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.TextWithStyle
import com.cysaria.common.utils.textMultiStyle
import com.cysaria.services.dao.violation.Trip

/**
 * Draws a summary sentence with a filter button at the far end. The full sentence is text, and
 * textMultiStyle gets two semi-bold styles for boldText1 and boldText2. In the preview, "5" and
 * "24 hours" are passed for the sentence "Showing total 5 pending trip in 24 hours". Both
 * highlights use the same style, so they look identical.
 */
@Composable
fun TripsFilterComponent(
    onClick: () -> Unit = {},
    text: String = "",
    boldText1: String = "",
    boldText2: String = "",
    isBadgeVisible: Boolean = false,
    isFilterVisible: Boolean = true
) {

    // Vertical padding comes before fillMaxWidth and horizontal padding after it, so the 16dp side
    // inset sits inside the full width. SpaceBetween pins the filter icon to the end edge.
    Row(
        modifier = Modifier
            .padding(vertical = 12.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {


        // fillMaxWidth(0.7f) caps the sentence at 70% of the row, which leaves room for the icon.
        // PlatformTextStyle(false) turns off font padding, so the 14sp line height is not
        // stretched.
        Text(
            text = textMultiStyle(
                text, listOf(
                    TextWithStyle(
                        boldText1, RtaOneTheme.typography.semiBoldHeading.copy(
                            color = color_53565A,
                            fontSize = 14.sp,
                            lineHeight = 14.sp,
                            platformStyle = PlatformTextStyle(false)
                        )
                    ), TextWithStyle(
                        boldText2, RtaOneTheme.typography.semiBoldHeading.copy(
                            color = color_53565A,
                            fontSize = 14.sp,
                            lineHeight = 14.sp,
                            platformStyle = PlatformTextStyle(false)
                        )
                    )
                )
            ),
            modifier = Modifier.fillMaxWidth(0.7f),
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = color_53565A,
                fontSize = 14.sp,
                lineHeight = 14.sp,
                platformStyle = PlatformTextStyle(false)
            )
        )

        // When isFilterVisible is false, neither the icon nor the badge is drawn, so
        // isBadgeVisible then has no visible effect.
        if (isFilterVisible) {
            BadgedBox(badge = {
                if (isBadgeVisible) {
                    // An empty Badge sized to 10dp acts as a plain red dot. It is raised by 2dp so
                    // it sits on the icon's upper corner.
                    Badge(
                        modifier = Modifier
                            .size(10.dp)
                            .offset(0.dp, (-2).dp), containerColor = color_E30613
                    ) {}
                }
            }) {
                // Only the icon is clickable, not the whole row, and the tap simply forwards to
                // onClick.
                Image(
                    painter = painterResource(R.drawable.filter_icon),
                    contentDescription = "Arrow Right Icon",
                    modifier = Modifier
                        .wrapContentSize()
                        .noRippleClickable { onClick() }
                )

            }
        }

    }
}

/**
 * Renders one Trip as three rows: date and amount, then plate and tag, then toll gate and
 * direction. Nullable text fields go through orEmpty so a missing value shows as blank. The
 * default Trip() lets previews draw the card without data.
 */
@Composable
fun VehicleInfoCard(trip: Trip = Trip()) {
    // The bottom padding is applied before the background, so the 16dp gap below each card stays
    // uncoloured when cards are stacked. The 12/16dp padding after the background insets the
    // content inside the white area.
    Column(
        modifier = Modifier
            .padding(bottom = 16.dp)
            .fillMaxWidth()
            .background(pure_white_color)
            .padding(
                horizontal = 12.dp, vertical = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Only the date Text is forced to left-to-right, so it reads the same in right-to-left
            // locales while the row layout still follows the app direction. Dashes in the value
            // are replaced by spaces, so "A-B-C" is shown as "A B C".
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                Text(
                    text = trip.tripDateTime.orEmpty().replace("-", " "),
                    color = pure_black_color,
                    style = RtaOneTheme.typography.semiBoldHeading.copy(
                        fontSize = 14.sp,
                    )
                )
            }
            // The localized currency label is followed by a space and the amount as interpolated.
            Text(
                text = stringResource(R.string.common_aed) + " ${trip.amount}",
                color = color_171C8F,
                style = RtaOneTheme.typography.semiBoldHeading.copy(
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }
        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // An outlined card with rounded corners holds the plate colour and number. The text is
            // kept to one line and ellipsized, so long plates cannot push the tag group off the
            // row.
            Card(
                modifier = Modifier.padding(end = 0.dp),
                shape = RoundedCornerShape(6.dp),
                colors = CardDefaults.cardColors(containerColor = pure_white_color),
                border = BorderStroke(1.dp, color_A9AAAC)
            ) {
                Text(
                    text = "${trip.plateColor} ${trip.plateNumber}",
                    modifier = Modifier.padding(8.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = pure_black_color,
                        fontSize = 11.sp,
                    )
                )
            }

            // The leading 8dp spacer keeps the tag group apart from the plate card when the two
            // come close together.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = painterResource(R.drawable.salik_trips_item_icon),
                    contentDescription = "License Plate Icon",
                    modifier = Modifier.wrapContentSize(),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "Tag ID: ${trip.tagNumber}",
                    color = color_53565A,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The gate location takes the start of the row. The arrow and direction group is
            // pushed to the end by SpaceBetween.
            Text(
                text = trip.tollGateLocation.orEmpty(),
                color = color_53565A,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.right_arrow_icon),
                    contentDescription = "Arrow Right Icon",
                    modifier = Modifier.wrapContentSize()
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = trip.tollGateDirection.orEmpty(),
                    color = color_53565A,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }
        }
    }
}


/**
 * Draws a tappable warning box that asks the user to recharge, with the word for recharge picked
 * out in blue. Outer horizontal padding gives the box its side margin. The background and border
 * share the same 6dp shape so their corners line up. The click handler is chained after the 3dp
 * inset.
 */
@Composable
fun WarningInfo(onClick: () -> Unit = {}) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 0.dp).background(
            color_FFF8EA, RoundedCornerShape(6.dp)
        ).border(
            1.dp, color_FEDB95, RoundedCornerShape(6.dp)
        ).padding(3.dp).noRippleClickable { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 12.dp, bottom = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // A null contentDescription marks the icon as decorative. Color.Unspecified keeps the
            // drawable's own colours instead of tinting it.
            Icon(
                painter = painterResource(R.drawable.low_balance_icon),
                contentDescription = null,
                Modifier.wrapContentSize().padding(end = 6.dp),
                tint = Color.Unspecified
            )

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The recharge string is read once and used both inside the sentence and as the
                // styled segment, so the highlighted text always matches the words shown. The
                // sentence is joined as avoid-violation text, a space, the recharge text, a space,
                // then the your-account text.
                val recharge = stringResource(com.cysaria.services.R.string.st_recharge)
                Text(
                    text = textMultiStyle(
                        "${stringResource(com.cysaria.services.R.string.st_avoid_violation)} $recharge ${stringResource(
                            com.cysaria.services.R.string.st_your_account
                        )}",
                        customTextList = listOf(
                            TextWithStyle(
                                customText = recharge, style = RtaOneTheme.typography.semiBoldHeading.copy(
                                    color = pure_blue_color,
                                    fontSize = 14.sp,
                                    lineHeight = 14.sp,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                            )
                        )
                    ),
                    modifier = Modifier.fillMaxWidth(1f),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = pure_black_color,
                        fontSize = 14.sp,
                        lineHeight = 14.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }
        }
    }
}

/**
 * Draws one 48dp row with a label and a download icon. Tapping anywhere on the row wraps item in
 * TollTripsBottomSheet.DownloadOptionSheet and hands it to openSheet, so the caller decides how
 * that sheet is shown.
 */
@Composable
fun CalendarDateItem(
    item: String = "", openSheet: (TollTripsBottomSheet) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(pure_white_color)
            .padding(horizontal = 12.dp)
            .noRippleClickable {
                openSheet.invoke(TollTripsBottomSheet.DownloadOptionSheet(item))
            }, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            text = item,
            color = pure_black_color,
            style = RtaOneTheme.typography.semiBoldHeading.copy(
                fontSize = 14.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )

        Icon(
            painter = painterResource(R.drawable.download_statement_icon),
            contentDescription = "License Plate Icon",
            modifier = Modifier.wrapContentSize(),
            tint = Color.Unspecified
        )

    }

}


/**
 * Lays out one SingleRadioButton per option with a fixed 70dp gap between them. A button counts as
 * selected when its text equals selectedOption. If no option matches, none is selected, and
 * duplicate labels would all show as selected. A tap only reports the option through
 * onOptionSelected, so the caller must pass it back as selectedOption to move the selection.
 */
@Composable
fun RadioButtonOptionsRow(
    options: List<String> = emptyList(),
    selectedOption: String = "",
    onOptionSelected: (String) -> Unit = {},
    selectedColor: Color = pure_blue_color,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(30.dp),
        horizontalArrangement = Arrangement.spacedBy(70.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        options.forEach { option ->

            SingleRadioButton(
                selected = option == selectedOption,
                onClick = { onOptionSelected.invoke(option) },
                text = option,
                radioButtonColor = selectedColor,
            )

        }
    }

}


/**
 * Uses the default empty selectedOption, so all three buttons render unselected.
 */
@ComponentPreviews
@Composable
private fun PreviewListOfBottomSheet() {

    RadioButtonOptionsRow(
        options = listOf("Item1", "item2", "item3")

    )

}

@ComponentPreviews
@Composable
private fun PreviewItems() {

    // Stacks the month row, the warning box and a card built from the default Trip to check their
    // spacing together.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        CalendarDateItem(item = "Month")
        WarningInfo()
        VehicleInfoCard()


    }
}


@ComponentPreviews
@Composable
private fun PreviewTripsFilterComponent() {
    // Passes sample values whose highlighted parts appear inside the sentence, to show the
    // mixed-style text.
    TripsFilterComponent(
        text = "Showing total 5 pending trip in 24 hours",
        boldText1 = "5",
        boldText2 = "24 hours"
    )

}
