/*
 * A shared singleton callback that does nothing when invoked.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload

private object ImagePickerEmptyAction : () -> Unit {
    override fun invoke() {}
}
