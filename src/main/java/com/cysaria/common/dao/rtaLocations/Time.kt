/*
 * Holds three required strings: a code, a day and a time.
 */
package com.cysaria.common.dao.rtaLocations

data class Time(
    val code: String,
    val day: String,
    val time: String
)
