package com.cysaria.parking.searchParking

/**
 * Set a flag to indicate a multi-story parking camera move.
 *
 * This builder function is used to set a flag indicating that a multi-story
 * parking area is being focused on by setting the `huaweiMapMove` flag to `true`.
 */
internal object MultiStoryCameraMove : (SearchParkingState.Builder) -> Unit {
    /**
     * Sets the same flag as the other camera moves, so the state cannot tell them apart.
     */
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isHuaweiMapMove = true
    }
}
