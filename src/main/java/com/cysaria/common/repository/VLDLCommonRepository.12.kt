package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ConfirmForPaymentRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetJourneyDeliveryMethodResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetPlateCenterListResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SendMessageRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SendMessageResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SetDeliveryMethodRequest
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each public method wraps one backend call in a cold Flow that emits exactly one NetworkResult
 * per collection; nothing runs until the flow is collected, and collecting again repeats the
 * network call.
 */
class VLDLCommonRepository @Inject constructor(
    private val preferenceHelper: PreferenceHelper,
    private val baseClient: BaseClient,
    private val cardAccountApis : CardAccountApis,
): BaseApiResponse() {

    // confirm for payment
    fun buyerConfirmForPaymentForChangeVehicle(payload: ConfirmForPaymentRequest) : Flow<NetworkResult<Unit>> {
        // flowOn(Dispatchers.IO) moves the upstream emit onto IO so callers can collect from the
        // main thread; the call itself is made inside safeApiCall so failures arrive as a
        // NetworkResult rather than an exception.
        return flow {
            // Both buyer and seller confirmations take the same ConfirmForPaymentRequest type but
            // hit separate calls, so the two must not be swapped.
            emit(safeApiCall{buyerConfirmForPaymentForChangeVehicleCall(payload)})
        }.flowOn(Dispatchers.IO)
    }
    // get delivery center
    fun getDeliveryCenterForChangeVehicle() : Flow<NetworkResult<List<GetPlateCenterListResponse>>> {
        return flow {
            emit(safeApiCall{getDeliveryCenterForChangeVehicleCall()})
        }.flowOn(Dispatchers.IO)
    }
    // seller confirm for payment
    fun sellerConfirmForPaymentForChangeVehicle(payload: ConfirmForPaymentRequest) : Flow<NetworkResult<Unit>> {
        return flow {
            emit(safeApiCall{sellerConfirmForPaymentForChangeVehicleCall(payload)})
        }.flowOn(Dispatchers.IO)
    }

    // get journey delivery
    fun getJourneyDeliveryForChangeVehicle(journeyType: String, journeyCode: String) : Flow<NetworkResult<GetJourneyDeliveryMethodResponse>> {
        return flow {
            // journeyType and journeyCode are passed straight through without checks, so empty
            // strings reach the request unchanged.
            emit(safeApiCall{getJourneyDeliveryForChangeVehicleCall(journeyType, journeyCode)})
        }.flowOn(Dispatchers.IO)
    }

    // set delivery method
    fun setDeliveryMethodForChangeVehicle(payload: SetDeliveryMethodRequest): Flow<NetworkResult<JourneyInfoForVehicleOwnershipTransferResponse>> {
        return flow {
            emit(safeApiCall { setDeliveryMethodForChangeVehicleCall(payload) })
        }.flowOn(Dispatchers.IO)
    }

    // send message
    fun sendMessageMethodForChangeVehicle(payload: SendMessageRequest): Flow<NetworkResult<SendMessageResponse>> {
        return flow {
            emit(safeApiCall { sendMessageMethodForChangeVehicleCall(payload) })
        }.flowOn(Dispatchers.IO)
    }
}
