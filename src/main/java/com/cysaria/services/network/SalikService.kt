/*
 * Declares the Retrofit endpoints the app uses for toll-account linking, guest balance lookups,
 * recharges, OTP checks, plate and vehicle lookups, fines, disputes, trips and tag activation, all
 * under one api-gw gateway prefix. Retrofit generates the implementation at runtime. Each suspend
 * method sends one HTTP request and resumes with a Response wrapper. HTTP error statuses therefore
 * come back as unsuccessful responses rather than exceptions, and callers must check isSuccessful
 * before reading the body. No state is kept here and no call order is enforced, so any sequence,
 * such as sending an OTP before verifying it, is up to the callers.
 */
package com.cysaria.services.network

import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.common.dao.GetFinesCountResponse
import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.services.dao.salik.BalanceGuestAccountRequest
import com.cysaria.services.dao.salik.BalanceGuestResponse
import com.cysaria.services.dao.salik.BalanceGuestVehiclePlateRequest
import com.cysaria.services.dao.salik.FetchFinesRequest
import com.cysaria.services.dao.salik.FetchFinesResponse
import com.cysaria.services.dao.salik.LinkByAccountNoRequest
import com.cysaria.services.dao.salik.LinkByPlateCodeRequest
import com.cysaria.services.dao.salik.LinkSalikResponse
import com.cysaria.services.dao.salik.PayFineCreateJourneyRequest
import com.cysaria.services.dao.salik.PayFineCreateJourneyResponse
import com.cysaria.services.dao.salik.RechargeAnotherSalikAccountRequest
import com.cysaria.services.dao.salik.RechargeAnotherSalikPlateRequest
import com.cysaria.services.dao.salik.RechargeEPayStatusResponse
import com.cysaria.services.dao.salik.RechargeSalikByCardRequest
import com.cysaria.services.dao.salik.RechargeSalikByCardResponse
import com.cysaria.services.dao.salik.RechargeSalikByEPayRequest
import com.cysaria.services.dao.salik.RechargeSalikEPayResponse
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate
import com.cysaria.services.dao.salik.SalikPlateLength
import com.cysaria.services.dao.salik.SendOtpRequest
import com.cysaria.services.dao.salik.SendOtpResponse
import com.cysaria.services.dao.salik.VerifyOtpRequest
import com.cysaria.services.dao.salik.VerifyOtpResponse
import com.cysaria.services.dao.salik.activateTag.AddVehicleRequest
import com.cysaria.services.dao.salik.activateTag.DeleteManageVehicleRequest
import com.cysaria.services.dao.salik.activateTag.GetListOfTFNResponse
import com.cysaria.services.dao.salik.activateTag.GetManageVehicleResponse
import com.cysaria.services.dao.salik.activateTag.GetTollManageVehicleRequest
import com.cysaria.services.dao.salik.activateTag.GetTollProfileResponse
import com.cysaria.services.dao.salik.activateTag.TagAddAttachmentRequest
import com.cysaria.services.dao.salik.activateTag.TagAddAttachmentResponse
import com.cysaria.services.dao.salik.activateTag.TagAttachmentConfigRequest
import com.cysaria.services.dao.salik.activateTag.TagAttachmentConfigResponse
import com.cysaria.services.dao.salik.activateTag.TagDeleteAttachmentRequest
import com.cysaria.services.dao.salik.activateTag.TagDeleteAttachmentResponse
import com.cysaria.services.dao.salik.activateTag.TagRegisterRequest
import com.cysaria.services.dao.salik.activateTag.TagRegisterResponse
import com.cysaria.services.dao.salik.activateTag.TagValidateProfileRequest
import com.cysaria.services.dao.salik.activateTag.TagValidateProfileResponse
import com.cysaria.services.dao.salik.activateTag.TollDeleteVehicleResponse
import com.cysaria.services.dao.salik.activateTag.ValidateInternationPlateRequest
import com.cysaria.services.dao.salik.activateTag.ValidateTFNAndPlateDetailsRequest
import com.cysaria.services.dao.salik.activateTag.ValidateTFNAndPlateDetailsResponse
import com.cysaria.services.dao.salik.activateTag.ValidateTagRequest
import com.cysaria.services.dao.salik.activateTag.ValidateTagResponse
import com.cysaria.services.dao.salik.activateTag.ValidateVehicleRequest
import com.cysaria.services.dao.salik.activateTag.ValidateVehicleResponse
import com.cysaria.services.dao.salik.activateTag.VehicleCategoryResponse
import com.cysaria.services.dao.salik.activateTag.VehicleColorResponse
import com.cysaria.services.dao.salik.activateTag.VehicleMakeResponse
import com.cysaria.services.dao.salik.activateTag.VehicleModelResponse
import com.cysaria.services.dao.salik.activateTag.VehiclePlateLengthResponse
import com.cysaria.services.dao.salik.activateTag.VehicleYearResponse
import com.cysaria.services.dao.salik.fines.FetchPayableFineGuestRequest
import com.cysaria.services.dao.salik.fines.FineFilterRequest
import com.cysaria.services.dao.salik.fines.GetDrivingLicenseCountRequest
import com.cysaria.services.dao.salik.fines.GetFineNumberCountRequest
import com.cysaria.services.dao.salik.fines.GetFineSourcesResponse
import com.cysaria.services.dao.salik.fines.GetPlateFineCountRequest
import com.cysaria.services.dao.salik.fines.GetTrafficFineCount
import com.cysaria.services.dao.violation.CreateDisputeLoggedInRequest
import com.cysaria.services.dao.violation.CreateDisputeResponse
import com.cysaria.services.dao.violation.FetchViolationsRequest
import com.cysaria.services.dao.violation.FetchViolationsResponse
import com.cysaria.services.dao.violation.GetDisputeLookupResponse
import com.cysaria.services.dao.violation.GuestCreateDisputeRequest
import com.cysaria.services.dao.violation.PendingTripsRequest
import com.cysaria.services.dao.violation.PendingTripsResponse
import com.cysaria.services.dao.violation.SearchByDisputeNumberRequest
import com.cysaria.services.dao.violation.SearchByDisputeNumberResponse
import com.cysaria.services.dao.violation.TripStatementDownloadRequest
import com.cysaria.services.dao.violation.TripStatementDownloadResponse
import com.cysaria.services.dao.violation.ViolationSearchTripsRequest
import com.cysaria.services.dao.violation.ViolationTripsResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL's own path. That base URL
 * must end with a slash, or Retrofit rejects it when the client is built. Both salik-service and
 * vehicle-license-service paths resolve against that same base.
 */
