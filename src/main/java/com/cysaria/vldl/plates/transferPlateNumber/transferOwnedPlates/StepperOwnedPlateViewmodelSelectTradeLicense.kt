/*
 * Wraps one trade license response. When applied, it copies that response into the state as the
 * selected trade license, replacing any earlier choice.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import com.cysaria.vldl.plates.models.transferPlate.response.TradeLicenseResponse

internal class StepperOwnedPlateViewmodelSelectTradeLicense(private val tradeLicenseResponse: TradeLicenseResponse) :
    Function1<StepperOwnedPlateStates, StepperOwnedPlateStates> {
    override fun invoke(it: StepperOwnedPlateStates): StepperOwnedPlateStates {
        return it.copy(selectedTradeLicense = tradeLicenseResponse)

    }
}
