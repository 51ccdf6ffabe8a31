/*
 * A state-update function that ends loading and opens the error bottom sheet, with the given
 * message wrapped in an ErrorEntity; every other field of the old state is copied unchanged.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import com.cysaria.common.network.ErrorEntity

class ErrorResponseUpdate(private val errorMessage: String) :
    (StepperOwnedPlateStates) -> StepperOwnedPlateStates {
    override fun invoke(old: StepperOwnedPlateStates): StepperOwnedPlateStates {
        return old.copy(
            isLoading = false,
            errorEntity = ErrorEntity(errorMessage = errorMessage),
            isShowErrorBottomSheet = true
        )
    }
}
