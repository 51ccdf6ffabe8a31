/*
 * No-argument confirm callback whose body takes no action when called.
 */
package com.cysaria.parking.searchParking

internal object OpenErrorSheetConfirm : () -> Unit {
    override fun invoke() {
    }
}
