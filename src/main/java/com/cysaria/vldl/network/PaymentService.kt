/*
 * Declares the Retrofit endpoints for the licence payment journeys, grouped by URL path into
 * driving-licence replacement and renewal, vehicle-licence renewal and reprint, vehicle technical
 * status and vehicle-information update. In most groups, one call returns an
 * InvoiceSummaryResponse, a send-for-payment call returns a CreatePaymentResponse and a
 * confirm-journey call closes the journey. Cancel and receipt calls take a reference, either in
 * the path or in the request body. Every method is a suspend function returning a Retrofit
 * Response, so an error status comes back as a Response whose isSuccessful is false, not as an
 * exception, and callers must check it. Auth travels either as the two named Licencing headers or
 * as a header map the caller builds.
 */
package com.cysaria.vldl.network

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Interface defining payment related API endpoints.
 */
interface PaymentService {
    /**
     * Creates payment method for the license replacement by basket reference.
     * @param createPaymentRequest Request body containing the basket reference.
     * @return Response containing the payment ID.
     */
    @POST("api-gw/vehicle-license-service/license-replace/create-payment/EPAY")
    suspend fun createPayment(
        @Body createPaymentRequest: CreatePaymentRequest?,
        @Header("LicencingAuthType") licencingAuthType:String?="",
        @Header("LicencingAuthPayload")licencingAuthPayload:String?=""
    ): Response<CreatePaymentResponse>

    /**
     * Confirms the journey for the license replacement.
     * @param confirmJourneyRequest Request body for the journey confirmation.
     */
    @POST("api-gw/vehicle-license-service/license-replace/confirm-journey/EPAY")

    suspend fun confirmJourney(
        @Body confirmJourneyRequest: ConfirmJourneyRequest?,
        @Header("LicencingAuthType") licencingAuthType:String?="",
        @Header("LicencingAuthPayload")licencingAuthPayload:String?="",
    ):Response<ConfirmJourneyResponse>

    /**
     * Cancels the payment method for the license replacement with RTA payment reference.
     * @param cancelPaymentRequest Request body containing the RTA payment reference.
     * @return Response containing the result of the cancellation.
     */
    @POST("api-gw/vehicle-license-service/license-replace/cancel-payment")
    suspend fun cancelPayment(
        @Body cancelPaymentRequest: CancelPaymentRequest?, @Header("LicencingAuthType") licencingAuthType:String?="",
        @Header("LicencingAuthPayload")licencingAuthPayload:String?="",): Response<CancelPaymentResponse>

    /**
     * Posts with no body. The application reference goes into the path, URL-encoded by Retrofit,
     * and Retrofit throws instead of sending if it is null, even though the type allows null. The
     * reply is the invoice summary for a driving-licence replacement.
     */
    @POST("api-gw/vehicle-license-service/license-replace/verify/{applicationReferenceNo}")
    suspend fun createInvoiceReplaceDL(@Path("applicationReferenceNo")applicationReferenceNo :String?
                                       ,@Header("LicencingAuthType")licencingAuthType: String?=""
                                        ,@Header("LicencingAuthPayload") licencingAuthPayload:String?=""
                   ): Response<InvoiceSummaryResponse>
    /**
     * Driving-licence renewal counterpart of createPayment. It returns the same
     * CreatePaymentResponse, but the body is a CreateRenewPaymentRequest. The auth headers default
     * to empty strings, unlike the receipt calls, whose null defaults leave the header out.
     */
    @POST("api-gw/vehicle-license-service/driving-license-renew/send-for-payment/EPAY")
    suspend fun createRenewDriverPayment(@Body createPaymentRequest: CreateRenewPaymentRequest?,
                                         @Header("LicencingAuthType") licencingAuthType:String?="",
                                         @Header("LicencingAuthPayload")licencingAuthPayload:String?="",): Response<CreatePaymentResponse>


    /**
     * Confirms a driving-licence renewal journey with a ConfirmRenewJourney body and returns the
     * same ConfirmJourneyResponse type as the replacement flow's confirmJourney.
     */
    @POST("api-gw/vehicle-license-service/driving-license-renew/confirm-journey/EPAY")

