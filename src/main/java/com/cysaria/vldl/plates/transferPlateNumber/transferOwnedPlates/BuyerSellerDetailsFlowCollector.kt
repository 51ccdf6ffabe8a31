/*
 * Turns each buyer-lookup result into a change to the shared stepper state held by
 * StepperOwnedPlateViewmodel. A success with a non-empty buyer name moves the stepper to
 * CONFIRM_PLATE_TRANSFER and stores the name and mobile number in buyerSellerDetails. A success
 * with an empty or missing name only sets errorBuyerNotExists. Errors with code 400 go to
 * handleViolation, and every other error or non-success result goes to handleErrorResponse with
 * its message.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.plates.constants.transferServiceConstants.TransferSteps
import com.cysaria.vldl.plates.models.transferPlate.response.BuyerDetailsResponse
import kotlinx.coroutines.flow.FlowCollector

class BuyerSellerDetailsFlowCollector(private val viewmodel: StepperOwnedPlateViewmodel) :
    FlowCollector<NetworkResult<BuyerDetailsResponse>> {
    override suspend fun emit(value: NetworkResult<BuyerDetailsResponse>) {
        when (value) {
            is NetworkResult.Success -> {
                val name = value.data?.buyerName.orEmpty()
                val mobileNumber = value.data?.mobileNumber.orEmpty()
                // A null body and a null name both become an empty string, so both count as buyer
                // not found and the stepper stays on its current step.
                if (name.isNotEmpty()) {
                    viewmodel.updateUiState {
                        it.copy(
                            stepperState = TransferSteps.CONFIRM_PLATE_TRANSFER,
                            buyerSellerDetails = it.buyerSellerDetails.copy(
                                buyerName = name,
                                phoneNumber = mobileNumber
                            )
                        )
                    }
                } else {
                    viewmodel.updateUiState {
                        it.copy(
                            errorBuyerNotExists = true
                        )
                    }
                }
            }

            is NetworkResult.Error -> {
                // A 400 response carries a violation message
                if (value.code == 400) {
                    viewmodel.handleViolation(value.message)
                } else {
                    viewmodel.handleErrorResponse(value.message)
                }
            }

            else -> {
                viewmodel.handleErrorResponse(value.message)
            }
        }
    }
}
