/*
 * Builds the Compose UI for a date-range picking panel and for countdown timers.
 * DateRangePickerSample stacks a handle bar, a heading, a Material3 DateRangePicker and a
 * Cancel/Apply row. All of these are driven by a DateRangePickerState that the caller owns, so the
 * headline and the Apply button's enabled flag change as the user picks dates. checkInTimeSpr and
 * checkInTimeSprLongFormat take a seconds count from a utility call, decrement it once per second
 * in a coroutine, and show HH:MM:SS or "Expired". autoRenewSprTimer uses an Android CountDownTimer
 * instead and shows MM:SS. The caller keeps the state and reacts to the callbacks; the only code
 * here that reads the chosen dates is the headline.
 */
package com.cysaria.common.bottomsheet

import android.os.CountDownTimer
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_7477BC
import com.cysaria.common.ui.theme.color_8B8DC7
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.calculateAutoRenewSprTicket
import com.cysaria.common.utils.calculateSprCheckInTime
import com.cysaria.common.utils.calculateSprCheckInTimeLongFormat
import kotlinx.coroutines.delay

/**
 * Fixed-height (630dp) white panel. Because the caller owns state, it can read
 * selectedStartDateMillis and selectedEndDateMillis inside onClick. onClick and onDismiss are
 * passed straight through to the button row.
 */
@ExperimentalMaterial3Api
@Composable
fun DateRangePickerSample(state: DateRangePickerState,
                          onClick: () -> Unit,
                          onDismiss: () -> Unit,
                          buttonTitle: String,
                          ) {
    Box(
        modifier =
        Modifier
            .fillMaxWidth()
            .height(630.dp)
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The centered 32dp by 3dp Divider draws a short bar above the heading.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                Divider(
                    color = RtaOneTheme.colors.grayColor70,
                    modifier = Modifier
                        .height(3.dp)
                        .width(32.dp),
                )
            }

            Spacer(modifier = Modifier.height(10.dp))

            // The 50dp grey strip has only its top corners rounded, so it reads as a header over
            // the content below.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 4.dp)
                    .height(50.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .background(color_F6F6F6),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(
                    text = stringResource(id = R.string.date_selection_heading),
                    modifier = Modifier.padding(start = 12.dp),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
                )
            }
            // height(340.dp) is applied before the 16dp padding, so the visible card and the
            // picker inside it get about 308dp of height, not 340dp.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(340.dp)
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                shape = RoundedCornerShape(6.dp),
                backgroundColor = Color.White,
                border = null,
                elevation = 2.dp,
            ) {
                // The title and headline slots are filled by the local composables below. headline
                // receives the same state, so it recomposes on every selection. showModeToggle
                // lets the user switch between calendar and text-input entry.
                DateRangePicker(
                    state = state,
                    modifier = Modifier.fillMaxSize(),
                    title = { dateRangeTitle() },
                    headline = { dateRangeHeadline(state = state) },
                    showModeToggle = true,
                    colors = DatePickerDefaults.colors(
                        containerColor = Color.Blue,
                        titleContentColor = Color.Black,
                        headlineContentColor = Color.Black,
                        weekdayContentColor = pure_black_color,
                        subheadContentColor = Color.Black,
                        yearContentColor = Color.Green,
                        currentYearContentColor = Color.Red,
                        selectedYearContainerColor = Color.Red,
                        disabledDayContentColor = Color.Gray,
                        selectedDayContainerColor = color_7477BC,
                        todayDateBorderColor = color_171C8F,
                        dayInSelectionRangeContentColor = Color.Black,
                        dayInSelectionRangeContainerColor = color_E8E8F4
                    )
                )
            }

            // The last argument is the positional isEnable. It is true only when both bounds are
            // non-null. For example, after one tap only the start is set and the end is null, so
            // Apply stays disabled until a second day is chosen.
            ApplyResetViews(
                onApplyClick = onClick,
                onCancel = onDismiss,
                buttonTitle = buttonTitle,
                state.selectedStartDateMillis != null && state.selectedEndDateMillis != null
            )
        }
    }
}

/**
 * Two buttons of weight 1f share the row width left after the 6dp spacer. Cancel is always
 * enabled. Apply follows isEnable and switches to the disabled grey colours when it is false.
 */
