/*
 * Declares the Retrofit contract for plate-related calls under the api-gw vehicle-license-service
 * prefix. It covers buying from search and basket, wish lists, requested plates, selling and
 * transferring, preserved plates and their renewal, replacement, change, extra plates and auction
 * subscription. Retrofit builds the implementation at runtime, and every method is a suspend call
 * returning a Response wrapper, so HTTP error statuses arrive as non-successful responses while
 * transport failures are thrown. Nothing is stored here. Calls are linked only by reference
 * numbers that one endpoint returns and the caller passes to the next as a path segment or body
 * field.
 */
package com.cysaria.vldl.network

import com.cysaria.common.dao.platesFeature.PlateCode
import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.vldl.dao.ReceiptResponse
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.dao.plates.payment.ReplacementCreatePaymentResponse
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import com.cysaria.vldl.dao.plates.plateReplacement.LoadBasketRequest
import com.cysaria.vldl.dao.plates.plateReplacement.PlateManagementAttachmentRequest
import com.cysaria.vldl.dao.plates.plateReplacement.PlateManagementAttachmentResponse
import com.cysaria.vldl.dao.plates.plateReplacement.PlateReplacementSelectDeliveryRequest
import com.cysaria.vldl.dao.plates.plateReplacement.PlateReplacementSelectDeliveryResponse
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessApiRequest
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessResponse
import com.cysaria.vldl.dao.plates.plateReplacement.ReplacementInitiatePaymentResponse
import com.cysaria.vldl.dao.plates.plateReplacement.ServiceCenterResponse
import com.cysaria.vldl.dao.plates.thirdPlate.CreateJourneyThirdPlateRequest
import com.cysaria.vldl.dao.plates.thirdPlate.CreateJourneyThirdPlateResponse
import com.cysaria.vldl.dao.plates.thirdPlate.VehicleDataResponse
import com.cysaria.vldl.dao.vehicle.CreateResponse
import com.cysaria.vldl.dao.vehicle.SubmitJourneyResponse
import com.cysaria.vldl.plates.models.auction.ActiveBasketAuctionResponse
import com.cysaria.vldl.plates.models.auction.InitiateAuctionResponse
import com.cysaria.vldl.plates.models.auction.LoadBasketAuctionResponse
import com.cysaria.vldl.plates.models.auction.OpenPublishAuctionsResponse
import com.cysaria.vldl.plates.models.changePlate.CreateJourneyChangePlateRequest
import com.cysaria.vldl.plates.models.changePlate.MetalPlateResponse
import com.cysaria.vldl.plates.models.changePlate.ProcessRequest
import com.cysaria.vldl.plates.models.changePlate.VehicleResponse
import com.cysaria.vldl.plates.models.changePlate.reservedOwnedResponse.OwnedReservedPlateResponse
import com.cysaria.vldl.plates.models.managePlate.CreateJourneyRenewReserveRequest
import com.cysaria.vldl.plates.models.managePlate.CreateJourneyRenewReserveResponse
import com.cysaria.vldl.plates.models.managePlate.LoadPlateInfoRenewReserveReq
import com.cysaria.vldl.plates.models.managePlate.LoadPlateInfoRenewReserveResponse
import com.cysaria.vldl.plates.models.purchasePlate.request.CancelInvoiceRequestDTO
import com.cysaria.vldl.plates.models.purchasePlate.request.SearchPlatesRequest
import com.cysaria.vldl.plates.models.purchasePlate.response.AddToBasketResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.AddToWishListResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.InitiatePaymentResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.LoadActiveBasketResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.LoadRequestPlateResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.LoadWishLisResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.PlateNumberProductsResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.RemovePlateResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.RequestPlateParam
import com.cysaria.vldl.plates.models.purchasePlate.response.RequestPlateResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.SendForPaymentResponse
import com.cysaria.vldl.plates.models.transferPlate.request.BuyerDetailsRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.request.CertificateRequest
import com.cysaria.vldl.plates.models.transferPlate.request.CreateRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.request.CreateReservedJourneyRequest
import com.cysaria.vldl.plates.models.transferPlate.request.PlateInfoRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.request.ReflectDocumentRequest
import com.cysaria.vldl.plates.models.transferPlate.request.SelectBuyerIndividualRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.request.UpdateApplicationRequest
import com.cysaria.vldl.plates.models.transferPlate.request.UpdateRejectedDocumentRequest
import com.cysaria.vldl.plates.models.transferPlate.response.BuyerDetailsResponse
import com.cysaria.vldl.plates.models.transferPlate.response.CertificateResponse
import com.cysaria.vldl.plates.models.transferPlate.response.CreateReservedJourneyResponse
import com.cysaria.vldl.plates.models.transferPlate.response.GetDocumentResponse
import com.cysaria.vldl.plates.models.transferPlate.response.InitiatePlateRequest
import com.cysaria.vldl.plates.models.transferPlate.response.InvoiceResponse
import com.cysaria.vldl.plates.models.transferPlate.response.JourneyDetailsResponse
import com.cysaria.vldl.plates.models.transferPlate.response.JourneyResponse
import com.cysaria.vldl.plates.models.transferPlate.response.LoadReservedActiveJourneyByReference
import com.cysaria.vldl.plates.models.transferPlate.response.LoadReservedActiveJourneyResponse
import com.cysaria.vldl.plates.models.transferPlate.response.PlateInfoResponse
import com.cysaria.vldl.plates.models.transferPlate.response.ReflectDocumentResponse
import com.cysaria.vldl.plates.models.transferPlate.response.RelationShipResponse
import com.cysaria.vldl.plates.models.transferPlate.response.SelectBuyerIndividualResponse
import com.cysaria.vldl.plates.models.transferPlate.response.SpaDetailsResponse
import com.cysaria.vldl.plates.models.transferPlate.response.TradeLicenseResponse
import com.cysaria.vldl.plates.models.transferPlate.response.UpdateApplicationResponse
import com.cysaria.vldl.plates.models.transferPlate.response.UpdateRejectedDocumentResponse
import com.cysaria.vldl.plates.models.transferPlate.response.UserPlatesResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * Methods are grouped by path segment (buy-plate, sell-plate, preserved-plate, replace-plate,
 * change-plate, add-extra-plate, subscribe-to-auction, preserved-plate-renew). The interface
 * enforces no call order, so callers must sequence each flow themselves.
 */
