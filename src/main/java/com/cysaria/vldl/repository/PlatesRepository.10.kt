package com.cysaria.vldl.repository

import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.plates.models.managePlate.CreateJourneyRenewReserveRequest
import com.cysaria.vldl.plates.models.managePlate.CreateJourneyRenewReserveResponse
import com.cysaria.vldl.plates.models.managePlate.LoadPlateInfoRenewReserveReq
import com.cysaria.vldl.plates.models.managePlate.LoadPlateInfoRenewReserveResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.SendForPaymentResponse
import com.cysaria.vldl.plates.models.transferPlate.response.InvoiceResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Plates repository: the renew-and-reserve plate flows wrap remote calls
 * in flows that run on the IO dispatcher.
 */
class PlatesRepository(private val apiServices: ApiServices) : BaseApiResponse() {
    
    /**
     * Cold flow: nothing is sent until collected, and every collect repeats the remote call, so
     * collect once per journey step.
     */
    fun createJourneyRenewReserved(request: CreateJourneyRenewReserveRequest):
            Flow<NetworkResult<CreateJourneyRenewReserveResponse>> =
        flow {
            // Each call emits exactly one NetworkResult and completes; safeApiCall is expected to
            // turn a failed call into an error result, so collectors get no retry or second value.
            emit(safeApiCall { apiServices.createJourneyRenewReserved(request) })
        }.flowOn(Dispatchers.IO)

    fun initiatePaymentRenewReserved(applicationRefNo:String):
            Flow<NetworkResult<InvoiceResponse>> =
        flow {
            emit(safeApiCall { apiServices.initiatePaymentRenewReserved(applicationRefNo) })
        }.flowOn(Dispatchers.IO)


    fun sendForPaymentRenewReserved(request: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq): Flow<NetworkResult<SendForPaymentResponse>> =
        flow {
            emit(safeApiCall { apiServices.sendForPaymentRenewReserved(request) })
        }.flowOn(Dispatchers.IO)


    /**
     * Returns Unit on success, so callers can only branch on success or error, not on response
     * content.
     */
    fun confirmJourneyRenewReserved(request: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq):
            Flow<NetworkResult<Unit>> =
        flow {
            emit(safeApiCall { apiServices.confirmJourneyRenewReserved(request) })
        }.flowOn(Dispatchers.IO)

    fun cancelInvoiceRenewReserved(applicationRefNo:String):
            Flow<NetworkResult<Unit>> =
        flow {
            emit(safeApiCall { apiServices.cancelInvoiceRenewReserved(applicationRefNo) })
        }.flowOn(Dispatchers.IO)

    fun loadInfoJourneyRenewReserve(request: LoadPlateInfoRenewReserveReq): Flow<NetworkResult<LoadPlateInfoRenewReserveResponse>> =
        flow {
            emit(safeApiCall { apiServices.loadInfoJourneyRenewReserve(request) })
        }.flowOn(Dispatchers.IO)

    /**
     * Takes no arguments; the result is a list of PlateNumber, which may be empty.
     */
    fun getReservedPlate(): Flow<NetworkResult<List<PlateNumber>>> = flow {
        emit(safeApiCall { apiServices.getReservedPlate() })
    }.flowOn(Dispatchers.IO)

     
}
