package com.cysaria.vldl.repository

import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.plates.models.purchasePlate.response.SendForPaymentResponse
import com.cysaria.vldl.plates.models.transferPlate.request.CertificateRequest
import com.cysaria.vldl.plates.models.transferPlate.request.CreateReservedJourneyRequest
import com.cysaria.vldl.plates.models.transferPlate.request.UpdateApplicationRequest
import com.cysaria.vldl.plates.models.transferPlate.response.CertificateResponse
import com.cysaria.vldl.plates.models.transferPlate.response.CreateReservedJourneyResponse
import com.cysaria.vldl.plates.models.transferPlate.response.LoadReservedActiveJourneyByReference
import com.cysaria.vldl.plates.models.transferPlate.response.LoadReservedActiveJourneyResponse
import com.cysaria.vldl.plates.models.transferPlate.response.RelationShipResponse
import com.cysaria.vldl.plates.models.transferPlate.response.UpdateApplicationResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each method returns a cold flow, so nothing is sent until it is collected, and each new
 * collection repeats the request. Every flow emits exactly one NetworkResult.
 */
class PlatesRepository : BaseApiResponse() {

    /**
     * The two licensing values are passed through unchanged and may be null. Whether a null header
     * is sent or dropped depends on the service interface.
     */
    fun downloadCertificate(
        request: CertificateRequest,
        licencingAuthType: String?,
        licencingAuthPayload: String?
    ): Flow<NetworkResult<CertificateResponse>> = flow {
        // Wrapping the call in safeApiCall means collectors receive a NetworkResult rather than
        // the raw response. flowOn(Dispatchers.IO) moves only this upstream block off the
        // collector's dispatcher.
        emit(safeApiCall { platesApiService.submitCertificateRequest(
            licencingAuthType,
            licencingAuthPayload,
            request
        ) })
    }.flowOn(Dispatchers.IO)

    fun loadActiveReservedPlates(): Flow<NetworkResult<LoadReservedActiveJourneyResponse>> = flow {
        emit(safeApiCall { platesApiService.loadActiveReservedPlates() })
    }.flowOn(Dispatchers.IO)

    /**
     * The reference number is passed through as is. Blank or malformed values are not checked
     * here.
     */
    fun loadReservedPlatesByReferenceNumber(applicationReferenceNo : String): Flow<NetworkResult<LoadReservedActiveJourneyByReference>> = flow {
        emit(safeApiCall { platesApiService.loadReservedPlatesByReferenceNumber(applicationReferenceNo) })
    }.flowOn(Dispatchers.IO)

    fun getRelationshipTypes(): Flow<NetworkResult<List<RelationShipResponse>>> = flow {
        emit(safeApiCall { platesApiService.getRelationshipTypes() })
    }.flowOn(Dispatchers.IO)

    fun updateApplication(updateRequest: UpdateApplicationRequest): Flow<NetworkResult<UpdateApplicationResponse>> = flow {
        emit(safeApiCall { platesApiService.updateApplication(updateRequest) })
    }.flowOn(Dispatchers.IO)

    fun createReserveJourney(requestDTO: CreateReservedJourneyRequest): Flow<NetworkResult<CreateReservedJourneyResponse>> = flow {
        emit(safeApiCall { platesApiService.createReserveJourney(requestDTO) })
    }.flowOn(Dispatchers.IO)

    /**
     * The returned flow only yields the send-for-payment response.
     */
    fun sendForPaymentReserved(sendReq: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq): Flow<NetworkResult<SendForPaymentResponse>> = flow {
        emit(safeApiCall { platesApiService.sendForPaymentReserved(sendReq) })
    }.flowOn(Dispatchers.IO)
}
