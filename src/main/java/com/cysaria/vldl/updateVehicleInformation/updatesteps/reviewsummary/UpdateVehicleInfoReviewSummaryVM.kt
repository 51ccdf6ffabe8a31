/*
 * Creates the invoice for an update-vehicle-info application and then moves on to the payment
 * step. createInvoice turns the loader on and collects the repository flow for the application
 * reference. A Success result copies the invoice data into the navigation extra and reopens the
 * update route at the ready-for-payment step. Any other result is mapped to an ErrorEntity and
 * shown in the error bottom sheet. All screen state sits in one MutableStateFlow, exposed
 * read-only as uiState.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.reviewsummary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.navigation.updateVehicleInfo.UpdateVehicleInformationExtra
import com.cysaria.vldl.navigation.updateVehicleInfo.UpdateVehicleUpdateInformationScreenRoute
import com.cysaria.vldl.renewVehicleLicense.utils.UpdateVehicleInfoSteps
import com.cysaria.vldl.repository.VehicleLicenseRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class UpdateVehicleInfoReviewSummaryVM @Inject constructor(
    private val vehicleLicenseRepository: VehicleLicenseRepository
) : ViewModel() {

    /**
     * Each update copies the current state, so fields that an update does not name keep their
     * values.
     */
    private val _uiState = MutableStateFlow(UpdateVehicleInfoReviewSummaryState())
    val uiState: StateFlow<UpdateVehicleInfoReviewSummaryState> = _uiState

    fun createInvoice(
        navController: NavController,
        updateVehicleInformationExtra: UpdateVehicleInformationExtra
    ) {
        // The loader turns on before the coroutine starts. It turns off again on every result the
        // flow emits, whatever its type.
        updateLoaderState(true)
        viewModelScope.launch {
            // If the response or its reference is null, an empty string is sent and the call is
            // still made.
            vehicleLicenseRepository.createUpdateVehicleInfoInvoice(
                updateVehicleInformationExtra.updateVehicleInfoResponse?.applicationRefNo.orEmpty()
            ).collect { result ->
                updateLoaderState(false)
                // Only Success navigates; every other NetworkResult case falls into the error
                // branch.
                when (result) {
                    is NetworkResult.Success -> {
                        val invoiceNumber = result.data?.invoiceSummary?.invoiceNumber
                        val invoiceSummaryResponse = result.data
                        val invoiceTotalAmountDue =
                            invoiceSummaryResponse?.invoiceSummary?.totalAmountDue
                        val invoicePaymentRef =
                            invoiceSummaryResponse?.paymentDetails?.rtaPaymentReference
                        // copy keeps every other field of the incoming extra and fills the four
                        // invoice fields, any of which may be null.
                        val paymentSummaryUpdateVehicleExtra =
                            updateVehicleInformationExtra.copy(
                                invoiceSummaryResponse = invoiceSummaryResponse,
                                invoiceNumber = invoiceNumber,
                                totalAmount = invoiceTotalAmountDue,
                                rtaPaymentReference = invoicePaymentRef
                            )
                        navigateToPaymentSummary(
                            paymentSummaryUpdateVehicleExtra,
                            navController
                        )
                    }

                    else -> {
                        result.asErrorEntity().run {
                            updateErrorState(this, true)
                        }
                    }
                }
            }
        }
    }

    private fun navigateToPaymentSummary(
        updateVehicleExtra: UpdateVehicleInformationExtra,
        navigation: NavController
    ) {
        // Goes to the same route again; the extra differs only in its step value.
        UpdateVehicleUpdateInformationScreenRoute.navigateTo(
            navController = navigation,
            extra = updateVehicleExtra.copy(
                step = UpdateVehicleInfoSteps.READY_FOR_PAYMENT.step,
            )
        )
    }

    /**
     * Sets the error and the sheet's visibility in one atomic update.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity,
                showErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }

    /**
     * Changes only isLoading, so an error already shown stays in place.
     */
    fun updateLoaderState(loading: Boolean) {
        _uiState.update {
            it.copy(
                isLoading = loading
            )
        }
    }
}
