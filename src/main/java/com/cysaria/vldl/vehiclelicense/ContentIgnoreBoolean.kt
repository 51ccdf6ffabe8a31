/*
 * Boolean callback that does nothing, for slots where the change needs no handling.
 */
package com.cysaria.vldl.vehiclelicense

internal object ContentIgnoreBoolean : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) = Unit
}
