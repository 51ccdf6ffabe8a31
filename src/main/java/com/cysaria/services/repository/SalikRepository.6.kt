package com.cysaria.services.repository

import com.cysaria.common.dao.GetFinesCountResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.salik.fines.GetDrivingLicenseCountRequest
import com.cysaria.services.dao.salik.fines.GetFineNumberCountRequest
import com.cysaria.services.dao.salik.fines.GetPlateFineCountRequest
import com.cysaria.services.dao.salik.fines.GetTrafficFineCount
import com.cysaria.services.dao.violation.PendingTripsRequest
import com.cysaria.services.dao.violation.PendingTripsResponse
import com.cysaria.services.dao.violation.ViolationSearchTripsRequest
import com.cysaria.services.dao.violation.ViolationTripsResponse
import com.cysaria.services.salik.filter.TripsFiltersData
import com.cysaria.services.salik.trips.TripsHistoryTypesTabs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class SalikRepository : BaseApiResponse() {

    /**
     * Cached filter selections survive while this repository instance lives, so a screen can
     * restore the last filter it saved; null means no filter applies.
     */
    internal var paidTripsFiltersData: TripsFiltersData? = null
    internal var pendingTripsFilterData: TripsFiltersData? = null
    internal var violationFilterData: TripsFiltersData? = null

    /**
     * Each fetch returns a cold Flow: the request runs only on collection, once per collector, on
     * the IO dispatcher. safeApiCall wraps the response or failure in a NetworkResult, which is
     * emitted once.
     */
    fun fetchFinePlateCount(request: GetPlateFineCountRequest): Flow<NetworkResult<GetFinesCountResponse>> {
        return flow {
            emit(safeApiCall { fetchFinePlateCountResponse(request) })
        }.flowOn(Dispatchers.IO)
    }

    fun fetchFineDrivingLicenseCount(request: GetDrivingLicenseCountRequest): Flow<NetworkResult<GetFinesCountResponse>> {
        return flow {
            emit(safeApiCall { fetchFineDrivingLicenseCountResponse(request) })
        }.flowOn(Dispatchers.IO)
    }

    fun fetchFineNumberCount(request: GetFineNumberCountRequest): Flow<NetworkResult<GetFinesCountResponse>> {
        return flow {
            emit(safeApiCall { fetchFineNumberCountResponse(request) })
        }.flowOn(Dispatchers.IO)
    }

    fun fetchFineTrafficNoCount(request: GetTrafficFineCount): Flow<NetworkResult<GetFinesCountResponse>> {
        return flow {
            emit(safeApiCall { fetchFineTrafficNoCountResponse(request) })
        }.flowOn(Dispatchers.IO)
    }

    fun getViolationSearchTrips(request: ViolationSearchTripsRequest): Flow<NetworkResult<ViolationTripsResponse>> {
        return flow {
            emit(safeApiCall { violationSearchTripsResponse(request) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Unlike the fetch methods, this returns a single result directly instead of a Flow. The
     * network call runs on the IO dispatcher and the result is handed back to the caller's
     * context.
     */
    suspend fun getPendingTrips(request: PendingTripsRequest?): NetworkResult<PendingTripsResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall { pendingTripsResponse(request) }
        }
    }

    // Only paid and pending trip filters are kept here; other tab types are ignored.
    internal fun saveFilterState(
        saveFilter: TripsFiltersData
    ) {
        if (saveFilter.tripType == TripsHistoryTypesTabs.Trips) {
            paidTripsFiltersData = saveFilter
        } else if (saveFilter.tripType == TripsHistoryTypesTabs.PendingTrips) {
            pendingTripsFilterData = saveFilter
        }
    }

    /**
     * Defaults to clearing the pending-trips filter; pass true to clear the paid-trips filter.
     * Only one of the two is cleared per call, and the violation filter is never touched here.
     */
    fun deleteTripsFilter(
        isDeletePaidTrips: Boolean = false
    ) {
        if (isDeletePaidTrips)
            paidTripsFiltersData = null
        else
            pendingTripsFilterData = null
    }

    /**
     * Overwrites any earlier violation filter; it does not merge with it.
     */
    internal fun saveViolationFilterData(
        saveFilter: TripsFiltersData
    ) {
        violationFilterData = saveFilter
    }

    fun deleteViolationFilterData() {
        violationFilterData = null
    }

}
