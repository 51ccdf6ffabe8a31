/*
 * Renders a card for picking a seasonal parking permit's start date and showing its expiry date,
 * both read from SeasonalPaymentPlanState. Tapping the start field opens a platform
 * DatePickerDialog limited to a 30-day window from now. A pick is formatted as dd.MM.yyyy and sent
 * to the caller through events as a SelectedDateChange ComponentChangedEvent, unless the state was
 * loading. The shown dates change only when the caller passes a new viewState back, so data leaves
 * as events and returns as state. A note under the fields shows a message about the end date.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SeasonalParkingPaymentPlansKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_88B0EE
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_CBCCCD
import com.cysaria.common.ui.theme.color_E7EFFC
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.parking.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Both parameters have defaults, so it can be called with no arguments; events then discards
 * everything and the state is a fresh SeasonalPaymentPlanState.
 */
@Composable
internal fun PermitDate(
    events: (CommonEvent) -> Unit = {},
    viewState: SeasonalPaymentPlanState = SeasonalPaymentPlanState()
) {
    // The context is needed to build the DatePickerDialog, which is a View-system dialog rather
    // than a composable.
    val context = LocalContext.current

    val mYear: Int
    val mMonth: Int
    val mDay: Int
    val mCalendar = Calendar.getInstance()

    // These three values set the dialog's initially highlighted day; Calendar.MONTH is zero-based,
    // which is what DatePickerDialog expects.
    mYear = mCalendar[Calendar.YEAR]
    mMonth = mCalendar[Calendar.MONTH]
    mDay = mCalendar[Calendar.DAY_OF_MONTH]

    // Resets the calendar to now, which becomes the minimum selectable date and the base that the
    // 30-day add shifts forward.
    mCalendar.time = Date()

    // Kept across recompositions by remember; the picker callback writes the formatted pick here.
    var selectedDate by remember { mutableStateOf("") }

    // The dialog is rebuilt on every recomposition. Its callback reads the isLoading value and
    // events handler from the composition that created it, and the press collector below shows
    // the dialog from the latest composition.
    val mDatePickerDialog = DatePickerDialog(
        context, com.cysaria.common.R.style.MyDatePickerStyle, { _: DatePicker, mYear: Int, mMonth: Int, mDayOfMonth: Int ->
            val calendar = Calendar.getInstance()
            // The lambda's parameters shadow the outer mYear, mMonth and mDay, so these are the
            // picked values; set leaves the hour, minute and second of the current time in place.
            calendar.set(mYear, mMonth, mDayOfMonth)
            // Day and month are zero-padded and the month index becomes one-based, so day 5 with
            // month index 2 prints as 05.03 followed by the four-digit year; Locale.ENGLISH fixes
            // the formatting rather than following the device locale.
            val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH)
            selectedDate = simpleDateFormat.format(calendar.time)
            // Reads isLoading as it was when this dialog instance was built; while loading,
            // selectedDate still updates but no event is sent.
            if (!viewState.isLoading) {
                // The payload is the same dd.MM.yyyy string, keyed by the enum constant's name so
                // the receiver can tell which component changed.
                events(
                    CommonEvent.ComponentChangedEvent(
                        SeasonalParkingPaymentPlansKeys.SelectedDateChange.name,
                        simpleDateFormat.format(calendar.time)
                    )
                )
            }
        }, mYear, mMonth, mDay
    )
    // Selectable dates run from today to 30 days ahead.
    mDatePickerDialog.datePicker.minDate = mCalendar.timeInMillis
    // add changes mCalendar in place, so it must come after the minDate assignment; swapping the
    // two would put both bounds 30 days out.
    mCalendar.add(Calendar.DAY_OF_YEAR, 30)
    mDatePickerDialog.datePicker.maxDate = mCalendar.timeInMillis
    // The LaunchedEffect below starts once per remembered interaction source and would otherwise
    // keep the first dialog it captured; this State always yields the dialog from the latest
    // composition, with its current viewState and events.
    val currentDatePickerDialog by rememberUpdatedState(mDatePickerDialog)

    // A white card with a matching white 1 dp border, so the border does not show against the
    // fill.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 20.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = Color.White,
        border = BorderStroke(1.dp, Color.White)
    ) {
        Column (
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {

            // clip comes before background so the grey header fill takes the top-only rounded
            // shape; the bottom corners stay square where the header meets the fields.
            Box(
                contentAlignment = Alignment.CenterStart,
                modifier = Modifier
                    .padding(4.dp, 4.dp, 4.dp, 0.dp)
                    .height(50.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .background(color_F6F6F6),
            ) {
                Text(
                    text = stringResource(id = R.string.parking_permit_start_date),
                    modifier = Modifier.padding(start = 12.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 10.dp),
            ) {
                // Each column takes half of the row's width; the end padding here is the only gap
                // between the start and expiry fields.
                Column(
                    modifier = Modifier
                        .weight(1f / 2f)
                        .height(IntrinsicSize.Min)

                        .padding(end = 8.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.parking_from),
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp)
                    )

                    // Read-only with a no-op onValueChange: the text comes only from
                    // viewState.planStartDate, so a pick appears here once the caller updates that
                    // state. While loading the field is disabled, and the transparent
                    // disabledTextColor hides its value.
                    TextField(
                        value = viewState.planStartDate,
                        onValueChange = {},
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                            .border(
                                width = 1.dp, color = color_A9AAAC, shape = RoundedCornerShape(6.dp)
                            ),
                        enabled = !viewState.isLoading,
                        readOnly = true,
                        placeholder = {
                            Text(
                                text = stringResource(id = R.string.select_start_date),
                                color = color_A9AAAC,
                                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                            )
                        },

                        trailingIcon = {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_calendar),
                                contentDescription = null,
                                tint = Color.Unspecified
                            )
                        },
                        singleLine = true,
                        interactionSource = remember { MutableInteractionSource() }
                            .also { interactionSource ->
                                LaunchedEffect(interactionSource) {
                                    interactionSource.interactions.collect {
                                        // Release is emitted when a press ends on the field; a
                                        // press that is cancelled emits Cancel instead, so no
                                        // dialog opens in that case.
                                        if (it is PressInteraction.Release) {
                                            // Reading through the updated state means the dialog
                                            // shown has the latest date bounds and callback.
                                            currentDatePickerDialog.show()
                                        }
                                    }
                                }
                            },
                        shape = RoundedCornerShape(10),
                        colors = ExposedDropdownMenuDefaults.textFieldColors(
                            disabledTextColor = Color.Transparent,
                            backgroundColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            cursorColor = gray_color_100
                        )
                    )
                }

                Column(
                    modifier = Modifier
                        .weight(1f / 2f)
                        .height(IntrinsicSize.Min)
                ) {
                    Text(
                        text = stringResource(id = R.string.parking_to),
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp)
                    )

                    // Shows viewState.planExpiryDate read-only on a grey fill; unlike the start
                    // field, it has no enabled flag tied to loading and no trailing calendar icon.
                    TextField(
                        value = viewState.planExpiryDate,
                        onValueChange = {},
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                            .border(
                                1.dp, color_CBCCCD, RoundedCornerShape(6.dp)
                            ),

                        readOnly = true,
                        placeholder = {

                            Text(
                                text = stringResource(id = R.string.select_expiry_date),
                                color = color_A9AAAC,
                                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)

                            )
                        },

                        singleLine = true,
                        interactionSource = remember { MutableInteractionSource() }
                            .also { interactionSource ->
                                LaunchedEffect(interactionSource) {
                                    interactionSource.interactions.collect {
                                        if (it is PressInteraction.Release) {
                                        }
                                    }
                                }
                            },
                        shape = RoundedCornerShape(10),
                        colors = ExposedDropdownMenuDefaults.textFieldColors(
                            disabledTextColor = Color.Transparent,
                            backgroundColor = color_F6F6F6,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            cursorColor = gray_color_100
                        )
                    )
                }
            }

            Spacer(modifier = Modifier.height(15.dp))

            // The background and the border share the 6 dp radius, so the blue fill does not
            // extend past the rounded border.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxWidth()
                    .background(color_E7EFFC, shape = RoundedCornerShape(6.dp))
                    .border(1.dp, color = color_88B0EE, RoundedCornerShape(6.dp))
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp)
                ) {
                    // Tint Unspecified keeps the drawable's own colors instead of applying the
                    // default content tint.
                    Icon(
                        modifier = Modifier.wrapContentSize(),
                        painter = painterResource(id = com.cysaria.common.R.drawable.info_colored_icon),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )

                    Text(
                        text = stringResource(id = R.string.parking_seasonal_enddate_info),
                        modifier = Modifier.padding(start = 8.dp),
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            color = pure_black_color,
                            fontSize = 12.sp,
                        ),
                    )
                }
            }

            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}
