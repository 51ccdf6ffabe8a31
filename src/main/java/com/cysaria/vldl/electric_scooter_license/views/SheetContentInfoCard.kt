/*
 * Draws one caller-supplied string as a full-width paragraph for the sheet, in the theme's body
 * style and grey colour; nothing is loaded or computed here.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * Content of the training course's info sheet: the given text (the permit fees breakdown) in a
 * padded column.
 */
@Composable
fun SheetContentInfoCard(text: String) {
    // Bottom padding is twice that of the other sides, 32 dp against 16 dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp)
    ) {
        // The text also fills the width, so TextAlign.Start puts every wrapped line against the
        // start edge, which is left or right depending on layout direction.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = RtaOneTheme.typography.bodyRegular,
            color = RtaOneTheme.colors.grayColor100
        )
    }
}
