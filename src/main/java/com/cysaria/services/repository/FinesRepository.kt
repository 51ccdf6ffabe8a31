/*
 * Wraps fine-related calls to FinesService so callers such as view models get a NetworkResult from
 * the inherited safeApiCall rather than the raw service response. Suspending methods switch to
 * Dispatchers.IO with withContext and return once the call completes. The send-for-payment,
 * confirm-payment and public transport receipt methods instead return cold Flows that emit a
 * single result on Dispatchers.IO. The repository holds only the two injected Lazy services and no
 * state between calls, so the caller must carry identifiers such as applicationRefNo or
 * rtaPaymentRef from one journey step to the next.
 */
package com.cysaria.services.repository

import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.grievance.BleFineRequest
import com.cysaria.services.dao.grievance.BleFineResponse
import com.cysaria.services.dao.grievance.FineDetail
import com.cysaria.services.dao.grievance.FineInquiryRequest
import com.cysaria.services.dao.grievance.FineInquiryResponse
import com.cysaria.services.dao.grievance.GrievanceParkingStatusResponse
import com.cysaria.services.dao.grievance.ParkingFineGrievanceResponseItem
import com.cysaria.services.dao.grievance.FineGrievanceAttachmentRequest
import com.cysaria.services.dao.grievance.FineGrievanceAttachmentResponse
import com.cysaria.services.dao.grievance.GrievanceSubmitRequest
import com.cysaria.services.dao.grievance.GrievanceSubmitResponse
import com.cysaria.services.dao.salik.PayFineCreateJourneyResponse
import com.cysaria.services.dao.salik.blackpoints.CancelJourneyRequest
import com.cysaria.services.dao.salik.blackpoints.CheckDriverInfoRequest
import com.cysaria.services.dao.salik.blackpoints.CheckDriverInfoResponse
import com.cysaria.services.dao.salik.blackpoints.FinesInvoiceSummaryResponse
import com.cysaria.services.dao.salik.blackpoints.PayFineWithBlackPointsActiveJourneyResponse
import com.cysaria.services.dao.salik.blackpoints.PayFineWithBlackPointsCreateJourneyRequest
import com.cysaria.services.dao.salik.blackpoints.SetDeclareDriverInfoRequest
import com.cysaria.services.dao.salik.blackpoints.SetDeclareDriverInfoResponse
import com.cysaria.services.dao.salik.fines.GetFineSourcesResponse
import com.cysaria.services.dao.public_transport_fine.ConfirmPaymentForPublicTransportFineRequest
import com.cysaria.services.dao.public_transport_fine.DownloadPaymentReceiptForPublicTransportFineRequest
import com.cysaria.services.dao.public_transport_fine.GetFineListForPublicTransportFineRequest
import com.cysaria.services.dao.public_transport_fine.GetFineListForPublicTransportFineResponse
import com.cysaria.services.dao.public_transport_fine.SendPaymentForPublicTransportFineRequest
import com.cysaria.services.dao.public_transport_fine.SendPaymentForPublicTransportFineResponse
import com.cysaria.services.dao.public_transport_fine.SetTransactionForPublicTransportFineRequest
import com.cysaria.services.dao.public_transport_fine.SetTransactionForPublicTransportFineResponse
import com.cysaria.services.network.FinesService
import com.cysaria.services.network.SalikService
import com.cysaria.services.network.model.FinesPaymentRequestBody
import com.cysaria.services.network.model.ReceiptResponse

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Built by Dagger through constructor injection. Each service is wrapped in a Dagger Lazy, so it
 * is created at the first get() and that same instance is reused afterwards. Being internal,
 * service can also be reached by other code in the same module.
 */
