/*
 * Pairs a service model with its index and its mutable expanded and visible state.
 */
package com.cysaria.services.data

data class ExpandedListItem(
    val data: AllServiceModel,
    val index: Int,
    var expanded: Boolean = false,
    var isVisible: Boolean = true
)
