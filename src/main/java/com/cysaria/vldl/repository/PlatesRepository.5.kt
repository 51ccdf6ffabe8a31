package com.cysaria.vldl.repository

import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.vehicle.CreateResponse
import com.cysaria.vldl.dao.vehicle.SubmitJourneyResponse
import com.cysaria.vldl.plates.models.transferPlate.request.BuyerDetailsRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.request.CreateRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.request.SelectBuyerIndividualRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.response.BuyerDetailsResponse
import com.cysaria.vldl.plates.models.transferPlate.response.SelectBuyerIndividualResponse
import com.cysaria.vldl.plates.models.transferPlate.response.SpaDetailsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Every call here is wrapped in safeApiCall from BaseApiResponse, so callers get a NetworkResult
 * instead of a thrown exception. The request* functions it calls are not declared in this class.
 */
class PlatesRepository(
) : BaseApiResponse() {

    /**
     * Each returned flow is cold and emits exactly once. The request is only made when the flow is
     * collected, and collecting it again sends the request again.
     */
    fun getBuyerCorporateDetails(buyerDetailsRequestDTO: BuyerDetailsRequestDTO): Flow<NetworkResult<BuyerDetailsResponse>> = flow {
        emit(
            safeApiCall {
                return@safeApiCall requestBuyerCorporateDetails(buyerDetailsRequestDTO)
            }
        )
    }.flowOn(Dispatchers.IO)

    fun selectBuyerIndividual(selectBuyerIndividualRequestDTO: SelectBuyerIndividualRequestDTO): Flow<NetworkResult<SelectBuyerIndividualResponse>> = flow {
        emit(
            safeApiCall {
                return@safeApiCall requestSelectBuyerIndividual(selectBuyerIndividualRequestDTO)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * This takes the individual request and response types, so the corporate selection uses the
     * same payload shape as selectBuyerIndividual.
     */
    fun selectBuyerCorporate(selectBuyerIndividualRequestDTO: SelectBuyerIndividualRequestDTO): Flow<NetworkResult<SelectBuyerIndividualResponse>> = flow {
        emit(
            safeApiCall {
                return@safeApiCall requestSelectBuyerCorporate(selectBuyerIndividualRequestDTO)
            }
        )
    }.flowOn(Dispatchers.IO)

    fun getSpaDetails(applicationReferenceNo: String): Flow<NetworkResult<SpaDetailsResponse>> = flow {
        emit(
            safeApiCall {
                return@safeApiCall requestSpaDetails(applicationReferenceNo)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The authorization code and the application reference number are forwarded in this order,
     * with no checks here for empty values.
     */
    fun submitJourney(authorizationCode: String, applicationReferenceNo: String): Flow<NetworkResult<SubmitJourneyResponse>> = flow {
        emit(
            safeApiCall {
                return@safeApiCall requestSubmitJourney(authorizationCode, applicationReferenceNo)
            }
        )
    }.flowOn(Dispatchers.IO)


    fun createJourney(requestDTO: CreateRequestDTO): Flow<NetworkResult<CreateResponse>> = flow {
        emit(
            safeApiCall {
                return@safeApiCall requestCreateJourney(requestDTO)
            }
        )
    }.flowOn(Dispatchers.IO)
}
