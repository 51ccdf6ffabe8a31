/*
 * Declares the HTTP calls the app makes to an API gateway for vehicle licence and scooter permit
 * work, as a Retrofit interface with no logic of its own. The calls fall into flows: a renewal
 * basket, certificate reprint, a guest or visitor e-scooter permit path with OTP, lessons and an
 * exam, licensing certificates with lookups and payment, visitor onboarding, and updating vehicle
 * information. Authentication travels per call, either as a header map or as the two headers
 * LicencingAuthType and LicencingAuthPayload, and some calls send neither. Every method is suspend
 * and returns Retrofit's Response wrapper, so an HTTP error status arrives as a value for the
 * caller to check rather than as an exception. Several calls take a basket or application
 * reference in the path or body, so a flow's later calls depend on a reference the caller already
 * holds.
 */
package com.cysaria.vldl.network

import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.dao.vldl.ManageVehicleCardDetailFullResponse
import com.cysaria.common.dao.vldl.eScooter.CountryCodeResponse
import com.cysaria.common.dao.vldl.eScooter.EScooterDownloadPermitResponse
import com.cysaria.common.dao.vldl.eScooter.EScooterExam
import com.cysaria.common.dao.vldl.eScooter.EScooterExamResultResponse
import com.cysaria.common.dao.vldl.eScooter.EScooterLesson
import com.cysaria.common.dao.vldl.eScooter.EScooterSubmitExamResponse
import com.cysaria.common.dao.vldl.eScooter.EScooterUpdatePhoneResponse
import com.cysaria.common.dao.vldl.eScooter.GenerateAuthResponse
import com.cysaria.common.dao.vldl.eScooter.GenerateOTPResponse
import com.cysaria.common.dao.vldl.eScooter.GenerateOTPVisitorResponse
import com.cysaria.common.dao.vldl.eScooter.GuestChangePhoneRequest
import com.cysaria.common.dao.vldl.eScooter.ProfileResponse
import com.cysaria.common.dao.vldl.eScooter.ScooterPermitResponse
import com.cysaria.common.dao.vldl.eScooter.ValidateLoginUserForIssueEScooterPermit
import com.cysaria.common.dao.vldl.eScooter.VerifyOTPResponse
import com.cysaria.common.dao.vldl.eScooter.VisitorDetailsOnBoardingResponse
import com.cysaria.common.dao.vldl.eScooter.VisitorEnrollRequest
import com.cysaria.common.dao.vldl.eScooter.VisitorOnBoardingResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLHandleNextStepRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCheckEligibilityResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCountryListResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateDeregisterVehicleRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateVehicleDestinationRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.confirmDetails.VehicleLicenseCertificateConfirmDetailsResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.driverDetails.VehicleLicenseCertificateVehicleDriveDestinationRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateInfo
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateSelectCertificateRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateSelectCertificateResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle.VehicleLicensePlatesResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.summary.VehicleLicenseCertificateSummaryResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.summary.VehicleLicenseCertificateValidateUAEPassRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleAddUnregisterVehicleRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateLookUpResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateModelYearLookupResponse
import com.cysaria.common.dao.vldl.vehicleregistration.CenterRequest
import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse
import com.cysaria.vldl.dao.GetJourneyDeliveryMethodResponse
import com.cysaria.vldl.dao.driver.createapp.CreateAppResponse
import com.cysaria.vldl.dao.e_scooter_request.EScooterLicenseDownloadRequest
import com.cysaria.vldl.dao.e_scooter_request.EScooterSubmitExamRequest
import com.cysaria.vldl.dao.e_scooter_request.GenerateOTPVisitorRequest
import com.cysaria.vldl.dao.e_scooter_request.MoveStepsPayLoad
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileRequestEmirates
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileVisitorRequest
import com.cysaria.vldl.dao.e_scooter_request.VerifyOTPVisitorRequest
import com.cysaria.vldl.dao.e_scooter_request.VisitorGenerateOtpRequest
import com.cysaria.vldl.dao.e_scooter_request.VisitorUser
import com.cysaria.vldl.dao.vehicle.AddVehicleBasketRequest
import com.cysaria.vldl.dao.vehicle.BasketJourneyRequest
import com.cysaria.vldl.dao.vehicle.ChangePlateRequest
import com.cysaria.vldl.dao.vehicle.SubmitJourneyResponse
import com.cysaria.vldl.dao.vehicle.VLCreateApplication
import com.cysaria.vldl.dao.vehicleregistration.MetalPlate
import com.cysaria.vldl.dao.vehicleregistration.OwnedPlateCategories
import com.cysaria.vldl.dao.vehicleregistration.SetDeliveryRequest
import com.cysaria.vldl.dao.vehicleregistration.VehicleCardRequest
import com.cysaria.vldl.dao.vehicleregistration.VehicleCardResponse
import com.cysaria.vldl.network.model.VehicleLicenseCertificateRequestBody

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit generates the implementation from these annotations. The paths have no leading slash,
 * so each one resolves relative to the base URL, keeping any path the base URL already has.
 */
