/*
 * Declares the Retrofit HTTP contract for the vehicle-licence and driver-licence services behind
 * the api-gw gateway. Each suspend method maps to one relative path, and Retrofit builds the
 * request from its annotations and decodes the body into the named model. Callers get a
 * retrofit2.Response, so HTTP error statuses come back as a value to inspect, while transport
 * failures are thrown from the suspending call. Authorization takes one of three shapes: the
 * LicencingAuthType/LicencingAuthPayload header pair, a caller-built header map, or a channel_code
 * header that defaults to MOBILE; some calls set no per-call header at all. The deregistration and
 * ownership-transfer methods form multi-step journeys whose later calls take an application
 * reference number as a path segment or inside a request body, and payment is split into separate
 * send-for-payment and confirm endpoints.
 */
package com.cysaria.common.network

import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.dao.platesFeature.UserPlatesResponse
import com.cysaria.common.dao.vldl.BookAppointmentSlotRequest
import com.cysaria.common.dao.vldl.BookAppointmentSlotResponse
import com.cysaria.common.dao.vldl.CreateApplicationRequest
import com.cysaria.common.dao.vldl.CreateApplicationResponse
import com.cysaria.common.dao.vldl.DrivingLearningPermitsSummaryResponse
import com.cysaria.common.dao.vldl.GetCheckEligibilityResponse
import com.cysaria.common.dao.vldl.GetDriverInfoDashboardResponse
import com.cysaria.common.dao.vldl.InspectionCenterResponse
import com.cysaria.common.dao.vldl.ResponseStartJourney
import com.cysaria.common.dao.vldl.VehicleDetailsResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CancelJourneyPossessionRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CancelJourneyRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ConfirmForPaymentRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CustomerSignatureCancelRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetLicenseDetailCancelRegistrationRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetLicenseDetailCancelRegistrationResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetServiceCenterListResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.InitiateJourneyCancelRegistrationRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.InitiatePossessionJourneyCancelRegistrationRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.JourneyInvoice
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.LoadCustomerJourneyCancelRegistrationResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.LoadFinesInfoCancelRegistrationResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.LoadVehicleSummaryResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectCenterServiceRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectDestinationCountryRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectDestinationCountryResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectPlateActionRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectReceiverForAnotherDriver
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectReceiverForMySelfRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectReceiverRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SendForPaymentRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SendForPaymentResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ToCountryForDriverRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ToSelectEmirateRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.VehicleListResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.WithdrawalDriverRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.ActiveJourneyResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.ApplicationForChangVehicleOwnerShip
import com.cysaria.common.dao.vldl.changeVehicleOwnership.BuyerSellVehicleResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.CancelJourneyForChangeOwnershipRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.CreateJourneyResponseVehicleOwnership
import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetBuyerDetailRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetBuyerDetailResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetJourneyDeliveryMethodResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetPlateCenterListResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.ReceiptSellVehicleResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.ReflectSpaDocumentRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SelectBuyerForSellVehicleRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SelectPlateActionForSellVehicleRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SelectVehicleRequestVehicleOwnership
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SendMessageRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SendMessageResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SetDeliveryMethodRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.TransactionResponseForChangeVehicleOwnership
import com.cysaria.common.dao.vldl.changeVehicleOwnership.VehicleDataResponseVehicleOwnershipResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.VehicleOwnershipTransferGetSpaResponse
import com.cysaria.common.dao.vldl.downloadCertificate.DownloadCertificatePdfRequestBody
import com.cysaria.common.dao.vldl.downloadCertificate.DownloadCertificatePdfResponse
import com.cysaria.common.dao.vldl.driverinfo.DriverCustomerInfoResponse
import com.cysaria.common.dao.vldl.driverinfo.RenewDriverInfoResponse
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.dao.vldl.eScooter.EScooterExamResultResponse
import com.cysaria.common.dao.vldl.eScooter.ValidateLoginUserForIssueEScooterPermit
import com.cysaria.common.dao.vldl.journey.DriverServiceActiveJourneyResponse
import com.cysaria.common.dao.vldl.journey.DrivingLearningPermitJourneyResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLApplication
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.common.dao.wallet.DataResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit generates the implementation as a proxy, so every method needs exactly one HTTP method
 * annotation. The paths have no leading slash, so they are appended to the base URL given to the
 * Retrofit builder, and that base URL must end in a slash for this to work.
 */
