/*
 * Bundles a column's text, weight, Paint alignment and optional text size.
 */
package com.cysaria.common.cards.driverLicense

import android.graphics.Paint

data class ColumnData(
    val text: String,
    val weight: Float,
    val textAlignment: Paint.Align,
    val textSize: Float? = null,
)
