/*
 * Lays out, inside a caller's Row, the English greeting for the assistant. The 45dp ic_mahboub
 * icon comes first, then a Column with a 16sp bold black headline over a 14sp black prompt.
 */
package com.cysaria.rtadubai.widgets

import com.cysaria.rtadubai.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

@Composable
fun RowScope.MahboubAiHeaderRow() {
    Image(
        provider = ImageProvider(R.drawable.ic_mahboub),
        contentDescription = "",
        modifier = GlanceModifier.size(45.dp)
    )

    // The 12dp start padding separates the text from the icon, and the 16dp top padding lowers it
    // relative to the icon's top. fillMaxWidth makes the Column span the row instead of shrinking
    // to its text.
    Column(
        modifier = GlanceModifier.padding(start = 12.dp, top = 16.dp)
            .fillMaxWidth()
    ) {
        Text(
            text = "Hi, I am your RTA AI Smart Assistant",
            style = TextStyle(
                color = ColorProvider(Color.Black),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        )

        Text(
            text = "How can I assist you today?",
            style = TextStyle(
                color = ColorProvider(Color.Black),
                fontSize = 14.sp
            )
        )
    }
}