interface PlatesService {

    /**
     * The search criteria object is serialized as the body by whichever converter is registered on
     * the Retrofit instance. Results come back as one PlateNumberProductsResponse rather than a
     * bare list.
     */
    @POST("api-gw/vehicle-license-service/buy-plate/search-plates")
    suspend fun getPlates(@Body searchRequest: SearchPlatesRequest): Response<PlateNumberProductsResponse>

    /**
     * The bare plate id string is the whole request body. Whether it goes out as a quoted JSON
     * string or as raw text depends on the converter factory, so changing that factory changes
     * this call and every other String-body call: removeFromBasket, addToWishList,
     * removeFromWishList, initiateRequestPlate and cancelReservedJourney.
     */
    @POST("api-gw/vehicle-license-service/buy-plate/add-to-basket")
    suspend fun addToBasket(@Body plateNumberId: String): Response<AddToBasketResponse>

    @POST("api-gw/vehicle-license-service/buy-plate/remove-from-basket")
    suspend fun removeFromBasket(@Body plateNumberId: String): Response<RemovePlateResponse>

    /**
     * basketReferenceNo is nullable in Kotlin, but Retrofit throws IllegalArgumentException for a
     * null path value before sending anything, so callers must already hold a basket reference.
     * The same holds for loadActiveJourney, loadBasketByReferenceNumber and loadBasketAuction.
     */
    @POST("api-gw/vehicle-license-service/buy-plate/initiate-payment/{basketReferenceNo}")
    suspend fun initiatePayment(@Path(value = "basketReferenceNo") basketReferenceNo: String?): Response<InitiatePaymentResponse>

    /**
     * The payment channel is fixed in the path as EPAY. The same SendForPaymentPlatePurchaseReq
     * body is reused by the request-plate, sell-plate, preserved-plate, auction and renew
     * send-for-payment calls, which differ only in path segment.
     */
    @POST("api-gw/vehicle-license-service/buy-plate/send-for-payment/EPAY")
    suspend fun sendForPayment(@Body request: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq): Response<SendForPaymentResponse>

    /**
     * With Response<Unit> any success body is discarded, so callers can read only isSuccessful,
     * the status code and, on failure, errorBody. ConfirmPaymentPlateReq is shared with the
     * confirm-journey calls of the other flows.
     */
    @POST("api-gw/vehicle-license-service/buy-plate/confirm-journey/EPAY")
    suspend fun completePayment(@Body request: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq): Response<Unit>

    /**
     * Path values are percent-encoded, so a reference containing a slash stays one encoded segment
     * rather than adding path levels. The sell-plate cancelInvoice below instead sends a
     * CancelInvoiceRequestDTO body.
     */
    @POST("api-gw/vehicle-license-service/buy-plate/cancel-invoice/{applicationReferenceNo}")
    suspend fun cancelInvoicePurchase(@Path(value = "applicationReferenceNo") applicationReferenceNo: String): Response<Unit>

