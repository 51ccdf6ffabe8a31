/*
 * Wraps each call on ReportSuggestionService in safeApiCall, inherited from BaseApiResponse, and
 * runs it on the IO dispatcher. The two community-need methods suspend and return the
 * NetworkResult directly, while the rest return cold flows that emit one NetworkResult and
 * complete. A flow makes no request until it is collected, and collecting it again repeats the
 * call.
 */
package com.cysaria.alharees.repository

import com.cysaria.alharees.data.AlHaressSubmitComplaintRequest
import com.cysaria.alharees.data.CaseTypeLookupResponseItem
import com.cysaria.alharees.data.LookUpApiHarees
import com.cysaria.alharees.data.LookUpHareesResponseItem
import com.cysaria.alharees.data.MadinaTiCreateCaseRequest
import com.cysaria.alharees.data.MadinaTiCreateCaseResponse
import com.cysaria.alharees.data.SendFeedbackRequest
import com.cysaria.alharees.data.geocode.GeoCodeApiResponse
import com.cysaria.alharees.data.geocode.GeoCoordinateService
import com.cysaria.alharees.network.ReportSuggestionService
import com.cysaria.common.dao.community_needs_request.CommunityNeedRequestResponse
import com.cysaria.common.dao.community_needs_request.CreateCaseCommunityRequest
import com.cysaria.common.dao.community_needs_request.CreateCaseResponse
import com.cysaria.common.dao.feedback.FeedbackCategoriesResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Extending BaseApiResponse is what gives every method below its safeApiCall wrapper.
 */
class ReportSuggestionRepository(private val service: ReportSuggestionService) : BaseApiResponse()  {
    // The community need request calls these two from its own coroutine, so they answer the result itself.
    suspend fun getDropDownValuesForCommunityNeedRequest(listType: String): NetworkResult<List<CommunityNeedRequestResponse>> =
        withContext(Dispatchers.IO) { safeApiCall { service.getDropDownValuesForCommunityNeedRequest(listType) } }

    /**
     * withContext runs the request on IO, then resumes the caller on its own dispatcher with the
     * result.
     */
    suspend fun createCaseForCommunityNeedRequest(request: CreateCaseCommunityRequest): NetworkResult<CreateCaseResponse> =
        withContext(Dispatchers.IO) { safeApiCall { service.createCaseForCommunityNeedRequest(request) } }

    /**
     * The request runs inside the flow block, so the service is called only when a collector
     * subscribes, once per collection.
     */
    fun getCaseTypeLookups(): Flow<NetworkResult<List<CaseTypeLookupResponseItem>>> = flow {
        emit(safeApiCall {service.getCaseTypeLookups()})
    }.flowOn(Dispatchers.IO)
    fun createCase(request: MadinaTiCreateCaseRequest): Flow<NetworkResult<MadinaTiCreateCaseResponse>> =flow{
        emit(safeApiCall {service.createCase(request)})
    }.flowOn(Dispatchers.IO)

    fun getHareesLookups(request: LookUpApiHarees): Flow<NetworkResult<List<LookUpHareesResponseItem>>> =flow{
        emit(safeApiCall {service.getHareesLookups(request)})
    }.flowOn(Dispatchers.IO)

    /**
     * The success result carries Unit, so callers learn only whether the submission succeeded.
     */
    fun submitComplaintAlHarees(request: AlHaressSubmitComplaintRequest): Flow<NetworkResult<Unit>> =flow{
        emit(safeApiCall {service.submitComplaintAlHarees(request)})
    }.flowOn(Dispatchers.IO)

    fun getFeedbackCategories(): Flow<NetworkResult<List<FeedbackCategoriesResponse>>> =flow{
        emit(safeApiCall {service.getFeedbackCategories()})
    }.flowOn(Dispatchers.IO)

    fun sendFeedback(request: SendFeedbackRequest): Flow<NetworkResult<Unit>> =flow{
        emit(safeApiCall {service.sendFeedback(request)})
    }.flowOn(Dispatchers.IO)

    // Uses the geocoding service passed in, not the repository's own service
    fun getAddressFromGeoCodeApi(latlang: String?, sensor: Boolean, language: String?, apiKey: String?,service: GeoCoordinateService): Flow<NetworkResult<GeoCodeApiResponse>> =flow{
        // Named arguments bind each value by name, so the differing order from the signature has
        // no effect; nullable values are passed on as given.
        emit(safeApiCall {service.getAddressFromGeoCodeApi(latlang=latlang, language = language,sensor = sensor, apiKey = apiKey)})
    }.flowOn(Dispatchers.IO)


}
