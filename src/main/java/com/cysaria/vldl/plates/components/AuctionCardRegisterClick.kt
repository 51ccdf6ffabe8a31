package com.cysaria.vldl.plates.components

/**
 * Forwards the register tap on [AuctionCard].
 */
private class AuctionCardRegisterClick(
    private val onRegisterClick: () -> Unit,
) : () -> Unit {
    /**
     * Each tap calls the wrapped callback once, with no guard against repeated taps.
     */
    override fun invoke() {
        onRegisterClick()
    }
}
