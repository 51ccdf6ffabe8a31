/*
 * Wraps a platform CalendarView in Compose and reports each day the user picks as a Date through
 * onDateSelected.
 */
package com.cysaria.common.bottomsheet

import android.widget.CalendarView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import java.util.Calendar
import java.util.Date

@Composable
fun DatePickerBottomSheet(
    onDateSelected: (Date) -> Unit
) {
    val calendar = Calendar.getInstance()
    val context = LocalContext.current
    AndroidView(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        factory = {
            CalendarView(context)
                .apply {
                    // CalendarView supplies a zero-based month, as Calendar.set expects; only the
                    // date fields change, so the emitted Date keeps the time of day at which the
                    // Calendar was created.
                    setOnDateChangeListener { _, year, month, day ->
                        calendar.set(year, month, day)
                        onDateSelected.invoke(calendar.time)
                    }
                }
        },
    )
}
