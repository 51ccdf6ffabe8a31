/*
 * Opens the center details and selects the listed center whose localized name matches the marker's
 * name, case included.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal class OnClickMarkerUpdate(
    private val centerName: String
) : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.showDetailsCenter = true
        // There is no break, so among duplicate names the last match wins, and no match keeps the
        // old selection.
        for (center in builder.listInsepctionCenters) {
            if (center.centerNameLocalized.equals(centerName, ignoreCase = false)) {
                builder.selectedCenter = center
            }
        }
    }
}