interface VehicleLicenseService {

    /**
     * The chosen centre is posted, and the updated basket comes back as RenewVLBasketResponse.
     * Process-plate, handle-next-phase, add-vehicle and move-courier-phase return the same type,
     * so each renewal step yields the basket in the same shape.
     */
    @POST("api-gw/vehicle-license-service/vehicle-renew/set-center")
    suspend fun setRenewVLCenter(
        @HeaderMap licenseAuthHeaders: Map<String, String>? = null,
        @Body centerRequest: CenterRequest
    ): Response<RenewVLBasketResponse>

    /**
     * This is the delivery counterpart of setRenewVLCenter. It posts a SetDeliveryRequest and gets
     * the same basket type back.
     */
    @POST("api-gw/vehicle-license-service/vehicle-renew/select-delivery")
    suspend fun setRenewVLDelivery(
        @HeaderMap licenseAuthHeaders: Map<String, String>? = null,
        @Body request: SetDeliveryRequest
    ): Response<RenewVLBasketResponse>


    /**
     * Unlike the renewal calls, the header map here is non-null. Both query values are URL-encoded
     * and appended, so journeyCode "A" and journeyType "B" give
     * "...delivery/journey?journeyCode=A&journeyType=B".
     */
    @GET("api-gw/vehicle-license-service/delivery/journey")
    suspend fun getJourneyDelivery(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Query("journeyCode") journeyCode: String, @Query("journeyType") journeyType: String
    ): Response<GetJourneyDeliveryMethodResponse>

    /* Renew Vehicle Licenses -- Common */
    @GET("api-gw/vehicle-license-service/vehicle-renew/plates-specifications")
    suspend fun getPlateDesignSpecifications(
        @HeaderMap licenseAuthHeaders: Map<String, String>? = null
    ): Response<List<MetalPlate>>

    /**
     * This is a POST even though it fetches data: the card lookup criteria travel in the
     * VehicleCardRequest body, not in the URL.
     */
    @POST("api-gw/vehicle-license-service/vehicle-registration/registration-cards")
    suspend fun getVehicleLicenseCard(
        @HeaderMap licenseAuthHeaders: Map<String, String>? = null,
        @Body request: VehicleCardRequest
    ): Response<VehicleCardResponse>

    /* Renew Vehicle Licenses -- PlateNo */
    @GET("api-gw/vehicle-license-service/vehicle-renew/vehicles-details/chassisNumber/v2/{chassisnumber}")
    suspend fun getVehicleCardDetails(
        @HeaderMap licenseAuthHeaders: Map<String, String>? = null,
        @Path("chassisnumber") chassisNumber: String
    ): Response<ManageVehicleCardDetailFullResponse>

