package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.changeVehicleOwnership.ApplicationForChangVehicleOwnerShip
import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.ReceiptSellVehicleResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.VehicleOwnershipTransferGetSpaResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Change-of-vehicle-ownership requests: each function wraps one remote call
// in a flow that runs on the IO dispatcher and emits its network result.
class VLDLCommonRepository constructor(
    private val ownershipUpdateApi: VLDLOwnershipUpdateApi,
) : BaseApiResponse() {

    fun loadCustomerJourneyForChangeVehicleUseReferenceNo(
        referenceNo: String
    ): Flow<NetworkResult<ApplicationForChangVehicleOwnerShip>> {
        // The flow is cold: the call runs once for each collector, so collecting this flow twice
        // sends the request twice.
        return flow {
            // safeApiCall comes from BaseApiResponse and turns the API response into the single
            // NetworkResult this flow emits.
            emit(safeApiCall {
                ownershipUpdateApi.customerJourneyForChangeVehicleUseReferenceNo(referenceNo)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Unlike the read calls beside it, this submits a request, so every fresh collection repeats
     * the submission.
     */
    fun submitSellRequestForChangeVehicle(
        referenceNo: String
    ): Flow<NetworkResult<JourneyInfoForVehicleOwnershipTransferResponse>> {
        // flowOn moves only this builder and the call inside it onto IO; the collector stays on
        // its own dispatcher.
        return flow {
            emit(safeApiCall {
                ownershipUpdateApi.submitSellRequestForChangeVehicle(referenceNo)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Same as the sell submission: each collection sends the buyer approval again.
     */
    fun buyerApproveChecklistForChangeVehicle(
        referenceNo: String
    ): Flow<NetworkResult<JourneyInfoForVehicleOwnershipTransferResponse>> {
        return flow {
            emit(safeApiCall {
                ownershipUpdateApi.buyerApproveChecklistForChangeVehicle(referenceNo)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun getSpaDetailsForChangeVehicle(
        referenceNo: String
    ): Flow<NetworkResult<VehicleOwnershipTransferGetSpaResponse>> {
        return flow {
            emit(safeApiCall {
                ownershipUpdateApi.getSpaDetailsForChangeVehicle(referenceNo)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The seller and buyer receipts share ReceiptSellVehicleResponse and differ only in which
     * endpoint is called.
     */
    fun getSellerReceiptForChangeVehicle(
        referenceNo: String
    ): Flow<NetworkResult<ReceiptSellVehicleResponse>> {
        return flow {
            emit(safeApiCall {
                ownershipUpdateApi.getSellerReceiptForChangeVehicle(referenceNo)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun getBuyerReceiptForChangeVehicle(
        referenceNo: String
    ): Flow<NetworkResult<ReceiptSellVehicleResponse>> {
        return flow {
            emit(safeApiCall {
                ownershipUpdateApi.getBuyerReceiptForChangeVehicle(referenceNo)
            })
        }.flowOn(Dispatchers.IO)
    }
}
