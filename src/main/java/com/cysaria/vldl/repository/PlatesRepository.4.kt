package com.cysaria.vldl.repository

import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.plates.models.purchasePlate.response.LoadActiveBasketResponse
import com.cysaria.vldl.plates.models.transferPlate.request.BuyerDetailsRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.request.PlateInfoRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.response.BuyerDetailsResponse
import com.cysaria.vldl.plates.models.transferPlate.response.JourneyDetailsResponse
import com.cysaria.vldl.plates.models.transferPlate.response.JourneyResponse
import com.cysaria.vldl.plates.models.transferPlate.response.PlateInfoResponse
import com.cysaria.vldl.plates.models.transferPlate.response.TradeLicenseResponse
import com.cysaria.vldl.plates.models.transferPlate.response.UserPlatesResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Each flow emits the result of a single API call made on the IO dispatcher.
class PlatesRepository : BaseApiResponse()  {

    /**
     * Cold flow: the request runs only when collected, and again on every new collection, so each
     * collector triggers its own API call.
     */
    fun getTradeLicenceSources(): Flow<NetworkResult<List<TradeLicenseResponse>>> =
        flow {
            // Exactly one value is emitted, then the flow completes; safeApiCall wraps the outcome
            // in NetworkResult so failures arrive as a value, not a thrown exception.
            emit(
                safeApiCall {
                    tradeLicenceSourcesCall(platesApi = platesApi)
                }
            )
        }.flowOn(Dispatchers.IO)

    //checkout Basket
    fun checkoutBasket(): Flow<NetworkResult<LoadActiveBasketResponse>> =
        flow {
            emit(
                safeApiCall {
                    checkoutBasketCall(platesApi = platesApi)
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * The reference number goes to activeJourneyCall as given; this method does no check for an
     * empty string.
     */
    fun loadActiveJourney(applicationReferenceNo: String): Flow<NetworkResult<JourneyDetailsResponse>> =
        flow {
            emit(
                safeApiCall {
                    activeJourneyCall(platesApi = platesApi, applicationReferenceNo)
                }
            )
        }.flowOn(Dispatchers.IO)

    fun getUserPlate(): Flow<NetworkResult<UserPlatesResponse>> =
        flow {
            emit(
                safeApiCall {
                    userPlateCall(platesApi = platesApi)
                }
            )
        }.flowOn(Dispatchers.IO)

    fun getActiveJourneys(): Flow<NetworkResult<List<JourneyResponse>>> =
        flow {
            emit(
                safeApiCall {
                    activeJourneysCall(platesApi = platesApi)
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * The request DTO is passed through unchanged, so any validation must happen before calling.
     */
    fun loadPlateInfo(plateInfoReq: PlateInfoRequestDTO): Flow<NetworkResult<PlateInfoResponse>> =
        flow {
            emit(
                safeApiCall {
                    plateInfoCall(platesApi = platesApi, plateInfoReq)
                }
            )
        }.flowOn(Dispatchers.IO)



    /**
     * buyerDetailsCall takes its argument by name, so reordering its parameters will not break
     * this call.
     */
    fun getBuyerDetails(buyerDetailsRequestDTO: BuyerDetailsRequestDTO): Flow<NetworkResult<BuyerDetailsResponse>> =
        flow {
            emit(
                safeApiCall {
                    buyerDetailsCall(
                        platesApi = platesApi,
                        buyerDetailsRequestDTO = buyerDetailsRequestDTO
                    )
                }
            )
        }.flowOn(Dispatchers.IO)

}
