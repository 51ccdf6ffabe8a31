/*
 * Draws the decoration around the issue-date text field: a bordered box whose colour follows the
 * view state, a grey hint while no date is set, and a calendar icon that opens the supplied date
 * picker. Both viewState and mDate are read during composition, so a change to either redraws the
 * decoration.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.Color_A7A9A9
import com.cysaria.vldl.electric_scooter_license.view_states.EmiratesIDVerificationViewState

/**
 * The dialog is only shown from here and mDate is only read, never written, so the chosen date has
 * to reach mDate through the dialog's own setup.
 */
private class DateFieldDecorator(
    private val viewState: State<EmiratesIDVerificationViewState>,
    private val mDate: MutableState<String>,
    private val mDatePickerDialog: DatePickerDialog,
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        // The padding before border works as an outer margin (16 start and end, 8 top, nothing at
        // the bottom), and the padding after border insets the content by 13 on every side inside
        // the border.
        Box(
            modifier =
                Modifier
                    .padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp,
                    )
                    .fillMaxWidth()
                    .border(
                        1.dp,
                        viewState.value.issueDateBorder,
                        RoundedCornerShape(6.dp),
                    )
                    .padding(
                        horizontal = 13.dp,
                        vertical = 13.dp,
                    ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The hint shows only while the date string has no characters; any text, even spaces,
            // hides it.
            if (mDate.value.isEmpty()) {
                Text(
                    text = stringResource(R.string.common_issue_date),
                    style = RtaOneTheme.typography.bodyRegular.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                    color = Color_A7A9A9,
                    fontSize = 13.sp,
                )
            }
            // Tapping the icon opens the dialog without ripple feedback, and Color.Unspecified
            // keeps the drawable's own colours instead of tinting it.
            Icon(
                painter = painterResource(id = R.drawable.ic_calendar),
                contentDescription = stringResource(R.string.common_issue_date),
                modifier =
                    Modifier
                        .align(Alignment.CenterEnd)
                        .noRippleClickable(
                            onClick = ShowDatePickerFromIconAction(mDatePickerDialog),
                        ),
                tint = Color.Unspecified,
            )

            // Box stacks its children in order, so the text field, placed last, is drawn above the
            // hint and the icon.
            innerTextField()
        }
    }
}
