/*
 * Shows the card for one violation bottom sheet step, chosen by the step kind at the given index,
 * and passes that card its slice of violation data or a derived inspection flag.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.runtime.Composable
import com.cysaria.common.dao.vldl.VehicleDetailsResponse
import com.cysaria.common.dao.vldl.ViolationBottomSheetData
import com.cysaria.common.dao.vldl.driverinfo.BlockerFineResponse

@Composable
fun VehicleViolationStepContent(
    violationData: ViolationBottomSheetData?,
    index: Int,
    vehicleDetailsResponse: VehicleDetailsResponse?,
    onBookAppointmentClicked: () -> Unit
) {
    // A null violationData or step collection gives null, which reaches the empty else branch and
    // shows nothing.
    when (violationData?.licenseViolationSteps?.get(index)) {
        LicenseViolationSteps.Violations -> {
            // Null blockers become an empty list, so the card gets no null.
            FinesBlockerCard(violationData.blockers?.toMutableList() ?: ArrayList<BlockerFineResponse>())
        }

        LicenseViolationSteps.VehicleInsurance -> {
            InsuranceCard(violationData.vehicleInsurance)
        }

        // The flag is true only when the vehicle lacks an inspection and one is required; a null
        // response gives false.
        LicenseViolationSteps.VehicleInspection -> {
            InspectionCard(
                (vehicleDetailsResponse?.hasInspection == false && (vehicleDetailsResponse?.inspectionRequired == true)),
                { onBookAppointmentClicked() }
            )
        }
        // Fines use the same card as blockers, fed the fines list.
        LicenseViolationSteps.Fines->{
            FinesBlockerCard(violationData.fines?.toMutableList() ?: ArrayList<BlockerFineResponse>())
        }

        else -> {}
    }
}