interface VLDLService {

    @GET("api-gw/vehicle-license-service/vehicle-renew/vehicles-list")
    suspend fun getVehicleToRenewList(
        @Header("LicencingAuthType") licencingAuthType: String? = null,
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = null,
    ): Response<List<VehicleLicenseResponse>>

    /**
     * The auth headers here default to empty strings, not null. A call with no arguments still
     * sends both header names, with empty values. The path keeps its trailing slash exactly as
     * written.
     */
    @GET("api-gw/vehicle-license-service/vehicle-reprint/list-vehicles/")
    suspend fun getReplaceVehicleList(
        @Header("LicencingAuthType") licencingAuthType: String = "",
        @Header("LicencingAuthPayload") licencingAuthPayload: String = "",
    ): Response<List<VehicleLicenseResponse>>

    /**
     * Uses the same path as getVehicleList further down. The two differ only in the element type
     * the converter builds from the JSON array, and in this one taking the optional auth header
     * pair.
     */
    @GET("api-gw/vehicle-license-service/apicatalog/api/vehicles-list")
    suspend fun getVehicleToPlateManagement(
        @Header("LicencingAuthType") licencingAuthType: String? = null,
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = null,
    ): Response<List<VehicleLicenseResponse>>

    /**
     * The reference number fills {applicationRefNo} and Retrofit URL-encodes it. A value such as
     * A/1 is sent as A%2F1, so it stays one path segment instead of adding a level.
     */
    @GET("api-gw/vehicle-license-service/vehicle-inspection/inspection-centers/{applicationRefNo}")
    suspend fun getListInspectonCenter(
        @Header("LicencingAuthType") licencingAuthType: String? = null,
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = null,
        @Path("applicationRefNo") applctionRefNo: String
    ): Response<InspectionCenterResponse>

    /**
     * The request object is serialized by the converter configured on the Retrofit instance and
     * sent as the POST body. Each auth header is left out when it is null.
     */
    @POST("api-gw/vehicle-license-service/vehicle-inspection/book-inspection-appointment-slot")
    suspend fun bookInspectionAppointment(
        @Header("LicencingAuthType") licencingAuthType: String? = null,
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = null,
        @Body bookAppointmentSlot: BookAppointmentSlotRequest
    ): Response<BookAppointmentSlotResponse>

    /**
     * Shares the vehicle-inspection prefix and the header handling of the booking call.
     * CreateApplicationRequest is the only body content.
     */
    @POST("api-gw/vehicle-license-service/vehicle-inspection/create-application")
    suspend fun createApplication(
        @Header("LicencingAuthType") licencingAuthType: String? = null,
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = null,
        @Body createApplicationRequest: CreateApplicationRequest
    ): Response<CreateApplicationResponse>

    /**
     * Driver-licence calls take authorization as a map of header names to values, and each entry
     * becomes one request header. The journeyType string fills the path segment and is
     * URL-encoded.
     */
    @GET("api-gw/driver-license-service/driver-catalog/api/active-application/journey-type/{journeyType}")
    suspend fun getDriverServiceActiveJourney(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Path("journeyType") journeyType: String,
    ): Response<DriverServiceActiveJourneyResponse>

    /**
     * Has no path variable, query or body, so the header map is the request's only input.
     */
    @GET("api-gw/driver-license-service/issuelicensejourney/api/check-eligibility")
    suspend fun checkDrivingTestEligibility(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
    ): Response<GetCheckEligibilityResponse>

    /**
     * Has no auth parameter, and the state code ARE is fixed in the path, so every call requests
     * the same lookup. The response is decoded as an array of GetFinePlateSource.
     */
    @GET("api-gw/vehicle-license-service/lookups/states/ARE")
    suspend fun fetchPlateSource(): Response<List<GetFinePlateSource>>

    @GET("api-gw/driver-license-service/driver-experience/customer-info")
    suspend fun getDriverExperienceCustomerInfo(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
    ): Response<DriverCustomerInfoResponse>

    /**
     * Like the customer-info call above, this sends only the caller's header map. The violations
     * model it returns is also used by the sell-vehicle fines lookup further down.
     */
    @GET("api-gw/driver-license-service/international-driver-license/driver-info/violation-info")
    suspend fun getInternationalLicenseViolationInfo(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
    ): Response<ViolationsInfo>

