/*
 * Shows a read-only summary of one vehicle from a SelectVehicleListItemPayment. A bold title joins
 * make, model and year, and three grey caption lines below it show the chassis number, engine
 * number and colour, each formatted through a string resource. A preview builds the card from
 * fixed sample values.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_D3D4D4

@Composable
fun VehicleDetailsCard(data: SelectVehicleListItemPayment) {
    // The border draws a 6dp rounded outline, but the card's own shape is square, so the white
    // container keeps square corners inside the rounded outline.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, color_D3D4D4, RoundedCornerShape(6.dp)),
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Values are joined with ", " in make, model, year order with no check for blanks, so
            // an empty model gives text such as "Honda, , 2018".
            Text(
                text = "${data.make}, ${data.model}, ${data.year}",
                style = RtaOneTheme.typography.bodyBold,
            )
            // stringResource passes chassisNumber as the format argument of
            // vl_detail_chassis_number; the engine and colour lines below follow the same pattern.
            Text(
                text = stringResource(R.string.vl_detail_chassis_number, data.chassisNumber),
                color = color_75787B,
                style = RtaOneTheme.typography.caption1Regular,
            )
            Text(
                text = stringResource(R.string.vl_detail_engine_number, data.engineNumber),
                color = color_75787B,
                style = RtaOneTheme.typography.caption1Regular,
            )
            Text(
                text = stringResource(R.string.vl_detail_color, data.color),
                color = color_75787B,
                style = RtaOneTheme.typography.caption1Regular,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewVehicleDetailsCard() {
    // The arguments are positional, so which field each sample value fills depends on the
    // constructor's parameter order, not on the order the title shows.
    VehicleDetailsCard(
        data =
            SelectVehicleListItemPayment(
                "Civic",
                "Honda",
                "2018",
                "6GM368177912",
                "PJ12345U123456P",
                "Brown",
            ),
    )
}