    suspend fun confirmDLRenewJourney(
        @Body confirmRenewJourney: ConfirmRenewJourney?,
        @Header("LicencingAuthType") licencingAuthType:String?="",
        @Header("LicencingAuthPayload")licencingAuthPayload:String?="",
    ):Response<ConfirmJourneyResponse>
    /**
     * Opens a driving-licence renewal by posting a CreateRenewInvoiceRequest and returns the
     * invoice summary. Unlike createInvoiceReplaceDL, the input is a body, not a path segment.
     */
    @POST("api-gw/vehicle-license-service/driving-license-renew/initiate-payment")
    suspend fun createInvoiceRenewDL(@Body createAppRequest: CreateRenewInvoiceRequest?,
                                     @Header("LicencingAuthType") licencingAuthType:String?="",
                                     @Header("LicencingAuthPayload")licencingAuthPayload:String?="",
    ): Response<InvoiceSummaryResponse>

    /**
     * Auth headers come in a map rather than as named headers, so the caller chooses the header
     * names. Leaving it out sends none, and Retrofit rejects a null map, key or value.
     */
    @POST("api-gw/vehicle-license-service/vehicle-renew/cancel-journey/{reference}")
    suspend fun cancelPaymentRenewVL(
        @HeaderMap licenseAuthHeaders: Map<String, String>? = emptyMap(),
        @Path("reference")reference:String?
    ): Response<Unit>
    /**
     * Handles the header map the same way as cancelPaymentRenewVL. Here the reference is non-null,
     * so the compiler enforces what Retrofit checks at run time for path values. Response<Unit>
     * means only the status code carries the outcome.
     */
    @POST("api-gw/vehicle-license-service/vehicle-renew/cancel-invoice/{reference}")
    suspend fun cancelInvoiceRenewVL(
       @HeaderMap licenseAuthHeaders: Map<String,String>? = emptyMap(),
       @Path("reference") reference: String,
    ): Response<Unit>

    //vehicle renew
    @POST("api-gw/vehicle-license-service/vehicle-renew/initiate-payment/{basketref}")
    suspend fun initiateRenewVLPayment(@Header("LicencingAuthType") licencingAuthType:String?=null,
    @Header("LicencingAuthPayload")licencingAuthPayload:String?=null,
        @Path("basketref") basketRef: String,

    ): Response<InvoiceSummaryResponse>
    /**
     * The map's value type allows null, yet Retrofit rejects a null header value, so every entry
     * must hold a string by call time. The default empty map sends no auth headers. The body is
     * discarded.
     */
    @POST("api-gw/vehicle-license-service/vehicle-renew/confirm-journey/EPAY")
    suspend fun confirmJourneyRenewVL(
        @HeaderMap licensingAuth : Map<String,String?>?=emptyMap(),
        @Body confirmJourneyRequest:ConfirmJourneyRequestRenewVL?
    ):Response<Unit>

    /**
     * Vehicle-renewal payment step, under the same header-map rules as confirmJourneyRenewVL. It
     * returns a CreatePaymentResponse, the type the other send-for-payment calls return.
     */
    @POST("api-gw/vehicle-license-service/vehicle-renew/send-for-payment/EPAY")
    suspend fun sendForPaymentRenewVL(
        @HeaderMap licensingAuth : Map<String,String?>? = emptyMap(),
        @Body paymentRequest:SendForPaymentVLRenewRequest
    ):Response<CreatePaymentResponse>

    /**
     * Fetches the vehicle-renewal receipt using the RTA payment reference in the path. The auth
     * headers default to null, and Retrofit leaves a null-valued header out of the request.
     */
    @GET("api-gw/vehicle-license-service/vehicle-renew/get-receipt/rta-payment-reference/{rtaPaymentRef}")
    suspend fun getReceiptRenewVL(
        @Header("LicencingAuthType") licencingAuthType:String?=null,
        @Header("LicencingAuthPayload") licencingAuthPayload:String?=null,
        @Path("rtaPaymentRef")rtaPaymentReference:String?
    ):Response<ReceiptResponse>

    /**
     * The path ends in a slash and takes no reference. The reprint cancellation identifies its
     * payment through the CancelPaymentRequest body, the same type the driving-licence
     * cancelPayment uses.
     */
    @POST("api-gw/vehicle-license-service/vehicle-reprint/cancel-journey/")
    suspend fun cancelPaymentReplaceVL(
        @Header("LicencingAuthType") licencingAuthType:String?="",
        @Header("LicencingAuthPayload") licencingAuthPayload:String?="",
        @Body cancelPaymentRequest: CancelPaymentRequest?
    ): Response<CancelPaymentResponse>

