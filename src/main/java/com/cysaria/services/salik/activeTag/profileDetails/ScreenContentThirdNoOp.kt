/*
 * Singleton zero-argument callback with no effect, returning Unit on each call.
 */
package com.cysaria.services.salik.activeTag.profileDetails

internal object ScreenContentThirdNoOp : () -> Unit {
    override fun invoke() = Unit
}
