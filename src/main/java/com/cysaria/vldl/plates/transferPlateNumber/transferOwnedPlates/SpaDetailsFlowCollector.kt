/*
 * Reacts to the SPA details result based on the step name passed in. When step is
 * WAITING_FOR_SIGNING, a success copies the buyer's full name and mobile number from the nested
 * summary info into the state, moves the stepper to WAITING_FOR_SIGNING and clears loading. For
 * any other step, a success passes context and applicationRefNo to initializeUaeHandler, and does
 * nothing when context is null. Every non-success result goes to handleErrorResponse.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import android.content.Context
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.plates.constants.transferServiceConstants.TransferSteps
import com.cysaria.vldl.plates.models.transferPlate.response.SpaDetailsResponse
import kotlinx.coroutines.flow.FlowCollector

class SpaDetailsFlowCollector(
    private val step: String,
    private val viewmodel: StepperOwnedPlateViewmodel,
    private val context: Context?,
    private val applicationRefNo: String
) :
    FlowCollector<NetworkResult<SpaDetailsResponse>> {
    override suspend fun emit(value: NetworkResult<SpaDetailsResponse>) {
        when (value) {
            is NetworkResult.Success -> {
                if (step == "WAITING_FOR_SIGNING") {
                    // A null at any point in the nested chain yields an empty string, which is
                    // stored as it is.
                    val name = value.data?.buyerDetails?.summaryInfo?.fullName.orEmpty()
                    val mobileNumber = value.data?.buyerDetails?.summaryInfo?.mobile.orEmpty()

                    viewmodel.updateUiState {
                        it.copy(
                            stepperState = TransferSteps.WAITING_FOR_SIGNING,
                            buyerSellerDetails = it.buyerSellerDetails.copy(
                                buyerName = name,
                                phoneNumber = mobileNumber
                            )
                        )
                    }
                    viewmodel.setLoading(false)
                } else if (context != null) {
                    viewmodel.initializeUaeHandler(context, applicationRefNo)
                }
            }

            else -> {
                viewmodel.handleErrorResponse(value.message)
            }
        }
    }
}
