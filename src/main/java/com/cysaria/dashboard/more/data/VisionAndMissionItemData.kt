package com.cysaria.dashboard.more.data

/**
 * Data class representing an item in the vision and mission list.
 *
 * @param title Title of the vision or mission item.
 * @param description Description of the vision or mission item.
 */
data class VisionAndMissionItemData(
    var title: Int,
    var description: Int,
)
