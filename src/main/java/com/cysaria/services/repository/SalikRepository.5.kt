package com.cysaria.services.repository

import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.salik.FetchFinesRequest
import com.cysaria.services.dao.salik.FetchFinesResponse
import com.cysaria.services.dao.salik.PayFineCreateJourneyRequest
import com.cysaria.services.dao.salik.PayFineCreateJourneyResponse
import com.cysaria.services.dao.salik.fines.FetchPayableFineGuestRequest
import com.cysaria.services.dao.salik.fines.FineFilterRequest
import com.cysaria.services.dao.salik.fines.GetFineSourcesResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Fine, fine source and plate category lookups, each emitted as a single
// NetworkResult from a flow that runs its network call on the IO dispatcher.
class SalikRepository : BaseApiResponse() {

    fun fetchFines(
        request: FetchFinesRequest
    ): Flow<NetworkResult<FetchFinesResponse>> = flow {
        // The call runs lazily, once per collection, so collecting the same flow twice issues two
        // requests; nothing is fetched if the flow is never collected.
        emit(safeApiCall { fetchFinesCall(request) })
    }.flowOn(Dispatchers.IO)

    fun fetchGuestFines(
        request: FetchPayableFineGuestRequest,
        fineType: String
    ): Flow<NetworkResult<FetchFinesResponse>> = flow {
        // fineType travels beside the request rather than inside it, so each guest lookup must
        // pass both.
        emit(safeApiCall { fetchGuestFinesCall(request, fineType) })
    }.flowOn(Dispatchers.IO)

    fun fetchFinesByFilter(
        request: FineFilterRequest
    ): Flow<NetworkResult<FetchFinesResponse>> = flow {
        emit(safeApiCall { fetchFinesByFilterCall(request) })
    }.flowOn(Dispatchers.IO)

    fun payFineCreateJourney(
        request: PayFineCreateJourneyRequest
    ): Flow<NetworkResult<PayFineCreateJourneyResponse>> = flow {
        emit(safeApiCall { payFineCreateJourneyCall(request) })
    }.flowOn(Dispatchers.IO)

    fun fetchFineSources(): Flow<NetworkResult<List<GetFineSourcesResponse>>> = flow {
        // The whole list arrives in one emission, never item by item.
        emit(safeApiCall { fetchFineSourcesCall() })
    }.flowOn(Dispatchers.IO)

    fun getCategoriesByEmirates(code: String): Flow<NetworkResult<List<PlateCategoryResponse>>> = flow {
        emit(safeApiCall { getCategoriesByEmiratesCall(code) })
    }.flowOn(Dispatchers.IO)

    /**
     * Both codes are nullable and are handed through unchecked; nothing here rejects a null before
     * the call.
     */
    fun getPlateCodeByEmiratesAndCategory(
        stateCode: String?,
        categoryCode: String?
    ): Flow<NetworkResult<List<PlateCategoryResponse>>> = flow {
        emit(safeApiCall { getPlateCodeByEmiratesAndCategoryCall(stateCode, categoryCode) })
    }.flowOn(Dispatchers.IO)
}