    /**
     * The journey is started with a GET, so no request body is sent. Whatever the server returns
     * is decoded into ResponseStartJourney.
     */
    @GET("api-gw/driver-license-service/international-driver-license/start-journey")
    suspend fun startInternationalLicenseJourney(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
    ): Response<ResponseStartJourney>

    /**
     * Sits under the vehicle-license-service prefix but returns driver renewal data. Its headers
     * default to empty strings, so both header names are always present.
     */
    @GET("api-gw/vehicle-license-service/driving-license-renew/driver-info")
    suspend fun getRenewDriverInfo(
        @Header("LicencingAuthType") licencingAuthType: String = "",
        @Header("LicencingAuthPayload") licencingAuthPayload: String = "",
    ): Response<RenewDriverInfoResponse>

    /**
     * Declares no parameters and no headers, so this method adds nothing to the request beyond its
     * path.
     */
    @GET("api-gw/vehicle-license-service/driving-license-renew/driver-info-dashboard")
    suspend fun getDriverInfoDashboard(): Response<GetDriverInfoDashboardResponse>

    /**
     * The path parameter comes before the header map. Retrofit binds each value by its annotation,
     * not by its position, so the order only matters to Kotlin callers that pass arguments
     * positionally.
     */
    @GET("api-gw/driver-license-service/renew-permit/learning-file-summary/applicationReferenceNo/{referenceNo}")
    suspend fun getDriverLearningPermitsFileSummary(
        @Path("referenceNo") referenceNo: String,
        @HeaderMap licenseAuthHeaders: Map<String, String>,
    ): Response<DrivingLearningPermitsSummaryResponse>

    @GET("api-gw/driver-license-service/renew-permit/load-active-application")
    suspend fun getDrivingLearningPermitsActiveApplication(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
    ): Response<DrivingLearningPermitJourneyResponse>

    /**
     * The header map is nullable and defaults to an empty map, so callers may leave it out and no
     * extra headers are added. The chassis number is URL-encoded into the path.
     */
    @GET("api-gw/vehicle-license-service/vehicle-renew/vehicles-details/chassisNumber/{chassisnumber}")
    suspend fun getVehicleDetails(
        @HeaderMap licenseAuthHeaders: Map<String, String>? = emptyMap(),
        @Path("chassisnumber") chassisNumber: String,
    ): Response<VehicleDetailsResponse>

    /**
     * Returns Response<Unit>, so Retrofit discards any response body. Callers can read only the
     * status and headers, checking isSuccessful to tell whether the cancel took effect.
     */
    @POST("api-gw/vehicle-license-service/vehicle-renew/cancel-journey/{reference}")
    suspend fun cancelPaymentRenewVL(
        @HeaderMap licenseAuthHeaders: Map<String, String>? = emptyMap(),
        @Path("reference") reference: String,
    ): Response<Unit>

    /**
     * Has no input and returns Response<Unit>, so the outcome is carried by the HTTP status alone.
     */
    @GET("api-gw/vehicle-license-service/sell-plate/validate-uae-pass")
    suspend fun validateUAEPass(): Response<Unit>

    /**
     * The reference number is the only input: it is URL-encoded into the exam-result path, and no
     * auth header is declared.
     */
    @GET("api-gw/driver-license-service/scooter-licence/result/exam/{referenceno}")
    suspend fun getEScooterResultExamResult(
        @Path("referenceno") referenceNo: String,
    ): Response<EScooterExamResultResponse>

    @POST("api-gw/driver-license-service/scooter-licence/validate")
    suspend fun validateLoginUserEScooter(): Response<ValidateLoginUserForIssueEScooterPermit>

    /**
     * Sends the caller's header map together with the serialized
     * DownloadCertificatePdfRequestBody. Unlike the other header-map calls, this one has a JSON
     * body.
     */
    @POST("api-gw/driver-license-service/report-certificates")
    suspend fun createDriverLicenseDownloadCertificateRequest(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: DownloadCertificatePdfRequestBody,
    ): Response<DownloadCertificatePdfResponse>

    @GET("api-gw/vehicle-license-service/vehicle-renew/load-basket/{chassisnumber}")
    suspend fun loadRenewVLBasketByChassisNumber(
        @HeaderMap licenseAuthHeaders: Map<String, String>? = emptyMap(),
        @Path("chassisnumber") chassisNumber: String,
    ): Response<RenewVLBasketResponse>

