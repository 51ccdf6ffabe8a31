/*
 * A singleton callback whose invocation has no effect and returns Unit.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload

private object PodEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