    /* Renew Vehicle Licenses -- Center */
    @GET("api-gw/vehicle-license-service/vehicle-renew/centers/{basketRefNo}")
    suspend fun renewVLGetCenterList(
        @HeaderMap licenseAuthHeaders: Map<String, String>? = null,
        @Path("basketRefNo") basketRefNo: String
    ): Response<List<CentersResponse>>

    /* Renew Vehicle Licenses -- Plate */
    @GET("api-gw/vehicle-license-service/vehicle-renew/owned-reserved-plates")
    suspend fun getRenewVLOwnedReservedPlates(
        @HeaderMap licenseAuthHeaders: Map<String, String>? = null
    ): Response<List<OwnedPlateCategories>>

    /**
     * The plate choice is posted as a ChangePlateRequest, and the basket comes back updated with
     * the new plate.
     */
    @POST("api-gw/vehicle-license-service/vehicle-renew/process-plate")
    suspend fun renewVLProcessPlate(
        @HeaderMap licenseAuthHeaders: Map<String, String>? = null,
        @Body request: ChangePlateRequest
    ): Response<RenewVLBasketResponse>

    /* Renew Vehicle Licenses -- Add Service */
    @POST("api-gw/vehicle-license-service/vehicle-renew/handle-next-phase")
    suspend fun handleNextStep(
        @HeaderMap licenseAuthHeaders: Map<String, String>? = null,
        @Body request: RenewVLHandleNextStepRequest
    ): Response<RenewVLBasketResponse>

    /**
     * The trailing comma after the body parameter is allowed by Kotlin and changes nothing in the
     * request.
     */
    @POST("api-gw/vehicle-license-service/vehicle-renew/add-vehicle")
    suspend fun addVehicleToBasket(
        @HeaderMap licenseAuthHeaders: Map<String, String>? = null,
        @Body addVehicleBasketRequest: AddVehicleBasketRequest,
    ): Response<RenewVLBasketResponse>

    /* Renew Vehicle Licenses -- Submit Journey */
    @POST("api-gw/vehicle-license-service/vehicle-renew/move-courier-phase")
    suspend fun renewVLMoveCourierPhase(
        @HeaderMap licenseAuthHeaders: Map<String, String>? = null,
        @Body basket: BasketJourneyRequest
    ): Response<RenewVLBasketResponse>

    /**
     * This takes the same BasketJourneyRequest as renewVLMoveCourierPhase but returns
     * SubmitJourneyResponse instead of the basket, so the caller reads a different shape at the
     * final step.
     */
    @POST("api-gw/vehicle-license-service/vehicle-renew/submit-journey")
    suspend fun submitJourneyRenewVL(
        @HeaderMap licenseAuthHeaders: Map<String, String>? = null,
        @Body basket: BasketJourneyRequest
    ): Response<SubmitJourneyResponse>

    /* Vehicle Re-Print Licenses certificate  */

    @POST("api-gw/vehicle-license-service/vehicle-reprint/create-application")
    suspend fun createApplication(
        @Header("LicencingAuthType") licencingAuthType: String? = null,
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = null,
        @Body vlCreateApplication: VLCreateApplication
    ): Response<CreateAppResponse>

    /**
     * As with createApplication, a null LicencingAuthType or LicencingAuthPayload makes Retrofit
     * omit that header, so calling with the defaults sends no auth headers. The reference is
     * URL-encoded into the {reference} segment.
     */
    @POST("api-gw/vehicle-license-service/vehicle-reprint/create-invoice/{reference}")
    suspend fun createInvoice(
        @Header("LicencingAuthType") licencingAuthType: String? = null,
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = null,
        @Path("reference") applicationReferenceNo: String
    ): Response<InvoiceSummaryResponse>

    /* Vehicle License Certificate e-Scooter */
    @GET("api-gw/vehicle-license-service/auth")
    suspend fun verifyEmiratesIdInGuestModeEScooter(
        @Header("LicencingAuthType") licencingAuthType: String? = "",
        @Header("LicencingAuthPayload") token: String,
    ): Response<GenerateAuthResponse>

