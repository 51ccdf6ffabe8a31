package com.cysaria.vldl.repository

import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.plates.models.purchasePlate.request.CancelInvoiceRequestDTO
import com.cysaria.vldl.plates.models.purchasePlate.response.SendForPaymentResponse
import com.cysaria.vldl.plates.models.transferPlate.request.CertificateRequest
import com.cysaria.vldl.plates.models.transferPlate.request.ReflectDocumentRequest
import com.cysaria.vldl.plates.models.transferPlate.response.InvoiceResponse
import com.cysaria.vldl.plates.models.transferPlate.response.ReflectDocumentResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each method wraps one call in a cold flow, so nothing goes over the network until a collector
 * subscribes, and each new collection repeats the call. Errors reach the caller as a NetworkResult
 * value rather than as a thrown exception.
 */
class PlatesRepository : BaseApiResponse() {

    fun createInvoice(applicationReferenceNo: String): Flow<NetworkResult<InvoiceResponse>> =
        flow {
            // flowOn(Dispatchers.IO) moves only this upstream block to the IO dispatcher, so the
            // blocking call leaves the collector's thread, and results are still delivered on the
            // collector's context.
            emit(safeApiCall { createInvoiceCall(applicationReferenceNo) })
        }.flowOn(Dispatchers.IO)

    fun initiatePaymentReserved(applicationReferenceNo: String): Flow<NetworkResult<InvoiceResponse>> =
        flow {
            emit(safeApiCall { initiatePaymentReservedCall(applicationReferenceNo) })
        }.flowOn(Dispatchers.IO)

    fun sendForPaymentTransferService(sendReq: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq): Flow<NetworkResult<SendForPaymentResponse>> =
        flow {
            emit(safeApiCall { sendForPaymentTransferServiceCall(sendReq) })
        }.flowOn(Dispatchers.IO)

    /**
     * Unit results carry no body, so callers can only tell success from failure.
     */
    fun completePaymentTransfer(confirmReq: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq): Flow<NetworkResult<Unit>> =
        flow {
            emit(safeApiCall { completePaymentTransferCall(confirmReq) })
        }.flowOn(Dispatchers.IO)

    fun cancelInvoice(request: CancelInvoiceRequestDTO): Flow<NetworkResult<Unit>> = flow {
        emit(safeApiCall { cancelInvoiceCall(request) })
    }.flowOn(Dispatchers.IO)

    fun checkList(applicationReferenceNo: String): Flow<NetworkResult<Unit>> =
        flow {
            emit(
                safeApiCall {
                    checkListCall(applicationReferenceNo)
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * The authorization code is passed next to the request body, not inside it.
     */
    fun reflectDocument(authorizationCode:String, reflectDocumentRequest: ReflectDocumentRequest): Flow<NetworkResult<ReflectDocumentResponse>> =
        flow {
            emit(safeApiCall { reflectDocumentCall(authorizationCode, reflectDocumentRequest) })
        }.flowOn(Dispatchers.IO)
}
