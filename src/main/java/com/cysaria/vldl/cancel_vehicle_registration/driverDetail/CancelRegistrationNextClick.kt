/*
 * Turns a license-detail response into the next screen's extra. It takes shipping, destination and
 * journey from the incoming extra, and driver type, emirate and phone from the view state. The
 * response itself becomes the license data, and the result goes to onClickNextButton.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetLicenseDetailCancelRegistrationResponse
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import kotlin.jvm.internal.Lambda

private class CancelRegistrationNextClick(
    private val viewState: DriverDetailForVehicleState,
    private val extra: CancelVehicleRegistrationScreenExtra,
    private val onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
) : Lambda<Unit>(1), (GetLicenseDetailCancelRegistrationResponse) -> Unit {
    override fun invoke(it: GetLicenseDetailCancelRegistrationResponse) {
        // Builds a fresh extra; only the journey, shipping and driver fields are carried over.
        val newExtra = CancelVehicleRegistrationScreenExtra(
            selectedShippingMethodId = extra.selectedShippingMethodId,
            selectedDestination = extra.selectedDestination,
            loadJourneyResponse = extra.loadJourneyResponse,
            selectedDriverType = viewState.selectedDriverType?.id.toString(),
            selectedDriverLicenseData = it,
            selectedEmirate = viewState.selectedEmirate,
            mobileNo = if (viewState.selectedDriverType?.id == "MY_SELF") {
                ""
            } else viewState.phoneCode + viewState.phoneNumber,
        )
        onClickNextButton(newExtra)
    }
}