    /**
     * This takes the same pair of headers as verifyEmiratesIdInGuestModeEScooter, with a required
     * payload and a nullable type that Retrofit omits when null.
     */
    @POST("api-gw/vehicle-license-service/otp/generate")
    suspend fun generateOTPInGuestModeEScooter(
        @Header("LicencingAuthType") licencingAuthType: String? = "",
        @Header("LicencingAuthPayload") token: String,
    ): Response<GenerateOTPResponse>

    /**
     * Two separate values travel here. The header payload goes in LicencingAuthPayload, while the
     * String named token is the request body, serialized by whichever converter the Retrofit
     * instance was built with.
     */
    @POST("api-gw/vehicle-license-service/otp/verify")
    suspend fun verifyOTPInGuestModeEScooter(
        @Header("LicencingAuthType") licencingAuthType: String? = "",
        @Header("LicencingAuthPayload") licencingAuthPayload: String,
        @Body token: String,
    ): Response<VerifyOTPResponse>

    /**
     * This sends no auth headers of its own, so any identity has to come from the client it is
     * built on. It shares its endpoint with validateGuestUserEScooter.
     */
    @POST("api-gw/driver-license-service/scooter-licence/validate")
    suspend fun validateLoginUserEScooter(): Response<ValidateLoginUserForIssueEScooterPermit>

    /**
     * This hits the same validate endpoint as validateLoginUserEScooter but adds the guest's auth
     * headers explicitly. Both return ValidateLoginUserForIssueEScooterPermit.
     */
    @POST("api-gw/driver-license-service/scooter-licence/validate")
    suspend fun validateGuestUserEScooter(
        @Header("LicencingAuthType") licencingAuthType: String? = "",
        @Header("LicencingAuthPayload") token: String
    ): Response<ValidateLoginUserForIssueEScooterPermit>

    /**
     * No auth headers are sent. The visitor's data is the whole request.
     */
    @POST("api-gw/driver-license-service/scooter-licence/visitor/onboarding")
    suspend fun visitorOnBoardingGuestModeEScooter(
        @Body visitorUser: VisitorUser
    ): Response<VisitorOnBoardingResponse>

    /**
     * This shares the find-customer endpoint with the next method; only the body type differs.
     * Both return VisitorDetailsOnBoardingResponse, so the caller handles either lookup the same
     * way.
     */
    @POST("api-gw/driver-license-service/onboarding/find-customer")
    suspend fun getVisitorOnBoardingDetailsGuestModeEScooter(
        @Body visitorUser: TrpProfileVisitorRequest
    ): Response<VisitorDetailsOnBoardingResponse>

    /**
     * This is the Emirates ID variant of the find-customer lookup above. The endpoint and result
     * type are the same, with a different request body.
     */
    @POST("api-gw/driver-license-service/onboarding/find-customer")
    suspend fun getEmiratesIdOnBoardingDetailsGuestModeEScooter(
        @Body visitorUser: TrpProfileRequestEmirates
    ): Response<VisitorDetailsOnBoardingResponse>

    /**
     * In this group the type header is a non-null String, so Retrofit always sends it, unlike the
     * nullable variants that drop a null header.
     */
    @GET("api-gw/driver-license-service/scooter-licence/permit/{reference_no}")
    suspend fun getEScooterPermitInfo(
        @Header("LicencingAuthType") licencingAuthType: String = "",
        @Header("LicencingAuthPayload") token: String,
        @Path("reference_no") referenceNo: String
    ): Response<ScooterPermitResponse>

    /**
     * This takes no headers or parameters and returns the full country list in one response.
     */
    @GET("api-gw/vehicle-license-service/lookups/country")
    suspend fun getNationalitiesCountryCode(): Response<List<CountryCodeResponse>>


    /**
     * The reference number is URL-encoded into the {reference_no} segment, and the response is one
     * lesson, the same type the next and previous topic calls return.
     */
    @GET("api-gw/driver-license-service/scooter-licence/getting-theory/lecture/{reference_no}")
    suspend fun getTheoryLecturesList(
        @Header("LicencingAuthType") licencingAuthType: String = "",
        @Header("LicencingAuthPayload") token: String,
        @Path("reference_no") referenceNo: String
    ): Response<EScooterLesson>

