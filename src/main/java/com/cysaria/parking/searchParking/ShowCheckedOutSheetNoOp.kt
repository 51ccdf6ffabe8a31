/*
 * A no-argument callback whose invoke does nothing when called.
 */
package com.cysaria.parking.searchParking

private object ShowCheckedOutSheetNoOp : () -> Unit {
    override fun invoke() {}
}