@Composable
private fun ApplyResetViews(
    onApplyClick: () -> Unit,
    onCancel: () -> Unit,
    buttonTitle: String,
    isEnable: Boolean
){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, end = 16.dp, top = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Uses Material 2 ButtonDefaults.buttonColors, so the colour names are backgroundColor and
        // disabled*, not the Material3 container names.
        TextButton(
            onClick = {
                onCancel()
            },
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 42.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            border = BorderStroke(1.dp, color_8B8DC7),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = pure_white_color,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            ),
        ) {
            cancelButtonLabel()
        }

        Spacer(modifier = Modifier.width(6.dp))
        // A disabled button delivers no clicks, so onApplyClick runs only once a full range
        // exists.
        TextButton(
            onClick = {
                onApplyClick()
            },
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 42.dp),
            enabled = isEnable,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = color_171C8F,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            ),
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // Font padding is turned off so the 12sp label centres tightly within the 42dp
                // minimum height.
                Text(
                    text = buttonTitle,
                    style =
                    RtaOneTheme.typography.bodyRegular.copy(
                        color = pure_white_color,
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false,
                        ),
                    ),
                )
            }
        }
    }
}

/**
 * Counts down from the seconds computed from timeString. Both remember and LaunchedEffect(Unit)
 * have no keys, so a different timeString passed on recomposition does not restart the count. The
 * value is read only when this enters composition.
 */
@Composable
fun checkInTimeSpr(timeString: String = "2024-04-20T21:38:40.000+00:00",
                   textStyle: TextStyle  = RtaOneTheme.typography.semiBoldHeading.copy(
                       color = color_E71425, fontSize = 10.sp,
                       platformStyle = PlatformTextStyle(includeFontPadding = false)),
                   onFinished:() -> Unit = {}){
    // The formatting below treats the result of calculateSprCheckInTime as a number of seconds.
    var remainingTime by remember { mutableStateOf(calculateSprCheckInTime(timeString)) }
    LaunchedEffect(Unit) {
        // If the starting value is zero or less, the loop never runs and the expired branch shows
        // at once. The coroutine is cancelled when this composable leaves composition.
        while (remainingTime > 0) {
            delay(1000)
            remainingTime--
        }
    }
    Row(
        modifier = Modifier.wrapContentWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        if (remainingTime > 0){
            // Worked example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as
            // "01:02:05". Hours are not capped, so 360000 seconds shows as "100:00:00".
            val hours = remainingTime / 3600
            val minutes = (remainingTime % 3600) / 60
            val seconds = remainingTime % 60

            Text(
                text =  String.format("%02d:%02d:%02d", hours, minutes, seconds),
                modifier = Modifier.padding(start = 2.dp),
                style = textStyle
            )
        }else{
            Text(
                text =  "Expired",
                modifier = Modifier.padding(start = 2.dp),
                style = textStyle
            )
            // This call is made during composition whenever the expired branch is composed. That
            // includes the pass right after the count reaches zero and any later recomposition of
            // this branch.
            onFinished()
        }
    }

}

/**
 * Same countdown and formatting as checkInTimeSpr. The starting seconds come from a Long passed to
 * calculateSprCheckInTimeLongFormat instead of a string, with the same one-time read on entry.
 */
@Composable
fun checkInTimeSprLongFormat(timeString: Long = 1713658664587L,
                   textStyle: TextStyle  = RtaOneTheme.typography.semiBoldHeading.copy(
                       color = color_E71425, fontSize = 10.sp,
                       platformStyle = PlatformTextStyle(includeFontPadding = false)),
                   onFinished:() -> Unit = {}){
    var remainingTime by remember { mutableStateOf(calculateSprCheckInTimeLongFormat(timeString)) }
    LaunchedEffect(Unit) {
        while (remainingTime > 0) {
            delay(1000)
            remainingTime--
        }
    }
    Row(
        modifier = Modifier.wrapContentWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        if (remainingTime > 0){
            val hours = remainingTime / 3600
            val minutes = (remainingTime % 3600) / 60
            val seconds = remainingTime % 60

            Text(
                text =  String.format("%02d:%02d:%02d", hours, minutes, seconds),
                modifier = Modifier.padding(start = 2.dp),
                style = textStyle
            )
        }else{
            Text(
                text =  "Expired",
                modifier = Modifier.padding(start = 2.dp),
                style = textStyle
            )
            onFinished()
        }
    }
}

