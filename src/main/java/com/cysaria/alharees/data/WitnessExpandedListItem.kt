/*
 * Pairs a WitnessModel with its position and a mutable expanded flag that defaults to false.
 */
package com.cysaria.alharees.data

data class WitnessExpandedListItem(
    val data:WitnessModel,
    val index: Int,
    var expanded: Boolean = false
)
