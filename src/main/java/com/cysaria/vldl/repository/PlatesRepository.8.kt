package com.cysaria.vldl.repository

import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.plates.models.auction.ActiveBasketAuctionResponse
import com.cysaria.vldl.plates.models.transferPlate.request.UpdateRejectedDocumentRequest
import com.cysaria.vldl.plates.models.transferPlate.response.GetDocumentResponse
import com.cysaria.vldl.plates.models.transferPlate.response.UpdateRejectedDocumentResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Each flow emits the result of a single network call, run on the IO dispatcher.
class PlatesRepository : BaseApiResponse() {

    /**
     * Cold flow: the call runs again on every collect and never runs without a collector, so the
     * caller decides when the cancellation is sent.
     */
    fun cancelReservedInvoice(basketRefNo: String): Flow<NetworkResult<Unit>> {
        return flow {
            // A failure reaches the collector as a NetworkResult value from safeApiCall rather
            // than as an exception.
            emit(safeApiCall {
                reservedInvoiceCancellation(basketRefNo)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Emits exactly once, so a collector gets one result and the flow then completes; there is no
     * retry here.
     */
    fun confirmPaymentReserved(confirmReq: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq): Flow<NetworkResult<Unit>> {
        return flow {
            emit(safeApiCall {
                reservedPaymentConfirmation(confirmReq)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun cancelReservedJourney(basketReferenceNo: String): Flow<NetworkResult<Unit>> {
        return flow {
            emit(safeApiCall {
                reservedJourneyCancellation(basketReferenceNo)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun downloadRejectReason(basketRefNo: String): Flow<NetworkResult<GetDocumentResponse>> {
        return flow {
            emit(safeApiCall {
                rejectReasonDownload(basketRefNo)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun updateRejectedDocument(request: UpdateRejectedDocumentRequest): Flow<NetworkResult<UpdateRejectedDocumentResponse>> {
        return flow {
            emit(safeApiCall {
                rejectedDocumentUpdate(request)
            })
        }.flowOn(Dispatchers.IO)
    }


    /**
     * Same single-emission shape as the block-bodied functions above, only written as expression
     * bodies.
     */
    fun cancelPurchaseInvoice(applicationReferenceNo: String): Flow<NetworkResult<Unit>> =
        flow {
            emit(safeApiCall { purchaseInvoiceCancellation(applicationReferenceNo) })
        }.flowOn(Dispatchers.IO)

    fun loadActiveBasketAuction(): Flow<NetworkResult<ActiveBasketAuctionResponse>> =
        flow {
            emit(safeApiCall { activeBasketAuctionLoad() })
        }.flowOn(Dispatchers.IO)

}