/**
 * Counts down a period derived from checkInTime with a CountDownTimer and shows minutes and
 * seconds.
 */
@Composable
fun autoRenewSprTimer(checkInTime: String = "", textStyle: TextStyle  = RtaOneTheme.typography.semiBoldHeading.copy(
    color = color_E71425, fontSize = 10.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false))){
    val ticket = calculateAutoRenewSprTicket(checkInTime)
    // ticket is treated as minutes. For example, ticket 5 gives 300000 ms, so remainingTime starts
    // at 300 and shows "05:00".
    val millis = ticket * 60 * 1000L
    var remainingTime by remember { mutableStateOf(millis / 1000) }

    // The timer is built and started once per composition entry, with the millis of that first
    // pass. It is cancelled when this leaves composition.
    val timer = remember {
        // The timer fires onTick every 1000 ms and runs for millis in total.
        object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 299400 ms left shows as 299 seconds.
                remainingTime = millisUntilFinished / 1000
            }

            override fun onFinish() {
                // Setting zero switches the Row below to its else branch.
                remainingTime = 0
            }
        }.apply {
            start()
        }
    }
    // timer is remembered, so this effect registers once. cancel runs only when the composable is
    // disposed, which stops ticks into state that is no longer shown.
    DisposableEffect(timer) {
        onDispose { timer.cancel() }
    }

    Row(
        modifier = Modifier.wrapContentWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The else branch composes a nested autoRenewSprTimer. It recomputes ticket from
        // checkInTime and remembers its own separate timer. The outer remainingTime stays at 0, so
        // the nested one stays composed.
        if (remainingTime > 0) {
            // Minutes are not wrapped into hours. For example, 3725 seconds shows as "62:05".
            val minutes = remainingTime / 60
            val seconds = remainingTime % 60

            Text(
                text = String.format("%02d:%02d", minutes, seconds),
                modifier = Modifier.padding(start = 2.dp),
                style = textStyle
            )
        }else{
            // Starts a fresh countdown with the default style once this one runs out
            autoRenewSprTimer(checkInTime)
        }
    }
}

/**
 * Fixed title for the picker's title slot, taken from a string resource.
 */
@Composable
private fun dateRangeTitle() {
    Text(
        text = stringResource(id = R.string.dta_select_date),
        modifier = Modifier.padding(start = 24.dp, end = 12.dp, top = 16.dp),
        style = RtaOneTheme.typography.subheadBold,
    )
}

/** The chosen range as "start – end"; a bound not chosen yet shows its placeholder. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun dateRangeHeadline(state: DateRangePickerState) {
    // UTC is used because DateRangePicker reports selected days as UTC-midnight milliseconds.
    // Formatting in the device zone could show the previous day west of UTC. Locale.ENGLISH keeps
    // the month abbreviations the same on every device.
    val format = java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.ENGLISH).apply {
        timeZone = java.util.TimeZone.getTimeZone("UTC")
    }
    // A null bound (not picked yet) falls back to its placeholder string, so the headline always
    // shows two parts.
    val start = state.selectedStartDateMillis?.let { format.format(java.util.Date(it)) }
        ?: stringResource(id = R.string.start_date_title)
    val end = state.selectedEndDateMillis?.let { format.format(java.util.Date(it)) }
        ?: stringResource(id = R.string.end_date_title)
    Text(
        text = "$start – $end",
        modifier = Modifier.padding(start = 24.dp, end = 12.dp, bottom = 12.dp),
        style = RtaOneTheme.typography.headline,
    )
}

/**
 * Cancel label text. Its style matches the Apply label except for the dark blue text colour, which
 * suits the white button.
 */
@Composable
private fun cancelButtonLabel() {
    Text(
        text = stringResource(id = R.string.common_cancel),
        style = RtaOneTheme.typography.bodyRegular.copy(
            color = color_171C8F,
            fontSize = 12.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
    )
}