    /**
     * The application reference is sent as the raw request body rather than in the path. The
     * lesson that comes back replaces the one currently shown.
     */
    @POST("api-gw/driver-license-service/scooter-licence/next-topic-lecture")
    suspend fun getEScooterNextTopic(
        @Header("LicencingAuthType") licencingAuthType: String = "",
        @Header("LicencingAuthPayload") token: String,
        @Body applicationRefNo: String,
    ): Response<EScooterLesson>

    /**
     * This mirrors getEScooterNextTopic with the same body and result type, so moving in either
     * direction yields a lesson of the same shape.
     */
    @POST("api-gw/driver-license-service/scooter-licence/previous-topic-lecture")
    suspend fun getEScooterPreviousTopic(
        @Header("LicencingAuthType") licencingAuthType: String = "",
        @Header("LicencingAuthPayload") token: String,
        @Body applicationRefNo: String,
    ): Response<EScooterLesson>

    /**
     * The body of a successful response is converted to a Boolean. A failed status leaves body()
     * null, so the caller has to check both.
     */
    @POST("api-gw/driver-license-service/scooter-licence/move-phase")
    suspend fun userMoveToNextStep(
        @Header("LicencingAuthType") licencingAuthType: String = "",
        @Header("LicencingAuthPayload") token: String,
        @Body moveSteps: MoveStepsPayLoad
    ): Response<Boolean>

    /**
     * The exam is started with the same MoveStepsPayLoad used by move-phase and proceed, so one
     * payload object can drive all three calls.
     */
    @POST("api-gw/driver-license-service/scooter-licence/start/exam")
    suspend fun getEScooterExamList(
        @Header("LicencingAuthType") licencingAuthType: String = "",
        @Header("LicencingAuthPayload") token: String,
        @Body moveSteps: MoveStepsPayLoad
    ): Response<EScooterExam>

    /**
     * The answers go up in EScooterSubmitExamRequest. The outcome comes back here, while
     * getEScooterResultExamResult fetches the stored result later by reference.
     */
    @POST("api-gw/driver-license-service/scooter-licence/submit/exam")
    suspend fun getEScooterSubmitExam(
        @Header("LicencingAuthType") licencingAuthType: String = "",
        @Header("LicencingAuthPayload") token: String,
        @Body request: EScooterSubmitExamRequest
    ): Response<EScooterSubmitExamResponse>

    /**
     * This returns a Boolean like userMoveToNextStep and takes the same payload, but targets the
     * getting-started proceed endpoint.
     */
    @POST("api-gw/driver-license-service/scooter-licence/getting-started/proceed")
    suspend fun proceedTheoryAgain(
        @Header("LicencingAuthType") licencingAuthType: String = "",
        @Header("LicencingAuthPayload") token: String,
        @Body moveSteps: MoveStepsPayLoad
    ): Response<Boolean>

    /**
     * With Response<Unit> Retrofit discards the body, so the status code is the only result; the
     * caller must check isSuccessful.
     */
    @POST("api-gw/vehicle-license-service/licensing-certificate/confirm-payment/EPAY")
    suspend fun createServiceConfirmPaymentJourneyRequest(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: VehicleLicenseCertificateRequestBody.ConfirmPaymentJourneyRequest
    ): Response<Unit>

    /**
     * The EPAY segment is fixed in the path, so this only ever requests that payment channel. The
     * result is a CreatePaymentResponse.
     */
    @POST("api-gw/vehicle-license-service/licensing-certificate/send-for-payment/EPAY")
    suspend fun createServiceSendForPaymentRequest(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: VehicleLicenseCertificateRequestBody.SendForPaymentRequest
    ): Response<CreatePaymentResponse>

