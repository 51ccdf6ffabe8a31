package com.cysaria.rtadubai.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

object AppWidgetCommonUi {
    @Composable
    fun OuterBoxImages(
            modifier: GlanceModifier,
            resID: Int,
            imageSize: Int,
            alignment: Alignment = Alignment.CenterEnd
    ) {
        // Box fills whatever the caller's modifier gives, and the image sits at the alignment,
        // CenterEnd by default.
        Box(
                modifier = modifier,
                contentAlignment = alignment
        ) {
            // Empty contentDescription leaves the image unannounced by accessibility services.
            Image(
                    ImageProvider(resID),
                    contentDescription = "",
                    modifier = GlanceModifier.size(imageSize.dp)
            )
        }
    }

    @Composable
    fun TextSection(value: String, style: TextStyle? = null, size: Int = 11, color: Color = Color.Black) {
        // A given style wins outright: size and color are ignored whenever style is non-null.
        val textStyle =
                style ?: TextStyle(color = ColorProvider(color), fontSize = size.sp)
        Text(text = value, style = textStyle)

    }

    /**
     * Key name shared by the widget that sets the action parameter and MahboubAiAction that reads
     * it; both must match.
     */
    const val mahboub_key = "mahboub_key"
}
