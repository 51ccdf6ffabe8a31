/*
 * No-argument dismiss callback whose body takes no action when called.
 */
package com.cysaria.parking.searchParking

internal object OpenErrorSheetDismiss : () -> Unit {
    override fun invoke() {
    }
}
