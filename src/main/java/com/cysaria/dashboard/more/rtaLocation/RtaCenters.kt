/*
 * Holds a center's title and its selection flag, false unless given.
 */
package com.cysaria.dashboard.more.rtaLocation

data class RtaCenters(
    val title: String,
    val isSelected: Boolean = false

)
