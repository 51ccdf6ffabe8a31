/*
 * Draws the frame around a text field that the caller passes in, and is shaped to serve as a text
 * field's decoration lambda. The border color is read from the shared LinktfnState on each
 * composition, and the placeholder depends on mDate. Tapping the icon only calls show() on the
 * given dialog; this class never writes mDate itself.
 */
package com.cysaria.profile.trafficfile

import android.app.DatePickerDialog
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.color_A7A9A9

// Decoration box of the date field: placeholder while empty, calendar icon that opens the picker, then the inner text field.
class DateFieldDecorator(
    private val state: State<LinktfnState>, 
    private val mDate: MutableState<String>, 
    private val datePickerDialog: DatePickerDialog
) {
    /**
     * As an operator invoke, an instance can be called like a composable function, e.g.
     * decorator(innerTextField).
     */
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Outer margins come first so the border is drawn inside them; reading state.value here
        // makes this recompose when the border color changes.
        val modifier = Modifier
            .padding(16.dp, 8.dp, 16.dp, 0.dp)
            .fillMaxWidth()
            .border(1.dp, state.value.issueDateBorder, RoundedCornerShape(6.dp))
        // Builds on the bordered modifier, so the 13dp inner padding lies inside the border and
        // keeps content clear of it.
        val contentModifier = modifier
            .padding(13.dp, 13.dp)
        Box(contentModifier, Alignment.TopStart) {
            // The placeholder shows only while the date string is empty; any character, even a
            // space, hides it.
            if (mDate.value.isEmpty()) {
                Text(
                    text = stringResource(R.string.tfn_date_birth),
                    color = color_A7A9A9,
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }
        
            // Color.Unspecified keeps the drawable's own colors instead of tinting them.
            Icon(
                modifier = Modifier
                    .align(alignment = Alignment.CenterEnd)
                    .noRippleClickable { datePickerDialog.show() },
                painter = painterResource(R.drawable.ic_calendar),
                contentDescription = "Open date picker",
                tint = Color.Unspecified
            )
        
            // Drawn last, so the editable text sits above the placeholder and icon in the Box's
            // stacking order.
            innerTextField()
        }
    }
}
