/*
 * Wraps each payment endpoint of a PaymentService as a cold Flow that, once collected, makes one
 * service call and emits the NetworkResult built by the inherited safeApiCall. The repository
 * keeps no state of its own; the injected service is its only field, and every call is built fresh
 * from the method's arguments. Two ways of passing licensing credentials appear: separate type and
 * payload strings handed straight to the service, or a nullable LicensingAuth turned into a header
 * map with toHeadersMap. The driver licence, vehicle licence and vehicle report journeys each get
 * their own invoice, payment, confirm or cancel methods.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.ReceiptResponse
import com.cysaria.vldl.dao.driver.cancelpayment.CancelPaymentRequest
import com.cysaria.vldl.dao.driver.cancelpayment.CancelPaymentResponse
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyRequest
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyRequestRenewVL
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyResponse
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmRenewJourney
import com.cysaria.vldl.dao.driver.createinvoice.CreateRenewInvoiceRequest
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentRequest
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentResponse
import com.cysaria.vldl.dao.driver.createpayment.CreateRenewPaymentRequest
import com.cysaria.vldl.dao.driver.createpayment.SendForPaymentVLRenewRequest
import com.cysaria.vldl.dao.vehicle.VehicleReportRequestBody
import com.cysaria.vldl.network.PaymentService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Extending BaseApiResponse is what makes safeApiCall available to every method here. The service
 * is internal, so other code in the same module can reach it directly and skip the NetworkResult
 * wrapping.
 */
class PaymentRepository(internal val service: PaymentService) : BaseApiResponse() {

