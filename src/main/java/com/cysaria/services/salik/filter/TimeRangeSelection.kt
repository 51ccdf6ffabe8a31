/*
 * Pairs each time-range filter choice with a fixed string code in value.
 */
package com.cysaria.services.salik.filter

enum class TimeRangeSelection(val value: String) {
    Days30("LAST_30DAYS"),
    Day7("LAST_7DAYS"),
    Hour24("LAST_24HOURS"),
    CustomRange("SPECIFIC_DAYS"),
    None("")
}
