/*
 * Builder step that shortens a full English day name to three letters and marks the bar chart
 * pager as scrolled.
 */
package com.cysaria.parking.searchParking

class BottomSheetDayNameBuilder(private val value: String) :
    (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        // Matching is exact and case-sensitive, so "sunday" or any unlisted text yields an empty
        // string.
        builder.abbreviatedDayName = when (value) {
            "Sunday" -> "Sun"
            "Monday" -> "Mon"
            "Tuesday" -> "Tue"
            "Wednesday" -> "Wed"
            "Thursday" -> "Thu"
            "Friday" -> "Fri"
            "Saturday" -> "Sat"
            else -> ""
        }
        builder.isBarChartPagerScroll = true
    }
}
