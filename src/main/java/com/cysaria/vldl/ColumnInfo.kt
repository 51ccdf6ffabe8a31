/*
 * Holds a column's label together with its horizontal position and width.
 */
package com.cysaria.vldl

data class ColumnInfo(val name: String, val x: Float, val width: Float)