    /**
     * Although the parameter is named like a basket reference, it is sent as the raw request body,
     * not as a path segment, so the converter note on addToBasket applies.
     */
    @POST("api-gw/vehicle-license-service/preserved-plate/cancel-journey")
    suspend fun cancelReservedJourney(@Body basketReferenceNo: String): Response<Unit>

    /**
     * On a non-successful status, body() is null. An empty journey list and a failed call must
     * therefore be told apart through isSuccessful.
     */
    @GET("api-gw/vehicle-license-service/sell-plate/load-active-journeys")
    suspend fun getActiveJourneys(): Response<List<JourneyResponse>>

    @POST("api-gw/vehicle-license-service/sell-plate/cancel-invoice")
    suspend fun cancelInvoice(@Body request: CancelInvoiceRequestDTO): Response<Unit>

    @GET("api-gw/vehicle-license-service/sell-plate/sell-purchase-agreement/{applicationRefNo}")
    suspend fun getSpaDetails(
        @Path(value = "applicationRefNo") applicationReferenceNo: String
    ): Response<SpaDetailsResponse>

    /**
     * This call targets the driver-license-service segment. Both licensing headers default to
     * empty strings, which are non-null, and Retrofit skips only null header values, so both
     * headers are added on every call even when the caller passes neither.
     */
    @POST("api-gw/driver-license-service/report-certificates")
    suspend fun downloadCertificate(
        @Header("LicencingAuthType") licencingAuthType: String = "",
        @Header("LicencingAuthPayload") licencingAuthPayload: String = "",
        @Body request: CertificateRequest
    ): Response<CertificateResponse>

    @GET("api-gw/vehicle-license-service/buy-plate/receipt/{rtaPaymentReference}")
    suspend fun downloadReceipt(
        @Path(value = "rtaPaymentReference") applicationReferenceNo: String
    ): Response<ReceiptResponse>


    /**
     * Same binding as downloadReceipt, but under sell-plate. Both decode into ReceiptResponse, so
     * one handler can serve purchase and transfer receipts.
     */
    @GET("api-gw/vehicle-license-service/sell-plate/get-receipt/{rtaPaymentReference}")
    suspend fun downloadReceiptTransfer(
        @Path(value = "rtaPaymentReference") applicationReferenceNo: String
    ): Response<ReceiptResponse>

    @GET("api-gw/vehicle-license-service/sell-plate/journey-details/{applicationRefNo}")
    suspend fun loadActiveJourney(
        @Path(value = "applicationRefNo") applicationReferenceNo: String?
    ): Response<JourneyDetailsResponse>

    /**
     * loadActiveBasket, checkoutBasket and loadBasketByReferenceNumber all decode into
     * LoadActiveBasketResponse. checkoutBasket sends no body or parameters, so nothing in the
     * request itself names the basket being checked out.
     */
    @GET("api-gw/vehicle-license-service/buy-plate/load-hybrid-basket")
    suspend fun loadActiveBasket(): Response<LoadActiveBasketResponse>

    @POST("api-gw/vehicle-license-service/buy-plate/hybrid-basket-checkout")
    suspend fun checkoutBasket(): Response<LoadActiveBasketResponse>

    @GET("api-gw/vehicle-license-service/buy-plate/load-hybrid-basket-by/{basketRefNo}")
    suspend fun loadBasketByReferenceNumber(
        @Path(value = "basketRefNo") basketRefNo: String?
    ): Response<LoadActiveBasketResponse>

    /**
     * Only adding returns data (AddToWishListResponse). removeFromWishList returns Unit, so after
     * a removal the caller learns only the status.
     */
    @POST("api-gw/vehicle-license-service/buy-plate/add-to-wishlist")
    suspend fun addToWishList(@Body plateNumberId: String): Response<AddToWishListResponse>

    @POST("api-gw/vehicle-license-service/buy-plate/remove-from-wishlist")
    suspend fun removeFromWishList(@Body plateNumberId: String): Response<Unit>

    @GET("api-gw/vehicle-license-service/buy-plate/load-wishlist")
    suspend fun loadWishList(): Response<LoadWishLisResponse>

    /**
     * Decodes straight into the common module's PlateNumber list, so changes to that shared model
     * also change how this response is parsed.
     */
    @GET("api-gw/vehicle-license-service/buy-plate/request-plate/requested-plates")
    suspend fun getReservedPlate(): Response<List<PlateNumber>>

