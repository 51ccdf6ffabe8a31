/*
 * Draws a white, full-width section for a list of plate numbers. A header row with two grey
 * caption labels comes first. Below it, a list shows one PlateCertificateItem per plate. The list
 * is left out when there are no plates. The preview shows the screen with two sample plates.
 */
package com.cysaria.vldl.plates.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.dao.platesFeature.fakeClassicalPlate
import com.cysaria.common.dao.platesFeature.fakePrivatePlate
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_64676B
import com.cysaria.common.ui.theme.color_white
import com.cysaria.vldl.R

@Composable
fun PlateCertificateScreen(plateNumberList: List<PlateNumber>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color_white)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PlateCertificateHeader()
        // With an empty list only the header is drawn, and no empty scroll area is left behind.
        if (plateNumberList.isNotEmpty()) {
            // The height cap of 350dp makes the list scroll inside itself once its items are
            // taller than that. Up to that height it only takes the space it needs.
            LazyColumn(modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 350.dp)) {
                // No key is given, so each row is tracked by its position in the list.
                items(plateNumberList) { plateNumber ->
                    Column {
                        PlateCertificateItem(
                            platenumber = plateNumber
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun PlateCertificateHeader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Absolute.SpaceBetween
    ) {
        Text(
            text = stringResource(com.cysaria.common.R.string.common_plate_label),
            style = RtaOneTheme.typography.caption2Regular.copy(color = color_64676B)
        )

        Text(
            text = stringResource(R.string.purchase_special_plate_certificate_number),
            style = RtaOneTheme.typography.caption2Regular.copy(color = color_64676B)

        )
    }

}

@Preview
@Composable
private fun PreviewPlateCertificateScreen(
) {
    // Uses two different sample plates so the preview shows more than one row.
    val plateNumberList = listOf(
        fakeClassicalPlate,
        fakePrivatePlate,
    )
    PlateCertificateScreen(plateNumberList)
}
