/*
 * Lays out, inside a caller's Row, the Arabic greeting for the assistant. It puts two
 * right-aligned 14sp black lines in a Column, followed by the 45dp ic_mahboub icon. It is the
 * right-to-left counterpart of MahboubAiHeaderRow, which puts the icon first and uses a larger
 * bold 16sp headline.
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
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

@Composable
fun RowScope.MahboubAiCaptionRow() {
    // defaultWeight lets the Column take whatever row width the fixed 45dp image leaves, so End
    // alignment with TextAlign.Right lines both texts up on the side next to the icon. The 16dp
    // top padding drops the text below the icon's top edge.
    Column(
        modifier = GlanceModifier.padding(start = 12.dp, top = 16.dp)
            .defaultWeight(),
        horizontalAlignment = Alignment.End
    ) {
        Text(
            text = "مرحبًا، أنا مساعدك الذكي من هيئة الطرق والمواصلات",
            style = TextStyle(
                color = ColorProvider(Color.Black),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Right
            )
        )

        Text(
            text = "كيف يمكنني مساعدتك اليوم؟",
            style = TextStyle(
                color = ColorProvider(Color.Black),
                fontSize = 14.sp,
                textAlign = TextAlign.Right
            )
        )
    }

    // Placed after the Column so it renders to the right of the text; defaultWeight on the Column
    // still leaves the icon its 45dp.
    Image(
        provider = ImageProvider(R.drawable.ic_mahboub),
        contentDescription = "",
        modifier = GlanceModifier.size(45.dp)
    )
}