    /**
     * This call opens the requested-plate calls that follow. It is the only one taking a bare
     * plate id, and it decodes into InitiatePlateRequest, a type from the transfer-plate response
     * package.
     */
    @POST("api-gw/vehicle-license-service/buy-plate/initiate-request")
    suspend fun initiateRequestPlate(@Body plateNumberId: String): Response<InitiatePlateRequest>

    @POST("api-gw/vehicle-license-service/buy-plate/submit-request-plate")
    suspend fun requestPlate(@Body request: RequestPlateParam): Response<RequestPlateResponse>

    /**
     * The response type is Unit, so whatever the server returns for awarded auctions is discarded
     * and only the status code is observable.
     */
    @GET("api-gw/vehicle-license-service/buy-plate/awarded-auctions")
    suspend fun getAwardedAuctions(): Response<Unit>

    @GET("api-gw/vehicle-license-service/buy-plate/load-request-plate")
    suspend fun loadRequestedPlate(): Response<LoadRequestPlateResponse>

    /**
     * The reference is non-null here, so a missing value is caught at compile time rather than by
     * Retrofit's runtime path check as in initiatePayment.
     */
    @POST("api-gw/vehicle-license-service/buy-plate/request-plate/initiate-payment/{applicationReferenceNo}")
    suspend fun initiatePaymentRequestPlate(@Path(value = "applicationReferenceNo") applicationReferenceNo: String): Response<InitiatePaymentResponse>

    @POST("api-gw/vehicle-license-service/buy-plate/request-plate/send-for-payment/EPAY")
    suspend fun sendForPaymentRequestPlate(@Body request: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq): Response<SendForPaymentResponse>

    @POST("api-gw/vehicle-license-service/buy-plate/request-plate/confirm-journey/EPAY")
    suspend fun completePaymentRequestPlate(@Body request: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq): Response<Unit>

    @POST("api-gw/vehicle-license-service/buy-plate/request-plate/cancel-invoice/{applicationReferenceNo}")
    suspend fun cancelPaymentRequestPlate(@Path(value = "applicationReferenceNo") applicationReferenceNo: String): Response<Unit>

    /**
     * The leading slash makes this path resolve from the host root instead of relative to the base
     * URL's path. The result matches the other calls only when the base URL has no path segment.
     */
    @GET("/api-gw/vehicle-license-service/buy-plate/plate-codes/{plateCategoryCode}")
    suspend fun getPlatesCodeByCategory(
        @Path(value = "plateCategoryCode") category: String
    ): Response<List<PlateCode>>

    /**
     * Plate lookup takes a PlateInfoRequestDTO body, while getUserPlates below sends no parameters
     * at all.
     */
    @POST("api-gw/vehicle-license-service/sell-plate/load-plate-info")
    suspend fun loadPlateInfo(@Body plateInfoRequest: PlateInfoRequestDTO): Response<PlateInfoResponse>

    @GET("api-gw/vehicle-license-service/sell-plate/get-user-plates")
    suspend fun getUserPlates(): Response<UserPlatesResponse>

    @GET("api-gw/vehicle-license-service/sell-plate/trade-license-sources")
    suspend fun getTradeLicenceSources(
    ): Response<List<TradeLicenseResponse>>

    /**
     * The auction reference is an Int that Retrofit turns into the path with toString(), so unlike
     * every other reference in this interface it can carry only digits and an optional minus sign.
     */
    @POST("api-gw/vehicle-license-service/subscribe-to-auction/create-journey/{auctionRefNo} ")
    suspend fun initiateAuction(@Path(value = "auctionRefNo") auctionRefNo: Int): Response<InitiateAuctionResponse>

    @GET("api-gw/vehicle-license-service/subscribe-to-auction/open-publish-auctions")
    suspend fun openPublishAuctions(): Response<List<OpenPublishAuctionsResponse>>

    @GET("api-gw/vehicle-license-service/subscribe-to-auction/load-basket/{basketReferenceNo}")
    suspend fun loadBasketAuction(@Path(value = "basketReferenceNo") basketReferenceNo: String?): Response<LoadBasketAuctionResponse>

    @GET("api-gw/vehicle-license-service/subscribe-to-auction/load-active-basket")
    suspend fun loadActiveBasketAuction(): Response<ActiveBasketAuctionResponse>