interface SalikService {

    /**
     * The two link calls decode the same LinkSalikResponse and differ only in the body: a
     * plate-code request here, an account-number request in the next method.
     */
    @POST("api-gw/salik-service/link/plate")
    suspend fun linkSalikByPlate(@Body salikPlate: LinkByPlateCodeRequest): Response<LinkSalikResponse>

    @POST("api-gw/salik-service/link/account-id")
    suspend fun linkSalikByAccountNumber(@Body salikAccount: LinkByAccountNoRequest): Response<LinkSalikResponse>

    /**
     * Sends a POST with no request body. Response<Unit> makes Retrofit discard any response body,
     * so success can only be judged from the status code.
     */
    @POST("api-gw/salik-service/de-link")
    suspend fun delinkSalikAccount(): Response<Unit>

    /**
     * Both guest balance calls decode BalanceGuestResponse. One takes a mobile-and-plate body and
     * the other an account-id body.
     */
    @POST("api-gw/salik-service/profile/guest/balance/mobile-and-plate")
    suspend fun salikGuestBalanceByVehiclePlate(@Body vehiclePlateRequest: BalanceGuestVehiclePlateRequest): Response<BalanceGuestResponse>

    @POST("api-gw/salik-service/profile/guest/balance/accountId")
    suspend fun salikGuestBalanceByAccountId(@Body accountRequest: BalanceGuestAccountRequest): Response<BalanceGuestResponse>

    /**
     * E-pay recharges decode RechargeSalikEPayResponse, while card recharges decode
     * RechargeSalikByCardResponse. The separate GET rechargeEPayStatus takes a transaction id for
     * a status lookup.
     */
    @POST("api-gw/salik-service/recharge/epay")
    suspend fun rechargeSalikByEPay(@Body eBayRequest: RechargeSalikByEPayRequest): Response<RechargeSalikEPayResponse>

    @POST("api-gw/salik-service/recharge/recharge-card")
    suspend fun rechargeSalikByCard(@Body cardRequest: RechargeSalikByCardRequest): Response<RechargeSalikByCardResponse>

    @POST("api-gw/salik-service/recharge/another-account/account-id/recharge-card")
    suspend fun rechargeAnotherAccountByCardAccount(@Body rechargeAnotherSalikAccountRequest: RechargeAnotherSalikAccountRequest): Response<RechargeSalikByCardResponse>

