/*
 * Creates the invoice for a replacement vehicle license once courier details are chosen, then
 * sends the user to the payment summary step. createReplaceVlInVoice shows the loader, collects
 * the invoice flow from the payment repository, and on each result either navigates with an
 * updated extra or records an error. The loader and error helpers both write to one
 * CourierMethodState, which the screen reads through uiState.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.courierMethod

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.courier.SetCourierComponentResult
import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleSteps
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.RenewVLDeliveryType
import com.cysaria.vldl.navigation.replaceVehicleLicense.ReplaceVehicleMainStepsScreenRoute
import com.cysaria.vldl.repository.AramexRepository
import com.cysaria.vldl.repository.PaymentRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CourierMethodViewModel @Inject constructor(
    private val paymentRepository: PaymentRepository,
    var repository: AramexRepository
): ViewModel() {
    /**
     * Only this class writes this backing flow; screens observe the read-only uiState.
     */
    private val _uiState = MutableStateFlow(CourierMethodState())
    val uiState: StateFlow<CourierMethodState> = _uiState

    fun createReplaceVlInVoice(
        navController: NavController,
        replaceVehicleExtra: ReplaceVehicleExtra,
        courierDetails: SetCourierComponentResult
    ) {
        // The loader turns on before the coroutine starts, so it shows straight away; each
        // collected result turns it off again.
        updateLoader(true)
        viewModelScope.launch {
            paymentRepository.createInvoiceVL(
                referenceNo = replaceVehicleExtra.applicationReferenceNo,
                licensingAuthType=replaceVehicleExtra.guestLicensingAuth?.licensingAuthType,
                licensingAuthPayload=replaceVehicleExtra.guestLicensingAuth?.licensingAuthJsonPayload)
                .collect { result->
                    updateLoader(false)
                    if (result is NetworkResult.Success<*>) {
                        val response = (result.dataModel as InvoiceSummaryResponse)
                         // The extra is copied, not changed in place. It gets the payment summary
                         // step, the PDS delivery type, the courier details and the invoice, so
                         // the next screen receives everything as one object.
                         val updatedExtra = replaceVehicleExtra
                            .copy(
                                step = ReplaceVehicleSteps.PAYMENT_SUMMARY.step,
                                deliveryType = RenewVLDeliveryType.PDS.code,
                                courierDetails = courierDetails,
                                invoiceSummary = response
                            )

                     navigateToNextStep(navController, updatedExtra)
                    } else{
                        // Any result other than Success shows the error bottom sheet with the
                        // error mapped from that result.
                        updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)

                    }
                }
        }
    }

    private fun navigateToNextStep(
        navController: NavController,
        replaceVehicleExtra: ReplaceVehicleExtra
    ) {
        ReplaceVehicleMainStepsScreenRoute.navigateTo(
            navController,
            replaceVehicleExtra
        )
    }

    /**
     * This also clears isLoading, so recording an error never leaves the spinner on screen.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                isLoading = false,
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }

    /**
     * Only isLoading changes here; the error fields keep their current values.
     */
    private fun updateLoader(isLoading: Boolean) {
        _uiState.update { it.copy(isLoading = isLoading) }
    }
}
