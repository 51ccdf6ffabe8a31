/*
 * Builder step mapping a day index string, 0 for Sunday to 6 for Saturday, to a short day name,
 * flagging pager scroll.
 */
package com.cysaria.parking.searchParking

class DayNameFromIndexBuilder(private val value: String) :
    (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        // Non-numeric text makes toInt throw; numbers outside 0..6, such as 7, yield an empty
        // name.
        builder.abbreviatedDayName = when (value.toInt()) {
            0 -> "Sun"
            1 -> "Mon"
            2 -> "Tue"
            3 -> "Wed"
            4 -> "Thu"
            5 -> "Fri"
            6 -> "Sat"
            else -> ""
        }
        builder.isBarChartPagerScroll = true
    }
}
