package com.cysaria.dashboard.more.rtaLocation

/**
 * The actions a location card can show, each holding its own label text and a click handler to
 * run.
 */
sealed class CardAction {
    data class Direction(val distanceText: String, val onClick: () -> Unit) : CardAction()
    /**
     * Groups several branches; subBranches may be null and distanceText defaults to null when no
     * distance is known.
     */
    data class LocationGroup(
        val locationCount: String,
        val subBranches: List<RtaBranches>?,
        val distanceText: String? = null,
        val onClick: () -> Unit
    ) : CardAction()

    data class Website(val label: String, val onClick: () -> Unit) : CardAction()
    data class Call(val label: String, val onClick: () -> Unit) : CardAction()
}
