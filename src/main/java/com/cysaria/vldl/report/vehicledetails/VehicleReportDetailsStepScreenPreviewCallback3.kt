/*
 * Private singleton () -> Unit whose invoke does nothing when called.
 */
package com.cysaria.vldl.report.vehicledetails

private object VehicleReportDetailsStepScreenPreviewCallback3: () -> Unit {
    override fun invoke() {
    }
}
