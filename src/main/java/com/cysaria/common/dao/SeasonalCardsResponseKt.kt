/*
 * Returns the text before the first space of a date-time string.
 */
@file:JvmName("SeasonalCardsResponseKt")

package com.cysaria.common.dao

fun SeasonalCard.extractDateFromDateWithTime(dateTime:String): String {
    // With no space, split yields the whole string, so it comes back unchanged.
    return dateTime.split(" ")
        .takeIf { it.isNotEmpty() }
        ?.get(0)
        .orEmpty()
}
