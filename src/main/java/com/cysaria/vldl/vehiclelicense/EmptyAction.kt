/*
 * No-op action for click slots that must be given a handler.
 */
package com.cysaria.vldl.vehiclelicense

internal object EmptyAction : Function0<Unit> {
    override fun invoke() = Unit
}