    /**
     * Reprint invoice. The application reference is a path segment, as in createInvoiceReplaceDL,
     * and must be non-null when the method is called.
     */
    @POST("api-gw/vehicle-license-service/vehicle-reprint/create-invoice/{applicationReferenceNo}")
    suspend fun createInvoiceReplaceVL(
        @Path("applicationReferenceNo")applicationReferenceNo:String?,
        @Header("LicencingAuthType") licencingAuthType:String?="",
        @Header("LicencingAuthPayload") licencingAuthPayload:String?="",
    ):Response<InvoiceSummaryResponse>

    /**
     * Confirms a reprint journey with the same ConfirmJourneyRequest the driving-licence
     * replacement uses, but returns Response<Unit>, so any reply body is dropped.
     */
    @POST("api-gw/vehicle-license-service/vehicle-reprint/confirm-journey/EPAY")
    suspend fun confirmJourneyReplaceVL(
        @Header("LicencingAuthType") licencingAuthType:String?="",
        @Header("LicencingAuthPayload") licencingAuthPayload:String?="",
        @Body confirmJourneyRequest: ConfirmJourneyRequest?
    ):Response<Unit>

    /**
     * Reprint payment step. It reuses CreatePaymentRequest, the body type of createPayment, at a
     * different path.
     */
    @POST("api-gw/vehicle-license-service/vehicle-reprint/send-for-payment/EPAY")
    suspend fun sendForPayment(
        @Header("LicencingAuthType") licencingAuthType:String?="",
        @Header("LicencingAuthPayload") licencingAuthPayload:String?="",
        @Body paymentRequest:CreatePaymentRequest?
    ):Response<CreatePaymentResponse>
    
    /**
     * Reprint receipt by RTA payment reference. Unlike getReceiptRenewVL, the path has no
     * rta-payment-reference segment before the value.
     */
    @GET("api-gw/vehicle-license-service/vehicle-reprint/receipt/{rtaPaymentRef}")
    suspend fun getReceiptReplaceVL(
        @Header("LicencingAuthType") licencingAuthType:String?=null,
        @Header("LicencingAuthPayload") licencingAuthPayload:String?=null,
        @Path("rtaPaymentRef")rtaPaymentReference:String?
    ):Response<ReceiptResponse>

    /**
     * The three vehicle technical status calls declare no auth header parameters, so any such
     * header must come from outside these signatures. Each call takes the nested
     * VehicleReportRequestBody type for its step.
     */
    @POST("api-gw/vehicle-license-service/vehicle-technical-status/submit-journey")
    suspend fun createVehicleReportInitiatePaymentJourneyRequest(
        @Body requestBody: VehicleReportRequestBody.InitiatePaymentJourneyRequest
    ): Response<InvoiceSummaryResponse>

    /**
     * Second technical status step. It returns CreatePaymentResponse, like the other
     * send-for-payment endpoints.
     */
    @POST("api-gw/vehicle-license-service/vehicle-technical-status/send-for-payment/EPAY")
    suspend fun createVehicleReportSendForPaymentRequest(
        @Body requestBody: VehicleReportRequestBody.SendForPaymentRequest
    ): Response<CreatePaymentResponse>

    /**
     * Last technical status step. It returns Response<Unit>, so the status code is the only
     * result.
     */
    @POST("api-gw/vehicle-license-service/vehicle-technical-status/confirm-journey/EPAY")
    suspend fun createVehicleReportConfirmPaymentJourneyRequest(
        @Body requestBody: VehicleReportRequestBody.ConfirmPaymentJourneyRequest
    ): Response<Unit>

    /** Update vehicle information: its payment through ePay and the journey's confirmation. */
    @POST("api-gw/vehicle-license-service/update-vehicle-info/send-for-payment/EPAY")
    suspend fun sendForPaymentUpdateVI(
        @Body paymentRequest: CreatePaymentRequest
    ): Response<CreatePaymentResponse>

    /**
     * Confirms an update-vehicle-info journey. The body type is written fully qualified because it
     * is not imported, and, as with sendForPaymentUpdateVI, no auth headers are declared.
     */
    @POST("api-gw/vehicle-license-service/update-vehicle-info/confirm-journey/EPAY")
    suspend fun confirmJourneyUpdateVI(
        @Body confirmJourneyRequest: com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyRequestVLRegistration
    ): Response<Unit>
}