    /**
     * Because flow is cold, nothing is sent until a collector subscribes, and each new collection
     * sends the request again. Callers that collect twice will create two invoices.
     */
    fun createInvoiceDL(applicationReferenceNo: String?, licencingAuthType: String? = "", licencingAuthPayload: String? = ""): Flow<NetworkResult<InvoiceSummaryResponse>> = flow {
        // Both auth strings default to an empty string rather than null, so callers who omit them
        // still pass a non-null value to the service.
        emit(safeApiCall { service.createInvoiceReplaceDL(applicationReferenceNo, licencingAuthType = licencingAuthType, licencingAuthPayload = licencingAuthPayload) })
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike the other invoice methods, this one takes a whole request body instead of just an
     * application reference.
     */
    fun createInvoiceRenewDL(createRenewInvoiceRequest: CreateRenewInvoiceRequest?, licencingAuthType: String? = "", licencingAuthPayload: String? = ""): Flow<NetworkResult<InvoiceSummaryResponse>> = flow {
        emit(safeApiCall { service.createInvoiceRenewDL(createRenewInvoiceRequest, licencingAuthType = licencingAuthType, licencingAuthPayload = licencingAuthPayload) })
    }.flowOn(Dispatchers.IO)

    /**
     * This mirrors createInvoiceDL but calls the vehicle licence replacement endpoint, and it
     * returns the same InvoiceSummaryResponse type.
     */
    fun createInvoiceVL(applicationReferenceNo: String?, licencingAuthType: String? = "", licencingAuthPayload: String? = ""): Flow<NetworkResult<InvoiceSummaryResponse>> = flow {
        emit(safeApiCall { service.createInvoiceReplaceVL(applicationReferenceNo, licencingAuthType = licencingAuthType, licencingAuthPayload = licencingAuthPayload) })
    }.flowOn(Dispatchers.IO)

    /**
     * Here the application reference is non-nullable, while the sibling invoice methods accept
     * null.
     */
    fun createInvoiceRenewVL(applicationReferenceNo: String, licencingAuthType: String? = "", licencingAuthPayload: String? = ""): Flow<NetworkResult<InvoiceSummaryResponse>> = flow {
        // The arguments are passed by position, in the order auth type, auth payload, reference.
        // All three are strings, so reordering them would still compile but would silently send
        // the values in the wrong slots.
        emit(safeApiCall { service.initiateRenewVLPayment(licencingAuthType, licencingAuthPayload, applicationReferenceNo) })
    }.flowOn(Dispatchers.IO)

    /**
     * The request stays nullable all the way to the service; no check is made here.
     */
    fun createPayment(createPaymentRequest: CreatePaymentRequest?, licencingAuthType: String? = "", licencingAuthPayload: String? = ""): Flow<NetworkResult<CreatePaymentResponse>> = flow {
        emit(safeApiCall { service.createPayment(
            createPaymentRequest, licencingAuthType = licencingAuthType, licencingAuthPayload = licencingAuthPayload
        ) })
    }.flowOn(Dispatchers.IO)

    /**
     * Same shape as createPayment, but it takes a CreateRenewPaymentRequest and calls the renewal
     * endpoint.
     */
    fun createRenewDriverPayment(createPaymentRequest: CreateRenewPaymentRequest?, licencingAuthType: String? = "", licencingAuthPayload: String? = ""): Flow<NetworkResult<CreatePaymentResponse>> = flow {
        emit(safeApiCall { service.createRenewDriverPayment(
            createPaymentRequest, licencingAuthType = licencingAuthType, licencingAuthPayload = licencingAuthPayload
        ) })
    }.flowOn(Dispatchers.IO)

    /**
     * The renew variant below shares this ConfirmJourneyResponse result type but takes a
     * ConfirmRenewJourney body.
     */
    fun confirmJourney(confirmJourneyRequest: ConfirmJourneyRequest?, licencingAuthType: String? = "", licencingAuthPayload: String? = ""): Flow<NetworkResult<ConfirmJourneyResponse>> = flow {
        emit(safeApiCall { service.confirmJourney(confirmJourneyRequest, licencingAuthType = licencingAuthType, licencingAuthPayload = licencingAuthPayload) })
    }.flowOn(Dispatchers.IO)

    fun confirmRenewJourney(journey: ConfirmRenewJourney?, licencingAuthType: String? = "", licencingAuthPayload: String? = ""): Flow<NetworkResult<ConfirmJourneyResponse>> = flow {
        emit(safeApiCall { service.confirmDLRenewJourney(journey, licencingAuthType = licencingAuthType, licencingAuthPayload = licencingAuthPayload) })
    }.flowOn(Dispatchers.IO)

    /**
     * The cancel result is wrapped like every other call, so the collector learns of success or
     * failure only through the emitted NetworkResult.
     */
    fun cancelPayment(cancelPaymentRequest: CancelPaymentRequest?, licencingAuthType: String? = "", licencingAuthPayload: String? = ""): Flow<NetworkResult<CancelPaymentResponse>> = flow {
        emit(safeApiCall { service.cancelPayment(cancelPaymentRequest, licencingAuthType = licencingAuthType, licencingAuthPayload = licencingAuthPayload) })
    }.flowOn(Dispatchers.IO)

    /**
     * The auth strings come first and have defaults, so callers must name the request argument to
     * leave them out.
     */
    fun createPaymentReplaceVL(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = "",
        createPaymentRequest: CreatePaymentRequest
    ): Flow<NetworkResult<CreatePaymentResponse>> = flow {
        // Exactly one value is emitted, then the flow completes.
        emit(
            safeApiCall {
                service.sendForPayment(
                    licencingAuthType = licencingAuthType,
                    licencingAuthPayload = licencingAuthPayload,
                    paymentRequest = createPaymentRequest
                )
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The Unit result means the caller learns only whether the confirmation went through, not any
     * response body.
     */
    fun confirmJourneyReplaceVL(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = "",
        confirmJourneyRequest: ConfirmJourneyRequest?
    ): Flow<NetworkResult<Unit>> = flow {
        emit(
            safeApiCall {
                service.confirmJourneyReplaceVL(
                    licencingAuthType = licencingAuthType,
                    licencingAuthPayload = licencingAuthPayload,
                    confirmJourneyRequest = confirmJourneyRequest
                )
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * This goes to a different service method from cancelPayment, although both take a
     * CancelPaymentRequest.
     */
    fun cancelPaymentReplaceVL(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = "",
        cancelPaymentRequest: CancelPaymentRequest?
    ): Flow<NetworkResult<CancelPaymentResponse>> = flow {
        emit(
            safeApiCall {
                service.cancelPaymentReplaceVL(
                    licencingAuthType = licencingAuthType,
                    licencingAuthPayload = licencingAuthPayload,
                    cancelPaymentRequest = cancelPaymentRequest
                )
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The receipt is looked up by the payment reference, forwarded under the service parameter
     * name rtaPaymentReference.
     */
    fun getReceiptReplaceVL(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = "",
        rtaPaymentRef: String?
    ): Flow<NetworkResult<ReceiptResponse>> = flow {
        emit(
            safeApiCall {
                service.getReceiptReplaceVL(
                    licencingAuthType = licencingAuthType,
                    licencingAuthPayload = licencingAuthPayload,
                    rtaPaymentReference = rtaPaymentRef
                )
            }
        )
    }

    /**
     * Renewal counterpart of getReceiptReplaceVL, with the same parameters.
     */
    fun getReceiptRenewVL(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = "",
        rtaPaymentRef: String?
    ): Flow<NetworkResult<ReceiptResponse>> = flow {
        emit(
            safeApiCall {
                service.getReceiptRenewVL(
                    licencingAuthType = licencingAuthType,
                    licencingAuthPayload = licencingAuthPayload,
                    rtaPaymentReference = rtaPaymentRef
                )
            }
        )
    }

    /**
     * Credentials come in as one nullable LicensingAuth, which defaults to null, instead of two
     * strings.
     */
    fun createPaymentRenewVL(
        licensingAuth: LicensingAuth? = null,
        createPaymentRequest: SendForPaymentVLRenewRequest
    ): Flow<NetworkResult<CreatePaymentResponse>> = flow {
        emit(
            safeApiCall {
                // toHeadersMap is called on a value that may be null without a safe call, so it
                // must be declared on LicensingAuth?. What it yields for null is decided by that
                // extension.
                service.sendForPaymentRenewVL(
                    licensingAuth = licensingAuth.toHeadersMap(),
                    paymentRequest = createPaymentRequest
                )
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Follows the same header-map pattern as createPaymentRenewVL and returns Unit like
     * confirmJourneyReplaceVL.
     */
    fun confirmJourneyRenewVL(
        licensingAuth: LicensingAuth? = null,
        confirmJourneyRequest: ConfirmJourneyRequestRenewVL?
    ): Flow<NetworkResult<Unit>> = flow {
        emit(
            safeApiCall {
                service.confirmJourneyRenewVL(
                    licensingAuth = licensingAuth.toHeadersMap(),
                    confirmJourneyRequest = confirmJourneyRequest
                )
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The string argument is forwarded to the service as the journey reference. Whatever the caller passes
     * under this name is what identifies the journey to cancel.
     */
    fun cancelRenewVLJourney(
        licencingAuth: LicensingAuth? = null,
        cancelPaymentRequest: String?
    ): Flow<NetworkResult<Unit>> = flow {
        // The credentials go to the service under the name licenseAuthHeaders, while the sibling
        // methods use licensingAuth.
        emit(
            safeApiCall {
                service.cancelPaymentRenewVL(
                    licenseAuthHeaders = licencingAuth.toHeadersMap(),
                    reference = cancelPaymentRequest,
                )
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The vehicle report methods take no licensing arguments at all; only the typed request body
     * is sent.
     */
    fun createVehicleReportInitiatePaymentJourneyRequest(
        requestBody: VehicleReportRequestBody.InitiatePaymentJourneyRequest
    ): Flow<NetworkResult<InvoiceSummaryResponse>> = flow {
        emit(
            safeApiCall {
                service.createVehicleReportInitiatePaymentJourneyRequest(
                    requestBody = requestBody
                )
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The nested VehicleReportRequestBody types keep the three report steps from taking each
     * other's bodies.
     */
    fun createVehicleReportSendForPaymentRequest(
        requestBody: VehicleReportRequestBody.SendForPaymentRequest
    ): Flow<NetworkResult<CreatePaymentResponse>> = flow {
        emit(
            safeApiCall {
                service.createVehicleReportSendForPaymentRequest(
                    requestBody = requestBody
                )
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Like the other confirm calls, this one emits a NetworkResult of Unit.
     */
    fun createVehicleReportConfirmPaymentJourneyRequest(
        requestBody: VehicleReportRequestBody.ConfirmPaymentJourneyRequest
    ): Flow<NetworkResult<Unit>> = flow {
        emit(
            safeApiCall {
                service.createVehicleReportConfirmPaymentJourneyRequest(
                    requestBody = requestBody
                )
            }
        )
    }.flowOn(Dispatchers.IO)

    /** Sends an update-vehicle-information invoice for payment through ePay. */
    fun sendForPaymentUpdateVI(
        createPaymentRequest: CreatePaymentRequest
    ): Flow<NetworkResult<CreatePaymentResponse>> = flow {
        // No auth arguments are accepted here, so whatever the endpoint needs must come from the
        // request or the service itself.
        emit(safeApiCall { service.sendForPaymentUpdateVI(createPaymentRequest) })
    }.flowOn(Dispatchers.IO)

    /** Confirms a paid update-vehicle-information journey. */
    fun confirmJourneyUpdateVI(
        confirmJourneyRequest: com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyRequestVLRegistration
    ): Flow<NetworkResult<Unit>> = flow {
        // The request type is named by its full package path because it is not in the import list.
        emit(safeApiCall { service.confirmJourneyUpdateVI(confirmJourneyRequest) })
    }.flowOn(Dispatchers.IO)
}