    /**
     * RechargeAnotherSalikPlateRequest is the body for four endpoints: this one, both guest
     * mobile-plate recharges and the another-account e-pay call. Only the path and response type
     * differ, so a change to that class alters all four requests.
     */
    @POST("api-gw/salik-service/recharge/another-account/mobile-plate/recharge-card")
    suspend fun rechargeAnotherAccountByCardPlate(@Body rechargeAnotherSalikPlateRequest: RechargeAnotherSalikPlateRequest): Response<RechargeSalikByCardResponse>

    @POST("api-gw/salik-service/recharge/guest/mobile-plate/epay")
    suspend fun rechargeGuestByEBayPlate(@Body rechargeSalikByEPayRequest: RechargeAnotherSalikPlateRequest): Response<RechargeSalikEPayResponse>

    @POST("api-gw/salik-service/recharge/guest/mobile-plate/recharge-card")
    suspend fun rechargeGuestByCardPlate(@Body rechargeAnotherSalikPlateRequest: RechargeAnotherSalikPlateRequest): Response<RechargeSalikByCardResponse>

    @POST("api-gw/salik-service/recharge/another-account/mobile-plate/epay")
    suspend fun rechargeAnotherAccountByEPayPlate(@Body rechargeAnotherSalikPlateRequest: RechargeAnotherSalikPlateRequest): Response<RechargeSalikEPayResponse>

    /**
     * Nothing here ties the send call to the verify call. Whatever VerifyOtpRequest needs from
     * SendOtpResponse has to be carried over by the caller.
     */
    @POST("api-gw/salik-service/otp/send")
    suspend fun linkSalikSendOtp(@Body sendOtpRequest: SendOtpRequest): Response<SendOtpResponse>

    @POST("api-gw/salik-service/otp/verify")
    suspend fun linkSalikVerifyOtp(@Body verifyOtpRequest: VerifyOtpRequest): Response<VerifyOtpResponse>

    /**
     * encoded defaults to false, so the code is URL-escaped into a single segment. For example,
     * "A/B" is sent as A%2FB rather than as two segments.
     */
    @GET("api-gw/vehicle-license-service/lookups/traffic-plate/{code}")
    suspend fun getCategoriesByEmirates(@Path("code") code: String): Response<List<PlateCategoryResponse>>

    /**
     * Fills two segments, state first and then category. Both are plain Strings, so swapping the
     * arguments compiles and simply requests a different URL.
     */
    @GET("api-gw/vehicle-license-service/lookups/traffic-plate/{stateCode}/{categoryCode}")
    suspend fun getPlateCodeByEmiratesAndCategory(@Path("stateCode") stateCode: String,@Path("categoryCode") categoryCode: String): Response<List<PlateCategoryResponse>>

    /**
     * These lookups take no parameters and return lists. The element type varies:
     * SalikIdDescriptionModel for emirates, CodeDescriptionModel for countries, and SalikPlate for
     * both plate codes and plate categories.
     */
    @GET("api-gw/salik-service/lookup/emirates")
    suspend fun salikEmirates(): Response<List<SalikIdDescriptionModel>>

    @GET("api-gw/salik-service/lookup/countries")
    suspend fun salikCountry(): Response<List<CodeDescriptionModel>>

    @GET("api-gw/salik-service/lookup/plate/codes")
    suspend fun salikPlateCode(): Response<List<SalikPlate>>

    @GET("api-gw/salik-service/lookup/plate/categories")
    suspend fun salikPlateCategoryCode(): Response<List<SalikPlate>>

    /**
     * getVehiclePlateLength uses the same URL but decodes the result into
     * VehiclePlateLengthResponse. Both model classes must keep matching the one response shape.
     */
    @GET("api-gw/salik-service/lookup/plate/lengths")
    suspend fun salikPlateLength(): Response<List<SalikPlateLength>>

    @GET("api-gw/salik-service/lookup/dispute")
    suspend fun getDisputeLookUps(): Response<GetDisputeLookupResponse>

    /**
     * The logged-in and guest dispute calls post to the identical create URL. Only the body class
     * differs, and both decode CreateDisputeResponse.
     */
    @POST("api-gw/salik-service/disputes-and-violations/create")
    suspend fun loggedInCreateDispute(@Body request: CreateDisputeLoggedInRequest): Response<CreateDisputeResponse>

    @POST("api-gw/salik-service/disputes-and-violations/create")
    suspend fun guestCreateDispute(@Body request: GuestCreateDisputeRequest): Response<CreateDisputeResponse>

