/*
 * A string callback that ignores its argument and does nothing.
 */
package com.cysaria.parking.common

internal class SmartParkingListViewCardIgnoreString : (String) -> Unit {
    override fun invoke(it: String) {
        // NoOp
    }
}
