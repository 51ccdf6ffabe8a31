/*
 * Search entry: a string-resource title, a direction text, and guest visibility defaulting to
 * true.
 */
package com.cysaria.dashboard.search

import androidx.annotation.StringRes

data class ServiceSearch(
    @StringRes val title: Int,
    val direction: String,
    val visibleForGuests: Boolean = true
)
