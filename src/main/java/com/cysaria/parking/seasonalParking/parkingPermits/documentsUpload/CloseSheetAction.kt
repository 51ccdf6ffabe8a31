/*
 * Wraps a sheet-closing callback as a zero-argument action that forwards each call to it.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload

internal class CloseSheetAction(
    private val closeSheet: () -> Unit
) : () -> Unit {
    override fun invoke() = closeSheet.invoke()
}
