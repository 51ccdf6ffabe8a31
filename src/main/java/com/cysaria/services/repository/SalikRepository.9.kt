package com.cysaria.services.repository

import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.salik.activateTag.AddVehicleRequest
import com.cysaria.services.dao.salik.activateTag.DeleteManageVehicleRequest
import com.cysaria.services.dao.salik.activateTag.GetManageVehicleResponse
import com.cysaria.services.dao.salik.activateTag.GetTollManageVehicleRequest
import com.cysaria.services.dao.salik.activateTag.GetTollProfileResponse
import com.cysaria.services.dao.salik.activateTag.TagAddAttachmentRequest
import com.cysaria.services.dao.salik.activateTag.TagAddAttachmentResponse
import com.cysaria.services.dao.salik.activateTag.TagDeleteAttachmentRequest
import com.cysaria.services.dao.salik.activateTag.TagDeleteAttachmentResponse
import com.cysaria.services.dao.salik.activateTag.TagRegisterRequest
import com.cysaria.services.dao.salik.activateTag.TagRegisterResponse
import com.cysaria.services.dao.salik.activateTag.TollDeleteVehicleResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Every call here returns a cold flow that emits exactly one NetworkResult, produced by the
 * inherited safeApiCall, and then completes. No request runs until the flow is collected, and
 * collecting it again sends the request again.
 */
class SalikRepository : BaseApiResponse() {

    fun registerTag(request: TagRegisterRequest): Flow<NetworkResult<TagRegisterResponse>> {
        return flow {
            emit(safeApiCall {
                registerTagCall(request = request)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun uploadAttachmentForTag(request: TagAddAttachmentRequest): Flow<NetworkResult<TagAddAttachmentResponse>> {
        return flow {
            emit(safeApiCall {
                uploadAttachmentForTagCall(request = request)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun deleteAttachmentForTag(request: TagDeleteAttachmentRequest): Flow<NetworkResult<TagDeleteAttachmentResponse>> {
        return flow {
            emit(safeApiCall {
                deleteAttachmentForTagCall(request = request)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun getTollManageVehicles(request: GetTollManageVehicleRequest): Flow<NetworkResult<GetManageVehicleResponse>> {
        return flow {
            emit(safeApiCall {
                getTollManageVehiclesCall(request = request)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * This call takes no request, unlike the others, and sends nothing beyond what
     * getTollProfileCall supplies itself.
     */
    fun getTollProfile(): Flow<NetworkResult<GetTollProfileResponse>> {
        return flow {
            emit(safeApiCall {
                getTollProfileCall()
            })
        }.flowOn(Dispatchers.IO)
    }

    fun deleteTollVehicle(request: DeleteManageVehicleRequest): Flow<NetworkResult<TollDeleteVehicleResponse>> {
        return flow {
            emit(safeApiCall {
                deleteTollVehicleCall(request = request)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The response type here is reused from registerTag, so callers handle both results the same
     * way.
     */
    fun addTagActivationVehicle(request: AddVehicleRequest): Flow<NetworkResult<TagRegisterResponse>> {
        return flow {
            emit(safeApiCall {
                addTagActivationVehicleCall(request = request)
            })
        }.flowOn(Dispatchers.IO)
    }

}
