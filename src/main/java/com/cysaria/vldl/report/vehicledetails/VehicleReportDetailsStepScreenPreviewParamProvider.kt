/*
 * Feeds three fixed VehicleReportDetailsUiState values to Compose previews, so one preview
 * function renders a loaded form, a loading form and an error form in turn. The sequence is built
 * once when the provider is created.
 */
package com.cysaria.vldl.report.vehicledetails

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.utils.language.Languages
import com.cysaria.vldl.dao.vehicle.FullVehicleDetailsResponse
import com.cysaria.vldl.dao.vehicle.VehicleBasicInfoResponse
import com.cysaria.vldl.dao.vehicle.VehicleColorResponse
import com.cysaria.vldl.dao.vehicle.VehicleDetailsChecklistItemResponse
import com.cysaria.vldl.dao.vehicle.VehicleManufacturerResponse
import com.cysaria.vldl.dao.vehicle.VehicleModelResponse
import com.cysaria.vldl.dao.vehicle.VehicleOriginResponse

internal class VehicleReportDetailsStepScreenPreviewParamProvider : PreviewParameterProvider<VehicleReportDetailsUiState> {
    /**
     * First state: vehicle info plus two checklist items, one included and one not, with no
     * language chosen. Second state: English selected and still loading, passed by position in
     * constructor order (data, language, isLoading, error sheet flag, error). Third state: Arabic
     * selected, no data, and an error entity carrying a message while the sheet flag stays false.
     */
    override val values: Sequence<VehicleReportDetailsUiState> = sequenceOf(
            VehicleReportDetailsUiState(
                data = FullVehicleDetailsResponse(

                    vehicleInfo = VehicleBasicInfoResponse(
                        chassisNumber = "JN1BF5MD5FT312729",
                        manufacturer = VehicleManufacturerResponse(
                            name = "NISSAN",
                            origin = VehicleOriginResponse(name = "Japan"),
                            model = VehicleModelResponse(name = "Leaf", year = 2015)
                        ),
                        colors = listOf(VehicleColorResponse(name = "White"))
                    ),
                    checklistItems = listOf(
                        VehicleDetailsChecklistItemResponse(
                            code = "Code",
                            included = true,
                            description = "Registration Information"
                        ),
                        VehicleDetailsChecklistItemResponse(
                            code = "Code",
                            included = false,
                            description = "Odometer History"
                        )
                    ),
                ),
                selectedReportLanguage = null,
                isLoading = false,
                isShowErrorBottomSheet = false,
                errorEntity = null
            ),
            VehicleReportDetailsUiState(
                null,
                Languages.ENGLISH,
                true,
                false,
                null,
            ),
            VehicleReportDetailsUiState(
                data = null,
                selectedReportLanguage = Languages.ARABIC,
                isLoading = false,
                isShowErrorBottomSheet = false,
                errorEntity = ErrorEntity(false, errorMessage = "Data not found")
            ),
        )
}
