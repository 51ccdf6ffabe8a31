package com.cysaria.vldl.managevehicle.v2

/**
 * Stands in for a no-argument screen callback so previews can render without a view model.
 */
internal class MainReportVehicleScreenPreviewAction4 : () -> Unit {
    override fun invoke() {
        // No-op callback for the preview
    }
}
