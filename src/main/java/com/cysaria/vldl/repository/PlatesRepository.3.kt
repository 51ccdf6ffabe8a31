package com.cysaria.vldl.repository

import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.ReceiptResponse
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.plates.models.purchasePlate.response.LoadActiveBasketResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.SendForPaymentResponse
import com.cysaria.vldl.plates.models.transferPlate.response.InitiatePlateRequest
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Flow-based payment, basket, plate initiation and receipt download calls, each of which
// runs its network request on the IO dispatcher.
class PlatesRepository @Inject constructor(
    private val dataSource: PlatesApi,
    private val api: VldlApi,
    private val appPreferences: LocalStorage,
) : BaseApiResponse() {

    // ---- PURCHASE ----

    fun cancelPaymentRequestPlate(applicationReferenceNo: String): Flow<NetworkResult<Unit>> = flow {
        // The flow is cold: each collector triggers a fresh network call, and it emits exactly one
        // NetworkResult, so callers should not expect a stream of updates.
        emit(
            safeApiCall {
                // Only the reference number is sent; it is wrapped in the cancel request body the
                // endpoint expects rather than passed bare.
                dataSource.cancelPaymentRequestPlate(
                    cancelPaymentReq = DuplicatePlateRequestBody.CancelPaymentReq(
                        applicationReferenceNo = applicationReferenceNo
                    )
                )
            }
        )
    }.flowOn(Dispatchers.IO)

    fun loadBasketByReferenceNumber(basketRefNo: String): Flow<NetworkResult<LoadActiveBasketResponse>> = flow {
        emit(
            safeApiCall {
                dataSource.loadBasketByReferenceNumber(
                    loadActiveBasketReq = PlateManagementServicePaymentRequestBody.LoadActiveBasketReq(
                        basketRefNo = basketRefNo
                    )
                )
            }
        )
    }.flowOn(Dispatchers.IO)

    fun sendForPaymentRequestPlate(request: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq): Flow<NetworkResult<SendForPaymentResponse>> =
        flow {
            // The caller builds the full request body, so this method adds no validation or
            // defaults of its own.
            emit(safeApiCall { dataSource.sendForPaymentRequestPlate(sendForPaymentReq = request) })
        }.flowOn(Dispatchers.IO)

    fun completePaymentRequestPlate(confirmReq: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq): Flow<NetworkResult<Unit>> =
        flow {
            emit(safeApiCall { dataSource.completePaymentRequestPlate(confirmPaymentReq = confirmReq) })
        }.flowOn(Dispatchers.IO)

    // ---- TRANSFER ----

    fun initiatePlateRequest(plateNumberId: String): Flow<NetworkResult<InitiatePlateRequest>> = flow {
        // flowOn moves only the upstream request to IO; collection still happens on the caller's
        // dispatcher.
        emit(
            safeApiCall { dataSource.initiatePlateRequest(InitiatePlateRequestBody.InitiatePlateReq(plateNumberId)) }
        )
    }.flowOn(Dispatchers.IO)

    // ---- RECEIPT ----

    fun downloadReceipt(applicationReferenceNo: String): Flow<NetworkResult<ReceiptResponse>> = flow {
        emit(
            safeApiCall {
                // Purchase receipts go through a wrapped request body, while the transfer variant
                // below passes the reference number directly, so the two are not interchangeable.
                dataSource.downloadReceipt(
                    downloadReceiptReq = RTACommonBody.DownloadReceiptReq(
                        applicationReferenceNo = applicationReferenceNo
                    )
                )
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Used for transfer receipts; calls a different endpoint from downloadReceipt even though both
     * return ReceiptResponse.
     */
    fun downloadReceiptTransfer(applicationReferenceNo: String): Flow<NetworkResult<ReceiptResponse>> = flow {
        emit(
            safeApiCall { dataSource.downloadReceiptTransfer(applicationReferenceNo) }
        )
    }.flowOn(Dispatchers.IO)

}
