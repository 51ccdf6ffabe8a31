/*
 * A no-argument select-and-pay callback whose invocation has no effect.
 */
package com.cysaria.parking.common

internal class SmartParkingSelectAndPayNoOpAction : () -> Unit {
    override fun invoke() {
        // NoOp
    }
}
