/*
 * Declares a Compose preview parameter provider whose values sequence is typed to
 * ReportChooseVehicleUiState, for feeding states into previews.
 */
package com.cysaria.vldl.report.vehcileselection.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.cysaria.vldl.report.vehcileselection.ReportChooseVehicleUiState

class VehicleReportDetailsStepScreenPreviewParamProvider : PreviewParameterProvider<ReportChooseVehicleUiState> {
    override val values: Sequence<ReportChooseVehicleUiState>
        get() = TODO("Not yet implemented")
}