    /**
     * Individual and corporate buyer lookups share the same request and response types and differ
     * only in path. The select-buyer pair further down follows the same split, using
     * SelectBuyerIndividualRequestDTO for both.
     */
    @POST("api-gw/vehicle-license-service/sell-plate/individual/buyer-details")
    suspend fun getBuyerDetails(
        @Body buyerDetailsRequestDTO: BuyerDetailsRequestDTO
    ): Response<BuyerDetailsResponse>

    @POST("api-gw/vehicle-license-service/sell-plate/corporate/buyer-details")
    suspend fun getBuyerCorporateDetails(
        @Body buyerDetailsRequestDTO: BuyerDetailsRequestDTO
    ): Response<BuyerDetailsResponse>

    /**
     * InvoiceResponse is also returned by initiatePaymentReserved and
     * initiatePaymentRenewReserved, so one invoice model serves the sell, preserved and renew
     * flows.
     */
    @POST("api-gw/vehicle-license-service/sell-plate/create-invoice/{applicationRefNo}")
    suspend fun createInvoice(@Path(value = "applicationRefNo") applicationReferenceNo: String): Response<InvoiceResponse>

    @POST("api-gw/vehicle-license-service/sell-plate/create-journey")
    suspend fun create(@Body request: CreateRequestDTO): Response<CreateResponse>

    @GET("api-gw/vehicle-license-service/replace-plate/load-active-journey/chassis-number/{chassis-number}")
    suspend fun getActiveJourneyReplacePlate(@Path("chassis-number") chassisNumber: String): Response<CreateJourneyPlateReplacementResponse>

    @POST("api-gw/vehicle-license-service/replace-plate/create-journey/chassis-number/{chassis-number}")
    suspend fun createJourneyReplacePlate(@Path("chassis-number") chassisNumber: String): Response<CreateJourneyPlateReplacementResponse>

    @GET("api-gw/vehicle-license-service/replace-plate/select-vehicle/{chassisNumber}")
    suspend fun selectVehicleReplacePlate(@Path("chassisNumber") chassisNumber: String): Response<VehicleResponse>

    @GET("api-gw/vehicle-license-service/replace-plate/centers/{applicationRefNo}")
    suspend fun getServiceCenter(@Path(value = "applicationRefNo") applicationRefNo: String): Response<List<ServiceCenterResponse>>

    @POST
    suspend fun plateReplacementSelectDelivery(
        @Body request : PlateReplacementSelectDeliveryRequest, @Url endpointUrl: String
    ): Response<PlateReplacementSelectDeliveryResponse>

    @POST("api-gw/vehicle-license-service/replace-plate/cancel-journey/{applicationRefNo}")
    suspend fun plateReplacementCancelJourney(@Path(value = "applicationRefNo") applicationRefNo: String): Response<Unit>

    @POST("api-gw/vehicle-license-service/replace-plate/cancel-invoice/{applicationRefNo}")
    suspend fun cancelInvoiceReplacePlate(@Path(value = "applicationRefNo") applicationRefNo: String): Response<Unit>
    /**
     * processChangePlate also returns ProcessResponse, but it takes the change-plate
     * ProcessRequest type and the process-v2 path.
     */
    @POST("api-gw/vehicle-license-service/replace-plate/process")
    suspend fun plateReplacementProcess(@Body request : ProcessApiRequest): Response<ProcessResponse>

    @POST("api-gw/vehicle-license-service/preserved-plate/update-application")
    suspend fun updateApplication(@Body updateApplicationRequest : UpdateApplicationRequest): Response<UpdateApplicationResponse>

    /**
     * The {basketRefNo} placeholder is filled from the parameter named applicationReferenceNo,
     * because binding follows the annotation value.
     */
    @GET("api-gw/vehicle-license-service/preserved-plate/get-rejected-documents/{basketRefNo}")
    suspend fun downloadRejectReason(@Path("basketRefNo") applicationReferenceNo: String): Response<GetDocumentResponse>

    /**
     * Because the target URL comes from the caller, one method can serve several flows. Its body
     * is SendForPaymentRequest, a different nested type from the SendForPaymentPlatePurchaseReq
     * used by the fixed EPAY endpoints.
     */
    @POST
    suspend fun createServiceSendForPaymentRequest(
        @Body requestBody: PlateManagementServicePaymentRequestBody.SendForPaymentRequest, @Url endpointUrl: String
    ): Response<ReplacementCreatePaymentResponse>

    /**
     * This is the confirmation counterpart of createServiceSendForPaymentRequest and is also
     * addressed only through endpointUrl. Its body is ConfirmPaymentJourneyRequest rather than
     * ConfirmPaymentPlateReq.
     */
    @POST
    suspend fun createServiceConfirmPaymentJourneyRequest(
        @Body requestBody: PlateManagementServicePaymentRequestBody.ConfirmPaymentJourneyRequest, @Url endpointUrl: String
    ): Response<Unit>