    /**
     * The renewal basket can be loaded either by chassis number, through the method above, or by
     * basket reference here. Both return RenewVLBasketResponse and differ only in which value
     * fills the path.
     */
    @GET("api-gw/vehicle-license-service/vehicle-renew/load-basket-ref/{basketNo}")
    suspend fun loadRenewVLBasketByBasketNo(
        @HeaderMap licenseAuthHeaders: Map<String, String>? = emptyMap(),
        @Path("basketNo") basketRefNo: String,
    ): Response<RenewVLBasketResponse>

    /**
     * Uses the same optional header map as the basket loads, but returns the RenewVLApplication
     * model, keyed by application reference number.
     */
    @GET("api-gw/vehicle-license-service/vehicle-renew/load-application/{applicationRefNo}")
    suspend fun loadRenewVLApplication(
        @HeaderMap licenseAuthHeaders: Map<String, String>? = emptyMap(),
        @Path("applicationRefNo") applicationRefNo: String,
    ): Response<RenewVLApplication>

    /**
     * The path has a fixed opaque segment followed by the TFN value. No auth header is declared,
     * and the result is decoded into the wallet DataResponse.
     */
    @GET("api-gw/driver-license-service/samsung-pass/cards/3h5bjmgvc6bg0/{TFN}")
    suspend fun getDriverLicenseWallet(
        @Path("TFN") tfn: String
    ): Response<DataResponse>

    /**
     * The id goes into the path and the three plate fields become query parameters, in the order
     * they are declared. For example, plateNumber 123, plateCategory P and plateCode A make the
     * URL end in ?plateNumber=123&plateCategory=P&plateCode=A. All three are non-null, so each is
     * always sent.
     */
    @GET("api-gw/vehicle-license-service/samsung-pass/cards/3h5bjilpiesg0/{id}")
    suspend fun getVehicleWallet(
        @Path("id") id: String,
        @Query("plateNumber") plateNumber: String,
        @Query("plateCategory") plateCategory: String,
        @Query("plateCode") plateCode: String
    ): Response<DataResponse>

    /**
     * Deregistration calls take a channel_code header that defaults to MOBILE, so a Kotlin caller
     * that leaves it out still sends channel_code: MOBILE. This call starts an export journey from
     * the given payload.
     */
    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/export/initiate")
    suspend fun initiateCancelRegistrationJourney(
        @Header("channel_code") channel_code: String = "MOBILE",
        @Body payload: InitiateJourneyCancelRegistrationRequest
    ): Response<ApplicationResponseCancelRegistration>
    /**
     * Possession journeys use their own path prefix but decode into the same
     * ApplicationResponseCancelRegistration model as export journeys.
     */
    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/possession/journey/initiate")
    suspend fun initiatePossessionCancelRegistrationJourney(
        @Header("channel_code") channel_code: String = "MOBILE",
        @Body payload: InitiatePossessionJourneyCancelRegistrationRequest
    ): Response<ApplicationResponseCancelRegistration>
    /**
     * This load and the active-basket load below differ only in their path. Neither takes an
     * argument or sends channel_code, unlike the initiate calls.
     */
    @GET("api-gw/vehicle-license-service/deregister-vehicle/api/possession/application/load")
    suspend fun loadCustomerJourneyPossessionForCancelRegistration(): Response<ApplicationResponseCancelRegistration>
    @GET("api-gw/vehicle-license-service/deregister-vehicle/api/basket/load/active")
    suspend fun loadCustomerJourneyForCancelRegistration(): Response<ApplicationResponseCancelRegistration>
    /**
     * Posts to the export to-country path with a ToCountryForDriverRequest and decodes the general
     * journey model.
     */
    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/export/destination/to-country")
    suspend fun selectDestinationCountryForDriver(
        @Header("channel_code") channel_code: String = "MOBILE",
        @Body payload: ToCountryForDriverRequest
    ): Response<ApplicationResponseCancelRegistration>

    /**
     * Carries only the payload and no channel_code header, although its neighbours on the export
     * destination path send one.
     */
    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/export/destination/to-emirate")
    suspend fun selectEmirates(
        @Body payload: ToSelectEmirateRequest
    ): Response<ApplicationResponseCancelRegistration>

