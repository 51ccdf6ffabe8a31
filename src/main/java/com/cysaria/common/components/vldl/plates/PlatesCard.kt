/*
 * Draws a plate summary card in Compose, mainly through CardPlateInProgress, which lays out a
 * bordered, clickable row. Its top line pairs the plate graphic from PlateTypeSection with either
 * a reference code or status badges, and its lower line shows category and status text. The text
 * helpers build AnnotatedStrings from theme styles and string resources, so they can only be
 * called during composition. Raw status codes from PlatesInfo become localized labels through
 * getPlateStatusCode, and displayQuickLink switches between two lower-row layouts.
 */
package com.cysaria.common.components.vldl.plates

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.statusText.GenericStatusText
import com.cysaria.common.components.statusText.StatusTextType
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.dao.platesFeature.fakePlateInfo
import com.cysaria.common.dao.platesFeature.fakePlateInfoClassical
import com.cysaria.common.dao.platesFeature.fakePlateInfoEntertainmentMotorcycle
import com.cysaria.common.dao.platesFeature.fakePlateInfoMotorcycle
import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.ui.theme.Color_red
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.isDateExpired

/**
 * Card for one plate. The whole card reports the plate to onActionClick, and the three-dots icon
 * reports it to onQuickLinkClick only when displayQuickLink is true. displayPhase only controls
 * whether the status line has any content.
 */
@Composable
fun CardPlateInProgress(
    modifier: Modifier = Modifier,
    plateInfo: PlatesInfo,
    enableBorder: Boolean,
    onActionClick: (PlatesInfo) -> Unit = {},
    displayPhase: Boolean = true,
    displayQuickLink: Boolean = false,
    onQuickLinkClick: (PlatesInfo) -> Unit = {}
) {

    val categoryText = getCategoryText(plateInfo)

    // When displayPhase is false, the status Text still takes its place in the layout but shows an
    // empty string.
    val statusText = when {
        displayPhase -> getStatusText(plateInfo)
        else -> buildAnnotatedString { append("") }
    }

    // The border is always 1dp wide and only its colour changes with enableBorder, so turning the
    // border on or off never shifts the layout. Because padding comes before height, the fixed
    // 80dp applies to the area inside the 12dp padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = if (enableBorder) Color.LightGray else Color.Transparent,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(12.dp)
            .height(80.dp)
            .noRippleClickable(onClick = { onActionClick(plateInfo) })
    ) {

        Column() {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                PlateTypeSection(plateInfo)

                // A reference code takes the place of the status badges, so a plate that has one
                // never shows GenericPlateStatus here.
                if (plateInfo.referenceCode != null) {
                    PlateReferenceCode(plateInfo.referenceCode)
                } else {
                    GenericPlateStatus(plateInfo = plateInfo)
                }
            }

            // In the quick-link layout, category sits above status in a weighted column with the
            // icon at the end. Otherwise status is on the left and category on the right of a
            // single row.
            when (displayQuickLink) {
                true -> {

                    Spacer(modifier = Modifier.height(8.dp))

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // The weight lets the text column take all the width the icon leaves free,
                        // which keeps the icon at the far end.
                        Column(
                            modifier = Modifier.weight(1f),
                        ) {

                            Text(text = categoryText)

                            // Inside a Column this weight is vertical, so the status text fills
                            // the height that remains under the category line in the 50dp row.
                            Text(
                                text = statusText,
                                modifier = Modifier.weight(1f)
                            )
                        }

                        Row {

                            Icon(
                                painter = painterResource(id = R.drawable.three_dots_icon),
                                contentDescription = null,
                                modifier = Modifier.noRippleClickable(onClick = {
                                    onQuickLinkClick.invoke(
                                        plateInfo
                                    )
                                }),
                                tint = Color_171C8F
                            )
                        }
                    }
                }

                else -> {

                    Spacer(modifier = Modifier.height(16.dp))

                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // The weight here is horizontal, so the status text takes the free width
                        // and pushes the category text to the right edge.
                        Text(
                            text = statusText,
                            modifier = Modifier.weight(1f)
                        )

                        Text(text = categoryText)
                    }
                }
            }
        }
    }
}


/**
 * Shows the label and the code in the same style. Bottom alignment keeps both texts on a shared
 * bottom edge.
 */
@Composable
fun PlateReferenceCode(referenceCode: String) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom

    ) {
        Text(
            text = "Ref # :", style = RtaOneTheme.typography.semiBoldHeading.copy(
                color = Color_171C8F, fontSize = 14.sp
            )
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = referenceCode, style = RtaOneTheme.typography.semiBoldHeading.copy(
                color = Color_171C8F, fontSize = 14.sp
            )
        )
    }
}

/**
 * Right-aligned status badges. plateTypeCode gives a RESERVED or SUCCESS badge, and
 * metalPlateStatus always gives an INFO badge, each labelled through getPlateStatusCode.
 */
@Composable
fun GenericPlateStatus(plateInfo: PlatesInfo) {

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Bottom
    ) {

        // The match is exact and case-sensitive. A null code, or any value other than the four
        // listed, draws no type badge.
        plateInfo.plateTypeCode?.let {
            when (it) {
                "Under Review", "Reserved" -> {
                    GenericStatusText(
                        message = getPlateStatusCode(it),
                        statusType = StatusTextType.RESERVED
                    )
                }

                "Owned", "Approved" -> {
                    GenericStatusText(
                        message = getPlateStatusCode(it),
                        statusType = StatusTextType.SUCCESS
                    )
                }
            }
        }

        // This spacer is drawn whether or not either badge appears.
        Spacer(modifier = Modifier.width(9.dp))

        plateInfo.metalPlateStatus?.let {
            GenericStatusText(
                message = getPlateStatusCode(it),
                statusType = StatusTextType.INFO
            )
        }
    }
}


