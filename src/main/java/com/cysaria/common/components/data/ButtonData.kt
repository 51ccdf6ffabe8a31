/*
 * Holds every visual and behavioural setting for a button: text, colours for the enabled and
 * disabled states, elevation for each interaction state, paddings, the click action and an event
 * key. Sizing comes from viewSize together with customWidth and customHeight. setViewSize uses a
 * mode parsed once at construction, and for the non-fill modes customModifier turns the two
 * dimensions into size, width, height or wrap modifiers on the caller's modifier.
 */
package com.cysaria.common.components.data

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color

data class ButtonData(
    val buttonText: String = "Button",
    val btnFontSize: Int = 10,
    val roundedCorner: Int = 6,
    val borderStroke: Int = 0,
    val borderStrokeColor: Color = Color.Unspecified,
    val backgroundColor: Color = pure_blue_color,
    val contentColor: Color = Color.White,
    val disabledBackgroundColor: Color = color_CACBCB, // disable'state
    val disabledContentColor: Color = color_gray_fonc,
    val defaultElevation: Int = 0,   // enable'state
    val pressedElevation: Int = 0,
    val disabledElevation: Int = 0,
    val hoveredElevation: Int = 0,
    val focusedElevation: Int = 0,
    val startPadding: Int = 0,
    val endPadding: Int = 0,
    val topPadding: Int = 0,
    val bottomPadding: Int = 0,
    val enabled: Boolean = true,
    val customWidth: Int = 100,
    val customHeight: Int = 40,
    val viewSize: String = "wrap",
    val startPaddingModifier: Int = 0,
    val endPaddingModifier: Int = 0,
    val topPaddingModifier: Int = 0,
    val bottomPaddingModifier: Int = 0,
    val isShowStartIcon: Boolean = false,
    val textStyle: TextStyle? = null,
    val action: () -> Unit = {},
    val constraintModifier: Modifier? = null,
    val startIconId: Int = R.drawable.info_icon,
    val onEventKey: String = ""
) {

    // Branches are checked in order and the first match wins. A value of 0 wraps that axis, and -1
    // on one axis fills the width. For example, width 100 and height 40 give a fixed 100x40 dp,
    // while width -1 and height 40 give full width at 40 dp.
    private fun customModifier(modifier: Modifier): Modifier {
        return when {
            customHeight == 0 && customWidth == 0 -> {
                modifier.padding(0.dp).wrapContentSize().padding(0.dp)
            }

            customHeight > 0 && customWidth > 0 -> {
                modifier.size(width = customWidth.dp, height = customHeight.dp)
            }

            customWidth == 0 && customHeight > 0 -> {
                modifier.wrapContentSize().height(customHeight.dp)
            }

            customHeight == 0 && customWidth > 0 -> {
                modifier.width(customWidth.dp).wrapContentHeight()
            }

            // Reached when height is -1 and width is 0 or positive; for example, width 100 with
            // height -1 fills the width and ignores the 100.
            customHeight == -1 && customWidth > -1 -> {
                modifier.fillMaxWidth().wrapContentHeight()
            }

            customHeight > 0 && customWidth == -1 -> {
                modifier.fillMaxWidth().height(customHeight.dp)
            }

            else -> {
                // Covers the remaining combinations, such as both values set to -1 or other
                // negative values.
                modifier.fillMaxWidth()
            }
        }
    }

    // Resolved once at construction. viewSize is compared with the lowercased enum names, so
    // "custom" maps to CUSTOM and the default "wrap" matches no name and falls back to
    // WRAP_CONTENT.
    private val sizeType = CustomSize.fromString(viewSize)

    // MATCH_PARENT ignores the given modifier and fills the whole available space.
    fun setViewSize(modifier: Modifier): Modifier {
        return when (sizeType) {
            CustomSize.MATCH_PARENT -> {
                Modifier.fillMaxSize()
            }

            CustomSize.WRAP_CONTENT -> {
                // WRAP_CONTENT and CUSTOM produce the same result, because both depend only on
                // customWidth and customHeight.
                customModifier(modifier)
            }

            CustomSize.CUSTOM -> {
                customModifier(modifier)
            }

            else -> {
                Modifier
            }
        }
    }
}
