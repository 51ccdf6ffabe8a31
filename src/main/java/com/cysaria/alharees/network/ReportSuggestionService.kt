/*
 * Declares the Retrofit suspend calls to the report service, each bound to a path from
 * NetworkConstants. Every call returns a retrofit2 Response, so an HTTP error status comes back as
 * a value for the caller to check rather than being thrown, while network failures still throw.
 * The two POSTs on CreateCase differ only in request and response body types.
 */
package com.cysaria.alharees.network

import com.cysaria.alharees.data.AlHaressSubmitComplaintRequest
import com.cysaria.alharees.data.CaseTypeLookupResponseItem
import com.cysaria.alharees.data.LookUpApiHarees
import com.cysaria.alharees.data.LookUpHareesResponseItem
import com.cysaria.alharees.data.MadinaTiCreateCaseRequest
import com.cysaria.alharees.data.MadinaTiCreateCaseResponse
import com.cysaria.alharees.data.SendFeedbackRequest
import com.cysaria.common.dao.community_needs_request.CommunityNeedRequestResponse
import com.cysaria.common.dao.community_needs_request.CreateCaseCommunityRequest
import com.cysaria.common.dao.community_needs_request.CreateCaseResponse
import com.cysaria.common.dao.feedback.FeedbackCategoriesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ReportSuggestionService {
    /**
     * With Response<Unit> no body is read, so callers can judge the outcome only from the status.
     */
    @POST(HareesComplainSubmit)
    suspend fun submitComplaintAlHarees(@Body requestAlHarees : AlHaressSubmitComplaintRequest): Response<Unit>

    @POST(CreateCase)
    suspend fun createCase(@Body request : MadinaTiCreateCaseRequest): Response<MadinaTiCreateCaseResponse>

    /**
     * Retrofit puts listType in place of {listType} in the path and URL-encodes it.
     */
    @GET(CommunityNeedLookups)
    suspend fun getDropDownValuesForCommunityNeedRequest(@Path("listType") listType: String): Response<List<CommunityNeedRequestResponse>>

    // A community need request is filed as a case of the same case management service.
    @POST(CreateCase)
    suspend fun createCaseForCommunityNeedRequest(@Body request: CreateCaseCommunityRequest): Response<CreateCaseResponse>

    /**
     * Lookups are fetched by POST with a LookUpApiHarees body, not by GET.
     */
    @POST(HareesLookUp)
    suspend fun getHareesLookups(@Body request : LookUpApiHarees): Response<List<LookUpHareesResponseItem>>

    /**
     * As with complaints, the reply carries no typed body.
     */
    @POST(SendFeedback)
    suspend fun sendFeedback(@Body request : SendFeedbackRequest): Response<Unit>

    @GET(GetFeedbackCategories)
    suspend fun getFeedbackCategories(): Response<List<FeedbackCategoriesResponse>>

    /**
     * Takes no arguments because the issue type is part of Case_Type_Lookups.
     */
    @GET(Case_Type_Lookups)
    suspend fun getCaseTypeLookups(): Response<List<CaseTypeLookupResponseItem>>
}
