/*
 * Called with an access token, it asks the view model to sign possession and, when the view model
 * returns invoice data, passes a rebuilt screen extra to the next-button callback.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

class UaePassPossessionHandler(
    private val viewModel: ReviewAndSignatureScreenVM,
    private val extra: CancelVehicleRegistrationScreenExtra,
    private val onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit
) : (String) -> Unit {

    override fun invoke(
        accessToken: String,
    ) {
        // A null anywhere in the exportWay chain becomes the text "null" through toString.
        viewModel.signPossession(accessToken) { data ->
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
