/*
 * Boolean callback that discards its argument and does nothing.
 */
package com.cysaria.vldl.vehiclelicense

internal object IgnoreBoolean : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) = Unit
}