    /**
     * A POST because the lookup input travels in GetLicenseDetailCancelRegistrationRequest rather
     * than in the path.
     */
    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/export/driving-licenses")
    suspend fun getDriverLicenseInformation(
        @Body payload: GetLicenseDetailCancelRegistrationRequest
    ): Response<GetLicenseDetailCancelRegistrationResponse>

    /**
     * Both cancel calls return LoadCustomerJourneyCancelRegistrationResponse, not the
     * ApplicationResponseCancelRegistration model that the load calls return.
     */
    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/possession/application/cancel")
    suspend fun cancelJourneyForPossessionCancelRegistration(
        @Body payload: CancelJourneyPossessionRequest
    ): Response<LoadCustomerJourneyCancelRegistrationResponse>

    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/basket/cancel")
    suspend fun cancelJourneyForCancelRegistration(
        @Body payload: CancelJourneyRequest
    ): Response<LoadCustomerJourneyCancelRegistrationResponse>


    /**
     * The export summary decodes into LoadVehicleSummaryResponse. The possession summary below
     * decodes into the general journey model instead, so the two are not interchangeable.
     */
    @GET("api-gw/vehicle-license-service/deregister-vehicle/api/export/summary/applicationRefNo/{applicationRefNo}")
    suspend fun loadExportSummary(
        @Header("channel_code") channel_code: String = "MOBILE",
        @Path("applicationRefNo") referenceNo: String,
    ): Response<LoadVehicleSummaryResponse>

    @GET("api-gw/vehicle-license-service/deregister-vehicle/api/possession/journey/load/applicationRefNo/{applicationRefNo}")
    suspend fun loadPossessionSummary(
        @Header("channel_code") channel_code: String = "MOBILE",
        @Path("applicationRefNo") referenceNo: String,
    ): Response<ApplicationResponseCancelRegistration>

    /**
     * Posts to the same to-country path as selectDestinationCountryForDriver, but with
     * SelectDestinationCountryRequest, and decodes into SelectDestinationCountryResponse. Which
     * Kotlin method is called decides both the JSON that is sent and the shape that is parsed.
     */
    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/export/destination/to-country")
    suspend fun selectDestinationCountryForCancelRegistration(
        @Header("channel_code") channel_code: String = "MOBILE",
        @Body payload: SelectDestinationCountryRequest
    ): Response<SelectDestinationCountryResponse>

    /**
     * This method and the next two share one receiver endpoint. The payload class alone decides
     * which receiver variant is serialized, and all three decode the same response model.
     */
    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/export/destination/receiver")
    suspend fun selectDestinationReceiver(
        @Header("channel_code") channel_code: String = "MOBILE",
        @Body payload: SelectReceiverRequest
    ): Response<SelectDestinationCountryResponse>

    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/export/destination/receiver")
    suspend fun selectDestinationReceiverForOtherDriver(
        @Header("channel_code") channel_code: String = "MOBILE",
        @Body payload: SelectReceiverForAnotherDriver
    ): Response<SelectDestinationCountryResponse>

    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/export/destination/receiver")
    suspend fun selectDestinationReceiverForMySelf(
        @Header("channel_code") channel_code: String = "MOBILE",
        @Body payload: SelectReceiverForMySelfRequest
    ): Response<SelectDestinationCountryResponse>

    /**
     * Has two path variables, each URL-encoded separately. A chassis number ABC123 with journey
     * type EXPORT becomes .../chassisNumber/ABC123/exportType/EXPORT.
     */
    @GET("api-gw/vehicle-license-service/deregister-vehicle/api/export/load-fines-violation/chassisNumber/{chassisNumber}/exportType/{journeyType}")
    suspend fun loadViolationCancelRegistration(
        @Header("channel_code") channel_code: String = "MOBILE",
        @Path("chassisNumber") chassisNumber: String,
        @Path("journeyType") journeyType: String,
    ): Response<LoadFinesInfoCancelRegistrationResponse>

    /**
     * The export and possession send-for-payment calls take the same SendForPaymentRequest and
     * differ only by path prefix. The payment channel is a fixed last path segment, not a
     * parameter.
     */
    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/export/send-for-payment/EPAY")
    suspend fun sendForPayment(
        @Body payload: SendForPaymentRequest
    ): Response<SendForPaymentResponse>

    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/possession/send-for-payment/EPAY")
    suspend fun sendForPaymentPossession(
        @Body payload: SendForPaymentRequest
    ): Response<SendForPaymentResponse>

