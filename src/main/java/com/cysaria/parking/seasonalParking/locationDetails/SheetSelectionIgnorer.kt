/*
 * Sheet handler that ignores every requested sheet and opens nothing.
 */
package com.cysaria.parking.seasonalParking.locationDetails

internal object SheetSelectionIgnorer :
    (ApplicantLocationDetailSheets) -> Unit {
    override fun invoke(sheet: ApplicantLocationDetailSheets) {}
}
