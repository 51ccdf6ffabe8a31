/*
 * Supplies a callback that does nothing with a VehicleReportPaymentResultScreenExtra, so previews
 * can fill that parameter with no side effects.
 */
package com.cysaria.vldl.managevehicle.v2

import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentResultScreenExtra

internal class MainReportVehicleScreenPreviewAction3 : (VehicleReportPaymentResultScreenExtra) -> Unit {
    override fun invoke(extra: VehicleReportPaymentResultScreenExtra) {
        // No-op callback for the preview
    }
}
