package com.cysaria.vldl.repository

import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessResponse
import com.cysaria.vldl.plates.models.changePlate.CreateJourneyChangePlateRequest
import com.cysaria.vldl.plates.models.changePlate.MetalPlateResponse
import com.cysaria.vldl.plates.models.changePlate.ProcessRequest
import com.cysaria.vldl.plates.models.changePlate.VehicleResponse
import com.cysaria.vldl.plates.models.changePlate.reservedOwnedResponse.OwnedReservedPlateResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.http.Path

/**
 * Each method returns a cold Flow: no request is sent until a collector starts it, and each new
 * collection sends the request again.
 */
class PlatesRepository @Inject constructor(
    private val resourceProvider: ResourceProviderContract,
    private val apiService: ApiService
) : BaseApiResponse() {

    fun getAwardedAuctions(): Flow<NetworkResult<Unit>> = flow {
        emit(safeApiCall { apiService.getAwardedAuctions() })
    }.flowOn(Dispatchers.IO)

    /**
     * isReplacePlate defaults to false, so callers that omit it select the vehicle for a plate
     * change rather than a replacement.
     */
    fun selectVehicleChangePlate(
        chassisNumber: String,
        isReplacePlate: Boolean = false
    ): Flow<NetworkResult<VehicleResponse>> = flow {
        // Exactly one value is emitted: safeApiCall wraps the response in a NetworkResult, so
        // callers see failures as a result value instead of an exception.
        emit(
            safeApiCall {
                apiService.selectVehicleChangePlate(chassisNumber, isReplacePlate)
            },
        )
    }.flowOn(Dispatchers.IO)

    fun getOwnedPreservedPlateCategory(
        plateCategory: String,
        applicationRefNo: String,
    ): Flow<NetworkResult<List<OwnedReservedPlateResponse>>> {
        return flow {
            emit(
                safeApiCall {
                    apiService.getOwnedPreservedPlateCategory(
                        plateCategory,
                        applicationRefNo,
                    )
                },
            )
        }.flowOn(Dispatchers.IO)
    }

    fun createChangePlateJourney(request: CreateJourneyChangePlateRequest): Flow<NetworkResult<CreateJourneyPlateReplacementResponse>> =
        flow {
            emit(
                safeApiCall {
                    apiService.createChangePlateJourney(request)
                },
            )
        }.flowOn(Dispatchers.IO)

    fun getMetalPlateCategory(
        @Path("plateCategory") plateCategory: String
    ): Flow<NetworkResult<List<MetalPlateResponse>>> = flow {
        emit(
            safeApiCall {
                apiService.getMetalPlateCategory(plateCategory)
            },
        )
    }.flowOn(Dispatchers.IO)

    fun processChangePlate(request: ProcessRequest): Flow<NetworkResult<ProcessResponse>> =
        flow {
            emit(
                safeApiCall {
                    apiService.processChangePlate(request)
                },
            )
        }.flowOn(Dispatchers.IO)
}
