/*
 * Builds the Arabic Mahboub intro block inside a caller's Column. OuterRowComponent comes first,
 * then a bold 20sp title and a 13sp gray prompt, both right-aligned. Each size is one point above
 * its English counterpart in MahboubDetailsColumn, and the two texts are separate children of the
 * caller instead of sharing an inner Column.
 */
package com.cysaria.rtadubai.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

@Composable
fun ColumnScope.MahboubHeaderColumn() {
    // The Arabic flag is set true here; the English details column calls OuterRowComponent with
    // its default instead.
    OuterRowComponent(true)

    // The title is pushed right three ways: by the Row's End alignment, by the Text's full width
    // and by TextAlign.Right. Together they keep it against the right edge inside the 10dp side
    // padding.
    Row(
        modifier = GlanceModifier.fillMaxWidth().padding(start = 10.dp, end = 10.dp),
        horizontalAlignment = Alignment.End
    ) {
        Text(
            text = "مرحباً، أنا محبوب",
            modifier = GlanceModifier.fillMaxWidth(),
            style = TextStyle(
                color = ColorProvider(Color.Black),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Right
            )
        )
    }

    // The prompt carries its own 10dp bottom padding, because no wrapping Column supplies it as in
    // the English version.
    Text(
        text = "كيف يمكنني مساعدتك اليوم؟",
        modifier = GlanceModifier.fillMaxWidth().padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
        style = TextStyle(
            color = ColorProvider(Color.Gray),
            fontSize = 13.sp,
            textAlign = TextAlign.Right
        )
    )

}
