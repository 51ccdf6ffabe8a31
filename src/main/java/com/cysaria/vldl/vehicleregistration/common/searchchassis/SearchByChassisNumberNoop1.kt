package com.cysaria.vldl.vehicleregistration.common.searchchassis

/** No-op default for the search result callback. */
private object SearchByChassisNumberNoop1 : (SearchByChassisNumber) -> Unit {
    /**
     * Discards the search result, so nothing happens after a search.
     */
    override fun invoke(value: SearchByChassisNumber) = Unit
}