    /**
     * This posts the selected certificate to initiate-journey, and the response carries the
     * outcome of that selection.
     */
    @POST("api-gw/vehicle-license-service/licensing-certificate/initiate-journey")
    suspend fun submitLicenseCertificate(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body request: VehicleLicenseCertificateSelectCertificateRequest
    ): Response<VehicleLicenseCertificateSelectCertificateResponse>

    /**
     * This returns every certificate type in one list. An item's code is what
     * getVehicleLicenseCertificatePlates places in its path.
     */
    @GET("api-gw/vehicle-license-service/licensing-certificate/certificate-types")
    suspend fun getVehicleLicenseCertificateTypes(@HeaderMap licenseAuthHeaders: Map<String, String>): Response<List<VehicleLicenseCertificateInfo>>

    /**
     * The certificate code fills the {certificateCode} segment, so the list of vehicles depends on
     * which certificate type was chosen.
     */
    @GET("api-gw/vehicle-license-service/licensing-certificate/vehicles/{certificateCode}")
    suspend fun getVehicleLicenseCertificatePlates(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Path("certificateCode") certificateCode: String? = null
    ): Response<List<VehicleLicensePlatesResponse>>

    /**
     * The four vehicle-lookup calls differ only in the final path segment naming the catalogue:
     * colour, make, model or year.
     */
    @GET("api-gw/vehicle-license-service/apicatalog/api/vehicle-lookup/VEHICLE_COLOR")
    suspend fun getVehicleLicenseVehicleLookUpColor(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
    ): Response<List<VehicleLicenseCertificateLookUpResponse>>


    /**
     * This returns the list of makes. Each entry's code is the kind of value the model lookup
     * below takes as makeCode.
     */
    @GET("api-gw/vehicle-license-service/apicatalog/api/vehicle-lookup/VEHICLE_MAKE")
    suspend fun getVehicleLicenseVehicleLookUpMake(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
    ): Response<List<VehicleLicenseCertificateLookUpResponse>>

    /**
     * The model list is narrowed by the makeCode query parameter, for example
     * "...VEHICLE_MODEL?makeCode=X" for make code X, so a make has to be known first.
     */
    @GET("api-gw/vehicle-license-service/apicatalog/api/vehicle-lookup/VEHICLE_MODEL")
    suspend fun getVehicleLicenseVehicleLookUpModel(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Query("makeCode") makeCode: String
    ): Response<List<VehicleLicenseCertificateLookUpResponse>>

    /**
     * Unlike the other lookups, this one decodes into
     * VehicleLicenseCertificateModelYearLookupResponse, so year entries have their own shape.
     */
    @GET("api-gw/vehicle-license-service/apicatalog/api/vehicle-lookup/VEHICLE_YEAR")
    suspend fun getVehicleLicenseVehicleLookUpYEAR(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
    ): Response<List<VehicleLicenseCertificateModelYearLookupResponse>>


    /**
     * A deregister-vehicle request is posted to the export driving-licenses endpoint. The response
     * is decoded as the confirm-details type.
     */
    @POST("api-gw/vehicle-license-service/deregister-vehicle/api/export/driving-licenses")
    suspend fun postVehicleLicenseCertificateGetDriverInfo(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: VehicleLicenseCertificateDeregisterVehicleRequest
    ): Response<VehicleLicenseCertificateConfirmDetailsResponse>

    /**
     * The application reference goes into the {reference} path segment, and the ownership summary
     * comes back for that application.
     */
    @GET("api-gw/vehicle-license-service/licensing-certificate/vehicles-ownership-summary/{reference}")
    suspend fun getVehicleLicenseSummary(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Path("reference") applicationReferenceNo: String?
    ): Response<VehicleLicenseCertificateSummaryResponse>

    /**
     * This uses the same path pattern as the reprint createInvoice, but under
     * licensing-certificate and authenticated with the header map instead of two headers.
     */
    @POST("api-gw/vehicle-license-service/licensing-certificate/create-invoice/{reference}")
    suspend fun createInvoiceVehicleLicenseCertificate(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Path("reference") applicationReferenceNo: String?
    ): Response<InvoiceSummaryResponse>

