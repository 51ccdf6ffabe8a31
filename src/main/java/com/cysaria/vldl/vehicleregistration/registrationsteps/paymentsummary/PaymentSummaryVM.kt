/*
 * Drives the payment summary step of vehicle registration. setController reuses or creates an
 * invoice, then turns the invoice's payment items into two grouped totals for the UI. Every result
 * goes through one MutableStateFlow of PaymentSummaryState, which is copied on each change.
 * setController must run before navigateToPaymentMethodScreen, because it sets the navController
 * and stores the extra that navigation passes on.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.paymentsummary

import android.util.Log

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.vldl.PaymentSummaryData
import com.cysaria.common.utils.vldl.PaymentSummaryItem
import com.cysaria.vldl.R
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationPaymentMethodScreenRoute
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.utils.InvoiceSystemCode
import com.cysaria.vldl.vehicleregistration.registrationsteps.VehicleRegistrationStepsVM
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PaymentSummaryVM @Inject constructor(private val vehicleRegistrationRepository: VehicleRegistrationRepository): VehicleRegistrationStepsVM() {

    /**
     * Internal rather than private, so code in the same module can write the state; the public
     * view below is read-only.
     */
    internal val _uiPaymentSummaryState = MutableStateFlow(PaymentSummaryState())
    val uiPaymentSummaryState: StateFlow<PaymentSummaryState> = _uiPaymentSummaryState

    fun setController(navController: NavController, vehicleRegistrationExtra: VehicleRegistrationExtra) {
        // Set before any early return, so every path leaves a controller for
        // navigateToPaymentMethodScreen.
        this.navController = navController
        // An invoice already stored for the same basket is kept when the step is shown again.
        _uiPaymentSummaryState.value.vehicleRegistrationExtra
            ?.takeIf { vehicleRegistrationExtra.invoiceSummaryResponse == null && it.invoiceSummaryResponse != null && it.basketRefNo == vehicleRegistrationExtra.basketRefNo }
            ?.let { storedExtra ->
                setSummaryDetails(storedExtra)
                // Returns without storing the incoming extra, so the stored one, with its invoice,
                // stays the one passed to the next screen.
                return
            }
        // Otherwise the incoming extra replaces any stored one, even one for a different basket.
        _uiPaymentSummaryState.update {
            it.copy(vehicleRegistrationExtra = vehicleRegistrationExtra)
        }
        // An invoice already in the extra is shown directly; a new invoice is requested only when
        // it is null.
        vehicleRegistrationExtra.invoiceSummaryResponse?.let {invoiceSummary ->
            setSummaryDetails(vehicleRegistrationExtra)
        } ?: run {
            createInvoice(vehicleRegistrationExtra)
        }
    }

    private fun createInvoice(vehicleRegistrationExtra: VehicleRegistrationExtra)  {
        updateLoader(true)
        // A null basket reference is sent as an empty string; each value the flow emits is handled
        // in turn.
        viewModelScope.launch {  vehicleRegistrationRepository.createInvoice(vehicleRegistrationExtra.basketRefNo.orEmpty()).collect {
                // Cleared on every emission, success or not, before the result is handled.
                updateLoader(false)
                when(it) {
                    is NetworkResult.Success-> {
                        Log.d("createInvoice result", it.data.toString())
                        // Rebuilt from the basket reference, the loaded basket and the new invoice
                        // response, so every other field from the incoming extra is dropped.
                        val invoiceSummaryExtra =  VehicleRegistrationExtra(
                            null,
                            null,
                            null,
                            false,
                            false,
                            vehicleRegistrationExtra.basketRefNo,
                            0,
                            vehicleRegistrationExtra.loadBasketResponse,
                            null,
                            it.data,
                            it.data?.invoiceSummary?.applicationReferenceNo,
                            it.data?.paymentDetails?.rtaPaymentReference,
                            it.data?.invoiceSummary?.totalAmountDue?.toString(),
                            false,
                            null,
                            com.cysaria.common.components.data.PaymentMethod.DUBAI_PAY,
                            "",
                            com.cysaria.common.payment.common.PaymentResultStatus.PENDING,
                            null,
                            ServiceVehicleRegistration.VEHICLE_REGISTRATION.name
                        )
                        // Totals are built from the new invoice before the extra is stored; if the
                        // response data is null, no items are mapped and the previous summary
                        // stays.
                        setSummaryDetails(invoiceSummaryExtra)
                        // Storing this extra lets a later setController call for the same basket
                        // with no invoice reuse it instead of creating another.
                        _uiPaymentSummaryState.update {
                            it.copy(vehicleRegistrationExtra = invoiceSummaryExtra)
                        }
                    }
                    else -> {
                        Log.d("sign result error", it.message.toString())
                        // Any non-success result becomes an ErrorEntity; the loader was already
                        // cleared above.
                        updateErrorState(it.asErrorEntity(), true)
                    }
                }
            }
        }
    }

    fun navigateToPaymentMethodScreen() {
        Log.d("navigateToPaymentMethodScreen", uiPaymentSummaryState.value.vehicleRegistrationExtra.toString())
        // Falls back to a default-constructed extra when none is stored, so navigation still
        // proceeds.
        VehicleRegistrationPaymentMethodScreenRoute.navigateTo(navController, uiPaymentSummaryState.value.vehicleRegistrationExtra?: VehicleRegistrationExtra())
    }

    /**
     * Groups invoice items by source system code into registration fees (VLS or TRAFFIC) and
     * fines; items with any other code are left out of both lists and totals. A null amount stays
     * on its item but adds 0.0 to the total. Example: FINES 100, VLS 50, TRAFFIC 20 gives fines
     * 100 and registration fees 70.
     */
    private fun setSummaryDetails(vehicleRegistrationExtra: VehicleRegistrationExtra) {
        val fineList = mutableListOf<PaymentSummaryItem>()
        val registrationFeesList = mutableListOf<PaymentSummaryItem>()
        var totalFinesAmount = 0.0
        var totalRegistrationFeesAmount = 0.0

        //map data and show
        vehicleRegistrationExtra.invoiceSummaryResponse?.paymentItemDetails?.forEach { item ->
            with (item.sourceSystemCode) {
                when (this) {
                    InvoiceSystemCode.FINES.name -> {
                        fineList.add(PaymentSummaryItem(item.description, item.amountDue))
                        totalFinesAmount += item.amountDue?: 0.0
                    }
                    InvoiceSystemCode.VLS.name, "TRAFFIC" -> {
                        registrationFeesList.add(PaymentSummaryItem(item.description, item.amountDue))
                        totalRegistrationFeesAmount += item.amountDue?: 0.0
                    }
                }
                // State is written after each item, so the last write holds the full totals; with
                // no items nothing is written and the previous summary stays.
                val finesData = PaymentSummaryData(R.string.fines_text, fineList, totalFinesAmount)
                val registrationFeesData = PaymentSummaryData(R.string.vr_registration_fees, registrationFeesList, totalRegistrationFeesAmount)
                // Registration fees come first in the list, fines second.
                _uiPaymentSummaryState.update {currentState ->
                    currentState.copy(paymentSummaryData = listOf(registrationFeesData, finesData))
                }
            }
        }
    }

    private fun updateLoader(isLoading: Boolean) {
        _uiPaymentSummaryState.update {
            it.copy(isLoading = isLoading)
        }
    }
}
