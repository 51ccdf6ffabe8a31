/*
 * Wraps each call of the injected VehicleRegistrationService in a cold Kotlin Flow, so callers can
 * collect server results for baskets, vehicles, plates, centers, documents, invoices, payments and
 * receipts. Each method follows one pattern: the flow builder runs safeApiCall, inherited from
 * BaseApiResponse, around a single service call and emits the NetworkResult it returns.
 * flowOn(Dispatchers.IO) moves only that upstream work onto the IO dispatcher, while the collector
 * keeps its own context. The repository holds no state besides the service, so any order between
 * calls, such as creating a basket before using its reference, must be kept by the caller.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.dao.vldl.VehicleRegistrationAllowed
import com.cysaria.common.dao.vldl.VehicleRegistrationEligibility
import com.cysaria.common.dao.vldl.vehicleregistration.CenterRequest
import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse
import com.cysaria.common.dao.vldl.vehicleregistration.JourneyPreRequisteResponse
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.dao.vldl.vehicleregistration.SetCenterResponse
import com.cysaria.common.dao.vldl.vehicleregistration.SubmitBasketResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VehiclesDetailsResponse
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
import com.cysaria.vldl.dao.vehicleregistration.CustomerPlatesResponse
import com.cysaria.vldl.dao.vehicleregistration.CustomerSignatureRequest
import com.cysaria.vldl.dao.vehicleregistration.CustomerSignatureResponse
import com.cysaria.vldl.dao.vehicleregistration.DocumentMatrixRequest
import com.cysaria.vldl.dao.vehicleregistration.DocumentMatrixResponse
import com.cysaria.vldl.dao.vehicleregistration.RejectedDocumentRequest
import com.cysaria.vldl.dao.vehicleregistration.RejectedDocumentResponse
import com.cysaria.vldl.dao.vehicleregistration.SearchBySpaCertificateResponse
import com.cysaria.vldl.dao.vehicleregistration.SelectPlateRequest
import com.cysaria.vldl.dao.vehicleregistration.SetDeliveryRequest
import com.cysaria.vldl.dao.vehicleregistration.VehiclePhaseInfoResponse
import com.cysaria.vldl.network.VehicleRegistrationService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The service is internal rather than private, so code in the same module can reach it directly.
 * safeApiCall is inherited from BaseApiResponse, and every method below depends on it.
 */
class VehicleRegistrationRepository @Inject constructor(internal val service: VehicleRegistrationService) : BaseApiResponse() {

    /**
     * Nothing runs until the flow is collected, and each collection repeats the request. For
     * example, collecting this flow twice sends two separate loadActiveBasket calls.
     */
    fun loadActiveBasket(): Flow<NetworkResult<LoadBasketResponse>> = flow { emit(safeApiCall { service.loadActiveBasket() }) }.flowOn(Dispatchers.IO)

    fun checkUserEligibility(): Flow<NetworkResult<VehicleRegistrationEligibility>> = flow { emit(safeApiCall { service.checkUserEligibility() }) }.flowOn(Dispatchers.IO)

    fun loadIndividualDetails(): Flow<NetworkResult<VehicleRegistrationAllowed>> = flow { emit(safeApiCall { service.loadIndividualDetails() }) }.flowOn(Dispatchers.IO)

    /**
     * The reference string is forwarded unchanged, and this method does no check for a blank or
     * malformed value.
     */
    fun loadBasketByReferenceNumber(basketReferenceNumber: String): Flow<NetworkResult<LoadBasketResponse>> =
        flow { emit(safeApiCall { service.loadBasketByReferenceNumber(basketReferenceNumber) }) }.flowOn(Dispatchers.IO)


    /**
     * The result has the same LoadBasketResponse type as the load methods, so a caller can handle
     * a cancelled basket with the same code it uses for a loaded one.
     */
    fun cancelJourney(basketReferenceNo: String): Flow<NetworkResult<LoadBasketResponse>> = flow { emit(safeApiCall { service.cancelJourney(basketReferenceNo) }) }.flowOn(Dispatchers.IO)

    fun getDocumentMatrix(documentMatrixRequest: DocumentMatrixRequest): Flow<NetworkResult<DocumentMatrixResponse>> =
        flow { emit(safeApiCall { service.getDocumentMatrix(documentMatrixRequest) }) }.flowOn(Dispatchers.IO)

    /**
     * This is the only method here that returns a CreateBasketResponse. Most of the methods below
     * instead take a basket reference string as input.
     */
    fun createBasket(basketRequest: CreateBasketRequest): Flow<NetworkResult<CreateBasketResponse>> =
        flow { emit(safeApiCall { service.createBasket(basketRequest) }) }.flowOn(Dispatchers.IO)

    fun getJourneyPreRequiste(chassisNumber: String): Flow<NetworkResult<JourneyPreRequisteResponse>> =
        flow { emit(safeApiCall { service.getJourneyPreRequiste(chassisNumber) }) }.flowOn(Dispatchers.IO)


    /**
     * The basket reference is passed as is. Whatever the server decides about the submission
     * reaches the caller only through the emitted NetworkResult.
     */
    fun submitBasket(basketRef: String): Flow<NetworkResult<SubmitBasketResponse>> = flow { emit(safeApiCall { service.submitBasket(basketRef) }) }.flowOn(Dispatchers.IO)

    fun loadVehiclePhaseInfo(basketReferenceNumber: String): Flow<NetworkResult<VehiclePhaseInfoResponse>> =
        flow { emit(safeApiCall { service.loadVehiclePhaseInfo(basketReferenceNumber) }) }.flowOn(Dispatchers.IO)


