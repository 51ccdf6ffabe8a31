/*
 * No-argument action with an empty body, so invoking it leaves everything unchanged.
 */
package com.cysaria.parking.searchParking

private object PermissionDeniedDoneButtonThirdAction : () -> Unit {
    override fun invoke() {}
}
