package com.cysaria.services.repository

import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.salik.activateTag.VehiclePlateLengthResponse
import com.cysaria.services.dao.violation.CreateDisputeLoggedInRequest
import com.cysaria.services.dao.violation.CreateDisputeResponse
import com.cysaria.services.dao.violation.FetchViolationsRequest
import com.cysaria.services.dao.violation.FetchViolationsResponse
import com.cysaria.services.dao.violation.GetDisputeLookupResponse
import com.cysaria.services.dao.violation.GuestCreateDisputeRequest
import com.cysaria.services.dao.violation.SearchByDisputeNumberRequest
import com.cysaria.services.dao.violation.SearchByDisputeNumberResponse
import com.cysaria.services.dao.violation.TripStatementDownloadRequest
import com.cysaria.services.dao.violation.TripStatementDownloadResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each public method wraps one call in a cold Flow, so no request is sent until the returned Flow
 * is collected, and collecting it again sends the request again.
 */
class SalikRepository : BaseApiResponse() {

    fun downloadStatement(
        request: TripStatementDownloadRequest
    ): Flow<NetworkResult<TripStatementDownloadResponse>> {
        // flowOn(Dispatchers.IO) moves only the upstream emit and the call onto the IO dispatcher;
        // the collector keeps its own context, so a UI scope can collect directly.
        return flow {
            // The Flow emits exactly one value: safeApiCall turns the call's outcome into a
            // NetworkResult, so a caller reads success or failure from that value.
            emit(safeApiCall { downloadStatementCall(request) })
        }.flowOn(Dispatchers.IO)
    }

    fun fetchViolations(
        request: FetchViolationsRequest
    ): Flow<NetworkResult<FetchViolationsResponse>> {
        return flow {
            emit(safeApiCall { fetchViolationsCall(request) })
        }.flowOn(Dispatchers.IO)
    }

    fun searchByDisputeNumber(
        request: SearchByDisputeNumberRequest
    ): Flow<NetworkResult<SearchByDisputeNumberResponse>> {
        return flow {
            emit(safeApiCall { searchByDisputeNumberCall(request) })
        }.flowOn(Dispatchers.IO)
    }

    fun loggedInCreateDispute(
        request: CreateDisputeLoggedInRequest
    ): Flow<NetworkResult<CreateDisputeResponse>> {
        return flow {
            emit(safeApiCall { loggedInCreateDisputeCall(request) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The guest and logged-in dispute variants take different request types but share
     * CreateDisputeResponse, so callers handle both results the same way.
     */
    fun guestCreateDispute(
        request: GuestCreateDisputeRequest
    ): Flow<NetworkResult<CreateDisputeResponse>> {
        return flow {
            emit(safeApiCall { guestCreateDisputeCall(request) })
        }.flowOn(Dispatchers.IO)
    }

    fun getDisputeLookUps(): Flow<NetworkResult<GetDisputeLookupResponse>> {
        return flow {
            emit(safeApiCall { getDisputeLookUpsCall() })
        }.flowOn(Dispatchers.IO)
    }

    fun getVehiclePlateLength(): Flow<NetworkResult<List<VehiclePlateLengthResponse>>> {
        return flow {
            emit(safeApiCall { getVehiclePlateLengthCall() })
        }.flowOn(Dispatchers.IO)
    }
}
