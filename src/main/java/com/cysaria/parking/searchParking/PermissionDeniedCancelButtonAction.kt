/*
 * No-argument action whose invoke body is empty, so calling it changes no state.
 */
package com.cysaria.parking.searchParking

private object PermissionDeniedCancelButtonAction : () -> Unit {
    override fun invoke() {}
}
