/*
 * Builds the English Mahboub intro block inside a caller's Column. OuterRowComponent comes first
 * with its default argument, then a start-aligned Column holds a 19sp bold black title drawn
 * through AppWidgetCommonUi.TextSection and a 12sp gray prompt. MahboubHeaderColumn is the Arabic,
 * right-aligned version.
 */
package com.cysaria.rtadubai.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

@Composable
fun ColumnScope.MahboubDetailsColumn() {
    OuterRowComponent()

    Column(
        modifier = GlanceModifier.fillMaxWidth().padding(10.dp, 5.dp, 10.dp, 10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        AppWidgetCommonUi.TextSection(
            textString = "Hi, I am Mahboub",
            textStyle = TextStyle(
                color = ColorProvider(Color.Black),
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold
            )
        )

        Text(
            text = "How can I help you today?",
            style = TextStyle(
                color = ColorProvider(Color.Gray),
                fontSize = 12.sp
            )
        )
    }

}
