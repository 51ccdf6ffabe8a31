package com.cysaria.services.repository

import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.salik.activateTag.CombinedApiResult
import com.cysaria.services.dao.salik.activateTag.GetListOfTFNResponse
import com.cysaria.services.dao.salik.activateTag.PlateLookUpResponseModel
import com.cysaria.services.dao.salik.activateTag.TagAttachmentConfigRequest
import com.cysaria.services.dao.salik.activateTag.TagAttachmentConfigResponse
import com.cysaria.services.dao.salik.activateTag.TagValidateProfileRequest
import com.cysaria.services.dao.salik.activateTag.TagValidateProfileResponse
import com.cysaria.services.dao.salik.activateTag.ValidateInternationPlateRequest
import com.cysaria.services.dao.salik.activateTag.ValidateTFNAndPlateDetailsRequest
import com.cysaria.services.dao.salik.activateTag.ValidateTFNAndPlateDetailsResponse
import com.cysaria.services.dao.salik.activateTag.ValidateTagRequest
import com.cysaria.services.dao.salik.activateTag.ValidateTagResponse
import com.cysaria.services.dao.salik.activateTag.ValidateVehicleRequest
import com.cysaria.services.dao.salik.activateTag.ValidateVehicleResponse
import com.cysaria.services.dao.salik.activateTag.VehicleTypesResponseModel
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes
import com.cysaria.services.salik.activeTag.components.VehicleLookUpTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Repository for the tag-activation screens. Each single-call method wraps its request in a cold
 * Flow that emits exactly one NetworkResult per collection, so collecting the same Flow twice
 * sends the request twice.
 */
class SalikRepository : BaseApiResponse() {

    /**
     * Unlike the Flow methods, this suspends until every lookup in the set has been run and
     * returns them together. The work runs on Dispatchers.IO, so it can be called from the main
     * thread.
     */
    suspend fun fetchCombinedVehicleLookUpData(apiCalls: Set<VehicleLookUpTypes>): CombinedApiResult<VehicleTypesResponseModel> {
        return withContext(Dispatchers.IO) {
            combinedVehicleLookUpData(apiCalls)
        }
    }

    suspend fun fetchCombinedTollLookUpData(apiCalls: Set<PlateLookUpTypes>): CombinedApiResult<PlateLookUpResponseModel> {
        return withContext(Dispatchers.IO) {
            combinedTollLookUpData(apiCalls)
        }
    }

    fun getTagAttachmentConfig(request: TagAttachmentConfigRequest): Flow<NetworkResult<TagAttachmentConfigResponse>> {
        // Because of flowOn(Dispatchers.IO), the request runs on the IO dispatcher while the
        // collector gets the result in its own context. The error handling inside safeApiCall
        // decides whether failures arrive as a NetworkResult or are thrown to the collector.
        return flow {
            emit(safeApiCall {
                tagAttachmentConfig(request)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun getListTFN(): Flow<NetworkResult<GetListOfTFNResponse>> {
        return flow {
            emit(safeApiCall {
                listTFN()
            })
        }.flowOn(Dispatchers.IO)
    }

    fun validateTagDetails(request: ValidateTagRequest): Flow<NetworkResult<ValidateTagResponse>> {
        return flow {
            emit(safeApiCall {
                validateTag(request)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The caller supplies the endpoint path, so one method serves several plate-verification
     * routes that share the same request and response types.
     */
    fun commonVerifyPlateDetails(path: String, request: ValidateTFNAndPlateDetailsRequest): Flow<NetworkResult<ValidateTFNAndPlateDetailsResponse>> {
        return flow {
            emit(safeApiCall {
                commonVerifyPlate(path, request)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * This returns the same response type as commonVerifyPlateDetails, so callers can handle both
     * plate checks with one code path.
     */
    fun validateInternationalPlate(request: ValidateInternationPlateRequest): Flow<NetworkResult<ValidateTFNAndPlateDetailsResponse>> {
        return flow {
            emit(safeApiCall {
                validateInternationPlate(request)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun verifyVehicleDetails(request: ValidateVehicleRequest): Flow<NetworkResult<ValidateVehicleResponse>> {
        return flow {
            emit(safeApiCall {
                verifyVehicle(request)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun verifyProfileDetails(request: TagValidateProfileRequest): Flow<NetworkResult<TagValidateProfileResponse>> {
        return flow {
            emit(safeApiCall {
                verifyProfile(request)
            })
        }.flowOn(Dispatchers.IO)
    }

}
