/*
 * Draws a radio button followed by its label in one row. A tap on either part calls onClick.
 */
package com.cysaria.common.radioButtons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.cysaria.common.ui.theme.RtaOneTheme

/** One radio button with its label; tapping the label selects it too. */
@Composable
fun SingleRadioButton(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onClick: () -> Unit,
    text: String,
    textStyle: TextStyle = RtaOneTheme.typography.subheadRegular,
    radioButtonColor: Color = Color.Black,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
    // clickable is appended to the caller's modifier, so any size or padding the caller passes is
    // part of the tappable area.
    Row(
        modifier = modifier.clickable { onClick() },
        verticalAlignment = verticalAlignment
    ) {
        // The same colour is used for both states, so the selection shows only through the filled
        // dot and not through a colour change.
        RadioButton(
            selected = selected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(selectedColor = radioButtonColor, unselectedColor = radioButtonColor)
        )
        Text(text = text, style = textStyle)
    }
}
