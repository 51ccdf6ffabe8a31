package com.cysaria.vldl.plates.components

/**
 * Preview-only no-op for [AuctionCard] register callback.
 */
private object AuctionCardPreviewNoOp : () -> Unit {
    /**
     * Taps in previews do nothing, so previews need no real register handler.
     */
    override fun invoke() = Unit
}
