/*
 * Builds the payment requests for cancelling a vehicle registration from the invoice carried in
 * the screen extra. It hands them to the shared repository and returns the repository's flows for
 * the caller to collect. Each send and confirm method has a possession counterpart that builds the
 * identical request and differs only in the repository call it makes. Remote errors become UI
 * state: an error message plus a sheet-visibility flag held in a StateFlow, which
 * resetRemoteErrorState sets back to null.
 */
package com.cysaria.vldl.cancel_vehicle_registration.payment

import androidx.lifecycle.ViewModel
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ConfirmForPaymentRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SendForPaymentRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SendForPaymentResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONException
import org.json.JSONObject

class PaymentScreenForCancelRegistrationVM @Inject constructor(
    private val vldlCommonRepository: VLDLCommonRepository,
) : ViewModel() {

    /**
     * Mutable backing for uiState. Only this class writes it, and it always does so through copy
     * so that the other fields survive each update.
     */
    private val _uiState = MutableStateFlow(PaymentScreenForCancelRegistrationState())
    val uiState: StateFlow<PaymentScreenForCancelRegistrationState> = _uiState

    /**
     * Missing invoice data falls back to an empty journey reference, an amount of 0.00 and an
     * empty payment reference. The request is therefore always built, and any rejection of those
     * values comes from the repository call rather than from here.
     */
    fun sendForPayment(extra: CancelVehicleRegistrationScreenExtra): Flow<NetworkResult<SendForPaymentResponse>> {

        val journeyRefNo = extra.userJourneyInvoice?.journeyRefNo ?: ""
        val netAmount =
            extra.userJourneyInvoice?.invoice?.invoiceSummary?.totalAmountDue ?: 0.00
        val rtaPaymentReference = extra.userJourneyInvoice?.rtaPaymentReference ?: ""
        val request = SendForPaymentRequest(journeyRefNo, netAmount, rtaPaymentReference)
        return vldlCommonRepository.sendForPayment(request)

    }

    /**
     * Builds the same request as sendForPayment but sends it through the repository's possession
     * call instead.
     */
    fun sendForPaymentPossession(extra: CancelVehicleRegistrationScreenExtra): Flow<NetworkResult<SendForPaymentResponse>> {

        val journeyRefNo = extra.userJourneyInvoice?.journeyRefNo ?: ""
        val netAmount =
            extra.userJourneyInvoice?.invoice?.invoiceSummary?.totalAmountDue ?: 0.00
        val rtaPaymentReference = extra.userJourneyInvoice?.rtaPaymentReference ?: ""
        val request = SendForPaymentRequest(journeyRefNo, netAmount, rtaPaymentReference)
        return vldlCommonRepository.sendForPaymentPossession(request)

    }

    /**
     * Unlike the send requests, sptrn is passed through as it is and may be null, while only the
     * two references default to empty strings. Note the argument order: journey reference, payment
     * reference, sptrn.
     */
    fun confirmForPayment(extra: CancelVehicleRegistrationScreenExtra): Flow<NetworkResult<Unit>> {

        val journeyRefNo = extra.userJourneyInvoice?.journeyRefNo ?: ""
        val sptrn = extra.userJourneyInvoice?.sptrn
        val rtaPaymentReference = extra.userJourneyInvoice?.rtaPaymentReference ?: ""
        val request = ConfirmForPaymentRequest(journeyRefNo, rtaPaymentReference, sptrn)

        return vldlCommonRepository.confirmForPayment(request)

    }

    /**
     * Mirror of confirmForPayment for the possession service.
     * CancelRegistrationPaymentWebviewScreen calls this one when serviceType is "POSSESSIONS".
     */
    fun confirmForPaymentPossession(extra: CancelVehicleRegistrationScreenExtra): Flow<NetworkResult<Unit>> {

        val journeyRefNo = extra.userJourneyInvoice?.journeyRefNo ?: ""
        val sptrn = extra.userJourneyInvoice?.sptrn
        val rtaPaymentReference = extra.userJourneyInvoice?.rtaPaymentReference ?: ""
        val request = ConfirmForPaymentRequest(journeyRefNo, rtaPaymentReference, sptrn)

        return vldlCommonRepository.confirmForPaymentPossession(request)

    }





    // Reads "errorDescription" from an error body and flags the error in the UI state.
    private fun parseErrorMessage(networkResponse: String?) {
        // A null body leaves the state untouched. A malformed body lands in the JSONException
        // branch below and still opens the sheet, with an empty message.
        try {
            if (networkResponse != null) {
                val jsonObj = JSONObject(networkResponse)
                if (jsonObj.has("errorDescription")) {

                    // The message is written before the visibility flag, so the text is already in
                    // state by the time the sheet turns visible.
                    _uiState.value = uiState.value.copy(
                        errorMsg = jsonObj.getString("errorDescription") ?: ""
                    )

                    _uiState.value = uiState.value.copy(
                        isRemoteErrorSheetVisible = true
                    )


                } else {
                    // The body parsed but had no errorDescription, so the sheet still opens, this
                    // time with an empty message.
                    _uiState.value = uiState.value.copy(
                        errorMsg = ""
                    )

                    _uiState.value = uiState.value.copy(
                        isRemoteErrorSheetVisible = true
                    )

                }
                println(uiState.value.errorMsg)
            }

        } catch (e: JSONException) {

            _uiState.value = uiState.value.copy(
                errorMsg = ""
            )

            _uiState.value = uiState.value.copy(
                isRemoteErrorSheetVisible = true
            )

        }
    }

    /**
     * Null, not false, marks the sheet as dismissed. A later error then sets it to true as a fresh
     * change of value.
     */
    fun resetRemoteErrorState() {

        _uiState.value = uiState.value.copy(
            isRemoteErrorSheetVisible = null
        )

    }
}
