/*
 * Callback object that takes a Boolean and discards it, returning Unit.
 */
package com.cysaria.common.courier

internal object BooleanCallback: Function1<Boolean, Unit> {
    override fun invoke(value: Boolean): Unit = Unit
}
