/*
 * Pairs a string resource id for the label with its text value.
 */
package com.cysaria.parking.data

import androidx.annotation.StringRes

data class KeyValueItem(
    @StringRes val title: Int,
    val value: String
)