@Composable
fun PlateTypeSection(
    cardDetail: PlatesInfo,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .wrapContentWidth(),
    ) {
        // The category code picks the plate drawing. CLASSICAL and ENTERTAINMENT_MOTORCYCLE need
        // only plateNo, while PRIVATE and MOTORCYCLE also need plateCharacter. If a needed field
        // is null or the code is unmatched, the Row stays empty. The same modifier is given to
        // this Row and to the plate composable, so anything set on it applies at both levels.
        when (cardDetail.plateCategoryCode) {
            "CLASSICAL" -> {
                cardDetail.plateNo?.let {
                    ClassicVehiclePlateType(
                        modifier,
                        plateNumber = it,
                    )
                }

            }

            "ENTERTAINMENT_MOTORCYCLE" -> {
                cardDetail.plateNo?.let {
                    EntertainmentMotorcyclePlate(
                        modifier,
                        plateNumber = it,
                    )
                }
            }

            "PRIVATE" -> {
                cardDetail.plateNo?.let {
                    cardDetail.plateCharacter?.let { it1 ->
                        PrivateVehiclePlateType(
                            modifier,
                            plateNumber = it,
                            plateCode = it1
                        )
                    }
                }

            }

            "MOTORCYCLE" -> {
                cardDetail.plateNo?.let {
                    cardDetail.plateCharacter?.let { it1 ->
                        MotorcyclePlate(
                            modifier,
                            plateNumber = it,
                            plateCode = it1
                        )
                    }
                }
            }
        }

    }
}

/**
 * Builds a gray label, a plain space and the category in bold 14sp. For example, a category of
 * "Private" gives the label, a space, then bold "Private". A null category leaves only the label
 * and the trailing space.
 */
@Composable
fun getCategoryText(plateInfo: PlatesInfo): AnnotatedString {
    return buildAnnotatedString {
        withStyle(RtaOneTheme.typography.caption1RegularGray.toSpanStyle()) {
            append(stringResource(id = R.string.vehicle_details_category))
        }
        append(" ")
        withStyle(RtaOneTheme.typography.caption1Bold.toSpanStyle().copy(fontSize = 14.sp)) {
            append(plateInfo.plateCategory ?: "")
        }
    }

}

/**
 * Picks one status line by precedence: purchaseDate first, then activePhase, then
 * expiryReservedDate. The first non-null field wins and the others are ignored. If all three are
 * null, the result is empty.
 */
@Composable
fun getStatusText(plateInfo: PlatesInfo): AnnotatedString {

    return buildAnnotatedString {

        val purchasedOn = plateInfo.purchaseDate
        val phase = plateInfo.activePhase
        val expireOn = plateInfo.expiryReservedDate

        // The purchase date is appended as stored, with no date formatting here. The space between
        // label and date carries no style.
        if (purchasedOn != null) {
            withStyle(RtaOneTheme.typography.caption1RegularGray.toSpanStyle()) {
                append(stringResource(id = R.string.transfer_plate_purchased_on))
            }
            append(" ")
            withStyle(RtaOneTheme.typography.caption1Bold.toSpanStyle()) {
                append(purchasedOn)
            }
        } else if (phase != null) {
            // Phase text is drawn in the red caption style so it stands out from the gray-and-bold
            // date lines.
            withStyle(
                RtaOneTheme.typography.caption.toSpanStyle().copy(color = Color_red)
            ) {
                append(getTextFromActivePhase(phase))
            }

        } else if (expireOn != null) {

            // The result of isDateExpired on the stored date picks the past-tense or future-tense
            // label. The date itself is shown unchanged either way.
            val expiredOn = when (expireOn.isDateExpired()) {
                true -> stringResource(id = R.string.transfer_plate_expired_on)
                else -> stringResource(id = R.string.transfer_plate_expires_on)
            }

            withStyle(RtaOneTheme.typography.caption1RegularGray.toSpanStyle()) {
                // Unlike the purchase branch, the separating space here is inside the gray style.
                append(expiredOn)
                append(" ")
            }
            withStyle(RtaOneTheme.typography.caption1Bold.toSpanStyle()) {
                append(expireOn)
            }
        }
    }
}


/**
 * Preview that stacks the four sample plates with borders and quick links on, 16dp apart, so each
 * PlateTypeSection branch can be seen.
 */
@Preview(showBackground = true)
@Composable
fun PreviewCardPlateInProgressBorderEnabledPurchased() {
    val data = listOf(
        fakePlateInfoEntertainmentMotorcycle,
        fakePlateInfoMotorcycle,
        fakePlateInfo,
        fakePlateInfoClassical
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        data.forEach {
            CardPlateInProgress(
                plateInfo = it, enableBorder = true, displayQuickLink = true
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Maps a raw status code to a localized label. The second branch compares against "ON A VEHICLE",
 * because uppercase is applied to the literal and not to code. Any unmatched code, including other
 * casings such as "reserved", falls to the same on-vehicle label as that branch. For example,
 * "Owned" gives the owned label and "Pending" gives the on-vehicle label.
 */
@Composable
fun getPlateStatusCode(code: String): String {
    return when (code) {
        "Reserved" -> stringResource(id = R.string.reserved)
        "On A Vehicle".uppercase() -> stringResource(id = R.string.transfer_plate_on_vehicle)
        "Under Review" -> stringResource(id = R.string.transfer_plate_transfer_under_Review)
        "Owned" -> stringResource(id = R.string.transfer_plate_transfer_owned)
        "Approved" -> stringResource(id = R.string.transfer_plate_Approved)
        else -> stringResource(id = R.string.transfer_plate_on_vehicle)
    }
}
