package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.changeVehicleOwnership.ActiveJourneyResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.BuyerSellVehicleResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetBuyerDetailRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetBuyerDetailResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SelectBuyerForSellVehicleRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SelectPlateActionForSellVehicleRequest
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Wraps the vehicle ownership change calls as flows that emit the result of safeApiCall
// and run on the IO dispatcher.
class VLDLCommonRepository : BaseApiResponse() {

    /**
     * The reference number is appended directly to the endpoint path with no separator or
     * encoding, so it must already be in the form the path expects; an empty value calls the bare
     * endpoint.
     */
    fun getCustomerFinesAndViolationsForChangeVehicle(referenceNo: String): Flow<NetworkResult<ViolationsInfo>> = flow {
        // Each flow emits exactly one value, and collecting it again repeats the request.
        emit(safeApiCall { client.get<ViolationsInfo>(apiName = VLDLApiConstants.customerFinesAndViolationForChangeVehicle + referenceNo) })

    }.flowOn(Dispatchers.IO)

    fun buyerSellVehicleForChangeVehicle(referenceNo: String): Flow<NetworkResult<BuyerSellVehicleResponse>> = flow {
        emit(safeApiCall { client.get<BuyerSellVehicleResponse>(apiName = VLDLApiConstants.buyerSellVehicleForChangeVehicle + referenceNo) })

    }.flowOn(Dispatchers.IO)

    /**
     * The selected buyer is sent as the request body, and the reply carries the journey info for
     * the ownership transfer rather than a plain acknowledgement.
     */
    fun selectBuyerForChangeVehicle(payload: SelectBuyerForSellVehicleRequest): Flow<NetworkResult<JourneyInfoForVehicleOwnershipTransferResponse>> = flow {
        emit(safeApiCall { client.postWithObject<JourneyInfoForVehicleOwnershipTransferResponse, SelectBuyerForSellVehicleRequest>(apiName = VLDLApiConstants.selectBuyerForSellVehicle, body = payload) })

    }.flowOn(Dispatchers.IO)

    fun getBuyerDetailForChangeVehicle(payload: GetBuyerDetailRequest): Flow<NetworkResult<GetBuyerDetailResponse>> = flow {
        emit(safeApiCall { client.postWithObject<GetBuyerDetailResponse, GetBuyerDetailRequest>(apiName = VLDLApiConstants.getBuyerDetail, body = payload) })

    }.flowOn(Dispatchers.IO)

    /**
     * Shares the journey response type with selectBuyerForChangeVehicle, so both steps can feed
     * the same journey handling.
     */
    fun selectOldActionPlateForChangeVehicle(payload: SelectPlateActionForSellVehicleRequest): Flow<NetworkResult<JourneyInfoForVehicleOwnershipTransferResponse>> = flow {
        emit(safeApiCall { client.postWithObject<JourneyInfoForVehicleOwnershipTransferResponse, SelectPlateActionForSellVehicleRequest>(apiName = VLDLApiConstants.selectOldPlateActionForSellVehicle, body = payload) })

    }.flowOn(Dispatchers.IO)

    /**
     * Takes no argument, so the endpoint has to identify the customer's active journey from the
     * request alone.
     */
    fun loadCustomerJourneyForChangeVehicle(): Flow<NetworkResult<ActiveJourneyResponse>> = flow {
        emit(safeApiCall { client.get<ActiveJourneyResponse>(apiName = VLDLApiConstants.loadCustomerJourneyForChangeVehicle) })

    }.flowOn(Dispatchers.IO)
}
