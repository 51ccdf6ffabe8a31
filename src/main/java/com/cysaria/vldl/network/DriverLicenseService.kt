package com.cysaria.vldl.network

import com.cysaria.common.dao.DownloadContentPdfResponse
import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.driverinfo.CertificationPurposesOfIssuance
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.vldl.dao.driver.DriverLicenseCardDetailsResponse
import com.cysaria.vldl.dao.driver.createapp.CreateAppRequest
import com.cysaria.vldl.dao.driver.createapp.CreateAppResponse
import com.cysaria.vldl.dao.driver.createinvoice.CreateRenewInvoiceRequest
import com.cysaria.vldl.dao.driver.createrenewjourney.CreateRenewJourney
import com.cysaria.vldl.dao.driver.detailedInfo.DetailedDriverInfoResponse
import com.cysaria.vldl.dao.driver.detailedInfo.DetailedDriverLearningFileSummaryResponse
import com.cysaria.vldl.dao.driver.detailedInfo.DetailedDriverLicenseInfoResponse
import com.cysaria.vldl.dao.driver.driverExperience.DriverExperiencePaymentSummaryRequest
import com.cysaria.vldl.dao.drivingTestScheduling.ConfirmAppointmentRequest
import com.cysaria.vldl.dao.drivingTestScheduling.ConfirmAppointmentResponse
import com.cysaria.vldl.dao.drivingTestScheduling.GetApplicationPhaseTrackerResponse
import com.cysaria.vldl.dao.drivingTestScheduling.GetAppointmentLanguageResponse
import com.cysaria.vldl.dao.drivingTestScheduling.GetAvailableTimeSlotRequest
import com.cysaria.vldl.dao.drivingTestScheduling.GetAvailableTimeSlotResponse
import com.cysaria.vldl.dao.drivingTestScheduling.GetCurrentPhaseHistoryResponse
import com.cysaria.vldl.dao.drivingTestScheduling.GetKnowledgeAvailableDaysRequest
import com.cysaria.vldl.dao.drivingTestScheduling.GetKnowledgeAvailableDaysResponse
import com.cysaria.vldl.dao.drivingTestScheduling.GetYardResultsResponse
import com.cysaria.vldl.dao.drivingTestScheduling.SubmitAppointmentRequest
import com.cysaria.vldl.dao.drivingTestScheduling.SubmitAppointmentResponse
import com.cysaria.vldl.dao.internationalDriver.applicationInfo.GetApplicationInfoResponse
import com.cysaria.vldl.dao.internationalDriver.centre.RequestCreateDeliveryTransaction
import com.cysaria.vldl.dao.internationalDriver.centre.ResponseCollectionCentreItem
import com.cysaria.vldl.dao.internationalDriver.courier.ProceedDeliveryTransactionCourierResponse
import com.cysaria.vldl.dao.internationalDriver.courier.RequestCreateDeliveryTransactionCourier
import com.cysaria.vldl.dao.internationalDriver.courier.ResponseCreateDeliveryCourier
import com.cysaria.vldl.dao.internationalDriver.document.ResponseDocumentMatrix
import com.cysaria.vldl.dao.internationalDriver.payment.verify.InternationalDrivingLicenseVerifyRequest
import com.cysaria.vldl.dao.internationalDriver.submit.PlaceOfBirth
import com.cysaria.vldl.dao.internationalDriver.submit.SubmitLicenseRequest
import com.cysaria.vldl.dao.transferringDrivingProfile.EmirateStateResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDriverLicenseCreateJourneyResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDriverLicenseToDubaiCreateJourneyResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDriverLicenseToOtherEmirateSubmitJourneyResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileRequestBody
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferLearningFileToDubaiCreateJourneyResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferLearningFileToOtherEmirateSubmitJourneyResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferReasonListResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferringDrivingLicenseScenarioEnum
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferringDrivingProfileAllowedServiceResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.journey.TransferringDrivingProfileActiveJourneyResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.journey.TransferringLearningFileToEmiratesJourneyInfoResponse
import com.cysaria.vldl.network.model.DriverLicensePaymentRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface DriverLicenseService {

    //gets driving license card details
    @GET("api-gw/vehicle-license-service/license-replace/details")
    suspend fun driverLicenseCardDetails()
    : Response<DriverLicenseCardDetailsResponse>

    /**
     * The two auth headers default to empty strings, so calling with only the body still sends
     * both header names with empty values. The server receives them as present but blank, which is
     * not the same as leaving them out. The same pattern is repeated in createRenewJourney and
     * submitRenewDLJourney.
     */
    @POST("api-gw/vehicle-license-service/license-replace/create-application")
    suspend fun createApp(
        @Body createAppRequest: CreateAppRequest?,
        // Header: LicencingAuthType (Default Empty)
        @Header("LicencingAuthType") licencingAuthType: String? = "",
        // Header: LicencingAuthPayload (Default Empty)
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = ""
    ): Response<CreateAppResponse>

    /**
     * Description: This API is used to get country list for Place of birth dropdown list
     *
     * @param licenseAuthHeaders licenseAuthHeaders has LicencingAuthType as default credential here
     * @return [List<PlaceOfBirth>]
     */
    @GET("api-gw/driver-license-service/international-driver-license/country-list")
    suspend fun getInternationalLicenseCountryList(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<List<PlaceOfBirth>>

    /**
     * This api used for document matrix of the international driving license
     *
     * @param licenseAuthHeaders licenseAuthHeaders has LicencingAuthType as default credential here
     * @return [ResponseDocumentMatrix]
     */
    @GET("api-gw/driver-license-service/international-driver-license/document-matrix")
    suspend fun getInternationalLicenseDocumentMatrix(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<ResponseDocumentMatrix>

    /**
     * This api used for get collection center data.
     *
     * @param licenseAuthHeaders licenseAuthHeaders has LicencingAuthType as default credential here
     * @return [List<ResponseCollectionCentreItem>]
     */
    @GET("api-gw/driver-license-service/international-driver-license/collection-centre")
    suspend fun getInternationalLicenseCollectionCentre(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<List<ResponseCollectionCentreItem>>

    /**
     * This api used to submit Form International driving licence application.
     * Parameters: SubmitLicenseRequest
     *
     * @param licenseAuthHeaders licenseAuthHeaders has LicencingAuthType as default credential here
     * @param submitRequest
     * @return body of the response is not needed so it s [Response<Unit?>]
     */
    @POST("api-gw/driver-license-service/international-driver-license/submit")
    suspend fun submitInternationalDriverLicenseApplication(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body submitRequest: SubmitLicenseRequest
    ): Response<Unit?>

    /**
     * This API used to get Invoice data after submitting the international license application.
     *
     * @param licenseAuthHeaders licenseAuthHeaders has LicencingAuthType as default credential here
     * @param requestBody request body contain application reference number
     * @return  [DrivingLicenseInvoiceSummaryResponse]
     */
    @POST("api-gw/driver-license-service/international-driver-license/process/verify")
    suspend fun verifyInternationalLicensePayment(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: InternationalDrivingLicenseVerifyRequest
    ): Response<DrivingLicenseInvoiceSummaryResponse>

    /**
     * This api used to create delivery transaction for the international license which category is home-delivery
     *
     * @param licenseAuthHeaders licenseAuthHeaders has LicencingAuthType as default credential here
     * @param createDeliveryRequestCourier contains body with fields
     * @return  [ResponseCreateDeliveryCourier]
     */
    @POST("api-gw/driver-license-service/commons/create-delivery-transaction")
    suspend fun createInternationalLicenseDeliveryTransactionCourier(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body createDeliveryRequestCourier: RequestCreateDeliveryTransactionCourier
    ): Response<ResponseCreateDeliveryCourier>

    /**
     * This api used to proceed delivery information for the international license which category is home-delivery
     *
     * @param licenseAuthHeaders licenseAuthHeaders has LicencingAuthType as default credential here
     * @param createDeliveryRequestCourier contains body with fields
     * @return  [ProceedDeliveryTransactionCourierResponse]
     */
    @POST("api-gw/driver-license-service/commons/proceed-delivery-information")
    suspend fun proceedInternationalLicenseDeliveryTransaction(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body createDeliveryRequestCourier: RequestCreateDeliveryTransactionCourier
    ): Response<ProceedDeliveryTransactionCourierResponse>

    /**
     * Create and submit delivery information for International
     * driving license application
     *
     * @param licenseAuthHeaders RequestHeader map
     * @param createDeliveryRequestCourier Request body
     * @return [Response<Boolean>]
     */
    @POST("api-gw/driver-license-service/commons/create-proceed-delivery")
    suspend fun saveInternationalLicenseDeliveryCentre(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body createDeliveryRequestCourier: RequestCreateDeliveryTransaction
    ): Response<Boolean>

    /**
     * Get the status and required information about an international driving license application.
     *
     * @param licenseAuthHeaders a [Map] that contain "LicencingAuthType"
     *
     * @return a [Response] that contain [GetApplicationInfoResponse] with the status and required information about the application.
     *
     */
    @GET("api-gw/driver-license-service/international-driver-license/application-info/applicationReferenceNo/{applicationReferenceNo}")
    suspend fun getInternationalLicenseApplicationInfo(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Path("applicationReferenceNo") applicationReferenceNo: String
    ): Response<GetApplicationInfoResponse>

    /**
     * create the journey API
     *
     * @return a [CreateRenewJourney]
     *
     */
    @POST("api-gw/vehicle-license-service/driving-license-renew/create-renew-journey")
    suspend fun createRenewJourney(
        // Header: LicencingAuthType (Default Empty)
        @Header("LicencingAuthType") licencingAuthType: String? = "",
        // Header: LicencingAuthPayload (Default Empty)
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = "",
    ): Response<CreateRenewJourney>

    /**
     * submit the driving license renew journey
     *
     * @param createAppRequest create Request
     * @return a [Unit]
     *
     */
    @POST("api-gw/vehicle-license-service/driving-license-renew/submit-journey")
    suspend fun submitRenewDLJourney(
        @Body createAppRequest: CreateRenewInvoiceRequest?,
        // Header: LicencingAuthType (Default Empty)
        @Header("LicencingAuthType") licencingAuthType: String? = "",
        // Header: LicencingAuthPayload (Default Empty)
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = "",
    ): Response<Unit>

    /**
     * Description: This API is used to create and submit the application for Driving License Transfer To Dubai
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @return [TransferDriverLicenseCreateJourneyResponse]
     */
    @POST("api-gw/driver-license-service/transfer-driving-profile/driving-license/to-dubai/create-submit-application")
    suspend fun callTransferringDriverLicenseToDubaiCreateJourney(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<TransferDriverLicenseCreateJourneyResponse>

    /**
     * Description: This API is used to get Driving Profile Allowed Service
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @return [TransferringDrivingProfileAllowedServiceResponse]
     */
    @GET("api-gw/driver-license-service/transfer-driving-profile/allowed-service")
    suspend fun getTransferringDrivingProfileAllowedService(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<TransferringDrivingProfileAllowedServiceResponse>

    /**
     * Description: This API is used to get Driver Visa State Info
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @return [EmirateStateResponse]
     */
    @GET("api-gw/driver-license-service/transfer-driving-profile/visa-state")
    suspend fun getTransferringDrivingProfileDriverVisaStateInfo(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<EmirateStateResponse>

    /**
     * Description: This API is used to get Driver Detailed Info
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @return [DetailedDriverInfoResponse]
     */
    @GET("api-gw/driver-license-service/transfer-driving-profile/driver-info")
    suspend fun getTransferringDrivingProfileDriverDetailedInfo(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<DetailedDriverInfoResponse>

    /**
     * Description: This API is used to check if driver eye test pass
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @return [Any]
     */
    @GET("api-gw/driver-license-service/transfer-driving-profile/eye-test")
    suspend fun getTransferringDrivingProfileDriverEyeTestCheckInfo(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<Any?>

    /**
     * Description: This API is used to validate the journey for transferring driving license to Dubai
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @return [TransferDriverLicenseToDubaiCreateJourneyResponse]
     */
    @GET("api-gw/driver-license-service/transfer-driving-profile/driving-license/to-dubai/validate-journey")
    suspend fun callTransferringDriverLicenseToDubaiValidateJourney(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<TransferDriverLicenseToDubaiCreateJourneyResponse>

    /**
     * Description: This API is used to get transferring driving profile document matrix for Learning File Transfer To Dubai
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @return [ResponseDocumentMatrix]
     */
    @GET("api-gw/driver-license-service/transfer-driving-profile/license-file/to-dubai/document-matrix")
    suspend fun getTransferringLearningFileToDubaiDocumentMatrix(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<ResponseDocumentMatrix>

    /**
     * Description: This API is used to verify the selected delivery method for Driving License Transfer To Dubai
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @param requestBody
     * @return [Any]
     */
    @POST("api-gw/driver-license-service/transfer-driving-profile/driving-license/to-dubai/verify-transfer-license")
    suspend fun callTransferringDriverLicenseToDubaiVerifySelectedDeliveryMethod(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: TransferDrivingProfileRequestBody.VerifyDeliveryMethodRequest
    ): Response<Any?>

    /**
     * Description: This API is used to get transferring driving profile active application info
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @return [TransferringDrivingProfileActiveJourneyResponse.TransferringDriverLicenseToDubaiActiveJourneyResponse]
     */
    @GET("api-gw/driver-license-service/transfer-driving-profile/active-application/{scenario_type}")
    suspend fun getTransferringDriverLicenseToDubaiActiveJourney(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Path("scenario_type") scenarioType: TransferringDrivingLicenseScenarioEnum
    ): Response<TransferringDrivingProfileActiveJourneyResponse.TransferringDriverLicenseToDubaiActiveJourneyResponse>

    /**
     * Description: This API is used to get transferring driving license to other emirates active application info
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @param scenarioType
     * @return [TransferringDrivingProfileActiveJourneyResponse.TransferringDriverLicenseToEmiratesActiveJourneyResponse]
     */
    @GET("api-gw/driver-license-service/transfer-driving-profile/active-application/{scenario_type}")
    suspend fun getTransferringDriverLicenseToEmiratesActiveJourney(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Path("scenario_type") scenarioType: TransferringDrivingLicenseScenarioEnum
    ): Response<TransferringDrivingProfileActiveJourneyResponse.TransferringDriverLicenseToEmiratesActiveJourneyResponse>

    /**
     * Description: This API is used to get transferring driving profile license info
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @return [DetailedDriverLicenseInfoResponse]
     */
    @GET("api-gw/driver-license-service/transfer-driving-profile/driving-license/to-dubai/license")
    suspend fun getTransferringDriverLicenseToDubaiLicenseInfo(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<DetailedDriverLicenseInfoResponse>

    /**
     * Description: This API is used to get transferring driving license NOC report
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @return [DownloadContentPdfResponse]
     */
    @GET("api-gw/driver-license-service/transfer-driving-profile/driving-license/to-dubai/noc-report")
    suspend fun callTransferringDriverLicenseToDubaiDownloadNocReport(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<DownloadContentPdfResponse>

    /**
     * Description: This API is used to check if driver meet driver eligibility conditions to create journey
     * for transferring driving profile To other emirates
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @return [TransferDriverLicenseCreateJourneyResponse]
     */
    @POST("api-gw/driver-license-service/transfer-driving-profile/driving-license/to-other-emirates/validate-create-journey")
    suspend fun callTransferringDriverLicenseToOtherEmirateCreateJourney(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<TransferDriverLicenseCreateJourneyResponse>

    /**
     * Description: This API is used to get Driving License Document matrix for transfer to other emirate
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @return [ResponseDocumentMatrix]
     */
    @GET("api-gw/driver-license-service/transfer-driving-profile/driving-license/to-other-emirates/document-matrix")
    suspend fun getTransferringDriverLicenseToOtherEmirateDocumentMatrix(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<ResponseDocumentMatrix>

    /**
     * Description: This API is used to submit Driving Profile Info for Driving License Transfer To Other Emirates http call
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @param requestBody
     * @return [TransferDriverLicenseToOtherEmirateSubmitJourneyResponse]
     */
    @POST("api-gw/driver-license-service/transfer-driving-profile/driving-license/to-other-emirates/submit-transfer-license")
    suspend fun callTransferringDriverLicenseToOtherEmirateSubmitJourney(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: TransferDrivingProfileRequestBody.TransferDriverLicenseToOtherEmirateRequest,
    ):Response<TransferDriverLicenseToOtherEmirateSubmitJourneyResponse>

    /**
     * Description: This API is used to submit attached NOC documents for Driving License Transfer To Other Emirates
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @param requestBody
     * @return  [Any]
     */
    @POST("api-gw/driver-license-service/transfer-driving-profile/driving-license/to-other-emirates/submit-transfer-license-noc")
    suspend fun uploadAttachedDocumentsForTransferringDriverLicenseToOtherEmirate(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: TransferDrivingProfileRequestBody.UploadDocumentForTransferDriverLicenseToOtherEmirateRequest,
    ):Response<Any?>

    /**
     * Description: This API is used to get transferring driving profile violation info
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @return  [ViolationsInfo]
     */
    @GET("api-gw/driver-license-service/transfer-driving-profile/driving-license/to-other-emirates/violation-info")
    suspend fun getTransferringDriverLicenseToOtherEmiratesViolationsInfo(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ):Response<ViolationsInfo>

    /**
     * Description: This API is used to get the lookup list of other emirates
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @return  [List<EmirateStateResponse>]
     */
    @GET("api-gw/driver-license-service/transfer-driving-profile/lookup/other-emirates")
    suspend fun getTransferringDrivingProfileOtherEmiratesLookup(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ):Response<List<EmirateStateResponse>>

    /**
     * Description: This API is used to create Learning File journey for Learning File Transfer To Dubai
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @return  [TransferLearningFileToDubaiCreateJourneyResponse]
     */
    @POST("api-gw/driver-license-service/transfer-driving-profile/license-file/to-dubai/validate-create-application")
    suspend fun callTransferringLearningFileToDubaiCreateJourney(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ):Response<TransferLearningFileToDubaiCreateJourneyResponse>

    /**
     * Description: This API is used to submit attached documents for Learning File Transfer To Dubai
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @param requestBody
     * @return  [Any]
     */
    @POST("api-gw/driver-license-service/transfer-driving-profile/license-file/to-dubai/submit")
    suspend fun uploadAttachedDocumentsForTransferringLearningFileToDubai(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: TransferDrivingProfileRequestBody.UploadDocumentForTransferLearningFileToDubaiRequest,
    ):Response<Any?>

    /**
     * Description: This API is used to get transferring driving profile active application info
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @return [TransferringDrivingProfileActiveJourneyResponse.TransferringLearningFileToDubaiActiveJourneyResponse]
     */
    @GET("api-gw/driver-license-service/transfer-driving-profile/license-file/to-dubai/active-application")
    suspend fun getTransferringLearningFileToDubaiActiveJourney(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ):Response<TransferringDrivingProfileActiveJourneyResponse.TransferringLearningFileToDubaiActiveJourneyResponse>

    /**
     * Description: This API is used to validate the journey for flow TransferringLearningFileToOtherEmirates
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @return [Any]
     */
    @GET("api-gw/driver-license-service/transfer-driving-profile/license-file/to-other-emirates/validate-journey")
    suspend fun callTransferringLearningFileToOtherEmirateValidateJourney(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ):Response<Any?>

    /**
     * Description: This API is used to get transferring driving profile to other emirates get transferring reason list
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @return [TransferReasonListResponse]
     */
    @GET("api-gw/driver-license-service/transfer-driving-profile/license-file/to-other-emirates/transfer-reason")
    suspend fun getTransferringLearningFileToOtherEmirateTransferReasons(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ):Response<TransferReasonListResponse>

    /**
     * Description: This API is used to get transferring driving profile to other emirates document matrix
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @return [ResponseDocumentMatrix]
     */
    @GET("api-gw/driver-license-service/transfer-driving-profile/license-file/to-other-emirates/document-matrix")
    suspend fun getTransferringLearningFileToOtherEmirateDocumentMatrix(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ):Response<ResponseDocumentMatrix>

    /**
     * Description: This API is used to submit the Learning File Transfer To Other Emirates
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @param requestBody
     * @return  [TransferLearningFileToOtherEmirateSubmitJourneyResponse]
     */
    @POST("api-gw/driver-license-service/transfer-driving-profile/license-file/to-other-emirates/submit-transfer-learning")
    suspend fun callTransferringLearningFileToOtherEmirateSubmitJourney(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: TransferDrivingProfileRequestBody.TransferLearningFileToOtherEmirateRequest,
    ):Response<TransferLearningFileToOtherEmirateSubmitJourneyResponse>

    /**
     * Description: This API is used to submit the reviewed application for Learning File Transfer To Other Emirates
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @param requestBody
     * @return  [Any]
     */
    @POST("api-gw/driver-license-service/transfer-driving-profile/license-file/to-other-emirates/submit-transfer-dts")
    suspend fun callTransferringLearningFileToOtherEmirateSubmitJourneyReviewApplication(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: TransferDrivingProfileRequestBody.GeneralJourneyRequest,
    ):Response<Any?>

    /**
     * Description: This API is used to upload required NOC documents for Learning File Transfer To Other Emirates
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @param requestBody
     * @return  [Any]
     */
    @POST("api-gw/driver-license-service/transfer-driving-profile/license-file/to-other-emirates/submit-transfer-noc")
    suspend fun uploadAttachedDocumentsForTransferringLearningFileToOtherEmirate(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: TransferDrivingProfileRequestBody.UploadDocumentForTransferLearningFileToOtherEmirateRequest,
    ):Response<Any?>

    /**
     * Description: This API is used to get transferring driving profile to other emirates get transferring active phase info
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @return [TransferringDrivingProfileActiveJourneyResponse.TransferringLearningFileToEmiratesActiveJourneyResponse]
     */
    @GET("api-gw/driver-license-service/transfer-driving-profile/license-file/to-other-emirates/active-phase")
    suspend fun getTransferringLearningFileToOtherEmiratesActiveJourney(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ):Response<TransferringDrivingProfileActiveJourneyResponse.TransferringLearningFileToEmiratesActiveJourneyResponse>

    /**
     * Description: This API is used to get the learning file summary for transferring to other emirates
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @param referenceNo
     * @return [DetailedDriverLearningFileSummaryResponse]
     */
    @GET("api-gw/driver-license-service/transfer-driving-profile/license-file/to-other-emirates/learning-file-summary/{reference_no}")
    suspend fun getTransferringLearningFileToOtherEmiratesFileSummary(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Path("reference_no") referenceNo: String
    ):Response<DetailedDriverLearningFileSummaryResponse>

    /**
     * Description: This API is used to get transferring change emirates journey information
     *
     * @param licenseAuthHeaders has LicencingAuthType as default credential here
     * @param appReferenceNo
     * @return [TransferringLearningFileToEmiratesJourneyInfoResponse]
     */
    @GET("api-gw/driver-license-service/transfer-driving-profile/license-file/to-other-emirates/application-info/{reference_no}")
    suspend fun getTransferringLearningFileToOtherEmiratesJourneyInfo(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Path("reference_no") appReferenceNo: String
    ):Response<TransferringLearningFileToEmiratesJourneyInfoResponse>

    /**
     * get Knowledge available days for appointments
     *
     * @param licenseAuthHeaders separated header for service given, contains: LicencingAuthType
     * @param request request body for API
     * @return  [List<GetKnowledgeAvailableDaysResponse>]
     */
    @POST("api-gw/driver-license-service/issuelicensejourney/api/appointment/trip-days/available")
    suspend fun getAvailableDrivingTestDates(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body request: GetKnowledgeAvailableDaysRequest?
    ): Response<List<GetKnowledgeAvailableDaysResponse>>

    /**
     * get available time slots for appointments
     *
     * @param licenseAuthHeaders separated header for service given, contains: LicencingAuthType
     * @param request request body for API
     * @return  [List<GetAvailableTimeSlotResponse>]
     */
    @POST("api-gw/driver-license-service/issuelicensejourney/api/appointment/trips/available")
    suspend fun getAvailableDrivingTestTimeSlots(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body request: GetAvailableTimeSlotRequest?
    ): Response<List<GetAvailableTimeSlotResponse>>

    /**
     * get Knowledge languages for appointments without translator
     *
     * @param licenseAuthHeaders separated header for service given, contains: LicencingAuthType
     * @return  [List<GetAppointmentLanguageResponse>]
     */
    @GET("api-gw/driver-license-service/issuelicensejourney/api/exam-langages/THEORY_TEST_LANGUAGE")
    suspend fun getTheoryTestLanguagesWithoutTranslator(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<List<GetAppointmentLanguageResponse>>

    /**
     * get Knowledge languages for appointments
     *
     * @param licenseAuthHeaders separated header for service given, contains: LicencingAuthType
     * @return  [List<GetAppointmentLanguageResponse>]
     */
    @GET("api-gw/driver-license-service/issuelicensejourney/api/knowledge-exam-translations/active")
    suspend fun getDrivingTestAvailableExamLanguages(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<List<GetAppointmentLanguageResponse>>

    /**
     * get yard appointment history for the application
     *
     * @param licenseAuthHeaders separated header for service given, contains: LicencingAuthType
     * @param referenceNo application reference number
     * @return  [GetYardResultsResponse]
     */
    @GET("api-gw/driver-license-service/yard-appointment/yard-appointment-history/applicationReferenceNo/{applicationReferenceNo}")
    suspend fun getDrivingTestYardAppointmentHistory(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Path("applicationReferenceNo") referenceNo: String?
    ): Response<GetYardResultsResponse>

    /**
     * get Application journey/ journey summary for appointment
     *
     * @param licenseAuthHeaders separated header for service given, contains: LicencingAuthType
     * @return  [GetApplicationPhaseTrackerResponse]
     */
    @GET("api-gw/driver-license-service/issuelicensejourney/api/journey-tracker/phases")
    suspend fun getDrivingTestJourneyPhasesTracker(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<GetApplicationPhaseTrackerResponse>

    /**
     * get Application current phase if user has ongoing application
     *
     * @param licenseAuthHeaders separated header for service given, contains: LicencingAuthType
     * @return  [GetCurrentPhaseHistoryResponse]
     */
    @GET("api-gw/driver-license-service/issuelicensejourney/api/phase-history/applicationReferenceNo/{applicationReferenceNo}")
    suspend fun getDrivingTestCurrentPhaseHistory(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Path("applicationReferenceNo") referenceNo: String?
    ): Response<GetCurrentPhaseHistoryResponse>

    /**
     * confirm appointment for driving test
     *
     * @param licenseAuthHeaders separated header for service given, contains: LicencingAuthType
     * @param request request body for API
     * @return  [ConfirmAppointmentResponse]
     */
    @POST("api-gw/driver-license-service/issuelicensejourney/api/appointment/book/confirm")
    suspend fun confirmDrivingTestAppointment(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body request: ConfirmAppointmentRequest?
    ): Response<ConfirmAppointmentResponse>

    /**
     * submit appointment for driving test
     *
     * @param licenseAuthHeaders separated header for service given, contains: LicencingAuthType
     * @param request request body for API
     * @return  [SubmitAppointmentResponse]
     */
    @POST("api-gw/driver-license-service/issuelicensejourney/api/appointment/book/submit")
    suspend fun submitDrivingTestAppointment(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body request: SubmitAppointmentRequest?
    ): Response<SubmitAppointmentResponse>

    /**
     * create Payment transaction
     *
     * @param licenseAuthHeaders separated header for service given, contains: LicencingAuthType
     * @return  [DrivingLicenseInvoiceSummaryResponse]
     */
    @POST("api-gw/driver-license-service/payment/create-transaction")
    suspend fun createServicePaymentCreateTransactionRequest(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: DriverLicensePaymentRequestBody.InitiatePaymentJourneyRequest,
    ): Response<DrivingLicenseInvoiceSummaryResponse>

    /**
     * create payment transaction to send for payment
     *
     * @param licenseAuthHeaders separated header for service given, contains: LicencingAuthType
     * @return  [CreatePaymentResponse]
     */
    @POST("api-gw/driver-license-service/payment/send-for-payment-epay")
    suspend fun createServiceSendForPaymentRequest(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: DriverLicensePaymentRequestBody.SendForPaymentRequest
    ): Response<CreatePaymentResponse>

    /**
     * Confirm payment journey epay
     *
     * @param licenseAuthHeaders separated header for service given, contains: LicencingAuthType
     * @return  [Any]
     */
    @POST("api-gw/driver-license-service/payment/confirm-journey-epay")
    suspend fun createServiceConfirmPaymentJourneyRequest(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: DriverLicensePaymentRequestBody.ConfirmPaymentJourneyRequest,
    ): Response<Any?>

    /**
     * Cancel payment transaction
     *
     * @param licenseAuthHeaders it has LicencingAuthType
     * @return http call status
     */
    @POST("api-gw/driver-license-service/payment/cancel-invoice")
    suspend fun cancelPaymentJourney(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: DriverLicensePaymentRequestBody.CancelPaymentJourneyRequest?,
    ): Response<Any?>

    /**
     * Description: This API is used to get certificate of purpose of issuance among certificate of test results/qualification/police clearance for Driver Experience
     *
     * @param licenseAuthHeaders licenseAuthHeaders has LicencingAuthType as default credential here
     * @return [CertificationPurposesOfIssuance]
     */
    @GET("api-gw/driver-license-service/driver-experience/certificate-issuance")
    suspend fun getDriverExperienceCertificatePurposeOfIssuance(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<CertificationPurposesOfIssuance>

    /**
     * Description: This API is used get driver violations info including total current violation fine amount
     * for Driver Experience
     *
     * @param licenseAuthHeaders licenseAuthHeaders has LicencingAuthType as default credential here
     * @return [ViolationsInfo]
     */
    @GET("api-gw/driver-license-service/driver-experience/violation-info")
    suspend fun getDriverExperienceCertificateViolationsInfo(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<ViolationsInfo>

    /**
     * Description: Get response for payment summary step for Driver experience certificate request journey
     *
     * @param licenseAuthHeaders licenseAuthHeaders has LicencingAuthType as default credential here
     * @param requestBody
     * @return [DrivingLicenseInvoiceSummaryResponse]
     */
    @POST("api-gw/driver-license-service/driver-experience/create-validate-application")
    suspend fun getDriverExperienceCertificatePaymentSummaryInfo(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: DriverExperiencePaymentSummaryRequest,
    ): Response<DrivingLicenseInvoiceSummaryResponse>
}
