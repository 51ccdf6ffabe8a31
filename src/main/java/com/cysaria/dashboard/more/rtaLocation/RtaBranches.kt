/*
 * Holds a branch's title, description and its time strings, empty unless given.
 */
package com.cysaria.dashboard.more.rtaLocation

data class RtaBranches(
    val title: String,
    val description: String,
    val timeList: List<String> = listOf()
)
