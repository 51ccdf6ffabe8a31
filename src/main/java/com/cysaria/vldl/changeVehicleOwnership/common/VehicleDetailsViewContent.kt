/*
 * Lays out the vehicle card's content as a grey header strip followed by label/value rows. The
 * rows come from a list of (string resource ID, value) pairs, built in display order. One loop
 * then draws every pair with the same padding and arrangement, so a new field only needs one more
 * entry in that list.
 */
package com.cysaria.vldl.changeVehicleOwnership.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.RowText
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6

/**
 * The vehicle card's content: a header, then one label/value row per field, as
 * BuyerDetailsViewContentNew lays out the buyer. The plate rows are left out when the vehicle has
 * no plate number.
 */
@Composable
fun VehicleDetailsViewContent(
    make: String,
    model: String,
    year: String,
    color: String,
    plateNumber: String,
    chassisNumber: String,
    plateCode: String
) {
    Column(verticalArrangement = Arrangement.Top) {
        // Padding comes before clip and background, so the grey strip sits 4dp in from the edge.
        // Clip comes before background, so the fill follows the 6dp top corners.
        Box(
            modifier = Modifier
                .padding(top = 4.dp, start = 4.dp, end = 4.dp)
                .height(48.dp)
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                .background(color = color_F6F6F6),
            contentAlignment = Alignment.CenterStart
        ) {
            // The 4dp box inset plus this 12dp gives a 16dp start, which lines the heading up with
            // the rows.
            Text(
                text = stringResource(R.string.spr_vehicle_info),
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
                modifier = Modifier.padding(start = 12.dp)
            )
        }
        // Both plate rows depend only on plateNumber. A plate number with an empty plateCode still
        // shows a blank code row, and a plate code without a number shows neither row.
        val rows = buildList {
            if (plateNumber.isNotEmpty()) {
                add(R.string.plate_number_label to plateNumber)
                add(R.string.plate_code_label to plateCode)
            }
            add(R.string.spr_make to make)
            add(R.string.spr_model to model)
            add(R.string.spr_year to year)
            add(R.string.spr_color to color)
            add(R.string.spr_chassis_no to chassisNumber)
        }
        // Only the final index gets the extra bottom padding. With a plate number there are seven
        // rows, so index 6 gets it; without one there are five rows, so index 4 gets it.
        rows.forEachIndexed { index, (label, value) ->
            // The last row keeps a bottom margin as wide as the top one.
            RowText(
                modifier = Modifier
                    .padding(start = 16.dp, top = 26.dp, end = 16.dp, bottom = if (index == rows.lastIndex) 26.dp else 0.dp)
                    .fillMaxWidth(),
                value = value,
                title = stringResource(label),
                rowArrangement = Arrangement.SpaceBetween
            )
        }
    }
}
