/*
 * Zero-argument action with an empty invoke body; calling it has no effect.
 */
package com.cysaria.parking.searchParking

private object PermissionDeniedDoneButtonFirstAction : () -> Unit {
    override fun invoke() {}
}
