/*
 * Declares the Retrofit endpoints for the standard vehicle registration journey, all under the
 * "vehicle-registration/" route without the "declare/" segment. Besides the basket steps shared
 * with the declare flow (eligibility, create, add vehicle, search, sign, pay, confirm, invoice,
 * submit, receipt), it covers loading the individual, journey prerequisites by chassis number, the
 * document matrix, collection centres, delivery type, vehicle lists, plate selection, phase info
 * and the courier phase. Most basket steps take the basket reference as a path segment, and
 * several setters answer with the same LoadBasketResponse shape that the load calls return. Every
 * method is a suspend call returning a Retrofit Response, so a non-2xx status must be checked
 * through the Response rather than caught.
 */
package com.cysaria.vldl.network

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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface VehicleRegistrationService {
    /**
     * This hits the non-declare eligibility route, yet it parses into the same
     * VehicleRegistrationEligibility type as the declare service's check.
     */
    @GET("api-gw/vehicle-license-service/vehicle-registration/check-eligibility")
    suspend fun checkUserEligibility(): Response<VehicleRegistrationEligibility>

    /**
     * The individual's details come back as VehicleRegistrationAllowed, not a separate details
     * type.
     */
    @GET("api-gw/vehicle-license-service/vehicle-registration/load-individual")
    suspend fun loadIndividualDetails(): Response<VehicleRegistrationAllowed>

    @POST("api-gw/vehicle-license-service/vehicle-registration/create-basket")
    suspend fun createBasket(@Body createBasketRequest: CreateBasketRequest): Response<CreateBasketResponse>

    /**
     * The type path segment selects the add route, and the request body is shared with the declare
     * flow.
     */
    @POST("api-gw/vehicle-license-service/vehicle-registration/add-vehicle/{type}")
    suspend fun addVehicleToBasket(
        @Path("type") type: String,
        @Body addVehicleToBasketRequest: AddVehicleToBasketRequest
    ): Response<AddVehicleToBasketResponse>

    /**
     * The chassis number is URL-encoded into a single segment and is the only input for the
     * prerequisite lookup.
     */
    @GET("api-gw/vehicle-license-service/vehicle-registration/journey-prerequisite/{chassisNumber}")
    suspend fun getJourneyPreRequiste(@Path("chassisNumber") chassisNumber: String): Response<JourneyPreRequisteResponse>

    /**
     * Two segments after "search-vehicle" select this route. searchBySpaCertificateNumber uses one
     * segment on the same prefix, and both parse into SearchBySpaCertificateResponse.
     */
    @GET("api-gw/vehicle-license-service/vehicle-registration/search-vehicle/{source}/{number}")
    suspend fun searchVehicle(
        @Path("source") source: String,
        @Path("number") number: String
    ): Response<SearchBySpaCertificateResponse>

    @POST("api-gw/vehicle-license-service/vehicle-registration/process-customer-signature")
    suspend fun processCustomerSignature(
        @Body customerSignatureRequest: CustomerSignatureRequest
    ): Response<CustomerSignatureResponse>

    @POST("api-gw/vehicle-license-service/vehicle-registration/send-for-payment/EPAY")
    suspend fun sendForPayment(
        @Body createPaymentRequest: CreatePaymentRequest
    ): Response<CreatePaymentResponse>

    /**
     * Only the basket reference in the path is sent; the cancelled basket comes back in the
     * load-basket shape.
     */
    @POST("api-gw/vehicle-license-service/vehicle-registration/cancel-journey/{basketRefNo}")
    suspend fun cancelJourney(
        @Path("basketRefNo") referenceNo: String
    ): Response<LoadBasketResponse>

    /**
     * "EPAY" is fixed in the path, matching the payment route above.
     */
    @POST("api-gw/vehicle-license-service/vehicle-registration/confirm-payment/EPAY")
    suspend fun confirmPayment(
        @Body confirmJourneyRequest: ConfirmJourneyRequestVLRegistration
    ): Response<ConfirmJourneyResponse>

    @GET("api-gw/vehicle-license-service/vehicle-registration/rejected-document/{basketRef}")
    suspend fun getRejectedDocument(
        @Path("basketRef") basketRef: String
    ): Response<RejectedDocumentResponse>

    /**
     * The matrix is requested with POST so that the DocumentMatrixRequest can travel as a JSON
     * body.
     */
    @POST("api-gw/vehicle-license-service/vehicle-registration/document-matrix")
    suspend fun getDocumentMatrix(
        @Body documentRequest: DocumentMatrixRequest
    ): Response<DocumentMatrixResponse>

    @POST("api-gw/vehicle-license-service/vehicle-registration/rejected-document/")
    suspend fun submitRejectedDocuments(
        @Body rejectedDocumentRequest: RejectedDocumentRequest
    ): Response<AddVehicleToBasketResponse>

    @POST("api-gw/vehicle-license-service/vehicle-registration/submit-basket/{basketRef}")
    suspend fun submitBasket(
        @Path("basketRef") referenceNo: String
    ): Response<SubmitBasketResponse>

    @POST("api-gw/vehicle-license-service/vehicle-registration/create-invoice/{basketRef}")
    suspend fun createInvoice(
        @Path("basketRef") basketRef: String
    ): Response<InvoiceSummaryResponse>

    /**
     * This is the same receipt route the declare service uses, so both journeys look up receipts
     * by the payment reference alone.
     */
    @GET("api-gw/vehicle-license-service/vehicle-registration/invoice-receipt/{rtaPaymentRef}")
    suspend fun getReceiptVehicleRegistration(
        @Path("rtaPaymentRef") rtaPaymentReference: String
    ): Response<ReceiptResponse>

    @GET("api-gw/vehicle-license-service/vehicle-registration/load-basket/{basketReferenceNo}")
    suspend fun loadBasketByReferenceNumber(@Path("basketReferenceNo") basketReferenceNo: String): Response<LoadBasketResponse>

    @GET("api-gw/vehicle-license-service/vehicle-registration/load-active")
    suspend fun loadActiveBasket(): Response<LoadBasketResponse>

    /**
     * The route is collection-plates, and this is the only method whose body parses as a List, so
     * an empty array yields an empty list rather than null.
     */
    @GET("api-gw/vehicle-license-service/vehicle-registration/collection-plates/{basketRef}")
    suspend fun getCenters(@Path("basketRef") basketRef: String): Response<List<CentersResponse>>

    /**
     * Selecting a centre posts a CenterRequest and returns SetCenterResponse rather than the
     * basket shape.
     */
    @POST("api-gw/vehicle-license-service/vehicle-registration/select-center")
    suspend fun setCenter(@Body centerRequest: CenterRequest): Response<SetCenterResponse>

    @GET("api-gw/vehicle-license-service/vehicle-registration/load-phase-info/{basketReferenceNo}")
    suspend fun loadVehiclePhaseInfo(@Path("basketReferenceNo") basketReferenceNo: String): Response<VehiclePhaseInfoResponse>

    /**
     * Answers with the full basket shape, the same as loadBasketByReferenceNumber.
     */
    @POST("api-gw/vehicle-license-service/vehicle-registration/delivery-type")
    suspend fun setDeliveryType(@Body setDeliveryRequest: SetDeliveryRequest): Response<LoadBasketResponse>

    /**
     * The source path segment alone selects which list of vehicles the server returns.
     */
    @GET("api-gw/vehicle-license-service/vehicle-registration/vehicles/{source}")
    suspend fun getVehicles(@Path("source") source: String): Response<VehiclesDetailsResponse>

    /**
     * Like setDeliveryType, this answers with the basket shape rather than a plate-specific type.
     */
    @POST("api-gw/vehicle-license-service/vehicle-registration/select-plates")
    suspend fun selectPlates(@Body plateRequest: SelectPlateRequest): Response<LoadBasketResponse>

    @GET("api-gw/vehicle-license-service/vehicle-registration/customer-plates/{basketRef}")
    suspend fun getCustomerPlates(@Path("basketRef") basketRef: String): Response<CustomerPlatesResponse>

    /**
     * Sent as GET with only the basket reference, and answers with the basket shape.
     */
    @GET("api-gw/vehicle-license-service/vehicle-registration/move-courier-phase/{basketRef}")
    suspend fun moveCourierPhase(@Path("basketRef") basketRef: String): Response<LoadBasketResponse>

    /**
     * One segment after "search-vehicle" routes here, while two segments route to searchVehicle,
     * so the certificate number must not contain a raw "/". Retrofit encodes it as %2F.
     */
    @GET("api-gw/vehicle-license-service/vehicle-registration/search-vehicle/{certificateNo}")
    suspend fun searchBySpaCertificateNumber(@Path("certificateNo") certificateNo: String): Response<SearchBySpaCertificateResponse>

}