    @POST("api-gw/vehicle-license-service/replace-plate/add-application-document")
    suspend fun replacePlateUploadAttachment(@Body requestBody: PlateManagementAttachmentRequest): Response<PlateManagementAttachmentResponse>

    /**
     * moveCourierPhaseThirdPlate takes the same LoadBasketRequest and returns the same response
     * type, so the replacement and extra-plate flows share their courier-step models.
     */
    @POST("api-gw/vehicle-license-service/replace-plate/move-courier-phase")
    suspend fun moveCourierPhase(@Body request : LoadBasketRequest): Response<CreateJourneyPlateReplacementResponse>

    /**
     * This call, getInitiatePaymentChangePlate and getInitiatePaymentAddThirdPlate all decode into
     * ReplacementInitiatePaymentResponse. The purchase flows use InitiatePaymentResponse or
     * InvoiceResponse instead.
     */
    @POST("api-gw/vehicle-license-service/replace-plate/initiate-payment/{applicationRefNo}")
    suspend fun getInitiatePayment(@Path("applicationRefNo") applicationRefNo: String): Response<ReplacementInitiatePaymentResponse>

    @GET("api-gw/vehicle-license-service/preserved-plate/get-relative-relationships")
    suspend fun getRelationshipTypes(
    ): Response<List<RelationShipResponse>>

    @POST("api-gw/vehicle-license-service/preserved-plate/initiate-payment/{applicationReferenceNo}")
    suspend fun initiatePaymentReserved(@Path(value = "applicationReferenceNo") applicationReferenceNo: String): Response<InvoiceResponse>

    @GET("api-gw/vehicle-license-service/preserved-plate/load-active-journey")
    suspend fun loadActiveReservedPlates(): Response<LoadReservedActiveJourneyResponse>

    /**
     * Returns LoadReservedActiveJourneyByReference, a different type from the
     * LoadReservedActiveJourneyResponse of the parameterless loadActiveReservedPlates, so the two
     * lookups need separate parsing.
     */
    @GET("api-gw/vehicle-license-service/preserved-plate/load-journey-by-reference-number/{applicationRefNo}")
    suspend fun loadReservedPlatesByReferenceNumber(@Path(value = "applicationRefNo") applicationReferenceNo: String):
    Response<LoadReservedActiveJourneyByReference>

    @POST("api-gw/vehicle-license-service/preserved-plate/confirm-journey/EPAY")
    suspend fun confirmPaymentReserved(@Body request: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq): Response<Unit>


    @POST("api-gw/vehicle-license-service/preserved-plate/cancel-invoice/{basketRefNo}")
    suspend fun cancelReservedInvoice(@Path(value = "basketRefNo") basketRefNo: String): Response<Unit>

    @POST("api-gw/vehicle-license-service/preserved-plate/create-journey")
    suspend fun createReserveJourney(@Body request: CreateReservedJourneyRequest): Response<CreateReservedJourneyResponse>

    /**
     * authorizationCode defaults to null, and Retrofit omits a header whose value is null, so
     * callers that pass no code send no authorizationCode header at all. submitJourney uses the
     * same optional header.
     */
    @POST("api-gw/vehicle-license-service/sell-plate/reflect-spa-document-v2")
    suspend fun reflectDocument(
        @Header("authorizationCode") authorizationCode: String? = null,
        @Body request : ReflectDocumentRequest
    ): Response<ReflectDocumentResponse>

    @POST("api-gw/vehicle-license-service/preserved-plate/submit-rejected-documents")
    suspend fun updateRejectedDocument(@Body request : UpdateRejectedDocumentRequest): Response<UpdateRejectedDocumentResponse>

    @POST("api-gw/vehicle-license-service/sell-plate/check-list-buyer/{applicationRefNo}")
    suspend fun checkListBuyer(@Path(value = "applicationRefNo") applicationReferenceNo: String): Response<Unit>

    @POST("api-gw/vehicle-license-service/sell-plate/individual/select-buyer")
    suspend fun selectBuyerIndividual(@Body selectBuyerIndividualRequestDTO: SelectBuyerIndividualRequestDTO): Response<SelectBuyerIndividualResponse>

    @POST("api-gw/vehicle-license-service/sell-plate/corporate/select-buyer")
    suspend fun selectBuyerCorporate(@Body selectBuyerIndividualRequestDTO: SelectBuyerIndividualRequestDTO): Response<SelectBuyerIndividualResponse>

