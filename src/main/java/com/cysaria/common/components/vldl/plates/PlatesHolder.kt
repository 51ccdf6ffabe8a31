/*
 * Renders one tappable card per plate option whose size, label and colours come from the given
 * plate data and selection flag. PlateHolder picks fixed card dimensions and a size label from
 * plateSize, then a type label from plateType, and prefers the type label over the size-and-price
 * text. Tapping reports the same data object back through onClick. Selection is not kept here, so
 * the caller must pass a new isSelected for the highlight to change. The preview renders sample
 * cards in both selection states.
 */
package com.cysaria.common.components.vldl.plates

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.radioButtons.CustomSpacer
import com.cysaria.common.ui.theme.Color_E5E5E5
import com.cysaria.common.ui.theme.Color_E8E8F4
import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.ui.theme.Color_white
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.constants.plateFeature.PlateLogo
import com.cysaria.common.utils.constants.plateFeature.PlateSize

@Composable
fun PlateHolder(
    plateDetails: PlateInfoDataForPMS,
    isSelected: Boolean = true,
    onClick: (PlateInfoDataForPMS) -> Unit = {}
) {
    // Only LONG and SHORT are matched directly, and every other size falls to the else branch. For
    // example, SPORT gets the LONG dimensions of 162 by 77 dp but the sport label, while SHORT
    // gets a narrower and taller 118 by 82 dp card.
    val (plateWidth, plateHeight, plateSize: String) = when (plateDetails.plateSize) {
        PlateSize.LONG -> Triple(162.dp, 77.dp, stringResource(R.string.plates_service_common_long))
        PlateSize.SHORT -> Triple(118.dp, 82.dp, stringResource(R.string.plates_service_common_short))
        else -> Triple(162.dp, 77.dp, stringResource(R.string.plates_service_common_sport))
    }

    // The match is exact and case-sensitive, so a null or unlisted value such as "expo" yields
    // null. A null type makes the card show the size-and-price text instead.
    val plateType: String? = when(plateDetails.plateType) {
        "COLORED" -> stringResource(R.string.change_plate_dubai_logo)
        "NORMAL", "STANDARD" -> stringResource(R.string.plates_service_common_standard)
        "EXPO" -> stringResource(R.string.change_plate_expo_logo)
        else -> null
    }

    // A price of "100" becomes the currency label and 100 wrapped in parentheses.
    val buyingPrice = "(${stringResource(R.string.common_aed)} ${plateDetails.buyingPrice})"

    val text = "$plateSize $buyingPrice"

    // The selection flag only swaps the fill and border colours and never changes layout. Because
    // isSelected defaults to true, a card is highlighted unless the caller passes false.
    val backgroundColor = if (isSelected) Color_E8E8F4 else Color_white
    val borderColor = if (isSelected) Color_171C8F else Color_E5E5E5

    // The border is drawn as a 1 dp modifier with an 8 dp rounded shape on top of the fixed-size
    // card.
    Card(
        modifier = Modifier
            .width(plateWidth)
            .height(plateHeight)
            .border(1.dp, borderColor, RoundedCornerShape(8.dp))
            .noRippleClickable {
                // The click passes back the same plateDetails instance the card was built from, so
                // the caller can decide which card becomes selected.
                onClick(plateDetails)
            },
        colors = CardDefaults.cardColors(
            containerColor = backgroundColor
        )
    ) {
        // The outer column centres the content block inside the fixed card, while the inner column
        // keeps the label and plate drawing aligned to their common start edge.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // The plate type label takes precedence; size and price are shown only when the type is unknown
                Text(
                    text = plateType ?: text,
                    style = RtaOneTheme.typography.caption1Regular.copy(Color.DarkGray)
                )
                Spacer(
                    modifier = Modifier
                        .height(2.dp)
                )
                // Drawing of the plate itself is delegated, so only the label above it is chosen
                // here.
                DisplayPlateViewForPMS(plateDetails = plateDetails)
            }
        }
    }
}


@Composable
private fun PlateHolderPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each sample starts from a default PlateInfoDataForPMS and overrides a few fields.
        // PlateHolder itself reads plateSize, plateType and buyingPrice but not logo, so samples
        // that leave plateType unset show the size-and-price label.
        PlateHolder(
            plateDetails = PlateInfoDataForPMS().copy(
                plateCode = "X",
                plateNumber = "XXXXX",
                logo = PlateLogo.STANDARD,
                plateSize = PlateSize.LONG,
                buyingPrice = "100"
            ),
            isSelected = true
        )
        CustomSpacer(heightInDp = 10.dp)
        PlateHolder(
            plateDetails = PlateInfoDataForPMS().copy(
                logo = PlateLogo.COLORED,
                plateSize = PlateSize.SHORT,
                buyingPrice = "50"
            ),
            isSelected = true
        )
        CustomSpacer(heightInDp = 10.dp)
        PlateHolder(
            plateDetails = PlateInfoDataForPMS().copy(
                logo = PlateLogo.EXPO,
                plateSize = PlateSize.SPORT,
                buyingPrice = "500"
            ),
            isSelected = true
        )
        PlateHolder(
            plateDetails = PlateInfoDataForPMS().copy(
                logo = PlateLogo.COLORED,
                plateSize = PlateSize.LONG,
                buyingPrice = "100"
            ),
            isSelected = false
        )
        CustomSpacer(heightInDp = 10.dp)
        PlateHolder(
            plateDetails = PlateInfoDataForPMS().copy(
                logo = PlateLogo.COLORED,
                plateSize = PlateSize.SHORT,
                buyingPrice = "50"
            ),
            isSelected = false
        )
        CustomSpacer(heightInDp = 10.dp)
        // This is the only sample that sets plateType, so it is the only card whose label comes
        // from the type mapping.
        PlateHolder(
            plateDetails = PlateInfoDataForPMS().copy(
                logo = PlateLogo.EXPO, plateSize = PlateSize.SPORT,
                buyingPrice = "500", plateType = "EXPO"
            ),
            isSelected = false
        )
    }
}
