/*
 * Shared Glance building blocks for the home-screen widgets: an image placed inside an aligned
 * box, and a text element with a fallback style. It also holds the key name under which widget
 * actions pass an integer choice. Both composables accept each setting under several parameter
 * names and resolve them to one value before drawing.
 */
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
    /**
     * The widgets pass each setting under one of several names (modifier/imageModifier, resID/logo/resId/drawable,
     * imageSize/logoSize/size, alignment/horizontalAlignment); the last name of each group is the one used.
     */
    @Composable
    fun OuterBoxImages(
            modifier: GlanceModifier = GlanceModifier,
            resID: Int = 0,
            imageSize: Int = 0,
            alignment: Alignment = Alignment.CenterEnd,
            imageModifier: GlanceModifier = modifier,
            logo: Int = resID,
            resId: Int = logo,
            drawable: Int = resId,
            logoSize: Int = imageSize,
            size: Int = logoSize,
            horizontalAlignment: Alignment = alignment
    ) {
        // Local vals shadow the parameters, so the body reads only the resolved last name of each
        // group; for example, logo = 5 reaches drawable through the resId and drawable defaults,
        // but a caller passing resID = 5 and drawable = 7 gets 7.
        val modifier = imageModifier
        val resID = drawable
        val imageSize = size
        val alignment = horizontalAlignment
        Box(
                modifier = modifier,
                contentAlignment = alignment
        ) {
            // The image is square, imageSize dp on each side, so with the default size of 0 it
            // takes no space; contentDescription is empty.
            Image(
                    ImageProvider(resID),
                    contentDescription = "",
                    modifier = GlanceModifier.size(imageSize.dp)
            )
        }
    }

    @Composable
    fun TextSection(
        value: String = "",
        style: TextStyle? = null,
        size: Int = 11,
        color: Color = Color.Black,
        textString: String = value,
        textStyle: TextStyle? = style
    ) {
        // The widgets pass the text and style as value/style or as textString/textStyle.
        val value = textString
        val style = textStyle
        // Color and size are used only to build this fallback; a style passed in replaces both.
        val textStyle =
                style ?: TextStyle(color = ColorProvider(color), fontSize = size.sp)
        Text(text = value, style = textStyle)

    }

    /**
     * MahboubAiAction reads an Int action parameter under this name to choose the destination it
     * sends to MainActivity.
     */
    const val mahboub_key = "mahboub_key"
}