    @POST("api-gw/vehicle-license-service/sell-plate/send-for-payment/EPAY")
    suspend fun sendForPaymentTransferService(@Body request: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq): Response<SendForPaymentResponse>

    @POST("api-gw/vehicle-license-service/sell-plate/confirm-journey/EPAY")
    suspend fun completePaymentTransfer(@Body request: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq): Response<Unit>

    @POST("api-gw/vehicle-license-service/preserved-plate/send-for-payment/EPAY")
    suspend fun sendForPaymentReserved(@Body request: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq): Response<SendForPaymentResponse>

    /**
     * The header parameter comes before the path parameter, so positional callers must pass the
     * code first. A call giving only applicationReferenceNo by name uses the null default and
     * sends no header.
     */
    @POST("api-gw/vehicle-license-service/sell-plate/submit-journey-v2/{applicationRefNo}")
    suspend fun submitJourney(
        @Header("authorizationCode") authorizationCode: String? = null,
        @Path(value = "applicationRefNo") applicationReferenceNo: String
    ): Response<SubmitJourneyResponse>

    /**
     * In the auction flow, cancel takes an application reference while initiatePaymentAuction
     * takes a basket reference, so callers need both values from the auction journey.
     */
    @POST("api-gw/vehicle-license-service/subscribe-to-auction/cancel-invoice/{applicationRefNo}")
    suspend fun cancelInvoiceAuction(@Path(value = "applicationRefNo") applicationRefNo: String): Response<Unit>

    @POST("api-gw/vehicle-license-service/subscribe-to-auction/initiate-payment/{basketReferenceNo}")
    suspend fun initiatePaymentAuction(@Path(value = "basketReferenceNo") basketReferenceNo: String): Response<InitiatePaymentResponse>

    @POST("api-gw/vehicle-license-service/subscribe-to-auction/send-for-payment/EPAY")
    suspend fun sendForPaymentAuction(@Body request: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq): Response<SendForPaymentResponse>

    @POST("api-gw/vehicle-license-service/subscribe-to-auction/confirm-journey/EPAY")
    suspend fun completePaymentAuction(@Body request: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq): Response<Unit>

    /**
     * Change-plate centres reuse the ServiceCenterResponse list used by the replacement and
     * extra-plate centre lookups, each keyed by application reference.
     */
    @GET("api-gw/vehicle-license-service/change-plate/centers/{applicationRefNo}")
    suspend fun getChangePlateServiceCenter(@Path(value = "applicationRefNo") applicationRefNo: String): Response<List<ServiceCenterResponse>>

    @POST("api-gw/vehicle-license-service/change-plate/process-v2")
    suspend fun processChangePlate(@Body request : ProcessRequest): Response<ProcessResponse>

    @GET("api-gw/vehicle-license-service/change-plate/plate-category-metal-plate/{plateCategory}")
    suspend fun getMetalPlateCategory(@Path(value = "plateCategory") plateCategory: String): Response<List<MetalPlateResponse>>

    /**
     * The two placeholders are filled independently by name. getOwnedPreservedReplacePlateCategory
     * below calls the same route without the application segment, so the server receives two
     * distinct paths.
     */
    @GET("api-gw/vehicle-license-service/change-plate/get-owned-preserved/plateCategory/{plateCategory}/applicationRefNo/{applicationRefNo}")
    suspend fun getOwnedPreservedPlateCategory(@Path(value = "plateCategory") plateCategory: String, @Path(value = "applicationRefNo") applicationRefNo: String):
            Response<List<OwnedReservedPlateResponse>>

    @GET("api-gw/vehicle-license-service/change-plate/get-owned-preserved/plateCategory/{plateCategory}")
    suspend fun getOwnedPreservedReplacePlateCategory(@Path(value = "plateCategory") plateCategory: String):
            Response<List<OwnedReservedPlateResponse>>

    @GET("api-gw/vehicle-license-service/change-plate/select-vehicle/{chassisNumber}")
    suspend fun selectVehicleChangePlate(@Path("chassisNumber") chassisNumber: String): Response<VehicleResponse>

    @POST("api-gw/vehicle-license-service/change-plate/initiate-payment/{applicationRefNo}")
    suspend fun getInitiatePaymentChangePlate(@Path("applicationRefNo") applicationRefNo: String): Response<ReplacementInitiatePaymentResponse>

    @GET("api-gw/vehicle-license-service/change-plate/load-active-journey/chassis-number/{chassisNumber}")
    suspend fun loadActiveJourneyChangePlate(@Path(value = "chassisNumber") chassisNumber: String):
            Response<CreateJourneyPlateReplacementResponse>

