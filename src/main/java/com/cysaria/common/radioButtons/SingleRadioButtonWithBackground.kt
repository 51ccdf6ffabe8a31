/*
 * Draws one option as a white rounded card at least 50dp tall, with a radio button and a label.
 * Both the card and the radio button call onSelected. isSelected only changes the border colour
 * and the dot, so the caller decides which card is on.
 */
package com.cysaria.common.radioButtons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.gray_color_50
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color

/**
 * One option of a list on a white card with its label: the card's border turns blue when it is the selected one.
 * The whole card and the radio button both select it; by default a tap does nothing.
 */
@Composable
fun SingleRadioButtonWithBackground(
    isSelected: Boolean = false,
    title: String = "",
    onSelected: () -> Unit = SingleRadioButtonWithBackgroundAction,
    selectedColor: Color = pure_blue_color,
    unselectedColor: Color = color_gray,
) {
    // The semantics and the tap handler come first in the chain, but they still cover the
    // full-width card that the later size modifiers produce. The background is painted before the
    // border, so the border draws on top of the white fill along the same 6dp corners.
    Row(
        modifier = Modifier
            .semantics(properties = SingleRadioButtonWithBackgroundSemantics)
            .noRippleClickable { onSelected() }
            .fillMaxWidth()
            .heightIn(min = 50.dp)
            .background(color = pure_white_color, shape = RoundedCornerShape(6.dp))
            .border(
                width = 1.dp,
                color = if (isSelected) selectedColor else gray_color_50,
                shape = RoundedCornerShape(6.dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // selectedColor is used for both the dot and the card border. unselectedColor affects only
        // the ring; an unselected border always uses gray_color_50.
        RadioButton(
            selected = isSelected,
            onClick = onSelected,
            colors = RadioButtonDefaults.colors(selectedColor = selectedColor, unselectedColor = unselectedColor),
            modifier = Modifier.padding(start = 8.dp)
        )
        // There is no start padding because the radio button's 8dp start padding already separates
        // it from the card edge. With 12dp above and below, a one-line label fits within the 50dp
        // minimum height.
        Text(
            text = title,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
            color = RtaOneTheme.colors.pureBlackColor,
            modifier = Modifier.padding(end = 12.dp, top = 12.dp, bottom = 12.dp)
        )
    }
}