    /**
     * Response<ResponseBody> skips conversion and hands back the raw body. The caller has to read
     * it and close it, or the connection is not released.
     */
    @POST("api-gw/vehicle-license-service/licensing-certificate/validate-uae-pass")
    suspend fun postVehicleLicenseCertificateValidateUaePass(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: VehicleLicenseCertificateValidateUAEPassRequest?
    ): Response<ResponseBody>

    @POST
    suspend fun addVehicleLicenseCertificate(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body request: VehicleLicenseCertificateAddVehicleRequest?,
        @Url endpointUrl: String,
    ): Response<VehicleLicenseCertificateAddVehicleResponse>

    /**
     * The same vehicle-destination endpoint is used by the next method with a different body type.
     * Both return the add-vehicle response type.
     */
    @POST("api-gw/vehicle-license-service/licensing-certificate/vehicle-destination")
    suspend fun postVehicleLicenseCertificateVehicleDestination(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: VehicleLicenseCertificateVehicleDestinationRequest?
    ): Response<VehicleLicenseCertificateAddVehicleResponse>

    /**
     * This is the driver-destination variant, posting a
     * VehicleLicenseCertificateVehicleDriveDestinationRequest to the endpoint the previous method
     * uses.
     */
    @POST("api-gw/vehicle-license-service/licensing-certificate/vehicle-destination")
    suspend fun postVehicleLicenseCertificateVehicleDriverDestination(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: VehicleLicenseCertificateVehicleDriveDestinationRequest?
    ): Response<VehicleLicenseCertificateAddVehicleResponse>

