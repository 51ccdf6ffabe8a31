package com.cysaria.services.salik.filter

import com.cysaria.services.R

/**
 * Each option pairs a string resource title for display with a fixed code string.
 */
enum class SearchTripsBy(val title: Int, val value: String) {
    All(R.string.st_all, "ALL"),
    Tag(R.string.st_tag, "SPECIFIC_TAG"),
    Plate(R.string.st_plate, "SPECIFIC_PLATE")
}
