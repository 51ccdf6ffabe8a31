/*
 * Singleton zero-argument callback that does nothing when invoked and returns Unit.
 */
package com.cysaria.services.salik.activeTag.profileDetails

internal object ScreenContentSecondNoOp : () -> Unit {
    override fun invoke() = Unit
}
