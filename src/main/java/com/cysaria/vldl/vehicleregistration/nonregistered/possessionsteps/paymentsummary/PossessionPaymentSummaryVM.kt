/*
 * Drives a payment summary screen from an invoice. If the passed registration extra has no invoice
 * yet, one is requested from the repository first. The extra is then copied with the invoice
 * fields, and its payment items are grouped into fees and fines sections. Everything lands in one
 * StateFlow: loader flag, summary sections, invoice, current extra and error sheet. setController
 * must run first, since it is the only entry that fills the summary.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.paymentsummary

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.vldl.PaymentSummaryData
import com.cysaria.common.utils.vldl.PaymentSummaryItem
import com.cysaria.vldl.R
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationPaymentMethodScreenRoute
import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository
import com.cysaria.vldl.utils.InvoiceSystemCode
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class PossessionPaymentSummaryVM @Inject constructor(
    private val vrPossessionRepository: VehicleRegistrationPossessionNonRegisterRepository) :
    ViewModel() {

    /**
     * Private mutable source of the public state; every change goes through update with copy, so
     * fields not named in a change are kept.
     */
    private val _uiPaymentSummaryState = MutableStateFlow(PossessionPaymentSummaryState())
    val uiPaymentSummaryState: StateFlow<PossessionPaymentSummaryState> = _uiPaymentSummaryState


    /**
     * Stores the extra before branching, so the state holds it even while an invoice request is
     * still running.
     */
    fun setController(navController: NavController, vehicleRegistrationExtra: VehicleRegistrationExtra){
        _uiPaymentSummaryState.update {
            it.copy(vehicleRegistrationExtra = vehicleRegistrationExtra)
        }
        if (vehicleRegistrationExtra.invoiceSummaryResponse == null) {
            createInvoice(vehicleRegistrationExtra)
        } else {
            setSummaryDetails(vehicleRegistrationExtra)
        }
    }

    /**
     * The loader is switched on before launching and switched off on each emitted result, whether
     * it succeeded or not.
     */
    private fun createInvoice(vehicleRegistrationExtra: VehicleRegistrationExtra) {
        updateLoader(isLoading = true)
        viewModelScope.launch {
            vrPossessionRepository.createInvoice(vehicleRegistrationExtra.basketRefNo ?: "")
                .collect { result ->
                    updateLoader(isLoading = false)
                    if (result is NetworkResult.Success) {
                        Log.d("createInvoice result", vehicleRegistrationExtra.toString())
                        // The invoice data is copied into the extra so that later steps, such as
                        // navigation, carry the reference numbers and total; totalAmount becomes
                        // null when the invoice has no total due.
                        setSummaryDetails(
                            vehicleRegistrationExtra.copy(
                                invoiceSummaryResponse = result.data,
                                applicationRefNo = result.data?.invoiceSummary?.applicationReferenceNo,
                                rtaPaymentReference = result.data?.paymentDetails?.rtaPaymentReference,
                                totalAmount = result.data?.invoiceSummary?.totalAmountDue?.toString()
                            )
                        )
                    }else {
                        Log.d("sign result error", result.message.toString())
                        // Any result that is not Success is shown as an error bottom sheet, and no
                        // summary is built.
                        updateErrorState(result.asErrorEntity(),true)
                    }
                }
        }
    }

    internal fun updateLoader(isLoading: Boolean) {
        _uiPaymentSummaryState.update {
            it.copy(isLoading = isLoading)
        }
    }

    fun navigateToPaymentMethodScreen(
        navController: NavController,
        vehicleRegistrationExtra: VehicleRegistrationExtra,
    ) {
        // Overrides serviceRegistration with the enum constant's name, so the payment method
        // screen receives this flow's service type; other extra fields pass through unchanged.
        VehicleRegistrationPaymentMethodScreenRoute.navigateTo(
            navController, vehicleRegistrationExtra.copy(

                serviceRegistration = ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE.name
            )
        )
    }

     /**
      * Sorts items by sourceSystemCode. FINES goes to fines; TRAFFIC or VLS goes to registration
      * fees; any other code is ignored. A null amount is kept null in the item but adds 0.0 to the
      * total. Example: FINES 100, VLS 50, TRAFFIC 25 gives fines 100.0 and registration 75.0.
      */
     internal fun setSummaryDetails(vehicleRegistrationExtra: VehicleRegistrationExtra) {
        val finesList = arrayListOf<PaymentSummaryItem>()
        val registrationFeesList = arrayListOf<PaymentSummaryItem>()
        var finesData: PaymentSummaryData? = null
        var registrationData: PaymentSummaryData? = null

        Log.d("setSummaryDetails",vehicleRegistrationExtra.toString())

        vehicleRegistrationExtra.invoiceSummaryResponse?.paymentItemDetails?.let { details ->
            var totalRegistrationAmount = 0.0
            var totalFinesAmount = 0.0
            details.forEach {
                when(it.sourceSystemCode){
                    InvoiceSystemCode.FINES.name ->{
                        finesList.add(
                            PaymentSummaryItem(
                                title = it.description,
                                value = it.amountDue
                            )
                        )
                        totalFinesAmount += (it.amountDue?: 0.00)
                    }
                    "TRAFFIC", InvoiceSystemCode.VLS.name ->{
                        registrationFeesList.add(
                            PaymentSummaryItem(
                                title = it.description,
                                value = it.amountDue
                            )
                        )
                        totalRegistrationAmount += it.amountDue?: 0.00
                    }
                }
                // Both sections are rebuilt on every item, so after the loop they hold the full
                // lists and totals. With at least one item, both are non-null even if one list is
                // empty. With null or empty details, both stay null.
                finesData =  PaymentSummaryData(
                    title = R.string.fines_text,
                    paymentSummaryItems = finesList,
                    totalAmount = totalFinesAmount
                )
                registrationData = PaymentSummaryData(
                    title = R.string.vr_registration_fees,
                    paymentSummaryItems = registrationFeesList,
                    totalAmount = totalRegistrationAmount
                )
            }
        }

        // Registration fees are listed before fines; null sections are dropped.
        _uiPaymentSummaryState.update {
            it.copy(
                paymentSummaryData = listOfNotNull(registrationData,finesData),
                invoiceSummary = vehicleRegistrationExtra.invoiceSummaryResponse,
                vehicleRegistrationExtra = vehicleRegistrationExtra
            )
        }
    }
    /**
     * Sets the error and the sheet's visibility in one update, so the UI never sees one changed
     * without the other.
     */
    fun updateErrorState(errorEntity: ErrorEntity?,isShowErrorBottomSheet: Boolean){
        _uiPaymentSummaryState.update {
            it.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }
}
