package com.cysaria.vldl.repository

import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.plates.models.auction.InitiateAuctionResponse
import com.cysaria.vldl.plates.models.auction.LoadBasketAuctionResponse
import com.cysaria.vldl.plates.models.auction.OpenPublishAuctionsResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.InitiatePaymentResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.SendForPaymentResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Flow-based calls that load and act on auctions and their payments.
 * Each call runs through safeApiCall on the IO dispatcher and emits its result once.
 */
class PlatesRepository @Inject constructor(private val plateManagementServices: PlateManagementServices) :
    BaseApiResponse() {
    /**
     * The flow is cold: nothing is requested until it is collected, and each new collection sends
     * the request again.
     */
    fun openPublishAuctions(): Flow<NetworkResult<List<OpenPublishAuctionsResponse>>> = flow {
        // flowOn(Dispatchers.IO) moves this emit and the call off the collector's dispatcher, so
        // collecting from the main thread does not block it.
        emit(safeApiCall { plateManagementServices.openPublishAuctionsCall() })
    }.flowOn(Dispatchers.IO)

    /**
     * auctionRefNo is an Int here while the basket and application references below are Strings;
     * callers must pass the matching type.
     */
    fun initiateAuction(auctionRefNo: Int): Flow<NetworkResult<InitiateAuctionResponse>> = flow {
        emit(safeApiCall { plateManagementServices.initiateAuctionCall(auctionRefNo) })
    }.flowOn(Dispatchers.IO)

    fun loadBasketAuction(basketRefNo: String): Flow<NetworkResult<LoadBasketAuctionResponse>> = flow {
        emit(safeApiCall { plateManagementServices.loadBasketAuctionCall(basketRefNo) })
    }.flowOn(Dispatchers.IO)


    fun initiatePaymentAuction(basketRefNo: String): Flow<NetworkResult<InitiatePaymentResponse>> =
        flow {
            emit(safeApiCall { plateManagementServices.initiatePaymentAuctionCall(basketRefNo) })
        }.flowOn(Dispatchers.IO)


    fun sendForPaymentAuction(
        sendReq: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq
    ): Flow<NetworkResult<SendForPaymentResponse>> =
        flow {
            emit(safeApiCall { plateManagementServices.sendForPaymentAuctionCall(sendReq) })
        }.flowOn(Dispatchers.IO)

    /**
     * Success carries Unit, so a collector can only tell success from failure by the NetworkResult
     * type, not by any returned data.
     */
    fun completePaymentAuction(confirmReq: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq): Flow<NetworkResult<Unit>> =
        flow {
            emit(safeApiCall { plateManagementServices.completePaymentAuctionCall(confirmReq) })
        }.flowOn(Dispatchers.IO)

    /**
     * Takes the application reference, not the basket reference used by the payment calls above.
     */
    fun cancelInvoiceAuction(applicationRefNo: String): Flow<NetworkResult<Unit>> = flow {
        emit(safeApiCall { plateManagementServices.cancelInvoiceAuctionCall(applicationRefNo) })
    }.flowOn(Dispatchers.IO)
}
