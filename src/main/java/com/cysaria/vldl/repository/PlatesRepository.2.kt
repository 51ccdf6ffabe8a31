package com.cysaria.vldl.repository

import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.plates.models.purchasePlate.response.InitiatePaymentResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.LoadRequestPlateResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.RequestPlateParam
import com.cysaria.vldl.plates.models.purchasePlate.response.RequestPlateResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.SendForPaymentResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Exposes the plate wishlist, payment and plate request operations as flows
 * that run their network calls on the IO dispatcher. The safeApiCall helper
 * is inherited from BaseApiResponse.
 */
class PlatesRepository(val apiInterface: VldlApiInterface) : BaseApiResponse() {
    /**
     * Each method returns a cold flow: nothing is sent until a collector starts it, and each new
     * collection sends the request again.
     */
    fun removePlateFromWishList(plateNumberId: String): Flow<NetworkResult<Unit>> {
        // flowOn moves only the upstream block to IO, so the network call leaves the collector's
        // thread while collection and emission handling stay in the caller's context.
        return flow {
            // Exactly one value is emitted per collection; safeApiCall turns the call outcome into
            // a NetworkResult rather than letting it escape as a thrown exception.
            emit(safeApiCall { apiInterface.removePlateFromWishList(plateNumberId) })
        }.flowOn(Dispatchers.IO)
    }

    fun initiatedPayment(plateNumberId: String): Flow<NetworkResult<InitiatePaymentResponse>> {
        return flow {
            emit(safeApiCall { apiInterface.initiatedPayment(plateNumberId) })
        }.flowOn(Dispatchers.IO)
    }

    fun completePayment(confirmReq: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq): Flow<NetworkResult<Unit>> {
        return flow {
            emit(safeApiCall { apiInterface.completePayment(confirmReq) })
        }.flowOn(Dispatchers.IO)
    }

    fun sendForPayment(sendReq: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq): Flow<NetworkResult<SendForPaymentResponse>> {
        return flow {
            emit(safeApiCall { apiInterface.sendForPayment(sendReq) })
        }.flowOn(Dispatchers.IO)
    }

    fun loadRequestedPlate() : Flow<NetworkResult<LoadRequestPlateResponse>> {
        return flow {
            emit(safeApiCall { apiInterface.loadRequestedPlate() })
        }.flowOn(Dispatchers.IO)
    }
    /**
     * The parameter is a RequestPlateParam object, not a plate id string, despite its name.
     */
    fun requestPlate(plateNumberId: RequestPlateParam): Flow<NetworkResult<RequestPlateResponse>> {
        return flow {
            emit(safeApiCall { apiInterface.requestPlate(plateNumberId) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * This takes the application reference number, unlike initiatedPayment, which takes the plate
     * number id.
     */
    fun initiatePaymentRequestPlate(applicationReferenceNo: String): Flow<NetworkResult<InitiatePaymentResponse>> {
        return flow {
            emit(safeApiCall { apiInterface.initiatePaymentRequestPlate(applicationReferenceNo) })
        }.flowOn(Dispatchers.IO)
    }

}