    /**
     * source is forwarded verbatim to the service, and this class does not restrict its allowed
     * values.
     */
    fun getVehicles(source: String): Flow<NetworkResult<VehiclesDetailsResponse>> =
        flow { emit(safeApiCall { service.getVehicles(source) }) }.flowOn(Dispatchers.IO)


    fun searchBySpaCertificateNumber(certificateNo: String): Flow<NetworkResult<SearchBySpaCertificateResponse>> =
        flow { emit(safeApiCall { service.searchBySpaCertificateNumber(certificateNo) }) }.flowOn(Dispatchers.IO)


    /**
     * The service receives type first and the request body second, in the same order as its own
     * signature.
     */
    fun addVehicleToBasket(type: String, addVehicleToBasketRequest: AddVehicleToBasketRequest): Flow<NetworkResult<AddVehicleToBasketResponse>> =
        flow { emit(safeApiCall { service.addVehicleToBasket(type, addVehicleToBasketRequest) }) }.flowOn(Dispatchers.IO)

    fun getCustomerPlates(basketRef: String): Flow<NetworkResult<CustomerPlatesResponse>> =
        flow { emit(safeApiCall { service.getCustomerPlates(basketRef) }) }.flowOn(Dispatchers.IO)


    fun selectPlates(selectPlateRequest: SelectPlateRequest): Flow<NetworkResult<LoadBasketResponse>> =
        flow { emit(safeApiCall { service.selectPlates(selectPlateRequest) }) }.flowOn(Dispatchers.IO)


    fun setDeliveryType(setDeliveryRequest: SetDeliveryRequest): Flow<NetworkResult<LoadBasketResponse>> =
        flow { emit(safeApiCall { service.setDeliveryType(setDeliveryRequest) }) }.flowOn(Dispatchers.IO)


    /**
     * The flow emits the whole list as one value rather than one emission per center. An empty
     * list is still a single emission.
     */
    fun getCenters(basketRef: String): Flow<NetworkResult<List<CentersResponse>>> =
        flow { emit(safeApiCall { service.getCenters(basketRef) }) }.flowOn(Dispatchers.IO)


    fun setCenter(centerRequest: CenterRequest): Flow<NetworkResult<SetCenterResponse>> =
        flow { emit(safeApiCall { service.setCenter(centerRequest) }) }.flowOn(Dispatchers.IO)


    /**
     * Like selectPlates and setDeliveryType, this returns LoadBasketResponse, so the caller can
     * refresh its basket from any of these results.
     */
    fun moveCourierPhase(basketRef: String): Flow<NetworkResult<LoadBasketResponse>> =
        flow { emit(safeApiCall { service.moveCourierPhase(basketRef) }) }.flowOn(Dispatchers.IO)


    fun processCustomerSignature(customerSignatureRequest: CustomerSignatureRequest): Flow<NetworkResult<CustomerSignatureResponse>> =
        flow { emit(safeApiCall { service.processCustomerSignature(customerSignatureRequest) }) }.flowOn(Dispatchers.IO)

    /**
     * The invoice, payment and confirmation calls below share no state inside this class. The
     * caller must carry references from one result into the next request.
     */
    fun createInvoice(basketRef: String): Flow<NetworkResult<InvoiceSummaryResponse>> =
        flow { emit(safeApiCall { service.createInvoice(basketRef) }) }.flowOn(Dispatchers.IO)


    fun sendForPayment(createPaymentRequest: CreatePaymentRequest): Flow<NetworkResult<CreatePaymentResponse>> =
        flow { emit(safeApiCall { service.sendForPayment(createPaymentRequest) }) }.flowOn(Dispatchers.IO)


    /**
     * The parameter type is ConfirmJourneyRequestVLRegistration, the registration-specific
     * variant, even though the method is named confirmPayment.
     */
    fun confirmPayment(confirmJourneyRequest: ConfirmJourneyRequestVLRegistration): Flow<NetworkResult<ConfirmJourneyResponse>> =
        flow { emit(safeApiCall { service.confirmPayment(confirmJourneyRequest) }) }.flowOn(Dispatchers.IO)

    /**
     * rtaPaymentReference is forwarded unchanged. The receipt arrives as a single ReceiptResponse
     * wrapped in NetworkResult.
     */
    fun getReceiptVehicleRegistration(rtaPaymentReference: String): Flow<NetworkResult<ReceiptResponse>> =
        flow { emit(safeApiCall { service.getReceiptVehicleRegistration(rtaPaymentReference) }) }.flowOn(Dispatchers.IO)


    /**
     * This emits the same SearchBySpaCertificateResponse type as searchBySpaCertificateNumber, but
     * it also passes a source string to the service.
     */
    fun searchVehicle(source: String, referenceNumber: String): Flow<NetworkResult<SearchBySpaCertificateResponse>> =
        flow { emit(safeApiCall { service.searchVehicle(source, referenceNumber) }) }.flowOn(Dispatchers.IO)

    fun getRejectedDocument(basket: String): Flow<NetworkResult<RejectedDocumentResponse>> =
        flow { emit(safeApiCall { service.getRejectedDocument(basket) }) }.flowOn(Dispatchers.IO)

    /**
     * The result type is AddVehicleToBasketResponse, the same one that addVehicleToBasket emits.
     */
    fun submitRejectedDocuments(rejectedDocumentRequest: RejectedDocumentRequest): Flow<NetworkResult<AddVehicleToBasketResponse>> =
        flow { emit(safeApiCall { service.submitRejectedDocuments(rejectedDocumentRequest) }) }.flowOn(Dispatchers.IO)

}
