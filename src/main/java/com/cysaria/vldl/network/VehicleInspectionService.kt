/*
 * Declares the Retrofit endpoints the app calls for vehicle inspection booking and vehicle
 * technical-status reports. Each is a suspend function returning a raw Response, so a non-2xx
 * status does not throw and callers must check the status and body themselves, while transport
 * failures still throw. Most in-emirate inspection calls accept two optional licensing headers;
 * the other-emirates group and the technical-status calls send no headers of their own. The
 * interface holds no state: callers pass the chassis number or application reference number on
 * each call, and several center and service lookups are keyed on that reference. Paths have no
 * leading slash, so Retrofit resolves them against the configured base URL.
 */
package com.cysaria.vldl.network

import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.common.dao.vldl.AllowedVehiclesType
import com.cysaria.common.dao.vldl.BookAppointment
import com.cysaria.common.dao.vldl.InspectionCenterResponse
import com.cysaria.common.dao.vldl.InspectionServiceListResponse
import com.cysaria.common.dao.vldl.InspectionTypeListResponse
import com.cysaria.common.dao.vldl.InspectionTypeRequest
import com.cysaria.common.dao.vldl.InspectionTypeResponse
import com.cysaria.common.dao.vldl.ManageVehicleCardDetailFullResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.vldl.dao.vehicle.FullVehicleDetailsResponse
import com.cysaria.vldl.dao.vehicle.VehicleActiveJourneyResponse
import com.cysaria.vldl.dao.vehicle.VehicleReportRequestBody
import com.cysaria.vldl.dao.vehicleinspection.AppointmentResponse
import com.cysaria.vldl.dao.vehicleinspection.BookAppointmentOtherEmirateSlotRequest
import com.cysaria.vldl.dao.vehicleinspection.BookAppointmentRequest
import com.cysaria.vldl.dao.vehicleinspection.BookAppointmentSlotRequest
import com.cysaria.vldl.dao.vehicleinspection.BookAppointmentSlotResponse
import com.cysaria.vldl.dao.vehicleinspection.CancelAppointmentResponse
import com.cysaria.vldl.dao.vehicleinspection.CheckAvailibilityDayResponse
import com.cysaria.vldl.dao.vehicleinspection.CheckAvailibilityRequest
import com.cysaria.vldl.dao.vehicleinspection.CreateApplicationOtherEmirateRequest
import com.cysaria.vldl.dao.vehicleinspection.CreateApplicationRequest
import com.cysaria.vldl.dao.vehicleinspection.CreateApplicationResponse
import com.cysaria.vldl.dao.vehicleinspection.InitiateSlotAppointmentRequest
import com.cysaria.vldl.dao.vehicleinspection.InspectionCancelRequest
import com.cysaria.vldl.dao.vehicleinspection.LoadVehicleResponse
import com.cysaria.vldl.dao.vehicleinspection.SendOtpRequest
import com.cysaria.vldl.dao.vehicleinspection.SubmitAppointmentRequest
import com.cysaria.vldl.dao.vehicleinspection.TimeResponse
import com.cysaria.vldl.dao.vehicleinspection.VehicleDetails
import com.cysaria.vldl.dao.vehicleinspection.VerifyOTPRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface VehicleInspectionService {
    /**
     * Both licensing headers default to null, and Retrofit omits a header whose value is null, so
     * a caller that passes nothing sends neither header. The same pair and defaults recur on the
     * other in-emirate calls below.
     */
    @GET("api-gw/vehicle-license-service/vehicle-inspection/load-customer-vehicles")
    suspend fun loadCustomerVehicles(
        @Header(value = "LicencingAuthType") licencingAuthType: String? = null,
        @Header(value = "LicencingAuthPayload") licencingAuthPayload: String? = null
    ): Response<LoadVehicleResponse>

    /**
     * Sends no licensing headers. The body type is nullable, so a successful response can still
     * yield a null list, and callers must check both isSuccessful and body().
     */
    @GET("api-gw/vehicle-license-service/vehicle-reprint/list-vehicles/")
    suspend fun getAllVehicleList(): Response<List<VehicleLicenseResponse>?>

    /**
     * The result is typed as a list of BookAppointment, and the call sends neither parameters nor
     * licensing headers.
     */
    @GET("api-gw/vehicle-license-service/vehicle-inspection/available-appointments")
    suspend fun getBookedAppointment(): Response<List<BookAppointment>>

    /**
     * chassisNumber fills the {chassisnumber} segment. Retrofit URL-encodes it, so a character
     * such as '/' is escaped rather than splitting the path.
     */
    @GET("api-gw/vehicle-license-service/vehicle-inspection/select-vehicle/{chassisnumber}")
    suspend fun selectVehicle(
        @Header(value = "LicencingAuthType") licencingAuthType: String? = null,
        @Header(value = "LicencingAuthPayload") licencingAuthPayload: String? = null,
        @Path("chassisnumber") chassisNumber: String
    ): Response<VehicleDetails>

    /**
     * Posts an InspectionTypeRequest body and gets back a plain list. The two GET variants below
     * instead put the lookup key in the path and return InspectionServiceListResponse, a different
     * shape.
     */
    @POST("api-gw/vehicle-license-service/vehicle-inspection/inspection-service-type")
    suspend fun getInsepectionServiceType(
        @Header(value = "LicencingAuthType") licencingAuthType: String? = null,
        @Header(value = "LicencingAuthPayload") licencingAuthPayload: String? = null,
        @Body inspectionTypeRequest: InspectionTypeRequest
    ): Response<List<InspectionTypeResponse>>

    /**
     * The path fixes the lookup kind literally as VEHICLE_CLASS, and only the class value varies.
     */
    @GET("api-gw/vehicle-license-service/vehicle-inspection/inspection-service-type/VEHICLE_CLASS/{vehicleClass}")
    suspend fun getInsepectionServiceTypeByVC(
        @Header(value = "LicencingAuthType") licencingAuthType: String? = null,
        @Header(value = "LicencingAuthPayload") licencingAuthPayload: String? = null,
        @Path("vehicleClass") vehicleClass: String
    ): Response<InspectionServiceListResponse>

    /**
     * Same endpoint as the vehicle-class lookup, but keyed by APPLICATION_REF_NO, so the caller
     * must already hold an application reference.
     */
    @GET("api-gw/vehicle-license-service/vehicle-inspection/inspection-service-type/APPLICATION_REF_NO/{applicationRefNo}")
    suspend fun getInsepectionServiceTypeByRef(
        @Header(value = "LicencingAuthType") licencingAuthType: String? = null,
        @Header(value = "LicencingAuthPayload") licencingAuthPayload: String? = null,
        @Path("applicationRefNo") applctionRefNo: String
    ): Response<InspectionServiceListResponse>

    /**
     * Goes to the vehicle-renew service rather than vehicle-inspection and sends no licensing
     * headers. The v2 segment is part of the fixed path.
     */
    @GET("api-gw/vehicle-license-service/vehicle-renew/vehicles-details/chassisNumber/v2/{chassis_number}")
    suspend fun getVehicleDetailsV2(
        @Path("chassis_number") chassisNumber: String
    ): Response<ManageVehicleCardDetailFullResponse>

    /**
     * Inspection centers are looked up per application reference, not per vehicle.
     */
    @GET("api-gw/vehicle-license-service/vehicle-inspection/inspection-centers/{applicationRefNo}")
    suspend fun getListInspectonCenter(
        @Header(value = "LicencingAuthType") licencingAuthType: String? = null,
        @Header(value = "LicencingAuthPayload") licencingAuthPayload: String? = null,
        @Path("applicationRefNo") applctionRefNo: String
    ): Response<InspectionCenterResponse>

    /**
     * Response<Any?> leaves the body type to the converter, so callers can rely on the status code
     * but not on a typed body.
     */
    @POST("api-gw/vehicle-license-service/vehicle-inspection/submit-appointment")
    suspend fun submitAppointment(
        @Header(value = "LicencingAuthType") licencingAuthType: String? = null,
        @Header(value = "LicencingAuthPayload") licencingAuthPayload: String? = null,
        @Body submitAppointmentRequest: SubmitAppointmentRequest
    ): Response<Any?>

    /**
     * Confirm posts InspectionCancelRequest, the same type cancelAppointment sends, so both
     * actions share one request shape.
     */
    @POST("api-gw/vehicle-license-service/vehicle-inspection/confirm-appointment")
    suspend fun confirmAppointment(
        @Header(value = "LicencingAuthType") licencingAuthType: String? = null,
        @Header(value = "LicencingAuthPayload") licencingAuthPayload: String? = null,
        @Body request: InspectionCancelRequest
    ): Response<Any?>

    /**
     * The other-emirates counterpart is getActiveVehicleClassOtherEmirate further down, which
     * sends no headers.
     */
    @GET("api-gw/vehicle-license-service/vehicle-inspection/allowed-vehicle")
    suspend fun getAllowedVehiclesType(
        @Header(value = "LicencingAuthType") licencingAuthType: String? = null,
        @Header(value = "LicencingAuthPayload") licencingAuthPayload: String? = null
    ): Response<List<AllowedVehiclesType>>

    /**
     * The other-emirates booking call is bookAppointmentSlot, which takes a different request type
     * and returns AppointmentResponse instead.
     */
    @POST("api-gw/vehicle-license-service/vehicle-inspection/book-inspection-appointment-slot")
    suspend fun bookInspectionAppointment(
        @Header(value = "LicencingAuthType") licencingAuthType: String? = null,
        @Header(value = "LicencingAuthPayload") licencingAuthPayload: String? = null,
        @Body bookAppointmentSlot: BookAppointmentSlotRequest
    ): Response<BookAppointmentSlotResponse>

    /**
     * The DAY and TIME checks share CheckAvailibilityRequest. Only the final path segment chooses
     * whether days or time slots come back, and the two responses are shaped differently.
     */
    @POST("api-gw/vehicle-license-service/vehicle-inspection/check-available-appointment/DAY")
    suspend fun checkAvailableDay(
        @Header(value = "LicencingAuthType") licencingAuthType: String? = null,
        @Header(value = "LicencingAuthPayload") licencingAuthPayload: String? = null,
        @Body availibilityRequest: CheckAvailibilityRequest
    ): Response<CheckAvailibilityDayResponse>

    /**
     * A successful response can carry an empty list, which callers must tell apart from a failed
     * status.
     */
    @POST("api-gw/vehicle-license-service/vehicle-inspection/check-available-appointment/TIME")
    suspend fun checkAvailableTime(
        @Header(value = "LicencingAuthType") licencingAuthType: String? = null,
        @Header(value = "LicencingAuthPayload") licencingAuthPayload: String? = null,
        @Body availibilityRequest: CheckAvailibilityRequest
    ): Response<List<TimeResponse>>

    /**
     * Like createApplication below, this returns CreateApplicationResponse, but it posts a
     * BookAppointmentRequest instead.
     */
    @POST("api-gw/vehicle-license-service/vehicle-inspection/create-book-inspection-appointment")
    suspend fun createBookAppointment(
        @Header(value = "LicencingAuthType") licencingAuthType: String? = null,
        @Header(value = "LicencingAuthPayload") licencingAuthPayload: String? = null,
        @Body bookAppointmentRequest: BookAppointmentRequest
    ): Response<CreateApplicationResponse>

    @POST("api-gw/vehicle-license-service/vehicle-inspection/create-application")
    suspend fun createApplication(
        @Header(value = "LicencingAuthType") licencingAuthType: String? = null,
        @Header(value = "LicencingAuthPayload") licencingAuthPayload: String? = null,
        @Body createApplicationRequest: CreateApplicationRequest
    ): Response<CreateApplicationResponse>


    /**
     * Unlike confirmAppointment, cancel sends no licensing headers, even though it posts the same
     * request type.
     */
    @POST("api-gw/vehicle-license-service/vehicle-inspection/cancel-appointment")
    suspend fun cancelAppointment(
        @Body request: InspectionCancelRequest
    ): Response<CancelAppointmentResponse>


    /**
     * Emirates come back typed as GetFinePlateSource, a type shared from the common dao package.
     */
    @GET("api-gw/vehicle-license-service/vehicle-inspection/other-emirates/emirates")
    suspend fun getEmirateList(): Response<List<GetFinePlateSource>>

    /**
     * The other-emirates availability checks use the same request and response types as the
     * in-emirate DAY and TIME checks, but send no headers.
     */
    @POST("api-gw/vehicle-license-service/vehicle-inspection/other-emirates/check-available-appointment//DAY")
    suspend fun checkOtherEmirateAvailableDay(
        @Body availibilityRequest: CheckAvailibilityRequest
    ): Response<CheckAvailibilityDayResponse>

    @POST("api-gw/vehicle-license-service/vehicle-inspection/other-emirates/check-available-appointment//TIME")
    suspend fun checkOtherEmirateAvailableTime(
        @Body availibilityRequest: CheckAvailibilityRequest
    ): Response<List<TimeResponse>>

    /**
     * The booking request type is specific to other emirates, and the result is
     * AppointmentResponse, the same type returned by initiate and verify-otp.
     */
    @POST("api-gw/vehicle-license-service/vehicle-inspection/other-emirates/book-inspection-appointment")
    suspend fun bookAppointmentSlot(
        @Body bookAppointmentOtherEmirateSlotRequest: BookAppointmentOtherEmirateSlotRequest
    ): Response<AppointmentResponse>

    /**
     * Initiating returns AppointmentResponse, like booking and OTP verification in this group.
     */
    @POST("api-gw/vehicle-license-service/vehicle-inspection/other-emirates/initiate-appointment")
    suspend fun initiateSlotAppointment(
        @Body initiateSlotAppointmentRequest: InitiateSlotAppointmentRequest
    ): Response<AppointmentResponse>

    /**
     * Response<Unit> discards any body, so success is judged from the status alone.
     */
    @POST("api-gw/vehicle-license-service/vehicle-inspection/other-emirates/send-otp")
    suspend fun sendOTPOtherEmirate(
        @Body body: SendOtpRequest
    ): Response<Unit>

    /**
     * Verification returns an AppointmentResponse, unlike send-otp, which returns no body.
     */
    @POST("api-gw/vehicle-license-service/vehicle-inspection/other-emirates/verify-otp")
    suspend fun verifyOtpOtherEmirate(
        @Body body: VerifyOTPRequest
    ): Response<AppointmentResponse>

    /**
     * Returns the same CreateApplicationResponse as the in-emirate createApplication, from an
     * other-emirates request type.
     */
    @POST("api-gw/vehicle-license-service/vehicle-inspection/other-emirates/create-application")
    suspend fun createApplicationForOtherEmirates(
        @Body body: CreateApplicationOtherEmirateRequest
    ): Response<CreateApplicationResponse>

    /**
     * Reuses the in-emirate SubmitAppointmentRequest type, and its Any? result again carries no
     * typed body.
     */
    @POST("api-gw/vehicle-license-service/vehicle-inspection/other-emirates/submit-appointment")
    suspend fun submitOtherEmirateAppointment(
        @Body submitAppointmentRequest: SubmitAppointmentRequest
    ): Response<Any?>

    /**
     * The reference number is sent as the entire request body with no wrapper object, so its form
     * on the wire depends on the configured converter.
     */
    @POST("api-gw/vehicle-license-service/vehicle-inspection/other-emirates/confirm-appointment")
    suspend fun confirmOtherEmirateAppointment(
        @Body applicationRefNo: String
    ): Response<Any?>

    /**
     * The other-emirates center lookup is keyed by application reference, as in the in-emirate
     * version, but without headers.
     */
    @GET("api-gw/vehicle-license-service/vehicle-inspection/other-emirates/inspection-centers/{applicationRefNo}")
    suspend fun getOtherEmirateInspectionCenter(
        @Path("applicationRefNo") applicationRefNo: String
    ): Response<InspectionCenterResponse>

    /**
     * Returns the same AllowedVehiclesType list as getAllowedVehiclesType, without parameters or
     * headers.
     */
    @GET("api-gw/vehicle-license-service/vehicle-inspection/other-emirates/vehicle-classes")
    suspend fun getActiveVehicleClassOtherEmirate(): Response<List<AllowedVehiclesType>>

    /**
     * Returns InspectionTypeListResponse, a different type from the in-emirate service-type
     * lookups.
     */
    @GET("api-gw/vehicle-license-service/vehicle-inspection/other-emirates/inspection-service/{applicationRefNo}")
    suspend fun getOtherEmirateInspectionService(
        @Path("applicationRefNo") applicationRefNo: String
    ): Response<InspectionTypeListResponse>

    /**
     * Posts the nested ChangeOrShareEmailRequest type from VehicleReportRequestBody. With
     * Response<Unit>, only the status matters.
     */
    @POST("api-gw/vehicle-license-service/vehicle-technical-status/change-email")
    suspend fun createVehicleReportChangeOrShareEmailRequest(
        @Body requestBody: VehicleReportRequestBody.ChangeOrShareEmailRequest
    ): Response<Unit>
    /**
     * The {VIM} placeholder is filled from chassisNumber and URL-encoded by Retrofit.
     */
    @GET("api-gw//vehicle-license-service/vehicle-technical-status/load-active-journey/{VIM}")
    suspend fun getVehicleReportActiveJourney(
        @Path("VIM") chassisNumber: String
    ): Response<VehicleActiveJourneyResponse>
    @GET("api-gw/vehicle-license-service/vehicle-technical-status/vehicles-summary/{VIM}")
    suspend fun getVehicleReportDetails(@Path("VIM") chassisNumber: String?): Response<FullVehicleDetailsResponse>

}
