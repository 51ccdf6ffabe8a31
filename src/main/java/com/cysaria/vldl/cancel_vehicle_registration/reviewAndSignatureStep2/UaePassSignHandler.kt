/*
 * Called with emirateId and a second string, it has the view model sign using emirateId and, when
 * invoice data comes back, passes a rebuilt screen extra to the next-button callback.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

class UaePassSignHandler(
    private val viewModel: ReviewAndSignatureScreenVM,
    private val extra: CancelVehicleRegistrationScreenExtra,
    private val onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit
) : (String, String) -> Unit {

    override fun invoke(
        emirateId: String,
        ignored: String,
    ) {
        // Service type and journey response carry over unchanged, and the returned data becomes
        // userJourneyInvoice.
        viewModel.sign(emirateId) { data ->
            onClickNextButton(
                CancelVehicleRegistrationScreenExtra(
                    exportWay = extra.loadJourneyResponse?.applicationCriteria?.exportToCountry?.exportWay.toString(),
                    serviceType = extra.serviceType,
                    userJourneyInvoice = data,
                    loadJourneyResponse = extra.loadJourneyResponse
                )
            )
        }
    }
}
