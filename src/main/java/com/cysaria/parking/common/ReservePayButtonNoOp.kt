/*
 * A function object that does nothing when invoked, usable wherever a () -> Unit is expected.
 */
package com.cysaria.parking.common

internal object ReservePayButtonNoOp : () -> Unit {
    override fun invoke() {}
}