    /**
     * This returns the same item type as getVehicleLicenseCertificateEmirates, so both lists can
     * be shown by the same code.
     */
    @GET("api-gw/vehicle-license-service/apicatalog/api/country-list/v2")
    suspend fun getVehicleLicenseCertificateCountries(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<List<VehicleLicenseCertificateCountryListResponse>>

    /**
     * This uses the emirates-and-gcc catalogue, with the same result type as the country-list call
     * above.
     */
    @GET("api-gw/vehicle-license-service/apicatalog/api/emirates-and-gcc")
    suspend fun getVehicleLicenseCertificateEmirates(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<List<VehicleLicenseCertificateCountryListResponse>>

    /**
     * Both the application reference and the country code are URL-encoded into their own path
     * segments. For example, "R1" and "AE" give ".../applicationRefNo/R1/countryCode/AE".
     */
    @GET("api-gw/vehicle-license-service/licensing-certificate/check-eligibility/applicationRefNo/{applicationRefNo}/countryCode/{countryCode}")
    suspend fun getVehicleLicenseCertificateCheckEligibility(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Path("applicationRefNo") applicationRefNo : String?,
        @Path("countryCode") countryCode: String?,
    ): Response<VehicleLicenseCertificateCheckEligibilityResponse>

    /**
     * Like addVehicleLicenseCertificate, the target comes from endpointUrl at call time, and the
     * result is decoded as the add-vehicle response.
     */
    @POST
    suspend fun postVehicleLicenseCertificateUnregisteredVehicle(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: VehicleAddUnregisterVehicleRequest?,
        @Url endpointUrl: String,
    ): Response<VehicleLicenseCertificateAddVehicleResponse>


    // Visitor on-boarding
    @POST("api-gw/driver-license-service/onboarding/generate/otp")
    suspend fun visitorGenerateOTP(
        @Body request: VisitorGenerateOtpRequest
    ): Response<GenerateOTPVisitorResponse>

    /**
     * A successful OTP check returns the same VisitorDetailsOnBoardingResponse as the
     * find-customer lookups.
     */
    @POST("api-gw/driver-license-service/onboarding/verify/otp")
    suspend fun verifyOTPForVisitor(
        @Body request: VerifyOTPVisitorRequest
    ): Response<VisitorDetailsOnBoardingResponse>

    /**
     * This sends no auth headers. The enrolment data travels in the body, and the created profile
     * comes back as ProfileResponse.
     */
    @POST("api-gw/driver-license-service/onboarding/enroll")
    suspend fun visitorEnroll(
        @Body request: VisitorEnrollRequest
    ): Response<ProfileResponse>


    /**
     * This hits the scooter-licence OTP endpoint, not onboarding/generate/otp, yet returns the
     * same GenerateOTPVisitorResponse type as visitorGenerateOTP.
     */
    @POST("api-gw/driver-license-service/scooter-licence/otp/generate")
    suspend fun generateOTPForVisitor(
        @Body request: GenerateOTPVisitorRequest
    ): Response<GenerateOTPVisitorResponse>

    /**
     * Both headers here are nullable, so a null for either makes Retrofit omit it. The certificate
     * request itself is in the body.
     */
    @POST("api-gw/driver-license-service/report-certificates")
    suspend fun downloadEScooterLicense(
        @Header("LicencingAuthType") licencingAuthType: String? = "",
        @Header("LicencingAuthPayload") token: String? = "",
        @Body request: EScooterLicenseDownloadRequest
    ): Response<EScooterDownloadPermitResponse>

    /**
     * This sends no auth headers; only the GuestChangePhoneRequest body identifies what to update.
     */
    @POST("api-gw/driver-license-service/onboarding/update/mobile")
    suspend fun guestUpdatePhoneNumber(
        @Body request: GuestChangePhoneRequest
    ): Response<EScooterUpdatePhoneResponse>

    /**
     * The reference is URL-encoded into {reference_no}, and the stored result of the exam
     * submitted through getEScooterSubmitExam comes back.
     */
    @GET("api-gw/driver-license-service/scooter-licence/result/exam/{reference_no}")
    suspend fun getEScooterResultExamResult(
        @Header("LicencingAuthType") licencingAuthType: String = "",
        @Header("LicencingAuthPayload") token: String,
        @Path("reference_no") referenceNo: String
    ): Response<EScooterExamResultResponse>

    /* Update vehicle information: the application's steps (eligibility, delivery, courier, invoice) */
    @POST("api-gw/vehicle-license-service/update-vehicle-info/submit-application")
    suspend fun submitUpdateVI(
        @Body request: com.cysaria.vldl.dao.vehicle.UpdateVehicleInfoRequest
    ): Response<com.cysaria.common.dao.vldl.updateVehicleInfo.UpdateVehicleInfoResponse>

    /**
     * This takes the same MovePhaseRequest as moveCourierUpdateVehicleInfoPhase but targets the
     * plain move-phase endpoint. None of these update calls send auth headers.
     */
    @POST("api-gw/vehicle-license-service/update-vehicle-info/move-phase")
    suspend fun moveUpdateVehicleInfoPhase(
        @Body request: com.cysaria.vldl.dao.vehicle.MovePhaseRequest
    ): Response<com.cysaria.common.dao.vldl.updateVehicleInfo.UpdateVehicleInfoResponse>

    /**
     * The courier variant uses the same request and response types as moveUpdateVehicleInfoPhase,
     * differing only in the endpoint.
     */
    @POST("api-gw/vehicle-license-service/update-vehicle-info/move-courier-phase")
    suspend fun moveCourierUpdateVehicleInfoPhase(
        @Body request: com.cysaria.vldl.dao.vehicle.MovePhaseRequest
    ): Response<com.cysaria.common.dao.vldl.updateVehicleInfo.UpdateVehicleInfoResponse>

    /**
     * The reference is URL-encoded into the path, and the invoice comes back as the same
     * InvoiceSummaryResponse the other create-invoice calls use.
     */
    @POST("api-gw/vehicle-license-service/update-vehicle-info/create-invoice/{applicationReferenceNo}")
    suspend fun createUpdateVehicleInfoInvoice(
        @Path("applicationReferenceNo") applicationReferenceNo: String
    ): Response<InvoiceSummaryResponse>
}
