/*
 * Holds four side margins as integers, each defaulting to zero.
 */
package com.cysaria.common.components.data

data class Margin(
    val start: Int = 0,
    val end: Int = 0,
    val top: Int = 0,
    val bottom: Int = 0,
)
