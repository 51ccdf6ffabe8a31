/*
 * Renders one parking feature's availability as a composable: the available and total space
 * counts, the handicap and eco-friendly space counts, and a small occupancy donut. Every number
 * comes from the optional feature's properties, and each falls back to zero when the feature or
 * the field is absent, so the layout always draws even with no data. The counts and the occupancy
 * are worked out once at the top of the function. The text column and the donut then read them as
 * two children of one full-width Box, with the donut aligned to the end and drawn after the
 * column.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.dao.Feature
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_61B66E
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.parking.R

// Availability section: the parking counts, the handicap and eco labels and the occupancy donut chart.
@Composable
fun AvailabilitySection(
    kmlFeature: Feature? = null
) {
    // Occupancy is read as a whole-number percentage. With no feature it is 0, which makes the
    // available count equal the total and gives the donut the values 0 and 100. Nothing here
    // limits it to 0..100, so 120 on 50 spaces gives 50 - 60 = -10 available.
    val currentOccupancy = kmlFeature?.properties?.currentOccupancy ?: 0
    // Missing feature or properties count as zero spaces so the arithmetic below always has a
    // number. With 200 spaces at 37% occupancy, 37 * 200 / 100 = 74 occupied, leaving 126
    // available. The division is whole-number, so any fraction of an occupied space is dropped and
    // the available count rounds up.
    val totalAvailability =
        (kmlFeature?.properties?.parkingSpaceCount ?: 0)
    // String form of the total, appended as the second number of the headline, as in "126/200".
    val totalSpaces = totalAvailability.toString()

    // Occupancy is a percentage of the total spaces
    val availableSpaces =
        totalAvailability - ((currentOccupancy * totalAvailability) / 100)

    // The two donut colors sit in their list at the same positions as the occupied share and the
    // free share in inputValues below: the pale color first, the green second.
    val donutBgColor = color_E8E8F4
    val donutColor = color_61B66E

    // Both children fill the full width and are layered in this Box rather than placed side by
    // side. The donut box comes second, so it is drawn over the end of the column, and the column
    // keeps an 8dp end padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()

    ) {


        // Available spaces
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 0.dp,
                    end = 8.dp,
                    bottom = 0.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Builds one line from styled spans, such as "126/200 " followed by the
            // available-spaces label, with the available count in bold green and the total in
            // normal black. It is held to one line without wrapping, so a long label is cut with
            // an ellipsis. Font padding is turned off so the line sits tight against the 9dp
            // spacer below.
            Text(
                text = AnnotatedString.Builder(
                ).apply {
                    withStyle(
                        style = SpanStyle(
                            color = color_61B66E,
                            fontWeight = FontWeight.Bold,
                            fontSize = 14.sp
                        )
                    ) {
                        append(availableSpaces.toString())
                    }
                    // Appended outside any withStyle block, so the slash takes only the Text's
                    // base style, not the 14sp spans around it.
                    append("/")
                    withStyle(
                        SpanStyle(
                            color = pure_black_color,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                    ) {
                        append(totalSpaces)
                    }
                    // A plain space between the total and the label, also in the base style.
                    append(" ")
                    withStyle(
                        SpanStyle(
                            color = pure_black_color,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                    ) {
                        // stringResource can be called here because the builder's apply block runs
                        // inline inside this composable.
                        append(stringResource(R.string.parking_available_spaces))
                    }
                }.toAnnotatedString(),
                maxLines = 1,
                softWrap = false,
                overflow = TextOverflow.Ellipsis,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    lineHeight = 0.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ),
            )

            // Available labels for handicap and eco-friendly spaces
            Spacer(modifier = Modifier.height(9.dp))
            // Holds the handicap group and the eco-friendly group on one line, each an icon, a 4dp
            // gap and a count label, with a 16dp spacer between them. wrapContentSize lets the row
            // take only the width its groups need.
            Row(
                modifier = Modifier
                    .wrapContentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Handicap group; CenterVertically lines the 17dp icon up with the middle of its
                // label.
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(all = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Handicap spaces available label
                    Image(
                        painter = painterResource(id = R.drawable.person_icon),
                        contentDescription = "Card Icon",
                        modifier = Modifier.size(17.dp),

                        )

                    // Gap between the 17dp icon and its count; the eco group uses the same 4dp.
                    Spacer(modifier = Modifier.width(4.dp))

                    // A missing feature, missing properties or missing handicap count shows as "0"
                    // rather than hiding the label.
                    val spaceHandi = (kmlFeature?.properties?.noOfHandicapParking ?: 0).toString()
                    Box(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentSize(),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        // Wheelchair accessible label
                        Text(
                            text = AnnotatedString.Builder(
                            ).apply {
                                // The count is set in semibold dark grey, followed by a space and
                                // the label in a lighter grey at the same 12sp, so the label reads
                                // as secondary to the number.
                                withStyle(
                                    SpanStyle(
                                        color = color_53565A,
                                        fontWeight = FontWeight.SemiBold,
                                        fontSize = 12.sp
                                    )
                                ) {
                                    append(spaceHandi)
                                }
                                withStyle(
                                    SpanStyle(
                                        color = color_75787B,
                                        fontSize = 12.sp
                                    )
                                ) {
                                    // The space carries the label's style, so its width matches
                                    // the label's font rather than the count's semibold.
                                    append(" ")
                                }
                                withStyle(
                                    SpanStyle(
                                        color = color_75787B,
                                        fontSize = 12.sp
                                    )
                                ) {
                                    // Uses the same one-line, ellipsized style as the headline, so
                                    // a long label is truncated rather than wrapped onto a second
                                    // line.
                                    append(stringResource(R.string.parking_available_label))
                                }
                            }.toAnnotatedString(),
                            maxLines = 1,
                            softWrap = false,
                            overflow = TextOverflow.Ellipsis,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                lineHeight = 0.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            ),
                        )
                    }


                }
                // Spacer
                Spacer(Modifier.width(16.dp))

                // Eco-friendly spaces available label
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(all = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Unlike the handicap Image, Icon applies a tint, so the car drawable is drawn
                    // in this green whatever colors it has itself.
                    Icon(
                        painter = painterResource(id = R.drawable.car_icon),
                        contentDescription = "Card Icon",
                        modifier = Modifier.size(17.dp),
                        tint = color_4FAE5E
                    )

                    Spacer(modifier = Modifier.width(4.dp))
                    // Falls back to 0 in the same way as the handicap count.
                    val spaceEco = (kmlFeature?.properties?.noOfEcofriendlyParking ?: 0).toString()
                    Box(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentSize(),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        // Eco-friendly label
                        Text(
                            text = AnnotatedString.Builder(
                            ).apply {
                                // Same span layout as the handicap label: the count in semibold,
                                // then the space and the label in lighter grey.
                                withStyle(
                                    SpanStyle(
                                        color = color_53565A,
                                        fontWeight = FontWeight.SemiBold,
                                        fontSize = 12.sp
                                    )
                                ) {
                                    append(spaceEco)
                                }
                                withStyle(
                                    SpanStyle(
                                        color = color_75787B,
                                        fontSize = 12.sp
                                    )
                                ) {
                                    append(" ")
                                }
                                withStyle(
                                    SpanStyle(
                                        color = color_75787B,
                                        fontSize = 12.sp
                                    )
                                ) {
                                    // Takes its text from the same string resource as the
                                    // handicap label.
                                    append(stringResource(R.string.parking_available_label))
                                }
                            }.toAnnotatedString(),
                            maxLines = 1,
                            softWrap = false,
                            overflow = TextOverflow.Ellipsis,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                lineHeight = 0.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            ),
                        )
                    }


                }


            }
        }


        // Places the 50dp donut at the end edge of the full width. wrapContentHeight keeps this
        // box only as tall as the chart, and CenterEnd centers the chart vertically within it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Receives the occupancy and its complement as two floats that add up to 100: 37%
            // gives 37f and 63f, and no feature gives 0f and 100f. The text color passed is the
            // same black used for the headline total.
            DonutChart(
                modifier = Modifier
                    .width(50.dp)
                    .height(50.dp),
                colors = listOf(
                    donutBgColor,
                    donutColor
                ),
                inputValues = listOf(
                    currentOccupancy.toFloat(),
                    (100 - currentOccupancy).toFloat()
                ),
                textColor = pure_black_color
            )
        }
    }


}
