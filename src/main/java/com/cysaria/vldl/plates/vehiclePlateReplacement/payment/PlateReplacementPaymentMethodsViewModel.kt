package com.cysaria.vldl.plates.vehiclePlateReplacement.payment

import androidx.lifecycle.ViewModel
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.dao.plates.payment.ReplacementCreatePaymentResponse
import com.cysaria.vldl.repository.PlatesRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The repository is injected lazily, so it is created on the first request rather than when the
 * view model is built.
 */
@HiltViewModel
class PlateReplacementPaymentMethodsViewModel @Inject constructor(
    private val plateRepository: Lazy<PlatesRepository>
) : ViewModel() {

    /**
     * Creates a send for payment request for the vldlPlates replacement.
     *
     * @param requestBody The request body for the send for payment request.
     */
    internal fun createSendForPaymentRequest(
        journeyType : PlateManagementJourneyType,
        requestBody: PlateManagementServicePaymentRequestBody.SendForPaymentRequest
    ): Flow<NetworkResult<ReplacementCreatePaymentResponse>> {
        // Returns the repository flow unchanged; the request only runs when a caller collects it.
        return plateRepository.get().createSendForPaymentRequest(journeyType, requestBody)
    }

    /**
     * Creates a confirm payment journey request.
     *
     * @param requestBody The request body for the confirm payment journey request.
     */
    internal fun createConfirmPaymentJourneyRequest(
        journeyType : PlateManagementJourneyType,
        requestBody: PlateManagementServicePaymentRequestBody.ConfirmPaymentJourneyRequest
    ): Flow<NetworkResult<Unit>> {
        // The confirm call returns Unit on success, so callers can only tell success from failure
        // by the NetworkResult type.
        return plateRepository.get().createConfirmPaymentJourneyRequest(journeyType, requestBody)
    }

    /**
     * Cancels the payment request.
     *
     * @param applicationRefNo The application reference number for the payment request.
     */
    internal fun cancelPaymentRequest(
        applicationRefNo: String, 
        journeyType : PlateManagementJourneyType
    ): Flow<NetworkResult<Unit>> {
        // Cancelling always goes through the change-plate invoice cancel call, with the journey
        // type passed along to it.
        return plateRepository.get().cancelInvoiceChangePlate(applicationRefNo, journeyType)
    }
}
