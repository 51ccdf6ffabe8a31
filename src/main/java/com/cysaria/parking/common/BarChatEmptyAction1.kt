/*
 * A no-argument callback that does nothing and returns Unit.
 */
package com.cysaria.parking.common

private object BarChatEmptyAction1 : () -> Unit {
    override fun invoke() = Unit
}
