package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * Content of the e-scooter licence info sheet: the given title at the top of the sheet, as the
 * other e-scooter screens' info sheets show it.
 */
@Composable
fun InfoContentScreenForESL(title: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = title, style = RtaOneTheme.typography.headingTwoRegular)
    }
}
