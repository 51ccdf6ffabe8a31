/*
 * Declares the Retrofit endpoints that the parking features call. Each is a suspend function that
 * takes one path constant from NetworkConstant.kt, fills it from @Path, @Query or @Body arguments,
 * and returns a Response wrapper. Because results are wrapped in Response, an HTTP error status
 * comes back as a value whose isSuccessful is false instead of being thrown, while connection
 * failures still throw from the suspend call. Several endpoints share one base path and differ
 * only by HTTP method or by a suffix appended here, so editing a shared constant moves all of
 * them.
 */
package com.cysaria.parking.network

import com.cysaria.common.dao.ConfirmRequestCardPay
import com.cysaria.common.dao.CutosmerDocument
import com.cysaria.common.dao.GetSeasonalCardsResponse
import com.cysaria.common.dao.GetSeasonalVehiclesResponse
import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.dao.SeasonalCardRequest
import com.cysaria.common.dao.SwitchPodPermitActivatedRequest
import com.cysaria.common.dao.VerifyPermitEligibilityResponse
import com.cysaria.common.dao.otp.OTPValidatorRequest
import com.cysaria.common.dao.otp.SendOTPResponse
import com.cysaria.common.dao.otp.SendOtpEmailRequest
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.parking.dao.parking.AddNewVehicleRequest
import com.cysaria.parking.dao.parking.AddNewVehicleResponse
import com.cysaria.parking.dao.parking.AutoRenewalRequest
import com.cysaria.parking.dao.parking.AutoRenewalResponse
import com.cysaria.parking.dao.parking.CategoriesLookUpResponse
import com.cysaria.parking.dao.parking.CheckAutoPaymentRequest
import com.cysaria.parking.dao.parking.CheckAutoPaymentResponse
import com.cysaria.parking.dao.parking.CheckOutRequestMSCP
import com.cysaria.parking.dao.parking.CheckOutResponseMSCP
import com.cysaria.parking.dao.parking.ConfirmPurchaseRequest
import com.cysaria.parking.dao.parking.ConfirmPurchaseResponse
import com.cysaria.parking.dao.parking.DeleteVehicleRequest
import com.cysaria.parking.dao.parking.EPayParkingRequest
import com.cysaria.parking.dao.parking.EmirateLookUpResponse
import com.cysaria.parking.dao.parking.GetLocationByPlotNumberResponse
import com.cysaria.parking.dao.parking.GetMakaniLocationResponse
import com.cysaria.parking.dao.parking.GetPermitDetailsResponse
import com.cysaria.parking.dao.parking.GetPermitTypeResponse
import com.cysaria.parking.dao.parking.GetPredicationChartResponse
import com.cysaria.parking.dao.parking.GetSeasonalCardTypesResponse
import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse
import com.cysaria.parking.dao.parking.MapZoneResponse
import com.cysaria.parking.dao.parking.MarkFavVehicleResponse
import com.cysaria.parking.dao.parking.ModifyPodRequest
import com.cysaria.parking.dao.parking.MultiStoryZoneResponse
import com.cysaria.parking.dao.parking.ParkingAccountBalanceResponse
import com.cysaria.parking.dao.parking.ParkingZoneListResponse
import com.cysaria.parking.dao.parking.ParkingZoneTimingDetailResponse
import com.cysaria.parking.dao.parking.PaymentDetailsRequestMSCP
import com.cysaria.parking.dao.parking.PaymentDetailsResponseMSCP
import com.cysaria.parking.dao.parking.PermitAddVehicleLookupResponse
import com.cysaria.parking.dao.parking.PlateCodeLookUpResponse
import com.cysaria.parking.dao.parking.RechargeEPayRequest
import com.cysaria.parking.dao.parking.RechargeEPayResponse
import com.cysaria.parking.dao.parking.RechargeEPayStatusResponse
import com.cysaria.parking.dao.parking.SeasonalCertifyPaymentRequest
import com.cysaria.parking.dao.parking.SeasonalCertifyPaymentResponse
import com.cysaria.parking.dao.parking.SeasonalParkingInitiatePurchaseRequest
import com.cysaria.parking.dao.parking.SeasonalParkingInitiatePurchaseResponse
import com.cysaria.parking.dao.parking.SubmitPermitRequest
import com.cysaria.parking.dao.parking.SubmitPermitResponse
import com.cysaria.parking.dao.parking.ToggleAutoPaymentRequest
import com.cysaria.parking.dao.parking.ToggleAutoPaymentResponse
import com.cysaria.parking.dao.parking.ValidatePermitAddVehicleResponse
import com.cysaria.parking.dao.parking.ValidateSeasonalParkingPlateRequest
import com.cysaria.parking.dao.parking.ValidateSeasonalParkingPlateResponse
import com.cysaria.parking.dao.parking.VerifyPermitEligibilityRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ParkingServices {

    /**
     * All four query values are non-null Strings, so each is always appended and URL-encoded by
     * Retrofit.
     */
    @GET(VALIDATE_Emirate_Add_VEHICLE)
    suspend fun validateEmirateAddVehicle(@Query("plateNumber") plateNumber: String,
                                         @Query("plateCode") plateCode: String,
                                         @Query("plateCategory") plateCategory: String,
                                         @Query("plateEmirateSource") plateEmirateSource: String): Response<ValidatePermitAddVehicleResponse>

    /**
     * The email and phone sends return the same SendOTPResponse model. Verification then goes
     * through validateEmailOTP or validateMobileOtp, both with an OTPValidatorRequest.
     */
    @POST(CREATE_ACCOUNT_EMAIL_SEND_OTP)
    suspend fun sendEmailOTP(@Body sendOtpEmailRequest: SendOtpEmailRequest): Response<SendOTPResponse>

    @POST(CREATE_ACCOUNT_PHONE_SEND_OTP)
    suspend fun sendPhoneOTP(@Body phone: SendOtpPhoneRequest): Response<SendOTPResponse>

    /**
     * Success is judged by the status code alone; the Unit body carries no data.
     */
    @POST(CREATE_ACCOUNT_EMAIL_VERIFY_OTP)
    suspend fun validateEmailOTP(@Body otpRequest: OTPValidatorRequest): Response<Unit>

    /**
     * Mobile counterpart of validateEmailOTP, with the same request type and the same Unit body.
     */
    @POST(CREATE_ACCOUNT_MOBILE_VERIFY_OTP)
    suspend fun validateMobileOtp(@Body otpRequest: OTPValidatorRequest): Response<Unit>

    /**
     * Returns the same vehicle model as getSeasonalVehicles, but sends an emiratesId query,
     * whereas getSeasonalVehicles sends none.
     */
    @GET(GET_VEHICLE_DETAILS_BY_EID)
    suspend fun getVehiclesByEID(@Query("emiratesId") emiratesId: String): Response<List<GetSeasonalVehiclesResponse>>

    /**
     * Shares its path with addNewVehicle and deleteUserVehicles, and only the GET method selects
     * this list call.
     */
    @GET(GET_USER_VEHICLES)
    suspend fun getUserVehicles(): Response<List<GetUserVehicleResponse>>

    @POST(ADD_NEW_VEHICLE)
    suspend fun addNewVehicle(@Body addNewVehicleRequest: AddNewVehicleRequest): Response<AddNewVehicleResponse>

    @HTTP(method = "DELETE", path = FAVOURITE_VEHICLE, hasBody = true)
    suspend fun deleteUserVehicles(@Body request: DeleteVehicleRequest): Response<Unit>

    /**
     * Retrofit path-encodes vehicleName, so "My Car" becomes "vehicles/My%20Car/mark-favourite",
     * and a slash in the name is escaped instead of adding a segment.
     */
    @PUT("$FAVOURITE_VEHICLE/{vehicleName}/mark-favourite")
    suspend fun markFavouriteVehicle(@Path("vehicleName") vehicleName: String): Response<MarkFavVehicleResponse>

    /**
     * With type "abc", the request path is "api-gw/parking-service/pod-senior/permit-types/abc".
     */
    @GET(GET_PERMIT_TYPE.plus("{type}"))
    suspend fun getPermitType(@Path("type") type: String): Response<List<GetPermitTypeResponse>>

    /**
     * Follows the same slash-plus-placeholder pattern: applicationId "123" yields
     * ".../pod-senior/details/123".
     */
    @GET(GET_PERMIT_DETAILS.plus("{applicationId}"))
    suspend fun getPermitDetailsByApplicationId(@Path("applicationId") applicationId: String): Response<GetPermitDetailsResponse>

    /**
     * The query keys keep the "ID" capitalisation shown here, and both values are always sent.
     */
    @GET(GET_POD_REQUIRED_DOCUMENT)
    suspend fun getRequiredPodDocument(@Query("emiratesID") emiratesID: String,
                                         @Query("customerTypeID") customerTypeID: String): Response<List<CutosmerDocument>>

    /**
     * Typed as Any, so no model is bound. Callers get whatever object the configured converter
     * builds and must check its shape themselves.
     */
    @GET(GET_POD_PERMITS_DETAILS)
    suspend fun getPodPermitsDetails(): Response<Any>

    /**
     * Eligibility checking and submitPermitRequest are separate POSTs. Nothing here chains them,
     * so callers decide whether submission waits for verification.
     */
    @POST(VERIFY_PERMIT_ELIGIBILITY)
    suspend fun verifyPermitEligibility(@Body request: VerifyPermitEligibilityRequest): Response<VerifyPermitEligibilityResponse>

    @POST(SUBMIT_PERMIT_REQUEST)
    suspend fun submitPermitRequest(@Body request: SubmitPermitRequest): Response<SubmitPermitResponse>

    @GET(PERMIT_ADD_VEHICLE_LOOKUP)
    suspend fun permitAddNewVehicleLookup(): Response<List<PermitAddVehicleLookupResponse>>

    /**
     * Because KML_SEARCH_API has no trailing slash, the suffix supplies it: zoneCode "A1" gives
     * "api-gw/parking-service/zones/A1/map".
     */
    @GET(KML_SEARCH_API.plus("/{zoneCode}/map"))
    suspend fun getKmlSearch(@Path("zoneCode") zoneCode: String): Response<MapZoneResponse>

    /**
     * The Makani and plot lookups use different paths, but both send their value under the query
     * key "number".
     */
    @GET(GET_MAKANI_LOCATION)
    suspend fun getMakaniLocation(@Query("number") number: String): Response<GetMakaniLocationResponse>

    @GET(GET_PLOT_LOCATION)
    suspend fun getLocationByPlotNumber(@Query("number") number: String): Response<GetLocationByPlotNumberResponse>

    /**
     * Resolves under the same zones base as getKmlSearch but without "/map": zoneId "42" gives
     * ".../zones/42".
     */
    @GET(GET_PARKING_ZONE_TIMING_DETAILS.plus("{zoneId}"))
    suspend fun getParkingZoneTimingDetails(@Path("zoneId") zoneId: String): Response<ParkingZoneTimingDetailResponse>

    /**
     * parkingUId becomes the final segment after "map-prediction-chart/".
     */
    @GET(GET_MAP_PREDICTION_CHART.plus("{parkingUId}"))
    suspend fun getPredicationChart(@Path("parkingUId") parkingUId: String): Response<GetPredicationChartResponse>

    /**
     * Coordinates and distance are sent as strings exactly as the caller formatted them, so
     * decimal separator and precision are settled before this call.
     */
    @GET(GET_KML_ZONE)
    suspend fun getMapZoneQuery(@Query("latitude") latitude: String,
                                @Query("longitude") longitude: String,
                                @Query("distance") distance: String): Response<MapZoneResponse>

    @GET(GET_PARKING_LIST)
    suspend fun getParkingList(): Response<List<ParkingZoneListResponse>>

    @GET(GET_MULTI_STORY_ZONES)
    suspend fun getMultiStoryZones(): Response<List<MultiStoryZoneResponse>>

    /**
     * Both multi-storey calls are POSTs whose responses are lists, even for a single checkout or
     * payment-details request.
     */
    @POST(CheckOutMSCP)
    suspend fun checkoutMSCP(@Body request: CheckOutRequestMSCP): Response<List<CheckOutResponseMSCP>>

    @POST(PaymentDetailsMSCP)
    suspend fun paymentDetailsMSCP(@Body request: PaymentDetailsRequestMSCP): Response<List<PaymentDetailsResponseMSCP>>

    @GET(GET_PARKING_ACCOUNT_BALANCE)
    suspend fun getParkingAccountBalance(): Response<ParkingAccountBalanceResponse>

    /**
     * Posts to the top-up initiate path, and statusEPay posts to the matching complete path.
     * Nothing in this interface links the two calls.
     */
    @POST(EPAY)
    suspend fun rechargeEPay(@Body amount: EPayParkingRequest): Response<RechargeEPayResponse>

    @POST(STATUS_EPAY)
    suspend fun statusEPay(@Body request: RechargeEPayRequest): Response<RechargeEPayStatusResponse>

    /**
     * The toggle and check calls both answer with lists instead of a single object.
     */
    @POST(TOGGLE_AUTO_PAYMENT)
    suspend fun toggleAutoPayment(@Body request: ToggleAutoPaymentRequest): Response<List<ToggleAutoPaymentResponse>>

    @POST(CHECK_AUTO_PAYMENT)
    suspend fun checkAutoPaymentStatus(@Body request: CheckAutoPaymentRequest): Response<List<CheckAutoPaymentResponse>>

    @GET(LOOK_UP_CATEGORIES)
    suspend fun getCategories(): Response<List<CategoriesLookUpResponse>>

    /**
     * getLookupEmirates needs a categoryId, and getPlateCodes needs both a categoryId and an
     * emirateId, so plate codes can only be requested once both are known.
     */
    @GET("$LOOK_UP_EMIRATES/{categoryId}/emirates")
    suspend fun getLookupEmirates(@Path("categoryId") categoryId: Int): Response<List<EmirateLookUpResponse>>

    /**
     * The Int ids are written as decimal text: categoryId 3 and emirateId 1 give
     * ".../lookup/v2/categories/3/emirates/1/codes".
     */
    @GET(LOOK_UP_CATEGORIES_CODE.plus("/{categoryId}/emirates/{emirateId}/codes"))
    suspend fun getPlateCodes(@Path("categoryId") categoryId: Int,
                              @Path("emirateId") emirateId: Int): Response<List<PlateCodeLookUpResponse>>

    @GET(GET_SPR_ZONES)
    suspend fun getSmartParkingZones(): Response<List<GetSmartParkingZonesResponse>>

    @GET(GET_SEASONAL_VEHICLES)
    suspend fun getSeasonalVehicles(): Response<List<GetSeasonalVehiclesResponse>>

    @GET(GET_SEASONAL_CARD_TYPES.plus("{value}"))
    suspend fun getSeasonalCardTypes(@Path("value") value: String): Response<GetSeasonalCardTypesResponse>

    /**
     * Takes no arguments, so the request carries no query and no body.
     */
    @GET(GET_SEASONAL_CARD_BY_TFN)
    suspend fun getSeasonalCardType(): Response<GetSeasonalCardsResponse>

    /**
     * Seasonal purchase pairs an initiate path with a certify path, like the top-up calls, and
     * each side has its own request and response model.
     */
    @POST(SEASONAL_INITIATE_PURCHASE)
    suspend fun seasonalInitiatePurchase(@Body request: SeasonalParkingInitiatePurchaseRequest): Response<SeasonalParkingInitiatePurchaseResponse>

    @POST(SEASONAL_CERTIFY_PAYMENT)
    suspend fun seasonalCertifyPayment(@Body request: SeasonalCertifyPaymentRequest): Response<SeasonalCertifyPaymentResponse>

    /**
     * Plate validation is a POST with a body, unlike validateEmirateAddVehicle, which sends the
     * plate fields as queries.
     */
    @POST(SEASONAL_VALIDATE_PLATES)
    suspend fun validatePlateNumber(@Body request: ValidateSeasonalParkingPlateRequest): Response<ValidateSeasonalParkingPlateResponse>

    /**
     * All three confirm calls return ConfirmPurchaseResponse. The EPAY form has its own request
     * type, while the card-pay and guest card-pay forms share ConfirmRequestCardPay and differ
     * only by path.
     */
    @POST(CONFIRM_PURCHASE)
    suspend fun confirmPurchase(@Body request: ConfirmPurchaseRequest): Response<ConfirmPurchaseResponse>

    @POST(CONFIRM_PURCHASE_CARDPAY)
    suspend fun confirmPurchaseCardPay(@Body request: ConfirmRequestCardPay): Response<ConfirmPurchaseResponse>

    @POST(CONFIRM_PURCHASE_GUEST_CARDPAY)
    suspend fun confirmPurchaseGuestCardPay(@Body request: ConfirmRequestCardPay): Response<ConfirmPurchaseResponse>

    @POST(AUTO_RENEWAL)
    suspend fun autoRenewal(@Body request: AutoRenewalRequest): Response<AutoRenewalResponse>

    /**
     * Both activated-vehicle switches return Unit, so success is read from the status code. The
     * seasonal switch takes a SeasonalCardRequest and the POD switch takes its own request type.
     */
    @POST(SWITCH_VEHICLE_ACTIVATED)
    suspend fun switchVehicleActivated(@Body request: SeasonalCardRequest): Response<Unit>

    @POST(SWITCH_POD_ACTIVE_VEHICLE)
    suspend fun switchPodPermitActivated(@Body request: SwitchPodPermitActivatedRequest): Response<Unit>

    /** Replaces the plates (main first, then the additional ones) of a people-of-determination permit. */
    @POST(MODIFY_POD_PERMIT)
    suspend fun modifyPodPermit(@Body request: ModifyPodRequest): Response<SubmitPermitResponse>
}
