/*
 * Renders one vehicle as a bordered, rounded card. The top row shows the vehicle name, which takes
 * the remaining width, beside a plate drawing, and a line below it shows the expiry date after a
 * localized label. The composable draws nothing for a null item and hands the whole item to an
 * optional callback when the card is tapped.
 */
package com.cysaria.vldl.common.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.gray_color_50

@Composable
fun VehicleSummaryCard(
    modifier: Modifier = Modifier,
    item: SelectVehicleListItem?,
    onButtonClicked: ((SelectVehicleListItem) -> Unit)? = null,
) {
    // Returning early emits no layout at all, so callers holding an optional item can place the
    // card without checking it first.
    if (item == null) return
    // Inside run, vehicleName, plateNumber, plateCode and expiryDate resolve against the item.
    item.run {
        // The border and the card use the same 6.dp corner radius so the outline follows the
        // card's rounded edge, and noRippleClickable makes the whole card tappable.
        Card(
            modifier = modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = gray_color_50,
                    shape = RoundedCornerShape(6.dp),
                )
                .noRippleClickable {
                    // When no callback is supplied, a tap has no effect.
                    onButtonClicked?.invoke(item)
                },
            shape = RoundedCornerShape(6.dp),
        ) {
            Column(
                modifier = Modifier
                    .background(Color.White),
            ) {
                Box(
                    modifier = Modifier
                        .background(Color.White),
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                    ) {
                        // weight(1f) gives the name column whatever width the spacer and plate box
                        // leave, so a long name is clipped instead of pushing the plate off the
                        // card.
                        Column(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 4.dp)
                                .align(Alignment.CenterVertically)
                                .weight(1f),
                        ) {
                            Text(
                                modifier = Modifier
                                    .padding(top = 4.dp)
                                    .fillMaxWidth(),
                                text = vehicleName,
                                style = RtaOneTheme.typography.bodyBold,
                                overflow = TextOverflow.Clip,
                            )
                        }
                        Spacer(
                            modifier = Modifier.width(8.dp),
                        )

                        // This box has no weight, so the Row measures it at its own size before
                        // the weighted name column gets the rest.
                        Box(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 10.dp, end = 8.dp),
                        ) {
                            // the plate type (emirate) is fixed at 2 for every item and is not taken from the
                            // item.
                            DisplayEmirateSpecificPlate(
                                plateType = 2,
                                plateNumber = plateNumber,
                                plateCode = plateCode,
                            )
                        }
                    }
                }
                // The label and date are joined with one space, so an empty expiryDate still shows
                // the label followed by that space.
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
                    text = stringResource(R.string.common_expiry_date) + " " + expiryDate,
                    color = color_75787B,
                    style = RtaOneTheme.typography.caption1Regular,
                )
            }
        }
    }
}

@PreviewScreenSizes
@Composable
private fun VehicleSummaryCardPreview() {
    // The preview builds the item from four positional strings and passes no callback, so tapping
    // the preview does nothing.
    VehicleSummaryCard(
        item = SelectVehicleListItem(
            "Infiniti FX50",
            "15.06.2023",
            "B",
            "7890",
        ),
    )
}