class FinesRepository @Inject constructor(
    internal val service: Lazy<FinesService>,
    private val salikService: Lazy<SalikService>,
) : BaseApiResponse() {

    /** Black point Fine API calls */
    suspend fun createInvoiceBlackPointsPaymentSummaryRequest(applicationRefNo: String): NetworkResult<FinesInvoiceSummaryResponse> =
        withContext(Dispatchers.IO) {
            // service.get() runs inside the withContext block, so the first creation of the Lazy
            // service happens on an IO thread rather than on the caller's thread. safeApiCall,
            // inherited from BaseApiResponse, runs this lambda and turns its outcome into the
            // NetworkResult returned here.
            safeApiCall {
                service.get()
                    .createInvoiceBlackPointsPaymentSummaryRequest(applicationRefNo = applicationRefNo)
            }
        }

    fun createBlackPointSendForPaymentRequest(requestBody: FinesPaymentRequestBody.SendForPaymentRequest): Flow<NetworkResult<CreatePaymentResponse>> =
        flow {
            // The flow builder is cold: no request is sent until the Flow is collected, and each
            // new collection sends the request again. A second collection therefore submits the
            // payment a second time. flowOn moves only this upstream emission onto Dispatchers.IO,
            // so the collector keeps its own dispatcher.
            emit(
                safeApiCall {
                    service.get().createBlackPointSendForPaymentRequest(requestBody)
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * The result type is NetworkResult<Unit>, so a success carries no data and only the success or
     * failure outcome tells the caller whether the confirm step went through.
     */
    fun createBlackPointConfirmPaymentJourneyRequest(requestBody: FinesPaymentRequestBody.ConfirmPaymentJourneyRequest): Flow<NetworkResult<Unit>> =
        flow {
            emit(
                safeApiCall {
                    service.get().createBlackPointConfirmPaymentJourneyRequest(requestBody)
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * Looks up the receipt from the payment reference produced by the earlier payment steps, not
     * from applicationRefNo.
     */
    suspend fun getBlackPointFineReceiptPayment(rtaPaymentRef: String): NetworkResult<ReceiptResponse> =
        withContext(Dispatchers.IO) {
            safeApiCall {
                service.get().getBlackPointFineReceiptPayment(rtaPaymentRef = rtaPaymentRef)
            }
        }

    /**
     * Follows the black point summary pattern but calls the payable-fines endpoint. It returns the
     * same FinesInvoiceSummaryResponse type, so both journeys can share summary handling.
     */
    suspend fun createInvoicePayableFinesPaymentSummaryRequestV2(applicationRefNo: String): NetworkResult<FinesInvoiceSummaryResponse> =
        withContext(Dispatchers.IO) {
            safeApiCall {
                service.get().createInvoicePayableFinesPaymentSummaryRequestV2(applicationRefNo = applicationRefNo)
            }
        }

    /**
     * Forwards to createPayableFinesSendForPaymentRequest, whose plural name differs from this
     * method's. It uses the same request and response types as the black point send step.
     */
    fun createPayableFineSendForPaymentRequest(requestBody: FinesPaymentRequestBody.SendForPaymentRequest): Flow<NetworkResult<CreatePaymentResponse>> =
        flow {
            emit(
                safeApiCall {
                    service.get().createPayableFinesSendForPaymentRequest(requestBody)
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * Payable-fines counterpart of the black point confirm step. Like that step it emits
     * NetworkResult<Unit>, and a repeated collection sends the confirmation again.
     */
    fun createPayableFineConfirmPaymentJourneyRequest(requestBody: FinesPaymentRequestBody.ConfirmPaymentJourneyRequest): Flow<NetworkResult<Unit>> =
        flow {
            emit(
                safeApiCall {
                    service.get().createPayableFineConfirmPaymentJourneyRequest(requestBody)
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * Receipt lookup for a signed-in payment. A guest payment uses
     * getGuestPayableFineReceiptPayment instead.
     */
    suspend fun getPayableFineReceiptPayment(rtaPaymentRef: String): NetworkResult<ReceiptResponse> =
        withContext(Dispatchers.IO) {
            safeApiCall {
                service.get().getPayableFinesReceiptPayment(rtaPaymentRef = rtaPaymentRef)
            }
        }

    /**
     * Takes the same rtaPaymentRef argument as the signed-in variant but calls a separate guest
     * endpoint on the service.
     */
    suspend fun getGuestPayableFineReceiptPayment(rtaPaymentRef: String): NetworkResult<ReceiptResponse> =
        withContext(Dispatchers.IO) {
            safeApiCall {
                service.get().getGuestPayableFinesReceiptPayment(rtaPaymentRef = rtaPaymentRef)
            }
        }

    /**
     * Nothing is cached in this repository, so every call to this lookup and to the plate lookups
     * below makes a fresh request.
     */
    suspend fun getFineSourceList(): NetworkResult<List<GetFineSourcesResponse>> =
        withContext(Dispatchers.IO) {
            safeApiCall {
                service.get().getFineSourceList()
            }
        }

    suspend fun getPlateSourceList(): NetworkResult<List<GetFinePlateSource>> =
        withContext(Dispatchers.IO) {
            safeApiCall {
                service.get().getPlateSourceList()
            }
        }

    suspend fun getPlateCategoryList(): NetworkResult<List<PlateCategoryResponse>> =
        withContext(Dispatchers.IO) {
            safeApiCall {
                service.get().getPlateCategoryList()
            }
        }

    /**
     * Returns the same PlateCategoryResponse type as the category list. The category code chosen
     * from getPlateCategoryList is passed here positionally.
     */
    suspend fun getPlateCodeListByCategory(plateCategory: String): NetworkResult<List<PlateCategoryResponse>> =
        withContext(Dispatchers.IO) {
            safeApiCall {
                service.get().getPlateCodeListByCategory(plateCategory)
            }
        }

    /** Pay Fine With Black Points journey API calls */
    suspend fun getPayFineWithBlackPointsLoadActiveJourney(): NetworkResult<PayFineWithBlackPointsActiveJourneyResponse> =
        withContext(Dispatchers.IO) {
            // Loads whatever journey the service reports as active, taking no argument. The caller
            // can use its result to resume an existing journey or to cancel it.
            safeApiCall {
                service.get().getPayFineWithBlackPointsLoadActiveJourney()
            }
        }

    suspend fun payFineWithBlackPointsCancelJourney(request: CancelJourneyRequest): NetworkResult<Any> =
        withContext(Dispatchers.IO) {
            safeApiCall {
                // Only the applicationRefNo field of the request is forwarded, not the request
                // object itself. The result is typed NetworkResult<Any>, so the caller gets no
                // typed payload.
                service.get().payFineWithBlackPointsCancelJourney(request.applicationRefNo)
            }
        }

    suspend fun payFineWithBlackPointsCreateJourney(request: PayFineWithBlackPointsCreateJourneyRequest): NetworkResult<PayFineCreateJourneyResponse> =
        withContext(Dispatchers.IO) {
            safeApiCall {
                // Returns a PayFineCreateJourneyResponse. Later steps of the journey need the
                // identifiers it contains.
                service.get().payFineWithBlackPointsCreateJourney(request)
            }
        }

    suspend fun updateDeclareBlackPointsDriverInfoJourney(request: SetDeclareDriverInfoRequest): NetworkResult<SetDeclareDriverInfoResponse> =
        withContext(Dispatchers.IO) {
            safeApiCall {
                // Calls the service's setDeclareDriverInfo. Its SetDeclareDriverInfoRequest is the
                // same type that payFineWithBlackPointsSubmitJourney later sends.
                service.get().setDeclareDriverInfo(request)
            }
        }

    suspend fun payFineWithBlackPointsSubmitJourney(request: SetDeclareDriverInfoRequest): NetworkResult<Any> =
        withContext(Dispatchers.IO) {
            safeApiCall {
                // Sends the same SetDeclareDriverInfoRequest type as the update step and, like the
                // cancel step, yields an untyped NetworkResult<Any>.
                service.get().payFineWithBlackPointsSubmitJourney(request)
            }
        }

    suspend fun checkDriverInfoBlackPointsFinesRequest(request: CheckDriverInfoRequest): NetworkResult<CheckDriverInfoResponse> =
        withContext(Dispatchers.IO) {
            safeApiCall {
                // Passes the CheckDriverInfoRequest unchanged and returns the service's
                // CheckDriverInfoResponse.
                service.get().checkDriverInfoBlackPointsFinesRequest(request)
            }
        }

    /** Public transport fines of a fine number, Emirates ID or passport number (one of the three is set). */
    suspend fun getFineListForPublicTransportFine(request: GetFineListForPublicTransportFineRequest): NetworkResult<GetFineListForPublicTransportFineResponse> =
        withContext(Dispatchers.IO) {
            // First step of the public transport flow. The fines it returns feed the transaction,
            // send, confirm and receipt steps below, which the caller invokes in that order.
            safeApiCall { service.get().getFineListForPublicTransportFine(request) }
        }

    /** Opens a payment transaction for the selected public transport fines. */
    suspend fun setPaymentTransactionForPublicTransportFine(request: SetTransactionForPublicTransportFineRequest): NetworkResult<SetTransactionForPublicTransportFineResponse> =
        withContext(Dispatchers.IO) {
            // Suspends until the transaction is opened. The response is what the caller then uses
            // to build the send request.
            safeApiCall { service.get().setPaymentTransactionForPublicTransportFine(request) }
        }

    fun sendPaymentForPublicTransportFine(request: SendPaymentForPublicTransportFineRequest): Flow<NetworkResult<SendPaymentForPublicTransportFineResponse>> =
        flow {
            // Cold Flow that sends the payment on each collection, so collecting it twice submits
            // the payment twice.
            emit(safeApiCall { service.get().sendPaymentForPublicTransportFine(request) })
        }.flowOn(Dispatchers.IO)

    fun confirmPaymentForPublicTransportFine(request: ConfirmPaymentForPublicTransportFineRequest): Flow<NetworkResult<Unit>> =
        flow {
            // Emits NetworkResult<Unit>, so a success carries no data, only the outcome.
            emit(safeApiCall { service.get().confirmPaymentForPublicTransportFine(request) })
        }.flowOn(Dispatchers.IO)

    fun downloadPaymentReceiptForPublicTransportFine(request: DownloadPaymentReceiptForPublicTransportFineRequest): Flow<NetworkResult<ReceiptResponse>> =
        flow {
            // Returns the same ReceiptResponse type as the fine receipt lookups, so one receipt
            // handler can serve every fine kind.
            emit(safeApiCall { service.get().downloadPaymentReceiptForPublicTransportFine(request) })
        }.flowOn(Dispatchers.IO)

    /** Fines grievance: the documents required for the fine type and payment state. */
    suspend fun getGrievanceAttachments(request: FineGrievanceAttachmentRequest): NetworkResult<FineGrievanceAttachmentResponse> =
        withContext(Dispatchers.IO) {
            // The request is forwarded unchanged, so choosing which fine type and payment state to
            // ask about is left to the caller.
            safeApiCall { service.get().getGrievanceAttachments(request) }
        }

    /** Fines grievance: submits the request to the fine's system (FineTypeGMS.systemName). */
    suspend fun submitGrievance(request: GrievanceSubmitRequest, systemName: String): NetworkResult<GrievanceSubmitResponse> =
        withContext(Dispatchers.IO) {
            // systemName travels to the service as a separate argument alongside the request body
            // rather than inside it.
            safeApiCall { service.get().submitGrievance(request, systemName) }
        }

    /** Fines grievance: the user's grievances and their status. */
    suspend fun getGrievanceStatusList(): NetworkResult<List<FineDetail>> =
        withContext(Dispatchers.IO) {
            // Takes no argument, so the service decides which user's grievances are returned. Each
            // item is a FineDetail.
            safeApiCall { service.get().getGrievanceStatusList() }
        }

    /** Fines grievance search: a fine of the inquiry types (FineTypeGMS.valueID) by its dictionary keys. */
    suspend fun inquireFines(request: FineInquiryRequest): NetworkResult<FineInquiryResponse> =
        withContext(Dispatchers.IO) {
            // Forwards the FineInquiryRequest unchanged and returns the service's
            // FineInquiryResponse.
            safeApiCall { service.get().inquireFines(request) }
        }

    /** Fines grievance search: a bus lane fine. */
    suspend fun inquireBleFines(request: BleFineRequest): NetworkResult<BleFineResponse> =
        withContext(Dispatchers.IO) {
            // Uses its own request and response types, separate from inquireFines.
            safeApiCall { service.get().inquireBleFines(request) }
        }

    /** Fines grievance search: the parking fine of this number. */
    suspend fun getParkingFineDetails(fineNumber: String): NetworkResult<List<ParkingFineGrievanceResponseItem>> =
        withContext(Dispatchers.IO) {
            // Returns a list of ParkingFineGrievanceResponseItem for a single fine number.
            safeApiCall { service.get().getParkingFineDetails(fineNumber) }
        }

    /** Fines grievance search: whether the parking fine may be disputed, and the dispute's reference. */
    suspend fun getParkingFineStatus(fineNumber: String): NetworkResult<GrievanceParkingStatusResponse> =
        withContext(Dispatchers.IO) {
            // Queries the same fine number as getParkingFineDetails but returns a single
            // GrievanceParkingStatusResponse rather than a list.
            safeApiCall { service.get().getParkingFineStatus(fineNumber) }
        }
}
