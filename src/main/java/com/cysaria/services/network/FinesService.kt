/*
 * Declares, for Retrofit, the suspend HTTP calls of the vehicle license fines API and of the fines
 * grievance API. Each call returns retrofit2.Response, so callers check the status and read the
 * body themselves, and an HTTP error code is not thrown; network and parsing failures still throw.
 * Black points fines, payable fines and public transport fines each have their own journey,
 * invoice, payment and receipt endpoints. Calls within a group share request and reply types.
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL and keeps its
 * path prefix.
 */
package com.cysaria.services.network

import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.dao.user.PlateCategoryResponse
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
import com.cysaria.services.network.model.FinesPaymentRequestBody
import com.cysaria.services.network.model.ReceiptResponse

import kotlin.Unit

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FinesService {

    @POST("api-gw/vehicle-license-service/fines/black-points/driver-info")
    suspend fun checkDriverInfoBlackPointsFinesRequest(
        @Body request: CheckDriverInfoRequest
    ): Response<CheckDriverInfoResponse>

    /**
     * Takes no parameters, so which journey is loaded depends only on what the HTTP client sends
     * with every call.
     */
    @GET("api-gw/vehicle-license-service/fines/black-points/load-active-journey")
    suspend fun getPayFineWithBlackPointsLoadActiveJourney(
    ) : Response<PayFineWithBlackPointsActiveJourneyResponse>

    /**
     * submit-journey below sends the same SetDeclareDriverInfoRequest type, so a change to its
     * fields affects both calls.
     */
    @POST("api-gw/vehicle-license-service/fines/black-points/set-declare-driver-info")
    suspend fun setDeclareDriverInfo(
        @Body request: SetDeclareDriverInfoRequest
    ): Response<SetDeclareDriverInfoResponse>

    @POST("api-gw/vehicle-license-service/fines/black-points/create-journey")
    suspend fun payFineWithBlackPointsCreateJourney(
        @Body request: PayFineWithBlackPointsCreateJourneyRequest
    ): Response<PayFineCreateJourneyResponse>

    @POST("api-gw/vehicle-license-service/fines/black-points/cancel-journey/{applicationReferenceNo}")
    suspend fun payFineWithBlackPointsCancelJourney(
        @Path("applicationReferenceNo") applicationRefNo: String
    ): Response<Any>

    /**
     * The body type is shared with setDeclareDriverInfo, and the reply is untyped like the cancel
     * call's.
     */
    @POST("api-gw/vehicle-license-service/fines/black-points/submit-journey")
    suspend fun payFineWithBlackPointsSubmitJourney(
        @Body request: SetDeclareDriverInfoRequest
    ): Response<Any>

    /**
     * The API version is fixed in the path, and the reply is parsed as a JSON array of
     * GetFineSourcesResponse elements.
     */
    @GET("api-gw/vehicle-license-service/fines/sources/v2")
    suspend fun getFineSourceList(): Response<List<GetFineSourcesResponse>>

    /**
     * The state code is a literal path segment, so this always fetches the same list and has no
     * parameter to choose another.
     */
    @GET("api-gw/vehicle-license-service/lookups/states/ARE")
    suspend fun getPlateSourceList(): Response<List<GetFinePlateSource>>

    @GET("api-gw/vehicle-license-service/lookups/traffic-plate/categories")
    suspend fun getPlateCategoryList(): Response<List<PlateCategoryResponse>>

    /**
     * Returns the same element type as getPlateCategoryList, so one list model serves both the
     * categories and the codes under a chosen category.
     */
    @GET("api-gw/vehicle-license-service/lookups/traffic-plate/categories/{plateCategory}/codes")
    suspend fun getPlateCodeListByCategory(@Path("plateCategory") plateCategory: String): Response<List<PlateCategoryResponse>>

    /**
     * Black points and payable fines each have their own invoice endpoint but share
     * FinesInvoiceSummaryResponse, so one summary model covers both. Both endpoints take the
     * application reference in the path.
     */
    @POST("api-gw/vehicle-license-service/fines/black-points/create-invoice/{applicationReferenceNo}")
    suspend fun createInvoiceBlackPointsPaymentSummaryRequest(
        @Path("applicationReferenceNo") applicationRefNo: String
    ): Response<FinesInvoiceSummaryResponse>

    @POST("api-gw/vehicle-license-service/fines/create-invoice/v2/{applicationReferenceNo}")
    suspend fun createInvoicePayableFinesPaymentSummaryRequestV2(
        @Path("applicationReferenceNo") applicationRefNo: String
    ): Response<FinesInvoiceSummaryResponse>

    /**
     * Response<Unit> makes Retrofit's built-in Unit converter discard the body, so success is
     * judged by the status code alone.
     */
    @POST("api-gw/vehicle-license-service/fines/black-points/confirm-journey/EPAY")
    suspend fun createBlackPointConfirmPaymentJourneyRequest(
        @Body requestBody: FinesPaymentRequestBody.ConfirmPaymentJourneyRequest
    ): Response<Unit>

    /**
     * The request body types come from FinesPaymentRequestBody and are shared with the payable
     * fines calls further down, which differ only in their paths.
     */
    @POST("api-gw/vehicle-license-service/fines/black-points/send-for-payment/EPAY")
    suspend fun createBlackPointSendForPaymentRequest(
        @Body requestBody: FinesPaymentRequestBody.SendForPaymentRequest
    ): Response<CreatePaymentResponse>

    /**
     * The black points receipt is read from the vehicle reprint path, not the fines path, keyed by
     * the payment reference. Its reply type matches the other receipt calls.
     */
    @GET("api-gw/vehicle-license-service/vehicle-reprint/receipt/{ReferenceNo}")
    suspend fun getBlackPointFineReceiptPayment(
        @Path("ReferenceNo") rtaPaymentRef: String
    ): Response<ReceiptResponse>

    @POST("api-gw/vehicle-license-service/fines/comfirm-journey/EPAY")
    suspend fun createPayableFineConfirmPaymentJourneyRequest(
        @Body requestBody: FinesPaymentRequestBody.ConfirmPaymentJourneyRequest
    ): Response<Unit>

    @POST("api-gw/vehicle-license-service/fines/send-for-payment/EPAY")
    suspend fun createPayableFinesSendForPaymentRequest(
        @Body requestBody: FinesPaymentRequestBody.SendForPaymentRequest
    ): Response<CreatePaymentResponse>

    /**
     * Takes the same payment reference and returns the same ReceiptResponse as the guest call
     * below, but under the signed-in path; callers choose between the two.
     */
    @GET("api-gw/vehicle-license-service/fines/get-receipt/rta-payment-reference/{ReferenceNo}")
    suspend fun getPayableFinesReceiptPayment(
        @Path("ReferenceNo") rtaPaymentRef: String
    ): Response<ReceiptResponse>

    @GET("api-gw/vehicle-license-service/fines/guest/get-receipt/rta-payment-reference/{ReferenceNo}")
    suspend fun getGuestPayableFinesReceiptPayment(
        @Path("ReferenceNo") rtaPaymentRef: String
    ): Response<ReceiptResponse>

    /**
     * Public transport fines have their own search, set-transaction, send-for-payment,
     * confirm-payment and receipt endpoints, each with a dedicated request type, and none of them
     * share models with the black points or payable fines calls.
     */
    @POST("api-gw/vehicle-license-service/fines/public-transport/search")
    suspend fun getFineListForPublicTransportFine(
        @Body request: GetFineListForPublicTransportFineRequest
    ): Response<GetFineListForPublicTransportFineResponse>

    @POST("api-gw/vehicle-license-service/fines/public-transport/set-transaction")
    suspend fun setPaymentTransactionForPublicTransportFine(
        @Body request: SetTransactionForPublicTransportFineRequest
    ): Response<SetTransactionForPublicTransportFineResponse>

    @POST("api-gw/vehicle-license-service/fines/public-transport/send-for-payment/EPAY")
    suspend fun sendPaymentForPublicTransportFine(
        @Body request: SendPaymentForPublicTransportFineRequest
    ): Response<SendPaymentForPublicTransportFineResponse>

    /**
     * As with the other confirm calls, Unit means the reply body is dropped, and only the HTTP
     * status tells the caller whether the confirmation succeeded.
     */
    @POST("api-gw/vehicle-license-service/fines/public-transport/confirm-payment/EPAY")
    suspend fun confirmPaymentForPublicTransportFine(
        @Body request: ConfirmPaymentForPublicTransportFineRequest
    ): Response<Unit>

    /**
     * Unlike the other receipt calls, which put the reference in the path, this receipt is fetched
     * by POST with a request body.
     */
    @POST("api-gw/vehicle-license-service/fines/public-transport/receipt")
    suspend fun downloadPaymentReceiptForPublicTransportFine(
        @Body request: DownloadPaymentReceiptForPublicTransportFineRequest
    ): Response<ReceiptResponse>

    /** The documents that a grievance on a fine of this type (paid or not) must carry. */
    @POST("api-gw/fines-grievance-service/attachments")
    suspend fun getGrievanceAttachments(
        @Body request: FineGrievanceAttachmentRequest
    ): Response<FineGrievanceAttachmentResponse>

    /** Raises a grievance with the fine's system (PTA, Metro, Parking or Salik); the reply carries its reference. */
    @POST("api-gw/fines-grievance-service/{system}/submit")
    suspend fun submitGrievance(
        @Body request: GrievanceSubmitRequest,
        @Path("system") system: String
    ): Response<GrievanceSubmitResponse>

    /** The signed-in user's grievances with their status. */
    @GET("api-gw/fines-grievance-service/requests")
    suspend fun getGrievanceStatusList(): Response<List<FineDetail>>

    /** A passenger, metro, driver, vehicle or taxi company fine found by its number and the keys of its type. */
    @POST("api-gw/fines-grievance-service/inquiry")
    suspend fun inquireFines(@Body request: FineInquiryRequest): Response<FineInquiryResponse>

    /** A bus lane (BLE) or CIS fine found by its number. */
    @POST("api-gw/fines-grievance-service/ble-inquiry")
    suspend fun inquireBleFines(@Body request: BleFineRequest): Response<BleFineResponse>

    /** The parking fine of this number (an empty list when there is none). */
    @GET("api-gw/fines-grievance-service/parking/fines/{fineId}")
    suspend fun getParkingFineDetails(@Path("fineId") fineId: String): Response<List<ParkingFineGrievanceResponseItem>>

    /** The dispute status of a parking fine: whether a grievance may be raised on it. */
    @GET("api-gw/fines-grievance-service/parking/fines/{fineId}/dispute-status")
    suspend fun getParkingFineStatus(@Path("fineId") fineId: String): Response<GrievanceParkingStatusResponse>
}