    /**
     * Delivery-type selection takes a SelectCenterServiceRequest for both journey types. The
     * export and possession variants differ only by path prefix.
     */
    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/export/delivery-type/select")
    suspend fun selectCenterForCancelRegistration(
        @Body payload: SelectCenterServiceRequest
    ): Response<ApplicationResponseCancelRegistration>

    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/possession/delivery-type/select")
    suspend fun selectCenterForCancelRegistrationPossession(
        @Body payload: SelectCenterServiceRequest
    ): Response<ApplicationResponseCancelRegistration>

    /**
     * Takes no parameters and returns the plate-delivery centers as a JSON array.
     */
    @GET("api-gw/vehicle-license-service/apicatalog/api/vehicles/centers/plateDelivery")
    suspend fun getServiceCenterList(
    ): Response<List<GetServiceCenterListResponse>>

    /**
     * Plate-action selection likewise has an export variant and, next, a possession variant. Both
     * take the same request class and return the general journey model.
     */
    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/export/plate/action/select")
    suspend fun selectPlateAction(
        @Body payload: SelectPlateActionRequest
    ): Response<ApplicationResponseCancelRegistration>

    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/possession/plate/action/select")
    suspend fun selectPlateActionPossession(
        @Body payload: SelectPlateActionRequest
    ): Response<ApplicationResponseCancelRegistration>

    /**
     * The journey type is fixed in the path, so this only ever loads the active application of
     * that single journey type.
     */
    @GET("api-gw/vehicle-license-service/sell-vehicle/active-application/SELL_VEHICLE")
    suspend fun loadCustomerJourneyForChangeVehicle(
    ): Response<ActiveJourneyResponse>

    /**
     * Starts an ownership-transfer journey from the selected vehicle. Later sell-vehicle calls
     * take the application reference number as a path segment or inside their bodies.
     */
    @POST("api-gw/vehicle-license-service/sell-vehicle/create-journey")
    suspend fun createCustomerJourneyForChangeVehicle(
        @Body requestBody: SelectVehicleRequestVehicleOwnership
    ): Response<CreateJourneyResponseVehicleOwnership>

    @GET("api-gw/vehicle-license-service/sell-vehicle/application-details/{applicationReferenceNo}")
    suspend fun loadCustomerJourneyForChangeVehicleUseReferenceNo(
        @Path("applicationReferenceNo") referenceNo: String,
    ): Response<ApplicationForChangVehicleOwnerShip>

    /**
     * The step calls of the ownership journey (buyer, old plate, delivery type, checklist approval
     * and sell submission) all decode into JourneyInfoForVehicleOwnershipTransferResponse.
     */
    @POST("api-gw/vehicle-license-service/sell-vehicle/select-buyer")
    suspend fun selectBuyerForChangeVehicle(
        @Body requestBody: SelectBuyerForSellVehicleRequest
    ): Response<JourneyInfoForVehicleOwnershipTransferResponse>

    @POST("api-gw/vehicle-license-service/sell-vehicle/select-old-plate")
    suspend fun selectOldActionPlateForChangeVehicle(
        @Body requestBody: SelectPlateActionForSellVehicleRequest
    ): Response<JourneyInfoForVehicleOwnershipTransferResponse>

    /**
     * Has no input and returns the vehicles offered for transfer as a list.
     */
    @GET("api-gw/vehicle-license-service/sell-vehicle/customer-vehicle")
    suspend fun getCustomerVehicleForChange(): Response<List<VehicleDataResponseVehicleOwnershipResponse>>

    @POST("api-gw/vehicle-license-service/sell-vehicle/select-delivery-type")
    suspend fun setDeliveryMethodForChangeVehicleOwnerShip(
        @Body requestBody: SetDeliveryMethodRequest
    ): Response<JourneyInfoForVehicleOwnershipTransferResponse>

    /**
     * The plate-delivery centers for ownership transfer come from a sell-vehicle path, separate
     * from the deregistration plate-delivery center list.
     */
    @GET("api-gw/vehicle-license-service/sell-vehicle/plate-delivery")
    suspend fun getDeliveryCenterForChangeVehicleOwnerShip(): Response<List<GetPlateCenterListResponse>>