    @POST("api-gw/vehicle-license-service/change-plate/create-journey")
    suspend fun createChangePlateJourney(@Body request: CreateJourneyChangePlateRequest): Response<CreateJourneyPlateReplacementResponse>

    @POST("api-gw/vehicle-license-service/change-plate/cancel-journey/{applicationRefNo}")
    suspend fun changePlateCancelJourney(@Path(value = "applicationRefNo") applicationRefNo: String): Response<Unit>

    @POST("api-gw/vehicle-license-service/change-plate/cancel-invoice/{applicationRefNo}")
    suspend fun cancelInvoiceChangePlate(@Path(value = "applicationRefNo") applicationRefNo: String): Response<Unit>

    @GET("api-gw/vehicle-license-service/add-extra-plate/load-vehicle/{chassisNumber}")
    suspend fun loadVehicleAddThirdPlate(@Path(value ="chassisNumber") chassisNumber: String):
            Response<VehicleDataResponse>

    /**
     * Unlike the replacement and change-plate active-journey lookups, this one takes no chassis
     * number, so nothing sent here scopes it to a vehicle.
     */
    @GET("api-gw/vehicle-license-service/add-extra-plate/load-active-journey")
    suspend fun loadActiveJourneyAddThirdPlate(): Response<CreateJourneyPlateReplacementResponse>

    @POST("api-gw/vehicle-license-service/add-extra-plate/create-journey")
    suspend fun createJourneyAddThirdPlate(@Body request : CreateJourneyThirdPlateRequest): Response<CreateJourneyThirdPlateResponse>

    @POST("api-gw/vehicle-license-service/add-extra-plate/cancel-invoice/{applicationRefNo}")
    suspend fun cancelInvoiceThirdPlate(@Path(value = "applicationRefNo") applicationRefNo: String): Response<Unit>

    @POST("api-gw/vehicle-license-service/add-extra-plate/move-courier-phase")
    suspend fun moveCourierPhaseThirdPlate(@Body request : LoadBasketRequest): Response<CreateJourneyPlateReplacementResponse>

    @POST("api-gw/vehicle-license-service/add-extra-plate/initiate-payment/{applicationRefNo}")
    suspend fun getInitiatePaymentAddThirdPlate(@Path("applicationRefNo") applicationRefNo: String): Response<ReplacementInitiatePaymentResponse>

    @GET("api-gw/vehicle-license-service/add-extra-plate/centers/{applicationRefNo}")
    suspend fun getAddThirdPlateServiceCenter(@Path(value = "applicationRefNo") applicationRefNo: String): Response<List<ServiceCenterResponse>>

    /**
     * The renew calls follow the preserved-plate pattern: load plate info, create the journey,
     * initiate payment (returning InvoiceResponse), then the EPAY send and confirm calls, with
     * cancel-invoice as the exit. Callers sequence these themselves.
     */
    @POST("api-gw/vehicle-license-service/preserved-plate-renew/load-plate-info")
    suspend fun loadPlateInfoRenewReserve(@Body plateInfoRequest: LoadPlateInfoRenewReserveReq): Response<LoadPlateInfoRenewReserveResponse>

    @POST("api-gw/vehicle-license-service/preserved-plate-renew/create-journey")
    suspend fun createJourneyRenewReserved(@Body request: CreateJourneyRenewReserveRequest):
            Response<CreateJourneyRenewReserveResponse>

    @POST("api-gw/vehicle-license-service/preserved-plate-renew/initiate-payment/{applicationRefNo}")
    suspend fun initiatePaymentRenewReserved(@Path(value = "applicationRefNo") applicationReferenceNo: String): Response<InvoiceResponse>

    @POST("api-gw/vehicle-license-service/preserved-plate-renew/send-for-payment/EPAY")
    suspend fun sendForPaymentRenewReserved(@Body request: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq): Response<SendForPaymentResponse>

    @POST("api-gw/vehicle-license-service/preserved-plate-renew/confirm-journey/EPAY")
    suspend fun confirmJourneyRenewReserved(@Body request: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq): Response<Unit>

    /**
     * As with the other cancel-invoice endpoints, the body is discarded, so only the status code
     * tells the caller whether the invoice was cancelled.
     */
    @POST("api-gw/vehicle-license-service/preserved-plate-renew/cancel-invoice/{applicationRefNo}")
    suspend fun cancelInvoiceRenewReserved(@Path(value = "applicationRefNo") applicationRefNo: String): Response<Unit>

}
