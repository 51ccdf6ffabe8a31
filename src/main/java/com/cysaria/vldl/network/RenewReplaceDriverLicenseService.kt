/*
 * Declares the Retrofit endpoints for the driver licence renew, replace and amend journeys, plus
 * shared lookups for driver info, active applications, submitted or updated licences and
 * evaluation files. Every method is a suspend call that sends the caller's auth headers through
 * @HeaderMap and returns a Retrofit Response, so HTTP error codes come back as an unsuccessful
 * Response rather than an exception, while transport failures still throw. The journeys share
 * request types: each verify call takes VerifyDeliveryMethodRequest and each submit call takes
 * RenewReplaceAmendDriverLicenseSubmitRequest.
 */
package com.cysaria.vldl.network

import com.cysaria.common.dao.GeneralJourneyResponse
import com.cysaria.vldl.dao.driver.detailedInfo.ReviewSubmittedLicenseResponse
import com.cysaria.vldl.dao.driverLicenseNew.FullDriverCustomerInfoResponse
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.AmendDriverLicenseValidateJourneyResponse
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.EvaluationFileCreateJourneyResponse
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.RenewDriverLicenseNewLicenseInfoResponse
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.RenewReplaceAmendDriverLicenseActiveJourneyResponse
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.RenewReplaceAmendDriverLicenseDriverInfoResponse
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.RenewReplaceAmendDriverLicenseSubmitRequest
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.RenewReplaceDriverLicenseRequestBody
import com.cysaria.vldl.dao.internationalDriver.document.ResponseDocumentMatrix
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * No path starts with a slash, so Retrofit resolves each one relative to the base URL's path
 * instead of replacing that path.
 */
interface RenewReplaceDriverLicenseService {

