/*
 * A no-argument callback whose invocation has no effect at all.
 */
package com.cysaria.parking.common

internal class SmartParkingListViewCardNoOpAction : () -> Unit {
    override fun invoke() {
        // No operation implementation
    }
}
