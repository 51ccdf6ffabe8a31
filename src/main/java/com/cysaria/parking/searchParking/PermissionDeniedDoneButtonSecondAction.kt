/*
 * Zero-argument action whose invoke runs no statements and returns Unit.
 */
package com.cysaria.parking.searchParking

private object PermissionDeniedDoneButtonSecondAction : () -> Unit {
    override fun invoke() {}
}