    @POST("api-gw/salik-service/disputes-and-violations/search-dispute")
    suspend fun searchByDisputeNumber(@Body request: SearchByDisputeNumberRequest): Response<SearchByDisputeNumberResponse>

    @GET("api-gw/vehicle-license-service/fines/sources/v2")
    suspend fun fetchFineSources(): Response<List<GetFineSourcesResponse>>

    /**
     * fetchFinesByFilter and fetchFines share this URL and response type. The only difference is
     * whether a FineFilterRequest or a FetchFinesRequest is serialized as the body.
     */
    @POST("api-gw/vehicle-license-service/fines")
    suspend fun fetchFinesByFilter(@Body request: FineFilterRequest): Response<FetchFinesResponse>

    @POST("api-gw/vehicle-license-service/fines")
    suspend fun fetchFines(@Body request: FetchFinesRequest): Response<FetchFinesResponse>


    /**
     * Despite the read-only purpose, the violation search is a POST, so its search criteria travel
     * in the body rather than the query string.
     */
    @POST("api-gw/salik-service/disputes-and-violations/view-search-violation")
    suspend fun fetchViolations(@Body request: FetchViolationsRequest): Response<FetchViolationsResponse>


    /**
     * Retrofit ignores parameter order. fineType fills the {fineType} segment, URL-escaped, and
     * the request becomes the body. For example, fineType "PLATE" posts to fines/guest/PLATE.
     */
    @POST("api-gw/vehicle-license-service/fines/guest/{fineType}")
    suspend fun fetchGuestFines(@Body request: FetchPayableFineGuestRequest,@Path("fineType") fineType: String): Response<FetchFinesResponse>

    /**
     * The four count endpoints hard-code their last segment (LICENSE_NUMBER, PLATE, FINE_NUMBER,
     * TRAFFIC_NUMBER) instead of taking it as a path parameter, and all decode
     * GetFinesCountResponse. Supporting another count type means declaring another method.
     */
    @POST("api-gw/vehicle-license-service/fines/guest/count/LICENSE_NUMBER")
    suspend fun fetchFineDrivingLicenseCount(@Body request: GetDrivingLicenseCountRequest): Response<GetFinesCountResponse>

    @POST("api-gw/vehicle-license-service/fines/guest/count/PLATE")
    suspend fun fetchFinePlateCount(@Body request: GetPlateFineCountRequest): Response<GetFinesCountResponse>

    @POST("api-gw/vehicle-license-service/fines/guest/count/FINE_NUMBER")
    suspend fun fetchFineNumberCount(@Body request: GetFineNumberCountRequest): Response<GetFinesCountResponse>

    @POST("api-gw/vehicle-license-service/fines/guest/count/TRAFFIC_NUMBER")
    suspend fun fetchFineTrafficNoCount(@Body request: GetTrafficFineCount): Response<GetFinesCountResponse>

    /**
     * The transaction id travels as a URL-escaped path segment rather than in a body, which lets
     * this status lookup be a GET.
     */
    @GET("api-gw/salik-service/recharge/epay-response/{transactionId}")
    suspend fun rechargeEPayStatus(@Path("transactionId") transactionId: String): Response<RechargeEPayStatusResponse>

    @POST("api-gw/vehicle-license-service/fines/create-journey")
    suspend fun payFineCreateJourney(@Body request: PayFineCreateJourneyRequest): Response<PayFineCreateJourneyResponse>

    /**
     * Pending trips and trip search sit under the same trip/ prefix but use unrelated request and
     * response classes.
     */
    @POST("api-gw/salik-service/trip/pending-trips")
    suspend fun getPendingTrips(@Body request: PendingTripsRequest): Response<PendingTripsResponse>

    @POST("api-gw/salik-service/trip/search")
    suspend fun getViolationSearchTrips(@Body request: ViolationSearchTripsRequest): Response<ViolationTripsResponse>

    /**
     * The vehicle lookups are parameterless GETs, each returning a list of its own response type.
     */
    @GET("api-gw/salik-service/lookup/vehicle/year")
    suspend fun getVehicleYear(): Response<List<VehicleYearResponse>>

    @GET("api-gw/salik-service/lookup/vehicle/make")
    suspend fun getVehicleMake(): Response<List<VehicleMakeResponse>>

    @GET("api-gw/salik-service/lookup/vehicle/color")
    suspend fun getVehicleColor(): Response<List<VehicleColorResponse>>

    @GET("api-gw/salik-service/lookup/vehicle/model")
    suspend fun getVehicleModel(): Response<List<VehicleModelResponse>>

