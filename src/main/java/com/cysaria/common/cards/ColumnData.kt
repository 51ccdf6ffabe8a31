/*
 * An immutable value that pairs a column's text with a weight and a Paint text alignment.
 */
package com.cysaria.common.cards

import android.graphics.Paint

data class ColumnData(
    val text: String,
    val weight: Float,
    val textAlignment: Paint.Align
)