    @GET("api-gw/driver-license-service/driving-license-replace/driver-info")
    suspend fun getAmendDriverLicenseDriverInfo(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<RenewReplaceAmendDriverLicenseDriverInfoResponse>

    /**
     * The driver-info calls share one response type, so code reading the result can treat renew
     * and replace answers alike.
     */
    @GET("api-gw/driver-license-service/driving-license-renew/driver-info")
    suspend fun getRenewDriverLicenseDriverInfo(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<RenewReplaceAmendDriverLicenseDriverInfoResponse>

    @GET("api-gw/driver-license-service/driving-license-replace/driver-info")
    suspend fun getReplaceDriverLicenseDriverInfo(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<RenewReplaceAmendDriverLicenseDriverInfoResponse>


    /**
     * Sends headers alone, with no reference number and no body.
     */
    @GET("api-gw/driver-license-service/driving-license-renew/new-license-info")
    suspend fun getRenewDriverLicenseNewLicenseInfo(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<RenewDriverLicenseNewLicenseInfoResponse>

    /* Active applications */
    @GET("api-gw/driver-license-service/driver-catalog/api/active-application/journey-type/{journeyType}")
    suspend fun getRenewReplaceAmendDriverLicenseLoadActiveJourney(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Path("journeyType") loadJourneyType: String
    ): Response<RenewReplaceAmendDriverLicenseActiveJourneyResponse>


    /**
     * Retrofit URL-encodes the reference number before putting it in the path, so slashes or
     * spaces in it cannot change the route. The result has the same type as the amend
     * updated-licence call below.
     */
    @GET("api-gw/driver-license-service/driving-license-replace/review-submitted-license/{reference_no}")
    suspend fun getReplaceDriverLicenseReviewSubmittedLicense(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Path("reference_no") appReferenceNo: String
    ): Response<ReviewSubmittedLicenseResponse>

    @GET("api-gw/driver-license-service/driver-licence-amend/updated-licence/{reference_no}")
    suspend fun getAmendDriverLicenseApprovedLicenceInfo(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Path("reference_no") appReferenceNo: String
    ): Response<ReviewSubmittedLicenseResponse>


    /**
     * Reads from the issuelicense route rather than a journey route, and returns
     * FullDriverCustomerInfoResponse instead of the journey driver-info type.
     */
    @GET("api-gw/driver-license-service/issuelicense/api/driver-infos")
    suspend fun getRenewReplaceAmendDriverLicenseFullDriverCustomerInfo(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
    ): Response<FullDriverCustomerInfoResponse>

    /**
     * Opens an evaluation file with a POST that has no body. The submit call below instead takes a
     * reference number in its path.
     */
    @POST("api-gw/driver-license-service/driving-license-renew/evaluation-test/create-journey")
    suspend fun callOpenEvaluationFileCreateJourney(@HeaderMap licenseAuthHeaders: Map<String, String>): Response<EvaluationFileCreateJourneyResponse>

    /* evaluation file common */
    @POST("api-gw/driver-license-service/driving-license-renew/evaluation-test/submit-journey/{reference_no}")
    suspend fun callOpenEvaluationFileSubmitJourney(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Path("reference_no") appReferenceNo: String
    ): Response<Any>

    /* Amend Driver License */
    @POST("api-gw/driver-license-service/driver-licence-amend/validate-eligibility")
    suspend fun callAmendDriverLicenseCreateJourneyValidateEligibility(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<AmendDriverLicenseValidateJourneyResponse>


    /**
     * Uses the same ResponseDocumentMatrix type as the replace journey's document-matrix call, so
     * one parser can read both.
     */
    @GET("api-gw/driver-license-service/driver-licence-amend/document")
    suspend fun callAmendDriverLicenseGetDocumentMatrix(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<ResponseDocumentMatrix>


    /**
     * Returns Response<Unit>, so any response body is dropped and success can only be read from
     * the status through isSuccessful.
     */
    @POST("api-gw/driver-license-service/driver-licence-amend/verify-update-licence")
    suspend fun callAmendDriverLicenseVerifySelectedDeliveryMethod(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: RenewReplaceDriverLicenseRequestBody.VerifyDeliveryMethodRequest
    ): Response<Unit>


    @POST("api-gw/driver-license-service/driver-licence-amend/submit")
    suspend fun callAmendDriverLicenseSubmitJourney(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: RenewReplaceAmendDriverLicenseSubmitRequest
    ): Response<Unit>

    /* Replace drivers license endpoints */
    @POST("api-gw/driver-license-service/driving-license-replace/create-journey")
    suspend fun callReplaceDriverLicenseCreateJourney(@HeaderMap licenseAuthHeaders: Map<String, String>): Response<GeneralJourneyResponse>

    @GET("api-gw/driver-license-service/driving-license-replace/document-matrix")
    suspend fun callReplaceDriverLicenseGetDocumentMatrix(
        @HeaderMap licenseAuthHeaders: Map<String, String>
    ): Response<ResponseDocumentMatrix>


    /**
     * Takes the same body type as the amend and renew verify calls. Only the route differs, so the
     * method a caller picks decides the journey.
     */
    @POST("api-gw/driver-license-service/driving-license-replace/verify-replace-license")
    suspend fun callReplaceDriverLicenseVerifySelectedDeliveryMethod(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: RenewReplaceDriverLicenseRequestBody.VerifyDeliveryMethodRequest
    ): Response<Unit>


    @POST("api-gw/driver-license-service/driving-license-replace/submit-replace-license")
    suspend fun callReplaceDriverLicenseSubmitJourney(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: RenewReplaceAmendDriverLicenseSubmitRequest
    ): Response<Unit>


    /* Renew Driver License Endpoints*/
    @POST("api-gw/driver-license-service/driving-license-renew/create-journey")
    suspend fun callRenewDriverLicenseCreateJourney(@HeaderMap licenseAuthHeaders: Map<String, String>): Response<GeneralJourneyResponse>

    @POST("api-gw/driver-license-service/driving-license-renew/verify-renew-license")
    suspend fun callRenewDriverLicenseVerifySelectedDeliveryMethod(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: RenewReplaceDriverLicenseRequestBody.VerifyDeliveryMethodRequest
    ): Response<Unit>


    /**
     * Unlike the replace submit, this route has no reference number in its path. Only the headers
     * and the body are sent.
     */
    @POST("api-gw/driver-license-service/driving-license-renew/submit-journey")
    suspend fun callRenewDriverLicenseSubmitJourney(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body requestBody: RenewReplaceAmendDriverLicenseSubmitRequest
    ): Response<Unit>

}