    /**
     * Both values are sent as query parameters. For example, journeyType SELL and journeyCode 42
     * give ?journeyType=SELL&journeyCode=42.
     */
    @GET("api-gw/vehicle-license-service/delivery/journey")
    suspend fun getJourneyDeliveryChangeVehicleOwnerShip(
        @Query("journeyType") journeyType: String,
        @Query("journeyCode") journeyCode: String,): Response<GetJourneyDeliveryMethodResponse>

    @GET("api-gw/vehicle-license-service/sell-vehicle/spa-details/{applicationReferenceNo}")
    suspend fun getSpaDetailsForChangeVehicle(
        @Path("applicationReferenceNo") referenceNo: String,
    ): Response<VehicleOwnershipTransferGetSpaResponse>

    /**
     * Posts the SendMessageRequest and returns a SendMessageResponse, so the outcome can be read
     * from the body as well as the status.
     */
    @POST("api-gw/vehicle-license-service/sell-vehicle/send-buyer-open-file-sms")
    suspend fun sendMessageForChangeVehicleOwnerShip(
        @Body requestBody: SendMessageRequest
    ): Response<SendMessageResponse>

    /**
     * Belongs to the deregistration export flow and returns the general journey model.
     */
    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/export/process-withdraw-driver-request")
    suspend fun withdrawalDriverRequest(
        @Body payload: WithdrawalDriverRequest
    ):Response<ApplicationResponseCancelRegistration>

    /**
     * Posts the customer-verification payload and returns the JourneyInvoice.
     */
    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/customer-verif-create-invoice")
    suspend fun signInUAEPass(
        @Body payload: CustomerSignatureCancelRequest
    ):Response<JourneyInvoice>
    /**
     * The possession counterpart has no body. The optional authorizationCode header is left out
     * when it is null, and the reference number is URL-encoded into the path.
     */
    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/possession/initiate-payment-v2/{applicationRefNo}")
    suspend fun signInUAEPassPossession(
        @Header("authorizationCode") authorizationCode: String? = null,
        @Path ("applicationRefNo") referenceNo: String,
    ):Response<JourneyInvoice>

    /**
     * Both confirm calls take ConfirmForPaymentRequest and return Response<Unit>, so success is
     * known only from the HTTP status.
     */
    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/export/confirm-payment/EPAY")
    suspend fun confirmForPayment(
        @Body payload: ConfirmForPaymentRequest
    ):Response<Unit>
    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/possession/confirm-journey/EPAY")
    suspend fun confirmForPaymentPossession(
        @Body payload: ConfirmForPaymentRequest
    ):Response<Unit>

    /**
     * A POST whose only input is the path reference, so it is sent with an empty body.
     */
    @POST("api-gw/vehicle-license-service/sell-vehicle/seller-and-vehicle/{applicationReferenceNo}")
    suspend fun buyerSellVehicleForChangeVehicle(
        @Path("applicationReferenceNo") referenceNo: String,
    ): Response<BuyerSellVehicleResponse>

    @POST("api-gw/vehicle-license-service/sell-vehicle/approve-checklist/{applicationReferenceNo}")
    suspend fun buyerApproveChecklistForChangeVehicle(
        @Path("applicationReferenceNo") referenceNo: String,
    ): Response<JourneyInfoForVehicleOwnershipTransferResponse>

    /**
     * The buyer and seller receipts decode into the same ReceiptSellVehicleResponse and differ
     * only by path.
     */
    @GET("api-gw/vehicle-license-service/sell-vehicle/buyer-receipt/{applicationReferenceNo}")
    suspend fun getBuyerReceiptForChangeVehicle(
        @Path("applicationReferenceNo") referenceNo: String,
    ): Response<ReceiptSellVehicleResponse>

    @GET("api-gw/vehicle-license-service/sell-vehicle/seller-receipt/{applicationReferenceNo}")
    suspend fun getSellerReceiptForChangeVehicle(
        @Path("applicationReferenceNo") referenceNo: String,
    ): Response<ReceiptSellVehicleResponse>

    /**
     * Posts a ReflectSpaDocumentRequest and decodes the BuyerSellVehicleResponse model that the
     * seller-and-vehicle call also returns.
     */
    @POST("api-gw/vehicle-license-service/sell-vehicle/reflect-spa-document")
    suspend fun getReflectSpaDocumentsForChangeVehicle(
        @Body requestBody: ReflectSpaDocumentRequest
    ): Response<BuyerSellVehicleResponse>

