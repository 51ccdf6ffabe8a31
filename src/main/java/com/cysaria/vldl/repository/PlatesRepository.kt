package com.cysaria.vldl.repository

import com.cysaria.common.dao.platesFeature.PlateCode
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.models.purchasePlate.request.SearchPlatesRequest
import com.cysaria.vldl.plates.models.purchasePlate.response.AddToBasketResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.AddToWishListResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.LoadActiveBasketResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.LoadWishLisResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.PlateNumberProductsResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.RemovePlateResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Flows that wrap plate search, category lookup, basket and wish list calls,
// each emitting the result of safeApiCall on the IO dispatcher.
class PlatesRepository(private val service: PlatesService) : BaseApiResponse() {


    fun getSearchPlates(searchPlatesRequest: SearchPlatesRequest): Flow<NetworkResult<PlateNumberProductsResponse>> {
        // The flow is cold: the request runs only when collected, and again on every new
        // collection, so collecting twice sends two calls.
        return flow {
            // Each flow emits exactly one value, whatever safeApiCall returns, then completes.
            emit(safeApiCall {
                // searchPlatesCall and the other *Call helpers are not shown in this class; they
                // resolve through PlatesRepository or its BaseApiResponse parent, not through
                // service directly.
                searchPlatesCall(searchPlatesRequest = searchPlatesRequest)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun getPlatesCodeByCategory(category: String): Flow<NetworkResult<List<PlateCode>>> {
        return flow {
            emit(safeApiCall {
                platesCodeByCategoryCall(categoryCode = category)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun addPlateToBasket(plateNumberId: String): Flow<NetworkResult<AddToBasketResponse>> {
        return flow {
            emit(safeApiCall {
                addPlateToBasketCall(plateNumberId = plateNumberId)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * No argument is sent, so which basket counts as active is decided by the called helper.
     */
    fun loadActiveBaskets(): Flow<NetworkResult<LoadActiveBasketResponse>> {
        return flow {
            emit(safeApiCall {
                loadActiveBasketsCall()
            })
        }.flowOn(Dispatchers.IO)
    }

    fun removePlateFromBasket(plateNumberId: String): Flow<NetworkResult<RemovePlateResponse>> {
        return flow {
            emit(safeApiCall {
                removePlateFromBasketCall(plateNumberId = plateNumberId)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun addToWishList(plateNumberId: String): Flow<NetworkResult<AddToWishListResponse>> {
        return flow {
            emit(safeApiCall {
                addToWishListCall(plateNumberId = plateNumberId)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Like loadActiveBaskets, this takes no argument and emits one result per collection.
     */
    fun loadWishList(): Flow<NetworkResult<LoadWishLisResponse>> {
        return flow {
            emit(safeApiCall {
                loadWishListCall()
            })
        }.flowOn(Dispatchers.IO)
    }
}
