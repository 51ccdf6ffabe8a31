/*
 * Submits a renew-vehicle-license basket journey and routes the outcome by delivery method. run
 * reads the request from a shared Ref, sends it with the identity manager's licensing auth through
 * the view model's repository, and collects the returned flow. A success hands off to courier
 * transaction creation or payment initiation. Any other result clears the loader and passes the
 * message to the view model's error parser.
 */
package com.cysaria.vldl.vehiclelicense

import android.util.Log
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.dao.vehicle.BasketJourneyRequest
import com.cysaria.vldl.manager.IdentityVerificationManager
import kotlin.jvm.internal.Ref

/**
 * The request is read from the Ref only when run executes, so a value set after construction is
 * still used.
 */
class SubmitJourneyRenewVLBody(
    private val basketJourneyRequest: Ref.ObjectRef<BasketJourneyRequest?>,
    private val viewModel: MainRenewVehicleViewModel,
    private val licenseServiceTabMethodType: LicenseServiceTabMethodType
) {
    suspend fun run() {
        // With a null request nothing is sent and the UI state is left untouched.
        basketJourneyRequest.element?.let {

            val vehicleLicenseSubmitJourney = viewModel.vehicleLicenseRepository.submitJourneyRenewVL(IdentityVerificationManager.getInstance().licensingAuth, it)

            // Emissions are handled in turn until the flow completes, and any result other than
            // Success takes the error branch.
            vehicleLicenseSubmitJourney.collect { response ->

                when (response) {
                    is NetworkResult.Success -> {
                        Log.e("BASKET",response.data?.referenceNo.toString())

                        // Only Courier and DigitalCard continue after success; other methods hide
                        // the loader and end here.
                        when (licenseServiceTabMethodType){
                            LicenseServiceTabMethodType.Courier -> {
                                // Courier proceeds whether or not the response carries a reference
                                // number.
                                viewModel.createAramexTransactionRenewVL(licenseServiceTabMethodType)
                            }
                            LicenseServiceTabMethodType.DigitalCard -> {
                                // Payment starts only when the response carries a reference
                                // number; otherwise the loader is hidden.
                                response.data?.referenceNo?.let { representativeSubmitApplicationRequest ->
                                    viewModel.initiatePaymentRenewVL(
                                        representativeSubmitApplicationRequest
                                    )
                                } ?: run {
                                    viewModel._uiState.value = viewModel.uiState.value.build(StopLoaderState)
                                }
                            }
                            else -> {
                                viewModel._uiState.value = viewModel.uiState.value.build(StopLoaderState)
                            }
                        }
                    }
                    else -> {
                        // The loader is cleared before the error message is parsed.
                        viewModel._uiState.value = viewModel.uiState.value.build {
                            loader = false
                        }
                        viewModel.parseErrorMessage(response.message)
                    }
                }
            }
        }
    }



}
