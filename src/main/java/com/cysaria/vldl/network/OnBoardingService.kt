/*
 * Declares the Retrofit endpoints for onboarding: checking and finding a user, updating the mobile
 * number, loading the profile, listing domains and required documents, uploading or resubmitting
 * documents, cancelling, and enrolling. Only checkOnBoardingUser takes a header map; the others
 * send just their body or query values, so any other headers must come from the client this
 * interface is built on. Four calls share CheckUserResponse as their result.
 */
package com.cysaria.vldl.network

import com.cysaria.common.dao.vldl.onboarding.CheckUserResponse
import com.cysaria.vldl.dao.onboarding.CancelOnBoardingRequest
import com.cysaria.vldl.dao.onboarding.ChangeMobileRequest
import com.cysaria.vldl.dao.onboarding.EnrollOnBoardingRequest
import com.cysaria.vldl.dao.onboarding.EnrollOnBoardingResponse
import com.cysaria.vldl.dao.onboarding.FindCustomerRequest
import com.cysaria.vldl.dao.onboarding.LoadProfileRequest
import com.cysaria.vldl.dao.onboarding.OnBoardingDomainsResponse
import com.cysaria.vldl.dao.onboarding.ProfileDocumentResponse
import com.cysaria.vldl.dao.onboarding.ResubmitDocumentRequest
import com.cysaria.vldl.dao.onboarding.UploadDocumentRequest
import com.cysaria.vldl.dao.onboarding.UploadDocumentResponse
import kotlin.Unit
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface OnBoardingService {


    /**
     * isDiplomatRequest is added to the query string as true or false, and this POST sends no
     * body.
     */
    @POST("api-gw/driver-license-service/onboarding/v2/user-check")
    suspend fun checkOnBoardingUser(
        @HeaderMap
        licenseAuthHeaders: Map<String, String>,
        @Query("isDiplomatRequest")
        isDiplomatRequest: Boolean
    ): Response<CheckUserResponse>

    @POST("api-gw/driver-license-service/onboarding/v2/update/mobile")
    suspend fun updateMobileNumber(
        @Body
        request: ChangeMobileRequest
    ): Response<CheckUserResponse>

	@POST("api-gw/driver-license-service/onboarding/v2/find-customer")
	suspend fun findCustomer(
		@Body
		body: FindCustomerRequest
	): Response<CheckUserResponse>

	@POST("api-gw/driver-license-service/onboarding/v2/load-profile")
	suspend fun loadOnBoardingProfile(
		@Body
		request: LoadProfileRequest
	): Response<CheckUserResponse>

    /**
     * Takes no arguments, because the domain code is fixed in the path; the returned list may be
     * empty.
     */
    @GET("api-gw/driver-license-service/onboarding/v2/domain-code/UM_INPR_CATEGORY")
    suspend fun getDomainsList(): Response<List<OnBoardingDomainsResponse>>

    /**
     * categoryCodes goes out as one query value that Retrofit URL-encodes, so several codes must
     * already be joined into that single String by the caller.
     */
    @GET("api-gw/driver-license-service/onboarding/v2/profile-documents")
    suspend fun getOnBoardingProfileDocuments(
        @Query("categoryCodes")
        categoryCodes: String,
        @Query("isReBoarding")
        isReBoarding: Boolean
    ): Response<ProfileDocumentResponse>

	@POST("api-gw/driver-license-service/onboarding/v2/upload-document")
	suspend fun uploadDocuments(
		@Body
		request: UploadDocumentRequest
	): Response<UploadDocumentResponse>

	/**
	 * Unit result, so the outcome is only the HTTP status.
	 */
	@POST("api-gw/driver-license-service/onboarding/v2/resubmit-request")
	suspend fun reSubmitDocuments(
		@Body
		request: ResubmitDocumentRequest
	): Response<Unit>

	@POST("api-gw/driver-license-service/onboarding/v2/cancel-request")
	suspend fun cancelOnBoardingRequest(
		@Body
		request: CancelOnBoardingRequest
	): Response<Unit>

	/**
	 * Enrollment returns a typed EnrollOnBoardingResponse.
	 */
	@POST("api-gw/driver-license-service/onboarding/v2/enroll")
	suspend fun enrollOnBoarding(
		@Body
		request: EnrollOnBoardingRequest
	): Response<EnrollOnBoardingResponse>
}
