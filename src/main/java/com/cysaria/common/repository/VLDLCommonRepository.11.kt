package com.cysaria.common.repository

import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SendForPaymentRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.BuyerSellVehicleResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.CancelJourneyForChangeOwnershipRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.ReflectSpaDocumentRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.TransactionResponseForChangeVehicleOwnership
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Each call wraps its API request in safeApiCall and emits the single result on the IO dispatcher.
class VLDLCommonRepository(
    private val vldlCommonApi: VLDLCommonApi
) : BaseApiResponse() {

    /**
     * Cold flow: nothing is sent until a collector starts it, and each new collection sends the
     * cancel request again, so collect it once per user action.
     */
    fun cancelJourneyForChangeVehicle(payload: CancelJourneyForChangeOwnershipRequest): Flow<NetworkResult<Unit>> =
        flow {
            // safeApiCall turns the API response into a single NetworkResult, so this flow emits
            // exactly one value and then completes.
            emit(safeApiCall {
                vldlCommonApi.cancelJourneyForChangeVehicleApi(payload)
            })
        }.flowOn(Dispatchers.IO)

    fun getReflectSpaDocumentsForChangeVehicle(payload: ReflectSpaDocumentRequest): Flow<NetworkResult<BuyerSellVehicleResponse>> =
        flow {
            emit(safeApiCall {
                vldlCommonApi.getReflectSpaDocumentsForChangeVehicleApi(payload)
            })
        }.flowOn(Dispatchers.IO)

    /**
     * payload is passed unchanged as the request's only argument.
     */
    fun getSellerInvoiceForChangeVehicle(payload: String): Flow<NetworkResult<TransactionResponseForChangeVehicleOwnership>> =
        flow {
            emit(safeApiCall {
                vldlCommonApi.getSellerInvoiceForChangeVehicleApi(payload)
            })
        }.flowOn(Dispatchers.IO)

    fun getBuyerInvoiceForChangeVehicle(payload: String): Flow<NetworkResult<TransactionResponseForChangeVehicleOwnership>> =
        flow {
            emit(safeApiCall {
                vldlCommonApi.getBuyerInvoiceForChangeVehicleApi(payload)
            })
        }.flowOn(Dispatchers.IO)

    /**
     * Not idempotent in effect: re-collecting this flow issues a second send-for-payment call, so
     * callers should not retry by resubscribing blindly.
     */
    fun sellerSentForPaymentForChangeVehicle(payload: SendForPaymentRequest): Flow<NetworkResult<CreatePaymentResponse>> =
        flow {
            emit(safeApiCall {
                vldlCommonApi.sellerSentForPaymentForChangeVehicleApi(payload)
            })
        }.flowOn(Dispatchers.IO)

    /**
     * Same request type as the seller variant; only the endpoint differs, so swapping the two
     * sends payment for the wrong party.
     */
    fun buyerSentForPaymentForChangeVehicle(payload: SendForPaymentRequest): Flow<NetworkResult<CreatePaymentResponse>> =
        flow {
            emit(safeApiCall {
                vldlCommonApi.buyerSentForPaymentForChangeVehicleApi(payload)
            })
        }.flowOn(Dispatchers.IO)
}