    /**
     * Takes no arguments, so neither the URL nor a body names the profile being fetched.
     */
    @GET("api-gw/salik-service/profile")
    suspend fun getTollProfile(): Response<GetTollProfileResponse>

    @POST("api-gw/salik-service/trip/statment-presentation")
    suspend fun downloadStatement(@Body request: TripStatementDownloadRequest): Response<TripStatementDownloadResponse>

    @GET("api-gw/salik-service/vehicle/list-tfn")
    suspend fun getListTFN(): Response<GetListOfTFNResponse>

    @GET("api-gw/salik-service/lookup/plate/lengths")
    suspend fun getVehiclePlateLength(): Response<List<VehiclePlateLengthResponse>>

    @GET("api-gw/salik-service/lookup/vehicle/categories")
    suspend fun getVehicleCategories(): Response<List<VehicleCategoryResponse>>

    /**
     * Vehicle search reads data but is a POST, because the GetTollManageVehicleRequest filter goes
     * in the body.
     */
    @POST("api-gw/salik-service/vehicle/search")
    suspend fun getTollManageVehicles(@Body request: GetTollManageVehicleRequest): Response<GetManageVehicleResponse>

    /**
     * encoded=true inserts path verbatim, so slashes keep separating segments. For example,
     * "tag/x" posts to api-gw/salik-service/tag/x. The caller must therefore escape any characters
     * that are not meant as URL syntax. The response is always decoded as
     * ValidateTFNAndPlateDetailsResponse, whatever path is passed.
     */
    @POST("api-gw/salik-service/{path}")
    suspend fun commonVerifyPlateDetails(@Path("path",encoded=true) path: String,@Body request: ValidateTFNAndPlateDetailsRequest): Response<ValidateTFNAndPlateDetailsResponse>

    /**
     * Each tag call validates one piece (vehicle, profile, international plate or tag) and
     * registerTag submits. The interface does not force the validations to run before
     * registration.
     */
    @POST("api-gw/salik-service/tag/validate-vehicle-details")
    suspend fun verifyVehicleDetails(@Body request: ValidateVehicleRequest): Response<ValidateVehicleResponse>

    @POST("api-gw/salik-service/tag/validate-profile")
    suspend fun verifyProfileDetails(@Body request: TagValidateProfileRequest): Response<TagValidateProfileResponse>

    /**
     * Decodes the same ValidateTFNAndPlateDetailsResponse as commonVerifyPlateDetails, so changes
     * to that class affect both calls.
     */
    @POST("api-gw/salik-service/tag/validate-international-plate")
    suspend fun validateInternationalPlate(@Body request: ValidateInternationPlateRequest): Response<ValidateTFNAndPlateDetailsResponse>

    @POST("api-gw/salik-service/tag/validate-tag")
    suspend fun validateTagDetails(@Body request: ValidateTagRequest): Response<ValidateTagResponse>

    @POST("api-gw/salik-service/tag/register")
    suspend fun registerTag(@Body request: TagRegisterRequest): Response<TagRegisterResponse>

    /**
     * The add and delete attachment calls each have their own request and response classes.
     * getTagAttachmentConfig supplies its configuration through a POST body rather than a GET.
     */
    @POST("api-gw/salik-service/tag/add-attachment")
    suspend fun uploadAttachmentForTag(@Body request: TagAddAttachmentRequest): Response<TagAddAttachmentResponse>

    @POST("api-gw/salik-service/tag/delete-attachment")
    suspend fun deleteAttachmentForTag(@Body request: TagDeleteAttachmentRequest): Response<TagDeleteAttachmentResponse>

    @POST("api-gw/salik-service/lookup/tag-attachment-config")
    suspend fun getTagAttachmentConfig (@Body request: TagAttachmentConfigRequest):Response<TagAttachmentConfigResponse>

    /**
     * Decodes TagRegisterResponse, the same type registerTag returns.
     */
    @POST("api-gw/salik-service/vehicle")
    suspend fun addTagActivationVehicle(@Body request: AddVehicleRequest): Response<TagRegisterResponse>

    @HTTP(method = "DELETE", path = "api-gw/salik-service/vehicle", hasBody = true)
    suspend fun deleteTollVehicle(@Body request: DeleteManageVehicleRequest): Response<TollDeleteVehicleResponse>

    /** The account details and PIN go by SMS to the mobile number, when it and the plate match an account. */
    @POST("api-gw/salik-service/profile/guest/retrieve-pin")
    suspend fun retrieveSalikPin(@Body retrieveSalikPinRequest: com.cysaria.services.dao.salik.RetrieveSalikPinRequest): Response<Unit>


}