    /**
     * Reuses the ViolationsInfo model from the driver-licence service for the fines attached to a
     * sell-vehicle application.
     */
    @GET("api-gw/vehicle-license-service/sell-vehicle/fines-violations/{applicationReferenceNo}")
    suspend fun getCustomerFinesAndViolationsForChangeVehicle(
        @Path("applicationReferenceNo") referenceNo: String,
    ): Response<ViolationsInfo>

    @GET("api-gw/vehicle-license-service/sell-plate/get-user-plates")
    suspend fun getUserPlates(): Response<UserPlatesResponse>

    /**
     * Same path as getVehicleToPlateManagement, but with no auth headers, and the array is decoded
     * into VehicleListResponse elements.
     */
    @GET("api-gw/vehicle-license-service/apicatalog/api/vehicles-list")
    suspend fun getVehicleList(
    ): Response<List<VehicleListResponse>>

    /**
     * The seller and buyer send-for-payment calls reuse the deregistration SendForPaymentRequest
     * but return CreatePaymentResponse.
     */
    @POST("api-gw/vehicle-license-service/sell-vehicle/send-for-payment-seller/EPAY")
    suspend fun sellerSentForPaymentForChangeVehicle(
        @Body requestBody: SendForPaymentRequest
    ): Response<CreatePaymentResponse>

    /**
     * Seller and buyer each have their own confirm endpoint. Both bodies are
     * ConfirmForPaymentRequest, and the response body is discarded.
     */
    @POST("api-gw/vehicle-license-service/sell-vehicle/confirm-seller-invoice/EPAY")
    suspend fun sellerConfirmForPaymentForChangeVehicle(
        @Body requestBody: ConfirmForPaymentRequest
    ):Response<Unit>

    /**
     * The seller and buyer invoices are fetched with a POST that carries only the path reference,
     * and both decode into the same transaction model.
     */
    @POST("api-gw/vehicle-license-service/sell-vehicle/seller-invoice/{applicationReferenceNo}")
    suspend fun getSellerInvoiceForChangeVehicle(
        @Path("applicationReferenceNo") referenceNo: String,
    ):Response<TransactionResponseForChangeVehicleOwnership>

    @POST("api-gw/vehicle-license-service/sell-vehicle/send-for-payment-buyer/EPAY")
    suspend fun buyerSentForPaymentForChangeVehicle(
        @Body requestBody: SendForPaymentRequest
    ):Response<CreatePaymentResponse>

    @POST("api-gw/vehicle-license-service/sell-vehicle/confirm-buyer-invoice/EPAY")
    suspend fun buyerConfirmForPaymentForChangeVehicle(
        @Body requestBody: ConfirmForPaymentRequest
    ):Response<Unit>

    /**
     * Takes only the reference number and returns the updated journey model.
     */
    @POST("api-gw/vehicle-license-service/sell-vehicle/submit-sell-request/{applicationReferenceNo}")
    suspend fun submitSellRequestForChangeVehicle(
        @Path("applicationReferenceNo") referenceNo: String,
    ):Response<JourneyInfoForVehicleOwnershipTransferResponse>

    /**
     * The buyer lookup input is sent in the request body rather than in the path.
     */
    @POST("api-gw/vehicle-license-service/sell-vehicle/buyer-details")
    suspend fun getBuyerDetailForChangeVehicle(
        @Body requestBody: GetBuyerDetailRequest
    ): Response<GetBuyerDetailResponse>

    @POST("api-gw/vehicle-license-service/sell-vehicle/buyer-invoice/{applicationReferenceNo}")
    suspend fun getBuyerInvoiceForChangeVehicle(
        @Path("applicationReferenceNo") referenceNo: String,
    ):Response<TransactionResponseForChangeVehicleOwnership>

    /**
     * The body identifies the journey to cancel, and Response<Unit> leaves only the status to
     * check.
     */
    @POST("api-gw/vehicle-license-service/sell-vehicle/cancel-journey")
    suspend fun cancelJourneyForChangeVehicle(
        @Body requestBody: CancelJourneyForChangeOwnershipRequest
    ):Response<Unit>
}
