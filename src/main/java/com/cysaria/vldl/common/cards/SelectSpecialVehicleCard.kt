/*
 * Draws a tappable, full-width white card that shows one vehicle's details as three stacked lines:
 * make, model and year in bold, then chassis number and colour in grey caption text. The caller
 * supplies a SelectSpecialVehicleCardItem and may supply a callback, which receives that same item
 * when the card is tapped. The preview at the end renders one sample card.
 */
package com.cysaria.vldl.common.cards

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_D3D4D4

@Composable
fun SelectSpecialVehicleCard(
    data: SelectSpecialVehicleCardItem,
    onButtonClicked: ((SelectSpecialVehicleCardItem) -> Unit)? = null
) {
    // The 1dp outline is drawn by the border modifier with 6dp rounded corners, while the card's
    // own shape has square corners.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, color = color_D3D4D4, shape = RoundedCornerShape(6.dp))
            .noRippleClickable {
                // The callback defaults to null, and then a tap does nothing. Otherwise the card
                // hands back its own data item, so the caller knows which vehicle was tapped
                // without keeping any extra state.
                onButtonClicked?.invoke(data)
            },
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Make, model and year are passed to one string resource as format arguments in that
            // order, so the resource's placeholders must follow the same order.
            Text(
                text = stringResource(
                    id = R.string.vl_select_vehicle_info,
                    data.make,
                    data.model,
                    data.year
                ),
                style = RtaOneTheme.typography.subheadBold
            )

            // The chassis and colour lines share the same grey colour and caption style, and each
            // fills a single placeholder in its own string resource.
            Text(
                text = stringResource(
                    id = R.string.vl_select_vehicle_chassis_info,
                    data.chassisNumber
                ),
                color =  color_75787B,
                style = RtaOneTheme.typography.caption1Regular
            )

            Text(
                text = stringResource(
                    id = R.string.vl_select_vehicle_color_info,
                    data.color
                ),
                color =  color_75787B,
                style = RtaOneTheme.typography.caption1Regular
            )
        }
    }
}


@Preview
@Composable
private fun PreviewSelectSpecialVehicleCard() {
    // Only the data argument is given here, so the callback stays null and a tap on the previewed
    // card does nothing.
    SelectSpecialVehicleCard(
        SelectSpecialVehicleCardItem(
            make = "Toyota",
            model = "Corolla",
            year = "2017",
            chassisNumber = "6GM368177912",
            color = "White"
        )
    )
}
