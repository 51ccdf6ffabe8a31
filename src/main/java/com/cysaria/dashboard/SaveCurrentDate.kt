/*
 * Measures how far the device clock runs ahead of a given ISO date-time. It keeps the result as an
 * ISO-8601 duration string in the dashboard state and saves it through the view model's data
 * store.
 */
package com.cysaria.dashboard

import android.util.Log
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

internal suspend fun saveCurrentDate(currentDateFromList: String, viewModel: DashboardViewModel) {
    val currentLocalDateTime = ZonedDateTime.now(ZoneId.systemDefault())

    // Both times are compared in the Dubai time zone
    val dateTimeFromList = ZonedDateTime.parse(currentDateFromList, DateTimeFormatter.ISO_DATE_TIME)
        .withZoneSameInstant(ZoneId.of("Asia/Dubai"))
    val localDateTime = ZonedDateTime.parse(
        currentLocalDateTime.toString(),
        DateTimeFormatter.ISO_DATE_TIME
    ).withZoneSameInstant(ZoneId.of("Asia/Dubai"))

    // The duration is positive when the device time is later. For example, a list time of 10:00
    // and a device time of 10:05 give PT5M, and a device time of 9:58 gives PT-2M.
    val differenceTime = Duration.between(dateTimeFromList, localDateTime)
    Log.d("TIME:differencesaved", differenceTime.toString())

    viewModel._uiState.value = viewModel.uiState.value.build {
        this.differenceTime = differenceTime.toString()
    }
    viewModel.rtaDataStore.setCurrentDate(differenceTime.toString())
}
