/*
 * Declares the Retrofit endpoints for the declare variant of the vehicle registration journey, all
 * under the "vehicle-registration/declare/" route except the receipt lookup. A caller checks
 * eligibility, creates or loads a basket, then adds or searches vehicles, signs, sends for
 * payment, confirms payment, creates the invoice, submits the basket and fetches the receipt. The
 * interface keeps no state of its own: a basket reference string travels between calls as a path
 * segment. Each method is a suspend call returning a Retrofit Response, so an HTTP error status
 * comes back as a non-successful Response rather than an exception, while a transport failure
 * throws.
 */
package com.cysaria.vldl.network

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.dao.vldl.VehicleRegistrationEligibility
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.dao.vldl.vehicleregistration.SubmitBasketResponse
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
import com.cysaria.vldl.dao.vehicleregistration.VehicleCardRequest
import com.cysaria.vldl.dao.vehicleregistration.VehicleCardResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface VehicleRegistrationPossessionService {
    @GET("api-gw/vehicle-license-service/vehicle-registration/declare/check-eligibility")
    suspend fun checkEligibility(): Response<VehicleRegistrationEligibility>


    /**
     * Retrofit URL-encodes the reference into one path segment, so a "/" inside it is sent as %2F
     * and cannot reach a different route.
     */
    @GET("api-gw/vehicle-license-service/vehicle-registration/declare/load-basket/{basketReferenceNo}")
    suspend fun loadBasketByReferenceNumber(@Path("basketReferenceNo") basketReferenceNo: String): Response<LoadBasketResponse>

    /**
     * Takes no reference and returns the same LoadBasketResponse shape as the lookup by reference
     * number.
     */
    @GET("api-gw/vehicle-license-service/vehicle-registration/declare/load-active")
    suspend fun loadActiveBasket(): Response<LoadBasketResponse>

    @POST("api-gw/vehicle-license-service/vehicle-registration/declare/create-basket")
    suspend fun createBasket(@Body createBasketRequest: CreateBasketRequest): Response<CreateBasketResponse>

    /**
     * The type argument picks the last path segment, so each vehicle type posts to its own route
     * with the same request body.
     */
    @POST("api-gw/vehicle-license-service/vehicle-registration/declare/add-vehicle/{type}")
    suspend fun addVehicleToBasket(
        @Path("type") type: String,
        @Body addVehicleToBasketRequest: AddVehicleToBasketRequest
    ): Response<AddVehicleToBasketResponse>

    /**
     * Both the source and the number are path segments, so neither may be empty without changing
     * the URL's segment count.
     */
    @GET("api-gw/vehicle-license-service/vehicle-registration/declare/search-vehicle/{source}/{number}")
    suspend fun searchVehicle(
        @Path("source") source: String,
        @Path("number") number: String
    ): Response<SearchBySpaCertificateResponse>

    @POST("api-gw/vehicle-license-service/vehicle-registration/declare/process-customer-signature")
    suspend fun processCustomerSignature(
        @Body customerSignatureRequest: CustomerSignatureRequest
    ): Response<CustomerSignatureResponse>

    /**
     * Posts with no body; the basket reference in the path is the only input, and the reply has
     * the load-basket shape.
     */
    @POST("api-gw/vehicle-license-service/vehicle-registration/declare/cancel-journey//{basketRefNo}")
    suspend fun cancelJourney(
        @Path("basketRefNo") referenceNo: String
    ): Response<LoadBasketResponse>

    /**
     * The payment method "EPAY" is fixed in the path, so this call cannot confirm a payment made
     * another way.
     */
    @POST("api-gw/vehicle-license-service/vehicle-registration/declare/confirm-payment/EPAY")
    suspend fun confirmPayment(
        @Body confirmJourneyRequest: ConfirmJourneyRequestVLRegistration
    ): Response<ConfirmJourneyResponse>

    @GET("api-gw/vehicle-license-service/vehicle-registration/declare/rejected-document/{reference}")
    suspend fun getRejectedDocuments(
        @Path("reference") reference: String
    ): Response<RejectedDocumentResponse>

    /**
     * The upload result is read as an AddVehicleToBasketResponse, the same type that adding a
     * vehicle returns.
     */
    @POST("api-gw/vehicle-license-service/vehicle-registration/declare/rejected-document")
    suspend fun submitRejectedDocuments(
        @Body rejectedDocumentRequest: RejectedDocumentRequest
    ): Response<AddVehicleToBasketResponse>

    /**
     * As with confirmation, the path fixes "EPAY" as the payment method for the payment request
     * this creates.
     */
    @POST("api-gw/vehicle-license-service/vehicle-registration/declare/send-for-payment/EPAY")
    suspend fun sendForPayment(
        @Body createPaymentRequest: CreatePaymentRequest
    ): Response<CreatePaymentResponse>

    /**
     * A POST with no body: the basket reference in the path alone selects which basket is
     * invoiced.
     */
    @POST("api-gw/vehicle-license-service/vehicle-registration/declare/create-invoice/{basketRef}")
    suspend fun createInvoice(
        @Path("basketRef") basketRef: String
    ): Response<InvoiceSummaryResponse>

    @POST("api-gw/vehicle-license-service/vehicle-registration/declare/submit-basket/{basketRef}")
    suspend fun submitBasket(
        @Path("basketRef") referenceNo: String
    ): Response<SubmitBasketResponse>

    /**
     * This path sits outside the "declare/" prefix and is the same receipt route that
     * VehicleRegistrationService calls.
     */
    @GET("api-gw/vehicle-license-service/vehicle-registration/invoice-receipt/{rtaPaymentRef}")
    suspend fun getReceiptVehicleRegistration(
        @Path("rtaPaymentRef") rtaPaymentReference: String
    ): Response<ReceiptResponse>

    @GET("api-gw/vehicle-license-service/vehicle-registration/declare/get-possession-certificate")
    suspend fun getPossessionCertificate(
        @Body request: VehicleCardRequest
    ): Response<VehicleCardResponse>
}
