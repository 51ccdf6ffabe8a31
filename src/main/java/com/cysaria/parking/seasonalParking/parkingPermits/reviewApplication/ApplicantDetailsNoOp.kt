/*
 * A () -> Unit callback that does nothing when it is invoked.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.reviewApplication

private object ApplicantDetailsNoOp : () -> Unit {
    override fun invoke() = Unit
}
