/*
 * Wraps each vehicle registration service endpoint as a cold Flow that makes one service call
 * through safeApiCall and emits its NetworkResult as a single value. Every method follows the same
 * path: build a flow block, call the injected service inside safeApiCall, emit the result, and
 * shift that upstream work onto Dispatchers.IO with flowOn. The repository keeps no state beyond
 * the service and enforces no call order, so any sequence such as creating a basket before
 * submitting it is left to callers.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.dao.vldl.VehicleRegistrationEligibility
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.dao.vldl.vehicleregistration.SubmitBasketResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.ReceiptResponse
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyRequestVLRegistration
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyResponse
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentRequest
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentResponse
import com.cysaria.vldl.dao.vehicleregistration.AddVehicleToBasketRequest
import com.cysaria.vldl.dao.vehicleregistration.AddVehicleToBasketResponse
import com.cysaria.vldl.dao.vehicleregistration.CreateBasketRequest
import com.cysaria.vldl.dao.vehicleregistration.CreateBasketResponse
import com.cysaria.vldl.dao.vehicleregistration.CustomerSignatureRequest
import com.cysaria.vldl.dao.vehicleregistration.CustomerSignatureResponse
import com.cysaria.vldl.dao.vehicleregistration.RejectedDocumentRequest
import com.cysaria.vldl.dao.vehicleregistration.RejectedDocumentResponse
import com.cysaria.vldl.dao.vehicleregistration.SearchBySpaCertificateResponse
import com.cysaria.vldl.network.VehicleRegistrationPossessionService

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The service arrives through constructor injection, and subclassing BaseApiResponse is what makes
 * safeApiCall available to every method below.
 */
class VehicleRegistrationPossessionNonRegisterRepository @Inject constructor(
    internal val service: VehicleRegistrationPossessionService
): BaseApiResponse() {

    /**
     * Nothing runs until the flow is collected, and each new collection makes a fresh service call
     * and emits exactly one result. flowOn moves only the flow block, including the call, onto the
     * IO dispatcher, while the collector receives the value in its own context.
     */
    fun checkEligibility(): Flow<NetworkResult<VehicleRegistrationEligibility>> = flow {
        val response = safeApiCall { service.checkEligibility() }
        emit(response)
    }.flowOn(Dispatchers.IO)

    /**
     * Takes no reference, so choosing which basket counts as active is left entirely to the
     * service.
     */
    fun loadActive(): Flow<NetworkResult<LoadBasketResponse>> = flow {
        val response = safeApiCall { service.loadActiveBasket() }
        emit(response)
    }.flowOn(Dispatchers.IO)

    /**
     * The reference number is forwarded unchanged, with no local check for blank input.
     */
    fun loadBasketByReferenceNumber(referenceNumber: String): Flow<NetworkResult<LoadBasketResponse>> = flow {
        val response = safeApiCall { service.loadBasketByReferenceNumber(referenceNumber) }
        emit(response)
    }.flowOn(Dispatchers.IO)

    fun createBasket(basketRequest: CreateBasketRequest): Flow<NetworkResult<CreateBasketResponse>> = flow {
        val response = safeApiCall { service.createBasket(basketRequest) }
        emit(response)
    }.flowOn(Dispatchers.IO)

    /**
     * Shares LoadBasketResponse with the load calls, so callers can read the returned basket with
     * the same model they use after loading.
     */
    fun cancelJourney(basketReferenceNo: String): Flow<NetworkResult<LoadBasketResponse>> = flow {
        val response = safeApiCall { service.cancelJourney(basketReferenceNo) }
        emit(response)
    }.flowOn(Dispatchers.IO)

    fun submitBasket(basketRef: String): Flow<NetworkResult<SubmitBasketResponse>> = flow {
        val response = safeApiCall { service.submitBasket(basketRef) }
        emit(response)
    }.flowOn(Dispatchers.IO)

    /**
     * The type string and the request go to the service as given, in that order.
     */
    fun addVehicleToBasket(type: String,addVehicleToBasketRequest: AddVehicleToBasketRequest): Flow<NetworkResult<AddVehicleToBasketResponse>> =
        flow {
        // Emits the wrapped result directly without a local variable, which behaves the same as
        // the other methods.
        emit(safeApiCall { service.addVehicleToBasket(type,addVehicleToBasketRequest) })
    }.flowOn(Dispatchers.IO)

    fun processCustomerSignature(customerSignatureRequest: CustomerSignatureRequest): Flow<NetworkResult<CustomerSignatureResponse>> =
        flow {
            emit(safeApiCall { service.processCustomerSignature(customerSignatureRequest) })
        }.flowOn(Dispatchers.IO)

    /**
     * The invoice is keyed only by the basket reference passed in.
     */
    fun createInvoice(basketRef: String): Flow<NetworkResult<InvoiceSummaryResponse>> = flow {
        val response = safeApiCall { service.createInvoice(basketRef) }
        emit(response)
    }.flowOn(Dispatchers.IO)

    /**
     * This delegates to service.sendForPayment with the payment request.
     */
    fun sendForPayment(createPaymentRequest: CreatePaymentRequest): Flow<NetworkResult<CreatePaymentResponse>> = flow {
        val response = safeApiCall { service.sendForPayment(createPaymentRequest) }
        emit(response)
    }.flowOn(Dispatchers.IO)

    /**
     * The request uses the VL registration variant of the confirm-journey model, while the
     * response type is the general ConfirmJourneyResponse.
     */
    fun confirmPayment(confirmJourneyRequest: ConfirmJourneyRequestVLRegistration): Flow<NetworkResult<ConfirmJourneyResponse>> = flow {
        val response = safeApiCall { service.confirmPayment(confirmJourneyRequest) }
        emit(response)
    }.flowOn(Dispatchers.IO)

    /**
     * The payment reference goes to service.getReceiptVehicleRegistration, and the result is
     * returned as a ReceiptResponse.
     */
    fun getReceiptVehicleRegistration(rtaPaymentReference: String): Flow<NetworkResult<ReceiptResponse>> = flow {
        val response = safeApiCall { service.getReceiptVehicleRegistration(rtaPaymentReference) }
        emit(response)
    }.flowOn(Dispatchers.IO)

    /**
     * Source and reference number are passed positionally in this order, so swapping the arguments
     * would send a different search.
     */
    fun searchVehicle(
        source: String,
        referenceNumber: String
    ): Flow<NetworkResult<SearchBySpaCertificateResponse>> = flow {
        val response = safeApiCall { service.searchVehicle(source,referenceNumber)}
        emit(response)
    }.flowOn(Dispatchers.IO)

    fun getRejectedDocuments(
        referenceNumber: String
    ): Flow<NetworkResult<RejectedDocumentResponse>> = flow {
        val response = safeApiCall { service.getRejectedDocuments(referenceNumber) }
        emit(response)
    }.flowOn(Dispatchers.IO)

    /**
     * The result reuses AddVehicleToBasketResponse, the same model as addVehicleToBasket, and the
     * call goes to the service's plural submitRejectedDocuments.
     */
    fun submitRejectedDocument(
        rejectedDocumentRequest: RejectedDocumentRequest
    ): Flow<NetworkResult<AddVehicleToBasketResponse>> = flow {
        val response = safeApiCall { service.submitRejectedDocuments(rejectedDocumentRequest) }
        emit(response)
    }.flowOn(Dispatchers.IO)
}
