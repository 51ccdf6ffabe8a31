/*
 * Handles a corporate buyer-lookup result the same way as the individual lookup, except that a
 * found buyer is also tagged with buyerType "Company". On success with a non-empty name, the
 * stepper advances to CONFIRM_PLATE_TRANSFER and the name and mobile number are stored. With an
 * empty name, only errorBuyerNotExists is set. Errors with code 400 are routed to handleViolation,
 * and everything else goes to handleErrorResponse.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.plates.constants.transferServiceConstants.TransferSteps
import com.cysaria.vldl.plates.models.transferPlate.response.BuyerDetailsResponse
import kotlinx.coroutines.flow.FlowCollector

class CorporateDetailsFlowCollector(private val viewmodel: StepperOwnedPlateViewmodel) :
    FlowCollector<NetworkResult<BuyerDetailsResponse>> {
    override suspend fun emit(value: NetworkResult<BuyerDetailsResponse>) {
        when (value) {
            is NetworkResult.Success -> {
                val name = value.data?.buyerName.orEmpty()
                val mobileNumber = value.data?.mobileNumber.orEmpty()
                // A missing body and a missing name both give an empty string here, so either one
                // is treated as no such buyer.
                if (name.isNotEmpty()) {
                    viewmodel.updateUiState {
                        it.copy(
                            stepperState = TransferSteps.CONFIRM_PLATE_TRANSFER,
                            buyerSellerDetails = it.buyerSellerDetails.copy(
                                buyerName = name,
                                phoneNumber = mobileNumber,
                                buyerType = "Company"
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
                // Any NetworkResult that is neither Success nor Error is reported through the
                // generic error path with its own message.
                viewmodel.handleErrorResponse(value.message)
            }
        }
    }
}
